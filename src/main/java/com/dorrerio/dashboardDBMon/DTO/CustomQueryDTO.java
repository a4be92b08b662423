/*
 * Pairs a type string with a RequestDTO whose queries list holds the query definitions; nothing
 * here checks or uses the type value.
 */
package com.dorrerio.dashboardDBMon.DTO;

public class CustomQueryDTO {

  String type;
  RequestDTO requests;

  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }
  public RequestDTO getRequests() {
    return requests;
  }
  public void setRequests(RequestDTO requests) {
    this.requests = requests;
  }
  @Override
  public String toString() {
    return "CustomQueryDTO [type=" + type + ", requests=" + requests + "]";
  }

}
