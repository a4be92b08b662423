/*
 * Carries the result of a shell operation back to its caller: a numeric status, a user message and
 * a detail message, plus pod name, pod DNS and a list of ShellResponseJson entries.
 */
package com.dorrerio.saas.dto;

import java.util.List;

public class ShellResponse {
  private int statusCode;

  // This is reserved for user message.
  private String message = null;
  // This can be used by admins for debugging purposes.
  private String detailMessage = null;

  private String podName;
  private String podDns;

  private List<ShellResponseJson> responseJson;

  public List<ShellResponseJson> getResponseJson() {
    return responseJson;
  }

  public void setResponseJson(List<ShellResponseJson> responseJson) {
    this.responseJson = responseJson;
  }

  public String getPodName() {
    return podName;
  }

  public void setPodName(String podName) {
    this.podName = podName;
  }

  public String getPodDns() {
    return podDns;
  }

  public void setPodDns(String podDns) {
    this.podDns = podDns;
  }

  /**
   * Leaves statusCode 0 and every reference field null until setters fill them.
   */
  public ShellResponse() {

  }

  /**
   * Sets only the status and the two messages; podName, podDns and responseJson stay null.
   */
  public ShellResponse(int statusCode, String message, String detailMessage) {
    this.statusCode = statusCode;
    this.message = message;
    this.detailMessage = detailMessage;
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

  public int getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  /**
   * Joins every field into one string; a null value prints as the text null, and responseJson
   * renders through List.toString, which calls each element's toString.
   */
  @Override
  public String toString() {
    return "ShellResponse [statusCode=" + statusCode + ", message=" + message + ", detailMessage="
        + detailMessage + ", podName=" + podName + ", podDns=" + podDns + ", responseJson=" + responseJson + "]";
  }
}
