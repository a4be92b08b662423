package com.dorrerio.web.dto.aiops.incident;

import java.util.List;

public class AlertIdsWithIncidentId {

  private String incidentId;
  private List<Integer> alertId;

  public String getIncidentId() {
    return incidentId;
  }

  public void setIncidentId(String incidentId) {
    this.incidentId = incidentId;
  }

  public List<Integer> getAlertId() {
    return alertId;
  }

  public void setAlertId(List<Integer> alertId) {
    this.alertId = alertId;
  }
}
