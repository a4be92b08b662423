package com.dorrerio.gui.server.webdashboard.dto.graphquery.output;

import com.dorrerio.tsdb.dto.data.DataResponseDTO;

/**
 * Answer of a graph-data query, or the error.
 */
public class GraphQueryResponseDTO {

  private DataResponseDTO data;
  private String errMsg;

  public DataResponseDTO getData() {
    return data;
  }

  public void setData(DataResponseDTO data) {
    this.data = data;
  }

  public String getErrMsg() {
    return errMsg;
  }

  public void setErrMsg(String errMsg) {
    this.errMsg = errMsg;
  }
}
