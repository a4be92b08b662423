/*
 * Carries one row of process information as plain text: each of its seventeen fields is a String,
 * so identifiers, batch times, wait times, lock modes and query text are neither parsed nor
 * checked, and callers convert them if they need numbers or dates. An instance starts with every
 * field null and is filled one field at a time through its setters. There is no derived or shared
 * state, so any field may stay null. toString prints id through query only and leaves out status,
 * time, plan and lpsTimestamp.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

public class MsSQLProcess {

  /**
   * id and spid are independent fields, and nothing here copies one into the other, so a caller
   * that needs both must set both.
   */
  private String id;
  private String isolationLevel;
  private String loginName;
  private String hostName;
  private String clientApp;
  private String lastBatchCompleted;
  private String lastBatchStarted;
  private String spid;
  /**
   * Kept as text, so comparing or sorting by this value orders strings rather than numbers; for
   * example "9" sorts after "10".
   */
  private String waittime;
  private String lockMode;
  private String transactionName;
  private String status;
  private String sqlHandle;
  private String query;
  private String time;
  private String plan;
  private String lpsTimestamp;


  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getIsolationLevel() {
    return isolationLevel;
  }

  public void setIsolationLevel(String isolationLevel) {
    this.isolationLevel = isolationLevel;
  }

  public String getLoginName() {
    return loginName;
  }

  public void setLoginName(String loginName) {
    this.loginName = loginName;
  }

  public String getHostName() {
    return hostName;
  }

  public void setHostName(String hostName) {
    this.hostName = hostName;
  }

  public String getClientApp() {
    return clientApp;
  }

  public void setClientApp(String clientApp) {
    this.clientApp = clientApp;
  }

  public String getLastBatchCompleted() {
    return lastBatchCompleted;
  }

  public void setLastBatchCompleted(String lastBatchCompleted) {
    this.lastBatchCompleted = lastBatchCompleted;
  }

  public String getLastBatchStarted() {
    return lastBatchStarted;
  }

  public void setLastBatchStarted(String lastBatchStarted) {
    this.lastBatchStarted = lastBatchStarted;
  }

  public String getSpid() {
    return spid;
  }

  public void setSpid(String spid) {
    this.spid = spid;
  }

  public String getWaittime() {
    return waittime;
  }

  public void setWaittime(String waittime) {
    this.waittime = waittime;
  }

  public String getLockMode() {
    return lockMode;
  }

  public void setLockMode(String lockMode) {
    this.lockMode = lockMode;
  }

  public String getTransactionName() {
    return transactionName;
  }

  public void setTransactionName(String transactionName) {
    this.transactionName = transactionName;
  }

  public String getSqlHandle() {
    return sqlHandle;
  }

  public void setSqlHandle(String sqlHandle) {
    this.sqlHandle = sqlHandle;
  }

  public String getQuery() {
    return query;
  }

  public void setQuery(String query) {
    this.query = query;
  }


  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getTime() {
    return time;
  }

  public String getPlan() {
    return plan;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public void setPlan(String plan) {
    this.plan = plan;
  }
  
  

  public String getLpsTimestamp() {
    return lpsTimestamp;
  }

  public void setLpsTimestamp(String lpsTimestamp) {
    this.lpsTimestamp = lpsTimestamp;
  }

  /**
   * Null fields print as the text null through string concatenation, and query text is printed in
   * full, so a long statement produces a long log line.
   */
  @Override
  public String toString() {
    return "MsSQLProcess [id=" + id + ", isolationLevel=" + isolationLevel + ", loginName=" + loginName + ", hostName=" + hostName + ", clientApp=" + clientApp + ", lastBatchCompleted=" + lastBatchCompleted + ", lastBatchStarted="
        + lastBatchStarted + ", spid=" + spid + ", waittime=" + waittime + ", lockMode=" + lockMode + ", transactionName=" + transactionName + ", sqlHandle=" + sqlHandle + ", query=" + query + "]";
  }

}
