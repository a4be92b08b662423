/*
 * Describes one deadlock record for JPA, using primitive long and int fields and a composite key
 * in primaryKey. It also carries transient lists of victim process ids and MsSQLProcess entries,
 * which callers attach after loading. The persisted columns are serverName, serialNo, timestamp,
 * plan, globalid and eventTime. Name, victimID, creationDate, create and time are marked
 * Transient, so they are not stored even where a Column name is also given. The six-argument
 * constructor fills name, creationDate, serverName, serialNo, timestamp and victimID and leaves
 * the key and lists unset.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)

public class MsSQLDeadlockStat implements Serializable{
	
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 6921845571597782066L;

	@EmbeddedId
	private MsSqlPrimaryKey primaryKey;

	@Transient
	@Column(name = "name")
	private String name = "";

	@Transient
	@Column(name = "victimID")
	private int victimID = 0;

	@Transient
	@Column(name = "creationDate")
	private long creationDate = 0;

	@Transient
	private String create = "";

	@Column(name = "ServerName")
	private String serverName = "";
	
	@Column(name = "SerialNo")
	private long serialNo = 0;

	/**
	 * timestamp, globalid and eventTime are primitive longs with no initializer, so a new instance
	 * holds 0 in each; serialNo is set to 0 explicitly.
	 */
	@Column(name = "Timestamp")
	private long timestamp;

	@Transient
	private String time = "";

	@Column(name = "Plan")
	private String plan = "";
	
	@Column(name = "globalid")
	private long globalid;
	
	@Column(name = "EventTime")
	private long eventTime;

	/**
	 * Not persisted and null until a setter runs, so readers must handle null before iterating.
	 */
	@Transient
	private List<String> victimProcessIdList;
	@Transient
	private List<MsSQLProcess> processList;
	
	public MsSQLDeadlockStat() {
		super();
	}
	
	/**
	 * Leaves primaryKey, plan, globalid, eventTime and both lists unset, so plan keeps its
	 * empty-string default.
	 */
	public MsSQLDeadlockStat(String name, long creationDate, String serverName, long serialNo, long timestamp,
			int victimID) {
		super();
		this.name = name;
		this.creationDate = creationDate;
		this.serverName = serverName;
		this.serialNo = serialNo;
		this.timestamp = timestamp;
		this.victimID = victimID;
	}

	public String getCreate() {
		return create;
	}

	public void setCreate(String create) {
		this.create = create;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Returns the embedded key as stored; it is null on instances from either constructor until
	 * setPrimaryKey is called.
	 */
	public MsSqlPrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(MsSqlPrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public long getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(long creationDate) {
		this.creationDate = creationDate;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public long getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(long serialNo) {
		this.serialNo = serialNo;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getVictimID() {
		return victimID;
	}

	public void setVictimID(int victimID) {
		this.victimID = victimID;
	}

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}
	
	public long getEventTime() {
		return eventTime;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}

	public List<String> getVictimProcessIdList() {
		return victimProcessIdList;
	}

	public void setVictimProcessIdList(List<String> victimProcessIdList) {
		this.victimProcessIdList = victimProcessIdList;
	}

	public List<MsSQLProcess> getProcessList() {
		return processList;
	}

	public void setProcessList(List<MsSQLProcess> processList) {
		this.processList = processList;
	}

	/**
	 * Leaves out plan, globalid, eventTime and both lists, and labels its output MsSQLDeadlock.
	 */
	@Override
	public String toString() {
		return "MsSQLDeadlock [primaryKey=" + primaryKey + ", name=" + name + ", victimID=" + victimID
				+ ", creationDate=" + creationDate + ", create=" + create + ", serverName=" + serverName + ", serialNo="
				+ serialNo + ", timestamp=" + timestamp + ", time=" + time  + "]";
	}
	
}
