/*
 * Builds MSSQL connection-statistics panels from two sources: a TSDB query for the stored
 * connections graph, and a real-time server-admin command whose text lines are totalled per
 * database. getConnectionLoginStatDataDB reaches the TSDB path only when the db type is "MSSQL".
 * getConnectionLoginStatDataServerAdmin first fills connection details through
 * ConnectionDetailHandler, then attaches a one-sample panel built by
 * calculateGraphDataForConnStatForCSV. Each method catches its own exceptions and records an error
 * on the DTO or panel it returns, so callers always get an object back. The main method sums fixed
 * sample arrays column by column.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.dbmonitoring.businesslogic.dto.ConnectionStatDTO;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.parser.ParseException;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.NSColor;

/**
 * @Purpose : To get Connection Stats data for MSSQL
 */
public class ConnectionStatsHandler
{
  private static final Logger logger = LogManager.getLogger(ConnectionStatsHandler.class);

  /**
   * Returns an empty DTO with no panel for any db type other than "MSSQL". A null db type throws
   * inside the try, and the catch marks the DTO with exception status.
   */
  public ConnectionStatDTO getConnectionLoginStatDataDB(CommonParams commonParams)
  {
    logger.debug("Method Called. commonParams = {}", commonParams);
    ConnectionStatDTO connectionStatDTO = new ConnectionStatDTO();

    try
    {
      if (commonParams.getDbType().equals("MSSQL"))
        processGraphForConnectionStatTSDB(commonParams, connectionStatDTO);

    } 
    catch (Exception e)
    {
      CommonUtility.setExceptionStatus(connectionStatDTO);
      logger.error("error while fetching data. Resaon: {}", e);
    }

    return connectionStatDTO;
  }
	
  /**
   * Fills the caller's DTO instead of returning one. The panel is attached only if the TSDB call
   * completes; otherwise only the exception status is set.
   */
  private void processGraphForConnectionStatTSDB(CommonParams commonParams, ConnectionStatDTO connectionStatDTO)
  {
    PanelData panelData = new PanelData();

    try
    {
      logger.debug("Method Call , commonParams = {}", commonParams);
    
      String[] arrGraphName = {"MSSQL Connections"};
      int[] arrGraphId = new int[]{MsSqlConstants.MSSQL_CONNECTION_GRAPH_ID};

      TSDBAdapter tSDBAdapter = new TSDBAdapter();
      // The name and id arrays are parallel, so the name at index i describes the graph id at
      // index i.
      DataContextRequestDTO dataReqDTO = TsdbDataContextUtil.getDataCallDTO(arrGraphName, 
                                                                            arrGraphId, commonParams, 
                                                                            MsSqlConstants.MSSQL_CONNECTION_GROUP_ID,
                                                                            "MSSQL Database Connection Stats",
                                                                            "MSSQL Metrics");
      CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
      DataResponseDTO dataResponseDTO = cavTSDBBridge.getDataDTO(dataReqDTO);
      logger.debug("DATA RESPONSE status = {} ", dataResponseDTO.getStatus());
      logger.trace("DATA RESPONSE dataResponseDTO : {} ", dataResponseDTO);

      panelData.setPanelCaption("Active Connections");
      // The response status is only logged, not checked, so a non-success response still reaches
      // the caller inside the panel.
      panelData.setDataResponseDTO(dataResponseDTO);
      connectionStatDTO.setPanelData(panelData);

    
    } catch (Exception e)
    {
      logger.error("Error while processing data. Resaon : {} , {}", e.getMessage(), e); 
      CommonUtility.setExceptionStatus(connectionStatDTO);
    }
  }

