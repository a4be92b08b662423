/*
 * Holds one row of exception report data as a plain mutable bean. It has numeric ids for app, tier
 * and server, and string ids and names for the exception, its message, cause, throwing class and
 * method, plus timing and stack trace text. Every accessor reads or writes a single field with no
 * conversion or validation, so whatever fills the object decides the formats. The three int ids
 * and startTimeInMS read 0 when unset, and every String field reads null.
 */
package com.dorrerio.ddr.dto;

public class ExcepReportData
{
  /**
   * App, tier and server ids are ints here, while the request DTOs in this package carry the same
   * ids as Strings, so moving values between them needs a conversion.
   */
  private int appId;
  private int tierId;
  private int serverId;
  private String causeId;
  private String timeStamp;
  private String flowPathInstance;
  private String nvSessionId;
  private String exceptionClassId;
  private String messageId;
  private String appName;
  private String tierName;
  /**
   * startTime is text and startTimeInMS is a separate long. Neither setter updates the other, so a
   * caller that sets one must also set the other if both are read.
   */
  private String startTime;
  private String serverName;
  /**
   * lineNumber is stored as a String, not a number, so it holds whatever text the producer
   * supplies.
   */
  private String lineNumber;
  private String message;
  private String exceptionClassName;
  private String throwingClassId;
  private String throwingClassName;
  private String throwingMethodName;
  private String cause;
  private String throwingMethodId;
  private String backendId;
  private long startTimeInMS;
  /**
   * stackTrace and stackTraceID are independent fields, and setting the id neither loads nor
   * changes the trace text.
   */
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

  public int getAppId() {
    return appId;
  }

  public void setAppId(int appId) {
    this.appId = appId;
  }

  public int getTierId() {
    return tierId;
  }

  public void setTierId(int tierId) {
    this.tierId = tierId;
  }

  public int getServerId() {
    return serverId;
  }

  public void setServerId(int serverId) {
    this.serverId = serverId;
  }

  public String getCauseId() {
    return causeId;
  }

  public void setCauseId(String causeId) {
    this.causeId = causeId;
  }

  public String getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(String timeStamp) {
    this.timeStamp = timeStamp;
  }

  public String getFlowPathInstance() {
    return flowPathInstance;
  }

  public void setFlowPathInstance(String flowPathInstance) {
    this.flowPathInstance = flowPathInstance;
  }

  public String getNvSessionId() {
    return nvSessionId;
  }

  public void setNvSessionId(String nvSessionId) {
    this.nvSessionId = nvSessionId;
  }

  public String getExceptionClassId() {
    return exceptionClassId;
  }

  public void setExceptionClassId(String exceptionClassId) {
    this.exceptionClassId = exceptionClassId;
  }

  public String getMessageId() {
    return messageId;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getLineNumber() {
    return lineNumber;
  }

  public void setLineNumber(String lineNumber) {
    this.lineNumber = lineNumber;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getExceptionClassName() {
    return exceptionClassName;
  }

  public void setExceptionClassName(String exceptionClassName) {
    this.exceptionClassName = exceptionClassName;
  }

  public String getThrowingClassId() {
    return throwingClassId;
  }

  public void setThrowingClassId(String throwingClassId) {
    this.throwingClassId = throwingClassId;
  }

  public String getThrowingClassName() {
    return throwingClassName;
  }

  public void setThrowingClassName(String throwingClassName) {
    this.throwingClassName = throwingClassName;
  }

  public String getThrowingMethodName() {
    return throwingMethodName;
  }

  public void setThrowingMethodName(String throwingMethodName) {
    this.throwingMethodName = throwingMethodName;
  }

  public String getCause() {
    return cause;
  }

  public void setCause(String cause) {
    this.cause = cause;
  }

  public String getThrowingMethodId() {
    return throwingMethodId;
  }

  public void setThrowingMethodId(String throwingMethodId) {
    this.throwingMethodId = throwingMethodId;
  }

  public String getBackendId() {
    return backendId;
  }

  public void setBackendId(String backendId) {
    this.backendId = backendId;
  }

  public long getStartTimeInMS() {
    return startTimeInMS;
  }

  /**
   * A value left unset reads back as 0, which a caller cannot tell apart from a real zero
   * timestamp.
   */
  public void setStartTimeInMS(long startTimeInMS) {
    this.startTimeInMS = startTimeInMS;
  }
  
  
}
