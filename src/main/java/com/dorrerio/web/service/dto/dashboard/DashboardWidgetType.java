package com.dorrerio.web.service.dto.dashboard;

/**
 * The kinds of dashboard widget; type() is the name stored in a widget's "type".
 */
public enum DashboardWidgetType {

  GRAPH, DATA, TABULAR, SYSTEM_HEALTH, LABEL, IMAGE, FILE, GROUP, UNDEFINED;

  public String type() {
    return name();
  }
}
