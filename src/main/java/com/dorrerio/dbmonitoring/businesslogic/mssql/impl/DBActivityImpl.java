/*
 * Builds the lock and I/O-by-file views of a database monitoring screen, either from stored
 * history or from a live query. The history path reads rows through the MsSqlLock and
 * MsSqlIOFileStat DAOs for a window from DBMonUtility, shifts each relative timestamp by the test
 * run's epoch offset into epoch milliseconds, and formats it in the request's time zone; the lock
 * graphs come from TSDB through CavTSDBBridge. The live path runs a server-admin command through
 * NsuServerUtility, splits each returned line on commas using the column layout of the database
 * type (MSSQL, POSTGRES, ORACLE or other), and stamps every row with one capture time. Results go
 * back in LockStatDTO or IoFileStatDTO, with code 101 for no data and 405 for a failure. The I/O
 * table paths also push the graph-refresh flag into the DBMonitoringCache passed in.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.dbmonitoring.businesslogic.dto.IoFileStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.LockStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLIOByFileStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLLockStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;
import com.dorrerio.dbmonitoring.caching.DBMonitoringCache;
import com.dorrerio.dbmonitoring.dao.MsSqlIOFileStatInterface;
import com.dorrerio.dbmonitoring.dao.MsSqlLockInterface;
import com.dorrerio.dbmonitoring.dao.impl.MsSqlIOFileStatImpl;
import com.dorrerio.dbmonitoring.dao.impl.MsSqlLockImpl;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.PanelData;
import com.dorrerio.dbmonitoring.model.PanelGraphData;
import com.dorrerio.dbmonitoring.util.DBActivityUtility;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.dbmonitoring.util.PropertyReader;
import com.dorrerio.dbmonitoring.util.TsdbDataContextUtil;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.utils.CommonUtility;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

/**
 * Holds no instance state besides the shared logger; each call builds its own DAO, DTO and
 * PanelData objects, so calls do not affect one another through this object.
 */
public class DBActivityImpl {

  private final static Logger logger = LogManager.getLogger(DBActivityImpl.class);

  /**
   * Fetches Lock stat Data from local DB for graph
   * 
   * @param commonParams
   * @return LockStat
   */
  public LockStatDTO getDBLockDataFromDB(CommonParams commonParams) {
    // Wraps getDBDataForLockStat in two error layers. Anything thrown while filling or stamping
    // the DTO in the inner try marks it with 405. A failure reading or parsing the
    // progress-interval property lands in the outer catch and is reported through
    // CommonUtility.setExceptionStatus instead.
    logger.debug("Method Called.");
    LockStatDTO lockStataDTO = new LockStatDTO();


    try {
      long currentTime = System.currentTimeMillis();

      /*
       * Calculating timeStamp for fast query auto-disconnection.
       */
      String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      // The property is in seconds, so the default "60" becomes 60000 ms. A non-numeric value
      // throws NumberFormatException before the fetch starts, so the fetch is skipped and the
      // outer catch handles it.
      long progressInterval = (Long.parseLong(sqlQueryProgressInterval)) * 1000L;
      logger.debug("currentTime = {} , progressInterval = {}", currentTime, progressInterval);

      try {
        // Replaces the empty DTO created above with the one built by getDBDataForLockStat, so the
        // stamps below land on the object that is returned.
        lockStataDTO = getDBDataForLockStat(commonParams);

        // Stamps the response with the server clock and the default zone ID at completion time,
        // not with the query window; the window reaches the UI separately through the start/end
        // arrays.
        lockStataDTO.setTimeStampForLockStat(System.currentTimeMillis());
        /* Get the default timezone ID name */
        lockStataDTO.setTimeZoneId(TimeZone.getDefault().getID());
      } catch (Exception e) {
        logger.error("error while fetching data. Resaon: {}", e.getMessage(), e);
        lockStataDTO.setError(405, "Exception Occurred");
      }
    } catch (Exception e) {
      logger.error("error while fetching data. Resaon: {}", e.getMessage(), e);
      CommonUtility.setExceptionStatus(lockStataDTO);
    }
    return lockStataDTO;

  }

