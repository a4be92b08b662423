/*
 * Fetches database backup statistics by running an admin command through NsuServerUtility, parses
 * each returned comma-separated row into a DBBackupData, and wraps the list in a BackupStatDTO for
 * display. getBackupStatDataFromServerAdmin is the entry point: it calls
 * getDBBackupDataFromServerAdmin, then records the fetch timestamp and a formatted time range or
 * an error on the DTO. Every date is rendered in the time zone from CommonParams.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.dbmonitoring.businesslogic.dto.BackupStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DBBackupData;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.util.NsuServerUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;

public class BackupStatsDetailHandler {
    
    private static final Logger logger = LogManager.getLogger(MemoryStatsAndConfigHandler.class);

    /**
     * Never returns null: a null row list yields an empty list plus "Data Not Available.", and any
     * exception yields error 405. isFirstCall is only logged.
     */
    public BackupStatDTO getBackupStatDataFromServerAdmin(CommonParams commonParams, long timeOut, boolean isFirstCall) {
        long methodStartTime = System.currentTimeMillis();
        logger.debug("Method Called, isFirstTime= {}", isFirstCall);

        BackupStatDTO currentRealTimeData = new BackupStatDTO();
        List<DBBackupData> statsData;
        long progressInterval = commonParams.getRealTimeProgressInterval();
        logger.debug("progressInterval = {} , timeOut = {}", progressInterval, timeOut);

        // Taken before the fetch, so the DTO timestamp and the formatted end time mark when the
        // request began, not when it finished.
        long timestamp = System.currentTimeMillis();
        try {
            statsData = getDBBackupDataFromServerAdmin(commonParams, timeOut, progressInterval);
            if (null != statsData) {
                logger.debug("Size of statsData = {}", statsData.size());
                currentRealTimeData.setDbBackupData(statsData);
                currentRealTimeData.setTimeStampForBackupStatData(timestamp);
            } else { 
                // An empty list rather than null lets consumers iterate without a check; the
                // timestamp is not set on this path.
                currentRealTimeData.setDbBackupData(new ArrayList<DBBackupData>());
                currentRealTimeData.setError("Data Not Available.");
            }
           
            // The start is always "0"; the end is the fetch timestamp formatted in the configured
            // time zone.
            String arrStartAndEndTime[] = new String[2];
            arrStartAndEndTime[0] = "0";
            arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString(timestamp, TimeZone.getTimeZone(commonParams.getTimezone()));
            currentRealTimeData.setArrStartAndEndTimeForTable(arrStartAndEndTime);
            logger.debug("ArrStartAndEndTime is = {} and {}", arrStartAndEndTime[0], arrStartAndEndTime[1]);
        } catch (Exception e) {
            logger.error("error while fetching data. Reason: {}", e.getMessage(), e);
            // Exceptions thrown by the admin command reach this catch, because the inner method
            // catches only per-row parse errors.
            currentRealTimeData.setError(405, "Exception Occurred");
        }
        logger.debug("methodTime = {}",(System.currentTimeMillis() - methodStartTime));
        return currentRealTimeData;
    }

    /**
     * Returns null only when the admin command returns null; otherwise the list can be empty, and
     * it holds at most one entry per returned row, since unparsable rows are dropped.
     */
    public List<DBBackupData> getDBBackupDataFromServerAdmin(CommonParams commonParams, long timeOutForMonitorConnection, long progressInterval) {
        long methodStartTime = System.currentTimeMillis();
        ArrayList<DBBackupData> statsData = new ArrayList<>();
        // The screen type tells the admin command which data set to return.
        String screenType = "db_backup_stats_v2";
        List<String> arrDBBackupDataFromServerAdmin = NsuServerUtility.runNsuServerAdminCmd(commonParams, screenType, timeOutForMonitorConnection, progressInterval);
        if (arrDBBackupDataFromServerAdmin != null) {
            logger.debug("Size of arrDBBackupDataFromServerAdmin {}", arrDBBackupDataFromServerAdmin.size());
            // One timestamp is shared by every row from this call, so all entries carry the same
            // capture time.
            long timeStamp = System.currentTimeMillis();
            for (int i = 0; i < arrDBBackupDataFromServerAdmin.size(); i++) {
                // A row is added only after every field parses, so an object left half-filled by
                // an exception is discarded.
                DBBackupData dbBackupStats = new DBBackupData();
                try {
                    logger.trace("i = {} , Value = {}", i, arrDBBackupDataFromServerAdmin.get(i));
                    // The -1 limit keeps trailing empty fields, so "a,b," gives three fields and
                    // the positions stay fixed. A row needs at least 28 fields because index 27 is
                    // read; shorter rows throw and are skipped.
                    String[] dbBackupData = arrDBBackupDataFromServerAdmin.get(i).split(",", -1);
                    logger.trace("dbConfData = {}", dbBackupData);

                    if (dbBackupData != null) {
                        // Integer.valueOf and Long.valueOf throw NumberFormatException on
                        // non-numeric or empty text, which sends the whole row to the catch below.
                        dbBackupStats.setBackup_set_id(Integer.valueOf(dbBackupData[0]));
                        dbBackupStats.setBackup_set_uuid(dbBackupData[1]);
                        dbBackupStats.setExpiration_date(dbBackupData[2]);
                        dbBackupStats.setSoftware_vendor_id(Integer.valueOf(dbBackupData[3]));
                        dbBackupStats.setName(dbBackupData[4]);
                        dbBackupStats.setDescription(dbBackupData[5]);
                        dbBackupStats.setUser_name(dbBackupData[6]);
                        dbBackupStats.setSoftware_major_version(Integer.valueOf(dbBackupData[7]));
                        dbBackupStats.setSoftware_minor_version(Integer.valueOf(dbBackupData[8]));
                        dbBackupStats.setSoftware_build_version(Integer.valueOf(dbBackupData[9]));
                        dbBackupStats.setTime_zone(Long.valueOf(dbBackupData[10]));
                        // Fields 11 to 13 hold epoch seconds, scaled to milliseconds before
                        // formatting; for example, 1700000000 becomes 1700000000000.
                        dbBackupStats.setDatabase_creation_date(ExecutionDateTime.getDateInFormattedString((Long.parseLong(dbBackupData[11]))
                            * 1000L, TimeZone.getTimeZone(commonParams.getTimezone())));
                        dbBackupStats.setBackup_start_date(ExecutionDateTime.getDateInFormattedString((Long.parseLong(dbBackupData[12]))
                            * 1000L, TimeZone.getTimeZone(commonParams.getTimezone())));
                        dbBackupStats.setBackup_finish_date(ExecutionDateTime.getDateInFormattedString((Long.parseLong(dbBackupData[13]))
                            * 1000L, TimeZone.getTimeZone(commonParams.getTimezone())));
                        dbBackupStats.setType(dbBackupData[14]);
                        dbBackupStats.setCompatibility_level(dbBackupData[15]);
                        dbBackupStats.setDatabase_version(Integer.valueOf(dbBackupData[16]));
                        dbBackupStats.setBackup_size(Long.valueOf(dbBackupData[17]));
                        dbBackupStats.setDatabase_name(dbBackupData[18]);
                        dbBackupStats.setServer_name(dbBackupData[19]);
                        dbBackupStats.setMachine_name(dbBackupData[20]);
                        dbBackupStats.setFlags(dbBackupData[21]);
                        // Boolean.valueOf gives true only for "true" in any letter case; "1",
                        // "yes" or an empty field give false without throwing, so bad flags do not
                        // drop the row.
                        dbBackupStats.setIs_readonly(Boolean.valueOf(dbBackupData[22]));
                        dbBackupStats.setIs_damaged(Boolean.valueOf(dbBackupData[23]));
                        dbBackupStats.setHas_incomplete_metadata(Boolean.valueOf(dbBackupData[24]));
                        dbBackupStats.setIs_force_offline(Boolean.valueOf(dbBackupData[25]));
                        dbBackupStats.setIs_copy_only(Boolean.valueOf(dbBackupData[26]));
                        dbBackupStats.setCompressed_backup_size(Long.valueOf(dbBackupData[27]));
                        // Always set to the literal "NaN"; the row holds no restore-time field.
                        dbBackupStats.setLast_valid_restore_time("NaN");
                        dbBackupStats.setTimeStamp(timeStamp);
                        // The same call-wide timestamp, stored again as text in the configured
                        // time zone.
                        dbBackupStats.setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())));

                        statsData.add(dbBackupStats);
                    }
                    logger.trace("dbConfStats == {}", dbBackupStats);
                } catch (Exception e) {
                    // Catching per row lets one malformed line be logged and skipped while the
                    // remaining rows are still parsed.
                    logger.error("error while fetching data. Reason: for {} ,", arrDBBackupDataFromServerAdmin.get(i), e);
                }
            }
            logger.debug("methodTime = {}",(System.currentTimeMillis() - methodStartTime));
            logger.trace("statsData == {}",statsData);
            return statsData;
        } else {
            logger.error("Data Not Available.");

            // Null tells the caller that the command returned nothing, as distinct from an empty
            // list, which means every row failed to parse or none came back.
            return null;
        }
    }
}
