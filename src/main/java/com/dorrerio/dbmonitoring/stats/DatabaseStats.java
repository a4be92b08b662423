/*
 * Declares how database status is fetched, once as table data and once as graph data, both from
 * one CommonParams.
 */
package com.dorrerio.dbmonitoring.stats;

import com.dorrerio.dbmonitoring.businesslogic.dto.DataBaseStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DataBaseGraphDataDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;

public interface DatabaseStats
{
	/**
	 * This key and its default of 60 are identical to CommonConstants.MSSQL_PROGRESS_INTERVAL.
	 */
	static String QUERY_PROGRESS_INTERVAL_MSSQL = "netstorm.mssql.query.progressInterval";
	static String DEFAULT_QUERY_PROGRESS_INTERVAL_MSSQL = "60";

	DataBaseStatDTO getDataBaseStatsData(CommonParams model);

	DataBaseGraphDataDTO getGraphDataForDataBaseStatus(CommonParams model);
}
