/*
 * Maps one row of the dbmonitoring_waitstats table in the public schema, with entities cached
 * under Hibernate's read-only strategy. The composite key is an embedded MsSqlWaitPrimaryKey,
 * while serialNo and timestamp are also held as plain Number fields that setId fills and getId
 * reads. Numeric columns are typed as Number, and the waittime and timestamp getters return them
 * as Long. lpstimestamp and decodedWaitType are transient and exist only in memory.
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
 * Name:MsSqlWaitStats
 * Purpose: this class stores data and correspond to the table dbmonitoring_waitstats 
 *
 */
@Entity
@Table(name = "dbmonitoring_waitstats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSqlWaitStats implements Serializable {

/**
 * Because the mapping annotations sit on fields, the persistence provider reads and writes the
 * fields directly, bypassing the getter conversions below.
 */
@EmbeddedId
private MsSqlWaitPrimaryKey primaryWaitKey;
/**
 * Left out of insert and update statements, so a value set here is never written back; it is only
 * read from the row.
 */
@Column(name = "serialNo",insertable = false, updatable = false)
private Number serialNo;
@Column(name = "WaitType")
private String waittype;
@Column(name = "Category")
private String category;
@Column(name = "WaitingTime_Count")
private Number waitingtime_count;
@Column(name = "WaitTime")
private Number waittime;
@Column(name = "MaxWaitTime")
private Number maxwaittime;
@Column(name = "SignalWaitTime")
private Number signalwaittime;
@Column(name = "ServerName")
private String servername;
@Column(name = "Timestamp")
private Number timestamp;
@Transient
private String lpstimestamp;
/**
 * Primitive, so it reads 0.0 until set, never null.
 */
@Column(name = "WaitTimeRate")
private double waitTimeRate;  //stores the wait time rate

@Transient
private String decodedWaitType ="";

/**
 * Leaves primaryWaitKey null; only the two plain fields are filled.
 */
public MsSqlWaitStats(Number serialNo, Number timestamp) {
    this.serialNo = serialNo;
    this.timestamp = timestamp;
}

public MsSqlWaitStats() {
}

/**
 * Copies the key's values into serialNo and timestamp but does not assign primaryWaitKey.
 */
public void setId(MsSqlWaitPrimaryKey pk) {
    this.serialNo = pk.getSerialNo();
    this.timestamp = pk.getTimestamp();
}

/**
 * Builds a new key on each call from the long values of both fields, whatever their Number type;
 * null fails the unboxing.
 */
public MsSqlWaitPrimaryKey getId() {
    return new MsSqlWaitPrimaryKey(this.serialNo.longValue(), this.timestamp.longValue());
}

/**
 * Recomputes from waittype on every call, overwriting any value given to setDecodedWaitType.
 */
public String getDecodedWaitType() {
	decodedWaitType = DBMonUtility.urlDecoder(this.waittype);
	return decodedWaitType;
}

/**
 * The stored value lasts only until the next getDecodedWaitType call; until then it shows up only
 * in toString.
 */
public void setDecodedWaitType(String decodedWaitType) {
	this.decodedWaitType = decodedWaitType;
}

public Number getSerialNo() {
    return serialNo;
}

public void setSerialNo(Number serialNo) {
    this.serialNo = serialNo;
}

public String getWaittype() {
    return waittype;
}

public void setWaittype(String waittype) {
    this.waittype = waittype;
}

public String getCategory() {
    return category;
}

public void setCategory(String category) {
    this.category = category ;
}
public Number getWaitingtime_count() {
    return waitingtime_count;
}

public void setWaitingtime_count(Number waitingtime_count) {
    this.waitingtime_count = waitingtime_count;
}

/**
 * Converts whatever Number subtype is stored to Long, dropping any fraction; null stays null.
 */
public Long getWaittime() {
    return waittime == null ? null : waittime.longValue();
}

public void setWaittime(Number waittime) {
    this.waittime = waittime;
}

public Number getMaxwaittime() {
    return maxwaittime;
}

public void setMaxwaittime(Number maxwaittime) {
    this.maxwaittime = maxwaittime;
}

public Number getSignalwaittime() {
    return signalwaittime;
}

public void setSignalwaittime(Number signalwaittime) {
    this.signalwaittime = signalwaittime;
}

public String getServername() {
    return servername;
}

public void setServername(String servername) {
    this.servername = servername;
}

/**
 * Uses the same conversion as getWaittime: the stored Number becomes a Long, and null passes
 * through.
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

public double getWaitTimeRate() {
    return waitTimeRate;
}

public void setWaitTimeRate(double waitTimeRate) {
    this.waitTimeRate = waitTimeRate;
}

@Override
public String toString() {
	// primaryWaitKey and lpstimestamp are not printed, and decodedWaitType shows its last stored
	// value without being recomputed.
	return "MsSqlWaitStats [serialNo=" + serialNo + ", waittype=" + waittype + ", category=" + category
			+ ", waitingtime_count=" + waitingtime_count + ", waittime=" + waittime + ", maxwaittime=" + maxwaittime
			+ ", signalwaittime=" + signalwaittime + ", servername=" + servername + ", timestamp=" + timestamp
			+ ", waitTimeRate=" + waitTimeRate + ", decodedWaitType=" + decodedWaitType + "]";
}

}
