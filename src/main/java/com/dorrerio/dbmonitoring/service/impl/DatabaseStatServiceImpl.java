/*
 * Serves database statistics and graph data by fetching a DTO from the MSSQL object returned by
 * DBFactory and then stamping a status on it through CommonUtility. Both methods follow one path:
 * log the request, look up MSSQL, query, and mark the result as available. On an exception the
 * current DTO gets the exception status and is returned in place of the thrown exception.
 */
package com.dorrerio.dbmonitoring.service.impl;

import com.dorrerio.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.dbmonitoring.businesslogic.dto.DataBaseStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DataBaseGraphDataDTO;
import com.dorrerio.dbmonitoring.factory.DBFactory;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.service.DatabaseStatsService;
import com.dorrerio.utils.CommonUtility;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DatabaseStatServiceImpl implements DatabaseStatsService {

	private static final Logger logger = LogManager.getLogger(DatabaseStatServiceImpl.class);

	private MSSQL mssql = null;

	@Override
	public DataBaseStatDTO getsqlDataBaseData(CommonParams commonParams) {
		// Built up front so the catch block has an object to mark if the factory lookup or the
		// query fails before the assignment below.
		DataBaseStatDTO dataBaseStatDTO = new DataBaseStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}, dbName = {}, dataType = {},",
					commonParams.getCctx().getU(), commonParams.getTr(), commonParams, commonParams.getDbName(),
					commonParams.getDataType());
			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
			dataBaseStatDTO = mssql.getDataBaseStatsData(commonParams);
			// If this call throws, the catch marks the fetched DTO and not the empty one, because
			// the assignment above has already happened.
			CommonUtility.setStatusDataAvailable(dataBaseStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(dataBaseStatDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ",
					commonParams.getCctx().getU(), commonParams.getTr(), e);
		}

		return dataBaseStatDTO;
	}

	@Override
	public DataBaseGraphDataDTO getDataBaseGraphData(CommonParams commonParams) {
		DataBaseGraphDataDTO dataBaseGraphDataDTO = new DataBaseGraphDataDTO();
		try {
			logger.info("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(),
					commonParams.getTr(), commonParams);
			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
			dataBaseGraphDataDTO = mssql.getGraphDataForDataBaseStatus(commonParams);
			CommonUtility.setStatusDataAvailable(dataBaseGraphDataDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(dataBaseGraphDataDTO);
			// The exception is the argument after the two placeholders, so Log4j prints it as a
			// stack trace instead of inserting it into the message.
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ",
					commonParams.getCctx().getU(), commonParams.getTr(), e);
		}

		return dataBaseGraphDataDTO;
	}

}
