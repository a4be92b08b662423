/*
 * Provides wait statistics and session wait statistics by delegating to MSSQL.getWaitStatsData and
 * getSessionWaitStatsData on an MSSQL object taken from DBFactory. Both methods follow one
 * pattern: fallback DTO, debug log, factory lookup, delegated call, then data-available status. A
 * caught Exception leaves the DTO with an exception status and an error log entry.
 */
package com.dorrerio.dbmonitoring.service.impl;

import com.dorrerio.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.dbmonitoring.businesslogic.dto.SessionWaitStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.WaitStatDTO;
import com.dorrerio.dbmonitoring.factory.DBFactory;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.service.WaitStatsService;
import com.dorrerio.utils.CommonUtility;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WaitStatsServiceImpl implements WaitStatsService {
	private static final Logger logger = LogManager.getLogger(WaitStatsServiceImpl.class);
	/**
	 * Shared by both methods but reassigned at the start of each, so neither relies on the other
	 * having run first.
	 */
	private MSSQL mssql = null;

	@Override
	public WaitStatDTO getQueryWaitStats(CommonParams commonParams) {
		WaitStatDTO waitStatDTO = new WaitStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(), commonParams.getTr(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			waitStatDTO = mssql.getWaitStatsData(commonParams);
			CommonUtility.setStatusDataAvailable(waitStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(waitStatDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(), commonParams.getTr(), e);
		}
		return waitStatDTO;
	}

	@Override
	public SessionWaitStatDTO getSessionWaitStats(CommonParams commonParams) {
		SessionWaitStatDTO sessionWaitStatDTO = new SessionWaitStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(), commonParams.getTr(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			// The two methods differ only in this call and in the DTO type; both pass the same
			// commonParams unchanged.
			sessionWaitStatDTO = mssql.getSessionWaitStatsData(commonParams);
			CommonUtility.setStatusDataAvailable(sessionWaitStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(sessionWaitStatDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(), commonParams.getTr(), e);
		}
		return sessionWaitStatDTO;
	}

}
