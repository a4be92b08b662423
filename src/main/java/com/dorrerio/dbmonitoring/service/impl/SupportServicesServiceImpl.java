/*
 * Fetches support-service data, batch job lists and job history through an MSSQL object obtained
 * from DBFactory, returning each result in its own DTO. Each method builds a fallback DTO, logs
 * the caller and the current time, delegates to MSSQL, and sets a data-available status. A caught
 * Exception sets an exception status on the DTO and is logged, never rethrown.
 */
package com.dorrerio.dbmonitoring.service.impl;

import com.dorrerio.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.dbmonitoring.businesslogic.dto.JobHistoryStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.JobStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SupportServiceDTO;
import com.dorrerio.dbmonitoring.factory.DBFactory;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.service.SupportServicesService;
import com.dorrerio.utils.CommonUtility;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SupportServicesServiceImpl implements SupportServicesService {

	private static final Logger logger = LogManager.getLogger(SupportServicesServiceImpl.class);

	/**
	 * Overwritten from DBFactory at the start of every call, so it carries nothing between calls.
	 */
	private MSSQL mssql = null;

	@Override
	public SupportServiceDTO getQuerySupportServices(CommonParams commonParams) {
		SupportServiceDTO supportServiceDTO = new SupportServiceDTO();
		try {
			// The Start Interval value is System.currentTimeMillis() at the moment of logging, an
			// epoch timestamp in milliseconds rather than a duration; no end time is logged.
			logger.debug("User Name = {}, Test Run = {}, Start Interval = {} ms, commonParams = {}", commonParams.getCctx().getU(),
					commonParams.getTr(), System.currentTimeMillis(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			supportServiceDTO = mssql.getSupportServiceData(commonParams);
			CommonUtility.setStatusDataAvailable(supportServiceDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(supportServiceDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(),
					commonParams.getTr(), e);
		}

		return supportServiceDTO;
	}

	@Override
	public JobStatDTO getBatchJobsData(CommonParams commonParams) {
		JobStatDTO jobStatDTO = new JobStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, Start Interval = {} ms, commonParams = {}", commonParams.getCctx().getU(),
					commonParams.getTr(), System.currentTimeMillis(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			jobStatDTO = mssql.getSqlBatchJobStatTableData(commonParams);
			CommonUtility.setStatusDataAvailable(jobStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(jobStatDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(),
					commonParams.getTr(), e);
		}

		return jobStatDTO;
	}
	
	@Override
	public JobHistoryStatDTO getBatchJobHistoryData(CommonParams commonParams, String jobId, String historyIntervalInDays) {
		JobHistoryStatDTO jobHistoryStatDTO = new JobHistoryStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, Start Interval = {} ms, commonParams = {}", commonParams.getCctx().getU(),
					commonParams.getTr(), System.currentTimeMillis(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			// jobId and historyIntervalInDays go to MSSQL as strings without parsing here. A bad
			// day count therefore surfaces only if MSSQL rejects it, through the catch below.
			jobHistoryStatDTO = mssql.getSqlHistoryJobStatTableData(commonParams, jobId, historyIntervalInDays);
			CommonUtility.setStatusDataAvailable(jobHistoryStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(jobHistoryStatDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(),
					commonParams.getTr(), e);
		}

		// On failure this is the fallback DTO, or the MSSQL result if the failure came after the
		// assignment, carrying the exception status.
		return jobHistoryStatDTO;
	}

}
