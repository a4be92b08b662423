package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.util.DBMonUtility;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

import pac1.Bean.ExecutionDateTime;

/**
 * Read-only cached entity keyed by serialno alone. Field-level annotations mean field access, so
 * loading fills fields directly and skips the setters.
 */
@Entity
@Table(name = "dbmonitoring_servicesstats", schema = "public")
@Cache(usage=CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLMonitorServices {
	
	/**
	 * Separator handed to the time formatter in setCpuTime and setElapsedTime.
	 */
	private final static String seperator = ":"; 
	
	/**
	 * Sole identifier, typed as Number. Two rows with the same serialno are treated as one entity.
	 */
	@Id
	@Column(name = "serialno")
	private Number serialNo;
	
	@Column(name = "ServiceName")
  private String serviceName;
    
	@Column(name = "StartType")
	private Integer startType;  
   
 	@Column(name = "StartTypeDesc")
  private String startTypeDesc;
  
 	@Column(name = "Status")
  private Integer status;

 	@Column(name = "StatusDesc")
  private String statusDesc;
  
 	@Column(name = "ProcessId")
  private Number processId;
  
  @Column(name = "LastStartupTime")
  private String lastStartupTime;
  
  /**
   * Capitalised field name; the getter and setter expose it as serviceAccount.
   */
  @Column(name = "ServiceAccount")
  private String ServiceAccount;
  
  @Column(name = "ServerName")
  private String serverName;
  
  @Column(name = "goal")
  private String goal;
  
  @Column(name = "dtp")
  private String dtp;
  
  @Column(name = "block")
  private String block;
  
  @Column(name = "aqhanotification")
  private String aqHaNotification;
 
  @Column(name = "clbgoal")
  private String clbGoal;
  
  @Column(name = "executions")
  private Number executions;
  
	@Column(name = "buffergets")
  private Number bufferGets;
  
  @Column(name = "directwrites")
  private Number directWrites;
  
  @Column(name = "diskreads")
  private Number diskReads;
  
  @Column(name = "rowsprocessed")
  private Number rowsProcessed;
  
  @Column(name = "sorts")
  private Number sorts;
  
  @Column(name = "fetches")
  private Number fetches;
  
  @Column(name = "cputime")
  private String cpuTime;
  
  @Column(name = "elapsedtime")
  private String elapsedTime;
  
  @Column(name = "Timestamp")
  private Number timestamp;
  
  /**
   * Not persisted; it holds only what a caller sets.
   */
  @Transient
  private String lpstimestamp;
  
  @Column(name = "globalid")
  private Number globalid;
  
  /**
   * Defaults to "" so the getter returns an empty string, not null, until it is set. It is not
   * persisted.
   */
  @Transient
  private String lastStartupTimeInStr="";
  

	/**
	 * @return the lastStartupTimeInStr
	 */
	public String getLastStartupTimeInStr() {
		return lastStartupTimeInStr;
	}
	/**
	 * @param lastStartupTimeInStr the lastStartupTimeInStr to set
	 */
	public void setLastStartupTimeInStr(String lastStartupTimeInStr) {
		this.lastStartupTimeInStr = lastStartupTimeInStr;
	}
	/**
	 * @return the serialNo
	 */
	public Number getSerialNo() {
		return serialNo;
	}
	/**
	 * @param serialNo the serialNo to set
	 */
	public void setSerialNo(Number serialNo) {
		this.serialNo = serialNo;
	}
	/**
	 * @return the serviceName
	 */
	public String getServiceName() {
		return serviceName;
	}
	/**
	 * @param serviceName the serviceName to set
	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	/**
	 * @return the startType
	 */
	public Integer getStartType() {
		return startType;
	}
	/**
	 * @param startType the startType to set
	 */
	public void setStartType(Integer startType) {
		this.startType = startType;
	}
	/**
	 * @return the startTypeDesc
	 */
	public String getStartTypeDesc() {
		return startTypeDesc;
	}
	/**
	 * @param startTypeDesc the startTypeDesc to set
	 */
	public void setStartTypeDesc(String startTypeDesc) {
		this.startTypeDesc = startTypeDesc;
	}
	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
	/**
	 * @return the statusDesc
	 */
	public String getStatusDesc() {
		return statusDesc;
	}
	/**
	 * @param statusDesc the statusDesc to set
	 */
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
	/**
	 * @return the processId
	 */
	public Number getProcessId() {
		return processId;
	}
	/**
	 * @param processId the processId to set
	 */
	public void setProcessId(Number processId) {
		this.processId = processId;
	}
	/**
	 * @return the lastStartupTime
	 */
	public String getLastStartupTime() {
		return lastStartupTime;
	}
	/**
	 * @param lastStartupTime the lastStartupTime to set
	 */
	public void setLastStartupTime(String lastStartupTime) {
		this.lastStartupTime = lastStartupTime;
	}
	/**
	 * @return the serviceAccount
	 */
	public String getServiceAccount() {
		return ServiceAccount;
	}
	/**
	 * @param serviceAccount the serviceAccount to set
	 */
	public void setServiceAccount(String serviceAccount) {
		// Assigns the capitalised field; there is no clash with the parameter, so "this." is not
		// needed.
		ServiceAccount = serviceAccount;
	}
	/**
	 * @return the serverName
	 */
	public String getServerName() {
		return serverName;
	}
	/**
	 * @param serverName the serverName to set
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	/**
	 * @return the goal
	 */
	public String getGoal() {
		return goal;
	}
	/**
	 * @param goal the goal to set
	 */
	public void setGoal(String goal) {
		this.goal = goal;
	}
	/**
	 * @return the dtp
	 */
	public String getDtp() {
		return dtp;
	}
	/**
	 * @param dtp the dtp to set
	 */
	public void setDtp(String dtp) {
		this.dtp = dtp;
	}
	/**
	 * @return the block
	 */
	public String getBlock() {
		return block;
	}
	/**
	 * @param block the block to set
	 */
	public void setBlock(String block) {
		this.block = block;
	}
	/**
	 * @return the aqHaNotification
	 */
	public String getAqHaNotification() {
		return aqHaNotification;
	}
	/**
	 * @param aqHaNotification the aqHaNotification to set
	 */
	public void setAqHaNotification(String aqHaNotification) {
		this.aqHaNotification = aqHaNotification;
	}
	/**
	 * @return the clbGoal
	 */
	public String getClbGoal() {
		return clbGoal;
	}
	/**
	 * @param clbGoal the clbGoal to set
	 */
	public void setClbGoal(String clbGoal) {
		this.clbGoal = clbGoal;
	}
	
	/**
	 * @return the executions
	 */
	public Number getExecutions() {
		return executions;
	}
	/**
	 * @param executions the executions to set
	 */
	public void setExecutions(Number executions) {
		this.executions = executions;
	}
	/**
	 * @return the bufferGets
	 */
	public Number getBufferGets() {
		return bufferGets;
	}
	/**
	 * @param bufferGets the bufferGets to set
	 */
	public void setBufferGets(Number bufferGets) {
		this.bufferGets = bufferGets;
	}
	/**
	 * @return the directWrites
	 */
	public Number getDirectWrites() {
		return directWrites;
	}
	/**
	 * @param directWrites the directWrites to set
	 */
	public void setDirectWrites(Number directWrites) {
		this.directWrites = directWrites;
	}
	/**
	 * @return the diskReads
	 */
	public Number getDiskReads() {
		return diskReads;
	}
	/**
	 * @param diskReads the diskReads to set
	 */
	public void setDiskReads(Number diskReads) {
		this.diskReads = diskReads;
	}
	/**
	 * @return the rowsProcessed
	 */
	public Number getRowsProcessed() {
		return rowsProcessed;
	}
	/**
	 * @param rowsProcessed the rowsProcessed to set
	 */
	public void setRowsProcessed(Number rowsProcessed) {
		this.rowsProcessed = rowsProcessed;
	}
	/**
	 * @return the sorts
	 */
	public Number getSorts() {
		return sorts;
	}
	/**
	 * @param sorts the sorts to set
	 */
	public void setSorts(Number sorts) {
		this.sorts = sorts;
	}
	/**
	 * @return the fetches
	 */
	public Number getFetches() {
		return fetches;
	}
	/**
	 * @param fetches the fetches to set
	 */
	public void setFetches(Number fetches) {
		this.fetches = fetches;
	}
	/**
	 * @return the cpuTime
	 */
	public String getCpuTime() {
		return cpuTime;
	}
	/**
	 * @param cpuTime the cpuTime to set
	 */
	public void setCpuTime(String cpuTime) {
		// Stores the formatted text, not the raw value, while a loaded entity holds the column
		// text as it is. The input is parsed as a long first, so pass raw values only; giving back
		// getCpuTime() output would send formatted text through the parser again.
		this.cpuTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(DBMonUtility.parseLongVal(cpuTime), seperator, false);;
	}
	/**
	 * @return the elapsedTime
	 */
	public String getElapsedTime() {
		return elapsedTime;
	}
	/**
	 * @param elapsedTime the elapsedTime to set
	 */
	public void setElapsedTime(String elapsedTime) {
		// Same rule as setCpuTime: the field holds formatted text only when set through here, and
		// the input must be the raw value.
		this.elapsedTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(DBMonUtility.parseLongVal(elapsedTime), seperator, false);
	}
	/**
	 * @return the timestamp
	 */
	public Long getTimestamp() {
		return timestamp == null ? null : timestamp.longValue();
	}
	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(Number timestamp) {
		this.timestamp = timestamp;
	}
	/**
	 * @return the lpstimestamp
	 */
	public String getLpstimestamp() {
		return lpstimestamp;
	}
	/**
	 * @param lpstimestamp the lpstimestamp to set
	 */
	public void setLpstimestamp(String lpstimestamp) {
		this.lpstimestamp = lpstimestamp;
	}
	/**
	 * @return the globalid
	 */
	public Number getGlobalid() {
		return globalid;
	}
	/**
	 * @param globalid the globalid to set
	 */
	public void setGlobalid(Number globalid) {
		this.globalid = globalid;
	}
	
	/**
	 * Lists identity and status fields only. The execution counters, cpuTime, elapsedTime and
	 * globalid are left out.
	 */
	@Override
	public String toString() {
		return "MsSQLMonitorServices [serialNo=" + serialNo + ", serviceName=" + serviceName + ", startType=" + startType
				+ ", startTypeDesc=" + startTypeDesc + ", status=" + status + ", statusDesc=" + statusDesc
				+ ", processId=" + processId + ", lastStartupTime=" + lastStartupTime + ", ServiceAccount="
				+ ServiceAccount + ", serverName=" + serverName + ", timestamp=" + timestamp
				+ ", lastStartupTimeInStr=" + lastStartupTimeInStr + "]";
	}
	
}
