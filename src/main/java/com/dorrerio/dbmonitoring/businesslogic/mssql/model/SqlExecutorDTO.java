/*
 * Carries one query's execution statistics as a mutable bean, with getters and setters for
 * counters from several database engines, grouped by engine. Most setters store their argument as
 * given. The time setters reformat their input through ExecutionDateTime with the ':' separator,
 * and setSqlquery URL-decodes its text through DBMonUtility, so a getter can return something
 * other than what was passed in. A few getters compute rather than read: getNormalizedQuery works
 * from the decoded query text, getAverageIO adds the two average I/O counters, and getTimestamp
 * narrows the stored Number to a Long. Each formatted time string and its long-valued companion
 * field are separate state, so callers set both when they need both.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.util.DBMonUtility;

import javax.persistence.Transient;

import pac1.Bean.ExecutionDateTime;

/**
 * Only the implicit no-argument constructor exists, so every value arrives through a setter. Any
 * field not set stays null, or false for the boolean flags, except the few that have initializers
 * below.
 */
public class SqlExecutorDTO {
	
	/**
	 * Separator handed to ExecutionDateTime by every time setter. Changing it changes the text of
	 * all eleven formatted time fields at once.
	 */
	private static final String seperator = ":";
	
	private String sqlhandle;//sql_handle
	
	/**
	 * Starts false and changes only through setCummulative. Within this class, only its getter and
	 * toString read it.
	 */
	private boolean cummulative = false;
	
	private String sqlquery; //sql_text
	
	private String creationTime; //creation_time
	
	private Number totalexecutioncount; //Total execution count
	
	/**
	 * Holds the formatted text built by setTotalworkertime, not the raw value passed in. The
	 * numeric form is kept separately in longTotalWorkerTime.
	 */
	private String totalworkertime;//Total_time_worked
	
	private String totalelapsedtime;//Total_elapsed_time
	
	/**
	 * Independent of totalworkertime: setting either one never updates the other, so the two can
	 * disagree if a caller sets only one.
	 */
	private Number longTotalWorkerTime; //Value of total worker time long 
	
	private Number totalphysicalreads; //Total_physical_reads
	
	private Number totallogicalreads; //Total_logical_reads
	
	private Number totallogicalwrites; //Total_logical_writes
	
	private Number totalclrtime; //Total_CLR_time
	
	private String avgWorkerTime; //avg_worker_time
	
	private Number longAvgWorkerTime; //Value of avg_worker_time in long format
	
	private Number avgPhysicalReads; //avg_physical_reads
	
	private Number avgLogicalWrites; //avg_logical_writes
	
	private Number avgLogicalReads; //avg_logical_reads
	
	private Number avgClrTime; //avg_clr_time
	
	private String avgElapsedTime; //avg_elapsed_time
	
	private String totalWaitTime; //total_wait_time
	
	private Number longTotalWaitTime; //value of total_wait_time in long
	
	private String lastWaitTime; //last_wait_time
	
	/**
	 * Numeric companion of lastWaitTime. Like the other long* fields, it is written only by its
	 * own setter.
	 */
	private Number longLastWaitTime; 
	
	/**
	 * The min, max and average wait times have no long-valued companions. After their setters run,
	 * only the formatted text remains, and the original number is not kept anywhere in the object.
	 */
	private String minWaitTime; 
	
	private String maxWaitTime; 
	
	private String avgWaitTime; 

	private String planHandle; 
	
	/**
	 * Accepts any Number subtype. getTimestamp narrows it to Long on the way out, while toString
	 * prints the stored object as it is.
	 */
	private Number timestamp; //record timestamp
	
	@Transient
	private String lpstimestamp;
	
	/**
	 * No code here links this field to timestamp, so each must be set on its own.
	 */
	private Number longTimeStamp;
	

	private String databasename; 
	
	private String sourceDB;
	
	private Number startoffset;
	
	private Number endoffset;
	
	private Number totalElapsedTimeInMillis;
	
	/**
	 * Defaults to a boxed Integer 0, so getWeight returns a non-null value unless a caller
	 * explicitly sets null.
	 */
	private Number weight = 0;
	
