package com.dorrerio.dbmonitoring.businesslogic;

import com.dorrerio.dbmonitoring.businesslogic.dto.BackupStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.BlockStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.ConnectionDetailDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.ConnectionStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.DataBaseStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.DeadLockDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.ExecutionStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.IoFileStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.JobHistoryStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.JobStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.LockStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.MemoryStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.MsSqlPlanDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.RestoreStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SessionStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SessionWaitStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SupportServiceDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.TempDBStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.WaitStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.impl.BackupStatsDetailHandler;
import com.dorrerio.dbmonitoring.businesslogic.mssql.impl.ConnectionDetailHandler;
import com.dorrerio.dbmonitoring.businesslogic.mssql.impl.ConnectionStatsHandler;
import com.dorrerio.dbmonitoring.businesslogic.mssql.impl.DBActivityImpl;
import com.dorrerio.dbmonitoring.businesslogic.mssql.impl.MemoryStatsAndConfigHandler;
import com.dorrerio.dbmonitoring.businesslogic.mssql.impl.MsSQLDeadlockHandler;
import com.dorrerio.dbmonitoring.businesslogic.mssql.impl.MsSqlBatchJobsDataHandler;
import com.dorrerio.dbmonitoring.businesslogic.mssql.impl.MsSqlQueryResult;
import com.dorrerio.dbmonitoring.businesslogic.mssql.impl.MsSqlTempDBImpl;
import com.dorrerio.dbmonitoring.businesslogic.mssql.impl.RestoreStatsDetailHandler;
import com.dorrerio.dbmonitoring.businesslogic.mssql.impl.SessionHandler;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DataBaseGraphDataDTO;
import com.dorrerio.dbmonitoring.caching.DBMonitoringCache;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.stats.DatabaseStats;
import com.dorrerio.dbmonitoring.stats.ServerStats;
import com.dorrerio.dbmonitoring.stats.SqlActivityStats;
import com.dorrerio.dbmonitoring.stats.SupportServices;
import com.dorrerio.dbmonitoring.stats.TempDBStats;
import com.dorrerio.dbmonitoring.stats.VSSStats;
import com.dorrerio.dbmonitoring.stats.WaitStats;
import com.dorrerio.dbmonitoring.util.PropertyReader;
import com.dorrerio.utils.CommonUtility;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * MSSQL implementation of the stat interfaces. Most methods use commonParams.getIsRealTime() to
 * choose the source: Server Admin when true, stored data otherwise. Most methods catch every
 * exception and return a DTO instead of throwing. Some set an error status on it, some return it
 * as it stood.
 */
public class MSSQL extends Database implements ServerStats, TempDBStats, DatabaseStats, SqlActivityStats, WaitStats, SupportServices, VSSStats {

	private static final Logger logger = LogManager.getLogger(MSSQL.class);

	/**
	 * Instances are created only through factoryMethod().
	 */
	private MSSQL() {
	}

	/**
	 * Returns a new instance on every call. The class holds no instance state, only the static
	 * logger, so instances are interchangeable.
	 */
	public static Database factoryMethod() {
		return new MSSQL();
	}

	/**
	 * This method is called to fetch Memory Stats data from Server Admin or DB according to the graph selection
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return MemoryStatDTO - holds Memory Stats related data
	 */
	@Override
	public MemoryStatDTO getMemoryStatsAndConfigData(CommonParams commonParams) {
		long methodStartTime = System.currentTimeMillis();
		logger.debug("Method Called. commonParams = {}", commonParams);
		MemoryStatDTO memoryStatDTO = new MemoryStatDTO();
		MemoryStatsAndConfigHandler memoryStatsAndConfigHandler = new MemoryStatsAndConfigHandler();

		try {
			// The property is read in seconds and converted to milliseconds; the default "10"
			// gives 10000 ms. A non-numeric value makes parseLong throw inside the try, so the
			// request ends in the catch rather than reaching either source.
			long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
			logger.debug("timeOut = {}", timeOut);

			if (commonParams.getIsRealTime()) {
				// fetch data from SA
				long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
				memoryStatDTO = memoryStatsAndConfigHandler.getMemoryStatsAndConfigDataFromServerAdmin(commonParams, timeOut, commonParams.getIsFirstCall());
			} else {
				// fetch data from DB
				memoryStatDTO = memoryStatsAndConfigHandler.getMemoryStatsAndConfigDataFromDB(commonParams, timeOut);
			}
		} catch (Exception e) {
			// If the handler throws, the assignment above never happens. The empty DTO created at
			// the start is returned, marked by setExceptionStatus.
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason:", commonParams.getCctx().getU(), commonParams.getTr(), e);
			CommonUtility.setExceptionStatus(memoryStatDTO);
		}

		// Logged after the try/catch, so the elapsed time is recorded for both successful and
		// failed calls.
		logger.debug("methodTime = {}", (System.currentTimeMillis() - methodStartTime));
		return memoryStatDTO;
	}

