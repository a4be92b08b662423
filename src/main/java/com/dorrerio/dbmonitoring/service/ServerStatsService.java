/*
 * Declares server-level statistics lookups, each taking the same CommonParams and returning memory
 * stats with configuration, connection stats or connection detail as its own DTO.
 */
package com.dorrerio.dbmonitoring.service;

import com.dorrerio.dbmonitoring.businesslogic.dto.ConnectionDetailDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.ConnectionStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.MemoryStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;

public interface ServerStatsService {
    MemoryStatDTO getMemoryStatsAndConfig(CommonParams commonParams);

    ConnectionStatDTO getConnectionStats(CommonParams commonParams);

    ConnectionDetailDTO getConnectionDetail(CommonParams commonParams);


}
