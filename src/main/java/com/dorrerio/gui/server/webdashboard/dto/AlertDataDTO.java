package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

/**
 * The active alerts of a test run.
 */
public class AlertDataDTO {

  private ArrayList<ActiveAlertsDTO> alertData;

  public ArrayList<ActiveAlertsDTO> getAlertData() {
    return alertData;
  }

  public void setAlertData(ArrayList<ActiveAlertsDTO> alertData) {
    this.alertData = alertData;
  }

}
