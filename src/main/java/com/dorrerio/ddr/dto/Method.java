package com.dorrerio.ddr.dto;

/**
 * A method offered in the method filter.
 */
public class Method {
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
