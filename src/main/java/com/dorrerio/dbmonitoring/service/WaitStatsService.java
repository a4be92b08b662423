package com.dorrerio.dbmonitoring.service;

import com.dorrerio.dbmonitoring.businesslogic.dto.SessionWaitStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.WaitStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;

/**
 * Wait statistics at two levels: per query and per session, both scoped by CommonParams.
 */
public interface WaitStatsService 
{
	/**
	 * This method is used to get Query Waits data.
	 * @param commonParams
	 * @return
	 */
	public WaitStatDTO getQueryWaitStats(CommonParams commonParams);

	/**
	 * This method is used to get Session Waits data.
	 * @param commonParams
	 * @return
	 */
	public SessionWaitStatDTO getSessionWaitStats(CommonParams commonParams);

}
