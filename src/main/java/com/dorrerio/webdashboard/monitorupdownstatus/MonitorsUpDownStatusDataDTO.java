package com.dorrerio.webdashboard.monitorupdownstatus;

import java.util.ArrayList;

/**
 * Monitor up/down events of a time range; errorCode 100 when none could be read.
 */
public class MonitorsUpDownStatusDataDTO {

  private ArrayList<MonitorUpDownStatusDTO> dataList;
  private int errorCode;

  public ArrayList<MonitorUpDownStatusDTO> getDataList() {
    return dataList;
  }

  public void setDataList(ArrayList<MonitorUpDownStatusDTO> dataList) {
    this.dataList = dataList;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

}
