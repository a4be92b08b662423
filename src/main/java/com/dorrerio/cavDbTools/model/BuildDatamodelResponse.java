package com.dorrerio.cavDbTools.model;

/**
 * The outcome of building a data model: status (success/fail), the data model folder, and a message.
 */
public class BuildDatamodelResponse {
  private String status;
  private String path;
  private String message;

  public BuildDatamodelResponse() {
  }

  public BuildDatamodelResponse(String status, String path, String message) {
    this.status = status;
    this.path = path;
    this.message = message;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
