/*
 * Gathers monitoring data for MSSQL, MySQL, Oracle, Postgres and MongoDB dashboards: query reports
 * and plans through QueryResultImpl, stored stats through MsSQLProcessor, file stats from the
 * time-series store through CavTSDBBridge, and real-time stats by running server admin commands
 * and splitting their comma-separated rows. The DBMonitoringCache singleton is the shared state: a
 * raw plan list that an estimated-plan parse restarts and the actual plan extends, a wait-stat map
 * keyed by global id, and a per-test-run server map. Public methods catch and log their exceptions
 * and report failure through error codes or status on the returned DTO.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.dbmonitoring.businesslogic.dto.BlockStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.DataBaseStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.ExecutionStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SessionWaitStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SupportServiceDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.WaitStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DataBaseGraphDataDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLBlockingSessionStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLMonitorServices;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLSessionWaitStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSqlExecutorKeyDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSqlWaitStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.SqlDBStatusDataDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.SqlExecutorDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;
import com.dorrerio.dbmonitoring.businesslogic.mssql.util.StaxParserJSplumb;
import com.dorrerio.dbmonitoring.businesslogic.postgres.util.JsonParserForMongoDBPlan;
import com.dorrerio.dbmonitoring.businesslogic.postgres.util.JsonParserForMySQLPlan;
import com.dorrerio.dbmonitoring.businesslogic.postgres.util.OracleExecutionPlan;
import com.dorrerio.dbmonitoring.businesslogic.postgres.util.ParserForOracleExecutionPlan;
import com.dorrerio.dbmonitoring.caching.DBMonitoringCache;
import com.dorrerio.dbmonitoring.dao.QueryResultInterface;
import com.dorrerio.dbmonitoring.dao.impl.QueryResultImpl;
import com.dorrerio.dbmonitoring.main.StaxParserForPostgresServerPlan;
import com.dorrerio.dbmonitoring.main.StaxParserForSQLServerPlan;
import com.dorrerio.dbmonitoring.model.CavWmon;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.DBMonitorPropertiesHandler;
import com.dorrerio.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.dbmonitoring.util.PropertyReader;
import com.dorrerio.dbmonitoring.util.TsdbDataContextUtil;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.utils.CommonUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.DoubleStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.db.DBDataUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Carries no instance state besides the static logger; each instance method builds its own DAO or
 * MsSQLProcessor per call, while the static methods work on the shared cache and property maps.
 */
public class MsSqlQueryResult
{

  private final static Logger logger = LogManager.getLogger(MsSqlQueryResult.class);

