package com.dorrerio.dbmonitoring.service;

import com.dorrerio.dbmonitoring.businesslogic.dto.BlockStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.DeadLockDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.ExecutionStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.IoFileStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.LockStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.MsSqlPlanDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SessionStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;

import java.io.File;

/**
 * SQL activity: query execution, plans looked up by queryName, blocking, locks, sessions, I/O file
 * statistics, deadlocks, and file export. The I/O file table and graph methods share the
 * IoFileStatDTO type.
 */
public interface SqlActivityService 
{
	/**
	 * This method is used to get all Execution query metrics data.
	 * @param commonParams
	 * @return
	 */
	public ExecutionStatDTO getDataForSystemQueryExecution(CommonParams commonParams);
	
	/**
	 * This method is used to get Query Plan Data for name. 
	 * @param commonParams
	 * @param queryName
	 * @return
	 */
	public MsSqlPlanDTO getDBQueryPlanData(CommonParams commonParams, String queryName);
	
	/**
	 * This method is used to fetch SQL Query Block Stats.
	 * @param commonParams
	 * @return
	 */
	public BlockStatDTO getSQLQueryBlockingStats(CommonParams commonParams);
	
	/**
	 * This method is used to fetch SQL Lock Stats.
	 * @param commonParams
	 * @return
	 */
	public LockStatDTO getSqlLockStatData(CommonParams commonParams);
	
	/**
	 * This method is used to get all sessions information.
	 * @param commonParams
	 * @return
	 */
	public SessionStatDTO getSessionData(CommonParams commonParams);
	
	/**
	 * This method is used to fetch SQL I/O File Stats.
	 * @param commonParams
	 * @return
	 */
	public IoFileStatDTO getSqlIOFileStatData(CommonParams commonParams);

	/**
	 * This method act as a service to Fetch the IO files graph data
	 * @param commonParams
	 * @return
	 */
	IoFileStatDTO getIOFileStatsGraphData(CommonParams commonParams);
	
	/**
	 *This method is used to fetch DeadLock information.
	 * @param commonParams
	 * @return
	 */
	public DeadLockDTO getDeadLockData(CommonParams commonParams);

	/**
	 * Writes query data for the given parameters to a file named by fileName and returns that
	 * File. execPercentage is a flag passed through to the implementation.
	 */
	File saveQueryDataInFile(CommonParams commonParams, String fileName, boolean execPercentage);

	
}
