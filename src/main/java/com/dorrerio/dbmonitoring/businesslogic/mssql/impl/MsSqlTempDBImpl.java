/*
 * Collects temp-database statistics for the monitoring screens and packs them into a
 * TempDBStatDTO. getMsSqlTempDBCompleteData hands the work to MsSqlTempDBDataProcessor.
 * getTempDBDataFromServerAdmin drives the real-time path: it fetches text rows through
 * NsuServerUtility and parses them by database type (MSSQL, ORACLE, or otherwise a '|'-separated
 * name/count/size form) into MsSqlTempDBDataDTO rows, then builds chart panels. For MSSQL the
 * panels come from two further server-admin calls, while for POSTGRES they are derived from the
 * rows already parsed. Most failures are logged and turned into error codes, null slots or empty
 * results instead of being thrown to the caller.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.dbmonitoring.businesslogic.dto.TempDBStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSqlTempDBDataDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.PanelData;
import com.dorrerio.dbmonitoring.model.PanelGraphData;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.dbmonitoring.util.PropertyReader;
import com.dorrerio.utils.CommonUtility;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

/**
 * Holds no state besides the logger; every call builds fresh DTOs, so one instance can serve
 * repeated requests.
 */
public class MsSqlTempDBImpl {

  private static final Logger logger = LogManager.getLogger(MsSqlTempDBImpl.class);

  

  /**
   * The DTO is returned in every path, never null. A failure inside the processor is marked with
   * CommonUtility.setExceptionStatus, while a failure before it, such as a non-numeric interval
   * property, sets error 405 instead.
   */
  public TempDBStatDTO getMsSqlTempDBCompleteData(CommonParams commonParams) {
    logger.trace("Method Called.");
    TempDBStatDTO tempDBStatDTO = new TempDBStatDTO();
    try {
      long currentTime = System.currentTimeMillis();
      // The interval is read in seconds with a default of "60", so the default becomes 60000 ms on
      // the next line; here both values are only logged.
      String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null,"netstorm.mssql.query.progressInterval","60");// in sec
      long progressInterval = Long.parseLong(sqlQueryProgressInterval)*1000; // in millisec
      logger.debug("currentTime = {}, progressInterval = {}", currentTime, progressInterval);
      try {
          MsSqlTempDBDataProcessor msSqlTempDBProcessorObj = new MsSqlTempDBDataProcessor();
          msSqlTempDBProcessorObj.getDBDataForTempDB(commonParams, tempDBStatDTO);
      } catch (Exception e) {
        logger.error("Exception:- {} ", e);
        CommonUtility.setExceptionStatus(tempDBStatDTO);
      }
      return tempDBStatDTO;
    } catch (Exception e) {
      logger.error("Exception:- {} ", e);
      tempDBStatDTO.setError(405, "Exception Occurred");
      return tempDBStatDTO;
    }
  }

  /**
   * Real-time path. On an exception the DTO is still returned, carrying whatever fields were set
   * before the failure. timeOut and the caller's progress interval are passed through to every
   * server-admin call.
   */
  public TempDBStatDTO getTempDBDataFromServerAdmin(CommonParams commonParams, long timeOut) {
    TempDBStatDTO tempDBStatDTO = new TempDBStatDTO();
    logger.debug("Method Called. commonParams = {} , timeOut {}", commonParams, timeOut);
    try {
        long timeStamp = System.currentTimeMillis();
        long progressInterval = commonParams.getRealTimeProgressInterval();     
        // Table rows are fetched first because the POSTGRES graphs are built from them; null here
        // means the command gave no reply or parsing failed as a whole.
        ArrayList<MsSqlTempDBDataDTO> statsData = getTempDBTableDataFromCSV(commonParams, timeOut, progressInterval);

        PanelData[] panelData = null;
        // Only MSSQL and POSTGRES get panels; for ORACLE, or POSTGRES without rows, panelData
        // stays null. A null dbType throws here and is caught below.
        if (commonParams.getDbType().equals("MSSQL")) {
            panelData = getGraphDataForTempDB(commonParams, timeOut, progressInterval);
        } else if (commonParams.getDbType().equals("POSTGRES") && statsData != null) {
            panelData = getGraphDataForPostgresTempDBRealtime(commonParams, statsData);
        }

        if (statsData != null) {
            tempDBStatDTO.setSqlDBStatusDataDTO(statsData);
        } else {
            // Without rows the table gets an empty list and the message "Data Not Available." is
            // set.
            tempDBStatDTO.setSqlDBStatusDataDTO(new ArrayList<>());
            // report status
            tempDBStatDTO.setError("Data Not Available.");
        }
       

        logger.debug("currentTime = {} ,statsData = {}", timeStamp, statsData);
        tempDBStatDTO.setPanelData(panelData);
        tempDBStatDTO.setTimeStampForTempDBStat(timeStamp);
      
        // The range starts at "0" and ends at the fetch time formatted in the caller's time zone;
        // the same array object is given to both the table and the graph range.
        String arrStartAndEndTime[] ={"0",ExecutionDateTime.getDateInFormattedString(timeStamp,TimeZone.getTimeZone(commonParams.getTimezone()))};
        tempDBStatDTO.setArrStartAndEndTimeForTable(arrStartAndEndTime);
        tempDBStatDTO.setArrStartAndEndTimeForGraph(arrStartAndEndTime);

    } catch (Exception e) {
        logger.error("Exception:- ", e);
    }
    return tempDBStatDTO;
}

