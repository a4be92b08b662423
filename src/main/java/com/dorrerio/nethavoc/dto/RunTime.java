/*
 * Records the state of one run as a mutable bean: run number, status, message, several
 * identifiers, who applied it, and a group of NS settings such as domain, scenario, phase,
 * protocol and port. All strings start as empty text and all numbers start at zero, except
 * autoScaleMode, so an untouched instance reads as blank values rather than null. The accessors
 * only store and return values, with no range or format checks.
 */
package com.dorrerio.nethavoc.dto;

public class RunTime {
  /**
   * runNo and status are int while trNum is long, so of the three only trNum can hold values
   * beyond the int range.
   */
  private int runNo = 0;
  private int status = 0;
  private String message = "";
  private String parentID = "";
  private String alertID = "";
  private String jobID = "";
  private String appliedBy = "";
  private long trNum = 0;

  private String cname = "";
  //NS params
  private String nsdomainip = ""; //NS domain name
  private String trown = ""; //TR Owner
  private String nsscenario = ""; //NS scenario name
  private String nsphase = ""; //NS phase
  /**
   * Protocol and port are plain ints with no bounds check, so a zero means either that the setter
   * was never called or that it was given zero.
   */
  private int tomcat_protocol = 0; //NS domain protocol
  private int tomcat_port = 0; //NS domain port
  private int autoScaleMode = -1;//Autoscale mode, -1 by default

  /**
   * Returns -1 until setAutoScaleMode is called, which keeps an unset mode distinct from a mode of
   * 0.
   */
  public int getAutoScaleMode() {
	return autoScaleMode;
  }
  public void setAutoScaleMode(int autoScaleMode) {
	this.autoScaleMode = autoScaleMode;
  }
  public String getNsdomainip() {
    return nsdomainip;
  }
  public void setNsdomainip(String nsdomainip) {
    this.nsdomainip = nsdomainip;
  }
  public String getTrown() {
    return trown;
  }
  public void setTrown(String trown) {
    this.trown = trown;
  }
  public String getNsscenario() {
    return nsscenario;
  }
  public void setNsscenario(String nsscenario) {
    this.nsscenario = nsscenario;
  }
  public String getNsphase() {
    return nsphase;
  }
  public void setNsphase(String nsphase) {
    this.nsphase = nsphase;
  }
  public int getTomcat_protocol() {
    return tomcat_protocol;
  }
  public void setTomcat_protocol(int tomcat_protocol) {
    this.tomcat_protocol = tomcat_protocol;
  }
  public int getTomcat_port() {
    return tomcat_port;
  }
  public void setTomcat_port(int tomcat_port) {
    this.tomcat_port = tomcat_port;
  }
  public String getCname() {
    return cname;
  }
  public void setCname(String cname) {
    this.cname = cname;
  }
  public long getTrNum() {
    return trNum;
  }
  public void setTrNum(long trNum) {
    this.trNum = trNum;
  }
  public int getRunNo() {
    return runNo;
  }
  public void setRunNo(int runNo) {
    this.runNo = runNo;
  }
  public int getStatus() {
    return status;
  }
  public void setStatus(int status) {
    this.status = status;
  }
  public String getMessage() {
    return message;
  }
  public void setMessage(String message) {
    this.message = message;
  }
  public String getParentID() {
    return parentID;
  }
  public void setParentID(String parentID) {
    this.parentID = parentID;
  }
  public String getAlertID() {
    return alertID;
  }
  public void setAlertID(String alertID) {
    this.alertID = alertID;
  }
  public String getJobID() {
    return jobID;
  }
  public void setJobID(String jobID) {
    this.jobID = jobID;
  }
  public String getAppliedBy() {
    return appliedBy;
  }
  public void setAppliedBy(String appliedBy) {
    this.appliedBy = appliedBy;
  }

  public static void main(String args[]){
	  
  }
  
}
