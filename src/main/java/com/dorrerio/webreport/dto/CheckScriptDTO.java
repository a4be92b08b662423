/*
 * Gathers the settings and results of a run check into one mutable bean: three comparison run
 * numbers with matching MSR strings, threshold and count values, server and release details, trend
 * details and phase flags. Every field has a non-null default, so a freshly built instance can be
 * read without null checks. Each setter simply replaces its value, with no validation and no
 * cross-field checks.
 */
package com.dorrerio.webreport.dto;

public class CheckScriptDTO
{
  /**
   * The three run numbers start at -1 and stay there until set; each pairs with the MSR string of
   * the same prefix below, which is set separately, so setting one does not update the other.
   */
  private int baseLineTestRunNum = -1;
  private int initialTestRunNum = -1;
  private int previousTestRunNum = -1;
  
  /**
   * The MSR strings start empty rather than null.
   */
  private String baselineMSR = "";// Baseline MSR
  private String initialMSR = ""; // Initial MSR
  private String previousMSR = ""; // Previous MSR
  
  
  /**
   * Both thresholds are free text defaulting to empty; nothing here checks that normal and
   * critical are in any order or that they parse as numbers.
   */
  private String normalThreshold = "";
  private String criticalThreshold = "";
  /**
   * failPercentage defaults to 10.0 while the int counters below start at 0.
   */
  private float failPercentage = 10.0f;
  private int slValue = 0;
  private int failValue = 0;
  private int rangeThreshold = 0;
  /**
   * These counts are stored as strings defaulting to "0", so arithmetic on them needs parsing by
   * the caller, and a value such as "abc" is stored as given.
   */
  private String successCol = "0";
  private String unexecutedTrans = "0";
  private String transactionCount = "0";
  private String serverPath ="";
  private String serverName ="";
  private String strReleaseVersion ="";
  
  /**
   * The trend fields default to the text "NA" instead of empty, so an unset trend value reads as
   * NA rather than blank.
   */
  private String trendTR = "NA";
  private String trendDateTime = "NA"; 
  private String trendEnvName = "NA";
  /**
   * Stored as a string defaulting to "0" rather than as a boolean; durationPhaseTime starts empty
   * and is set separately.
   */
  public String isDurationPhase = "0";
  private String durationPhaseTime = "";
  /**
   * Defaults to the text "2"; whatever is set is passed through as given.
   */
  private String htmlReportData = "2";

  public String getDurationPhaseTime() {
	return durationPhaseTime;
}
public void setDurationPhaseTime(String durationPhaseTime) {
	this.durationPhaseTime = durationPhaseTime;
}
public int getBaseLineTestRunNum()
  {
    return baseLineTestRunNum;
  }
  public void setBaseLineTestRunNum(int baseLineTestRunNum)
  {
    this.baseLineTestRunNum = baseLineTestRunNum;
  }
  public int getInitialTestRunNum()
  {
    return initialTestRunNum;
  }
  public void setInitialTestRunNum(int initialTestRunNum)
  {
    this.initialTestRunNum = initialTestRunNum;
  }
  public int getPreviousTestRunNum()
  {
    return previousTestRunNum;
  }
  
  public void setPreviousTestRunNum(int previousTestRunNum)
  {
    this.previousTestRunNum = previousTestRunNum;
  }
   
  public String getBaselineMSR() {
	return baselineMSR;
}
public void setBaselineMSR(String baselineMSR) {
	this.baselineMSR = baselineMSR;
}
public String getInitialMSR() {
	return initialMSR;
}
public void setInitialMSR(String initialMSR) {
	this.initialMSR = initialMSR;
}
public String getPreviousMSR() {
	return previousMSR;
}
public void setPreviousMSR(String previousMSR) {
	this.previousMSR = previousMSR;
}
public String getNormalThreshold()
  {
    return normalThreshold;
  }
  public void setNormalThreshold(String normalThreshold)
  {
    this.normalThreshold = normalThreshold;
  }
  public String getCriticalThreshold()
  {
    return criticalThreshold;
  }
  public void setCriticalThreshold(String criticalThreshold)
  {
    this.criticalThreshold = criticalThreshold;
  }
  public float getFailPercentage()
  {
    return failPercentage;
  }
  public void setFailPercentage(float failPercentage)
  {
    this.failPercentage = failPercentage;
  }
  public int getSlValue()
  {
    return slValue;
  }
  public void setSlValue(int slValue)
  {
    this.slValue = slValue;
  }
  public int getFailValue()
  {
    return failValue;
  }
  public void setFailValue(int failValue)
  {
    this.failValue = failValue;
  }
  public int getRangeThreshold()
  {
    return rangeThreshold;
  }
  public void setRangeThreshold(int rangeThreshold)
  {
    this.rangeThreshold = rangeThreshold;
  }
  public String getSuccessCol()
  {
    return successCol;
  }
  public void setSuccessCol(String successCol)
  {
    this.successCol = successCol;
  }
  public String getUnexecutedTrans()
  {
    return unexecutedTrans;
  }
  public void setUnexecutedTrans(String unexecutedTrans)
  {
    this.unexecutedTrans = unexecutedTrans;
  }
  
  public String getTransactionCount() 
  {
    return transactionCount;
  }
  public void setTransactionCount(String transactionCount)
  {
    this.transactionCount = transactionCount;
  }
  public String getServerPath()
  {
    return serverPath;
  }
  public void setServerPath(String serverPath)
  {
    this.serverPath = serverPath;
  }
  public String getServerName()
  {
    return serverName;
  }
  public void setServerName(String serverName)
  {
    this.serverName = serverName;
  }
  public String getStrReleaseVersion()
  {
    return strReleaseVersion;
  }
  public void setStrReleaseVersion(String strReleaseVersion)
  {
    this.strReleaseVersion = strReleaseVersion;
  }
  
  public String getTrendTR()
  {
    return trendTR;
  }
  public void setTrendTR(String trendTR)
  {
    this.trendTR = trendTR;
  }
  public String getTrendDateTime()
  {
    return trendDateTime;
  }
  public void setTrendDateTime(String trendDateTime)
  {
    this.trendDateTime = trendDateTime;
  }
  public String getTrendEnvName()
  {
    return trendEnvName;
  }
  public void setTrendEnvName(String trendEnvName)
  {
    this.trendEnvName = trendEnvName;
  }
  public String  getIsDurationPhase()
  {
    return isDurationPhase;
  }
  	
  public void setIsDurationPhase(String isDurationPhase) {
	this.isDurationPhase = isDurationPhase;
  }
  public String getHtmlReportData()
  {
    return htmlReportData;
  }
  public void setHtmlReportData(String htmlReportData)
  {
    this.htmlReportData = htmlReportData;
  }
}
