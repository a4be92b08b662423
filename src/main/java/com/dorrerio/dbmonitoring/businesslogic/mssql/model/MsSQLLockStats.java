/*
 * Maps one row of a lock-statistics table to a mutable object whose fields the persistence layer
 * fills and callers read back through getters. The row's identity is the embedded primary key,
 * while serialNo and timestamp are also stored as ordinary columns; getId and setId convert
 * between those two columns and a key object without touching the embedded key. Everything else is
 * a nullable Number counter or a String, grouped by scope prefixes, and many counters carry a
 * companion Details string. Two transient strings hold values that callers set and that are never
 * stored. The read-only cache strategy suits rows that are loaded and read, not updated in place.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Entity for one row of public.dbmonitoring_lockstats. The mapping annotations sit on fields, so
 * the persistence provider reads and writes the fields directly and ignores the getters and
 * setters. Logic placed in an accessor never runs during load or save.
 */
@Entity
@Table(name = "dbmonitoring_lockstats", schema = "public")
@Cache(usage=CacheConcurrencyStrategy.READ_ONLY) 
public class MsSQLLockStats implements Serializable
{
	/**
	 * This is the only identifier the provider uses. The separate serialNo and timestamp fields,
	 * and setId/getId, do not write to it, so it must be set through setPrimaryKey.
	 */
	@EmbeddedId
	private MsSqlPrimaryKey primaryKey;
	/**
	 * This is mapped as an ordinary column, apart from primaryKey. Changing it does not change the
	 * row's identity.
	 */
	@Column(name = "SerialNo")
	private Number serialNo;
	/**
	 * Any Number subtype may be stored here. Only getTimestamp and getId narrow it to long, so the
	 * column receives the value exactly as it was set.
	 */
	@Column(name = "Timestamp")
	private Number timestamp;
	/**
	 * This is not stored. It holds only what a caller set on this instance and is null on every
	 * freshly loaded row.
	 */
	@Transient
	private String lpstimestamp;
	/**
	 * sessionId, requestCount and processId are declared as Number, so code that needs a primitive
	 * must choose a conversion such as longValue and check for null first.
	 */
	@Column(name = "SessionID")
	private Number sessionId;
	@Column(name = "DatabaseName")
	private String databaseName;
	@Column(name = "RequestCount")
	private Number requestCount;
	@Column(name = "LockType")
	private String lockType;
	@Column(name = "RequestMode")
	private String requestMode;	
	@Column(name = "RequestStatus")
	private String requestStatus;
	@Column(name = "LoginName")
	private String loginName;
	@Column(name = "ServerName")
	private String serverName;
	@Column(name = "modeName")
	private String modeName;
	/**
	 * granted, stateChange and block are plain text, not booleans. Tests on them must compare
	 * strings, and null is a separate case from every text value.
	 */
	@Column(name = "granted")
	private String granted;
	@Column(name = "processId")
	private Number processId;
	@Column(name = "stateChange")
	private String stateChange;
	/**
	 * The lower-case c followed by an upper-case T makes the bean property name "cTime". The
	 * accessor names below depend on this.
	 */
	@Column(name = "ctime")
	private String cTime;
	@Column(name = "block")
	private String block;
	@Column(name = "lockcategory")
	private String lockCategory;
	@Column(name = "objectname")
	private String objectName;
	@Column(name = "description")
	private String description;
	/**
	 * This is not stored and is always null after a load until a caller fills it.
	 */
	@Transient
	private String requestModeDesc;
	/**
	 * The scope groups start here: parallel, global, database, collection, mutex, metadata, oplog
	 * and replication. No code keeps a count consistent with its Details text, so they can
	 * disagree.
	 */
	@Column(name = "parallelAcquireCount")
	private Number parallelAcquireCount;
	@Column(name = "parallelAcquireWaitCount")
	private Number parallelAcquireWaitCount;
	/**
	 * The parallel group has Details text only for its wait and timing counts. Its acquire and
	 * deadlock counts have none.
	 */
	@Column(name = "parallelAcciWaitCountDetails")
	private String parallelAcciWaitCountDetails;
	/**
	 * This is the only field with a default. A new instance reports 0 instead of null until a
	 * value is set. A loaded row takes whatever the column holds, null included, because the
	 * provider overwrites the field after construction.
	 */
	@Column(name = "parallelTimingAccMicrosCount")
	private Number parallelTimingAccMicrosCount=0L;
	@Column(name = "parallelTimingAccMicrosCountDetails")
	private String parallelTimingAccMicrosCountDetails;
	@Column(name = "parallelDeadLockCount")
	private Number parallelDeadLockCount;
	/**
	 * In the global group only the deadlock count has a Details string. The acquire, wait and
	 * timing counts stand alone.
	 */
	@Column(name = "globalAcquireCount")
	private Number globalAcquireCount;
	@Column(name = "globalAcquireWaitCount")
	private Number globalAcquireWaitCount;
	@Column(name = "globalTimingAccMicrosCount")
	private Number globalTimingAccMicrosCount;
	@Column(name = "globalDeadLockCount")
	private Number globalDeadLockCount;
	@Column(name = "globalDeadLockCountDetails")
	private String globalDeadLockCountDetails;
	/**
	 * Each of the four database counters has a Details string. The acquire and wait ones spell
	 * their Details names with Acci, not Acquire, in both field and column.
	 */
	@Column(name = "databaseAcquireCount")
	private Number databaseAcquireCount;
	@Column(name = "databaseAcciCountDetails")
	private String databaseAcciCountDetails;
	@Column(name = "databaseAcquireWaitCount")
	private Number databaseAcquireWaitCount;
	@Column(name = "databaseAcciWaitCountDetails")
	private String databaseAcciWaitCountDetails;
	@Column(name = "databaseTimingAccMicrosCount")
	private Number databaseTimingAccMicrosCount;
	@Column(name = "databaseTimingAccMicrosCountDetails")
	private String databaseTimingAccMicrosCountDetails;
	@Column(name = "databaseDeadLockCount")
	private Number databaseDeadLockCount;
	@Column(name = "databaseDeadLockCountDetails")
	private String databaseDeadLockCountDetails;
	/**
	 * The collection group mirrors the database group: four counters, each with a Details string
	 * that uses the same Acci spelling.
	 */
	@Column(name = "collectionAcquireCount")
	private Number collectionAcquireCount;	
	@Column(name = "collectionAcciCountDetails")
	private String collectionAcciCountDetails;
	@Column(name = "collectionAcquireWaitCount")
	private Number collectionAcquireWaitCount;
	@Column(name = "collectionAcciWaitCountDetails")
	private String collectionAcciWaitCountDetails;
	@Column(name = "collectionTimingAccMicrosCount")
	private Number collectionTimingAccMicrosCount;
	@Column(name = "collectionTimingAccMicrosCountDetails")
	private String collectionTimingAccMicrosCountDetails;
	@Column(name = "collectionDeadLockCount")
	private Number collectionDeadLockCount;
	@Column(name = "collectionDeadLockCountDetails")
	private String collectionDeadLockCountDetails;
	/**
	 * The mutex group has Details text for its acquire and timing counts only. There is no wait or
	 * deadlock Details field.
	 */
	@Column(name = "mutexAcquireCount")
	private Number mutexAcquireCount;
	@Column(name = "mutexAcciCountDetails")
	private String mutexAcciCountDetails;
	@Column(name = "mutexAcquireWaitCount")
	private Number mutexAcquireWaitCount;
	@Column(name = "mutexTimingAccMicrosCount")
	private Number mutexTimingAccMicrosCount;
	@Column(name = "mutexDeadLockCount")
	private Number mutexDeadLockCount;
	@Column(name = "mutexTimingAccMicrosCountDetails")
	private String mutexTimingAccMicrosCountDetails;
	/**
	 * The metadata group has no acquire or wait Details. Its deadlock Details field is declared
	 * further down, among the replication fields.
	 */
	@Column(name = "metadataAcquireCount")
	private Number metadataAcquireCount;	
	@Column(name = "metadataAcquireWaitCount")
	private Number metadataAcquireWaitCount;
	@Column(name = "metadataTimingAccMicrosCount")
	private Number metadataTimingAccMicrosCount;
	@Column(name = "metadataTimingAccMicrosCountDetails")
	private String metadataTimingAccMicrosCountDetails;
	@Column(name = "metadataDeadLockCount")
	private Number metadataDeadLockCount;
	/**
	 * Here the acquire count is named oplogAcciCount in field, column and accessors, unlike the
	 * AcquireCount name used by the other groups that have one. Callers must use the name as it
	 * stands.
	 */
	@Column(name = "oplogAcciCount")
	private Number oplogAcciCount;
	@Column(name = "oplogAcciCountDetails")
	private String oplogAcciCountDetails;
	@Column(name = "oplogAcciWaitCountDetails")
	private String oplogAcciWaitCountDetails;
	@Column(name = "oplogAcciWaitCount")
	private Number oplogAcciWaitCount;
	@Column(name = "oplogTimingAccMicrosCount")
	private Number oplogTimingAccMicrosCount;
	@Column(name = "oplogDeadLockCount")
	private Number oplogDeadLockCount;
	@Column(name = "oplogTimingAccMicrosCountDetails")
	private String oplogTimingAccMicrosCountDetails;
	@Column(name = "oplogDeadLockCountDetails")
	private String oplogDeadLockCountDetails;
	/**
	 * The replication group has a timing count and a wait count but no acquire or deadlock count,
	 * although it does carry deadlock Details text.
	 */
	@Column(name = "replicationTimingAccMicrosCount")
	private Number replicationTimingAccMicrosCount;
	@Column(name = "replicationAcquireWaitCount")
	private Number replicationAcquireWaitCount;
	@Column(name = "replicationDeadLockCountDetails")
	private String replicationDeadLockCountDetails;
	/**
	 * This field belongs to the metadata group even though it sits here. Its accessors and its
	 * toString entry follow this position, so search by name rather than by group.
	 */
	@Column(name = "metadataDeadLockCountDetails")
	private String metadataDeadLockCountDetails;
	@Column(name = "replicationAcciWaitCountDetails")
	private String replicationAcciWaitCountDetails;
	/**
	 * Only serialNo and timestamp are set. The embedded primaryKey stays null, so persisting such
	 * an instance still needs setPrimaryKey.
	 */
	public MsSQLLockStats(Number serialNo, Number timestamp) {
		super();
		// Both values are kept as the given Number objects without conversion. A fractional
		// timestamp such as 3.9 stays 3.9 in the field.
		this.serialNo = serialNo;
		// A null timestamp is accepted. getTimestamp then returns null, but getId throws
		// NullPointerException.
		this.timestamp = timestamp;
	}

