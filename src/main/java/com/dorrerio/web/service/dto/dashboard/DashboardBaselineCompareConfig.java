package com.dorrerio.web.service.dto.dashboard;

/**
 * The baseline compare of a widget: whether it is on, the trend mode and the deviation (percent) for
 * each severity.
 */
public class DashboardBaselineCompareConfig {

  private boolean enabled;
  private String trendMode;
  private double critical;
  private double major;
  private double minor;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public String getTrendMode() {
    return trendMode;
  }

  public void setTrendMode(String trendMode) {
    this.trendMode = trendMode;
  }

  public double getCritical() {
    return critical;
  }

  public void setCritical(double critical) {
    this.critical = critical;
  }

  public double getMajor() {
    return major;
  }

  public void setMajor(double major) {
    this.major = major;
  }

  public double getMinor() {
    return minor;
  }

  public void setMinor(double minor) {
    this.minor = minor;
  }

}
