/*
 * Reads stored database-monitoring statistics for one test run through Hibernate and returns them
 * as lists of report rows. Each method opens its own session with
 * HibernateSessionFactory.createSession, keyed by the test run number, and gets a native query
 * from DBMonUtility by a stats name plus the CommonParams, an optional time window and a flag for
 * an extra condition. It then binds any named parameters and, for most methods, maps columns onto
 * a model bean by alias before listing the rows. A null session, an empty result and any caught
 * exception all give null rather than an empty list, and the finally block passes the session,
 * possibly null, to closeSession on every path. getDBQueryPlanData and getOracleQueryPlanData
 * write the plan handle into the caller's CommonParams before the query is built.
 */
package com.dorrerio.dbmonitoring.dao.impl;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DBSourceMeta;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLBlockingSessionStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLMonitorServices;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSqlWaitStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.SqlExecutorDTO;
import com.dorrerio.dbmonitoring.businesslogic.postgres.util.OracleExecutionPlan;
import com.dorrerio.dbmonitoring.dao.QueryResultInterface;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.dbmonitoring.util.DBMonUtility;

import java.net.URLEncoder;
import java.time.Instant;
import java.util.List;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.json.simple.JSONObject;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

/**
 * Has no instance fields and no shared state beyond the static logger; every call opens a session
 * and closes it in its finally block.
 */
public class QueryResultImpl implements QueryResultInterface {

  private static final Logger logger = LogManager.getLogger(QueryResultImpl.class);

