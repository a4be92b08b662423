/*
 * Builds a per-scenario report of havoc runs. One aggregation query groups each requested
 * scenario's havocs by run number. The newest runs become run DTOs, and each run's havocs are
 * reordered so parents come before their children. Per-run and per-scenario status counts, end
 * times, durations and a usage percentage then go into response DTOs. scenarioReport drives the
 * whole flow. sortHavocArr and calculateUtilizeDur keep state in instance fields (the four havoc
 * maps and previousPer), so one instance carries that state between calls, while the static status
 * helpers only read their lists and optionally fill a DTO. A failure inside one scenario is
 * caught, so the other scenarios still appear.
 */
package com.dorrerio.nethavoc.utils;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.CompactResults;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.ScenarioReportData;
import com.dorrerio.nethavoc.dto.ScenarioReportRequest;
import com.dorrerio.nethavoc.dto.ScenarioReportResponseDTO;
import com.dorrerio.nethavoc.dto.ScenarioReportRunDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.OptionalInt;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

import pac1.Bean.NetHavocExtLogger;

public class ScenarioReportUtil {

  /**
   * Used only as the class tag in log calls.
   */
  private static String className = ScenarioReportUtil.class.getSimpleName();
  /**
   * Static repository shared by every instance and obtained once when the class loads;
   * scenarioReport uses it for the aggregation and sortHavocArr for the per-havoc lookups.
   */
  public static CrudRepository havocCurdRepository = DBManagerFactory.getDBManagerInstance().getRepository();
  /**
   * These four hold the parent, disabled, child (keyed by parent id) and normal havocs of the run
   * last passed to sortHavocArr. Each call replaces all four, so they only describe the most
   * recent run.
   */
  public LinkedHashMap<String, CompactResults> parentHavocMap=null;
  public  ArrayList<CompactResults> disabledHavocMap=null;
  public  LinkedHashMap<String, ArrayList<CompactResults>> childHavocMap=null;
  public  LinkedHashMap<String,CompactResults> normalHavocMap=null;
  /**
   * Last chart percentage stored by calculateUtilizeDur for an active scenario; it carries over
   * between scenarios and calls on the same instance.
   */
  double previousPer=0;
  
