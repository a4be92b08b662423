/*
 * Declares the SQL activity lookups: query execution, query plans, blocking, locks, sessions, file
 * IO and deadlocks. Each method builds a result DTO from one CommonParams. Only the plan lookup
 * needs any further input.
 */
package com.dorrerio.dbmonitoring.stats;

import com.dorrerio.dbmonitoring.businesslogic.dto.BlockStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.DeadLockDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.ExecutionStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.IoFileStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.LockStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.MsSqlPlanDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SessionStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;

public interface SqlActivityStats
{
	ExecutionStatDTO getDataForSystemQueryExecution(CommonParams model);

	/**
	 * This is the only method in the interface that takes input beyond CommonParams, namely an
	 * aggregationMetric string.
	 */
	MsSqlPlanDTO getDBQueryPlanData(CommonParams model, String aggregationMetric);

	BlockStatDTO getBlockingStatsData(CommonParams model);

	LockStatDTO getSqlLockStatData(CommonParams model);

	SessionStatDTO getSessionData(CommonParams model);

	/**
	 * This method and the next both return IoFileStatDTO, so callers tell them apart by method,
	 * not by result type.
	 */
	IoFileStatDTO getSqlIOFileStatData(CommonParams model);

	IoFileStatDTO getSqlIOFileStatsGraphData(CommonParams model);

	DeadLockDTO getDeadLockData(CommonParams model);
}
