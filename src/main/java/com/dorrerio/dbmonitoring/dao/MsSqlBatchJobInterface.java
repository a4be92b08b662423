/*
 * Declares two batch job lookups: current job statistics over a start/end time pair, and job
 * history between two epoch times that also takes a job status string.
 */
package com.dorrerio.dbmonitoring.dao;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLJobHistoryStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLJobsStats;
import com.dorrerio.dbmonitoring.model.CommonParams;

import java.util.List;

public interface MsSqlBatchJobInterface {
	List<MsSQLJobsStats> getMsSqlBatchJobsFromDB(CommonParams commonParams, Long[] arrStartAndEndTimeForDB);

	List<MsSQLJobHistoryStats> getMsSqlBatchHistoryJobsFromDB(CommonParams commonParams, Long startEpochTimeForDB, Long endEpochTimeForDB, String jobStat);

}
