/*
 * Carries the settings of one havoc request between layers as a mutable bean. It holds scenario
 * and identity fields, nested parts such as category, duration, attributes, targets and run time,
 * start and end timestamps, flags about how the request was raised, and a per-request permission
 * map. Every member except toString is a plain getter or setter over its own field, with no
 * validation and no link between fields, so callers can fill it in any order. Each field starts at
 * its declared default; fields with no initializer start null, or false for booleans.
 */
package com.dorrerio.nethavoc.dto;

import java.util.HashMap;

import org.json.simple.JSONArray;

public class NethavocRequestDTO {

	/**
	 * Starts as "default" rather than null, so a request that never sets a scenario name still
	 * carries one.
	 */
	private String scenarioName = "default";
	private String mongoId;
	/**
	 * The accessors are isUpdate and setUpdate, so JavaBeans-based mappers see this property as
	 * update, not isUpdate.
	 */
	private boolean isUpdate = false;
	private String id = "";
	/**
	 * The nested parts from here down to runTime all start null; callers must set them, or check
	 * for null, before reading anything inside them.
	 */
	private Category category = null;
	private Duration duration = null;
	private Attributes attributes = null;
	private InjectionTime injectionTime = null;
	private Targets target = null;
	private Client client = null;
	private Subject alertSubject = null;
	private RunTime runTime = null;
	/**
	 * Both timestamps are wrapper Longs and stay null until set; unboxing either into a long
	 * before a setter has run throws NullPointerException.
	 */
	private Long startDateTimeStamp;
	private Long endDateTimeStamp;
	private boolean nhmanagerInvocation = true;
	private String baseurl = "";
	private boolean inboundMode = false;
	private boolean clusterReq = false; //specify when req comes from cluster manager
	private boolean allDetails = true;
	
	public boolean isIncludeChild() {
		return includeChild;
	}

	public void setIncludeChild(boolean includeChild) {
		this.includeChild = includeChild;
	}

	public boolean isAllDetails() {
		return allDetails;
	}

	public void setAllDetails(boolean allDetails) {
		this.allDetails = allDetails;
	}


	/**
	 * Defaults to true, like allDetails. It is declared below its accessors, but a field's
	 * position in the class body does not affect the methods that use it.
	 */
	private boolean includeChild = true;
	private String startTime;

	private String icon;
	private String havocType;
	private int autoScale = 0;
	
	/**
	 * Null until set. Each outer key maps to its own inner String-to-Integer map. The getter
	 * returns this same map object, so changes made through it are seen by every holder of the
	 * request.
	 */
	private HashMap<String, HashMap<String, Integer>> permissionKeyMap = null;
	
	
	/**
	 * An Integer rather than an int, so it is null until set; unboxing it before then throws
	 * NullPointerException.
	 */
	private Integer filterTestRun;
	
	
	private boolean runningTest = false;
	/**
	 * parentIds and description start as empty strings, so they read as null only if a caller sets
	 * null.
	 */
	private String parentIds = "";
	
	private boolean scenarioRunOnce = false;
	/**
	 * testRun here is a Long, while NethavocScenarioRequestDTO keeps its testRun as a String, so a
	 * value moved between the two needs converting.
	 */
	private Long testRun;
	private boolean enable = true;
	private String description = "";
	/**
	 * A json-simple JSONArray is a raw List; nothing here checks what elements it holds, and it
	 * stays null until set.
	 */
	private JSONArray subjectInfo;
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public JSONArray getSubjectInfo() {
		return subjectInfo;
	}

	public void setSubjectInfo(JSONArray subjectInfo) {
		this.subjectInfo = subjectInfo;
	}

	public Long getTestRun() {
		return testRun;
	}

	public void setTestRun(Long testRun) {
		this.testRun = testRun;
	}

	public boolean isScenarioRunOnce() {
		return scenarioRunOnce;
	}

	public void setScenarioRunOnce(boolean scenarioRunOnce) {
		this.scenarioRunOnce = scenarioRunOnce;
	}

	public String getParentIds() {
		return parentIds;
	}

	public void setParentIds(String parentIds) {
		this.parentIds = parentIds;
	}

	public boolean isRunningTest() {
		return runningTest;
	}

	public void setRunningTest(boolean runningTest) {
		this.runningTest = runningTest;
	}

