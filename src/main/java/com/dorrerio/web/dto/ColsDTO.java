/*
 * Carries the settings of one column as a mutable bean: strings for label, valueField, classes,
 * tooltipField and width, four boolean switches, and an AuditLogFilterDTO. Nothing is validated or
 * derived; each setter stores its argument as given and toString reports every field.
 */
package com.dorrerio.web.dto;

import com.dorrerio.acl.dto.AuditLogFilterDTO;

public class ColsDTO {
  private String label;
  private String valueField;
  private String classes;
  /**
   * The four boolean switches are primitives, so a fresh object, or one filled from input that
   * omits them, reads false.
   */
  private boolean severityColorField;
  private boolean blinkerField;
  private boolean drillField;
  private boolean selected;
  /**
   * Held by reference: the setter stores the caller's object, so later changes to that object show
   * through this column, and toString prints it through the filter's own toString.
   */
  private AuditLogFilterDTO filter;
  private String tooltipField;
  /**
   * Width is free text kept as a String, with no unit or range check.
   */
  private String width;
  
  public String getWidth() {
    return width;
  }
  public void setWidth(String width) {
    this.width = width;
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
  public boolean isSeverityColorField() {
    return severityColorField;
  }
  public void setSeverityColorField(boolean severityColorField) {
    this.severityColorField = severityColorField;
  }
  public boolean isBlinkerField() {
    return blinkerField;
  }
  public void setBlinkerField(boolean blinkerField) {
    this.blinkerField = blinkerField;
  }
  public boolean isDrillField() {
    return drillField;
  }
  public void setDrillField(boolean drillField) {
    this.drillField = drillField;
  }
  public boolean isSelected() {
    return selected;
  }
  public void setSelected(boolean selected) {
    this.selected = selected;
  }
  public AuditLogFilterDTO getFilter() {
    return filter;
  }
  public void setFilter(AuditLogFilterDTO filter) {
    this.filter = filter;
  }
  public String getTooltipField() {
    return tooltipField;
  }
  public void setTooltipField(String tooltipField) {
    this.tooltipField = tooltipField;
  } 
  
  @Override
  public String toString() {
    // Lists every field in declaration order; a null filter or string prints as null.
    StringBuilder builder = new StringBuilder();
    builder.append("ColsDTO [label=");
    builder.append(label);
    builder.append(", valueField=");
    builder.append(valueField);
    builder.append(", classes=");
    builder.append(classes);
    builder.append(", severityColorField=");
    builder.append(severityColorField);
    builder.append(", blinkerField=");
    builder.append(blinkerField);
    builder.append(", drillField=");
    builder.append(drillField);
    builder.append(", selected=");
    builder.append(selected);
    builder.append(", filter=");
    builder.append(filter);
    builder.append(", tooltipField=");
    builder.append(tooltipField);
    builder.append(", width=");
    builder.append(width);
    builder.append("]");
    return builder.toString();
  }
}
