/*
 * Mutable bean for one scenario's report: identifying and last-run strings, a map of per-run
 * details keyed by string, and two string-to-integer maps of status counts and percentages. Every
 * string field starts non-null, either empty or with a fixed default, and every map starts empty,
 * so a fresh instance serialises without nulls. Getters hand back the live maps, so callers that
 * mutate a returned map change this object directly. Setters swap the reference wholesale and
 * accept null, which then replaces the default.
 */
package com.dorrerio.nethavoc.dto;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScenarioReportResponseDTO {

	/**
	 * Starts empty, unlike classname and setClass, which both default to "p100".
	 */
	private String classVal = "";
        private String classname = "p100";
        private String durationUnit = "sec";
        private String havocId = "";
        /**
         * Counts and percentages are kept in separate maps; nothing here keeps their keys in step
         * or checks that the percentages match the counts.
         */
        private HashMap<String, Integer> havocStatusCount = new HashMap<>();
        private HashMap<String, Integer> havocStatusPerc = new HashMap<>();
        private String lastCountVal = "";
        private String lastRunBy = "";
        private String lastRunDate = "";
	/**
	 * LinkedHashMap keeps run details in insertion order; setLastRunDetails accepts any Map, so a
	 * caller passing a HashMap loses that ordering.
	 */
	private Map<String, ScenarioReportRunDTO> lastRunDetails = new LinkedHashMap<String, ScenarioReportRunDTO>();
	private String lastRunTime = "";
        private String overallDuration = "";
        private String scenarioName = "";
        private String setClass = "p100";
        private String status = "";
        private String topology = "";
        private String utiliseDuration = "";
	/**
	 * Boxed Long starting at zero; setRunNum can store null, so code that unboxes the result must
	 * guard against it.
	 */
	private Long runNum = 0L;
	public Long getRunNum() {
		return runNum;
	}
	public void setRunNum(Long runNum) {
		this.runNum = runNum;
	}
	public Map<String, ScenarioReportRunDTO> getLastRunDetails() {
		return lastRunDetails;
	}
	public void setLastRunDetails(Map<String, ScenarioReportRunDTO> lastRunDetails) {
		this.lastRunDetails = lastRunDetails;
	}
	public HashMap<String, Integer> getHavocStatusCount() {
		return havocStatusCount;
	}
	/**
	 * The setter takes HashMap rather than Map, so a caller holding another Map type must copy it
	 * into a HashMap first.
	 */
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
	/**
	 * Date and time are held as separate plain strings with no parsing or format check, so
	 * whatever text is set is returned as is.
	 */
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
	/**
	 * Stays empty until set; no value is computed here from lastRunDetails or utiliseDuration,
	 * while durationUnit defaults to "sec".
	 */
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
