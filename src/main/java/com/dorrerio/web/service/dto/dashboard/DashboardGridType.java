/*
 * Maps each grid mode to the display text returned by type(); UNKNON carries an empty string.
 */
package com.dorrerio.web.service.dto.dashboard;

public enum DashboardGridType {

  FIT("Fit"),
  SCROLLVERTICAL("ScrollVertical"),
  SCROLLHORIZONTAL("ScrollHorizontal"),
  FIXED("Fixed"),
  VERTICALFIXED("VerticalFixed"),
  HORIZONTALFIXED("HorizontalFixed"),
  UNKNON("");

  private String type;

  DashboardGridType(String type) {
    this.type = type;
  }

  public String type() {
    return type;
  }
}
