package com.dorrerio.web.service.dto.dashboard;

import java.util.List;

public class DashboardTemplateDef {

  private List<DashboardWidget> widgets;
  private DashboardTemplate template;

  public List<DashboardWidget> getWidgets() {
    return widgets;
  }

  public void setWidgets(List<DashboardWidget> widgets) {
    this.widgets = widgets;
  }

  public DashboardTemplate getTemplate() {
    return template;
  }

  public void setTemplate(DashboardTemplate template) {
    this.template = template;
  }
}
