/*
 * Bean holding one MSSQLMonitoring reference. The field is public, so it can be set without
 * calling the setter.
 */
package com.dorrerio.dbmonitoring.stats;

import com.dorrerio.dbmonitoring.util.MSSQLMonitoring;

public class Root
{
	public MSSQLMonitoring mSSQLMonitoring;

	public MSSQLMonitoring getmSSQLMonitoring()
	{
		return mSSQLMonitoring;
	}

	public void setmSSQLMonitoring(MSSQLMonitoring mSSQLMonitoring)
	{
		this.mSSQLMonitoring = mSSQLMonitoring;
	}
}
