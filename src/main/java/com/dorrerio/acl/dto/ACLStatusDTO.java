package com.dorrerio.acl.dto;

import java.util.List;

/**
 * Result of an ACL operation: its data, status code and error message.
 */
public class ACLStatusDTO {
  private Object data;
  private String errorMsg;
  private int statusCode;
  private List<String> userCapabilities;

  public Object getData() {
    return data;
  }

  public void setData(Object data) {
    this.data = data;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public List<String> getUserCapabilities() {
    return userCapabilities;
  }

  public void setUserCapabilities(List<String> userCapabilities) {
    this.userCapabilities = userCapabilities;
  }
}
