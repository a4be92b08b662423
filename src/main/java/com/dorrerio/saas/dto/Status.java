package com.dorrerio.saas.dto;

/**
 * Outcome of a SAAS operation.
 */
public class Status {

  private int statusCode;
  private int httpCode;
  private String message;
  private String detailMessage;
  private int progress;
  private boolean deploymentFailed;

  public Status() {
  }

  public Status(int statusCode, String message, String detailMessage) {
    this.statusCode = statusCode;
    this.message = message;
    this.detailMessage = detailMessage;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public int getHttpCode() {
    return httpCode;
  }

  public void setHttpCode(int httpCode) {
    this.httpCode = httpCode;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getDetailMessage() {
    return detailMessage;
  }

  public void setDetailMessage(String detailMessage) {
    this.detailMessage = detailMessage;
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  public boolean isDeploymentFailed() {
    return deploymentFailed;
  }

  public void setDeploymentFailed(boolean deploymentFailed) {
    this.deploymentFailed = deploymentFailed;
  }
}
