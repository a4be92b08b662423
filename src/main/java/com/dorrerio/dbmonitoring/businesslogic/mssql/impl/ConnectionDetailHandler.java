/*
 * Turns connection and login data into ConnectionDetailDTO or ConnectionStatDTO lists, either from
 * a DAO query or by parsing comma-separated rows returned by the server admin command. The stored
 * path asks DBMonUtility for a time window, queries ConnectionLoginImpl with it, and formats the
 * requested duration as the table range. On the live path, getConnectionDetailDataFromServerAdmin
 * delegates fetching and parsing to getConnectionTableDataRealTime, which turns epoch-second times
 * into formatted dates and stamps every row. getConnectionDetailRealTime parses the same output
 * itself, keeps the time fields as raw text, and sorts MSSQL rows. The parsing picks one of three
 * column layouts from the database type string: MSSQL, MYSQL, or any other value.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.dbmonitoring.businesslogic.dto.ConnectionDetailDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.ConnectionStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MSSQLConnectionStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.SortingComparatorForSession;
import com.dorrerio.dbmonitoring.dao.ConnectionLoginInterface;
import com.dorrerio.dbmonitoring.dao.impl.ConnectionLoginImpl;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.utils.CommonUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;

/**
 * Builds connection and login detail lists for the monitoring screens, either from stored data
 * over a time window or live from the server admin command.
 */
public class ConnectionDetailHandler {

    private static final Logger logger = LogManager.getLogger(ConnectionDetailHandler.class);

    /**
     * Fills the caller's DTO and never throws. A null or empty result gives an empty list with
     * error 101, and an exception is recorded through CommonUtility.setExceptionStatus.
     */
    public void getConnectionLoginDetailDB(CommonParams commonParams, ConnectionDetailDTO connectionDetailDTO, String dbName) {
        // Declared outside the try so that the catch and finally blocks can also reach it.
        ConnectionLoginInterface connectionLoginInterface = null;
        try {
            logger.debug("Method Called. commonParams = {}", commonParams);
            // The window array is passed unchanged to the DAO query, so the rows it returns depend
            // only on this window and on dbName.
            Long[] arrStartAndEndTimeForTableData = DBMonUtility.getStartAndEndTimeForDB(commonParams, true);
            connectionLoginInterface = new ConnectionLoginImpl();

            List<MSSQLConnectionStats> connectionLoginData = connectionLoginInterface.getConnectionLoginDetailFromDB(commonParams, dbName, arrStartAndEndTimeForTableData);

            // A null result and an empty list are handled the same way, so the DTO always ends up
            // with a non-null list on this path.
            if (connectionLoginData != null && connectionLoginData.size() > 0) {
                logger.debug("size of Connection Stats Data = {}", connectionLoginData.size());
                connectionDetailDTO.setConnectionLoginDetailList(connectionLoginData);
            } else {
                connectionDetailDTO.setConnectionLoginDetailList(new ArrayList<MSSQLConnectionStats>());
                logger.error("Data Not Available.");
                connectionDetailDTO.setError(101, "Data Not Available.");
            }

            // The displayed range comes from the requested duration, not from the rows returned,
            // so it is shown even when there is no data.
            String[] startAndEndTimeForTable = new String[2];
            
            // Both ends use the request's time zone, taken from the same duration object that
            // produced the window above.
            startAndEndTimeForTable[0] = (ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(),
                    TimeZone.getTimeZone(commonParams.getTimezone())));
            startAndEndTimeForTable[1] = (ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(),
                    TimeZone.getTimeZone(commonParams.getTimezone())));

            connectionDetailDTO.setArrStartAndEndTimeForTable(startAndEndTimeForTable);
            logger.debug("start time for display = {}, end time for display = {}", startAndEndTimeForTable[0], startAndEndTimeForTable[1]);