	/**
	 * This method is called to fetch ConnectionDetail stats data from Server Admin or DB according to the graph selection
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return ConnectionDetailDTO - holds ConnectionDetail Stats related data
	 */
	@Override
	public ConnectionDetailDTO getConnectionDetailData(CommonParams commonParams) {
		long methodStartTime = System.currentTimeMillis();
		logger.debug("Method Called. commonParams = {}", commonParams);
		ConnectionDetailDTO connectionDetailDTO = new ConnectionDetailDTO();
		ConnectionDetailHandler connectionDetailHandler = new ConnectionDetailHandler();

		try {
			long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
			logger.debug("timeOut = {}", timeOut);

			if (commonParams.getIsRealTime()) {
				// fetch data from SA
				long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
				// This handler fills the DTO passed in rather than returning a new one. If it
				// throws part way through, any fields it had already set stay in the returned DTO
				// along with the exception status.
				connectionDetailHandler.getConnectionDetailDataFromServerAdmin(commonParams, connectionDetailDTO, timeOut, commonParams.getIsFirstCall());
			} else {
				// fetch data from DB
				connectionDetailHandler.getConnectionLoginDetailDB(commonParams, connectionDetailDTO, commonParams.getDbName());
			}
		} catch (Exception e) {
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason:", commonParams.getCctx().getU(), commonParams.getTr(), e);
			CommonUtility.setExceptionStatus(connectionDetailDTO);
		}

		logger.debug("methodTime = {}", (System.currentTimeMillis() - methodStartTime));
		return connectionDetailDTO;
	}

	/**
	 * This method is called to fetch ConnectionStat data from Server Admin or DB according to the graph selection
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return ConnectionStatDTO - holds Connection Stats related data
	 */
	@Override
	public ConnectionStatDTO getConnectionLoginStatData(CommonParams commonParams) {
		long methodStartTime = System.currentTimeMillis();
		logger.debug("Method Called. commonParams ={}, ", commonParams);
		ConnectionStatDTO connectionStatDTO = new ConnectionStatDTO();
		ConnectionStatsHandler connectionStatsHandler = new ConnectionStatsHandler();

		try {
			long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;

			if (commonParams.getIsRealTime()) {
				logger.debug("timeOut = {}", timeOut);
				// fetch data from SA
				long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
				// The timeout is computed before the branch but only used on the Server Admin
				// path; the database call takes no timeout.
				connectionStatDTO = connectionStatsHandler.getConnectionLoginStatDataServerAdmin(commonParams, timeOut);
			} else {
				// fetch data from DB
				connectionStatDTO = connectionStatsHandler.getConnectionLoginStatDataDB(commonParams);
			}
		} catch (Exception e) {
			logger.error("Test Run ={}, error while fetching data. Reason:", commonParams.getCctx().getU(), e);
			CommonUtility.setExceptionStatus(connectionStatDTO);
		}

		long methodTime = (System.currentTimeMillis() - methodStartTime);
		logger.debug("methodTime = {} ", methodTime);
		return connectionStatDTO;
	}

