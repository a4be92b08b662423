/*
 * Builds session-statistics views for several database types (MSSQL, ORACLE, POSTGRES, MONGODB,
 * MYSQL and a default layout) and fetches query execution plans. Stored sessions come from a
 * SessionImpl data-access object for a time window, and their epoch-second fields are rewritten in
 * place as formatted date strings in the caller's timezone. Live sessions come from a server-admin
 * command whose comma-separated lines are mapped by column position into MSSQLSessionStats
 * objects. Plan requests fetch a JSON object holding "plan" and "query" and turn the plan into a
 * display format chosen by database type. Each method creates its own SessionImpl, and the class
 * shares no state except its static logger.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.dbmonitoring.businesslogic.dto.SessionStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MSSQLSessionStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.PlanDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;
import com.dorrerio.dbmonitoring.businesslogic.mssql.util.StaxParserJSplumb;
import com.dorrerio.dbmonitoring.businesslogic.postgres.util.JsonParserForMySQLPlan;
import com.dorrerio.dbmonitoring.businesslogic.postgres.util.OracleExecutionPlan;
import com.dorrerio.dbmonitoring.businesslogic.postgres.util.ParserForOracleExecutionPlan;
import com.dorrerio.dbmonitoring.dao.SessionInterface;
import com.dorrerio.dbmonitoring.dao.impl.SessionImpl;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.dbmonitoring.util.PropertyReader;
import com.dorrerio.dbmonitoring.main.StaxParserForPostgresServerPlan;
import com.dorrerio.dbmonitoring.main.StaxParserForSQLServerPlan;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;

import pac1.Bean.ExecutionDateTime;

/**
 * Has no instance fields, and every public method takes all its input through CommonParams and
 * arguments, so calls do not depend on one another or on call order.
 */
public class SessionHandler {
  private static final Logger logger = LogManager.getLogger(SessionHandler.class);

