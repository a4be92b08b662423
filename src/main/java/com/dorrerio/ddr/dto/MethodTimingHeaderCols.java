package com.dorrerio.ddr.dto;

/**
 * A column of the method timing table header.
 */
public class MethodTimingHeaderCols {
  private String label;
  private String valueField;

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getValueField() {
    return valueField;
  }

  public void setValueField(String valueField) {
    this.valueField = valueField;
  }

}
