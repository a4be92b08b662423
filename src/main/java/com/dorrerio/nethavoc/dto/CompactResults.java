/*
 * Mutable record for one result entry, built on the implicit no-argument constructor, with getter
 * and setter pairs and no logic beyond storing values. Completed and Failed each carry lists of
 * these objects. Most String fields start as empty strings, several start with fixed text or
 * numbers, and the rest start as null, so a caller reading a field must know which of those three
 * cases applies. Setters never validate or copy, so any value, including null, replaces the
 * default.
 */
package com.dorrerio.nethavoc.dto;

import java.util.HashMap;

public class CompactResults {
	
	/**
	 * Timestamps, duration and the delay values are all kept as Strings, so this class does no
	 * time arithmetic or format checking; any parsing is left to callers.
	 */
	private String stTimeStamp = "";
	private String duration = "";
	private String user = "";
	private boolean isParentRow = false;
	private String faultType = "";
	/**
	 * Defaults to the text linux rather than empty, so a record that is never given a machine
	 * value still reports that string.
	 */
	private String machineInfo = "linux";
	private String etTimeStamp = "";
	private String project = "";
	private String subProject = "";
	private String faultStatus = "";
	private String faultId = "";
	/**
	 * Defaults to the four-character string NULL, not a null reference, so a check such as
	 * parentId == null is false on a fresh object; code testing for an unset parent must compare
	 * against that text.
	 */
	private String parentId = "NULL";
	/**
	 * Starts at 7 instead of Java's int default of 0; being a primitive it can never be null.
	 */
	private int permission = 7;
	private String containerDisplayName = "";
	/**
	 * Boxed Integer with no initializer, so it is null until set, and unboxing it into an int
	 * before setBlockCount has run throws NullPointerException. The other fields declared without
	 * an initializer, such as applicationDelay, methodFQM and appname, likewise start as null
	 * rather than empty.
	 */
	private Integer blockCount;
	private String applicationDelay;
	private String faultDetails = "";
	private String startTimeForReport = "";
	private String instanceName = "";
	private String methodFQM;
	private String trNum = "";
	private String tier = "";
	private String category = "";
	private String server = "";
	private String appname;
	private String containerId = "";
	private String faultMode;
	private String topology = "";
	private String icon = "";
	/**
	 * Defaults to true, unlike the boolean isParentRow, which starts false.
	 */
	private boolean enable = true;
	private String faultStatusForTable;
	private String havocDelayType = "";
	private String randomStartJson = "";
	private String randomEndJson = "";
	private String mongoId;
	private String podValue;
	private String mode = "";
	private String podMode;
	private String platform = "";
	private String parentStatus = "";
	/**
	 * Created empty per instance, so each new object has its own map, and getChildStatusCount
	 * returns a non-null map until setChildStatusCount replaces it.
	 */
	private HashMap<String, Integer> childStatusCount = new HashMap<String, Integer>();
	/**
	 * Primitive long starting at 0, so an unset run number reads as 0 and cannot be told apart
	 * from an explicit 0.
	 */
	private long runNo = 0;
	private String rampUp = "";
	private String rampDown = "";
	private String stability = "";
	/**
	 * Holds a number as text and starts as the string 0, so Integer.parseInt on a fresh object
	 * gives 0 but throws NumberFormatException once the field is set to empty or non-numeric text.
	 */
	private String index = "0";
	private String scenarioHavocDelay = "";
	private String delayUnit = "";
	private String childId = "";
	private String scenarioName = "";
	private String dateTime = "";
	private String delay = "";
	private String applicationMode;
	private String memoryPartition = "";
	private String cluster = "";
	private String namespace = "";
	private String serverDisplayName = "";
	
	
	/**
	 * Starts as the text TBA rather than empty, so an unset description still reads as those three
	 * letters; the next two fields start as null.
	 */
	private String havocDescription = "TBA";
	private String havocInjectedOn;
	private String faultTypeForTable;

	
	public String getMemoryPartition() {
		return memoryPartition;
	}
	public void setMemoryPartition(String memoryPartition) {
		this.memoryPartition = memoryPartition;
	}
	public String getApplicationMode() {
		return applicationMode;
	}
	public void setApplicationMode(String applicationMode) {
		this.applicationMode = applicationMode;
	}
	public String getDelay() {
		return delay;
	}
	public void setDelay(String delay) {
		this.delay = delay;
	}
	public String getScenarioName() {
		return scenarioName;
	}
	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}
	public String getChildId() {
		return childId;
	}
	public void setChildId(String childId) {
		this.childId = childId;
	}
	public String getDelayUnit() {
		return delayUnit;
	}
	public void setDelayUnit(String delayUnit) {
		this.delayUnit = delayUnit;
	}
	public String getScenarioHavocDelay() {
		return scenarioHavocDelay;
	}
	public void setScenarioHavocDelay(String scenarioHavocDelay) {
		this.scenarioHavocDelay = scenarioHavocDelay;
	}
	public long getRunNo() {
		return runNo;
	}
	public void setRunNo(long runNo) {
		this.runNo = runNo;
	}
	public String getRampUp() {
		return rampUp;
	}
	public void setRampUp(String rampUp) {
		this.rampUp = rampUp;
	}
	public String getRampDown() {
		return rampDown;
	}
	public void setRampDown(String rampDown) {
		this.rampDown = rampDown;
	}
	public String getStability() {
		return stability;
	}
	public void setStability(String stability) {
		this.stability = stability;
	}
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public String getParentStatus() {
		return parentStatus;
	}
	public void setParentStatus(String parentStatus) {
		this.parentStatus = parentStatus;
	}
	public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public String getPodMode() {
		return podMode;
	}
	public void setPodMode(String podMode) {
		this.podMode = podMode;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getPodValue() {
		return podValue;
	}
	public void setPodValue(String podValue) {
		this.podValue = podValue;
	}
	public String getMongoId() {
		return mongoId;
	}
	public void setMongoId(String mongoId) {
		this.mongoId = mongoId;
	}
	public String getRandomEndJson() {
		return randomEndJson;
	}
	public void setRandomEndJson(String randomEndJson) {
		this.randomEndJson = randomEndJson;
	}
	/**
	 * Stored as plain text; nothing in this class parses or checks it as JSON.
	 */
	public String getRandomStartJson() {
		return randomStartJson;
	}
	public void setRandomStartJson(String randomStartJson) {
		this.randomStartJson = randomStartJson;
	}

	public String getFaultTypeForTable() {
		return faultTypeForTable;
	}
	public void setFaultTypeForTable(String faultTypeForTable) {
		this.faultTypeForTable = faultTypeForTable;
	}
	public String getHavocDescription() {
		return havocDescription;
	}
	public void setHavocDescription(String havocDescription) {
		this.havocDescription = havocDescription;
	}
	public String getHavocInjectedOn() {
		return havocInjectedOn;
	}
	public void setHavocInjectedOn(String havocInjectedOn) {
		this.havocInjectedOn = havocInjectedOn;
	}
	public String getStTimeStamp() {
		return stTimeStamp;
	}
	public void setStTimeStamp(String stTimeStamp) {
		this.stTimeStamp = stTimeStamp;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	/**
	 * With this is-prefixed getter and setParentRow, JavaBeans introspection sees a boolean
	 * property named parentRow, not isParentRow.
	 */
	public boolean isParentRow() {
		return isParentRow;
	}
	public void setParentRow(boolean isParentRow) {
		this.isParentRow = isParentRow;
	}
	public String getFaultType() {
		return faultType;
	}
	public void setFaultType(String faultType) {
		this.faultType = faultType;
	}
	public String getMachineInfo() {
		return machineInfo;
	}
	public void setMachineInfo(String machineInfo) {
		this.machineInfo = machineInfo;
	}
	public String getEtTimeStamp() {
		return etTimeStamp;
	}
	public void setEtTimeStamp(String etTimeStamp) {
		this.etTimeStamp = etTimeStamp;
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
	public String getFaultStatus() {
		return faultStatus;
	}
	public void setFaultStatus(String faultStatus) {
		this.faultStatus = faultStatus;
	}
	public String getFaultId() {
		return faultId;
	}
	public void setFaultId(String faultId) {
		this.faultId = faultId;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		// Passing null here replaces the NULL text with a real null, so both forms can appear
		// across records.
		this.parentId = parentId;
	}
	public int getPermission() {
		return permission;
	}
	public void setPermission(int permission) {
		this.permission = permission;
	}
	public String getContainerDisplayName() {
		return containerDisplayName;
	}
	public void setContainerDisplayName(String containerDisplayName) {
		this.containerDisplayName = containerDisplayName;
	}
	/**
	 * Returns the boxed value as stored, which is null when it was never set.
	 */
	public Integer getBlockCount() {
		return blockCount;
	}
	public void setBlockCount(Integer blockCount) {
		this.blockCount = blockCount;
	}
	public String getApplicationDelay() {
		return applicationDelay;
	}
	public void setApplicationDelay(String applicationDelay) {
		this.applicationDelay = applicationDelay;
	}
	public String getFaultDetails() {
		return faultDetails;
	}
	public void setFaultDetails(String faultDetails) {
		this.faultDetails = faultDetails;
	}
	public String getStartTimeForReport() {
		return startTimeForReport;
	}
	public void setStartTimeForReport(String startTimeForReport) {
		this.startTimeForReport = startTimeForReport;
	}
	
	public String getInstanceName() {
		return instanceName;
	}
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	public String getMethodFQM() {
		return methodFQM;
	}
	public void setMethodFQM(String methodFQM) {
		this.methodFQM = methodFQM;
	}
	public String getTrNum() {
		return trNum;
	}
	public void setTrNum(String trNum) {
		this.trNum = trNum;
	}
	public String getTier() {
		return tier;
	}
	public void setTier(String tier) {
		this.tier = tier;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getServer() {
		return server;
	}
	public void setServer(String server) {
		this.server = server;
	}
	public String getAppname() {
		return appname;
	}
	public void setAppname(String appname) {
		this.appname = appname;
	}
	public String getContainerId() {
		return containerId;
	}
	public void setContainerId(String containerId) {
		this.containerId = containerId;
	}
	public String getFaultMode() {
		return faultMode;
	}
	public void setFaultMode(String faultMode) {
		this.faultMode = faultMode;
	}
	public String getTopology() {
		return topology;
	}
	public void setTopology(String topology) {
		this.topology = topology;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public boolean isEnable() {
		return enable;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public String getFaultStatusForTable() {
		return faultStatusForTable;
	}
	public void setFaultStatusForTable(String faultStatusForTable) {
		this.faultStatusForTable = faultStatusForTable;
	}
	public String getHavocDelayType() {
		return havocDelayType;
	}
	public void setHavocDelayType(String havocDelayType) {
		this.havocDelayType = havocDelayType;
	}
	/**
	 * Returns the live map, not a copy, so puts and removes through it change this object's counts
	 * directly; it returns null if setChildStatusCount was given null.
	 */
	public HashMap<String, Integer> getChildStatusCount() {
		return childStatusCount;
	}
	/**
	 * Stores the given map reference itself, so later changes the caller makes to that map show
	 * through getChildStatusCount, and two records given the same map share their counts.
	 */
	public void setChildStatusCount(HashMap<String, Integer> childStatusCount) {
		this.childStatusCount = childStatusCount;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getNamespace() {
		return namespace;
	}
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	public String getCluster() {
		return cluster;
	}
	public void setCluster(String cluster) {
		this.cluster = cluster;
	}
	public String getServerDisplayName() {
		return serverDisplayName;
	}
	public void setServerDisplayName(String serverDisplayName) {
		this.serverDisplayName = serverDisplayName;
	}

	

}
