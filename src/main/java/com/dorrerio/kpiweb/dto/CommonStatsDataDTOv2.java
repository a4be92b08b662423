/*
 * Holds one statistics row: tier, actual tier and group labels, plus a free-form map from stat
 * name to value, stored as the inner values of KPIDataDTOv2.tableStats.
 */
package com.dorrerio.kpiweb.dto;

import java.util.HashMap;

public class CommonStatsDataDTOv2
{
	String tierName = null, actualTierName = null, groupName = null;
	/**
	 * Starts as an empty map, so callers can put entries without a null check; the setter replaces
	 * it and will accept null.
	 */
	HashMap<String, Object> statsInfoMap = new HashMap<String, Object>();

	public String getTierName()
	{
		return tierName;
	}
	public void setTierName(String tierName)
	{
		this.tierName = tierName;
	}
	public String getActualTierName()
	{
		return actualTierName;
	}
	public void setActualTierName(String actualTierName)
	{
		this.actualTierName = actualTierName;
	}
	public String getGroupName()
	{
		return groupName;
	}
	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}
	public HashMap<String, Object> getStatsInfoMap()
	{
		return statsInfoMap;
	}
	public void setStatsInfoMap(HashMap<String, Object> statsInfoMap)
	{
		this.statsInfoMap = statsInfoMap;
	}
}
