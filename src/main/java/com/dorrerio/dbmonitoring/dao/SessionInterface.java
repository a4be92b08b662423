/*
 * Declares session lookups: session statistics over a time window, the same restricted to given
 * session ids, and session wait statistics. It also returns plan and query data for one session id
 * as a json-simple JSONObject.
 */
package com.dorrerio.dbmonitoring.dao;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MSSQLSessionStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLSessionWaitStats;
import com.dorrerio.dbmonitoring.model.CommonParams;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

public interface SessionInterface {
    
       public List<MSSQLSessionStats> getDataFromDB(CommonParams commonParams, Long startTimeForDB, Long endTimeForDB);

       public JSONObject getPlanAndQueryData(CommonParams commonParams, String dbType, String sessionId);
       
       /**
        * The ids must be passed as a concrete ArrayList of Long, not any List.
        */
       public List<MSSQLSessionStats> getDataFromDBForSpecificID(CommonParams commonParams, Long startTimeForDB, Long endTimeForDB, ArrayList<Long> sessionIds);

       public List<MsSQLSessionWaitStats> getMsSqlSessionWaitStats(CommonParams commonParams, Long time, Long timeStamp, Long startDbTime);
}
