package pac1.Bean;

import java.util.HashMap;
import java.util.Map;

/**
 * One exception row of the exception report query output.
 */
public class ExceptionReportDto {
  private int tierId;
  private int serverId;
  private int appId;
  private String tierName;
  private String serverName;
  private String appName;
  private String causeId;
  private String cause;
  private String stackTraceID;
  private String stackTrace;
  private String timeStamp;
  private String startTime;
  private long startTimeInMS;
  private String flowPathInstance;
  private String nvSessionId;
  private String exceptionClassId;
  private String exceptionClassName;
  private String messageId;
  private String message;
  private String lineNumber;
  private String throwingClassId;
  private String throwingClassName;
  private String throwingMethodId;
  private String throwingMethodName;
  private String backendId;

  /**
   * Fills the fields from one row of query output: hm maps each column header to its index in
   * var. A missing text column leaves its field null, a missing or blank number column gives 0.
   */
  public ExceptionReportDto(String[] var, HashMap<String, Integer> hm) {
    this.tierId = Integer.parseInt(num(col(var, hm, "tierId")));
    this.serverId = Integer.parseInt(num(col(var, hm, "serverId")));
    this.appId = Integer.parseInt(num(col(var, hm, "appId")));
    this.tierName = col(var, hm, "tierName");
    this.serverName = col(var, hm, "serverName");
    this.appName = col(var, hm, "appName");
    this.causeId = col(var, hm, "causeId");
    this.cause = col(var, hm, "cause");
    this.stackTraceID = col(var, hm, "stackTraceID");
    this.stackTrace = col(var, hm, "stackTrace");
    this.timeStamp = col(var, hm, "timeStamp");
    this.startTime = col(var, hm, "startTime");
    this.startTimeInMS = Long.parseLong(num(col(var, hm, "startTimeInMS")));
    this.flowPathInstance = col(var, hm, "flowPathInstance");
    this.nvSessionId = col(var, hm, "nvSessionId");
    this.exceptionClassId = col(var, hm, "exceptionClassId");
    this.exceptionClassName = col(var, hm, "exceptionClassName");
    this.messageId = col(var, hm, "messageId");
    this.message = col(var, hm, "message");
    this.lineNumber = col(var, hm, "lineNumber");
    this.throwingClassId = col(var, hm, "throwingClassId");
    this.throwingClassName = col(var, hm, "throwingClassName");
    this.throwingMethodId = col(var, hm, "throwingMethodId");
    this.throwingMethodName = col(var, hm, "throwingMethodName");
    this.backendId = col(var, hm, "backendId");
  }

  /** A blank or "-" column counts as 0. */
  private static String num(String value) {
    return (value == null || value.trim().isEmpty() || value.trim().equals("-")) ? "0" : value.trim();
  }

  private static String col(String[] var, HashMap<String, Integer> hm, String name) {
    for (Map.Entry<String, Integer> e : hm.entrySet()) {
      if (e.getKey().trim().equalsIgnoreCase(name) && e.getValue() < var.length) {
        return var[e.getValue()];
      }
    }
    return null;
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

  public int getAppId() {
    return appId;
  }

  public void setAppId(int appId) {
    this.appId = appId;
  }

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getCauseId() {
    return causeId;
  }

  public void setCauseId(String causeId) {
    this.causeId = causeId;
  }

  public String getCause() {
    return cause;
  }

  public void setCause(String cause) {
    this.cause = cause;
  }

  public String getStackTraceID() {
    return stackTraceID;
  }

  public void setStackTraceID(String stackTraceID) {
    this.stackTraceID = stackTraceID;
  }

  public String getStackTrace() {
    return stackTrace;
  }

  public void setStackTrace(String stackTrace) {
    this.stackTrace = stackTrace;
  }

  public String getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(String timeStamp) {
    this.timeStamp = timeStamp;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public long getStartTimeInMS() {
    return startTimeInMS;
  }

  public void setStartTimeInMS(long startTimeInMS) {
    this.startTimeInMS = startTimeInMS;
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

  public String getExceptionClassName() {
    return exceptionClassName;
  }

  public void setExceptionClassName(String exceptionClassName) {
    this.exceptionClassName = exceptionClassName;
  }

  public String getMessageId() {
    return messageId;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getLineNumber() {
    return lineNumber;
  }

  public void setLineNumber(String lineNumber) {
    this.lineNumber = lineNumber;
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

  public String getThrowingMethodId() {
    return throwingMethodId;
  }

  public void setThrowingMethodId(String throwingMethodId) {
    this.throwingMethodId = throwingMethodId;
  }

  public String getThrowingMethodName() {
    return throwingMethodName;
  }

  public void setThrowingMethodName(String throwingMethodName) {
    this.throwingMethodName = throwingMethodName;
  }

  public String getBackendId() {
    return backendId;
  }

  public void setBackendId(String backendId) {
    this.backendId = backendId;
  }

}
