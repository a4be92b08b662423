/*
 * Fetches temp database statistics by delegating to MSSQL.getSqlTempDbStatData on an MSSQL object
 * from DBFactory. On success it marks the returned DTO as data-available; on a caught Exception it
 * marks the DTO with an exception status and logs the error.
 */
package com.dorrerio.dbmonitoring.service.impl;

import com.dorrerio.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.dbmonitoring.businesslogic.dto.TempDBStatDTO;
import com.dorrerio.dbmonitoring.factory.DBFactory;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.service.TempDBStatsService;
import com.dorrerio.utils.CommonUtility;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TempDBStatsServiceImpl implements TempDBStatsService {

	private static final Logger logger = LogManager.getLogger(TempDBStatsServiceImpl.class);
	private MSSQL mssql = null;

	@Override
	public TempDBStatDTO getTempDBData(CommonParams commonParams) {
		// Kept non-null so the catch has something to mark. Callers receive a DTO unless the catch
		// itself throws because commonParams is null.
		TempDBStatDTO tempDBStatDTO = new TempDBStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, Start Interval = {} ms, commonParams = {}", commonParams.getCctx().getU(),
					commonParams.getTr(), System.currentTimeMillis(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			tempDBStatDTO = mssql.getSqlTempDbStatData(commonParams);
			CommonUtility.setStatusDataAvailable(tempDBStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(tempDBStatDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(),
					commonParams.getTr(), e);
		}

		return tempDBStatDTO;
	}

}