  /**
   * Returns null when any unexpected exception escapes, so callers must check for null. An empty
   * result is different: it comes back as a DTO with an empty session list and error code 101.
   */
  public SessionStatDTO getSessionDataFromDatabase(CommonParams commonParams) {
    logger.debug("Method Called. commonParams = {}", commonParams);

    List<MSSQLSessionStats> listForSession = null;
    SessionInterface sessionInterface = new SessionImpl();
    SessionStatDTO sessionDTO = new SessionStatDTO();

    try {

      // The second argument is the negated aggregate flag. The returned array holds the start at
      // index 0 and the end at index 1, and both go unchanged into whichever DAO query runs.
      Long[] startAndEndTime = DBMonUtility.getStartAndEndTimeForDB(commonParams, !commonParams.getIsAggregrate());
      logger.debug("Start Time For DB = {} , End Time For DB = {}", startAndEndTime[0], startAndEndTime[1]);

      // epoch time of the test run start, added to the relative session timestamps
      long unixEpochTime = DBMonUtility.getEpochTimeStamp(String.valueOf(commonParams.getTr()));

      // A drilldown ID of -1 means no specific session, so every session in the window is fetched.
      // Any other value is wrapped in a one-element list for the ID-filtered query.
      if (commonParams.getDrilldownSessionId() == -1) {
        listForSession = sessionInterface.getDataFromDB(commonParams, startAndEndTime[0], startAndEndTime[1]);
      } else {
        ArrayList<Long> sessionIdList = new ArrayList<Long>();
        sessionIdList.add(commonParams.getDrilldownSessionId());
        listForSession = sessionInterface.getDataFromDBForSpecificID(commonParams, startAndEndTime[0], startAndEndTime[1], sessionIdList);
      }

      // Null and empty results are handled the same way: the DTO gets an empty list rather than
      // null so the front-end can still iterate, plus error code 101.
      if (listForSession == null || listForSession.size() <= 0) {
        sessionDTO.setSession(new ArrayList<MSSQLSessionStats>());
        sessionDTO.setError(101, "Data Not Available.");
        logger.error("Data Not Available.");
      } else {

        logger.debug("Size of Session data = {}", listForSession.size());
        // Stored row timestamps are seconds relative to the run start, so adding unixEpochTime
        // gives absolute seconds, and multiplying by 1000 gives milliseconds for the formatter.
        // For example, timestamp 30 with epoch 1000 formats 1030000 ms.
        for (int i = 0; i < listForSession.size(); i++) {

          // format timestamps for the front-end
          listForSession.get(i).setLpstimestamp( ExecutionDateTime.getDateInFormattedString((listForSession.get(i).getTimestamp() + unixEpochTime) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));

          // A NumberFormatException is caught per row, so one bad value only logs an error. Fields
          // converted before the failure stay formatted, later fields of that row stay raw, and
          // the loop moves on to the next row.
          try {
            // The time fields hold epoch seconds as decimal strings. The (long) cast truncates
            // before the ×1000, so "1700.9" becomes 1700 and then 1700000 ms. For these two types
            // a last batch time of "NaN" is left as the literal string, while login time is always
            // parsed.
            if (commonParams.getDbType().equals("MSSQL") || commonParams.getDbType().equals("ORACLE")) {
              if (!listForSession.get(i).getLastBatchTime().equals("NaN")) {
                listForSession.get(i).setLastBatchTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(listForSession.get(i).getLastBatchTime()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              }
              
              listForSession.get(i).setLoginTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(listForSession.get(i).getLoginTime()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              
            }else if (commonParams.getDbType().equals("POSTGRES")) {

              listForSession.get(i).setLoginTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(listForSession.get(i).getLoginTime()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              if (!listForSession.get(i).getXactStart().equals("NaN")) {
                listForSession.get(i).setXactStart(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(listForSession.get(i).getXactStart()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              } else {
                // A missing transaction start is replaced by the sentinel -123456789, the same
                // marker the MONGODB branch checks for on last batch time.
                listForSession.get(i).setXactStart("-123456789");
              }
              listForSession.get(i).setQueryStartTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(listForSession.get(i).getQueryStartTime()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              listForSession.get(i).setStateChangeTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(listForSession.get(i).getStateChangeTime()) * 1000,  TimeZone.getTimeZone(commonParams.getTimezone())));
            } else if (commonParams.getDbType().equals("MONGODB")) {
              listForSession.get(i).setLoginTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(listForSession.get(i).getLoginTime()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              if (!listForSession.get(i).getLastBatchTime().equals("-123456789")) {
                listForSession.get(i).setLastBatchTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(listForSession.get(i).getLastBatchTime()), TimeZone.getTimeZone(commonParams.getTimezone())));
              }
            }
          } catch (NumberFormatException nfe) {
            logger.error("Error in formatting timevalue");
          }
        }
        // The list stored here is the same instance returned by the DAO, with its fields now
        // rewritten.
        sessionDTO.setSession(listForSession);
      }

      // The reported window comes from the requested duration, not from the adjusted start and end
      // values used for the query.
      sessionDTO.setStartDateTime(ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone())));
      sessionDTO.setEndDateTime(ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(), TimeZone.getTimeZone(commonParams.getTimezone())));
    } catch (Exception e) {
      logger.error("Exception:-", e);
      // Any exception discards the partly built DTO. The finally block only clears the local
      // reference.
      sessionDTO = null;
      return null;
    } finally {
      sessionInterface = null;
    }
    return sessionDTO;
  }

