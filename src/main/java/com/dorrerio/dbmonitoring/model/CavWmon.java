/*
 * Mutable bean that holds one monitored database's connection settings, plus the host, tier,
 * server and monitor it belongs to. Every string field starts as an empty string and is changed
 * only through its setter. Instances can be ordered by database type through compare. Identity for
 * equals and hashCode rests on the two IP addresses, the port and, for equals only, the database
 * type. clone gives a field-by-field copy.
 */
package com.dorrerio.dbmonitoring.model;

import java.util.Comparator;

/**
 * The class is its own Comparator, so any instance, even an empty one, can be passed where a
 * Comparator<CavWmon> is needed. Cloneable is what lets super.clone in clone succeed instead of
 * throwing.
 */
public class CavWmon implements Comparator<CavWmon>, Cloneable{

	/**
	 * Because each string field is initialised to an empty string, a getter returns null only if a
	 * caller has passed null to the matching setter.
	 */
	private String hostname = "";
	private String cavWmon_ipAddress = "";
	private String database_ipAddress = "";
	private String database_port = "";
	private String dataSource = "";
	private String database_userName = "";
	private String database_password = "";
	private String db_connection_mode = "";
	/**
	 * isDefault and isEnabled are public, so code can write them directly and bypass setDefault
	 * and setEnabled. A new instance starts as default and not enabled.
	 */
	public boolean isDefault = true;
	public boolean isEnabled = false;
	private String stdMonitorName = "";
	private String sourceDBOption = "";
	private String optionString = "";
	private String databaseType = "";
	private String tier = "";
	private String server = "";
	private String dbName = "";
	private String sid = "";
	private String jarPath = "";
	/**
	 * The timeout is kept as raw text and is never parsed or checked here.
	 */
	private String connectTimeout = "";

	public String getJarPath() {
		return jarPath;
	}
	public void setJarPath(String jarPath) {
		this.jarPath = jarPath;
	}
	public String getSourceDBOption() {
		return sourceDBOption;
	}
	public void setSourceDBOption(String sourceDBOption) {
		this.sourceDBOption = sourceDBOption;
	}
	public String getHostname() {
		return hostname;
	}
	public void setHostname(String hostname) {
		this.hostname = hostname;
	}
	public String getCavWmon_ipAddress() {
		return cavWmon_ipAddress;
	}
	public void setCavWmon_ipAddress(String cavWmon_ipAddress) {
		this.cavWmon_ipAddress = cavWmon_ipAddress;
	}
	public String getDatabase_ipAddress() {
		return database_ipAddress;
	}
	public void setDatabase_ipAddress(String database_ipAddress) {
		this.database_ipAddress = database_ipAddress;
	}
	public String getDatabase_port() {
		return database_port;
	}
	public void setDatabase_port(String database_port) {
		this.database_port = database_port;
	}
	public String getDataSource() {
		return dataSource;
	}
	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}
	public String getDatabase_userName() {
		return database_userName;
	}
	public void setDatabase_userName(String database_userName) {
		this.database_userName = database_userName;
	}
	public String getDatabase_password() {
		return database_password;
	}
	public void setDatabase_password(String database_password) {
		this.database_password = database_password;
	}
	public String getDb_connection_mode() {
		return db_connection_mode;
	}
	public void setDb_connection_mode(String db_connection_mode) {
		this.db_connection_mode = db_connection_mode;
	}
	public boolean isDefault() {
		return isDefault;
	}
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	public boolean isEnabled() {
		return isEnabled;
	}
	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}
	public String getStdMonitorName() {
		return stdMonitorName;
	}
	public void setStdMonitorName(String stdMonitorName) {
		this.stdMonitorName = stdMonitorName;
	}
	public String getOptionString() {
		return optionString;
	}
	public void setOptionString(String optionString) {
		this.optionString = optionString;
	}

	public String getDatabaseType() {
		return databaseType;
	}
	public void setDatabaseType(String databaseType) {
		this.databaseType = databaseType;
	}
	public String getTier() {
		return tier;
	}
	public void setTier(String tier) {
		this.tier = tier;
	}
	public String getServer() {
		return server;
	}
	public void setServer(String server) {
		this.server = server;
	}
	public String getDbName() {
		return dbName;
	}
	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getConnectTimeout() {
		return connectTimeout;
	}
	public void setConnectTimeout(String connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	@Override
	public int compare(CavWmon cavWmon, CavWmon cavWmon1) {

		// The order is lexicographic and case-sensitive, from String.compareTo. A null type on
		// either side throws NullPointerException. Two entries with the same type compare as 0
		// even when their addresses differ, so a zero result does not mean equals is true.
		return cavWmon.getDatabaseType().compareTo(cavWmon1.getDatabaseType());

	}

	@Override
	public String toString() {
		// The password is printed as a fixed mask, never as its value, and connectTimeout is left
		// out. Keep this in mind before adding fields to the output.
		return "CavWmon [hostname=" + hostname + ", cavWmon_ipAddress=" + cavWmon_ipAddress + ", database_ipAddress="
				+ database_ipAddress + ", database_port=" + database_port + ", dataSource=" + dataSource
				+ ", database_userName=" + database_userName + ", database_password=****"
				+ ", db_connection_mode=" + db_connection_mode + ", isDefault=" + isDefault + ", isEnabled=" + isEnabled
				+ ", stdMonitorName=" + stdMonitorName + ", sourceDBOption=" + sourceDBOption + ", optionString="
				+ optionString + ", databaseType=" + databaseType + ", tier=" + tier + ", server=" + server
				+ ", dbName=" + dbName + ", sid=" + sid + ", jarPath=" + jarPath + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the two addresses and the port feed the hash. databaseType, which equals also
		// checks, is left out, and this still holds the contract because objects that are equal
		// always share these three values. With all three null, the result is 31 * 31 * 31 =
		// 29791.
		result = prime * result + ((cavWmon_ipAddress == null) ? 0 : cavWmon_ipAddress.hashCode());
		result = prime * result + ((database_ipAddress == null) ? 0 : database_ipAddress.hashCode());
		result = prime * result + ((database_port == null) ? 0 : database_port.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CavWmon other = (CavWmon) obj;
		if (cavWmon_ipAddress == null) {
			if (other.cavWmon_ipAddress != null)
				return false;
		} else if (!cavWmon_ipAddress.equals(other.cavWmon_ipAddress))
			return false;
		if (database_ipAddress == null) {
			if (other.database_ipAddress != null)
				return false;
		} else if (!database_ipAddress.equals(other.database_ipAddress))
			return false;
		if (database_port == null) {
			if (other.database_port != null)
				return false;
		} else if (!database_port.equals(other.database_port))
			return false;
		// Because of this check, two entries with the same addresses and port but different
		// database types are unequal, so a HashSet keeps both.
		if (databaseType == null) {
			if (other.databaseType != null)
				return false;
		} else if (!databaseType.equals(other.databaseType))
			return false;

		return true;
	}

	@Override
	public CavWmon clone() throws CloneNotSupportedException {

		// Object.clone copies each field into the new object, and the String fields keep pointing
		// at the same immutable strings. The covariant return type saves callers a cast.
		return (CavWmon) super.clone();
	}

}
