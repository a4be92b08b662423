package com.dorrerio.nethavoc.services.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocResponse;
import com.dorrerio.nethavoc.dto.NethavocScenarioRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocScenarioResponseDTO;
import com.dorrerio.nethavoc.dto.OverallResponse;
import com.dorrerio.nethavoc.dto.ScenarioReportData;
import com.dorrerio.nethavoc.dto.ScenarioReportRequest;
import com.dorrerio.nethavoc.dto.Targets;
import com.dorrerio.nethavoc.dto.UpdateScenarioResponseDTO;
import com.dorrerio.nethavoc.services.NethavocService;
import com.dorrerio.nethavoc.utils.HavocDetailsJson;
import com.dorrerio.nethavoc.utils.HavocWiseJsonImpl;
import com.dorrerio.nethavoc.utils.NethavocUtil;
import com.dorrerio.nethavoc.utils.ScenarioReportUtil;
import java.util.HashMap;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import pac1.Bean.NetHavocExtLogger;

public class NethavocServiceImpl implements NethavocService {

  private static String className = "NethavocServiceImpl";
  public static CrudRepository havocCurdRepository = DBManagerFactory.getDBManagerInstance().getRepository();
  private String connMsg = "Error in making connection to mongodb. Check whether database is running.";

  @Override
  public OverallResponse havocDetails(NethavocRequestDTO reqObj, String user) {
    OverallResponse response = new OverallResponse();
    JSONArray jsonArr = new JSONArray();
    HavocDetailsJson havocDetailsJson = new HavocDetailsJson();
    boolean permissionForAllProjSubproj = false;
    int permissionVal = 7;
    boolean projSubProjMatch = false;

    HashMap<String, HashMap<String, Integer>> priviligesData = new HashMap<String, HashMap<String, Integer>>();

    if (reqObj.getPermissionKeyMap() != null && reqObj.getPermissionKeyMap().size() != 0) {
      priviligesData = reqObj.getPermissionKeyMap();
    } else {
      permissionForAllProjSubproj = true;
    }

    // to check whether the user has all the permissions or not in AllProjects with permission all.
    if (priviligesData != null && priviligesData.get("All") != null) {
      HashMap<String, Integer> subproject = priviligesData.get("All");
      if (subproject != null && subproject.get("All") != null) {
        permissionVal = subproject.get("All");
        permissionForAllProjSubproj = true;
      }
    }
    NetHavocExtLogger.log(20000, className, "havocDetails", "priviligesData= " + priviligesData
        .toString());
    NetHavocExtLogger.log(20000, className, "havocDetails", "permissionForAllProjSubproj= "
        + permissionForAllProjSubproj);
    try {
      if (reqObj.isAllDetails()) {
        NetHavocExtLogger
            .log(20000, className, "havocDetails", "Request Coming for all the details for havoc report.. ");
        String filterdata = String.format("{\"scenarioName\" : \"%s\"}", "default");
        NetHavocExtLogger.log(20000, className, "havocDetails",
            "Request Coming for all the details for havoc report.. Filter  " + filterdata);
        JSONArray jsonArr1 =
            havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterdata, null);
        if (jsonArr1.size() == 0) {
          return response;
        }
        NetHavocExtLogger.log(20000, className, "havocDetails", "Response Size from all details = " + jsonArr1
            .size());
        JSONObject testObj = (JSONObject) jsonArr1.get(0);
        if (testObj.get("msg") != null && testObj.get("msg").toString().equals(connMsg)) {
          response.setFaultResponse(connMsg);
        }
        response =
            havocDetailsJson.havocDetails(reqObj, jsonArr1, priviligesData, permissionForAllProjSubproj, permissionVal);
        return response;
      } else {

        String filterJSON = "";
        filterJSON = String.format("{ \"scenarioName\":\"default\", \"runTime.trNum\" : %d  }", reqObj.getFilterTestRun());
        NetHavocExtLogger.log(20000, className, "havocDetails", "query for reading havocs from the DB = "
            + filterJSON);
        jsonArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJSON, null);
        if (jsonArr.size() != 0) {
          NetHavocExtLogger.log(20000, className, "havocDetails", "Response Size from the DB = " + jsonArr
              .size());
          response =
              havocDetailsJson.havocDetails(reqObj, jsonArr, priviligesData, permissionForAllProjSubproj, permissionVal);
          return response;
        }
        return response;
      }
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "havocDetails", "Exception= " + e.getMessage(), e);
      return response;
    }

  }

  @Override
  public NethavocResponse updateActivateHavoc(NethavocRequestDTO reqObj, String user) {
    JSONArray jsonArr = new JSONArray();
    JSONObject jsonObject = new JSONObject();
    JSONObject jsonObj;
    int exitStatus;
    String cmdArgs = "";
    NethavocResponse havocResponse = new NethavocResponse();
    try {
      reqObj.setUpdate(true);
      NetHavocExtLogger.log(20000, className, "updateActivateHavoc", "JSOn Convert = "
          + NethavocUtil.convertTOJSON(reqObj));
      NethavocUtil nethavocUtil = new NethavocUtil();
      if (!reqObj.getScenarioName().equals("default"))
        nethavocUtil.updateTimeStampStatusScenario(reqObj.getScenarioName(), user);
      HavocWiseJsonImpl.havocWiseJSON(reqObj, user);
      jsonObj =
          havocCurdRepository.update(NethavocConstant.DB_HAVOC_COLLECTION, reqObj.getMongoId(), NethavocUtil
              .convertTOJSON(reqObj), null);
      NetHavocExtLogger.log(20000, className, "updateActivateHavoc", "Query Response = "
          + jsonObj.toJSONString());
      int testrun = 0;
      String filterJSON = String.format("{\"scenarioName\": \"%s\", \"id\":%s }",
          JSONValue.escape(reqObj.getScenarioName()), reqObj.getId());
      NetHavocExtLogger.log(20000, className, "updateActivateHavoc", "Mongo Query = " + filterJSON);

      jsonArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJSON, null);
      jsonObject = (JSONObject) jsonArr.get(0);
      JSONObject targetObj = new JSONObject();
      Targets targets = new Targets();
      if (jsonObject.get("target") != null) {
        targetObj = (JSONObject) jsonObject.get("target");
        if (targetObj.get("testrun") != null) {
          testrun = (Integer) targetObj.get("testrun");
        }
        targets.setTestrun(testrun);
        reqObj.setTarget(targets);
      }
      cmdArgs = NethavocUtil.getHavocCmdArgs(reqObj, "ACTIVATED", reqObj.isNhmanagerInvocation(), reqObj.getBaseurl());
      NetHavocExtLogger
          .log(20000, className, "updateActivateHavoc", "keyword  == " + cmdArgs);
      NethavocUtil nhUtils = new NethavocUtil();
      exitStatus = nhUtils.executeNHManger("nh_manager.sh", cmdArgs); // the way to execute NHC commands.
      havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, "UPDATEANDACTIVATED", exitStatus);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "updateActivateHavoc", "Exception= " + e.getMessage(), e);
    }
    return havocResponse;
  }

  @Override
  public NethavocScenarioResponseDTO configureScenario(NethavocScenarioRequestDTO reqObj, String user) {
    NethavocScenarioResponseDTO responseDTO = new NethavocScenarioResponseDTO();
    JSONObject jsonObj = new JSONObject();

    try {
      reqObj.setLastModifiedTS(System.currentTimeMillis());
      reqObj.setLastUpdateTime(System.currentTimeMillis());
      reqObj.setLastModifiedBy(user);
      NetHavocExtLogger.log(20000, className, "configureScenario", "Request Object= " + NethavocUtil
          .convertTOJSON(reqObj));
      JSONArray jsonArr = havocCurdRepository.find(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null);

      for (int i = 0; i < jsonArr.size(); i++) {
        JSONObject scenarioDataJSon = (JSONObject) jsonArr.get(i);
        String scenarioName = scenarioDataJSon.get("scenarioName").toString();
        if (scenarioName.equals(reqObj.getScenarioName())) {
          responseDTO.setScenario(reqObj.getScenarioName());
          responseDTO.setScenarioType(reqObj.getScenarioType());
          responseDTO.setMessage("Scenario name already exist in DB");
          responseDTO.setResultStatus("ERROR");
          return responseDTO;
        }

      }
      jsonObj =
          havocCurdRepository.insert(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);

      NetHavocExtLogger.log(20000, className, "configureScenario", "JSON Object= " + jsonObj
          .toJSONString());
      if (jsonObj.get("status").toString().equals("true") && !jsonObj.get("_id").toString().equals("-1")) {
        responseDTO.setResultStatus("SUCCESS");
        responseDTO.setScenario(reqObj.getScenarioName());
        responseDTO.setScenarioType(reqObj.getScenarioType());
        responseDTO.setMessage("Scenario " + reqObj.getScenarioName() + " configured successfully.");
      } else {
        responseDTO.setScenario(reqObj.getScenarioName());
        responseDTO.setScenarioType(reqObj.getScenarioType());
        responseDTO.setMessage("Scenario " + reqObj.getScenarioName() + " failed to configure in the system.");
        responseDTO.setResultStatus("ERROR");
      }
      NetHavocExtLogger.log(20000, className, "configureScenario", "JSON Response Object= " + jsonObj
          .toJSONString());

    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "configureScenario", "Exception= " + e.getMessage(), e);

    }
    return responseDTO;
  }

  @Override
  public UpdateScenarioResponseDTO updateNetHavocScenarioDescription(JSONObject requestObj, String user) {
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    UpdateScenarioResponseDTO updateScenarioResponseDTO = new UpdateScenarioResponseDTO();
    NethavocUtil nethavocUtil = new NethavocUtil();
    try {
      NethavocScenarioRequestDTO requestDescription =
          (NethavocScenarioRequestDTO) mapper.readValue(requestObj.toString(), NethavocScenarioRequestDTO.class);
      String filterJSON = String.format("{\"scenarioName\": \"%s\"}",
          JSONValue.escape(requestDescription.getScenarioName()));
      JSONArray sceanrioDetailsArr =
          havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJSON, null);
      JSONObject sceanrioDetailsObj = (JSONObject) sceanrioDetailsArr.get(0);
      NethavocScenarioRequestDTO scenarioDetails =
          (NethavocScenarioRequestDTO) mapper.readValue(sceanrioDetailsObj.toString(), NethavocScenarioRequestDTO.class);
      JSONObject mongoId = (JSONObject) sceanrioDetailsObj.get("_id");
      String oid = mongoId.get("$oid").toString();
      scenarioDetails.setScenarioDescription(requestDescription.getScenarioDescription());
      scenarioDetails.setHypothesis(requestDescription.getHypothesis());
      scenarioDetails.setScenarioType(requestDescription.getScenarioType());
      scenarioDetails.setHavocDelayType(requestDescription.getHavocDelayType());
      JSONObject updateResponse =
          havocCurdRepository.update(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, oid,
              NethavocUtil.convertTOJSON(scenarioDetails), null);
      if (updateResponse.get("status").toString().equals("true")) {
        updateScenarioResponseDTO.setResultStatus("SUCCESS");
        updateScenarioResponseDTO.setMessage("Scenario " + requestDescription.getScenarioName() + " updated successfully.");
        updateScenarioResponseDTO.setScenarioDescription(scenarioDetails);

      } else if (updateResponse.get("status").toString().equals("false")) {
        updateScenarioResponseDTO.setResultStatus("ERROR");
        updateScenarioResponseDTO.setMessage("Scenario " + requestDescription.getScenarioName() + " updated failed.");
      }
      return updateScenarioResponseDTO;
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "updateNetHavocScenarioDescription", "Exception= "
          + e.getMessage(), e);
    }
    return null;
  }

  @Override
  /*
   * A scenario that is not yet archived is marked ARCHIVED; an already archived scenario is deleted together with its
   * havocs.
   */
  public NethavocScenarioResponseDTO deleteScenario(JSONObject reqObj, String user) {
    JSONArray jsonArray = new JSONArray();
    JSONObject jsonObject = new JSONObject();
    JSONObject updateStatusJson = new JSONObject();
    JSONObject havocDeleteJson = new JSONObject();
    JSONObject scenarioDeleteJson = new JSONObject();

    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    NethavocScenarioResponseDTO nethavocScenarioResponseDTO = new NethavocScenarioResponseDTO();

    try {
      String scenarioName = reqObj.get("scenarioName").toString();
      NetHavocExtLogger.log(20000, className, "deleteScenario", "Scenario Name= " + scenarioName);
      String filterJson = String.format("{\"scenarioName\" : \"%s\"}", JSONValue.escape(scenarioName));
      NetHavocExtLogger.log(20000, className, "deleteScenario", "MongoQuery= " + filterJson);
      jsonArray =
          havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJson, null);
      NetHavocExtLogger.log(20000, className, "deleteScenario", "jsonArray= " + jsonArray
          .toJSONString());
      jsonObject = (JSONObject) jsonArray.get(0);
      NetHavocExtLogger
          .log(20000, className, "deleteScenario", "JSON Object= " + jsonObject.toJSONString());
      if (!jsonObject.get("scenarioState").toString().equals("ARCHIVED")) {
        JSONObject mongoId = (JSONObject) jsonObject.get("_id");
        String oid = mongoId.get("$oid").toString();
        NetHavocExtLogger.log(20000, className, "deleteScenario", "oid= " + oid);
        NethavocScenarioRequestDTO updateResponse =
            (NethavocScenarioRequestDTO) mapper.readValue(jsonObject.toString(), NethavocScenarioRequestDTO.class);
        updateResponse.setScenarioState("ARCHIVED");
        NetHavocExtLogger.log(20000, className, "deleteScenario", "updateResponse= "
            + NethavocUtil.convertTOJSON(updateResponse).toString());
        updateStatusJson =
            havocCurdRepository.update(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, oid, NethavocUtil
                .convertTOJSON(updateResponse).toString(), null);
        NetHavocExtLogger.log(20000, className, "deleteScenario", "updateResponseJSON= "
            + updateStatusJson.toJSONString());
        if (updateStatusJson.get("status").toString().equals("true")) {
          nethavocScenarioResponseDTO.setMessage("Scenario (" + scenarioName + ") archived successfully.");
          nethavocScenarioResponseDTO.setResultStatus("SUCCESS");

          if (!scenarioName.equals("default")) {
            nethavocScenarioResponseDTO.setScenKeywordExist(false);
            nethavocScenarioResponseDTO.setMessage(scenarioName + " archived successfully");
            nethavocScenarioResponseDTO.setMultipleMsg(false);
            nethavocScenarioResponseDTO.setResultStatus("SUCCESS");
          }
        } else if (updateStatusJson.get("status").toString().equals("false")) {
          if (!updateStatusJson.get("msg").toString().equals(connMsg)) {
            nethavocScenarioResponseDTO.setMessage("Scenario (" + scenarioName + ") archived failed.");
            nethavocScenarioResponseDTO.setResultStatus("ERROR");

            if (!scenarioName.equals("default")) {
              nethavocScenarioResponseDTO.setScenKeywordExist(false);
              nethavocScenarioResponseDTO.setMessage(scenarioName + " archived failed");
              nethavocScenarioResponseDTO.setMultipleMsg(false);
              nethavocScenarioResponseDTO.setResultStatus("ERROR");
            }
          }else {
            nethavocScenarioResponseDTO.setMessage(connMsg);
            nethavocScenarioResponseDTO.setResultStatus("ERROR");
          }
        } else {
          nethavocScenarioResponseDTO.setMessage("Exception Occured while Archiving");
          nethavocScenarioResponseDTO.setResultStatus("ERROR");
        }
      } else {
        havocDeleteJson =
            havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJson, null);
        NetHavocExtLogger.log(20000, className, "deleteScenario", "havocDeleteJson= "
            + havocDeleteJson.toJSONString());
        scenarioDeleteJson =
            havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJson, null);
        NetHavocExtLogger.log(20000, className, "deleteScenario", "scenarioDeleteJson= "
            + scenarioDeleteJson.toJSONString());

        if (!havocDeleteJson.get("status").toString().equals("true") && !scenarioDeleteJson.get("status").toString().equals("true")) {
          if (havocDeleteJson.get("status").toString().equals("false") || scenarioDeleteJson.get("status").toString().equals("false")) {
            if (havocDeleteJson.get("msg").toString().equals(connMsg) && !scenarioDeleteJson.get("msg").toString().equals(connMsg)) {
              nethavocScenarioResponseDTO.setMessage(connMsg);
              nethavocScenarioResponseDTO.setResultStatus("ERROR");
            } else {
              nethavocScenarioResponseDTO.setMessage("Scenario (" + scenarioName + ") deletion failed.");
              nethavocScenarioResponseDTO.setResultStatus("ERROR");

              if (!scenarioName.equals("default")) {
                nethavocScenarioResponseDTO.setScenKeywordExist(false);
                nethavocScenarioResponseDTO.setMessage("Scneario (" + scenarioName + ") deleted");
                nethavocScenarioResponseDTO.setMultipleMsg(false);
                nethavocScenarioResponseDTO.setResultStatus("ERROR");
              }
            }
          }
        } else {
          nethavocScenarioResponseDTO.setMessage("Scenario (" + scenarioName + ") deleted successfully.");
          nethavocScenarioResponseDTO.setResultStatus("SUCCESS");

          if (!scenarioName.equals("default")) {
            nethavocScenarioResponseDTO.setScenKeywordExist(false);
            nethavocScenarioResponseDTO.setMessage("Scenario (" + scenarioName + ") deleted successfully");
            nethavocScenarioResponseDTO.setMultipleMsg(false);
            nethavocScenarioResponseDTO.setResultStatus("SUCCESS");
          }
        }
      }
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "deleteScenario", "Exception= " + e.getMessage(), e);
    }
    return nethavocScenarioResponseDTO;
  }

	@Override
	public ScenarioReportData scenarioReport(ScenarioReportRequest reqObj, String user) {
		HashMap<String, Integer> sceanrioReport = new HashMap<String, Integer>();
		ScenarioReportUtil scenarioReportUtil = new ScenarioReportUtil();
		ScenarioReportData scenReportData = new ScenarioReportData();

		try {
			scenReportData = scenarioReportUtil.scenarioReport(reqObj, null, true);
		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "scenarioReport", "Exception= " + e.getMessage(), e);
		}
		return scenReportData;
	}

}