	/**
	 * This method is called to fetch ConnectionDetail stats data from DB according to the graph selection.
	 * In this we just pass the object of CommonParams and dbName and all data is fetch from database
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return ConnectionDetailDTO - holds ConnectionDetail Stats related data
	 */
	@Override
	public ConnectionDetailDTO getConnectionLoginDetailDB(CommonParams commonParams) {
		// Unlike getConnectionDetailData, this method has no try/catch, so handler exceptions
		// reach the caller. It always reads from the database, whatever getIsRealTime() says.
		ConnectionDetailHandler connectionDetailHandler = new ConnectionDetailHandler();
		ConnectionDetailDTO connectionDetailDTO = new ConnectionDetailDTO();
		connectionDetailHandler.getConnectionLoginDetailDB(commonParams, connectionDetailDTO, commonParams.getDbName());
		return connectionDetailDTO;
	}

	/**
	 * This method is called to fetch TempDB Stats data from Server Admin or DB according to the graph selection
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return TempDBStatDTO - holds TempDB Stats related data
	 */
	@Override
	public TempDBStatDTO getSqlTempDbStatData(CommonParams commonParams) {
		logger.debug("Method Called. commonParams = {}", commonParams);
		// The empty DTO is what the caller receives if either source throws, marked by
		// setExceptionStatus.
		TempDBStatDTO tempDBStatDTO = new TempDBStatDTO();
		MsSqlTempDBImpl msSqlTempDBImplObj = new MsSqlTempDBImpl();

		try {
			if (commonParams.getIsRealTime()) {
				// The timeout is parsed only in the real-time branch. A bad timeout property
				// therefore affects only Server Admin requests, never the database path.
				long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
				logger.debug("timeOut = {}", timeOut);
				long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
				tempDBStatDTO = msSqlTempDBImplObj.getTempDBDataFromServerAdmin(commonParams, timeOut);
			} else {
				tempDBStatDTO = msSqlTempDBImplObj.getMsSqlTempDBCompleteData(commonParams);
			}
		} catch (Exception e) {
			logger.error("error while fetching data. Reason : ", e);
			CommonUtility.setExceptionStatus(tempDBStatDTO);
		}
		return tempDBStatDTO;
	}

	/**
	 * This method is called to fetch Database Stats data from Server Admin or TSDB or DB according to the graph selection
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return DataBaseStatDTO - holds DataBaseStat related data
	 */
	@Override
	public DataBaseStatDTO getDataBaseStatsData(CommonParams commonParams) {
		long startTime = System.currentTimeMillis();
		MsSqlQueryResult msSqlQueryResult = new MsSqlQueryResult();
		DataBaseStatDTO dataBaseStatDTO = new DataBaseStatDTO();

		try {
			if (commonParams.getIsRealTime()) {
				// Fetch data from Server Admin
				long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
				logger.debug("timeOut = {}", timeOut);
				long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
				dataBaseStatDTO = msSqlQueryResult.getDbStatDataFromServerAdmin(commonParams, timeOut);
			} else if (commonParams.getDbType().equals("ORACLE")) {
				// Fetch data from Oracle database
				dataBaseStatDTO = msSqlQueryResult.getDatabaseStatDataFromDB(commonParams);
			} else {
				// fetch data from TSDB
				dataBaseStatDTO = msSqlQueryResult.getDbStatDataFromTSDB(commonParams, commonParams.getDbType(), commonParams.getDbName());
			}

			long endTime = System.currentTimeMillis();
			// Timing is logged at info level only when the fetch succeeds. A failure goes straight
			// to the catch without it.
			logger.info("End of Method<Execution> {}  ms</Execution>", (endTime - startTime));
		} catch (Exception e) {
			logger.error("User Name = {} , Test Run = {} ,error while fetching data. Reason: ", commonParams.getCctx().getU(), commonParams.getTr(), e);
			CommonUtility.setExceptionStatus(dataBaseStatDTO);
		}

		return dataBaseStatDTO;
	}

	/**
	 * This method is called to Graph data related to DataBase stats
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return DataBaseGraphDataDTO- holds graph data related to database stats
	 */
	@Override
	public DataBaseGraphDataDTO getGraphDataForDataBaseStatus(CommonParams commonParams) {

		DataBaseGraphDataDTO dataBaseGraphDataDTO = new DataBaseGraphDataDTO();
		MsSqlQueryResult msSqlQueryResult = new MsSqlQueryResult();
		// No exception handling here, so failures propagate. The DTO created above is always
		// replaced by the handler's return value.
		dataBaseGraphDataDTO = msSqlQueryResult.getGraphDataForDataBaseStatus(commonParams.getDbName(), commonParams.getDbType(), commonParams);
		return dataBaseGraphDataDTO;
	}