  /**
   * Returns query execution stats for the window with timestamps rendered in the request's
   * timezone. The SQL text is built by string substitution, so no named parameters are bound here.
   */
  @Override
  public List<SqlExecutorDTO> getMsSqlReport(CommonParams commonParams, Long fromDate, Long toDate) {

    Session session = null;
    List<SqlExecutorDTO> listForSQLReport;

    logger.info("fromDate = {} , toDate = {} , DataSourceName = {} ",fromDate,toDate,commonParams.getDataSourceName());

    try {
      session = HibernateSessionFactory.createSession(commonParams.getTr());
      if (session == null) {
        logger.error("Session is null in getMsSqlReport method of QueryResultImpl class.");
        return null;
      }

      long startTime = System.currentTimeMillis();

      // The aggregated template is used only when the aggregate flag is set and the db type is not
      // MONGODB; for example, aggregate true with MONGODB still gives "QueryStats".
      String statsName = commonParams.getIsAggregrate() && !commonParams.getDbType().equals("MONGODB") ? "QueryStatsAggregated" :"QueryStats";

      // Only the JSON query template is fetched here; replaceQueryParams then fills in the
      // CommonParams values and the window, and the result runs as a native query.
      JSONObject queryObject = DBMonUtility.getDAOQueryOnlyForStats(statsName);

      String query = DBMonUtility.replaceQueryParams(commonParams,queryObject,fromDate,toDate);

      logger.debug("Query to execute for ExecutionStats = {} ",query);

      Query criteriaForMsSQLReport = session.createSQLQuery(query);

      // Column aliases in the template's SQL must match SqlExecutorDTO property names, or the
      // transformer fails and the method returns null through the catch block.
      criteriaForMsSQLReport.setResultTransformer(new AliasToBeanResultTransformer(SqlExecutorDTO.class));

      listForSQLReport = criteriaForMsSQLReport.list();

      long endTime = System.currentTimeMillis();

      // The epoch offset is read once per call for the test run and added to every row's stored
      // timestamp below.
      long unixEpochTime = rptUtilsBean.getCavEpochTime(commonParams.getTr());
      logger.debug("UnixEpochTime = {}",unixEpochTime);
      // An empty list is treated like a failure and gives null, so callers must test for null
      // rather than for an empty list.
      if(listForSQLReport == null || listForSQLReport.size() <= 0) {
        logger.error("Data Not Available.");
        return null;
      }
      logger.info("Size of List = {}",listForSQLReport.size());
      for (int i = 0; i < listForSQLReport.size(); i++) {
        // Stored timestamps are seconds relative to the Cav epoch; convert to epoch millis
        long timestamp = (listForSQLReport.get(i).getTimestamp() + unixEpochTime) * 1000L;
        // Example: a stored timestamp of 100 with an offset of 1,600,000,000 gives (1,600,000,100)
        // × 1000 ms, which is then formatted in the request's timezone.
        listForSQLReport.get(i).setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timestamp,TimeZone.getTimeZone(commonParams.getTimezone())));
        try {
          // These three types store creation and last execution times as numeric seconds text,
          // possibly fractional. The cast to long binds before the multiply, so "1700000000.75"
          // becomes 1700000000 and then 1700000000000 ms; the fraction is dropped rather than kept
          // as milliseconds.
          if (commonParams.getDbType().equals("MSSQL") ||
              commonParams.getDbType().equals("MYSQL") ||
              commonParams.getDbType().equals("ORACLE")) {
            listForSQLReport.get(i).setCreationTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(listForSQLReport.get(i).getCreationTime()) * 1000L, TimeZone.getTimeZone(commonParams.getTimezone())));
            listForSQLReport.get(i).setLastexecutiontime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(listForSQLReport.get(i).getLastexecutiontime()) * 1000L, TimeZone.getTimeZone(commonParams.getTimezone())));
          }else if(commonParams.getDbType().equals("MONGODB"))
          {
            // For MONGODB only the last execution time is converted, and its number is taken as
            // milliseconds with no scaling; the creation time is left as stored.
            listForSQLReport.get(i).setLastexecutiontime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(listForSQLReport.get(i).getLastexecutiontime())  , TimeZone.getTimeZone(commonParams.getTimezone())));
          }
        }catch (NumberFormatException nfe)
        {
          // A non-numeric MONGODB value is tried again as an ISO-8601 instant, such as text ending
          // in Z. If that also fails, the row keeps its raw string and the loop goes on.
          if(commonParams.getDbType().equals("MONGODB"))
          {
            try {
              Instant dateTime = Instant.parse(listForSQLReport.get(i).getLastexecutiontime());
              listForSQLReport.get(i).setLastexecutiontime(ExecutionDateTime.getDateInFormattedString(dateTime.toEpochMilli(), TimeZone.getTimeZone(commonParams.getTimezone())));
            }catch (Exception e)
            {
              logger.error("Error in formatting timevalue",e);
            }
          }else
          {
            // For the other types a parse failure only logs. If the creation time fails, the last
            // execution time of that row is left unconverted as well, because both conversions
            // share one try block.
            logger.error("Error in formatting timevalue",nfe);
          }
        }
      }
       // endTime was taken before the formatting loop, so the logged duration covers only the
       // database query.
       logger.info("<Query>Select data from MsSQLReport</Query> <Execution> {} ms</Execution> <dbName> {} </dbName>",endTime-startTime,commonParams.getDataSourceName());
      return listForSQLReport;
    }
    catch(Exception e) {
      logger.error("Exception:-",e);
      return null;
    }
    finally {
      HibernateSessionFactory.closeSession(session);
    }
  }

  /**
   * Returns raw Object[] rows of the estimated plan for one plan handle. No transformer is set, so
   * the column order is whatever the "QueryPlan" query selects.
   */
  @Override
  public List<Object[]> getDBQueryPlanData(CommonParams commonParams, String planHandle) {
    Session session = null;
    List <Object[]> listForSQLReport;
    try{
      session = HibernateSessionFactory.createSession(commonParams.getTr());
      if(session == null) {
        logger.error("Session is null in getDBQueryPlanData method of QueryResultImpl class.");
        return null;
      }

      logger.info("planHandle = {}",planHandle);
      long startTime = System.currentTimeMillis();
      // The handle is written into the caller's CommonParams, which DBMonUtility reads when it
      // builds the query. The change stays on that object after the call returns.
      commonParams.setPlanHandle(planHandle);
      Query criteriaForMsSQLReport = DBMonUtility.getDAOQueryForStats("QueryPlan",commonParams,session,true,null);
      logger.debug("Query to execute for ExecutionPlan = {}",criteriaForMsSQLReport.toString());
      listForSQLReport = (List<Object[]>) criteriaForMsSQLReport.list();
      long endTime = System.currentTimeMillis();
      logger.info("<Query>select query plan from MSSQLEstimatedExecutionPlan</Query> <Execution> {} ms</Execution> <dbName> {} </dbName>",endTime-startTime,commonParams.getDataSourceName());
      if(listForSQLReport == null || listForSQLReport.size() < 1) {
        logger.error("No data found");
        return null;
      }
      logger.info("List size: {}",listForSQLReport.size());
      return listForSQLReport;
    }
    catch(Exception e) {
      logger.error("Exception:-",e);
      return null;
    }
    finally {
      HibernateSessionFactory.closeSession(session);
    }
  }
  /**
   * Returns the actual plan text rows for one plan handle, server and statement offset range
   * within the window.
   */
  @Override
  public List<String> getDBQueryActualPlanData(CommonParams commonParams, Long fromDate, Long toDate, String planHandle) {
    Session session = null;
    List <String> listForSQLReport;
    try{
      session = HibernateSessionFactory.createSession(commonParams.getTr());
      if(session == null) {
        logger.error("Session is null in getDBQueryActualPlanData method of QueryResultImpl class.");
        return null;
      }
      logger.info("Full Query  [ SELECT queryplan FROM actualplandataview_33333 {} where eventTime BETWEEN {} AND {} AND planHandle = {} AND serverName = {} AND startoffset = {} AND endOffset = {} ]",
          commonParams.getTr(), fromDate, toDate, planHandle,
          commonParams.getDataSourceName(), commonParams.getStartOffset(), commonParams.getEndOffset());
      Long[] startAndEndTime = new Long[2];
      startAndEndTime[0] = fromDate;
      startAndEndTime[1] = toDate;
      long startTime = System.currentTimeMillis();
      // The query from "ActualQueryPlan" has to declare every named parameter bound below (start,
      // end, serverName, planHandle, startoffset and endOffset). Hibernate rejects a name the
      // query does not declare, and the catch block then returns null.
      Query criteriaForMsSQLReport = DBMonUtility.getDAOQueryForStats("ActualQueryPlan",commonParams,session,true,startAndEndTime);
      criteriaForMsSQLReport.setParameter("start", fromDate);
      criteriaForMsSQLReport.setParameter("end", toDate);
      criteriaForMsSQLReport.setParameter("serverName", commonParams.getDataSourceName());
      criteriaForMsSQLReport.setParameter("planHandle", planHandle);
      // The offsets are held as strings in CommonParams; a null or non-numeric offset makes
      // Long.parseLong throw, and the method returns null.
      criteriaForMsSQLReport.setParameter("startoffset", Long.parseLong(commonParams.getStartOffset()));
      criteriaForMsSQLReport.setParameter("endOffset", Long.parseLong(commonParams.getEndOffset()));

      // Each row is cast to String, so the query is expected to select a single text column.
      listForSQLReport = (List<String>) criteriaForMsSQLReport.list();
      long endTime = System.currentTimeMillis();
      logger.info("<Query>select query plan from MSSQLActualExecutionPlan</Query> <Execution> {} ms</Execution> <dbName> {} </dbName>",endTime-startTime,commonParams.getDataSourceName());
      if(listForSQLReport == null || listForSQLReport.size() < 1) {
        logger.error("No data found");
        return null;
      }
      logger.info("List size: {}",listForSQLReport.size());
      return listForSQLReport;
    }
    catch(Exception e) {
      logger.error("Exception:-",e);
      return null;
    }
    finally {
      HibernateSessionFactory.closeSession(session);
    }
  }

  /**
   * Loads an estimated execution plan mapped onto OracleExecutionPlan beans for one SQL handle.
   */
  @Override
  public List <OracleExecutionPlan> getOracleQueryPlanData(CommonParams commonParams, String sqlhandle)
  {
    Session session = null;
    List<OracleExecutionPlan> listForSQLReport;
    try {
      session = HibernateSessionFactory.createSession(commonParams.getTr());
      if (session == null) {
        logger.error("Session is null in getOracleQueryPlanData method of QueryResultImpl class.");
        return null;
      }
      logger.info("planHandle = {}'",sqlhandle );
      long startTime = System.currentTimeMillis();
      // Like getDBQueryPlanData, this stores the handle in the caller's CommonParams so that
      // DBMonUtility can use it in the query.
      commonParams.setPlanHandle(sqlhandle);
      // The stats name is the db type appended to "QueryPlan"; for example, db type ORACLE looks
      // up "QueryPlanORACLE", so each supported type needs its own template under that name.
      Query criteriaForMsSQLReport = DBMonUtility.getDAOQueryForStats("QueryPlan" + commonParams.getDbType(),commonParams, session, true, null);
      criteriaForMsSQLReport.setResultTransformer(new AliasToBeanResultTransformer(OracleExecutionPlan.class));
      listForSQLReport = criteriaForMsSQLReport.list();
      long endTime = System.currentTimeMillis();
      logger.info("<Query>select query plan from OracleEstimatedExecutionPlanStat</Query> <Execution> {} ms</Execution> <dbName> {} </dbName>",endTime-startTime,commonParams.getDataSourceName());
      if(listForSQLReport == null || listForSQLReport.size() < 1) {
        logger.error("No data found");
        return null;
      }
      logger.info("List size: {}",listForSQLReport.size());
      return listForSQLReport;
    }
    catch(Exception e) {
      logger.error("Exception:-",e);
      return null;
    }
    finally {
      HibernateSessionFactory.closeSession(session);
    }
  }
  /**
   * Loads blocking session stats for the window, optionally narrowed to one drill-down session.
   */
  @Override
  public List<MsSQLBlockingSessionStats> MsSQLBlockingSessionStats(CommonParams commonParams, Long fromDate, Long toDate) {
    Session session = null;
    List<MsSQLBlockingSessionStats> listForSQLReport;

    try{
      session = HibernateSessionFactory.createSession(commonParams.getTr());
      if(session == null) {
        logger.error("Session is null in MsSQLBlockingSessionStats method of QueryResultImpl class.");
        return null;
      }

      long startTime = System.currentTimeMillis();

      Long startAndEndTime[] = new Long[2];
      startAndEndTime[0] = fromDate;
      startAndEndTime[1] = toDate;

      // A drill-down session id of -1 means no filter. Any other value, for example 57, turns on
      // the condition and binds 57 as sessionid.
      boolean isApplyCondition = commonParams.getDrilldownSessionId() != -1;

      Query criteriaForMsSQLReport = DBMonUtility.getDAOQueryForStats("BlockStats",commonParams,session,isApplyCondition,startAndEndTime);

      criteriaForMsSQLReport.setResultTransformer(new AliasToBeanResultTransformer(MsSQLBlockingSessionStats.class));

      // The binding uses the same flag that was passed to getDAOQueryForStats, so the two must
      // change together if the rule for -1 changes.
      if(isApplyCondition)
        criteriaForMsSQLReport.setParameter("sessionid",commonParams.getDrilldownSessionId());

      listForSQLReport = (List<MsSQLBlockingSessionStats>)criteriaForMsSQLReport.list();

      long endTime = System.currentTimeMillis();
      logger.info("<Query>select data from MsSQLBlockingSessionStats</Query> <Execution> {} ms</Execution> <dbName> {} </dbName>",endTime-startTime,commonParams.getDataSourceName());
      if(listForSQLReport == null || listForSQLReport.size() < 1) {
        logger.error("No data found");
        return null;
      }
      logger.info("List size: {}",listForSQLReport.size());
      return listForSQLReport;
    }
    catch(Exception e) {
      logger.error("Exception:-",e);
      return null;
    }
    finally {
      HibernateSessionFactory.closeSession(session);
    }
  }

  /*Getting Services Details from MSSQLMonitorServices Table*/
  @Override
  public List<MsSQLMonitorServices> MsSQLMonitorServices(CommonParams commonParams,Long fromDate, Long toDate) {
    // Loads service status rows for the window, using either the general or the drill-down
    // template picked below.
    Session session = null;
    List<MsSQLMonitorServices> listForSQLReport;

    try {
      session = HibernateSessionFactory.createSession(commonParams.getTr());

      if(session == null) {
        logger.error("Session is null in MsSQLMonitorServices method of QueryResultImpl class.");
        return null;
      }
      long startTime = System.currentTimeMillis();

      logger.info("Full Query  [ FROM MsSQLMonitorServices_{} where timestamp BETWEEN {} AND {} AND serverName = {} order by timestamp ]",
          commonParams.getTr(), fromDate, toDate, commonParams.getDataSourceName());

      Long arrStartAndEnd[] = new Long[2];
      arrStartAndEnd[0] = fromDate;
      arrStartAndEnd[1] = toDate;

      // The drill-down template is picked only when every one of the five fields for that db type
      // is set, meaning not "NA" and, for the process id, not -1. A single "NA" falls back to the
      // general template.
      Query criteriaForMsSQLReport = null;
      //For MSSQL application conditions are (StartType,OnlineStatus,ServiceName,ProcessId,ServiceAccount)
      if (commonParams.getDbType().equals("MSSQL") && !commonParams.getStartType().equals("NA") && !commonParams.getOnlineStatus().equals("NA") && !commonParams.getServiceName().equals("NA") && commonParams.getProcessId() != -1 && !commonParams.getServiceAccount().equals("NA")){

        criteriaForMsSQLReport = DBMonUtility.getDAOQueryForStats("SupportServiceStatsDrillDown",commonParams,session,true,arrStartAndEnd);
      }
      //For ORACLE application conditions are (CreateTime,Block,ServiceName,CpuTime,ElapsedTime)
      else if (commonParams.getDbType().equals("ORACLE") && !commonParams.getCreateTime().equals("NA") && !commonParams.getBlock().equals("NA") && !commonParams.getServiceName().equals("NA") && !commonParams.getCpuTime().equals("NA") && !commonParams.getElapsedTime().equals("NA"))
      {
        criteriaForMsSQLReport = DBMonUtility.getDAOQueryForStats("SupportServiceStatsDrillDown", commonParams, session, true, arrStartAndEnd);
      }
      else
      {
        // Any db type other than MSSQL or ORACLE always lands here, whatever its drill-down fields
        // hold.
        criteriaForMsSQLReport = DBMonUtility.getDAOQueryForStats("SupportServiceStats",commonParams,session,true,arrStartAndEnd);
      }

      // Both templates must return the aliases of MsSQLMonitorServices properties, because the
      // same transformer maps either result.
      criteriaForMsSQLReport.setResultTransformer(new AliasToBeanResultTransformer(MsSQLMonitorServices.class));

      listForSQLReport = (List<MsSQLMonitorServices>)criteriaForMsSQLReport.list();

      long endTime = System.currentTimeMillis();
      logger.info("<Query>select data from MsSQLMonitorServices</Query> <Execution> {} ms</Execution> <dbName> {} </dbName>",endTime-startTime,commonParams.getDataSourceName());
      if(listForSQLReport == null || listForSQLReport.size() < 1) {
        logger.error("No data found");
        return null;
      }
      logger.info("List size: {}",listForSQLReport.size());
      return listForSQLReport;
    }

    catch(Exception e) {
      logger.error("Exception:-",e);
      return null;
    }
    finally {
      HibernateSessionFactory.closeSession(session);
    }
  }

  /**
   * Loads wait statistics for the window, optionally filtered to one drill-down wait category, and
   * formats each row's timestamp.
   */
  @Override
  public List<MsSqlWaitStats> MsSqlWaitStats(CommonParams commonParams,Long fromDate, Long toDate,boolean enableZeroValues) {

    Session session = null;
    List<MsSqlWaitStats> listForSQLReport;
    try {
      session = HibernateSessionFactory.createSession(commonParams.getTr());
      if(session == null) {
        logger.error("Session is null in MsSqlWaitStats method of QueryResultImpl class.");
        return null;
      }
      long startTime = System.currentTimeMillis();

      Long arrStartAndEndTime[] = new Long[2];
      arrStartAndEndTime[0] = fromDate;
      arrStartAndEndTime[1] = toDate;
      Query criteriaForMsSQLReport;

      // The category filter applies only when the drill-down category is neither "NA" nor empty;
      // for example, "LOCK" applies it and "" does not.
      boolean isApplyCondition = !commonParams.getDrilldownWaitCategory().equals("NA") && !commonParams.getDrilldownWaitCategory().equals("");

      // The template choice reads waitCategory, a different field from drilldownWaitCategory, and
      // only MSSQL can get the drill-down template.
      if (commonParams.getDbType().equals("MSSQL") && !commonParams.getWaitCategory().equals("NA")) {

        criteriaForMsSQLReport = DBMonUtility.getDAOQueryForStats("WaitStatsDrillDown",commonParams,session,isApplyCondition,arrStartAndEndTime);
      } else {
        criteriaForMsSQLReport = DBMonUtility.getDAOQueryForStats("WaitStats",commonParams,session,isApplyCondition,arrStartAndEndTime);
      }

      criteriaForMsSQLReport.setResultTransformer(new AliasToBeanResultTransformer(MsSqlWaitStats.class));

      //Set Parameters
      if(isApplyCondition)
        criteriaForMsSQLReport.setParameter("category", commonParams.getDrilldownWaitCategory());

      listForSQLReport = (List<MsSqlWaitStats>)criteriaForMsSQLReport.list();

      long endTime = System.currentTimeMillis();
      logger.info("<Query>select data from MsSqlWaitStats</Query>" + " <Execution> " + (endTime - startTime) + " " + " ms</Execution> <dbName> " +commonParams.getDataSourceName()+ " </dbName>");
      // The epoch offset is read once per call; each row's stored seconds are shifted by it and
      // scaled to milliseconds for formatting.
      long unixEpochTime = rptUtilsBean.getCavEpochTime(commonParams.getTr());
      logger.debug("UnixEpochTime = {}",unixEpochTime);
      for (int i=0;i < listForSQLReport.size();i++)
      {
        // Stored timestamps are seconds relative to the Cav epoch; convert to epoch millis
        long timestamp = listForSQLReport.get(i).getTimestamp();
        timestamp = (timestamp + unixEpochTime)*1000L;
        listForSQLReport.get(i).setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timestamp,TimeZone.getTimeZone(commonParams.getTimezone())));
      }
      // The empty check comes after the loop. An empty list skips the loop and still gives null.
      if(listForSQLReport == null || listForSQLReport.size() < 1) {
        logger.error("No data found");
        return null;
      }

      logger.info("List size: " + listForSQLReport.size());
      return listForSQLReport;
    }

    catch(Exception e) {
      logger.error("Exception:-",e);
      return null;
    }
    finally {
      HibernateSessionFactory.closeSession(session);
    }
  }

  /**
   * Returns query stats for statements whose stored text starts with the given query text, in one
   * source database over the window.
   */
  @Override
  public List<SqlExecutorDTO> getMsSqlReportQuery(CommonParams commonParams, Long fromDate, Long toDate, String queryData, String dbSource) {
    Session session = null;
    List<SqlExecutorDTO> listForSQLReport;
    try {
      session = HibernateSessionFactory.createSession(commonParams.getTr());
      if(session == null) {
        logger.error("Session is null");
        return null;
      }
      long startTime = System.currentTimeMillis();
      // The text is URL-encoded as UTF-8 before matching, so stored query text must be held in
      // that encoded form. For example, "select a" becomes "select+a", and with the appended "%"
      // it is a prefix pattern if the statement compares with LIKE.
      String encodedQueryData = URLEncoder.encode(queryData, "UTF-8");
      Long startAndEndTime[] = new Long[2];
      startAndEndTime[0] = fromDate;
      startAndEndTime[1] = toDate;

      Query criteriaForMsSQLReport = DBMonUtility.getDAOQueryForStats("QueryStatsForQuery",commonParams,session,true,startAndEndTime);
      criteriaForMsSQLReport.setParameter("start", fromDate);
      criteriaForMsSQLReport.setParameter("end", toDate);
      // The source database bound here is the dbSource argument, while the log line names the data
      // source from CommonParams; the two can differ.
      criteriaForMsSQLReport.setParameter("sourceDB", dbSource);
      criteriaForMsSQLReport.setParameter("query", encodedQueryData + "%");
      criteriaForMsSQLReport.setResultTransformer(new AliasToBeanResultTransformer(SqlExecutorDTO.class));

      listForSQLReport = (List<SqlExecutorDTO>)criteriaForMsSQLReport.list();
      long endTime = System.currentTimeMillis();
      logger.info("<Query>select data from MsSQLReport</Query> <Execution> {} ms</Execution> <dbName> {} </dbName>",endTime-startTime,commonParams.getDataSourceName());
      if(listForSQLReport == null || listForSQLReport.size() < 1) {
        logger.error("No data found");
        return null;
      }
      logger.info("List size: {}",listForSQLReport.size());
      return listForSQLReport;
    }
    catch(Exception e) {
      logger.error("Exception:-",e);
      return null;
    }
    finally {
      HibernateSessionFactory.closeSession(session);
    }
  }

  /**
   * Runs the caller's SQL text as given against the session for the test run and returns its rows
   * as strings.
   */
  @Override
  public List<String> getDBSourceListFromDB(String testRunNumber, String query) {
    Session session = null;
    List<String> dbSourceList;
    try{
      // The test run number arrives as a string; a non-numeric value makes parseInt throw, and the
      // catch block returns null.
      session = HibernateSessionFactory.createSession(Integer.parseInt(testRunNumber));
      if(session == null) {
        logger.error("Session is null in getDBSourceListFromDB method of QueryResultImpl class.");
        return null;
      }
      long startTime = System.currentTimeMillis();
      logger.info("Full Query {}",query);

      Query criteriaForMsSQLReport = session.createSQLQuery(query);
      dbSourceList = criteriaForMsSQLReport.list();
      logger.debug("getting db source list {}",dbSourceList);
      long endTime = System.currentTimeMillis();
      logger.info("<Query>{} </Query> <Execution> {} ms</Execution> <dbName>NA</dbName>",query,endTime-startTime);
      // Unlike the other methods, an empty result here gives null without an error log.
      if(dbSourceList == null || dbSourceList.size() < 1) {
        return null;
      }
      return dbSourceList;
    }
    catch(Exception e) {
      logger.error("Exception:-",e);
      return null;
    }finally {
      HibernateSessionFactory.closeSession(session);
    }
  }

  /**
   * Returns the list of data sources for the test run, built from the "DBSourceList" query with
   * the condition flag set and no time window.
   */
  @Override
  public List<DBSourceMeta> sourcemap(CommonParams commonParams)  {
    Session session = null;
    List<DBSourceMeta> dbSourceList;
    try{
      session = HibernateSessionFactory.createSession(commonParams.getTr());
      if(session == null) {
        logger.error("Session is null in getMsSqlReport method of QueryResultImpl class.");
        return null;
      }
      long startTime = System.currentTimeMillis();
      Query criteriaForMsSQLReport = DBMonUtility.getDAOQueryForStats("DBSourceList",commonParams,session,true,null);
      // No transformer is set here, so the element type of the list depends on how DBMonUtility
      // builds the "DBSourceList" query.
      dbSourceList = criteriaForMsSQLReport.list();

      long endTime = System.currentTimeMillis();
      logger.info("<Query>select data from dbSourceMeta</Query>" + " <Execution>" + (endTime - startTime) + " ms</Execution> <dbName>NA</dbName>");
      if(dbSourceList == null || dbSourceList.size() < 1) {
        logger.error("No data found");
        return null;
      }
      logger.info("List size: {}",dbSourceList.size());
      logger.debug("dbSourceList is  {} ",dbSourceList);
      return dbSourceList;
    }
    catch(Exception e) {
      logger.error("Exception:-",e);
      return null;
    }

    finally {
      HibernateSessionFactory.closeSession(session);
    }
  }
}
