package com.license.licenseClient.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Response;

/** The licence server's answer: its HTTP status and the records it sent. */
public class ResponsePayload {
  private Response.Status status;
  private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

  public Response.Status getStatus() {
    return status;
  }

  public void setStatus(Response.Status status) {
    this.status = status;
  }

  public List<Map<String, Object>> getData() {
    return data;
  }

  public void setData(List<Map<String, Object>> data) {
    this.data = data;
  }
}