	/**
	 * This method is called to fetch IOFile stats data from Server Admin or DB according to the graph selection
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return IoFileStatDTO - holds IOFile Stats related data
	 */
	@Override
	public IoFileStatDTO getSqlIOFileStatData(CommonParams commonParams) {

		logger.debug("Method Called. commonParams = {} ", commonParams);
		long startTime = System.currentTimeMillis();
		DBActivityImpl dbActivityImpl = new DBActivityImpl();
		// The shared DBMonitoringCache singleton is handed to the handler for both the Server
		// Admin and the database paths.
		DBMonitoringCache msSqlDAO = DBMonitoringCache.getInstance();
		IoFileStatDTO ioFileStatDTO = new IoFileStatDTO();

		try {
			if (commonParams.getIsRealTime()) {
				//fetching IO File Stats from Server Admin
				long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
				logger.debug("timeOut = {}", timeOut);
				long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
				ioFileStatDTO = dbActivityImpl.getIOFileStatDataFromServerAdmin(commonParams, msSqlDAO, timeOut);
			} else {
				//fetching IO File Stats from database
				ioFileStatDTO = dbActivityImpl.getIOFileStatDataFromDB(commonParams, msSqlDAO);
				long endTime = System.currentTimeMillis();
				// The elapsed time is logged only on the database path and in the catch block, not
				// after a Server Admin fetch.
				logger.debug("End of Method<Execution> {} ms</Execution> <dbName> {} </dbName>", (endTime - startTime), commonParams.getDataSourceName());
			}
		} catch (Exception e) {
			logger.error("error while fetching data. Reason: {}", e.getMessage(), e);
			long endTime = System.currentTimeMillis();
			logger.debug("End of Method<Execution> {} ms</Execution> <dbName> {} </dbName>", (endTime - startTime), commonParams.getDataSourceName());
			CommonUtility.setExceptionStatus(ioFileStatDTO);
		}

		return ioFileStatDTO;
	}

	/**
	 * This method is called to fetch IOFile Stats graph data from DB according to the graph selection
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return IoFileStatDTO - holds IOFile Stats related data
	 */
	@Override
	public IoFileStatDTO getSqlIOFileStatsGraphData(CommonParams commonParams) {
		long startTime = System.currentTimeMillis();
		IoFileStatDTO ioFileStatDTO = new IoFileStatDTO();
		DBActivityImpl dbActivityImpl = new DBActivityImpl();
		try {
			ioFileStatDTO = dbActivityImpl.getGraphDataForSelectedGraphForIOFile(commonParams);
			logger.debug("End of Method<Execution> {} ms</Execution>", (System.currentTimeMillis() - startTime));
		} catch (Exception e) {
			// On failure the empty DTO is returned marked with error 405.
			logger.error("error while fetching data. Reason:", e);
			ioFileStatDTO.setError(405, "Exception Occurred");
		}
		return ioFileStatDTO;
	}

	/**
	 * This method is used for fetching Query Execution Data.
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return ExecutionStatDTO - holds query execution stats related data
	 */
	@Override
	public ExecutionStatDTO getDataForSystemQueryExecution(CommonParams commonParams) {
		MsSqlQueryResult msSqlQueryResult = new MsSqlQueryResult();
		ExecutionStatDTO executionStatDTO = new ExecutionStatDTO();
		// No exception handling; anything thrown by the handler reaches the caller.
		executionStatDTO = msSqlQueryResult.getDataForSystemQueryExecution(commonParams);
		return executionStatDTO;
	}

	/**
	 * This method is called to fetch Blocking row data from Server Admin or DB according to the graph selection
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return BlockStatDTO - holds Blocking rows related data
	 */
	@Override
	public BlockStatDTO getBlockingStatsData(CommonParams commonParams) {
		BlockStatDTO blockStatDTO = new BlockStatDTO();
		MsSqlQueryResult msSqlQueryResult = new MsSqlQueryResult();

		try {
			if (commonParams.getIsRealTime()) {
				long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
				long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
				logger.debug("timeOut = {}", timeOut);
				blockStatDTO = msSqlQueryResult.getBlockStatDataFromServerAdmin(commonParams, timeOut);
			} else {
				blockStatDTO = msSqlQueryResult.getBlockStatDataFromDB(commonParams);
			}
		} catch (Exception e) {
			logger.error("error while fetching data. Reason:", e);
			// Blocking, wait, session wait, support service and batch job stats report failure
			// with setError(101, "Data Not Available.") instead of
			// CommonUtility.setExceptionStatus.
			blockStatDTO.setError(101, "Data Not Available.");
		}
		return blockStatDTO;
	}

