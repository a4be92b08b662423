package com.dorrerio.acl.dto;

import com.dorrerio.tsdb.dto.common.Status;
import org.json.simple.JSONObject;

/**
 * The stored configuration of an authentication method.
 */
public class GetAuthConfigResDTO {

  private Status status;
  private JSONObject data;

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  public JSONObject getData() {
    return data;
  }

  public void setData(JSONObject data) {
    this.data = data;
  }
}