/**
 * Maps the database type to a server-admin screen name: "tempdb_stats_v2" for MSSQL,
 * "tempdb_stats" for POSTGRES, "tempfiles_stats" for ORACLE; any other type passes a null screen
 * name. Returns null when the command yields null or an unexpected error occurs; a row that fails
 * to parse is logged and skipped, so the list can be shorter than the reply.
 */
private ArrayList<MsSqlTempDBDataDTO> getTempDBTableDataFromCSV(CommonParams commonParams, long timeOut, long progressInterval) {
    logger.debug("Method Called, Getting Real Time Data");
    String screenType = null;
    String dbType = commonParams.getDbType();
    if (dbType.equals("MSSQL")) {
        screenType = "tempdb_stats_v2";
    } else if (dbType.equals("POSTGRES")) {
        screenType = "tempdb_stats";
    } else if (dbType.equals("ORACLE")) {
        screenType = "tempfiles_stats";
    }
    List<String> arrTempDBDataFromCSV = NsuServerUtility.runNsuServerAdminCmd(commonParams, screenType, timeOut, progressInterval);
    try {

        if (arrTempDBDataFromCSV == null) 
            return null;
        
        // One timestamp is taken for the whole batch, so every row of a fetch carries the same
        // time.
        long timestamp = System.currentTimeMillis();
        logger.debug("arrLockStatDataFromCSV = {}", arrTempDBDataFromCSV.size());
        ArrayList<MsSqlTempDBDataDTO> statsData = new ArrayList<MsSqlTempDBDataDTO>();   

        for (int i = 0; i < arrTempDBDataFromCSV.size(); i++) {
            try {
                MsSqlTempDBDataDTO msSQLTempDbStats = new MsSqlTempDBDataDTO();
                logger.trace("i = {}, Value = {}", i, arrTempDBDataFromCSV.get(i));
                // String.split drops trailing empty fields, so a row that ends in empty columns
                // may have fewer fields than the indexes below read; the resulting exception skips
                // just that row. An MSSQL row needs at least 14 fields, since index 13 is read,
                // and index 12 is not used.
                String[] tempDBStatData = arrTempDBDataFromCSV.get(i).split(",");
                if (commonParams.getDbType().equals("MSSQL")) {
                    msSQLTempDbStats.setSessionID(Long.parseLong(tempDBStatData[0]));
                    msSQLTempDbStats.setUserObjectSpace(new BigDecimal(tempDBStatData[1]));
                    msSQLTempDbStats.setInternalObjectSpace(new BigDecimal(tempDBStatData[2]));
                    msSQLTempDbStats.setTotalSpace(new BigDecimal(tempDBStatData[3]));
                    msSQLTempDbStats.setSqlhandle(tempDBStatData[4]);
                    // "NaN" in any letter case marks a missing text value and is shown as "-"; the
                    // same rule applies to host and application below.
                    if("NaN".equalsIgnoreCase(tempDBStatData[13]))
                        msSQLTempDbStats.setCurrentSql("-");
                    else
                        msSQLTempDbStats.setCurrentSql(tempDBStatData[13]);
                    if("NaN".equalsIgnoreCase(tempDBStatData[5])) 
                        msSQLTempDbStats.setHost("-");
                    else
                        msSQLTempDbStats.setHost(tempDBStatData[5]);
                    if("NaN".equalsIgnoreCase(tempDBStatData[6]))
                        msSQLTempDbStats.setApplication("-");
                    else 
                        msSQLTempDbStats.setApplication(tempDBStatData[6]);
                    msSQLTempDbStats.setUser(tempDBStatData[7]);
                    msSQLTempDbStats.setStatus(tempDBStatData[8]);
                    msSQLTempDbStats.setWaitType(tempDBStatData[9]);
                    // Session ID and wait time must be whole numbers, since Long.parseLong rejects
                    // decimals such as "12.0" and the row is then skipped.
                    msSQLTempDbStats.setWaitTimeInMs(Long.parseLong(tempDBStatData[10]));
                    msSQLTempDbStats.setServerName(tempDBStatData[11]);

                } else if (commonParams.getDbType().equals("ORACLE")) {
                    logger.debug("Method Called######");
                    // In Java source "\\\\" is two backslashes, so each doubled backslash becomes
                    // one; for example C:\\data becomes C:\data. An ORACLE row needs at least 11
                    // fields, up to index 10.
                    msSQLTempDbStats.setApplication(tempDBStatData[0].toString().replace("\\\\","\\"));
                    msSQLTempDbStats.setTableSpaceName(tempDBStatData[1]);
                    BigDecimal totalSPaceMb = new BigDecimal(tempDBStatData[2]);
                    msSQLTempDbStats.setTotalSpace(totalSPaceMb);
                    msSQLTempDbStats.setTempFileBlock(DBMonUtility.parseLongVal(tempDBStatData[3]));
                    msSQLTempDbStats.setStatus(tempDBStatData[4]);
                    msSQLTempDbStats.setAutoExtensible(tempDBStatData[5]);
                    msSQLTempDbStats.setMaxTempFileSize(DBMonUtility.parseLongVal(tempDBStatData[6]));
                    msSQLTempDbStats.setMaxTempFileBlock(DBMonUtility.parseLongVal(tempDBStatData[7]));
                    msSQLTempDbStats.setIncrementBy(DBMonUtility.parseLongVal(tempDBStatData[8]));
                    BigDecimal userObjectSpace = new BigDecimal(tempDBStatData[9]);
                    msSQLTempDbStats.setUserObjectSpace(userObjectSpace);
                    msSQLTempDbStats.setUserTempFileBlock(DBMonUtility.parseLongVal(tempDBStatData[10]));
                } else {

                    // For any other type only the first comma field is used, split again on '|'.
                    // The code expects piece 0 to contain a colon and takes the segment after the
                    // first colon as the database name, and piece 1 to hold "count size" separated
                    // by a space; for example pieces "db:postgres" and "3 1024" give name
                    // "postgres", count 3 and size 1024.
                    tempDBStatData = rptUtilsBean.strToArrayData(tempDBStatData[0], "|");

                    msSQLTempDbStats.setDbName(tempDBStatData[0].split(":")[1]);
                    msSQLTempDbStats.setFileCount(DBMonUtility.parseDoubleVal(tempDBStatData[1].split(" ")[0]));
                    msSQLTempDbStats.setFileSize(DBMonUtility.parseDoubleVal(tempDBStatData[1].split(" ")[1]));
                }
                msSQLTempDbStats.setTimeStamp(timestamp);
                // The display timestamp uses the caller's time zone, matching the table range end
                // set in getTempDBDataFromServerAdmin.
                msSQLTempDbStats.setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timestamp,TimeZone.getTimeZone(commonParams.getTimezone())));
                statsData.add(msSQLTempDbStats);
            } catch (Exception e) {
                logger.error("Exception for {}", arrTempDBDataFromCSV.get(i), e);
            }
        }
        logger.debug("Size of statsData = {}", statsData.size());
        return statsData;
    } catch (Exception e) {
        logger.error("Exception:-", e);
        return null;
    }   
}