	/**
	 * This method is called to fetch Lock row data from Server Admin or DB according to the graph selection
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return LockStatDTO - holds Lock related data
	 */
	@Override
	public LockStatDTO getSqlLockStatData(CommonParams commonParams) {
		logger.debug("Method Called. commonParams = {}", commonParams);
		DBActivityImpl dbActivityImpl = new DBActivityImpl();
		LockStatDTO lockStatDTO = new LockStatDTO();
		try {
			if (commonParams.getIsRealTime()) {
				long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
				long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
				logger.debug("timeOut = {}", timeOut);
				lockStatDTO = dbActivityImpl.getDBLockDataFromServerAdmin(commonParams, timeOut);
			} else {
				lockStatDTO = dbActivityImpl.getDBLockDataFromDB(commonParams);
			}
		} catch (Exception e) {
			logger.error("error while fetching data. Reason:", e);
			CommonUtility.setExceptionStatus(lockStatDTO);
		}
		return lockStatDTO;
	}

	/**
	 * This method is used to fetch data related to session of an application
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return SessionStatDTO - holds session related data
	 */
	@Override
	public SessionStatDTO getSessionData(CommonParams commonParams) {
		logger.debug("Method Called. commonParams = {} ", commonParams);
		SessionHandler sessionHandler = new SessionHandler();
		SessionStatDTO sessionDto = new SessionStatDTO();
		try {
			if (commonParams.getIsRealTime()) {
				long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
				sessionDto = sessionHandler.getSessionDataFromServerAdmin(commonParams, timeOut);
			} else {
				sessionDto = sessionHandler.getSessionDataFromDatabase(commonParams);
			}

		} catch (Exception e) {
			// On failure the empty SessionStatDTO is returned marked with error 405.
			logger.error("error while fetching data. Reason:", e);
			sessionDto.setError(405, "Exception Occurred");
		}
		return sessionDto;
	}

	/**
	 * This method is called to fetch Dead Lock data from Server Admin or DB according to the graph selection
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return DeadLockDTO - holds Dead Lock related data
	 */
	@Override
	public DeadLockDTO getDeadLockData(CommonParams commonParams) {
		logger.debug("Method Called");
		DeadLockDTO deadLockDTO;
		try {
			MsSQLDeadlockHandler deadlockHandler = new MsSQLDeadlockHandler();
			if (commonParams.getIsRealTime()) {
				long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
				deadLockDTO = deadlockHandler.getDeadLockDataFromServerAdmin(commonParams, timeOut);
			} else {
				deadLockDTO = deadlockHandler.getDataFromDataBase(commonParams);
			}
		} catch (Exception e) {
			logger.error("error while fetching data. Reason: {}", e.getMessage(), e);
			// deadLockDTO has no initializer, so the try branches and this catch must each assign
			// it. On failure the caller gets a fresh empty DTO marked with error 405.
			deadLockDTO = new DeadLockDTO();
			deadLockDTO.setError(405, "Exception Occurred");
		}
		return deadLockDTO;
	}

	/**
	 * This method is called to fetch Db Query Plan data for the given plan handle
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @param planHandle - handle of the plan to fetch
	 * @return MsSqlPlanDTO - holds Db Query Plan data
	 */
	@Override
	public MsSqlPlanDTO getDBQueryPlanData(CommonParams commonParams, String planHandle) {
		MsSqlPlanDTO msSqlPlanDTO = new MsSqlPlanDTO();
		MsSqlQueryResult msSqlQueryResult = new MsSqlQueryResult();

		try {
			// There is no real-time check here; every request parses the timeout and calls the
			// handler with it. On failure planList is never set on the returned DTO.
			long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
			List<String> dbQueryPlanRequest = msSqlQueryResult.getDBQueryPlanData(commonParams, planHandle, timeOut);
			msSqlPlanDTO.setPlanList(dbQueryPlanRequest);
		} catch (Exception e) {
			logger.error("error while fetching data. Reason:", e);
		}
		return msSqlPlanDTO;
	}

