/*
 * Returns backup and restore statistics, each by fetching an MSSQL object from DBFactory and
 * calling its getBackupData or getRestoreData. Success sets a data-available status on the
 * returned DTO. A caught Exception sets an exception status on the DTO and logs the user, test run
 * and stack trace, so failures are reported through the DTO instead of being thrown.
 */
package com.dorrerio.dbmonitoring.service.impl;

import com.dorrerio.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.dbmonitoring.businesslogic.dto.BackupStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.RestoreStatDTO;
import com.dorrerio.dbmonitoring.factory.DBFactory;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.service.VSSStatsService;
import com.dorrerio.utils.CommonUtility;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VSSStatServiceImpl implements VSSStatsService {

	private static final Logger logger = LogManager.getLogger(VSSStatServiceImpl.class);
	private MSSQL mssql = null;
	
	@Override
	public BackupStatDTO getsqlBackupStatData(CommonParams commonParams) {
		BackupStatDTO backupStatDTO = new BackupStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(), commonParams.getTr(), commonParams);

			// A fresh lookup on each call; the value left by getsqlRestoreStatData or an earlier
			// call is not reused.
			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			backupStatDTO = mssql.getBackupData(commonParams);
			CommonUtility.setStatusDataAvailable(backupStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(backupStatDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(), commonParams.getTr(), e);
		}

		return backupStatDTO;
	}

	@Override
	public RestoreStatDTO getsqlRestoreStatData(CommonParams commonParams) {
		RestoreStatDTO restoreStatDTO = new RestoreStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(), commonParams.getTr(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			restoreStatDTO = mssql.getRestoreData(commonParams);
			// If getRestoreData returns null, setStatusDataAvailable receives that null, and the
			// fallback DTO built above is discarded once the call returns.
			CommonUtility.setStatusDataAvailable(restoreStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(restoreStatDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(), commonParams.getTr(), e);
		}

		return restoreStatDTO;
	}

}
