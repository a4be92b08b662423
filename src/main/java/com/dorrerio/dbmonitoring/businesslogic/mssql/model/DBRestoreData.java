/*
 * Holds one restore record as a mutable bean. It carries the restore id, the file and destination
 * written to, the date, the user, the source backup set, the restore options and stop points, plus
 * a numeric timeStamp and a text lpstimestamp. Getters and setters store and return values
 * unchanged, with no validation. Its backup_set_id has the same name and int type as the field in
 * DBBackupData, so the two records can be matched on it.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

public class DBRestoreData {

	/**
	 * Primitive ints default to 0 when unset, so a 0 here cannot be told apart from an id that was
	 * never filled.
	 */
	private int restore_history_id;
	/**
	 * file_number is a long while the ids are ints, so copying it into an int needs a range check
	 * first.
	 */
	private long file_number;
	private String destination_phys_drive;
	private String destination_phys_name;
	private String filegroup_name;
	/**
	 * restore_date, stop_at and stop_before are raw strings that nothing here parses or validates.
	 */
	private String restore_date;
	private String destination_database_name;
	private String user_name;
	private int backup_set_id;
	private String restore_type;
	/**
	 * replace, recovery and restart are Strings rather than booleans, so callers compare exact
	 * text instead of testing true or false.
	 */
	private String replace;
	private String recovery;
	private String restart;
	private String stop_at;
	/**
	 * Defaults to 0 when unset, just like the ids.
	 */
	private int device_count;
	private String stop_at_mark_name;
	private String stop_before;
	/**
	 * timeStamp and lpstimestamp are independent fields; setting one leaves the other unchanged.
	 */
	private long timeStamp;
	private String lpstimestamp;

	public int getRestore_history_id() {
		return restore_history_id;
	}

	public void setRestore_history_id(int restore_history_id) {
		this.restore_history_id = restore_history_id;
	}

	public long getFile_number() {
		return file_number;
	}

	public void setFile_number(long file_number) {
		this.file_number = file_number;
	}

	public String getDestination_phys_drive() {
		return destination_phys_drive;
	}

	public void setDestination_phys_drive(String destination_phys_drive) {
		this.destination_phys_drive = destination_phys_drive;
	}

	public String getDestination_phys_name() {
		return destination_phys_name;
	}

	public void setDestination_phys_name(String destination_phys_name) {
		this.destination_phys_name = destination_phys_name;
	}

	public String getFilegroup_name() {
		return filegroup_name;
	}

	public void setFilegroup_name(String filegroup_name) {
		this.filegroup_name = filegroup_name;
	}

	public String getRestore_date() {
		return restore_date;
	}

	public void setRestore_date(String restore_date) {
		this.restore_date = restore_date;
	}

	public String getDestination_database_name() {
		return destination_database_name;
	}

	public void setDestination_database_name(String destination_database_name) {
		this.destination_database_name = destination_database_name;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public int getBackup_set_id() {
		return backup_set_id;
	}

	public void setBackup_set_id(int backup_set_id) {
		this.backup_set_id = backup_set_id;
	}

	public String getRestore_type() {
		return restore_type;
	}

	public void setRestore_type(String restore_type) {
		this.restore_type = restore_type;
	}

	public String getReplace() {
		return replace;
	}

	public void setReplace(String replace) {
		this.replace = replace;
	}

	public String getRecovery() {
		return recovery;
	}

	public void setRecovery(String recovery) {
		this.recovery = recovery;
	}

	public String getRestart() {
		return restart;
	}

	public void setRestart(String restart) {
		this.restart = restart;
	}

	public String getStop_at() {
		return stop_at;
	}

	public void setStop_at(String stop_at) {
		this.stop_at = stop_at;
	}

	public int getDevice_count() {
		return device_count;
	}

	public void setDevice_count(int device_count) {
		this.device_count = device_count;
	}

	public String getStop_at_mark_name() {
		return stop_at_mark_name;
	}

	public void setStop_at_mark_name(String stop_at_mark_name) {
		this.stop_at_mark_name = stop_at_mark_name;
	}

	public String getStop_before() {
		return stop_before;
	}

	public void setStop_before(String stop_before) {
		this.stop_before = stop_before;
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
		// Covers every field except timeStamp and lpstimestamp.
		return "DBRestoreData [restore_history_id=" + restore_history_id + ", file_number=" + file_number + ", destination_phys_drive=" + destination_phys_drive + ", destination_phys_name=" + destination_phys_name + ", filegroup_name=" + filegroup_name + ", restore_date=" + restore_date + ", destination_database_name=" + destination_database_name + ", user_name=" + user_name
						+ ", backup_set_id=" + backup_set_id + ", restore_type=" + restore_type + ", replace=" + replace + ", recovery=" + recovery + ", restart=" + restart + ", stop_at=" + stop_at + ", device_count=" + device_count + ", stop_at_mark_name=" + stop_at_mark_name + ", stop_before=" + stop_before + "]";
	}
}
