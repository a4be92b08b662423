/*
 * Declares a data-access lookup that returns connection and login statistics for one database name
 * over a start/end time pair.
 */
package com.dorrerio.dbmonitoring.dao;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MSSQLConnectionStats;
import com.dorrerio.dbmonitoring.model.CommonParams;

import java.util.List;

public interface ConnectionLoginInterface {
	List<MSSQLConnectionStats> getConnectionLoginDetailFromDB(CommonParams commonParams, String dbName, Long[] arrStartAndEndTimeForDB);
	
}