	/**
	 * This method is used to fetch data related to wait for an application and table data and graph data is fetch from DB
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return WaitStatDTO - holds WaitStats related data
	 */
	@Override
	public WaitStatDTO getWaitStatsData(CommonParams commonParams) {
		MsSqlQueryResult msSqlQueryResult = new MsSqlQueryResult();
		DBMonitoringCache msSqlDAO = DBMonitoringCache.getInstance();
		WaitStatDTO waitStatDTO = new WaitStatDTO();

		try {
			logger.debug("Method Called. commonParams = {}", commonParams);

			// The handler call's return value is not used; its results are read back from the
			// shared DBMonitoringCache under commonParams.getGlobalId(), so this call must come
			// before the lookup on the next line.
			msSqlQueryResult.getWaitStatDataFromDB(commonParams, msSqlDAO);
			waitStatDTO = msSqlDAO.getWaitStatDTO().get(commonParams.getGlobalId());

		} catch (Exception e) {
			logger.error("error while fetching data. Reason:", e);
			// On failure the same cache entry for this globalId is read, so the caller gets
			// whatever that entry held before the failed fetch (or a new DTO when there is no
			// entry), marked with error 101.
			waitStatDTO = msSqlDAO.getWaitStatDTO().get(commonParams.getGlobalId());
			if (waitStatDTO == null) {
				waitStatDTO = new WaitStatDTO();
			}
			waitStatDTO.setError(101, "Data Not Available.");
		}
		return waitStatDTO;
	}

	/**
	 * This method is called to fetch session wait stats data from Server Admin or DB according to the graph selection
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return SessionWaitStatDTO - holds session wait Stats related data
	 */
	@Override
	public SessionWaitStatDTO getSessionWaitStatsData(CommonParams commonParams) {
		logger.debug("Method Called. commonParams = {}", commonParams);
		MsSqlQueryResult msSqlQueryResult = new MsSqlQueryResult();
		SessionWaitStatDTO sessionWaitStatDTO = new SessionWaitStatDTO();

		try {
			if (commonParams.getIsRealTime()) {
				long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
				logger.debug("timeOut = {}", timeOut);
				long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
				sessionWaitStatDTO = msSqlQueryResult.getSessionWaitStatDataFromServerAdmin(commonParams, timeOut);
			} else {
				sessionWaitStatDTO = msSqlQueryResult.getSessionWaitStatsDataFromDB(commonParams);
			}
		} catch (Exception e) {
			logger.error("error while fetching data. Reason:", e);
			sessionWaitStatDTO.setError(101, "Data Not Available.");
		}
		return sessionWaitStatDTO;
	}

	/**
	 * This method is called to fetch Support service data from Server Admin or DB according to the graph selection
	 * @param commonParams - holds server admin connection properties as well as Database connection properties and other parameters
	 * @return SupportServiceDTO - holds Support Service Stats related data
	 */
	@Override
	public SupportServiceDTO getSupportServiceData(CommonParams commonParams) {
		logger.debug("Method Called. commonParams = {}", commonParams);
		SupportServiceDTO supportServiceDTO = new SupportServiceDTO();
		MsSqlQueryResult msSqlQueryResult = new MsSqlQueryResult();

		try {
			if (commonParams.getIsRealTime()) {
				long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
				long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
				updateRealTimeStamp = supportServiceDTO.getTimeStampForServiceStat();
				supportServiceDTO = msSqlQueryResult.getServiceStatDataFromServerAdmin(commonParams, timeOut);
			} else {
				supportServiceDTO = msSqlQueryResult.getServiceStatDataFromDB(commonParams);
			}
		} catch (Exception e) {
			logger.error("error while fetching data. Reason:", e);
			supportServiceDTO.setError(101, "Data Not Available.");
		}
		return supportServiceDTO;
	}