/*############################## Graph ################################*/

private PanelData[] getGraphDataForTempDB(CommonParams commonParams, long timeOut, long progressInterval) {
    // Slot 0 holds the space-used panel and slot 1 the version-store panel. If the first builder
    // throws, for instance from its server-admin call, which sits outside its own try, slot 1
    // stays null in the returned array.
    PanelData[] arrTempDBPanelData = new PanelData[2];
    try {
        logger.debug("Method Called, Getting Real Time Data");
        arrTempDBPanelData[0] = processGraphForTempDbSpaceUsedForCSV(commonParams, timeOut, progressInterval);
        arrTempDBPanelData[1] = processGraphForVersionStoreSizeForCSV(commonParams, timeOut, progressInterval);
        return arrTempDBPanelData;

    } catch (Exception e) {
        logger.error("Exception- ", e);
        return arrTempDBPanelData;
    }
}

/**
 * Builds the "Version Store Size Change" panel from one "serverStats" real-time call that asks for
 * two named graphs.
 */
private PanelData processGraphForVersionStoreSizeForCSV(CommonParams commonParams, long timeOut, long progressInterval) {
    logger.debug("Method Called, Getting Real Time Data");
    PanelData panelData = new PanelData(); 
    try {
        // The comma-joined names are URL-encoded as the request argument and split again later to
        // label graphs, so names, ids and reply values are matched by position.
        String graphNames = "Version Store Size (KB),Version Generation rate (KB/s)";
        String encodedGraphName = URLEncoder.encode(graphNames,"UTF-8");
        List<String> arrGraphDataFromCSV = NsuServerUtility.runNsuServerAdminCmdRTG(commonParams, "serverStats", timeOut, progressInterval, encodedGraphName);

        try {
            if (arrGraphDataFromCSV != null) {              
                logger.debug("arrLockStatDataFromCSV = {}", arrGraphDataFromCSV.size());
                int arrGraphId[] = {MsSqlConstants.VERSION_CLEANUP_RATE,MsSqlConstants.VERSION_GENERATION_RATE};
                String[] arrGraphNames = graphNames.split(",");
                PanelGraphData[] panelGraphArr = new PanelGraphData[arrGraphId.length];
                // Only the first reply line is used and, within it, the last '|' piece, which is
                // split on spaces into values. An empty reply makes get(0) throw, which the
                // handler below turns into error code 101.
                logger.trace("i = 0, Value = " + arrGraphDataFromCSV.get(0));
                String[] validData = rptUtilsBean.strToArrayData(arrGraphDataFromCSV.get(0), "|");
                logger.debug(" validData = {}", validData[validData.length - 1]);
                String[] panelDataArr = validData[validData.length - 1].split(" ");
                logger.trace("validData = {}", Arrays.asList(panelDataArr));
               
                panelData.setChartType((byte) 0);
                panelData.setNumOfGraphs(arrGraphId.length);
                panelData.setPanelCaption("Version Store Size Change");
                panelData.setTimeFormat("");
                // A single timestamp means each call contributes one point per graph.
                long arrTimeStamp[] = {System.currentTimeMillis()};
                panelData.setArrTimestamp(arrTimeStamp);

                for (int index = 0; index < arrGraphId.length; index++) {
                    PanelGraphData panelGraph = new PanelGraphData();
                    // If the reply has fewer values than graphs, this index throws and the whole
                    // panel gets error code 101 instead of partial graphs.
                    if (panelDataArr[index] != null) {
                        double newGraphData;
                        if (panelDataArr[index].equalsIgnoreCase("NaN")) {
                            // "NaN" is stored as the MsSqlConstants.NAN_VAL marker rather than
                            // parsed, so the chart receives that constant for a missing value.
                            newGraphData = MsSqlConstants.NAN_VAL;
                        } else {
                            newGraphData = Double.parseDouble(panelDataArr[index]);
                        }
                        double[] graphData = {newGraphData};
                        logger.trace("Size of graphData = {} Size of panelGraphArr = {}", Arrays.asList(graphData), Arrays.asList(panelGraphArr));
                        panelGraph.setGraphData(graphData);     
                        panelGraph.setGraphName(arrGraphNames[index]);
                        panelGraphArr[index] = panelGraph;
                    }
                }               
                panelData.setPanelGraphArr(panelGraphArr);
                // The refresh flag is set only on the first call of a session, so later calls
                // append points rather than redraw.
                if (commonParams.getIsFirstCall()) {
                    panelData.setRefreshPanelGraphs(true);
                }
                logger.debug("Size of statsData = {} ", panelGraphArr.length);    
            }
            // With a null reply the panel is returned with only its defaults and no error code,
            // unlike the exception paths.
            return panelData;

        } catch (Exception e) {
            logger.error("Exception:-", e);
            panelData.setErrorCode(101);
            return panelData;
        }
    } catch (Exception e) {
        logger.error("Exception:-", e);
        panelData.setErrorCode(101);
        return panelData;
    }
}

