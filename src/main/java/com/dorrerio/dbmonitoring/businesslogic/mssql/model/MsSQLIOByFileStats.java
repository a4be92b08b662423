/*
 * Maps one row of per-file I/O statistics onto a JPA entity whose fields hold the table's columns.
 * Because @EmbeddedId sits on a field, JPA uses field access: Hibernate reads and fills the fields
 * directly, so the logic in the accessors runs only when application code calls them. Most
 * accessors pass values through unchanged. Eight getters narrow a stored Number to Long, and four
 * setters turn a raw service-time value into formatted text through DBMonUtility.parseLongVal and
 * ExecutionDateTime. getId and setId convert between a key object and the serialNo and timestamp
 * fields, while primaryKey is held on its own.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.util.DBMonUtility;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

import pac1.Bean.ExecutionDateTime;

/**
 * Row of per-file I/O statistics in public.dbmonitoring_iobyfilestats. With the READ_ONLY cache
 * strategy, Hibernate treats cached instances as immutable, so rows are meant to be loaded and
 * read, not updated through the session.
 */
@Entity
@Table(name ="dbmonitoring_iobyfilestats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLIOByFileStats implements Serializable
{
	/**
	 * Separator handed to the time formatter by the four service-time setters.
	 */
	private static final String seperator = ":";
	/**
	 * The embedded key is held apart from the serialNo and timestamp columns. setId, getId and the
	 * two-argument constructor never read or write it, so the key and those two fields can
	 * disagree.
	 */
	@EmbeddedId private MsSqlPrimaryKey primaryKey;

	/**
	 * Declared as Number, so any numeric subtype can be stored here. getSerialNo returns it
	 * unchanged, unlike getTimestamp, and getId narrows it with longValue.
	 */
	@Column(name = "SerialNo")			private Number  serialNo;
	@Column(name = "DatabaseName")		private String databaseName;
	@Column(name = "FileName")			private String fileName;
	@Column(name = "FileType")			private String fileType;
	/**
	 * These four are the only BigDecimal columns. They keep exact decimal values and are returned
	 * exactly as stored, with no rounding or conversion in the accessors.
	 */
	@Column(name = "TotalIO") 			private BigDecimal totalIO;
	@Column(name = "KBRead") 			private BigDecimal kbRead;
	@Column(name = "KBWritten") 		private BigDecimal   kbWritten;
	@Column(name = "KBOnDisk") 			private BigDecimal   kbOnDisk;
	/**
	 * The six wait-time fields are returned as the Number that was stored. Callers that need a
	 * primitive must convert it themselves and handle null.
	 */
	@Column(name = "TotalWaitTime")		private Number  totalWaitTime;
	@Column(name = "ReadWaitTime")		private Number  readWaitTime;
	@Column(name = "WriteWaitTime")		private Number  writeWaitTime;
	@Column(name = "CurrentReadWaitTime") 	private Number  currentReadWaitTime;
	@Column(name = "CurrentWriteWaitTime")	private Number  currentWriteWaitTime;
	@Column(name = "CurrentWaitTime") 		private Number  currentWaitTime;
	@Column(name = "ServerName")			private String serverName;
	/**
	 * Stored as any Number, but getTimestamp narrows it to Long. A BigDecimal of 12.7 set here is
	 * read back as 12, because longValue drops the fraction.
	 */
	@Column(name = "Timestamp")				private Number  timestamp;


	/**
	 * Transient: set by callers for display and never loaded or saved with the row.
	 */
	@Transient								private String lpstimestamp;
	/**
	 * Under field access, JPQL queries refer to these properties by their field names. The third
	 * one is therefore WriteRate with a capital W, even though its accessors are getWriteRate and
	 * setWriteRate.
	 */
	@Column(name = "TotalIORate") 			private Double totalIORate;
	@Column(name = "ReadsRate") 			private Double readsRate;
	@Column(name = "WriteRate") 			private Double WriteRate;

	/**
	 * These request and size counters are plain pass-through Numbers. None of their getters
	 * converts to Long the way getBytes does.
	 */
	@Column(name = "largereadmb") 			private Number largeReadMb;
	@Column(name = "largewritemb") 			private Number largeWriteMb;
	@Column(name = "smallreadreqs") 		private Number smallReadReqs;
	@Column(name = "smallwritereqs") 		private Number smallWriteReqs;
	@Column(name = "smallsyncreadreqs") 	private Number smallSyncReadReqs;
	@Column(name = "largereadreqs") 		private Number largeReadReqs;
	@Column(name = "largewritereqs") 		private Number largeWriteReqs;

	/**
	 * The four service-time columns hold formatted text, not the raw number. Their setters do the
	 * conversion before storing.
	 */
	@Column(name = "smallreadservicetime") 	private String smallReadServiceTime;
	/**
	 * Hibernate loads the column text straight into this field without going through the setter,
	 * so a loaded row returns the stored text as is. Only values set from code pass through the
	 * formatter.
	 */
	@Column(name = "smallwriteservicetime") private String smallWriteServiceTime;
	/**
	 * The only Number among the service-time and latency group. Its setter stores the value as
	 * given and applies no scaling or formatting.
	 */
	@Column(name = "smallsyncreadlatency") 	private Number smallSyncReadLatency;
	@Column(name = "largereadservicetime") 	private String largeReadServiceTime;
	@Column(name = "largewriteservicetime") private String largeWriteServiceTime;
	/**
	 * The field name differs from the column name retriesonrrror. Native SQL must use the column
	 * spelling, while JPQL uses retriesOnError.
	 */
	@Column(name = "retriesonrrror") 		private Number retriesOnError;
	@Column(name = "tablespacename") 		private String tableSpaceName;
	/**
	 * bytes, blocks, maxBytes, maxBlocks, incrementBy, userBytes and userBlocks take any Number
	 * but have getters that return Long, with null mapped to null.
	 */
	@Column(name = "bytes") 				private Number bytes;
	@Column(name = "blocks") 				private Number blocks;
	@Column(name = "status") 				private String status;
	@Column(name = "autoextensible") 		private String autoExtensible;
	@Column(name = "maxbytes") 				private Number maxBytes;
	@Column(name = "maxblocks") 			private Number maxBlocks;
	@Column(name = "incrementby") 			private Number incrementBy;
	@Column(name = "userbytes") 			private Number userBytes;
	@Column(name = "userblocks") 			private Number userBlocks;
	@Column(name = "onlinestatus") 			private String onlineStatus;

	/**
	 * These physical I/O fields are returned as the Number that was stored. None of them is
	 * converted or formatted.
	 */
	@Column(name = "phyrds") 				private Number phyRds;
	@Column(name = "phywrts") 				private Number phyWrts;
	@Column(name = "phyblkrd") 				private Number phyBlkRd;
	@Column(name = "phyblkwrt") 			private Number phyBlkWrt;
	@Column(name = "singleblkrds") 			private Number singleBlkRds;
	@Column(name = "singleblkrdtim") 		private Number singleBlkRdTim;
	@Column(name = "avgiotim") 				private Number avgIoTim;
	@Column(name = "lstiotim") 				private Number lstIoTim;
	@Column(name = "miniotim") 				private Number minIoTim;
	@Column(name = "asynchio") 			    private String asynchIo;

	/**
	 * Transient like lpstimestamp, so it is not part of the persisted row.
	 */
	@Transient								private String fileNameDesc;

	/**
	 * Sets only the two plain key columns. primaryKey stays null until setPrimaryKey is called.
	 */
	public MsSQLIOByFileStats(Number serialNo, Number timestamp)
	{
        // Until setPrimaryKey is called, toString prints primaryKey=null and getPrimaryKey returns
        // null, while getId already works from these two values.
        this.serialNo = serialNo;
        this.timestamp = timestamp;
    }

	/**
	 * JPA needs a no-argument constructor to instantiate the entity when it loads rows.
	 */
	public MsSQLIOByFileStats() { }

	/**
	 * Copies both parts of the key into the plain columns and leaves primaryKey as it was. A null
	 * key throws NullPointerException.
	 */
	public void setId(MsSqlPrimaryKey pk)
	{
		// Stores whatever Number types the key returns, and getId later narrows them with
		// longValue. Calling setId and then getId therefore gives an equal pair only when both
		// values are whole numbers.
		serialNo = pk.getSerialNo();
		timestamp = pk.getTimestamp();
	}

	/**
	 * Builds a new key on every call from the long values of serialNo and timestamp. A null in
	 * either throws NullPointerException.
	 */
	public MsSqlPrimaryKey getId() 
	{
		// With serialNo as Integer 5 and timestamp as BigDecimal 9.9, the new key holds 5 and 9.
		// The fraction is lost, and every call returns a fresh object.
		return new MsSqlPrimaryKey(serialNo.longValue(), timestamp.longValue());
	}

	/**
	 * Returns the mapped embedded id, not the key that getId builds. After the two-argument
	 * constructor, this stays null until setPrimaryKey is called.
	 */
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

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public BigDecimal getTotalIO() {
		return totalIO;
	}

	public void setTotalIO(BigDecimal totalIO) {
		this.totalIO = totalIO;
	}

	public BigDecimal getKbRead() {
		return kbRead;
	}

	public void setKbRead(BigDecimal kbRead) {
		this.kbRead = kbRead;
	}

	public BigDecimal getKbWritten() {
		return kbWritten;
	}

	public void setKbWritten(BigDecimal kbWritten) {
		this.kbWritten = kbWritten;
	}

	public BigDecimal getKbOnDisk() {
		return kbOnDisk;
	}

	public void setKbOnDisk(BigDecimal kbOnDisk) {
		this.kbOnDisk = kbOnDisk;
	}

	public Number getTotalWaitTime() {
		return totalWaitTime;
	}
	
	
	public void setTotalWaitTime(Number totalWaitTime) {
		this.totalWaitTime = totalWaitTime;
	}

	public Number getReadWaitTime() {
		return readWaitTime;
	}

	public void setReadWaitTime(Number readWaitTime) {
		this.readWaitTime = readWaitTime;
	}

	public Number getWriteWaitTime() {
		return writeWaitTime;
	}

	public void setWriteWaitTime(Number writeWaitTime) {
		this.writeWaitTime = writeWaitTime;
	}

	public Number getCurrentReadWaitTime() {
		return currentReadWaitTime;
	}

	public void setCurrentReadWaitTime(Number currentReadWaitTime) {
		this.currentReadWaitTime = currentReadWaitTime;
	}

	public Number getCurrentWriteWaitTime() {
		return currentWriteWaitTime;
	}

	public void setCurrentWriteWaitTime(Number currentWriteWaitTime) {
		this.currentWriteWaitTime = currentWriteWaitTime;
	}

	public Number getCurrentWaitTime() {
		return currentWaitTime;
	}

	public void setCurrentWaitTime(Number currentWaitTime) {
		this.currentWaitTime = currentWaitTime;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * The setter takes a Number but this getter returns Long. A Double set through setTimestamp
	 * comes back as a Long with its fraction truncated.
	 */
	public Long getTimestamp() {
		return timestamp == null ? null : timestamp.longValue();
	}

	public void setTimestamp(Number timestamp) {
		this.timestamp = timestamp;
	}
	
	public String getlpstimestamp() {
		return lpstimestamp;
	}

	public void setlpstimestamp(String lpstimestamp) {
		this.lpstimestamp = lpstimestamp;
	}
	
	public Double getTotalIORate() {
		return totalIORate;
	}

	public void setTotalIORate(Double totalIORate) {
		this.totalIORate = totalIORate;
	}

	public Double getReadsRate() {
		return readsRate;
	}

	public void setReadsRate(Double readsRate) {
		this.readsRate = readsRate;
	}

	/**
	 * Reads the capitalised field WriteRate, which is the field named in queries and in toString.
	 */
	public Double getWriteRate() {
		return WriteRate;
	}

	public void setWriteRate(Double writeRate) {
		this.WriteRate = writeRate;
	}

	public Number getLargeReadMb() {
		return largeReadMb;
	}

	public void setLargeReadMb(Number largeReadMb) {
		this.largeReadMb = largeReadMb;
	}

	public Number getLargeWriteMb() {
		return largeWriteMb;
	}

	public void setLargeWriteMb(Number largeWriteMb) {
		this.largeWriteMb = largeWriteMb;
	}

	public Number getSmallReadReqs() {
		return smallReadReqs;
	}

	public void setSmallReadReqs(Number smallReadReqs) {
		this.smallReadReqs = smallReadReqs;
	}

	public Number getSmallWriteReqs() {
		return smallWriteReqs;
	}

	public void setSmallWriteReqs(Number smallWriteReqs) {
		this.smallWriteReqs = smallWriteReqs;
	}

	public Number getSmallSyncReadReqs() {
		return smallSyncReadReqs;
	}

	public void setSmallSyncReadReqs(Number smallSyncReadReqs) {
		this.smallSyncReadReqs = smallSyncReadReqs;
	}

	public Number getLargeReadReqs() {
		return largeReadReqs;
	}

	public void setLargeReadReqs(Number largeReadReqs) {
		this.largeReadReqs = largeReadReqs;
	}

	public Number getLargeWriteReqs() {
		return largeWriteReqs;
	}

	public void setLargeWriteReqs(Number largeWriteReqs) {
		this.largeWriteReqs = largeWriteReqs;
	}

	public String getSmallReadServiceTime() {
		return smallReadServiceTime;
	}

	/**
	 * Stores the formatted result, not the input. The parsed value is multiplied by 1000 before it
	 * reaches the microsecond formatter, so an input of "250" is formatted from 250000. The getter
	 * therefore returns formatted text, and the same rule holds for the other three service-time
	 * setters.
	 */
	public void setSmallReadServiceTime(String smallReadServiceTime) {
		// The scaling is done in long arithmetic, which does not check for overflow. Parsed values
		// above about 9.2e15 therefore wrap before the formatter receives them.
		this.smallReadServiceTime = 
		ExecutionDateTime.convertTimeToFormattedStringFromMicro(
				DBMonUtility.parseLongVal(smallReadServiceTime) * 1000, seperator,false);
	}

	public String getSmallWriteServiceTime() {
		return smallWriteServiceTime;
	}

	/**
	 * All four service-time setters share the same parse, scale and format steps with the same
	 * separator. A change to the scale or the format must be made in all four to keep them
	 * consistent.
	 */
	public void setSmallWriteServiceTime(String smallWriteServiceTime) {
		this.smallWriteServiceTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(
				DBMonUtility.parseLongVal(smallWriteServiceTime) * 1000, seperator,false);
	}

	public Number getSmallSyncReadLatency() {
		return smallSyncReadLatency;
	}

	/**
	 * Unlike the neighbouring service-time setters, this one stores its argument unchanged.
	 */
	public void setSmallSyncReadLatency(Number smallSyncReadLatency) {
		this.smallSyncReadLatency = smallSyncReadLatency;
	}

	public String getLargeReadServiceTime() {
		return largeReadServiceTime;
	}

	public void setLargeReadServiceTime(String largeReadServiceTime) {
		// Receives the same treatment as the small read and write setters. The formatted text, not
		// the number passed in, is what gets persisted if the entity is saved after this call.
		this.largeReadServiceTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(
				DBMonUtility.parseLongVal(largeReadServiceTime) * 1000, seperator,false);
	}

	public String getLargeWriteServiceTime() {
		return largeWriteServiceTime;
	}

	public void setLargeWriteServiceTime(String largeWriteServiceTime) {
		this.largeWriteServiceTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(
				DBMonUtility.parseLongVal(largeWriteServiceTime) * 1000, seperator,false);
	}

	public Number getRetriesOnError() {
		return retriesOnError;
	}

	public void setRetriesOnError(Number retriesOnError) {
		this.retriesOnError = retriesOnError;
	}

	public String getTableSpaceName() {
		return tableSpaceName;
	}

	public void setTableSpaceName(String tableSpaceName) {
		this.tableSpaceName = tableSpaceName;
	}

	/**
	 * The null check comes first so that an absent column stays null rather than throwing. For
	 * example, a stored Double of 1536.9 is returned as 1536.
	 */
	public Long getBytes() {
		return bytes == null ? null : bytes.longValue();
	}

	public void setBytes(Number bytes) {
		this.bytes = bytes;
	}

	public Long getBlocks() {
		return blocks == null ? null : blocks.longValue();
	}

	public void setBlocks(Number blocks) {
		this.blocks = blocks;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAutoExtensible() {
		return autoExtensible;
	}

	public void setAutoExtensible(String autoExtensible) {
		this.autoExtensible = autoExtensible;
	}

	public Long getMaxBytes() {
		return maxBytes == null ? null : maxBytes.longValue();
	}

	public void setMaxBytes(Number maxBytes) {
		this.maxBytes = maxBytes;
	}

	public Long getMaxBlocks() {
		return maxBlocks == null ? null : maxBlocks.longValue();
	}

	public void setMaxBlocks(Number maxBlocks) {
		this.maxBlocks = maxBlocks;
	}

	public Long getIncrementBy() {
		return incrementBy == null ? null : incrementBy.longValue();
	}

	public void setIncrementBy(Number incrementBy) {
		this.incrementBy = incrementBy;
	}

	public Long getUserBytes() {
		return userBytes == null ? null : userBytes.longValue();
	}

	public void setUserBytes(Number userBytes) {
		this.userBytes = userBytes;
	}

	public Long getUserBlocks() {
		return userBlocks == null ? null : userBlocks.longValue();
	}

	public void setUserBlocks(Number userBlocks) {
		this.userBlocks = userBlocks;
	}

	public String getOnlineStatus() {
		return onlineStatus;
	}

	public void setOnlineStatus(String onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	public Number getPhyRds() {
		return phyRds;
	}

	public void setPhyRds(Number phyRds) {
		this.phyRds = phyRds;
	}

	public Number getPhyWrts() {
		return phyWrts;
	}

	public void setPhyWrts(Number phyWrts) {
		this.phyWrts = phyWrts;
	}

	public Number getPhyBlkRd() {
		return phyBlkRd;
	}

	public void setPhyBlkRd(Number phyBlkRd) {
		this.phyBlkRd = phyBlkRd;
	}

	public Number getPhyBlkWrt() {
		return phyBlkWrt;
	}

	public void setPhyBlkWrt(Number phyBlkWrt) {
		this.phyBlkWrt = phyBlkWrt;
	}

	public Number getSingleBlkRds() {
		return singleBlkRds;
	}

	public void setSingleBlkRds(Number singleBlkRds) {
		this.singleBlkRds = singleBlkRds;
	}

	public Number getSingleBlkRdTim() {
		return singleBlkRdTim;
	}

	public void setSingleBlkRdTim(Number singleBlkRdTim) {
		this.singleBlkRdTim = singleBlkRdTim;
	}

	public Number getAvgIoTim() {
		return avgIoTim;
	}

	public void setAvgIoTim(Number avgIoTim) {
		this.avgIoTim = avgIoTim;
	}

	public Number getLstIoTim() {
		return lstIoTim;
	}

	public void setLstIoTim(Number lstIoTim) {
		this.lstIoTim = lstIoTim;
	}

	public Number getMinIoTim() {
		return minIoTim;
	}

	public void setMinIoTim(Number minIoTim) {
		this.minIoTim = minIoTim;
	}

	public String getAsynchIo() {
		return asynchIo;
	}

	public void setAsynchIo(String asynchIo) {
		this.asynchIo = asynchIo;
	}
	
	public String getFileNameDesc() {
		return fileNameDesc;
	}

	public void setFileNameDesc(String fileNameDesc) {
		this.fileNameDesc = fileNameDesc;
	}
	
	/**
	 * Covers only the fields up to WriteRate plus fileNameDesc. lpstimestamp and every column from
	 * largeReadMb onward are left out.
	 */
	@Override
	public String toString() {
		// Fields that are null print as the word null. The BigDecimal fields print through
		// BigDecimal's own toString, so a value like 1E+3 may appear in scientific notation.
		return "MsSQLIOByFileStats [primaryKey=" + primaryKey + ", serialNo=" + serialNo + ", databaseName="
				+ databaseName + ", fileName=" + fileName + ", fileType=" + fileType + ", totalIO=" + totalIO
				+ ", kbRead=" + kbRead + ", kbWritten=" + kbWritten + ", kbOnDisk=" + kbOnDisk + ", totalWaitTime="
				+ totalWaitTime + ", readWaitTime=" + readWaitTime + ", writeWaitTime=" + writeWaitTime
				+ ", currentReadWaitTime=" + currentReadWaitTime + ", currentWriteWaitTime=" + currentWriteWaitTime
				+ ", currentWaitTime=" + currentWaitTime + ", serverName=" + serverName + ", timestamp=" + timestamp
				+ ", totalIORate=" + totalIORate + ", readsRate=" + readsRate + ", WriteRate=" + WriteRate
				+ ", fileNameDesc=" + fileNameDesc + "]";
	}
}
