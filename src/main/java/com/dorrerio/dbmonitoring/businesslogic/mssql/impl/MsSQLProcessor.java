/*
 * Turns MSSQL monitoring rows fetched through the DAO classes into table rows and time-series
 * graph data for blocking, service, database file, wait and session wait views. Each public
 * getDBDataFor method takes its time window from CommonParams, queries one DAO, reshapes the rows
 * into a DTO and adds formatted start and end strings for display. Stored row timestamps are
 * shifted by the test run's epoch seconds and multiplied by 1000 to get epoch milliseconds, except
 * on real-time paths, where rows already hold milliseconds. Graph points are spaced by a progress
 * interval read from configuration, 60 seconds by default. Errors are logged and, in the
 * getDBDataFor methods, marked on the DTO instead of being thrown.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.dbmonitoring.businesslogic.dto.BlockStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.DataBaseStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SessionWaitStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SupportServiceDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.WaitStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLBlockedGraphDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLBlockingSessionStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLIOByFileStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLMonitorServices;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLSessionWaitStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSqlWaitStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.SQLTableWithGraphDataDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.SortingComparatorForSession;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.SqlDBStatusDataDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;
import com.dorrerio.dbmonitoring.dao.MsSqlIOFileStatInterface;
import com.dorrerio.dbmonitoring.dao.QueryResultInterface;
import com.dorrerio.dbmonitoring.dao.SessionInterface;
import com.dorrerio.dbmonitoring.dao.impl.MsSqlIOFileStatImpl;
import com.dorrerio.dbmonitoring.dao.impl.QueryResultImpl;
import com.dorrerio.dbmonitoring.dao.impl.SessionImpl;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.JsonParserDemo;
import com.dorrerio.dbmonitoring.util.PropertyReader;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.utils.CommonUtility;

import java.io.File;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

/**
 * Apart from df, instances keep no state between calls, so each request builds its own maps and
 * lists. The only state shared across instances is the static waitTypeCategories cache, which
 * getWaitCategoryFromType loads on first use.
 */
public class MsSQLProcessor {
  /**
   * Rounds wait time rates to three decimals by formatting them to text and parsing the text back.
   * For example, 1.23456 is formatted as "1.235" and stored as 1.235. If the parse fails, for
   * instance because the default locale formats with a comma, the callers keep the unrounded rate.
   */
  final DecimalFormat df = new DecimalFormat("0.000");
  /**
   * Holds the parsed "Categories" array from the wait type configuration. It starts as null and is
   * assigned only when a category file, or the built-in fallback, has been parsed with the
   * expected nesting. After that it is reused by every instance for the rest of the process.
   */
  static JSONArray waitTypeCategories = null;

  /**
   * The logger is obtained for the MSSQL class, so these messages appear under that class's logger
   * name and level settings, not under this class's name.
   */
  private static final Logger logger = LogManager.getLogger(MSSQL.class);

  /**
   * Builds the blocking tree as {"data": [root, ...]}, where each node is {"data": fields,
   * "children": [...]}. blockingMap groups rows by timestamp, and parents and children are only
   * matched inside one group, so a session blocked at one sample is never linked to a blocker from
   * another sample. If an exception occurs, the object built so far is returned, and it may lack
   * the "data" key.
   */
  public JSONObject getTabularDataForBlockingInTreeFormat(Map<Number,List<MsSQLBlockingSessionStats>> blockingMap, CommonParams commonParams, long unixEpochTime) {
    JSONObject jsonObject = new JSONObject();
    JSONArray jsonArray = new JSONArray();

    MsSQLBlockingSessionStats msSQLBlockStats = null;

    try {
      for (List<MsSQLBlockingSessionStats> blockingStatData : blockingMap.values()) {
        for (int i = 0; i < blockingStatData.size(); i++) {
          msSQLBlockStats = blockingStatData.get(i);
          // A row with blockingSessionID 0 is not blocked by anyone and becomes a root. For
          // example, a group with A (blocker 0), B (blocker A) and C (blocker B) yields a single
          // root A, with child B and grandchild C.
          if (msSQLBlockStats.getBlockingSessionID() == 0) {
            JSONObject jsonObject1 = new JSONObject();
            JSONArray childArray = new JSONArray();

            // createBlockDataObject returns null when a field cannot be converted, so a root's
            // "data" may be null while its children are still filled in.
            JSONObject dataObject = createBlockDataObject(msSQLBlockStats, commonParams.getTimezone(), unixEpochTime, commonParams.getIsRealTime());
            jsonObject1.put("data", dataObject);
            jsonObject1.put("children", childArray);

            // The scan covers every row of the same group, including the root itself. A row
            // becomes a child only when its blockingSessionID equals the root's sessionID, so the
            // root matches itself only if its own sessionID is 0.
            for (int j = 0; j < blockingStatData.size(); j++) {
              getChildren(blockingStatData.get(i), blockingStatData.get(j), childArray, blockingStatData, commonParams, unixEpochTime);
            }
            // childArray is filled in place by getChildren, so the root is added only after the
            // whole subtree has been built into that same array.
            jsonArray.add(jsonObject1);
          }
        }
      }
      jsonObject.put("data", jsonArray);
      return jsonObject;
    } catch (Exception e) {
      logger.error("Exception - ", e);
      return jsonObject;
    }
  }

  /**
   * Copies one blocking row into the flat JSON object shown per tree node. Command, program name,
   * wait resource and query are URL-decoded, and the query is kept both raw and decoded. Any
   * exception, such as a non-numeric start time, drops the whole object and returns null, not a
   * partly filled one.
   */
  private JSONObject createBlockDataObject(MsSQLBlockingSessionStats blockStatObj, String timeZone, long unixEpochTime, boolean isRealTime){
    JSONObject dataObject = new JSONObject();

    try {
    // The same session id is written under both "name" and "sessionID".
    dataObject.put("name", blockStatObj.getSessionID());
    dataObject.put("sessionID",blockStatObj.getSessionID());
    if(blockStatObj.getCommand() != null)
           dataObject.put("command",DBMonUtility.urlDecoder(blockStatObj.getCommand()));
    dataObject.put("blockingSessionID",blockStatObj.getBlockingSessionID());
    dataObject.put("cpuTime",blockStatObj.getCpuTime());
    dataObject.put("databaseName",blockStatObj.getDatabaseName());
    dataObject.put("hostName",blockStatObj.getHostName());
    dataObject.put("hostProcess",blockStatObj.getHostProcess());
    dataObject.put("loginName",blockStatObj.getLoginName());
    dataObject.put("physicalIO",blockStatObj.getPhysicalIO());
    if(blockStatObj.getProgramName() !=null)
           dataObject.put("programName",DBMonUtility.urlDecoder(blockStatObj.getProgramName()));
    dataObject.put("status",blockStatObj.getStatus());
    dataObject.put("timeStamp", blockStatObj.getTimestamp());
    // Real-time rows already carry their display timestamp. Historical rows convert (timestamp +
    // unixEpochTime) seconds to milliseconds, so timestamp 120 with epoch 1,700,000,000 gives
    // 1,700,000,120,000 ms before formatting in the caller's time zone.
    if(isRealTime)
           dataObject.put("lpstimestamp",blockStatObj.getLpstimestamp());
    else
           dataObject.put("lpstimestamp",DBMonUtility.parseAndFormatTime((blockStatObj.getTimestamp()+ unixEpochTime) *1000, timeZone));
    if(blockStatObj.getWaitResource()!= null)
           dataObject.put("waitResource",DBMonUtility.urlDecoder(blockStatObj.getWaitResource()));
    if(blockStatObj.getWaitTime()!= null)
           dataObject.put("waitTime", ExecutionDateTime.convertTimeToFormattedStringFromMicro(blockStatObj.getWaitTime(),":", false));
    dataObject.put("waitType",blockStatObj.getWaitType());
    dataObject.put("query",blockStatObj.getQuery());
    if(blockStatObj.getQuery() != null)
           dataObject.put("decodedQuery",DBMonUtility.urlDecoder(blockStatObj.getQuery()));
    dataObject.put("waitingThread", blockStatObj.getWaitingThread());
    // These three times arrive as numeric strings that may carry a fraction. They are parsed as
    // double, truncated to long and formatted without the epoch shift used for lpstimestamp. A
    // non-numeric value throws, and the catch below then returns null for the whole node.
    if(blockStatObj.getBackendStartTime() != null)
          dataObject.put("backendStartTime", DBMonUtility.parseAndFormatTime((long)Double.parseDouble(blockStatObj.getBackendStartTime()), timeZone));
    if(blockStatObj.getStateChangeTime() != null)
           dataObject.put("stateChangeTime", DBMonUtility.parseAndFormatTime((long)Double.parseDouble(blockStatObj.getStateChangeTime()), timeZone));
    if(blockStatObj.getQueryStartTime() != null)
           dataObject.put("queryStartTime", DBMonUtility.parseAndFormatTime((long)Double.parseDouble(blockStatObj.getQueryStartTime()), timeZone));
    dataObject.put("modeType", blockStatObj.getModeType());
    dataObject.put("event", blockStatObj.getEvent());
    }
    catch(Exception e){
      logger.error("Exception - ", e);
    	return null;
    }
    return dataObject;
  }

  /**
   * Recursively attaches every row whose blocker is parentData to childArray, then searches for
   * that child's own children. The recursion stops only when no row in blockingStatData names the
   * current node as its blocker, so the rows of one group must form chains without cycles. A row
   * whose blocker does not match is skipped silently, because most calls do nothing.
   */
  public void getChildren(MsSQLBlockingSessionStats parentData, MsSQLBlockingSessionStats childData, JSONArray childArray, List<MsSQLBlockingSessionStats> blockingStatData, CommonParams commonParams, long unixEpochTime) {
    try {

      if (parentData.getSessionID().equals(childData.getBlockingSessionID())) {
        if (logger.isTraceEnabled()) {
          logger.trace("Children found for blocking session id - " + parentData.getSessionID());
        }
        // setChildren stores only the latest matched child on the parent. The recursive call below
        // reads it back through getChildren with a cast, which is how the search descends into
        // this child instead of searching under parentData again.
        parentData.setChildren(childData);

        JSONObject jsonObj = new JSONObject();
        JSONObject dataObject = createBlockDataObject(childData, commonParams.getTimezone(), unixEpochTime, commonParams.getIsRealTime());
        jsonObj.put("data", dataObject);

        JSONArray jsonChildArr = new JSONArray();
        // The node is added to the parent's array before its own children are searched. Its
        // "children" key is set after the loop, once jsonChildArr has been filled.
        childArray.add(jsonObj);

        for (int i = 0; i < blockingStatData.size(); i++) {
          getChildren((MsSQLBlockingSessionStats) parentData.getChildren(), blockingStatData.get(i), jsonChildArr, blockingStatData, commonParams, unixEpochTime);
        }
        // Leaf nodes get an explicit null for "children", while roots built by
        // getTabularDataForBlockingInTreeFormat always get an array, which may be empty.
        if (jsonChildArr.size() > 0) {
          jsonObj.put("children", jsonChildArr);
        } else {
          jsonObj.put("children", null);
        }
      }
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }

  }
  
