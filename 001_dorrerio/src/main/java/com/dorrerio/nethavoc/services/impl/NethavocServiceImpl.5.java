package com.dorrerio.nethavoc.services.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.HavocConfigurationRequestDTO;
import com.dorrerio.nethavoc.dto.HavocConfigurationResponseDTO;
import com.dorrerio.nethavoc.dto.NetHavocGraph;
import com.dorrerio.nethavoc.dto.NethavocScenarioRequestDTO;
import com.dorrerio.nethavoc.dto.Output;
import com.dorrerio.nethavoc.dto.Request;
import com.dorrerio.nethavoc.dto.Response;
import com.dorrerio.nethavoc.dto.RunNetHavocScenarioResponse;
import com.dorrerio.nethavoc.services.NethavocService;
import com.dorrerio.nethavoc.utils.NetHavocGraphData;
import com.dorrerio.nethavoc.utils.NethavocUtil;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import pac1.Bean.NetHavocExtLogger;

public class NethavocServiceImpl implements NethavocService {
  private static String className = "NethavocServiceImpl";
  /**
   * A single repository is shared by all instances and created when the class loads.
   */
  public static CrudRepository havocCurdRepository = DBManagerFactory.getDBManagerInstance().getRepository();

  @Override
  public HavocConfigurationResponseDTO getHavocConfiguration(HavocConfigurationRequestDTO reqObj, String user) {
    HavocConfigurationResponseDTO responseDTO = new HavocConfigurationResponseDTO();
    new NethavocUtil();
    JSONObject jsonObject = null;
    NetHavocExtLogger.log(20000, className, "getHavocConfiguration", "getHavocConfiguration method called");

    try {
      JSONArray jsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, null);
      NetHavocExtLogger.log(20000, className, "getHavocConfiguration", "JSON Array size= " + jsonArray.size());
      NetHavocExtLogger.log(20000, className, "getHavocConfiguration", "JSON Array" + jsonArray.toString());

      // The first document whose "type" is "nethavocConfiguration" is used. If none matches,
      // jsonObject keeps the last element. If the collection is empty, it stays null, line 49
      // throws, and the empty DTO from line 32 is returned.
      for (int i = 0; i < jsonArray.size(); i++) {
        jsonObject = (JSONObject) jsonArray.get(i);
        NetHavocExtLogger.log(20000, className, "getHavocConfiguration", "JSON object in loop" + jsonObject.toString());
        if (jsonObject.get("type") != null && jsonObject.get("type").toString().equals("nethavocConfiguration")) {
          break;
        }
      }
      NetHavocExtLogger.log(20000, className, "getHavocConfiguration", "jsonObject= " + jsonObject.toString());

      responseDTO = NethavocUtil.mapHavocConfigurationResponse(jsonObject);

    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getHavocConfiguration", "Exception= " + e.getMessage(), e);
    }
    return responseDTO;
  }


  @Override
  public RunNetHavocScenarioResponse runNetHavocScenario(NethavocScenarioRequestDTO reqObj, String user) {
    RunNetHavocScenarioResponse runNetHavocScenarioResponse = new RunNetHavocScenarioResponse();
    String calCulatedTime = "0";
    String cmdArg = "";

    ObjectMapper mapper = new ObjectMapper();
    // The stored scenario document carries fields such as _id that the DTO lacks. Without this
    // setting, readValue at line 94 would fail.
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    try {
      String scenarioName = reqObj.getScenarioName().toString();
      String startTime = reqObj.getStartTime().toString();

      // The name is JSON-escaped so a quote or backslash in it cannot break the filter document.
      String filterJSON = String.format("{\"scenarioName\": \"%s\"}", JSONValue.escape(scenarioName));
      JSONArray sceanrioDetailsArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJSON, null);
      // Only the first match is used. An empty result throws here, and the response is returned
      // with no message or status set.
      JSONObject sceanrioDetailsObj = (JSONObject) sceanrioDetailsArr.get(0);

      // The stored _id is expected as an object holding "$oid", in MongoDB extended JSON form.
      // That id is the key for the update at line 97.
      JSONObject mongoId = (JSONObject) sceanrioDetailsObj.get("_id");
      String oid = mongoId.get("$oid").toString();

      if ((startTime.equalsIgnoreCase("Current"))) {
        /*Start the scenario*/
        calCulatedTime = "0";
        // The third argument selects the nh_manager.sh action: "11" here and in the scheduled
        // branch, "12" in stopScenario.
        cmdArg = NethavocUtil.getScenarioCmdArgs(scenarioName, calCulatedTime, "11", user, reqObj);
      } else {
        /*schedule the scenario*/
        String startTimeInfo = "";
        // An explicit schedule in seconds takes priority. Otherwise the seconds are computed from
        // the requested start time.
        if (reqObj.getScheduleTimeInSecond() != null && !reqObj.getScheduleTimeInSecond().equals("")) {
          startTimeInfo = reqObj.getScheduleTimeInSecond();
          calCulatedTime = startTimeInfo;
        } else {
          startTimeInfo = reqObj.getStartTime().toString();
          calCulatedTime = NethavocUtil.calculateSecBetweenDate(startTimeInfo);
        }

        // The stored start time is rewritten before the scenario is launched. If that update is
        // not confirmed with status "true", nh_manager.sh is never run.
        NethavocScenarioRequestDTO scenrequestObj = mapper.readValue(sceanrioDetailsObj.toString(), NethavocScenarioRequestDTO.class);
        scenrequestObj.setStartTime(startTimeInfo);
        NethavocUtil.convertTOJSON(scenrequestObj);
        JSONObject scenUpdateRes = havocCurdRepository.update(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, oid, NethavocUtil.convertTOJSON(scenrequestObj), null);
        if (scenUpdateRes.get("status") == null || !scenUpdateRes.get("status").toString().equals("true")) {
          runNetHavocScenarioResponse.setMessage("Error in run scenario(" + scenarioName + ")");
          runNetHavocScenarioResponse.setResultStatus("ERROR");
          return runNetHavocScenarioResponse;
        }
        cmdArg = NethavocUtil.getScenarioCmdArgs(scenarioName, calCulatedTime, "11", user, reqObj);
      }
      NetHavocExtLogger.log(20000, className, "runNetHavocScenario", "cmdArg " + cmdArg);
      NethavocUtil nhUtils = new NethavocUtil();
      JSONObject responseJson = nhUtils.executeNHMangerScenario("nh_manager.sh", cmdArg);
      // Only an exit code of "0" counts as a start. On that path runNum must be present and parse
      // as a long.
      if (responseJson.get("exitCode").toString().equals("0")) {
        runNetHavocScenarioResponse.setMessage("Scenario " + scenarioName + " started successfully.");
        runNetHavocScenarioResponse.setResultStatus("SUCCESS");
        runNetHavocScenarioResponse.setRunNum(Long.parseLong(responseJson.get("runNum").toString()));
      } else {
        runNetHavocScenarioResponse.setMessage("Error in run scenario(" + scenarioName + ")");
        runNetHavocScenarioResponse.setResultStatus("ERROR");
      }
      runNetHavocScenarioResponse.setHavocId(reqObj.getId());
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "runNetHavocScenario", "Exception= " + e.getMessage(), e);
    }
    return runNetHavocScenarioResponse;
  }


  @Override
  public RunNetHavocScenarioResponse stopScenario(NethavocScenarioRequestDTO reqObj, String user) {
    RunNetHavocScenarioResponse runNetHavocScenarioResponse = new RunNetHavocScenarioResponse();
    NethavocUtil nethavocUtil = new NethavocUtil();
    String cmdArg = "";
    try {
      String scenarioName = reqObj.getScenarioName().toString();

      cmdArg = NethavocUtil.getScenarioCmdArgs(scenarioName, "", "12", user, reqObj);
      NethavocUtil nhUtils = new NethavocUtil();
      int exitstatus = nhUtils.executeNHManger("nh_manager.sh", cmdArg);

      if (exitstatus == 0) {

        // The timestamp and status are updated only after the stop command exits with 0.
        nethavocUtil.updateTimeStampStatusScenario(scenarioName, user);
        runNetHavocScenarioResponse.setMessage("All havocs for Scenario " + scenarioName + " successfully stopped.");
        runNetHavocScenarioResponse.setResultStatus("SUCCESS");
      } else {
        runNetHavocScenarioResponse.setMessage("Error in stop sceanrio (" + scenarioName + ")");
        runNetHavocScenarioResponse.setResultStatus("ERROR");
      }
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "stopScenario", "Exception= " + e);
    }
    return runNetHavocScenarioResponse;
  }


  /*Copy naming of Scenario*/
  private String scenarioNameExist(JSONArray jsonArr, String scenarioName) {
    // Builds a copy name from every stored scenario whose name contains scenarioName as a
    // substring, so "AB" also matches "A". Each match overwrites copyName, so the last match in
    // the array wins, and "" means no match. Example with stored names "A" then "CopyOf_A": "A"
    // gives "CopyOf_A". "CopyOf_A" splits into 2 parts, so max is 0, and the result is
    // "CopyOf_1_CopyOf_A".
    JSONObject jsonObj = new JSONObject();
    String copyName = "";
    int count = 0;
    int max = 0;

    for (int i = 0; i < jsonArr.size(); i++) {
      jsonObj = (JSONObject) jsonArr.get(i);

      if (jsonObj.get("scenarioName") != null && jsonObj.get("scenarioName").toString().contains(scenarioName)) {
        if (jsonObj.get("scenarioName").toString().contains("CopyOf_")) {
          String[] result = jsonObj.get("scenarioName").toString().split("_");
          if (result.length == 2) {
            max = 0;
          } else if (result.length == 3) {
            if (max < Integer.valueOf(result[1])) {
              max = Integer.valueOf(result[1]);
            }
          }
          count = max + 1;
          copyName = "CopyOf_" + count + "_" + jsonObj.get("scenarioName").toString();
        } else {
          copyName = "CopyOf_" + jsonObj.get("scenarioName").toString();
        }
      }
    }
    return copyName;
  }


  @Override
  public JSONObject getScenarioCopyName(JSONObject reqObj, String user) {
    // This line is outside the try, so a request without scenarioName throws out of the method
    // instead of returning a response.
    String scenarioName = reqObj.get("scenarioName").toString();
    String copyName = "";
    JSONObject jsonResponse = new JSONObject();

    try {
      JSONArray jsonArr = havocCurdRepository.find(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null);
      copyName = scenarioNameExist(jsonArr, scenarioName);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getScenarioCopyName", "Exception= " + e.getMessage(), e);
    }
    // resultStatus is always SUCCESS, even when the lookup failed. In that case copyScenarioName
    // is "".
    jsonResponse.put("copyScenarioName", copyName);
    jsonResponse.put("faultId", "");
    jsonResponse.put("resultStatus", "SUCCESS");
    jsonResponse.put("message", "");
    jsonResponse.put("validateToken", true);
    jsonResponse.put("multipleMsg", false);

    return jsonResponse;
  }


  /*Interface Action*/
  @Override
  public String getInterface(Request requestObj, String user) {
    Response res = null;
    String alert = null;
    Output outputObj = null;

    NethavocUtil nethavocUtil = new NethavocUtil();
    try {
      NetHavocExtLogger.log(20000, className, "getInterface", "Fetching Interface name with TR " + requestObj.getTestRun() + " server " + requestObj.getServer() + " Mode " + requestObj.getConnectionType(), null);
      // The helper's string is returned as is. Any exception yields "{}" instead.
      return nethavocUtil.getInterface(requestObj);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getInterface", "Error in fetching Interface Name " + requestObj.getTestRun() + " server " + requestObj.getServer() + " Mode " + requestObj.getConnectionType() + ",Reason:" + e.getMessage(), e);
      e.printStackTrace();

    } finally {
      res = null;
      alert = null;
    }
    return ("{}");
  }

  @Override
  public String getCpuCores(Request requestObj, String user) {
    Response res = null;

    NethavocUtil nethavocUtil = new NethavocUtil();
    try {
      NetHavocExtLogger.log(20000, className, "getCpuCore", "Fetching CPU Core for TR " + requestObj.getTestRun() + " server " + requestObj.getServer() + " Mode " + requestObj.getConnectionType(), null);
      // Container and cloud platform types share the Docker path, Windows has its own, and every
      // other value falls through to the default lookup. A null machineInfo throws here and ends
      // in "{}".
      if (requestObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE) || requestObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE_OLD_FLOW) || requestObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE) || requestObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE) || requestObj.getMachineInfo().equals(NethavocConstant.IBM_CF_MACHINE) || requestObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE))

      {
        return nethavocUtil.getCpuCoreForDocker(requestObj);
      } else if (requestObj.getMachineInfo().equals(NethavocConstant.WINDOWS_MACHINE)) {
        return nethavocUtil.getCpuCoreForWindows(requestObj);
      }

      return nethavocUtil.getCpuCores(requestObj);

    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getCpuCore", "Error in fetching Interface Name " + requestObj.getTestRun() + " server " + requestObj.getServer() + " Mode " + requestObj.getConnectionType() + ",Reason:" + e.getMessage(), e);
      e.printStackTrace();

    } finally {
      res = null;
    }
    return ("{}");
  }

  /*Disk Parition*/
  @Override
  public String getDiskPartition(Request requestObj, String user) {
    NethavocUtil nethavocUtil = new NethavocUtil();
    Response res = null;
    String alert = null;
    try {
      NetHavocExtLogger.log(20000, className, "getDiskPartition", "Fetching Disk Partition for TR " + requestObj.getTestRun() + " server " + requestObj.getServer() + " Mode " + requestObj.getConnectionType(), null);
      // Same type dispatch as getCpuCores. Keep the two lists in step when adding a machine type.
      if (requestObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE) || requestObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE) || requestObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE_OLD_FLOW) || requestObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE) || requestObj.getMachineInfo().equals(NethavocConstant.IBM_CF_MACHINE) || requestObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) {
        return nethavocUtil.getDiskPartitionForDocker(requestObj);
      } else if (requestObj.getMachineInfo().equals(NethavocConstant.WINDOWS_MACHINE)) {
        return nethavocUtil.getDiskPartitionForWindows(requestObj);
      }
      return nethavocUtil.getDiskPartition(requestObj);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getDiskPartition", "Error in fetching Disk Partition  " + requestObj.getTestRun() + " server " + requestObj.getServer() + " Mode " + requestObj.getConnectionType() + ",Reason:" + e.getMessage(), e);
      e.printStackTrace();
    } finally {
      res = null;
      alert = null;
    }
    return ("{}");
  }

  @Override
  public NetHavocGraph NetHavocgraph(JSONObject requestObj, String user) {
    try {
      NetHavocGraphData dataRequestHandler = new NetHavocGraphData();
      return dataRequestHandler.netHavocgraph(requestObj);
    } catch (Exception ex) {
      NetHavocExtLogger.log(40000, className, "NetHavocgraph", "Error in NetHavocgraph: " + ex.getMessage(), ex);
      // Callers receive null on any failure, not an error object.
      return null;
    }
  }

  @Override
  public String getValidateFilePathForDocker(Request requestObj, String user) {
    Response res = null;
    NethavocUtil nethavocUtil = new NethavocUtil();
    try {
      return nethavocUtil.testDockerFilePath(requestObj);
    } catch (Exception ex) {
      // Failures are returned as a serialized ERROR Response rather than thrown.
      res = new Response();
      res.setMessage("Error While Valiedate the File Path");
      res.setResultStatus("ERROR");
      return nethavocUtil.getJson(res);
    }
  }
}
