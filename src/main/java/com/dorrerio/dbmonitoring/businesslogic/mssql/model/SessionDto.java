/*
 * Carries one page of MSSQL session statistics back to the caller. It keeps the inherited common
 * response fields and adds the session list, the start and end of the time window it covers, an
 * error code, and two flags that tell a client whether stepping back or forward in time is
 * allowed. A fresh instance allows rewind but not forward, reports code 0 and has an empty window.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.List;

public class SessionDto  extends CommonResponse
{
  /**
   * Stays null, not empty, until setSession is called, so readers must check for null before
   * iterating.
   */
  private List<MSSQLSessionStats>session = null;
  private boolean enableRewind=true;
  private boolean enableForward=false;
  private int errorcode=0;
  
  public int getErrorcode() {
		return errorcode;
	}
	public void setErrorcode(int errorcode) {
		this.errorcode = errorcode;
	}
  public boolean isEnableRewind() {
	return enableRewind;
}
public void setEnableRewind(boolean enableRewind) {
	this.enableRewind = enableRewind;
}
public boolean isEnableForward() {
	return enableForward;
}
public void setEnableForward(boolean enableForward) {
	this.enableForward = enableForward;
}
public String getEndDateTime() {
	return endDateTime;
}
public void setEndDateTime(String endDateTime) {
	this.endDateTime = endDateTime;
}
public String getStartDateTime() {
	return startDateTime;
}
public void setStartDateTime(String startDateTime) {
	this.startDateTime = startDateTime;
}
private String endDateTime="";
  private String startDateTime="";
public List<MSSQLSessionStats> getSession() {
	return session;
}
public void setSession(List<MSSQLSessionStats> session) {
	this.session = session;
}
@Override
public String toString() {
	return "SessionDto [session=" + session + ", enableRewind=" + enableRewind + ", enableForward=" + enableForward
			+ ", errorcode=" + errorcode + ", endDateTime=" + endDateTime + ", startDateTime=" + startDateTime + "]";
}

}
