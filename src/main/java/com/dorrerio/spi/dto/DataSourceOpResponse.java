package com.dorrerio.spi.dto;

import java.util.HashMap;
import java.util.Map;

/**
 * The outcome of an operation on a cloud data source account. The connection status is what the
 * client gets: "connected" and, on failure, "errorMsg".
 */
public class DataSourceOpResponse {

  private boolean connected;
  private String errorMsg;

  public boolean isConnected() {
    return connected;
  }

  public void setConnected(boolean connected) {
    this.connected = connected;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public Map<String, Object> getConnectionStatus() {
    Map<String, Object> status = new HashMap<String, Object>();
    status.put("connected", connected);
    if (errorMsg != null)
      status.put("errorMsg", errorMsg);
    return status;
  }
}
