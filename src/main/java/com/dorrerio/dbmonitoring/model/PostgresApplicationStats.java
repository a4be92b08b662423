/*
 * Mutable bean giving one application's connection counts, one int per connection state plus a
 * used total, each defaulting to 0, with the name null until set. The total is stored, not summed
 * from the state counts, so it matches them only if the caller sets it that way.
 */
package com.dorrerio.dbmonitoring.model;

public class PostgresApplicationStats {
	
	private String applicationName;
	private int usedConnection;
	private int activeConnections;
	private int idle;
	private int idle_in_transaction;
	private int idle_in_transaction_aborted;
	private int fastPathFunctionCall;
	private int disabled;
	private int blank;
	
	public String getApplicationName() {
		return applicationName;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	
	public int getUsedConnection() {
		return usedConnection;
	}
	public void setUsedConnection(int usedConnection) {
		this.usedConnection = usedConnection;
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
	/**
	 * Under JavaBeans naming this getter exposes a property called idle_in_transaction, so
	 * renaming it changes that property name for any introspecting code.
	 */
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
	/**
	 * Like every count here, it accepts any int, negatives included.
	 */
	public int getBlank() {
		return blank;
	}
	public void setBlank(int blank) {
		this.blank = blank;
	}
	
}
