/*
 * Holds one row of temporary-space usage data. Per-session figures cover total, internal and user
 * object space, the session's application, host, user and current SQL, and its status and wait.
 * File and tablespace figures cover file count and size, block counts, extension settings and
 * limits. Every field has a plain getter and setter that stores the value as given, and nothing is
 * derived or checked. Sizes use BigDecimal, Double or Long depending on the field, and only
 * sessionID and four text fields have non-null defaults.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import java.math.BigDecimal;

import javax.persistence.Transient;

public class MsSqlTempDBDataDTO
{

  /**
   * Starts at 0 rather than null, so an unset session id reads as 0.
   */
  private Long sessionID = 0l;

  private BigDecimal totalSpace;

  /**
   * Application, host, user and currentSql start as empty strings; the other reference fields
   * start null.
   */
  private String application = "";

  private String host = "";

  private String user = "";

  private String currentSql = "";

  private BigDecimal internalObjectSpace;

  private BigDecimal userObjectSpace;

  private Long timestamp;
  /**
   * The javax.persistence Transient annotation marks this field as left out of persistence
   * mapping; no other field carries that marker.
   */
  @Transient
  private String lpstimestamp;

  private String status;

  private String waitType;

  private Long waitTimeInMs;

  private String serverName;

  private String sqlhandle;

  private String dbName;

  private Double fileCount;

  private Double fileSize;

  private String tableSpaceName;

  private Long tempFileBlock;

  private String autoExtensible;
  
    private Long maxTempFileSize;
  
    private Long maxTempFileBlock;
  
    private Long incrementBy;
  
    private Long userTempFileBlock;
  
  

  public Long getSessionID()
  {
    return sessionID;
  }

  public void setSessionID(Long sessionID)
  {
    this.sessionID = sessionID;
  }

  public BigDecimal getTotalSpace()
  {
    return totalSpace;
  }

  public void setTotalSpace(BigDecimal totalSpace)
  {
    this.totalSpace = totalSpace;
  }

  public String getApplication()
  {
    return application;
  }

  public void setApplication(String application)
  {
    this.application = application;
  }

  public String getHost()
  {
    return host;
  }

  public void setHost(String host)
  {
    this.host = host;
  }

  public String getUser()
  {
    return user;
  }

  public void setUser(String user)
  {
    this.user = user;
  }

  public String getCurrentSql()
  {
    return currentSql;
  }

  public void setCurrentSql(String currentSql)
  {
    this.currentSql = currentSql;
  }

  public BigDecimal getInternalObjectSpace()
  {
    return internalObjectSpace;
  }

  public void setInternalObjectSpace(BigDecimal internalObjectSpace)
  {
    this.internalObjectSpace = internalObjectSpace;
  }

  public BigDecimal getUserObjectSpace()
  {
    return userObjectSpace;
  }

  public void setUserObjectSpace(BigDecimal userObjectSpace)
  {
    this.userObjectSpace = userObjectSpace;
  }

  /**
   * The accessor names use TimeStamp with a capital S, so bean-based tools see a property named
   * timeStamp although the field is timestamp.
   */
  public Long getTimeStamp()
  {
    return timestamp;
  }

  public void setTimeStamp(Long timestamp)
  {
    this.timestamp = timestamp;
  }

  /**
   * Plain accessors; lpstimestamp is not filled from timestamp or from any other field here.
   */
  public String getLpstimestamp()
  {
    return lpstimestamp;
  }

  public void setLpstimestamp(String lpstimestamp)
  {
    this.lpstimestamp = lpstimestamp;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public String getWaitType()
  {
    return waitType;
  }

  public void setWaitType(String waitType)
  {
    this.waitType = waitType;
  }

  public Long getWaitTimeInMs()
  {
    return waitTimeInMs;
  }

  public void setWaitTimeInMs(Long waitTimeInMs)
  {
    this.waitTimeInMs = waitTimeInMs;
  }

  public String getServerName()
  {
    return serverName;
  }

  public void setServerName(String serverName)
  {
    this.serverName = serverName;
  }

  public String getSqlhandle()
  {
    return sqlhandle;
  }

  public void setSqlhandle(String sqlhandle)
  {
    this.sqlhandle = sqlhandle;
  }

  public String getDbName() {
    return dbName;
  }

  public void setDbName(String dbName) {
    this.dbName = dbName;
  }

  /**
   * File count and size are held as Double, unlike the BigDecimal space figures above, so they are
   * subject to binary floating-point rounding.
   */
  public Double getFileCount() {
    return fileCount;
  }

  public void setFileCount(Double fileCount) {
    this.fileCount = fileCount;
  }

  public Double getFileSize() {
    return fileSize;
  }

  public void setFileSize(Double fileSize) {
    this.fileSize = fileSize;
  }

 public String getTableSpaceName() {
	    return tableSpaceName;
	  }

	  public void setTableSpaceName(String tableSpaceName) {
	    this.tableSpaceName = tableSpaceName;
	  }  
	  
	  /**
	   * The block, size and increment values from here on are Long and default to null, so callers
	   * that unbox them must check for null first.
	   */
	  public Long getTempFileBlock() {
	    return tempFileBlock;
	  }

	  public void setTempFileBlock(Long tempFileBlock) {
	    this.tempFileBlock = tempFileBlock;
	  }  
	  
	  public String getAutoExtensible() {
	    return autoExtensible;
	  }

	  public void setAutoExtensible(String autoExtensible) {
	    this.autoExtensible = autoExtensible;
	  }  

	  public Long getMaxTempFileSize() {
	    return maxTempFileSize;
	  }
	  
	  public void setMaxTempFileSize(Long maxTempFileSize) {
	    this.maxTempFileSize = maxTempFileSize;
	  }  

	  public Long getMaxTempFileBlock() {
	    return maxTempFileBlock;
	  }
	  
	  public void setMaxTempFileBlock(Long maxTempFileBlock) {
	    this.maxTempFileBlock = maxTempFileBlock;
	  }  

	  public Long getIncrementBy() {
	    return incrementBy;
	  }
	  
	  public void setIncrementBy(Long incrementBy) {
	    this.incrementBy = incrementBy;
	  }

	  public Long getUserTempFileBlock() {
	    return userTempFileBlock;
	  }
	  
	  public void setUserTempFileBlock(Long userTempFileBlock) {
	    this.userTempFileBlock = userTempFileBlock;
	  }  
  

  

  /**
   * Prints only the session-level fields; lpstimestamp and the file and tablespace fields from
   * dbName onward are left out of the text.
   */
  @Override
  public String toString()
  {
    return "MsSqlTempDBDataDTO [sessionID=" + sessionID + ", totalSpace=" + totalSpace + ", application=" + application + ", host=" + host
        + ", user=" + user + ", currentSql=" + currentSql + ", internalObjectSpace=" + internalObjectSpace + ", userObjectSpace="
        + userObjectSpace + ", timestamp=" + timestamp  
        + ", status=" + status + ", waitType=" + waitType + ", waitTimeInMs=" + waitTimeInMs + ", serverName=" + serverName + ", sqlhandle="
        + sqlhandle + "]";
  }

}
