package com.dorrerio.nethavoc.utils;

import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.NethavocScenarioRequestDTO;
import com.dorrerio.nethavoc.dto.Results;
import com.dorrerio.nethavoc.dto.ScenarioList;
import com.dorrerio.nethavoc.dto.ScenarioListResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.NetHavocExtLogger;

/**
 * Builds the scenario listing from raw scenario and havoc JSON. It groups scenarios into Drafts,
 * Available and Archive, and also keeps one Overall list.
 */
public class ScenarioListUtil 
{
  private static String className = "ScenarioListUtil";
  
  /**
   * Maps each fault type to the icon CSS classes that are written into every matching havoc
   * object.
   */
  private static HashMap <String, String > havocIconMapping = new HashMap <String, String >();

  /**
   * Fault types allowed in a havoc's category. Insertion order is kept and every value is 0.
   */
  private static LinkedHashMap <String, Integer > faults = new LinkedHashMap <String, Integer>();

  /**
   * Every category type in the havoc JSON must be a key here. For any other type, faults.get
   * returns null, and unboxing it throws in scenarioListUtils.
   */
  private static void faultsMap()
  {
    faults.put("NH_APP_BURN_CPU", 0);
    faults.put("NH_APP_INB_SER", 0);
    faults.put("NH_APP_MEM_LEK", 0);
    faults.put("NH_APP_MET_CAL", 0);
    faults.put("NH_APP_MET_EXC", 0);
    faults.put("NH_APP_OUT_SER", 0);
    faults.put("NH_AWS_TERM", 0);
    faults.put("NH_AZ_TERM", 0);
    faults.put("NH_GCP_TERM", 0);
    faults.put("NH_IBMMQ_HAVOC", 0);
    faults.put("NH_KAFKA_HAVOC", 0);
    faults.put("NH_LINUX_APP_TERM", 0);
    faults.put("NH_LINUX_BLACK_HOLE", 0);
    faults.put(NethavocConstant.LINUX_BURN_CPU, 0);
    faults.put("NH_LINUX_BURN_IO", 0);
    faults.put("NH_LINUX_DNS_FAIL", 0);
    faults.put("NH_LINUX_FILL_DISK", 0);
    faults.put("NH_LINUX_FILL_MEM", 0);
    faults.put("NH_LINUX_NW_CORRUPT", 0);
    faults.put("NH_LINUX_NW_LATENCY", 0);
    faults.put("NH_LINUX_NW_CORRUPT", 0);
    faults.put("NH_LINUX_NW_LOSS", 0);
    faults.put("NH_LINUX_SERVER_TERM", 0);
    faults.put("NH_LINUX_TIME_TRAVEL", 0);
    faults.put("NH_TIBCO_HAVOC", 0);
    faults.put("NH_APP_THR_LEK", 0);
    faults.put("NH_APP_KILL", 0);
    
  }

