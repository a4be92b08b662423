package com.dorrerio.commons.execDashboard.dto;

import java.util.List;

import com.dorrerio.web.dto.alert.event.EventLastIndicesSeverityCouter;

/**
 * Alert counts of the tiers and servers for the executive dashboard, with a message when they
 * could not be had.
 */
public class EDAlertData {
  private List<EventLastIndicesSeverityCouter> monData;
  private String message;

  public List<EventLastIndicesSeverityCouter> getMonData() {
    return monData;
  }

  public void setMonData(List<EventLastIndicesSeverityCouter> monData) {
    this.monData = monData;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