	/**
	 * The getter isAggregrateQuery and the setter setAggregrateQuery both map to the bean property
	 * aggregrateQuery, even though the field keeps the is prefix. isActualPlan follows the same
	 * pattern.
	 */
	private boolean isAggregrateQuery = false;
	
	/**
	 * Defaults to "-" rather than null, so an unset procedure name still prints and compares as
	 * that placeholder.
	 */
	private String procedureName = "-";
	
	/**
	 * Only setAverageIO and toString touch this field. getAverageIO ignores it and recomputes from
	 * the average reads and writes, so the printed value and the returned value can differ.
	 */
	private Number averageIO;
	
	private boolean isActualPlan;
	
	private Number normmssqlid;
	
	private String lastexecutiontime;
	
	private Number userid;
	
	private Number queryid;
	
	/**
	 * Formatted text from setTotaltime, built through the same parse-truncate-format path as the
	 * other time strings.
	 */
	private String totaltime;
	
	private Number rows;
	
	private Number sharedblockshit;
	
	private Number sharedblocksread;
	
	private Number sharedblocksdirtied;
	
	private Number sharedblockswritten;
	
	private Number localblockshit;
	
	private Number localblocksread;
	
	private Number localblocksdirtied;
	
	private Number localblockswritten;
	
	private Number tempblocksread;
	
	private Number tempblockswritten;
	
	private Number blockreadtime; 
	
	private Number blockwritetime;
	
	private String username;
	
	private String eventName;
	
	private String hostName; 
	
	/**
	 * Despite sitting among plain string fields, this one is filled through the ':' time formatter
	 * by setLockTime.
	 */
	private String lockTime;
	
	// MySQL Executors DTO
	private Number errors;
	
	private Number warnings;
	
	private Number rowsAffected;
	
	private Number rowsExamined;
	
	private Number createdTmpDiskTables; 	
	
	private Number createdTmpTables;
	
	private Number selectFullJoin;
	
	private Number selectFullRangeJoin;
	
	private Number selectRange;
	
	private Number selectRangeCheck;
	
	private Number selectScan;
	
	private Number sortMergePasses;
	
	private Number sortRange;
	
	private Number sortRows;
	
	private Number sortScan;
	
	private Number noIndexUsed;
	
	private Number noGoodIndexUsed;
	
	/**
	 * Written only by setNormalizedQuery. getNormalizedQuery builds its result from sqlquery
	 * instead, and toString does not print this field.
	 */
	private String normalizedQuery;

	private String rowsEffectedDetail;
	
	
	//MongoDb query executors
	private String	originatingCommand;
	
	private Number	docsExamined;
	
	private Number	keysExamined;
	
	private String	hasSortStage;
	
	private String upsert;
	
	private String fromMultiPlanner;
	
	private String rePlanned;
	
	private Number keyInserted;
	
	private Number keyDeleted;
	
	private String usedDisk;
	
	private Number documentReturned;
	
	private Number responseLength;
	
	private String protocol;
	
	private String planSummary;
	
	private Number numYeild;
	
	private String application;
	
	private Number writeConflicts;
	
	private Number schemaLockWaitTime;
	
	private Number dataHandleLockWaitTime;
	
	private Number readRytes;
	
	private Number diskReadingTime;
	
	private Number writtenBytes;
	
	
	
	
	
	
	
	public boolean isCummulative() {
		return cummulative;
	}

	public void setCummulative(boolean cummulative) {
		this.cummulative = cummulative;
	}

