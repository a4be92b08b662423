/*
 * Declares backup and restore lookups, each returning its own DTO built from a CommonParams.
 */
package com.dorrerio.dbmonitoring.stats;

import com.dorrerio.dbmonitoring.businesslogic.dto.BackupStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.RestoreStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;

public interface VSSStats
{
	BackupStatDTO getBackupData(CommonParams model);

	RestoreStatDTO getRestoreData(CommonParams model);
}
