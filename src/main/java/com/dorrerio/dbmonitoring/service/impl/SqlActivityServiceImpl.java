/*
 * Wraps calls to an MSSQL object for activity data: query execution, query plans, blocking, locks,
 * sessions, I/O file statistics and deadlocks. Each DTO method follows the same path: build an
 * empty fallback DTO, log the caller's user and test run, fetch a fresh MSSQL instance from
 * DBFactory, call the matching MSSQL method, and mark the result through
 * CommonUtility.setStatusDataAvailable. A caught Exception marks the DTO through
 * setExceptionStatus and is logged rather than thrown. The file export method has no status
 * object, so it returns null on failure.
 */
package com.dorrerio.dbmonitoring.service.impl;

import com.dorrerio.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.dbmonitoring.businesslogic.dto.BlockStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.DeadLockDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.ExecutionStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.IoFileStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.LockStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.MsSqlPlanDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SessionStatDTO;
import com.dorrerio.dbmonitoring.factory.DBFactory;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.service.SqlActivityService;
import com.dorrerio.utils.CommonUtility;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SqlActivityServiceImpl implements SqlActivityService {  
	private static final Logger logger = LogManager.getLogger(SqlActivityServiceImpl.class);
	/**
	 * Every method reassigns this from DBFactory before using it, so no method depends on a value
	 * left by an earlier call.
	 */
	private MSSQL mssql = null;

	@Override
	public ExecutionStatDTO getDataForSystemQueryExecution(CommonParams commonParams) {
		// Created up front so the catch block has an object to mark if the MSSQL call throws
		// before returning. If the failure comes after the assignment below, for example inside
		// setStatusDataAvailable, the catch marks the returned DTO instead.
		ExecutionStatDTO executionStatDTO = new ExecutionStatDTO();
		try {
			// The log arguments are evaluated even when debug logging is off, so commonParams and
			// its getCctx() must be non-null here. A NullPointerException is caught, but the
			// catch's own log call walks the same chain, so the exception then leaves the method.
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(), commonParams.getTr(), commonParams);

			// If the factory returns anything other than an MSSQL for this key, the cast throws
			// ClassCastException, which the catch below handles.
			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			executionStatDTO = mssql.getDataForSystemQueryExecution(commonParams);
			CommonUtility.setStatusDataAvailable(executionStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(executionStatDTO);
			// The two placeholders take the user and test run. log4j treats the trailing Throwable
			// as the exception, so its stack trace is logged instead of being formatted into the
			// message.
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(),
					commonParams.getTr(), e);
		}

		return executionStatDTO;
	}

	@Override
	public MsSqlPlanDTO getDBQueryPlanData(CommonParams commonParams, String planHandle) {
		MsSqlPlanDTO msSqlPlanDTO = new MsSqlPlanDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(), commonParams.getTr(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			// planHandle is passed on unchecked, so the result for a null or unknown handle
			// depends on MSSQL.getDBQueryPlanData.
			msSqlPlanDTO = mssql.getDBQueryPlanData(commonParams, planHandle);
			CommonUtility.setStatusDataAvailable(msSqlPlanDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(msSqlPlanDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(),
					commonParams.getTr(), e);
		}

		return msSqlPlanDTO;
	}

	@Override
	public File saveQueryDataInFile(CommonParams commonParams, String fileName, boolean isActual) {
		// Stays null when anything in the try throws, so callers must handle a null File.
		File file = null;
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(), commonParams.getTr(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			// commonParams is used only for logging; the MSSQL call receives just the file name
			// and the isActual flag.
			file = mssql.saveQueryDataInFile(fileName, isActual);
		} catch (Exception e) {
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(), commonParams.getTr(), e);
		}
		return file;
	}
	
	@Override
	public BlockStatDTO getSQLQueryBlockingStats(CommonParams commonParams) {
		BlockStatDTO blockStatDTO = new BlockStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(), commonParams.getTr(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			blockStatDTO = mssql.getBlockingStatsData(commonParams);
			CommonUtility.setStatusDataAvailable(blockStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(blockStatDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(), commonParams.getTr(), e);
		}
		return blockStatDTO;
	}
	
	@Override
	public LockStatDTO getSqlLockStatData(CommonParams commonParams) {
		LockStatDTO lockStatDTO = new LockStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(), commonParams.getTr(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			lockStatDTO = mssql.getSqlLockStatData(commonParams);
			CommonUtility.setStatusDataAvailable(lockStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(lockStatDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(), commonParams.getTr(), e);
		}
		return lockStatDTO;
	}
	
	@Override
	public SessionStatDTO getSessionData(CommonParams commonParams) {
		SessionStatDTO sessionDto = new SessionStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(), commonParams.getTr(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			sessionDto = mssql.getSessionData(commonParams);
			CommonUtility.setStatusDataAvailable(sessionDto);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(sessionDto);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(), commonParams.getTr(), e);
		}
		return sessionDto;
	}
	
	
	
	@Override
	public IoFileStatDTO getSqlIOFileStatData(CommonParams commonParams) {
		IoFileStatDTO ioFileStatDTO = new IoFileStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(), commonParams.getTr(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			// This is the table form of the I/O file data. getIOFileStatsGraphData below fills the
			// same DTO type from a different MSSQL method, getSqlIOFileStatsGraphData.
			ioFileStatDTO = mssql.getSqlIOFileStatData(commonParams);
			CommonUtility.setStatusDataAvailable(ioFileStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(ioFileStatDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(), commonParams.getTr(), e);
		}
		return ioFileStatDTO;
	}
	
	@Override
	public IoFileStatDTO getIOFileStatsGraphData(CommonParams commonParams) {
		IoFileStatDTO ioFileStatDTO = new IoFileStatDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(), commonParams.getTr(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			ioFileStatDTO = mssql.getSqlIOFileStatsGraphData(commonParams);
			CommonUtility.setStatusDataAvailable(ioFileStatDTO);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(ioFileStatDTO);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(), commonParams.getTr(), e);
		}
		return ioFileStatDTO;
	}
	
	@Override
	public DeadLockDTO getDeadLockData(CommonParams commonParams) {
		DeadLockDTO msSqlDeadLockDto = new DeadLockDTO();
		try {
			logger.debug("User Name = {}, Test Run = {}, commonParams = {}", commonParams.getCctx().getU(), commonParams.getTr(), commonParams);

			mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");

			msSqlDeadLockDto = mssql.getDeadLockData(commonParams);
			CommonUtility.setStatusDataAvailable(msSqlDeadLockDto);
		} catch (Exception e) {
			CommonUtility.setExceptionStatus(msSqlDeadLockDto);
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason: ", commonParams.getCctx().getU(), commonParams.getTr(), e);
		}
		// On success this is the MSSQL result. Otherwise it is whichever DTO the variable held
		// when the exception was thrown, marked by setExceptionStatus.
		return msSqlDeadLockDto;
	}
}
