package com.dorrerio.web.service.dto.dashboard;

import java.util.List;

/**
 * The widgets of a group widget.
 */
public class DashboardGroupWidgetConfig {

  private List<DashboardWidget> widgets;

  public List<DashboardWidget> getWidgets() {
    return widgets;
  }

  public void setWidgets(List<DashboardWidget> widgets) {
    this.widgets = widgets;
  }

}
