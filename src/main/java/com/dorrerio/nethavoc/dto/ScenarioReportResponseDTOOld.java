/*
 * Holds one scenario's report as mutable fields with getters and setters, and has no logic of its
 * own. Every field starts non-null: empty strings, "p100", "sec", 0L or empty maps, so a fresh
 * instance can be read without null checks. Per-run entries sit in lastRunDetails, keyed by string
 * and valued by ScenarioReportRunDTOOld. Two string-to-integer maps hold status counts and
 * percentages. The getters hand back the stored collections themselves, so a caller that changes
 * them changes this object's state.
 */
package com.dorrerio.nethavoc.dto;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScenarioReportResponseDTOOld {

	private String classVal="";
	/**
	 * classname and setClass both start as "p100" but are separate fields, so setting one leaves
	 * the other unchanged.
	 */
	private String classname="p100";
	private String durationUnit = "sec";
	private String havocId = "";
	/**
	 * havocStatusCount and havocStatusPerc are plain HashMaps, so their key order is not kept.
	 * Nothing here ties the keys or values of the two maps together.
	 */
	private HashMap<String, Integer> havocStatusCount = new HashMap<String, Integer>();
	private HashMap<String, Integer> havocStatusPerc = new HashMap<String, Integer>();
	private String lastCountVal = "";
	private String lastRunBy = "";
	private String lastRunDate = "";
	/**
	 * A LinkedHashMap keeps entries in the order they were put, so code iterating lastRunDetails
	 * sees runs in insertion order. A map passed to setLastRunDetails replaces this one and brings
	 * its own ordering.
	 */
	private Map<String, ScenarioReportRunDTOOld> lastRunDetails = new LinkedHashMap<String, ScenarioReportRunDTOOld>();
	private String lastRunTime = "";
	private String overallDuration = "";
	private String scenarioName = "";
	private String setClass = "p100";
	private String status = "";
	private String topology = "";
	private String utiliseDuration = "";
	/**
	 * runNum is a boxed Long that starts at 0L. setRunNum(null) is accepted and getRunNum then
	 * returns null, so a caller that unboxes it must allow for that.
	 */
	private Long runNum =0L;

	

	public Long getRunNum() {
		return runNum;
	}

	public void setRunNum(Long runNum) {
		this.runNum = runNum;
	}

	public Map<String, ScenarioReportRunDTOOld> getLastRunDetails() {
		return lastRunDetails;
	}

	public void setLastRunDetails(Map<String, ScenarioReportRunDTOOld> lastRunDetails) {
		this.lastRunDetails = lastRunDetails;
	}

	public HashMap<String, Integer> getHavocStatusCount() {
		return havocStatusCount;
	}

	public void setHavocStatusCount(HashMap<String, Integer> havocStatusCount) {
		this.havocStatusCount = havocStatusCount;
	}

	public HashMap<String, Integer> getHavocStatusPerc() {
		return havocStatusPerc;
	}

	public void setHavocStatusPerc(HashMap<String, Integer> havocStatusPerc) {
		this.havocStatusPerc = havocStatusPerc;
	}

	public String getClassVal() {
		return classVal;
	}

	public void setClassVal(String classVal) {
		this.classVal = classVal;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getDurationUnit() {
		return durationUnit;
	}

	public void setDurationUnit(String durationUnit) {
		this.durationUnit = durationUnit;
	}

	public String getHavocId() {
		return havocId;
	}

	public void setHavocId(String havocId) {
		this.havocId = havocId;
	}

	public String getLastCountVal() {
		return lastCountVal;
	}

	public void setLastCountVal(String lastCountVal) {
		this.lastCountVal = lastCountVal;
	}

	public String getLastRunBy() {
		return lastRunBy;
	}

	public void setLastRunBy(String lastRunBy) {
		this.lastRunBy = lastRunBy;
	}

	public String getLastRunDate() {
		return lastRunDate;
	}

	public void setLastRunDate(String lastRunDate) {
		this.lastRunDate = lastRunDate;
	}

	public String getLastRunTime() {
		return lastRunTime;
	}

	public void setLastRunTime(String lastRunTime) {
		this.lastRunTime = lastRunTime;
	}

	

	public String getOverallDuration() {
		return overallDuration;
	}

	public void setOverallDuration(String overallDuration) {
		this.overallDuration = overallDuration;
	}

	public String getScenarioName() {
		return scenarioName;
	}

	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}

	public String getSetClass() {
		return setClass;
	}

	public void setSetClass(String setClass) {
		this.setClass = setClass;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTopology() {
		return topology;
	}

	public void setTopology(String topology) {
		this.topology = topology;
	}

	public String getUtiliseDuration() {
		return utiliseDuration;
	}

	public void setUtiliseDuration(String utiliseDuration) {
		this.utiliseDuration = utiliseDuration;
	}

}
