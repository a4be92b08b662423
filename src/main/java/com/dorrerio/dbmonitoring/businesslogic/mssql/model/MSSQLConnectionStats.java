/*
 * JPA entity for one row of connection statistics in the public.dbmonitoring_connectionstats
 * table, with Hibernate's read-only second-level cache. Rows are identified by an embedded
 * MsSqlPrimaryKey. The serial number and timestamp are also kept as plain columns that setId fills
 * from a key. Numeric columns are held as loose Number values, and a few getters narrow them to
 * Long. Transient fields carry display strings that callers set after loading; this class never
 * derives them.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.util.DBMonUtility;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name="dbmonitoring_connectionstats",schema="public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MSSQLConnectionStats {

	/**
	 * Because the id annotation sits on a field, JPA uses field access for the whole entity, and
	 * the provider writes columns straight into fields rather than calling setters.
	 */
	@EmbeddedId
	private MsSqlPrimaryKey primaryKey;
	
	/**
	 * Repeats the key's serial number as its own column; setId copies it from a MsSqlPrimaryKey.
	 */
	@Column(name="SerialNo")
	private Number serialNo;

	@Column(name="Timestamp")
	private Number timestamp;

    /**
     * Not persisted; only getLpstimestamp and setLpstimestamp touch it here.
     */
    @Transient
	private String lpstimestamp;
	
	@Column(name="LastWaitType")
	private String lastWaitType;

	@Column(name="Dbname")
	private String dbName;

	@Column(name="WaitTime")
	private Number waitTime;

	@Column(name="CPU")
	private Number cpu;

	@Column(name="PhysicalIO")
	private Number physicalIO;

	@Column(name="LoginTime")
	private String loginTime;

	@Column(name="LastBatch")
	private String lastBatchTime;

	@Column(name="Status")
	private String status;
		
	@Column(name="Hostname")
	private String hostName;
		
	@Column(name="LoginName")
	private String loginName;
	
	@Column(name="SQLHandle")
	private String sqlHandle;
	
	@Column(name="ServerName")
	private String serverName;

	/**
	 * Under field access, a loaded value lands here without passing through setSqlquery, so the
	 * decoding there runs only when a caller uses the setter.
	 */
	@Column(name="SQLQuery")
	public String sqlquery;
	
	@Column(name="rowcount")
	private Number rowCount;

	/**
	 * Unlike the other numeric columns, the two connection counts are typed Double and returned
	 * unchanged.
	 */
	@Column(name="currconnection")
	private Double currconnection;

	@Column(name="totalconnection")
	private Double totalConnection;
	
	/**
	 * Not persisted, and nothing here derives it from waitTime; a caller must set it before it is
	 * read.
	 */
	@Transient
	private String waitTimeFormatted;

	@Transient
	private String lastBatchTimeFormatted;

	@Transient
	private String loginTimeFormatted;
	
	// Copies the key's values into the plain fields; primaryKey itself is left unchanged.
	public void setId(MsSqlPrimaryKey pk) {
		this.serialNo= pk.getSerialNo();
		this.timestamp	= pk.getTimestamp();
	}

	public MsSqlPrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(MsSqlPrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	public Number getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(Number serialNo) {
		this.serialNo = serialNo;
	}

	/**
	 * Narrows whatever Number was stored to a Long and keeps null as null. For example, a stored
	 * 1234.9 is returned as 1234, because longValue drops the fraction.
	 */
	public Long getTimestamp() {
		return timestamp == null ? null : timestamp.longValue();
	}
	
	public String getLpstimestamp() {
		return lpstimestamp;
	}

	public void setLpstimestamp(String lpstimestamp) {
		this.lpstimestamp = lpstimestamp;
	}
		
	public void setTimestamp(Number timestamp) {
		this.timestamp = timestamp;
	}

	public String getLastWaitType() {
		return lastWaitType;
	}

	public void setLastWaitType(String lastWaitType) {
		this.lastWaitType = lastWaitType;
	}
	
	public String getDbName() {
		return dbName;
	}
	
	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	/**
	 * Uses the same narrowing as getTimestamp, so a stored 250.7 comes back as 250 and a missing
	 * wait time stays null.
	 */
	public Long getWaitTime() {
		return waitTime == null ? null : waitTime.longValue();
	}

	public void setWaitTime(Number waitTime) {
		this.waitTime = waitTime;
	}

	/**
	 * Returned as the raw Number, so its concrete type depends on what was stored.
	 */
	public Number getCpu() {
		return cpu;
	}

	public void setCpu(Number cpu) {
		this.cpu = cpu;
	}

	public Number getPhysicalIO() {
		return physicalIO;
	}
	
	public void setPhysicalIO(Number physicalIO) {
		this.physicalIO = physicalIO;
	}

	public String getLoginTime() {
		return loginTime;
	}
	
	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public String getLastBatchTime() {
		return lastBatchTime;
	}

	public void setLastBatchTime(String lastBatchTime) {
		this.lastBatchTime = lastBatchTime;
	}

	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	
	public String getLoginName() {
		return loginName;
	}
	
	public void setLoginName(String loginName) {
		this.loginName = loginName;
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

	public String getSqlquery() {
		return this.sqlquery;
	}
	
    // The query text is stored URL-encoded, so it is decoded on assignment.
    public void setSqlquery(String sqlquery) {
    	 this.sqlquery = DBMonUtility.urlDecoder(sqlquery);
    }
    
	public String getWaitTimeFormatted() {
		return waitTimeFormatted;
	}


	public void setWaitTimeFormatted(String waitTimeFormatted) {
		this.waitTimeFormatted = waitTimeFormatted;
	}


	public String getLastBatchTimeFormatted() {
		return lastBatchTimeFormatted;
	}


	public void setLastBatchTimeFormatted(String lastBatchTimeFormatted) {
		this.lastBatchTimeFormatted = lastBatchTimeFormatted;
	}


	public String getLoginTimeFormatted() {
		return loginTimeFormatted;
	}
	

	public void setLoginTimeFormatted(String loginTimeFormatted) {
		this.loginTimeFormatted = loginTimeFormatted;
	}

	public Number getRowCount() {
		return rowCount;
	}

	public void setRowCount(Number rowCount) {
		this.rowCount = rowCount;
	}

	public Double getCurrconnection() {
		return currconnection;
	}

	public void setCurrconnection(Double currconnection) {
		this.currconnection = currconnection;
	}

	public Double getTotalConnection() {
		return totalConnection;
	}

	public void setTotalConnection(Double totalConnection) {
		this.totalConnection = totalConnection;
	}

	@Override
	public String toString() {
		// Includes the key through its own toString, but leaves out lpstimestamp, rowCount,
		// currconnection and totalConnection.
		return "MSSQLConnectionStats [primaryKey=" + primaryKey + ", serialNo=" + serialNo + ", timestamp=" + timestamp
				+ ", lastWaitType=" + lastWaitType + ", dbName=" + dbName + ", waitTime=" + waitTime + ", cpu=" + cpu
				+ ", physicalIO=" + physicalIO + ", loginTime=" + loginTime + ", lastBatchTime=" + lastBatchTime
				+ ", status=" + status + ", hostName=" + hostName + ", loginName=" + loginName + ", sqlHandle="
				+ sqlHandle + ", serverName=" + serverName + ", sqlquery=" + sqlquery + ", waitTimeFormatted="
				+ waitTimeFormatted + ", lastBatchTimeFormatted=" + lastBatchTimeFormatted + ", loginTimeFormatted="
				+ loginTimeFormatted + "]";
	}
	
	
}
