/*
 * Holds six strings naming an app group and graph, an envelop group and graph, a filter and a
 * follow-stream filter, through plain accessors with no checks.
 */
package com.dorrerio.web.service.dto.dashboard;

public class Envelopconf {
	
	/**
	 * The fields are public, so code can read or assign them directly without the accessors; both
	 * routes reach the same value, and every field is null until set.
	 */
	public String appGroupName;
	public String appGraphName;
	public String envelopGroupName;
	public String envelopGraphName;
	public String filter;
	public String followStreamFilter;
	
	public String getAppGroupName() {
		return appGroupName;
	}
	public void setAppGroupName(String appGroupName) {
		this.appGroupName = appGroupName;
	}
	public String getAppGraphName() {
		return appGraphName;
	}
	public void setAppGraphName(String appGraphName) {
		this.appGraphName = appGraphName;
	}
	public String getEnvelopGroupName() {
		return envelopGroupName;
	}
	public void setEnvelopGroupName(String envelopGroupName) {
		this.envelopGroupName = envelopGroupName;
	}
	public String getEnvelopGraphName() {
		return envelopGraphName;
	}
	public void setEnvelopGraphName(String envelopGraphName) {
		this.envelopGraphName = envelopGraphName;
	}
	public String getFilter() {
		return filter;
	}
	public void setFilter(String filter) {
		this.filter = filter;
	}
	public String getFollowStreamFilter() {
		return followStreamFilter;
	}
	public void setFollowStreamFilter(String followStreamFilter) {
		this.followStreamFilter = followStreamFilter;
	}
	
}