	public String getScenarioName() {
		return scenarioName;
	}

	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}

	public String getMongoId() {
		return mongoId;
	}

	public void setMongoId(String mongoId) {
		this.mongoId = mongoId;
	}

	public boolean isUpdate() {
		return isUpdate;
	}

	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Category getCategory() {
		return category;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public Duration getDuration() {
		return duration;
	}

	public void setDuration(Duration duration) {
		this.duration = duration;
	}

	public Attributes getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes attributes) {
		this.attributes = attributes;
	}

	public InjectionTime getInjectionTime() {
		return injectionTime;
	}

	public void setInjectionTime(InjectionTime injectionTime) {
		this.injectionTime = injectionTime;
	}

	public Targets getTarget() {
		return target;
	}

	public void setTarget(Targets target) {
		this.target = target;
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public Subject getAlertSubject() {
		return alertSubject;
	}

	public void setAlertSubject(Subject alertSubject) {
		this.alertSubject = alertSubject;
	}

	public RunTime getRunTime() {
		return runTime;
	}

	public void setRunTime(RunTime runTime) {
		this.runTime = runTime;
	}

	public Long getStartDateTimeStamp() {
		return startDateTimeStamp;
	}

	public void setStartDateTimeStamp(Long startDateTimeStamp) {
		this.startDateTimeStamp = startDateTimeStamp;
	}

	public Long getEndDateTimeStamp() {
		return endDateTimeStamp;
	}

	public void setEndDateTimeStamp(Long endDateTimeStamp) {
		this.endDateTimeStamp = endDateTimeStamp;
	}

	public boolean isNhmanagerInvocation() {
		return nhmanagerInvocation;
	}

	public void setNhmanagerInvocation(boolean nhmanagerInvocation) {
		this.nhmanagerInvocation = nhmanagerInvocation;
	}

	public String getBaseurl() {
		return baseurl;
	}

	public void setBaseurl(String baseurl) {
		this.baseurl = baseurl;
	}

	public boolean isInboundMode() {
		return inboundMode;
	}

	public void setInboundMode(boolean inboundMode) {
		this.inboundMode = inboundMode;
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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getHavocType() {
		return havocType;
	}

	public void setHavocType(String havocType) {
		this.havocType = havocType;
	}

	/**
	 * @return the autoScale
	 */
	public int getAutoScale() {
		return autoScale;
	}

	/**
	 * @param autoScale the autoScale to set
	 */
	public void setAutoScale(int autoScale) {
		this.autoScale = autoScale;
	}

	

	/**
	 * @return the permission key map
	 */
	public HashMap<String, HashMap<String, Integer>> getPermissionKeyMap() {
		return permissionKeyMap;
	}

	/**
	 * @param permissionKeyMap the permission key map to set
	 */
	public void setPermissionKeyMap(HashMap<String, HashMap<String, Integer>> permissionKeyMap) {
		this.permissionKeyMap = permissionKeyMap;
	}

	

	/**
	 * @return the filterTestRun
	 */
	public Integer getFilterTestRun() {
		return filterTestRun;
	}

	/**
	 * @param filterTestRun the filterTestRun to set
	 */
	public void setFilterTestRun(Integer filterTestRun) {
		this.filterTestRun = filterTestRun;
	}
	

	/**
	 * Joins field names and values into one line; nested parts and the permission map print
	 * through their own toString, and unset ones print as null. allDetails, includeChild,
	 * runningTest, scenarioRunOnce, testRun, enable, description and subjectInfo do not appear.
	 */
	@Override
	public String toString() {
		return "NethavocRequestDTO [scenarioName=" + scenarioName + ", mongoId=" + mongoId + ", isUpdate=" + isUpdate
				+ ", id=" + id + ", category=" + category + ", duration=" + duration + ", attributes=" + attributes
				+ ", injectionTime=" + injectionTime + ", target=" + target + ", client=" + client + ", alertSubject="
				+ alertSubject + ", runTime=" + runTime + ", startDateTimeStamp=" + startDateTimeStamp
				+ ", endDateTimeStamp=" + endDateTimeStamp + ", nhmanagerInvocation=" + nhmanagerInvocation
				+ ", baseurl=" + baseurl + ", inboundMode=" + inboundMode + ", clusterReq=" + clusterReq
				+ ", startTime=" + startTime + ", icon=" + icon + ", havocType=" + havocType + ", autoScale=" + autoScale
				+ ", permissionKeyMap=" + permissionKeyMap + ", filterTestRun=" + filterTestRun
				+ "parentIds=" + parentIds + "]";
	}

	

}
