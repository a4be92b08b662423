/*
 * Groups the text, span, flag and filter settings of one header column as private fields behind
 * accessors; setters store whatever they receive without checks. FlowpathHeaders holds a list of
 * these and prints them through the list's toString, which for standard Java lists calls each
 * element's toString here.
 */
package com.dorrerio.ddr.dto;

public class FlowpathHeaderCols {
  
  private String customLabel;
  private String label;
  /**
   * Both spans start at 1 instead of the int default 0, so an instance whose span setters are
   * never called reports 1; setColspan and setRowspan accept 0 or negative numbers unchecked.
   */
  private int colspan = 1;
  private int rowspan = 1;
  private String valueField;
  private String tooltipField;
  private String value;
  private String icon;
  private String classes;
  /**
   * Starts as "text-right" rather than null; setDataClasses(null) replaces it, and toString then
   * prints null.
   */
  private String dataClasses="text-right";
  private String format;
  /**
   * selected, isSort and severityColorField are false until set.
   */
  private boolean selected;
  /**
   * setFilter stores the given HeaderFilters object itself, and toString prints it through its own
   * toString, or as null when unset.
   */
  private HeaderFilters filter;
  /**
   * The field is named isSort, its accessors are isSort() and setSort(boolean), and toString
   * labels it isSort.
   */
  private boolean isSort;
  private boolean severityColorField;

  public FlowpathHeaderCols() {
  
  }
  
  public String getCustomLabel() {
    return customLabel;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public int getColspan() {
    return colspan;
  }

  public void setColspan(int colspan) {
    this.colspan = colspan;
  }

  public int getRowspan() {
    return rowspan;
  }

  public void setRowspan(int rowspan) {
    this.rowspan = rowspan;
  }

  public String getValueField() {
    return valueField;
  }

  public void setValueField(String valueField) {
    this.valueField = valueField;
  }

  public String getTooltipField() {
    return tooltipField;
  }

  public void setTooltipField(String tooltipField) {
    this.tooltipField = tooltipField;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getClasses() {
    return classes;
  }

  public void setClasses(String classes) {
    this.classes = classes;
  }

  public String getDataClasses() {
    return dataClasses;
  }

  public void setDataClasses(String dataClasses) {
    this.dataClasses = dataClasses;
  }

  public String getFormat() {
    return format;
  }

  public void setFormat(String format) {
    this.format = format;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public HeaderFilters getFilter() {
    return filter;
  }

  public void setFilter(HeaderFilters filter) {
    this.filter = filter;
  }

  public boolean isSort() {
    return isSort;
  }

  public void setSort(boolean isSort) {
    this.isSort = isSort;
  }

  public boolean isSeverityColorField() {
    return severityColorField;
  }

  public void setSeverityColorField(boolean isSeverityColorField) {
    this.severityColorField = isSeverityColorField;
  }
  
  /**
   * Appends a label and value for each field in declaration order; StringBuilder.append writes the
   * text null for a null reference, so unset fields never throw here.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("FlowpathHeaderCols [businessTransaction=");
    builder.append(customLabel);
    builder.append(", label=");
    builder.append(label);
    builder.append(", colspan=");
    builder.append(colspan);
    builder.append(", rowspan=");
    builder.append(rowspan);
    builder.append(", valueField=");
    builder.append(valueField);
    builder.append(", tooltipField=");
    builder.append(tooltipField);
    builder.append(", value=");
    builder.append(value);
    builder.append(", icon=");
    builder.append(icon);
    builder.append(", classes=");
    builder.append(classes);
    builder.append(", dataClasses=");
    builder.append(dataClasses);
    builder.append(", format=");
    builder.append(format);
    builder.append(", selected=");
    builder.append(selected);
    builder.append(", filter=");
    builder.append(filter);
    builder.append(", isSort=");
    builder.append(isSort);
    builder.append(", severityColorField=");
    builder.append(severityColorField);
    builder.append("]");
    return builder.toString();
  }
  
}
