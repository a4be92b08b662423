package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.common.Status;

/**
 * The answer to an event request: its status.
 */
public class Events {

  private Status status;

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

}