	/**
	 * The persistence provider needs this no-argument constructor to create instances when loading
	 * rows. It must stay.
	 */
	public MsSQLLockStats()
	  {
	    
	  }

	/**
	 * This copies the key's two values into the plain columns but leaves the embedded primaryKey
	 * field unchanged. A null pk throws NullPointerException.
	 */
	public void setId(MsSqlPrimaryKey pk) {
		// The key's values replace serialNo and timestamp directly. A caller that also needs the
		// row identity changed must call setPrimaryKey separately.
		this.serialNo = pk.getSerialNo();
	    // If this second getter throws, serialNo has already been overwritten, and the two fields
	    // then come from different keys.
	    this.timestamp = pk.getTimestamp();
	  }

	  /**
	   * This builds a new key on every call from serialNo and timestamp rather than returning
	   * primaryKey. The two can differ, and changing the returned object affects neither.
	   */
	  public MsSqlPrimaryKey getId() {
	    // Both fields are converted with longValue, whatever their Number type; null throws
	    // NullPointerException.
	    return new MsSqlPrimaryKey(serialNo.longValue(), timestamp.longValue());
	  }
	/**
	 * This returns the stored identifier itself, not a copy. It may be null on an instance built
	 * with either constructor.
	 */
	public MsSqlPrimaryKey getPrimaryKey() {
		return primaryKey;
	}
	public void setPrimaryKey(MsSqlPrimaryKey primaryKey) {
		// The object is stored as given, so later changes to that key object also change this
		// entity's identifier. Set it before the instance is persisted, because the provider
		// tracks a managed row by this value.
		this.primaryKey = primaryKey;
	}
	public Number getSerialNo() {
		// The Number comes back in whatever subtype was set or loaded, unlike getTimestamp, which
		// always narrows to Long. Code that reads both must not expect the same type.
		return serialNo;
	}
	public void setSerialNo(Number serialNo) {
		this.serialNo = serialNo;
	}
	public Long getTimestamp() {
		// The value is narrowed with longValue. Integer 1500 returns Long 1500, and Double 3.9
		// returns 3 because the fraction is truncated. Null stays null instead of throwing.
		return timestamp == null ? null : timestamp.longValue();
	}
	public void setTimestamp(Number timestamp) {
		// Passing a fractional value keeps the fraction in the field and in the column, while
		// getTimestamp and getId drop it.
		this.timestamp = timestamp;
	}
	
