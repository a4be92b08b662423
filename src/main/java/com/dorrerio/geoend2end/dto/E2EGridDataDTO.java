/*
 * One row of an end-to-end grid: the from and to endpoints plus tps_cps, resTime, cpu and
 * callCount values. Every field is a String, so values arrive already formatted and nothing here
 * parses or checks them.
 */
package com.dorrerio.geoend2end.dto;

public class E2EGridDataDTO {

	private String from;
	private String to;
	private String tps_cps;
	private String resTime;
	private String cpu;
	private String callCount;

	public String getFrom()
	{
		return from;
	}
	public void setFrom(String from)
	{
		this.from = from;
	}
	public String getTo()
	{
		return to;
	}
	public void setTo(String to)
	{
		this.to = to;
	}
	public String getTps_cps()
	{
		return tps_cps;
	}
	public void setTps_cps(String tps_cps)
	{
		this.tps_cps = tps_cps;
	}
	public String getResTime()
	{
		return resTime;
	}
	public void setResTime(String resTime)
	{
		this.resTime = resTime;
	}
	public String getCpu()
	{
		return cpu;
	}
	public void setCpu(String cpu)
	{
		this.cpu = cpu;
	}
	public String getCallCount()
	{
		return callCount;
	}
	public void setCallCount(String callCount)
	{
		this.callCount = callCount;
	}
}