/**
 * Builds the four-graph "Temp DB Space Used" panel from one "tempdb_stats_mon" call; the caption,
 * id list and names follow the same layout as the version-store panel.
 */
private PanelData processGraphForTempDbSpaceUsedForCSV(CommonParams commonParams, long timeOut, long progressInterval) {
    PanelData panelData = new PanelData();
    logger.debug("Method Called, Getting Real Time Data");
    // This call sits outside the try, so its exceptions reach getGraphDataForTempDB, which leaves
    // the version-store slot null.
    List<String> arrTempDBGraphDataFromCSV = NsuServerUtility.runNsuServerAdminCmd(commonParams, "tempdb_stats_mon", timeOut, progressInterval);
    try {
        if (arrTempDBGraphDataFromCSV != null) {
            logger.debug("arrLockStatDataFromCSV = {}", arrTempDBGraphDataFromCSV.size());
            
            int arrGraphId[] = {MsSqlConstants.FREE_SPACE_TEMP_DB,MsSqlConstants.INTERNAL_OBJECTS_SPACE,MsSqlConstants.USER_OBJECTS_SPACE,MsSqlConstants.VERSION_OBJECTS_SPACE};
            String[] graphNames = {"MSSQL Free Space (MB)","MSSQL Internal Objects Space (MB)","MSSQL User Objects Space (MB)","MSSQL Version Store Space (MB)"};
            PanelGraphData[] panelGraphArr = new PanelGraphData[arrGraphId.length];

            logger.trace("i = 0, Value = {}", arrTempDBGraphDataFromCSV.get(0));
            // As in the version-store panel, only the last '|' piece of the first reply line is
            // read; an empty reply throws and yields error code 101.
            String[] validData = rptUtilsBean.strToArrayData(arrTempDBGraphDataFromCSV.get(0), "|");
            logger.debug("validData = {}", validData[ validData.length - 1]);
            String[] panelDataArr = validData[ validData.length - 1].split(" ");
            logger.trace("panelDataArr = {}", Arrays.asList(panelDataArr));

            
            panelData.setChartType((byte) 0);
            panelData.setNumOfGraphs(arrGraphId.length);
            panelData.setPanelCaption("Temp DB Space Used");
            panelData.setTimeFormat("");
            long arrTimeStamp[] = {System.currentTimeMillis()};
            panelData.setArrTimestamp(arrTimeStamp);
            
            for (int index = 0; index < arrGraphId.length; index++) {
                PanelGraphData panelGraph = new PanelGraphData();               
                // The NaN test looks up each value by the graph's id constant minus one, so the
                // ids act as one-based positions in the space-separated values.
                if (panelDataArr[arrGraphId[index] - 1] != null) {
                    double newGraphData;
                    if (panelDataArr[arrGraphId[index] - 1].equalsIgnoreCase("NaN")) {
                        newGraphData = MsSqlConstants.NAN_VAL;
                    } else {
                        newGraphData = Double.parseDouble(panelDataArr[index]);
                    }
                    double[] graphData = {newGraphData};
                    logger.trace("Size of graphData = {}, Size of panelGraphArr = {},", Arrays.asList(graphData), Arrays.asList(panelGraphArr));
                    panelGraph.setGraphData(graphData);                
                    panelGraph.setGraphName(graphNames[index]);    
                    panelGraphArr[index] = panelGraph;
                }                   
            }
            if (commonParams.getIsFirstCall()) {
                panelData.setRefreshPanelGraphs(true);
            }
            panelData.setPanelGraphArr(panelGraphArr);
            logger.debug("Size of statsData = {}", panelGraphArr.length);
        }
        // A null reply returns the bare panel without an error code.
        return panelData;
    } catch (Exception e) {
        logger.error("Exception:-", e);
        panelData.setErrorCode(101);
        return panelData;
    }
}

