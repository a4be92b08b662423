package com.dorrerio.gui.server.webdashboard.dto.devtool;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;

/**
 * Answer of a metrics fetch of the developer tools.
 */
public class DevFetchQueryOutputDTO {

  private Status status;
  private DataResponseDTO data;
  private String errorMsg;

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  public DataResponseDTO getData() {
    return data;
  }

  public void setData(DataResponseDTO data) {
    this.data = data;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }
}
