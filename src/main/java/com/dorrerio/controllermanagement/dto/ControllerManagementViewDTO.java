/*
 * Carries one controller's display fields as a plain bean: name, the two addresses, status,
 * creation and deletion timestamps, creation build version and user. Every field is held as a
 * String and exposed only through getters and setters, with no checks or conversion, so any
 * formatting of times or addresses must happen before a setter is called.
 */
package com.dorrerio.controllermanagement.dto;

public class ControllerManagementViewDTO {

	/**
	 * Fields stay null until set, and getters return them unchanged with no fallback values.
	 */
	private String name;
	private String uiIP;
	private String dataIP;
	private String status;
	private String creationTimeStamp;
	private String deletionTimeStamp;
	private String creationBuildVersion;
	private String user;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUiIP() {
		return uiIP;
	}
	public void setUiIP(String uiIP) {
		this.uiIP = uiIP;
	}
	public String getDataIP() {
		return dataIP;
	}
	public void setDataIP(String dataIP) {
		this.dataIP = dataIP;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCreationTimeStamp() {
		return creationTimeStamp;
	}
	public void setCreationTimeStamp(String creationTimeStamp) {
		this.creationTimeStamp = creationTimeStamp;
	}
	public String getDeletionTimeStamp() {
		return deletionTimeStamp;
	}
	public void setDeletionTimeStamp(String deletionTimeStamp) {
		this.deletionTimeStamp = deletionTimeStamp;
	}
	public String getCreationBuildVersion() {
		return creationBuildVersion;
	}
	public void setCreationBuildVersion(String creationBuildVersion) {
		this.creationBuildVersion = creationBuildVersion;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	
}
