package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.util.DBActivityUtility;
import com.dorrerio.dbmonitoring.util.DBMonUtility;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Read-only cached entity. The mapping annotations sit on fields, so JPA uses field access: values
 * are loaded straight into the fields, and the decoding and formatting in the getters and setters
 * never run on load.
 */
@Entity
@Table(name = "dbmonitoring_jobsstats", schema = "public")
@Cache(usage=CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLJobsStats {
	
	/**
	 * Used only by the two label getters, which log and swallow their own exceptions.
	 */
	private final static Logger logger = LogManager.getLogger(MsSQLJobsStats.class);
	
	/**
	 * Mapped key of the row. The separate serialNo and timestamp columns are kept in step only by
	 * setId, not by setPrimaryKey.
	 */
	@EmbeddedId
  private MsSqlPrimaryKey primaryKey;
    
  @Column(name = "SerialNo")
  private Number serialNo;
  
  @Column(name = "Timestamp")
  private Number timestamp;
 
  /**
   * Not persisted; it holds only what a caller sets.
   */
  @Transient
  private String lpstimestamp;
 
  @Column(name = "JobId")
  private String jobId;
  
  @Column(name = "JobName")
  private String jobName;
 
  @Column(name = "JobCategory")
  private String jobCategory;
  
  @Column(name = "enabled")
  private String enabled;

  @Column(name = "LastRunOutCome")
  private Short lastRunOutCome;
 
  @Column(name = "CurrentStatus")
  private Short currentStatus;
  
  @Column(name = "status")
  private String status;
  
  /**
   * Stays -1 for instances built in code until set. A loaded row overwrites it with the column
   * value, which may be null.
   */
  @Column(name = "SessionId")
  private Number sessionId = -1L;
  
  @Column(name = "LastRunDate")
  private String lastRunDate;
  
  @Column(name = "LastRunFinish")
  private String lastRunFinish;
  
  @Column(name = "CurrentDuration")
  private Number currentDuration;
  
  @Column(name = "LastRunDuration")
  private Number lastRunDuration;
 
  @Column(name = "NextRunTime")
  private String nextRunTime;
  
  @Column(name = "Description")
  private String description;
  
  @Column(name = "ServerName")
  private String serverName;

  @Column(name = "schemaName")
  private String schemaName;

  @Column(name = "definer")
  private String definer; 

  @Column(name = "timezone")
  private String timeZone; 

  @Column(name = "executeat")
  private String executeAt; 

  @Column(name = "interval")
  private String interval; 

  @Column(name = "sqlmode")
  private String sqlMode;

  @Column(name = "starts")
  private String starts; 

  @Column(name = "oncompletion")
  private String onCompletion; 

  @Column(name = "created")
  private String created; 

  @Column(name = "lastaltered")
  private String lastAltered; 

  @Column(name = "originator")
  private Double originator; 

  @Column(name = "eventcomment")
  private String eventComment;

  @Column(name = "autodrop")
  private String autoDrop;

  @Column(name = "restartable")
  private String restartAble; 

  @Column(name = "jobpriority")
  private Number jobPriority; 

  @Column(name = "runcount")
  private Number runCount; 

  @Column(name = "failurecount")
  private Number failureCount; 

  @Column(name = "maxfailures")
  private Number maxFailures; 

  @Column(name = "retrycount")
  private Number retryCount; 

  @Column(name = "logginglevel")
  private String loggingLevel; 

  @Column(name = "system")
  private String system;

  @Column(name = "jobcreater")
  private String jobCreater;

  @Column(name = "comments")
  private String comments; 

  @Column(name = "jobaction")
  private String jobAction;  

  /**
   * The str* fields are transient display values. Some getters below recompute their field on each
   * call, so a value passed to the matching setter may never be returned.
   */
  @Transient
	private String strLastRunOutCome;
	
	@Transient
	private String strCurrentStatus;

	@Transient
	private String strLastRunDate;
	
	@Transient
	private String strLastRunFinish;
	
	@Transient
	private String strCurrentDuration;
	
	@Transient
	private String strLastRunDuration;
	
	@Transient
	private String strNextRunTime;
  
  /**
   * Copies the key's parts into the plain serialNo and timestamp columns only; the primaryKey
   * field is left unchanged, so getPrimaryKey() can differ from getId() afterwards. A null pk
   * throws NullPointerException.
   */
  public void setId(MsSqlPrimaryKey pk) {
  	this.serialNo = pk.getSerialNo();
    this.timestamp = pk.getTimestamp();
  }
  public MsSqlPrimaryKey getId() {
    // Builds a new key on every call from serialNo and timestamp, not from primaryKey. Both are
    // converted with longValue, whatever their Number type; a null throws NullPointerException.
    return new MsSqlPrimaryKey(serialNo.longValue(), timestamp.longValue());
  }

  
	/**
	 * @return the primaryKey
	 */
	public MsSqlPrimaryKey getPrimaryKey() {
		return primaryKey;
	}
	/**
	 * @param primaryKey the primaryKey to set
	 */
	public void setPrimaryKey(MsSqlPrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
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
	 * @return the jobId
	 */
	public String getJobId() {
		return jobId;
	}
	/**
	 * @param jobId the jobId to set
	 */
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	/**
	 * @return the jobName
	 */
	public String getJobName() {
		// Returns the URL-decoded form, while the field keeps the stored text. Setting a value and
		// reading it back is therefore not an exact round trip when the text contains encoded
		// sequences.
		return DBMonUtility.urlDecoder(jobName);
	}
	/**
	 * @param jobName the jobName to set
	 */
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	/**
	 * @return the jobCategory
	 */
	public String getJobCategory() {
		return jobCategory;
	}
	/**
	 * @param jobCategory the jobCategory to set
	 */
	public void setJobCategory(String jobCategory) {
		this.jobCategory = jobCategory;
	}
	/**
	 * @return the enabled
	 */
	public String getEnabled() {
		return enabled;
	}
	/**
	 * @param enabled the enabled to set
	 */
	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}/**
	 * @return the LastRunOutCome
	 */
	public Short getLastRunOutCome() {
		return lastRunOutCome;
	}
	/**
	 * @param lastRunOutCome the lastRunOutCome to set
	 */
	public void setLastRunOutCome(Short lastRunOutCome) {
		this.lastRunOutCome = lastRunOutCome;
	}
	/**
	 * @return the currentStatus
	 */
	public Short getCurrentStatus() {
		return currentStatus;
	}

	/**
	 * @param currentStatus the currentStatus to set
	 */
	public void setCurrentStatus(Short currentStatus) {
		this.currentStatus = currentStatus;
	}
	/**
	 * @return the sessionId
	 */
	public Number getSessionId() {
		return sessionId;
	}

	/**
	 * @param sessionId the sessionId to set
	 */
	public void setSessionId(Number sessionId) {
		this.sessionId = sessionId;
	}
	/**
	 * @return the lastRunDate
	 */
	public String getLastRunDate() {
		return lastRunDate;
	}

	/**
	 * @param lastRunDate the lastRunDate to set
	 */
	public void setLastRunDate(String lastRunDate) {
		this.lastRunDate = lastRunDate;
	}
	/**
	 * @return the lastRunFinish
	 */
	public String getLastRunFinish() {
		return lastRunFinish;
	}

	/**
	 * @param lastRunFinish the lastRunFinish to set
	 */
	public void setLastRunFinish(String lastRunFinish) {
		this.lastRunFinish = lastRunFinish;
	}
	/**
	 * @return the currentDuration
	 */
	public Number getCurrentDuration() {
		return currentDuration;
	}

	/**
	 * @param currentDuration the currentDuration to set
	 */
	public void setCurrentDuration(Number currentDuration) {
		this.currentDuration = currentDuration;
	}
	/**
	 * @return the lastRunDuration
	 */
	public Number getLastRunDuration() {
		return lastRunDuration;
	}

	/**
	 * @param lastRunDuration the lastRunDuration to set
	 */
	public void setLastRunDuration(Number lastRunDuration) {
		this.lastRunDuration = lastRunDuration;
	}
	/**
	 * @return the nextRunTime
	 */
	public String getNextRunTime() {
		return nextRunTime;
	}

	/**
	 * @param nextRunTime the nextRunTime to set
	 */
	public void setNextRunTime(String nextRunTime) {
		this.nextRunTime = nextRunTime;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		// Decoded on read like jobName; the field keeps the stored form.
		return DBMonUtility.urlDecoder(description);
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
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
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return the schemaName
	 */
	public String getSchemaName() {
		return schemaName;
	}
	/**
	 * @param schemaName the schemaName to set
	 */
	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}
	/**
	 * @return the definer
	 */
	public String getDefiner() {
		return definer;
	}
	/**
	 * @param definer the definer to set
	 */
	public void setDefiner(String definer) {
		this.definer = definer;
	}
	/**
	 * @return the timeZone
	 */
	public String getTimeZone() {
		return timeZone;
	}
	/**
	 * @param timeZone the timeZone to set
	 */
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}
	/**
	 * @return the executeAt
	 */
	public String getExecuteAt() {
		return executeAt;
	}
	/**
	 * @param executeAt the executeAt to set
	 */
	public void setExecuteAt(String executeAt) {
		this.executeAt = executeAt;
	}
	/**
	 * @return the interval
	 */
	public String getInterval() {
		return interval;
	}
	/**
	 * @param interval the interval to set
	 */
	public void setInterval(String interval) {
		this.interval = interval;
	}
	/**
	 * @return the sqlMode
	 */
	public String getSqlMode() {
		return sqlMode;
	}
	/**
	 * @param sqlMode the sqlMode to set
	 */
	public void setSqlMode(String sqlMode) {
		this.sqlMode = sqlMode;
	}
	/**
	 * @return the starts
	 */
	public String getStarts() {
		return starts;
	}
	/**
	 * @param starts the starts to set
	 */
	public void setStarts(String starts) {
		this.starts = starts;
	}
	/**
	 * @return the onCompletion
	 */
	public String getOnCompletion() {
		return onCompletion;
	}
	/**
	 * @param onCompletion the onCompletion to set
	 */
	public void setOnCompletion(String onCompletion) {
		this.onCompletion = onCompletion;
	}
	/**
	 * @return the created
	 */
	public String getCreated() {
		return created;
	}
	/**
	 * @param created the created to set
	 */
	public void setCreated(String created) {
		this.created = created;
	}
	/**
	 * @return the lastAltered
	 */
	public String getLastAltered() {
		return lastAltered;
	}
	/**
	 * @param lastAltered the lastAltered to set
	 */
	public void setLastAltered(String lastAltered) {
		this.lastAltered = lastAltered;
	}
	/**
	 * @return the originator
	 */
	public Double getOriginator() {
		return originator;
	}
	/**
	 * @param originator the originator to set
	 */
	public void setOriginator(Double originator) {
		this.originator = originator;
	}
	/**
	 * @return the eventComment
	 */
	public String getEventComment() {
		return eventComment;
	}
	/**
	 * @param eventComment the eventComment to set
	 */
	public void setEventComment(String eventComment) {
		this.eventComment = eventComment;
	}
	/**
	 * @return the autoDrop
	 */
	public String getAutoDrop() {
		return autoDrop;
	}
	/**
	 * @param autoDrop the autoDrop to set
	 */
	public void setAutoDrop(String autoDrop) {
		this.autoDrop = autoDrop;
	}
	/**
	 * @return the restartAble
	 */
	public String getRestartAble() {
		return restartAble;
	}
	/**
	 * @param restartAble the restartAble to set
	 */
	public void setRestartAble(String restartAble) {
		this.restartAble = restartAble;
	}
	/**
	 * @return the jobPriority
	 */
	public Number getJobPriority() {
		return jobPriority;
	}
	/**
	 * @param jobPriority the jobPriority to set
	 */
	public void setJobPriority(Number jobPriority) {
		this.jobPriority = jobPriority;
	}
	/**
	 * @return the runCount
	 */
	public Number getRunCount() {
		return runCount;
	}
	/**
	 * @param runCount the runCount to set
	 */
	public void setRunCount(Number runCount) {
		this.runCount = runCount;
	}
	/**
	 * @return the failureCount
	 */
	public Number getFailureCount() {
		return failureCount;
	}
	/**
	 * @param failureCount the failureCount to set
	 */
	public void setFailureCount(Number failureCount) {
		this.failureCount = failureCount;
	}
	/**
	 * @return the maxFailures
	 */
	public Number getMaxFailures() {
		return maxFailures;
	}
	/**
	 * @param maxFailures the maxFailures to set
	 */
	public void setMaxFailures(Number maxFailures) {
		this.maxFailures = maxFailures;
	}
	/**
	 * @return the retryCount
	 */
	public Number getRetryCount() {
		return retryCount;
	}
	/**
	 * @param retryCount the retryCount to set
	 */
	public void setRetryCount(Number retryCount) {
		this.retryCount = retryCount;
	}
	/**
	 * @return the loggingLevel
	 */
	public String getLoggingLevel() {
		return loggingLevel;
	}
	/**
	 * @param loggingLevel the loggingLevel to set
	 */
	public void setLoggingLevel(String loggingLevel) {
		this.loggingLevel = loggingLevel;
	}
	/**
	 * @return the system
	 */
	public String getSystem() {
		return system;
	}
	/**
	 * @param system the system to set
	 */
	public void setSystem(String system) {
		this.system = system;
	}
	/**
	 * @return the jobCreater
	 */
	public String getJobCreater() {
		return jobCreater;
	}
	/**
	 * @param jobCreater the jobCreater to set
	 */
	public void setJobCreater(String jobCreater) {
		this.jobCreater = jobCreater;
	}
	/**
	 * @return the comments
	 */
	public String getComments() {
		// Decoded on read like jobName; the field keeps the stored form.
		return DBMonUtility.urlDecoder(comments);
	}
	/**
	 * @param comments the comments to set
	 */
	public void setComments(String comments) {
		this.comments = comments;
	}
	/**
	 * @return the jobAction
	 */
	public String getJobAction() {
		return jobAction;
	}
	/**
	 * @param jobAction the jobAction to set
	 */
	public void setJobAction(String jobAction) {
		this.jobAction = jobAction;
	}
	/**
	 * @return the strLastRunDate
	 */
	public String getStrLastRunDate() {
		return strLastRunDate;
	}
	/**
	 * @param strLastRunDate the strLastRunDate to set
	 */
	public void setStrLastRunDate(String strLastRunDate) {
		this.strLastRunDate = strLastRunDate;
	}
	/**
	 * @return the strLastRunFinish
	 */
	public String getStrLastRunFinish() {
		return strLastRunFinish;
	}
	/**
	 * @param strLastRunFinish the strLastRunFinish to set
	 */
	public void setStrLastRunFinish(String strLastRunFinish) {
		this.strLastRunFinish = strLastRunFinish;
	}
	/**
	 * @return the strCurrentDuration
	 */
	public String getStrCurrentDuration() {
		// Recomputed from currentDuration on every call, overwriting anything
		// setStrCurrentDuration stored. currentDuration must be a non-null Long, otherwise
		// NullPointerException or ClassCastException escapes, since there is no catch here.
		strCurrentDuration = DBActivityUtility.FormatDurationForBatch(((Long) currentDuration).longValue());
		return strCurrentDuration;
	}
	/**
	 * @param strCurrentDuration the strCurrentDuration to set
	 */
	public void setStrCurrentDuration(String strCurrentDuration) {
		this.strCurrentDuration = strCurrentDuration;
	}
	/**
	 * @return the strLastRunDuration
	 */
	public String getStrLastRunDuration() {
		
		// Same rule as getStrCurrentDuration: lastRunDuration must be a non-null Long, and the
		// setter's value is replaced on every call.
		strLastRunDuration = DBActivityUtility.FormatDurationForBatch(((Long) lastRunDuration).longValue());
		return strLastRunDuration;
	}

	/**
	 * @param strLastRunDuration the strLastRunDuration to set
	 */
	public void setStrLastRunDuration(String strLastRunDuration) {
		this.strLastRunDuration = strLastRunDuration;
	}
	/**
	 * @return the strNextRunTime
	 */
	public String getStrNextRunTime() {
		return strNextRunTime;
	}
	/**
	 * @param strNextRunTime the strNextRunTime to set
	 */
	public void setStrNextRunTime(String strNextRunTime) {
		this.strNextRunTime = strNextRunTime;
	}
	/**
	 * @return the strLastRunOutCome
	 */
	public String getStrLastRunOutCome() {
		try {
		// This check is required because switching on a null Short unboxes it and throws
		// NullPointerException. A null returns "" and leaves the stored label unchanged.
		if (lastRunOutCome == null) {
			return "";
		}
	
		
		// Codes 0 to 4 map to labels; any other code gives "". The result is also cached in
		// strLastRunOutCome, which toString prints.
		switch (lastRunOutCome)
		{
		//Fail
		case 0:
			strLastRunOutCome = "Fail";
			break;
		//Succeed
		case 1:
			strLastRunOutCome = "Succeed";
			break;
		//Retry
		case 2:
			strLastRunOutCome = "Retry";
			break;
		//Cancel
		case 3:
			strLastRunOutCome = "Cancel";
			break;
		//In progress
		case 4:
			strLastRunOutCome = "In progress";
			break;
		default:
			strLastRunOutCome = "";
			break;
		}
		return strLastRunOutCome;
		} catch (Exception e) {
			logger.error("Exception - ", e);
		}
		return strLastRunOutCome;
	}
	/**
	 * @param strLastRunOutCome the strLastRunOutCome to set
	 */
	public void setStrLastRunOutCome(String strLastRunOutCome) {
		this.strLastRunOutCome = strLastRunOutCome;
	}
	/**
	 * @return the strCurrentStatus
	 */
	public String getStrCurrentStatus() {
		try {
		// This guard is needed for the same unboxing reason as in getStrLastRunOutCome; null
		// returns "" without touching the cached label.
		if (currentStatus == null) {
			return "";
		}
		// Uses the same codes as lastRunOutCome but with different wording ("Failed", "Succeeded",
		// "Canceled", "In Progress"). Callers comparing text must use the matching set.
		switch (currentStatus)
		{
		//Fail
		case 0:
			strCurrentStatus = "Failed";
			break;
		//Succeed
		case 1:
			strCurrentStatus = "Succeeded";
			break;
		//Retry
		case 2:
			strCurrentStatus = "Retry";
			break;
		//Cancel
		case 3:
			strCurrentStatus = "Canceled";
			break;
		//In progress
		case 4:
			strCurrentStatus = "In Progress";
			break;
		default:
			strCurrentStatus = "";
			break;
		}
		return strCurrentStatus;
		} catch (Exception e) {
			logger.error("Exception - ", e);
		}
		return strCurrentStatus;
	}
	/**
	 * @param strCurrentStatus the strCurrentStatus to set
	 */
	public void setStrCurrentStatus(String strCurrentStatus) {
		this.strCurrentStatus = strCurrentStatus;
	}	
	
	/**
	 * Prints raw fields, so jobName and description appear undecoded. The str* fields show
	 * whatever was last cached, and may be null if their getters were never called. Most of the
	 * other job columns are left out.
	 */
	@Override
	public String toString() {
		return "MsSQLJobsStats [primaryKey=" + primaryKey + ", serialNo=" + serialNo + ", timestamp=" + timestamp
				+ ", jobId=" + jobId + ", jobName=" + jobName + ", jobCategory=" + jobCategory + ", enabled=" + enabled
				+ ", lastRunOutCome=" + lastRunOutCome + ", currentStatus=" + currentStatus + ", sessionId=" + sessionId
				+ ", lastRunDate=" + lastRunDate + ", lastRunFinish=" + lastRunFinish + ", currentDuration="
				+ currentDuration + ", lastRunDuration=" + lastRunDuration + ", nextRunTime=" + nextRunTime
				+ ", description=" + description + ", serverName=" + serverName + ", strLastRunOutCome="
				+ strLastRunOutCome + ", strCurrentStatus=" + strCurrentStatus + ", strLastRunDate=" + strLastRunDate
				+ ", strLastRunFinish=" + strLastRunFinish + ", strCurrentDuration=" + strCurrentDuration
				+ ", strLastRunDuration=" + strLastRunDuration + ", strNextRunTime=" + strNextRunTime + "]";
	}

	
}
