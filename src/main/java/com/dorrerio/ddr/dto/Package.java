package com.dorrerio.ddr.dto;

/**
 * A package offered in the method filter.
 */
public class Package {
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
