/*
 * Carries a scenario's settings and run state as a mutable bean. It holds identity and ownership
 * strings, project grouping, delay and schedule settings, run counters, timestamps, an email block
 * and a JSON array of the scenario's havocs. Every member except toString is a plain getter or
 * setter over one field, with no validation. String fields start empty, except mongoId, delay,
 * baseurl and id, which start null, and startTime, which starts as "Current".
 */
package com.dorrerio.nethavoc.dto;

import org.json.simple.JSONArray;

public class NethavocScenarioRequestDTO {

    
    private String mongoId;
    private String scenarioName = ""; 
    /**
     * lastRunNo and runningHavocCount are primitive longs starting at 0. runNum, lastUpdateTime
     * and lastModifiedTS are boxed Longs that start at 0L, but a setter can still make them null.
     */
    private long lastRunNo = 0;
    private long runningHavocCount = 0;
    private String lastModifiedBy = "";
    private String description = "";
    private String permission = "";
    private String scenarioType = "";
    private String scenarioState = "";
    private String project = "";
    private String subProject = "";
    private String hypothesis = "";
    /**
     * Held as a String here, whereas ScenarioReportRequest keeps a field of the same name as an
     * int that defaults to 5.
     */
    private String scenarioResultCount = "";
    private String havocDelayType = "";
    private String scenarioDescription = "";
    /**
     * Starts as the literal "Current", the only string field here with a non-empty default, so
     * code reading startTime meets that word unless a setter replaces it.
     */
    private String startTime = "Current";
    private String delay;
    private String username = "";

    
    private boolean nhmanagerInvocation = true;

    public ScenarioEmailDTO getEmail() {
		return email;
	}

	public void setEmail(ScenarioEmailDTO email) {
		this.email = email;
	}

	public boolean isNhmanagerInvocation() {
		return nhmanagerInvocation;
	}

	public void setNhmanagerInvocation(boolean nhmanagerInvocation) {
		this.nhmanagerInvocation = nhmanagerInvocation;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Starts as an empty json-simple JSONArray, so getHavocs returns a usable list until a setter
	 * replaces it. The getter hands back the stored array itself, so adding to it changes this
	 * object.
	 */
	private JSONArray havocs = new JSONArray();
	
	
	public JSONArray getHavocs() {
		return havocs;
	}

	public void setHavocs(JSONArray havocs) {
		this.havocs = havocs;
	}

	public String getDelay() {
		return delay;
	}

	public void setDelay(String delay) {
		this.delay = delay;
	}

	private String baseurl;
	private boolean clusterReq = false; //specify when req comes from cluster manager
	/**
	 * id and baseurl start null here, whereas NethavocRequestDTO starts both as empty strings.
	 */
	private String id;
    
    private Long lastUpdateTime = 0l;
    private Long runNum = 0l;
    private ScenarioEmailDTO email;
	
	public Long getRunNum() {
		return runNum;
	}

	public void setRunNum(Long runNum) {
		this.runNum = runNum;
	}

	public Long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBaseurl() {
		return baseurl;
	}

	public void setBaseurl(String baseurl) {
		this.baseurl = baseurl;
	}

	public boolean isClusterReq() {
		return clusterReq;
	}

	public void setClusterReq(boolean clusterReq) {
		this.clusterReq = clusterReq;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	
	private String testRun = ""; 
	public String getTestRun() {
		return testRun;
	}

	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}

	public String getMongoId() {
		return mongoId;
	}

	public void setMongoId(String mongoId) {
		this.mongoId = mongoId;
	}

	public String getScenarioName() {
		return scenarioName;
	}

	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}

	public long getLastRunNo() {
		return lastRunNo;
	}

	public void setLastRunNo(long lastRunNo) {
		this.lastRunNo = lastRunNo;
	}

	public long getRunningHavocCount() {
		return runningHavocCount;
	}

	public void setRunningHavocCount(long runningHavocCount) {
		this.runningHavocCount = runningHavocCount;
	}

	public String getLastModifiedBy() {
		return lastModifiedBy;
	}

