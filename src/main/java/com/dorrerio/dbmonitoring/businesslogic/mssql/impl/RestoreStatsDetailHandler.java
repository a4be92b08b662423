/*
 * Fetches SQL Server restore-history rows by running a server-admin command for the
 * "db_restore_stats_v2" screen, then turns each comma-separated reply line into a DBRestoreData
 * object. getRestoreStatDataFromServerAdmin wraps the list from getDBRestoreData in a
 * RestoreStatDTO along with a fetch timestamp, a table time range or an error message. Lines that
 * fail to parse are logged and skipped, so the list can be shorter than the reply.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.dbmonitoring.businesslogic.dto.RestoreStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DBRestoreData;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.util.NsuServerUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;

public class RestoreStatsDetailHandler {

  private static final Logger logger = LogManager.getLogger(RestoreStatsDetailHandler.class);

  /**
   * Any exception raised here or in the fetch is caught and turned into error code 405 on the
   * returned DTO. isFirstCall is only logged.
   */
  public RestoreStatDTO getRestoreStatDataFromServerAdmin(CommonParams commonParams, long timeOut, boolean isFirstCall) {

    long methodStartTime = System.currentTimeMillis();
    logger.debug("Method Called, isFirstTime= {}", isFirstCall);
    RestoreStatDTO currentRealTimeData = new RestoreStatDTO();

    long progressInterval = commonParams.getRealTimeProgressInterval();
    logger.debug("progressInterval = {} , timeOut = {}", progressInterval, timeOut);
    // Taken before the fetch and reused for both the DTO timestamp and the table end time, so both
    // show when the request started.
    long timestamp = System.currentTimeMillis();

    try {

      List<DBRestoreData> dBRestoreData = getDBRestoreData(commonParams, timeOut, progressInterval);
      // Null means the admin command gave no reply. An empty list, for example when every line
      // failed to parse, is stored without an error.
      if (null != dBRestoreData) {
        logger.debug("Size of statsData = {}", dBRestoreData.size());
        currentRealTimeData.setDbRestoreData(dBRestoreData);
        currentRealTimeData.setTimeStampForRestoreStatData(timestamp);
      } else {
        currentRealTimeData.setDbRestoreData(new ArrayList<DBRestoreData>());
        currentRealTimeData.setError("Data Not Available.");
      }
      String[] arrStartAndEndTime = new String[2];
      // The start slot holds the literal "0" rather than a formatted date. Only the end slot is
      // formatted in the configured timezone.
      arrStartAndEndTime[0] = "0";
      arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString(timestamp, TimeZone.getTimeZone(commonParams.getTimezone()));
      currentRealTimeData.setArrStartAndEndTimeForTable(arrStartAndEndTime);
      logger.debug("ArrStartAndEndTime is = {}", arrStartAndEndTime);
    } catch (Exception e) {
      logger.error("error while fetching data. Reason: {}", e.getMessage(), e);
      currentRealTimeData.setError(405, "Exception Occurred");
    }
    logger.debug("methodTime = {}", System.currentTimeMillis() - methodStartTime);
    return currentRealTimeData;
  }

  public List<DBRestoreData> getDBRestoreData(CommonParams commonParams, long timeOutForMonitorConnection, long progressInterval) {

    long methodStartTime = System.currentTimeMillis();
    ArrayList<DBRestoreData> statsData = new ArrayList<>();

    String screenType = "db_restore_stats_v2";
    List<String> arrDBRestoreDataFromServerAdmin = NsuServerUtility.runNsuServerAdminCmd(commonParams, screenType, timeOutForMonitorConnection, progressInterval);
    if (arrDBRestoreDataFromServerAdmin != null) {
      logger.debug("Size of arrDBRestoreDataFromServerAdmin {}", arrDBRestoreDataFromServerAdmin.size());
      long timeStamp = System.currentTimeMillis();
      for (int i = 0; i < arrDBRestoreDataFromServerAdmin.size(); i++) {
        DBRestoreData dbRestoreStats = new DBRestoreData();
        try {
          logger.trace("i = {} , Value = {}", i, arrDBRestoreDataFromServerAdmin.get(i));
          // A limit of -1 keeps trailing empty fields, so "a,b," yields three elements instead of
          // two. A line with fewer than 18 fields throws ArrayIndexOutOfBoundsException at its
          // first missing index, which the catch below handles.
          String[] dbRestoreData = arrDBRestoreDataFromServerAdmin.get(i).split(",", -1);
          logger.trace("dbConfData = {}", dbRestoreData);

          if (dbRestoreStats != null) {
            dbRestoreStats.setRestore_history_id(Integer.valueOf(dbRestoreData[0]));
            dbRestoreStats.setFile_number(Long.valueOf(dbRestoreData[1]));
            dbRestoreStats.setDestination_phys_drive(dbRestoreData[2]);
            dbRestoreStats.setDestination_phys_name(dbRestoreData[3]);
            dbRestoreStats.setFilegroup_name(dbRestoreData[4]);
            // Field 5 is read as epoch seconds and scaled to milliseconds for formatting; for
            // example, 1700000000 becomes 1700000000000.
            dbRestoreStats.setRestore_date(ExecutionDateTime.getDateInFormattedString(Long.parseLong(dbRestoreData[5]) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
            dbRestoreStats.setDestination_database_name(dbRestoreData[6]);
            // Field 7 is not read, so the mapping jumps from index 6 to index 8.
            dbRestoreStats.setUser_name(dbRestoreData[8]);
            dbRestoreStats.setBackup_set_id(Integer.valueOf(dbRestoreData[9]));
            dbRestoreStats.setRestore_type(dbRestoreData[10]);
            dbRestoreStats.setReplace(dbRestoreData[11]);
            dbRestoreStats.setRecovery(dbRestoreData[12]);
            dbRestoreStats.setRestart(dbRestoreData[13]);
            dbRestoreStats.setStop_at(dbRestoreData[14]);
            dbRestoreStats.setDevice_count(Integer.valueOf(dbRestoreData[15]));
            dbRestoreStats.setStop_at_mark_name(dbRestoreData[16]);
            dbRestoreStats.setStop_before(dbRestoreData[17]);
            // Every row in one call shares the single timeStamp taken before the loop.
            dbRestoreStats.setTimeStamp(timeStamp);
            dbRestoreStats.setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())));

            // The row is added only after all setters succeed, so a row that fails partway is
            // never added.
            statsData.add(dbRestoreStats);
          }
          logger.trace("dbConfStats == {}", dbRestoreStats);

        }
        catch (Exception e) {
          // A bad line is logged with its raw text and dropped, and the loop moves on to the next
          // line.
          logger.error("error while fetching data. Reason: for {} ,", arrDBRestoreDataFromServerAdmin.get(i), e);
        }
      }
      logger.debug("methodTime = {}", System.currentTimeMillis() - methodStartTime);
      logger.trace("statsData == {}", statsData);
      return statsData;
    } else {
      logger.error("Data Not Available.");
      // Returns null rather than an empty list, so the caller can tell a missing reply from a
      // reply with zero rows.
      return null;
    }
  }

}
