package com.dorrerio.web.dto.alert.event;

import java.util.ArrayList;

public class EventPerTagSeverityCounter {

  private String name;
  private int critical;
  private int major;
  private int minor;
  private ArrayList<EventPerTagSeverityCounter> child;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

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

  public ArrayList<EventPerTagSeverityCounter> getChild() {
    return child;
  }

  public void setChild(ArrayList<EventPerTagSeverityCounter> child) {
    this.child = child;
  }

  public void incCritical() {
    critical++;
  }

  public void incMajor() {
    major++;
  }

  public void incMinor() {
    minor++;
  }
}
