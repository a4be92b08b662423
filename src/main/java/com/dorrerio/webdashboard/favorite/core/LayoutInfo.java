package com.dorrerio.webdashboard.favorite.core;

/**
 * The grid of a dashboard: columns, row height and whether it fits the screen.
 */
public class LayoutInfo {

  private int columns;
  private int rowHeight;
  private boolean fitToScreen;

  public int getColumns() {
    return columns;
  }

  public void setColumns(int columns) {
    this.columns = columns;
  }

  public int getRowHeight() {
    return rowHeight;
  }

  public void setRowHeight(int rowHeight) {
    this.rowHeight = rowHeight;
  }

  public boolean isFitToScreen() {
    return fitToScreen;
  }

  public void setFitToScreen(boolean fitToScreen) {
    this.fitToScreen = fitToScreen;
  }
}
