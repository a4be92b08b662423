package com.dorrerio.ddr.dto;

/**
 * One error code of a test run: its name as label and its code as value.
 */
public class PageDumpErrorDTO {
  private String label;
  private String value;

  public PageDumpErrorDTO() {
  }

  public PageDumpErrorDTO(String label, String value) {
    this.label = label;
    this.value = value;
  }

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
