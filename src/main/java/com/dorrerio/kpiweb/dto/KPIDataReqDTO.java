/*
 * Receives the query parameters of a KPI data request through JAX-RS @QueryParam fields. Every
 * field is a String with no default, so an absent parameter leaves its field null. It has the same
 * parameters as KPIReqDTO except cck, fromTSDB and productType, so it carries no value for the
 * controller's ED check.
 */
package com.dorrerio.kpiweb.dto;

import javax.ws.rs.QueryParam;

public class KPIDataReqDTO
{
	@QueryParam(value = "reqType")
	String requestType;
	/**
	 * Query names differ from field names (dc, pk, tr, u). Renaming a field is harmless, but
	 * changing an annotation value changes the URL parameters that clients must send.
	 */
	@QueryParam(value = "dc")
	String dcName;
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
	@QueryParam(value = "pk")
	String productKey;
	@QueryParam(value = "tr")
	String testRun;
	@QueryParam(value = "u")
	String userName;

	public String getRequestType()
	{
		return requestType;
	}

	public void setRequestType(String requestType)
	{
		this.requestType = requestType;
	}

	public String getDcName()
	{
		return dcName;
	}

	public void setDcName(String dcName)
	{
		this.dcName = dcName;
	}

	public String getIsIncDisGraph()
	{
		return isIncDisGraph;
	}

	public void setIsIncDisGraph(String isIncDisGraph)
	{
		this.isIncDisGraph = isIncDisGraph;
	}

	public String getAppliedTime()
	{
		return appliedTime;
	}

	public void setAppliedTime(String appliedTime)
	{
		this.appliedTime = appliedTime;
	}

	public String getStartTime()
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public String getEventDay()
	{
		return eventDay;
	}

	public void setEventDay(String eventDay)
	{
		this.eventDay = eventDay;
	}

	public String getProductKey()
	{
		return productKey;
	}

	public void setProductKey(String productKey)
	{
		this.productKey = productKey;
	}

	public String getTestRun()
	{
		return testRun;
	}

	public void setTestRun(String testRun)
	{
		this.testRun = testRun;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

}
