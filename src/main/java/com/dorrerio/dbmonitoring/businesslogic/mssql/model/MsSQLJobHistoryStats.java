/*
 * Maps one persisted job-history row to the dbmonitoring_jobhistorystats table and exposes it
 * through getters, some of which transform the stored value. Job, step and message text is stored
 * raw and decoded with DBMonUtility.urlDecoder only when read. The run duration is parsed and
 * formatted as it is read. The serial number and timestamp exist both as plain columns and inside
 * the embedded key; setId and getId move data between the key object and the columns.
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

import pac1.Bean.ExecutionDateTime;

/**
 * The READ_ONLY cache strategy means Hibernate's second-level cache expects these rows not to be
 * updated through this entity once loaded.
 */
@Entity
@Table(name ="dbmonitoring_jobhistorystats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLJobHistoryStats {
	/**
	 * Separator passed to the duration formatter in getRunDuration.
	 */
	private static final String seperator = ":";
	/**
	 * Embedded key field, kept apart from serialNo and timestamp: setId does not assign it, so
	 * getPrimaryKey returns only what setPrimaryKey stored or what Hibernate loaded.
	 */
	@EmbeddedId private MsSqlPrimaryKey primaryKey;

	/**
	 * Number-typed so any numeric subtype can be assigned; getters convert to Long where needed.
	 */
	@Column(name="SerialNo") 		private Number serialNo;
	@Column(name="Timestamp")		private Number timestamp;
	/**
	 * Transient, like strRunDate below, so it is neither persisted nor loaded and stays null until
	 * a caller sets it.
	 */
	@Transient						private String lpstimestamp;
	@Column(name="RunDate")			private String runDate;
	@Column(name="JobId")			private String jobId;
	@Column(name="JobName")			private String jobName;
	@Column(name="StepId")			private Number stepId;
	@Column(name="StepName")		private String stepName;
	@Column(name="Message" )		private String message;
	/**
	 * Run status is held twice, as text here and as a number in numRunStatus; the two are set
	 * independently.
	 */
	@Column(name="strrunstatus")	private String strRunStatus;
	@Column(name="numrunstatus")	private Integer numRunStatus;
	@Column(name="RunDuration")		private String runDuration;
	@Column(name="RetryAttempt")	private Integer retryAttempt;
	@Column(name="ServerName")		private String serverName;
	@Column(name="logdate")			private String logDate;
	@Column(name="reqstartdate")	private String reqStartDate;
	@Column(name="cpu")				private String cpu;
	@Column(name="sessionid")		private String sessionId;
	@Column(name="jobsubname")		private String jobSubName;
	@Transient						private String strRunDate;
	
	/**
	 * Copies the key's serial number and timestamp into the column fields only; a null pk throws
	 * NullPointerException.
	 */
	public void setId(MsSqlPrimaryKey pk)
	{
		serialNo = pk.getSerialNo();
		timestamp = pk.getTimestamp();
	}

	/**
	 * As the I/O entity: serialNo and timestamp are converted with longValue, whatever their Number
	 * type; null throws NullPointerException.
	 */
	public MsSqlPrimaryKey getId() 
	{
		return new MsSqlPrimaryKey(serialNo.longValue(), timestamp.longValue());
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
	 * Null-safe, unlike getId: a null timestamp returns null, and any other Number is narrowed
	 * with longValue, so a fractional value is truncated.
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

	public String getRunDate() {
		return runDate;
	}

	public void setRunDate(String runDate) {
		this.runDate = runDate;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	/**
	 * Decoding happens on every read, so setJobName must receive the encoded form; toString prints
	 * the raw, undecoded value.
	 */
	public String getJobName() {
		return DBMonUtility.urlDecoder(jobName);
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	/**
	 * Same null-safe longValue conversion as getTimestamp.
	 */
	public Long getStepId() {
		return stepId == null ? null : stepId.longValue();
	}

	public void setStepId(Number stepId) {
		this.stepId = stepId;
	}

	public String getStepName() {
		return DBMonUtility.urlDecoder(stepName);
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public String getMessage() {
		return DBMonUtility.urlDecoder(message);
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returns a formatted duration when the stored text is a whole number, or otherwise the stored
	 * text unchanged.
	 */
	public String getRunDuration() {
		try
		{
			// Long.valueOf throws NumberFormatException for null, empty, decimal or out-of-range
			// text, so each of those reaches the catch block.
			long duration = Long.valueOf(runDuration);
			// The parsed value is multiplied by 1000 before formatting; for example "5" is passed
			// as 5000. Values above Long.MAX_VALUE / 1000 overflow silently rather than failing.
			return ExecutionDateTime.convertTimeToFormattedStringFromMicro(
					duration * 1000, seperator,false);
		}
		catch(NumberFormatException e)
		{
			// For example "12.5" and null are returned exactly as stored.
			return runDuration;
		}
		
	}

	public void setRunDuration(String runDuration) {
		this.runDuration = runDuration;
	}

	public Integer getRetryAttempt() {
		return retryAttempt;
	}

	public void setRetryAttempt(Integer retryAttempt) {
		this.retryAttempt = retryAttempt;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getLogDate() {
		return logDate;
	}

	public void setLogDate(String logDate) {
		this.logDate = logDate;
	}

	public String getReqStartDate() {
		return reqStartDate;
	}

	public void setReqStartDate(String reqStartDate) {
		this.reqStartDate = reqStartDate;
	}

	public String getCpu() {
		return cpu;
	}

	public void setCpu(String cpu) {
		this.cpu = cpu;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getJobSubName() {
		return jobSubName;
	}

	public void setJobSubName(String jobSubName) {
		this.jobSubName = jobSubName;
	}
	
	public String getStrRunDate() {
		return strRunDate;
	}

	public void setStrRunDate(String strRunDate) {
		this.strRunDate = strRunDate;
	}
	
	public String getStrRunStatus() {
		return strRunStatus;
	}

	public void setStrRunStatus(String strRunStatus) {
		this.strRunStatus = strRunStatus;
	}

	public Integer getNumRunStatus() {
		return numRunStatus;
	}

	public void setNumRunStatus(Integer numRunStatus) {
		this.numRunStatus = numRunStatus;
	}

	@Override
	public String toString() {
		// Prints the raw fields, with no URL decoding or duration formatting, and leaves out
		// lpstimestamp.
		return "MsSQLJobHistoryStats [primaryKey=" + primaryKey + ", serialNo=" + serialNo + ", timestamp=" + timestamp
				+ ", runDate=" + runDate + ", jobId=" + jobId + ", jobName=" + jobName + ", stepId=" + stepId
				+ ", stepName=" + stepName + ", message=" + message + ", strRunStatus=" + strRunStatus
				+ ", numRunStatus=" + numRunStatus + ", runDuration=" + runDuration + ", retryAttempt=" + retryAttempt
				+ ", serverName=" + serverName + ", logDate=" + logDate + ", reqStartDate=" + reqStartDate + ", cpu="
				+ cpu + ", sessionId=" + sessionId + ", jobSubName=" + jobSubName + ", strRunDate=" + strRunDate + "]";
	}
	
}
