/*
 * Declares one lookup that returns MsSqlTempDB rows for the common parameters over a start/end
 * time pair.
 */
package com.dorrerio.dbmonitoring.dao;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSqlTempDB;
import com.dorrerio.dbmonitoring.model.CommonParams;

import java.util.List;

public interface MsSqlTempDBQueryInterface {
	public List<MsSqlTempDB> getMsSqlTempDBFromDB(CommonParams commonParams, Long[] arrStartAndEndTimeForDB);
}
