package com.dorrerio.ddr.dto;

/**
 * One option of a menu.
 */
public class MenuItem {
  private String label;
  private String value;

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

}
