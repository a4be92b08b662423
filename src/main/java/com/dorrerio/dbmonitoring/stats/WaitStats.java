/*
 * Declares two wait-statistics lookups, one server-wide and one per session, each built from a
 * CommonParams.
 */
package com.dorrerio.dbmonitoring.stats;

import com.dorrerio.dbmonitoring.businesslogic.dto.SessionWaitStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.WaitStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;

public interface WaitStats
{
	WaitStatDTO getWaitStatsData(CommonParams model);
	SessionWaitStatDTO getSessionWaitStatsData(CommonParams model);
}
