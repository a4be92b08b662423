/*
 * Carries one run's details as mutable fields with getters and setters. It has the same fields and
 * defaults as ScenarioReportRunDTO, except that runInfo is a list of Results rather than
 * CompactResults. It is the value type of the lastRunDetails map in ScenarioReportResponseDTOOld.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.HashMap;

public class ScenarioReportRunDTOOld {

	private String classname = "";
	private String endDateTime = "";
	private HashMap<String, Integer> getStatusCount = new HashMap<String, Integer>();
	private HashMap<String, Integer> getStatusPerc = new HashMap<String, Integer>();
	private String lastRunBy = "";
	private
	String lastRunTime = "";
	/**
	 * runInfo and both status maps are returned by reference, so a caller that mutates them
	 * changes this run. setRunInfo(null) makes getRunInfo return null.
	 */
	private ArrayList<Results> runInfo = new ArrayList<Results>();
	private String status = "";
	private String utiliseDuration = "";
	private String startDateTime = "";
	/**
	 * delayType defaults to "DFS" and is the only field here whose starting value is not empty.
	 * setDelayType overwrites it with whatever string it is given.
	 */
	private String delayType = "DFS";
	
	public String getDelayType() {
    return delayType;
  }
  public void setDelayType(String delayType) {
    this.delayType = delayType;
  }
  public String getStartDateTime() {
    return startDateTime;
  }
  public void setStartDateTime(String startDateTime) {
    this.startDateTime = startDateTime;
  }
  public HashMap<String, Integer> getGetStatusCount() {
		return getStatusCount;
	}
	public void setGetStatusCount(HashMap<String, Integer> getStatusCount) {
		this.getStatusCount = getStatusCount;
	}
	public HashMap<String, Integer> getGetStatusPerc() {
		return getStatusPerc;
	}
	public void setGetStatusPerc(HashMap<String, Integer> getStatusPerc) {
		this.getStatusPerc = getStatusPerc;
	}
	public String getClassname() {
		return classname;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public String getEndDateTime() {
		return endDateTime;
	}
	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}
	public String getLastRunBy() {
		return lastRunBy;
	}
	public void setLastRunBy(String lastRunBy) {
		this.lastRunBy = lastRunBy;
	}
	public String getLastRunTime() {
		return lastRunTime;
	}
	public void setLastRunTime(String lastRunTime) {
		this.lastRunTime = lastRunTime;
	}
	public ArrayList<Results> getRunInfo() {
		return runInfo;
	}
	public void setRunInfo(ArrayList<Results> runInfo) {
		this.runInfo = runInfo;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getUtiliseDuration() {
		return utiliseDuration;
	}
	public void setUtiliseDuration(String utiliseDuration) {
		this.utiliseDuration = utiliseDuration;
	}

}
