/*
 * Maps one row of the public dbmonitoring_blockingsessionstats table to an object through JPA,
 * with a read-only Hibernate second-level cache. Persisted columns are held mostly as Number or
 * String, and several getters narrow Number values to Long through longValue while keeping null.
 * The composite key moves through setId and getId, which copy between MsSqlBlockingPrimaryKey and
 * the serialNo and timestamp fields. Transient fields such as waitingTime, lpstimestamp,
 * decodedQuery and children are not stored and are filled in by callers.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.util.DBMonUtility;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * READ_ONLY caching suits rows that are only inserted and read; Hibernate does not allow updates
 * to cached instances under this strategy.
 */
@Entity
@Table(name = "dbmonitoring_blockingsessionstats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLBlockingSessionStats implements Serializable {

	/**
	 * The embedded key field is separate from serialNo and timestamp; setId and getId read and
	 * write those two fields and never touch primaryKey.
	 */
	@EmbeddedId
	private MsSqlBlockingPrimaryKey primaryKey;
	
	/**
	 * serialNo and timestamp carry the key values. getId converts both with longValue, so a value
	 * loaded or set as any Number type works with getId.
	 */
	@Column(name = "serialno")
	private Number serialNo;
	
	/**
	 * Stored as Number so any numeric column type maps here; getSessionID and getBlockingSessionID
	 * hand the value back as Long, or null when unset.
	 */
	@Column(name = "SessionId")
	private Number sessionID;
	
	@Column(name = "BlockingSessionID")
	private Number blockingSessionID;
	
	@Column(name = "WaitTime")
	private Number waitTime;
	
	/**
	 * Not persisted; it holds whatever string a caller sets, kept apart from the persisted
	 * waitTime.
	 */
	@Transient
	private String waitingTime;
	
	@Column(name = "CPUTime")
	private Number cpuTime;
	
	@Column(name = "WaitType")
	public String waitType;
	
	@Column(name = "WaitResource")
	public String waitResource;
	
	@Column(name = "Command")
	public String command;
	
	@Column(name = "LoginName")
	public String loginName;
	
	@Column(name = "ProgramName")
	public String programName;
	
	@Column(name = "HostName")
	public String hostName;
	
	@Column(name = "HostProcess")
	public String hostProcess;
	
	@Column(name = "Status")
	public String status;
	
	@Column(name = "event")
	public String event;
	
	@Column(name = "DatabaseName")
	public String databaseName;
	
	@Column(name = "ServerName")
	public String serverName;
	
	@Column(name = "PhysicalIO")
	public Number physicalIO;
	
	@Column (name = "Timestamp")
	public Number timestamp;
	
	/**
	 * Not persisted; a string set by callers next to the numeric timestamp column.
	 */
	@Transient
	public String lpstimestamp;
	
	@Column(name = "query")
	public String query;
	
	@Column(name = "waitingthread")
	private Double waitingThread;
	
	@Column(name = "backendstarttime")
	private String backendStartTime;
	
	@Column(name = "querystarttime")
	private String queryStartTime;
	
	@Column(name = "statechangetime")
	private String stateChangeTime;
	
	@Column(name = "modetype")
	private String modeType;
	
	/**
	 * setDecodedQuery stores a converted value here, but the field is public and can also be
	 * assigned directly, which skips that conversion.
	 */
	@Transient
	public String decodedQuery;
	
	/**
	 * Not persisted; typed Object so callers may attach any value without a matching column.
	 */
	@Transient
	public Object children;

	/**
	 * Sets only the two key values and leaves every other field null, so getId works right after
	 * this constructor.
	 */
	public MsSQLBlockingSessionStats(Number serialNo, Number timestamp) {
		super();
		this.serialNo = serialNo;
		this.timestamp = timestamp;
	}
	
	/**
	 * JPA needs this constructor to load rows; the mapped fields are filled from the columns
	 * afterwards.
	 */
	public MsSQLBlockingSessionStats() {
		super();
	}

	/**
	 * Copies the key's serial number and timestamp into the row fields; a null pk throws
	 * NullPointerException.
	 */
	public void setId(MsSqlBlockingPrimaryKey pk) {
		this.serialNo = pk.getSerialNo();
		this.timestamp = pk.getTimestamp();
	}

	/**
	 * Builds a new key on every call. It throws NullPointerException if serialNo or timestamp is
	 * null, as after the no-arg constructor. Either may hold any Number type, such as Integer or
	 * Long.
	 */
	public MsSqlBlockingPrimaryKey getId() {
		return new MsSqlBlockingPrimaryKey(serialNo.longValue(), timestamp.longValue());

	}
	
	public String getDecodedQuery() {
		return decodedQuery;
	}

	/**
	 * Stores what DBMonUtility.urlDecoder returns for the argument, not the argument itself, so
	 * getDecodedQuery gives the converted text while query is left unchanged.
	 */
	public void setDecodedQuery(String decodedQuery) {
		this.decodedQuery = DBMonUtility.urlDecoder(decodedQuery);
	}
	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
	
	public Object getChildren() {
		return children;
	}

	public void setChildren(Object children) {
		this.children = children;
	}

	public Number getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(Number serialNo) {
		this.serialNo = serialNo;
	}

	/**
	 * Narrows any Number to Long: an Integer 57 returns 57L, a Double 57.9 returns 57L, and null
	 * stays null.
	 */
	public Long getSessionID() {
		return sessionID == null ? null : sessionID.longValue();
	}

	public void setSessionID(Number sessionID) {
		this.sessionID = sessionID;
	}

	public Long getBlockingSessionID() {
		return blockingSessionID == null ? null : blockingSessionID.longValue();
	}

	public void setBlockingSessionID(Number blockingSessionID) {
		this.blockingSessionID = blockingSessionID;
	}

	public Number getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(Number waitTime) {
		this.waitTime = waitTime;
	}

	public String getWaitingTime() {
		return waitingTime;
	}

	public void setWaitingTime(String waitingTime) {
		this.waitingTime = waitingTime;
	}

	public Number getCpuTime() {
		return cpuTime;
	}

	public void setCpuTime(Number cpuTime) {
		this.cpuTime = cpuTime;
	}

	public String getWaitType() {
		return waitType;
	}

	public void setWaitType(String waitType) {
		this.waitType = waitType;
	}

	public String getWaitResource() {
		return waitResource;
	}

	public void setWaitResource(String waitResource) {
		this.waitResource = waitResource;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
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

	public String getHostProcess() {
		return hostProcess;
	}

	public void setHostProcess(String hostProcess) {
		this.hostProcess = hostProcess;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public Number getPhysicalIO() {
		return physicalIO;
	}

	public void setPhysicalIO(Number physicalIO) {
		this.physicalIO = physicalIO;
	}

	/**
	 * Returns Long even though setTimestamp accepts any Number, so a caller that sets an Integer
	 * 1700 reads back 1700L; null stays null.
	 */
	public Long getTimestamp() {
		return timestamp == null ? null : timestamp.longValue();
	}

	public void setTimestamp(Number timestamp) {
		this.timestamp = timestamp;
	}

	public String getLpstimestamp() {
		return lpstimestamp;
	}

	public void setLpstimestamp(String lpstimestamp) {
		this.lpstimestamp = lpstimestamp;
	}

	/**
	 * Unlike the other numeric columns, waitingThread is a Double and is returned without
	 * conversion.
	 */
	public Double getWaitingThread() {
		return waitingThread;
	}

	public void setWaitingThread(Double waitingThread) {
		this.waitingThread = waitingThread;
	}

	public String getBackendStartTime() {
		return backendStartTime;
	}

	public void setBackendStartTime(String backendStartTime) {
		this.backendStartTime = backendStartTime;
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
	
	public String getModeType() {
		return modeType;
	}

	public void setModeType(String modeType) {
		this.modeType = modeType;
	}

	/**
	 * Lists most fields but leaves out event, lpstimestamp, waitingThread, the three time strings
	 * and modeType; children and decodedQuery print through their own string form.
	 */
	@Override
	public String toString() {
		return "MsSQLBlockingSessionStats [serialNo=" + serialNo + ", sessionID=" + sessionID + ", blockingSessionID="
				+ blockingSessionID + ", waitTime=" + waitTime + ", cpuTime=" + cpuTime + ", waitType=" + waitType
				+ ", waitResource=" + waitResource + ", command=" + command + ", loginName=" + loginName
				+ ", programName=" + programName + ", hostName=" + hostName + ", hostProcess=" + hostProcess
				+ ", status=" + status + ", databaseName=" + databaseName + ", serverName=" + serverName
				+ ", physicalIO=" + physicalIO + ", timestamp=" + timestamp + ", query=" + query + ", decodedQuery="
				+ decodedQuery + ", children=" + children + ", waitingTime=" + waitingTime + "]";
	}
}
