package com.dorrerio.dbmonitoring.service;

import com.dorrerio.dbmonitoring.businesslogic.dto.TempDBStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;

/**
 * Temp database statistics for the given CommonParams.
 */
public interface TempDBStatsService 
{
	/**
	 * This method is used to fetch SQL Temp Data.
	 * @return
	 */
	public TempDBStatDTO getTempDBData(CommonParams commonParams);
	
}
