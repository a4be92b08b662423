/*
 * One row of service method timing results. A row is built either empty, through the no-arg
 * constructor and setters, or from a split data row plus a map from column header to index. Some
 * timings are held as numbers and others as text. When the map lacks a column, the field gets a
 * placeholder: "-" for text fields, -1 for numeric fields, and "-1" for avgCPUTime.
 */
package com.dorrerio.ddr.dto;

import java.util.HashMap;

public class ServiceMethodTimingResData {

  private String JSPName;
  private int BCIArgId;
  private Double cumSelfTime;
  private Double avgSelfTime;
  private Double cumCPUTime; 
  private String avgCPUTime;
  /**
   * Filled from the "Execution Count" column in the array constructor.
   */
  private long executionTime;
  private String waitTime;
  private String syncTime;
  private String iotime;
  private String suspensiontime;
  

 public String getJSPName() {
    return JSPName;
  }



  public void setJSPName(String jSPName) {
    JSPName = jSPName;
  }



  public int getBCIArgId() {
    return BCIArgId;
  }



  public void setBCIArgId(int bCIArgId) {
    BCIArgId = bCIArgId;
  }



  public Double getCumSelfTime() {
    return cumSelfTime;
  }



  public void setCumSelfTime(Double cumSelfTime) {
    this.cumSelfTime = cumSelfTime;
  }



  public Double getAvgSelfTime() {
    return avgSelfTime;
  }



  public void setAvgSelfTime(Double avgSelfTime) {
    this.avgSelfTime = avgSelfTime;
  }



  public Double getCumCPUTime() {
    return cumCPUTime;
  }



  public void setCumCPUTime(Double cumCPUTime) {
    this.cumCPUTime = cumCPUTime;
  }



  public String getAvgCPUTime() {
    return avgCPUTime;
  }



  public void setAvgCPUTime(String avgCPUTime) {
    this.avgCPUTime = avgCPUTime;
  }



  public long getExecutionTime() {
    return executionTime;
  }



  public void setExecutionTime(long executionTime) {
    this.executionTime = executionTime;
  }

 

 public String getWaitTime() {
    return waitTime;
  }



  public void setWaitTime(String waitTime) {
    this.waitTime = waitTime;
  }



  public String getSyncTime() {
    return syncTime;
  }



  public void setSyncTime(String syncTime) {
    this.syncTime = syncTime;
  }



  public String getIotime() {
    return iotime;
  }



  public void setIotime(String iotime) {
    this.iotime = iotime;
  }



  public String getSuspensiontime() {
    return suspensiontime;
  }



  public void setSuspensiontime(String suspensiontime) {
    this.suspensiontime = suspensiontime;
  }



/**
 * Leaves every field at its Java default: null for objects, 0 for BCIArgId and executionTime.
 */
public ServiceMethodTimingResData() {
    super();
  }


  
  /**
   * Columns are found by exact header text, spaces included. A present column is parsed, so a
   * non-numeric value throws NumberFormatException, and an index past the end of arr throws
   * ArrayIndexOutOfBoundsException. Example: hm {"JSPName":0, "Execution Count":2} with arr
   * ["a","x","15"] gives JSPName "a", executionTime 15, cumSelfTime -1.0 and waitTime "-".
   */
  public ServiceMethodTimingResData(String[] arr, HashMap<String,Integer> hm) {

    this.JSPName = hm.containsKey("JSPName") ? arr[hm.get("JSPName")] : "-";
    this.BCIArgId = hm.containsKey("BCIArgId") ? Integer.parseInt(arr[hm.get("BCIArgId")]) : -1;
    // The int -1 is promoted to double and boxed, so a missing column gives Double -1.0, not null.
    this.cumSelfTime = hm.containsKey("Cum Self Time") ? Double.parseDouble(arr[hm.get("Cum Self Time")]) : -1;
    this.avgSelfTime = hm.containsKey("Avg Self Time") ? Double.parseDouble(arr[hm.get("Avg Self Time")]) : -1;
    this.cumCPUTime = hm.containsKey("Cum CPU Time") ? Double.parseDouble(arr[hm.get("Cum CPU Time")]) : -1;
    // Kept as raw text, unlike the other CPU value. The placeholder here is "-1", not "-".
    this.avgCPUTime = hm.containsKey("Avg CPU Time") ? arr[hm.get("Avg CPU Time")] : "-1";
    this.executionTime= hm.containsKey("Execution Count") ? Long.parseLong(arr[hm.get("Execution Count")]) : -1;
    this.waitTime= hm.containsKey("WaitTime") ? arr[hm.get("WaitTime")] : "-";
    this.syncTime= hm.containsKey("SyncTime") ? arr[hm.get("SyncTime")] : "-";
    this.iotime= hm.containsKey("IOTime") ? arr[hm.get("IOTime")] : "-";
    this.suspensiontime= hm.containsKey("SuspensionTime") ? arr[hm.get("SuspensionTime")] : "-";
  }


  
}
