/*
 * Collects every query parameter of the GET endpoints in KPIController through @QueryParam fields.
 * The controller receives it as a @BeanParam and passes it whole to KPIService. All fields are
 * Strings left null when their parameter is absent; isIncDisGraph and fromTSDB arrive as raw text,
 * not booleans.
 */
package com.dorrerio.kpiweb.dto;

import javax.ws.rs.QueryParam;

public class KPIReqDTO {
	/**
	 * The POST endpoint reads a query parameter of the same name directly, not through this class.
	 */
	@QueryParam(value = "reqType")
	String requestType;
	@QueryParam(value = "dc")
	String dcName;
	@QueryParam(value = "pk")
	String productKey;
	@QueryParam(value = "tr")
	String testRun;
	@QueryParam(value = "u")
	String userName;
	@QueryParam(value = "isIncDisGraph")
	String isIncDisGraph;
	@QueryParam(value = "appliedTime")
	String appliedTime;
	@QueryParam(value = "startTime")
	String startTime;
	@QueryParam(value = "endTime")
	String endTime;
	@QueryParam(value = "eventDay")
	String eventDay;
	@QueryParam(value = "cck")
	String cck;
	@QueryParam(value = "fromTSDB")
	String fromTSDB;
	
	/**
	 * KPIController compares this case-insensitively with ED; on a match the request is answered
	 * from servlet-context data and no other field here is used.
	 */
	@QueryParam(value="productType")
	String productType;

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public String getDcName() {
		return dcName;
	}

	public void setDcName(String dcName) {
		this.dcName = dcName;
	}

	public String getProductKey() {
		return productKey;
	}

	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}

	public String getTestRun() {
		return testRun;
	}

	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}
	
	

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getIsIncDisGraph() {
		return isIncDisGraph;
	}

	public void setIsIncDisGraph(String isIncDisGraph) {
		this.isIncDisGraph = isIncDisGraph;
	}

	public String getAppliedTime() {
		return appliedTime;
	}

	public void setAppliedTime(String appliedTime) {
		this.appliedTime = appliedTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEventDay() {
		return eventDay;
	}

	public void setEventDay(String eventDay) {
		this.eventDay = eventDay;
	}
	
	public String getCck() {
		return cck;
	}

	public void setCck(String cck) {
		this.cck = cck;
	}

	public String getFromTSDB() {
		return fromTSDB;
	}

	public void setFromTSDB(String fromTSDB) {
		this.fromTSDB = fromTSDB;
	}

}
