/*
 * Holds the connection settings for one database target: an address, a host, a port, a user name
 * and a password. All of them are strings with plain getters and setters.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

public class DataBaseStatConfigurationDTO {
	private String cavMonIPForDataBase;
	private String msSqlHostForDataBase;
	/**
	 * The port is a String, so parsing it into a number and handling bad text is left to the
	 * caller.
	 */
	private String portForDataBase;
	private String userNameForDataBase;
	/**
	 * The password is held as plain text, and getPasswdForDataBase returns it unmasked; only
	 * toString hides it.
	 */
	private String passwdForDataBase;

	public String getCavMonIPForDataBase() {
		return cavMonIPForDataBase;
	}
	public void setCavMonIPForDataBase(String cavMonIPForDataBase) {
		this.cavMonIPForDataBase = cavMonIPForDataBase;
	}
	public String getMsSqlHostForDataBase() {
		return msSqlHostForDataBase;
	}
	public void setMsSqlHostForDataBase(String msSqlHostForDataBase) {
		this.msSqlHostForDataBase = msSqlHostForDataBase;
	}
	public String getPortForDataBase() {
		return portForDataBase;
	}
	public void setPortForDataBase(String portForDataBase) {
		this.portForDataBase = portForDataBase;
	}
	public String getUserNameForDataBase() {
		return userNameForDataBase;
	}
	public void setUserNameForDataBase(String userNameForDataBase) {
		this.userNameForDataBase = userNameForDataBase;
	}
	public String getPasswdForDataBase() {
		return passwdForDataBase;
	}
	public void setPasswdForDataBase(String passwdForDataBase) {
		this.passwdForDataBase = passwdForDataBase;
	}
	/**
	 * A null password prints as null and any other value prints as ****, so logs still show
	 * whether a password was set.
	 */
	@Override
	public String toString() {
		// the password is masked so it never ends up in logs
		return "DataBaseStatConfigurationDTO [cavMonIPForDataBase=" + cavMonIPForDataBase + ", msSqlHostForDataBase=" + msSqlHostForDataBase + ", portForDataBase=" + portForDataBase + ", userNameForDataBase=" + userNameForDataBase + ", passwdForDataBase=" + (passwdForDataBase == null ? null : "****") + "]";
	}
}
