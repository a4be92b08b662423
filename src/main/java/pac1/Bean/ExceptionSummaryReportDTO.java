package pac1.Bean;

import java.util.HashMap;
import java.util.Map;

/**
 * One row of the grouped exception query output.
 */
public class ExceptionSummaryReportDTO {
  private String tierName;
  private String tierid;
  private String serverName;
  private String serverid;
  private String appName;
  private String appid;
  private String cause;
  private String exceptionClassName;
  private String exceptionCount;
  private String exceptionclassid;
  private String exceptionmessageid;
  private String exceptioncauseid;
  private String message;
  private String stackTraceCount;
  private String transactionName;
  private String transactionIndex;
  private String pageName;
  private String pageIndex;
  private String sessionName;
  private String sessionIndex;
  private String URLName;
  private String URLIndex;
  private String flowPathSignature;
  private String exceptionthrowingclassid;
  private String throwingClassName;
  private String exceptionthrowingmethodid;
  private String throwingMethodName;

  /**
   * Fills the fields from one row of query output: hm maps each column header to its index in
   * var. A missing column leaves its field null, except a missing or blank count, which gives "0".
   */
  public ExceptionSummaryReportDTO(String[] var, HashMap<String, Integer> hm) {
    this.tierName = col(var, hm, "tierName");
    this.tierid = col(var, hm, "tierid");
    this.serverName = col(var, hm, "serverName");
    this.serverid = col(var, hm, "serverid");
    this.appName = col(var, hm, "appName");
    this.appid = col(var, hm, "appid");
    this.cause = col(var, hm, "cause");
    this.exceptionClassName = col(var, hm, "exceptionClassName");
    this.exceptionCount = count(col(var, hm, "exceptionCount"));
    this.exceptionclassid = col(var, hm, "exceptionclassid");
    this.exceptionmessageid = col(var, hm, "exceptionmessageid");
    this.exceptioncauseid = col(var, hm, "exceptioncauseid");
    this.message = col(var, hm, "message");
    this.stackTraceCount = count(col(var, hm, "stackTraceCount"));
    this.transactionName = col(var, hm, "transactionName");
    this.transactionIndex = col(var, hm, "transactionIndex");
    this.pageName = col(var, hm, "pageName");
    this.pageIndex = col(var, hm, "pageIndex");
    this.sessionName = col(var, hm, "sessionName");
    this.sessionIndex = col(var, hm, "sessionIndex");
    this.URLName = col(var, hm, "URLName");
    this.URLIndex = col(var, hm, "URLIndex");
    this.flowPathSignature = col(var, hm, "flowPathSignature");
    this.exceptionthrowingclassid = col(var, hm, "exceptionthrowingclassid");
    this.throwingClassName = col(var, hm, "throwingClassName");
    this.exceptionthrowingmethodid = col(var, hm, "exceptionthrowingmethodid");
    this.throwingMethodName = col(var, hm, "throwingMethodName");
  }

  private static String col(String[] var, HashMap<String, Integer> hm, String name) {
    for (Map.Entry<String, Integer> e : hm.entrySet()) {
      if (e.getKey().trim().equalsIgnoreCase(name) && e.getValue() < var.length) {
        return var[e.getValue()];
      }
    }
    return null;
  }

  private static String count(String value) {
    return value == null || value.trim().isEmpty() ? "0" : value;
  }

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public String getTierid() {
    return tierid;
  }

  public void setTierid(String tierid) {
    this.tierid = tierid;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getServerid() {
    return serverid;
  }

  public void setServerid(String serverid) {
    this.serverid = serverid;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getAppid() {
    return appid;
  }

  public void setAppid(String appid) {
    this.appid = appid;
  }

  public String getCause() {
    return cause;
  }

  public void setCause(String cause) {
    this.cause = cause;
  }

  public String getExceptionClassName() {
    return exceptionClassName;
  }

  public void setExceptionClassName(String exceptionClassName) {
    this.exceptionClassName = exceptionClassName;
  }

  public String getExceptionCount() {
    return exceptionCount;
  }

  public void setExceptionCount(String exceptionCount) {
    this.exceptionCount = exceptionCount;
  }

  public String getExceptionclassid() {
    return exceptionclassid;
  }

  public void setExceptionclassid(String exceptionclassid) {
    this.exceptionclassid = exceptionclassid;
  }

  public String getExceptionmessageid() {
    return exceptionmessageid;
  }

  public void setExceptionmessageid(String exceptionmessageid) {
    this.exceptionmessageid = exceptionmessageid;
  }

  public String getExceptioncauseid() {
    return exceptioncauseid;
  }

  public void setExceptioncauseid(String exceptioncauseid) {
    this.exceptioncauseid = exceptioncauseid;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getStackTraceCount() {
    return stackTraceCount;
  }

  public void setStackTraceCount(String stackTraceCount) {
    this.stackTraceCount = stackTraceCount;
  }

  public String getTransactionName() {
    return transactionName;
  }

  public void setTransactionName(String transactionName) {
    this.transactionName = transactionName;
  }

  public String getTransactionIndex() {
    return transactionIndex;
  }

  public void setTransactionIndex(String transactionIndex) {
    this.transactionIndex = transactionIndex;
  }

  public String getPageName() {
    return pageName;
  }

  public void setPageName(String pageName) {
    this.pageName = pageName;
  }

  public String getPageIndex() {
    return pageIndex;
  }

  public void setPageIndex(String pageIndex) {
    this.pageIndex = pageIndex;
  }

  public String getSessionName() {
    return sessionName;
  }

  public void setSessionName(String sessionName) {
    this.sessionName = sessionName;
  }

  public String getSessionIndex() {
    return sessionIndex;
  }

  public void setSessionIndex(String sessionIndex) {
    this.sessionIndex = sessionIndex;
  }

  public String getURLName() {
    return URLName;
  }

  public void getURLName(String URLName) {
    this.URLName = URLName;
  }

  public String getURLIndex() {
    return URLIndex;
  }

  public void getURLIndex(String URLIndex) {
    this.URLIndex = URLIndex;
  }

  public String getFlowPathSignature() {
    return flowPathSignature;
  }

  public void setFlowPathSignature(String flowPathSignature) {
    this.flowPathSignature = flowPathSignature;
  }

  public String getExceptionthrowingclassid() {
    return exceptionthrowingclassid;
  }

  public void setExceptionthrowingclassid(String exceptionthrowingclassid) {
    this.exceptionthrowingclassid = exceptionthrowingclassid;
  }

  public String getThrowingClassName() {
    return throwingClassName;
  }

  public void setThrowingClassName(String throwingClassName) {
    this.throwingClassName = throwingClassName;
  }

  public String getExceptionthrowingmethodid() {
    return exceptionthrowingmethodid;
  }

  public void setExceptionthrowingmethodid(String exceptionthrowingmethodid) {
    this.exceptionthrowingmethodid = exceptionthrowingmethodid;
  }

  public String getThrowingMethodName() {
    return throwingMethodName;
  }

  public void setThrowingMethodName(String throwingMethodName) {
    this.throwingMethodName = throwingMethodName;
  }

}
