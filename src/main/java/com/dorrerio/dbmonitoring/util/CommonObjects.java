/*
 * Mutable holder for one set of time settings: a start/end pair as Long for database queries,
 * another as Long for graphs, a start/end pair as display strings, a ForwardRewindModel and a Unix
 * epoch time. Getters hand out the stored arrays and model themselves, and setters keep whatever
 * reference they are given.
 */
package com.dorrerio.dbmonitoring.util;

import com.dorrerio.dbmonitoring.model.ForwardRewindModel;

public class CommonObjects
{
	/**
	 * Each array starts with two null elements, so unboxing an entry before it is set throws
	 * NullPointerException.
	 */
	private Long[] startAndEndTimeForDB = new Long[2];
	private Long[] startAndEndTimeForGraph = new Long[2];
	private String[] startAndEndTimeForDisplay = new String[2];
	private ForwardRewindModel forwardRewindModel = new ForwardRewindModel();
	/**
	 * Starts at 0 until the setter is called.
	 */
	private long unixEpochTime = 0;

	/**
	 * Returns the held array itself, so writing into it changes this object's state.
	 */
	public Long[] getStartAndEndTimeForDB()
	{
		return startAndEndTimeForDB;
	}

	/**
	 * Stores the given reference without checking its length, so a caller can replace the two-slot
	 * array with an array of any size.
	 */
	public void setStartAndEndTimeForDB(Long[] startAndEndTimeForDB)
	{
		this.startAndEndTimeForDB = startAndEndTimeForDB;
	}

	public String[] getStartAndEndTimeForDisplay()
	{
		return startAndEndTimeForDisplay;
	}

	public void setStartAndEndTimeForDisplay(String[] startAndEndTimeForDisplay)
	{
		this.startAndEndTimeForDisplay = startAndEndTimeForDisplay;
	}

	public ForwardRewindModel getForwardRewindModel()
	{
		return forwardRewindModel;
	}

	public void setForwardRewindModel(ForwardRewindModel forwardRewindModel)
	{
		this.forwardRewindModel = forwardRewindModel;
	}

	public long getUnixEpochTime()
	{
		return unixEpochTime;
	}

	public void setUnixEpochTime(long unixEpochTime)
	{
		this.unixEpochTime = unixEpochTime;
	}

	public Long[] getStartAndEndTimeForGraph()
	{
		return startAndEndTimeForGraph;
	}

	public void setStartAndEndTimeForGraph(Long[] startAndEndTimeForGraph)
	{
		this.startAndEndTimeForGraph = startAndEndTimeForGraph;
	}

}
