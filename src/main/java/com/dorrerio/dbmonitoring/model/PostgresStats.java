/*
 * Mutable bean for server-wide connection figures plus two per-row lists,
 * PostgresDatabaseConnections for each database and PostgresApplicationStats for each application.
 * Counts are ints and the percentages are Strings, so their formatting is whatever the caller
 * builds. Nothing here derives one value from another; for example, available need not equal max
 * minus reserved minus used unless the caller computes it so.
 */
package com.dorrerio.dbmonitoring.model;

import java.util.List;

public class PostgresStats {
	
	private int maxConnection;
	private int availableConnection;
	private int superUserReservedConnection;
	private int usedConnections;
	/**
	 * Kept as text, so no arithmetic is done on these; a caller that needs numbers must parse
	 * them.
	 */
	private String maxConnectionPercentage;
	private String reservedPercentage;
	private String usedPercentage;
	private String availableConnectionPercentage;
	
	/**
	 * Both lists are null until set and are stored and returned by reference, so adding to a
	 * returned list changes this object.
	 */
	private List<PostgresDatabaseConnections> databaseConnectionUsage;
	private List<PostgresApplicationStats> applicationStats;
	
	
	public List<PostgresApplicationStats> getApplicationStats() {
		return applicationStats;
	}
	public void setApplicationStats(List<PostgresApplicationStats> applicationStats) {
		this.applicationStats = applicationStats;
	}
	public String getMaxConnectionPercentage() {
		return maxConnectionPercentage;
	}
	public void setMaxConnectionPercentage(String maxConnectionPercentage) {
		this.maxConnectionPercentage = maxConnectionPercentage;
	}
	public String getReservedPercentage() {
		return reservedPercentage;
	}
	public void setReservedPercentage(String reservedPercentage) {
		this.reservedPercentage = reservedPercentage;
	}
	public String getUsedPercentage() {
		return usedPercentage;
	}
	public void setUsedPercentage(String usedPercentage) {
		this.usedPercentage = usedPercentage;
	}
	public String getAvailableConnectionPercentage() {
		return availableConnectionPercentage;
	}
	public void setAvailableConnectionPercentage(String availableConnectionPercentage) {
		this.availableConnectionPercentage = availableConnectionPercentage;
	}
	/**
	 * Set separately from the lists, so it need not equal the sum of their used counts.
	 */
	public int getUsedConnections() {
		return usedConnections;
	}
	public void setUsedConnections(int usedConnections) {
		this.usedConnections = usedConnections;
	}
	public int getMaxConnection() {
		return maxConnection;
	}
	public void setMaxConnection(int maxConnection) {
		this.maxConnection = maxConnection;
	}
	public int getAvailableConnection() {
		return availableConnection;
	}
	public void setAvailableConnection(int availableConnection) {
		this.availableConnection = availableConnection;
	}
	public int getSuperUserReservedConnection() {
		return superUserReservedConnection;
	}
	public void setSuperUserReservedConnection(int superUserReservedConnection) {
		this.superUserReservedConnection = superUserReservedConnection;
	}
	public List<PostgresDatabaseConnections> getDatabaseConnectionUsage() {
		return databaseConnectionUsage;
	}
	public void setDatabaseConnectionUsage(List<PostgresDatabaseConnections> databaseConnectionUsage) {
		this.databaseConnectionUsage = databaseConnectionUsage;
	}
	
	
}
