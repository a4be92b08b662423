package com.dorrerio.dbmonitoring.service;

import com.dorrerio.dbmonitoring.businesslogic.dto.BackupStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.RestoreStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;

/**
 * Backup and restore statistics, each returned in its own DTO for the given CommonParams.
 */
public interface VSSStatsService 
{
	/**
	 * This method is used to fetch SQL Backup information.
	 * @param commonParams
	 * @return
	 */
	public BackupStatDTO getsqlBackupStatData(CommonParams commonParams);
	
	/**
	 * This method is used to fetch SQL Restore information.
	 * @param commonParams
	 * @return
	 */
	public RestoreStatDTO getsqlRestoreStatData(CommonParams commonParams);

}
