/*
 * Holds aggregate figures for one table row: minimum, maximum and total counts; response-time
 * minimum, maximum, average and total; the same four for network delay; and a backend name. Each
 * value is stored exactly as set. Nothing here derives an average from a total and a count, so the
 * caller must keep them consistent.
 */
package com.dorrerio.ddr.dto;

public class IndBtTableResp 
{
	/**
	 * The numeric fields have no access modifier, so classes in this package can change them
	 * without the setters; all of them read 0 until set.
	 */
	long minCount =0;
	long maxCount =0;
	long totalCount =0;
	double minRespTime = 0;
	double maxRespTime = 0;
	double avgResponseTime = 0;
	double totalRespTime = 0;
	double minNetworkDelay;
	double maxNetworkDelay;
	double totalNetworkDelay;
	double AverageNetworkDelay;
	/**
	 * Reads "-1" until setBackendName is called, so an unset name can be told apart from a real
	 * one only if no real name is "-1".
	 */
	private String backendName = "-1";
	
	public long getMinCount() {
		return minCount;
	}
	public void setMinCount(long minCount) {
		this.minCount = minCount;
	}
	public long getMaxCount() {
		return maxCount;
	}
	public void setMaxCount(long maxCount) {
		this.maxCount = maxCount;
	}
	public long getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}
	public double getMinRespTime() {
		return minRespTime;
	}
	public void setMinRespTime(double minRespTime) {
		this.minRespTime = minRespTime;
	}
	public double getMaxRespTime() {
		return maxRespTime;
	}
	public void setMaxRespTime(double maxRespTime) {
		this.maxRespTime = maxRespTime;
	}
	public double getAvgResponseTime() {
		return avgResponseTime;
	}
	public void setAvgResponseTime(double avgResponseTime) {
		this.avgResponseTime = avgResponseTime;
	}
	public double getTotalRespTime() {
		return totalRespTime;
	}
	public void setTotalRespTime(double totalRespTime) {
		this.totalRespTime = totalRespTime;
	}
	public double getMinNetworkDelay() {
		return minNetworkDelay;
	}
	public void setMinNetworkDelay(double minNetworkDelay) {
		this.minNetworkDelay = minNetworkDelay;
	}
	public double getMaxNetworkDelay() {
		return maxNetworkDelay;
	}
	public void setMaxNetworkDelay(double maxNetworkDelay) {
		this.maxNetworkDelay = maxNetworkDelay;
	}
	public double getTotalNetworkDelay() {
		return totalNetworkDelay;
	}
	public void setTotalNetworkDelay(double totalNetworkDelay) {
		this.totalNetworkDelay = totalNetworkDelay;
	}
	public double getAverageNetworkDelay() {
		return AverageNetworkDelay;
	}
	/**
	 * The field name starts with a capital letter, so it differs from the parameter and the
	 * assignment needs no this. prefix.
	 */
	public void setAverageNetworkDelay(double averageNetworkDelay) {
		AverageNetworkDelay = averageNetworkDelay;
	}
	/**
	 * @return the backendName
	 */
	public String getBackendName() {
		return backendName;
	}
	/**
	 * @param backendName the backendName to set
	 */
	public void setBackendName(String backendName) {
		this.backendName = backendName;
	}
	  
	
}
