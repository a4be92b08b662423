/*
 * Declares a single lookup that returns deadlock statistics for the common parameters between a
 * start and an end time.
 */
package com.dorrerio.dbmonitoring.dao;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLDeadlockStats;
import com.dorrerio.dbmonitoring.model.CommonParams;

import java.util.List;

public interface DeadLockInterface {
	public List<MsSQLDeadlockStats> getDataFromDB(CommonParams commonParams, Long startTimeForDB, Long endTimeForDB);
}
