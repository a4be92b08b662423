package com.dorrerio.geoend2end.dto.data;

import java.util.Map;

import com.dorrerio.saas.dto.Status;

/**
 * The tiers that call a tier and that it calls, with the status of the request.
 */
public class TierDTO {
  private Status status;
  private Map<String, Object> data;

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  public Map<String, Object> getData() {
    return data;
  }

  public void setData(Map<String, Object> data) {
    this.data = data;
  }
}
