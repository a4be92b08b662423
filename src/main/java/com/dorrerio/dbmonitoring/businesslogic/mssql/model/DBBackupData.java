/*
 * Holds one backup record as a mutable bean. Each field has a plain getter and setter that store
 * and return the value without checks or conversion, so whatever code fills the bean decides
 * formats and defaults. Dates and several coded values stay as text, while ids, counts and sizes
 * are numbers. A long timeStamp sits beside an lpstimestamp string. The accessors follow the
 * JavaBeans pattern on the snake_case fields, so reflection-based tools see property names such as
 * backup_set_id and, for booleans, is_readonly through isIs_readonly.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

public class DBBackupData {

	/**
	 * As a primitive int this defaults to 0 when never set, so an unset id reads the same as a
	 * real id of 0.
	 */
	private int backup_set_id;
	private String backup_set_uuid;
	/**
	 * Date values are kept as raw strings and nothing here parses or validates them. Comparing two
	 * of them with compareTo orders them by characters, which matches time order only if the
	 * writer used one fixed, zero-padded format.
	 */
	private String expiration_date;
	private int software_vendor_id;
	private String name;
	private String description;
	private String user_name;
	/**
	 * The version is split into three ints. Read them in major, minor, build order, so 15, 0 and
	 * 2000 stand for 15.0.2000.
	 */
	private int software_major_version;
	private int software_minor_version;
	private int software_build_version;
	/**
	 * Stored exactly as given; the class applies no unit or offset to this value.
	 */
	private long time_zone;
	private String database_creation_date;
	private String backup_start_date;
	private String backup_finish_date;
	/**
	 * Kept as text, so any check against it must match exact case and spelling.
	 */
	private String type;
	/**
	 * Held as a String rather than a number, so ordering levels means parsing them first.
	 */
	private String compatibility_level;
	private int database_version;
	/**
	 * Sizes use long because an int overflows past 2,147,483,647, and a value such as
	 * 3,221,225,472 already exceeds that.
	 */
	private long backup_size;
	private String database_name;
	private String server_name;
	private String machine_name;
	/**
	 * Kept as text, so any bit or numeric meaning must be decoded by the code that reads it.
	 */
	private String flags;
	/**
	 * Primitive booleans default to false, so an unset flag reads the same as an explicit false.
	 */
	private boolean is_readonly;
	private boolean is_damaged;
	private boolean has_incomplete_metadata;
	private boolean is_force_offline;
	private boolean is_copy_only;
	private long compressed_backup_size;
	private String last_valid_restore_time;
	/**
	 * timeStamp and lpstimestamp are independent fields and no setter keeps them in step. A caller
	 * that sets one must also set the other if both are read later.
	 */
	private long timeStamp;
	private String lpstimestamp;

	public int getBackup_set_id() {
		return backup_set_id;
	}

	public void setBackup_set_id(int backup_set_id) {
		this.backup_set_id = backup_set_id;
	}

	public String getBackup_set_uuid() {
		return backup_set_uuid;
	}

	public void setBackup_set_uuid(String backup_set_uuid) {
		this.backup_set_uuid = backup_set_uuid;
	}

	public String getExpiration_date() {
		return expiration_date;
	}

	public void setExpiration_date(String expiration_date) {
		this.expiration_date = expiration_date;
	}

	public int getSoftware_vendor_id() {
		return software_vendor_id;
	}

	public void setSoftware_vendor_id(int software_vendor_id) {
		this.software_vendor_id = software_vendor_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public int getSoftware_major_version() {
		return software_major_version;
	}

	public void setSoftware_major_version(int software_major_version) {
		this.software_major_version = software_major_version;
	}

	public int getSoftware_minor_version() {
		return software_minor_version;
	}

	public void setSoftware_minor_version(int software_minor_version) {
		this.software_minor_version = software_minor_version;
	}

	public int getSoftware_build_version() {
		return software_build_version;
	}

	public void setSoftware_build_version(int software_build_version) {
		this.software_build_version = software_build_version;
	}

	public long getTime_zone() {
		return time_zone;
	}

	public void setTime_zone(long time_zone) {
		this.time_zone = time_zone;
	}

	public String getDatabase_creation_date() {
		return database_creation_date;
	}

	public void setDatabase_creation_date(String database_creation_date) {
		this.database_creation_date = database_creation_date;
	}

	public String getBackup_start_date() {
		return backup_start_date;
	}

	public void setBackup_start_date(String backup_start_date) {
		this.backup_start_date = backup_start_date;
	}

	public String getBackup_finish_date() {
		return backup_finish_date;
	}

	public void setBackup_finish_date(String backup_finish_date) {
		this.backup_finish_date = backup_finish_date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCompatibility_level() {
		return compatibility_level;
	}

	public void setCompatibility_level(String compatibility_level) {
		this.compatibility_level = compatibility_level;
	}

	public int getDatabase_version() {
		return database_version;
	}

	public void setDatabase_version(int database_version) {
		this.database_version = database_version;
	}

	public long getBackup_size() {
		return backup_size;
	}

	public void setBackup_size(long backup_size) {
		this.backup_size = backup_size;
	}

	public String getDatabase_name() {
		return database_name;
	}

	public void setDatabase_name(String database_name) {
		this.database_name = database_name;
	}

	public String getServer_name() {
		return server_name;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	public String getMachine_name() {
		return machine_name;
	}

	public void setMachine_name(String machine_name) {
		this.machine_name = machine_name;
	}

	public String getFlags() {
		return flags;
	}

	public void setFlags(String flags) {
		this.flags = flags;
	}

	/**
	 * The JavaBeans is-prefix is added on top of the field's own is_ prefix, which gives
	 * isIs_readonly. Renaming the getter changes the property name that bean tools see.
	 */
	public boolean isIs_readonly() {
		return is_readonly;
	}

	public void setIs_readonly(boolean is_readonly) {
		this.is_readonly = is_readonly;
	}

	public boolean isIs_damaged() {
		return is_damaged;
	}

	public void setIs_damaged(boolean is_damaged) {
		this.is_damaged = is_damaged;
	}

	public boolean isHas_incomplete_metadata() {
		return has_incomplete_metadata;
	}

	public void setHas_incomplete_metadata(boolean has_incomplete_metadata) {
		this.has_incomplete_metadata = has_incomplete_metadata;
	}

	public boolean isIs_force_offline() {
		return is_force_offline;
	}

	public void setIs_force_offline(boolean is_force_offline) {
		this.is_force_offline = is_force_offline;
	}

	public boolean isIs_copy_only() {
		return is_copy_only;
	}

	public void setIs_copy_only(boolean is_copy_only) {
		this.is_copy_only = is_copy_only;
	}

	public long getCompressed_backup_size() {
		return compressed_backup_size;
	}

	public void setCompressed_backup_size(long compressed_backup_size) {
		this.compressed_backup_size = compressed_backup_size;
	}

	public String getLast_valid_restore_time() {
		return last_valid_restore_time;
	}

	public void setLast_valid_restore_time(String last_valid_restore_time) {
		this.last_valid_restore_time = last_valid_restore_time;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getLpstimestamp() {
		return lpstimestamp;
	}

	public void setLpstimestamp(String lpstimestamp) {
		this.lpstimestamp = lpstimestamp;
	}

	@Override
	public String toString() {
		// Lists every field except timeStamp and lpstimestamp, so two records that differ only in
		// those fields print the same.
		return "DBBackupData [backup_set_id=" + backup_set_id + ", backup_set_uuid=" + backup_set_uuid + ", expiration_date=" + expiration_date + ", software_vendor_id=" + software_vendor_id + ", name=" + name + ", description=" + description + ", user_name=" + user_name + ", software_major_version=" + software_major_version + ", software_minor_version=" + software_minor_version
						+ ", software_build_version=" + software_build_version + ", time_zone=" + time_zone + ", database_creation_date=" + database_creation_date + ", backup_start_date=" + backup_start_date + ", backup_finish_date=" + backup_finish_date + ", type=" + type + ", compatibility_level=" + compatibility_level + ", database_version=" + database_version + ", backup_size=" + backup_size
						+ ", database_name=" + database_name + ", server_name=" + server_name + ", machine_name=" + machine_name + ", flags=" + flags + ", is_readonly=" + is_readonly + ", is_damaged=" + is_damaged + ", has_incomplete_metadata=" + has_incomplete_metadata + ", is_force_offline=" + is_force_offline + ", is_copy_only=" + is_copy_only + ", compressed_backup_size=" + compressed_backup_size
						+ ", last_valid_restore_time=" + last_valid_restore_time + "]";
	}

}
