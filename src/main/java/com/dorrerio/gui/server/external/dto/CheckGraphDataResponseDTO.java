package com.dorrerio.gui.server.external.dto;

import com.dorrerio.tsdb.dto.common.Status;

/**
 * Whether the asked graph has data.
 */
public class CheckGraphDataResponseDTO {

  private Status status;
  private boolean dataAvailable;

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  public boolean isDataAvailable() {
    return dataAvailable;
  }

  public void setDataAvailable(boolean dataAvailable) {
    this.dataAvailable = dataAvailable;
  }
}
