package com.dorrerio.web.dto.alert.overlay;

import com.dorrerio.tsdb.dto.common.Status;

/**
 * The answer to an overlay request: its status.
 */
public class OverlayResponse {

  private Status status;

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

}
