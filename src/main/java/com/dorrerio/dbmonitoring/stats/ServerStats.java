/*
 * Declares server-level lookups for memory and configuration, connection and login counts, and
 * connection details, each built from a CommonParams. Two of the methods share the
 * ConnectionDetailDTO return type.
 */
package com.dorrerio.dbmonitoring.stats;

import com.dorrerio.dbmonitoring.businesslogic.dto.ConnectionDetailDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.ConnectionStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.MemoryStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;

public interface ServerStats
{
	public MemoryStatDTO getMemoryStatsAndConfigData(CommonParams model);

	ConnectionStatDTO getConnectionLoginStatData(CommonParams model);

	ConnectionDetailDTO getConnectionLoginDetailDB(CommonParams model);

	ConnectionDetailDTO getConnectionDetailData(CommonParams model);

}
