/*
 * Mutable bean with one database's connection counts, laid out like PostgresApplicationStats but
 * keyed by databaseName instead of an application name. Every count is an int defaulting to 0, and
 * the used total is stored as given rather than summed.
 */
package com.dorrerio.dbmonitoring.model;

public class PostgresDatabaseConnections {
	
	private String databaseName;
	/**
	 * Its bean property is usedConnection, named from the getter, even though the field starts
	 * with a capital letter.
	 */
	private int UsedConnection;
	private int activeConnections;
	private int idle;
	private int idle_in_transaction;
	private int idle_in_transaction_aborted;
	private int fastPathFunctionCall;
	private int disabled;
	private int blank;
	
	public String getDatabaseName() {
		return databaseName;
	}
	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}
	public int getUsedConnection() {
		return UsedConnection;
	}
	public void setUsedConnection(int usedConnection) {
		// No this is needed: the parameter differs from the field only in case, and Java treats
		// the two as different names.
		UsedConnection = usedConnection;
	}
	public int getActiveConnections() {
		return activeConnections;
	}
	public void setActiveConnections(int activeConnections) {
		this.activeConnections = activeConnections;
	}
	public int getIdle() {
		return idle;
	}
	public void setIdle(int idle) {
		this.idle = idle;
	}
	public int getIdle_in_transaction() {
		return idle_in_transaction;
	}
	public void setIdle_in_transaction(int idle_in_transaction) {
		this.idle_in_transaction = idle_in_transaction;
	}
	public int getIdle_in_transaction_aborted() {
		return idle_in_transaction_aborted;
	}
	public void setIdle_in_transaction_aborted(int idle_in_transaction_aborted) {
		this.idle_in_transaction_aborted = idle_in_transaction_aborted;
	}
	public int getFastPathFunctionCall() {
		return fastPathFunctionCall;
	}
	public void setFastPathFunctionCall(int fastPathFunctionCall) {
		this.fastPathFunctionCall = fastPathFunctionCall;
	}
	public int getDisabled() {
		return disabled;
	}
	public void setDisabled(int disabled) {
		this.disabled = disabled;
	}
	public int getBlank() {
		return blank;
	}
	public void setBlank(int blank) {
		this.blank = blank;
	}
	
}
