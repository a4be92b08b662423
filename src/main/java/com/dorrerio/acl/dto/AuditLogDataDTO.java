package com.dorrerio.acl.dto;

import java.util.ArrayList;

/**
 * Holds active users and sessions, module and activity lists, a selected label and a date range.
 * Values are stored as given, without validation.
 */
public class AuditLogDataDTO {

	/**
	 * The lists start null, not empty, so callers must check before iterating. users and session
	 * have no initializer and are null too.
	 */
	private ArrayList<String> activeUserList = null;
	/**
	 * Counts are stored apart from the lists and are not kept in step. activeUsers need not equal
	 * the size of activeUserList, nor numberOfActiveSessions the size of session.
	 */
	private int activeUsers = 0;
	private ArrayList<String> moduleList = null;
	private ArrayList<String> activityList = null;
	private int numberOfActiveSessions = 0;
	private ArrayList<ActiveUsersDTO> users;
	private ArrayList<ActiveSessionsDTO> session;
	private String selectedLabel = null;
	/**
	 * The dates are strings in whatever format the caller supplies. Nothing here parses or orders
	 * them.
	 */
	private String startDate = null;
	private String endDate = null;
	
	/**
	 * @return the activeUserList
	 */
	public ArrayList<String> getActiveUserList() {
		// Getters return the stored list itself, and setters keep the passed reference. Changes
		// through either side show up in this object.
		return activeUserList;
	}
	/**
	 * @param activeUserList the activeUserList to set
	 */
	public void setActiveUserList(ArrayList<String> activeUserList) {
		this.activeUserList = activeUserList;
	}
	/**
	 * @return the activeUsers
	 */
	public int getActiveUsers() {
		return activeUsers;
	}
	/**
	 * @param activeUsers the activeUsers to set
	 */
	public void setActiveUsers(int activeUsers) {
		this.activeUsers = activeUsers;
	}
	/**
	 * @return the moduleList
	 */
	public ArrayList<String> getModuleList() {
		return moduleList;
	}
	/**
	 * @param moduleList the moduleList to set
	 */
	public void setModuleList(ArrayList<String> moduleList) {
		this.moduleList = moduleList;
	}
	/**
	 * @return the numberOfActiveSessions
	 */
	public int getNumberOfActiveSessions() {
		return numberOfActiveSessions;
	}
	/**
	 * @param numberOfActiveSessions the numberOfActiveSessions to set
	 */
	public void setNumberOfActiveSessions(int numberOfActiveSessions) {
		this.numberOfActiveSessions = numberOfActiveSessions;
	}
	/**
	 * @return the users
	 */
	public ArrayList<ActiveUsersDTO> getUsers() {
		return users;
	}
	/**
	 * @param users the users to set
	 */
	public void setUsers(ArrayList<ActiveUsersDTO> users) {
		this.users = users;
	}
	
	/**
	 * @return the session
	 */
	public ArrayList<ActiveSessionsDTO> getSession() {
		return session;
	}
	/**
	 * @param session the session to set
	 */
	public void setSession(ArrayList<ActiveSessionsDTO> session) {
		this.session = session;
	}
	
	/**
	 * @return the activityList
	 */
	public ArrayList<String> getActivityList() {
		return activityList;
	}
	/**
	 * @param activityList the activityList to set
	 */
	public void setActivityList(ArrayList<String> activityList) {
		this.activityList = activityList;
	}
	/**
	 * @return the selectedLabel
	 */
	public String getSelectedLabel() {
		return selectedLabel;
	}
	/**
	 * @param selectedLabel the selectedLabel to set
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
	 * @param startDate the startDate to set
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
	 * @param endDate the endDate to set
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Null lists print as "null". Long lists make the output long.
		StringBuilder builder = new StringBuilder();
		builder.append("AuditLogDataDTO [activeUserList=");
		builder.append(activeUserList);
		builder.append(", activeUsers=");
		builder.append(activeUsers);
		builder.append(", moduleList=");
		builder.append(moduleList);
		builder.append(", activityList=");
		builder.append(activityList);
		builder.append(", numberOfActiveSessions=");
		builder.append(numberOfActiveSessions);
		builder.append(", users=");
		builder.append(users);
		builder.append(", session=");
		builder.append(session);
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