  public ScenarioReportData scenarioReport(ScenarioReportRequest reqObj,Map<String,HashSet<String>> projSubMap,boolean permissionForAllProjSubproj) {
    try {
    int permission = 7;
    // Scenario names arrive comma separated, so "a,b" yields two names; surrounding spaces stay
    // part of a name.
    String RequestedScenData[] = reqObj.getScenarioName().split(",");
    HashMap<String, Long> totalDuration = new HashMap<>();
    
    HashMap<String, HashMap<String, ScenarioReportRunDTO>> scenarioRunDetailsMap = new HashMap<>();
    ArrayList<ScenarioReportResponseDTO> scenReportResponsedata = new ArrayList<ScenarioReportResponseDTO>();
    ScenarioReportData scenarioReportData = new ScenarioReportData();
    
    // Each name is JSON-escaped and quoted so that a quote inside a name cannot break the pipeline
    // text; "a,b" becomes "a", "b" inside the $in list.
    String scenariosForQuery = Arrays.stream(RequestedScenData).map(s -> "\"" + JSONValue.escape(s) + "\"").collect(Collectors.joining(", "));
            
    // The pipeline matches the scenarios and joins their havocs. It groups havocs by scenario and
    // run number, sorts runs descending and regroups per scenario, so each scenario document gets
    // havocList as an object keyed by run number text, e.g. {"3":[...],"2":[...]}. $unwind drops
    // scenarios with no havocs.
    String aggregateJson = "[{\"$match\":{\"scenarioName\":{\"$in\":[" + scenariosForQuery + "]}}},{\"$lookup\":{\"from\":\"havocdetails\",\"localField\":\"scenarioName\",\"foreignField\": \"scenarioName\",\"as\":\"havocDetails\"}},{\"$unwind\": \"$havocDetails\"},{\"$group\":{\"_id\":{\"scenarioName\": \"$scenarioName\",\"runNo\": \"$havocDetails.runTime.runNo\"},\"scenarioDetails\": {\"$first\":\"$$ROOT\"},\"havocList\":{\"$push\": \"$havocDetails\"}}},{\"$sort\":{\"_id.runNo\":-1}},{\"$group\":{\"_id\":\"$_id.scenarioName\",\"scenarioDetails\":{\"$first\":\"$scenarioDetails\"},\"havocLists\":{\"$push\":{\"k\":{\"$toString\": \"$_id.runNo\"},\"v\":\"$havocList\"}}}},{\"$addFields\":{\"scenarioDetails.havocList\":{\"$arrayToObject\":\"$havocLists\"}}},{\"$replaceRoot\":{\"newRoot\":\"$scenarioDetails\"}},{\"$project\":{\"havocDetails\":0}}]";
    JSONArray scenarioJsonArray = havocCurdRepository.aggregate(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, aggregateJson, null);
    // Each scenario runs in its own try block, so a failure drops only that scenario from the
    // report.
    for ( int i = 0; i < scenarioJsonArray.size(); i++) {
        ScenarioReportResponseDTO scenReportResponseDto = new ScenarioReportResponseDTO();
        try {
          JSONObject scenarioHavocJson = (JSONObject) scenarioJsonArray.get(i);
          // This map is also stored in scenarioRunDetailsMap below, so havocListMap and
          // havocRunWise name the same map object, and edits through either name land in one map.
          LinkedHashMap<String, ScenarioReportRunDTO> havocRunWise = new LinkedHashMap<String, ScenarioReportRunDTO>();
          String scenarioName = scenarioHavocJson.get("scenarioName").toString();
          scenReportResponseDto.setScenarioName(scenarioName);
          JSONObject havocList = (JSONObject) scenarioHavocJson.get("havocList");

          // Run numbers are the havocList keys parsed as ints; with keys "2" and "10" the max is
          // 10, which a text comparison would miss. An empty havocList makes getAsInt throw, and
          // the scenario is dropped.
          OptionalInt maxKey = StreamSupport.stream(havocList.keySet().spliterator(), false).mapToInt(key -> Integer.parseInt((String) key)).max();
          int lastRunNo = maxKey.getAsInt();
          // Fills havocRunWise with "Run n" entries; the key format must match the "Run " +
          // lastRunNo lookups below.
          setHavocRunWiseForHavocs(havocRunWise, havocList, lastRunNo, permission,reqObj.getScenarioResultCount());
          scenarioRunDetailsMap.put(scenarioName, havocRunWise);

          ScenarioReportRunDTO scenarioObject = null;
          HashMap<String, ScenarioReportRunDTO> havocListMap = scenarioRunDetailsMap.get(scenarioName);
          // Run lastRunNo is always collected when the result count is at least 1. With a count of
          // 0, scenarioObject stays null, the next line throws, and the scenario is dropped.
          if(havocListMap.containsKey("Run " + lastRunNo)){
              scenarioObject = havocListMap.get("Run " + lastRunNo);
          }
          // runList is the same list object that sortHavocArr later sorts in place by start time,
          // so later uses of runList see that order and still include disabled havocs. run is
          // taken before the sort and is the first havoc in stored order.
          ArrayList<CompactResults> runList = scenarioObject.getRunInfo();
          CompactResults run = runList.get(0);
          
          // Replacing the value of an existing key is not a structural change to a LinkedHashMap,
          // so the put inside this loop does not break the iteration.
          for (Map.Entry<String, ScenarioReportRunDTO> entry : havocListMap.entrySet()) {
              NetHavocExtLogger.log(20000, className, "scenarioDetailsMap","Parent Child Rearrange Called");
            String outerKey = entry.getKey();
            ScenarioReportRunDTO runWiseDTO = entry.getValue();
            NetHavocExtLogger.log(20000, className, "scenarioDetailsMap","Main Array"+runWiseDTO.getRunInfo().toString());
            if(runWiseDTO.getRunInfo() ==null || runWiseDTO.getRunInfo().size()==0) {
              continue;
            }
            // Reorders each run so parents are followed by their children and disabled havocs come
            // last; the result replaces the run's list.
            ArrayList<CompactResults> finList = sortHavocArr(runWiseDTO.getRunInfo(),scenarioName);
            NetHavocExtLogger.log(20000, className, "scenarioDetailsMap","Fin Array"+finList);
              runWiseDTO.setRunInfo(finList);
              havocListMap.put(outerKey, runWiseDTO);
          }
          // This second pass reads the reordered lists, so run1 below is the first havoc in
          // parent-child order.
          for (Map.Entry<String, ScenarioReportRunDTO> entry : havocListMap.entrySet()) {
              ScenarioReportRunDTO runWiseDTO = entry.getValue();
              if(runWiseDTO.getRunInfo() ==null || runWiseDTO.getRunInfo().size()==0) {
                continue;
              }
             
              ArrayList<CompactResults> runInfoList = runWiseDTO.getRunInfo();
              CompactResults run1 = runInfoList.get(0);
             
              int len = runInfoList.size();
              Long maxEndTime = 0L;
            
              //With several havocs the end time is the latest one, or 0 while any havoc is configured, scheduled or running
              if(len > 1) {
                maxEndTime = 0L;
                // Example: two completed havocs ending at 1000 and 3000 give 3000, while one
                // running havoc among them gives 0.
                for(int j = 0; j < len; j++) {
                  if(runInfoList.get(j).getFaultStatus().equals("1")||runInfoList.get(j).getFaultStatus().equals("2")||runInfoList.get(j).getFaultStatus().equals("0")) {
                    maxEndTime = 0L;
                    break;
                    } else if(maxEndTime < Long.parseLong(runInfoList.get(j).getEtTimeStamp().toString()) ){
                    maxEndTime = Long.parseLong(runInfoList.get(j).getEtTimeStamp().toString());
                  }
                }
              }else {
                // A single havoc's end time is used as is, whatever its status.
                maxEndTime = Long.parseLong(runInfoList.get(0).getEtTimeStamp().toString());
              }
              // Passing null only counts statuses and updates no DTO.
              HashMap<String, Integer> runStatusCount = runWiaeHavocCount(runInfoList, null);
              runWiseDTO.setGetStatusCount(runStatusCount);
              runWiseDTO.setLastRunBy(run1.getUser());
              runWiseDTO.setLastRunTime(run1.getStTimeStamp());
              // Stored as a status code, not a name; setRunWiseStatus decides which code wins.
              runWiseDTO.setStatus(setRunWiseStatus(runInfoList));
              runWiseDTO.setStartDateTime(run1.getStTimeStamp());
              runWiseDTO.setUtiliseDuration(run1.getDuration());
              runWiseDTO.setEndDateTime(Long.toString(maxEndTime));
              // Read from the scenario document; a missing havocDelayType makes toString throw,
              // and the scenario is dropped.
              runWiseDTO.setDelayType(scenarioHavocJson.get("havocDelayType").toString());
              havocRunWise.put(entry.getKey(), runWiseDTO);
          }
              
          // Must run before calculateUtilizeDur, which divides by the total stored here for this
          // scenario.
          setTotalDuration(totalDuration, havocListMap, lastRunNo, scenarioName);
          scenReportResponseDto.setLastRunDetails(havocRunWise);
         
          // Counts the last run's havocs, disabled ones included. As a side effect it sets the DTO
          // status, user and havoc id, and the status check below relies on that status.
          scenReportResponseDto.setHavocStatusCount(HavocStatusCount(runList, scenReportResponseDto));
          long utlizeDelay = 0L;
          HashMap<String, Long> utlizeChartData = new HashMap<String, Long>();
          
          // A scheduled scenario gets 0 for both values without computing any delay.
          if(!scenReportResponseDto.getStatus().equals("SCHEDULED")) {
            utlizeChartData = calculateUtilizeDur(runList, totalDuration, scenarioName);
          }else {
            utlizeChartData.put("chartData", 0L);
            utlizeChartData.put("utilizeDelay", 0L);
          }
          utlizeDelay = utlizeChartData.get("utilizeDelay");
          // The same percentage is exposed twice: as plain text, e.g. "25", and with a "p" prefix,
          // e.g. "p25", for the class fields.
          String chartData = "p" + utlizeChartData.get("chartData");
          String statusPercentage = Long.toString(utlizeChartData.get("chartData"));
              
          // Math.abs turns a negative delay (an end before a start) into its size before
          // formatting.
          scenReportResponseDto.setUtiliseDuration(NethavocUtil.getUserReadableDurationfromSec(Long.toString(Math.abs(utlizeDelay)))+ "");
          scenReportResponseDto.setClassVal(statusPercentage);
          scenReportResponseDto.setSetClass(chartData);
          scenReportResponseDto.setClassname(chartData);
          // These two values come from the last run after reordering, so they belong to its first
          // havoc in parent-child order. The last run time below uses run instead, the first havoc
          // in stored order.
          scenReportResponseDto.setLastRunBy(havocListMap.get("Run " + lastRunNo).getLastRunBy());
          scenReportResponseDto.setLastRunDate(havocListMap.get("Run " + lastRunNo).getStartDateTime());
          scenReportResponseDto.setLastRunTime(run.getStTimeStamp());
          scenReportResponseDto.setHavocStatusPerc(HavocStatuspercentage(runList));
          scenReportResponseDto.setLastCountVal(lastRunNo + "");
          // Formats the summed total; a scenario with no counted havocs has no entry, so the text
          // "null" is passed.
          scenReportResponseDto.setOverallDuration(NethavocUtil.getUserReadableDurationfromSec(totalDuration.get(scenarioName) + ""));
          scenReportResponseDto.setRunNum(new Long(lastRunNo));
          
          scenReportResponsedata.add(scenReportResponseDto);

        } catch (Exception e) {
            e.printStackTrace();
        }
      
      
    }
    scenarioReportData.setScenarioReportsData(scenReportResponsedata);
    NetHavocExtLogger.log(20000, className, "scenarioRunDetailsMap", "" + scenarioRunDetailsMap.toString());
    return scenarioReportData;
    }catch (Exception e) {
      // A failure outside the per-scenario loop, such as in the aggregation call, makes the whole
      // report null.
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Collects up to scenarioResultCount runs, newest first, keyed as "Run n".
   */
  private static void setHavocRunWiseForHavocs(LinkedHashMap<String, ScenarioReportRunDTO> havocRunWise, JSONObject havocList, int lastRunNo,int permission,int scenarioResultCount) {
   
    // counter counts only runs that are found, so gaps in run numbers do not use up the count.
    // With runs 7, 5 and 4 and a count of 2, j visits 7, 6 and 5 and collects Run 7 and Run 5.
    int counter=0;
    // The loop stops above 0, so a run numbered 0 is never collected.
    for (int j = lastRunNo; counter < scenarioResultCount && j > 0; ) {
      ScenarioReportRunDTO runDto = new ScenarioReportRunDTO();
      ArrayList<CompactResults> resultdata = new ArrayList<CompactResults>();
      JSONArray runHavocList= new JSONArray();
      
      if( havocList.get(Integer.toString(j)) != null) {
        runHavocList = (JSONArray) havocList.get(Integer.toString(j));
        counter++;
        for (int k = 0; k < runHavocList.size(); k++) {
            JSONObject compactedJsonObject = (JSONObject) runHavocList.get(k);
            // Each stored havoc is compacted alone and only the first result is kept, giving one
            // entry per havoc.
            ArrayList<CompactResults> compactedJsonArrayList = HavocDataTransformUtils.compactResults(compactedJsonObject, permission);
            resultdata.add(compactedJsonArrayList.get(0));
        } 
        runDto.setRunInfo(resultdata);
        // The LinkedHashMap keeps insertion order, newest first, so the report lists runs newest
        // first.
        havocRunWise.put("Run " + j, runDto);
        j--;
      }else {
        j--;
      }
      if(counter >= scenarioResultCount) {
        break;
      }
    }
  }

  /**
   * Counts a list's havocs by status codes 0 to 5; other codes, such as 99, are not counted.
   * Compared with HavocStatusCount it has no DISABLED entry, and on a DTO a scheduled havoc is
   * reported as RUNNING.
   */
  public static HashMap<String, Integer> runWiaeHavocCount(ArrayList<CompactResults> resultdata, ScenarioReportResponseDTO responseDto) {

    HashMap<String, Integer> statusCount = new HashMap<String, Integer>();
    try {
      // All six keys start at 0 so the get calls below never return null.
      statusCount.put("COMPLETED", 0);
      statusCount.put("CONFIGURED", 0);
      statusCount.put("FAILED", 0);
      statusCount.put("SCHEDULED", 0);
      statusCount.put("STOPPED", 0);
      statusCount.put("RUNNING", 0);

      for (int i = 0; i < resultdata.size(); i++) {
          CompactResults resObj = resultdata.get(i);
        if (resObj.getFaultStatus().equals("0")) {
          int configured = statusCount.get("CONFIGURED");
          configured++;
          statusCount.put("CONFIGURED", configured);
        } else if (resObj.getFaultStatus().equals("1")) {
          int SCHEDULED = statusCount.get("SCHEDULED");
          SCHEDULED++;
          statusCount.put("SCHEDULED", SCHEDULED);
        } else if (resObj.getFaultStatus().equals("2")) {
          int RUNNING = statusCount.get("RUNNING");
          RUNNING++;
          statusCount.put("RUNNING", RUNNING);
        } else if (resObj.getFaultStatus().equals("3")) {
          int COMPLETED = statusCount.get("COMPLETED");
          COMPLETED++;
          statusCount.put("COMPLETED", COMPLETED);
        } else if (resObj.getFaultStatus().equals("4")) {
          int FAILED = statusCount.get("FAILED");
          FAILED++;
          statusCount.put("FAILED", FAILED);
        } else if (resObj.getFaultStatus().equals("5")) {
          int STOPPED = statusCount.get("STOPPED");
          STOPPED++;
          statusCount.put("STOPPED", STOPPED);
        }
        // The status is recomputed after every havoc, so the value left at the end reflects the
        // whole list.
        if (responseDto != null) {
          if ((statusCount.get("RUNNING") > 0) || statusCount.get("SCHEDULED") > 0 ) {
              responseDto.setStatus("RUNNING");
          } else if ( statusCount.get("FAILED") > 0) {
              responseDto.setStatus("FAILED");
          } else if (statusCount.get("STOPPED") > 0) {
              responseDto.setStatus("STOPPED");
          } else if (statusCount.get("COMPLETED") > 0) {
              responseDto.setStatus("COMPLETED");
          }else {
            responseDto.setStatus("CONFIGURED");
          }
          // The user and havoc id come from the list's first havoc only.
          if (i == 0) {
              responseDto.setLastRunBy(resObj.getUser());
              responseDto.setHavocId(resObj.getFaultId());
          }
        }
      }
     
    } catch (Exception e) {
      // A failure stops counting and returns the counts gathered so far.
      NetHavocExtLogger.log(40000, className, "HavocStatusCount", "Exception = " + e);
    }
    return statusCount;
  }

  /**
   * Counts a list's havocs by status, with code 99 as DISABLED. When a DTO is given, it sets the
   * status with precedence RUNNING, SCHEDULED, FAILED, STOPPED, COMPLETED, then CONFIGURED. One
   * running and one failed havoc give RUNNING; one failed and two completed give FAILED.
   */
  public static HashMap<String, Integer> HavocStatusCount(ArrayList<CompactResults> resultdata, ScenarioReportResponseDTO responseDto) {

    HashMap<String, Integer> statusCount = new HashMap<String, Integer>();
    try {
      statusCount.put("COMPLETED", 0);
      statusCount.put("CONFIGURED", 0);
      statusCount.put("FAILED", 0);
      statusCount.put("SCHEDULED", 0);
      statusCount.put("STOPPED", 0);
      statusCount.put("RUNNING", 0);
      statusCount.put("DISABLED", 0);

      for (int i = 0; i < resultdata.size(); i++) {
          CompactResults resObj = resultdata.get(i);
        if (resObj.getFaultStatus().equals("0")) {
          int configured = statusCount.get("CONFIGURED");
          configured++;
          statusCount.put("CONFIGURED", configured);
        } else if (resObj.getFaultStatus().equals("1")) {
          int SCHEDULED = statusCount.get("SCHEDULED");
          SCHEDULED++;
          statusCount.put("SCHEDULED", SCHEDULED);
        } else if (resObj.getFaultStatus().equals("2")) {
          int RUNNING = statusCount.get("RUNNING");
          RUNNING++;
          statusCount.put("RUNNING", RUNNING);
        } else if (resObj.getFaultStatus().equals("3")) {
          int COMPLETED = statusCount.get("COMPLETED");
          COMPLETED++;
          statusCount.put("COMPLETED", COMPLETED);
        } else if (resObj.getFaultStatus().equals("4")) {
          int FAILED = statusCount.get("FAILED");
          FAILED++;
          statusCount.put("FAILED", FAILED);
        } else if (resObj.getFaultStatus().equals("5")) {
          int STOPPED = statusCount.get("STOPPED");
          STOPPED++;
          statusCount.put("STOPPED", STOPPED);
        }else if (resObj.getFaultStatus().equals("99")) {
          int DISABLED = statusCount.get("DISABLED");
          DISABLED++;
          statusCount.put("DISABLED", DISABLED);
        }
        
        if (responseDto != null) {
          // Disabled havocs never affect the status, so a list of only disabled havocs ends as
          // CONFIGURED.
          if (statusCount.get("RUNNING") > 0) {
              responseDto.setStatus("RUNNING");
          } else if (statusCount.get("SCHEDULED") > 0) {
              responseDto.setStatus("SCHEDULED");
          } else if ( statusCount.get("FAILED") > 0) {
              responseDto.setStatus("FAILED");
          } else if (statusCount.get("STOPPED") > 0) {
              responseDto.setStatus("STOPPED");
          } else if (statusCount.get("COMPLETED") > 0) {
              responseDto.setStatus("COMPLETED");
          }else {
            responseDto.setStatus("CONFIGURED");
          }
          if (i == 0) {
              responseDto.setLastRunBy(resObj.getUser());
              responseDto.setHavocId(resObj.getFaultId());
          }
        }
      }
      
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "HavocStatusCount", "Exception = " + e);
    }
    return statusCount;
  }

  /**
   * Percentages use integer division and truncate, so one completed havoc out of three gives 33.
   */
  public static HashMap<String, Integer> HavocStatuspercentage(ArrayList<CompactResults> resultdata) {

    HashMap<String, Integer> statusPct = new HashMap<String, Integer>();
    statusPct.put("COMPLETED", 0);
    statusPct.put("CONFIGURED", 0);
    statusPct.put("FAILED", 0);
    statusPct.put("SCHEDULED", 0);
    statusPct.put("STOPPED", 0);
    statusPct.put("RUNNING", 0);

    try {
          // Disabled havocs count toward the total but get no key, so with 3 completed and 1
          // disabled, COMPLETED is 75 and the values sum to less than 100. An empty list divides
          // by zero, and the catch returns all zeros.
          int totalRowSize= resultdata.size();
          HashMap<String, Integer> statusCount = HavocStatusCount(resultdata, null);
          int completedPct = (statusCount.get("COMPLETED") * 100) / totalRowSize;
          statusPct.put("COMPLETED", completedPct);
          int CONFIGURED = (statusCount.get("CONFIGURED") * 100) / totalRowSize;
          statusPct.put("CONFIGURED", CONFIGURED);
          int FAILED = (statusCount.get("FAILED") * 100) / totalRowSize;
          statusPct.put("FAILED", FAILED);
          int SCHEDULED = (statusCount.get("SCHEDULED") * 100) / totalRowSize;
          statusPct.put("SCHEDULED", SCHEDULED);
          int STOPPED = (statusCount.get("STOPPED") * 100) / totalRowSize;
          statusPct.put("STOPPED", STOPPED);
          int RUNNING = (statusCount.get("RUNNING") * 100) / totalRowSize;
          statusPct.put("RUNNING", RUNNING);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "HavocStatuspercentage", "Exception = " + e.getMessage(), e);
    }
    return statusPct;
  }