	/**
	 * Fetches batch job data from Server Admin in real time, otherwise from the database. A
	 * failure returns an empty DTO carrying error 101.
	 */
	@Override
	public JobStatDTO getSqlBatchJobStatTableData(CommonParams commonParams) {
		logger.debug("Method Called. commonParams = {}", commonParams);
		JobStatDTO jobStatDTO = new JobStatDTO();
		MsSqlBatchJobsDataHandler batchJobsDataProcessor = new MsSqlBatchJobsDataHandler();

		try {
			if (commonParams.getIsRealTime()) {
				long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
				logger.debug("fetching data from cvs. timeOut = {}", timeOut);
				long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
				updateRealTimeStamp = jobStatDTO.getTimeStampForJobStat();

				jobStatDTO = batchJobsDataProcessor.getBatchJobDataFromServerAdmin(commonParams, timeOut);

			} else {
				jobStatDTO = batchJobsDataProcessor.getBatchJobDataFromDB(commonParams);
			}
		} catch (Exception e) {
			logger.error("error while fetching data. Reason:", e);
			jobStatDTO.setError(101, "Data Not Available.");
		}
		return jobStatDTO;
	}

	/**
	 * jobId and historyIntervalInDays are passed to the handler unchanged as strings; no parsing
	 * or range check is done here. On failure the empty DTO is returned without an error status.
	 */
	@Override
	public JobHistoryStatDTO getSqlHistoryJobStatTableData(CommonParams commonParams, String jobId, String historyIntervalInDays) {
		MsSqlBatchJobsDataHandler msSqlBatchJobsDataHandler = new MsSqlBatchJobsDataHandler();
		JobHistoryStatDTO jobHistoryStatDTO = new JobHistoryStatDTO();

		try {
			jobHistoryStatDTO = msSqlBatchJobsDataHandler.getSqlHistoryJobStatTableData(commonParams, jobId, historyIntervalInDays);
		} catch (Exception e) {
			logger.error("error while fetching data. Reason:", e);
		}

		return jobHistoryStatDTO;
	}

	/**
	 * Backup data always comes from Server Admin, whatever getIsRealTime() says. getIsFirstCall()
	 * is passed through to the handler.
	 */
	@Override
	public BackupStatDTO getBackupData(CommonParams commonParams) {
		long methodStartTime = System.currentTimeMillis();
		logger.debug("Method Called. commonParams = {}", commonParams);
		BackupStatDTO backupStatDTO = new BackupStatDTO();
		BackupStatsDetailHandler backupStatsHandler = new BackupStatsDetailHandler();

		try {
			long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
			logger.debug("timeOut = {}", timeOut);
			// fetch data from SA
			backupStatDTO = backupStatsHandler.getBackupStatDataFromServerAdmin(commonParams, timeOut, commonParams.getIsFirstCall());

		} catch (Exception e) {
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason:", commonParams.getCctx().getU(), commonParams.getTr(), e);
			CommonUtility.setExceptionStatus(backupStatDTO);
		}

		logger.debug("methodTime = {}", (System.currentTimeMillis() - methodStartTime));
		return backupStatDTO;
	}

	/**
	 * Like getBackupData, this always queries Server Admin and passes getIsFirstCall() through.
	 * Failure returns an empty DTO marked by setExceptionStatus.
	 */
	@Override
	public RestoreStatDTO getRestoreData(CommonParams commonParams) {
		long methodStartTime = System.currentTimeMillis();
		logger.debug("Method Called. commonParams = {}", commonParams);
		RestoreStatDTO restoreStatDTO = new RestoreStatDTO();
		RestoreStatsDetailHandler restoreStatsDetailHandler = new RestoreStatsDetailHandler();

		try {
			long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;
			logger.debug("timeOut = {}", timeOut);
			// fetch data from SA
			long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
			restoreStatDTO = restoreStatsDetailHandler.getRestoreStatDataFromServerAdmin(commonParams, timeOut, commonParams.getIsFirstCall());

		} catch (Exception e) {
			logger.error("User Name = {},Test Run = {}, Error while fetching data. Reason:", commonParams.getCctx().getU(), commonParams.getTr(), e);
			CommonUtility.setExceptionStatus(restoreStatDTO);
		}

		logger.debug("methodTime = {}", (System.currentTimeMillis() - methodStartTime));
		return restoreStatDTO;
	}
}
