/*
 * Carries the settings for collecting blocking statistics from a remote SQL Server as plain
 * strings: a monitor address, database host, port, user name and password, each null until set and
 * passed through its setter unchecked.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

/**
 * all the properties which are required for blocking then remote monitor information in this bean.
 * 
 *
 */
public class BlockingStatConfigurationDTO {
	
	private String cavMonIPForBlockStat;
	private String msSqlHostForBlockStat;
	/**
	 * Held as text and never parsed in this class.
	 */
	private String portForBlockStat;
	private String userNameForBlockStat;
	/**
	 * Stored as given, but toString below never prints it.
	 */
	private String passwdForBlockStat;

	public String getCavMonIPForBlockStat() {
		return cavMonIPForBlockStat;
	}

	public void setCavMonIPForBlockStat(String cavMonIPForBlockStat) {
		this.cavMonIPForBlockStat = cavMonIPForBlockStat;
	}

	public String getMsSqlHostForBlockStat() {
		return msSqlHostForBlockStat;
	}

	public void setMsSqlHostForBlockStat(String msSqlHostForBlockStat) {
		this.msSqlHostForBlockStat = msSqlHostForBlockStat;
	}

	public String getPortForBlockStat() {
		return portForBlockStat;
	}

	public void setPortForBlockStat(String portForBlockStat) {
		this.portForBlockStat = portForBlockStat;
	}

	public String getUserNameForBlockStat() {
		return userNameForBlockStat;
	}

	public void setUserNameForBlockStat(String userNameForBlockStat) {
		this.userNameForBlockStat = userNameForBlockStat;
	}

	public String getPasswdForBlockStat() {
		return passwdForBlockStat;
	}

	public void setPasswdForBlockStat(String passwdForBlockStat) {
		this.passwdForBlockStat = passwdForBlockStat;
	}

	@Override
	public String toString() {
		// Prints null when no password is set and four asterisks otherwise, so the output shows
		// neither the password nor its length.
		return "BlockingStatConfigurationDTO [cavMonIPForBlockStat=" + cavMonIPForBlockStat + ", msSqlHostForBlockStat="
				+ msSqlHostForBlockStat + ", portForBlockStat=" + portForBlockStat + ", userNameForBlockStat="
				+ userNameForBlockStat + ", passwdForBlockStat=" + (passwdForBlockStat == null ? null : "****") + "]";
	}
	
	

}
