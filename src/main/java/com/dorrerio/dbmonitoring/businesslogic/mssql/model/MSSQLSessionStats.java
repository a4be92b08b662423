/*
 * Represents one captured database session row as a JPA entity mapped to the
 * dbmonitoring_sessionstats table in the public schema. It uses Hibernate's READ_ONLY cache
 * strategy, which is meant for rows that are never updated once stored. Rows are keyed by the
 * embedded MsSqlPrimaryKey, while serialNo and timestamp are also kept as ordinary columns that
 * the two-argument constructor or setId fill. Most members are plain accessors, but setSqlquery
 * and setLastWaitResource URL-decode their input through DBMonUtility, falling back to the raw
 * text and logging, and setDuration turns a seconds string into a formatted time string. Fields
 * marked transient live only on the in-memory object and are never written to the table.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.util.DBMonUtility;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

import pac1.Bean.ExecutionDateTime;

/**
 * This is the MSSQL Session Stats Data class
 */
@Entity
@Table(name="dbmonitoring_sessionstats",schema="public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MSSQLSessionStats implements Serializable {
    private static final long serialVersionUID = 1L;
   /**
    * Separator handed to the time formatter in setDuration, which is the only place this constant
    * is used.
    */
   private static final String seperator=":";
	/**
	 * Shared by all instances; it receives the exceptions that setSqlquery and setLastWaitResource
	 * catch instead of rethrowing.
	 */
	private static Logger logger = LogManager.getLogger(MSSQLSessionStats.class);
	
	  /**
	   * Composite key of the row. Either constructor leaves it null, and it stays null until
	   * setPrimaryKey runs or the persistence provider loads the row; setId does not assign it.
	   */
	  @EmbeddedId
    private MsSqlPrimaryKey primaryKey;
  
	
	/**
	 * The Java field is user but the column is SQLUser, so JPQL refers to it as user while native
	 * SQL must use SQLUser.
	 */
	@Column(name="SQLUser")
	private String user = "";
	
	@Column(name="startoffset")
	private Number startoffset = 0;
	


	public Number getStartoffset() {
		return startoffset;
	}


	public void setStartoffset(Number startoffset) {
		this.startoffset = startoffset;
	}


	/**
	 * Number fields default to either Integer 0 or Long 0L, so the runtime class of an unset value
	 * depends on the field: sessionID starts as Integer, logicalReads as Long. Read them through
	 * intValue or longValue rather than casting to one boxed type.
	 */
	@Column(name="SessionID")
	private Number sessionID = 0;
	
	@Column(name="Status")
	private String status = "";
	
   @Column(name="BlockedBy")
	private Number blockedBy = 0;
	
    @Column(name="Command")
	private String command = "";
	
    @Column(name="databasename")
    private String databasename = "";
    @Column(name="Memory")
	private Number memory = 0;	
    
	@Column(name="LogicalReads")
	private Number logicalReads = 0L;
	
	@Column(name="Reads")
	private Number reads = 0L;
	
	@Column(name="Writes")
	private Number writes = 0L;
	
	@Column(name="TotalCPU")
	private Number totalCPU = 0;
	
	@Column(name="TotalIO")
	private Number totalIO = 0L;
	
	@Column(name="TotalLogicalReads")
	private Number totalLogicalReads = 0L;

	@Column(name="TotalReads")
	private Number totalReads = 0L;
	
	@Column(name="TotalWrites")
	private Number totalWrites = 0L;
	
	@Column(name="CurrentWaitTime")
	private Number currentWaitTime = 0;

	@Column(name="LastWaitType")
	private String lastWaitType = "";
	
	@Column(name="LastWaitResource")
	private String lastWaitResource = "";
	
	/**
	 * Unlike most String fields, this one has no default. It stays null until setLastBatchTime is
	 * called and is then saved as a null column and printed as null.
	 */
	@Column(name="LastBatchTime")
	private String lastBatchTime;
    
	@Column(name="OpenTransCount")
	private Number openTransCount = 0;	

	@Column(name="ProgramName")
	private String programName = "";

	@Column(name="HostName")
	private String hostName = "";
	
	@Column(name="HostProcess")
	private Number hostProcess = 0;
	
	@Column(name="NetAddress")
	private String netAddress = "";
	
	@Column(name="NetLibarary")
	private String netLibarary = "";
	
	@Column(name="LoginTime")
	private String loginTime = "";
	
	@Column(name="RequestID")
	private Number requestID = 0;
	
	@Column(name="PlanHandle")
	private String planHandle = "";
	
	
	@Column(name="TotalElaspsedTime")
	private Number totalElaspsedTime = 0;
	
	@Column(name="WinDomain")
	private String winDomain = "";
	
	@Column(name="WinUser")
	private String winUser = "";
	
	/**
	 * The field sqlHandle maps to the column SQLHandler, so the Java name and the column name
	 * differ.
	 */
	@Column(name="SQLHandler")
	private String sqlHandle = "";
	

	@Column(name="ServerName")
	private String serverName = "";
	
	
	@Column(name="SerialNo")
	private Number serialNo = 0;

	/**
	 * Held as any Number but read back as Long by getTimestamp. The two-argument constructor and
	 * setId set it together with serialNo.
	 */
	@Column(name="Timestamp")
	private Number timestamp = 0;
	
	/**
	 * Transient, so it is never stored or loaded. It has no default, stays null until
	 * setLpstimestamp is called, and toString leaves it out.
	 */
	@Transient
	private String lpstimestamp;	
	@Column(name="SQLQuery")
	private String sqlquery = "";
	
    @Column(name="applicationName")
    private String applicationName = "";
    
    /**
     * Several fields from here on have no default and stay null until set: clientPort, waiting,
     * and every field from totalExecutionTime to numYields, including the String
     * shardsParticipants.
     */
    @Column(name="clientPort")
    private Number clientPort ;
    
    @Column(name="xactStart")
    private String xactStart = "";
    
    @Column(name="queryStartTime")
    private String queryStartTime = "";
    
    @Column(name="stateChangeTime")
    private String stateChangeTime = "";
    
    /**
     * Boxed Boolean with no default, so unboxing getWaiting() into a boolean throws
     * NullPointerException while it is unset.
     */
    @Column(name="waiting")
    private Boolean waiting ;
    
    @Column(name="duration")
    private String duration = "";
    
    
    @Column(name="operationType")
    private String operationType = "";
    
    
    @Column(name="totalExecutionTime")
    private Number totalExecutionTime ;
    
    @Column(name="transactionExecutionTime")
    private Number transactionExecutionTime ;
    
    @Column(name="transactionActiveTime")
    private Number transactionActiveTime ;
    
    @Column(name="transactionInActiveTime")
    private Number transactionInActiveTime ;
    
    @Column(name="shardsParticipating")
    private Number shardsParticipating ;
    
    @Column(name="shardsParticipants")
    private String shardsParticipants ;
    
    @Column(name="cursorDocumentsReturned")
    private Number cursorDocumentsReturned ;
    
    @Column(name="cursorBatchReturned")
    private Number cursorBatchReturned ;
    
    @Column(name="prepareReadConflicts")
    private Number prepareReadConflicts ;
    
    @Column(name="writeConflicts")
    private Number writeConflicts ;
    
    @Column(name="numYields")
    private Number numYields ;
    
    @Column(name="flowControl")
    private String flowControl = "";
	
	/**
	 * This field and the three below it are transient, so they carry values on the in-memory
	 * object only and are lost after a save and reload. toString still prints all four.
	 */
	@Transient
	private Number normmssqlid = 0;
	
	@Transient
	private String decode = "";	
	
	
	 @Transient
	 private String batch = "";
	 
	@Transient
	 private String login = "";

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getDecode() {
		return decode;
	}

	public void setDecode(String decode) {
		this.decode = decode;
	}

	/**
	 * Returns the already decoded text, so passing it back into setSqlquery runs it through
	 * DBMonUtility.urlDecoder a second time.
	 */
	public String getSqlquery()
  {
    return sqlquery;
  }
  public void setSqlquery(String sqlquery)
  {
    // Stores the URL-decoded query, keeping the raw value if decoding fails
    try {
			this.sqlquery=DBMonUtility.urlDecoder(sqlquery);
		} catch (Exception e) {
			this.sqlquery = sqlquery;
			// The exception is not rethrown, so the caller cannot tell a decoded value from a raw
			// one except through this error log.
			logger.error("Exception:-",e);
		}
  }
	

	/**
	 * Fills only serialNo and timestamp; primaryKey stays null and every other field keeps its
	 * declared default. A null timestamp passed here makes getTimestamp throw later.
	 */
	public MSSQLSessionStats(Number serialNo,Number timestamp) {
		super();
		this.serialNo = serialNo;
		this.timestamp=timestamp;
	}
	/**
	 * JPA requires a no-argument constructor so it can create entities when loading rows. This one
	 * leaves every field at its declared default.
	 */
	public MSSQLSessionStats() {
		super();
	}

	

	public Number getSessionID() {
		return sessionID;
	}

	public void setSessionID(Number sessionID) {
		this.sessionID = sessionID;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Number getBlockedBy() {
		return blockedBy;
	}

	public void setBlockedBy(Number blockedBy) {
		this.blockedBy = blockedBy;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getDatabasename() {
		return databasename;
	}

	public void setDatabasename(String dbName) {
		this.databasename = dbName;
	}

	public Number getMemory() {
		return memory;
	}

	public void setMemory(Number memory) {
		this.memory = memory;
	}

	public Number getLogicalReads() {
		return logicalReads;
	}

	public void setLogicalReads(Number logicalReads) {
		this.logicalReads = logicalReads;
	}

	public Number getReads() {
		return reads;
	}

	public void setReads(Number reads) {
		this.reads = reads;
	}

	public Number getWrites() {
		return writes;
	}

	public void setWrites(Number writes) {
		this.writes = writes;
	}

	public Number getTotalCPU() {
		return totalCPU;
	}

	public void setTotalCPU(Number totalCPU) {
		this.totalCPU = totalCPU;
	}

	public Number getTotalIO() {
		return totalIO;
	}

	public void setTotalIO(Number totalIO) {
		this.totalIO = totalIO;
	}

	public Number getTotalLogicalReads() {
		return totalLogicalReads;
	}

	public void setTotalLogicalReads(Number totalLogicalReads) {
		this.totalLogicalReads = totalLogicalReads;
	}

	public Number getTotalReads() {
		return totalReads;
	}

	public void setTotalReads(Number totalReads) {
		this.totalReads = totalReads;
	}

	public Number getTotalWrites() {
		return totalWrites;
	}

	public void setTotalWrites(Number totalWrites) {
		this.totalWrites = totalWrites;
	}

	public Number getCurrentWaitTime() {
		return currentWaitTime;
	}

	public void setCurrentWaitTime(Number currentWaitTime) {
		this.currentWaitTime = currentWaitTime;
	}

	public String getLastWaitType() {
		return lastWaitType;
	}

	public void setLastWaitType(String lastWaitType) {
		this.lastWaitType = lastWaitType;
	}

	public String getLastWaitResource() {
		return lastWaitResource;
	}

	/**
	 * Same pattern as setSqlquery: the value is URL-decoded through DBMonUtility. On any exception
	 * the raw input is stored and the error is logged instead of thrown.
	 */
	public void setLastWaitResource(String lastWaitResource) {
		try {
			this.lastWaitResource = DBMonUtility
					.urlDecoder(lastWaitResource);
		} catch (Exception e) {
			this.lastWaitResource = lastWaitResource;
			logger.error("Exception:-", e);
		}
	}

	public String getLastBatchTime() {
		return lastBatchTime;
	}

	public void setLastBatchTime(String lastBatchTime) {
		this.lastBatchTime = lastBatchTime;
	}

	public Number getOpenTransCount() {
		return openTransCount;
	}

	public void setOpenTransCount(Number openTransCount) {
		this.openTransCount = openTransCount;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public Number getHostProcess() {
		return hostProcess;
	}

	public void setHostProcess(Number hostProcess) {
		this.hostProcess = hostProcess;
	}

	public String getNetAddress() {
		return netAddress;
	}

	public void setNetAddress(String netAddress) {
		this.netAddress = netAddress;
	}

	public String getNetLibarary() {
		return netLibarary;
	}

	public void setNetLibarary(String netLibarary) {
		this.netLibarary = netLibarary;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public Number getRequestID() {
		return requestID;
	}

	public void setRequestID(Number requestID) {
		this.requestID = requestID;
	}

	public String getPlanHandle() {
		return planHandle;
	}

	public void setPlanHandle(String planHandle) {
		this.planHandle = planHandle;
	}

	
	
	

	public Number getTotalElaspsedTime() {
		return totalElaspsedTime;
	}

	public void setTotalElaspsedTime(Number totalElaspsedTime) {
		this.totalElaspsedTime = totalElaspsedTime;
	}

	public String getWinDomain() {
		return winDomain;
	}
	public void setWinDomain(String winDomain) {
		this.winDomain = winDomain;
	}
	public String getWinUser() {
		return winUser;
	}
	public void setWinUser(String winUser) {
		this.winUser = winUser;
	}
	public String getSqlHandle() {
		return sqlHandle;
	}
	public void setSqlHandle(String sqlHandle) {
		this.sqlHandle = sqlHandle;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	/**
	 * Returns the Number exactly as stored, unlike getTimestamp, which converts its value.
	 */
	public Number getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(Number serialNo) {
		this.serialNo = serialNo;
	}

	/**
	 * Converts the stored Number to Long through longValue, which drops any fraction (a Double
	 * 1699.9 comes back as 1699). A null timestamp makes this throw NullPointerException.
	 */
	public Long getTimestamp() {
		return timestamp.longValue();
	}

	/**
	 * Stores any Number subtype as given; the conversion to Long happens only on read in
	 * getTimestamp.
	 */
	public void setTimestamp(Number timestamp) {
		this.timestamp = timestamp;
	}

	public String getLpstimestamp() {
		return lpstimestamp;
	}

	public void setLpstimestamp(String lpstimestamp) {
		this.lpstimestamp = lpstimestamp;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}


    /**
     * Copies serialNo and timestamp out of the key into the plain columns but does not assign
     * primaryKey itself. pk must be non-null, or the first call throws NullPointerException.
     */
    public void setId(MsSqlPrimaryKey pk) {
        this.serialNo = pk.getSerialNo();
        this.timestamp = pk.getTimestamp();
    }

	/**
	 * Null unless setPrimaryKey was called or the row came from the database.
	 */
	public MsSqlPrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(MsSqlPrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	public Number getNormmssqlid() {
		return normmssqlid;
	}

	public void setNormmssqlid(Number normmssqlid) {
		this.normmssqlid = normmssqlid;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public Number getClientPort() {
		return clientPort;
	}

	public void setClientPort(Number clientPort) {
		this.clientPort = clientPort;
	}

	public String getXactStart() {
		return xactStart;
	}

	public void setXactStart(String xactStart) {
		this.xactStart = xactStart;
	}

	public String getQueryStartTime() {
		return queryStartTime;
	}

	public void setQueryStartTime(String queryStartTime) {
		this.queryStartTime = queryStartTime;
	}

	public String getStateChangeTime() {
		return stateChangeTime;
	}

	public void setStateChangeTime(String stateChangeTime) {
		this.stateChangeTime = stateChangeTime;
	}

	public Boolean getWaiting() {
		return waiting;
	}

	public void setWaiting(Boolean waiting) {
		this.waiting = waiting;
	}

	public String getDuration() {
		return duration;
	}

	/**
	 * Stores the formatted result, not the input. DBMonUtility.parseDoubleVal reads the string and
	 * longValue drops the fraction, so "2.7" becomes 2 and then 2,000,000 microseconds.
	 * ExecutionDateTime then formats that with the ':' separator, and getDuration returns the
	 * formatted text.
	 */
	public void setDuration(String duration) {
		// Duration arrives in seconds; converted to microseconds for formatting
		String formattedSecond = ExecutionDateTime.convertTimeToFormattedStringFromMicro(
				Double.valueOf(DBMonUtility.parseDoubleVal(duration)).longValue() * 1000000L,
				seperator, false);
		this.duration = formattedSecond;
	}
	public String getOperationType() {
		return operationType;
	}
	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public Number getTotalExecutionTime() {
		return totalExecutionTime;
	}

	public void setTotalExecutionTime(Number totalExecutionTime) {
		this.totalExecutionTime = totalExecutionTime;
	}

	public Number getTransactionExecutionTime() {
		return transactionExecutionTime;
	}

	public void setTransactionExecutionTime(Number transactionExecutionTime) {
		this.transactionExecutionTime = transactionExecutionTime;
	}

	public Number getTransactionActiveTime() {
		return transactionActiveTime;
	}

	public void setTransactionActiveTime(Number transactionActiveTime) {
		this.transactionActiveTime = transactionActiveTime;
	}

	public Number getTransactionInActiveTime() {
		return transactionInActiveTime;
	}

	public void setTransactionInActiveTime(Number transactionInActiveTime) {
		this.transactionInActiveTime = transactionInActiveTime;
	}

	public Number getShardsParticipating() {
		return shardsParticipating;
	}

	public void setShardsParticipating(Number shardsParticipating) {
		this.shardsParticipating = shardsParticipating;
	}

	public String getShardsParticipants() {
		return shardsParticipants;
	}

	public void setShardsParticipants(String shardsParticipants) {
		this.shardsParticipants = shardsParticipants;
	}

	public Number getCursorDocumentsReturned() {
		return cursorDocumentsReturned;
	}

	public void setCursorDocumentsReturned(Number cursorDocumentsReturned) {
		this.cursorDocumentsReturned = cursorDocumentsReturned;
	}

	public Number getCursorBatchReturned() {
		return cursorBatchReturned;
	}

	public void setCursorBatchReturned(Number cursorBatchReturned) {
		this.cursorBatchReturned = cursorBatchReturned;
	}

	public Number getPrepareReadConflicts() {
		return prepareReadConflicts;
	}

	public void setPrepareReadConflicts(Number prepareReadConflicts) {
		this.prepareReadConflicts = prepareReadConflicts;
	}

	public Number getWriteConflicts() {
		return writeConflicts;
	}

	public void setWriteConflicts(Number writeConflicts) {
		this.writeConflicts = writeConflicts;
	}

	public Number getNumYields() {
		return numYields;
	}

	public void setNumYields(Number numYields) {
		this.numYields = numYields;
	}

	public String getFlowControl() {
		return flowControl;
	}

	public void setFlowControl(String flowControl) {
		this.flowControl = flowControl;
	}
	
	
	@Override
	public String toString() {
		// Prints every field except primaryKey and lpstimestamp, including the transient
		// normmssqlid, decode, batch and login. Numbers print through their own toString, so
		// Integer 0 and Long 0 both show as 0.
		return "MSSQLSessionStats [user=" + user + ", startoffset=" + startoffset + ", sessionID=" + sessionID
				+ ", status=" + status + ", blockedBy=" + blockedBy + ", command=" + command + ", databasename="
				+ databasename + ", memory=" + memory + ", logicalReads=" + logicalReads + ", reads=" + reads
				+ ", writes=" + writes + ", totalCPU=" + totalCPU + ", totalIO=" + totalIO + ", totalLogicalReads="
				+ totalLogicalReads + ", totalReads=" + totalReads + ", totalWrites=" + totalWrites
				+ ", currentWaitTime=" + currentWaitTime + ", lastWaitType=" + lastWaitType + ", lastWaitResource="
				+ lastWaitResource + ", lastBatchTime=" + lastBatchTime + ", openTransCount=" + openTransCount
				+ ", programName=" + programName + ", hostName=" + hostName + ", hostProcess=" + hostProcess
				+ ", netAddress=" + netAddress + ", netLibarary=" + netLibarary + ", loginTime=" + loginTime
				+ ", requestID=" + requestID + ", planHandle=" + planHandle + ", totalElaspsedTime=" + totalElaspsedTime
				+ ", winDomain=" + winDomain + ", winUser=" + winUser + ", sqlHandle=" + sqlHandle + ", serverName="
				+ serverName + ", serialNo=" + serialNo + ", timestamp=" + timestamp + ", sqlquery=" + sqlquery
				+ ", applicationName=" + applicationName + ", clientPort=" + clientPort + ", xactStart=" + xactStart
				+ ", queryStartTime=" + queryStartTime + ", stateChangeTime=" + stateChangeTime + ", waiting=" + waiting
				+ ", duration=" + duration + ", operationType=" + operationType + ", totalExecutionTime="
				+ totalExecutionTime + ", transactionExecutionTime=" + transactionExecutionTime
				+ ", transactionActiveTime=" + transactionActiveTime + ", transactionInActiveTime="
				+ transactionInActiveTime + ", shardsParticipating=" + shardsParticipating + ", shardsParticipants="
				+ shardsParticipants + ", cursorDocumentsReturned=" + cursorDocumentsReturned + ", cursorBatchReturned="
				+ cursorBatchReturned + ", prepareReadConflicts=" + prepareReadConflicts + ", writeConflicts="
				+ writeConflicts + ", numYields=" + numYields + ", flowControl=" + flowControl + ", normmssqlid="
				+ normmssqlid + ", decode=" + decode + ", batch=" + batch + ", login=" + login + "]";
	}



}
