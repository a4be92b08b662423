package com.dorrerio.acl.dto;

import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.AuditLog.dto.UserActivityLogs;

/**
 * Carries audit log entries with an error code, session and user counts and lists, environment
 * details and a date range. Several field names match AuditLogDataDTO, but neither class refers to
 * the other, so values are copied between them by hand.
 */
public class AuditLogDtoV2 {

	/**
	 * logs has no initializer and starts null.
	 */
	private ArrayList<UserActivityLogs> logs;
	/**
	 * errorCode starts at 0. Nothing in this class sets or checks other values.
	 */
	private int errorCode = 0;
	private int numberOfActiveSessions = 0;
	private ArrayList<String> moduleList = null;
	private ArrayList<String> activeUserList = null;
	private String lobName = null;
	private String envName = null;
	private String appUrl = null;
	/**
	 * A two-level map. Both levels are HashMaps, so iteration order is unspecified and can differ
	 * between runs.
	 */
	private HashMap<String, HashMap<String, String>> dcWiseEnvInfo = null;
	private int activeUsers = 0;
	/**
	 * The detail lists and the counts activeUsers and numberOfActiveSessions are set separately.
	 * Nothing keeps the counts equal to the list sizes.
	 */
	private ArrayList<ActiveUsersDTO> activeUserDTO = null;
	private ArrayList<ActiveSessionsDTO> activeSessionDTO = null;
	private String selectedLabel = null;
	private String startDate = null;
	private String endDate = null;

	/**
	 * @return the logs
	 */
	public ArrayList<UserActivityLogs> getLogs() {
		// Returns the stored list, not a copy. The setters likewise keep the caller's list, so
		// later changes to it show up here.
		return logs;
	}

	/**
	 * @param logs
	 *          the logs to set
	 */
	public void setLogs(ArrayList<UserActivityLogs> logs) {
		this.logs = logs;
	}

	/**
	 * @return the errorCode
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * @param errorCode
	 *          the errorCode to set
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @return the numberOfActiveSessions
	 */
	public int getNumberOfActiveSessions() {
		return numberOfActiveSessions;
	}

	/**
	 * @param numberOfActiveSessions
	 *          the numberOfActiveSessions to set
	 */
	public void setNumberOfActiveSessions(int numberOfActiveSessions) {
		this.numberOfActiveSessions = numberOfActiveSessions;
	}

	/**
	 * @return the moduleList
	 */
	public ArrayList<String> getModuleList() {
		return moduleList;
	}

	/**
	 * @param moduleList
	 *          the moduleList to set
	 */
	public void setModuleList(ArrayList<String> moduleList) {
		this.moduleList = moduleList;
	}

	/**
	 * @return the activeUserList
	 */
	public ArrayList<String> getActiveUserList() {
		return activeUserList;
	}

	/**
	 * @param activeUserList
	 *          the activeUserList to set
	 */
	public void setActiveUserList(ArrayList<String> activeUserList) {
		this.activeUserList = activeUserList;
	}

	/**
	 * @return the lobName
	 */
	public String getLobName() {
		return lobName;
	}

	/**
	 * @param lobName
	 *          the lobName to set
	 */
	public void setLobName(String lobName) {
		this.lobName = lobName;
	}

	/**
	 * @return the envName
	 */
	public String getEnvName() {
		return envName;
	}

	/**
	 * @param envName
	 *          the envName to set
	 */
	public void setEnvName(String envName) {
		this.envName = envName;
	}

	/**
	 * @return the appUrl
	 */
	public String getAppUrl() {
		return appUrl;
	}

	/**
	 * @param appUrl
	 *          the appUrl to set
	 */
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	/**
	 * @return the dcWiseEnvInfo
	 */
	public HashMap<String, HashMap<String, String>> getDcWiseEnvInfo() {
		return dcWiseEnvInfo;
	}

	/**
	 * @param dcWiseEnvInfo
	 *          the dcWiseEnvInfo to set
	 */
	public void setDcWiseEnvInfo(HashMap<String, HashMap<String, String>> dcWiseEnvInfo) {
		this.dcWiseEnvInfo = dcWiseEnvInfo;
	}

	/**
	 * @return the activeUsers
	 */
	public int getActiveUsers() {
		return activeUsers;
	}

	/**
	 * @param activeUsers
	 *          the activeUsers to set
	 */
	public void setActiveUsers(int activeUsers) {
		this.activeUsers = activeUsers;
	}

	/**
	 * @return the activeUserDTO
	 */
	public ArrayList<ActiveUsersDTO> getActiveUserDTO() {
		return activeUserDTO;
	}

	/**
	 * @param activeUserDTO
	 *          the activeUserDTO to set
	 */
	public void setActiveUserDTO(ArrayList<ActiveUsersDTO> activeUserDTO) {
		this.activeUserDTO = activeUserDTO;
	}

	/**
	 * @return the activeSessionDTO
	 */
	public ArrayList<ActiveSessionsDTO> getActiveSessionDTO() {
		return activeSessionDTO;
	}

	/**
	 * @param activeSessionDTO
	 *          the activeSessionDTO to set
	 */
	public void setActiveSessionDTO(ArrayList<ActiveSessionsDTO> activeSessionDTO) {
		this.activeSessionDTO = activeSessionDTO;
	}

	/**
	 * @return the selectedLabel
	 */
	public String getSelectedLabel() {
		return selectedLabel;
	}

	/**
	 * @param selectedLabel
	 *          the selectedLabel to set
	 */
	public void setSelectedLabel(String selectedLabel) {
		this.selectedLabel = selectedLabel;
	}

	/**
	 * @return the startDate
	 */
	public String getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate
	 *          the startDate to set
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return the endDate
	 */
	public String getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate
	 *          the endDate to set
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Includes every log entry and the nested map, so the output grows with the number of
		// logs.
		StringBuilder builder = new StringBuilder();
		builder.append("AuditLogDtoV2 [logs=");
		builder.append(logs);
		builder.append(", errorCode=");
		builder.append(errorCode);
		builder.append(", numberOfActiveSessions=");
		builder.append(numberOfActiveSessions);
		builder.append(", moduleList=");
		builder.append(moduleList);
		builder.append(", activeUserList=");
		builder.append(activeUserList);
		builder.append(", lobName=");
		builder.append(lobName);
		builder.append(", envName=");
		builder.append(envName);
		builder.append(", appUrl=");
		builder.append(appUrl);
		builder.append(", dcWiseEnvInfo=");
		builder.append(dcWiseEnvInfo);
		builder.append(", activeUsers=");
		builder.append(activeUsers);
		builder.append(", activeUserDTO=");
		builder.append(activeUserDTO);
		builder.append(", activeSessionDTO=");
		builder.append(activeSessionDTO);
		builder.append(", selectedLabel=");
		builder.append(selectedLabel);
		builder.append(", startDate=");
		builder.append(startDate);
		builder.append(", endDate=");
		builder.append(endDate);
		builder.append("]");
		return builder.toString();
	}

}
