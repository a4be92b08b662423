/*
 * Request parameter bean that extends BaseRequest with the filters and drill-down keys a
 * database-monitoring screen can send. Each value is a private field behind a plain getter and
 * setter, with no validation, conversion or cross-field checks. Most fields start from a sentinel
 * rather than null. Strings use "NA", numeric ids use -1, and flags use false, so a caller can
 * tell that a field was never set. The one exception to these rules is noted beside the field
 * concerned.
 */
package com.dorrerio.dbmonitoring.model;

import com.dorrerio.tsdb.dto.common.BaseRequest;

public class CommonParams extends BaseRequest {
	
    /**
     * -1 marks that no SQL id has been chosen.
     */
    private long selectedSqlId = -1;
    private Boolean includeZero = false;
    /**
     * startOffset and endOffset are held as text with "NA" as the unset marker, and nothing here
     * parses them.
     */
    private String startOffset = "NA";
    private String endOffset = "NA";
    /**
     * The flags are Boolean wrappers, not primitives. A setter will accept null, and unboxing that
     * null into a boolean in calling code throws NullPointerException.
     */
    private Boolean isRealTime = false;
    /**
     * This field starts at 40, not at a sentinel. Its unit is not defined here.
     */
    private int realTimeProgressInterval = 40;
    /**
     * This is a Long wrapper starting at -1, so it can also hold null after
     * setUpdateRealTimeStamp(null).
     */
    private Long updateRealTimeStamp = -1L;
    private Boolean isAggregrate = false;
    private String drillDownTime = "";
    /**
     * dataSourceName, databaseName and dbName are three separate fields. databaseName starts as
     * "NA" while dbName starts as an empty string, so a check for one sentinel does not catch the
     * other.
     */
    private String dataSourceName = "NA";
    private Boolean refreshPanelGraphs = false;//Used for refresh panel graphs.
    private Boolean isFirstCall = false;
    private String databaseName = "NA";
    private Boolean convertChart = false;//Convert chart for graphs.
    private String fileType = "NA";
    private String query = "NA";//Common query.
    private Boolean isRefreshForDB = false;
    private Long drilldownSessionId = -1L;//drilldown session id
    private String dbType = "NA";//drilldown db type
    /**
     * This defaults to 1000 rather than to a sentinel.
     */
    private int queryCount = 1000;
    private String queryBasis = "NA";
    private String drilldownWaitType = "NA";//wait type received in drill down
    private String drilldownWaitCategory = "NA";//wait category received in drill down
    private Boolean isSystemSessions = false;
    /**
     * globalId starts at 0, unlike the other id fields, which start at -1, so 0 is its unset
     * value.
     */
    private long globalId = 0;
    private String dbName= "";
    private String dataType = "";
    /**
     * avgCount and avgCounter have no initialiser, so both start at 0.
     */
    private int avgCount;
    private int avgCounter;
    private String graphName = "NA";
    private Boolean isPresetChanged = false;
    /**
     * timezone and planHandle have no initialiser and stay null until set, unlike the "NA" string
     * fields.
     */
    private String timezone;
    private String planHandle;
    /**
     * This is a separate field from sessionId and drilldownSessionId, and it uses the same -1
     * unset value.
     */
    private long sessionIdTmpDB = -1;
    private String tableSpaceNameTmpDB = "NA";
    private String application = "NA";
    private String fileName = "NA";
    private String fileTypeio = "NA";
    private String onlineStatus = "NA";
    /**
     * rDbName is yet another name field, distinct from dbName and databaseName, and its default is
     * "NA".
     */
    private String rDbName = "NA";
    private String lastWait = "NA";
    private String hostName = "NA";
    private String sqlHandle = "NA";
    /**
     * isenabledSSID is a Boolean flag, while hasSSID is a long starting at -1, so the two are set
     * and checked separately.
     */
    private Boolean isenabledSSID = false;
    private long hasSSID  = -1;
    private String startType = "NA";
    private String serviceName= "NA";
    /**
     * The lowercase l suffix makes -1l a long literal, the same value as -1L.
     */
    private long processId = -1l;
    private String serviceAccount = "NA";
    private String createTime = "NA";
    private String block = "NA";
    private String cpuTime = "NA";
    private String elapsedTime= "NA";
    private String jobId = "NA";
    private long sessionId = -1;
    private String jobName = "NA";
    private String jobCategory = "NA";
    /**
     * enabled, lastOutcome and currentStatus are longs with -1 as the unset value, not booleans.
     */
    private long enabled = -1l;
    private long lastOutcome = -1l;
    private long currentStatus = -1l;
    private long spid = -1l;
    private String sqlUser = "NA";
    private String status = "NA";
    private String lastCommand = "NA";
    private String clientHostName = "NA";
    private String lockType = "NA";
    private String requestMode = "NA";
    private String requestStatus = "NA";
    private String loginName = "NA";
    private String waitCategory = "NA";
    private String waitEvent = "NA";
    private String waitState = "NA";
    private String waitParameters = "NA";
    private String screenType = "NA";