  /**
   * Processing to fetch Lock Stat Data from local DB and set it in LockStatDTO
   * 
   * @param commonParams
   * @return LockStat
   */
  private LockStatDTO getDBDataForLockStat(CommonParams commonParams) {

    // Reads the stored lock rows for the requested window and turns their times into readable
    // strings in the request's time zone. It then adds the TSDB lock/latch graphs and the display
    // window. Any exception is logged and the partly filled DTO is returned with the exception
    // status, so callers get a DTO back rather than an exception.
    LockStatDTO lockStatDTO = new LockStatDTO();
    MsSqlLockInterface msSqlLockInterf = new MsSqlLockImpl();
    List<MsSQLLockStats> dbLockData = null;
    try {
      logger.debug("Method Called. commonParams = {}", commonParams);
      // The lock path passes true here, while both I/O paths pass false. The returned pair goes
      // straight to the DAO as the query range.
      Long[] arrStartAndEndTimeForTableData = DBMonUtility.getStartAndEndTimeForDB(commonParams, true);
      // Base offset added to each stored row's relative timestamp; (timestamp + offset) * 1000
      // yields epoch milliseconds. For example, a row at 90 with an offset of 1000 becomes 1090000
      // ms.
      long unixEpochTime = DBMonUtility.getEpochTimeStamp(String.valueOf(commonParams.getTr()));
      /* Calculating timeStamp for fast query auto-disconnection. */
      String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      long sqlQueryProgressIntervalInSec = Long.parseLong(sqlQueryProgressInterval);
      logger.debug("progressInterval = {}", sqlQueryProgressIntervalInSec);
      /*
       * Fetches data from Lock Stat DAO for setting data in the objects so that we get data for graph and table.
       */
      dbLockData = msSqlLockInterf.getMsSqlLockFromDB(commonParams, arrStartAndEndTimeForTableData);
      // A null result and an empty DAO result both count as no data. The DTO gets an empty list
      // and code 101, but processing continues, so the window strings and the graphs are still
      // filled.
      if (dbLockData != null && dbLockData.size() > 0) {
        for (MsSQLLockStats msSQLLockStats : dbLockData) {
          // Copies the stored mode code unchanged into the description; the live path instead maps
          // the code through DBActivityUtility.getRequestModeDescForLock.
          msSQLLockStats.setRequestModeDesc(msSQLLockStats.getRequestMode());
          msSQLLockStats.setLpstimestamp(ExecutionDateTime.getDateInFormattedString((((msSQLLockStats.getTimestamp()) + (unixEpochTime)) * 1000), TimeZone.getTimeZone(commonParams.getTimezone())));
          msSQLLockStats.setRequestStatus(DBMonUtility.urlDecoder(msSQLLockStats.getRequestStatus()));
          try {
            // Only POSTGRES and ORACLE rows have an extra epoch-seconds column to format. The cast
            // binds before the multiply, so "12.9" becomes 12 s and then 12000 ms, dropping the
            // fraction. A value that fails to parse is only logged, and the raw string stays on
            // the row.
            if (commonParams.getDbType().equals("POSTGRES")) {
              msSQLLockStats.setStateChange(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(msSQLLockStats.getStateChange()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
            } else if (commonParams.getDbType().equals("ORACLE"))
              msSQLLockStats.setcTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(msSQLLockStats.getcTime()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));

          } catch (NumberFormatException nfe) {
            logger.error("Error in formatting timevalue");
          }
        }
        // The row objects returned by the DAO are updated in place and handed to the DTO; no
        // copies are made.
        lockStatDTO.setLockStats(dbLockData);
      } else {
        lockStatDTO.setLockStats(new ArrayList<MsSQLLockStats>());
        logger.error("Data Not Available.");
        lockStatDTO.setError(101, "Data Not Available.");
      }

      /* Setting the start and end time for table on the UI */
      String[] startAndEndTimeForTable = new String[2];
      // The table window strings come from the requested duration, not from the DB range computed
      // above, so the UI shows the span the user asked for.
      startAndEndTimeForTable[0] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone()));
      startAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(), TimeZone.getTimeZone(commonParams.getTimezone()));
      logger.debug("StartAndEndTime for table {} and {}", startAndEndTimeForTable[0], startAndEndTimeForTable[1]);
      lockStatDTO.setArrStartAndEndTimeForTable(startAndEndTimeForTable);
      /* Calling method that gets the data for the Graphs from TSDB */
      calculateGraphDataForLockFromTSDB(commonParams, lockStatDTO);
      /* Setting the start and end time on the UI for graphs */
      String[] startAndEndTimeForGraph = new String[2];
      // The graph window uses the same duration bounds as the table, formatted again in the
      // request's time zone.
      startAndEndTimeForGraph[0] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone()));
      startAndEndTimeForGraph[1] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(), TimeZone.getTimeZone(commonParams.getTimezone()));
      logger.debug("StartAndEndTime for graph {} and {}", startAndEndTimeForTable[0], startAndEndTimeForTable[1]);
      lockStatDTO.setArrStartAndEndTimeForGraph(startAndEndTimeForGraph);

    } catch (Exception e) {
      logger.error("Exception - ", e);
      CommonUtility.setExceptionStatus(lockStatDTO);
    }
    return lockStatDTO;
  }

  /**
   * This method will get the data for graphs from TSDB and set it into the given LockStatDTO
   * 
   * @param commonParams
   * @param lockStatDTO
   */
  public void calculateGraphDataForLockFromTSDB(CommonParams commonParams, LockStatDTO lockStatDTO) {
    logger.debug("Method Called. commonParams = {}", commonParams);
    // Requests five lock and latch series from TSDB in one call and attaches the raw response as a
    // panel captioned LOCK STAT GRAPH. The id array and the name array list the metrics in
    // matching order: lock waits, timeouts, requests, latch waits, latch wait time. A null
    // response or any exception leaves the lock panel of lockStatDTO untouched; only the elapsed
    // time is logged.
    long methodStartTime = System.currentTimeMillis();
    PanelData panelData = new PanelData();
    try {
      logger.debug("Method Called. commonParams = {}", commonParams);
      /*
       * Graph ids and names of the lock and latch metrics requested from TSDB.
       */
      int[] arrGraphId = new int[] {MsSqlConstants.LOCk_WAIT_PER_SEC_GRAPH_ID, MsSqlConstants.LOCk_TIMEOUT_PER_SEC_GRAPH_ID, MsSqlConstants.LOCk_REQUEST_PER_SEC_GRAPH_ID, MsSqlConstants.LATCH_WAIT_PER_SEC_GRAPH_ID, MsSqlConstants.AVG_LATCH_WAIT_TIME_GRAPH_ID};
      String[] arrGraphName = new String[] {"MSSQL Lock Waits/Sec", "MSSQL Lock Timeouts/Sec", "MSSQL Lock Requests/Sec", "MSSQL Latch Waits/Sec", "MSSQL Latch Wait Time (ms)/Sec"};
      TSDBAdapter tsdbAdapter = new TSDBAdapter();
      DataContextRequestDTO dataReqDTO = TsdbDataContextUtil.getDataCallDTO(arrGraphName, arrGraphId, commonParams, MsSqlConstants.SQL_LOCK_LATCH_GROUP_ID, "MSSQL Server Stats", "MSSQL Metrics");
      CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
      DataResponseDTO dataResponseDTO = cavTSDBBridge.getDataDTO(dataReqDTO);

      // Only a non-null response is attached. Its status is logged but not checked, so whatever
      // status TSDB reports reaches the UI inside the panel.
      if (dataResponseDTO != null) {
        logger.debug("DATA RESPONSE status = {} ", dataResponseDTO.getStatus());
        logger.trace("DATA RESPONSE dataResponseDTO : {} ", dataResponseDTO);
        panelData.setPanelCaption("LOCK STAT GRAPH");
        panelData.setDataResponseDTO(dataResponseDTO);
        lockStatDTO.setPanelDataForLockStat(panelData);
      }

    } catch (Exception e) {
      logger.error("error while calculating data. Resaon:", e);
    }
    logger.debug("Time taken by method for getting graph data = {}", (System.currentTimeMillis() - methodStartTime));
  }

  /**
   * This method gives I/O by File Stat data from DB and sets the data in IoFileStat object
   * 
   * @param commonParams
   * @return ioFileStatBean bean object which is sent to the UI in the Graph Request
   */
  public IoFileStatDTO getIOFileStatDataFromDB(CommonParams commonParams, DBMonitoringCache msSqlCacheDAO) {
    // Entry point for stored I/O-by-file data. It delegates to getDBDataForIOFileStat, which fills
    // the DTO created here, then stamps the completion time and the server's default zone. The
    // cache is passed through so the refresh flag can be raised when rows exist.
    IoFileStatDTO ioFileStatDTO = new IoFileStatDTO();

    try {
      logger.trace("Method Called.");
      long startTime = System.currentTimeMillis();
      long currentTime = System.currentTimeMillis();
      String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      
      // Converts the property from seconds to milliseconds. A non-numeric value throws before the
      // fetch and is reported by the outer catch through setExceptionStatus.
      long progressInterval = (Long.parseLong(sqlQueryProgressInterval)) * 1000L;
      logger.debug("currentTime = {}, progressInterval = {}", currentTime, progressInterval);
      try {
        // Fills ioFileStatDTO in place. This helper catches its own exceptions, so the 405 branch
        // below is reached only by failures in the stamping lines that follow.
        getDBDataForIOFileStat(commonParams, ioFileStatDTO, msSqlCacheDAO);

        ioFileStatDTO.setTimeStampForIOFileStat(System.currentTimeMillis());
        /* Get the default timezone ID name */
        ioFileStatDTO.setTimeZoneId(TimeZone.getDefault().getID());

        long endTime = System.currentTimeMillis();
        logger.debug("End of Method<Execution> {} ms</Execution> <dbName> {} </dbName>", (endTime - startTime), commonParams.getDataSourceName());
      } catch (Exception e) {
        logger.error("error while fetching data. Resaon: {}", e.getMessage(), e);
        ioFileStatDTO.setError(405, "Exception Occurred");
      }

    } catch (Exception e) {
      logger.error("error while fetching data. Resaon:", e);
      CommonUtility.setExceptionStatus(ioFileStatDTO);
    }
    return ioFileStatDTO;
  }

  /**
   * Processing to fetch IO File Stat Data from local DB and set it in IoFileStat object
   * 
   * @param commonParams
   * @param ioFileStatDTO
   * @param msSqlCacheDAO
   */
  private void getDBDataForIOFileStat(CommonParams commonParams, IoFileStatDTO ioFileStatDTO, DBMonitoringCache msSqlCacheDAO) {
    // Reads the stored I/O-by-file rows for the table window and keeps those inside the window as
    // new copies with epoch-millisecond timestamps. When rows exist, it marks both the panel and
    // the shared cache for a graph refresh. With no rows, it sets an empty list and code 101 and
    // attaches no panel. The window strings are set in both cases, and any exception is logged and
    // becomes the DTO's exception status.
    MsSqlIOFileStatInterface msSqlIOFileStatInterface = null;

    ArrayList<MsSQLIOByFileStats> ioFileStatData = null;
    try {
      logger.debug("Method Called. commonParams = {}", commonParams);
      // Passes false, as the other I/O path does. The same pair serves as both the DAO range and
      // the table filter below.
      Long[] arrStartAndEndTimeForTableData = DBMonUtility.getStartAndEndTimeForDB(commonParams, false);
      logger.debug("arrStartAndEndTimeForTableData  {} and {}", arrStartAndEndTimeForTableData[0], arrStartAndEndTimeForTableData[1]);
      long unixEpochTime = DBMonUtility.getEpochTimeStamp(String.valueOf(commonParams.getTr()));

      /* Calculating timeStamp for fast query auto-disconnection. */
      String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      long progressInterval = Long.parseLong(sqlQueryProgressInterval);
      msSqlIOFileStatInterface = new MsSqlIOFileStatImpl();
      PanelData panelData = new PanelData();
      ioFileStatData = msSqlIOFileStatInterface.getMsSqlIOFileStatFromDB(commonParams, arrStartAndEndTimeForTableData);

      if (ioFileStatData != null && ioFileStatData.size() > 0) {
        logger.debug("Size of IoFileStatsData = {}", ioFileStatData.size());
        // The same window array is passed for both range arguments. Rows are kept only when start
        // < timestamp <= end, compared on the raw stored values before the epoch offset is added.
        ArrayList<MsSQLIOByFileStats> modifiedIOFileStatData = getDataToDisplayInTableForIOStat(ioFileStatData, arrStartAndEndTimeForTableData, arrStartAndEndTimeForTableData, unixEpochTime, commonParams);
        logger.debug("Size of modifiedIOFileStatData = {}", modifiedIOFileStatData.size());
        ioFileStatDTO.setSqlIOFileStats(modifiedIOFileStatData);
        // Both flags are raised only when rows exist. The cache object comes from the caller, so
        // setting its flag is visible after this method returns.
        panelData.setRefreshPanelGraphs(true);
        msSqlCacheDAO.setRefreshPanelGraphs(true);
        ioFileStatDTO.setPanelDataForIOStat(panelData);
      } else {
        ioFileStatDTO.setSqlIOFileStats(new ArrayList<MsSQLIOByFileStats>());
        logger.error("Data Not Available.");
        ioFileStatDTO.setError(101, "Data Not Available.");
      }
      String[] startAndEndTimeForTable = new String[2];
      // The display window comes from the requested duration in the request's time zone, whether
      // or not any rows were found.
      startAndEndTimeForTable[0] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone()));
      startAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(), TimeZone.getTimeZone(commonParams.getTimezone()));

      ioFileStatDTO.setArrStartAndEndTimeForTable(startAndEndTimeForTable);

      logger.debug("start time for display = {} , end time for display = {}", startAndEndTimeForTable[0], startAndEndTimeForTable[1]);

    } catch (Exception e) {
      logger.error("error while fetching data. Resaon:", e);
      CommonUtility.setExceptionStatus(ioFileStatDTO);
    }

  }

  /**
   * This method sets the data for Graphs into the PanelData object
   * 
   * @param commonParams
   * @param panelData
   * @param ioFileStatData
   * @return PanelData object
   */
  public PanelData calculateGraphDataForIOFileStat(CommonParams commonParams, PanelData panelData, List<MsSQLIOByFileStats> ioFileStatData) {
    try {
      // Turns the stored I/O rows for one database and file type into six line series that share
      // one timestamp axis, writing into the caller's panelData. A row counts only when its file
      // type is non-null and both its database name and file type equal those in commonParams. If
      // no row matches, no series or timestamps are set. On an exception the method returns null,
      // but the panelData passed in keeps whatever was set before the failure.
      logger.debug("Method Called. commonParams = {}", commonParams);
      long startTime = System.currentTimeMillis();
      panelData.setChartType((byte) 0); // i.e Type = 0 , means Line chart
      panelData.setNumOfGraphs(1);
      panelData.setPanelCaption("I/O By File");
      panelData.setTimeFormat("");
      logger.debug("Panel Data for IoFile = {} ", panelData);
      // Base offset from rptUtilsBean for the test run; each matching row's time becomes
      // (timestamp + base) * 1000 ms.
      long unixEpochTime = rptUtilsBean.getCavEpochTime(commonParams.getTr());
      logger.debug("UnixEpochTime - {} ", unixEpochTime);
      // Six slots, one per metric. Slot index, name index and colour index always agree: for
      // example, slot 1 is Total I/O with colour 1, and slot 2 is Current Wait Time with colour 2.
      PanelGraphData[] panelGraphArr = new PanelGraphData[6];
      ArrayList<Long> arrTimeStamp = new ArrayList<Long>();
      PanelGraphData panelGraphDataForTotalWaitTime = new PanelGraphData();
      ArrayList<Double> arrGraphDataForTotalWaitTime = new ArrayList<Double>();

      PanelGraphData panelGraphDataForCurrWaitTime = new PanelGraphData();
      ArrayList<Double> arrGraphDataForCurrWaitTime = new ArrayList<Double>();

      PanelGraphData panelGraphDataForIO = new PanelGraphData();
      ArrayList<Double> arrGraphDataForIO = new ArrayList<Double>();

      PanelGraphData panelGraphDataForTotalIORate = new PanelGraphData();
      ArrayList<Double> arrGraphDataForTotalIORate = new ArrayList<Double>();

      PanelGraphData panelGraphDataForReadRate = new PanelGraphData();
      ArrayList<Double> arrGraphDataForReadRate = new ArrayList<Double>();

      PanelGraphData panelGraphDataForWriteRate = new PanelGraphData();
      ArrayList<Double> arrGraphDataForWriteRate = new ArrayList<Double>();
      // Names are indexed by slot, not by the order of the lists declared above: index 1 is Total
      // I/O and index 2 is Current Wait Time, matching the slot each block below fills.
      String[] graphNameArr = {"Total Wait Time", "Total I/O", "Current Wait Time", "Read Rate", "Write Rate", "Total I/O Rate"};

      logger.debug("IOFileStatData  size - {} ", ioFileStatData.size());

      // Each matching row appends one value to each of the six lists and to the timestamp list, so
      // all series and the axis stay the same length. After each append, the whole list is
      // converted to a new primitive array and set again, so the panel always reflects the rows
      // seen so far. A null metric value throws at doubleValue, which ends the loop and makes the
      // method return null.
      for (int j = 0; j < ioFileStatData.size(); j++) {

        double[] graphDataArray = null;
        if (ioFileStatData.get(j).getFileType() != null) {
          // Rows for other databases or file types are skipped. The equals calls are made on the
          // row's own values, which the null checks have already cleared, so a null name in
          // commonParams simply fails to match.
          if (ioFileStatData.get(j).getDatabaseName() != null && ioFileStatData.get(j).getDatabaseName().equals(commonParams.getDatabaseName()) && ioFileStatData.get(j).getFileType().equals(commonParams.getFileType())) {

            // graph data for total wait time
            arrGraphDataForTotalWaitTime.add(ioFileStatData.get(j).getTotalWaitTime().doubleValue());
            graphDataArray = ArrayUtils.toPrimitive(arrGraphDataForTotalWaitTime.toArray(new Double[arrGraphDataForTotalWaitTime.size()]));
            logger.trace("graphDataArray length- {0} ", graphDataArray.length);
            panelGraphDataForTotalWaitTime.setGraphData(graphDataArray);
            // Colour comes from NSColor's palette by slot index, so each metric keeps the same
            // colour on every rebuild.
            panelGraphDataForTotalWaitTime.setGraphColor(NSColor.getHexColorList().get(0));
            panelGraphDataForTotalWaitTime.setGraphName(graphNameArr[0]);
            panelGraphArr[0] = panelGraphDataForTotalWaitTime;
            logger.trace("panelGraphDataForTotalWaitTime  panelGraphArr - {0} ", panelGraphArr[0]);
            // graph data for total IO
            arrGraphDataForIO.add(ioFileStatData.get(j).getTotalIO().doubleValue());
            graphDataArray = ArrayUtils.toPrimitive(arrGraphDataForIO.toArray(new Double[arrGraphDataForIO.size()]));
            panelGraphDataForIO.setGraphData(graphDataArray);
            panelGraphDataForIO.setGraphColor(NSColor.getHexColorList().get(1));
            panelGraphDataForIO.setGraphName(graphNameArr[1]);
            panelGraphArr[1] = panelGraphDataForIO;
            logger.trace("panelGraphDataForIO  panelGraphArr[1] - {} ", panelGraphArr[1]);
            // graph data for current wait time
            arrGraphDataForCurrWaitTime.add(ioFileStatData.get(j).getCurrentWaitTime().doubleValue());
            graphDataArray = ArrayUtils.toPrimitive(arrGraphDataForCurrWaitTime.toArray(new Double[arrGraphDataForCurrWaitTime.size()]));
            panelGraphDataForCurrWaitTime.setGraphData(graphDataArray);
            panelGraphDataForCurrWaitTime.setGraphColor(NSColor.getHexColorList().get(2));
            panelGraphDataForCurrWaitTime.setGraphName(graphNameArr[2]);
            panelGraphArr[2] = panelGraphDataForCurrWaitTime;
            logger.trace("panelGraphDataForCurrWaitTime  panelGraphArr[2] - {} ", panelGraphArr[2]);
            // graph data for readsrate
            arrGraphDataForReadRate.add(ioFileStatData.get(j).getReadsRate().doubleValue());
            graphDataArray = ArrayUtils.toPrimitive(arrGraphDataForReadRate.toArray(new Double[arrGraphDataForReadRate.size()]));
            panelGraphDataForReadRate.setGraphData(graphDataArray);
            panelGraphDataForReadRate.setGraphColor(NSColor.getHexColorList().get(3));
            panelGraphDataForReadRate.setGraphName(graphNameArr[3]);
            panelGraphArr[3] = panelGraphDataForReadRate;
            logger.trace("panelGraphDataForReadRate  panelGraphArr[3] - {} ", panelGraphArr[3]);
            // graph data for write rate
            arrGraphDataForWriteRate.add(ioFileStatData.get(j).getWriteRate().doubleValue());
            graphDataArray = ArrayUtils.toPrimitive(arrGraphDataForWriteRate.toArray(new Double[arrGraphDataForWriteRate.size()]));
            panelGraphDataForWriteRate.setGraphData(graphDataArray);
            panelGraphDataForWriteRate.setGraphColor(NSColor.getHexColorList().get(4));
            panelGraphDataForWriteRate.setGraphName(graphNameArr[4]);
            panelGraphArr[4] = panelGraphDataForWriteRate;
            logger.trace("panelGraphDataForWriteRate  panelGraphArr[4] - {} ", panelGraphArr[4]);
            // graph data for total iO rate
            arrGraphDataForTotalIORate.add(ioFileStatData.get(j).getTotalIORate().doubleValue());
            graphDataArray = ArrayUtils.toPrimitive(arrGraphDataForTotalIORate.toArray(new Double[arrGraphDataForTotalIORate.size()]));
            panelGraphDataForTotalIORate.setGraphData(graphDataArray);
            panelGraphDataForTotalIORate.setGraphColor(NSColor.getHexColorList().get(5));
            panelGraphDataForTotalIORate.setGraphName(graphNameArr[5]);
            panelGraphArr[5] = panelGraphDataForTotalIORate;
            logger.trace("panelGraphDataForTotalIORate  panelGraphArr[5] - {} ", panelGraphArr[5]);

            // Example: a row at 30 with a base of 500 is placed on the axis at 530000 ms.
            arrTimeStamp.add((((ioFileStatData.get(j).getTimestamp()) + (unixEpochTime)) * 1000));
            long timeStampArray[] = ArrayUtils.toPrimitive(arrTimeStamp.toArray(new Long[arrTimeStamp.size()]));
            // The timestamp array and the six-slot graph array are assigned again on every match;
            // the assignment made after the last matching row is the one the caller sees.
            panelData.setArrTimestamp(timeStampArray);
            panelData.setPanelGraphArr(panelGraphArr);

          }
        }
      }
      long endTime = System.currentTimeMillis();
      logger.debug("End of Method<Execution>  ms</Execution>", (endTime - startTime));
      logger.debug("Final panelData for IOFILE = {} ", panelData);
      return panelData;
    } catch (Exception e) {
      logger.error("error while calculating data. Resaon:", e);
      return null;
    }
  }

  /**
   * Method gets the list containing the I/O By File data for displaying into the table and copies the data into new MsSQLIOByFileStats objects
   * 
   * @param ioFileStatData
   * @param arrStartAndEndTimeForTabularData
   * @param unixEpochTime
   * @param commonParams
   * @return ArrayList<MsSQLIOByFileStats> modified ArrayList object to be used for displaying into the table
   */
  public ArrayList<MsSQLIOByFileStats> getDataToDisplayInTableForIOStat(List<MsSQLIOByFileStats> ioFileStatData, Long[] arrStartAndEndTimeForDB, Long[] arrStartAndEndTimeForTabularData, long unixEpochTime, CommonParams commonParams) {
    try {
      // Copies each row whose raw timestamp lies in (start, end] of
      // arrStartAndEndTimeForTabularData into a new MsSQLIOByFileStats, leaving the input list
      // unchanged. The copy carries the MSSQL and Oracle fields together and converts the
      // timestamp to epoch milliseconds. Returns null if any exception is thrown, for example when
      // an element of the list is null.
      logger.debug("Method Called.");
      long startTime = System.currentTimeMillis();
      ArrayList<MsSQLIOByFileStats> arrIOStatData = new ArrayList<MsSQLIOByFileStats>();
      String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      
      logger.debug("sqlQueryProgressInterval = {}", sqlQueryProgressInterval);

      long progressInterval = Long.parseLong(sqlQueryProgressInterval);

      for (MsSQLIOByFileStats msSQLIOFileStatsIterator : ioFileStatData) {

        MsSQLIOByFileStats msSQLIOFileStatsDTO = new MsSQLIOByFileStats();

        // Half-open window: with bounds 100 and 200, a row at 100 is dropped and a row at 200 is
        // kept, so back-to-back windows do not both count a boundary row.
        if ((msSQLIOFileStatsIterator.getTimestamp() > arrStartAndEndTimeForTabularData[0]) && (msSQLIOFileStatsIterator.getTimestamp() <= arrStartAndEndTimeForTabularData[1])) {

          msSQLIOFileStatsDTO.setCurrentReadWaitTime(msSQLIOFileStatsIterator.getCurrentReadWaitTime());
          msSQLIOFileStatsDTO.setCurrentWaitTime(msSQLIOFileStatsIterator.getCurrentWaitTime());
          msSQLIOFileStatsDTO.setCurrentWriteWaitTime(msSQLIOFileStatsIterator.getCurrentWriteWaitTime());
          msSQLIOFileStatsDTO.setDatabaseName(msSQLIOFileStatsIterator.getDatabaseName());
          msSQLIOFileStatsDTO.setFileName(msSQLIOFileStatsIterator.getFileName());
          msSQLIOFileStatsDTO.setFileType(msSQLIOFileStatsIterator.getFileType());
          msSQLIOFileStatsDTO.setKbOnDisk(msSQLIOFileStatsIterator.getKbOnDisk());
          msSQLIOFileStatsDTO.setKbRead(msSQLIOFileStatsIterator.getKbRead());
          msSQLIOFileStatsDTO.setKbWritten(msSQLIOFileStatsIterator.getKbWritten());
          msSQLIOFileStatsDTO.setReadWaitTime(msSQLIOFileStatsIterator.getReadWaitTime());
          msSQLIOFileStatsDTO.setServerName(msSQLIOFileStatsIterator.getServerName());
          // The numeric timestamp and the formatted string are both built from the same (stored +
          // offset) * 1000 epoch-millisecond value.
          msSQLIOFileStatsDTO.setTimestamp(((msSQLIOFileStatsIterator.getTimestamp()) + (unixEpochTime)) * 1000);
          msSQLIOFileStatsDTO.setlpstimestamp(ExecutionDateTime.getDateInFormattedString(((msSQLIOFileStatsIterator.getTimestamp()) + (unixEpochTime)) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
          msSQLIOFileStatsDTO.setTotalIO(msSQLIOFileStatsIterator.getTotalIO());
          msSQLIOFileStatsDTO.setTotalWaitTime(msSQLIOFileStatsIterator.getTotalWaitTime());

          msSQLIOFileStatsDTO.setWriteWaitTime(msSQLIOFileStatsIterator.getWriteWaitTime());
          msSQLIOFileStatsDTO.setTotalIORate(msSQLIOFileStatsIterator.getTotalIORate());
          msSQLIOFileStatsDTO.setReadsRate(msSQLIOFileStatsIterator.getReadsRate());
          msSQLIOFileStatsDTO.setWriteRate(msSQLIOFileStatsIterator.getWriteRate());

          // The Oracle-only fields are copied unconditionally, whatever database type the row came
          // from.
          msSQLIOFileStatsDTO.setLargeReadMb(msSQLIOFileStatsIterator.getLargeReadMb());
          msSQLIOFileStatsDTO.setLargeWriteMb(msSQLIOFileStatsIterator.getLargeWriteMb());
          msSQLIOFileStatsDTO.setSmallReadReqs(msSQLIOFileStatsIterator.getSmallReadReqs());
          msSQLIOFileStatsDTO.setSmallWriteReqs(msSQLIOFileStatsIterator.getSmallWriteReqs());
          msSQLIOFileStatsDTO.setSmallSyncReadReqs(msSQLIOFileStatsIterator.getSmallSyncReadReqs());
          msSQLIOFileStatsDTO.setLargeReadReqs(msSQLIOFileStatsIterator.getLargeReadReqs());
          msSQLIOFileStatsDTO.setLargeWriteReqs(msSQLIOFileStatsIterator.getLargeWriteReqs());
          msSQLIOFileStatsDTO.setSmallReadServiceTime(msSQLIOFileStatsIterator.getSmallReadServiceTime());
          msSQLIOFileStatsDTO.setSmallWriteServiceTime(msSQLIOFileStatsIterator.getSmallWriteServiceTime());
          msSQLIOFileStatsDTO.setSmallSyncReadLatency(msSQLIOFileStatsIterator.getSmallSyncReadLatency());
          msSQLIOFileStatsDTO.setLargeReadServiceTime(msSQLIOFileStatsIterator.getLargeReadServiceTime());
          msSQLIOFileStatsDTO.setLargeWriteServiceTime(msSQLIOFileStatsIterator.getLargeWriteServiceTime());
          msSQLIOFileStatsDTO.setRetriesOnError(msSQLIOFileStatsIterator.getRetriesOnError());

          msSQLIOFileStatsDTO.setTableSpaceName(msSQLIOFileStatsIterator.getTableSpaceName());
          msSQLIOFileStatsDTO.setBytes(msSQLIOFileStatsIterator.getBytes());
          msSQLIOFileStatsDTO.setBlocks(msSQLIOFileStatsIterator.getBlocks());
          msSQLIOFileStatsDTO.setStatus(msSQLIOFileStatsIterator.getStatus());
          msSQLIOFileStatsDTO.setAutoExtensible(msSQLIOFileStatsIterator.getAutoExtensible());
          msSQLIOFileStatsDTO.setMaxBytes(msSQLIOFileStatsIterator.getMaxBytes());
          msSQLIOFileStatsDTO.setMaxBlocks(msSQLIOFileStatsIterator.getMaxBlocks());
          msSQLIOFileStatsDTO.setIncrementBy(msSQLIOFileStatsIterator.getIncrementBy());
          msSQLIOFileStatsDTO.setUserBytes(msSQLIOFileStatsIterator.getUserBytes());
          msSQLIOFileStatsDTO.setUserBlocks(msSQLIOFileStatsIterator.getUserBlocks());
          msSQLIOFileStatsDTO.setOnlineStatus(msSQLIOFileStatsIterator.getOnlineStatus());

          msSQLIOFileStatsDTO.setPhyRds(msSQLIOFileStatsIterator.getPhyRds());
          msSQLIOFileStatsDTO.setPhyWrts(msSQLIOFileStatsIterator.getPhyWrts());
          msSQLIOFileStatsDTO.setPhyBlkRd(msSQLIOFileStatsIterator.getPhyBlkRd());
          msSQLIOFileStatsDTO.setPhyBlkWrt(msSQLIOFileStatsIterator.getPhyBlkWrt());
          msSQLIOFileStatsDTO.setSingleBlkRds(msSQLIOFileStatsIterator.getSingleBlkRds());
          msSQLIOFileStatsDTO.setSingleBlkRdTim(msSQLIOFileStatsIterator.getSingleBlkRdTim());
          msSQLIOFileStatsDTO.setAvgIoTim(msSQLIOFileStatsIterator.getAvgIoTim());
          msSQLIOFileStatsDTO.setLstIoTim(msSQLIOFileStatsIterator.getLstIoTim());
          msSQLIOFileStatsDTO.setMinIoTim(msSQLIOFileStatsIterator.getMinIoTim());
          msSQLIOFileStatsDTO.setAsynchIo(msSQLIOFileStatsIterator.getAsynchIo());

          arrIOStatData.add(msSQLIOFileStatsDTO);
        }
      }
      logger.debug("Size of arrIOStatData = {}", arrIOStatData.size());
      long endTime = System.currentTimeMillis();
      logger.debug("End of Method<Execution> {} ms</Execution>", (endTime - startTime));

      return arrIOStatData;

    } catch (Exception e) {
      logger.error("error while fetching data. Resaon:", e);
      return null;
    }
  }

  /**
   * This method will get data from local DB and calculates the data for Graphs and table.
   * 
   * @param commonParams
   * @return ioFileStatBean object which is used to send to UI
   */
  public IoFileStatDTO getGraphDataForSelectedGraphForIOFile(CommonParams commonParams) {
    IoFileStatDTO ioFileStatDTO = new IoFileStatDTO();
    try {
      // Reloads the stored I/O rows for the DB window, returns them unfiltered in the DTO, and
      // builds the six-series panel for the database and file type named in commonParams. The last
      // axis timestamp becomes both the last-sample time and the last-average-sample time. With no
      // data, the panel is flagged for refresh with error 101. On any exception, the DTO gets both
      // the exception status and 405.
      logger.debug("Method Called.");
      long startTime = System.currentTimeMillis();
      Long[] arrStartAndEndTimeForDB = DBMonUtility.getStartAndEndTimeForDB(commonParams, false);
      long unixEpochTime = DBMonUtility.getEpochTimeStamp(String.valueOf(commonParams.getTr()));
      MsSqlIOFileStatInterface msSqlIOFileStatInterface = new MsSqlIOFileStatImpl();
      PanelData panelData = new PanelData();
      List<MsSQLIOByFileStats> ioFileStatData = new ArrayList<MsSQLIOByFileStats>();
      // Replaces the empty list created above. The DAO result may be null, which the check below
      // treats as no data.
      ioFileStatData = msSqlIOFileStatInterface.getMsSqlIOFileStatFromDB(commonParams, arrStartAndEndTimeForDB);

      String[] arrStartAndEndTimeForGraph = new String[2];

      if (ioFileStatData != null && ioFileStatData.size() > 0) {

        // Unlike getDBDataForIOFileStat, this path passes the raw DAO rows to the DTO without
        // window filtering or copying, so their timestamps stay in the stored relative form.
        ioFileStatDTO.setSqlIOFileStats(ioFileStatData);
        // The return value is ignored because the panel is filled through the panelData reference.
        // If no row matched, getArrTimestamp may be null, and the null checks below then skip the
        // sample times.
        calculateGraphDataForIOFileStat(commonParams, panelData, ioFileStatData);

        if (panelData.getArrTimestamp() != null) {
          // Uses the final axis entry, which is the last matching row in the order the DAO
          // returned them.
          ioFileStatDTO.setLastSampleTime(panelData.getArrTimestamp()[panelData.getArrTimestamp().length - 1]);
          ioFileStatDTO.setLastAvgSampleTime(panelData.getArrTimestamp()[panelData.getArrTimestamp().length - 1]);
        }

        // Falls back to 0 when no axis was built.
        long time = panelData.getArrTimestamp() != null ? panelData.getArrTimestamp()[panelData.getArrTimestamp().length - 1] : 0L;

        // For presets that start with "last", such as "Last 2 Hours", spaces become underscores,
        // giving Last_2_Hours. Then values[1] is 2 and the last part contains "hour", so 2 * 3600
        // * 1000 = 7200000 ms is taken off the last sample time. Any final word other than hour or
        // minute leaves the time unchanged. A non-numeric count, as in "Last Hour", throws at
        // parseLong and goes to the catch.
        String preset = commonParams.getDuration().getPreset();
        if ((preset.trim().toLowerCase()).startsWith("last")) {
          preset = preset.trim().replaceAll(" ", "_");
          String[] values = rptUtilsBean.split(preset, "_");

          if (values[values.length - 1].trim().toLowerCase().contains("hour")) {
            time = time - (Long.parseLong(values[1]) * 60L * 60L * 1000L);
          } else if (values[values.length - 1].trim().toLowerCase().contains("minute")) {
            time = time - (Long.parseLong(values[1]) * 60L * 1000L);
          }

          arrStartAndEndTimeForGraph[0] = ExecutionDateTime.getDateInFormattedString(time);
        }
      } else {
        // In the no-data case the panel stays attached, flagged for refresh, with error 101 set on
        // the panel itself rather than on the DTO.
        ioFileStatDTO.setSqlIOFileStats(new ArrayList<MsSQLIOByFileStats>());
        panelData.setRefreshPanelGraphs(true);
        panelData.setErrorCode(101);
        logger.error("Data Not Available.");
      }

      // For every outcome that reaches this point, the graph window is set from the requested
      // duration in the request's time zone.
      arrStartAndEndTimeForGraph[0] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone()));
      arrStartAndEndTimeForGraph[1] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(), TimeZone.getTimeZone(commonParams.getTimezone()));
      ioFileStatDTO.setArrStartAndEndTimeForGraph(arrStartAndEndTimeForGraph);
      ioFileStatDTO.setPanelDataForIOStat(panelData);
      long endTime = System.currentTimeMillis();
      logger.debug("End of Method<Execution> {} ms</Execution>", (endTime - startTime));

    } catch (Exception e) {
      logger.error("error while fetching data. Resaon:", e);
      CommonUtility.setExceptionStatus(ioFileStatDTO);
      // A failure marks the DTO twice: first the generic exception status, then an explicit 405
      // error.
      ioFileStatDTO.setError(405, "Exception Occurred");
    }
    return ioFileStatDTO;
  }

  

  /**
   * This method will take data from serveradmin and set it in the lockstat bean object
   * 
   * @param commonParams
   * @param timeOut
   * @return LockStat
   */
  public LockStatDTO getDBLockDataFromServerAdmin(CommonParams commonParams, long timeOut) {
    logger.debug("Method Called, Getting Real Time Data");
    // Builds a live lock snapshot. It runs the lock screen command once, parses each returned line
    // using the database type's column layout, and stamps all rows with one capture time. For
    // MSSQL it also fetches the lock-type and latch counters as two single-point panels. A bad
    // line is logged and skipped. A null command result yields code 101 with a null list, and an
    // exception later on sets table code 405.
    LockStatDTO lockStatDTO = new LockStatDTO();
    long progressInterval = commonParams.getRealTimeProgressInterval();
    // MSSQL uses the v2 screen, whose lines the MSSQL branch below reads as eight fields; every
    // other type uses locks_stats.
    String screenType = commonParams.getDbType().equals("MSSQL") ? "locks_stats_v2" : "locks_stats";
    // The command runs outside the try, so an exception thrown from it reaches the caller instead
    // of becoming a 405.
    List<String> arrLockStatDataFromServerAdmin = NsuServerUtility.runNsuServerAdminCmd(commonParams, screenType, timeOut, progressInterval);
    // Taken once after the command returns and reused for every row, for the table end time and
    // for the DTO stamp, so the whole snapshot shares one time.
    long timeStamp = System.currentTimeMillis();
    /* It will catch the exception in case data is not available from the server admin is something wrong has happened. */
    try {
      if (arrLockStatDataFromServerAdmin != null) {
        logger.debug("Size of LockStats data = {}", arrLockStatDataFromServerAdmin.size());
        ArrayList<MsSQLLockStats> statsData = new ArrayList<MsSQLLockStats>();
        for (int i = 0; i < arrLockStatDataFromServerAdmin.size(); i++) {
          /* it will catch the exception in case of arrayIndexOutOfBoundary process */
          MsSQLLockStats msSQLLockStats = new MsSQLLockStats();

          try {
            logger.trace("i = {}, Value = {}", i, arrLockStatDataFromServerAdmin.get(i));
            // Fields are taken by position after splitting on every comma. A line with too few
            // fields throws ArrayIndexOutOfBoundsException, which the catch below logs before
            // dropping just that line.
            String[] lockStatData = arrLockStatDataFromServerAdmin.get(i).split(",");

            /* Splitting the data from server admin and set into the object to be sent to the UI */
            if (commonParams.getDbType().equals("MSSQL")) {
              msSQLLockStats.setSessionId(DBMonUtility.parseLongVal(lockStatData[0]));
              msSQLLockStats.setDatabaseName(lockStatData[1]);
              msSQLLockStats.setRequestCount(DBMonUtility.parseLongVal(lockStatData[2]));
              msSQLLockStats.setLockType(lockStatData[3]);
              msSQLLockStats.setRequestMode(lockStatData[4]);
              msSQLLockStats.setRequestModeDesc(DBActivityUtility.getRequestModeDescForLock(lockStatData[4]));
              msSQLLockStats.setRequestStatus(lockStatData[5]);
              msSQLLockStats.setLoginName(lockStatData[6]);
              msSQLLockStats.setServerName(lockStatData[7]);
            } else if (commonParams.getDbType().equals("POSTGRES")) {

              // The POSTGRES layout differs: lock type, database, mode, granted, process id, then
              // the state-change time in epoch seconds. That time is truncated to whole seconds
              // and formatted in the request's time zone ("7.8" gives 7000 ms).
              msSQLLockStats.setProcessId(DBMonUtility.parseLongVal(lockStatData[4]));
              msSQLLockStats.setDatabaseName(lockStatData[1]);
              msSQLLockStats.setStateChange(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(lockStatData[5]) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              msSQLLockStats.setLockType(lockStatData[0]);
              msSQLLockStats.setModeName(lockStatData[2]);
              msSQLLockStats.setGranted(lockStatData[3]);
            } else if (commonParams.getDbType().equals("ORACLE")) {// Oracle
              // ORACLE layout: session id, a seconds value formatted as a date, lock type code,
              // request mode code, block code, login, category flag, object name, description.
              msSQLLockStats.setSessionId(DBMonUtility.parseLongVal(lockStatData[0]));
              msSQLLockStats.setcTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(lockStatData[1]) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));

              int lockType = DBMonUtility.parseIntVal(lockStatData[2]);
              String lockTypeStr = null;

              // Codes 0 to 6 map to display strings; any other code becomes an empty string.
              switch (lockType) {
                case 0:
                  lockTypeStr = "NONE";
                  break;

                case 1:
                  lockTypeStr = "-";
                  break;

                case 2:
                  lockTypeStr = "row-S (SS)";
                  break;

                case 3:
                  lockTypeStr = "row-X (SX)";
                  break;

                case 4:
                  lockTypeStr = "share (S)";
                  break;

                case 5:
                  lockTypeStr = "S/Row-X (SSX)";
                  break;

                case 6:
                  lockTypeStr = "exclusive (X)";
                  break;

                default:
                  lockTypeStr = "";
                  break;
              }

              msSQLLockStats.setLockType(lockTypeStr);

              int requestMode = DBMonUtility.parseIntVal(lockStatData[3]);
              String requestModeStr = null;

              // Request mode uses the same 0 to 6 table as the lock type, and codes outside it
              // also become empty.
              switch (requestMode) {
                case 0:
                  requestModeStr = "NONE";
                  break;

                case 1:
                  requestModeStr = "-";
                  break;

                case 2:
                  requestModeStr = "row-S (SS)";
                  break;

                case 3:
                  requestModeStr = "row-X (SX)";
                  break;

                case 4:
                  requestModeStr = "share (S)";
                  break;

                case 5:
                  requestModeStr = "S/Row-X (SSX)";
                  break;

                case 6:
                  requestModeStr = "exclusive (X)";
                  break;

                default:
                  requestModeStr = "";
                  break;
              }

              msSQLLockStats.setRequestMode(requestModeStr);

              int block = DBMonUtility.parseIntVal(lockStatData[4]);
              String blockStr = null;

              // Block codes 0, 1 and 2 get explanatory sentences; anything else is shown as empty.
              switch (block) {
                case 0:
                  blockStr = "The lock is not blocking any other processes";
                  break;

                case 1:
                  blockStr = "The lock is blocking other processes";
                  break;

                case 2:
                  blockStr = "The lock is not blocking any blocked processes on the local node, but it may or may not be blocking processes on remote nodes";
                  break;

                default:
                  blockStr = "";
                  break;
              }

              msSQLLockStats.setBlock(blockStr);

              msSQLLockStats.setLoginName(lockStatData[5]);

              String lockCategory = lockStatData[6];
              // YES maps to USER and NO to SYSTEM; any other value is shown as received.
              if (lockCategory.equals("NO")) {
                lockCategory = "SYSTEM";
              } else if (lockCategory.equals("YES")) {
                lockCategory = "USER";
              }

              msSQLLockStats.setLockCategory(lockCategory);
              msSQLLockStats.setObjectName(lockStatData[7]);
              msSQLLockStats.setDescription(lockStatData[8]);
            } else {
              // The fallback layout for any other type matches POSTGRES by position, but the state
              // change is kept as the raw string instead of being formatted.
              msSQLLockStats.setLockType(lockStatData[0]);
              msSQLLockStats.setDatabaseName(lockStatData[1]);
              msSQLLockStats.setModeName(lockStatData[2]);
              msSQLLockStats.setGranted(lockStatData[3]);
              msSQLLockStats.setProcessId(DBMonUtility.parseLongVal(lockStatData[4]));
              msSQLLockStats.setStateChange(lockStatData[5]);
            }
            // The capture time is already in epoch milliseconds, unlike the history path, so no
            // offset is added.
            msSQLLockStats.setTimestamp(timeStamp);
            msSQLLockStats.setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())));

            logger.trace("LockStats data = {}", msSQLLockStats);
            statsData.add(msSQLLockStats);

          } catch (Exception e) {
            logger.error("error while fetching data. Resaon: {} for {}", e.getMessage(), arrLockStatDataFromServerAdmin.get(i), e);
          }
        }

        logger.trace("Size of statsData = {}", statsData.size());
        // Lines that failed to parse are simply missing from this list; the rest are still
        // returned.
        lockStatDTO.setLockStats(statsData);

        // Only MSSQL gets the counter panels. Both panels share one timestamp so their single
        // points line up. Each helper returns null when its command yields nothing, and the array
        // is attached if at least one panel is non-null, so the UI may receive a null slot.
        if (commonParams.getDbType().equals("MSSQL")) {
          PanelData arrPanelData[] = new PanelData[2];
          long timestamp = System.currentTimeMillis();

          arrPanelData[0] = calculateGraphDataForLockTypeFromServerAdmin(commonParams, timestamp);
          arrPanelData[1] = calculateGraphDataForLatchesFromServerAdmin(commonParams, timestamp);
          if (arrPanelData[0] != null || arrPanelData[1] != null) {
            lockStatDTO.setArrayPanelDataForLockStat(arrPanelData);
          }
        }

        lockStatDTO.setTimeStampForLockStat(timeStamp);
      } else {
        // A null command result sends a null list, unlike the history path, which sends an empty
        // one.
        lockStatDTO.setLockStats(null);
        lockStatDTO.setError(101, "Data Not Available.");
      }

      String[] arrStartAndEndTime = new String[2];
      // Live data has no start time, so "0" is sent as the start marker and the capture time as
      // the end, for both the table and the graph.
      arrStartAndEndTime[0] = "0";
      arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone()));

      lockStatDTO.setArrStartAndEndTimeForTable(arrStartAndEndTime);
      lockStatDTO.setArrStartAndEndTimeForGraph(arrStartAndEndTime);
    } catch (Exception e) {
      logger.error("error while fetching data. Resaon: {}", e.getMessage(), e);
      // Only the table code is set here; rows and panels already placed on the DTO before the
      // failure are kept.
      lockStatDTO.setTableDataCode(405);
    }
    return lockStatDTO;
  }

  /**
   * This method calculates the data for the latchesdata on the table
   * 
   * @param commonParams
   * @return graph for latches table
   */
  private PanelData calculateGraphDataForLatchesFromServerAdmin(CommonParams commonParams, long timeStamp) {

    PanelData panelData = new PanelData();

    try {
      // Fetches the current latch counters with one serverStats command and wraps them as two
      // single-point series at the given time. Returns null when the command yields nothing. On
      // any exception, the panel is returned with error 405 and whatever was filled before the
      // failure.
      logger.debug("Method Called.");
      String graphNames = "Latch Waits/sec,Average Latch Wait Time (ms)";
      // The names are URL-encoded into one argument: spaces become +, / becomes %2F and , becomes
      // %2C. The code below reads the reply values in this same order.
      String encodedGraphName = URLEncoder.encode(graphNames, "UTF-8");

      long progressInterval = commonParams.getRealTimeProgressInterval();
      // The timeout property is in seconds, so the default "10" becomes 10000 ms.
      long timeOutForMonitorConnection = (Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10"))) * 1000L;
      List<String> arrGraphDataFromServerAdmin = NsuServerUtility.runNsuServerAdminCmdRTG(commonParams, "serverStats", timeOutForMonitorConnection, progressInterval, encodedGraphName);

      if (arrGraphDataFromServerAdmin != null) {
        // Only the first reply line is read. Element 1 of its '|' split holds space-separated
        // values; for example, a value part of "4.5 12.0" gives 4.5 latch waits and 12.0 for the
        // second counter. An empty list or a missing field throws and yields error 405.
        String graphData = arrGraphDataFromServerAdmin.get(0);
        String[] splitGraphData = rptUtilsBean.strToArrayData(graphData, "|");
        String[] arrGraphData = splitGraphData[1].split(" ");

        double graphDataForLatchWaitPerSec = DBMonUtility.parseDoubleVal(arrGraphData[0]);
        double graphDataForAvgLatchWaitTime = DBMonUtility.parseDoubleVal(arrGraphData[1]);

        PanelGraphData[] panelGraphArr = new PanelGraphData[2];

        PanelGraphData panelGraphDataForLatchWaitPerSec = new PanelGraphData();

        // A NaN reading gets no average and falls back to the NAN_VAL constant as its single
        // sample, so the series still has one point.
        if (!Double.isNaN(graphDataForLatchWaitPerSec))
          panelGraphDataForLatchWaitPerSec.setAvg(graphDataForLatchWaitPerSec);

        panelGraphDataForLatchWaitPerSec.setGraphName("Latch Waits");
        double arrSampleDataForLatchWaitPerSec[] = new double[1];

        if (!Double.isNaN(graphDataForLatchWaitPerSec))
          arrSampleDataForLatchWaitPerSec[0] = graphDataForLatchWaitPerSec;
        else
          arrSampleDataForLatchWaitPerSec[0] = MsSqlConstants.NAN_VAL;
        panelGraphDataForLatchWaitPerSec.setGraphData(arrSampleDataForLatchWaitPerSec);

        PanelGraphData panelGraphDataForAvgLatchTime = new PanelGraphData();

        if (!Double.isNaN(graphDataForAvgLatchWaitTime))
          panelGraphDataForAvgLatchTime.setAvg(graphDataForAvgLatchWaitTime);

        panelGraphDataForAvgLatchTime.setGraphName("Total Latch Wait Time (ms)");
        double arrSampleDataForAvgLatchTime[] = new double[1];

        if (!Double.isNaN(graphDataForAvgLatchWaitTime))
          arrSampleDataForAvgLatchTime[0] = graphDataForAvgLatchWaitTime;
        else
          arrSampleDataForAvgLatchTime[0] = MsSqlConstants.NAN_VAL;

        if (!Double.isNaN(arrSampleDataForAvgLatchTime[0]))
          panelGraphDataForAvgLatchTime.setGraphData(arrSampleDataForAvgLatchTime);

        panelGraphArr[0] = panelGraphDataForLatchWaitPerSec;
        panelGraphArr[1] = panelGraphDataForAvgLatchTime;

        panelData.setPanelGraphArr(panelGraphArr);

        long[] arrTimeStamp = new long[1];
        arrTimeStamp[0] = timeStamp;
        panelData.setArrTimestamp(arrTimeStamp);

        /* It sets true on the bean in case of first call because data is available */
        if (commonParams.getIsFirstCall())
          panelData.setRefreshPanelGraphs(true);

        panelData.setPanelCaption("Latches");
      } else {
        panelData.setErrorCode(101);
        logger.error("Graph data for Latches not available");
        return null;
      }

    } catch (Exception e) {
      logger.error("error while calculating data. Resaon: {}", e.getMessage(), e);
      panelData.setErrorCode(405);

    }

    return panelData;
  }

  /**
   * This method calculates the data for the locks data on the table
   * 
   * @param commonParams
   * @return graph for locks table
   */
  private PanelData calculateGraphDataForLockTypeFromServerAdmin(CommonParams commonParams, long timeStamp) {
    PanelData panelData = new PanelData();
    try {
      // Follows the same flow as the latch helper but with three lock counters: one serverStats
      // command, the first reply line, and the values at positions 0, 1 and 2 for waits, timeouts
      // and requests. Returns null when the command yields nothing, and returns the panel with 405
      // on any exception; a reply with fewer than three values fails the second way.
      logger.debug("Method Called.");
      String graphNames = "Lock Waits/sec,Lock Timeouts/sec,Lock Requests/sec";
      String encodedGraphName = URLEncoder.encode(graphNames, "UTF-8");
      long progressInterval = commonParams.getRealTimeProgressInterval();
      long timeOutForMonitorConnection = (Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10"))) * 1000L;
      List<String> arrGraphDataFromServerAdmin = NsuServerUtility.runNsuServerAdminCmdRTG(commonParams, "serverStats", timeOutForMonitorConnection, progressInterval, encodedGraphName);

      if (arrGraphDataFromServerAdmin != null) {
        String graphData = arrGraphDataFromServerAdmin.get(0);
        logger.trace("graphData = {}", graphData);
        String[] splitGraphData = rptUtilsBean.strToArrayData(graphData, "|");

        // Same reply layout as the latch helper: element 1 of the '|' split holds the
        // space-separated values.
        String[] arrGraphData = splitGraphData[1].split(" ");

        // Example: a value part of "3 0 250" gives 3 waits, 0 timeouts and 250 requests, each
        // becoming a one-point series at timeStamp.
        double graphDataForLockWaitPerSec = DBMonUtility.parseDoubleVal(arrGraphData[0]);
        double graphDataForLockTimeoutPerSec = DBMonUtility.parseDoubleVal(arrGraphData[1]);
        double graphDataForLockRequestPerSec = DBMonUtility.parseDoubleVal(arrGraphData[2]);

        PanelGraphData[] panelGraphArr = new PanelGraphData[3];

        PanelGraphData panelGraphDataForLockWaitPerSec = new PanelGraphData();

        /* Sets avg if not NaN */
        if (!Double.isNaN(graphDataForLockWaitPerSec))
          panelGraphDataForLockWaitPerSec.setAvg(graphDataForLockWaitPerSec);

        panelGraphDataForLockWaitPerSec.setGraphName("Lock Waits");
        double arrSampleDataForLatchWaitPerSec[] = new double[1];

        if (!Double.isNaN(graphDataForLockWaitPerSec))
          arrSampleDataForLatchWaitPerSec[0] = graphDataForLockWaitPerSec;
        else
          arrSampleDataForLatchWaitPerSec[0] = MsSqlConstants.NAN_VAL;
        panelGraphDataForLockWaitPerSec.setGraphData(arrSampleDataForLatchWaitPerSec);

        PanelGraphData panelGraphDataForLockTimeoutPerSec = new PanelGraphData();

        /* Sets avg if not NaN */
        if (!Double.isNaN(graphDataForLockTimeoutPerSec))
          panelGraphDataForLockTimeoutPerSec.setAvg(graphDataForLockTimeoutPerSec);

        panelGraphDataForLockTimeoutPerSec.setGraphName("Lock Timeouts");
        double arrSampleDataForLockTimeoutPerSec[] = new double[1];

        if (!Double.isNaN(graphDataForLockTimeoutPerSec))
          arrSampleDataForLockTimeoutPerSec[0] = graphDataForLockTimeoutPerSec;
        else
          arrSampleDataForLockTimeoutPerSec[0] = MsSqlConstants.NAN_VAL;
        panelGraphDataForLockTimeoutPerSec.setGraphData(arrSampleDataForLockTimeoutPerSec);

        PanelGraphData panelGraphDataForLockRequestPerSec = new PanelGraphData();

        /* Sets avg if not NaN */
        if (!Double.isNaN(graphDataForLockRequestPerSec))
          panelGraphDataForLockRequestPerSec.setAvg(graphDataForLockRequestPerSec);

        panelGraphDataForLockRequestPerSec.setGraphName("Lock Requests");
        double arrSampleDataForLockRequestPerSec[] = new double[1];

        if (!Double.isNaN(graphDataForLockRequestPerSec))
          arrSampleDataForLockRequestPerSec[0] = graphDataForLockRequestPerSec;
        else
          arrSampleDataForLockRequestPerSec[0] = MsSqlConstants.NAN_VAL;

        panelGraphDataForLockRequestPerSec.setGraphData(arrSampleDataForLockRequestPerSec);

        panelGraphArr[0] = panelGraphDataForLockWaitPerSec;
        panelGraphArr[1] = panelGraphDataForLockTimeoutPerSec;
        panelGraphArr[2] = panelGraphDataForLockRequestPerSec;

        panelData.setPanelGraphArr(panelGraphArr);

        long[] arrTimeStamp = new long[1];
        arrTimeStamp[0] = timeStamp;
        panelData.setArrTimestamp(arrTimeStamp);

        /* It sets true on the bean in case of first call because data is available */
        if (commonParams.getIsFirstCall()) {
          panelData.setRefreshPanelGraphs(true);
        }

        panelData.setPanelCaption("Lock Types");
      } else {
        panelData.setErrorCode(101);
        logger.error("Graph Data for Locks not available");
        return null;
      }

    } catch (Exception e) {
      logger.error("error while fetching data. Resaon: {}", e.getMessage(), e);
      panelData.setErrorCode(405);

    }

    return panelData;
  }

  /**
   * This method take data in case of real time and sets the data in the ioFileStatBean object
   * 
   * @param commonParams
   * @param msSqlCacheDAO
   * @param timeOut
   * @return IoFileStatDTO
   */
  public IoFileStatDTO getIOFileStatDataFromServerAdmin(CommonParams commonParams, DBMonitoringCache msSqlCacheDAO, long timeOut) {

    logger.trace("Method Called, Getting Real Time Data");
    System.currentTimeMillis();
    // Builds a live I/O-by-file snapshot. It runs the file screen command once, parses each line
    // by the MSSQL or ORACLE column layout, stamps all rows with one capture time, and builds a
    // one-point panel for the graph named in commonParams. The panel's refresh flag is copied into
    // the caller's cache. A bad line is skipped, a null command result gives an empty list with
    // code 101, and a later exception sets table code 405.
    IoFileStatDTO ioFileStatDTO = new IoFileStatDTO();

    long progressInterval = commonParams.getRealTimeProgressInterval();
    // MSSQL uses io_by_file_v2; all other types use file_stats.
    String screenType = commonParams.getDbType().equals("MSSQL") ? "io_by_file_v2" : "file_stats";
    // Called outside the try, so an exception from the command reaches the caller.
    List<String> arrIOStatDataFromServerAdmin = NsuServerUtility.runNsuServerAdminCmd(commonParams, screenType, timeOut, progressInterval);
    long timeStamp = System.currentTimeMillis();

    /* It will catch the exception in case data is not available from the server admin is something wrong has happened. */
    try {
      if (arrIOStatDataFromServerAdmin != null) {
        logger.trace("Size of IoFileStatData in realtime = {}", arrIOStatDataFromServerAdmin.size());
        ArrayList<MsSQLIOByFileStats> statsData = new ArrayList<MsSQLIOByFileStats>();
        for (int i = 0; i < arrIOStatDataFromServerAdmin.size(); i++) {
          /* it will catch the exception in case of arrayIndexOutOfBoundary process */
          try {
            MsSQLIOByFileStats msSQLIOStats = new MsSQLIOByFileStats();
            logger.trace("i = {} , Value = {}", i, arrIOStatDataFromServerAdmin.get(i));
            // Splitting on every comma fixes the field positions. MSSQL needs 17 fields (0 to 16)
            // and ORACLE needs 42 (0 to 41); a shorter line throws and is dropped by the catch
            // below.
            String[] ioStatData = arrIOStatDataFromServerAdmin.get(i).split(",");
            /* Splitting the data from server admin and set into the object to be sent to the UI */
            if (commonParams.getDbType().equals("MSSQL")) {
              msSQLIOStats.setDatabaseName(ioStatData[0]);
              // Collapses each pair of backslashes in the file path into a single backslash.
              msSQLIOStats.setFileName(ioStatData[1].replace("\\\\", "\\"));
              msSQLIOStats.setFileType(ioStatData[2]);
              // Sizes are parsed as doubles and wrapped in BigDecimal; wait times are parsed as
              // longs and rates as doubles, all through DBMonUtility's parsers.
              msSQLIOStats.setTotalIO(BigDecimal.valueOf(DBMonUtility.parseDoubleVal(ioStatData[3])));
              msSQLIOStats.setKbRead(BigDecimal.valueOf(DBMonUtility.parseDoubleVal(ioStatData[4])));
              msSQLIOStats.setKbWritten(BigDecimal.valueOf(DBMonUtility.parseDoubleVal(ioStatData[5])));
              msSQLIOStats.setKbOnDisk(BigDecimal.valueOf(DBMonUtility.parseDoubleVal(ioStatData[6])));
              msSQLIOStats.setTotalWaitTime(DBMonUtility.parseLongVal(ioStatData[7]));
              msSQLIOStats.setReadWaitTime(DBMonUtility.parseLongVal(ioStatData[8]));
              msSQLIOStats.setWriteWaitTime(DBMonUtility.parseLongVal(ioStatData[9]));
              msSQLIOStats.setCurrentReadWaitTime(DBMonUtility.parseLongVal(ioStatData[10]));
              msSQLIOStats.setCurrentWriteWaitTime(DBMonUtility.parseLongVal(ioStatData[11]));
              msSQLIOStats.setCurrentWaitTime(DBMonUtility.parseLongVal(ioStatData[12]));
              msSQLIOStats.setTotalIORate(DBMonUtility.parseDoubleVal(ioStatData[13]));
              msSQLIOStats.setReadsRate(DBMonUtility.parseDoubleVal(ioStatData[14]));
              msSQLIOStats.setWriteRate(DBMonUtility.parseDoubleVal(ioStatData[15]));
              msSQLIOStats.setServerName(ioStatData[16]);
            } else if (commonParams.getDbType().equals("ORACLE")) {
              // ORACLE reads the tablespace name from index 18, out of sequence with the other
              // fields. The read and write KB values use new BigDecimal directly, so non-numeric
              // text there throws and drops the line.
              msSQLIOStats.setTableSpaceName(ioStatData[18]);
              msSQLIOStats.setFileName(ioStatData[0].toString().replace("\\\\", "\\"));
              msSQLIOStats.setFileType(ioStatData[1]);

              BigDecimal kbRead = new BigDecimal(ioStatData[2]);
              msSQLIOStats.setKbRead(kbRead);
              BigDecimal kbWritten = new BigDecimal(ioStatData[3]);
              msSQLIOStats.setKbWritten(kbWritten);

              msSQLIOStats.setLargeReadMb(DBMonUtility.parseLongVal(ioStatData[4]));
              msSQLIOStats.setLargeWriteMb(DBMonUtility.parseLongVal(ioStatData[5]));
              msSQLIOStats.setSmallReadReqs(DBMonUtility.parseLongVal(ioStatData[6]));
              msSQLIOStats.setSmallWriteReqs(DBMonUtility.parseLongVal(ioStatData[7]));
              msSQLIOStats.setSmallSyncReadReqs(DBMonUtility.parseLongVal(ioStatData[8]));
              msSQLIOStats.setLargeReadReqs(DBMonUtility.parseLongVal(ioStatData[9]));
              msSQLIOStats.setLargeWriteReqs(DBMonUtility.parseLongVal(ioStatData[10]));

              msSQLIOStats.setSmallReadServiceTime(ioStatData[11]);
              msSQLIOStats.setSmallWriteServiceTime(ioStatData[12]);
              msSQLIOStats.setSmallSyncReadLatency(DBMonUtility.parseLongVal(ioStatData[13]));
              msSQLIOStats.setLargeReadServiceTime(ioStatData[14]);
              msSQLIOStats.setLargeWriteServiceTime(ioStatData[15]);
              msSQLIOStats.setAsynchIo(ioStatData[16]);
              msSQLIOStats.setRetriesOnError(DBMonUtility.parseLongVal(ioStatData[17]));

              msSQLIOStats.setBytes(DBMonUtility.parseLongVal(ioStatData[19]));
              msSQLIOStats.setBlocks(DBMonUtility.parseLongVal(ioStatData[20]));
              msSQLIOStats.setStatus(ioStatData[21]);
              msSQLIOStats.setAutoExtensible(ioStatData[22]);
              msSQLIOStats.setMaxBytes(DBMonUtility.parseLongVal(ioStatData[23]));
              msSQLIOStats.setMaxBlocks(DBMonUtility.parseLongVal(ioStatData[24]));
              msSQLIOStats.setIncrementBy(DBMonUtility.parseLongVal(ioStatData[25]));
              msSQLIOStats.setUserBytes(DBMonUtility.parseLongVal(ioStatData[26]));
              msSQLIOStats.setUserBlocks(DBMonUtility.parseLongVal(ioStatData[27]));
              msSQLIOStats.setOnlineStatus(ioStatData[28]);

              msSQLIOStats.setPhyRds(DBMonUtility.parseLongVal(ioStatData[29]));
              msSQLIOStats.setPhyWrts(DBMonUtility.parseLongVal(ioStatData[30]));
              msSQLIOStats.setPhyBlkRd(DBMonUtility.parseLongVal(ioStatData[31]));
              msSQLIOStats.setPhyBlkWrt(DBMonUtility.parseLongVal(ioStatData[32]));
              msSQLIOStats.setSingleBlkRds(DBMonUtility.parseLongVal(ioStatData[33]));
              msSQLIOStats.setReadWaitTime(DBMonUtility.parseLongVal(ioStatData[34]));
              msSQLIOStats.setWriteWaitTime(DBMonUtility.parseLongVal(ioStatData[35]));
              msSQLIOStats.setSingleBlkRdTim(DBMonUtility.parseLongVal(ioStatData[36]));
              msSQLIOStats.setAvgIoTim(DBMonUtility.parseLongVal(ioStatData[37]));
              msSQLIOStats.setLstIoTim(DBMonUtility.parseLongVal(ioStatData[38]));
              msSQLIOStats.setMinIoTim(DBMonUtility.parseLongVal(ioStatData[39]));
              msSQLIOStats.setReadsRate(DBMonUtility.parseDoubleVal(ioStatData[40]));
              msSQLIOStats.setWriteRate(DBMonUtility.parseDoubleVal(ioStatData[41]));

            }

            // Types other than MSSQL and ORACLE fall through with only these timestamp fields set,
            // so their rows are added otherwise empty.
            msSQLIOStats.setTimestamp(timeStamp);
            msSQLIOStats.setlpstimestamp(ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())));
            statsData.add(msSQLIOStats);

          } catch (Exception e) {
            logger.error("error while fetching data. Resaon: {}", e.getMessage(), e);
          }
        }

        ioFileStatDTO.setSqlIOFileStats(statsData);

        // The graph helper receives the parsed rows and the same capture time. Its refresh flag,
        // raised only on a first call, is then copied into the caller's cache.
        PanelData panelData = calculateGraphDataForIOFileStatForCSV(commonParams, timeStamp, statsData);
        ioFileStatDTO.setPanelDataForIOStat(panelData);
        ioFileStatDTO.setTimeStampForIOFileStat(timeStamp);
        msSqlCacheDAO.setRefreshPanelGraphs(panelData.isRefreshPanelGraphs());
      } else {

        ioFileStatDTO.setSqlIOFileStats(new ArrayList<MsSQLIOByFileStats>());
        ioFileStatDTO.setError(101, "Data Not Available.");

      }

      String[] arrStartAndEndTime = new String[2];
      arrStartAndEndTime[0] = "0";
      arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone()));
      // As in the live lock path, "0" marks the start and the capture time marks the end, for both
      // the table and the graph.
      ioFileStatDTO.setArrStartAndEndTimeForTable(arrStartAndEndTime);
      ioFileStatDTO.setArrStartAndEndTimeForGraph(arrStartAndEndTime);

    } catch (Exception e) {
      logger.error("error while fetching data. Resaon:", e);
      ioFileStatDTO.setTableDataCode(405);
    }

    return ioFileStatDTO;

  }

  /**
   * This method calculates the data for I/O By File graph
   * 
   * @param commonParams
   * @param timeStamp
   * @param ioFileStatData
   * @return PanelData containing data for CSV
   */
  private PanelData calculateGraphDataForIOFileStatForCSV(CommonParams commonParams, long timeStamp, ArrayList<MsSQLIOByFileStats> ioFileStatData) {
    /* It will take data from arraylist and call setFunctions for setting data into graph data and arrTimestamp */
    PanelData panelData = new PanelData();
    try {
      // Picks one metric, named by commonParams.getGraphName(), from the live rows and returns it
      // as a single point with one timestamp. When several rows match the data source, each
      // overwrites the one before, so the last wins: rows with total waits of 5 and then 9 give a
      // sample of 9. An unknown graph name or no matching row leaves the point at 0 with timestamp
      // 0.
      logger.debug("Method Called.");
      long[] arrTimeStamp = new long[1];
      double[] arrSampleData = new double[1];

      // A null list gives error 101; an empty list still builds a panel holding the default 0
      // sample.
      if (ioFileStatData != null) {
        for (int i = 0; i < ioFileStatData.size(); i++) {
          /* Only rows whose database name matches the data source name are used. */
          if (ioFileStatData.get(i).getDatabaseName() != null && ioFileStatData.get(i).getDatabaseName().equals((commonParams.getDataSourceName()))) {
            // The switch compares the whole name exactly, so a name that differs in case or
            // spacing hits the default and keeps the 0 sample.
            switch (commonParams.getGraphName()) {
              case "Total Wait Time":
                arrTimeStamp[0] = ioFileStatData.get(i).getTimestamp();
                arrSampleData[0] = ioFileStatData.get(i).getTotalWaitTime().doubleValue();
                break;

              case "Current Wait Time":
                arrTimeStamp[0] = ioFileStatData.get(i).getTimestamp();
                arrSampleData[0] = ioFileStatData.get(i).getCurrentWaitTime().doubleValue();
                break;

              case "Total I/O":
                arrTimeStamp[0] = ioFileStatData.get(i).getTimestamp();
                arrSampleData[0] = ioFileStatData.get(i).getTotalIO().doubleValue();
                break;

              case "Total I/O Rate":
                arrTimeStamp[0] = ioFileStatData.get(i).getTimestamp();
                arrSampleData[0] = ioFileStatData.get(i).getTotalIORate();
                break;

              case "Read Rate":
                arrTimeStamp[0] = ioFileStatData.get(i).getTimestamp();
                arrSampleData[0] = ioFileStatData.get(i).getReadsRate();
                break;

              case "Write Rate":
                arrTimeStamp[0] = ioFileStatData.get(i).getTimestamp();
                arrSampleData[0] = ioFileStatData.get(i).getWriteRate();
                break;

              default:
                break;
            }
          }
        }

        // One series, named after the requested graph, holding at most one point.
        PanelGraphData[] panelGraphArr = new PanelGraphData[1];

        PanelGraphData panelGraphDataForIOFileStat = new PanelGraphData();

        panelGraphDataForIOFileStat.setGraphName(commonParams.getGraphName());

        // A NaN reading leaves the series without data instead of storing NaN.
        if (!Double.isNaN(arrSampleData[0]))
          panelGraphDataForIOFileStat.setGraphData(arrSampleData);

        panelGraphArr[0] = panelGraphDataForIOFileStat;

        panelData.setPanelGraphArr(panelGraphArr);

        // The timestamp is the live capture time in epoch milliseconds, copied from the last
        // matching row, or 0 if no row matched.
        panelData.setArrTimestamp(arrTimeStamp);

        if (commonParams.getIsFirstCall())
          panelData.setRefreshPanelGraphs(true);

        // The caption carries the graph name, for example "I/O By File: Read Rate".
        panelData.setPanelCaption("I/O By File: " + commonParams.getGraphName());
      } else {
        panelData.setErrorCode(101);
        logger.error("DATA_NOT_AVAILABLE");
      }
    } catch (Exception e) {
      logger.error("error while calculating data. Resaon: {}", e.getMessage(), e);
      panelData.setErrorCode(405);

    }

    return panelData;
  }

  

  
}
