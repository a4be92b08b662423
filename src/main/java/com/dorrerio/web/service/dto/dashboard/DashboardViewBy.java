package com.dorrerio.web.service.dto.dashboard;

/**
 * The view-by (sample interval) selected for a dashboard or widget.
 */
public class DashboardViewBy {

  private String selected;

  public String getSelected() {
    return selected;
  }

  public void setSelected(String selected) {
    this.selected = selected;
  }

}
