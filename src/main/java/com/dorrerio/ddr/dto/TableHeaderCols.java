package com.dorrerio.ddr.dto;

/**
 * A column of a drill-down table header.
 */
public class TableHeaderCols {
  private String label;
  private String valueField;
  private String classes;
  private HeaderFilters filter;

  /** A new column with the same values; the filter object is shared. */
  public TableHeaderCols copy() {
    TableHeaderCols col = new TableHeaderCols();
    col.label = label;
    col.valueField = valueField;
    col.classes = classes;
    col.filter = filter;
    return col;
  }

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

  public String getClasses() {
    return classes;
  }

  public void setClasses(String classes) {
    this.classes = classes;
  }

  public HeaderFilters getFilter() {
    return filter;
  }

  public void setFilter(HeaderFilters filter) {
    this.filter = filter;
  }

}