  /**
   * Re-run on every listing call. Putting the same keys again leaves the static map unchanged.
   */
  private static void setHavocIconMapping()
  {
    havocIconMapping.put("NH_LINUX_BURN_CPU", "cav2 nh-cpu circle");
    havocIconMapping.put("NH_LINUX_FILL_DISK", "icons8 icons8-save circle");
    havocIconMapping.put("NH_LINUX_BURN_IO", " cav2 ioactivity circle");
    havocIconMapping.put("NH_LINUX_FILL_MEM", "cav2 memory-overlay circle");
    havocIconMapping.put("NH_LINUX_APP_TERM", "las-window-close circle");
    havocIconMapping.put("NH_AWS_TERM", "cav2 terminate-cloud circle");
    havocIconMapping.put("NH_AZ_TERM", "cav2 terminate-cloud circle");
    havocIconMapping.put("NH_LINUX_SERVER_TERM", "cav2 kill-server circle");
    havocIconMapping.put("NH_LINUX_TIME_TRAVEL", " cav2 teleport circle");
    havocIconMapping.put("NH_LINUX_NW_CORRUPT", "cav2 Intrude-Network circle");
    havocIconMapping.put("NH_LINUX_NW_LATENCY", "las-cloud-solid circle");
    havocIconMapping.put("NH_LINUX_NW_LOSS", "cav application circle");
    havocIconMapping.put("NH_LINUX_DNS_FAIL", "cav2 dns-Breakdown circle");
    havocIconMapping.put("NH_LINUX_BLACK_HOLE", "cav2 Interstellar circle");
    havocIconMapping.put("NH_GCP_TERM", "cav2 terminate-cloud circle");
    havocIconMapping.put("NH_IBMMQ_HAVOC", "cav2 distort-queue circle");
    havocIconMapping.put("NH_KAFKA_HAVOC", "cav2 distort-queue circle");
    havocIconMapping.put("NH_TIBCO_HAVOC", "cav2 distort-queue circle");
    havocIconMapping.put("NH_APP_INB_SER", "cav2 inbound-service circle");
    havocIconMapping.put("NH_APP_OUT_SER", "cav2 outBound-service circle");
    havocIconMapping.put("NH_APP_MET_CAL", "cav2 revamp-method circle");
    havocIconMapping.put("NH_APP_MET_EXC", "cav2 method-exception circle");
    havocIconMapping.put("NH_APP_MEM_LEK", "cav2 memory-overlay circle");
    havocIconMapping.put("NH_APP_BURN_CPU", "cav2 nh-cpu circle");
    havocIconMapping.put("NH_APP_THR_LEK", "cav4 thread-leak circle");
    havocIconMapping.put("NH_APP_KILL", "cav4 application-kill circle");

  }

