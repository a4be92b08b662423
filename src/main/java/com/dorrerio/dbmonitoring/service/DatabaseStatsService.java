package com.dorrerio.dbmonitoring.service;

import com.dorrerio.dbmonitoring.businesslogic.dto.DataBaseStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DataBaseGraphDataDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;

/**
 * Database size statistics: table size data and database graph data, both scoped by the given
 * CommonParams.
 */
public interface DatabaseStatsService 
{
	/**
	 * This method is used to fetch SQL Table Sizes info.
	 * @return
	 */
	DataBaseStatDTO getsqlDataBaseData(CommonParams commonParams);
	
	/**
	 * This method is used to fetch SQL Table Sizes Graph info for Databases.
	 * @param commonParams
	 * @return
	 */
	public DataBaseGraphDataDTO getDataBaseGraphData(CommonParams commonParams);
}