/*############################## Temp DB Postgres Graphs ################################*/
private PanelData[] getGraphDataForPostgresTempDBRealtime(CommonParams commonParams, ArrayList<MsSqlTempDBDataDTO> statsData) {   
    // POSTGRES graphs need no further server call; they reuse the parsed rows, with file count in
    // slot 0 and file size in slot 1.
    PanelData[] arrTempDBPanelData = new PanelData[2];
    try {
        logger.debug("Method Called, Getting Real Time Data");
        arrTempDBPanelData[0] = processGraphForTempFilesCountForCSV(commonParams, statsData);
        arrTempDBPanelData[1] = processGraphForTempFilesSizeForCSV(commonParams, statsData);
        return arrTempDBPanelData;

    } catch (Exception e) {
        logger.error("Exception- ", e);
        return arrTempDBPanelData;
    }
}

/**
 * Produces one graph per parsed row, named by its database name, each holding a single point with
 * the file count. Called only with non-null rows; an empty list yields a panel with zero graphs
 * rather than an error.
 */
private PanelData processGraphForTempFilesCountForCSV(CommonParams commonParams, ArrayList<MsSqlTempDBDataDTO> statsData) {
    logger.debug("Method Called, Getting Real Time Data");
    PanelData panelData = new PanelData();
    try { 
        // The graph array is sized to the row count so each row index is also its graph index.
        PanelGraphData[] panelGraphArr = new PanelGraphData[statsData.size()];            
        panelData.setChartType((byte) 0);
        panelData.setNumOfGraphs(statsData.size());
        panelData.setPanelCaption("Temp Files Count");
        panelData.setTimeFormat("");
        long arrTimeStamp[] = {System.currentTimeMillis()};
        panelData.setArrTimestamp(arrTimeStamp);
        
        for (int index = 0; index < statsData.size(); index++) {
            PanelGraphData panelGraph = new PanelGraphData();               
            double[] graphData = {statsData.get(index).getFileCount()};
            logger.trace("Size of graphData = {} Size of panelGraphArr = {}", Arrays.asList(graphData), Arrays.asList(panelGraphArr));
            panelGraph.setGraphData(graphData);     
            panelGraph.setGraphName(statsData.get(index).getDbName());
            panelGraphArr[index] = panelGraph;
        }
        
        panelData.setPanelGraphArr(panelGraphArr);
        if (commonParams.getIsFirstCall()) {
            panelData.setRefreshPanelGraphs(true);
        }
        logger.debug("Size of statsData = {}", panelGraphArr.length);
        return panelData;

    } catch (Exception e) {
        logger.error("Exception:-", e);
        panelData.setErrorCode(101);
        return panelData;
    }
}