  /**
   * Worked example of the column sums: column 0 is 12.5+10.5+16.5+18.5 = 58.0, column 1 is 27.0
   * and column 2 is 30.0.
   */
  public static void main(String[] args)throws ParseException
  {
    ArrayList<Double[]> arrDoubleSampleData = new ArrayList();
    
    Double[] arr1 = new Double[3];
    Double[] arr2 = new Double[3];
    Double[] arr3 = new Double[3];
    Double[] arr4 = new Double[3];
   

    arr1[0] = 12.5; 
    arr1[1] = 13.5;
    arr1[2] = 11.5;
    
    arr2[0] = 10.5;
    arr2[1] =  7.5;
    arr2[2] = 11.5;
    
    arr3[0] = 16.5;
    arr3[1] = 3.5;
    arr3[2] = 1.5;
    
    arr4[0] = 18.5;  
    arr4[1] = 2.5;
    arr4[2] = 5.5;
    
    arrDoubleSampleData.add(arr1);
    arrDoubleSampleData.add(arr2); 
    arrDoubleSampleData.add(arr3);
    arrDoubleSampleData.add(arr4);

    // The column count comes from the first row, so every row must be at least that long.
    Double[] finalSampleData = new Double[arrDoubleSampleData.get(0).length];

    for(int i = 0; i < arrDoubleSampleData.get(0).length; i++){
      double sum = 0;
      for(int j = 0; j < arrDoubleSampleData.size(); j++)
      {
        sum += arrDoubleSampleData.get(j)[i];
      }
      finalSampleData[i] = sum;
    } 
  }

  /**
   * The table and the graph share one time range: start "0" and end the current time formatted as
   * a string. Any exception sets error 405 on the DTO. The timeout given here applies only to the
   * connection-detail call, because the graph call reads its own timeout from config.
   */
  public ConnectionStatDTO getConnectionLoginStatDataServerAdmin(CommonParams commonParams, long timeOut)
  {
    long methodStartTime = System.currentTimeMillis();
    logger.debug("Method Called, timeOutForMonitorConnection {}", timeOut);
    ConnectionStatDTO connectionStatDTORealTime = new ConnectionStatDTO();
    long progressInterval = commonParams.getRealTimeProgressInterval();
    // Captured once so that the table timestamp and the single graph sample carry the same time.
    long timestamp = System.currentTimeMillis();

    try
    {
      String[] arrStartAndEndTime = new String[2];
      arrStartAndEndTime[0] = "0";
      arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString(timestamp);

      ConnectionDetailHandler connectionDetailHandler = new ConnectionDetailHandler();
      connectionDetailHandler.getConnectionDetailRealTime(commonParams, connectionStatDTORealTime, timeOut, progressInterval);

      connectionStatDTORealTime.setTimeStampForRealTimeData(timestamp);
      connectionStatDTORealTime.setArrStartAndEndTimeForTable(arrStartAndEndTime);
      connectionStatDTORealTime.setPanelData(calculateGraphDataForConnStatForCSV(commonParams, timestamp));
      connectionStatDTORealTime.setArrStartAndEndTimeForGraph(arrStartAndEndTime);
    } catch (Exception e)
    {
      logger.error("EXCEPTION_IN_GETTING_MSSQL_DATA. Resaon: {}", e.getMessage(), e);
      connectionStatDTORealTime.setError(405, "Exception Occurred");
    }

    logger.debug("methodTime = {}", (System.currentTimeMillis() - methodStartTime));

    return connectionStatDTORealTime;
  }

