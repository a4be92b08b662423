/*
 * Declares one lookup that returns per-file I/O statistics as an ArrayList for a start/end time
 * pair.
 */
package com.dorrerio.dbmonitoring.dao;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLIOByFileStats;
import com.dorrerio.dbmonitoring.model.CommonParams;

import java.util.ArrayList;

public interface MsSqlIOFileStatInterface {
	ArrayList<MsSQLIOByFileStats> getMsSqlIOFileStatFromDB(CommonParams commonParams, Long[] arrStartAndEndTimeForDB);

}
