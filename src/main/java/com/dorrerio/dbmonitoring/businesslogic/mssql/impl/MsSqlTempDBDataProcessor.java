/*
 * Builds the temp-database statistics view by filling a TempDBStatDTO in place. getDBDataForTempDB
 * is the entry point. For MSSQL or ORACLE it fetches rows through MsSqlTempDBQueryImpl and maps
 * them to table DTOs, then it calls calculateGraphDataForTempDbFromTSDB to request panel graphs
 * from the TSDB bridge. For POSTGRES it then builds table rows from the first panel's response, so
 * the graph step must run before that table step. Failures are logged and recorded on the DTO as
 * error codes or exception status instead of being thrown to the caller.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.dbmonitoring.businesslogic.dto.TempDBStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSqlTempDB;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSqlTempDBDataDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;
import com.dorrerio.dbmonitoring.dao.MsSqlTempDBQueryInterface;
import com.dorrerio.dbmonitoring.dao.impl.MsSqlTempDBQueryImpl;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.PanelData;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.PropertyReader;
import com.dorrerio.dbmonitoring.util.TsdbDataContextUtil;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.utils.CommonUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;

public class MsSqlTempDBDataProcessor {
  public static String className = "MsSqlTempDBDataProcessor";

  private static final Logger logger = LogManager.getLogger(MsSqlTempDBDataProcessor.class);

  /**
   * Writes its results into tempDBStatDTO and returns nothing. Error code 101 marks an empty or
   * null row list. Error code 405 marks any exception, including a null database type reaching the
   * equals checks or a non-numeric progress interval failing Long.parseLong. The graph step runs
   * for every database type, but only POSTGRES gets the follow-up table step.
   */
  public void getDBDataForTempDB(CommonParams commonParams, TempDBStatDTO tempDBStatDTO) {
    MsSqlTempDBQueryInterface msSqlTempDbIntrfaceObj = null;
    List<MsSqlTempDB> tempDBStatData = null;

    try {
      logger.debug("Method Called. , commonParams = {}", commonParams);

      //Calculating start and stop time for table data
      Long arrStartAndEndTimeForTableData[] = DBMonUtility.getStartAndEndTimeForDB(commonParams, false);

      // This offset is added later to each row's timestamp, so row timestamps count seconds from
      // it. For example, an offset of 1000 and a row timestamp of 120 give 1120 seconds, which is
      // formatted as 1,120,000 ms.
      long unixEpochTime = DBMonUtility.getEpochTimeStamp(String.valueOf(commonParams.getTr()));

      logger.debug("unixEpochTime = {}, startTimeForDB = {}, endTimeForDB = {}, startTimeForTable = {} " +
              ", endTimeForTable = {}", unixEpochTime, arrStartAndEndTimeForTableData[0], arrStartAndEndTimeForTableData[1],
              arrStartAndEndTimeForTableData[0], arrStartAndEndTimeForTableData[1]);

      // The interval defaults to "60" when the property is absent. A value that is not a number
      // throws here and ends in error 405 before any data is fetched.
      String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      logger.debug("sqlQueryProgressInterval = {}", sqlQueryProgressInterval);
      long sqlQueryProgressIntervalInSec = Long.parseLong(sqlQueryProgressInterval);

      if (commonParams.getDbType().equals("MSSQL") || commonParams.getDbType().equals("ORACLE")) {

        msSqlTempDbIntrfaceObj = new MsSqlTempDBQueryImpl();
        //Fetching list from Database
        tempDBStatData = msSqlTempDbIntrfaceObj.getMsSqlTempDBFromDB(commonParams, arrStartAndEndTimeForTableData);

        // The success timestamp and timezone are set only when rows exist. An empty result instead
        // gets an empty table list plus error 101, so the caller still receives a non-null list.
        if (tempDBStatData != null && tempDBStatData.size() > 0) {
          //Converting Model to DTO
          ArrayList<MsSqlTempDBDataDTO> modifiedTempDbData = getDataToDisplayInTableForTempDB(tempDBStatData, arrStartAndEndTimeForTableData, unixEpochTime, commonParams);
          logger.trace("tempDBStatData = {}", tempDBStatData);

          tempDBStatDTO.setSqlDBStatusDataDTO(modifiedTempDbData);
          tempDBStatDTO.setTimeStampForTempDBStat(System.currentTimeMillis());
          tempDBStatDTO.setTimeZoneId(TimeZone.getDefault().getID());
        } else {
          tempDBStatDTO.setSqlDBStatusDataDTO(new ArrayList<MsSqlTempDBDataDTO>());
          tempDBStatDTO.setError(101, "Data Not Available.");
          logger.error("Data Not Available.");

        }
      }
      // This call must stay ahead of the POSTGRES table step, which reads index 0 of the panel
      // array this call stores.
      this.calculateGraphDataForTempDbFromTSDB(commonParams, tempDBStatDTO);
      //this method is called when we select postgres option 
      if (commonParams.getDbType().equals("POSTGRES")) {
        this.calculatePostgresTableDataForTempDbFromTSDB(commonParams,tempDBStatDTO);
      }
      String arrStartAndEndTimeForTable[] = new String[2];

      arrStartAndEndTimeForTable[0] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone()));
      arrStartAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(), TimeZone.getTimeZone(commonParams.getTimezone()));
      
    
      // The same array object is handed to both the table and the graph setters. A later change to
      // one range therefore shows up in the other.
      tempDBStatDTO.setArrStartAndEndTimeForTable(arrStartAndEndTimeForTable);
      
      //Start and End time for graph data
      tempDBStatDTO.setArrStartAndEndTimeForGraph(arrStartAndEndTimeForTable);

      logger.debug("Table start time for display = {}, end time for display = {}",arrStartAndEndTimeForTable[0], arrStartAndEndTimeForTable[1]);
    } catch (Exception e) {
      logger.error("Exception - ", e);
      tempDBStatDTO.setError(405, "Exception Occurred");
    } finally {
      msSqlTempDbIntrfaceObj = null;
    }
  }

  /**
   * The array always has two slots. MSSQL fills both slots, POSTGRES fills only slot 0, and any
   * other type leaves both null. The helper methods catch their own failures, so the catch here is
   * reached mainly when getDbType() returns null. In that case the panel array is not stored.
   */
  public void calculateGraphDataForTempDbFromTSDB(CommonParams commonParams, TempDBStatDTO tempDBStatDTO) {

    logger.debug("Method Called.");

    PanelData arrPanelData[] = new PanelData[2];

    try {

      if (commonParams.getDbType().equals("MSSQL")) {
        // Setting graph data for panel1
        arrPanelData[0] = getTempDBGraphDataForTempDbSpaceUsedFromTSDB(commonParams);
        // Setting graph data for panel2
        arrPanelData[1] = getTempDBGraphDataForVersionStoreSizeFromTSDB(commonParams);
      } else if (commonParams.getDbType().equals("POSTGRES")) {
        arrPanelData[0] = getTempDBGraphDataForPostgrsFromTSDB(commonParams);
      }
      tempDBStatDTO.setPanelData(arrPanelData);
    } catch (Exception e) {
      logger.error("Exception - ", e);
     CommonUtility.setExceptionStatus(tempDBStatDTO);
    }
  }
  //geting data for postgres
  private PanelData getTempDBGraphDataForPostgrsFromTSDB(CommonParams commonParams){
        // Requests the file-count graph first and the file-size graph second.
        // calculatePostgresTableDataForTempDbFromTSDB reads response index 0 as count and index 1
        // as size, so this order has to match. On failure it returns a panel with no response,
        // which makes the table step fail and set exception status.
        long methodStartTime = System.currentTimeMillis();
    PanelData panelData = new PanelData();
    try {
      logger.debug("Method Called.");
      int[] arrGraphId = {MsSqlConstants.TEMP_FILES_COUNT_GRAPH_ID, MsSqlConstants.TEMP_FILES_SIZE_GRAPH_ID};
      String[] arrGraphName = {"PostgreSQL Temporary File Count", "PostgreSQL Temporary File Size (MB)"};
      DataContextRequestDTO dataReqDTO = TsdbDataContextUtil.getDataCallDTO(arrGraphName, arrGraphId, commonParams, MsSqlConstants.POSTRESQL_TEMP_DB_STATS_GROUP_ID, "PostgreSQL Temporary File", "PostgreSQL Metrics");
      CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
      DataResponseDTO dataResponseDTO = cavTSDBBridge.getDataDTO(dataReqDTO);

      logger.debug("DATA RESPONSE status = {} ", dataResponseDTO.getStatus());
      logger.trace("DATA RESPONSE dataResponseDTO : {} ", dataResponseDTO);

      panelData.setPanelCaption("Temp DB Space Used");
      panelData.setDataResponseDTO(dataResponseDTO);

    } catch (Exception e) {
      logger.error("error while fetching data. Reason: ", e);
    }

    long totalMethodTime = System.currentTimeMillis() - methodStartTime;
    logger.debug("methodTime = {} ", totalMethodTime);
    return panelData;
  }
  
  /**
   * Turns the first panel's first frequency bucket into one table row per sample of the count
   * series. Each row pairs the count and size averages at the same index and carries one database
   * name, taken from the count series' first tag. The resulting list replaces any table list set
   * earlier. A missing panel, a missing response, or fewer than two series throws and is reported
   * through setExceptionStatus.
   */
  public void calculatePostgresTableDataForTempDbFromTSDB(CommonParams commonParams, TempDBStatDTO tempDBStatDTO){
    logger.debug("Method Called.");
    ArrayList<MsSqlTempDBDataDTO> sqlDBStatusDataDTO = new ArrayList();
    try{
      PanelData postgreTempDB = tempDBStatDTO.getPanelData()[0];
      //here we will get two graph list first tempFileCount and tempFileSize
      List<ResponseMetricData> dataList = postgreTempDB.getDataResponseDTO().getGrpData().getMFrequency().get(0).getData();
      TimeStampDetails tsDetail = postgreTempDB.getDataResponseDTO().getGrpData().getMFrequency().get(0).getTsDetail();
      // st is in milliseconds while the frequency is in seconds, hence the multiply by 1000 when
      // advancing. With st = 1,000,000 and a frequency of 60, rows are stamped 1,000,000, then
      // 1,060,000, then 1,120,000.
      long st = tsDetail.getSt();
      ResponseMetricData fileCountData = dataList.get(0);
      ResponseMetricData fileSizeData = dataList.get(1);

      // The count series sets the row count. A size series with fewer samples throws an index
      // error partway through, and the rows built so far are then discarded.
      for (int i = 0; i < fileCountData.getAvg().length; i++) {

        MsSqlTempDBDataDTO tempDBDataDTO = new MsSqlTempDBDataDTO();
        tempDBDataDTO.setFileCount(fileCountData.getAvg()[i]);
         //database name is the fourth '>'-separated part of the first tag name
         String[] getDBName = fileCountData.getSubject().getTags().get(0).getsName().split(">");
        tempDBDataDTO.setDbName(getDBName[3]);
        tempDBDataDTO.setFileSize(fileSizeData.getAvg()[i]);        
        tempDBDataDTO.setLpstimestamp(ExecutionDateTime.getDateInFormattedString(st, TimeZone.getTimeZone(commonParams.getTimezone()))); 
        st += (tsDetail.getFrequency() * 1000);
        sqlDBStatusDataDTO.add(tempDBDataDTO);

      }

      tempDBStatDTO.setSqlDBStatusDataDTO(sqlDBStatusDataDTO);

    } catch (Exception e) {
      logger.error("Exception - ", e);
      CommonUtility.setExceptionStatus(tempDBStatDTO);
    }

  }

  /**
   * Requests four space series for the MSSQL temp database, in a fixed order, under the temp DB
   * stats group. If the bridge call fails, the panel is returned without a caption or response.
   */
  private PanelData getTempDBGraphDataForTempDbSpaceUsedFromTSDB(CommonParams commonParams) {
    long methodStartTime = System.currentTimeMillis();
    PanelData panelData = new PanelData();

    try {
      logger.debug("Method Called.");

      int[] arrGraphId = {MsSqlConstants.FREE_SPACE_TEMP_DB, MsSqlConstants.INTERNAL_OBJECTS_SPACE, MsSqlConstants.USER_OBJECTS_SPACE, MsSqlConstants.VERSION_OBJECTS_SPACE};
      String[] arrGraphName = {"MSSQL Free Space (MB)", "MSSQL Internal Objects Space (MB)", "MSSQL User Objects Space (MB)", "MSSQL Version Store Space (MB)"};

      DataContextRequestDTO dataReqDTO = TsdbDataContextUtil.getDataCallDTO(arrGraphName, arrGraphId, commonParams, MsSqlConstants.MSSQL_TEMP_DB_STATS_GROUP_ID, "MSSQL Temp DB Stats", "MSSQL Metrics");
      CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
      DataResponseDTO dataResponseDTO = cavTSDBBridge.getDataDTO(dataReqDTO);

      logger.debug("DATA RESPONSE status = {} ", dataResponseDTO.getStatus());
      logger.trace("DATA RESPONSE dataResponseDTO : {} ", dataResponseDTO);

      panelData.setPanelCaption("Temp DB Space Used");
      panelData.setDataResponseDTO(dataResponseDTO);
    } catch (Exception e) {
      logger.error("error while fetching data. Reason: ", e);
    }

    long totalMethodTime = System.currentTimeMillis() - methodStartTime;
    logger.debug("methodTime = {} ", totalMethodTime);
    return panelData;
  }

  /**
   * Requests the version cleanup and generation rates from the server stats group, not the temp DB
   * group. A failure leaves the panel empty as in the other graph helpers.
   */
  private PanelData getTempDBGraphDataForVersionStoreSizeFromTSDB(CommonParams commonParams) {
    long methodStartTime = System.currentTimeMillis();
    PanelData panelData = new PanelData();

    try {
      int[] arrGraphId = {MsSqlConstants.VERSION_CLEANUP_RATE, MsSqlConstants.VERSION_GENERATION_RATE};
      String[] arrGraphName = {"MSSQL Version Cleanup Rate (KB/Sec)", "MSSQL Version Generation Rate (KB/Sec)"};
      DataContextRequestDTO dataReqDTO = TsdbDataContextUtil.getDataCallDTO(arrGraphName, arrGraphId, commonParams, MsSqlConstants.MSSQL_SERVER_STATS_GROUP_ID, "MSSQL Server Stats", "MSSQL Metrics");
      CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
      DataResponseDTO dataResponseDTO = cavTSDBBridge.getDataDTO(dataReqDTO);

      logger.debug("DATA RESPONSE status = {} ", dataResponseDTO.getStatus());
      logger.trace("DATA RESPONSE dataResponseDTO : {} ", dataResponseDTO);
      panelData.setPanelCaption("Version Store Size Change");
      panelData.setDataResponseDTO(dataResponseDTO);
    } catch (Exception e) {
      logger.error("error while fetching data. Reason: ", e);
    }

    long totalMethodTime = System.currentTimeMillis() - methodStartTime;
    logger.debug("methodTime = {}", totalMethodTime);
    return panelData;
  }

  /**
   * Maps each fetched row one-to-one into a table DTO, keeping the input order. It reads the last
   * element without a size check, so it relies on the caller's non-empty check. On an exception it
   * returns only the rows mapped before the failure.
   */
  private ArrayList<MsSqlTempDBDataDTO> getDataToDisplayInTableForTempDB(List<MsSqlTempDB> tempDBStatData, Long[] arrStartAndEndTimeForTabularData, long unixEpochTime, CommonParams commonParams) {

    ArrayList<MsSqlTempDBDataDTO> arrTempDBData = new ArrayList<>();

    try {

      logger.debug("Method Called.");

      String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      logger.debug("sqlQueryProgressInterval = {}", sqlQueryProgressInterval);

      long sqlQueryProgressIntervalInSec = Long.parseLong(sqlQueryProgressInterval);

      // The last row's timestamp and the derived start time feed only the debug log below. With a
      // last timestamp of 600 and an interval of 60, the start time is 540.
      long tsOfLastDataAvailable = tempDBStatData.get(tempDBStatData.size() - 1).getTimestamp();
      long startTimeToGetData = (tsOfLastDataAvailable) - sqlQueryProgressIntervalInSec;

      logger.debug("tsOfLastDataAvailable = {}, startTimeToGetData = {}", tsOfLastDataAvailable, startTimeToGetData);

      for (MsSqlTempDB msqlTempDBObj : tempDBStatData) {
        MsSqlTempDBDataDTO msSqlTempDBDataDTOObj = new MsSqlTempDBDataDTO();
        logger.trace("Matched for timestamp = {}", msqlTempDBObj.getTimestamp());

        msSqlTempDBDataDTOObj.setUserObjectSpace(msqlTempDBObj.getUserObjectSpace());
        msSqlTempDBDataDTOObj.setUser(msqlTempDBObj.getLoginName());
        msSqlTempDBDataDTOObj.setTotalSpace(msqlTempDBObj.getTotalSpaceMB());
        msSqlTempDBDataDTOObj.setSessionID(msqlTempDBObj.getSessionID());
        msSqlTempDBDataDTOObj.setInternalObjectSpace(msqlTempDBObj.getInternalObjectSpace());
        msSqlTempDBDataDTOObj.setHost(msqlTempDBObj.getHostname());
        msSqlTempDBDataDTOObj.setTimeStamp(msqlTempDBObj.getTimestamp());
        // The relative seconds are shifted by the epoch offset and then converted to milliseconds
        // for formatting in the request's timezone.
        msSqlTempDBDataDTOObj.setLpstimestamp(ExecutionDateTime.getDateInFormattedString((msqlTempDBObj.getTimestamp() + unixEpochTime) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));

        msSqlTempDBDataDTOObj.setApplication(msqlTempDBObj.getProgramName());
        msSqlTempDBDataDTOObj.setStatus(msqlTempDBObj.getStatus());
        msSqlTempDBDataDTOObj.setWaitTimeInMs(msqlTempDBObj.getWaitTimeMs());
        msSqlTempDBDataDTOObj.setServerName(msqlTempDBObj.getServerName());
        msSqlTempDBDataDTOObj.setWaitType(msqlTempDBObj.getWaitType());
        // The query text shows as "-" when it is null or equals "NaN" in any letter case.
        // Otherwise it is URL-decoded for display. The SQL handle is always blanked.
        String result = "-";
        msSqlTempDBDataDTOObj.setSqlhandle("");
        if (msqlTempDBObj.getSqlquery() != null && !msqlTempDBObj.getSqlquery().equalsIgnoreCase("NaN")) {
          result = DBMonUtility.urlDecoder(msqlTempDBObj.getSqlquery());

        }
        msSqlTempDBDataDTOObj.setCurrentSql(result);
        // The tablespace and temp-file size and block fields are copied unchanged. Rows from a
        // source that does not fill them simply carry whatever the model holds.
        msSqlTempDBDataDTOObj.setTableSpaceName(msqlTempDBObj.getTableSpaceName());
        msSqlTempDBDataDTOObj.setTempFileBlock(msqlTempDBObj.getTempFileBlock());
        msSqlTempDBDataDTOObj.setAutoExtensible(msqlTempDBObj.getAutoExtensible());
        msSqlTempDBDataDTOObj.setMaxTempFileSize(msqlTempDBObj.getMaxTempFileSize());
        msSqlTempDBDataDTOObj.setMaxTempFileBlock(msqlTempDBObj.getMaxTempFileBlock());
        msSqlTempDBDataDTOObj.setIncrementBy(msqlTempDBObj.getIncrementBy());
        msSqlTempDBDataDTOObj.setUserTempFileBlock(msqlTempDBObj.getUserTempFileBlock());

        arrTempDBData.add(msSqlTempDBDataDTOObj);

      }
      logger.debug("Size of arrWaitStatData = {}", arrTempDBData.size());

    } catch (Exception e) {
      logger.error("Exception - ", e);
    }

    return arrTempDBData;
  }
}