  /**
   * Picks the wait stat rows shown in the table and copies each one into a fresh MsSqlWaitStats
   * with its rate rounded. Only the table start time is checked, so every row strictly after it is
   * kept, whatever the end time. The rows must be ordered by timestamp, because the fallback
   * window is measured back from the last element. An empty list fails on get(-1) and returns null
   * through the catch.
   */
  private ArrayList<MsSqlWaitStats> getDataToDisplayInTableForWaitStat(List<MsSqlWaitStats> waitStatData, Long[] arrStartAndEndTimeForDB, Long[] arrStartAndEndTimeForTabularData, long unixEpochTime) {

    try {
      logger.debug("Method Called.");
      ArrayList<MsSqlWaitStats> arrWaitStatData = new ArrayList<MsSqlWaitStats>();
      String sqlQueryProgressInterval = "60"; 
      // The literal "60" above is only a starting value. The configured interval, with the same
      // default, replaces it before it is parsed as seconds, and a non-numeric setting makes the
      // method return null.
      sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval" , "60");
      logger.debug("sqlQueryProgressInterval = {}", sqlQueryProgressInterval);
      long sqlQueryProgressIntervalInSec = Long.parseLong(sqlQueryProgressInterval);

      // Datatables display data between table start and end time; if that duration has no data, the data of the last progress interval is taken.
      long tsOfLastDataAvailable = waitStatData.get(waitStatData.size()-1).getTimestamp();
      // Fallback lower bound is one progress interval before the newest row. With a last timestamp
      // of 3600 and an interval of 60, it is 3540, so rows at 3541 through 3600 are kept.
      long startTimeToGetData = tsOfLastDataAvailable  - sqlQueryProgressIntervalInSec;
      logger.debug("tsOfLastDataAvailable = {}, startTimeToGetData = {}", tsOfLastDataAvailable, startTimeToGetData);

      for (int i = 0; i < waitStatData.size(); i++) {
        // The row timestamps and arrStartAndEndTimeForTabularData[0] must be in the same unit,
        // because they are compared directly with no epoch shift.
        if(waitStatData.get(i).getTimestamp() > arrStartAndEndTimeForTabularData[0]){
          MsSqlWaitStats msSqlWaitStats = new MsSqlWaitStats();
          if (logger.isTraceEnabled()) {
            logger.trace("Matched for timestamp = {}", waitStatData.get(i).getTimestamp());
          }
          
          msSqlWaitStats.setCategory(waitStatData.get(i).getCategory());
          // The decoded wait type is filled with the raw wait type as is. No decoding happens
          // here.
          msSqlWaitStats.setDecodedWaitType(waitStatData.get(i).getWaittype());
          msSqlWaitStats.setMaxwaittime(waitStatData.get(i).getMaxwaittime());
          msSqlWaitStats.setServername(waitStatData.get(i).getServername());
          msSqlWaitStats.setSignalwaittime(waitStatData.get(i).getSignalwaittime());
          msSqlWaitStats.setTimestamp(waitStatData.get(i).getTimestamp());
          msSqlWaitStats.setWaitingtime_count(waitStatData.get(i).getWaitingtime_count());
          msSqlWaitStats.setWaittime(waitStatData.get(i).getWaittime());
          try{
            // Rounds through df. On a formatting or parsing failure the catch below stores the
            // unrounded rate instead, so the row is still added.
            msSqlWaitStats.setWaitTimeRate(Double.parseDouble(df.format(waitStatData.get(i).getWaitTimeRate())));
          }
          catch (Exception e) {
            msSqlWaitStats.setWaitTimeRate(waitStatData.get(i).getWaitTimeRate());
            logger.error("Exception - ", e);
        }
          
          msSqlWaitStats.setWaittype(waitStatData.get(i).getWaittype());
          msSqlWaitStats.setSignalwaittime(waitStatData.get(i).getSignalwaittime());

          arrWaitStatData.add(msSqlWaitStats);
        }
      }

      // The second pass runs only when no row fell after the table start. In that case the table
      // shows the last progress interval of data instead of nothing.
      if (arrWaitStatData.size() == 0) {
        for (int i = 0; i < waitStatData.size(); i++) {
          logger.trace("TS = {} , startTimeToGetData = {}", waitStatData.get(i).getTimestamp(), startTimeToGetData);
          if(waitStatData.get(i).getTimestamp() > startTimeToGetData){
            MsSqlWaitStats msSqlWaitStats = new MsSqlWaitStats();
            msSqlWaitStats.setCategory(waitStatData.get(i).getCategory());
            msSqlWaitStats.setDecodedWaitType(waitStatData.get(i).getWaittype());
            msSqlWaitStats.setMaxwaittime(waitStatData.get(i).getMaxwaittime());
            msSqlWaitStats.setServername(waitStatData.get(i).getServername());
            msSqlWaitStats.setSignalwaittime(waitStatData.get(i).getSignalwaittime());
            msSqlWaitStats.setTimestamp(waitStatData.get(i).getTimestamp());
            msSqlWaitStats.setWaitingtime_count(waitStatData.get(i).getWaitingtime_count());
            msSqlWaitStats.setWaittime(waitStatData.get(i).getWaittime());
            try{
              msSqlWaitStats.setWaitTimeRate(Double.parseDouble(df.format(waitStatData.get(i).getWaitTimeRate())));
            }
            catch (Exception e) {
              msSqlWaitStats.setWaitTimeRate(waitStatData.get(i).getWaitTimeRate());
              logger.error("Exception - ", e);
          }
            
            msSqlWaitStats.setWaittype(waitStatData.get(i).getWaittype());
            msSqlWaitStats.setSignalwaittime(waitStatData.get(i).getSignalwaittime());

            arrWaitStatData.add(msSqlWaitStats);
          }
        }
      }

      logger.debug("Size of arrWaitStatData = {}", arrWaitStatData.size());
      return arrWaitStatData;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    // Reached only after an exception, so callers get null, not an empty list, and must check for
    // it.
    return null;
  }
 
  /**
   * Builds a display copy of one service row. How the last startup time is formatted depends on
   * the database type, and Lpstimestamp is derived from the row timestamp. A NumberFormatException
   * while formatting only falls back to the raw startup text. Any other exception, such as a null
   * startup time or time zone, returns null for the whole row.
   */
  private  MsSQLMonitorServices getDataObjToDisplayInTableForServiceStat(MsSQLMonitorServices serviceStatDataObj, long unixEpochTime, CommonParams commonParams){
    try {
      logger.debug("Method Called.");

      MsSQLMonitorServices msSQLServiceStats = new MsSQLMonitorServices();
      
      try{

        // For MSSQL the formatted text goes only into LastStartupTimeInStr, and LastStartupTime
        // itself is left unset. For ORACLE the formatted text goes into LastStartupTime instead.
        // Any other type keeps the raw text in both fields.
        if (commonParams.getDbType().equals("MSSQL")) {
          // A startup time equal to this exact literal is not formatted, so LastStartupTimeInStr
          // stays unset for that row.
          if(!(serviceStatDataObj.getLastStartupTime().equals("-123456789"))){
        // The startup time is epoch seconds as text, possibly with a fraction. "1700000000.5"
        // becomes 1,700,000,000 and then 1,700,000,000,000 ms before formatting in the caller's
        // time zone.
        msSQLServiceStats.setLastStartupTimeInStr(ExecutionDateTime.getDateInFormattedString((long)Double.parseDouble(serviceStatDataObj.getLastStartupTime()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
          }
        }
        else if (commonParams.getDbType().equals("ORACLE")) {
          msSQLServiceStats.setLastStartupTime(ExecutionDateTime.getDateInFormattedString((long)Double.parseDouble(serviceStatDataObj.getLastStartupTime()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
        }
        else {
          msSQLServiceStats.setLastStartupTimeInStr(serviceStatDataObj.getLastStartupTime());  
        msSQLServiceStats.setLastStartupTime(serviceStatDataObj.getLastStartupTime());
        }
      }
      catch(NumberFormatException nfe){
        // Non-numeric startup text is kept unchanged in both fields, so the table can still show
        // it.
        logger.error("Error in formatting timevalue");
        msSQLServiceStats.setLastStartupTimeInStr(serviceStatDataObj.getLastStartupTime());
        msSQLServiceStats.setLastStartupTime(serviceStatDataObj.getLastStartupTime());
      }
      
      msSQLServiceStats.setProcessId(serviceStatDataObj.getProcessId());
      msSQLServiceStats.setServerName(serviceStatDataObj.getServerName());
      msSQLServiceStats.setServiceAccount(serviceStatDataObj.getServiceAccount());
      msSQLServiceStats.setServiceName(serviceStatDataObj.getServiceName());
      msSQLServiceStats.setStartType(serviceStatDataObj.getStartType());
      msSQLServiceStats.setStartTypeDesc(serviceStatDataObj.getStartTypeDesc());
      msSQLServiceStats.setStatus(serviceStatDataObj.getStatus());
      msSQLServiceStats.setStatusDesc(serviceStatDataObj.getStatusDesc());
      msSQLServiceStats.setTimestamp(serviceStatDataObj.getTimestamp());
      // Display time uses (timestamp + unixEpochTime) seconds times 1000. For example, offset 60
      // with epoch 1,700,000,000 gives 1,700,000,060,000 ms.
      msSQLServiceStats.setLpstimestamp(ExecutionDateTime.getDateInFormattedString((serviceStatDataObj.getTimestamp() + unixEpochTime ) *1000, TimeZone.getTimeZone(commonParams.getTimezone())));
      msSQLServiceStats.setSerialNo(serviceStatDataObj.getSerialNo());
      msSQLServiceStats.setBlock(serviceStatDataObj.getBlock());
      msSQLServiceStats.setAqHaNotification(serviceStatDataObj.getAqHaNotification());
      msSQLServiceStats.setGoal(serviceStatDataObj.getGoal());
      msSQLServiceStats.setDtp(serviceStatDataObj.getDtp());
      msSQLServiceStats.setClbGoal(serviceStatDataObj.getClbGoal());
      msSQLServiceStats.setExecutions(serviceStatDataObj.getExecutions());
      msSQLServiceStats.setBufferGets(serviceStatDataObj.getBufferGets());
      msSQLServiceStats.setDirectWrites(serviceStatDataObj.getDirectWrites());
      msSQLServiceStats.setDiskReads(serviceStatDataObj.getDiskReads());
      msSQLServiceStats.setRowsProcessed(serviceStatDataObj.getRowsProcessed());
      msSQLServiceStats.setSorts(serviceStatDataObj.getSorts());
      msSQLServiceStats.setFetches(serviceStatDataObj.getFetches());
      msSQLServiceStats.setCpuTime(serviceStatDataObj.getCpuTime());
      msSQLServiceStats.setElapsedTime(serviceStatDataObj.getElapsedTime());

      return msSQLServiceStats;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return null;
  }
 
  /**
   * Sums wait time rates per category. Categories are collected in a HashSet, so the returned map
   * follows that set's iteration order, not the order of the input rows. Rates equal to
   * MsSqlConstants.NAN_VAL count as 0.0. For example, Lock 1.5, Lock 2.0 and CPU 0.5 give Lock 3.5
   * and CPU 0.5. Any exception returns null.
   */
  private LinkedHashMap<String, Double> calculateGraphDataForWaitStats(List<MsSqlWaitStats> criteriaForScreens) {
    logger.debug("Method Called.");
    try{
      Set<String> setOfCategoryAsKey = new HashSet<>();
      for(int i = 0 ; i < criteriaForScreens.size(); i++){
        setOfCategoryAsKey.add(criteriaForScreens.get(i).getCategory());
      }
      logger.debug("setOfCategoryAsKey = {}", setOfCategoryAsKey);
      String[] arrOfKeys = setOfCategoryAsKey.toArray(new String[setOfCategoryAsKey.size()]);

      LinkedHashMap<String , ArrayList<Double>> hmWaitStatsData = new LinkedHashMap<String ,ArrayList<Double>>();
      for(int i = 0 ; i < arrOfKeys.length; i ++){
        ArrayList<Double> arrWaitTimeRate= new ArrayList<Double>();
        for(int j = 0 ; j < criteriaForScreens.size(); j++){
          if(arrOfKeys[i].equals(criteriaForScreens.get(j).getCategory())){
            // Every category in arrOfKeys came from some row, so each key ends up with at least
            // one value in its list.
            if(criteriaForScreens.get(j).getWaitTimeRate() == MsSqlConstants.NAN_VAL )
              arrWaitTimeRate.add(0.0);
            else
              arrWaitTimeRate.add(criteriaForScreens.get(j).getWaitTimeRate());
        }
          hmWaitStatsData.put(arrOfKeys[i], arrWaitTimeRate);
        }
      }
      // The summing itself is done by sumOfData, which returns null if any value is null.
      return sumOfData(hmWaitStatsData);
     }catch(Exception e){
      logger.error("Exception - ", e);
    }
    return null;
  }


  /**
   * Groups session wait rows by their raw timestamp and then by wait type. Each group sums
   * waitTimeMs and waitingTaskCount and collects session ids and rows. The graph axis keeps a
   * timestamp only when it lies at least one interval after the last kept one, while a group is
   * created for every distinct raw timestamp. Each wait type's series gets one average per
   * timestamp in which that type occurs, so series for different types can differ in length.
   */
  public void calculateGraphDataForSessionWaitStatsWithTimeStamp(List<MsSQLSessionWaitStats> sessionWaitStatsList, CommonParams commonParams, SQLTableWithGraphDataDTO sqlTableWithGraphDataDTO, boolean isRealTime, long progressInterval){
    logger.debug("Method Called. Size of sessionWaitStatsList = {}", sessionWaitStatsList.size());
    //Linked hashmap of final graph data
    LinkedHashMap<String, Object> graphData = new LinkedHashMap<String, Object>();
    //ArrayList of time stamp for session wait stats's graph
    ArrayList<Long> arrListTimeStamp = new ArrayList<Long>();
    // The test run's epoch in seconds. Unlike getDBDataForBlockStat, there is no fallback here
    // when it is 0, so historical timestamps are then converted as plain offsets.
    long unixEpochTime = rptUtilsBean.getCavEpochTime(commonParams.getTr());
    //HashMap for timestamp and other wait related data.. for making graph of wait time vs timestamp
    LinkedHashMap<Long, HashMap<String, JSONObject>> hashMap = new LinkedHashMap<Long, HashMap<String, JSONObject>>();
    try {
       // Progress interval converted to milliseconds. For example, the default 60 becomes 60,000,
       // which matches the millisecond timestamps compared against it below.
       Long sqlQueryProgressInterval = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval" , "60"))*1000;
      for(int i = 0; i< sessionWaitStatsList.size();i++){
        if (!hashMap.containsKey(sessionWaitStatsList.get(i).getTimestamp())) {
          long tempTimeStamp = 0;

          if (isRealTime) {
            // In real time the caller's progressInterval replaces the configured value, so it must
            // be in the same unit as the real-time row timestamps.
            sqlQueryProgressInterval = progressInterval;        
            tempTimeStamp = sessionWaitStatsList.get(i).getTimestamp();
          } else {
            
            tempTimeStamp = (sessionWaitStatsList.get(i).getTimestamp() + unixEpochTime) * 1000;
          }

          sessionWaitStatsList.get(i).setTimeStampStr(ExecutionDateTime.getDateInFormattedString(tempTimeStamp, TimeZone.getTimeZone(commonParams.getTimezone())));

          if (arrListTimeStamp.size() == 0) {
            arrListTimeStamp.add(tempTimeStamp);
          } else {
            // An axis point is added only when it is at least one interval after the last kept
            // point. With 60,000 ms and a last point of 1,000,000, a row at 1,030,000 adds no
            // point, but one at 1,060,000 does.
            if (arrListTimeStamp.get(arrListTimeStamp.size() - 1) + sqlQueryProgressInterval <= tempTimeStamp) {
              arrListTimeStamp.add(tempTimeStamp);
            }
          }
          
          hashMap.put(sessionWaitStatsList.get(i).getTimestamp(), new HashMap<String, JSONObject>());
        }
        
        // Set again for every row, so rows that share an already-seen timestamp also get their
        // display string.
        sessionWaitStatsList.get(i).setTimeStampStr(ExecutionDateTime.getDateInFormattedString(isRealTime ? sessionWaitStatsList.get(i).getTimestamp() : (sessionWaitStatsList.get(i).getTimestamp() + unixEpochTime) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));

        // Creates the accumulator for the first row of this wait type at this timestamp. The
        // totals start at 0.0 and the id and row lists start empty.
        if (!hashMap.get(sessionWaitStatsList.get(i).getTimestamp()).containsKey(sessionWaitStatsList.get(i).getWaitType())) {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("waitTimeMs", 0.0);
          jsonObject.put("waitingTaskCount", 0.0);
          jsonObject.put("sessionIdList", new ArrayList<Long>());
          jsonObject.put("list", new ArrayList<MsSQLSessionWaitStats>());
          hashMap.get(sessionWaitStatsList.get(i).getTimestamp()).put(sessionWaitStatsList.get(i).getWaitType(), jsonObject);
        }

        Double waitTimeMs = (Double) hashMap.get(sessionWaitStatsList.get(i).getTimestamp()).get(sessionWaitStatsList.get(i).getWaitType()).get("waitTimeMs");
        Double waitingTaskCount = (Double) hashMap.get(sessionWaitStatsList.get(i).getTimestamp()).get(sessionWaitStatsList.get(i).getWaitType()).get("waitingTaskCount");
        ArrayList<Long> sessionIdList = (ArrayList<Long>) hashMap.get(sessionWaitStatsList.get(i).getTimestamp()).get(sessionWaitStatsList.get(i).getWaitType()).get("sessionIdList");

        // The id list is mutated in place, so the put of "sessionIdList" below stores the same
        // list object again.
        sessionIdList.add(sessionWaitStatsList.get(i).getSessionID().longValue());
        hashMap.get(sessionWaitStatsList.get(i).getTimestamp()).get(sessionWaitStatsList.get(i).getWaitType()).put("waitTimeMs", waitTimeMs + sessionWaitStatsList.get(i).getWaitTimeMs());
        hashMap.get(sessionWaitStatsList.get(i).getTimestamp()).get(sessionWaitStatsList.get(i).getWaitType()).put("waitingTaskCount", waitingTaskCount + sessionWaitStatsList.get(i).getWaitingTaskcount());
        hashMap.get(sessionWaitStatsList.get(i).getTimestamp()).get(sessionWaitStatsList.get(i).getWaitType()).put("sessionIdList", sessionIdList);
        ArrayList<MsSQLSessionWaitStats> arrayList = (ArrayList<MsSQLSessionWaitStats>) hashMap.get(sessionWaitStatsList.get(i).getTimestamp()).get(sessionWaitStatsList.get(i).getWaitType()).get("list");

        arrayList.add(sessionWaitStatsList.get(i));

        // On the last row, the rows of every wait type sharing that row's timestamp become the
        // table data. The wait types come in HashMap order, so the table shows only the newest
        // sample.
        if (i == (sessionWaitStatsList.size() - 1)) {
          ArrayList<MsSQLSessionWaitStats> arrayList2 = new ArrayList<>();
          HashMap<String, JSONObject> hashMap2 = hashMap.get(sessionWaitStatsList.get(i).getTimestamp());

          Set<Entry<String, JSONObject>> entrySet = hashMap2.entrySet();
          Iterator<Entry<String, JSONObject>> entries = entrySet.iterator();

          while (entries.hasNext()) {
            Entry<String, JSONObject> entry = entries.next();

            String mapKey = entry.getKey();
            arrayList2.addAll((ArrayList<MsSQLSessionWaitStats>) entry.getValue().get("list"));
          }
          sqlTableWithGraphDataDTO.setSessionWaitStatsDTO(arrayList2);
        }
      }

      LinkedHashMap<String, JSONObject> hmSessionWaitStatsResult = new LinkedHashMap<String, JSONObject>();
      Set<Entry<Long, HashMap<String, JSONObject>>> entrySet = hashMap.entrySet();
      Iterator<Entry<Long, HashMap<String, JSONObject>>> entries = entrySet.iterator();
      
      while(entries.hasNext()){
        Map.Entry<Long, HashMap<String, JSONObject>> entry = entries.next();
        Set<Entry<String, JSONObject>> entrySet1 = entry.getValue().entrySet();
        Iterator<Entry<String, JSONObject>> entries1 = entrySet1.iterator();
       
        while(entries1.hasNext()){
          Entry<String, JSONObject> entry1 = entries1.next();
          
          // The first time a wait type is seen, its series and id lists are started. The average
          // is waitTimeMs divided by waitingTaskCount when the count is positive, otherwise the
          // raw total: 300 ms over 4 tasks gives 75.0, and 50 ms with 0 tasks gives 50.0.
          if(!hmSessionWaitStatsResult.containsKey(entry1.getKey())){
            JSONObject jsonObject = new JSONObject();
            ArrayList<Double> arrayList = new ArrayList<Double>();
            arrayList.add((Double)entry1.getValue().get("waitingTaskCount") > 0 ? (Double)entry1.getValue().get("waitTimeMs") / (Double)entry1.getValue().get("waitingTaskCount") : (Double)entry1.getValue().get("waitTimeMs"));
            
            ArrayList<ArrayList<Integer>> sessionIdListList = new ArrayList<ArrayList<Integer>>();
            sessionIdListList.add((ArrayList<Integer>) entry1.getValue().get("sessionIdList"));
            jsonObject.put("sessionIdListList", sessionIdListList);
            jsonObject.put("averageWaitList", arrayList);
            hmSessionWaitStatsResult.put(entry1.getKey() , jsonObject);
          }
          else{
            // The new JSONObject wraps the same list objects that were just appended to, so
            // replacing the map entry keeps every earlier value.
            JSONObject jsonObject = new JSONObject();
            ArrayList<Double> arrayList = (ArrayList<Double>) hmSessionWaitStatsResult.get(entry1.getKey()).get("averageWaitList");
            arrayList.add((Double)entry1.getValue().get("waitingTaskCount") > 0 ? (Double)entry1.getValue().get("waitTimeMs") / (Double)entry1.getValue().get("waitingTaskCount") : (Double)entry1.getValue().get("waitTimeMs"));
            
            ArrayList<ArrayList<Integer>> sessionIdListList = (ArrayList<ArrayList<Integer>>) hmSessionWaitStatsResult.get(entry1.getKey()).get("sessionIdListList");
            sessionIdListList.add((ArrayList<Integer>) entry1.getValue().get("sessionIdList"));
            
            jsonObject.put("sessionIdListList", sessionIdListList);
            jsonObject.put("averageWaitList", arrayList);
            
            hmSessionWaitStatsResult.put(entry1.getKey() , jsonObject);
            }
        }
      }
        graphData.put("timeStamp", arrListTimeStamp);
      graphData.put("graphData", hmSessionWaitStatsResult);
        
        // The graph is published only when no drill-down time is set. The table list was already
        // stored while the rows were scanned, whatever this condition gives.
        if(commonParams.getDrillDownTime().trim().equals(""))
        sqlTableWithGraphDataDTO.setWaitTimeWithTime(graphData);
    }catch(Exception e){
      logger.error("Exception - ", e);
    }

  }
 
  /**
   * Maps a wait type to its category. Each category's "Wait Type" string is split on ", " into
   * exact names and regex patterns. Categories and their entries are tried in file order, and the
   * first match wins, otherwise "Others". For example, "lck_m_x" is uppercased to "LCK_M_X" and
   * matches the pattern "LCK_M_.*", giving "Lock". Order matters:
   * "HADR_THROTTLE_LOG_RATE_GOVERNOR" hits "HADR_.*" under "Replication" before "Log Rate
   * Governor" is reached. A null waitType throws inside the try and yields "Others".
   */
  private String getWaitCategoryFromType(String waitType) {
    if (logger.isTraceEnabled()) {
      logger.trace("Method Called. waitType = {}", waitType);
    }

    String waitCategory = "Others";

    try {
      // The category list is parsed only while the cache is empty. If both sources fail, the cache
      // stays null, this call returns "Others", and the next call tries again.
      if(waitTypeCategories == null) {
        JSONParser jsonParser = new JSONParser();
        JSONObject waitJsonObject = new JSONObject();

        try {
          // The category file is resolved under the configured work path. A missing or unreadable
          // file throws here and switches to the built-in categories.
          File file = new File(Config.getWorkPath() + "/webapps/UnifiedDashboard/config/waitTypeCategories.json");
          FileReader fileObj = new FileReader(file);

          try {
            if (fileObj != null) {
              waitJsonObject = (JSONObject) jsonParser.parse(fileObj);
            }
          } finally {
            // Closes the reader in finally, so it is released even when parsing throws. A parse
            // error still reaches the outer catch and the fallback.
            fileObj.close();
          }
        } catch (Exception e) {
          // Fall back to the built-in categories when the json file cannot be read
          try {
            String defaultWaitTypeCategoriesJson="{\r\n"
                + "  \"MSSQL Monitoring\": {\r\n"
                + "    \"Categories\": [\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Unknown\",\r\n"
                + "        \"Wait Type\": \"Unknown\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"CPU\",\r\n"
                + "        \"Wait Type\": \"SOS_SCHEDULER_YIELD\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Worker Thread\",\r\n"
                + "        \"Wait Type\": \"THREADPOOL\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Lock\",\r\n"
                + "        \"Wait Type\": \"LCK_M_.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Latch\",\r\n"
                + "        \"Wait Type\": \"LATCH_.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Buffer Latch\",\r\n"
                + "        \"Wait Type\": \"PAGELATCH_.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Buffer IO\",\r\n"
                + "        \"Wait Type\": \"PAGEIOLATCH_.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Compilation\",\r\n"
                + "        \"Wait Type\": \"RESOURCE_SEMAPHORE_QUERY_COMPILE\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"SQL CLR\",\r\n"
                + "        \"Wait Type\": \"CLR.*, SQLCLR.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Mirroring\",\r\n"
                + "        \"Wait Type\": \"DBMIRROR.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Transaction\",\r\n"
                + "        \"Wait Type\": \"XACT.*, DTC.*, TRAN_MARKLATCH_.*, MSQL_XACT_.*, TRANSACTION_MUTEX\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Idle\",\r\n"
                + "        \"Wait Type\": \"SLEEP_.*, LAZYWRITER_SLEEP, SQLTRACE_BUFFER_FLUSH, SQLTRACE_INCREMENTAL_FLUSH_SLEEP, SQLTRACE_WAIT_ENTRIES, FT_IFTS_SCHEDULER_IDLE_WAIT, XE_DISPATCHER_WAIT, REQUEST_FOR_DEADLOCK_SEARCH, LOGMGR_QUEUE, ONDEMAND_TASK_QUEUE, CHECKPOINT_QUEUE, XE_TIMER_EVENT\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Preemptive\",\r\n"
                + "        \"Wait Type\": \"PREEMPTIVE_.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Service Broker\",\r\n"
                + "        \"Wait Type\": \"BROKER_.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Tran Log IO\",\r\n"
                + "        \"Wait Type\": \"LOGMGR, LOGBUFFER, LOGMGR_RESERVE_APPEND, LOGMGR_FLUSH, LOGMGR_PMM_LOG, CHKPT, WRITELOG\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Network IO\",\r\n"
                + "        \"Wait Type\": \"ASYNC_NETWORK_IO, NET_WAITFOR_PACKET, PROXY_NETWORK_IO, EXTERNAL_SCRIPT_NETWORK_IOF\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Parallelism\",\r\n"
                + "        \"Wait Type\": \"CXPACKET, EXCHANGE, HT.*, BMP.*, BP.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Memory\",\r\n"
                + "        \"Wait Type\": \"RESOURCE_SEMAPHORE, CMEMTHREAD, CMEMPARTITIONED, EE_PMOLOCK, MEMORY_ALLOCATION_EXT, RESERVED_MEMORY_ALLOCATION_EXT, MEMORY_GRANT_UPDATE\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"User Wait\",\r\n"
                + "        \"Wait Type\": \"WAITFOR, WAIT_FOR_RESULTS, BROKER_RECEIVE_WAITFOR\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Tracing\",\r\n"
                + "        \"Wait Type\": \"TRACEWRITE, SQLTRACE_LOCK, SQLTRACE_FILE_BUFFER, SQLTRACE_FILE_WRITE_IO_COMPLETION, SQLTRACE_FILE_READ_IO_COMPLETION, SQLTRACE_PENDING_BUFFER_WRITERS, SQLTRACE_SHUTDOWN, QUERY_TRACEOUT, TRACE_EVTNOTIFF\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Full Text Search\",\r\n"
                + "        \"Wait Type\": \"FT_RESTART_CRAWL, FULLTEXT GATHERER, MSSEARCH, FT_METADATA_MUTEX, FT_IFTSHC_MUTEX, FT_IFTSISM_MUTEX, FT_IFTS_RWLOCK, FT_COMPROWSET_RWLOCK, FT_MASTER_MERGE, FT_PROPERTYLIST_CACHE, FT_MASTER_MERGE_COORDINATOR, PWAIT_RESOURCE_SEMAPHORE_FT_PARALLEL_QUERY_SYNC\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Other Disk IO\",\r\n"
                + "        \"Wait Type\": \"ASYNC_IO_COMPLETION, IO_COMPLETION, BACKUPIO, WRITE_COMPLETION, IO_QUEUE_LIMIT, IO_RETRY\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Replication\",\r\n"
                + "        \"Wait Type\": \"SE_REPL_.*, REPL_.*, HADR_.*, PWAIT_HADR_.*, REPLICA_WRITES, FCB_REPLICA_WRITE, FCB_REPLICA_READ, PWAIT_HADRSIM\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Log Rate Governor\",\r\n"
                + "        \"Wait Type\": \"LOG_RATE_GOVERNOR, POOL_LOG_RATE_GOVERNOR, HADR_THROTTLE_LOG_RATE_GOVERNOR, INSTANCE_LOG_RATE_GOVERNOR\"\r\n"
                + "      }\r\n" 
                + "    ]\r\n"
                + "  }\r\n"
                + "}";
            // The fallback parses an inline copy of the category list. Its entries keep the order
            // used for first-match lookup, and each "Wait Type" value uses ", " between names so
            // the split below can separate them.
            waitJsonObject =  (JSONObject) jsonParser.parse("{\r\n"
                + "  \"MSSQL Monitoring\": {\r\n"
                + "    \"Categories\": [\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Unknown\",\r\n"
                + "        \"Wait Type\": \"Unknown\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"CPU\",\r\n"
                + "        \"Wait Type\": \"SOS_SCHEDULER_YIELD\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Worker Thread\",\r\n"
                + "        \"Wait Type\": \"THREADPOOL\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Lock\",\r\n"
                + "        \"Wait Type\": \"LCK_M_.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Latch\",\r\n"
                + "        \"Wait Type\": \"LATCH_.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Buffer Latch\",\r\n"
                + "        \"Wait Type\": \"PAGELATCH_.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Buffer IO\",\r\n"
                + "        \"Wait Type\": \"PAGEIOLATCH_.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Compilation\",\r\n"
                + "        \"Wait Type\": \"RESOURCE_SEMAPHORE_QUERY_COMPILE\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"SQL CLR\",\r\n"
                + "        \"Wait Type\": \"CLR.*, SQLCLR.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Mirroring\",\r\n"
                + "        \"Wait Type\": \"DBMIRROR.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Transaction\",\r\n"
                + "        \"Wait Type\": \"XACT.*, DTC.*, TRAN_MARKLATCH_.*, MSQL_XACT_.*, TRANSACTION_MUTEX\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Idle\",\r\n"
                + "        \"Wait Type\": \"SLEEP_.*, LAZYWRITER_SLEEP, SQLTRACE_BUFFER_FLUSH, SQLTRACE_INCREMENTAL_FLUSH_SLEEP, SQLTRACE_WAIT_ENTRIES, FT_IFTS_SCHEDULER_IDLE_WAIT, XE_DISPATCHER_WAIT, REQUEST_FOR_DEADLOCK_SEARCH, LOGMGR_QUEUE, ONDEMAND_TASK_QUEUE, CHECKPOINT_QUEUE, XE_TIMER_EVENT\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Preemptive\",\r\n"
                + "        \"Wait Type\": \"PREEMPTIVE_.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Service Broker\",\r\n"
                + "        \"Wait Type\": \"BROKER_.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Tran Log IO\",\r\n"
                + "        \"Wait Type\": \"LOGMGR, LOGBUFFER, LOGMGR_RESERVE_APPEND, LOGMGR_FLUSH, LOGMGR_PMM_LOG, CHKPT, WRITELOG\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Network IO\",\r\n"
                + "        \"Wait Type\": \"ASYNC_NETWORK_IO, NET_WAITFOR_PACKET, PROXY_NETWORK_IO, EXTERNAL_SCRIPT_NETWORK_IOF\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Parallelism\",\r\n"
                + "        \"Wait Type\": \"CXPACKET, EXCHANGE, HT.*, BMP.*, BP.*\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Memory\",\r\n"
                + "        \"Wait Type\": \"RESOURCE_SEMAPHORE, CMEMTHREAD, CMEMPARTITIONED, EE_PMOLOCK, MEMORY_ALLOCATION_EXT, RESERVED_MEMORY_ALLOCATION_EXT, MEMORY_GRANT_UPDATE\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"User Wait\",\r\n"
                + "        \"Wait Type\": \"WAITFOR, WAIT_FOR_RESULTS, BROKER_RECEIVE_WAITFOR\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Tracing\",\r\n"
                + "        \"Wait Type\": \"TRACEWRITE, SQLTRACE_LOCK, SQLTRACE_FILE_BUFFER, SQLTRACE_FILE_WRITE_IO_COMPLETION, SQLTRACE_FILE_READ_IO_COMPLETION, SQLTRACE_PENDING_BUFFER_WRITERS, SQLTRACE_SHUTDOWN, QUERY_TRACEOUT, TRACE_EVTNOTIFF\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Full Text Search\",\r\n"
                + "        \"Wait Type\": \"FT_RESTART_CRAWL, FULLTEXT GATHERER, MSSEARCH, FT_METADATA_MUTEX, FT_IFTSHC_MUTEX, FT_IFTSISM_MUTEX, FT_IFTS_RWLOCK, FT_COMPROWSET_RWLOCK, FT_MASTER_MERGE, FT_PROPERTYLIST_CACHE, FT_MASTER_MERGE_COORDINATOR, PWAIT_RESOURCE_SEMAPHORE_FT_PARALLEL_QUERY_SYNC\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Other Disk IO\",\r\n"
                + "        \"Wait Type\": \"ASYNC_IO_COMPLETION, IO_COMPLETION, BACKUPIO, WRITE_COMPLETION, IO_QUEUE_LIMIT, IO_RETRY\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Replication\",\r\n"
                + "        \"Wait Type\": \"SE_REPL_.*, REPL_.*, HADR_.*, PWAIT_HADR_.*, REPLICA_WRITES, FCB_REPLICA_WRITE, FCB_REPLICA_READ, PWAIT_HADRSIM\"\r\n"
                + "      },\r\n"
                + "      {\r\n"
                + "        \"Wait Category\": \"Log Rate Governor\",\r\n"
                + "        \"Wait Type\": \"LOG_RATE_GOVERNOR, POOL_LOG_RATE_GOVERNOR, HADR_THROTTLE_LOG_RATE_GOVERNOR, INSTANCE_LOG_RATE_GOVERNOR\"\r\n"
                + "      }\r\n" 
                + "    ]\r\n"
                + "  }\r\n"
                + "}");
            }catch (ParseException e1) {
              // A parse failure here is printed to standard error, not the logger. waitJsonObject
              // is then still the empty object, and the lookup below throws before the cache is
              // assigned.
              e1.printStackTrace();
            }
          }
       
          // Expects the top-level key "MSSQL Monitoring" holding a "Categories" array. If the
          // structure is different, this throws before assignment, so the cache is only ever set
          // to a usable array.
          waitTypeCategories = (JSONArray) ((JSONObject) waitJsonObject.get("MSSQL Monitoring")).get("Categories");
        }

        for (Object object : waitTypeCategories) {
          JSONObject categoryObject = (JSONObject) object;
          String waitTypes = (String) categoryObject.get("Wait Type");
          // The separator is exactly comma plus space, so entries written with a bare comma would
          // stay joined as one token and match nothing.
          String[] waitTypeArray = waitTypes.split(", ");

          for (int i = 0; i < waitTypeArray.length; i++) {
            String waitTypeRegex = waitTypeArray[i];

            // An exact match against the uppercased type is tried before any regex, so plain names
            // such as "WRITELOG" resolve without compiling a pattern.
            if (waitTypeRegex.equals(waitType.toUpperCase())) {
              waitCategory = (String) categoryObject.get("Wait Category");
              return waitCategory;
            } else {
              // A token made only of letters and underscores is never used as a regex. Anything
              // else, including ".*" patterns or a name with a space, goes to Pattern.matches,
              // which must match the whole uppercased type. "CLR.*" therefore matches
              // "CLR_AUTO_EVENT" but not "SQLCLR".
              if (!waitTypeRegex.matches("[a-zA-Z_]*") && (Pattern.matches(waitTypeRegex, waitType.toUpperCase()))) {
                waitCategory = (String) categoryObject.get("Wait Category");
                return waitCategory;
              }
            }
          }
        }
        if (logger.isTraceEnabled()) {
          logger.trace("calculated waitCategory = {}", waitCategory);
        }
      } catch(Exception e) {
        logger.error("Exception - ", e);
      }
    return waitCategory;
  }

  /**
   * Builds a wait type to rate map for the rows of one category, in row order. A later row with
   * the same wait type overwrites the earlier rate. A row with a null category throws, and the map
   * built up to that row is returned.
   */
  private LinkedHashMap<String, Double> getDataArray(List<MsSqlWaitStats> criteriaForScreens, String string) {
    LinkedHashMap<String, Double> hashMap = new LinkedHashMap<String, Double>();
    try {
      for (int j = 0; j < criteriaForScreens.size(); j++) {
        if(criteriaForScreens.get(j).getCategory().equals(string))
          hashMap.put(criteriaForScreens.get(j).getWaittype(), criteriaForScreens.get(j).getWaitTimeRate());
      }
    } catch (Exception e) {
      logger.error("Exception- ", e);
    }
    return hashMap;
  }

  public LinkedHashMap<String, Double> sortMapByValues(Map<String, Double> aMap) {

    Map<String, Double> aMap2 = new LinkedHashMap<String, Double>();

    try{
      Set<Entry<String, Double>> mapEntries = aMap.entrySet();
      List<Entry<String, Double>> aList = new LinkedList<Entry<String, Double>>(mapEntries);
 }catch(Exception e){
      logger.error("Exception- ", e);
    }
    return (LinkedHashMap<String, Double>) aMap2;
  }

  /**
   * Sums each category's list into a single value and keeps the map's key order. An empty list
   * gives 0.0, for example [1.5, 2.0] gives 3.5, and a null element ends the whole call with null.
   */
  private LinkedHashMap<String, Double> sumOfData(LinkedHashMap<String,ArrayList<Double>> hmWaitStatsData) {
      LinkedHashMap<String, Double> hmWaitStats = new LinkedHashMap<String, Double> ();
    logger.debug("Size of hmWaitStatsData = {}", hmWaitStatsData.size());
    try{
        for(Map.Entry<String, ArrayList<Double>> entry : hmWaitStatsData.entrySet()){
          String categoryName = entry.getKey();
          ArrayList<Double> arrWaitTimeValue = hmWaitStatsData.get(categoryName);
          double sumOfWaitTime = 0.0 ;
          for(int i = 0 ; i < arrWaitTimeValue.size(); i ++){
            sumOfWaitTime = sumOfWaitTime + arrWaitTimeValue.get(i);
          }
          hmWaitStats.put(categoryName,sumOfWaitTime);
        }
      return hmWaitStats;
      }catch(Exception e){
        logger.error("Exception- ", e);
      }
      return null;
    }

    /**
     * Builds the blocking view. It resolves the epoch, queries blocking rows for the DB window,
     * groups them by timestamp for the tree, and counts lead and blocked sessions per timestamp
     * for the graph. When there are no rows, it stores an empty JSONObject with error 101. Display
     * strings come from the request duration, not from the DB window.
     */
    public BlockStatDTO getDBDataForBlockStat(CommonParams commonParams) {
      BlockStatDTO blockStatDTO = null;
      QueryResultInterface queryResultDao = null;
      
      List<MsSQLBlockingSessionStats> blockingStatData = null;
    long startTimeOfTable = 0;
    long endTimeOfTable = 0;
        
    try {
           blockStatDTO = new BlockStatDTO();
           String sqlQueryProgressInterval = "60";
           sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval" , "60");
           logger.debug("sqlQueryProgressInterval = {}", sqlQueryProgressInterval);
           long sqlQueryProgressIntervalInSec = Long.parseLong(sqlQueryProgressInterval);
         
          long unixEpochTime = rptUtilsBean.getCavEpochTime(commonParams.getTr());
          // rptUtilsBean gives epoch seconds. When it returns 0, the CommonUtils value, which is
          // in milliseconds, is divided by 1000 so both sources use seconds.
          if (unixEpochTime == 0)
            unixEpochTime = CommonUtils.getEpocTime(null, String.valueOf(commonParams.getTr())) / 1000;
          logger.debug("unixEpochTime = {}", unixEpochTime);
          Long[] arrStartAndEndTimeForDB = DBMonUtility.getStartAndEndTimeForDB(commonParams, false);
          logger.debug("arrStartAndEndTimeForDB = {} and {}", arrStartAndEndTimeForDB[0], arrStartAndEndTimeForDB[1]);

          // The table start and end come straight from the request duration. They are later
          // formatted without an epoch shift, so they must already be epoch milliseconds.
          startTimeOfTable = commonParams.getDuration().getSt();
          endTimeOfTable = commonParams.getDuration().getEt();
          logger.debug("Table/Graph Start And End Time == {}, and {}",  startTimeOfTable, endTimeOfTable);

          Long[] arrStartAndEndTimeForTableData = {startTimeOfTable, endTimeOfTable};
            
          queryResultDao = new QueryResultImpl();
          blockingStatData = queryResultDao.MsSQLBlockingSessionStats(commonParams, arrStartAndEndTimeForDB[0], arrStartAndEndTimeForDB[1]);
        
        if (blockingStatData != null && blockingStatData.size() > 0) {

          long tsOfLastDataAvailable = blockingStatData.get(blockingStatData.size() - 1).getTimestamp();
          long startTimeToGetData = tsOfLastDataAvailable - sqlQueryProgressIntervalInSec;
          logger.debug("tsOfLastDataAvailable = {}, startTimeToGetData = {}", tsOfLastDataAvailable, startTimeToGetData);
            
      ArrayList<MsSQLBlockingSessionStats> blockingList = null;
          ArrayList<Long> arrTSOfBlockedProcess = new ArrayList<Long>();
          ArrayList<Integer> countOfLeadProcess = new ArrayList<Integer>();
          ArrayList<Integer> countOfBlockedProcess = new ArrayList<Integer>();

          ArrayList<Number> arrTSListOfLeadProcess = new ArrayList<Number>();
          ArrayList<Number> arrTSListOfBlockedProcess = new ArrayList<Number>();

          Map<Number, List<MsSQLBlockingSessionStats>> blockingMap = null;
          try {

            // peek splits each row's timestamp into the lead list (blocker 0) or the blocked list
            // while groupingBy builds the timestamp map. The collect consumes every element, so
            // the peek runs once per row. If this throws, blockingMap stays null, and reading its
            // key set below sends the method to its outer catch.
            blockingMap = blockingStatData.stream().peek(blockedStatsDataObj -> {
              if (blockedStatsDataObj.getBlockingSessionID() == 0) {
                arrTSListOfLeadProcess.add(blockedStatsDataObj.getTimestamp());
              } else {
                arrTSListOfBlockedProcess.add(blockedStatsDataObj.getTimestamp());
              }
            }).collect(Collectors.groupingBy(MsSQLBlockingSessionStats::getTimestamp));
          } catch (Exception e) {
            logger.debug("Exception occurred - {}", e.getMessage());
          }
          
          logger.debug("Size of arrTSListOfLeadProcess = {}, Size of arrTSListOfBlockedProcess = {}", arrTSListOfLeadProcess.size(), arrTSListOfBlockedProcess.size());
          // A TreeSet sorts the distinct timestamps ascending, so the graph axis is chronological.
          // This relies on the grouped Number keys being of one comparable runtime type.
          Set<Number> uniqueSet = new TreeSet<Number>(blockingMap.keySet());

          JSONObject blockedStats = null;
          blockedStats = getTabularDataForBlockingInTreeFormat(blockingMap, commonParams, unixEpochTime); 
          // The tree is stored only when it has at least one root. A result with rows but no
          // unblocked session stores null instead.
          if(blockedStats!=null && (JSONArray)blockedStats.get("data")!=null && ((JSONArray)blockedStats.get("data")).size()>0){
            blockStatDTO.setBlockingStatusDTO(blockedStats);
          }else{
            blockStatDTO.setBlockingStatusDTO(null);
          }
          
          // The empty lists created above are filled in place by the graph method. isRealTime is
          // false, so timestamps are epoch-shifted to milliseconds.
          calculateGraphDataForBlockingStats(uniqueSet, String.valueOf(commonParams.getTr()), blockStatDTO, false, arrTSOfBlockedProcess, countOfLeadProcess, countOfBlockedProcess, arrTSListOfLeadProcess, arrTSListOfBlockedProcess);

        } else {
          blockStatDTO.setBlockingStatusDTO(new JSONObject());
          blockStatDTO.setError(101, "Data Not Available.");
        }

        // Display array slots are table start, table end, then the table start again.
        String arrStartAndEndTimeForDisplay[] = new String[3];
        arrStartAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString(startTimeOfTable,TimeZone.getTimeZone(commonParams.getTimezone()));
        arrStartAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString(endTimeOfTable, TimeZone.getTimeZone(commonParams.getTimezone()));
        arrStartAndEndTimeForDisplay[2] = ExecutionDateTime.getDateInFormattedString(startTimeOfTable,TimeZone.getTimeZone(commonParams.getTimezone()));
        blockStatDTO.setArrStartAndEndTimeForDB(arrStartAndEndTimeForDisplay);      
        queryResultDao = null;
      } catch (Exception e) {
        logger.error("Exception - ", e);
        // Marks the DTO with the shared exception status. If the failure came before the DTO was
        // created, null is passed.
        CommonUtility.setExceptionStatus(blockStatDTO);
        queryResultDao = null;
      } finally {
        queryResultDao = null;
      }
      return blockStatDTO;
    }
  /**
   * Same lead-versus-blocked split as the peek in getDBDataForBlockStat, for one row: a blocker id
   * of 0 files the timestamp as lead, anything else as blocked.
   */
  public void calculateGraphDataForBlockingStatsObj(MsSQLBlockingSessionStats blockedStatsDataObj, ArrayList<Number> arrTSListOfLeadProcess, ArrayList<Number> arrTSListOfBlockedProcess) {
    try {
      if (blockedStatsDataObj.getBlockingSessionID() == 0) {
        arrTSListOfLeadProcess.add(blockedStatsDataObj.getTimestamp());
           } else {
        arrTSListOfBlockedProcess.add(blockedStatsDataObj.getTimestamp());
      }
        }catch(Exception e){
      logger.error("Exception occured - {}", e.getMessage());
        }
    }

  /**
   * For each distinct timestamp, ascending, it counts how often the timestamp appears in the lead
   * and blocked lists and appends the counts and the axis time to three parallel lists. For
   * example, timestamps {100, 160}, lead [100, 100, 160] and blocked [100, 160, 160, 160] give
   * lead counts [2, 1], blocked counts [1, 3] and axis [(100+E)*1000, (160+E)*1000]. Counting uses
   * equals, so list entries and set keys must share a Number type.
   */
  public void calculateGraphDataForBlockingStats(Set<Number> uniqueSet, String testRun, BlockStatDTO blockedStats, boolean isRealTime, ArrayList<Long> arrTSOfBlockedProcess, ArrayList<Integer> countOfLeadProcess, ArrayList<Integer> countOfBlockedProcess, ArrayList<Number> arrTSListOfLeadProcess, ArrayList<Number> arrTSListOfBlockedProcess) {
    MsSQLBlockedGraphDTO msSQLBlockedGraphDTO =null;
    try {
      // testRun must parse as an int. Otherwise the catch logs the error and the DTO's graph is
      // left unset.
      long unixEpochTime = rptUtilsBean.getCavEpochTime(Integer.parseInt(testRun));
      if (unixEpochTime == 0)
        unixEpochTime = CommonUtils.getEpocTime(null, testRun) / 1000;

      if((uniqueSet != null) && (uniqueSet.size() > 0)){
        msSQLBlockedGraphDTO = new MsSQLBlockedGraphDTO();
        logger.debug("Size of uniqueSet = {}", uniqueSet.size());
          int frequencyCountOfBlockedProcesses = 0, frequencyCountOfLeadProcesses = 0;
          for (Number timeStamp : uniqueSet) {

            frequencyCountOfLeadProcesses = Collections.frequency(arrTSListOfLeadProcess, timeStamp);
            frequencyCountOfBlockedProcesses = Collections.frequency(arrTSListOfBlockedProcess, timeStamp);

            countOfBlockedProcess.add(frequencyCountOfBlockedProcesses);
            countOfLeadProcess.add(frequencyCountOfLeadProcesses);
          if (isRealTime)
              arrTSOfBlockedProcess.add(timeStamp.longValue());
          else
            arrTSOfBlockedProcess.add((timeStamp.longValue() + unixEpochTime) * 1000);
          }

        msSQLBlockedGraphDTO.setArrTSOfBlockedProcess(arrTSOfBlockedProcess);
        msSQLBlockedGraphDTO.setCountOfLeadProcess(countOfLeadProcess);
        msSQLBlockedGraphDTO.setCountOfBlockedProcess(countOfBlockedProcess);
      
        }
        // Set even when uniqueSet is empty, in which case the graph DTO is null.
        blockedStats.setTotalBlockedProcessesWithTime(msSQLBlockedGraphDTO);
      logger.debug("TotalBlockedProcessesWithTime = {}", blockedStats.getTotalBlockedProcessesWithTime());
    } catch (Exception e) {
      logger.error("Exception - ", e);
    } 
    	
  }
  /**
   * Builds the service view. For every row of the DB window it adds a formatted table copy and
   * records the status per service name and timestamp for the graph. arrServiceNameList keeps
   * service names in first-seen order, without duplicates. When there are no rows, the table is
   * null and error 101 is set.
   */
  public SupportServiceDTO getDBDataForSupportServiceStat(CommonParams commonParams) {
    SupportServiceDTO supportServiceDTO = null;
    QueryResultInterface queryResultDao = null;
    List<MsSQLMonitorServices> supportServiceData = null;
    
    try {
      
           String sqlQueryProgressInterval = "60";
           sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval" , "60");
           logger.debug("sqlQueryProgressInterval = {}", sqlQueryProgressInterval);
           // Only checks that the interval setting is numeric. The value is not kept, and a
           // non-numeric setting throws, which leads to the exception status.
           Long.parseLong(sqlQueryProgressInterval);
            
          queryResultDao = new QueryResultImpl();
          supportServiceDTO = new SupportServiceDTO();
        
          Long[] arrStartAndEndTimeForDB = DBMonUtility.getStartAndEndTimeForDB(commonParams, false);
        
        long unixEpochTime = DBMonUtility.getEpochTimeStamp(String.valueOf(commonParams.getTr()));
        
          supportServiceData = queryResultDao.MsSQLMonitorServices(commonParams,arrStartAndEndTimeForDB[0], arrStartAndEndTimeForDB[1]);
        
          if(supportServiceData != null && supportServiceData.size() > 0){
          logger.debug("Size of SupportServiceData = {}", supportServiceData);
            ArrayList<MsSQLMonitorServices> arrServiceStatData = new ArrayList<>();
            LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> serviceStatsData = new LinkedHashMap<>();
            LinkedHashSet<String> arrServiceNameList = new LinkedHashSet<>();
          for(MsSQLMonitorServices msSQLMonitorServicesObj: supportServiceData) {
            MsSQLMonitorServices modifiedServiceStatDataObj = null; 
            // A row that fails conversion comes back as null and is added to the table list as is.
            // The graph call below still uses the original row.
            modifiedServiceStatDataObj = getDataObjToDisplayInTableForServiceStat(msSQLMonitorServicesObj, unixEpochTime, commonParams);
            arrServiceStatData.add(modifiedServiceStatDataObj);
            
            calculateGraphDataForServiceStats(serviceStatsData, arrServiceNameList, msSQLMonitorServicesObj, commonParams.getTr(), supportServiceDTO, unixEpochTime);
            
            }

          supportServiceDTO.setServiceStatusDTO(arrServiceStatData);
          supportServiceDTO.setArrServiceNameList(arrServiceNameList);
          supportServiceDTO.setServiceNameWithTime(serviceStatsData);
          } else {
            supportServiceDTO.setServiceStatusDTO(null);
            logger.error("Data Not Available.");
            supportServiceDTO.setError(101, "Data Not Available.");
          }

        // The display strings come from the request duration in the caller's time zone: start,
        // end, then start again.
        String arrStartAndEndTimeForDisplay[] = new String[3];
        arrStartAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone()));   
        arrStartAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(), TimeZone.getTimeZone(commonParams.getTimezone()));
        arrStartAndEndTimeForDisplay[2] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone()));
        
        supportServiceDTO.setArrStartAndEndTimeForDB(arrStartAndEndTimeForDisplay);
        queryResultDao = null;
      } catch (Exception e) {
        logger.error("Exception - ", e);
        CommonUtility.setExceptionStatus(supportServiceDTO);
        queryResultDao = null;
      } finally {
        queryResultDao = null;
      }
      return supportServiceDTO;
    }

  /**
   * Records one service row in the graph map. Each service name maps to a list that holds one
   * LinkedHashMap from timestamp in milliseconds to status description, kept in insertion order. A
   * later row with the same service and timestamp overwrites the earlier status. For example, two
   * "Running" rows at offsets 0 and 60 with epoch E give {(E)*1000: Running, (60+E)*1000:
   * Running}.
   */
  public void calculateGraphDataForServiceStats(LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> hmServiceStatsData, LinkedHashSet<String> arrServiceNameList, MsSQLMonitorServices criteriaForScreensObj, int testRun, SupportServiceDTO supportServiceDTO, long unixEpochTime) {
    try {
      arrServiceNameList.add(criteriaForScreensObj.getServiceName());   
      long timestamp = 0;
                        
      // Always epoch-shifted. The overload that takes an isRealTime flag is the one that keeps
      // real-time timestamps unchanged.
      timestamp = (criteriaForScreensObj.getTimestamp() + unixEpochTime) * 1000;
                        
      if (hmServiceStatsData.containsKey(criteriaForScreensObj.getServiceName())) {
        ArrayList<LinkedHashMap<Long, String>> arrList = hmServiceStatsData.get(criteriaForScreensObj.getServiceName());
        
        // Only the first map of the service is updated
        int i = 0;
        if (i < arrList.size()) {
          LinkedHashMap<Long, String> innerHashMap = arrList.get(i);
          
                    if (innerHashMap.containsKey(timestamp)) {
            innerHashMap.put(timestamp, criteriaForScreensObj.getStatusDesc());
                    } else {
            innerHashMap.put(timestamp, criteriaForScreensObj.getStatusDesc());
                    }
                }
        hmServiceStatsData.put(criteriaForScreensObj.getServiceName(), arrList);
            } else {
        // The first row of a service creates the single map that later rows for that service
        // update.
        LinkedHashMap<Long, String> innerHashMap = new LinkedHashMap<>();
              
        innerHashMap.put(timestamp, criteriaForScreensObj.getStatusDesc()); 
              
        ArrayList<LinkedHashMap<Long, String>> arrList = new ArrayList<>();
        arrList.add(innerHashMap);
        hmServiceStatsData.put(criteriaForScreensObj.getServiceName(), arrList);
            }
    } catch (Exception e) {
      logger.error("Exception - ", e);
        }
    }

    /**
     * Builds the database file view from the I/O file stat rows of the DB window, which here is
     * resolved with the flag set to true. When there are no rows, the table is null and error 101
     * is set. Display strings come from the request duration.
     */
    public DataBaseStatDTO getDBDataForDatabaseStat(CommonParams commonParams) {
      DataBaseStatDTO dataBaseStatDTO = null;
      List<MsSQLIOByFileStats> ioStatData = null;
      MsSqlIOFileStatInterface ioFilesStat = null;

      try {
        Long arrStartAndEndTimeForTableData[] = DBMonUtility.getStartAndEndTimeForDB(commonParams, true);
          dataBaseStatDTO = new DataBaseStatDTO();
        ioFilesStat = new MsSqlIOFileStatImpl() ;
        ioStatData = ioFilesStat.getMsSqlIOFileStatFromDB(commonParams,arrStartAndEndTimeForTableData);
        
           String sqlQueryProgressInterval = "60";
           sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
           logger.debug("sqlQueryProgressInterval = {}", sqlQueryProgressInterval);
           // Parsed only to validate the setting. A non-numeric value makes the method mark the
           // DTO with the exception status.
           Long.parseLong(sqlQueryProgressInterval);

        long unixEpochTime = DBMonUtility.getEpochTimeStamp(String.valueOf(commonParams.getTr()));
        logger.debug("unixEpochTime = {}, startTimeForDB = {}, endTimeForDB = {}", unixEpochTime, arrStartAndEndTimeForTableData[0], arrStartAndEndTimeForTableData[1]);



        if(ioStatData != null && ioStatData.size() > 0){
          // Called only with a non-empty list, so the last-row lookup in the helper is defined.
          // The helper can still return null on an exception.
          ArrayList<SqlDBStatusDataDTO>  modifiedDBStatusData = getDataToDisplayInTableForDatabaseStat(ioStatData, arrStartAndEndTimeForTableData, unixEpochTime, commonParams);
          dataBaseStatDTO.setSqlDBStatusDataDTO(modifiedDBStatusData);
        } else {
        dataBaseStatDTO.setSqlDBStatusDataDTO(null);
        logger.error("Data Not Available.");
        dataBaseStatDTO.setError(101, "Data Not Available.");
      }

        String arrStartAndEndTimeForDisplay[] = new String[3];
        arrStartAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone()));
        arrStartAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(), TimeZone.getTimeZone(commonParams.getTimezone()));
        arrStartAndEndTimeForDisplay[2] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone()));
        dataBaseStatDTO.setArrStartAndEndTimeForDB(arrStartAndEndTimeForDisplay);

      } catch (Exception e) {
        logger.error("Exception - ", e);
        CommonUtility.setExceptionStatus(dataBaseStatDTO);
      }
      return dataBaseStatDTO;

    }

    /**
     * Selects the database file rows for the table with the same rule as the wait stat table. It
     * keeps rows strictly after the table start, or, if there are none, rows within the last
     * progress interval before the newest row. Each copy gets its timestamp converted to epoch
     * milliseconds and a formatted display string. Rows must be ordered by timestamp. An empty
     * list returns null.
     */
    private ArrayList<SqlDBStatusDataDTO> getDataToDisplayInTableForDatabaseStat(List<MsSQLIOByFileStats> ioStatData,  Long[] arrStartAndEndTimeForTabularData, long unixEpochTime, CommonParams commonParams) {

      try {
        logger.debug("Method Called.");
        ArrayList<SqlDBStatusDataDTO> arrDBStatusData = new ArrayList<>();

      String sqlQueryProgressInterval = "60";
      sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      logger.debug("sqlQueryProgressInterval = {}", sqlQueryProgressInterval);
      long sqlQueryProgressIntervalInSec = Long.parseLong(sqlQueryProgressInterval);

      // Datatables display data between table start and end time; if that duration has no data, the data of the last progress interval is taken.
      long tsOfLastDataAvailable = ioStatData.get(ioStatData.size() - 1).getTimestamp();
      // With a newest timestamp of 7200 and an interval of 60, the fallback keeps rows after 7140.
      long startTimeToGetData = tsOfLastDataAvailable - sqlQueryProgressIntervalInSec;
      logger.debug("tsOfLastDataAvailable = {}, startTimeToGetData = {}", tsOfLastDataAvailable, startTimeToGetData);

      for (int i = 0; i < ioStatData.size(); i++) {
        if(ioStatData.get(i). getTimestamp() > arrStartAndEndTimeForTabularData[0]){
            SqlDBStatusDataDTO sqlstatusDto = new SqlDBStatusDataDTO();
            sqlstatusDto.setFileName(ioStatData.get(i).getFileName());
            sqlstatusDto.setTableSpaceName(ioStatData.get(i).getTableSpaceName());
            sqlstatusDto.setBytes(ioStatData.get(i).getBytes());
            sqlstatusDto.setBlocks(ioStatData.get(i).getBlocks());
            sqlstatusDto.setStatus(ioStatData.get(i).getStatus());
            sqlstatusDto.setAutoExtensible(ioStatData.get(i).getAutoExtensible());
            sqlstatusDto.setMaxBytes(ioStatData.get(i).getMaxBytes());
            sqlstatusDto.setMaxBlocks(ioStatData.get(i).getMaxBlocks());
            sqlstatusDto.setIncrementBy(ioStatData.get(i).getIncrementBy());
            sqlstatusDto.setUserBytes(ioStatData.get(i).getUserBytes());
            sqlstatusDto.setUserBlocks(ioStatData.get(i).getUserBlocks());
            sqlstatusDto.setOnlineStatus(ioStatData.get(i).getOnlineStatus());
            // The stored timestamp is replaced by (offset + unixEpochTime) * 1000, so consumers of
            // this DTO get epoch milliseconds, not the raw offset.
            sqlstatusDto.setTimestamp((ioStatData.get(i).getTimestamp() + unixEpochTime) * 1000);
            sqlstatusDto.setLpstimestamp(ExecutionDateTime.getDateInFormattedString((ioStatData.get(i).getTimestamp() + unixEpochTime) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              arrDBStatusData.add(sqlstatusDto);
            }
          }
      
      if (arrDBStatusData.size() == 0) {
        for (int i = 0; i < ioStatData.size(); i++) {
          if(ioStatData.get(i).getTimestamp() > startTimeToGetData){
              SqlDBStatusDataDTO sqlstatusDto = new SqlDBStatusDataDTO();
              sqlstatusDto.setFileName(ioStatData.get(i).getFileName());
              sqlstatusDto.setTableSpaceName(ioStatData.get(i).getTableSpaceName());
              sqlstatusDto.setBytes(ioStatData.get(i).getBytes());
              sqlstatusDto.setBlocks(ioStatData.get(i).getBlocks());
              sqlstatusDto.setStatus(ioStatData.get(i).getStatus());
              sqlstatusDto.setAutoExtensible(ioStatData.get(i).getAutoExtensible());
              sqlstatusDto.setMaxBytes(ioStatData.get(i).getMaxBytes());
              sqlstatusDto.setMaxBlocks(ioStatData.get(i).getMaxBlocks());
              sqlstatusDto.setIncrementBy(ioStatData.get(i).getIncrementBy());
              sqlstatusDto.setUserBytes(ioStatData.get(i).getUserBytes());
              sqlstatusDto.setUserBlocks(ioStatData.get(i).getUserBlocks());
              sqlstatusDto.setOnlineStatus(ioStatData.get(i).getOnlineStatus());
              sqlstatusDto.setTimestamp((ioStatData.get(i).getTimestamp() + unixEpochTime) * 1000);
              sqlstatusDto.setLpstimestamp(ExecutionDateTime.getDateInFormattedString((ioStatData.get(i).getTimestamp() + unixEpochTime) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              arrDBStatusData.add(sqlstatusDto);
            }
          }
        }

        logger.debug("Size of arrDBStatusData = {}", arrDBStatusData.size());
        return arrDBStatusData;
      } catch (Exception e) {
        logger.error("Exception - ", e);
      }
      return null;
    }

    /**
     * Builds the wait stat view. It queries rows for the DB window, converts the window bounds to
     * epoch milliseconds for display, and delegates both the table and the graph to
     * calculateGraphDataForWaitStatsWithTimeStamp. An empty result leaves the DTO without data and
     * without an error code, unlike the other views.
     */
    public WaitStatDTO getDBDataForWaitStat(CommonParams commonParams) {
      QueryResultInterface queryResultDao = null;
      List<MsSqlWaitStats> waitStatData = null;
      WaitStatDTO waitStatDTO = null;
     long startTimeOfTable = 0;
    long endTimeOfTable = 0;
    long startTimeOfGraph = 0;
    long endTimeOfGraph = 0; 
    
      try {
      // Getting start and end time for DB from CommonParams
      Long[] arrStartAndEndTimeForTableData = DBMonUtility.getStartAndEndTimeForDB(commonParams, false);
                                          
      queryResultDao = new QueryResultImpl();
      waitStatDTO = new WaitStatDTO();

      // The boolean parsed from the enableZeroValues setting, default true, is passed unchanged as
      // the DAO's last argument.
      boolean display_only_non_zero_data = Boolean.parseBoolean(PropertyReader.getMsSqlConfigData(null, "enableZeroValues", "true"));
        
      waitStatData  = queryResultDao.MsSqlWaitStats(commonParams, arrStartAndEndTimeForTableData[0], arrStartAndEndTimeForTableData[1], display_only_non_zero_data);

      String arrStartAndEndTimeForDisplay[] = new String[3];
                 
      String sqlQueryProgressInterval = "60";
      sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      logger.debug("sqlQueryProgressInterval = {}", sqlQueryProgressInterval);
      Long.parseLong(sqlQueryProgressInterval);
            
      long unixEpochTime = DBMonUtility.getEpochTimeStamp(String.valueOf(commonParams.getTr()));
      logger.debug("unixEpochTime = {}, startTimeForDB = {}, endTimeForDB = {}", unixEpochTime, arrStartAndEndTimeForTableData[0], arrStartAndEndTimeForTableData[1]);

      // Window bounds become epoch milliseconds. With start offset 0, end offset 3600 and epoch E,
      // the strings cover E*1000 to (3600+E)*1000. The table and graph bounds hold the same
      // values.
      startTimeOfTable  = (arrStartAndEndTimeForTableData[0] + unixEpochTime) * 1000;                  //for tabular format
      endTimeOfTable = (arrStartAndEndTimeForTableData[1] + unixEpochTime) * 1000;

      startTimeOfGraph  = (arrStartAndEndTimeForTableData[0] + unixEpochTime) * 1000;                  //For graph
      endTimeOfGraph = (arrStartAndEndTimeForTableData[1] + unixEpochTime) * 1000;
      logger.debug("Table Start And End Time == {}, and {} Graph Start And End Time == {} and {}", startTimeOfTable, endTimeOfTable, startTimeOfGraph, endTimeOfGraph);

        if (waitStatData != null && waitStatData.size() > 0) {
        logger.debug("!commonParams.getDrillDownTime().trim().equals(\"\") = {}", !commonParams.getDrillDownTime().trim().equals(""));
              calculateGraphDataForWaitStatsWithTimeStamp(waitStatData, commonParams, waitStatDTO);

        
      } 
        
      // Display array slots are graph start, table end and table start. They hold equal values,
      // because both bound pairs come from the same window.
      arrStartAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString(startTimeOfGraph, TimeZone.getTimeZone(commonParams.getTimezone()));
      arrStartAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString(endTimeOfTable, TimeZone.getTimeZone(commonParams.getTimezone()));
      arrStartAndEndTimeForDisplay[2] = ExecutionDateTime.getDateInFormattedString(startTimeOfTable, TimeZone.getTimeZone(commonParams.getTimezone())); //for tabular
      waitStatDTO.setArrStartAndEndTimeForDB(arrStartAndEndTimeForDisplay);
      queryResultDao = null;
      } catch (Exception e) {
        logger.error("Exception - ", e);
      CommonUtility.setExceptionStatus(waitStatDTO);
        queryResultDao = null;
      } finally {
          queryResultDao = null;
        }
      return waitStatDTO;
      }


  /**
   * Buckets wait stat rows by time and category. A row starts a new bucket only when it is at
   * least one progress interval after the newest axis point. Otherwise it joins that point's
   * bucket. Each bucket sums waitTimeRate per category under "averageValue", which holds a sum,
   * not a mean. Every bucket key is also an axis point, so each category series has one slot per
   * axis point, null where the category is absent.
   */
  public void calculateGraphDataForWaitStatsWithTimeStamp(List<MsSqlWaitStats> criteriaForScreens, CommonParams commonParams, WaitStatDTO waitStatDTO){
    logger.debug("Method Called. Size of criteriaForScreens = {}", criteriaForScreens.size());
    //Linked hashmap of final graph data
    LinkedHashMap<String, Object> graphData = new LinkedHashMap<String, Object>();
    //ArrayList of time stamp for wait stats's graph
    ArrayList<Long> arrListTimeStamp = new ArrayList<Long>();
    long unixEpochTime = rptUtilsBean.getCavEpochTime(commonParams.getTr());
    //HashMap for timestamp and other wait related data.. for making graph of wait time vs timestamp
    LinkedHashMap<Long, HashMap<String, JSONObject>> hashMap = new LinkedHashMap<Long, HashMap<String, JSONObject>>();
    try {
      Long sqlQueryProgressInterval = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval" , "60"))*1000;
      for(int i = 0; i< criteriaForScreens.size();i++){

        // Offset seconds plus the run epoch, times 1000, gives epoch milliseconds. Real-time rows
        // are not handled differently here.
        Long longTimestamp = (criteriaForScreens.get(i).getTimestamp() + unixEpochTime) * 1000;
                            
        if (longTimestamp != null) {
          // A timestamp already used as a bucket key goes straight into that bucket. Only unseen
          // timestamps are tested against the interval.
          if (hashMap.get(longTimestamp) == null) {

          if (arrListTimeStamp.size() == 0) {
              arrListTimeStamp.add(longTimestamp);
          } else {
            long tempLastTimeStamp = arrListTimeStamp.get(arrListTimeStamp.size() - 1);

            // The gap is measured from the newest axis point, not from the previous row. With
            // 60,000 ms and a first point of 1,000,000, rows at 1,020,000 and 1,050,000 join it
            // and 1,070,000 opens a new bucket. A row older than the newest point also gives a gap
            // below the interval and joins the newest bucket.
            if (longTimestamp - tempLastTimeStamp >= sqlQueryProgressInterval) {
              arrListTimeStamp.add(longTimestamp);
            } else {
              longTimestamp = tempLastTimeStamp;
              }
            }

            if (hashMap.get(longTimestamp) == null)
              hashMap.put(longTimestamp, new HashMap<String, JSONObject>());
            }

            
            if (hashMap.get(longTimestamp).get(criteriaForScreens.get(i).getCategory()) == null) {
              JSONObject jsonObject = new JSONObject();
              jsonObject.put("averageValue", 0.0);
              jsonObject.put("list", new ArrayList<MsSqlWaitStats>());
              hashMap.get(longTimestamp).put(criteriaForScreens.get(i).getCategory(), jsonObject);
            }

            Double temp = (Double) hashMap.get(longTimestamp).get(criteriaForScreens.get(i).getCategory()).get("averageValue");

            // Rates of the same category in one bucket add up. Rates of 0.4 and 0.6 give 1.0 for
            // that bucket.
            temp = criteriaForScreens.get(i).getWaitTimeRate() + temp;
            hashMap.get(longTimestamp).get(criteriaForScreens.get(i).getCategory()).put("averageValue", temp);
            ArrayList<MsSqlWaitStats> arrayList = (ArrayList<MsSqlWaitStats>) hashMap.get(longTimestamp).get(criteriaForScreens.get(i).getCategory()).get("list");

            arrayList.add(criteriaForScreens.get(i));

            // The last row's bucket supplies the table, so the table shows the rows of the newest
            // bucket across all categories, in HashMap order.
            if (i == (criteriaForScreens.size() - 1)) {
              ArrayList<MsSqlWaitStats> arrayList2 = new ArrayList<>();
              HashMap<String, JSONObject> hashMap2 = hashMap.get(longTimestamp);

              Set<Entry<String, JSONObject>> entrySet = hashMap2.entrySet();
              Iterator<Entry<String, JSONObject>> entries = entrySet.iterator();

              while (entries.hasNext()) {
                Entry<String, JSONObject> entry = entries.next();
                arrayList2.addAll((ArrayList<MsSqlWaitStats>) entry.getValue().get("list"));
              }
              waitStatDTO.setMsSqlWaitStatsDTO(arrayList2);
            }
          }
        }

        // index advances once per bucket in insertion order, which is the order of
        // arrListTimeStamp, so each slot lines up with its axis point.
        int index = 0;
      LinkedHashMap<String, ArrayList<Double>> hmWaitStatsResult = new LinkedHashMap<String, ArrayList<Double>>();
      Set<Entry<Long, HashMap<String, JSONObject>>> entrySet = hashMap.entrySet();
      Iterator<Entry<Long, HashMap<String, JSONObject>>> entries = entrySet.iterator();

      while (entries.hasNext()) {
        Map.Entry<Long, HashMap<String, JSONObject>> entry = entries.next();
        Set<Entry<String, JSONObject>> entrySet1 = entry.getValue().entrySet();
        Iterator<Entry<String, JSONObject>> entries1 = entrySet1.iterator();

        while (entries1.hasNext()) {
          Entry<String, JSONObject> entry1 = entries1.next();

          if (hmWaitStatsResult.get(entry1.getKey()) == null) {
            ArrayList<Double> arrayList = new ArrayList<Double>();

            // Pre-sizing with nulls lets set(index) write any bucket's slot. A category first seen
            // in the third bucket keeps nulls in slots 0 and 1.
            fillList(arrayList, hashMap.size());
            arrayList.set(index, (Double) entry1.getValue().get("averageValue"));
            hmWaitStatsResult.put(entry1.getKey(), arrayList);
    } else {
            hmWaitStatsResult.get(entry1.getKey()).set(index, (Double) entry1.getValue().get("averageValue"));
    }
  }
        index++;
      }

      graphData.put("timeStamp", arrListTimeStamp);
      graphData.put("graphData", hmWaitStatsResult);

      // The graph is published only with no drill-down time and a wait category of exactly "NA".
      // Otherwise only the table list set during the scan is kept.
      if (commonParams.getDrillDownTime().trim().equals("") && commonParams.getWaitCategory().equals("NA")) {
        waitStatDTO.setWaitTimeWithTime(graphData);
      }

    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
  }
 
  /**
   * Builds the session wait view from session rows of the DB window, resolved with the flag set to
   * true. The -1L last argument is passed to the DAO as is. The work is delegated with isRealTime
   * false and no progress interval. When there are no rows, an empty list and error 101 are
   * stored.
   */
  public SessionWaitStatDTO getDBDataForSessionWaitStat(CommonParams commonParams) {
    
    List<MsSQLSessionWaitStats> sessionWaitStatsData = null;
    SessionInterface sessionInterface = null;
    SessionWaitStatDTO sessionWaitStatDTO = null;

    try {

      sessionInterface = new SessionImpl();
      sessionWaitStatDTO = new SessionWaitStatDTO();

      // Replaced by the configured value on the next step. Parsing then only validates it, and a
      // non-numeric value leads to the exception status.
      String sqlQueryProgressInterval = 60 + "";

      sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");

      logger.debug("sqlQueryProgressInterval = {}", sqlQueryProgressInterval);
      Long.parseLong(sqlQueryProgressInterval);
      
      Long[] arrStartAndEndTimeForTableData = DBMonUtility.getStartAndEndTimeForDB(commonParams, true);
      logger.debug("startTimeForDB = {}, endTimeForDB = {}", arrStartAndEndTimeForTableData[0], arrStartAndEndTimeForTableData[1]);
      
      sessionWaitStatsData = sessionInterface.getMsSqlSessionWaitStats(commonParams, arrStartAndEndTimeForTableData[0], arrStartAndEndTimeForTableData[1], -1L);
      
      if (sessionWaitStatsData != null && sessionWaitStatsData.size() > 0) {
        calculateGraphDataForCategorizedSessionWaitStats(sessionWaitStatsData, commonParams, sessionWaitStatDTO, false, null);
      } else {
        sessionWaitStatDTO.setSessionWaitStats(new ArrayList<MsSQLSessionWaitStats>());
        logger.error("Data Not Available.");
        sessionWaitStatDTO.setError(101, "Data Not Available.");
      }

      String arrStartAndEndTimeForDisplay[] = new String[3];

      arrStartAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone()));   
      arrStartAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(), TimeZone.getTimeZone(commonParams.getTimezone()));
      arrStartAndEndTimeForDisplay[2] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone()));
      
      sessionWaitStatDTO.setArrStartAndEndTimeForDB(arrStartAndEndTimeForDisplay);
    } catch (Exception e) {
      logger.error("Exception - ", e);
      CommonUtility.setExceptionStatus(sessionWaitStatDTO);
    }
    return sessionWaitStatDTO;
  }

  /**
   * Same as the six-argument overload, except that in real time the row timestamp is used
   * unchanged instead of being epoch-shifted to milliseconds. The service name list, the single
   * per-service map and overwriting on a repeated timestamp behave the same way.
   */
  public void calculateGraphDataForServiceStats(LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> hmServiceStatsData, LinkedHashSet<String> arrServiceNameList, MsSQLMonitorServices criteriaForScreensObj, int testRun, SupportServiceDTO supportServiceRealTime, boolean isRealTime, long unixEpochTime) {
    try {
      arrServiceNameList.add(criteriaForScreensObj.getServiceName());   
      long timestamp = 0;
                        
      if (isRealTime) {
        timestamp = criteriaForScreensObj.getTimestamp();
      } else {
        timestamp = (criteriaForScreensObj.getTimestamp() + unixEpochTime) * 1000;
      }
                        
      if (hmServiceStatsData.containsKey(criteriaForScreensObj.getServiceName())) {
        ArrayList<LinkedHashMap<Long, String>> arrList = hmServiceStatsData.get(criteriaForScreensObj.getServiceName());
        
        // Only the first map of the service is updated
        int i = 0;
        if (i < arrList.size()) {
          LinkedHashMap<Long, String> innerHashMap = arrList.get(i);
          
                    if (innerHashMap.containsKey(timestamp)) {
                      String arrListInner = innerHashMap.get(timestamp);
            innerHashMap.put(timestamp, criteriaForScreensObj.getStatusDesc());
                    } else {
            innerHashMap.put(timestamp, criteriaForScreensObj.getStatusDesc());
                    }
                }
        hmServiceStatsData.put(criteriaForScreensObj.getServiceName(), arrList);
            } else {
        LinkedHashMap<Long, String> innerHashMap = new LinkedHashMap<>();
              
        innerHashMap.put(timestamp, criteriaForScreensObj.getStatusDesc()); 
              
        ArrayList<LinkedHashMap<Long, String>> arrList = new ArrayList<>();
        arrList.add(innerHashMap);
        hmServiceStatsData.put(criteriaForScreensObj.getServiceName(), arrList);
            }
    } catch (Exception e) {
      logger.error("Exception - ", e);
        }
    }

  /**
   * Buckets session wait rows by time and wait category using the same interval rule as the wait
   * stat graph. Each bucket sums waitTimeMs and waitingTaskCount per category, and each category
   * series holds waitTimeMs divided by waitingTaskCount per bucket. The input rows are changed in
   * place: outside real time their timestamps become epoch milliseconds, so passing the same list
   * twice would shift them twice.
   */
  public void calculateGraphDataForCategorizedSessionWaitStats(List<MsSQLSessionWaitStats> sessionWaitStatsList, CommonParams commonParams, SessionWaitStatDTO sessionWaitStatDTO, boolean isRealTime, Long progressInterval) {
    logger.debug("Method Called. Size of sessionWaitStatsList = {}", sessionWaitStatsList.size());
    //Linked hashmap of final graph data
    LinkedHashMap<String, Object> graphData = new LinkedHashMap<String, Object>();
    //ArrayList of time stamp for session wait stats's graph
    ArrayList<Long> arrListTimeStamp = new ArrayList<Long>();
    JsonParserDemo object = new JsonParserDemo();
    long unixEpochTime = rptUtilsBean.getCavEpochTime(commonParams.getTr());
    //HashMap for timestamp and other wait related data.. for making graph of wait time vs timestamp
    LinkedHashMap<Long, HashMap<String, JSONObject>> hashMap = new LinkedHashMap<Long, HashMap<String, JSONObject>>();
    try {
      // The configured interval in milliseconds, for example 60 becomes 60,000. It is compared
      // with timestamps that are already in milliseconds.
      Long sqlQueryProgressInterval = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60")) * 1000;
      
      long startTime = 0;
            // the table shows the whole list until the last row's bucket, sorted, replaces it below
            sessionWaitStatDTO.setSessionWaitStats(sessionWaitStatsList);
            // The conversion checks commonParams.getIsRealTime(), while the interval override
            // below checks the isRealTime argument. The two flags are independent.
            for (int i = 0; i < sessionWaitStatsList.size(); i++) {
               if (!commonParams.getIsRealTime()) {
           // Overwrites the row's timestamp: offset 30 with epoch E becomes (30+E)*1000.
           // Lpstimestamp is then formatted from the new value.
           sessionWaitStatsList.get(i).setTimestamp((sessionWaitStatsList.get(i).getTimestamp() + unixEpochTime) * 1000); // changing time to server time
           sessionWaitStatsList.get(i).setLpstimestamp(ExecutionDateTime.getDateInFormattedString(sessionWaitStatsList.get(i).getTimestamp(),TimeZone.getTimeZone(commonParams.getTimezone())));
                }

        
                  long tempTimeStamp = sessionWaitStatsList.get(i).getTimestamp();

                  if (hashMap.get(tempTimeStamp) == null) {

                    // In real time progressInterval must be non-null. Otherwise unboxing it in the
                    // comparison below throws, and the catch leaves the graph unset.
                    if (isRealTime) {
                        sqlQueryProgressInterval = progressInterval;
                    }
                      
                      if (arrListTimeStamp.size() == 0) {
                          arrListTimeStamp.add(tempTimeStamp);
                      } else {
                        long tempLastTimeStamp = arrListTimeStamp.get(arrListTimeStamp.size() - 1);

                        // A timestamp less than one interval after the newest axis point is folded
                        // into that point's bucket, so rows at 1,000,000 and 1,040,000 share one
                        // bucket when the interval is 60,000 ms.
                        if (tempTimeStamp - tempLastTimeStamp >= sqlQueryProgressInterval) {
                          arrListTimeStamp.add(tempTimeStamp);
                          } else {
                          tempTimeStamp = tempLastTimeStamp;
                          }
                      }

                      if (hashMap.get(tempTimeStamp) == null)
                          hashMap.put(tempTimeStamp, new HashMap<String, JSONObject>());
                  }

        // The first row of a category in a bucket creates its zeroed totals and an empty row list.
        if (hashMap.get(tempTimeStamp).get(sessionWaitStatsList.get(i).getWaitCategory()) == null) {
                            JSONObject jsonObject = new JSONObject();
          jsonObject.put("waitTimeMs", 0.0);
                            jsonObject.put("waitingTaskCount", 0.0);
                            jsonObject.put("list", new ArrayList<MsSQLSessionWaitStats>());
          hashMap.get(tempTimeStamp).put(sessionWaitStatsList.get(i).getWaitCategory(), jsonObject);
                        }

        Double waitTimeMs = (Double) hashMap.get(tempTimeStamp).get(sessionWaitStatsList.get(i).getWaitCategory()).get("waitTimeMs");
                        Double waitingTaskCount = (Double) hashMap.get(tempTimeStamp).get(sessionWaitStatsList.get(i).getWaitCategory()).get("waitingTaskCount");

        hashMap.get(tempTimeStamp).get(sessionWaitStatsList.get(i).getWaitCategory()).put("waitTimeMs", waitTimeMs + sessionWaitStatsList.get(i).getWaitTimeMs());
                        hashMap.get(tempTimeStamp).get(sessionWaitStatsList.get(i).getWaitCategory()).put("waitingTaskCount", waitingTaskCount + sessionWaitStatsList.get(i).getWaitingTaskcount());
                        ArrayList<MsSQLSessionWaitStats> arrayList = (ArrayList<MsSQLSessionWaitStats>) hashMap.get(tempTimeStamp).get(sessionWaitStatsList.get(i).getWaitCategory()).get("list");

                        arrayList.add(sessionWaitStatsList.get(i));

                        // The rows of the last row's bucket, sorted with the session wait
                        // comparator, replace the full list that was set before the loop. If an
                        // exception stops the loop earlier, the full unsorted list remains.
                        if (i == (sessionWaitStatsList.size() - 1)) {
                            ArrayList<MsSQLSessionWaitStats> arrayList2 = new ArrayList<>();
                            HashMap<String, JSONObject> hashMap2 = hashMap.get(tempTimeStamp);

                            Set<Entry<String, JSONObject>> entrySet = hashMap2.entrySet();
                            Iterator<Entry<String, JSONObject>> entries = entrySet.iterator();

                            while (entries.hasNext()) {
                                Entry<String, JSONObject> entry = entries.next();

                                String mapKey = entry.getKey();
                                arrayList2.addAll((ArrayList<MsSQLSessionWaitStats>) entry.getValue().get("list"));
                            }
                                Collections.sort(arrayList2, SortingComparatorForSession.WaitComparatorForSessionWaitStats);
                                sessionWaitStatDTO.setSessionWaitStats(arrayList2);
            }
        }

            // Each bucket key was added to the axis when it was created, so index follows
            // arrListTimeStamp and the series slots line up with the timestamps.
            int index = 0;
            LinkedHashMap<String, JSONObject> hmSessionWaitStatsResult = new LinkedHashMap<String, JSONObject>();
      Set<Entry<Long, HashMap<String, JSONObject>>> entrySet = hashMap.entrySet();
      Iterator<Entry<Long, HashMap<String, JSONObject>>> entries = entrySet.iterator();

      while (entries.hasNext()) {
        Map.Entry<Long, HashMap<String, JSONObject>> entry = entries.next();
        Set<Entry<String, JSONObject>> entrySet1 = entry.getValue().entrySet();
        Iterator<Entry<String, JSONObject>> entries1 = entrySet1.iterator();

        while (entries1.hasNext()) {
          Entry<String, JSONObject> entry1 = entries1.next();

          if (hmSessionWaitStatsResult.get(entry1.getKey()) == null) {
                    JSONObject jsonObject = new JSONObject();
            ArrayList<Double> arrayList = new ArrayList<Double>();

            fillList(arrayList, hashMap.size());

            // Average wait per task. 900 ms over 3 tasks gives 300.0, and with 0 tasks the total
            // waitTimeMs is used as is.
            if ((Double) entry1.getValue().get("waitingTaskCount") > 0) {
              arrayList.set(index, (Double) entry1.getValue().get("waitTimeMs") / (Double) entry1.getValue().get("waitingTaskCount"));
                        } else {
              arrayList.set(index, (Double) entry1.getValue().get("waitTimeMs"));
                        }

                        jsonObject.put("averageWaitList", arrayList);
            hmSessionWaitStatsResult.put(entry1.getKey(), jsonObject);
                    } else {
                        // The new JSONObject holds the same averageWaitList, so values already
                        // written for earlier buckets are kept.
                        JSONObject jsonObject = new JSONObject();
            ArrayList<Double> arrayList = (ArrayList<Double>) hmSessionWaitStatsResult.get(entry1.getKey()).get("averageWaitList");

            if ((Double) entry1.getValue().get("waitingTaskCount") > 0) {
              arrayList.set(index, (Double) entry1.getValue().get("waitTimeMs") / (Double) entry1.getValue().get("waitingTaskCount"));
                        } else {
              arrayList.set(index, (Double) entry1.getValue().get("waitTimeMs"));
                        }

                        jsonObject.put("averageWaitList", arrayList);
            hmSessionWaitStatsResult.put(entry1.getKey(), jsonObject);
          }
                }
          index++;
            }

            graphData.put("timeStamp", arrListTimeStamp);
            graphData.put("graphData", hmSessionWaitStatsResult);

            // Published only with no drill-down time and a wait category of exactly "NA". The
            // table list is set whatever this condition gives.
            if (commonParams.getDrillDownTime().trim().equals("") && commonParams.getWaitCategory().equals("NA"))
                sessionWaitStatDTO.setWaitTimeWithTime(graphData);
        } catch (Exception e) {
            logger.error("Exception - ", e);
        }
    }

  /**
   * Appends size nulls, so an empty list ends up with exactly one slot per bucket. A list that
   * already holds elements would shift every index.
   */
  private void fillList(ArrayList<Double> arrayList, int size) {
    for (int i = 0; i < size; i++) {
      arrayList.add(null);
    }
  }
}