  /**
   * Get the back end report.
   * @param commonParams
   * @return
   */
  public ExecutionStatDTO getDataForSystemQueryExecution(CommonParams commonParams)
  {
    // The DTO is returned even on failure: an invalid window, an empty result or any exception
    // leaves errorCode 101 on it. The window helper receives the negation of the aggregate flag,
    // unlike getDBQueryActualPlanData, which always passes false.
    logger.debug("Method Called. commonParams = {}" , commonParams);
    List<SqlExecutorDTO> listForSQLReport = null;
    ExecutionStatDTO executionStatDTO = null;
    QueryResultInterface queryResultDao = null;
    try
    {
      executionStatDTO = new ExecutionStatDTO();
      queryResultDao = new QueryResultImpl();
      Long[] startAndEndTime = new Long[2];
      startAndEndTime = DBMonUtility.getStartAndEndTimeForDB(commonParams, !commonParams.getIsAggregrate());
      // A null or short window array jumps to the catch block, so neither the executor list nor
      // the display dates are set, only error code 101.
      if (startAndEndTime == null || startAndEndTime.length < 2)
        throw new Exception("Either startAndEndTime  is null or length of startAndEndTime is <2 Value is : " + startAndEndTime);

      logger.debug( "startTimeForDB = {}, endTimeForDB = {}" , startAndEndTime[0], startAndEndTime[1]);
      // The DAO receives the database-side start and end times computed above, not the request's
      // display duration.
      listForSQLReport = (queryResultDao.getMsSqlReport(commonParams, startAndEndTime[0], startAndEndTime[1]));// Get Data

      // An empty or null result still yields a usable DTO: an empty list replaces it and error 101
      // flags the missing data, but the display dates below are still filled in.
      if ((listForSQLReport != null) && (listForSQLReport.size() > 0))
      {
        executionStatDTO.setSqlExecutorList(listForSQLReport);
      }
      else
      {
        executionStatDTO.setSqlExecutorList(new ArrayList());
        logger.error("Data Not Available.");
        executionStatDTO.setErrorCode(101);
      }
      String startAndEndTimeForDisplay[] = new String[2];
      // Display dates come from the request's own duration start and end, formatted in the
      // request's time zone, not from the database window used for the query.
      startAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone())); // set start date and time
      startAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(), TimeZone.getTimeZone(commonParams.getTimezone())); // set end date and time
      executionStatDTO.setStartDateTime(startAndEndTimeForDisplay[0]);
      executionStatDTO.setEndDateTime(startAndEndTimeForDisplay[1]);

    }
    catch (Exception e)
    {
      logger.error( "Exception:- " , e);
      executionStatDTO.setErrorCode(101);
    }
    finally
    {
      queryResultDao = null;
    }
    return executionStatDTO;
  }


  /**
   * This method returns a map with at most the specified number of entries, in the order of the given map.
   * @param hmSqlExecutionData
   * @param queryCount
   * @param queryBasis
   * @return
   */
  public static LinkedHashMap<MsSqlExecutorKeyDTO, ExecutionStatDTO> setQueryBasisInSqlExecutionData(LinkedHashMap<MsSqlExecutorKeyDTO, ExecutionStatDTO> hmSqlExecutionData, int queryCount, String queryBasis)
  {
    // A null map yields null. Entries are copied into a new LinkedHashMap in the input's iteration
    // order, so the caller's map keeps all its entries. queryCount must be zero or more, because
    // subList(0, negative) throws. Example: five entries with queryCount 3 keep the first three;
    // queryCount 10 keeps all five; queryCount 0 gives an empty map.
    if (hmSqlExecutionData != null)
    {
      logger.debug("hmSqlExecutionData.size() = {} queryCount = {}, queryBasis = {}" , hmSqlExecutionData.size(), queryCount, queryBasis);
      List<Map.Entry<MsSqlExecutorKeyDTO, ExecutionStatDTO>> sqlExecutorDTOList = new LinkedList(hmSqlExecutionData.entrySet());
      // Get required Entry. this may be in order of query basis
      if (queryCount < sqlExecutorDTOList.size())
        sqlExecutorDTOList = sqlExecutorDTOList.subList(0, queryCount);
      LinkedHashMap<MsSqlExecutorKeyDTO, ExecutionStatDTO> temp = new LinkedHashMap<MsSqlExecutorKeyDTO, ExecutionStatDTO>();

      for (Map.Entry<MsSqlExecutorKeyDTO, ExecutionStatDTO> aa : sqlExecutorDTOList)
      {
        temp.put(aa.getKey(), aa.getValue());
      }
      return temp;
    }
    return null;
  }

  /**
   * This method is used to get plan from different database type.
   * @param CommonParams commonParams
   * @param String planHandle
   * @param timeOut
   * @return list of parsed plans
   */
  public List<String> getDBQueryPlanData(CommonParams commonParams, String planHandle, long timeOut)
  {
    // Returns zero, one or two parsed plans, and the list itself is created before any step that
    // can fail. MYSQL runs an explain through the server admin command, ORACLE reads plan rows,
    // and every other type reads one row holding the estimated and actual plan. Exceptions are
    // logged and whatever was added so far is returned.
    logger.debug("commonParams = {}" , commonParams);
    List<String> dbQueryPlanRequest = new ArrayList<String>(2);
    QueryResultInterface queryResultDao = null;
    try
    {
      logger.debug("planHandle = {}" , planHandle);
      if (commonParams.getDbType().equals("MYSQL"))
      {
        // The configured interval is in seconds; one second is taken off before converting to
        // milliseconds, so the default 60 becomes 59000. A non-numeric value throws and the catch
        // block returns the empty list.
        String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
        long progressInterval = (Long.parseLong(sqlQueryProgressInterval) - 1) * 1000;
        // The caller's CommonParams is changed in place: its decoded query gets the explain
        // prefix, so the same object carries the modified query after this call.
        commonParams.setQuery("explain format = json  " + DBMonUtility.urlDecoder(commonParams.getQuery()));
        List<String> plan = NsuServerUtility.runNsuServerAdminCmd(commonParams, "query", timeOut, progressInterval);
        logger.debug("Plan get from runNsuServerAdminCmd = {}" , plan);
        if (plan != null)
        {
          // Only the part of the second output line before its first comma is parsed, and as an
          // estimated plan, so the cached plan list restarts with it.
          if (plan.size() > 1)// if size is 1 then we have NO Data Available so don't parse
            dbQueryPlanRequest.add(parseExecutionPlan (plan.get(1).split(",")[0], commonParams, false));

          return dbQueryPlanRequest;
        }
        else
        {
          logger.error("Plan not found");
          return dbQueryPlanRequest;
        }
      }
      else if (commonParams.getDbType().equals("ORACLE"))
      {
        queryResultDao = new QueryResultImpl();
        List<OracleExecutionPlan> planRows = queryResultDao.getOracleQueryPlanData(commonParams, planHandle);

        // No plan rows means an empty result and leaves the cached plan list untouched.
        if (planRows == null || planRows.size() == 0)
          return dbQueryPlanRequest;

        logger.debug("Row count of plan = {}" , planRows.size());
        // The helper replaces the cached plan list with the CSV form of the rows and returns the
        // parsed plan text.
        dbQueryPlanRequest.add(saveAndParseOracleExecutionPlan(planRows));
        return dbQueryPlanRequest;
      }

      queryResultDao = new QueryResultImpl();
      List<Object[]> plans = queryResultDao.getDBQueryPlanData(commonParams, planHandle);
      // An empty row list leaves the result empty; otherwise only the first row is read.
      if (plans == null || plans.size() == 0)
        return dbQueryPlanRequest;
      logger.debug("Size of plans = {}" , plans.size());
      // Column 0 holds the estimated plan and column 1 the actual one; a null column becomes an
      // empty string, which parseExecutionPlan turns into an empty result without touching the
      // cache.
      String plan = (plans.get(0)[0] == null) ? "" : plans.get(0)[0].toString(); // set estimated plan
      String actualPlan = (plans.get(0)[1] == null) ? "" : plans.get(0)[1].toString(); // set actual plan

      // Order matters: the estimated plan is parsed first because a non-actual parse starts a new
      // cached list, and the actual parse then appends, leaving the estimated plan at index 0 and
      // the actual at index 1 when both pass the filter.
      dbQueryPlanRequest.add(parseExecutionPlan(plan, commonParams, false));
      dbQueryPlanRequest.add(parseExecutionPlan(actualPlan, commonParams, true));
    }
    catch (Exception e)
    {
      logger.error( "Exception:- " , e);
    }
    finally
    {
      queryResultDao = null;
    }
    return dbQueryPlanRequest;
  }

  public static String parseExecutionPlan(String plan, CommonParams commonParams, boolean isActual)
  {
    // Null, empty and the listed placeholder values return an empty string and leave the cache
    // untouched; they are compared before URL decoding.
    String parsedPlan = "";
    if (plan == null || plan.equals("-") || plan.isEmpty() || plan.equals("NaN") || plan.equals("1") || plan.equals("System.Object"))// Some condition to check whether to parse or not
      return parsedPlan;

    plan = DBMonUtility.urlDecoder(plan);
    logger.debug("Decoded plan is  = {}", plan);

    // A decoded text starting with this message is handed back as it is, without parsing or
    // caching.
    if (plan.startsWith("Query Plan is not captured"))
      return plan;

    DBMonitoringCache msSqlDAO = DBMonitoringCache.getInstance();
    List<String> plans = null;

    // An actual plan is appended to the cached list; any other plan replaces the cache with a new
    // list holding only itself. The raw decoded text is cached, not the parsed result.
    if (isActual)
      plans = msSqlDAO.getDbPlanData();
    else
      plans = new ArrayList<String>();

    plans.add(plan);
    msSqlDAO.setDbPlanData(plans);
    logger.trace("isActual = {},plan = {} " , isActual, plan);

    // Boolean.valueOf gives true only for the text true in any letter case, so any other
    // configured value selects StaxParserForSQLServerPlan for MSSQL.
    boolean isJsPlumbQueryPlan = Boolean.valueOf(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.isJsPlumbQueryPlan", "true"));

    long pSTime = System.currentTimeMillis();

    try
    {
      // The type must match exactly; a type without a branch here, ORACLE included, returns the
      // empty string although the plan was already cached above.
      if (commonParams.getDbType().equals("MSSQL"))
      {
        if (isJsPlumbQueryPlan)
        {
          // A jsPlumb parser failure is caught here so the timing below is still logged; the
          // result stays empty.
          try
          {
            parsedPlan = new StaxParserJSplumb().readSqlExecutionPlan(plan);
          }
          catch (Exception e)
          {
            logger.error("Exception - ", e);
          }
        }
        else
        {
          parsedPlan = new StaxParserForSQLServerPlan().processSqlExecutionPlanData(plan);
        }
      }
      else if (commonParams.getDbType().equals("POSTGRES"))
      {
        parsedPlan = new StaxParserForPostgresServerPlan().processPostgresExecutionPlanData(plan);
      }
      else if (commonParams.getDbType().equals("MYSQL"))
      {
          parsedPlan = new JsonParserForMySQLPlan().parseMySQLPlan(plan);
      }
      else if (commonParams.getDbType().equals("MONGODB"))
      {
        logger.debug("DATABASE_TYPE_NAME_MONGODB");
        parsedPlan = new JsonParserForMongoDBPlan().parseMongoDBPlan(plan);
      }
      
      long pETime = System.currentTimeMillis();
      logger.debug("Time taken in parsing plan= {}", pETime - pSTime);
    }
    catch (Exception e)
    {
      logger.error("Exception:- ", e);
    }
    return parsedPlan;
  }

  public static String saveAndParseOracleExecutionPlan(List<OracleExecutionPlan> planRows)
  {
    // Has no try block, so a failure in CSV conversion or parsing propagates to the caller, which
    // in getDBQueryPlanData is caught and logged. The cache is replaced with a one-element list of
    // the CSV text before parsing, so it is set even if parsing fails.
    String parsedPlan = "";

    DBMonitoringCache msSqlDAO = DBMonitoringCache.getInstance();
    List<String> plans = new ArrayList();
    plans.add(ParserForOracleExecutionPlan.getPlanAsCSVString(planRows));
    msSqlDAO.setDbPlanData(plans);
    logger.trace("plan = {}", plans.get(0));

    long pSTime = System.currentTimeMillis();
    parsedPlan = new ParserForOracleExecutionPlan().parseOracleExecutionPlan(planRows);
    long pETime = System.currentTimeMillis();
    logger.debug("Time taken in parsing plan= {}", pETime - pSTime);

    return parsedPlan;
  }

  /**
   * This method responsible for get xml data for Actual Plan.
   * @param CommonParams commonParams
   * @param String planHandle
   * @return parsed actual plan
   */
  public String getDBQueryActualPlanData(CommonParams commonParams, String planHandle)
  {
    // Returns the parsed actual plan, or an empty string when the window is invalid, nothing was
    // found, the latest entry is blank or any step throws. Only the MSSQL parsers are used here,
    // whatever the database type.
    logger.debug("commonParams = {} " , commonParams);
    String dbQueryPlanRequest = "";
    QueryResultInterface queryResultDao = null;
    List<String> listForSQLReport = null;
    try
    {

      Long[] startAndEndTime = DBMonUtility.getStartAndEndTimeForDB(commonParams, false);
      if (startAndEndTime == null || startAndEndTime.length < 2)
        throw new Exception("Either startAndEndTime  is null or length of startAndEndTime is <2 Value is : " + startAndEndTime);

      logger.debug("startTimeForDB = {}, endTimeForDB = {}", startAndEndTime[0], startAndEndTime[1]);
      queryResultDao = new QueryResultImpl();
      listForSQLReport = (queryResultDao.getDBQueryActualPlanData(commonParams, startAndEndTime[0], startAndEndTime[1], planHandle));

      if (listForSQLReport == null || listForSQLReport.size() == 0)// if list is null or list size is zero then return
        return dbQueryPlanRequest;

      logger.debug("Size of listForSQLReport = {}" ,listForSQLReport.size());
      DBMonitoringCache msSqlDAO = DBMonitoringCache.getInstance();// jsplumb actual plan entry on index 1

      // The last list entry is taken as the latest plan; earlier entries are not read.
      String queryData = listForSQLReport.get(listForSQLReport.size() - 1); // get the last latest data

      if (queryData == null || queryData.equals("-") || queryData.equals(""))// if data is null or blank then return
        return "";
      // The blank check above runs on the raw value; decoding happens only after it passes.
      queryData = DBMonUtility.urlDecoder(listForSQLReport.get(listForSQLReport.size() - 1));
      
      // store the actual plan on index 1
      List<String> cachedPlans = msSqlDAO.getDbPlanData();
      // Places the decoded actual plan at index 1: with two or more cached plans index 1 is
      // overwritten, with exactly one it is appended and becomes index 1, and with an empty list
      // it lands at index 0.
      if (cachedPlans.size() > 1)
        cachedPlans.set(1, queryData);
      else
        cachedPlans.add(queryData);
      logger.trace("queryData = {}", queryData);

      // Reads the same property as parseExecutionPlan, so both methods pick the same MSSQL parser.
      boolean isJsPlumbQueryPlan = Boolean.valueOf(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.isJsPlumbQueryPlan", "true"));

      StaxParserForSQLServerPlan staxParserForSQLServerPlan = null;
      long pSTime = System.currentTimeMillis();

      // Unlike parseExecutionPlan, a parser failure here is not caught on its own; it reaches the
      // outer catch and the result stays empty.
      if (isJsPlumbQueryPlan)
        dbQueryPlanRequest = new StaxParserJSplumb().readSqlExecutionPlan(queryData);
      else
      {
        staxParserForSQLServerPlan = new StaxParserForSQLServerPlan();
        dbQueryPlanRequest = staxParserForSQLServerPlan.processSqlExecutionPlanData(queryData);
      }
      long pETime = System.currentTimeMillis();
      logger.debug("Time taken in parsing query result = {}", pETime - pSTime);
    }
    catch (Exception e)
    {
      logger.error("Exception:- ", e);
    }
    finally
    {
      queryResultDao = null;
    }

    return dbQueryPlanRequest;
  }

  /**
   * This method will responsible for Get latest Wait Stats Data DTO, using the cached one while it is still fresh.
   * @param commonParams
   * @param msSqlDAO
   * @return WaitStatDTO waitStatDTO
   */
  public WaitStatDTO getWaitStatDataFromDB(CommonParams commonParams, DBMonitoringCache msSqlDAO)
  {
    // Entries live in the DBMonitoringCache wait-stat map keyed by the request's global id; every
    // return path writes the map back to the cache and returns the entry read from it for that id.
    WaitStatDTO waitStatDTO = new WaitStatDTO();
    LinkedHashMap<Long, WaitStatDTO> hmWaitStatDTO = msSqlDAO.getWaitStatDTO();
    try
    {
      logger.trace("Method Called. msSqlDAO = {}" , msSqlDAO);

      // A null or empty map is replaced with a new one. When the map has no entry for the global
      // id, waitStatDTO stays the new DTO created above and the freshness test below decides from
      // its contents.
      if (hmWaitStatDTO == null || hmWaitStatDTO.size() == 0)
        hmWaitStatDTO = new LinkedHashMap<Long, WaitStatDTO>();
      else if (hmWaitStatDTO.containsKey(commonParams.getGlobalId()))
        waitStatDTO = hmWaitStatDTO.get(commonParams.getGlobalId());

      long currentTime = System.currentTimeMillis();
      String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      // Seconds to milliseconds: the default 60 gives 60000.
      long progressInterval = Long.parseLong(sqlQueryProgressInterval) * 1000;
      logger.debug("currentTime = {}, progressInterval = {}", currentTime, progressInterval);

      boolean isDrillDownNotExist = commonParams.getDrillDownTime().trim().equals("");

      // Reuse the cached data while it is within the progress interval and neither drill down nor preset change is requested
      if (waitStatDTO.getMsSqlWaitStatsDTO() != null && currentTime - waitStatDTO.getTimeStampForWaitStat() <= progressInterval && isDrillDownNotExist && !commonParams.getIsPresetChanged())
      {
        hmWaitStatDTO.put(commonParams.getGlobalId(), waitStatDTO);
        msSqlDAO.setWaitStatDTO(hmWaitStatDTO);

        return msSqlDAO.getWaitStatDTO().get(commonParams.getGlobalId());
      }
      else
      {
        try
        {
          MsSQLProcessor msSQLProcessor = new MsSQLProcessor();
          waitStatDTO = msSQLProcessor.getDBDataForWaitStat(commonParams);
          // This timestamp is what the freshness test compares against on the next call; the zone
          // id is the JVM default, not the request's time zone.
          waitStatDTO.setTimeStampForWaitStat(System.currentTimeMillis());
          waitStatDTO.setTimeZoneId(TimeZone.getDefault().getID());
          hmWaitStatDTO.put(commonParams.getGlobalId(), waitStatDTO);
          msSqlDAO.setWaitStatDTO(hmWaitStatDTO);

          return msSqlDAO.getWaitStatDTO().get(commonParams.getGlobalId());
        }
        catch (Exception e)
        {
          logger.error("Exception:- ", e);
          // On a failed fetch the DTO held before it, cached or new, is marked with exception
          // status and stored, so the cache entry for this id carries the error and keeps its old
          // timestamp.
          CommonUtility.setExceptionStatus(waitStatDTO);
          hmWaitStatDTO.put(commonParams.getGlobalId(), waitStatDTO);
          msSqlDAO.setWaitStatDTO(hmWaitStatDTO);

          return msSqlDAO.getWaitStatDTO().get(commonParams.getGlobalId());
        }
      }
    }
    catch (Exception e)
    {
      // Reached for failures outside the fetch, such as an interval property that does not parse;
      // it stores the same kind of error entry for the global id.
      logger.error("Exception:- ", e);
      CommonUtility.setExceptionStatus(waitStatDTO);
      hmWaitStatDTO.put(commonParams.getGlobalId(), waitStatDTO);
      msSqlDAO.setWaitStatDTO(hmWaitStatDTO);

      return msSqlDAO.getWaitStatDTO().get(commonParams.getGlobalId());
    }

  }

  /**
   * This method will responsible for Get the waitStat Data DTO according to the session.
   * @param commonParams
   * @return
   */
  public SessionWaitStatDTO getSessionWaitStatsDataFromDB(CommonParams commonParams)
  {

    // No cache is consulted: every call fetches through MsSQLProcessor and stamps the time and JVM
    // default zone. A failed fetch, or an interval property that does not parse, returns the empty
    // DTO marked with exception status.
    SessionWaitStatDTO sessionWaitStatData = new SessionWaitStatDTO();
    try
    {
      long currentTime = System.currentTimeMillis();
      String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      long progressInterval = Long.parseLong(sqlQueryProgressInterval) * 1000;
      logger.debug("currentTime = {}, progressInterval = {}", currentTime, progressInterval);

      try
      {
        MsSQLProcessor msSQLProcessor = new MsSQLProcessor();
        sessionWaitStatData = msSQLProcessor.getDBDataForSessionWaitStat(commonParams);
        sessionWaitStatData.setTimeStampForSessionWaitStats(System.currentTimeMillis());
        sessionWaitStatData.setTimeZoneId(TimeZone.getDefault().getID());

        return sessionWaitStatData;
      }
      catch (Exception e)
      {
        logger.error("Exception:- ", e);
        CommonUtility.setExceptionStatus(sessionWaitStatData);
        return sessionWaitStatData;
      }

    }
    catch (Exception e)
    {
      logger.error("Exception:- ", e);
      CommonUtility.setExceptionStatus(sessionWaitStatData);
      return sessionWaitStatData;

    }

  }

  /**
   * This method calculates the wait rate of a wait type against the last stored sample.
   * @param currentTotalwait
   * @param currentWaitCategory
   * @param currentWaitType
   * @param progressInterval
   * @param hashMap
   * @return wait rate
   */
  public static long getWaitRateforRealTime(Long currentTotalwait, String currentWaitCategory, String currentWaitType, long progressInterval, LinkedHashMap<Long, ArrayList<MsSqlWaitStats>> hashMap)
  {
    // Uses the last map entry in iteration order, which for a LinkedHashMap is the latest
    // insertion, and the first stat in it whose trimmed category and wait type match the arguments
    // ignoring case; the arguments themselves are not trimmed.
    long waitRate = 0;
    try
    {
      Set<Map.Entry<Long, ArrayList<MsSqlWaitStats>>> mapSet = hashMap.entrySet();
      Map.Entry<Long, ArrayList<MsSqlWaitStats>> elementAtLast = (Map.Entry<Long, ArrayList<MsSqlWaitStats>>) (mapSet.toArray()[hashMap.size() - 1]);
      ArrayList<MsSqlWaitStats> lastINdexedList = hashMap.get(elementAtLast.getKey());

      for (MsSqlWaitStats obj : lastINdexedList)
      {
        if (obj.getCategory().trim().equalsIgnoreCase(currentWaitCategory) && obj.getWaittype().trim().equalsIgnoreCase(currentWaitType))
        {
          // Integer division: current 12500, stored 10000 and interval 60 give 2500 / 60 = 41. The
          // unit of progressInterval sets the unit of the rate.
          waitRate = (currentTotalwait - obj.getWaittime()) / progressInterval;
          return waitRate;
        }
      }
    }
    catch (Exception e)
    {
      // An empty map makes toArray()[-1] throw and an interval of 0 throws on division; both end
      // here and return 0, as does a wait type with no match.
      logger.error("Exception :- ", e);
    }

    return waitRate;
  }

  /**
   * This method will responsible for Get latest Block Stats Data DTOs.
   * @param commonParams
   * @return BlockStatDTO blockStatDTO
   */
  public BlockStatDTO getBlockStatDataFromDB(CommonParams commonParams)
  {

    // Each call fetches afresh with no cache. The processor is built outside the try blocks, so an
    // exception from its constructor reaches the caller instead of becoming an error status.
    BlockStatDTO blockStatData = new BlockStatDTO();
    MsSQLProcessor msSQLProcessor = new MsSQLProcessor();

    try
    {

      long currentTime = System.currentTimeMillis();
      String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      long progressInterval = Long.parseLong(sqlQueryProgressInterval) * 1000;
      logger.debug("currentTime = {}, progressInterval = {}", currentTime, progressInterval);

      try
      {
        blockStatData = msSQLProcessor.getDBDataForBlockStat(commonParams);
        blockStatData.setTimeStampForBlockingStat(System.currentTimeMillis());
        blockStatData.setTimeZoneId(TimeZone.getDefault().getID());
        logger.debug("blockStatData fetched successfully.");
        return blockStatData;
      }
      catch (Exception e)
      {
        logger.error("Exception in getting block stats table data ={} " , e);
        CommonUtility.setExceptionStatus(blockStatData);
        return blockStatData;
      }
    }
    catch (Exception e)
    {
      logger.error("Exception = {} " , e);
      CommonUtility.setExceptionStatus(blockStatData);
      return blockStatData;

    }

  }

  /**
   * This method will responsible for get table data from DB.
   * @param commonParams
   * @return
   */
  public DataBaseStatDTO getDatabaseStatDataFromDB(CommonParams commonParams)
  {
    // Each call fetches afresh. A failed fetch sets error 405 with its message directly, while
    // failures outside the fetch go through CommonUtility.setExceptionStatus, so the two paths can
    // report differently.
    DataBaseStatDTO dataBaseStatDTO = new DataBaseStatDTO();
    try
    {

      long currentTime = System.currentTimeMillis();
      String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      long progressInterval = Long.parseLong(sqlQueryProgressInterval) * 1000;
      logger.debug("currentTime = {}, progressInterval = {}", currentTime, progressInterval);

      try
      {
        MsSQLProcessor msSQLProcessor = new MsSQLProcessor();
        dataBaseStatDTO = msSQLProcessor.getDBDataForDatabaseStat(commonParams);
        dataBaseStatDTO.setTimeStampForDatabaseStat(System.currentTimeMillis());
        dataBaseStatDTO.setTimeZoneId(TimeZone.getDefault().getID());
        return dataBaseStatDTO;
      }
      catch (Exception e)
      {
        logger.error("Exception:- ", e);
        dataBaseStatDTO.setError(405, "Exception Occurred");
        return dataBaseStatDTO;
      }
    }
    catch (Exception e)
    {
      logger.error("Exception:- ", e);
      CommonUtility.setExceptionStatus(dataBaseStatDTO);
      return dataBaseStatDTO;

    }

  }

  /**
   * This method will responsible for Get the support service stats data from DB.
   * @param commonParams
   * @return
   */
  public SupportServiceDTO getServiceStatDataFromDB(CommonParams commonParams)
  {
    logger.trace("Method Called.");
    // Same fetch-and-stamp pattern as the other stored-stat methods: a failed fetch or an interval
    // property that does not parse returns the empty DTO marked with exception status.
    SupportServiceDTO supportServiceData = new SupportServiceDTO();
    try
    {
      logger.trace( "Method Called. msSqlDAO = {}" );

      long currentTime = System.currentTimeMillis();
      String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      long progressInterval = Long.parseLong(sqlQueryProgressInterval) * 1000;
      logger.debug("currentTime = {}, progressInterval = {}" ,currentTime, progressInterval);

      try
      {
        MsSQLProcessor msSQLProcessor = new MsSQLProcessor();
        supportServiceData = msSQLProcessor.getDBDataForSupportServiceStat(commonParams);
        supportServiceData.setTimeStampForServiceStat(System.currentTimeMillis());
        supportServiceData.setTimeZoneId(TimeZone.getDefault().getID());
        return supportServiceData;
      }
      catch (Exception e)
      {
        logger.error("Exception:- ", e);
        CommonUtility.setExceptionStatus(supportServiceData);
        return supportServiceData;
      }
    }
    catch (Exception e)
    {
      logger.error("Exception:- ", e);
      CommonUtility.setExceptionStatus(supportServiceData);
      return supportServiceData;
    }

  }

  /**
   * This method will responsible for Get the Dbstat data from TSDB.
   * @param commonParams
   * @return
   */
  public DataBaseStatDTO getDbStatDataFromTSDB(CommonParams commonParams, String dataType, String dbName)
  {

    // Reads eight file-stat graphs of the MSSQL group from the time-series store in one request
    // and reshapes them into one SqlDBStatusDataDTO per database and data type, plus graph data
    // for all rows. No group data gives an empty list with no error code; any exception gives the
    // exception status.
    DataBaseStatDTO dataBaseStatDTO = new DataBaseStatDTO();
    try
    {
      long methodStartTime = System.currentTimeMillis();

      logger.debug("Method Called. commonParams = {}, dataType= {} ,dbName= {} " , commonParams, dataType, dbName);

      String preset = DBMonUtility.getPresetValue(commonParams);
      dataBaseStatDTO.setTimeZoneId(TimeZone.getDefault().getID());

      logger.debug("Modified Preset = {}" , preset);

      ArrayList<SqlDBStatusDataDTO> sqlDBStatusDataDTOArray = new ArrayList<SqlDBStatusDataDTO>();
      // The id and name arrays list the same eight graphs in the same order; keep them aligned
      // when changing either.
      int[] arrGraphIds = { MsSqlConstants.FILE_STATE_GRAPH, MsSqlConstants.FILE_SIZE_GRAPH, MsSqlConstants.GROWTH_STATUS_GRAPH, MsSqlConstants.DATA_USED_GRAPH, MsSqlConstants.DATA_FREE_GRAPH, MsSqlConstants.PCT_OF_DB_USED_GRAPH, MsSqlConstants.GROWTH_GRAPH, MsSqlConstants.RECOVERY_GRAPH };
      String[] arrGraphNames = { "MSSQL File State", "MSSQL File Size (MB)", "MSSQL File Growth Status", "MSSQL File Used (MB)", "MSSQL File Free (MB)", "MSSQL File Used (%) ", "MSSQL File Growth", "MSSQL File Recovery Model" };
      new TSDBAdapter();
      DataContextRequestDTO dataReqDTO = TsdbDataContextUtil.getDataCallDTO(arrGraphNames, arrGraphIds, commonParams, MsSqlConstants.MS_SQL_GROUP_ID, "MSSQL File Stats", "MSSQL Metrics");

      CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
      DataResponseDTO dataResponseDTO = cavTSDBBridge.getDataDTO(dataReqDTO);

      logger.debug("DATA RESPONSE status = {} " , dataResponseDTO.getStatus());

      logger.trace("DATA RESPONSE dataResponseDTO : {} " , dataResponseDTO);

      // Keyed by db(type), for example DB1(LOG), holding the averaged series of the
      // used-percentage graph for the charts.
      Map<String, double[]> pctOfDbUsedMetric = new HashMap<>();

      // Nested map: database name, then data type, then metric id, then that metric's summary
      // average. A repeated metric for the same database and type overwrites the earlier value.
      Map<String, Map<String, Map<Integer, Double>>> dataMap = new HashMap<>();
      logger.debug("DataResponseDTO.getGrpData = {} " , dataResponseDTO.getGrpData());

      if (dataResponseDTO.getGrpData() != null)
      {
        List<ResponseGraphData> mFrequency = dataResponseDTO.getGrpData().getMFrequency();

        logger.trace("MFrequency value = {} " , mFrequency);

        // Only the first frequency's data is read; an empty frequency list throws and ends in the
        // catch block.
        List<ResponseMetricData> data = mFrequency.get(0).getData();

        for (int i = 0; i < data.size(); i++)
        {
          ResponseMetricData metricData = data.get(i);
          // The first tag's name is split on '>' and positions 3 and 4 give the database name and
          // data type: t0>t1>t2>DB1>LOG yields DB1 and LOG. A name with fewer than five parts
          // throws and fails the whole method.
          String sName = metricData.getSubject().getTags().get(0).getsName();
          String[] sNameArr = sName.split(">");
          int metricId = metricData.getMeasure().getMetricId();

          if (metricId == MsSqlConstants.PCT_OF_DB_USED_GRAPH)
          {
            String DbNameType = sNameArr[3] + "(" + sNameArr[4] + ")";
            pctOfDbUsedMetric.put(DbNameType, metricData.getAvg());
          }
          if (dataMap.containsKey(sNameArr[3]))
          {
            Map<String, Map<Integer, Double>> dmap = dataMap.get(sNameArr[3]);
            if (dmap.containsKey(sNameArr[4]))
            {
              dmap.get(sNameArr[4]).put(metricId, metricData.getSummary().getAvg());
            }
            else
            {
              Map<Integer, Double> MatrixDataMap = new HashMap<>();
              MatrixDataMap.put(metricId, metricData.getSummary().getAvg());
              dmap.put(sNameArr[4], MatrixDataMap);
            }
          }
          else
          {
            Map<String, Map<Integer, Double>> DataTypeMap = new HashMap<>();
            Map<Integer, Double> MatrixDataMap = new HashMap<>();
            MatrixDataMap.put(metricId, metricData.getSummary().getAvg());
            DataTypeMap.put(sNameArr[4], MatrixDataMap);
            dataMap.put(sNameArr[3], DataTypeMap);
          }

        }
        // Holds the most recently read growth-status average; declared outside both loops, it
        // carries over between rows, and the GROWTH_GRAPH case formats with whatever value it
        // holds at that moment.
        double isPercentile=0;

        for (Map.Entry<String, Map<String, Map<Integer, Double>>> entry : dataMap.entrySet())
        {
          String dName = entry.getKey();
          Map<String, Map<Integer, Double>> childMap = entry.getValue();
          for (Map.Entry<String, Map<Integer, Double>> firstChildEntry : childMap.entrySet())
          {
            SqlDBStatusDataDTO sqlDBStatusData = new SqlDBStatusDataDTO();
            sqlDBStatusData.setDbName(dName);
            sqlDBStatusData.setDataType(firstChildEntry.getKey());
            Map<Integer, Double> secondChildEntryMap = firstChildEntry.getValue();
            for (Map.Entry<Integer, Double> secondChildEntry : secondChildEntryMap.entrySet())
            {
              int metricId = secondChildEntry.getKey();
              switch (metricId)
              {
              case MsSqlConstants.FILE_STATE_GRAPH:
                // The average is cast to int and mapped to a state name, so 0.0 gives ONLINE.
                String status = getStatusForData(secondChildEntry.getValue());
                sqlDBStatusData.setStatus(status);
                break;
              case MsSqlConstants.FILE_SIZE_GRAPH:
                sqlDBStatusData.setTotalMb(DBMonUtility.setDoubleValuePattern(secondChildEntry.getValue(),null));
                break;
              case MsSqlConstants.GROWTH_STATUS_GRAPH:
                isPercentile = secondChildEntry.getValue();
                break;
              case MsSqlConstants.DATA_USED_GRAPH:
                sqlDBStatusData.setUsedMb(DBMonUtility.setDoubleValuePattern(secondChildEntry.getValue(),null));
                break;
              case MsSqlConstants.DATA_FREE_GRAPH:
                sqlDBStatusData.setFreeMb(DBMonUtility.setDoubleValuePattern(secondChildEntry.getValue(),null));
                break;
              // The used-percentage series is already kept in pctOfDbUsedMetric; the row's
              // percentage is computed from used and total instead.
              case MsSqlConstants.PCT_OF_DB_USED_GRAPH:
                break;
              case MsSqlConstants.GROWTH_GRAPH:
                String growthInc = getGrowthInc(DBMonUtility.setDoubleValuePattern(secondChildEntry.getValue(),null), isPercentile);
                sqlDBStatusData.setGrowthInc(growthInc);
                break;
              case MsSqlConstants.RECOVERY_GRAPH:
                String recovery = getRecoveryStatus(secondChildEntry.getValue());
                sqlDBStatusData.setRecovery(recovery);
                break;
              default:
                logger.error("GraphId not recognized- {}" , metricId);
              
              }
              // Recomputed after every metric, so the final value uses the used and total set by
              // the end of the row: used 250 and total 1000 give 25.0. A zero total skips it and
              // leaves the DTO's default.
              if(sqlDBStatusData.getTotalMb()!=0.0)
                sqlDBStatusData.setPercentageUsed(DBMonUtility.setDoubleValuePattern((sqlDBStatusData.getUsedMb()/sqlDBStatusData.getTotalMb())*100,null));
              
            }
            sqlDBStatusDataDTOArray.add(sqlDBStatusData);
          }
        }

        // The time axis comes from the first frequency's detail, the same frequency the series
        // above were read from.
        getGraphDataForDataBaseStatusForAllRows(sqlDBStatusDataDTOArray, mFrequency.get(0).getTsDetail(), pctOfDbUsedMetric, dataBaseStatDTO);
        dataBaseStatDTO.setSqlDBStatusDataDTO(sqlDBStatusDataDTOArray);
      
      }
      else
      {
        dataBaseStatDTO.setSqlDBStatusDataDTO(new ArrayList<>());
        logger.error("Data  is not coming from TSDB");      
      }

      String startAndEndTimeForDisplay[] = new String[2];
      startAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone())); // set start date and time
      startAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(), TimeZone.getTimeZone(commonParams.getTimezone())); // set end date and time

      dataBaseStatDTO.setArrStartAndEndTimeForDB(startAndEndTimeForDisplay);

      logger.trace("dataBaseStatDTO = {}" , dataBaseStatDTO);
      long methodEndTime = System.currentTimeMillis();
      logger.debug("End of Method<Execution> {} ms</Execution>" , (methodEndTime - methodStartTime));
      return dataBaseStatDTO;

    }
    catch (Exception e)
    {
      logger.error("Exception - " , e);
      CommonUtility.setExceptionStatus(dataBaseStatDTO);
      return dataBaseStatDTO;
    }

  }

  private void getGraphDataForDataBaseStatusForAllRows(ArrayList<SqlDBStatusDataDTO> sqlDBStatusDataDTOArray,
      TimeStampDetails timeStampDetails, Map<String, double[]> pctOfDbUsedMetric, DataBaseStatDTO dataBaseStatDTO)
  {
    try
    {
      // Builds the Used/Free pair for every row keyed by db(type); a later row with the same key
      // replaces an earlier one.
      HashMap<String, HashMap<String, Double>> dbSpace = new HashMap<String, HashMap<String, Double>>();
      HashMap<String, List<Double>> dbPercent = new HashMap<String, List<Double>>();
      for (int i = 0; i < sqlDBStatusDataDTOArray.size(); i++)
      {
        HashMap<String, Double> tempDbSpace = new HashMap<String, Double>();
        SqlDBStatusDataDTO sqlDBStatusData = sqlDBStatusDataDTOArray.get(i);
        String tempGraphName = sqlDBStatusData.getDbName() + "(" + sqlDBStatusData.getDataType() + ")";
        tempDbSpace.put("Free", sqlDBStatusData.getFreeMb());
        tempDbSpace.put("Used", sqlDBStatusData.getUsedMb());
        dbSpace.put(tempGraphName, tempDbSpace);
      }
      // Rebuilds the time axis from the start and the frequency times 1000: start 1,000,000,
      // frequency 60 and count 3 give 1,000,000, 1,060,000 and 1,120,000. A count of 0 or 1 leaves
      // only the start.
      List<Long> arrTimeStamp = new ArrayList<Long>();
      arrTimeStamp.add(timeStampDetails.getSt());
      for (int i = 1; i < timeStampDetails.getCount(); i++)
      {
        long ts = arrTimeStamp.get(i - 1) + timeStampDetails.getFrequency() * 1000;
        arrTimeStamp.add(ts);
      }
      for (Map.Entry<String, double[]> map : pctOfDbUsedMetric.entrySet())
      {
        // Each averaged series array is boxed into a list for the DTO.
        dbPercent.put(map.getKey(), DoubleStream.of(map.getValue()).boxed().collect(Collectors.toList()));
      }

      dataBaseStatDTO.setDbSpaceGraph(dbSpace);
      dataBaseStatDTO.setDbUsedPercent(dbPercent);
      dataBaseStatDTO.setArrTimeStamp(arrTimeStamp);
    }
    catch (Exception e)
    {
      // The three graph fields are written only at the end of the try block, so a failure leaves
      // all of them unset.
      logger.error("Exception Occured : Reason ",e);
    }
  }

  /**
   * This method will used to for get graph data.
   * @param dbName
   * @param dataType
   * @param commonParams
   * @return
   */
  public DataBaseGraphDataDTO getGraphDataForDataBaseStatus(String dbName, String dataType, CommonParams commonParams)
  {
    // Graph data is looked up by db name and data type for the test run under group 35421,
    // then the samples and averages are filled into the DTO sent to the client

    DataBaseGraphDataDTO dataBaseGraphDataDTO = new DataBaseGraphDataDTO();

    // Returns the used-percentage series, the used and free averages and the time axis for one
    // database and data type, or a data-not-available status when the graphs or samples are
    // missing. Other exceptions are logged and the DTO is returned as built so far, with no status
    // set.
    logger.debug( "Method Called. dbName = {}, dataType = {}" , dbName, dataType);
    try
    {
      long startTime = System.currentTimeMillis();
      String preset = DBMonUtility.getPresetValue(commonParams);

      logger.debug("TBTRD For Time Key = {}, Connection Key = {} and TestRun = {},is not available in cache. Creating New Time Based Object again.", preset, commonParams.getCctx().getCck(), commonParams.getTr());

      int viewBy = -1;
      // A non-zero view-by is taken as seconds; otherwise the configured progress interval in
      // seconds is used, default 60.
      if ((commonParams.getDuration().getViewBy() != 0) && PartitionInfoUtils.isNumeric(String.valueOf(commonParams.getDuration().getViewBy())))
      {
        String viewBY = String.valueOf(commonParams.getDuration().getViewBy());
        if (!(viewBY.trim().toLowerCase().contains("min")) && !(viewBY.trim().toLowerCase().contains("hour")))
        {
          viewBy = Integer.parseInt(viewBY);
        }
        else
        {
          viewBY = viewBY.trim().replaceAll(" ", "_");
          String[] values = rptUtilsBean.split(viewBY, "_");
          if (values[values.length - 1].trim().toLowerCase().contains("min")) // If min
            viewBy = (Integer.parseInt(values[0])) * 60; // get second like 5 mins * 60 = 300
          else if (values[values.length - 1].trim().toLowerCase().contains("hour"))// If hour
            viewBy = (Integer.parseInt(values[0])) * 60 * 60; // get second like 3 hour * 60 * 60= 10800
        }
      }
      else
      {
        String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
        viewBy = Integer.parseInt(sqlQueryProgressInterval);
      }

      // The preset and the interval in seconds choose the granularity of the time-based data
      // requested below.
      TestRunDataType testRunDataTypeObj = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(preset, viewBy);

      long arrStartAndEndTime[] = new long[2];

      WebGraphTimeReqHandler graphTimeReqHandler = new WebGraphTimeReqHandler();
      CommonUtils commonUtils = new CommonUtils();

      int testRun = commonParams.getTr();
      Long[] startEndTime = commonUtils.getStartEndTimeForDiscontinueGraphs(testRun, preset);

      // Graph names are looked up over the preset's start and end times for this test run.
      GraphNames graphName = commonUtils.getGraphNamesForDisconinuedGraph(commonParams.getTr(), startEndTime[0], startEndTime[1]);
      logger.trace("graphName {}",graphName);

      String[] arrVector = graphName.getNameOfIndicesByGroupIdAndGraphId(MsSqlConstants.MS_SQL_GROUP_ID, MsSqlConstants.PCT_OF_DB_USED_GRAPH);

      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();

      int arrGraphId[] = { MsSqlConstants.PCT_OF_DB_USED_GRAPH, MsSqlConstants.DATA_USED_GRAPH, MsSqlConstants.DATA_FREE_GRAPH };

      String tempGraphName = "";
      // The first vector name containing the data type, the database name and the request's data
      // source name, by substring, is chosen; later matches are never looked at because of the
      // break.
      for (int k = 0; k < arrVector.length; k++)
      {
        if (arrVector[k].contains(dataType) && arrVector[k].contains(dbName) && arrVector[k].contains(commonParams.getDataSourceName()))
        {
          tempGraphName = dbName + "(" + dataType + ")";

          for (int jj = 0; jj < arrGraphId.length; jj++)
          {
            // Keys are added in arrGraphId order, so index 0 is the percentage graph, 1 used and 2
            // free, which the reads below depend on; a graph that is not available is skipped.
            GraphUniqueKeyDTO tempGraphUniqueKeyDTO = new GraphUniqueKeyDTO(MsSqlConstants.MS_SQL_GROUP_ID, arrGraphId[jj], arrVector[k], graphName);
            if (graphName.getAllAvailableGroupAndGraphVectorDTO().contains(tempGraphUniqueKeyDTO))
            {
              graphUniqueKeyDTO.add(tempGraphUniqueKeyDTO);
            }
            else
            {
              logger.trace("Graph Unique Key DTO not avavilable for {}" , arrGraphId[jj]);
              continue;
            }
          }
          break;
        }
      }

      // All three graphs are required; if any is missing, or no vector matched, the DTO is marked
      // data not available.
      if (graphUniqueKeyDTO.size() < arrGraphId.length)
      {
        logger.error("Required graphs are not available for DB = {}, data type = {}", dbName, dataType);
        CommonUtility.setStatusDataNotAvailable(dataBaseGraphDataDTO);
        return dataBaseGraphDataDTO;
      }

      TimeBasedTestRunData timeBasedTestRunData = graphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(null, testRunDataTypeObj, commonParams.getTr(), graphUniqueKeyDTO, null);

      if (timeBasedTestRunData == null)
      {
        arrStartAndEndTime = new CommonUtils().getStartAndEndTimeOfflineMode(commonParams.getTr(), preset);
      }
      else
      {
        arrStartAndEndTime = DBDataUtils.getStartAndEndTimeByGraphTimeKey(commonParams.getTr(), timeBasedTestRunData.getTestRunDataTypeObj());

      }
      if (arrStartAndEndTime[0] == 0 && arrStartAndEndTime[1] == 0)
      {
       logger.error("TestRunDataType is null for web dashboard data request.");
      }

      logger.trace( "arrStartAndEndTime {} {} " , arrStartAndEndTime[0], arrStartAndEndTime[1]) ;

      // No time-based data or no data items means data not available.
      if (timeBasedTestRunData == null || timeBasedTestRunData.getDataItemCount() <= 0)
      {
        logger.error("TBTRD is getting blank for web dashboard data request.");

        CommonUtility.setStatusDataNotAvailable(dataBaseGraphDataDTO);
        return dataBaseGraphDataDTO;
      }

      int dataItemCount = timeBasedTestRunData.getDataItemCount();
      List<Double> arrSampleData = new ArrayList<Double>();

      TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO.get(0));
      // NaN samples are replaced by NAN_VAL so the series keeps one entry per item; dataItemCount
      // entries are read from both the samples and the timestamp array.
      for (int j = 0; j < dataItemCount; j++)
      {
        if (!Double.isNaN(timeBasedDTO.getArrGraphSamplesData()[j]))
          arrSampleData.add(timeBasedDTO.getArrGraphSamplesData()[j]);
        else
          arrSampleData.add(MsSqlConstants.NAN_VAL);
      }
      
      ArrayList<Long> arrTimeStamp = new ArrayList<Long>();
      for (int j = 0; j < dataItemCount; j++)
        arrTimeStamp.add(timeBasedTestRunData.arrTimeStamp[j]);

      HashMap<String, Double> tempDbSpace = new HashMap<String, Double>();

      // Used and Free are the overall averages of graphs 1 and 2, with NaN replaced by NAN_VAL.
      GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO.get(1));
      if (!Double.isNaN(graphStats.getAvgData()))
        tempDbSpace.put("Used", graphStats.getAvgData());
      else
        tempDbSpace.put("Used", MsSqlConstants.NAN_VAL);

      graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO.get(2));
      if (!Double.isNaN(graphStats.getAvgData()))
        tempDbSpace.put("Free", graphStats.getAvgData());
      else
        tempDbSpace.put("Free", MsSqlConstants.NAN_VAL);

      // Maps already on the DTO are reused when present, otherwise created, and this single
      // db(type) entry is added.
      HashMap<String, HashMap<String, Double>> dbSpace = dataBaseGraphDataDTO.getDbSpaceGraph();
      if (dbSpace == null)
        dbSpace = new HashMap<String, HashMap<String, Double>>();
      dbSpace.put(tempGraphName, tempDbSpace);
      dataBaseGraphDataDTO.setDbSpaceGraph(dbSpace);

      HashMap<String, List<Double>> dbPercent = dataBaseGraphDataDTO.getDbUsedPercent();
      if (dbPercent == null)
        dbPercent = new HashMap<String, List<Double>>();
      dbPercent.put(tempGraphName, arrSampleData);
      dataBaseGraphDataDTO.setDbUsedPercent(dbPercent);
      dataBaseGraphDataDTO.setArrTimeStamp(arrTimeStamp);

      long endTime = System.currentTimeMillis();
      logger.debug( "Method:  [ getGraphDataForDataBaseStatus ] took {}  ms. for DB == {}" , (endTime - startTime), dbName);
      return dataBaseGraphDataDTO;
    }
    catch (Exception e)
    {
      logger.error("Exception - " , e);
    }
    return dataBaseGraphDataDTO;
  }

  /**
   * This Method used for get growth status for per rows.
   * @param avgData
   * @param isPercentile
   * @return
   */
  private String getGrowthInc(double avgData, double isPercentile)
  {
    // A growth-status value of 1 after int cast marks a percentage, shown truncated to an int:
    // 12.7 with flag 1 gives "12 %". Any other flag shows the full double in MB: 64.0 gives "64.0
    // MB". NaN growth returns an empty string.
    logger.trace("Method Called. avgData = {}, isPercentile = {}", avgData, isPercentile);
    try
    {

      {
        String growthInc = "";
        if (!Double.isNaN(avgData))
        {
          if ((int) isPercentile == 1)// is percentile
          {
            growthInc = ((int) avgData) + " %";
          }
          else
            growthInc = avgData + " MB";
          return growthInc;
        }
        else
          // don't set anything in growth inc because avgdata is nan
          logger.error("Average data is NaN, so returning blank");
        return growthInc;
      }
    }
    catch (Exception e)
    {
      logger.error("Exception -", e);
      return "";
    }
  }

  /**
   * This Method used for get recovery status according to data recovery status code.
   * @param avgData
   * @return recovery status
   */
  private String getRecoveryStatus(double avgData)
  {
    try
    {
      String recoveryStatus = "";
      // The average is truncated to int: 1 gives FULL, 2.9 gives BULK_LOGGED, and every other
      // value gives SIMPLE, NaN included since it casts to 0.
      switch ((int) avgData)
      {
        case 1:
          recoveryStatus = "FULL";
          break;
        case 2:
          recoveryStatus = "BULK_LOGGED";
          break;
        default:
          recoveryStatus = "SIMPLE";
          break;
      }
      return recoveryStatus;
    }
    catch (Exception e)
    {
      logger.error("Exception - ", e);
      return "";

    }
  }

  /**
   * This Method used for get status according to data status code.
   * @param avgData
   * @return
   */
  private String getStatusForData(double avgData)
  {
    logger.trace("Method Called. avgData = {}" , avgData);

    try
    {
      String status = "";
      // Truncated to int and mapped from 0 to 6 onto state names, so 3.6 gives RECOVERY_PENDING;
      // negatives and values from 7 up give DEFUNCT, and NaN casts to 0, giving ONLINE.
      switch ((int) avgData)
      {
        case 0:
          status = "ONLINE";
          break;
        case 1:
          status = "RESTORING";
          break;
        case 2:
          status = "RECOVERING";
          break;
        case 3:
          status = "RECOVERY_PENDING";
          break;
        case 4:
          status = "SUSPECT";
          break;
        case 5:
          status = "EMERGENCY";
          break;
        case 6:
          status = "OFFLINE";
          break;
        default:
          status = "DEFUNCT";
          break;
      }
      return status;
    }
    catch (Exception e)
    {
      logger.error("Exception - ", e);
      return "DEFUNCT";// status is defunct
    }
  }

  /**
   * This method will responsible for Get system wide database from here .
   * @param testRunNumber
   * @param isRefreshForDB
   * @param dataSource
   * @return
   */
  public synchronized static Set<String> getAvailableSqlDbSource(Integer testRunNumber, boolean isRefreshForDB, String dataSource)
  {
    // Synchronized on the class, so rebuilds of the shared property maps and the cache's server
    // map by different callers run one at a time. Returns the configured data source names for a
    // test run, or only the given one when named, and an empty set when nothing is known or on any
    // exception.
    logger.debug("Method Called. testRunNumber = {}, isRefreshForDB = {}, dataSource = {}", testRunNumber, isRefreshForDB, dataSource);
    Set<String> keySet = null;
    try
    {
      LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> hmCavWmonPropertiesOBJ = DBMonitorPropertiesHandler.hmCavWmonPropertiesOBJ;
      DBMonitoringCache msSqlCacheDAO = DBMonitoringCache.getInstance();

      // Host names are rebuilt when there is no property map, no entry for this test run, or a
      // refresh is asked for.
      if (hmCavWmonPropertiesOBJ == null || hmCavWmonPropertiesOBJ.get(testRunNumber) == null || isRefreshForDB)
      {
        logger.debug("Creating DB Server List again as list is empty");
        logger.trace("Json Read done");

        DBMonitorPropertiesHandler.setHostNamesForCavMonProperties(hmCavWmonPropertiesOBJ, testRunNumber);
      }
      // The tier map is copied to the cache on every call, rebuilt or not.
      msSqlCacheDAO.setHmTierNameWithProperties(DBMonitorPropertiesHandler.hmTierNameWithCavWmonPropertiesOBJ);

      logger.trace("hmCavWmonPropertiesOBJ- {} " , hmCavWmonPropertiesOBJ);

      // The cache's server map is refilled from the property map when it has no non-empty entry
      // for this test run or a refresh is asked for.
      if (msSqlCacheDAO == null || msSqlCacheDAO.getMapServerInfo() == null || msSqlCacheDAO.getMapServerInfo().get(testRunNumber) == null || msSqlCacheDAO.getMapServerInfo().get(testRunNumber).size() < 1 || isRefreshForDB)
      {
        DBMonitorPropertiesHandler.CacheObjectwithHashMap(hmCavWmonPropertiesOBJ, testRunNumber, msSqlCacheDAO);

      }

      if (msSqlCacheDAO != null)
      {
        Map<Integer, LinkedHashMap<String, CavWmon>> hashMapOBj = msSqlCacheDAO.getMapServerInfo();

        if (hashMapOBj.get(testRunNumber) != null)
        {
          // A named data source other than NA is returned alone, without checking that it is
          // configured; NA or null returns every configured name for the test run.
          if (dataSource != null && !dataSource.equals("NA"))
          {
            keySet = new HashSet<>();
            keySet.add(dataSource);
          }
          else
            keySet = hashMapOBj.get(testRunNumber).keySet();

          // A blank data source name is excluded from the result.
          if (keySet.contains(""))
          {
            keySet.remove("");
          }
        }
        else
        {
          keySet = new HashSet<>();
        }
      }
      else
      {
        keySet = new HashSet<>();
      }
    }
    catch (Exception e)
    {
      logger.error("Exception - ", e);
      keySet = new HashSet<>();
    }

    return keySet;
  }

  /**
   * This method will be used to fetch sql db source from database when the db monitor configuration has been done through gui.
   * @param testRunNumber
   * @return
   */
  public synchronized static Set<String> getAvailableSqlDbSourceFromDB(String testRunNumber)
  {
    // Runs the configured data source query with @@TR@@ replaced by the test run number and
    // returns the distinct names; an empty result or any exception, a null test run number
    // included, gives an empty set.
    logger.debug("Method Called. testRunNumber = {}", testRunNumber);
    Set<String> keySet = new HashSet<String>();
    try
    {
      String dbSourceListQuery = PropertyReader.getMsSqlConfigData(null, "netstorm.dbSourceListQuery", "");
      dbSourceListQuery = dbSourceListQuery.replace("@@TR@@", testRunNumber);
      QueryResultInterface queryResultInterface = new QueryResultImpl();
      List<String> dbSourceList = queryResultInterface.getDBSourceListFromDB(testRunNumber, dbSourceListQuery);

      if (dbSourceList != null && dbSourceList.size() > 0)
        keySet.addAll(dbSourceList);
    }
    catch (Exception e)
    {
      logger.error("Exception - ", e);
    }
    return keySet;
  }

  /**
   * This method is used for maintaining the map for aggregate query wise report
   * @param queryWiseAggregateMap
   * @param sqlExecutorObj
   */
  public static void maintainMapforAggregateQueryWise(LinkedHashMap<String, List<SqlExecutorDTO>> queryWiseAggregateMap, SqlExecutorDTO sqlExecutorObj)
  {
    List<SqlExecutorDTO> list = null;
    if (queryWiseAggregateMap == null)
      queryWiseAggregateMap = new LinkedHashMap<String, List<SqlExecutorDTO>>();

    // Groups executors by creation time, appending in call order: two executors with the same
    // creation time end up in one list of two.
    list = queryWiseAggregateMap.get(sqlExecutorObj.getCreationTime());
    if (list == null)
    {
      list = new ArrayList<>();
      list.add(sqlExecutorObj);
    }
    else
      list.add(sqlExecutorObj);

    queryWiseAggregateMap.put(sqlExecutorObj.getCreationTime(), list);
  }

  /**
   * This method will be responsible to get data from server for latest SQL Data.
   * @param commonParams
   * @param IPAddress
   * @param query
   * @return
   */
  public ExecutionStatDTO getQueryDataForSystemQueryExecution(CommonParams commonParams, String IPAddress, String query)
  {
    // Finds the data source for the given server, widens the database window by the configured
    // threshold on both sides and returns the matching executions for the decoded query with
    // display dates. An unknown server returns error 101 with a message; no data returns 101 with
    // the queried window as display range.
    logger.debug("Method Called. commonParams = {} IPAddress = {}" , commonParams, IPAddress);
    List<SqlExecutorDTO> listForSQLReport = null;
    ExecutionStatDTO sqlExecutorResult = null;
    QueryResultInterface queryResultDao = null;
    try
    {

      sqlExecutorResult = new ExecutionStatDTO();
      queryResultDao = new QueryResultImpl();
      Long startAndEndTime[] = DBMonUtility.getStartAndEndTimeForDB(commonParams, !commonParams.getIsAggregrate());

      DBMonitoringCache msSqlCacheDAO = DBMonitoringCache.getInstance();
      String dbSource;
      if (DBMonUtility.isValidIP(IPAddress))// a valid IP means the server is given by its IP address
        dbSource = DBMonUtility.getDataSourceFromIp(IPAddress, commonParams.getTr(), msSqlCacheDAO);
      else
        dbSource = DBMonUtility.getDataSourceFromHost(IPAddress, commonParams.getTr(), msSqlCacheDAO);

      // Checked before the window, so an unknown server is reported even when the window is also
      // invalid.
      if (dbSource == null)
      {
        sqlExecutorResult.setErrorCode(101);
        sqlExecutorResult.setErrorMsg("DataBase Server is not available in configuration for IP " + IPAddress + " Please update the db Source List.");
        return sqlExecutorResult;
      }
      else
        logger.debug("dbSource = {}", dbSource);

      if (startAndEndTime == null || startAndEndTime.length < 2)
        throw new Exception("Either startAndEndTime  is null or length of startAndEndTime is <2 Value is : " + startAndEndTime);

      logger.debug("startTimeForDB = {}, endTimeForDB = {}", startAndEndTime[0], startAndEndTime[1]);
      long unixEpochTime = rptUtilsBean.getCavEpochTime(commonParams.getTr());
      if (unixEpochTime == 0)// if cav epoch time is not found then take it from the test run and convert milli seconds to seconds
        unixEpochTime = CommonUtils.getEpocTime(null, String.valueOf(commonParams.getTr())) / 1000;

      String thresholdTimeForQuery = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.thresholdTime", "60");
      int thresholdTime = DBMonUtility.parseIntVal(thresholdTimeForQuery);
      // Example: window 500 to 800 with the default threshold 60 becomes 440 to 860, so executions
      // just outside the selected range are included.
      startAndEndTime[0] = startAndEndTime[0] - thresholdTime; // add threshold time
      startAndEndTime[1] = startAndEndTime[1] + thresholdTime;

      query = DBMonUtility.urlDecoder(query);
      listForSQLReport = queryResultDao.getMsSqlReportQuery(commonParams, startAndEndTime[0], startAndEndTime[1], query, dbSource);

      String startAndEndTimeForDisplay[] = new String[2];
      if (listForSQLReport == null || listForSQLReport.size() == 0)// if no data is returned then return with the queried time range
      {
        sqlExecutorResult.setErrorCode(101);
        // Window start 440 with epoch 1,000,000 is formatted from (440 + 1,000,000) × 1000 =
        // 1,000,440,000 milliseconds.
        startAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString(((startAndEndTime[0] + unixEpochTime) * 1000), TimeZone.getTimeZone(commonParams.getTimezone()));
        startAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString(((startAndEndTime[1] + unixEpochTime) * 1000), TimeZone.getTimeZone(commonParams.getTimezone()));
        sqlExecutorResult.setStartDateTime(startAndEndTimeForDisplay[0]);
        sqlExecutorResult.setEndDateTime(startAndEndTimeForDisplay[1]);
        return sqlExecutorResult;
      }

      // The list is read as newest first: its last entry gives the display start and its first
      // entry the display end.
      startAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString(((listForSQLReport.get(listForSQLReport.size() - 1).getTimestamp() + unixEpochTime) * 1000), TimeZone.getTimeZone(commonParams.getTimezone())); // timestamp is in sec relative to epoch
      startAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString(((listForSQLReport.get(0).getTimestamp() + unixEpochTime) * 1000), TimeZone.getTimeZone(commonParams.getTimezone())); // timestamp is in sec relative to epoch
      // The queried window is shown instead when both ends format to the same text or the query
      // basis is anything other than ALL.
      if ((startAndEndTimeForDisplay[0].equals(startAndEndTimeForDisplay[1])) || !commonParams.getQueryBasis().equals("ALL"))
      {
        startAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString(((startAndEndTime[0] + unixEpochTime) * 1000), TimeZone.getTimeZone(commonParams.getTimezone()));
        startAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString(((startAndEndTime[1] + unixEpochTime) * 1000), TimeZone.getTimeZone(commonParams.getTimezone()));
      }

      sqlExecutorResult.setStartDateTime(startAndEndTimeForDisplay[0]);
      sqlExecutorResult.setEndDateTime(startAndEndTimeForDisplay[1]);
      sqlExecutorResult.setSqlExecutorList(listForSQLReport);
      return sqlExecutorResult;

    }
    catch (Exception e)
    {
      logger.error( "Exception:- " , e);
      sqlExecutorResult.setErrorCode(101);

    }
    finally
    {
      queryResultDao = null;
    }
    return sqlExecutorResult;
  }

  /**
   * This method will be responsible to get data from server admin for Blocking Stats
   * @param commonParams
   * @param timeOut
   * @return
   */
  public BlockStatDTO getBlockStatDataFromServerAdmin(CommonParams commonParams, long timeOut)
  {
    // Runs the blocking-stats admin command once, turns each comma-separated row into a
    // MsSQLBlockingSessionStats using column positions that differ per database type, and passes
    // the rows to MsSQLProcessor for the tree table and the lead and blocked process graph. MSSQL
    // uses the v2 screen and its own column layout.
    logger.debug( "Method Called, Getting Real Time Data" );
    BlockStatDTO blockStatDTORealTime = new BlockStatDTO();
    // The request's real-time progress interval is passed to the command, not the configured
    // property.
    long progressInterval = commonParams.getRealTimeProgressInterval();
    logger.debug("progressInterval = {} , timeOut = {}", progressInterval, timeOut);

    String screenType = commonParams.getDbType().equals("MSSQL") ? "blocking_stats_v2" : "blocking_stats";
    MsSQLProcessor msSQLProcessor = new MsSQLProcessor();

    // The command runs outside the try block, so an exception thrown by it reaches the caller
    // instead of setting the 405 status.
    List<String> arrBlockDataFromServerAdmin = NsuServerUtility.runNsuServerAdminCmd(commonParams, screenType, timeOut, progressInterval);

    // One timestamp, taken after the command returns, is shared by every row, the tree map key and
    // the graph, so the result is a single point in time.
    long timestamp = System.currentTimeMillis();
      try
      {
        if (arrBlockDataFromServerAdmin != null)
        {
          logger.debug("Size of BlockStats Data = {}", arrBlockDataFromServerAdmin.size());

          Set<Number> uniqueSet = new TreeSet<>();
          ArrayList<Long> arrTSOfBlockedProcess = new ArrayList<>(); 
          ArrayList<Integer> countOfLeadProcess = new ArrayList<>();
          ArrayList<Integer> countOfBlockedProcess = new ArrayList<>();
          ArrayList<Number> arrTSListOfLeadProcess = new ArrayList<>();
          ArrayList<Number> arrTSListOfBlockedProcess = new ArrayList<>();

          ArrayList<MsSQLBlockingSessionStats> blockingStatData = new ArrayList<>();

          // A row that fails to parse, such as a short row or a non-numeric column, is logged and
          // skipped; the other rows are still used.
          for (int i = 0; i < arrBlockDataFromServerAdmin.size(); i++)
          {
            try
            {
              MsSQLBlockingSessionStats msSqlBlockStats = new MsSQLBlockingSessionStats();
              logger.trace("i = {}, Value = {}", i, arrBlockDataFromServerAdmin.get(i));

              String[] blockStatData = arrBlockDataFromServerAdmin.get(i).split(",");
              if(commonParams.getDbType().equals("MSSQL"))
              {
                msSqlBlockStats.setBlockingSessionID(DBMonUtility.parseLongVal(blockStatData[12])); 
                msSqlBlockStats.setCommand(blockStatData[4]);
                msSqlBlockStats.setCpuTime(DBMonUtility.parseLongVal(blockStatData[7]));
                msSqlBlockStats.setDatabaseName(blockStatData[13]);
                msSqlBlockStats.setDecodedQuery(blockStatData[16]);
                msSqlBlockStats.setHostName(blockStatData[9]);
                msSqlBlockStats.setHostProcess(blockStatData[10]);
                msSqlBlockStats.setLoginName(blockStatData[5]);
                msSqlBlockStats.setPhysicalIO(DBMonUtility.parseLongVal(blockStatData[8]));
                msSqlBlockStats.setProgramName(blockStatData[6]);
                msSqlBlockStats.setQuery(blockStatData[16]);
                msSqlBlockStats.setServerName(blockStatData[14]);
                msSqlBlockStats.setSessionID(DBMonUtility.parseLongVal(blockStatData[0]));
                msSqlBlockStats.setStatus(blockStatData[11]);
                // Column 17 is in seconds and is stored as milliseconds, so 1500 becomes 1500000;
                // a non-integer value throws and the row is skipped.
                msSqlBlockStats.setQueryStartTime(String.valueOf(Long.valueOf(blockStatData[17]) * 1000));
                if ("NaN".equalsIgnoreCase(blockStatData[3]))// to display "-" in case cell has the value NaN
                  msSqlBlockStats.setWaitResource("-");
                else
                  msSqlBlockStats.setWaitResource(blockStatData[3]);
                msSqlBlockStats.setWaitTime(DBMonUtility.parseLongVal(blockStatData[1]));
                msSqlBlockStats.setWaitType(blockStatData[2]);
              }
              else if (commonParams.getDbType().equals("POSTGRES")) 
              {
                msSqlBlockStats.setSessionID(DBMonUtility.parseLongVal(blockStatData[0]));
                msSqlBlockStats.setDecodedQuery(blockStatData[13]);
                msSqlBlockStats.setQuery(blockStatData[13]);
                msSqlBlockStats.setBlockingSessionID(DBMonUtility.parseLongVal(blockStatData[9]) );
                msSqlBlockStats.setWaitType(blockStatData[5]);
                msSqlBlockStats.setLoginName(blockStatData[7]);
                msSqlBlockStats.setProgramName(blockStatData[8]);
                msSqlBlockStats.setDatabaseName(blockStatData[1]);
                // These three columns are fractional seconds turned into whole milliseconds:
                // 12.3456 gives 12345.
                msSqlBlockStats.setBackendStartTime(String.valueOf((long) (Double.parseDouble(blockStatData[2]) * 1000)));
                msSqlBlockStats.setQueryStartTime(String.valueOf((long) (Double.parseDouble(blockStatData[3]) * 1000)));
                msSqlBlockStats.setStateChangeTime(String.valueOf((long) (Double.parseDouble(blockStatData[4]) * 1000)));
                msSqlBlockStats.setModeType(blockStatData[6]);
              }
              else if (commonParams.getDbType().equals("MYSQL")) 
              {
                // MySQL rows fill only session, blocking session, waiting thread and query; the
                // other fields keep their defaults.
                msSqlBlockStats.setSessionID(DBMonUtility.parseLongVal(blockStatData[0]));
                msSqlBlockStats.setDecodedQuery(blockStatData[6]);
                msSqlBlockStats.setBlockingSessionID(DBMonUtility.parseLongVal(blockStatData[2]) );
                msSqlBlockStats.setWaitingThread(DBMonUtility.parseDoubleVal(blockStatData[1]));
                msSqlBlockStats.setQuery(blockStatData[6]);
              }
              else if (commonParams.getDbType().equals("ORACLE"))
              {
                msSqlBlockStats.setLoginName(blockStatData[0]);
                msSqlBlockStats.setSessionID(DBMonUtility.parseLongVal(blockStatData[1]));
                msSqlBlockStats.setBlockingSessionID(DBMonUtility.parseLongVal(blockStatData[2]));
                msSqlBlockStats.setEvent(blockStatData[3]);
                msSqlBlockStats.setStatus(blockStatData[4]);
                msSqlBlockStats.setProgramName(blockStatData[5]);
                msSqlBlockStats.setDatabaseName(blockStatData[6]);
                msSqlBlockStats.setQuery(blockStatData[10]);
              }
              msSqlBlockStats.setTimestamp(timestamp);
              msSqlBlockStats.setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timestamp,
                  TimeZone.getTimeZone(commonParams.getTimezone())));
              blockingStatData.add(msSqlBlockStats);

              // Fills the lead and blocked timestamp lists that are passed to
              // calculateGraphDataForBlockingStats after the loop.
              msSQLProcessor.calculateGraphDataForBlockingStatsObj(msSqlBlockStats, arrTSListOfLeadProcess, arrTSListOfBlockedProcess);

              uniqueSet.add(msSqlBlockStats.getTimestamp());
            }
            catch (Exception e)
            {
              logger.error("Exception - {} for {}", e.getMessage(), arrBlockDataFromServerAdmin.get(i));
            }
          }
          // add blockingStatData in map and process it
          Map<Number, List<MsSQLBlockingSessionStats>> blockingMap = new HashMap<>();
          blockingMap.put(timestamp, blockingStatData);
          // All rows go in under the single snapshot timestamp, with 0L as the last argument,
          // before the tree table is built.
          JSONObject blockedStats = msSQLProcessor.getTabularDataForBlockingInTreeFormat(blockingMap, commonParams, 0L);
          logger.trace("blockedStats Object for Tabular format = {}",blockedStats);
          blockStatDTORealTime.setBlockingStatusDTO(blockedStats);
          logger.debug("Size of arrCurrentSQLData = {}" , blockingStatData.size());

          // uniqueSet holds at most the one snapshot timestamp, and true is passed for this
          // real-time path.
          msSQLProcessor.calculateGraphDataForBlockingStats(uniqueSet, String.valueOf(commonParams.getTr()), blockStatDTORealTime, true, arrTSOfBlockedProcess, countOfLeadProcess, countOfBlockedProcess, arrTSListOfLeadProcess, arrTSListOfBlockedProcess);
          blockStatDTORealTime.setTimeStampForBlockingStat(timestamp);
          blockStatDTORealTime.setTableDataCode(0);
          blockStatDTORealTime.setTableDataMsg("OK");
                    
        }
        else
        {
          // A null command result gives an empty JSON table with code 101 and its message, but the
          // display range is still set below.
          blockStatDTORealTime.setBlockingStatusDTO(new JSONObject());
          blockStatDTORealTime.setTableDataCode(101);
          blockStatDTORealTime.setTableDataMsg("Data Not Available.");
          
          logger.error("Data Not Available.");
        }

        String[] arrStartAndEndTime = new String[2];
        // The start display value is the literal 0; only the end is a formatted time.
        arrStartAndEndTime[0] = "0";
        arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString(timestamp, TimeZone.getTimeZone(commonParams.getTimezone())); // set end date and time

        blockStatDTORealTime.setArrStartAndEndTimeForDB(arrStartAndEndTime);
        
      }
      catch (Exception e)
      {
        blockStatDTORealTime.setTableDataCode(405);
        CommonUtility.setExceptionStatus(blockStatDTORealTime); 
      }
    return blockStatDTORealTime;
  }

  /**
   * This method will be responsible to get data from server for Support Service Stats
   * @param commonParams
   * @param timeOut
   * @return
   */
  public SupportServiceDTO getServiceStatDataFromServerAdmin(CommonParams commonParams, long timeOut)
  {
    // Runs the service-stats admin command, maps each comma-separated row into
    // MsSQLMonitorServices by database type and lets MsSQLProcessor accumulate per-service graph
    // data, which the DTO then carries along with the row list and service names.
    logger.trace( "Method Called, Getting Real Time Data" );
    SupportServiceDTO supportServiceRealTime = new SupportServiceDTO();
    long progressInterval = commonParams.getRealTimeProgressInterval();
    logger.debug("progressInterval = {} , timeOut = {}", progressInterval, timeOut);

    String screenType = commonParams.getDbType().equals("MSSQL") ? "service_stats_v2" : "service_stats";
    // The test run's epoch is handed to the graph calculation for each row.
    long unixEpochTime = rptUtilsBean.getCavEpochTime(commonParams.getTr());

    List<String> arrSupportServiceDataFromServerAdmin = NsuServerUtility.runNsuServerAdminCmd(commonParams, screenType, timeOut, progressInterval);

    long timeStamp = System.currentTimeMillis();

    List<MsSQLMonitorServices> statsData = new ArrayList<>();
    LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> serviceStatsData = new LinkedHashMap<>();
    LinkedHashSet<String> arrServiceNameList = new LinkedHashSet<>();

    try
    {
      if (arrSupportServiceDataFromServerAdmin != null)
      {
        logger.debug("Size of arrSupportServiceDataFromServerAdmin = {}" , arrSupportServiceDataFromServerAdmin.size());
        MsSQLProcessor msSQLProcessor = new MsSQLProcessor();

        for (int i = 0; i < arrSupportServiceDataFromServerAdmin.size(); i++)
        {
          try
          {
            MsSQLMonitorServices msSqlServiceStats = new MsSQLMonitorServices();
            logger.trace("i = {}, Value = {}",  i, arrSupportServiceDataFromServerAdmin.get(i));

            String[] serviceStatData = arrSupportServiceDataFromServerAdmin.get(i).split(",");
            logger.trace("Size of serviceStatData = {}", serviceStatData.length);
            if (commonParams.getDbType().equals("MSSQL"))
            {
              // This column value is shown as "-" instead of a time; any other value is seconds,
              // truncated before multiplying, so 12.9 becomes 12000 milliseconds.
              if (serviceStatData[6].equals("-123456789"))
                msSqlServiceStats.setLastStartupTimeInStr("-");
              else
                msSqlServiceStats.setLastStartupTimeInStr(ExecutionDateTime.getDateInFormattedString((long) (Double.parseDouble(serviceStatData[6])) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              msSqlServiceStats.setProcessId(DBMonUtility.parseLongVal(serviceStatData[5]));
              msSqlServiceStats.setServerName(serviceStatData[8]);
              msSqlServiceStats.setServiceAccount(serviceStatData[7]);
              msSqlServiceStats.setServiceName(serviceStatData[0]);
              msSqlServiceStats.setStartType(DBMonUtility.parseIntVal(serviceStatData[1]));
              msSqlServiceStats.setStartTypeDesc(serviceStatData[2]);
              msSqlServiceStats.setStatus(DBMonUtility.parseIntVal(serviceStatData[3]));
              msSqlServiceStats.setStatusDesc(serviceStatData[4]);
            }
            else if (commonParams.getDbType().equals("ORACLE"))
            {
              // Types other than MSSQL and ORACLE get only the timestamp fields set below.
              msSqlServiceStats.setServiceName(serviceStatData[0]);
              msSqlServiceStats.setLastStartupTime(ExecutionDateTime.getDateInFormattedString(((long) Double.parseDouble(serviceStatData[1]) * 1000), TimeZone.getTimeZone(commonParams.getTimezone())));
              msSqlServiceStats.setGoal(serviceStatData[2]);
              msSqlServiceStats.setDtp(serviceStatData[3]);
              msSqlServiceStats.setBlock(serviceStatData[4]);
              msSqlServiceStats.setAqHaNotification(serviceStatData[5]);
              msSqlServiceStats.setClbGoal(serviceStatData[6]);
              msSqlServiceStats.setExecutions(DBMonUtility.parseLongVal(serviceStatData[7]));
              msSqlServiceStats.setBufferGets(DBMonUtility.parseLongVal(serviceStatData[8]));
              msSqlServiceStats.setDirectWrites(DBMonUtility.parseLongVal(serviceStatData[9]));
              msSqlServiceStats.setDiskReads(DBMonUtility.parseLongVal(serviceStatData[10]));
              msSqlServiceStats.setRowsProcessed(DBMonUtility.parseLongVal(serviceStatData[11]));
              msSqlServiceStats.setSorts(DBMonUtility.parseLongVal(serviceStatData[12]));
              msSqlServiceStats.setFetches(DBMonUtility.parseLongVal(serviceStatData[13]));
              msSqlServiceStats.setCpuTime(serviceStatData[14]);
              msSqlServiceStats.setElapsedTime(serviceStatData[15]);
              String block=serviceStatData[4];
              String blockStatus=null;
              if(block.equals("NO"))
                blockStatus="Running";
              else
                blockStatus="Paused";

              msSqlServiceStats.setStatusDesc(blockStatus);
            }

            msSqlServiceStats.setTimestamp(timeStamp);
            msSqlServiceStats.setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())));
            statsData.add(msSqlServiceStats);

            // Each parsed row is passed on so the processor can add it to serviceStatsData and
            // arrServiceNameList; the LinkedHashSet keeps service names unique in first-seen
            // order.
            msSQLProcessor.calculateGraphDataForServiceStats(serviceStatsData, arrServiceNameList, msSqlServiceStats, commonParams.getTr(), supportServiceRealTime, true, unixEpochTime);
          }catch(Exception e)
          {
            logger.error("Exception - {} for {}", e.getMessage(), arrSupportServiceDataFromServerAdmin.get(i));
          }
        }
        supportServiceRealTime.setServiceStatusDTO(statsData);
        supportServiceRealTime.setArrServiceNameList(arrServiceNameList);
        supportServiceRealTime.setServiceNameWithTime(serviceStatsData);
        supportServiceRealTime.setTimeStampForServiceStat(timeStamp);
      }
      else
      {
        // A null command result leaves the row list null, not empty, with error 101.
        supportServiceRealTime.setServiceStatusDTO(null);
        logger.error("Data Not Available.");
        supportServiceRealTime.setError(101, "Data Not Available.");
      }
      String[] arrStartAndEndTime = new String[2];
      arrStartAndEndTime[0] = "0";
      arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())); // set end date and time

      supportServiceRealTime.setArrStartAndEndTimeForDB(arrStartAndEndTime);
    }
    catch (Exception e)
    {
      logger.error("Exception:-" , e);
      supportServiceRealTime.setError(405, "Exception Occurred");
    }
    return supportServiceRealTime;
  }

  /**
   * This method will be responsible to get data from server for Session Wait Stats 
   * @param commonParams
   * @param timeOutForMonitorConnection
   * @return
   */
  public SessionWaitStatDTO getSessionWaitStatDataFromServerAdmin(CommonParams commonParams, long timeOutForMonitorConnection)
  {
    // Runs the session-wait admin command, maps rows into MsSQLSessionWaitStats for MSSQL or
    // ORACLE, and hands the list to MsSQLProcessor for the categorized wait graph with the
    // real-time progress interval. Failing rows are skipped; a null result gives an empty list
    // with an error message.
    logger.trace( "Method Called" );
    SessionWaitStatDTO sessionWaitStatDTORealTime = new SessionWaitStatDTO();
    MsSQLProcessor msSQLProcessor = new MsSQLProcessor();
    long progressInterval = commonParams.getRealTimeProgressInterval();
    String screenType = commonParams.getDbType().equals("MSSQL") ? "session_wait_stats_v2" : "session_wait_stats";


    List<String> arrSessionWaitStatDataFromServerAdmin = NsuServerUtility.runNsuServerAdminCmd(commonParams, screenType, timeOutForMonitorConnection, progressInterval);
    long timeStamp = System.currentTimeMillis();
    try
    {
      if (arrSessionWaitStatDataFromServerAdmin != null)
      {
        logger.debug("Size of arrSessionWaitStatDataFromServerAdmin = {}", arrSessionWaitStatDataFromServerAdmin.size());
        ArrayList<MsSQLSessionWaitStats> statsData =  new ArrayList<>();

        for (int i = 0; i < arrSessionWaitStatDataFromServerAdmin.size(); i++)
        {
          try
          {
            MsSQLSessionWaitStats msSqlSessionWaitStats = new MsSQLSessionWaitStats();
            logger.trace("i = {}, Value = {}",i, arrSessionWaitStatDataFromServerAdmin.get(i));
            String[] sessionWaitStatData = arrSessionWaitStatDataFromServerAdmin.get(i).split(",");
            if(commonParams.getDbType().equals("MSSQL"))
            {
              msSqlSessionWaitStats.setSessionID(DBMonUtility.parseLongVal(sessionWaitStatData[0]));
              msSqlSessionWaitStats.setWaitType(sessionWaitStatData[1]);
              msSqlSessionWaitStats.setWaitingTaskcount(DBMonUtility.parseLongVal(sessionWaitStatData[2]));
              msSqlSessionWaitStats.setWaitTimeMs(DBMonUtility.parseLongVal(sessionWaitStatData[3]));
              msSqlSessionWaitStats.setMaxWaitTimeMs(DBMonUtility.parseLongVal(sessionWaitStatData[4]));
              msSqlSessionWaitStats.setSignalWaitTimeMs(DBMonUtility.parseLongVal(sessionWaitStatData[5]));
              msSqlSessionWaitStats.setServerName(sessionWaitStatData[6]);
              msSqlSessionWaitStats.setWaitCategory(sessionWaitStatData[8]);
            }
            else if(commonParams.getDbType().equals("ORACLE"))
            {
              // Oracle rows read positions 0 through 12, so a shorter row throws and is skipped.
              msSqlSessionWaitStats.setSessionID(DBMonUtility.parseLongVal(sessionWaitStatData[0]));
              msSqlSessionWaitStats.setWaitType(sessionWaitStatData[1]);
              msSqlSessionWaitStats.setWaitTimeMs(DBMonUtility.parseLongVal(sessionWaitStatData[10]));
              msSqlSessionWaitStats.setState(sessionWaitStatData[8]);
              String parameters="";
              String p1text = sessionWaitStatData[2];
              String p1val = sessionWaitStatData[3];
              String p2text = sessionWaitStatData[4];
              String p2val = sessionWaitStatData[5];
              String p3text = sessionWaitStatData[6];
              String p3val = sessionWaitStatData[7];

              // The parameter text stops at the first label that is NaN: labels A, B and NaN with
              // values 1, 2 and 3 give "A = 1 , B = 2"; a NaN first label gives NaN.
              if(!p1text.equals("NaN") && !p2text.equals("NaN") && !p3text.equals("NaN"))
                parameters = p1text + " = " + p1val + " , " + p2text + " = " + p2val + " , " +p3text + " = " +p3val;
              else if (!p1text.equals("NaN") && !p2text.equals("NaN"))
                parameters = p1text + " = " + p1val + " , " + p2text + " = " + p2val;
              else if (!p1text.equals("NaN"))
                parameters = p1text + " = " + p1val;
              else
                parameters = "NaN";

              msSqlSessionWaitStats.setParameters(parameters);
              msSqlSessionWaitStats.setWaitCategory(sessionWaitStatData[9]);
              Long remainingTimeMicro = DBMonUtility.parseLongVal(sessionWaitStatData[11]);
              // A remaining time of zero or less is stored as -123456789.
              if(remainingTimeMicro > 0)
                msSqlSessionWaitStats.setRemainingTimeMicro(remainingTimeMicro);
              else
                msSqlSessionWaitStats.setRemainingTimeMicro(-123456789L);
              msSqlSessionWaitStats.setTimeSinceLastWaitMicro(DBMonUtility.parseLongVal(sessionWaitStatData[12]));

            }

            msSqlSessionWaitStats.setTimestamp(timeStamp);
            msSqlSessionWaitStats.setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())));
            statsData.add(msSqlSessionWaitStats);
          }catch(Exception e)
          {
            logger.error("Exception - {} , for {} ",e.getMessage(), arrSessionWaitStatDataFromServerAdmin.get(i));
          }
        }
        // add wait stats object in to calculateGraphDataForCategorizedSessionWaitStats for categorized wait stats graph
        sessionWaitStatDTORealTime.setSessionWaitStats(statsData);
        msSQLProcessor.calculateGraphDataForCategorizedSessionWaitStats(statsData, commonParams, sessionWaitStatDTORealTime, true, progressInterval);
      }

      else
      {
        sessionWaitStatDTORealTime.setSessionWaitStats(new ArrayList<>());
        logger.error("Data Not Available.");
        sessionWaitStatDTORealTime.setError("Data Not Available.");
      }

      String[] arrStartAndEndTime = new String[2];
      arrStartAndEndTime[0] = "0";
      arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())); // set end date and time
      sessionWaitStatDTORealTime.setArrStartAndEndTimeForDB(arrStartAndEndTime);
      sessionWaitStatDTORealTime.setTimeStampForSessionWaitStats(timeStamp);
    }
    catch (Exception e)
    {
      logger.error("Exception:-" , e);
      sessionWaitStatDTORealTime.setError(405, "Exception Occurred");
    }

    return sessionWaitStatDTORealTime;
  }

  /**
   * This method will be responsible to get data from server admin for Databse Stats
   * @param commonParams
   * @param timeOut
   * @return
   */
  public DataBaseStatDTO getDbStatDataFromServerAdmin(CommonParams commonParams, long timeOut)
  {
    // Runs the file-space admin command, log_space_stats for MSSQL and file_stats otherwise, and
    // builds one SqlDBStatusDataDTO per row plus Used/Free and used-percentage graph maps. The
    // graph maps are created anew on each call, so they hold only this snapshot and a TimeStamp
    // series with this call's time.
    logger.trace( "Method Called, Getting Real Time Data" );
    DataBaseStatDTO dataBaseStatDTORealTime = new DataBaseStatDTO();
    long progressInterval = commonParams.getRealTimeProgressInterval();
    String screenType = commonParams.getDbType().equals("MSSQL") ? "log_space_stats" : "file_stats";

    List<String> arrLogSpaceDataFromServerAdmin = NsuServerUtility.runNsuServerAdminCmd(commonParams, screenType, timeOut, progressInterval);
    long timeStamp = System.currentTimeMillis();

    try
    {
      if (arrLogSpaceDataFromServerAdmin != null)
      {
        logger.debug("Size of arrLogSpaceDataFromServerAdmin = {}", arrLogSpaceDataFromServerAdmin.size());
        ArrayList<SqlDBStatusDataDTO> statsData =  new ArrayList<>();

        DataBaseGraphDataDTO dataBaseStatForGraph = null;

        logger.debug("Dashboard might have been opened after a longer time, so creating the hashmap again");
        HashMap<String, HashMap<String, Double>> dbSpace = new HashMap<String, HashMap<String, Double>>();
        HashMap<String, List<Double>> dbPercent = new HashMap<String, List<Double>>();
        int size = 0;
        double lastKey = 0;
        // check whether hashmap contains timestamp or not , if yes then get size and lastKey
        if (dbPercent.size() > 0 && dbPercent.containsKey("TimeStamp"))
        {
          List<Double> arrTimestamp = dbPercent.get("TimeStamp");
          size = arrTimestamp.size() - 1;// last index
          lastKey = arrTimestamp.get(size);
        }

        logger.debug("ArrTimestamp = {}" , size);
        logger.debug("lastKey = {}" , lastKey);
        dataBaseStatForGraph = new DataBaseGraphDataDTO();
        // Contains the current data obtained from the server
        for (int i = 0; i < arrLogSpaceDataFromServerAdmin.size(); i++)
        {
          try
          {
            SqlDBStatusDataDTO msSqlDBStatusData = new SqlDBStatusDataDTO();
            if(commonParams.getDbType().equals("MSSQL"))
            {
              logger.trace("i = {} , Value = {}",  i, arrLogSpaceDataFromServerAdmin.get(i));
              // An MSSQL row is vector|values: the vector splits on '>' with its last part the
              // data type and the part before it the database name, and the values split on single
              // spaces.
              String[] dbData = rptUtilsBean.strToArrayData(arrLogSpaceDataFromServerAdmin.get(i), "|");
              String[] dbStatData = dbData[1].split(" ");
              logger.trace("i = {}, Value = {}, i = {} , Value = {}",  dbData[0],dbData[1], dbStatData.length, dbStatData);
              String[] arrVectorName = rptUtilsBean.strToArrayData(dbData[0], ">");
              msSqlDBStatusData.setDataType(arrVectorName[arrVectorName.length - 1]);
              msSqlDBStatusData.setDbName(arrVectorName[arrVectorName.length - 2]);
              // Example values "0 100 1 40 60 40 10 1" give state ONLINE, total 100, used 40, free
              // 60, used percentage 40, growth "10 %" because the flag at position 2 is 1, and
              // recovery FULL.
              msSqlDBStatusData.setStatus(getStatusForData(Double.parseDouble(dbStatData[0])));// returns the status string of that particular data
              msSqlDBStatusData.setTotalMb(DBMonUtility.setDoubleValuePattern(Double.parseDouble(dbStatData[1]),null));
              msSqlDBStatusData.setUsedMb(DBMonUtility.setDoubleValuePattern(Double.parseDouble(dbStatData[3]),null));
              msSqlDBStatusData.setFreeMb(DBMonUtility.setDoubleValuePattern(Double.parseDouble(dbStatData[4]),null));
              try
              {
                // A zero total skips the percentage; a failure while computing it sets 0.0 and the
                // row is still kept.
                if(msSqlDBStatusData.getTotalMb()!=0.0)
                  msSqlDBStatusData.setPercentageUsed(DBMonUtility.setDoubleValuePattern((msSqlDBStatusData.getUsedMb()/msSqlDBStatusData.getTotalMb())*100,null));  
              }
              catch(Exception e)
              {
                msSqlDBStatusData.setPercentageUsed(0.0);
                logger.error("Exception - ",e);
              }

              double data = Double.parseDouble(dbStatData[6]);
              String getData = getGrowthInc(data, Double.parseDouble(dbStatData[2])); // To update the status with add MB or percentage

              msSqlDBStatusData.setGrowthInc(getData);
              String recovery = getRecoveryStatus(Double.parseDouble(dbStatData[7])); // To return the status parameter according to status data
              msSqlDBStatusData.setRecovery(recovery);
              msSqlDBStatusData.setTimestamp(timeStamp);
              msSqlDBStatusData.setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())));
              statsData.add(msSqlDBStatusData);
              
              // For Graph Data
              String tempGraphName = msSqlDBStatusData.getDbName() + "(" + msSqlDBStatusData.getDataType() + ")";
              HashMap<String, Double> tempDbSpace = new HashMap<String, Double>();
              // Graph values are the raw parsed numbers, while the row fields went through
              // setDoubleValuePattern; the percentage series takes position 5 from the row, not
              // the computed percentage.
              tempDbSpace.put("Used", Double.parseDouble(dbStatData[3]));
              tempDbSpace.put("Free", Double.parseDouble(dbStatData[4]));
              dbSpace.put(tempGraphName, tempDbSpace);

              if (!dbPercent.containsKey(tempGraphName))
              {
                dbPercent.put(tempGraphName, new ArrayList<Double>());
              }
              dbPercent.get(tempGraphName).add(Double.parseDouble(dbStatData[5]));

            }
            else if(commonParams.getDbType().equals("ORACLE"))
            {
              logger.trace("i = {} , Value = {}",  i, arrLogSpaceDataFromServerAdmin.get(i));
              String[] ioStatData = arrLogSpaceDataFromServerAdmin.get(i).split(",");
              // The Java literal replaces each doubled backslash in the file name with a single
              // one; positions 18 to 28 supply the other fields, so a row needs at least 29
              // columns.
              msSqlDBStatusData.setFileName(ioStatData[0].toString().replace("\\\\", "\\"));
              msSqlDBStatusData.setTableSpaceName(ioStatData[18]);
              msSqlDBStatusData.setBytes(DBMonUtility.parseLongVal(ioStatData[19]));
              msSqlDBStatusData.setBlocks(DBMonUtility.parseLongVal(ioStatData[20]));
              msSqlDBStatusData.setStatus(ioStatData[21]);
              msSqlDBStatusData.setAutoExtensible(ioStatData[22]);
              msSqlDBStatusData.setMaxBytes(DBMonUtility.parseLongVal(ioStatData[23]));
              msSqlDBStatusData.setMaxBlocks(DBMonUtility.parseLongVal(ioStatData[24]));
              msSqlDBStatusData.setIncrementBy(DBMonUtility.parseLongVal(ioStatData[25]));
              msSqlDBStatusData.setUserBytes(DBMonUtility.parseLongVal(ioStatData[26]));
              msSqlDBStatusData.setUserBlocks(DBMonUtility.parseLongVal(ioStatData[27]));
              msSqlDBStatusData.setOnlineStatus(ioStatData[28]);
              msSqlDBStatusData.setTimestamp(timeStamp);
              msSqlDBStatusData.setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())));
              statsData.add(msSqlDBStatusData);

            }
          }
          catch (Exception e)
          {
            logger.error("Exception - {} for {}" ,e.getMessage(),arrLogSpaceDataFromServerAdmin.get(i));
          }

        }
        //update map
        logger.trace("i = {}, Value = {}",dbSpace, dbPercent);
        // The call timestamp is added as a double to a TimeStamp series kept alongside the
        // per-file percentage series.
        if (!dbPercent.containsKey("TimeStamp"))
        {
          dbPercent.put("TimeStamp", new ArrayList<Double>());
        }
        dbPercent.get("TimeStamp").add(Double.parseDouble(String.valueOf(timeStamp)));

        dataBaseStatDTORealTime.setTimeStampForDatabaseStat(timeStamp);
        dataBaseStatDTORealTime.setSqlDBStatusDataDTO(statsData);
        dataBaseStatDTORealTime.setDbSpaceGraph(dbSpace); // sending latest Diskusage Data
        dataBaseStatDTORealTime.setDbUsedPercent(dbPercent);

        if (dbPercent.get("TimeStamp").size() > 40)// if size has reached its threshold then remove the last element of each list
        {
          logger.debug("Size of hashmap has reached threshold, so removing element {}", dbPercent);
          for (Map.Entry<String, List<Double>> entry : dbPercent.entrySet())
          {
            String key = entry.getKey();
            int sizeOfData = dbPercent.get(key).size();
            dbPercent.get(key).remove(sizeOfData - 1);// remove the last element
          }
          logger.debug("Size of hashmap after removing element = {}" , dbPercent);
        }

        dataBaseStatForGraph.setDbUsedPercent(dbPercent);// percentage used
        dataBaseStatForGraph.setDbSpaceGraph(dbSpace);
        dataBaseStatDTORealTime.setTimeStampForDatabaseStat(timeStamp);
      }
      else
      {
        // A null command result gives an empty row list with the error message; the display range
        // is still set below.
        dataBaseStatDTORealTime.setSqlDBStatusDataDTO(new ArrayList<>());
        logger.error("Data Not Available.");
        dataBaseStatDTORealTime.setError("Data Not Available.");
      }

      String[] arrStartAndEndTime = new String[2];
      arrStartAndEndTime[0] = "0";
      arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())); // set end date and time

      dataBaseStatDTORealTime.setArrStartAndEndTimeForDB(arrStartAndEndTime);
    }
    catch (Exception e)
    {
      logger.error("Exception:-", e);
      dataBaseStatDTORealTime.setError(405, "Exception Occurred");
    }
    logger.debug("End of Method<Execution> {} ms</Execution>" , (System.currentTimeMillis() - timeStamp));

    return dataBaseStatDTORealTime;
  }
}
