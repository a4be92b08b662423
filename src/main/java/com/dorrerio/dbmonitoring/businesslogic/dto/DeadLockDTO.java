/*
 * Carries deadlock data on top of CommonResponse: deadlock rows, a JSON tree, panel data, start
 * and end times for both a table and a graph, rewind and forward flags, and an error code.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLDeadlockStats;
import com.dorrerio.dbmonitoring.model.CommonResponse;
import com.dorrerio.dbmonitoring.model.PanelData;

import java.util.List;

import org.json.simple.JSONArray;

public class DeadLockDTO extends CommonResponse {
	private List<MsSQLDeadlockStats> deadlock;
	private JSONArray treeData;
	private PanelData panelData;
	/**
	 * All four time strings start empty rather than null, so calling string methods on them before
	 * a setter runs does not throw NullPointerException.
	 */
	private String endDateTime = "";
	private String startDateTime = "";
	private String endDateTimeforGraph = "";
	private String startDateTimeforGraph = "";
	/**
	 * Rewind starts enabled and forward starts disabled until callers change them.
	 */
	private boolean enableRewind = true;
	private boolean enableForward = false;
	/**
	 * Defaults to 0; this class defines no other code values.
	 */
	private int errorcode = 0;

	public boolean isEnableRewind() {
		return enableRewind;
	}

	public void setEnableRewind(boolean enableRewind) {
		this.enableRewind = enableRewind;
	}

	public boolean isEnableForward() {
		return enableForward;
	}

	public void setEnableForward(boolean enableForward) {
		this.enableForward = enableForward;
	}

	public int getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(int errorcode) {
		this.errorcode = errorcode;
	}

	public List<MsSQLDeadlockStats> getDeadlock() {
		return deadlock;
	}

	public void setDeadlock(List<MsSQLDeadlockStats> deadlock) {
		this.deadlock = deadlock;
	}

	public String getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}

	public String getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	public PanelData getPanelData() {
		return panelData;
	}

	public void setPanelData(PanelData panelData) {
		this.panelData = panelData;
	}

	public JSONArray getTreeData() {
		return treeData;
	}

	public void setTreeData(JSONArray treeData) {
		this.treeData = treeData;
	}

	public String getEndDateTimeforGraph() {
		return endDateTimeforGraph;
	}

	public void setEndDateTimeforGraph(String endDateTimeforGraph) {
		this.endDateTimeforGraph = endDateTimeforGraph;
	}

	public String getStartDateTimeforGraph() {
		return startDateTimeforGraph;
	}

	public void setStartDateTimeforGraph(String startDateTimeforGraph) {
		this.startDateTimeforGraph = startDateTimeforGraph;
	}

	/**
	 * The output is labelled MsSqlDeadLockDto and leaves out treeData, so a logged instance does
	 * not show the tree.
	 */
	@Override
	public String toString() {
		return "MsSqlDeadLockDto [deadlock=" + deadlock + ", panelData=" + panelData + ", endDateTime=" + endDateTime
				+ ", startDateTime=" + startDateTime + ", endDateTimeforGraph=" + endDateTimeforGraph
				+ ", startDateTimeforGraph=" + startDateTimeforGraph + ", enableRewind=" + enableRewind
				+ ", enableForward=" + enableForward + ", errorcode=" + errorcode + "]";
	}

}