  /**
   * Fetches the plan and query text for sqlhandle and planHandle. The plan starts as an empty
   * string, so an early return still carries a non-null plan. A null from the DAO is thrown into
   * the outer catch, which returns a fresh PlanDTO with neither plan nor query set.
   */
  public PlanDTO getPlanAndQuery(String sqlhandle, CommonParams commonParams, String planHandle) {
    String dbQueryPlanRequest = "";
    PlanDTO dto = new PlanDTO();
    dto.setPlan(dbQueryPlanRequest);
    SessionInterface sessionInterface = null;

    try {
      sessionInterface = new SessionImpl();
      JSONObject listForSQLReport = sessionInterface.getPlanAndQueryData(commonParams, sqlhandle, planHandle);

      if (listForSQLReport == null) {
        throw new Exception("List is null not able to get the data from database, method [getPlanAndQuery]");
      }

      long qETime = System.currentTimeMillis();
      logger.debug("Time taken in getting query result = {}", qETime);

      logger.debug("Size of listForSQLReport = {}", listForSQLReport);
      // An empty JSON object returns the DTO with an empty plan and no query set.
      if (listForSQLReport.size() == 0)
        return dto;

      if (commonParams.getDbType().equals("ORACLE")) {
        // For Oracle, "plan" holds a list of row objects rather than text. The cast is unchecked,
        // and the plan is only replaced when at least one row exists.
        List<OracleExecutionPlan> planRows = (List<OracleExecutionPlan>) listForSQLReport.get("plan");

        if (planRows != null && planRows.size() > 0) {
          logger.debug("Row count of plan = {}", planRows.size());

          dbQueryPlanRequest = new ParserForOracleExecutionPlan().parseOracleExecutionPlan(planRows);
          dto.setPlan(dbQueryPlanRequest);
        }
      }

      else {
        // For the other types, "plan" is URL-encoded text that must be decoded before a parser can
        // read it.
        String queryData = DBMonUtility.urlDecoder((String) listForSQLReport.get("plan"));
        logger.trace("queryData = {}", queryData);

        if (queryData != null && !queryData.equals("")) {
          // The property defaults to "true", which selects the JSPlumb parser for MSSQL. It is
          // read on every call, so a configuration change applies to the next plan request.
          boolean isJsPlumbQueryPlan = Boolean.parseBoolean(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.isJsPlumbQueryPlan", "true"));
          long pSTime = System.currentTimeMillis();
          // A parser failure is caught here so the query text is still returned. The plan then
          // stays the empty string. A database type with no branch also leaves the plan empty, but
          // still sets it.
          try {
            if (commonParams.getDbType().equals("MSSQL")) {
              if (isJsPlumbQueryPlan) {
                // for JSPlumb MSSQL query plan
                dbQueryPlanRequest = new StaxParserJSplumb().readSqlExecutionPlan(queryData);
              } else {
                dbQueryPlanRequest = new StaxParserForSQLServerPlan().processSqlExecutionPlanData(queryData);
              }
            } else if (commonParams.getDbType().equals("POSTGRES")) {
              dbQueryPlanRequest = new StaxParserForPostgresServerPlan().processPostgresExecutionPlanData(queryData);
            } else if (commonParams.getDbType().equals("MYSQL")) {
              dbQueryPlanRequest = new JsonParserForMySQLPlan().parseMySQLPlan(queryData);
            }
          } catch (Exception e) {
            logger.error("Exception:-", e);
          }
          long pETime = System.currentTimeMillis();
          logger.info("Time taken in parsing query result = {}", (pETime - pSTime));
          dto.setPlan(dbQueryPlanRequest);
        }
      }

      // Concatenating with "" turns a missing "query" entry into the text "null" before decoding,
      // instead of passing null to the decoder.
      dto.setQuery(DBMonUtility.urlDecoder(listForSQLReport.get("query") + ""));
      return dto;

    } catch (Exception e) {
      logger.error("Exception:- ", e);
      return new PlanDTO();
    } finally {
      sessionInterface = null;
    }
  }

  /**
   * URL-decodes the query text and wait resource of each session, in place. A null or blank query
   * becomes "-", a blank wait resource is left as is, and batch and login are copied from
   * lastBatchTime and loginTime unchanged.
   */
  private void processDataForNonAggregation(List<MSSQLSessionStats> listForSession, CommonParams commonParams) throws UnsupportedEncodingException {
    for (MSSQLSessionStats sessionOnj : listForSession) {
      if (sessionOnj.getSqlquery() != null && !sessionOnj.getSqlquery().trim().equals("")) {
        sessionOnj.setSqlquery(DBMonUtility.urlDecoder(sessionOnj.getSqlquery()));
      } else {
        sessionOnj.setSqlquery("-");
      }

      // keep batch and login values in the same format.
      sessionOnj.setBatch(sessionOnj.getLastBatchTime());
      sessionOnj.setLogin(sessionOnj.getLoginTime());

      if (sessionOnj.getLastWaitResource() != null && !sessionOnj.getLastWaitResource().trim().equals("")) {
        sessionOnj.setLastWaitResource(DBMonUtility.urlDecoder(sessionOnj.getLastWaitResource()));
      }
    }
  }

  /**
   * Runs the server-admin command with timeOut and parses each line by fixed column positions per
   * database type. Unlike the stored-data method, an outer failure returns a DTO with error code
   * 405 instead of null.
   */
  public SessionStatDTO getSessionDataFromServerAdmin(CommonParams commonParams, long timeOut) {
    SessionStatDTO sessionStatDTO = new SessionStatDTO();
    logger.debug("Method Called");

    List<MSSQLSessionStats> listForSession = null;

    try {
      List<String> DataList = null;
      // The progress interval comes from configuration, defaulting to "60", and is passed to the
      // admin command with the timeout.
      Long sqlQueryProgressInterval = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60"));
      String screenType = null;
      // MSSQL requests a different screen type whose column layout matches the indexes read below,
      // which reach column 35.
      if(commonParams.getDbType().equals("MSSQL")){
        screenType = "session_stats_v2";
      }else{
        screenType = "session_stats";
      }
      DataList = NsuServerUtility.runNsuServerAdminCmd(commonParams, screenType, timeOut, sqlQueryProgressInterval);
      // This single instant is used for both the start and the end date, so the live view reports
      // a zero-length window.
      Long timestamp = System.currentTimeMillis();
      if (DataList != null && DataList.size() > 0) {
        listForSession = new ArrayList<MSSQLSessionStats>();
        String[] temp;
        MSSQLSessionStats session = null;
        // Taken once after the command returns, so every row in this snapshot carries the same
        // timestamp.
        long timeStamp = System.currentTimeMillis();
        for (String line : DataList) {
          // String.split drops trailing empty fields, so a line with fewer columns than an index
          // read below throws. The per-line catch then skips that row.
          temp = line.split(",");
          session = new MSSQLSessionStats();
          try {

            logger.trace("line = {}, Value = {}", line);

            Long sid = DBMonUtility.parseLongVal(temp[0]);
            if (commonParams.getDbType().equals("MSSQL")) {
              if (!commonParams.getIsSystemSessions()) {
                // When system sessions are excluded, IDs below the threshold are skipped for MSSQL
                // and MYSQL. ORACLE also skips the BACKGROUND type. POSTGRES and the default
                // layout never filter.
                if (sid < MsSqlConstants.SYSTEM_SESSIONID_THRESHOLD) {
                  continue;
                }
              }

              session.setSessionID(sid);
              session.setUser(temp[1]);
              session.setStatus(temp[2]);

              // A "NaN" blocker becomes -12, which marks that no blocking value was reported.
              if (temp[3].equalsIgnoreCase("NaN"))
                session.setBlockedBy((short) -12);
              else {
                session.setBlockedBy(DBMonUtility.parseLongVal(temp[3]));
              }
              session.setCommand(temp[4]);
              session.setDatabasename(temp[5]);
              session.setMemory(DBMonUtility.parseLongVal(temp[6]));
              session.setLogicalReads(DBMonUtility.parseLongVal(temp[7]));
              session.setReads(DBMonUtility.parseLongVal(temp[8]));
              session.setWrites(DBMonUtility.parseLongVal(temp[9]));
              session.setTotalCPU(DBMonUtility.parseIntVal(temp[10]));
              session.setTotalIO(DBMonUtility.parseLongVal(temp[11]));
              session.setTotalLogicalReads(DBMonUtility.parseLongVal(temp[12]));
              session.setTotalReads(DBMonUtility.parseLongVal(temp[13]));
              session.setTotalWrites(DBMonUtility.parseLongVal(temp[14]));
              // The query text sits at column 35, after the additional fields read below.
              if (temp[35].equalsIgnoreCase("NaN"))
                session.setSqlquery("-");
              else
                session.setSqlquery(temp[35]);

              // retreive additional fields

              if (temp[15].equalsIgnoreCase("NaN"))
                session.setCurrentWaitTime(-123456789);
              else
                session.setCurrentWaitTime(DBMonUtility.parseIntVal(temp[15]));
              session.setLastWaitType(temp[16]);
              // The value is trimmed only when it is non-blank. A null or blank value is stored as
              // it came.
              if (temp[17] != null && !temp[17].trim().equals("")) {
                session.setLastWaitResource(temp[17].trim());
              } else {
                session.setLastWaitResource(temp[17]);
              }

              // In the live path, times are epoch seconds formatted immediately, truncated to
              // whole seconds as in the stored path.
              session.setLastBatchTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(temp[18]) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              session.setOpenTransCount(DBMonUtility.parseIntVal(temp[19]));

              session.setProgramName(temp[20]);
              session.setHostName(temp[21]);
              session.setHostProcess(DBMonUtility.parseIntVal(temp[22]));
              session.setNetAddress(temp[23]);
              session.setNetLibarary(temp[24]);
              session.setLoginTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(temp[25]) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              session.setRequestID(DBMonUtility.parseIntVal(temp[26]));
              // Elapsed time is read from column 28 and the plan handle from column 27, so the
              // setter order does not follow column order.
              session.setTotalElaspsedTime(DBMonUtility.parseIntVal(temp[28]));
              session.setPlanHandle(temp[27]);
              session.setWinDomain(temp[29]);
              session.setWinUser(temp[30]);
              session.setSqlHandle(temp[31]);
              session.setStartoffset(DBMonUtility.parseIntVal(temp[32]));
              session.setServerName(temp[33]);
            } else if (commonParams.getDbType().equals("POSTGRES")) {
              session.setSessionID(sid);
              session.setUser(temp[2]);
              session.setSqlquery(temp[16]);
              session.setStatus(temp[12]);
              session.setHostName(temp[5]);
              session.setLoginTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(temp[7]) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              session.setDatabasename(temp[1]);
              session.setNetAddress(temp[4]);
              session.setApplicationName(temp[3]);
              session.setClientPort(DBMonUtility.parseLongVal(temp[6]));
              session.setXactStart(temp[8]);
              session.setQueryStartTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(temp[9]) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              session.setStateChangeTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(temp[10]) * 1000,TimeZone.getTimeZone(commonParams.getTimezone())));
              String waiting = temp[11];
              // Only "t" and "f" change the flag. Any other value leaves the object's default.
              if (waiting.equals("f")) {
                session.setWaiting(false);
              } else if (waiting.equals("t")) {
                session.setWaiting(true);
              }
              session.setSqlHandle(temp[13]);
            } else if (commonParams.getDbType().equals("MYSQL")) {
              if (!commonParams.getIsSystemSessions()) {
                if (sid < MsSqlConstants.SYSTEM_SESSIONID_THRESHOLD) {
                  continue;
                }
              }
              session.setSessionID(sid);
              session.setUser(temp[1]);
              session.setStatus(temp[6]);
              session.setCommand(temp[4]);
              session.setDatabasename(temp[3]);
              session.setHostName(temp[2]);
              session.setSqlquery(temp[10]);
              session.setDuration(temp[5]);
            } else if (commonParams.getDbType().equals("ORACLE")) {
              String type = temp[6];

              if (!commonParams.getIsSystemSessions()) {
                if (type.equals("BACKGROUND") || sid < MsSqlConstants.SYSTEM_SESSIONID_THRESHOLD) {
                  continue;
                }
              }
              session.setSessionID(sid);
              session.setUser(temp[1]);
              session.setSqlquery(temp[26]);
              session.setStatus(temp[2]);
              //automatic date conversion
              session.setLoginTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(temp[17]) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              session.setLastBatchTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(temp[18]) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              session.setTotalReads(DBMonUtility.parseLongVal(temp[19]));
              session.setTotalWrites(DBMonUtility.parseLongVal(temp[20]));
              session.setApplicationName(temp[5]);
              session.setHostProcess(DBMonUtility.parseLongVal(temp[8]));
              session.setProgramName(temp[9]);
              session.setXactStart(temp[10]);
              session.setWinDomain(temp[11]);
              // The PDML-enabled column, "YES" or "NO", is stored in the waiting flag.
              String pdmlenabled = temp[12];
              if (pdmlenabled.equals("NO")) {
                session.setWaiting(false);
              } else if (pdmlenabled.equals("YES")) {
                session.setWaiting(true);
              }
              session.setWinUser(temp[13]);
              session.setLastWaitResource(temp[14]);
              session.setDuration(temp[15]);
              session.setHostName(temp[16]);
              // The Oracle session type is stored in lastWaitType.
              session.setLastWaitType(type);
              session.setDatabasename(temp[4]);
              session.setNetAddress(temp[3]);
              session.setNetLibarary(temp[23]);
              Long cpuTime = DBMonUtility.parseLongVal(temp[21]);
              // Positive CPU time is divided by 1000 with integer division, so 2500 becomes 2.
              // Zero or negative values are kept unchanged.
              if (cpuTime > 0) {
                session.setTotalCPU(cpuTime /1000);
              } else {
                session.setTotalCPU(cpuTime);
              }

              session.setTotalElaspsedTime(DBMonUtility.parseLongVal(temp[22]));
              session.setSqlHandle(temp[7]);
            } else {
              session.setSessionID(sid);
              session.setDatabasename(temp[1]);
              session.setUser(temp[2]);
              session.setApplicationName(temp[3]);
              session.setNetAddress(temp[4]);
              session.setHostName(temp[5]);
              session.setClientPort(DBMonUtility.parseLongVal(temp[6]));
              session.setLoginTime(temp[7]);
              session.setXactStart(temp[8]);
              session.setQueryStartTime(temp[9]);
              session.setStateChangeTime(temp[10]);
              session.setWaiting(Boolean.parseBoolean(temp[11]));

              if (temp[15].equalsIgnoreCase("NaN"))
                session.setSqlquery("-");
              else
                session.setSqlquery(temp[15]);
              session.setSqlHandle(temp[12]);
            }
            // lpstimestamp formats the same snapshot time that the row stores, in milliseconds.
            session.setTimestamp(timeStamp);
            session.setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())));
            listForSession.add(session);
            logger.trace("Size of listForSession {}", listForSession.size());
          } catch (Exception e) {
            // A failing line is logged and skipped, and the remaining lines are still parsed.
            logger.error("Exception - {} for {}", line, e);
          }
        }

        sessionStatDTO.setSession(listForSession);
      } else {
        // No output gives an empty list plus error 101, matching the stored-data method.
        sessionStatDTO.setSession(new ArrayList<MSSQLSessionStats>());
        logger.error("Data Not Available.");
        sessionStatDTO.setError(101, "Data Not Available.");
      }

      sessionStatDTO.setStartDateTime(ExecutionDateTime.getDateInFormattedString(timestamp, TimeZone.getTimeZone(commonParams.getTimezone())));
      sessionStatDTO.setEndDateTime(ExecutionDateTime.getDateInFormattedString(timestamp, TimeZone.getTimeZone(commonParams.getTimezone())));
    } catch (Exception e) {
      // An outer failure sets error 405. The session list may be unset, and the start and end
      // dates are not set.
      listForSession = null;
      logger.error("Exception:- ", e);
      sessionStatDTO.setError(405, "Exception Occurred");
    }
    return sessionStatDTO;
  }

}
