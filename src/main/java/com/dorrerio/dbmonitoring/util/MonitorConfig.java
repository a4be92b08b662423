/*
 * Mutable holder for the settings of one monitored database source. The three-argument constructor
 * fills only dataSource, globalId, dbmsId, subject and status; agentIp, trNum, options and gdfName
 * stay null until their setters run. The no-argument constructor leaves every field at its
 * default.
 */
package com.dorrerio.dbmonitoring.util;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DBSourceMeta;
import com.dorrerio.tsdb.dto.common.SubjectContext;

public class MonitorConfig {

  private String dataSource;
  private String globalId;
  private String dbmsId;
  private String agentIp;
  private String trNum;
  private String options;
  private String gdfName;
  private SubjectContext subject;
  private boolean status;

  public MonitorConfig() {
  }

  /**
   * The ids are turned into text with String.valueOf. data must be non-null, because its first
   * getter call would otherwise throw.
   */
  public MonitorConfig(DBSourceMeta data, SubjectContext subject, boolean status) {
    this.dataSource = data.getServerName();
    this.globalId = String.valueOf(data.getGlobalId());
    this.dbmsId = String.valueOf(data.getDbmsId());
    this.subject = subject;
    this.status = status;
  }

  public String getDataSource() {
    return dataSource;
  }

  public void setDataSource(String dataSource) {
    this.dataSource = dataSource;
  }

  public String getGlobalId() {
    return globalId;
  }

  public void setGlobalId(String globalId) {
    this.globalId = globalId;
  }

  public String getDbmsId() {
    return dbmsId;
  }

  public void setDbmsId(String dbmsId) {
    this.dbmsId = dbmsId;
  }

  public String getAgentIp() {
    return agentIp;
  }

  public void setAgentIp(String agentIp) {
    this.agentIp = agentIp;
  }

  public String getTrNum() {
    return trNum;
  }

  public void setTrNum(String trNum) {
    this.trNum = trNum;
  }

  public String getOptions() {
    return options;
  }

  public void setOptions(String options) {
    this.options = options;
  }

  public String getGdfName() {
    return gdfName;
  }

  public void setGdfName(String gdfName) {
    this.gdfName = gdfName;
  }

  public SubjectContext getSubject() {
    return subject;
  }

  public void setSubject(SubjectContext subject) {
    this.subject = subject;
  }

  public boolean isStatus() {
    return status;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  /**
   * Lists every field, including the ones still null. subject is rendered through its own
   * toString.
   */
  @Override
  public String toString() {
    return "MonitorConfig [dataSource=" + dataSource + ", globalId=" + globalId + ", dbmsId=" + dbmsId + ", agentIp=" + agentIp + ", trNum=" + trNum + ", options=" + options + ", gdfName=" + gdfName + ", subject=" + subject + ", status=" + status + "]";
  }
  
  
}
