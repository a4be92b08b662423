/*
 * Builds one row of display values from a delimited record: a map from column name to index picks
 * each field out of a string array, and the two time columns are turned into formatted date
 * strings. Every field is stored as a String, so numbers such as the method count stay as raw
 * text. After construction the getters and setters only read and write fields.
 */
package com.dorrerio.ddr.dto;

import java.util.HashMap;
import java.util.TimeZone;

import pac1.Bean.ExecutionDateTime;

public class CalloutFpDTO {

  private String flowpathInstance;
  private String methodCount;
  private String tierId;
  private String tierName;
  private String serverId;
  private String serverName;
  private String appId;
  private String appName;
  private String urlIndex;
  private String startTime;
  private String endTime;
  
  /**
   * arr must hold an entry at every index hm maps to, or an ArrayIndexOutOfBoundsException is
   * thrown, and hm must not be null. Key lookup is case-sensitive, so each name must match
   * exactly, e.g. "Serverid", not "ServerId".
   */
  public CalloutFpDTO(String arr[], HashMap<String, Integer> hm, long cavEpochDiff)
  {
    // Columns missing from the index map default to "-"
    flowpathInstance = (hm.get("fpinstance") == null) ? "-" : arr[hm.get("fpinstance")];
    methodCount = (hm.get("method_count") == null) ? "-" : arr[hm.get("method_count")];
    tierId = (hm.get("TierId") == null) ? "-" : arr[hm.get("TierId")];
    tierName = (hm.get("TierName") == null) ? "-" : arr[hm.get("TierName")];
    serverId = (hm.get("Serverid") == null) ? "-" : arr[hm.get("Serverid")];
    serverName = (hm.get("ServerName") == null) ? "-" : arr[hm.get("ServerName")];
    appId = (hm.get("Appid") == null) ? "-" : arr[hm.get("Appid")];
    appName = (hm.get("AppName") == null) ? "-" : arr[hm.get("AppName")];  
    urlIndex = (hm.get("URLIndex") == null) ? "-" : arr[hm.get("URLIndex")]; 
    startTime = (hm.get("StartTime") == null) ? "-" : arr[hm.get("StartTime")]; 
    endTime = (hm.get("EndTime") == null) ? "-" : arr[hm.get("EndTime")]; 
    
    // Only "NA" and the "-" placeholder are left as text; any other value must parse as a long, or
    // a NumberFormatException escapes the constructor. The raw value is divided by 1000 with
    // integer truncation, cavEpochDiff is added, and the sum is multiplied back by 1000. For
    // "5000123" and a diff of 100 that gives 5000 + 100 = 5100, then 5100000, which is formatted
    // in the JVM default time zone.
    if(!startTime.equals("NA") && !startTime.equals("-"))
      startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(((Long.parseLong(startTime) / 1000)  + cavEpochDiff) * 1000, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    
    if(!endTime.equals("NA") && !endTime.equals("-"))
      endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(((Long.parseLong(endTime) / 1000)  + cavEpochDiff) * 1000, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());     
  }

  public void setFlowpathInstance(String flowpathInstance) {
    this.flowpathInstance = flowpathInstance;
  }

  public String getFlowpathInstance() {
    return flowpathInstance;
  }

  public void setMethodCount(String methodCount) {
    this.methodCount = methodCount;
  }

  public String getMethodCount() {
    return methodCount;
  }

  public void setTierId(String tierId) {
    this.tierId = tierId;
  }

  public String getTierId() {
    return tierId;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public String getServerId() {
    return serverId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public String getAppId() {
    return appId;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public String getTierName() {
    return tierName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getAppName() {
    return appName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getServerName() {
    return serverName;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getEndTime() {
    return endTime;
  }
}
