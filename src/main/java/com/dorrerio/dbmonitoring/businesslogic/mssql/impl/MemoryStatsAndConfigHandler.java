/*
 * Assembles MemoryStatDTO results for the memory and configuration screens of a monitored
 * database, either for a requested time window or as a real-time sample. Both public entry points
 * first load configuration rows through getDBConfigData, which runs a server-admin command and
 * maps each comma-separated line to a DBConfigData according to the database type. For MSSQL the
 * window path then asks the TSDB bridge for four memory graphs, while the real-time path runs a
 * second server-admin command and turns its single sample line into four one-point graphs. The
 * public entry points catch exceptions and record an error status on the DTO they return; the only
 * shared state is the static logger.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.dbmonitoring.businesslogic.dto.MemoryStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DBConfigData;
import com.dorrerio.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.PanelData;
import com.dorrerio.dbmonitoring.model.PanelGraphData;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.dbmonitoring.util.PropertyReader;
import com.dorrerio.dbmonitoring.util.TsdbDataContextUtil;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.utils.CommonUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

public class MemoryStatsAndConfigHandler {
  private static final Logger logger = LogManager.getLogger(MemoryStatsAndConfigHandler.class);

  /**
   * Reads the progress interval property in seconds (default "60") and passes the seconds value to
   * getDBConfigData. An empty or null result still leaves a non-null empty list on the DTO, plus
   * error 101, so callers can iterate without a null check. The table start and end are both the
   * end of the requested duration, formatted in the caller's time zone.
   */
  public MemoryStatDTO getMemoryStatsAndConfigDataFromDB(CommonParams commonParams, long timeOutForMonitorConnection) {
    long methodStartTime = System.currentTimeMillis();
    MemoryStatDTO memoryStatDTO = new MemoryStatDTO();
    try {
        long currentTime ; 
        long progressInterval ;
        currentTime = System.currentTimeMillis();
        String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
        // Only logged: with the default "60" this gives 60000 ms. A non-numeric property throws
        // NumberFormatException here, which the outer catch turns into an exception status.
        progressInterval = Long.parseLong(sqlQueryProgressInterval) * 1000;
        logger.debug("currentTime = {} , progressInterval = {} ", currentTime, progressInterval);
      try {
        logger.debug("sqlQueryProgressInterval =  {}", sqlQueryProgressInterval);
        // Seconds, not the millisecond value above, are what getDBConfigData forwards to the
        // server-admin command.
        long sqlQueryProgressIntervalInSec = Long.parseLong(sqlQueryProgressInterval);
        List<DBConfigData> dbConfigDataList =
            getDBConfigData(commonParams, timeOutForMonitorConnection, sqlQueryProgressIntervalInSec);
        if (dbConfigDataList != null && !dbConfigDataList.isEmpty()) {
          logger.debug("Size of dbConfigDataList = {}", dbConfigDataList.size());
          memoryStatDTO.setDbConfigData(dbConfigDataList);
        } else {
          memoryStatDTO.setDbConfigData(new ArrayList<DBConfigData>());
          memoryStatDTO.setError(101, "Data Not Available.");
        }
        String[] startAndEndTimeForTable = new String[2];
          startAndEndTimeForTable[0] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(), TimeZone.getTimeZone(commonParams.getTimezone()));
          // The table shows a single snapshot, so start and end are the same instant.
          startAndEndTimeForTable[1] = startAndEndTimeForTable[0];
  
        memoryStatDTO.setArrStartAndEndTimeForTable(startAndEndTimeForTable);
        logger.debug("Start time for display = {}, End time for display = {}", startAndEndTimeForTable[0],startAndEndTimeForTable[1]);
        memoryStatDTO.setTimeStampFordbDBConfigData(System.currentTimeMillis());
        // Graphs are only fetched for MSSQL; for other types the DTO carries just the
        // configuration rows.
        if (commonParams.getDbType().equals("MSSQL")) {
          calculateGraphDataForMemoryStatsTSDB(commonParams, memoryStatDTO);
        }
      } catch (Exception e) {
        logger.error("Error while fetching data. Reason : {}", e);
        CommonUtility.setExceptionStatus(memoryStatDTO);
      }
    } catch (Exception e) {
      logger.error("Error while fetching data. Reason : {}", e);
      CommonUtility.setExceptionStatus(memoryStatDTO);
    }
    long totalMethodTime= System.currentTimeMillis() - methodStartTime;
    logger.debug("methodTime = {}", totalMethodTime);
    return memoryStatDTO;
  }

  /**
   * Builds one TSDB data request for the memory-stat group, pairing graph IDs with display names
   * by position, so both arrays must keep the same length and order. The bridge response is
   * attached unmodified inside a panel captioned "Memory Stats". On any exception the panel is not
   * attached and the DTO gets an exception status instead.
   */
  public void calculateGraphDataForMemoryStatsTSDB(CommonParams commonParams, MemoryStatDTO memoryStatDTO) {
    long methodStartTime = System.currentTimeMillis();
    PanelData panelData = new PanelData();
    try {
      logger.debug("Method Called. commonParams = {}", commonParams);
      int[] arrGraphId = new int[] {MsSqlConstants.TOTAL_SERVER_MEMORY_GRAPH_ID, MsSqlConstants.TOTAL_USED_SERVER_MEMORY_GRAPH_ID, MsSqlConstants.TOTAL_FREE_SERVER_MEMORY_GRAPH_ID, MsSqlConstants.SQL_USED_SERVER_MEMORY_GRAPH_ID};
      String[] arrGraphName = new String[] {"Total Server Memory (MB)", "Used Server Memory (MB)", "Free Server Memory (MB)",
          "MSSQL Used Memory (MB)"};
      new TSDBAdapter();
      DataContextRequestDTO dataReqDTO =
          TsdbDataContextUtil.getDataCallDTO(arrGraphName, arrGraphId, commonParams, MsSqlConstants.SQL_MEMORY_STAT_GROUP_ID, "MSSQL Memory Utilization","MSSQL Metrics");
      CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
      DataResponseDTO dataResponseDTO = cavTSDBBridge.getDataDTO(dataReqDTO);

      logger.debug("DATA RESPONSE status = {} ", dataResponseDTO.getStatus());
      logger.trace("DATA RESPONSE dataResponseDTO : {} ", dataResponseDTO);
      panelData.setPanelCaption("Memory Stats");
      panelData.setDataResponseDTO(dataResponseDTO);
      memoryStatDTO.setPanelDataForMemoryStats(panelData);
    } catch (Exception e) {
      logger.error("Error while fetching data. Reason : {} ", e);
      CommonUtility.setExceptionStatus(memoryStatDTO);
    }
    logger.debug("methodTime = {}", System.currentTimeMillis() - methodStartTime);
  }


  /**
   * Picks the screen "sql_configuration_stats" for MSSQL and "config_stats" for every other type,
   * then parses each returned line. A null command result yields an empty list, never null. Every
   * row gets the same timestamp, taken once before the loop, so the rows form one snapshot.
   */
  public List<DBConfigData> getDBConfigData(CommonParams commonParams, long timeOutForMonitorConnection,
      long progressInterval) {
    long methodStartTime = System.currentTimeMillis();
    List<DBConfigData> statsData = new ArrayList<DBConfigData>();
    String screenType = commonParams.getDbType().equals("MSSQL") ? "sql_configuration_stats" : "config_stats";
    List<String> arrDBConfDataFromServerAdmin = NsuServerUtility.runNsuServerAdminCmd(commonParams, screenType,
        timeOutForMonitorConnection, progressInterval);
    if (arrDBConfDataFromServerAdmin != null) {
      logger.debug("Size of arrDBConfDataFromServerAdmin = {}", arrDBConfDataFromServerAdmin.size());
      long timeStamp = System.currentTimeMillis();
      for (int i = 0; i < arrDBConfDataFromServerAdmin.size(); i++) {
        DBConfigData dbConfStats = new DBConfigData();
        try {
          logger.trace("i = {} , Value = {}", i, arrDBConfDataFromServerAdmin.get(i));
          // The -1 limit keeps trailing empty fields, so "a,1,," gives four fields rather than two
          // and column positions stay fixed.
          String[] dbConfData = arrDBConfDataFromServerAdmin.get(i).split(",", -1);
          logger.trace("dbConfData = {}", dbConfData);
          if (dbConfData != null) {
            // Column layouts by type: ORACLE needs 8 fields, MYSQL 2, MSSQL 7 (value in use and
            // two integer flags after min and max), and any other type 5 with a source text in the
            // fifth column. A row with fewer fields throws ArrayIndexOutOfBoundsException, which
            // the per-row catch logs; that row is dropped and later rows are still parsed.
            if (commonParams.getDbType().equals("ORACLE")) {
              logger.debug("Method Called for ORACLE DB");
              dbConfStats.setName(dbConfData[0]);
              dbConfStats.setValue(DBMonUtility.parseLongVal(dbConfData[1]));
              dbConfStats.setIsDefault(dbConfData[2]);
              dbConfStats.setIsModified(dbConfData[3]);
              dbConfStats.setIsAdjusted(dbConfData[4]);
              dbConfStats.setIsDeprecated(dbConfData[5]);
              dbConfStats.setDescription(dbConfData[6]);
              dbConfStats.setUpdateComment(dbConfData[7]);
            }else if(commonParams.getDbType().equals("MYSQL")){
              logger.trace("Method Called for MYSQL DB TYPE ");
              dbConfStats.setName(dbConfData[0]);
              dbConfStats.setValue(DBMonUtility.parseLongVal(dbConfData[1]));
            }else{
            dbConfStats.setName(dbConfData[0]);
            dbConfStats.setValue(DBMonUtility.parseLongVal(dbConfData[1]));
            dbConfStats.setMinimum(DBMonUtility.parseLongVal(dbConfData[2]));
            dbConfStats.setMaximum(DBMonUtility.parseLongVal(dbConfData[3]));
            if (!commonParams.getDbType().equals("MSSQL")) {
              dbConfStats.setSource(dbConfData[4]);
            } else {
              dbConfStats.setValueInUse(DBMonUtility.parseLongVal(dbConfData[4]));
              dbConfStats.setIsDynamic(DBMonUtility.parseIntVal(dbConfData[5]));
              dbConfStats.setIsAdvance(DBMonUtility.parseIntVal(dbConfData[6]));
    
            }
          }
            dbConfStats.setTimeStamp(timeStamp);
            dbConfStats.setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())));
            // Reached only if every field above parsed, so a failing row is never half-added.
            statsData.add(dbConfStats);
          }
          logger.trace("dbConfStats == {}", dbConfStats);
        } catch (Exception e) {
          logger.error("error while fetching data. Reason: for {} ,", arrDBConfDataFromServerAdmin.get(i), e);
        }
      }
    }else {
      logger.error("Data Not Available.");
    }
    logger.debug("methodTime = {}", System.currentTimeMillis() - methodStartTime);
    logger.trace("statsData = {}", statsData);
    return statsData;
  }

  /**
   * Real-time variant: the progress interval comes from commonParams rather than from the
   * properties file. The isFirstCall argument is only logged; the graph refresh flag is read from
   * commonParams instead. One timestamp is used for the config rows, the graph sample and the
   * table end time so they all describe the same moment.
   */
  public MemoryStatDTO getMemoryStatsAndConfigDataFromServerAdmin(CommonParams commonParams, long timeOut,
      boolean isFirstCall) {
    long methodStartTime = System.currentTimeMillis();
    logger.debug("Method Called, isFirstTime= {}", isFirstCall);
    MemoryStatDTO currentRealTimeData = new MemoryStatDTO();
    long progressInterval = commonParams.getRealTimeProgressInterval();
    logger.debug("progressInterval = {} , timeOut = {}", progressInterval, timeOut);

    String[] arrStartAndEndTime = new String[2];
    long timestamp = System.currentTimeMillis();
    try {
      List<DBConfigData> statsData = getDBConfigData(commonParams, timeOut, progressInterval);
      // Case for Memory Stats and Configuration Stats Screen
      if (null != statsData && !statsData.isEmpty()) {
        logger.debug("Size of statsData = {}", statsData.size());
        currentRealTimeData.setDbConfigData(statsData);
        currentRealTimeData.setTimeStampFordbDBConfigData(timestamp);
      } else {
        currentRealTimeData.setDbConfigData(new ArrayList<DBConfigData>());
        currentRealTimeData.setError(101, "Data Not Available.");
      }
      if (commonParams.getDbType().equals("MSSQL")) {
        PanelData panelDataForMemoryStats = null;
        panelDataForMemoryStats = calculateGraphDataForMemoryStatFromServerAdmin(commonParams, timestamp);
        currentRealTimeData.setPanelDataForMemoryStats(panelDataForMemoryStats);
        currentRealTimeData.setArrStartAndEndTimeForGraph(arrStartAndEndTime);
      }
      // In real-time mode the table start is the literal "0" and the end is the formatted sample
      // time.
      arrStartAndEndTime[0] = "0";
      arrStartAndEndTime[1] =
          ExecutionDateTime.getDateInFormattedString(timestamp, TimeZone.getTimeZone(commonParams.getTimezone()));
      currentRealTimeData.setArrStartAndEndTimeForTable(arrStartAndEndTime);
      logger.debug("ArrStartAndEndTime is = {}", arrStartAndEndTime);
    } catch (Exception e) {
      // Unlike the window path, failures here set error 405 directly rather than the shared
      // exception status.
      logger.error("error while fetching data. Reason: {}", e.getMessage(), e);
      currentRealTimeData.setError(405, "Exception Occurred");
    }
    logger.debug("methodTime = {}", System.currentTimeMillis() - methodStartTime);
    return currentRealTimeData;
  }


  /**
   * Runs "server_configuration_stats" with its own timeout from the netstorm.mssql.timeOut
   * property, in seconds (default "10", so 10000 ms), and no encoded graph name. Only the first
   * returned line is used: its second '|'-separated field holds four space-separated values in the
   * order total, used, free and MSSQL-used memory. A null result gives error 101; an empty list, a
   * line without that field, or fewer than four values throws and gives error 405.
   */
  private PanelData calculateGraphDataForMemoryStatFromServerAdmin(CommonParams commonParams, long timeStamp) {
    long methodStartTime = System.currentTimeMillis();
    PanelData panelData = new PanelData();
    try {
      logger.debug("Method Called.");
      String encodedGraphName = null;
      long progressInterval = commonParams.getRealTimeProgressInterval();
      long timeOutForMonitorConnection =
          Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
      List<String> arrGraphDataFromServerAdmin = NsuServerUtility.runNsuServerAdminCmdRTG(commonParams, "server_configuration_stats",
          timeOutForMonitorConnection, progressInterval, encodedGraphName);
      if (arrGraphDataFromServerAdmin != null) {
        String graphData = arrGraphDataFromServerAdmin.get(0);
        logger.trace("graphData = {}", graphData);
        String[] splitGraphData = (rptUtilsBean.strToArrayData(graphData, "|"));
        // Splits on a single space, so two spaces in a row produce an empty entry and shift the
        // later values to the wrong graphs.
        String[] arrGraphData = splitGraphData[1].split(" ");
        double graphDataForTotalMemory = DBMonUtility.parseDoubleVal(arrGraphData[0]);
        double graphDataForTotalUsedMemory = DBMonUtility.parseDoubleVal(arrGraphData[1]);
        double graphDataForTotalFreeMemory = DBMonUtility.parseDoubleVal(arrGraphData[2]);
        double graphDataForSqlUsedMemory = DBMonUtility.parseDoubleVal(arrGraphData[3]);

        PanelGraphData[] panelGraphArr = new PanelGraphData[4];
        panelGraphArr[0] = setSingleDataPanelGraph(graphDataForTotalMemory, "Total Server Memory (MB)");
        panelGraphArr[1] = setSingleDataPanelGraph(graphDataForTotalUsedMemory, "Used Server Memory (MB)");
        panelGraphArr[2] = setSingleDataPanelGraph(graphDataForTotalFreeMemory, "Free Server Memory (MB)");
        panelGraphArr[3] = setSingleDataPanelGraph(graphDataForSqlUsedMemory, "MSSQL Used Memory (MB)");

        panelData.setPanelGraphArr(panelGraphArr);
        panelData.setNumOfGraphs(panelGraphArr.length);
        // Each graph has one sample, matching the one-element timestamp array below.
        panelData.setChartType((byte) 0);
        long[] arrTimeStamp = new long[1];
        arrTimeStamp[0] = timeStamp;
        panelData.setArrTimestamp(arrTimeStamp);
        // Only the first real-time call asks the client to rebuild the graphs; later calls just
        // supply new points.
        if (commonParams.getIsFirstCall()) {
          panelData.setRefreshPanelGraphs(true);
        }
        panelData.setPanelCaption("Memory Stats");
      } else {
        panelData.setErrorCode(101);
        logger.error("arrGraphDataFromServerAdmin is null for server_configuration_stats");
      }
    } catch (Exception e) {
      logger.error("error while fetching data. Reason:", e);
      panelData.setErrorCode(405);
    }
    logger.trace("methodTime = {}", System.currentTimeMillis() - methodStartTime);
    return panelData;
  }

  /**
   * Wraps one value as a one-sample graph. A NaN value leaves the average unset, and the sample
   * slot gets MsSqlConstants.NAN_VAL instead of NaN itself.
   */
  private PanelGraphData setSingleDataPanelGraph(double graphData, String graphName) {
    logger.debug("Method Called. graphName= {}", graphName);
    PanelGraphData panelGraphDataForTotalMemory = new PanelGraphData();
    if (!Double.isNaN(graphData)) {
      panelGraphDataForTotalMemory.setAvg(graphData);
    }
    panelGraphDataForTotalMemory.setGraphName(graphName);
    double[] arrSampleDataForTotalMemory = new double[1];
    if (!Double.isNaN(graphData)) {
      arrSampleDataForTotalMemory[0] = graphData;
    } else {
        // marker value for a missing sample
        arrSampleDataForTotalMemory[0] = MsSqlConstants.NAN_VAL;
    }
    panelGraphDataForTotalMemory.setGraphData(arrSampleDataForTotalMemory);
    return panelGraphDataForTotalMemory;
  }
}
