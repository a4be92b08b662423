/*
 * Pairs a column name with a custom value string, both plain fields with getters and setters and
 * no checks.
 */
package com.dorrerio.web.service.dto.dashboard;

public class ColumnDTO {
  private String columnname;
  private String customValue;

  public String getCustomValue() {
    return customValue;
  }

  public void setCustomValue(String customValue) {
    this.customValue = customValue;
  }

  public String getColumnname() {
    return columnname;
  }

  public void setColumnname(String columnname) {
    this.columnname = columnname;
  }
}
