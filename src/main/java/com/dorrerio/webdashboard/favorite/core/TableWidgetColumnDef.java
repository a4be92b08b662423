package com.dorrerio.webdashboard.favorite.core;

/**
 * A column of a table widget.
 */
public class TableWidgetColumnDef {

  private String displayName;
  private String dataAttrName;
  private String type;
  private String width;
  private String minWidth;
  private String cellFilter;
  private String headerCellClass;
  private String headerTooltip;

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getDataAttrName() {
    return dataAttrName;
  }

  public void setDataAttrName(String dataAttrName) {
    this.dataAttrName = dataAttrName;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getWidth() {
    return width;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  public String getMinWidth() {
    return minWidth;
  }

  public void setMinWidth(String minWidth) {
    this.minWidth = minWidth;
  }

  public String getCellFilter() {
    return cellFilter;
  }

  public void setCellFilter(String cellFilter) {
    this.cellFilter = cellFilter;
  }

  public String getHeaderCellClass() {
    return headerCellClass;
  }

  public void setHeaderCellClass(String headerCellClass) {
    this.headerCellClass = headerCellClass;
  }

  public String getHeaderTooltip() {
    return headerTooltip;
  }

  public void setHeaderTooltip(String headerTooltip) {
    this.headerTooltip = headerTooltip;
  }
}
