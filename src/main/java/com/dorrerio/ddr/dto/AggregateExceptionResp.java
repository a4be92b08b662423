/*
 * Carries one row of aggregated exception results: exception class, message and cause ids with
 * their names, counts, tier, server and app details, transaction, page, session and URL details,
 * and the throwing class and method. Each value is a String in its own field behind a getter and
 * setter pair. Counts therefore arrive as text, anything unset reads as null, and no method does
 * more than store or return a value.
 */
package com.dorrerio.ddr.dto;

public class AggregateExceptionResp {

  /**
   * Id fields use lower-case names while most other fields start with a capital letter; the
   * accessors follow the capitalized form, so getExceptionClassName returns ExceptionClassName and
   * getExceptionclassid returns exceptionclassid.
   */
  private String exceptionclassid;
  private String ExceptionClassName;
  private String exceptionmessageid;
  private String Message;
  private String exceptioncauseid;
  private String Cause;
  /**
   * Both counts are Strings, not numbers: arithmetic needs parsing first, and plain text ordering
   * would put "10" before "9".
   */
  private String StackTraceCount;
  private String ExceptionCount;
  private String TierName;
  private String Tierid;
  private String ServerName;
  private String Serverid;
  private String AppName;
  private String Appid;
  private String TransactionName;
  private String TransactionIndex;
  private String PageName;
  private String PageIndex;
  private String SessionName;
  private String SessionIndex;
  private String URLName;
  private String URLIndex;
  private String FlowPathSignature;
  private String exceptionthrowingclassid;
  private String ThrowingClassName;
  private String exceptionthrowingmethodid;
  private String ThrowingMethodName;

  
  /**
   * Every field starts as null; setters fill them one at a time with no required order and no link
   * between an id and its name.
   */
  public AggregateExceptionResp() {}

  public String getExceptionclassid() {
    return exceptionclassid;
  }

  public void setExceptionclassid(String exceptionclassid) {
    this.exceptionclassid = exceptionclassid;
  }

  public String getExceptionClassName() {
    return ExceptionClassName;
  }

  /**
   * Assigns without this. because the parameter name differs in case from the capitalized field,
   * so the bare name ExceptionClassName resolves to the field; every setter of a capitalized field
   * here follows the same pattern.
   */
  public void setExceptionClassName(String exceptionClassName) {
    ExceptionClassName = exceptionClassName;
  }

  public String getExceptionmessageid() {
    return exceptionmessageid;
  }

  public void setExceptionmessageid(String exceptionmessageid) {
    this.exceptionmessageid = exceptionmessageid;
  }

  public String getMessage() {
    return Message;
  }

  public void setMessage(String message) {
    Message = message;
  }

  public String getExceptioncauseid() {
    return exceptioncauseid;
  }

  public void setExceptioncauseid(String exceptioncauseid) {
    this.exceptioncauseid = exceptioncauseid;
  }

  public String getCause() {
    return Cause;
  }

  public void setCause(String cause) {
    Cause = cause;
  }

  public String getStackTraceCount() {
    return StackTraceCount;
  }

  public void setStackTraceCount(String stackTraceCount) {
    StackTraceCount = stackTraceCount;
  }

  public String getExceptionCount() {
    return ExceptionCount;
  }

  public void setExceptionCount(String exceptionCount) {
    ExceptionCount = exceptionCount;
  }

  public String getTierName() {
    return TierName;
  }

  public void setTierName(String tierName) {
    TierName = tierName;
  }

  public String getTierid() {
    return Tierid;
  }

  public void setTierid(String tierid) {
    Tierid = tierid;
  }

  public String getServerName() {
    return ServerName;
  }

  public void setServerName(String serverName) {
    ServerName = serverName;
  }

  public String getServerid() {
    return Serverid;
  }

  public void setServerid(String serverid) {
    Serverid = serverid;
  }

  public String getAppName() {
    return AppName;
  }

  public void setAppName(String appName) {
    AppName = appName;
  }

  public String getAppid() {
    return Appid;
  }

  public void setAppid(String appid) {
    Appid = appid;
  }

  public String getTransactionName() {
    return TransactionName;
  }

  public void setTransactionName(String transactionName) {
    TransactionName = transactionName;
  }

  public String getTransactionIndex() {
    return TransactionIndex;
  }

  public void setTransactionIndex(String transactionIndex) {
    TransactionIndex = transactionIndex;
  }

  public String getPageName() {
    return PageName;
  }

  public void setPageName(String pageName) {
    PageName = pageName;
  }

  public String getPageIndex() {
    return PageIndex;
  }

  public void setPageIndex(String pageIndex) {
    PageIndex = pageIndex;
  }

  public String getSessionName() {
    return SessionName;
  }

  public void setSessionName(String sessionName) {
    SessionName = sessionName;
  }

  public String getSessionIndex() {
    return SessionIndex;
  }

  public void setSessionIndex(String sessionIndex) {
    SessionIndex = sessionIndex;
  }

  public String getURLName() {
    return URLName;
  }

  /**
   * The parameter uRLName differs from the field URLName only in its first letter, which is enough
   * for the bare assignment to reach the field; renaming it to URLName would make the line assign
   * the parameter to itself.
   */
  public void setURLName(String uRLName) {
    URLName = uRLName;
  }

  public String getURLIndex() {
    return URLIndex;
  }

  public void setURLIndex(String uRLIndex) {
    URLIndex = uRLIndex;
  }

  /**
   * FlowPathSignature is passed through as text; nothing here parses or checks its form.
   */
  public String getFlowPathSignature() {
    return FlowPathSignature;
  }

  public void setFlowPathSignature(String flowPathSignature) {
    FlowPathSignature = flowPathSignature;
  }

  public String getExceptionthrowingclassid() {
    return exceptionthrowingclassid;
  }

  public void setExceptionthrowingclassid(String exceptionthrowingclassid) {
    this.exceptionthrowingclassid = exceptionthrowingclassid;
  }

  public String getThrowingClassName() {
    return ThrowingClassName;
  }

  public void setThrowingClassName(String throwingClassName) {
    ThrowingClassName = throwingClassName;
  }

  public String getExceptionthrowingmethodid() {
    return exceptionthrowingmethodid;
  }

  public void setExceptionthrowingmethodid(String exceptionthrowingmethodid) {
    this.exceptionthrowingmethodid = exceptionthrowingmethodid;
  }

  public String getThrowingMethodName() {
    return ThrowingMethodName;
  }

  public void setThrowingMethodName(String throwingMethodName) {
    ThrowingMethodName = throwingMethodName;
  }

}
