/*
 * Maps one row of the public dbmonitoring_deadlockstats table with a read-only Hibernate
 * second-level cache. It mirrors MsSQLDeadlockStat but holds its numeric columns as Number and
 * eventTime as a String. The getters for creationDate and timestamp narrow to Long while keeping
 * null, whereas serialNo and globalid come back as the stored Number. Transient fields such as
 * name, victimID, creationDate, create, lpsTimestamp, time and both lists are not persisted and
 * are filled by callers.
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
@Table(name = "dbmonitoring_deadlockstats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)

public class MsSQLDeadlockStats implements Serializable{
	
	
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
	private Number creationDate = 0;

	@Transient
	private String create = "";

	@Column(name = "ServerName")
	private String serverName = "";
	
	/**
	 * serialNo and timestamp start as Integer 0 through autoboxing, so a new instance holds
	 * Integer values until set or loaded.
	 */
	@Column(name = "SerialNo")
	private Number serialNo = 0;

	@Column(name = "Timestamp")
	private Number timestamp = 0;
	
	@Transient
	private String lpsTimestamp = "";

	@Transient
	private String time = "";

	@Column(name = "Plan")
	private String plan = "";
	
	/**
	 * globalid has no initializer, so unlike serialNo and timestamp it is null until loaded or
	 * set.
	 */
	@Column(name = "globalid")
	private Number globalid;
	
	/**
	 * eventTime is a String here with an empty default, so no numeric conversion is applied when
	 * it is read.
	 */
	@Column(name = "EventTime")
	private String eventTime = "";

	@Transient
	private List<String> victimProcessIdList;
	@Transient
	private List<MsSQLProcess> processList;
	
	public MsSQLDeadlockStats() {
		super();
	}
	
	public MsSQLDeadlockStats(String name, Number creationDate, String serverName, Number serialNo, Number timestamp,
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
	
	/**
	 * Narrows the stored Number to Long: the default Integer 0 returns 0L, and a null passed to
	 * setCreationDate returns null.
	 */
	public Long getCreationDate() {
		return creationDate == null ? null : creationDate.longValue();
	}

	public void setCreationDate(Number creationDate) {
		this.creationDate = creationDate;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * Returns the raw Number, so callers may get an Integer, a Long or another subtype, depending
	 * on how the value was set or loaded.
	 */
	public Number getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(Number serialNo) {
		this.serialNo = serialNo;
	}

	/**
	 * Narrows the same way as getCreationDate: a BigDecimal 12.7 returns 12L through longValue.
	 */
	public Long getTimestamp() {
		return timestamp == null ? null : timestamp.longValue();
	}

	public void setTimestamp(Number timestamp) {
		this.timestamp = timestamp;
	}

	public String getLpsTimestamp() {
		return lpsTimestamp;
	}

	public void setLpsTimestamp(String lpsTimestamp) {
		this.lpsTimestamp = lpsTimestamp;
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
	
	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	

	public Number getGlobalid() {
		return globalid;
	}

	public void setGlobalid(Number globalid) {
		this.globalid = globalid;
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
	 * Prints every field, including both lists, whose string form includes each element; a null
	 * list prints as null.
	 */
	@Override
	public String toString() {
		return "MsSQLDeadlockStats [primaryKey=" + primaryKey + ", name=" + name + ", victimID=" + victimID
				+ ", creationDate=" + creationDate + ", create=" + create + ", serverName=" + serverName + ", serialNo="
				+ serialNo + ", timestamp=" + timestamp + ", lpsTimestamp=" + lpsTimestamp + ", time=" + time
				+ ", plan=" + plan + ", globalid=" + globalid + ", eventTime=" + eventTime + ", victimProcessIdList="
				+ victimProcessIdList + ", processList=" + processList + "]";
	}
}