	public String getLpstimestamp() {
		// A row read back from the table always returns null here, whatever was set on the
		// instance that was saved.
		return lpstimestamp;
	}

	public void setLpstimestamp(String lpstimestamp) {
		// Setting this does not mark the entity as changed for the provider, and the value is lost
		// whenever the row is read again.
		this.lpstimestamp = lpstimestamp;
	}

	public Number getSessionId() {
		// The result may be null on a loaded row. Unboxing it without a check throws
		// NullPointerException.
		return sessionId;
	}

	public void setSessionId(Number sessionId) {
		this.sessionId = sessionId;
	}

	public String getDatabaseName() {
		// Text values come back exactly as stored. No trimming or case change happens in this
		// class.
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public Number getRequestCount() {
		return requestCount;
	}

	public void setRequestCount(Number requestCount) {
		this.requestCount = requestCount;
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
		// This setter touches only requestMode. requestModeDesc is never derived from it, so a
		// caller that wants both must set both.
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

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	
	public String getRequestModeDesc() {
		// This is the only transient value that toString prints, so text set here shows up in logs
		// even though it is never stored.
		return requestModeDesc;
	}

	public void setRequestModeDesc(String requestModeDesc) {
		this.requestModeDesc = requestModeDesc;
	}

	public String getModeName() {
		return modeName;
	}

	public void setModeName(String modeName) {
		this.modeName = modeName;
	}

	public String getGranted() {
		return granted;
	}

	public void setGranted(String granted) {
		// Any string, including null, is accepted. The class checks no allowed values.
		this.granted = granted;
	}

	public Number getProcessId() {
		return processId;
	}

	public void setProcessId(Number processId) {
		// Any Number subtype is stored unchanged. Zero and negative values are accepted as they
		// are.
		this.processId = processId;
	}

	public String getStateChange() {
		return stateChange;
	}

	public void setStateChange(String stateChange) {
		// Like the other text setters, this performs no validation, so the column receives exactly
		// what is passed.
		this.stateChange = stateChange;
	}

	/**
	 * Keep the lower-case c. Renaming this to getCTime would make JavaBeans introspection report a
	 * property "CTime", because two leading capitals are not decapitalized. That would break
	 * anything bound to "cTime".
	 */
	public String getcTime() {
		return cTime;
	}

	/**
	 * This pairs with getcTime under the same naming rule. Both must change together or the
	 * property becomes read-only or write-only to introspection.
	 */
	public void setcTime(String cTime) {
		this.cTime = cTime;
	}

	public String getBlock() {
		return block;
	}

	public void setBlock(String block) {
		// block holds text, so a caller that wants a flag must interpret the string itself.
		this.block = block;
	}

	public String getLockCategory() {
		return lockCategory;
	}

	public void setLockCategory(String lockCategory) {
		this.lockCategory = lockCategory;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Number getParallelAcquireCount() {
		// A null column comes back as null here. Calling longValue on it throws, as getId does for
		// serialNo and timestamp.
		return parallelAcquireCount;
	}

	public void setParallelAcquireCount(Number parallelAcquireCount) {
		this.parallelAcquireCount = parallelAcquireCount;
	}

	public Number getParallelAcquireWaitCount() {
		return parallelAcquireWaitCount;
	}

	public void setParallelAcquireWaitCount(Number parallelAcquireWaitCount) {
		this.parallelAcquireWaitCount = parallelAcquireWaitCount;
	}

	public String getParallelAcciWaitCountDetails() {
		return parallelAcciWaitCountDetails;
	}

	public void setParallelAcciWaitCountDetails(String parallelAcciWaitCountDetails) {
		this.parallelAcciWaitCountDetails = parallelAcciWaitCountDetails;
	}

	/**
	 * On a new instance this is 0L until a value is set. On a loaded row it may be null, so
	 * callers that unbox it need a null check.
	 */
	public Number getParallelTimingAccMicrosCount() {
		return parallelTimingAccMicrosCount;
	}

	public void setParallelTimingAccMicrosCount(
			Number parallelTimingAccMicrosCount) {
		// Passing null here removes the 0L default, and the next save writes null to the column.
		this.parallelTimingAccMicrosCount = parallelTimingAccMicrosCount;
	}

	public String getParallelTimingAccMicrosCountDetails() {
		return parallelTimingAccMicrosCountDetails;
	}

	public void setParallelTimingAccMicrosCountDetails(
			String parallelTimingAccMicrosCountDetails) {
		this.parallelTimingAccMicrosCountDetails = parallelTimingAccMicrosCountDetails;
	}

	public Number getParallelDeadLockCount() {
		return parallelDeadLockCount;
	}

	public void setParallelDeadLockCount(Number parallelDeadLockCount) {
		this.parallelDeadLockCount = parallelDeadLockCount;
	}

	public Number getGlobalAcquireCount() {
		return globalAcquireCount;
	}

	public void setGlobalAcquireCount(Number globalAcquireCount) {
		// The global setters, like every setter in this class, store the reference as given, with
		// no range or sign check.
		this.globalAcquireCount = globalAcquireCount;
	}

	public Number getGlobalAcquireWaitCount() {
		return globalAcquireWaitCount;
	}

	public void setGlobalAcquireWaitCount(Number globalAcquireWaitCount) {
		this.globalAcquireWaitCount = globalAcquireWaitCount;
	}

	public Number getGlobalTimingAccMicrosCount() {
		return globalTimingAccMicrosCount;
	}

	public void setGlobalTimingAccMicrosCount(Number globalTimingAccMicrosCount) {
		this.globalTimingAccMicrosCount = globalTimingAccMicrosCount;
	}

	public Number getGlobalDeadLockCount() {
		return globalDeadLockCount;
	}

	public void setGlobalDeadLockCount(Number globalDeadLockCount) {
		this.globalDeadLockCount = globalDeadLockCount;
	}

	public String getGlobalDeadLockCountDetails() {
		return globalDeadLockCountDetails;
	}

	public void setGlobalDeadLockCountDetails(String globalDeadLockCountDetails) {
		this.globalDeadLockCountDetails = globalDeadLockCountDetails;
	}

	public Number getDatabaseAcquireCount() {
		// The database counters and their Details strings are set independently. Updating a count
		// does not clear or rebuild its Details text.
		return databaseAcquireCount;
	}

	public void setDatabaseAcquireCount(Number databaseAcquireCount) {
		this.databaseAcquireCount = databaseAcquireCount;
	}

	public String getDatabaseAcciCountDetails() {
		return databaseAcciCountDetails;
	}

	public void setDatabaseAcciCountDetails(String databaseAcciCountDetails) {
		this.databaseAcciCountDetails = databaseAcciCountDetails;
	}

	public Number getDatabaseAcquireWaitCount() {
		return databaseAcquireWaitCount;
	}

	public void setDatabaseAcquireWaitCount(Number databaseAcquireWaitCount) {
		this.databaseAcquireWaitCount = databaseAcquireWaitCount;
	}

	public String getDatabaseAcciWaitCountDetails() {
		return databaseAcciWaitCountDetails;
	}

	public void setDatabaseAcciWaitCountDetails(String databaseAcciWaitCountDetails) {
		this.databaseAcciWaitCountDetails = databaseAcciWaitCountDetails;
	}

	public Number getDatabaseTimingAccMicrosCount() {
		return databaseTimingAccMicrosCount;
	}

	public void setDatabaseTimingAccMicrosCount(
			Number databaseTimingAccMicrosCount) {
		this.databaseTimingAccMicrosCount = databaseTimingAccMicrosCount;
	}

	public String getDatabaseTimingAccMicrosCountDetails() {
		return databaseTimingAccMicrosCountDetails;
	}

	public void setDatabaseTimingAccMicrosCountDetails(
			String databaseTimingAccMicrosCountDetails) {
		this.databaseTimingAccMicrosCountDetails = databaseTimingAccMicrosCountDetails;
	}

	public Number getDatabaseDeadLockCount() {
		return databaseDeadLockCount;
	}

	public void setDatabaseDeadLockCount(Number databaseDeadLockCount) {
		this.databaseDeadLockCount = databaseDeadLockCount;
	}

	public String getDatabaseDeadLockCountDetails() {
		return databaseDeadLockCountDetails;
	}

	public void setDatabaseDeadLockCountDetails(String databaseDeadLockCountDetails) {
		this.databaseDeadLockCountDetails = databaseDeadLockCountDetails;
	}

	public Number getCollectionAcquireCount() {
		// Collection values follow the same rules as the database group. Each counter is nullable
		// and independent of its Details string.
		return collectionAcquireCount;
	}

	public void setCollectionAcquireCount(Number collectionAcquireCount) {
		this.collectionAcquireCount = collectionAcquireCount;
	}

	public String getCollectionAcciCountDetails() {
		return collectionAcciCountDetails;
	}

	public void setCollectionAcciCountDetails(String collectionAcciCountDetails) {
		this.collectionAcciCountDetails = collectionAcciCountDetails;
	}

	public Number getCollectionAcquireWaitCount() {
		return collectionAcquireWaitCount;
	}

	public void setCollectionAcquireWaitCount(Number collectionAcquireWaitCount) {
		this.collectionAcquireWaitCount = collectionAcquireWaitCount;
	}

	public String getCollectionAcciWaitCountDetails() {
		return collectionAcciWaitCountDetails;
	}

	public void setCollectionAcciWaitCountDetails(
			String collectionAcciWaitCountDetails) {
		this.collectionAcciWaitCountDetails = collectionAcciWaitCountDetails;
	}

	public Number getCollectionTimingAccMicrosCount() {
		return collectionTimingAccMicrosCount;
	}

	public void setCollectionTimingAccMicrosCount(
			Number collectionTimingAccMicrosCount) {
		this.collectionTimingAccMicrosCount = collectionTimingAccMicrosCount;
	}

	public String getCollectionTimingAccMicrosCountDetails() {
		return collectionTimingAccMicrosCountDetails;
	}

	public void setCollectionTimingAccMicrosCountDetails(
			String collectionTimingAccMicrosCountDetails) {
		this.collectionTimingAccMicrosCountDetails = collectionTimingAccMicrosCountDetails;
	}

	public Number getCollectionDeadLockCount() {
		return collectionDeadLockCount;
	}

	public void setCollectionDeadLockCount(Number collectionDeadLockCount) {
		this.collectionDeadLockCount = collectionDeadLockCount;
	}

	public String getCollectionDeadLockCountDetails() {
		return collectionDeadLockCountDetails;
	}

	public void setCollectionDeadLockCountDetails(
			String collectionDeadLockCountDetails) {
		this.collectionDeadLockCountDetails = collectionDeadLockCountDetails;
	}

	public Number getMutexAcquireCount() {
		// There is no setter for mutex wait or deadlock Details because those fields do not exist.
		// Code that copies a full group must skip them.
		return mutexAcquireCount;
	}

	public void setMutexAcquireCount(Number mutexAcquireCount) {
		this.mutexAcquireCount = mutexAcquireCount;
	}

	public String getMutexAcciCountDetails() {
		return mutexAcciCountDetails;
	}

	public void setMutexAcciCountDetails(String mutexAcciCountDetails) {
		this.mutexAcciCountDetails = mutexAcciCountDetails;
	}

	public Number getMutexAcquireWaitCount() {
		return mutexAcquireWaitCount;
	}

	public void setMutexAcquireWaitCount(Number mutexAcquireWaitCount) {
		this.mutexAcquireWaitCount = mutexAcquireWaitCount;
	}

	public Number getMutexTimingAccMicrosCount() {
		return mutexTimingAccMicrosCount;
	}

	public void setMutexTimingAccMicrosCount(Number mutexTimingAccMicrosCount) {
		this.mutexTimingAccMicrosCount = mutexTimingAccMicrosCount;
	}

	public Number getMutexDeadLockCount() {
		return mutexDeadLockCount;
	}

	public void setMutexDeadLockCount(Number mutexDeadLockCount) {
		this.mutexDeadLockCount = mutexDeadLockCount;
	}

	public String getMutexTimingAccMicrosCountDetails() {
		return mutexTimingAccMicrosCountDetails;
	}

	public void setMutexTimingAccMicrosCountDetails(
			String mutexTimingAccMicrosCountDetails) {
		this.mutexTimingAccMicrosCountDetails = mutexTimingAccMicrosCountDetails;
	}

	public Number getMetadataAcquireCount() {
		// The metadata counters have no acquire or wait Details. Copying code must fetch the
		// deadlock Details through getMetadataDeadLockCountDetails, declared near the end.
		return metadataAcquireCount;
	}

	public void setMetadataAcquireCount(Number metadataAcquireCount) {
		this.metadataAcquireCount = metadataAcquireCount;
	}

	public Number getMetadataAcquireWaitCount() {
		return metadataAcquireWaitCount;
	}

	public void setMetadataAcquireWaitCount(Number metadataAcquireWaitCount) {
		this.metadataAcquireWaitCount = metadataAcquireWaitCount;
	}

	public Number getMetadataTimingAccMicrosCount() {
		return metadataTimingAccMicrosCount;
	}

	public void setMetadataTimingAccMicrosCount(
			Number metadataTimingAccMicrosCount) {
		this.metadataTimingAccMicrosCount = metadataTimingAccMicrosCount;
	}

	public String getMetadataTimingAccMicrosCountDetails() {
		return metadataTimingAccMicrosCountDetails;
	}

	public void setMetadataTimingAccMicrosCountDetails(
			String metadataTimingAccMicrosCountDetails) {
		this.metadataTimingAccMicrosCountDetails = metadataTimingAccMicrosCountDetails;
	}

	public Number getMetadataDeadLockCount() {
		return metadataDeadLockCount;
	}

	public void setMetadataDeadLockCount(Number metadataDeadLockCount) {
		this.metadataDeadLockCount = metadataDeadLockCount;
	}

	public Number getOplogAcciCount() {
		// Calls must use getOplogAcciCount. There is no getOplogAcquireCount accessor.
		return oplogAcciCount;
	}

	public void setOplogAcciCount(Number oplogAcciCount) {
		this.oplogAcciCount = oplogAcciCount;
	}

	public String getOplogAcciCountDetails() {
		return oplogAcciCountDetails;
	}

	public void setOplogAcciCountDetails(String oplogAcciCountDetails) {
		this.oplogAcciCountDetails = oplogAcciCountDetails;
	}

	public String getOplogAcciWaitCountDetails() {
		return oplogAcciWaitCountDetails;
	}

	public void setOplogAcciWaitCountDetails(String oplogAcciWaitCountDetails) {
		this.oplogAcciWaitCountDetails = oplogAcciWaitCountDetails;
	}

	public Number getOplogAcciWaitCount() {
		return oplogAcciWaitCount;
	}

	public void setOplogAcciWaitCount(Number oplogAcciWaitCount) {
		this.oplogAcciWaitCount = oplogAcciWaitCount;
	}

	public Number getOplogTimingAccMicrosCount() {
		return oplogTimingAccMicrosCount;
	}

	public void setOplogTimingAccMicrosCount(Number oplogTimingAccMicrosCount) {
		this.oplogTimingAccMicrosCount = oplogTimingAccMicrosCount;
	}

	public Number getOplogDeadLockCount() {
		return oplogDeadLockCount;
	}

	public void setOplogDeadLockCount(Number oplogDeadLockCount) {
		this.oplogDeadLockCount = oplogDeadLockCount;
	}

	public String getOplogTimingAccMicrosCountDetails() {
		return oplogTimingAccMicrosCountDetails;
	}

	public void setOplogTimingAccMicrosCountDetails(
			String oplogTimingAccMicrosCountDetails) {
		this.oplogTimingAccMicrosCountDetails = oplogTimingAccMicrosCountDetails;
	}

	public String getOplogDeadLockCountDetails() {
		return oplogDeadLockCountDetails;
	}

	public void setOplogDeadLockCountDetails(String oplogDeadLockCountDetails) {
		this.oplogDeadLockCountDetails = oplogDeadLockCountDetails;
	}

	public Number getReplicationTimingAccMicrosCount() {
		// Replication has no acquire or deadlock count getters. Only timing and wait counts are
		// available as numbers.
		return replicationTimingAccMicrosCount;
	}

	public void setReplicationTimingAccMicrosCount(
			Number replicationTimingAccMicrosCount) {
		this.replicationTimingAccMicrosCount = replicationTimingAccMicrosCount;
	}

	public Number getReplicationAcquireWaitCount() {
		return replicationAcquireWaitCount;
	}

	public void setReplicationAcquireWaitCount(Number replicationAcquireWaitCount) {
		this.replicationAcquireWaitCount = replicationAcquireWaitCount;
	}

	public String getReplicationDeadLockCountDetails() {
		return replicationDeadLockCountDetails;
	}

	public void setReplicationDeadLockCountDetails(
			String replicationDeadLockCountDetails) {
		this.replicationDeadLockCountDetails = replicationDeadLockCountDetails;
	}

	public String getMetadataDeadLockCountDetails() {
		// This reads the metadata group's deadlock Details, even though it is placed after the
		// replication accessors.
		return metadataDeadLockCountDetails;
	}

	public void setMetadataDeadLockCountDetails(String metadataDeadLockCountDetails) {
		this.metadataDeadLockCountDetails = metadataDeadLockCountDetails;
	}

	public String getReplicationAcciWaitCountDetails() {
		// This is the last field printed by toString, so a field added below it needs its own
		// entry there as well.
		return replicationAcciWaitCountDetails;
	}

	public void setReplicationAcciWaitCountDetails(
			String replicationAcciWaitCountDetails) {
		this.replicationAcciWaitCountDetails = replicationAcciWaitCountDetails;
	}
	
	/**
	 * primaryKey is rendered through its own toString. lpstimestamp is left out, while the other
	 * transient field, requestModeDesc, is included.
	 */
	@Override
	public String toString() {
		// Fields are concatenated in declaration order, and null values print as "null". timestamp
		// is printed raw, not through getTimestamp, so 3.9 appears as "3.9" here even though the
		// getter returns 3. A new field must be added here by hand to appear in the output.
		return "MsSQLLockStats [primaryKey=" + primaryKey + ", serialNo="
				+ serialNo + ", timestamp=" + timestamp + ", sessionId="
				+ sessionId + ", databaseName=" + databaseName
				+ ", requestCount=" + requestCount + ", lockType=" + lockType
				+ ", requestMode=" + requestMode + ", requestStatus="
				+ requestStatus + ", loginName=" + loginName + ", serverName="
				+ serverName + ", modeName=" + modeName + ", granted="
				+ granted + ", processId=" + processId + ", stateChange="
				+ stateChange + ", cTime=" + cTime + ", block=" + block
				+ ", lockCategory=" + lockCategory + ", objectName="
				+ objectName + ", description=" + description
				+ ", requestModeDesc=" + requestModeDesc
				+ ", parallelAcquireCount=" + parallelAcquireCount
				+ ", parallelAcquireWaitCount=" + parallelAcquireWaitCount
				+ ", parallelAcciWaitCountDetails="
				+ parallelAcciWaitCountDetails
				+ ", parallelTimingAccMicrosCount="
				+ parallelTimingAccMicrosCount
				+ ", parallelTimingAccMicrosCountDetails="
				+ parallelTimingAccMicrosCountDetails
				+ ", parallelDeadLockCount=" + parallelDeadLockCount
				+ ", globalAcquireCount=" + globalAcquireCount
				+ ", globalAcquireWaitCount=" + globalAcquireWaitCount
				+ ", globalTimingAccMicrosCount=" + globalTimingAccMicrosCount
				+ ", globalDeadLockCount=" + globalDeadLockCount
				+ ", globalDeadLockCountDetails=" + globalDeadLockCountDetails
				+ ", databaseAcquireCount=" + databaseAcquireCount
				+ ", databaseAcciCountDetails=" + databaseAcciCountDetails
				+ ", databaseAcquireWaitCount=" + databaseAcquireWaitCount
				+ ", databaseAcciWaitCountDetails="
				+ databaseAcciWaitCountDetails
				+ ", databaseTimingAccMicrosCount="
				+ databaseTimingAccMicrosCount
				+ ", databaseTimingAccMicrosCountDetails="
				+ databaseTimingAccMicrosCountDetails
				+ ", databaseDeadLockCount=" + databaseDeadLockCount
				+ ", databaseDeadLockCountDetails="
				+ databaseDeadLockCountDetails + ", collectionAcquireCount="
				+ collectionAcquireCount + ", collectionAcciCountDetails="
				+ collectionAcciCountDetails + ", collectionAcquireWaitCount="
				+ collectionAcquireWaitCount
				+ ", collectionAcciWaitCountDetails="
				+ collectionAcciWaitCountDetails
				+ ", collectionTimingAccMicrosCount="
				+ collectionTimingAccMicrosCount
				+ ", collectionTimingAccMicrosCountDetails="
				+ collectionTimingAccMicrosCountDetails
				+ ", collectionDeadLockCount=" + collectionDeadLockCount
				+ ", collectionDeadLockCountDetails="
				+ collectionDeadLockCountDetails + ", mutexAcquireCount="
				+ mutexAcquireCount + ", mutexAcciCountDetails="
				+ mutexAcciCountDetails + ", mutexAcquireWaitCount="
				+ mutexAcquireWaitCount + ", mutexTimingAccMicrosCount="
				+ mutexTimingAccMicrosCount + ", mutexDeadLockCount="
				+ mutexDeadLockCount + ", mutexTimingAccMicrosCountDetails="
				+ mutexTimingAccMicrosCountDetails + ", metadataAcquireCount="
				+ metadataAcquireCount + ", metadataAcquireWaitCount="
				+ metadataAcquireWaitCount + ", metadataTimingAccMicrosCount="
				+ metadataTimingAccMicrosCount
				+ ", metadataTimingAccMicrosCountDetails="
				+ metadataTimingAccMicrosCountDetails
				+ ", metadataDeadLockCount=" + metadataDeadLockCount
				+ ", oplogAcciCount=" + oplogAcciCount
				+ ", oplogAcciCountDetails=" + oplogAcciCountDetails
				+ ", oplogAcciWaitCountDetails=" + oplogAcciWaitCountDetails
				+ ", oplogAcciWaitCount=" + oplogAcciWaitCount
				+ ", oplogTimingAccMicrosCount=" + oplogTimingAccMicrosCount
				+ ", oplogDeadLockCount=" + oplogDeadLockCount
				+ ", oplogTimingAccMicrosCountDetails="
				+ oplogTimingAccMicrosCountDetails
				+ ", oplogDeadLockCountDetails=" + oplogDeadLockCountDetails
				+ ", replicationTimingAccMicrosCount="
				+ replicationTimingAccMicrosCount
				+ ", replicationAcquireWaitCount="
				+ replicationAcquireWaitCount
				+ ", replicationDeadLockCountDetails="
				+ replicationDeadLockCountDetails
				+ ", metadataDeadLockCountDetails="
				+ metadataDeadLockCountDetails
				+ ", replicationAcciWaitCountDetails="
				+ replicationAcciWaitCountDetails + "]";
	}

	
}