    public String getWaitState() {
        return waitState;
    }

    public void setWaitState(String waitState) {
        this.waitState = waitState;
    }

    public String getWaitEvent() {
        return waitEvent;
    }

    public void setWaitEvent(String waitEvent) {
        this.waitEvent = waitEvent;
    }

    public String getWaitParameters() {
        return waitParameters;
    }

    public void setWaitParameters(String waitParameters) {
        this.waitParameters = waitParameters;
    }

    public String getWaitCategory() {
        return waitCategory;
    }

    public void setWaitCategory(String waitCategory) {
        this.waitCategory = waitCategory;
    }
    
    public String getLockType() {
        return lockType;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }
    
    public String getRequestMode() {
        return requestMode;
    }

    public void setRequestMode(String requestMode) {
        this.requestMode = requestMode;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }
    
    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getSqlUser() {
        return sqlUser;
    }

    public void setSqlUser(String sqlUser) {
        this.sqlUser = sqlUser;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastCommand() {
        return lastCommand;
    }

    public void setLastCommand(String lastCommand) {
        this.lastCommand = lastCommand;
    }

    public String getClientHostName() {
        return clientHostName;
    }

    public void setClientHostName(String clientHostName) {
        this.clientHostName = clientHostName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobCategory() {
        return jobCategory;
    }

    public void setJobCategory(String jobCategory) {
        this.jobCategory = jobCategory;
    }

    /**
     * This returns the long field, so callers compare it against numbers rather than true or
     * false.
     */
    public long getEnabled() {
        return enabled;
    }

    public void setEnabled(long enabled) {
        this.enabled = enabled;
    }

    public long getLastOutcome() {
        return lastOutcome;
    }

    public void setLastOutcome(long lastOutcome) {
        this.lastOutcome = lastOutcome;
    }

    public long getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(long currentStatus) {
        this.currentStatus = currentStatus;
    }

    public long getSpid() {
        return spid;
    }

    public void setSpid(long spid) {
        this.spid = spid;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getCpuTime() {
        return cpuTime;
    }

    public void setCpuTime(String cpuTime) {
        this.cpuTime = cpuTime;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getServiceAccount() {
        return serviceAccount;
    }

    public void setServiceAccount(String serviceAccount) {
        this.serviceAccount = serviceAccount;
    }

    public long getProcessId() {
        return processId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public String getStartType() {
        return startType;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * This can return null if setIsenabledSSID was given null, so unboxing it needs a null check.
     */
    public Boolean getIsenabledSSID() {
        return isenabledSSID;
    }

    public void setIsenabledSSID(Boolean isenabledSSID) {
        this.isenabledSSID = isenabledSSID;
    }

    public long getHasSSID() {
        return hasSSID;
    }

    public void setHasSSID(long hasSSID) {
        this.hasSSID = hasSSID;
    }

    /**
     * The accessor names keep the lowercase r followed by capital D, as in the field name.
     */
    public String getrDbName() {
        return rDbName;
    }

    public void setrDbName(String rDbName) {
        this.rDbName = rDbName;
    }
    
    public String getLastWait() {
        return lastWait;
    }

    public void setLastWait(String lastWait) {
        this.lastWait = lastWait;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getSqlHandle() {
        return sqlHandle;
    }

    public void setSqlHandle(String sqlHandle) {
        this.sqlHandle = sqlHandle;
    }

    
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileTypeio() {
        return fileTypeio;
    }

    public void setFileTypeio(String fileTypeio) {
        this.fileTypeio = fileTypeio;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getTableSpaceNameTmpDB() {
        return tableSpaceNameTmpDB;
    }

    public void setTableSpaceNameTmpDB(String tableSpaceNameTmpDB) {
        this.tableSpaceNameTmpDB = tableSpaceNameTmpDB;
    }
    
    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }
    
    /**
     * -1 means no SQL id has been selected.
     */
    public long getSelectedSqlId() {
        return selectedSqlId;
    }

    public void setSelectedSqlId(long selectedSqlId) {
        this.selectedSqlId = selectedSqlId;
    }

    /**
     * Boolean getters such as this one return the wrapper as stored, so null is possible once a
     * caller has set it.
     */
    public Boolean getIncludeZero() {
        return includeZero;
    }

    public void setIncludeZero(Boolean includeZero) {
        this.includeZero = includeZero;
    }

    public String getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(String startOffset) {
        this.startOffset = startOffset;
    }

    public String getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(String endOffset) {
        this.endOffset = endOffset;
    }

    public Boolean getIsRealTime() {
        return isRealTime;
    }

    public void setIsRealTime(Boolean isRealTime) {
        this.isRealTime = isRealTime;
    }

    /**
     * This is a primitive int, so it can never be null, and its default is 40.
     */
    public int getRealTimeProgressInterval() {
        return realTimeProgressInterval;
    }

    public void setRealTimeProgressInterval(int realTimeProgressInterval) {
        this.realTimeProgressInterval = realTimeProgressInterval;
    }

    /**
     * This returns the wrapper, -1 by default, and unboxing it into a long throws if it was set to
     * null.
     */
    public Long getUpdateRealTimeStamp() {
        return updateRealTimeStamp;
    }

    public void setUpdateRealTimeStamp(Long updateRealTimeStamp) {
        this.updateRealTimeStamp = updateRealTimeStamp;
    }

    public Boolean getIsAggregrate() {
        return isAggregrate;
    }

    public void setIsAggregrate(Boolean isAggregrate) {
        this.isAggregrate = isAggregrate;
    }
    
    public String getDrillDownTime() {
        return drillDownTime;
    }

    public void setDrillDownTime(String drillDownTime) {
        this.drillDownTime = drillDownTime;
    }
    
    public String getDataSourceName() {
        return dataSourceName;
    }

    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    public Boolean getRefreshPanelGraphs() {
        return refreshPanelGraphs;
    }

    public void setRefreshPanelGraphs(Boolean refreshPanelGraphs) {
        this.refreshPanelGraphs = refreshPanelGraphs;
    }

    public Boolean getIsFirstCall() {
        return isFirstCall;
    }

    public void setIsFirstCall(Boolean isFirstCall) {
        this.isFirstCall = isFirstCall;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public Boolean getConvertChart() {
        return convertChart;
    }

    public void setConvertChart(Boolean convertChart) {
        this.convertChart = convertChart;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
    
    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Boolean getIsRefreshForDB() {
        return isRefreshForDB;
    }

    public void setIsRefreshForDB(Boolean isRefreshForDB) {
        this.isRefreshForDB = isRefreshForDB;
    }

    /**
     * The drill-down session id is a Long wrapper, while sessionId and sessionIdTmpDB are
     * primitive longs. Only this one can be null.
     */
    public Long getDrilldownSessionId() {
        return drilldownSessionId;
    }

    public void setDrilldownSessionId(Long drilldownSessionId) {
        this.drilldownSessionId = drilldownSessionId;
    }

    public String getDbType() {
        return dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    /**
     * Without a set call this returns 1000.
     */
    public int getQueryCount() {
        return queryCount;
    }

    public void setQueryCount(int queryCount) {
        this.queryCount = queryCount;
    }

    public String getQueryBasis() {
        return queryBasis;
    }

    public void setQueryBasis(String queryBasis) {
        this.queryBasis = queryBasis;
    }

    public String getDrilldownWaitType() {
        return drilldownWaitType;
    }

    public void setDrilldownWaitType(String drilldownWaitType) {
        this.drilldownWaitType = drilldownWaitType;
    }

    public String getDrilldownWaitCategory() {
        return drilldownWaitCategory;
    }

    public void setDrilldownWaitCategory(String drilldownWaitCategory) {
        this.drilldownWaitCategory = drilldownWaitCategory;
    }

    public Boolean getIsSystemSessions() {
        return isSystemSessions;
    }

    public void setIsSystemSessions(Boolean isSystemSessions) {
        this.isSystemSessions = isSystemSessions;
    }
    
    /**
     * A result of 0 is this field's unset default.
     */
    public long getGlobalId() {
        return globalId;
    }

    public void setGlobalId(long globalId) {
        this.globalId = globalId;
    }
    
    /**
     * This returns an empty string by default, not "NA" as getDatabaseName does.
     */
    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }
    
    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Both averaging counters start at 0, and nothing here changes them except their setters.
     */
    public int getAvgCount() {
        return avgCount;
    }

    public void setAvgCount(int avgCount) {
        this.avgCount = avgCount;
    }
    
    public int getAvgCounter() {
        return avgCounter;
    }

    public void setAvgCounter(int avgCounter) {
        this.avgCounter = avgCounter;
    }

    public String getGraphName() {
        return graphName;
    }

    public void setGraphName(String graphName) {
        this.graphName = graphName;
    }
    
    public Boolean getIsPresetChanged() {
        return isPresetChanged;
    }

    public void setIsPresetChanged(Boolean isPresetChanged) {
        this.isPresetChanged = isPresetChanged;
    }
    
    public long getSessionIdTmpDB() {
        return sessionIdTmpDB;
    }

    public void setSessionIdTmpDB(long sessionIdTmpDB) {
        this.sessionIdTmpDB = sessionIdTmpDB;
    }
            
    /**
     * This returns null unless setTimezone was called, since the field has no default.
     */
    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
    
    /**
     * Like timezone, the field has no initialiser, so this returns null until set.
     */
    public String getPlanHandle() {
        return planHandle;
    }

    public void setPlanHandle(String planHandle) {
        this.planHandle = planHandle;
    }
    
    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }
    
    @Override
    public String toString() {
        // The text covers the fields from selectedSqlId through isPresetChanged, then timezone and
        // screenType. planHandle, the session, job, wait, lock and file fields and the other
        // drill-down fields after it are left out, so they must be logged separately when needed.
        return "CommonParams [selectedSqlId=" + selectedSqlId + ", includeZero=" + includeZero + ", startOffset=" + startOffset + ", endOffset=" + endOffset
               + ", isRealTime=" + isRealTime + ", realTimeProgressInterval=" + realTimeProgressInterval + ", updateRealTimeStamp=" + updateRealTimeStamp
               + ", isAggregrate=" + isAggregrate + ", drillDownTime=" + drillDownTime + ", dataSourceName=" + dataSourceName + ", refreshPanelGraphs="
               + refreshPanelGraphs + ", isFirstCall=" + isFirstCall + ", databaseName=" + databaseName + ", convertChart=" + convertChart + ", fileType="
               + fileType + ", query=" + query + ", isRefreshForDB=" + isRefreshForDB + ", drilldownSessionId=" + drilldownSessionId + ", dbType=" + dbType
               + ", queryCount=" + queryCount + ", queryBasis=" + queryBasis + ", drilldownWaitType=" + drilldownWaitType + ", drilldownWaitCategory="
               + drilldownWaitCategory + ", isSystemSessions=" + isSystemSessions + ", globalId=" + globalId + ", dbName=" + dbName + ", dataType=" + dataType
               + ", avgCount=" + avgCount + ", avgCounter=" + avgCounter + ", graphName=" + graphName + ", isPresetChanged=" + isPresetChanged + ", timezone="
               + timezone + ", screenType=" + screenType + "]";
    }
}
