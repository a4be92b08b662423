package com.dorrerio.ddr.menu.dto;

/**
 * One URL parameter of a drill-down menu.
 */
public class DDRMenuUrlParams {
  private String name;
  private String value;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

}
