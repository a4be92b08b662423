/*
 * Carries one row of the popup table: a call-out type, query text, a start time kept as text, and
 * an end time plus two NW figures kept as numbers.
 */
package com.dorrerio.ddr.dto;

public class IndBtPopupResp 
{
  private String callOutType;
  private String queries;
  private String startTime;
  /**
   * These double fields read 0 until set, while the String fields read null.
   */
  private double endTime;
  private double sourceNW;
  private double destNW;
public String getCallOutType() {
  return callOutType;
}
public void setCallOutType(String callOutType) {
  this.callOutType = callOutType;
}
public String getQueries() {
  return queries;
}
public void setQueries(String queries) {
  this.queries = queries;
}
public String getStartTime() {
  return startTime;
}
public void setStartTime(String startTime) {
  this.startTime = startTime;
}
public double getSourceNW() {
  return sourceNW;
}
public void setSourceNW(double sourceNW) {
  this.sourceNW = sourceNW;
}
public double getDestNW() {
  return destNW;
}
public void setDestNW(double destNW) {
  this.destNW = destNW;
}
public double getEndTime() {
  return endTime;
}
public void setEndTime(double endTime) {
  this.endTime = endTime;
}
  
}