	public void setLastModifiedBy(String lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public String getScenarioType() {
		return scenarioType;
	}

	public void setScenarioType(String scenarioType) {
		this.scenarioType = scenarioType;
	}

	public String getScenarioState() {
		return scenarioState;
	}

	public void setScenarioState(String scenarioState) {
		this.scenarioState = scenarioState;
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

	public String getHypothesis() {
		return hypothesis;
	}

	public void setHypothesis(String hypothesis) {
		this.hypothesis = hypothesis;
	}

	public String getScenarioResultCount() {
		return scenarioResultCount;
	}

	public void setScenarioResultCount(String scenarioResultCount) {
		this.scenarioResultCount = scenarioResultCount;
	}

	public String getHavocDelayType() {
		return havocDelayType;
	}

	public void setHavocDelayType(String havocDelayType) {
		this.havocDelayType = havocDelayType;
	}

	public String getScenarioDescription() {
		return scenarioDescription;
	}

	public void setScenarioDescription(String scenarioDescription) {
		this.scenarioDescription = scenarioDescription;
	}

	/**
	 * Prints clusterReq, baseurl, startTime and delay, then prints the fields from mongoId through
	 * scenarioDescription twice, once directly and once through their getters, then the class and
	 * hashCode(). super.toString() is Object's version, class name plus hex hash code, so it does
	 * not call back into this method. username, havocs, email, id, runNum and the fields declared
	 * after this method do not appear.
	 */
	@Override
	public String toString() {
		return "NethavocScenarioRequestDTO [clusterReq= " + clusterReq + "baseurl = "+baseurl
			   + "starttime ="+startTime+"delay = " + delay + "mongoId=" + mongoId + ", scenarioName=" + scenarioName + ", lastRunNo=" + lastRunNo + ", runningHavocCount="
				+ runningHavocCount + ", lastModifiedBy=" + lastModifiedBy + ", description=" + description
				+ ", permission=" + permission + ", scenarioType=" + scenarioType + ", scenarioState=" + scenarioState
				+ ", project=" + project + ", subProject=" + subProject + ", hypothesis=" + hypothesis
				+ ", scenarioResultCount=" + scenarioResultCount + ", havocDelayType=" + havocDelayType
				+ ", scenarioDescription=" + scenarioDescription 
				+ ", getMongoId()=" + getMongoId() + ", getScenarioName()=" + getScenarioName() + ", getLastRunNo()="
				+ getLastRunNo() + ", getRunningHavocCount()=" + getRunningHavocCount() + ", getLastModifiedBy()="
				+ getLastModifiedBy() + ", getDescription()=" + getDescription() + ", getPermission()=" + getPermission()
				+ ", getScenarioType()=" + getScenarioType() + ", getScenarioState()=" + getScenarioState()
				+ ", getProject()=" + getProject() + ", getSubProject()=" + getSubProject() + ", getHypothesis()="
				+ getHypothesis() + ", getScenarioResultCount()=" + getScenarioResultCount() + ", getHavocDelayType()="
				+ getHavocDelayType() + ", getScenarioDescription()=" + getScenarioDescription() + ", getClass()="
				+ this.getClass() + ", hashCode()=" + hashCode() + ", toString()=" + super.toString() + "]";
	}

	/**
	 * A String, empty by default, so callers that need a number must parse it and handle the empty
	 * case.
	 */
	private String scheduleTimeInSecond = "";

	public String getScheduleTimeInSecond() {
		return scheduleTimeInSecond;
	}

	public void setScheduleTimeInSecond(String scheduleTimeInSecond) {
		this.scheduleTimeInSecond = scheduleTimeInSecond;
	}

	private Long lastModifiedTS = 0l;

	public Long getLastModifiedTS() {
		return lastModifiedTS;
	}

	public void setLastModifiedTS(Long lastModifiedTS) {
		this.lastModifiedTS = lastModifiedTS;
	}

	private String createdBy = "";

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	private String goal = "";

	public String getGoal() {
		return goal;
	}

	public void setGoal(String goal) {
		this.goal = goal;
	}

	/**
	 * scenarioDelayType and havocDelayType are separate free strings that both start empty;
	 * nothing here keeps them in step.
	 */
	private String scenarioDelayType = "";

	public String getScenarioDelayType() {
		return scenarioDelayType;
	}

	public void setScenarioDelayType(String scenarioDelayType) {
		this.scenarioDelayType = scenarioDelayType;
	}
}
