/*
 * JPA entity for one row of aggregated query execution statistics: execution count, worker,
 * elapsed, CLR and wait times, physical and logical reads and writes, their averages, plan and SQL
 * handles, offsets and the query text. Identity comes from the embedded MsSqlReportPrimaryKey,
 * while serialNo and timestamp are ordinary columns beside it. Because @EmbeddedId sits on a
 * field, JPA uses field access, so rows loaded from the database fill fields directly and never
 * pass through setters; only explicit calls to setSqlquery URL-decode the query through
 * DBMonUtility. weight, cummulative, isAggregrateQuery and globalId are @Transient and live only
 * in memory.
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
 * Hibernate's READ_ONLY cache strategy does not support updating cached instances, so this mapping
 * suits rows that are read and cached but not changed.
 */
@Entity
@Table(name = "", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLReport implements Serializable {

	/**
	 * The embedded key is the entity's identity for lookups and for the second-level cache;
	 * putting this annotation on a field is what selects field access for every column below.
	 */
	@EmbeddedId
	private MsSqlReportPrimaryKey primaryReportKey;

	public MsSqlReportPrimaryKey getPrimaryReportKey() {
		return primaryReportKey;
	}

	public void setPrimaryReportKey(MsSqlReportPrimaryKey primaryReportKey) {
		this.primaryReportKey = primaryReportKey;
	}

	/**
	 * Primitive long, so an unset serial number reads as 0 rather than null, unlike the Long
	 * statistics that follow.
	 */
	@Column(name = "serialno")
	private long serialNo;
	@Column(name = "NormMSSQLID")
	private Long normmssqlid;
	@Column(name = "creationtime")
	private String creationTime;
	/**
	 * The statistic columns are Long wrappers, so a NULL in the database stays null here, and
	 * their getters return the wrapper as is, except getTotalworkertime.
	 */
	@Column(name = "TotalExecutionCount")
	private Long totalexecutioncount;
	@Column(name = "TotalWorkerTime")
	private Long totalworkertime;
	@Column(name = "TotalElapsedTime")
	private Long totalelapsedtime;
	@Column(name = "TotalPhysicalReads")
	private Long totalphysicalreads;
	@Column(name = "TotalLogicalReads")
	private Long totallogicalreads;
	@Column(name = "TotalLogicalWrites")
	private Long totallogicalwrites;
	@Column(name = "TotalClrTime")
	private Long totalclrtime;
	@Column(name = "AvgWorkerTime")
	private Long avgWorkerTime;
	@Column(name = "AvgPhysicalReads")
	private Long avgPhysicalReads;
	@Column(name = "AvgLogicalWrites")
	private Long avgLogicalWrites;
	@Column(name = "AvgLogicalReads")
	private Long avgLogicalReads;
	@Column(name = "AvgClrTime")
	private Long avgClrTime;
	@Column(name = "AvgElapsedTime")
	private Long avgElapsedTime;
	@Column(name = "TotalWaitTime")
	private Long totalWaitTime;
	@Column(name = "LastWaitTime")
	private Long lastWaitTime;
	@Column(name = "MinWaitTime")
	private Long minWaitTime;
	@Column(name = "MaxWaitTime")
	private Long maxWaitTime;
	@Column(name = "AvgWaitTime")
	private Long avgWaitTime;
	@Column(name = "PlanHandle")
	private String planHandle;
	/**
	 * Primitive long column, so it cannot hold null: setTimestamp(null) or the long constructor
	 * with a null timestamp throws NullPointerException on unboxing.
	 */
	@Column(name = "Timestamp")
	public long timestamp;
	@Column(name = "DataBaseName")
	public String databasename;
	@Column(name = "SourceDB")
	public String sourceDB;
	@Column(name = "StartOffset")
	public Long startoffset;
	@Column(name = "EndOffset")
	public Long endoffset;
	@Column(name = "lastexecutiontime")
	public String lastExecutionTime;
	@Column(name = "Sqlhandler")
	private String sqlhandle;
	@Column(name = "Sqlquery")
	private String sqlquery;
	@Transient
	@Column(name = "globalId")
	private Long globalId;
	@Transient
	private boolean cummulative = false;
	@Transient
	private boolean isAggregrateQuery = false;
	/**
	 * Starts at 0.0 and changes only through setWeight.
	 */
	@Transient
	private double weight = 0;

	public double getWeight() {
		return weight;
	}

	/**
	 * Converts through text: a Long of 42 becomes the string "42" and then 42.0, while a null
	 * argument becomes the string "null", which Double.parseDouble rejects with
	 * NumberFormatException.
	 */
	public void setWeight(Long weight) {
		this.weight = Double.parseDouble(weight + "");
	}

	public boolean isCummulative() {
		return cummulative;
	}

	public void setCummulative(boolean cummulative) {
		this.cummulative = cummulative;
	}

	public boolean isAggregrateQuery() {
		return isAggregrateQuery;
	}

	public void setAggregrateQuery(boolean isAggregrateQuery) {
		this.isAggregrateQuery = isAggregrateQuery;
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
	 * Decodes on every call, so a query that was already decoded is run through
	 * DBMonUtility.urlDecoder again; loading by JPA does not reach this method under field access.
	 */
	public void setSqlquery(String sqlquery) {
		this.sqlquery = DBMonUtility.urlDecoder(sqlquery);
	}

	/**
	 * JPA needs this no-argument constructor to create instances when loading rows; it leaves
	 * every field at its default.
	 */
	public MsSQLReport() {
	}

	public long getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(long serialNo) {
		this.serialNo = serialNo;
	}

	public Long getNormmssqlid() {
		return normmssqlid;
	}

	public void setNormmssqlid(Long normmssqlid) {
		this.normmssqlid = normmssqlid;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public Long getTotalexecutioncount() {
		return totalexecutioncount;
	}

	public void setTotalexecutioncount(Long totalexecutioncount) {
		this.totalexecutioncount = totalexecutioncount;
	}

	/**
	 * Returns a primitive long from a Long field, so a null totalworkertime throws
	 * NullPointerException on unboxing, unlike the other Long getters.
	 */
	public long getTotalworkertime() {
		return totalworkertime;
	}

	public void setTotalworkertime(Long totalworkertime) {
		this.totalworkertime = totalworkertime;
	}

	public Long getTotalelapsedtime() {
		return totalelapsedtime;
	}

	public void setTotalelapsedtime(Long totalelapsedtime) {
		this.totalelapsedtime = totalelapsedtime;
	}

	public Long getTotalphysicalreads() {
		return totalphysicalreads;
	}

	public void setTotalphysicalreads(Long totalphysicalreads) {
		this.totalphysicalreads = totalphysicalreads;
	}

	public Long getTotallogicalreads() {
		return totallogicalreads;
	}

	public void setTotallogicalreads(Long totallogicalreads) {
		this.totallogicalreads = totallogicalreads;
	}

	public Long getTotallogicalwrites() {
		return totallogicalwrites;
	}

	public void setTotallogicalwrites(Long totallogicalwrites) {
		this.totallogicalwrites = totallogicalwrites;
	}

	public Long getTotalclrtime() {
		return totalclrtime;
	}

	public void setTotalclrtime(Long totalclrtime) {
		this.totalclrtime = totalclrtime;
	}

	public Long getAvgWorkerTime() {
		return avgWorkerTime;
	}

	public void setAvgWorkerTime(Long avgWorkerTime) {
		this.avgWorkerTime = avgWorkerTime;
	}

	public Long getAvgPhysicalReads() {
		return avgPhysicalReads;
	}

	public void setAvgPhysicalReads(Long avgPhysicalReads) {
		this.avgPhysicalReads = avgPhysicalReads;
	}

	public Long getAvgLogicalWrites() {
		return avgLogicalWrites;
	}

	public void setAvgLogicalWrites(Long avgLogicalWrites) {
		this.avgLogicalWrites = avgLogicalWrites;
	}

	public Long getAvgLogicalReads() {
		return avgLogicalReads;
	}

	public void setAvgLogicalReads(Long avgLogicalReads) {
		this.avgLogicalReads = avgLogicalReads;
	}

	public Long getAvgClrTime() {
		return avgClrTime;
	}

	public void setAvgClrTime(Long avgClrTime) {
		this.avgClrTime = avgClrTime;
	}

	public Long getAvgElapsedTime() {
		return avgElapsedTime;
	}

	public void setAvgElapsedTime(Long avgElapsedTime) {
		this.avgElapsedTime = avgElapsedTime;
	}

	public Long getTotalWaitTime() {
		return totalWaitTime;
	}

	public void setTotalWaitTime(Long totalWaitTime) {
		this.totalWaitTime = totalWaitTime;
	}

	public Long getLastWaitTime() {
		return lastWaitTime;
	}

	public void setLastWaitTime(Long lastWaitTime) {
		this.lastWaitTime = lastWaitTime;
	}

	public Long getMinWaitTime() {
		return minWaitTime;
	}

	public void setMinWaitTime(Long minWaitTime) {
		this.minWaitTime = minWaitTime;
	}

	public Long getMaxWaitTime() {
		return maxWaitTime;
	}

	public void setMaxWaitTime(Long maxWaitTime) {
		this.maxWaitTime = maxWaitTime;
	}

	public Long getAvgWaitTime() {
		return avgWaitTime;
	}

	public void setAvgWaitTime(Long avgWaitTime) {
		this.avgWaitTime = avgWaitTime;
	}

	public String getPlanHandle() {
		return planHandle;
	}

	public void setPlanHandle(String planHandle) {
		this.planHandle = planHandle;
	}

	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * Unboxes into the primitive field, so a null argument throws NullPointerException.
	 */
	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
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

	public Long getStartoffset() {
		return startoffset;
	}

	public void setStartoffset(Long startoffset) {
		this.startoffset = startoffset;
	}

	public Long getEndoffset() {
		return endoffset;
	}

	public void setEndoffset(Long endoffset) {
		this.endoffset = endoffset;
	}

	public Long getGlobalId() {
		return globalId;
	}

	public void setGlobalId(Long globalId) {
		this.globalId = globalId;
	}

	public String getLastExecutionTime() {
		return lastExecutionTime;
	}

	public void setLastExecutionTime(String lastExecutionTime) {
		this.lastExecutionTime = lastExecutionTime;
	}

	/**
	 * Assigns the statistics, handles, offsets, serialNo, normmssqlid and globalId, but not
	 * primaryReportKey or lastExecutionTime, which stay null until their setters run; weight and
	 * both flags keep their defaults. sqlquery is stored as given, without the decoding that
	 * setSqlquery applies.
	 */
	public MsSQLReport(String creationTime, Long totalexecutioncount, Long totalworkertime, Long totalelapsedtime,
			Long totalphysicalreads, Long totallogicalreads, Long totallogicalwrites, Long totalclrtime,
			Long avgWorkerTime, Long avgPhysicalReads, Long avgLogicalWrites, Long avgLogicalReads, Long avgClrTime,
			Long avgElapsedTime, Long totalWaitTime, Long lastWaitTime, Long minWaitTime, Long maxWaitTime,
			Long avgWaitTime, String planHandle, Long timestamp, String databasename, String sourceDB, Long startoffset,
			Long endoffset, Long normmssqlid, long serialNo, String sqlhandle, String sqlquery, Long globalId) {
		super();
		this.creationTime = creationTime;
		this.totalexecutioncount = totalexecutioncount;
		this.totalworkertime = totalworkertime;
		this.totalelapsedtime = totalelapsedtime;
		this.totalphysicalreads = totalphysicalreads;
		this.totallogicalreads = totallogicalreads;
		this.totallogicalwrites = totallogicalwrites;
		this.totalclrtime = totalclrtime;
		this.avgWorkerTime = avgWorkerTime;
		this.avgPhysicalReads = avgPhysicalReads;
		this.avgLogicalWrites = avgLogicalWrites;
		this.avgLogicalReads = avgLogicalReads;
		this.avgClrTime = avgClrTime;
		this.avgElapsedTime = avgElapsedTime;
		this.totalWaitTime = totalWaitTime;
		this.lastWaitTime = lastWaitTime;
		this.minWaitTime = minWaitTime;
		this.maxWaitTime = maxWaitTime;
		this.avgWaitTime = avgWaitTime;
		this.planHandle = planHandle;
		this.timestamp = timestamp;
		this.databasename = databasename;
		this.sourceDB = sourceDB;
		this.startoffset = startoffset;
		this.endoffset = endoffset;
		this.sqlhandle = sqlhandle;
		this.sqlquery = sqlquery;
		this.serialNo = serialNo;
		this.normmssqlid = normmssqlid;
		this.globalId = globalId;
	}

}
