package com.dorrerio.dbmonitoring.service;

import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.QueriesLogs;
import com.dorrerio.dbmonitoring.model.ServicesLogs;

import java.util.List;

/**
 * Database log retrieval: service error logs and slow query logs, each returned as a list for the
 * given CommonParams.
 */
public interface LogStatsService 
{
	/**
	 * This method is used to fetch all Error Logs from Database
	 * @param commonParams
	 * @return res
	 */
	public List<ServicesLogs> getServicesLogs(CommonParams commonParams);
	
	/**
	 * This method is used to fetch all Slow Queries Logs from Database
	 * @param commonParams
	 * @return res
	 */
	public List<QueriesLogs> getQueriesLogs(CommonParams commonParams);

}