/**
 * Mirrors the file-count panel but plots each row's file size, so both POSTGRES panels list
 * databases in the same order.
 */
private PanelData processGraphForTempFilesSizeForCSV(CommonParams commonParams, ArrayList<MsSqlTempDBDataDTO> statsData) {
    logger.debug("Method Called, Getting Real Time Data");
    PanelData panelData = new PanelData();
    try { 
        PanelGraphData[] panelGraphArr = new PanelGraphData[statsData.size()];           
        panelData.setChartType((byte) 0);
        panelData.setNumOfGraphs(statsData.size());
        panelData.setPanelCaption("Temp Files Size");
        panelData.setTimeFormat("");
        long arrTimeStamp[] = {System.currentTimeMillis()};
        panelData.setArrTimestamp(arrTimeStamp);
        
        for (int index = 0; index < statsData.size(); index++) {
            PanelGraphData panelGraph = new PanelGraphData();               
            double[] graphData = {statsData.get(index).getFileSize()};
            logger.trace("Size of graphData = {} Size of panelGraphArr = {}", Arrays.asList(graphData), Arrays.asList(panelGraphArr));
            panelGraph.setGraphData(graphData);     
            panelGraph.setGraphName(statsData.get(index).getDbName());
            panelGraphArr[index] = panelGraph;
        }        
        panelData.setPanelGraphArr(panelGraphArr);
        if (commonParams.getIsFirstCall()) {
            panelData.setRefreshPanelGraphs(true);
        }
        logger.debug("Size of statsData = {}", panelGraphArr.length);
        return panelData;

    } catch (Exception e) {
        logger.error("Exception:-", e);
        panelData.setErrorCode(101);
        return panelData;
    }
}
}
