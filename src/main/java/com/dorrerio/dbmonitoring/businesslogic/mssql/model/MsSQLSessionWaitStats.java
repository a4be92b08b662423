/*
 * JPA entity for one sample of session wait statistics stored in dbmonitoring_sessionwaitstats:
 * wait type and category, waiting task count, wait and signal wait times, state, parameters and
 * timing values for a session on a server. Numeric columns are held as Number, so any numeric type
 * supplied by the provider or a caller fits. getWaitingTaskcount, getWaitTimeMs and getTimestamp
 * narrow to Long with a null check, while the other numeric getters return the Number as stored.
 * serialNo and timestamp exist both as plain columns and, through getId and setId, as an
 * MsSqlPrimaryKey value built on demand, which is kept apart from the embedded primaryKey field.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "dbmonitoring_sessionwaitstats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLSessionWaitStats implements Serializable {

	private static final Number serialVersionUID = 1L;

	@EmbeddedId
	private MsSqlPrimaryKey primaryKey;

	@Column(name = "SessionID")
	private Number sessionID;

	@Column(name = "WaitType")
	private String waitType;

	/**
	 * Defaults to a Long of 0, so getWaitingTaskcount returns 0 rather than null until a value is
	 * set.
	 */
	@Column(name = "Waiting_Task_count")
	private Number waitingTaskcount = (long) 0;

	@Column(name = "WaitTime_ms")
	private Number waitTimeMs;

	@Column(name = "MaxWaitTime_ms")
	private Number maxWaitTimeMs;

	@Column(name = "SignalWaitTime_ms")
	private Number signalWaitTimeMs;

	@Column(name = "ServerName")
	private String serverName;

	/**
	 * Defaults to an Integer 0, not a Long; getId still works because it reads the value through
	 * longValue.
	 */
	@Column(name = "SerialNo")
	private Number serialNo = 0;
	
	@Column(name = "Timestamp")
	private Number timestamp;

	/**
	 * Transient, so it exists only in memory and is never loaded; callers fill it with
	 * setLpstimestamp.
	 */
	@Transient
	private String lpstimestamp;
	
	@Column(name = "parameters")
	private String parameters;
	
	@Column(name = "state")
	private String state;
	
	@Column(name = "remainingtimemicro")
	private Number remainingTimeMicro;
	
	@Column(name = "timesincelastwaitmicro")
	private Number timeSinceLastWaitMicro;
	
	/**
	 * Transient display value, initialised so that getTimeStampStr returns a non-null string
	 * before any setter runs.
	 */
	@Transient
	private String timeStampStr = "";

	@Column(name = "waitcategory")
	private String waitCategory;

	/**
	 * Leaves out lpstimestamp, parameters, state, remainingTimeMicro, timeSinceLastWaitMicro and
	 * waitCategory, so logs show only the fields listed here.
	 */
	@Override
	public String toString() {
		return "MsSQLSessionWaitStats [primaryKey=" + primaryKey + ", sessionID=" + sessionID + ", waitType=" + waitType
				+ ", waitingTaskcount=" + waitingTaskcount + ", waitTimeMs=" + waitTimeMs + ", maxWaitTimeMs="
				+ maxWaitTimeMs + ", signalWaitTimeMs=" + signalWaitTimeMs + ", serverName=" + serverName
				+ ", serialNo=" + serialNo + ", timestamp=" + timestamp + ", timeStampStr=" + timeStampStr + "]";
	}

	/**
	 * Sets exactly the two values getId reads, so an instance built this way can produce a key at
	 * once; primaryKey stays null.
	 */
	public MsSQLSessionWaitStats(Number serialNo, Number timestamp) {
		super();
		this.serialNo = serialNo;
		this.timestamp = timestamp;
	}

	/**
	 * JPA needs this constructor to create instances when loading rows; serialNo and
	 * waitingTaskcount start at 0 and timestamp stays null, so getId throws until a timestamp is
	 * set.
	 */
	public MsSQLSessionWaitStats() {
		super();
	}

	public Number getSessionID() {
		return sessionID;
	}

	public void setSessionID(Number sessionID) {
		this.sessionID = sessionID;
	}

	public String getWaitType() {
		return waitType;
	}

	public void setWaitType(String waitType) {
		this.waitType = waitType;
	}

	/**
	 * For example, a stored Integer 5 comes back as Long 5, and a null field returns null instead
	 * of throwing.
	 */
	public Long getWaitingTaskcount() {
		return waitingTaskcount == null ? null : waitingTaskcount.longValue();
	}

	public void setWaitingTaskcount(Number waitingTaskcount) {
		this.waitingTaskcount = waitingTaskcount;
	}

	public Long getWaitTimeMs() {
		return waitTimeMs == null ? null : waitTimeMs.longValue();
	}

	public void setWaitTimeMs(Number waitTimeMs) {
		this.waitTimeMs = waitTimeMs;
	}

	public Number getMaxWaitTimeMs() {
		return maxWaitTimeMs;
	}

	public void setMaxWaitTimeMs(Number maxWaitTimeMs) {
		this.maxWaitTimeMs = maxWaitTimeMs;
	}

	public Number getSignalWaitTimeMs() {
		return signalWaitTimeMs;
	}

	public void setSignalWaitTimeMs(Number signalWaitTimeMs) {
		this.signalWaitTimeMs = signalWaitTimeMs;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public Number getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(Number serialNo) {
		this.serialNo = serialNo;
	}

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
	 * Copies the key's serial number and timestamp into the plain fields and leaves primaryKey
	 * unchanged; a null key throws NullPointerException.
	 */
	public void setId(MsSqlPrimaryKey pk) {
		this.serialNo = pk.getSerialNo();
		this.timestamp = pk.getTimestamp();
	}

	/**
	 * Builds a new key on every call from serialNo and timestamp, separate from primaryKey. Both
	 * fields are converted with longValue, so the default serialNo of 0 (an Integer) works, and a
	 * null timestamp throws NullPointerException.
	 */
	public MsSqlPrimaryKey getId() {
		return new MsSqlPrimaryKey(this.serialNo.longValue(), this.timestamp.longValue());
	}
	
	public MsSqlPrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(MsSqlPrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getTimeStampStr() {
		return timeStampStr;
	}

	public void setTimeStampStr(String timeStampStr) {
		this.timeStampStr = timeStampStr;
	}

	public String getWaitCategory() {
		return waitCategory;
	}

	public void setWaitCategory(String waitCategory) {
		this.waitCategory = waitCategory;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Number getRemainingTimeMicro() {
		return remainingTimeMicro;
	}

	public void setRemainingTimeMicro(Number remainingTimeMicro) {
		this.remainingTimeMicro = remainingTimeMicro;
	}

	public Number getTimeSinceLastWaitMicro() {
		return timeSinceLastWaitMicro;
	}

	public void setTimeSinceLastWaitMicro(Number timeSinceLastWaitMicro) {
		this.timeSinceLastWaitMicro = timeSinceLastWaitMicro;
	}
	
}
