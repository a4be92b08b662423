package com.dorrerio.monitors.dto;

/**
 * One pattern row of a GDF: the pattern and its value.
 */
public class GDFPatternDepComp {

  private int id;
  private String pattern;
  private String upVal;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getPattern() {
    return pattern;
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

  public String getUpVal() {
    return upVal;
  }

  public void setUpVal(String upVal) {
    this.upVal = upVal;
  }

}
