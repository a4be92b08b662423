/*
 * Declares one lookup that returns lock statistics for the common parameters over a start/end time
 * pair.
 */
package com.dorrerio.dbmonitoring.dao;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLLockStats;
import com.dorrerio.dbmonitoring.model.CommonParams;

import java.util.List;

public interface MsSqlLockInterface {
	public List<MsSQLLockStats> getMsSqlLockFromDB(CommonParams commonParams, Long[] arrStartAndEndTimeForDB);
}
