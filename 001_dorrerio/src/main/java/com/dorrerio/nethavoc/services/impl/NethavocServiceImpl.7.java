package com.dorrerio.nethavoc.services.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.ImapactDefination;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocScenarioRequestDTO;
import com.dorrerio.nethavoc.dto.ScenarioDescriptionResponse;
import com.dorrerio.nethavoc.dto.ScenarioListNodes;
import com.dorrerio.nethavoc.dto.Scenarios;
import com.dorrerio.nethavoc.services.NethavocService;
import com.dorrerio.nethavoc.utils.HavocDetailsJson;
import com.dorrerio.nethavoc.utils.NethavocUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.Config;
import pac1.Bean.NetHavocExtLogger;

public class NethavocServiceImpl implements NethavocService {

  private static String className = "NethavocServiceImpl";
  public static CrudRepository havocCurdRepository = DBManagerFactory.getDBManagerInstance().getRepository();

  // This service will be used to get a list of scenarios to be displayed on NetHavoc Report page.
  @SuppressWarnings("unchecked")
  @Override
  public JSONObject scenarioListForReport (NethavocRequestDTO reqDto, String user) {


    JSONObject obj = new JSONObject();
    JSONObject scenarioObj = null;
    HashSet<String> scenarioList = new HashSet<String>();
    JSONArray scenarioJsonArray = null;
    boolean isAdmin = false;

    try {

      HashMap<String, HashMap<String, Integer>> mapForProjSubProj = new HashMap<String, HashMap<String,Integer>>();
      if (reqDto.getPermissionKeyMap() != null && reqDto.getPermissionKeyMap().size() != 0)
        mapForProjSubProj = reqDto.getPermissionKeyMap();

      //A permission entry "All" -> "All" grants access to every scenario.
      if (mapForProjSubProj != null && mapForProjSubProj.size() != 0 && mapForProjSubProj.get("All") != null && mapForProjSubProj.get("All").get("All") != null) {
        isAdmin = true;
      }

      NetHavocExtLogger.log(20000, className, "scenarioListForReport", "is Admin Privliges in the Request = " + isAdmin);

      scenarioJsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null);

      NetHavocExtLogger.log(20000, className, "scenarioListForReport", "scenarioJsonArray Size = " + scenarioJsonArray.size());

      for (int i = 0; i < scenarioJsonArray.size(); i++) {

        scenarioObj = (JSONObject) scenarioJsonArray.get(i);

        NetHavocExtLogger.log(20000, className, "scenarioListForReport", "scenario data = " + scenarioObj.toString());

        if (scenarioObj.get("scenarioName") != null && !scenarioObj.get("scenarioName").equals("")) {

          NetHavocExtLogger.log(20000, className, "scenarioListForReport", "Scenario name = " + scenarioObj.get("scenarioName"));

          int lastRunNo = 0;

          lastRunNo = Integer.parseInt(scenarioObj.get("lastRunNo") + "");

          String filterJSON = String.format("{\"scenarioName\": \"%s\" }", scenarioObj.get("scenarioName") + "");

          JSONArray havocArray = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJSON, null);

          String scenarioState = scenarioObj.get("scenarioState") + "";

          NetHavocExtLogger.log(20000, className, "scenarioListForReport" ,"Scenario name = " +scenarioObj.get("scenarioName") + ", Scenario State = " + scenarioState + ", havocArray = " + havocArray.size());
          //Add only those scenarios where lastRunNo > 0 
          if (reqDto.isScenarioRunOnce()) {
            if (lastRunNo > 0 && (scenarioState.equalsIgnoreCase("AVAILABLE") || scenarioState.equals(""))  && havocArray.size() > 0) {

              String project = scenarioObj.get("project") + "";
              String subProject = scenarioObj.get("subProject") + "";
              if (isAdmin) {
                scenarioList.add(scenarioObj.get("scenarioName") + "");
              } else if (mapForProjSubProj != null && mapForProjSubProj.size() != 0){
                if (mapForProjSubProj.get(project) != null) {
                  HashMap<String,Integer> subproj =  mapForProjSubProj.get(project);               
                  if (subproj.get(subProject) != null) {
                    scenarioList.add(scenarioObj.get("scenarioName") + "");
                  }
                }
              } else {
               scenarioList.add(scenarioObj.get("scenarioName") + "");
              }
            }
          }else if (!(reqDto.isScenarioRunOnce())){
            if ((scenarioState.equalsIgnoreCase("AVAILABLE") || scenarioState.equals("")) && havocArray.size() > 0) {

              String project = scenarioObj.get("project") + "";
              String subProject = scenarioObj.get("subProject") + "";
              if (isAdmin) {
                scenarioList.add(scenarioObj.get("scenarioName") + "");
              } else if (mapForProjSubProj != null && mapForProjSubProj.size() != 0){
                if (mapForProjSubProj.get(project) != null) {
                  HashMap<String,Integer> subproj =  mapForProjSubProj.get(project);               
                  if (subproj.get(subProject) != null) {
                    scenarioList.add(scenarioObj.get("scenarioName") + "");
                  }
                }
              } else {
                scenarioList.add(scenarioObj.get("scenarioName") + "");
              }
            }
          }


        }

      }
      NetHavocExtLogger.log(20000, className, "scenarioListForReport", "Scenario List = " + scenarioList.toString());      

    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "scenarioListForReport", "Error in parsing a scenario list data..");      
    }

    obj.put("scenarioList", scenarioList);

    return obj;

  }

  // This Service is used to display description of a particular scenario on the screen.
  @SuppressWarnings("unchecked")
  @Override
  public ScenarioDescriptionResponse getScenarioDescription (JSONObject reqObj, String user) {

    JSONObject jsonObj = null;
    JSONArray jsonArr = new JSONArray();
    ScenarioDescriptionResponse scenarioDescriptionResponse = new ScenarioDescriptionResponse();
    String filterJson;
    // Get valid scenario
    try {
      String scenarioName = reqObj.get("scenarioName").toString();
      // Built as a JSON object so that the name is escaped inside the filter.
      JSONObject filterObj = new JSONObject();
      filterObj.put("scenarioName", scenarioName);
      filterJson = filterObj.toJSONString();
      jsonArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJson, null);	     
      jsonObj = (JSONObject)jsonArr.get(0);


      if(jsonObj.get("havocDelayType") != null) {
        scenarioDescriptionResponse.setDelayType(jsonObj.get("havocDelayType").toString());
      }


      if(jsonObj.get("scenarioDescription") != null) {
        scenarioDescriptionResponse.setScenarioDescription(jsonObj.get("scenarioDescription").toString());
      }

      if (jsonObj.get("hypothesis") != null){
        scenarioDescriptionResponse.setScenarioHypothesis(jsonObj.get("hypothesis").toString()); 
      } 

      if (jsonObj.get("scenarioName") != null){
        scenarioDescriptionResponse.setScenarioName(jsonObj.get("scenarioName").toString());   
      }

      if (jsonObj.get("scenarioType") != null){
        scenarioDescriptionResponse.setScenarioType(jsonObj.get("scenarioType").toString());
      }
      if(jsonObj.get("project") != null){
        scenarioDescriptionResponse.setProject(jsonObj.get("project").toString());
      }
      if(jsonObj.get("subProject") != null){
        scenarioDescriptionResponse.setSubProject(jsonObj.get("subProject").toString());
      }
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getScenarioDescription", "Exception= " + e);
    }
    return scenarioDescriptionResponse;	
  }

  // This Service is used for scenario summary.
  @Override
  public String getScenario() {

    JSONObject scenariodata = null;
    JSONObject havocdata = null;
    JSONArray scenarioJsonArray = null;
    JSONArray havocJsonArray = null;
    NethavocUtil nethavocUtil = new NethavocUtil();
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    ArrayList<Scenarios> result = new ArrayList<Scenarios>();
    Scenarios sceanrios;
    ImapactDefination imapactDefination;
    try {
      // Get valid scenario
      scenarioJsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null);
      for(int i = 0; i < scenarioJsonArray.size(); i++){
        scenariodata = new JSONObject();
        scenariodata = (JSONObject)scenarioJsonArray.get(i);
        StringBuilder havocTypes = new StringBuilder();
        sceanrios = new Scenarios();
        imapactDefination = new ImapactDefination();
        NethavocScenarioRequestDTO requestObj = mapper.readValue(scenariodata.toString(), NethavocScenarioRequestDTO.class);
        HashMap<String, HashMap<String, ScenarioListNodes>> graphMap = new HashMap<String, HashMap<String, ScenarioListNodes>>();
        HashMap<String,ScenarioListNodes> node = new HashMap<String, ScenarioListNodes>();
        ScenarioListNodes scenarioListNodes = new ScenarioListNodes();

        sceanrios.setName(requestObj.getScenarioName());
        sceanrios.setGuid(requestObj.getScenarioName());
        sceanrios.setHypothesis(requestObj.getHypothesis());
        sceanrios.setCreated_by(requestObj.getLastModifiedBy());
        String lastRunNo = Long.toString(requestObj.getLastRunNo());
        String filterdata = String.format("{\"scenarioName\" : \"%s\",\"runTime.runNo\":%s}", requestObj.getScenarioName(), lastRunNo);
        havocJsonArray = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterdata, null);
        if(havocJsonArray.size() != 0){
          for(int j = 0; j < havocJsonArray.size(); j++){
            havocdata = new JSONObject();
            havocdata = (JSONObject)havocJsonArray.get(j);         
            NethavocRequestDTO havocObj = mapper.readValue(havocdata.toString(), NethavocRequestDTO.class);
            havocTypes.append(HavocDetailsJson.faultName(havocObj.getCategory().getType())).append("/");
          }
          if(havocTypes.length() > 0) {
            havocTypes.setLength(havocTypes.length() - 1);
          }

          imapactDefination.setInfra_command_type(havocTypes.toString());
          scenarioListNodes.setImpact_definition(imapactDefination);
          node.put("0", scenarioListNodes);
          graphMap.put("nodes", node);
          sceanrios.setGraph(graphMap);
          result.add(sceanrios);
        } 
      }      
      return nethavocUtil.getJson(result);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getScenarioDescription", "Exception= " + e.getMessage(), e);	  
      return nethavocUtil.getJson("Error in getting a scenario list.");
    }
  }

  // This Service is used to send metrix information to UI.
  @SuppressWarnings("unchecked")
  @Override
  public JSONObject netHavocMetrixInfo() {
    new NethavocUtil();

    try {

      JSONObject reqObj = new JSONObject();
      String nethavocMetrixConfigFilePath = Config.getWorkPath() + "/webapps/UnifiedDashboard/config/netHavocMetrixInfo.json";

      File file = new File(nethavocMetrixConfigFilePath);

      if (!file.exists()) {
        reqObj = new JSONObject();
        reqObj.put("message", "Error in getting nethavoc metrix configuration");
        return reqObj;
      }

      StringBuffer strData = new StringBuffer();
      try (BufferedReader br = new BufferedReader(new FileReader(file))) {
        String st;
        while ((st = br.readLine()) != null) {
          strData.append(st);
          strData.append("\n");
        }
      }

      JSONParser parser = new JSONParser();
      try {

        reqObj = (JSONObject) parser.parse(strData.toString());

        return reqObj;

      } catch (Exception e) {
        reqObj = new JSONObject();
        reqObj.put("message", "Error in getting nethavoc metrix configuration");
        return reqObj;
      }

    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getGraphDataFromServer", "Exception= " + e.getMessage(), e);
      e.printStackTrace();	  
      JSONObject reqObj = new JSONObject();
      reqObj.put("message", "Error in getting nethavoc metrix configuration");
      return reqObj;
    }    

  }

}
