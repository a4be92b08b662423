package com.dorrerio.web.dto;

/**
 * One measurement of a compare snapshot: its name, the colour it is drawn in and the test run
 * (with its time window) it is taken from.
 */
public class CompareData {
  private String name;
  private String color;
  private CompareDataTrInfo trInfo;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public CompareDataTrInfo getTrInfo() {
    return trInfo;
  }

  public void setTrInfo(CompareDataTrInfo trInfo) {
    this.trInfo = trInfo;
  }
}
