/*
 * Receives the query parameters of an order/revenue request through JAX-RS @QueryParam fields:
 * reqType, dc, appliedTime, pk, tr and u. Compared with KPIReqDTO it has no time-range, eventDay
 * or productType fields, and absent parameters leave fields null.
 */
package com.dorrerio.kpiweb.dto;

import javax.ws.rs.QueryParam;

public class OrderRevenueReqDTO {
	@QueryParam(value = "reqType")
	String requestType;
	@QueryParam(value = "dc")
	String dcName;
	@QueryParam(value = "appliedTime")
	String appliedTime;	
	@QueryParam(value = "pk")
	String productKey;
	@QueryParam(value = "tr")
	String testRun;
	@QueryParam(value = "u")
	String userName;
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
	public String getAppliedTime() {
		return appliedTime;
	}
	public void setAppliedTime(String appliedTime) {
		this.appliedTime = appliedTime;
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
	
}