  private PanelData calculateGraphDataForConnStatForCSV(CommonParams commonParams, long timeStamp)
  {
		long methodStartTime = System.currentTimeMillis();

    PanelData panelData = new PanelData();

    try
    {
      logger.debug("Method Called. timeStamp= {} ", timeStamp);

      String encodedGraphName = null;
      long progressInterval = commonParams.getRealTimeProgressInterval();  

      // The config value is in seconds, so the default "10" gives 10000 ms. A non-numeric value
      // throws and ends in error 405.
      long timeOutForMonitorConnection = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10"))*1000;
      List<String> arrGraphDataFromCSV = NsuServerUtility.runNsuServerAdminCmdRTG(commonParams, "sql_db_connection_stats", timeOutForMonitorConnection, progressInterval, encodedGraphName);

      if(arrGraphDataFromCSV != null){      
        // LinkedHashMap keeps databases in first-seen order, and that order fixes each graph's
        // array position and color.
        Map<String, Integer> hmDBNameWithConn = new LinkedHashMap();
        for(int k = 0; k < arrGraphDataFromCSV.size(); k++)
        {
          // Lines with fewer than three ">" segments are skipped. The database is the
          // second-to-last segment and the count is the text after the last "|". For example,
          // "srv>ds1>master>conn|7" gives dbName "master" and count 7.
          String[] vecArr = arrGraphDataFromCSV.get(k).split(">");
          if(vecArr.length > 2)
          {
            String dbName = vecArr[vecArr.length - 2];
            int connCount = DBMonUtility.parseIntVal(arrGraphDataFromCSV.get(k).substring( arrGraphDataFromCSV.get(k).lastIndexOf("|") + 1));

            // The data source name is matched as a substring anywhere in the line, not against a
            // particular segment. A null data source name throws and ends in error 405.
            if(arrGraphDataFromCSV.get(k).contains(commonParams.getDataSourceName())){
              // Repeated database names are summed. Lines for "master" with counts 7 and 3 give
              // 10.
              if(hmDBNameWithConn.containsKey(dbName)){
                connCount += hmDBNameWithConn.get(dbName);
                hmDBNameWithConn.put(dbName, connCount);
              }
              else{
                hmDBNameWithConn.put(dbName, connCount);
              }
            }
          }      
        }
        logger.trace("hmDBNameWithConn = {}", hmDBNameWithConn);

        PanelGraphData[] panelGraphArr = new PanelGraphData[hmDBNameWithConn.size()];

        // Starts at -1 and is incremented first, so it is a zero-based index into both the array
        // and the color sequence.
        int count = -1;
        for(Map.Entry<String, Integer> entry : hmDBNameWithConn.entrySet()) 
        {
          count++;
          PanelGraphData panelGraphData = new PanelGraphData();
          
          String graphNameForDisplay = entry.getKey();
          double aggregatedData = entry.getValue();
          
          double[] arrDoubleSampleData = new double[1];                    
          arrDoubleSampleData[0] = aggregatedData;

          // Masking drops the alpha byte and "%06x" prints the remaining 24 bits. For example, an
          // RGB of 0xFF3366CC becomes "#3366cc".
          String hexGraphColor = String.format("#%06x", NSColor.lineColor(count).getRGB() & 0x00ffffff);
          panelGraphData.setGraphColor(hexGraphColor);
          panelGraphData.setGgv("35429-1-" + graphNameForDisplay);
          panelGraphData.setGraphData(arrDoubleSampleData);
          panelGraphData.setAvg(aggregatedData);
          panelGraphData.setGraphName(graphNameForDisplay);

          panelGraphArr[count] = panelGraphData;
        }

        panelData.setPanelGraphArr(panelGraphArr);
        panelData.setNumOfGraphs(panelGraphArr.length);
        
        // One timestamp matches the single sample stored in each graph's data array.
        long[] arrTimeStamp = new long[1];
        arrTimeStamp[0] = timeStamp;
        
        panelData.setArrTimestamp(arrTimeStamp);

        // The graphs are flagged for refresh only on the first call.
        if(commonParams.getIsFirstCall())
          panelData.setRefreshPanelGraphs(true);

        panelData.setPanelCaption("Active Connections");
      }
      else
      {
        // When the command returns null, the panel carries error 101 and no graphs or caption.
        panelData.setErrorCode(101);
        logger.error("arrGraphDataFromCSV is null for sql_db_connection_stats");
      }
    } catch (Exception e)
    {
      logger.error("error while fetching data. Resaon: {}" + e.getMessage(), e); 
      panelData.setErrorCode(405);
    }

    logger.debug("methodTime = {}", (System.currentTimeMillis() - methodStartTime));

    return panelData;
  }
}
