package com.dorrerio.web.dto.cavtoken;

import java.util.List;
import com.dorrerio.tsdb.dto.common.Status;

public class CavTokenResponse {

  private Status status;
  private List<?> data;

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  public List<?> getData() {
    return data;
  }

  public void setData(List<?> data) {
    this.data = data;
  }
}
