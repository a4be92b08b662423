/*
 * Declares one lookup that turns a CommonParams into TempDB statistics.
 */
package com.dorrerio.dbmonitoring.stats;

import com.dorrerio.dbmonitoring.businesslogic.dto.TempDBStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;

public interface TempDBStats
{
	TempDBStatDTO getSqlTempDbStatData(CommonParams model);
}
