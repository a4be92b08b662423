package com.dorrerio.web.dto.alert;

import java.util.Map;

/**
 * The alert severity of each row of a tabular widget, by row key.
 */
public class TabularWidgetSeverityInfo {

  private Map<String, SeverityObject> alertSeverity;

  public Map<String, SeverityObject> getAlertSeverity() {
    return alertSeverity;
  }

  public void setAlertSeverity(Map<String, SeverityObject> alertSeverity) {
    this.alertSeverity = alertSeverity;
  }

}
