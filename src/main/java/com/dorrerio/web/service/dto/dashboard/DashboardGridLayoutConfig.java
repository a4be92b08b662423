/*
 * Describes a dashboard grid: column and row counts, a row height, a grid type string and the
 * per-widget layouts, held in a mutable bean with unchecked setters. gridType starts as the text
 * of DashboardGridType.FIT, "Fit", so an instance whose setGridType is never called reports Fit.
 * The int fields start at 0 and widgetLayouts at null.
 */
package com.dorrerio.web.service.dto.dashboard;

import java.util.List;

public class DashboardGridLayoutConfig {

  private int cols;
  private int row;
  private int rowHeight;
  private String gridType = DashboardGridType.FIT.type();
  private List<DashboardWidgetLayout> widgetLayouts;

  public int getCols() {
    return cols;
  }
  public void setCols(int cols) {
    this.cols = cols;
  }
  public int getRow() {
    return row;
  }
  public void setRow(int row) {
    this.row = row;
  }
  public int getRowHeight() {
    return rowHeight;
  }
  public void setRowHeight(int rowHeight) {
    this.rowHeight = rowHeight;
  }
  public String getGridType() {
    return gridType;
  }
  /**
   * Accepts any string and does not check it against DashboardGridType, so a value outside that
   * enum's texts is stored as given.
   */
  public void setGridType(String gridType) {
    this.gridType = gridType;
  }
  /**
   * Returns the stored list reference itself, so changes made through it change this object; it is
   * null until set.
   */
  public List<DashboardWidgetLayout> getWidgetLayouts() {
    return widgetLayouts;
  }
  public void setWidgetLayouts(List<DashboardWidgetLayout> widgetLayouts) {
    this.widgetLayouts = widgetLayouts;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardGridLayoutConfigDTO [cols=");
    builder.append(cols);
    builder.append(", row=");
    builder.append(row);
    builder.append(", rowHeight=");
    builder.append(rowHeight);
    builder.append(", gridType=");
    builder.append(gridType);
    builder.append(", widgetLayouts=");
    builder.append(widgetLayouts);
    builder.append("]");
    return builder.toString();
  }
}
