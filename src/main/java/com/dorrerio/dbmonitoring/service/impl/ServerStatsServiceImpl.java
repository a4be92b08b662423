/*
 * Serves memory, connection and connection-detail statistics through the MSSQL object obtained
 * from DBFactory. Each method builds an empty DTO and logs the user and test run taken from
 * commonParams. It then looks up MSSQL, replaces the DTO with the query result and marks it
 * available through CommonUtility. On any exception it gives whichever DTO is current the
 * exception status and returns that DTO.
 */
package com.dorrerio.dbmonitoring.service.impl;

import com.dorrerio.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.dbmonitoring.businesslogic.dto.ConnectionDetailDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.ConnectionStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.MemoryStatDTO;
import com.dorrerio.dbmonitoring.factory.DBFactory;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.service.ServerStatsService;
import com.dorrerio.utils.CommonUtility;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerStatsServiceImpl implements ServerStatsService {

	private static final Logger logger = LogManager.getLogger(ServerStatsServiceImpl.class);

	/**
	 * Instance field shared by the three methods and overwritten on each call; no method reads a
	 * value left by an earlier call.
	 */
	private MSSQL mssql = null;

	@Override
	public MemoryStatDTO getMemoryStatsAndConfig(CommonParams commonParams) {
		// Stays the returned object when the lookup or the query throws, and then carries only the
		// exception status.
		MemoryStatDTO memoryStatDTO = new MemoryStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(),
					commonParams.getTr(), commonParams);
			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
			memoryStatDTO = mssql.getMemoryStatsAndConfigData(commonParams);
			CommonUtility.setStatusDataAvailable(memoryStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(memoryStatDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ",
					commonParams.getCctx().getU(), commonParams.getTr(), e);
		}

		return memoryStatDTO;
	}

	@Override
	public ConnectionStatDTO getConnectionStats(CommonParams commonParams) {
		ConnectionStatDTO connectionStatDTO = new ConnectionStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(),
					commonParams.getTr(), commonParams);
			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
			connectionStatDTO = mssql.getConnectionLoginStatData(commonParams);
			CommonUtility.setStatusDataAvailable(connectionStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(connectionStatDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ",
					commonParams.getCctx().getU(), commonParams.getTr(), e);
		}

		return connectionStatDTO;
	}

	@Override
	public ConnectionDetailDTO getConnectionDetail(CommonParams commonParams) {
		ConnectionDetailDTO connectionDetailDTO = new ConnectionDetailDTO();
		try {
			// Logged at info, while the other two methods log at debug, so these requests are
			// recorded at a coarser level.
			logger.info("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(),
					commonParams.getTr(), commonParams);
			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
			connectionDetailDTO = mssql.getConnectionDetailData(commonParams);
			// Runs only after a successful query; if it throws, the catch marks the fetched DTO
			// with the exception status.
			CommonUtility.setStatusDataAvailable(connectionDetailDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(connectionDetailDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ",
					commonParams.getCctx().getU(), commonParams.getTr(), e);
		}

		return connectionDetailDTO;
	}
}