  /**
   * Each scenario is matched to its havocs by scenarioName, so cost grows with scenarios times
   * havocs. Any exception is logged and yields a ScenarioList with none of its lists set.
   */
  @SuppressWarnings("unchecked")
  public static ScenarioList scenarioListUtils(JSONArray scenarioJsonArray, JSONArray havocJsonArray, String user, HashMap<String, HashMap<String, Integer>> mappingProjSubProj, boolean isAdmin, int permission)
  {
    setHavocIconMapping ();
    faultsMap();
    ArrayList <ScenarioListResults> Archive    = new ArrayList <ScenarioListResults> ();
    ArrayList <ScenarioListResults> Available  = new ArrayList <ScenarioListResults> ();
    ArrayList <ScenarioListResults> Drafts     = new ArrayList <ScenarioListResults> ();
    ArrayList <ScenarioListResults> Overall    = new ArrayList <ScenarioListResults> ();

    ScenarioList scenarioList      = new ScenarioList();
    ObjectMapper mapper            = new ObjectMapper();
    // Scenario JSON may carry fields the DTO lacks. Without this, such fields would fail the read.
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    NethavocScenarioRequestDTO scenObj = null;
    try 
    {

      for (int i = 0; i < scenarioJsonArray.size(); i++) 
      {
        ScenarioListResults scenarioListResults = new ScenarioListResults();
        JSONObject havocObj                     = new JSONObject();
        JSONObject scenarioObj 	                = new JSONObject();
        HavocDetailsJson havocDetailsJson       = new HavocDetailsJson();

        Map <String, Integer> havocCount        = new HashMap<String, Integer>();
        LinkedList <String> delayMap     = new LinkedList <String>();
        LinkedList <String> actualDelayMap     = new LinkedList <String>();
        String scenarioName                     = "";
        String scenarioType                     = "";
        String scenarioState                    = "";
        String topology                         = "";
        long lastRunNo                          = 0;
        String project                          = "";
        String subProject                       = "";
        String delayType                        = "";
        String scenHypothesis                   = "";
        String scenDescription                  = "";
        Long runNum = 0L;

        ArrayList<Results> havocArr 	       = new ArrayList<Results> ();

        scenarioObj = (JSONObject) scenarioJsonArray.get(i);
        scenObj = mapper.readValue(scenarioObj.toString(), NethavocScenarioRequestDTO.class);

        if( scenarioObj.get("scenarioName") != null){
          scenarioName = scenarioObj.get("scenarioName").toString();
        }
        if( scenarioObj.get("scenarioType") != null){
          scenarioType = scenarioObj.get("scenarioType").toString();
        }
        if( scenarioObj.get("scenarioState") != null){
          scenarioState = scenarioObj.get("scenarioState").toString();
        }
        if( scenarioObj.get("lastRunNo") != null){
          // json-simple parses integers as Long. Any other type here throws ClassCastException.
          lastRunNo = (long) scenarioObj.get("lastRunNo");
        }
        if( scenarioObj.get("project") != null){
          project = scenarioObj.get("project").toString() ;
        }
        if( scenarioObj.get("subProject") != null){
          subProject = scenarioObj.get("subProject").toString() ;
        }

        if (scenarioObj.get("havocDelayType") != null)
        {
          delayType = scenarioObj.get("havocDelayType").toString();
        }
        if (scenarioObj.get("hypothesis") != null)
        {
          scenHypothesis = scenarioObj.get("hypothesis").toString();
        }
        if (scenarioObj.get("scenarioDescription") != null)
        {
          scenDescription = scenarioObj.get("scenarioDescription").toString();
        }
        
        if (scenarioObj.get("lastRunNo") != null)
        {
          runNum = Long.parseLong(scenarioObj.get("lastRunNo").toString());
        }
        // Starts at -1 so the first listed havoc gets index "0".
        int havocCounter = -1;
        boolean isRunningStatusFound = false;
        // run number whose havocs are listed: the last run while havocs are running, otherwise 0
        long counter=0;
        for (int j = 0; j < havocJsonArray.size(); j++) 
        {

          havocObj                                = (JSONObject) havocJsonArray.get(j);
          JSONObject runTime                      = (JSONObject) havocObj.get("runTime");
          JSONObject category                     = (JSONObject) havocObj.get("category");
          JSONObject injectionTime                = (JSONObject) havocObj.get("injectionTime");
          JSONObject targets                      = (JSONObject) havocObj.get("target");
          ArrayList <Results> havocResultList                 = new ArrayList <Results> ();
          JSONObject runTimeObj                   = (JSONObject) havocObj.get("runTime");

          // A matching havoc must have runTime, category, injectionTime and target objects. If one
          // is missing, the listing throws.
          if (havocObj.get("scenarioName") !=null && havocObj.get("scenarioName").toString().equals(scenarioName)) 
          {
            // Each matching havoc overwrites this, so the last match wins. An absent topology
            // becomes the string "null".
            topology                          = targets.get("topology")+"";
            // This writes into the caller's havoc objects, before they are passed to results.
            havocObj.put("user", user);
            havocObj.put("icon", havocIconMapping.get(category.get("type").toString()) );
            havocResultList     = HavocDataTransformUtils.results(havocObj,permission);
            if (((long) runTime.get("runNo")==lastRunNo) || ((long) runTime.get("runNo")==0) )
            { // only havocs of the last run or not yet run
              if(scenarioObj.get("runningHavocCount") != null)
              {
                try
                {
                	// If the cast fails, counter keeps its previous value.
                	counter = (Long)scenarioObj.get("runningHavocCount");
                }
                catch(Exception e)
                {
                  e.printStackTrace();
                }
              }
              // Havocs are listed from the last run while any are running. Otherwise the listed
              // havocs are those not yet run (runNo 0).
              if (counter > 0)
                counter = lastRunNo;
              else
                counter = 0;
              // The status follows each havoc of the last run in turn, until one is RUNNING. After
              // that the status stays RUNNING.
              if ((long) runTime.get("runNo") == lastRunNo && !isRunningStatusFound )
              {
                if ((long)runTime.get("status") == 0)
                {
                  scenarioListResults.setStatus("CONFIGURED");
                }
                else if ((long)runTime.get("status") == 1)
                {
                  scenarioListResults.setStatus("SCHEDULED");
                }
                else if ((long)runTime.get("status") == 2)
                {
                  scenarioListResults.setStatus("RUNNING");
                  isRunningStatusFound = true;
                  scenarioListResults.setLastUpdateTime(System.currentTimeMillis());
                }
                else if ((long)runTime.get("status") == 3||(long)runTime.get("status") == 4||(long)runTime.get("status") == 5||(long)runTime.get("status") == 5)
                {
                  scenarioListResults.setStatus("COMPLETED");
                }
              }
              if((long)runTime.get("runNo") == counter )
              {
                havocCounter++;
                int value                                = (havocCount.containsKey(category.get("type").toString()) ? havocCount.get(category.get("type").toString()) : faults.get(category.get("type").toString())) + 1;
                havocCount.put(category.get("type").toString(), value);
                // Only the first entry of each havoc's result list is listed.
                Results resData = havocResultList.get(0);
                resData.setIndex(havocCounter +"");
                havocArr.add(havocResultList.get(0));
                NetHavocExtLogger.log(20000, className, "scenarioListUtils", "injectionTime.get(delay)- " + injectionTime.get("delay"));
                // Delay is in seconds and is shown in whole minutes from 60 up. For example, 90
                // gives "1 min" and 45 gives "45 sec". "0" and "" are kept as they are.
                // Non-numeric text throws NumberFormatException.
                if(!injectionTime.get("delay").toString().equals("0") && !injectionTime.get("delay").toString().equals(""))
                {
                  if(Integer.valueOf( injectionTime.get("delay").toString() ) > 59 )
                    delayMap.add( Integer.toString(Integer.valueOf(injectionTime.get("delay").toString())/60) + " min");
                  else
                    delayMap.add( injectionTime.get("delay") +" sec" );
                }
                else
                {
                  delayMap.add( injectionTime.get("delay") +"" );
                }
                NetHavocExtLogger.log(20000, className, "scenarioListUtils", "delayMap- " + delayMap.toString());
              }
            }
          }
        }
        scenarioListResults.setScenarioName( scenarioName );
        scenarioListResults.setScenarioType( scenarioType );
        scenarioListResults.setFaultCount( Integer.toString(havocArr.size()) );
        scenarioListResults.setFaultInfo( havocArr );
        scenarioListResults.setTopology( topology );
        scenarioListResults.setProject( project );
        scenarioListResults.setSubProject( subProject );
        scenarioListResults.setLastUpdateTime(scenObj.getLastUpdateTime());
        scenarioListResults.setRunNum(runNum);
        // Admins get the passed permission. Others get the project/subProject mapping, and if it
        // has no entry, no permission is set.
        if (isAdmin)
          scenarioListResults.setPermission(permission);
        else if ((mappingProjSubProj != null) && (mappingProjSubProj.get(project) != null) && (mappingProjSubProj.get(project).get(subProject) != null)) 
          scenarioListResults.setPermission(mappingProjSubProj.get(project).get(subProject));
        scenarioListResults.setIndividualHavocCount(havocCount);

        // push adds at the head. This drops the first delay, shifts the rest forward and ends with
        // "0". For example, [a, b, c] becomes [b, c, 0]. With zero or one delay, the result is
        // ["0"].
        if (delayMap.size() > 1){
          actualDelayMap.push("0");
          for (int i1 = delayMap.size() - 1; i1 > 0; --i1)
          {
            actualDelayMap.push(delayMap.get(i1));
          }
        } else {
          actualDelayMap.push("0");
        }

        scenarioListResults.setDelayMap(actualDelayMap);
        scenarioListResults.setDelayType(delayType);
        scenarioListResults.setScenarioDescription(scenDescription);
        scenarioListResults.setScenarioHypothesis(scenHypothesis);
        scenarioListResults.setStartEndTimeInfo("Last Modified Time:" + scenObj.getLastUpdateTime() + ":by User " + scenObj.getLastModifiedBy());
        // Run numbers start at 1, so 0 means the scenario was never run.
        if (lastRunNo >= 1)
          scenarioListResults.setResultAvailable(true);
        Overall.add( scenarioListResults );
        NetHavocExtLogger.log(20000, className, "scenarioListUtils", "havocArr Size -- Draft check" + havocArr.size() + "Scenario Name" + scenarioName);
        // ARCHIVED always goes to Archive. A scenario with no listed havocs is a draft, otherwise
        // it is available. Every scenario is also in Overall.
        if(havocArr.size() == 0 && !scenarioState.equals("ARCHIVED") )
        { 
          Drafts.add( scenarioListResults );            
          scenarioListResults.setIndividualHavocCount(havocCount);
        }            			    
        else if(scenarioState.equals("ARCHIVED") )
        { 
          Archive.add(scenarioListResults); 
        }
        else
          Available.add(scenarioListResults);

      }

      // First sort newest lastUpdateTime first. Collections.sort is stable, so the status sort
      // that follows keeps this order within each status group.
      Collections.sort(Available, new Comparator<ScenarioListResults>() {
        @Override
        public int compare(ScenarioListResults s1, ScenarioListResults s2) {
          return Long.compare(s1.getLastUpdateTime(),s2.getLastUpdateTime()) * (-1);
        }
      });
      
      NetHavocExtLogger.log(20000, className, "scenarioListUtils", "Available = " + String.join(" ", Available.toString()));
      
      // Moves RUNNING and SCHEDULED scenarios ahead of the others. getStatus must not be null
      // here.
      Collections.sort(Available, new Comparator<ScenarioListResults>() {
        @Override
        public int compare(ScenarioListResults a, ScenarioListResults b) {
          return Integer.compare(statusRank(a), statusRank(b));
        }
      });
      
      NetHavocExtLogger.log(20000, className, "scenarioListUtils", "Available = " + String.join(" ", Available.toString()));
      
      // Same two-pass ordering as Available: newest first, then running and scheduled to the
      // front.
      Collections.sort(Overall, new Comparator<ScenarioListResults>() {
        @Override
        public int compare(ScenarioListResults s1, ScenarioListResults s2) {
          return Long.compare(s1.getLastUpdateTime(),s2.getLastUpdateTime()) * (-1);
        }
      });
      
      NetHavocExtLogger.log(20000, className, "scenarioListUtils", "Overall = " + String.join(" ", Overall.toString()));
      
      Collections.sort(Overall, new Comparator<ScenarioListResults>() {
        @Override
        public int compare(ScenarioListResults a, ScenarioListResults b) {
          return Integer.compare(statusRank(a), statusRank(b));
        }
      });
      
      NetHavocExtLogger.log(20000, className, "scenarioListUtils", "Overall = " + String.join(" ", Overall.toString()));
      
      // The lists are only set here, so an exception in the loop or in the sorts leaves all four
      // unset.
      scenarioList.setArchive(Archive);
      scenarioList.setAvailable(Available);
      scenarioList.setDrafts(Drafts);
      scenarioList.setOverall(Overall);
    }
    catch (Exception e) 
    {
      NetHavocExtLogger.log(40000, className, "scenarioListUtils", "Exception = " + e.getMessage(), e);
      e.printStackTrace();
    }

    return scenarioList;
  }

  private static int statusRank(ScenarioListResults s)
  {
    if (s.getStatus().equalsIgnoreCase("RUNNING"))
      return 0;
    if (s.getStatus().equalsIgnoreCase("SCHEDULED"))
      return 1;
    return 2;
  }

  @SuppressWarnings("unchecked")
  public static JSONObject copyScenario (JSONArray scenarioDetails, JSONArray havocDetails)
  {
    return new JSONObject();
  }

}
