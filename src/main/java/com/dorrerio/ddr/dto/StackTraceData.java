/*
 * Holds a stack trace as one string together with its identifier, both plain strings with getters
 * and setters and no checks.
 */
package com.dorrerio.ddr.dto;

public class StackTraceData {

  private String stackTrace;
  private String stackTraceID;

  public String getStackTrace() {
    return stackTrace;
  }

  public void setStackTrace(String stackTrace) {
    this.stackTrace = stackTrace;
  }

  public String getStackTraceID() {
    return stackTraceID;
  }

  public void setStackTraceID(String stackTraceID) {
    this.stackTraceID = stackTraceID;
  }
}
