/*
 * Groups query-level lookups behind one contract. It covers execution reports over an epoch range,
 * with a variant that also takes a query hash and plan handle, and plan data keyed by a query
 * hash. It also covers blocking-session, monitor-service and wait statistics, a source list by
 * region and database type, and source metadata. Several methods are named after the type they
 * return rather than with a verb.
 */
package com.dorrerio.dbmonitoring.dao;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DBSourceMeta;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLBlockingSessionStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLMonitorServices;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSqlWaitStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.SqlExecutorDTO;
import com.dorrerio.dbmonitoring.businesslogic.postgres.util.OracleExecutionPlan;
import com.dorrerio.dbmonitoring.model.CommonParams;

import java.util.List;

public interface QueryResultInterface {
    public List<SqlExecutorDTO> getMsSqlReport(CommonParams commonParams , Long startEpoch , Long endEpoch);
    public List<Object[]> getDBQueryPlanData(CommonParams commonParams, String queryHash);
    public List<MsSQLBlockingSessionStats> MsSQLBlockingSessionStats(CommonParams commonParams,Long startEpoch,Long endEpoch);
     public List<MsSQLMonitorServices>MsSQLMonitorServices(CommonParams commonParams,Long startEpoch,Long endEpoch);
     public List<MsSqlWaitStats>MsSqlWaitStats(CommonParams commonParams,Long time,Long TS,boolean bool);
     public List<SqlExecutorDTO> getMsSqlReportQuery(CommonParams commonParams , Long startEpoch , Long endEpoch,String query_Hash,String planhandle);
     public List<String> getDBQueryActualPlanData(CommonParams commonParams, Long time, Long fingerprintID,String stats);
     /**
      * The only method here without CommonParams; callers select sources by region and database
      * type strings alone.
      */
     public List<String> getDBSourceListFromDB(String region, String dbType);
     public List<DBSourceMeta> sourcemap(CommonParams commonParams);
     /**
      * Mirrors getDBQueryPlanData's inputs but returns typed OracleExecutionPlan rows instead of
      * raw Object arrays.
      */
     public List<OracleExecutionPlan> getOracleQueryPlanData(CommonParams commonParams, String queryHash);
}
