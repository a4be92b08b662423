package com.dorrerio.web.dto;

/**
 * How many health rules of a data widget are critical, major and minor.
 */
public class DataWidgetHealthRuleCount {

  private int critical;
  private int major;
  private int minor;

  public int getCritical() {
    return critical;
  }

  public void setCritical(int critical) {
    this.critical = critical;
  }

  public int getMajor() {
    return major;
  }

  public void setMajor(int major) {
    this.major = major;
  }

  public int getMinor() {
    return minor;
  }

  public void setMinor(int minor) {
    this.minor = minor;
  }

}
