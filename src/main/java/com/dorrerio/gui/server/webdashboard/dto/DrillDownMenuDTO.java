package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

/**
 * The drill-down menu of a panel; errorCode is 0 when it was built.
 */
public class DrillDownMenuDTO {
  private int errorCode;
  private ArrayList<DDRMenuAndSubMenuDTO> dDRMenuAndSubMenuDTO;

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public ArrayList<DDRMenuAndSubMenuDTO> getdDRMenuAndSubMenuDTO() {
    return dDRMenuAndSubMenuDTO;
  }

  public void setdDRMenuAndSubMenuDTO(ArrayList<DDRMenuAndSubMenuDTO> dDRMenuAndSubMenuDTO) {
    this.dDRMenuAndSubMenuDTO = dDRMenuAndSubMenuDTO;
  }

}