            connectionLoginInterface = null;
        } catch (Exception e) {
            logger.error("error while fetching data. Reason: ", e);

            // If the failure happens before the list or range are set, the DTO keeps whatever
            // values it had before, plus the exception status.
            CommonUtility.setExceptionStatus(connectionDetailDTO);
            connectionLoginInterface = null;
        } finally {
            connectionLoginInterface = null;
        }
    }

    /**
     * method to convert data in readable formats
     * 
     * @param connectionLoginData
     * @param unixEpochTime
     * @param commonParams
     */
    private static void formatDataInDto(List<MSSQLConnectionStats> connectionLoginData, long unixEpochTime, CommonParams commonParams) {
        // Changes each row in place. Each row has its own try block, so a row that fails is logged
        // and the loop moves on to the next one.
        for (int i = 0; i < connectionLoginData.size(); i++) {
            try {
                String lastBatchTime = connectionLoginData.get(i).getLastBatchTime();

                // The last batch time is copied into the formatted field as it is, with no date
                // conversion.
                String lastBatchTimeFormatted = lastBatchTime;
                connectionLoginData.get(i).setLastBatchTimeFormatted(lastBatchTimeFormatted);

                long waitTime = connectionLoginData.get(i).getWaitTime();
                // The wait time is added to the epoch offset in seconds and then scaled to
                // milliseconds. For example, waitTime 5 with unixEpochTime 1700000000 gives
                // 1700000005000 ms.
                String waitTimeFormatted = ExecutionDateTime.getDateInFormattedString(((waitTime + unixEpochTime) * 1000),
                        TimeZone.getTimeZone(commonParams.getTimezone()));
                connectionLoginData.get(i).setWaitTimeFormatted(waitTimeFormatted);

                String loginTime = connectionLoginData.get(i).getLastBatchTime();
                String loginTimeFormatted = loginTime;
                connectionLoginData.get(i).setLoginTimeFormatted(loginTimeFormatted);

                // FOR DECODING URL ENCODED QUERY
                String decodedString = DBMonUtility.urlDecoder(connectionLoginData.get(i).getSqlquery());
                connectionLoginData.get(i).setSqlquery(decodedString);

                // HERE WE ARE ADDING unixEpochTime
                long timeStamp = connectionLoginData.get(i).getTimestamp();
                // The offset is added to the existing timestamp. Running this method twice on the
                // same list would add it twice.
                connectionLoginData.get(i).setTimestamp(timeStamp + unixEpochTime);

            } catch (Exception e) {
                logger.error("error while fetching data. Resaon: ", e);
            }
        }
    }

    /**
     * @param commonParams
     * @param currentRealTimeData
     * @param timeOutForMonitorConnection
     * @param isFirstCall
     */
    public void getConnectionDetailDataFromServerAdmin(CommonParams commonParams, ConnectionDetailDTO currentRealTimeData, long timeOutForMonitorConnection,
            boolean isFirstCall) {
        // Never throws. getConnectionTableDataRealTime catches its own exceptions and returns
        // null, so a failed fetch or a malformed row shows up here as error 101. Error 405 comes
        // only from a failure after the fetch, for example while formatting the end time.
        long methodStartTime = System.currentTimeMillis();
        logger.debug("Method Called, isFirstTime= {}", isFirstCall);

        List<MSSQLConnectionStats> statsData;

        long progressInterval = commonParams.getRealTimeProgressInterval();
        logger.debug("progressInterval = {} , timeOut = {}", progressInterval, timeOutForMonitorConnection);

        // Read before the fetch, so the stored timestamp marks the moment the request started and
        // not when the rows arrived.
        long timestamp = System.currentTimeMillis();
        try {
            statsData = getConnectionTableDataRealTime(commonParams, timeOutForMonitorConnection, progressInterval);
            // A null result, from no data or from any parse failure in the helper, is treated the
            // same as an empty one.
            if (null != statsData && statsData.size() > 0) {
                logger.debug("Size of statsData = {}", statsData.size());

                currentRealTimeData.setConnectionLoginDetailList(statsData);

                // Only set when rows exist, so an empty result leaves any earlier value in the
                // DTO.
                currentRealTimeData.setTimeStampForRealTimeData(timestamp);

            } else {
                currentRealTimeData.setConnectionLoginDetailList(new ArrayList<MSSQLConnectionStats>());
                currentRealTimeData.setError(101, "Data Not Available.");
            }

            String startAndEndTimeForTable[] = new String[2];
            // The start of the live table range is the literal "0", not a formatted time.
            startAndEndTimeForTable[0] = "0";
            // Read after the fetch, so it can be slightly later than the timestamp stored above.
            startAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString(System.currentTimeMillis(), TimeZone.getTimeZone(commonParams.getTimezone()));

            currentRealTimeData.setArrStartAndEndTimeForTable(startAndEndTimeForTable);
            logger.debug("start and end time for table = {} and {} ", startAndEndTimeForTable[0], startAndEndTimeForTable[1]);

        } catch (Exception e) {
            logger.error("error while fetching data. Reason: {}", e.getMessage(), e);

            currentRealTimeData.setError(405, "Exception Occurred");
        }
        logger.debug("methodTime = {}", (System.currentTimeMillis() - methodStartTime));
    }

    /**
     * @param commonParams
     * @param timeOutForMonitorConnection
     * @param progressInterval
     * @return
     */
    public List<MSSQLConnectionStats> getConnectionTableDataRealTime(CommonParams commonParams, long timeOutForMonitorConnection, long progressInterval) {
        // Returns null when the command gives nothing, and also when any exception occurs. Because
        // the whole loop is inside one try, a single malformed row throws away the rows already
        // parsed, instead of being skipped as the backup handler does.
        List<MSSQLConnectionStats> connectionLoginData = new ArrayList<>();
        try {
            logger.debug("Method Called. commonParams = {}", commonParams);
            String screenType = "";

            // A null database type throws here and the method returns null.
            screenType = commonParams.getDbType().equals("MSSQL")? "db_connection_stats_v2":"connection_stats";  
            // Each element of the returned list is one comma-separated row. Its column layout
            // depends on which screen type was requested.
            List<String> connectionLoginList = NsuServerUtility.runNsuServerAdminCmdRTG(commonParams, screenType, timeOutForMonitorConnection, progressInterval, null);
            // Taken after the command returns, so it marks when the data arrived, not when the
            // request started.
            long timeStamp = System.currentTimeMillis();

            if (connectionLoginList != null && connectionLoginList.size() > 0) {
                for (int i = 0; i < connectionLoginList.size(); i++) {
                    MSSQLConnectionStats mssqlConnectionStats = new MSSQLConnectionStats();
                    // The -1 limit keeps trailing empty fields so the column positions hold.
                    String[] connDetail = connectionLoginList.get(i).split(",", -1);

                    // String.equals is case-sensitive, so a type such as "mssql" falls through to
                    // the last layout. Like the choice of screen type above, only the exact
                    // strings "MSSQL" and "MYSQL" select their layouts.
                    if (commonParams.getDbType().equals("MSSQL")) {
                        mssqlConnectionStats.setLastWaitType(connDetail[0]);
                        mssqlConnectionStats.setDbName(connDetail[1]);
                        mssqlConnectionStats.setWaitTime(DBMonUtility.parseLongVal(connDetail[2]));
                        mssqlConnectionStats.setCpu(DBMonUtility.parseLongVal(connDetail[3]));
                        mssqlConnectionStats.setPhysicalIO(DBMonUtility.parseLongVal(connDetail[4]));
                        // Times arrive as decimal epoch seconds and are truncated before scaling,
                        // e.g. "1700000000.75" becomes 1700000000 and then 1700000000000 ms.
                        mssqlConnectionStats.setLoginTime(ExecutionDateTime.getDateInFormattedString(((long) Double.parseDouble(connDetail[5]))
                                        * 1000L, TimeZone.getTimeZone(commonParams.getTimezone())));
                        mssqlConnectionStats.setLastBatchTime(ExecutionDateTime.getDateInFormattedString(((long) Double.parseDouble(connDetail[6]))
                                        * 1000L, TimeZone.getTimeZone(commonParams.getTimezone())));

                        mssqlConnectionStats.setStatus(connDetail[7]);
                        mssqlConnectionStats.setHostName(connDetail[8]);
                        mssqlConnectionStats.setLoginName(connDetail[9]);
                        mssqlConnectionStats.setSqlHandle(connDetail[10]);
                        // An MSSQL row must have at least 14 fields; indices 11 and 12 are not
                        // read.
                        mssqlConnectionStats.setSqlquery(connDetail[13]);
                    }else if(commonParams.getDbType().equals("MYSQL")){
                        // MYSQL layout: login, host, current connections, total connections,
                        // server name.
                        mssqlConnectionStats.setLoginName(connDetail[0]);
                        mssqlConnectionStats.setHostName(connDetail[1]);
                        // Double.valueOf throws on an empty or non-numeric field, such as "" or
                        // "n/a". The whole call then returns null.
                        mssqlConnectionStats.setCurrconnection(Double.valueOf(connDetail[2]));
                        mssqlConnectionStats.setTotalConnection(Double.valueOf(connDetail[3]));
                        mssqlConnectionStats.setServerName(connDetail[4]);
                    } else {
                        // Layout for any other type: row count, database, login time, last batch
                        // time, status, host, login.
                        mssqlConnectionStats.setRowCount(DBMonUtility.parseLongVal(connDetail[0]));
                        mssqlConnectionStats.setDbName(connDetail[1]);
                        // Truncated the same way as the MSSQL times, for example "1700000000.9"
                        // becomes 1700000000 and then 1700000000000 ms.
                        mssqlConnectionStats.setLoginTime(ExecutionDateTime.getDateInFormattedString(((long) Double.parseDouble(connDetail[2]))
                            * 1000L, TimeZone.getTimeZone(commonParams.getTimezone())));
                        mssqlConnectionStats.setLastBatchTime(ExecutionDateTime.getDateInFormattedString(((long) Double.parseDouble(connDetail[3]))
                            * 1000L, TimeZone.getTimeZone(commonParams.getTimezone())));
                        
                        mssqlConnectionStats.setStatus(connDetail[4]);
                        mssqlConnectionStats.setHostName(connDetail[5]);
                        mssqlConnectionStats.setLoginName(connDetail[6]);
                    }

                    // Every row from one call shares this timestamp.
                    mssqlConnectionStats.setTimestamp(timeStamp);
                    mssqlConnectionStats.setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())));
                    
                    connectionLoginData.add(mssqlConnectionStats);
                }
            } else {
                // Returns null rather than an empty list. getConnectionDetailDataFromServerAdmin
                // turns that into an empty list with error 101.
                logger.error("Data Not Available.");
                return null;
            }
            return connectionLoginData;
        } catch (Exception e) {
            logger.error("error while fetching data. Resaon:", e);
            return null;
        }
    }

    /**
     * @param commonParams
     * @param connectionStatDTORealTime
     * @param timeOutForMonitorConnection
     * @param progressInterval
     */
    public void getConnectionDetailRealTime(CommonParams commonParams, ConnectionStatDTO connectionStatDTORealTime, long timeOutForMonitorConnection,
            long progressInterval) {
        // Uses the same screen choice and column layouts as getConnectionTableDataRealTime. Time
        // fields are stored as raw text with no epoch conversion, and no per-row timestamp is set.
        // Any malformed row throws out of the loop and ends in error 405.
        try {
            logger.debug("Method Called. commonParams = {}", commonParams);

            String[] startAndEndTimeForTable = new String[2];
            List<MSSQLConnectionStats> connectionLoginData = new ArrayList<>();

            String screenType = "";
            screenType = commonParams.getDbType().equals("MSSQL") ? "db_connection_stats_v2":"connection_stats";
            List<String> connectionLoginList = NsuServerUtility.runNsuServerAdminCmdRTG(commonParams, screenType, timeOutForMonitorConnection, progressInterval, null);
            if (connectionLoginList != null && connectionLoginList.size() > 0) {
                for (int i = 0; i < connectionLoginList.size(); i++) {
                    MSSQLConnectionStats mssqlConnectionStats = new MSSQLConnectionStats();

                    String[] connDetail = connectionLoginList.get(i).split(",", -1);

                    if (commonParams.getDbType().equals("MSSQL")) {
                        mssqlConnectionStats.setLastWaitType(connDetail[0]);
                        mssqlConnectionStats.setDbName(connDetail[1]);
                        mssqlConnectionStats.setWaitTime(DBMonUtility.parseLongVal(connDetail[2]));
                        mssqlConnectionStats.setCpu(DBMonUtility.parseLongVal(connDetail[3]));
                        mssqlConnectionStats.setPhysicalIO(DBMonUtility.parseLongVal(connDetail[4]));
                        // Stored exactly as the command sent it, so this DTO shows the raw value
                        // rather than a date formatted in the request's time zone.
                        mssqlConnectionStats.setLoginTime(connDetail[5]);
                        mssqlConnectionStats.setLastBatchTime(connDetail[6]);
                        mssqlConnectionStats.setStatus(connDetail[7]);
                        mssqlConnectionStats.setHostName(connDetail[8]);
                        mssqlConnectionStats.setLoginName(connDetail[9]);
                        mssqlConnectionStats.setSqlHandle(connDetail[10]);
                        mssqlConnectionStats.setSqlquery(connDetail[13]);
                    } else if (commonParams.getDbType().equals("MYSQL")) {
                        mssqlConnectionStats.setLoginName(connDetail[0]);
                        mssqlConnectionStats.setHostName(connDetail[1]);
                        mssqlConnectionStats.setCurrconnection(Double.valueOf(connDetail[2]));
                        mssqlConnectionStats.setTotalConnection(Double.valueOf(connDetail[3]));
                        mssqlConnectionStats.setServerName(connDetail[4]);
                    } else {
                        mssqlConnectionStats.setRowCount(DBMonUtility.parseLongVal(connDetail[0]));
                        mssqlConnectionStats.setDbName(connDetail[1]);
                        mssqlConnectionStats.setLoginTime(connDetail[2]);
                        mssqlConnectionStats.setLastBatchTime(connDetail[3]);
                        mssqlConnectionStats.setStatus(connDetail[4]);
                        mssqlConnectionStats.setHostName(connDetail[5]);
                        mssqlConnectionStats.setLoginName(connDetail[6]);
                    }

                    connectionLoginData.add(mssqlConnectionStats);
                }

                // The table range is set on the DTO only when rows came back.
                startAndEndTimeForTable[0] = "0"; 
                // Read after all rows are parsed, so the end of the range is the time parsing
                // finished.
                startAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString( System.currentTimeMillis(), TimeZone.getTimeZone(commonParams.getTimezone()));

                connectionStatDTORealTime.setArrStartAndEndTimeForTable(startAndEndTimeForTable);
                logger.debug("start and end time for table{} ", connectionStatDTORealTime.getArrStartAndEndTimeForTable());
            }

            // An empty list still gets stored, together with error 101. Only MSSQL rows are
            // sorted, using the wait-time comparator.
            if (connectionLoginData.isEmpty()) {
                connectionStatDTORealTime.setError(101, "Data Not Available.");
            } else if (commonParams.getDbType().equals("MSSQL")) {
                // Collections.sort sorts the list in place and is stable, so rows that compare
                // equal keep the order the command returned them in.
                Collections.sort(connectionLoginData, SortingComparatorForSession.WaittimeComparatorForConnLoginDetail);
            }
            connectionStatDTORealTime.setConnectionLoginDetailList(connectionLoginData);
            logger.debug("start time for display = {}, end time for display = {} connectionLoginData.size= {}", startAndEndTimeForTable[0], startAndEndTimeForTable[1],
                    connectionLoginData.size());
        } catch (Exception e) {
            logger.error("error while fetching data. Resaon:", e);
            // The list is not set on this path, so the DTO keeps whatever it held before.
            connectionStatDTORealTime.setError(405, "Exception Occurred");
        }
    }
}
