/*
 * Holds the query parameters for grouped frame data as a mutable bean of eleven String fields.
 * Each field has a plain getter and setter with no validation, so unset fields read back as null.
 */
package com.dorrerio.ddr.dto;

public class GroupFrameDataDTO 
{
  private String testRun;
  private String tierName;
  private String serverName;
  private String appName;
  private String strStartTime;
  private String strEndTime;
  private String searchKeyVal;  
  /**
   * depth and avgDuration are numeric-looking values kept as text. Readers must parse them and
   * handle null or non-numeric input.
   */
  private String depth;
  private String avgDuration;
  /**
   * hsLimit and hsOffset are a paging pair stored as strings. Nothing checks that either one is
   * present or non-negative.
   */
  private String hsLimit;
  private String hsOffset;
  
  public String getTestRun() 
  {
    return testRun;
  }
  public void setTestRun(String testRun) 
  {
    this.testRun = testRun;
  }
  public String getTierName() 
  {
    return tierName;
  }
  public void setTierName(String tierName) 
  {
    this.tierName = tierName;
  }
  public String getServerName() 
  {
    return serverName;
  }
  public void setServerName(String serverName) 
  {
    this.serverName = serverName;
  }
  public String getAppName() 
  {
    return appName;
  }
  public void setAppName(String appName) 
  {
    this.appName = appName;
  }
  public String getStrStartTime() 
  {
    return strStartTime;
  }
  public void setStrStartTime(String strStartTime) 
  {
    this.strStartTime = strStartTime;
  }
  public String getStrEndTime() 
  {
    return strEndTime;
  }
  public void setStrEndTime(String strEndTime) 
  {
    this.strEndTime = strEndTime;
  }
  public String getSearchKeyVal() 
  {
    return searchKeyVal;
  }
  public void setSearchKeyVal(String searchKeyVal) 
  {
    this.searchKeyVal = searchKeyVal;
  }
  public String getDepth() 
  {
    return depth;
  }
  public void setDepth(String depth) 
  {
    this.depth = depth;
  }
  public String getAvgDuration() 
  {
    return avgDuration;
  }
  public void setAvgDuration(String avgDuration) 
  {
    this.avgDuration = avgDuration;
  }
  public String getHsLimit() 
  {
    return hsLimit;
  }
  public void setHsLimit(String hsLimit) 
  {
    this.hsLimit = hsLimit;
  }
  public String getHsOffset()  
  {
    return hsOffset;
  }
  /**
   * Stores the value as given, so null clears it.
   */
  public void setHsOffset(String hsOffset) {
    this.hsOffset = hsOffset;
  }
  
  
}
