package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

/**
 * The alert overlays of a graph, one list per series.
 */
public class AlertHistoryDataDTO {

  private ArrayList<ArrayList<AlertDetailDTO>> arrAlertDetailDTO;

  public ArrayList<ArrayList<AlertDetailDTO>> getArrAlertDetailDTO() {
    return arrAlertDetailDTO;
  }

  public void setArrAlertDetailDTO(ArrayList<ArrayList<AlertDetailDTO>> arrAlertDetailDTO) {
    this.arrAlertDetailDTO = arrAlertDetailDTO;
  }

}
