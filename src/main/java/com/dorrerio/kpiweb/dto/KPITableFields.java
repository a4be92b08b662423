package com.dorrerio.kpiweb.dto;

/**
 * A column of a KPI table: its label, the value it shows and a custom label.
 */
public class KPITableFields {
  private String label;
  private String value;
  private String customLabel;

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

  public String getCustomLabel() {
    return customLabel;
  }
}
