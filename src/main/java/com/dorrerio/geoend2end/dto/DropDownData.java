package com.dorrerio.geoend2end.dto;

/**
 * A choice of a drop-down: its label and value.
 */
public class DropDownData {
  private String label;
  private String value;

  public DropDownData(String label, String value) {
    this.label = label;
    this.value = value;
  }

  public String getLabel() {
    return label;
  }

  public String getValue() {
    return value;
  }
}
