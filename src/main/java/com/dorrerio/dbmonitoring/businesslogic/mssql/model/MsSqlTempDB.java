/*
 * Maps one row of tempdb usage statistics to a Hibernate entity, with a numeric column per size,
 * wait or file measure and a text column per name or status. The row's identity lives in two
 * places: an embedded key object, and the separate serialNo and timestamp columns that getId and
 * setId read and write. Most whole-number columns are stored as Number and read back as Long, with
 * null passed through unchanged, while the space columns stay BigDecimal. getServerName replaces
 * the "NaN" marker on the way out.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * A row of dbmonitoring_tempdbstats. Hibernate caches instances read-only, so rows loaded through
 * this entity are not meant to be changed and saved back through it.
 */
@Entity
@Table(name = "dbmonitoring_tempdbstats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSqlTempDB implements Serializable
{

  /**
   * This embedded key is kept apart from the serialNo and timestamp columns. setId and getId work
   * on those two columns, and setPrimaryReportKey never touches them.
   */
  @EmbeddedId
  private MsSqlPrimaryKey primaryTempDBKey;

  /**
   * Neither constructor sets globalid, so it stays null until a setter or Hibernate fills it; its
   * getter returns the raw Number rather than a Long.
   */
  @Column(name = "globalid")
  private Number globalid;

  @Column(name = "ServerName")
  private String serverName;

  /**
   * Stored as any Number so a loader can hand in whatever numeric type it has; getSessionID
   * narrows it to Long.
   */
  @Column(name = "SessionID")
  private Number sessionID;

  @Column(name = "SQLQuery")
  private String sqlquery;

  /**
   * The three space columns keep BigDecimal end to end; getters and setters pass the same object
   * through without conversion.
   */
  @Column(name = "UserObjectSpace")
  private BigDecimal userObjectSpace;

  @Column(name = "InternalObjectSpace")
  private BigDecimal internalObjectSpace;

  @Column(name = "TotalSpaceMB")
  private BigDecimal totalSpaceMB;

  /**
   * Unlike most numeric fields here, this one is returned as the stored Number, not converted to
   * Long.
   */
  @Column(name = "NormMSSQLID")
  private Number normmssqlid;

  @Column(name = "Hostname")
  private String hostname;

  @Column(name = "ProgramName")
  private String programName;

  public MsSqlTempDB()
  {
  }

  /**
   * Copies only the serial number and timestamp out of pk and leaves primaryTempDBKey unchanged.
   * pk must be non-null.
   */
  public void setId(MsSqlPrimaryKey pk)
  {
    // After this call getId rebuilds a key from these two fields, but getPrimaryReportKey still
    // returns the old embedded key, so the two can disagree.
    this.serialNo = pk.getSerialNo();
    this.timestamp = pk.getTimestamp();
  }

  /**
   * Builds a new key on every call. Both serialNo and timestamp are converted with longValue(),
   * and a null field throws NullPointerException.
   */
  public MsSqlPrimaryKey getId()
  {
    // longValue drops any fraction, so a timestamp held as a BigDecimal 1700.9 becomes 1700 in the
    // key; an Integer serialNo from the int constructor is simply widened.
    return new MsSqlPrimaryKey(this.serialNo.longValue(), this.timestamp.longValue());
  }

  /**
   * loginName and waitType default to "" under the no-argument constructor. The full constructor
   * overwrites both with whatever is passed, null included.
   */
  @Column(name = "loginName")
  private String loginName = "";

  /**
   * Unlike loginName and waitType, status has no default and is null under the no-argument
   * constructor.
   */
  @Column(name = "Status")
  private String status;  
  
  @Column(name = "WaitType")
  private String waitType = "";
  
  @Column(name = "WaitTimeMs")
  private Number waitTimeMs;  

  /**
   * No constructor sets any tablespace or temp-file field; they are filled only through their
   * setters or by Hibernate.
   */
  @Column(name = "tablespacename")
  private String tableSpaceName;  

  @Column(name = "tempfileblock")
  private Number tempFileBlock;  

  /**
   * Kept as text, so any yes/no meaning is left to the caller.
   */
  @Column(name="autoextensible")
  private String autoExtensible;
  
  @Column(name = "maxtempfilesize")
  private Number maxTempFileSize;  

  @Column(name = "maxtempfileblock")
  private Number maxTempFileBlock;  

  @Column(name = "incrementby")
  private Number incrementBy;  

  @Column(name = "usertempfileblock")
  private Number userTempFileBlock;  

  /**
   * Changing this through setTimestamp or setId changes the key that getId builds next.
   */
  @Column(name = "Timestamp")
  private Number timestamp;

  /**
   * This field is public as well as having accessors, so it can change without passing through
   * setSerialNo or setId.
   */
  @Column(name = "serialno")
  public Number serialNo;

  public MsSqlPrimaryKey getPrimaryReportKey()
  {
    // Returns the stored reference itself, the same object passed to setPrimaryReportKey or the
    // full constructor.
    return primaryTempDBKey;
  }

  public void setPrimaryReportKey(MsSqlPrimaryKey primaryTempDBKey)
  {
    this.primaryTempDBKey = primaryTempDBKey;
  }

  public Long getSessionID()
  {
    // The null check comes before longValue so a missing value yields null instead of
    // NullPointerException; a stored Double 42.7 is returned as 42. The other Long getters follow
    // the same pattern.
    return sessionID == null ? null : sessionID.longValue();
  }

  public void setSessionID(Number sessionID)
  {
    this.sessionID = sessionID;
  }

  public BigDecimal getInternalObjectSpace()
  {
    return internalObjectSpace;
  }

  public void setInternalObjectSpace(BigDecimal internalObjectSpace)
  {
    this.internalObjectSpace = internalObjectSpace;
  }

  public BigDecimal getTotalSpaceMB()
  {
    return totalSpaceMB;
  }

  public void setTotalSpaceMB(BigDecimal totalSpaceMB)
  {
    this.totalSpaceMB = totalSpaceMB;
  }

  public BigDecimal getUserObjectSpace()
  {
    return userObjectSpace;
  }

  public void setUserObjectSpace(BigDecimal userObjectSpace)
  {
    this.userObjectSpace = userObjectSpace;
  }

  public Number getNormmssqlid()
  {
    return normmssqlid;
  }

  public void setNormmssqlid(Number normmssqlid)
  {
    this.normmssqlid = normmssqlid;
  }

  public String getHostname()
  {
    return hostname;
  }

  public void setHostname(String hostname)
  {
    this.hostname = hostname;
  }

  public String getProgramName()
  {
    return programName;
  }

  public void setProgramName(String programName)
  {
    this.programName = programName;
  }

  public String getLoginName() {
    return loginName;
  }

  public void setLoginName(String loginName) {
    this.loginName = loginName;
  }
  
  public String getStatus() {
    return status;
  }
  
  public void setStatus(String status) {
    this.status = status;
  }
  
  public String getWaitType() {
    return waitType;
  }
  
  public void setWaitType(String waitType) {
    this.waitType = waitType;
  }
  
  public Long getWaitTimeMs() {
    return waitTimeMs == null ? null : waitTimeMs.longValue();
  }
  
  public void setWaitTimeMs(Number waitTimeMs) {
    this.waitTimeMs = waitTimeMs;
  }  

  public String getTableSpaceName() {
    return tableSpaceName;
  }
  
  public void setTableSpaceName(String tableSpaceName) {
    this.tableSpaceName = tableSpaceName;
  }  
  
  public Long getTempFileBlock() {
    return tempFileBlock == null ? null : tempFileBlock.longValue();
  }

  public void setTempFileBlock(Number tempFileBlock) {
    this.tempFileBlock = tempFileBlock;
  }  
  
  public String getAutoExtensible() {
    return autoExtensible;
  }

  public void setAutoExtensible(String autoExtensible) {
    this.autoExtensible = autoExtensible;
  }  

  public Long getMaxTempFileSize() {
    return maxTempFileSize == null ? null : maxTempFileSize.longValue();
  }
  
  public void setMaxTempFileSize(Number maxTempFileSize) {
    this.maxTempFileSize = maxTempFileSize;
  }  

  public Long getMaxTempFileBlock() {
    return maxTempFileBlock == null ? null : maxTempFileBlock.longValue();
  }
  
  public void setMaxTempFileBlock(Number maxTempFileBlock) {
    this.maxTempFileBlock = maxTempFileBlock;
  }  

  public Long getIncrementBy() {
    return incrementBy == null ? null : incrementBy.longValue();
  }
  
  public void setIncrementBy(Number incrementBy) {
    this.incrementBy = incrementBy;
  }

  public Long getUserTempFileBlock() {
    return userTempFileBlock == null ? null : userTempFileBlock.longValue();
  }
  
  public void setUserTempFileBlock(Number userTempFileBlock) {
    this.userTempFileBlock = userTempFileBlock;
  }  

  /**
   * The equals call is made on the literal, so a null serverName does not throw.
   */
  public String getServerName()
  {
    // "NaN" marks a missing server name
    if ("NaN".equals(serverName))
      return "-";
    // Null and every value other than "NaN" come back unchanged, for example "SRV01" stays "SRV01"
    // while "NaN" becomes "-".
    return serverName;
  }

  public void setServerName(String serverName)
  {
    // Stored as given, so "NaN" stays in the field and in the column; only the getter translates
    // it.
    this.serverName = serverName;
  }

  public Long getTimestamp()
  {
    // Truncates like the other Long getters, while getId calls longValue without this null guard.
    return timestamp == null ? null : timestamp.longValue();
  }

  public void setTimestamp(Number timestamp)
  {
    this.timestamp = timestamp;
  }

  /**
   * Returns the raw Number, not a Long, even though getId treats it as a long.
   */
  public Number getSerialNo()
  {
    return serialNo;
  }

  public void setSerialNo(Number serialNo)
  {
    // Also changes what getId returns next, since getId reads this field directly.
    this.serialNo = serialNo;
  }

  public Number getGlobalid()
  {
    return globalid;
  }

  public void setGlobalid(Number globalid)
  {
    this.globalid = globalid;
  }

  public String getSqlquery()
  {
    return sqlquery;
  }

  public void setSqlquery(String sqlquery)
  {
    this.sqlquery = sqlquery;
  }

  /**
   * The int argument is boxed to an Integer when stored in serialNo.
   */
  public MsSqlTempDB(int serialNo, Number timestamp)
  {

    // Only serialNo and timestamp are set; the embedded key stays null, so getPrimaryReportKey
    // returns null until a key is set.
    this.serialNo = serialNo;
    this.timestamp = timestamp;
  }
  /**
   * Leaves globalid, sqlquery and every tablespace and temp-file field null.
   */
  public MsSqlTempDB(Number serialNo, Number timestamp, 
                     Number normmssqlid, String hostname, 
                     BigDecimal internalObjectSpace, String waitType, 
                     MsSqlPrimaryKey primaryTempDBKey, String programName, 
                     String serverName, Number sessionID, 
                     String status, BigDecimal totalSpaceMB, 
                     BigDecimal userObjectSpace, Number waitTimeMs, String loginName)
  {

    // Each argument is assigned straight to its field with no null checks, so a null loginName or
    // waitType here replaces the empty-string default.
    this.serialNo = serialNo;
    this.timestamp = timestamp;
    this.normmssqlid = normmssqlid;
    this.hostname = hostname;
    this.internalObjectSpace = internalObjectSpace;
    this.waitType = waitType;
    // Nothing checks that this key carries the same serial number and timestamp as the two
    // separate fields.
    this.primaryTempDBKey=primaryTempDBKey;
    this.programName=programName;
    this.serverName=serverName;
    this.sessionID=sessionID;
    this.status=status;
    this.totalSpaceMB=totalSpaceMB;
    this.userObjectSpace=userObjectSpace;
    this.waitTimeMs=waitTimeMs;
    this.loginName=loginName;
  }

  /**
   * Omits globalid, sqlquery, waitType and the tablespace and temp-file fields.
   */
  @Override
  public String toString()
  {
    // Reads the fields directly rather than through the getters, so a serverName of "NaN" prints
    // as "NaN", not "-", numbers print in their stored type, for example 12.50 for a BigDecimal,
    // and null fields print as "null".
    return "MsSqlTempDB [primaryReportKey=" + primaryTempDBKey + ", sessionID=" + sessionID + ", userObjectSpace=" + userObjectSpace
        + ", internalObjectSpace=" + internalObjectSpace + ", totalSpaceMB=" + totalSpaceMB + ", normmssqlid="
        + normmssqlid + ", hostname=" + hostname + ", programName=" + programName
        
        + ", loginName=" + loginName + ", status=" + status + ", waitTimeMs=" + waitTimeMs + ", serverName=" + serverName
          + ", timestamp=" + timestamp   + ", serialNo=" + serialNo + "]";
  }

}
