/*
 * Describes one scenario in a listing: its name, type, description, hypothesis, topology, project
 * and sub-project, status, permission, timing and run number, plus its fault details and per-type
 * havoc counts. The collections start empty rather than null, status starts as CONFIGURED and
 * permission starts as 7, so an entry that was only named still shows a status and a permission.
 * toString joins most of these fields into one readable line.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ScenarioListResults {

  /**
   * A LinkedList keeps the delay entries in insertion order. The list is returned by reference, so
   * adding to the result of getDelayMap changes this object.
   */
  private LinkedList<String> delayMap = new LinkedList<String>();
  private String delayType = "";
  /**
   * Held as text, not as a number, so callers that need arithmetic on it must parse it first.
   */
  private String faultCount = "";
  private ArrayList<Results> faultInfo = new ArrayList<Results>();
  /**
   * A HashMap, so the order of its entries is not defined, including the order shown by toString.
   */
  private Map<String, Integer> individualHavocCount = new HashMap<String, Integer>();
  /**
   * The accessors are named isResultAvailable and setResultAvailable, so bean tools see this
   * property as resultAvailable.
   */
  private boolean isResultAvailable = false;
  private String scenarioName = "";
  private String scenarioType = "";
  private String startEndTimeInfo = "";
  private String status = "CONFIGURED";
  private String topology = "";
  private String project = "";
  private String subProject = "";
  private String scenarioDescription = "";
  private String scenarioHypothesis = "";
  private int permission = 7; 
  private long lastUpdateTime = 0; 
  /**
   * A boxed Long starting at 0, so it is null only after setRunNum(null). lastUpdateTime, by
   * contrast, is a primitive long and cannot be null.
   */
  private Long runNum = 0l;

  public Long getRunNum() {
	return runNum;
  }
  public void setRunNum(Long runNum) {
	this.runNum = runNum;
  }

  public long getLastUpdateTime() {
    return lastUpdateTime;
  }
  public void setLastUpdateTime(long lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
  }
  public LinkedList<String> getDelayMap() {
    return delayMap;
  }
  public void setDelayMap(LinkedList<String> delayMap) {
    this.delayMap = delayMap;
  }
  public String getDelayType() {
    return delayType;
  }
  public void setDelayType(String delayType) {
    this.delayType = delayType;
  }
  public String getFaultCount() {
    return faultCount;
  }
  public void setFaultCount(String faultCount) {
    this.faultCount = faultCount;
  }
  public ArrayList<Results> getFaultInfo() {
    return faultInfo;
  }
  public void setFaultInfo(ArrayList<Results> faultInfo) {
    this.faultInfo = faultInfo;
  }
  public Map<String, Integer> getIndividualHavocCount() {
    return individualHavocCount;
  }
  public void setIndividualHavocCount(Map<String, Integer> individualHavocCount) {
    this.individualHavocCount = individualHavocCount;
  }
  public boolean isResultAvailable() {
    return isResultAvailable;
  }
  public void setResultAvailable(boolean isResultAvailable) {
    this.isResultAvailable = isResultAvailable;
  }
  public String getScenarioName() {
    return scenarioName;
  }
  public void setScenarioName(String scenarioName) {
    this.scenarioName = scenarioName;
  }
  public String getScenarioType() {
    return scenarioType;
  }
  public void setScenarioType(String scenarioType) {
    this.scenarioType = scenarioType;
  }
  public String getStartEndTimeInfo() {
    return startEndTimeInfo;
  }
  public void setStartEndTimeInfo(String startEndTimeInfo) {
    this.startEndTimeInfo = startEndTimeInfo;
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
  public String getProject() {
	return project;
  }
  public void setProject(String project) {
	this.project = project;
  }
  public String getSubProject() {
	return subProject;
  }
  public void setSubProject(String subProject) {
	this.subProject = subProject;
  }
  public String getScenarioDescription() {
    return scenarioDescription;
  }
  public void setScenarioDescription(String scenarioDescription) {
    this.scenarioDescription = scenarioDescription;
  }
  public String getScenarioHypothesis() {
    return scenarioHypothesis;
  }
  public void setScenarioHypothesis(String scenarioHypothesis) {
    this.scenarioHypothesis = scenarioHypothesis;
  }
  public int getPermission() {
    return permission;
  }
  public void setPermission(int permission) {
    this.permission = permission;
  }
  
  @Override  
  public String toString() {  
    // Builds the text by string concatenation, so any null field prints as null and each
    // collection prints through its own toString. lastUpdateTime and runNum are left out of the
    // text.
    return "ScenarioListResults [delayMap=" + delayMap + ", delayType=" + delayType + ", faultCount=" + faultCount
        + ", faultInfo=" + faultInfo + ", individualHavocCount=" + individualHavocCount + ", isResultAvailable="
        + isResultAvailable + ", scenarioName=" + scenarioName + ", scenarioType=" + scenarioType
        + ", startEndTimeInfo=" + startEndTimeInfo + ", status=" + status + ", topology=" + topology
        + ", project=" + project + ", subProject=" + subProject + ", scenarioDescription=" + scenarioDescription
        + ", scenarioHypothesis=" + scenarioHypothesis + ", permission=" + permission + "]";  
  }  
}
