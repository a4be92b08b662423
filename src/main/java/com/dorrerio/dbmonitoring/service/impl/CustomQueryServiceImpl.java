/*
 * Forwards custom-query requests to the MSSQL object obtained from DBFactory, and keeps failures
 * from reaching callers: each method logs any exception and returns a default instead, an empty
 * string for the list or a newly built CustomQueryModel for the data.
 */
package com.dorrerio.dbmonitoring.service.impl;

import com.dorrerio.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.dbmonitoring.factory.DBFactory;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.CustomQueryModel;
import com.dorrerio.dbmonitoring.service.CustomQueryService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomQueryServiceImpl implements CustomQueryService {

	private static final Logger logger = LogManager.getLogger(CustomQueryServiceImpl.class);

	/**
	 * Reassigned by every call, so it only holds the object from the most recent factory lookup.
	 */
	private MSSQL mssql = null;

	@Override
	public String getCustomQueryList(CommonParams commonParams) {
		// Returned unchanged when the lookup or the query throws.
		String result = "";
		try {
			logger.info("commonParams = {}", commonParams);
			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
			result = mssql.getCustomQueryList(commonParams);
		} catch (Exception e) {
			logger.error("error while fetching data", e);
		}
		return result;
	}

	@Override
	public CustomQueryModel getDataForCustomQueries(CommonParams commonParams) {
		CustomQueryModel customQueryModel = new CustomQueryModel();
		try {
			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
			customQueryModel = mssql.getDataForCustomQueries(commonParams);
		} catch (Exception e) {
			logger.error("error while fetching data", e);
		}
		return customQueryModel;
	}

}