	public String getProcedureName() {
		return procedureName;
	}

	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}
	
	

	public Number getWeight() {
		return weight;
	}

	/**
	 * Accepts null, which replaces the default 0, and getWeight then returns null.
	 */
	public void setWeight(Number weight) {
		this.weight = weight;
	}

	public Number getTotalElapsedTimeInMillis() {
		return totalElapsedTimeInMillis;
	}

	public void setTotalElapsedTimeInMillis(Number totalElapsedTimeInMillis) {
		this.totalElapsedTimeInMillis = totalElapsedTimeInMillis;
	}

	public String getSqlhandle() {
		return sqlhandle;
	}

	public void setSqlhandle(String sqlhandle) {
		this.sqlhandle = sqlhandle;
	}

	public String getSqlquery() {
		return sqlquery;
	}

	/**
	 * Decodes the text through DBMonUtility.urlDecoder before storing it, so getSqlquery,
	 * getNormalizedQuery and toString all see the decoded query. A value read back from
	 * getSqlquery and passed in again goes through the decoder a second time.
	 */
	public void setSqlquery(String sqlquery) {
		this.sqlquery = DBMonUtility.urlDecoder(sqlquery);
	}
	
	/**
	 * Recomputed on every call from the already-decoded sqlquery, passing "?" as the replacement
	 * text to DBMonUtility.replaceSingleQuotedAndNumericValues. The result follows the latest
	 * setSqlquery call, whatever was last passed to setNormalizedQuery.
	 */
	public String getNormalizedQuery(){
		return DBMonUtility.replaceSingleQuotedAndNumericValues(sqlquery, "?");
	}

	public void setNormalizedQuery(String normalizedQuery) {
		this.normalizedQuery = normalizedQuery;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public Number getTotalexecutioncount() {
		return totalexecutioncount;
	}

	public void setTotalexecutioncount(Number totalexecutioncount) {
		this.totalexecutioncount = totalexecutioncount;
	}

	public String getTotalworkertime() {
		return totalworkertime;
	}

	/**
	 * Runs the input through DBMonUtility.parseDoubleVal, wraps it in Double and truncates toward
	 * zero with longValue. It then stores the string that
	 * ExecutionDateTime.convertTimeToFormattedStringFromMicro returns for that long, with ':' and
	 * false as the other arguments. If parseDoubleVal yields 1500.9, the formatter receives 1500.
	 * Every other time setter repeats this pipeline.
	 */
	public void setTotalworkertime(String totalworkertime) {
		this.totalworkertime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(DBMonUtility.parseDoubleVal(totalworkertime)).longValue(), seperator, false);
	}

	public String getTotalelapsedtime() {
		return totalelapsedtime;
	}

	/**
	 * Truncation is toward zero, so a parsed -2.7 reaches the formatter as -2, not -3. The
	 * fraction is lost before formatting.
	 */
	public void setTotalelapsedtime(String totalelapsedtime) {
		this.totalelapsedtime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(DBMonUtility.parseDoubleVal(totalelapsedtime)).longValue(), seperator, false);
	}

	public Number getTotalphysicalreads() {
		return totalphysicalreads;
	}

	public void setTotalphysicalreads(Number totalphysicalreads) {
		this.totalphysicalreads = totalphysicalreads;
	}

	public Number getTotallogicalreads() {
		return totallogicalreads;
	}

	public void setTotallogicalreads(Number totallogicalreads) {
		this.totallogicalreads = totallogicalreads;
	}

	public Number getTotallogicalwrites() {
		return totallogicalwrites;
	}

	public void setTotallogicalwrites(Number totallogicalwrites) {
		this.totallogicalwrites = totallogicalwrites;
	}

	public Number getTotalclrtime() {
		return totalclrtime;
	}

	public void setTotalclrtime(Number totalclrtime) {
		this.totalclrtime = totalclrtime;
	}

	

	public String getAvgWorkerTime() {
		return avgWorkerTime;
	}

	/**
	 * Only the formatted text is kept. longAvgWorkerTime must be set separately when a numeric
	 * average is needed.
	 */
	public void setAvgWorkerTime(String avgWorkerTime) {
		this.avgWorkerTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(DBMonUtility.parseDoubleVal(avgWorkerTime)).longValue(), seperator, false);
	}

	public Number getAvgPhysicalReads() {
		return avgPhysicalReads;
	}

	public void setAvgPhysicalReads(Number avgPhysicalReads) {
		this.avgPhysicalReads = avgPhysicalReads;
	}

	public Number getAvgLogicalWrites() {
		return avgLogicalWrites;
	}

	public void setAvgLogicalWrites(Number avgLogicalWrites) {
		this.avgLogicalWrites = avgLogicalWrites;
	}

	public Number getAvgLogicalReads() {
		return avgLogicalReads;
	}

	public void setAvgLogicalReads(Number avgLogicalReads) {
		this.avgLogicalReads = avgLogicalReads;
	}

	public Number getAvgClrTime() {
		return avgClrTime;
	}

	public void setAvgClrTime(Number avgClrTime) {
		this.avgClrTime = avgClrTime;
	}

	public String getAvgElapsedTime() {
		return avgElapsedTime;
	}

	/**
	 * Same parse-truncate-format path as the other time setters. Nothing in this class converts
	 * the stored text back to a number.
	 */
	public void setAvgElapsedTime(String avgElapsedTime) {
		this.avgElapsedTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(DBMonUtility.parseDoubleVal(avgElapsedTime)).longValue(), seperator, false);
	}

	public String getTotalWaitTime() {
		return totalWaitTime;
	}

	/**
	 * Stores formatted text only; longTotalWaitTime is not derived from it and needs its own
	 * setter call.
	 */
	public void setTotalWaitTime(String totalWaitTime) {
		this.totalWaitTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(DBMonUtility.parseDoubleVal(totalWaitTime)).longValue(), seperator, false);
	}

	public String getLastWaitTime() {
		return lastWaitTime;
	}
	
	/**
	 * setLongLastWaitTime is the only writer of the numeric form. This setter updates the text
	 * alone.
	 */
	public void setLastWaitTime(String lastWaitTime) {
		this.lastWaitTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(DBMonUtility.parseDoubleVal(lastWaitTime)).longValue(), seperator, false);
	}
	
	public Number getLongLastWaitTime() {
		return longLastWaitTime;
	}

	public void setLongLastWaitTime(Number longLastWaitTime) {
		this.longLastWaitTime = longLastWaitTime;
	}

	public String getMinWaitTime() {
		return minWaitTime;
	}

	/**
	 * The min, max and average wait setters share the ':' formatter path. Because these fields
	 * have no numeric companions, the getters hand back only the formatted strings.
	 */
	public void setMinWaitTime(String minWaitTime) {
		this.minWaitTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(DBMonUtility.parseDoubleVal(minWaitTime)).longValue(), seperator, false);
	}

	public String getMaxWaitTime() {
		return maxWaitTime;
	}

	public void setMaxWaitTime(String maxWaitTime) {
		this.maxWaitTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(DBMonUtility.parseDoubleVal(maxWaitTime)).longValue(), seperator, false);
	}

	public String getAvgWaitTime() {
		return avgWaitTime;
	}

	public void setAvgWaitTime(String avgWaitTime) {
		this.avgWaitTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(DBMonUtility.parseDoubleVal(avgWaitTime)).longValue(), seperator, false);
	}




	public String getPlanHandle() {
		return planHandle;
	}

	public void setPlanHandle(String planHandle) {
		this.planHandle = planHandle;
	}

	/**
	 * Narrows whatever Number was stored to long and keeps null as null. A stored Double of 1.5E12
	 * comes back as 1500000000000L, and any fraction is dropped.
	 */
	public Long getTimestamp() {
		return timestamp == null ? null : timestamp.longValue();
	}

	/**
	 * Stores the Number unchanged. The narrowing to long happens only in getTimestamp.
	 */
	public void setTimestamp(Number timestamp) {
		this.timestamp = timestamp;
	}
	
	public String getLpstimestamp() {
		return lpstimestamp;
	}

	/**
	 * Plain assignment with no parsing or formatting. The value is never linked to timestamp or
	 * longTimeStamp.
	 */
	public void setLpstimestamp(String lpstimestamp) {
		this.lpstimestamp = lpstimestamp;
	}

	public String getDatabasename() {
		return databasename;
	}

	public void setDatabasename(String databasename) {
		this.databasename = databasename;
	}

	public String getSourceDB() {
		return sourceDB;
	}

	public void setSourceDB(String sourceDB) {
		this.sourceDB = sourceDB;
	}
	
	public Number getStartoffset() {
		return startoffset;
	}

	public void setStartoffset(Number startoffset) {
		this.startoffset = startoffset;
	}

	public Number getEndoffset() {
		return endoffset;
	}

	public void setEndoffset(Number endoffset) {
		this.endoffset = endoffset;
	}

	public Number getLongTotalWorkerTime() {
		return longTotalWorkerTime;
	}

	public void setLongTotalWorkerTime(Number longTotalWorkerTime) {
		this.longTotalWorkerTime = longTotalWorkerTime;
	}

	public Number getLongAvgWorkerTime() {
		return longAvgWorkerTime;
	}

	public void setLongAvgWorkerTime(Number longAvgWorkerTime) {
		this.longAvgWorkerTime = longAvgWorkerTime;
	}

	public Number getLongTotalWaitTime() {
		return longTotalWaitTime;
	}

	public void setLongTotalWaitTime(Number longTotalWaitTime) {
		this.longTotalWaitTime = longTotalWaitTime;
	}

	public Number getLongTimeStamp() {
		return longTimeStamp;
	}

	public void setLongTimeStamp(Number longTimeStamp) {
		this.longTimeStamp = longTimeStamp;
	}

	public boolean isAggregrateQuery() {
		return isAggregrateQuery;
	}

	public void setAggregrateQuery(boolean isAggregrateQuery) {
		this.isAggregrateQuery = isAggregrateQuery;
	}

	/**
	 * Returns null when either average is missing. Otherwise each value is truncated with
	 * longValue before adding, so averages of 10.7 reads and 5.2 writes give 10 + 5 = 15, not
	 * 15.9.
	 */
	public Number getAverageIO() {
		if (avgLogicalReads==null || avgLogicalWrites==null)
			return null;
		else 
		return avgLogicalReads.longValue()+avgLogicalWrites.longValue();
	}

	/**
	 * The value stored here is what toString prints. getAverageIO never reads it back.
	 */
	public void setAverageIO(Number averageIO) {
		this.averageIO = averageIO;
	}

	public boolean isActualPlan() {
		return isActualPlan;
	}

	public void setActualPlan(boolean isActualPlan) {
		this.isActualPlan = isActualPlan;
	}

	public Number getNormmssqlid() {
		return normmssqlid;
	}

	public void setNormmssqlid(Number normmssqlid) {
		this.normmssqlid = normmssqlid;
	}

	public String getLastexecutiontime() {
		return lastexecutiontime;
	}

	public void setLastexecutiontime(String lastexecutiontime) {
		this.lastexecutiontime = lastexecutiontime;
	}

	public Number getUserid() {
		return userid;
	}

	public void setUserid(Number userid) {
		this.userid = userid;
	}

	public Number getQueryid() {
		return queryid;
	}

	public void setQueryid(Number queryid) {
		this.queryid = queryid;
	}

	public String getTotaltime() {
		return totaltime;
	}

	/**
	 * Uses the same formatter path as the other time setters. The raw numeric total is not
	 * retained anywhere in the object.
	 */
	public void setTotaltime(String totaltime) {
		this.totaltime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(DBMonUtility.parseDoubleVal(totaltime)).longValue(), seperator, false);
	}

	public Number getRows() {
		return rows;
	}

	public void setRows(Number rows) {
		this.rows = rows;
	}

	public Number getSharedblockshit() {
		return sharedblockshit;
	}

	public void setSharedblockshit(Number sharedblockshit) {
		this.sharedblockshit = sharedblockshit;
	}

	public Number getSharedblocksread() {
		return sharedblocksread;
	}

	public void setSharedblocksread(Number sharedblocksread) {
		this.sharedblocksread = sharedblocksread;
	}

	public Number getSharedblocksdirtied() {
		return sharedblocksdirtied;
	}

	public void setSharedblocksdirtied(Number sharedblocksdirtied) {
		this.sharedblocksdirtied = sharedblocksdirtied;
	}

	public Number getSharedblockswritten() {
		return sharedblockswritten;
	}

	public void setSharedblockswritten(Number sharedblockswritten) {
		this.sharedblockswritten = sharedblockswritten;
	}

	public Number getLocalblockshit() {
		return localblockshit;
	}

	public void setLocalblockshit(Number localblockshit) {
		this.localblockshit = localblockshit;
	}

	public Number getLocalblocksread() {
		return localblocksread;
	}

	public void setLocalblocksread(Number localblocksread) {
		this.localblocksread = localblocksread;
	}

	public Number getLocalblocksdirtied() {
		return localblocksdirtied;
	}

	public void setLocalblocksdirtied(Number localblocksdirtied) {
		this.localblocksdirtied = localblocksdirtied;
	}

	public Number getLocalblockswritten() {
		return localblockswritten;
	}

	public void setLocalblockswritten(Number localblockswritten) {
		this.localblockswritten = localblockswritten;
	}

	public Number getTempblocksread() {
		return tempblocksread;
	}

	public void setTempblocksread(Number tempblocksread) {
		this.tempblocksread = tempblocksread;
	}

	public Number getTempblockswritten() {
		return tempblockswritten;
	}

	public void setTempblockswritten(Number tempblockswritten) {
		this.tempblockswritten = tempblockswritten;
	}

	public Number getBlockreadtime() {
		return blockreadtime;
	}

	public void setBlockreadtime(Number blockreadtime) {
		this.blockreadtime = blockreadtime;
	}

	public Number getBlockwritetime() {
		return blockwritetime;
	}

	public void setBlockwritetime(Number blockwritetime) {
		this.blockwritetime = blockwritetime;
	}
	
	

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getLockTime() {
		return lockTime;
	}

	/**
	 * Lock time goes through the same ':' formatter as the wait and worker times, so getLockTime
	 * returns formatted text rather than the value passed in.
	 */
	public void setLockTime(String lockTime) {
		this.lockTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(DBMonUtility.parseDoubleVal(lockTime)).longValue(), seperator, false);
	}
	
	
	
	
	
	
	/**
	 * The counters from here down to getNoGoodIndexUsed are stored and returned unchanged and stay
	 * null until set. toString leaves all of them out.
	 */
	public Number getErrors() {
		return errors;
	}

	public void setErrors(Number errors) {
		this.errors = errors;
	}

	public Number getWarnings() {
		return warnings;
	}

	public void setWarnings(Number warnings) {
		this.warnings = warnings;
	}

	public Number getRowsAffected() {
		return rowsAffected;
	}

	public void setRowsAffected(Number rowsAffected) {
		this.rowsAffected = rowsAffected;
	}

	public Number getRowsExamined() {
		return rowsExamined;
	}

	public void setRowsExamined(Number rowsExamined) {
		this.rowsExamined = rowsExamined;
	}

	public Number getCreatedTmpDiskTables() {
		return createdTmpDiskTables;
	}

	public void setCreatedTmpDiskTables(Number createdTmpDiskTables) {
		this.createdTmpDiskTables = createdTmpDiskTables;
	}

	public Number getCreatedTmpTables() {
		return createdTmpTables;
	}

	public void setCreatedTmpTables(Number createdTmpTables) {
		this.createdTmpTables = createdTmpTables;
	}

	public Number getSelectFullJoin() {
		return selectFullJoin;
	}

	public void setSelectFullJoin(Number selectFullJoin) {
		this.selectFullJoin = selectFullJoin;
	}

	public Number getSelectFullRangeJoin() {
		return selectFullRangeJoin;
	}

	public void setSelectFullRangeJoin(Number selectFullRangeJoin) {
		this.selectFullRangeJoin = selectFullRangeJoin;
	}

	public Number getSelectRange() {
		return selectRange;
	}

	public void setSelectRange(Number selectRange) {
		this.selectRange = selectRange;
	}

	public Number getSelectRangeCheck() {
		return selectRangeCheck;
	}

	public void setSelectRangeCheck(Number selectRangeCheck) {
		this.selectRangeCheck = selectRangeCheck;
	}

	public Number getSelectScan() {
		return selectScan;
	}

	public void setSelectScan(Number selectScan) {
		this.selectScan = selectScan;
	}

	public Number getSortMergePasses() {
		return sortMergePasses;
	}

	public void setSortMergePasses(Number sortMergePasses) {
		this.sortMergePasses = sortMergePasses;
	}

	public Number getSortRange() {
		return sortRange;
	}

	public void setSortRange(Number sortRange) {
		this.sortRange = sortRange;
	}

	public Number getSortRows() {
		return sortRows;
	}

	public void setSortRows(Number sortRows) {
		this.sortRows = sortRows;
	}

	public Number getSortScan() {
		return sortScan;
	}

	public void setSortScan(Number sortScan) {
		this.sortScan = sortScan;
	}

	public Number getNoIndexUsed() {
		return noIndexUsed;
	}

	public void setNoIndexUsed(Number noIndexUsed) {
		this.noIndexUsed = noIndexUsed;
	}

	public Number getNoGoodIndexUsed() {
		return noGoodIndexUsed;
	}

	public void setNoGoodIndexUsed(Number noGoodIndexUsed) {
		this.noGoodIndexUsed = noGoodIndexUsed;
	}
	
	
	public String getRowsEffectedDetail() {
		return rowsEffectedDetail;
	}

	public void setRowsEffectedDetail(String rowsEffectedDetail) {
		this.rowsEffectedDetail = rowsEffectedDetail;
	}

	/**
	 * From here on the fields are plain holders too. Flags such as hasSortStage, upsert,
	 * fromMultiPlanner, rePlanned and usedDisk are kept as String, not boolean, so callers compare
	 * text.
	 */
	public String getOriginatingCommand() {
		return originatingCommand;
	}

	public void setOriginatingCommand(String originatingCommand) {
		this.originatingCommand = originatingCommand;
	}

	public Number getDocsExamined() {
		return docsExamined;
	}

	public void setDocsExamined(Number docsExamined) {
		this.docsExamined = docsExamined;
	}

	public Number getKeysExamined() {
		return keysExamined;
	}

	public void setKeysExamined(Number keysExamined) {
		this.keysExamined = keysExamined;
	}

	public String getHasSortStage() {
		return hasSortStage;
	}

	public void setHasSortStage(String hasSortStage) {
		this.hasSortStage = hasSortStage;
	}

	public String getUpsert() {
		return upsert;
	}

	public void setUpsert(String upsert) {
		this.upsert = upsert;
	}

	public String getFromMultiPlanner() {
		return fromMultiPlanner;
	}

	public void setFromMultiPlanner(String fromMultiPlanner) {
		this.fromMultiPlanner = fromMultiPlanner;
	}

	public String getRePlanned() {
		return rePlanned;
	}

	public void setRePlanned(String rePlanned) {
		this.rePlanned = rePlanned;
	}

	public Number getKeyInserted() {
		return keyInserted;
	}

	public void setKeyInserted(Number keyInserted) {
		this.keyInserted = keyInserted;
	}

	public Number getKeyDeleted() {
		return keyDeleted;
	}

	public void setKeyDeleted(Number keyDeleted) {
		this.keyDeleted = keyDeleted;
	}

	public String getUsedDisk() {
		return usedDisk;
	}

	public void setUsedDisk(String usedDisk) {
		this.usedDisk = usedDisk;
	}

	public Number getDocumentReturned() {
		return documentReturned;
	}

	public void setDocumentReturned(Number documentReturned) {
		this.documentReturned = documentReturned;
	}

	public Number getResponseLength() {
		return responseLength;
	}

	public void setResponseLength(Number responseLength) {
		this.responseLength = responseLength;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getPlanSummary() {
		return planSummary;
	}

	public void setPlanSummary(String planSummary) {
		this.planSummary = planSummary;
	}

	public Number getNumYeild() {
		return numYeild;
	}

	public void setNumYeild(Number numYeild) {
		this.numYeild = numYeild;
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public Number getWriteConflicts() {
		return writeConflicts;
	}

	public void setWriteConflicts(Number writeConflicts) {
		this.writeConflicts = writeConflicts;
	}

	/**
	 * Kept as a raw Number. Unlike the String time fields, it is never passed through the ':' time
	 * formatter.
	 */
	public Number getSchemaLockWaitTime() {
		return schemaLockWaitTime;
	}

	public void setSchemaLockWaitTime(Number schemaLockWaitTime) {
		this.schemaLockWaitTime = schemaLockWaitTime;
	}

	public Number getDataHandleLockWaitTime() {
		return dataHandleLockWaitTime;
	}

	public void setDataHandleLockWaitTime(Number dataHandleLockWaitTime) {
		this.dataHandleLockWaitTime = dataHandleLockWaitTime;
	}

	/**
	 * Stored without any unit conversion, just like the other numeric holders in this group.
	 */
	public Number getReadRytes() {
		return readRytes;
	}

	public void setReadRytes(Number readRytes) {
		this.readRytes = readRytes;
	}

	public Number getDiskReadingTime() {
		return diskReadingTime;
	}

	public void setDiskReadingTime(Number diskReadingTime) {
		this.diskReadingTime = diskReadingTime;
	}

	public Number getWrittenBytes() {
		return writtenBytes;
	}

	public void setWrittenBytes(Number writtenBytes) {
		this.writtenBytes = writtenBytes;
	}

	/**
	 * Prints fields only up to username. eventName, hostName, lockTime, lpstimestamp,
	 * normalizedQuery and every counter after them do not appear. It also prints the stored
	 * averageIO and the raw timestamp object, not the values computed by getAverageIO and
	 * getTimestamp.
	 */
	@Override
	public String toString() {
		return "SqlExecutorDTO [sqlhandle=" + sqlhandle + ", cummulative=" + cummulative + ", sqlquery=" + sqlquery
				+ ", creationTime=" + creationTime + ", Totalexecutioncount=" + totalexecutioncount
				+ ", Totalworkertime=" + totalworkertime + ", Totalelapsedtime=" + totalelapsedtime
				+ ", longTotalWorkerTime=" + longTotalWorkerTime + ", Totalphysicalreads=" + totalphysicalreads
				+ ", Totallogicalreads=" + totallogicalreads + ", Totallogicalwrites=" + totallogicalwrites
				+ ", Totalclrtime=" + totalclrtime + ", avgWorkerTime=" + avgWorkerTime + ", longAvgWorkerTime="
				+ longAvgWorkerTime + ", avgPhysicalReads=" + avgPhysicalReads + ", avgLogicalWrites="
				+ avgLogicalWrites + ", avgLogicalReads=" + avgLogicalReads + ", avgClrTime=" + avgClrTime
				+ ", avgElapsedTime=" + avgElapsedTime + ", totalWaitTime=" + totalWaitTime + ", longTotalWaitTime="
				+ longTotalWaitTime + ", lastWaitTime=" + lastWaitTime + ", longLastWaitTime=" + longLastWaitTime
				+ ", minWaitTime=" + minWaitTime + ", maxWaitTime=" + maxWaitTime + ", avgWaitTime=" + avgWaitTime
				+ ", planHandle=" + planHandle + ", timestamp=" + timestamp + ", longTimeStamp=" + longTimeStamp
				+ ", databasename=" + databasename + ", sourceDB=" + sourceDB + ", startoffset=" + startoffset
				+ ", endoffset=" + endoffset + ", totalElapsedTimeInMillis=" + totalElapsedTimeInMillis + ", weight="
				+ weight + ", isAggregrateQuery=" + isAggregrateQuery + ", procedureName=" + procedureName
				+ ", averageIO=" + averageIO + ", isActualPlan=" + isActualPlan + ", normmssqlid=" + normmssqlid
				+ ", lastexecutiontime=" + lastexecutiontime + ", userid=" + userid + ", queryid=" + queryid
				+ ", totaltime=" + totaltime + ", rows=" + rows + ", sharedblockshit=" + sharedblockshit
				+ ", sharedblocksread=" + sharedblocksread + ", sharedblocksdirtied=" + sharedblocksdirtied
				+ ", sharedblockswritten=" + sharedblockswritten + ", localblockshit=" + localblockshit
				+ ", localblocksread=" + localblocksread + ", localblocksdirtied=" + localblocksdirtied
				+ ", localblockswritten=" + localblockswritten + ", tempblocksread=" + tempblocksread
				+ ", tempblockswritten=" + tempblockswritten + ", blockreadtime=" + blockreadtime + ", blockwritetime="
				+ blockwritetime + ", username=" + username + "]";
	}
	
	
}