  /**
   * Computes the utilized delay in seconds and the chart percentage of a run.
   * 
   * @param runList
   * @param totalDuration
   * @param scenarioName 
   * @return map with "chartData" and "utilizeDelay"
   */
  public HashMap<String, Long> calculateUtilizeDur(ArrayList<CompactResults> runList, HashMap<String, Long> totalDuration, String scenarioName) {
    Boolean runCheckFlag = false;
    Long utlizeDelay=0L ; 
    double chartData=0;
    HashMap<String, Long> returnMap = new HashMap<String, Long>();
    ArrayList<CompactResults> runListCopy = new ArrayList<CompactResults>(runList);
    try {
      //remove disable Id
      for(int i=0;i<runListCopy.size();i++) {
        // Every disabled entry is removed. The list is a copy, so the caller's runList keeps
        // those entries.
        if(runListCopy.get(i).getFaultStatus().equals("99")) {
          runListCopy.remove(i);
          // Stepping back keeps the entry that shifted into position i from being skipped.
          i--;
        }
      }
      for(int i=0;i<runListCopy.size();i++) {
        // A scheduled or running havoc marks the scenario as active, and the delay is then
        // measured from the first havoc's start until now.
        if(runListCopy.get(i).getFaultStatus().equals("1")||runListCopy.get(i).getFaultStatus().equals("2")) {
          runCheckFlag=true;
          break;
        }
      }
      if(runCheckFlag){
        Long diffBwTime =0L;
        Long currentTimeMillis = System.currentTimeMillis();		
        // If sortHavocArr reached its in-place sort, the first entry has the earliest start.
        // Timestamps are in milliseconds and are cut to whole seconds before subtracting.
        diffBwTime = currentTimeMillis/1000 - Long.parseLong(runListCopy.get(0).getStTimeStamp())/1000;
        // A start in the future gives 0 rather than a negative delay.
        if(diffBwTime<0){
          diffBwTime =0L;
        }
        utlizeDelay = utlizeDelay+diffBwTime;		
        // Example: a total of 200 s and a delay of 50 s give (150 / 200) * 100 = 75, then 100 - 75
        // = 25, the share of the total used. A delay of 300 s gives -50, then 150. A missing total
        // makes unboxing throw, and the catch returns 0 for both values.
        chartData=(double)(totalDuration.get(scenarioName)-utlizeDelay)/totalDuration.get(scenarioName)*100; 
        if(chartData <= 100) {
          chartData=100 - chartData;
        }
        // Results above 100 end as 100.
        if(chartData > 100) {
          if(runListCopy.get(runListCopy.size()-1).getFaultStatus().equals("1")||runListCopy.get(runListCopy.size()-1).getFaultStatus().equals("2")) {
            chartData =previousPer;
          }
          chartData=100;
        }
        previousPer=chartData;
        // The cast drops the fraction, so 25.9 becomes 25.
        returnMap.put("chartData", (long) chartData);
        returnMap.put("utilizeDelay", utlizeDelay);
        return returnMap;
      }else{
        // When nothing is running or scheduled, the delay is the sum of each havoc's end minus
        // start in seconds, e.g. 10 s and 30 s give 40. Havocs with no end timestamp are left out.
        if(runListCopy.size() == 1){
          if(Long.parseLong(runListCopy.get(0).getEtTimeStamp()) ==0){
            utlizeDelay=0L;
          }else{
            utlizeDelay = Long.parseLong(runListCopy.get(0).getEtTimeStamp())/1000 - Long.parseLong(runListCopy.get(0).getStTimeStamp())/1000;
          }
        }else{
          for(int k=0; k<runListCopy.size();k++){
            if(Long.parseLong(runListCopy.get(k).getEtTimeStamp()) ==0){
              continue;
            }
            Long delay =0L;
            delay = Long.parseLong(runListCopy.get(k).getEtTimeStamp())/1000 - Long.parseLong(runListCopy.get(k).getStTimeStamp())/1000;
            utlizeDelay=delay+utlizeDelay;        
          }       
        }

        // A scenario with nothing scheduled or running always charts as 100.
        returnMap.put("chartData", (long) 100);
        returnMap.put("utilizeDelay", utlizeDelay);
        return returnMap;

      }
    }catch(Exception e) {
      // Any parse failure, such as an empty timestamp, yields 0 for both values.
      e.printStackTrace();
      returnMap.put("chartData", 0L);
      returnMap.put("utilizeDelay", 0L);
      return returnMap;

    }
  }
  
  
  /**
   * Orders havocs by start time with each parent followed by its children;
   * disabled havocs are appended at the end.
   */
  public ArrayList<CompactResults> sortHavocArr(ArrayList<CompactResults> arrayList, String scenarioName) {
    // Unknown fields in stored havoc documents are ignored when they are mapped to
    // NethavocRequestDTO.
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    
    // The four maps are rebuilt on every call and read back later in the same call.
    this.parentHavocMap=new LinkedHashMap<String, CompactResults>();
    this.childHavocMap=new LinkedHashMap<String, ArrayList<CompactResults>>();
    this.normalHavocMap=new LinkedHashMap<String, CompactResults>();
    this.disabledHavocMap=new ArrayList<CompactResults>();
    
    ArrayList<CompactResults> finArrayList = new ArrayList<CompactResults>();

    try {
      // Classification pass: each havoc goes to at most one of parent, child (grouped by runTime
      // parent id), normal or disabled, based on its OS category and target. A havoc whose OS
      // matches no branch goes nowhere and is left out of the result.
      for (CompactResults results : arrayList) {
        ArrayList<CompactResults> childList=null;
        String havocId = results.getFaultId();
        Long runNumber = results.getRunNo();
        String filterdata = String.format("{\"id\": \"%s\", \"runTime.runNo\": %s,\"scenarioName\":\"%s\"}", JSONValue.escape(havocId), Long.toString(runNumber), JSONValue.escape(scenarioName));
        // Each havoc is looked up by id, run number and scenario, and the first match is used. No
        // match throws, and the whole call then returns the given list.
        JSONArray jsonArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterdata, null);
        JSONObject currentJson = (JSONObject) jsonArr.get(0);
        // An id whose first three characters are "NHC" marks a child havoc. An id shorter than
        // three characters throws, and the input list is returned.
        String idtype = havocId.substring(0, 3);
        NethavocRequestDTO requestObj = mapper.readValue(currentJson.toString(), NethavocRequestDTO.class);
        if(results.getFaultStatus().equals("99")) {
          this.disabledHavocMap.add(results);
          continue;
        }
        if(requestObj.getCategory().getOs().equals(NethavocConstant.LINUX_MACHINE) || 
            requestObj.getCategory().getOs().equals(NethavocConstant.DOCKER_MACHINE) ||
            requestObj.getCategory().getOs().equals(NethavocConstant.WINDOWS_MACHINE)
            ||(requestObj.getCategory().getOs().equals(NethavocConstant.TANZU_MACHINE) && requestObj.getCategory().getName().equals("Application"))){
          // A target of ALL or ANY, or a comma-separated server or instance list, makes the havoc
          // a parent. Server "s1,s2" is a parent; server "s1" with instance "i1" is not.
          if(requestObj.getTarget().getServer().contains("ALL") || 
              requestObj.getTarget().getServer().contains("ANY") || 
              requestObj.getTarget().getInstance().contains("ALL") || 
              requestObj.getTarget().getInstance().contains("ANY") || 
              (requestObj.getTarget().getServer().contains(","))||
              (requestObj.getTarget().getInstance()).contains(",")){
            this.parentHavocMap.put(havocId, results);
          }else {

            // A single-target havoc with an NHC id is filed under its runTime parent id; any other
            // single-target havoc is normal.
            if(idtype.contains("NHC")) {
              String parId= requestObj.getRunTime().getParentID();
              if(!this.childHavocMap.containsKey(parId)) {
                childList= new ArrayList<CompactResults>();
                childList.add(results);
                this.childHavocMap.put(parId, childList);
                
              }else {
                childList = this.childHavocMap.get(parId);
                childList.add(results);
                this.childHavocMap.put(parId, childList);
              }
            }else {
              this.normalHavocMap.put(havocId, results);
            }
          }
        }else if(requestObj.getCategory().getOs().equals(NethavocConstant.KUBER_MACHINE)){

          //Pod modes 1 to 4 mark a parent havoc.
          if(Integer.toString(requestObj.getTarget().getPod().getMode()).equals("1") || 
              Integer.toString(requestObj.getTarget().getPod().getMode()).equals("2") ||
              Integer.toString(requestObj.getTarget().getPod().getMode()).equals("3") || 
              Integer.toString(requestObj.getTarget().getPod().getMode()).equals("4") 
              ) {
            this.parentHavocMap.put(havocId, results);
            continue;
          }else {
            // Pod modes other than 1 to 4 follow the same NHC child or normal rule as
            // single-target machine havocs.
            if(idtype.contains("NHC")) {
              String parId= requestObj.getRunTime().getParentID();
              
              if(!this.childHavocMap.containsKey(parId)) {
                childList= new ArrayList<CompactResults>();
                childList.add(results);
                this.childHavocMap.put(parId, childList);
              }else {
                childList = this.childHavocMap.get(parId);
                childList.add(results);
                this.childHavocMap.put(parId, childList);
              }
            }else {
              this.normalHavocMap.put(havocId, results);
            }
          }
          
        }else if (requestObj.getCategory().getOs().equals(NethavocConstant.TANZU_MACHINE) && !requestObj.getCategory().getName().equals("Application")) {
          // Tanzu havocs outside the Application category are parents when the container mode is 1
          // to 4 or the container value lists several names with commas.
          if(Integer.toString(requestObj.getTarget().getContainer().getMode()).equals("1") || 
              Integer.toString(requestObj.getTarget().getContainer().getMode()).equals("2") ||
              Integer.toString(requestObj.getTarget().getContainer().getMode()).equals("3") || 
              Integer.toString(requestObj.getTarget().getContainer().getMode()).equals("4") ||
              (requestObj.getTarget().getContainer().getValue().contains(","))
              ) {
            this.parentHavocMap.put(havocId, results);
            continue;
          }else {
            if(idtype.contains("NHC")) {
              String parId= requestObj.getRunTime().getParentID();
              
              if(!this.childHavocMap.containsKey(parId)) {
                childList= new ArrayList<CompactResults>();
                childList.add(results);
                this.childHavocMap.put(parId, childList);
              }else {
                childList = this.childHavocMap.get(parId);
                childList.add(results);
                this.childHavocMap.put(parId, childList);
              }
            }else {
              this.normalHavocMap.put(havocId, results);
            }
          }
        }
      }
      // Runs after every havoc is classified and before the ordered list is built, so any change
      // it makes to the two maps shapes the output.
      NethavocUtil.updateParentHavocMap(parentHavocMap,childHavocMap);
      // Sorts the caller's list in place by start timestamp, ascending; scenarioReport's runList
      // is this same list, so it ends up sorted too.
      arrayList.sort(new Comparator<CompactResults>() {
        @Override
        public int compare(CompactResults o1, CompactResults o2) {
          long l1 = Long.parseLong(o1.getStTimeStamp());
          long l2 = Long.parseLong(o2.getStTimeStamp());
          if (l1 < l2) return -1;
          if (l1 > l2) return 1;
          return 0;
        }
      });
      // Builds the output in start order. A parent is followed by all its children in
      // classification order, and a normal havoc stands alone. A child appears only under a parent
      // found in parentHavocMap. Example: parent P at 100, normal N at 105 and child C at 110 give
      // P, C, N.
      for(CompactResults results:arrayList) {
        String havocId = results.getFaultId();
        if(results.getFaultStatus().equals("99")) {
          continue;
        }
        if(this.parentHavocMap.containsKey(havocId)) {
          finArrayList.add(this.parentHavocMap.get(havocId));
          if(this.childHavocMap.containsKey(havocId))
            finArrayList.addAll(this.childHavocMap.get(havocId));
        }else {
          if(this.normalHavocMap.containsKey(havocId)) {
            finArrayList.add(this.normalHavocMap.get(havocId));
          }

        }
      }
      // Disabled havocs go last in their input order, after the loop above has skipped them.
      finArrayList.addAll(this.disabledHavocMap);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "sortHavocArr", "Exception = " + e.getMessage(), e);
      // On any failure the input list is returned as it is, sorted by start time if the sort
      // already ran.
      return arrayList;
    }
    return finArrayList;
  }
  
  /**
   * Reduces a run to one status code with precedence 2, 1, 4, 5, 3, then 0, so codes 3, 4, 3 give
   * "4". Codes outside 0 to 5 are ignored, and an empty list gives "0".
   */
  private String setRunWiseStatus(ArrayList<CompactResults> runInfoList) {
    HashMap<String, Integer>runStatusMap =new HashMap<>();
    runStatusMap.put("0", 0);
    runStatusMap.put("1", 0);
    runStatusMap.put("2", 0);
    runStatusMap.put("3", 0);
    runStatusMap.put("4", 0);
    runStatusMap.put("5", 0);
    for(int i=0;i<runInfoList.size();i++) {
      if (runInfoList.get(i).getFaultStatus().equals("0")) {
        int configured = runStatusMap.get("0");
        configured++;
        runStatusMap.put("0", configured);
        
      }else if (runInfoList.get(i).getFaultStatus().equals("1")) {
        int scheduled = runStatusMap.get("1");
        scheduled++;
        runStatusMap.put("1", scheduled);
        
      }else if (runInfoList.get(i).getFaultStatus().equals("2")) {
        int running = runStatusMap.get("2");
        running++;
        runStatusMap.put("2", running);
        
      }else if (runInfoList.get(i).getFaultStatus().equals("3")) {
        int completed = runStatusMap.get("3");
        completed++;
        runStatusMap.put("3", completed);
        
      }else if (runInfoList.get(i).getFaultStatus().equals("4")) {
        int failed = runStatusMap.get("4");
        failed++;
        runStatusMap.put("4", failed);
        
      }else if (runInfoList.get(i).getFaultStatus().equals("5")) {
        int stopped = runStatusMap.get("5");
        stopped++;
        runStatusMap.put("5", stopped);
      }
    }
    if(runStatusMap.get("2")>0 ) {
      return "2";
    }
    if(runStatusMap.get("1")>0 ) {
      return "1";
    }
    if(runStatusMap.get("4")>0 ) {
      return "4";
    }
    if(runStatusMap.get("5")>0 ) {
      return "5";
    }
    if(runStatusMap.get("3")>0 ) {
      return "3";
    }else {
      return "0";
    }
    
    
  }

  /**
   * Sums, over the newest run's counted havocs, each havoc's delay, ramp-up, ramp-down and
   * stability into totalDuration under the scenario name; empty fields count as 0. Example: delay
   * 10, ramps 5 and 5, stability 20 give 40, and a second havoc with 0, 10, 10, 30 brings the
   * total to 90.
   */
  private void setTotalDuration(HashMap<String, Long> totalDuration, HashMap<String, ScenarioReportRunDTO> havocListMap, int lastRunNo, String scenarioName) {
      try {
        ScenarioReportRunDTO runWiseDTO = havocListMap.get("Run " + lastRunNo);
        ArrayList<CompactResults> runInfoList = runWiseDTO.getRunInfo();
        for (int k = 0; k < runInfoList.size(); k++) {
          CompactResults runData = runInfoList.get(k);
          // Skipping Disable Havoc From Overall Duration
          if (runInfoList.get(k).getFaultStatus().equals("99")) {
            continue;
          }
          //skipping Child Havoc From Overall Duration
          if(runInfoList.get(k).getFaultId().substring(0, 3).equals("NHC")) {
            continue;
          }
          // Appended RampUP, RampDown, Stability time in to the total duration
          
          if(totalDuration != null && totalDuration.get(scenarioName) == null) {
            long scenariohavocDelay = 0L;
            // An empty string means the field is unset. A non-numeric value throws, and the catch
            // leaves the total summed so far.
            if(!runData.getScenarioHavocDelay().equals("")) {
              scenariohavocDelay = Long.parseLong(runData.getScenarioHavocDelay());
            }
            long time = scenariohavocDelay; 
            if (!runData.getRampUp().equals("")) {
              time += Long.parseLong(runData.getRampUp());
            }
            if (!runData.getRampDown().equals("")) {
              time += Long.parseLong(runData.getRampDown());
            }
            if (!runData.getStability().equals("")) {
              time += Long.parseLong(runData.getStability());
            }
            totalDuration.put(scenarioName, time);
          }else {
            long scenariohavocDelay = 0L;
            if(!runData.getScenarioHavocDelay().equals("")) {
              scenariohavocDelay = Long.parseLong(runData.getScenarioHavocDelay());
            }
            long time = scenariohavocDelay; 
            //Without a stored total, 0 is taken as reference
            if(totalDuration != null && totalDuration.get(scenarioName) != null) {
              time += totalDuration.get(scenarioName);
            }
            if(!runData.getScenarioHavocDelay().equals("")) {
              scenariohavocDelay = Long.parseLong(runData.getScenarioHavocDelay());
            }
            if (!runData.getRampUp().equals("")) {
              time += Long.parseLong(runData.getRampUp());
            }
            if (!runData.getRampDown().equals("")) {
              time += Long.parseLong(runData.getRampDown());
            }
            if (!runData.getStability().equals("")) {
              time += Long.parseLong(runData.getStability());
            }
            totalDuration.put(scenarioName, time);
          }
        }
      } catch (Exception e) {
        // Failures are only printed, and the scenario keeps whatever total was stored before the
        // error, possibly none.
        e.printStackTrace();
      }
    
  }
  
}
