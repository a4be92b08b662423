/*
 * Carries a set of request parameters as plain Strings, where each private field has a getter and
 * setter that store and return it unchanged, and all start as null. No value is parsed, trimmed or
 * checked here. Emptiness, number format and the order of strStartTime and strEndTime are left to
 * whoever reads them.
 */
package com.dorrerio.ddr.dto;

public class NoGroupingDataDTO {

	private String testRun;
	private String tierName;
	private String serverName;
	private String appName;
	private String strStartTime;
	private String strEndTime;
	private String searchKeyVal;
	/**
	 * depth is text rather than an int, so a value like 3 arrives as the string 3 and must be
	 * parsed by whoever uses it.
	 */
	private String depth;
	private String stSignature;
	private String compst;
	private String hsDuration;
	private String graphId;
	/**
	 * hsLimit and hsOffset are also Strings, so paging bounds are stored without parsing, and a
	 * negative or non-numeric value is kept as given.
	 */
	private String hsLimit;
	private String hsOffset;

	public String getTestRun() {
		return testRun;
	}

	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}

	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getStrStartTime() {
		return strStartTime;
	}

	public void setStrStartTime(String strStartTime) {
		this.strStartTime = strStartTime;
	}

	public String getStrEndTime() {
		return strEndTime;
	}

	public void setStrEndTime(String strEndTime) {
		this.strEndTime = strEndTime;
	}

	public String getSearchKeyVal() {
		return searchKeyVal;
	}

	public void setSearchKeyVal(String searchKeyVal) {
		this.searchKeyVal = searchKeyVal;
	}

	public String getDepth() {
		return depth;
	}

	public void setDepth(String depth) {
		this.depth = depth;
	}

	public String getStSignature() {
		return stSignature;
	}

	public void setStSignature(String stSignature) {
		this.stSignature = stSignature;
	}

	public String getCompst() {
		return compst;
	}

	public void setCompst(String compst) {
		this.compst = compst;
	}

	public String getHsDuration() {
		return hsDuration;
	}

	public void setHsDuration(String hsDuration) {
		this.hsDuration = hsDuration;
	}

	public String getGraphId() {
		return graphId;
	}

	public void setGraphId(String graphId) {
		this.graphId = graphId;
	}

	public String getHsLimit() {
		return hsLimit;
	}

	public void setHsLimit(String hsLimit) {
		this.hsLimit = hsLimit;
	}

	public String getHsOffset() {
		return hsOffset;
	}

	public void setHsOffset(String hsOffset) {
		this.hsOffset = hsOffset;
	}

}
