package com.dorrerio.acl.dto;

import com.dorrerio.tsdb.dto.common.Status;

/**
 * Result of saving an authentication configuration.
 */
public class AuthConfigResDTO {
  private Status status;

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }
}
