/*
 * Saves, reads and test-runs the setup of REST-based custom monitors, where one monitor polls
 * several URLs and feeds one shared GDF group. Saving runs in this order: saveRestMonConfiguration
 * checks the name and merges every URL's metrics with getGDFInfoFromAllUrl. It then stores the
 * monitor record with createMonJson in cav_cust_mon, creates the GDF, and writes the per-URL
 * vector setup with createConfigFile into cav_cust_mon_conf, deleting earlier records of a new
 * monitor when a later step fails. Reading reverses this in readRestMonConfig, and getResponseJson
 * test-runs one URL and shrinks large JSON replies. Throughout, an objId of "-1" marks a new
 * monitor, and the ddcrudRepository field is shared by every store, find and delete.
 */
package com.dorrerio.monitors.services.impl;

import com.dorrerio.commons.http.GenericRestConfiguration;
import com.dorrerio.commons.http.HttpMonitor;
import com.dorrerio.commons.http.cm_http_monitor;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.constants.MonCustContants;
import com.dorrerio.monitors.constants.MonGenericRestConstant;
import com.dorrerio.monitors.dto.DataFromPatternDTO;
import com.dorrerio.monitors.dto.ExecuteUrlDto;
import com.dorrerio.monitors.dto.GDFMetricConfDepComp;
import com.dorrerio.monitors.dto.GDFMetricHierarchyDepComp;
import com.dorrerio.monitors.dto.GdfInfo;
import com.dorrerio.monitors.dto.MetricInfo;
import com.dorrerio.monitors.dto.RestDTO;
import com.dorrerio.monitors.dto.RestUrlDTO;
import com.dorrerio.monitors.dto.SubjectDTO;
import com.dorrerio.monitors.services.MonGenericRestService;
import com.dorrerio.monitors.utils.CustMonitorInformation;
import com.dorrerio.monitors.utils.CustomGDFUtility;
import com.dorrerio.monitors.utils.MonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Log;
import pac1.Bean.Logging;

public class MonGenericRestImpl implements MonGenericRestService {

  /**
   * Tag passed to every Log call so entries name this class.
   */
  private static String className = "MonGenericRestImpl";
  /**
   * Taken once per instance from the factory; every insert, update, find and delete of the three
   * collections goes through this one repository.
   */
  CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();

  /**
   * This method Save the REST configuration and mon json and config json for same REST monitors.
   * 
   * @param restDto 
   * @return JSONObject with monitor status , error message 
   */
  @Override
  public JSONObject saveRestMonConfiguration(RestDTO restDto, String topoName, String objId, String userName, boolean cmtTest) {
    // Returns a status/msg JSON rather than throwing; every early return below sets status false,
    // and only a full pass reaches the success message.
    String methodName = "saveRestMonConfiguration";
    boolean createStatus = false;
    boolean editModeStatus = false;
    StringBuilder errMsg = new StringBuilder();
    JSONObject respJson = new JSONObject();
    try {
      // A null DTO is refused before anything is read from it, so nothing is written.
      if (restDto == null) {
        Log.errorLog(className, methodName, "", "", "No data to save. REST configuration is empty.");
        respJson.put("status", false);
        respJson.put("msg", "No data to save.");
        return respJson;
      }
      StringBuilder otherMonErrMsg = new StringBuilder();

      String monName = restDto.getMonN();
      boolean status = CustomGDFUtility.checkIfGDFExists(monName);
      // "-1" marks a new monitor, and a new monitor may not take a name that already has a GDF. An
      // edit skips this check because its own GDF is expected to exist.
      if ((objId.equals("-1")) && status) {
        respJson.put("status", false);
        respJson.put("msg", monName + " is already in use.");
        return respJson;
      }
      // A second name clash check is delegated to MonUtils with the object id; any non-empty
      // message aborts before any record is written.
      otherMonErrMsg = MonUtils.checkIfCusMonExists(objId, monName);
      if (otherMonErrMsg != null && otherMonErrMsg.length() > 0) {
        respJson.put("status", false);
        respJson.put("msg", otherMonErrMsg.toString());
        return respJson;
      }

      // Fixed agent, program and type values are stamped onto the DTO here because createMonJson
      // and createConfigFile read them from it. The GDF name is set equal to the monitor name.
      restDto.setMonN(monName);
      restDto.setaT(MonCustContants.CMON);
      restDto.setpT(MonCustContants.JAVA);
      restDto.setDvm((String.valueOf(MonCustContants.MHP_VALUE_1)));
      restDto.setType(MonGenericRestConstant.REST_TYPE);
      restDto.setMdata(restDto.getMdata());
      restDto.setgN(monName);
      
      // The merged GDF info must be built before saving because its group id later decides between
      // create and edit mode.
      GdfInfo gdfInfo = getGDFInfoFromAllUrl(restDto);//For Creating GDF(*.gdf) 
      gdfInfo.setGrpN(monName); 
      gdfInfo.setgD(restDto.getMonD());
      
      // The monitor record is written first; if it fails, no GDF or config is created, so nothing
      // needs rolling back.
      createStatus = createMonJson(restDto, objId);//For Creating monitor json
      Log.debugLogAlways(className, methodName, "", "", "Status for creating monitor subset json = " + createStatus);

      if (!createStatus) {
        Log.errorLog(className, methodName, "", "", "Error in creating monitor json - " + restDto.getMonN() + " , so skipping gdf & config file creation.");
        respJson.put("status", false);
        respJson.put("msg", "Error in creating monitor json - " + restDto.getMonN() + " , so skipping gdf & config file creation.");
        return respJson;
      }
      // A group id of -1 in the merged info means the URLs carry no existing group, so a new id is
      // allocated. Any other value switches on edit mode, which triggers the runtime update after
      // a successful save; this is judged by group id, not by objId.
      int groupID = gdfInfo.getgI();

      if (groupID == -1) {
        groupID = (int) (MonUtils.getNewGrpId());
      } else {
        editModeStatus = true;
      }

      Log.debugLogAlways(className, methodName, "", "", "Group Id - " + groupID);
      gdfInfo.setgI(groupID);

      // This is skipped only if the allocator itself returned -1, in which case neither the GDF
      // nor the config is created, yet the method still reports success.
      if (groupID != -1) {
        // createGdf reports failure by appending to errMsg rather than by a return value, so the
        // length check below is the only failure signal.
        CustomGDFUtility.createGdf(gdfInfo, userName, errMsg, restDto.getoN().trim(), MonGenericRestConstant.REST_MON_GDF_PREFIX, restDto.getMonN(), objId);
        if (errMsg.length() != 0) {
          // For a new monitor the already stored cav_cust_mon record is deleted, matched by the
          // underscored name createMonJson wrote, e.g. "Rest Mon" becomes "Rest_Mon". An edited
          // monitor keeps its record.
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("custom-mon-name", restDto.getMonN().trim().replaceAll("\\s+", "_"));
          if (objId.equals("-1")) {
            ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
          }
          Log.errorLog(className, methodName, "", "", "Error in creating gdf for monitor - " + restDto.getMonN() + " , so skipping config file creation.");
          respJson.put("status", false);
          respJson.put("msg", "Error in creating gdf for monitor - " + restDto.getMonN() + " , so skipping config file creation.");
          return respJson;
        }
        createStatus = false;
        // Config storage runs last, after both the monitor record and the GDF exist.
        createStatus = createConfigFile(restDto, objId);
        if (!createStatus) {
          //if config file not created for a new monitor then delete mon json and gdf
          if (objId.equals("-1")) {
            // The monitor record is matched by its underscored name, while the GDF record is
            // matched on the name key with the raw monitor name.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("custom-mon-name", restDto.getMonN().trim().replaceAll("\\s+", "_"));
            ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
            jsonObject.clear();
            jsonObject.put(MonCustContants.NAME, restDto.getMonN());
            ddcrudRepository.deleteByFilter("cav_cust_gdf", jsonObject.toString(), null);
          }
          respJson.put("status", false);
          respJson.put("msg", "Unable to create config file.");
          return respJson;
        }
      }

    } catch (Exception e) {
      // Any exception in the sequence gives a generic failure; no rollback happens on this path,
      // so records written before the exception stay stored.
      Log.errorLog(className, methodName, "", "", "Error in creating either gdf or json - " + e);
      respJson.put("status", false);
      respJson.put("msg", "Error in creating either gdf or json.");
      return respJson;
    }
    if (editModeStatus) {
      // Runs only for edits and only after every storage step succeeded, pushing the changed
      // configuration to the running monitor for the given topology.
      MonUtils.applyRTCForConfigurationInEditMode(restDto.getMonN(), CustMonitorInformation.getCustomMap().get(MonGenericRestConstant.REST_TYPE), "cm_update", -1, null, topoName, cmtTest);
    }
    respJson.put("status", true);
    respJson.put("msg", "Monitor(s) configuration saved successfully.");
    return respJson;
  }

  /**
   * This method create REST Configuration json
   * 
   * @param restDto 
   * @param objId
   * @return true if the monitor json was stored
   */
  public boolean createMonJson(RestDTO restDto, String objId) {
    // Success means the repository accepted the insert or update and MonUtils approved its
    // response; every other outcome, including an exception, returns false.
    String methodName = "createMonJson";
    try {
      JSONObject monJson = new JSONObject(); // Initialize JsonObject
      // Each key is written only when its DTO field is non-empty. A null field makes equals throw,
      // and the catch below turns that into false.
      if (!restDto.getMdata().equals("")) {
        monJson.put("metaData", restDto.getMdata());
      }
      if (!restDto.getpN().equals("")) {
        monJson.put("program-name", restDto.getpN());
      }
      if (!restDto.getMonN().equals("")) {
        // Runs of whitespace collapse to one underscore, e.g. "my  rest mon" becomes
        // "my_rest_mon". Readers and rollbacks filter on this exact form.
        monJson.put("custom-mon-name", restDto.getMonN().trim().replaceAll("\\s+", "_"));
      }
      if (!restDto.getOpt().equals("")) {
        monJson.put("options", restDto.getOpt());
      }
      if (!restDto.getgN().equals("")) {
        monJson.put("gdf-name", restDto.getgN().trim().replaceAll("\\s+", "_"));
      }
      if (!restDto.getMonN().equals("")) {
        // The cfg key holds the same underscored name, which is also the name createConfigFile
        // stores the config under.
        monJson.put("cfg", restDto.getMonN().trim().replaceAll("\\s+", "_"));
      }
      if (!restDto.getDvm().equals("")) {
        monJson.put("mhp", restDto.getDvm());
      }
      if (!restDto.getaN().equals("")) {
        monJson.put("app-name", restDto.getaN());
      }
      if (!restDto.getType().equals("")) {
        // The constant is written rather than the DTO value; the save path sets the DTO type to
        // that same constant anyway.
        monJson.put("type", MonGenericRestConstant.REST_TYPE);
      }
      if (!restDto.getaT().equals("")) {
        monJson.put("agent-type", restDto.getaT());
      }
      if (!restDto.getaT().equals("")) {
        monJson.put("pgm-type", restDto.getpT());
      }

      Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
      JSONObject jsonObject = new JSONObject();
      /* Store monitor under cav_cust_mon collection */
      if (objId.equals("-1")) {
        jsonObject = ddcrudRepository.insert("cav_cust_mon", gson.toJson(monJson), null);
      } else {
        jsonObject = ddcrudRepository.update("cav_cust_mon", objId, gson.toJson(monJson), null);
      }
      // The response check is delegated to MonUtils, which gets the monitor and method names for
      // its own logging.
      if (MonUtils.isMongoJsonObjectPass(jsonObject, "MonName = " + restDto.getMonN() + ", Method = " + methodName)) {
        return true;
      } else {
        Log.errorLog(className, methodName, "", "", "Error in add/update in mongo db for Object ID  = " + objId + ", Mon Name = " + restDto.getMonN());
      }

    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Exception in creating monitor subset json = " + e);
    }
    return false;
  }

  /**
   * This method create config json
   * 
   * @param restDto 
   * @param objId
   * @return true if the config json was stored
   */
  private boolean createConfigFile(RestDTO restDto, String objId) {
    // Builds one vector per URL, in list order, holding its metrics grouped by path, its subject
    // paths, replace params, request settings and URL. The whole setup is then stored as one
    // URL-encoded string under the monitor's underscored name.
    String methodName = "createConfigFile";
    try {
      boolean ismMapped = false;
      JSONObject configJson = new JSONObject();
      JSONObject configObj = new JSONObject();
      JSONObject globalSettingObj = new JSONObject();

      // Global settings are shared by all vectors: a dynamic type plus the DTO's separator.
      globalSettingObj.put(MonGenericRestConstant.TYPE_KEY, MonGenericRestConstant.DYNAMIC_TYPE);
      globalSettingObj.put(MonGenericRestConstant.SEPARATOR_KEY, restDto.getSeparator());
      JSONArray vectorArray = new JSONArray();
      JSONObject perVectorObj = new JSONObject();
      // count is never reset, so attribute indexes run on across all URLs, e.g. two attributes on
      // URL 1 get 1 and 2 and the first on URL 2 gets 3. readRestMonConfig uses each index minus
      // one to look up the GDF metric list.
      int count = 0;
      // Equals the URL position i at the check below. Every URL after the first therefore lists
      // exactly one dependency, the id of the URL before it, e.g. the third URL (id 3) gets
      // dependentUrlIds [2].
      int depURLCounter = 0;
      for (int i = 0; i < restDto.getRestUrlDto().size(); i++) {
        ArrayList<Integer> depURLList = new ArrayList();
        // Reset per URL; it turns true when any metric group of this URL uses a mapped path, which
        // then changes how that URL's subjects are written.
        ismMapped = false;
        JSONObject urlSettingsObj = new JSONObject();
        JSONArray pathArray = new JSONArray();
        JSONArray metricsArray = new JSONArray();
        JSONObject pathObj = new JSONObject();
        JSONObject replaceParamObj = new JSONObject();
        JSONArray replaceParamArray = new JSONArray();

        GdfInfo gdfInfoObj = restDto.getRestUrlDto().get(i).getGdfInfo();
        // The runtime map is a LinkedHashMap, so the groups come back in the order their paths
        // first appear in the URL's metric list.
        HashMap<String, ArrayList<GDFMetricConfDepComp>> mpathVsMetricMap = getMetricPathMap(gdfInfoObj);

        for (Map.Entry<String, ArrayList<GDFMetricConfDepComp>> set : mpathVsMetricMap.entrySet()) {
          ArrayList<GDFMetricConfDepComp> depMconfList = set.getValue();
          JSONArray attributesArray = new JSONArray();
          JSONObject metricObj = new JSONObject();
          boolean isPathMapped = false;
          // Only the group's first entry is checked. If it has a mapped path, the group is written
          // under the mapped-path key instead of its metric path, and each of its attributes gets
          // the user-mapped flag.
          if (depMconfList.get(0).getmMappedPath() != null && (!depMconfList.get(0).getmMappedPath().equals(""))) {
            metricObj.put(MonGenericRestConstant.MAPPED_PATH_KEY, depMconfList.get(0).getmMappedPath());
            ismMapped = true;
            isPathMapped = true;
          } else {
            metricObj.put(MonGenericRestConstant.METRIC_PATH_KEY, set.getKey());
          }

          for (GDFMetricConfDepComp metricConfObj : depMconfList) {
            count++;
            JSONObject attributeObj = new JSONObject();
            JSONObject dataFromPattern = new JSONObject();
            JSONArray dataFromPatternArray = new JSONArray();
            attributeObj.put(MonGenericRestConstant.NAME_KEY, metricConfObj.get_mN());

            // The pattern block is written only when patterns exist; its value flag set to true
            // marks the block as in use.
            if (metricConfObj.getDataFP().size() > 0) {
              for (int j = 0; j < metricConfObj.getDataFP().size(); j++) {
                JSONObject patternObj = new JSONObject();
                patternObj.put(MonGenericRestConstant.PVALUE_KEY, metricConfObj.getDataFP().get(j).getpValue());
                patternObj.put(MonGenericRestConstant.UPDATEDVALUE_KEY, metricConfObj.getDataFP().get(j).getUpdatedValue());
                patternObj.put(MonGenericRestConstant.USE_AS_REGEX_KEY, metricConfObj.getDataFP().get(j).isUseAsRegex());
                dataFromPatternArray.add(patternObj);
              }
              dataFromPattern.put(MonGenericRestConstant.VALUE_KEY, true);
              dataFromPattern.put(MonGenericRestConstant.PATTERN_KEY, dataFromPatternArray);
              attributeObj.put(MonGenericRestConstant.DATA_FROM_PATTERN_KEY, dataFromPattern);
            }
            attributeObj.put(MonGenericRestConstant.INDEX_KEY, Math.round(count));

            if (isPathMapped) {
              attributeObj.put(MonGenericRestConstant.USER_MAPPED_PATH_QUERY_KEY, true);
            }
            attributeObj.put(MonGenericRestConstant.OPERATION_KEY, metricConfObj.get_opr());
            attributeObj.put(MonGenericRestConstant.TYPE_KEY, Math.round(metricConfObj.getAttributeType()));

            // The conversion list is joined with commas and the trailing comma cut, e.g. ["a","b"]
            // gives "a,b,", stored as "a,b". An empty list leaves the key out. readConfigJson
            // splits on commas, so items must not hold commas to round-trip.
            String convertFromVal = "";
            for (int ii = 0; ii < metricConfObj.get_cF().size(); ii++) {
              convertFromVal = convertFromVal + metricConfObj.get_cF().get(ii) + ",";
            }
            if (convertFromVal != null && (!convertFromVal.equals(""))) {
              attributeObj.put(MonGenericRestConstant.CONVERT_FROM_KEY, convertFromVal.substring(0, (convertFromVal.length()) - 1));
            }

            String convertToVal = "";
            for (int ii = 0; ii < metricConfObj.get_cT().size(); ii++) {
              convertToVal = convertToVal + metricConfObj.get_cT().get(ii) + ",";
            }
            if (convertToVal != null && (!convertToVal.equals(""))) {
              attributeObj.put(MonGenericRestConstant.CONVERT_TO_KEY, convertToVal.substring(0, (convertToVal.length()) - 1));
            }

            attributesArray.add(attributeObj);
          }
          metricObj.put(MonGenericRestConstant.ATTRIBUTE_KEY, attributesArray);
          // A fresh array for the next path group; the old one is already held by metricObj.
          attributesArray = new JSONArray();
          metricsArray.add(metricObj);
        }
        // A URL with no metrics gets no metrics key at all.
        if (metricsArray != null && metricsArray.size() != 0) {
          perVectorObj.put(MonGenericRestConstant.METRIC, metricsArray);
        }

        ArrayList<SubjectDTO> subjectDtoObj = gdfInfoObj.getSubjectInfo();
        // When a fixed subject value is set, it becomes the first path entry of every URL;
        // readConfigJson restores the fixed fields from any path entry that carries them.
        if (restDto.getFixedSubValue() != null && (!restDto.getFixedSubValue().trim().isEmpty())) {
          pathObj.put(MonGenericRestConstant.DEFNAME_KEY, restDto.getFixedSubValue());
          if (restDto.getFixedSubPath() != null && (!restDto.getFixedSubPath().equals(""))) {
            pathObj.put(MonGenericRestConstant.DEFAULT_VALUE_KEY, restDto.getFixedSubPath());
          }
          pathObj.put(MonGenericRestConstant.IS_PART_OF_HIERARCHY_KEY, true);
          pathArray.add(pathObj);
        }

        // Subject mode picks the arrays: 0 writes only a path entry, 1 only a replace-param entry,
        // 2 both. When the URL uses mapped paths, mode 0 and 2 subjects get only the hierarchy
        // flag, and a mode 1 subject alone leaves an empty path object that the size check drops.
        if (subjectDtoObj.size() > 0) {
          for (SubjectDTO subjectDto : subjectDtoObj) {
            pathObj = new JSONObject();
            replaceParamObj = new JSONObject();

            if (ismMapped) {
              pathObj.put(MonGenericRestConstant.IS_PART_OF_HIERARCHY_KEY, true);
            }

            if (!ismMapped && (subjectDto.getMode() == 0 || subjectDto.getMode() == 2)) {
              if (subjectDto.getJpath() != null && (!subjectDto.getJpath().equals(""))) {
                pathObj.put(MonGenericRestConstant.QUERY_KEY, subjectDto.getJpath());
              }
              if (subjectDto.getjName() != null && (!subjectDto.getjName().equals(""))) {
                pathObj.put(MonGenericRestConstant.REPLACE_VECTOR_KEY, subjectDto.getjName());
              }
              if (subjectDto.getSplitChar() != null && (!subjectDto.getSplitChar().equals(""))) {
                pathObj.put(MonGenericRestConstant.SPLIT_CHAR_KEY, subjectDto.getSplitChar());
              }
              if (subjectDto.getPickIndex() != null && (!subjectDto.getPickIndex().equals(""))) {
                pathObj.put(MonGenericRestConstant.PICK_INDEX_KEY, subjectDto.getPickIndex());
              }
              pathObj.put(MonGenericRestConstant.IS_PART_OF_HIERARCHY_KEY, true);
            }
            if (pathObj.size() > 0) {
              pathArray.add(pathObj);
            }

            // Replace-param entries are written for modes 1 and 2 whether or not paths are mapped.
            if (subjectDto.getMode() == 1 || subjectDto.getMode() == 2) {
              if (subjectDto.getjName() != null && (!subjectDto.getjName().equals(""))) {
                replaceParamObj.put(MonGenericRestConstant.PARAM, subjectDto.getjName());
              }
              if (subjectDto.getJpath() != null && (!subjectDto.getJpath().equals(""))) {
                replaceParamObj.put(MonGenericRestConstant.PATH, subjectDto.getJpath());
              }
              if (subjectDto.getSplitChar() != null && (!subjectDto.getSplitChar().equals(""))) {
                replaceParamObj.put(MonGenericRestConstant.SPLITCHAR, subjectDto.getSplitChar());
              }
              if (subjectDto.getPickIndex() != null && (!subjectDto.getPickIndex().equals(""))) {
                replaceParamObj.put(MonGenericRestConstant.PICKINDEX, subjectDto.getPickIndex());
              }
              replaceParamArray.add(replaceParamObj);
            }
          }
        }

        if (replaceParamArray != null && replaceParamArray.size() != 0) {
          perVectorObj.put(MonGenericRestConstant.REPLACEPARAM, replaceParamArray);
        }
        // The list is rebuilt here, so it only ever holds one id.
        if (depURLCounter != 0) {
          depURLList.clear();
          depURLList.add(depURLCounter);
          perVectorObj.put(MonGenericRestConstant.DEPENDENT_URL_IDS_KEY, depURLList);
        }
        depURLCounter++;
        if (pathArray != null && pathArray.size() != 0) {
          perVectorObj.put(MonGenericRestConstant.PATH_KEY, pathArray);
        }

        // Optional settings are added only when non-null; an auth mode of -1 means none and is
        // left out.
        urlSettingsObj.put(MonGenericRestConstant.REQUEST_TYPE_KEY, restDto.getRestUrlDto().get(i).getRequestType());
        if (restDto.getRestUrlDto().get(i).getHeader() != null) {
          urlSettingsObj.put(MonGenericRestConstant.HEADER_KEY, restDto.getRestUrlDto().get(i).getHeader());
        }
        if (restDto.getRestUrlDto().get(i).getUserName() != null) {
          urlSettingsObj.put(MonGenericRestConstant.USERNAME_KEY, restDto.getRestUrlDto().get(i).getUserName());
        }
        if (restDto.getRestUrlDto().get(i).getPassword() != null) {
          urlSettingsObj.put(MonGenericRestConstant.PASSWORD_KEY, restDto.getRestUrlDto().get(i).getPassword());
        }
        if (restDto.getRestUrlDto().get(i).getBody() != null) {
          urlSettingsObj.put(MonGenericRestConstant.BODY_KEY, restDto.getRestUrlDto().get(i).getBody());
        }
        if (restDto.getRestUrlDto().get(i).getToken() != null) {
          urlSettingsObj.put(MonGenericRestConstant.TOKEN_KEY, restDto.getRestUrlDto().get(i).getToken());
        }
        if (restDto.getRestUrlDto().get(i).getAuthMode() != -1) {
          urlSettingsObj.put(MonGenericRestConstant.AUTH_MODE, restDto.getRestUrlDto().get(i).getAuthMode());
        }
        perVectorObj.put(MonGenericRestConstant.BASE_URL, restDto.getRestUrlDto().get(i).getBaseUrl());
        // URL ids are 1-based list positions; the dependency ids above refer to them.
        perVectorObj.put(MonGenericRestConstant.URL_ID_KEY, i + 1);
        perVectorObj.put(MonGenericRestConstant.URL_SETTING_KEY, urlSettingsObj);

        if (restDto.getRestUrlDto().get(i).getPath() != null) {
          perVectorObj.put(MonGenericRestConstant.URL_PATH, restDto.getRestUrlDto().get(i).getPath());
        }

        // If the final URL does not start with the base-URL placeholder, the stored url is rebuilt
        // as placeholder plus path and the final URL text itself is not kept. Otherwise the final
        // URL is stored as given.
        if (!restDto.getRestUrlDto().get(i).getFinalURL().startsWith(MonGenericRestConstant.BASE_URL_KEY)) {
          perVectorObj.put(MonGenericRestConstant.URL_KEY, MonGenericRestConstant.BASE_URL_KEY + restDto.getRestUrlDto().get(i).getPath());
        } else {
          perVectorObj.put(MonGenericRestConstant.URL_KEY, restDto.getRestUrlDto().get(i).getFinalURL());
        }

        vectorArray.add(perVectorObj);
        // A new object is needed for each URL; reusing the one just added would overwrite the
        // vector already in the array.
        perVectorObj = new JSONObject();
      }

      configObj.put(MonGenericRestConstant.MONITOR_NAME, restDto.getMonN().trim().replaceAll("\\s+", "_"));
      configObj.put(MonGenericRestConstant.GLOBAL_SETTINGS_KEY, globalSettingObj);
      configObj.put(MonGenericRestConstant.VECTORS_KEY, vectorArray);

      Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
      configJson.put(MonCustContants.NAME, restDto.getMonN().trim().replaceAll("\\s+", "_"));
      // The pretty-printed setup is URL-encoded into one string field; readConfigJson URL-decodes
      // it before parsing.
      configJson.put(MonCustContants.CONFIGURATION, URLEncoder.encode(gson.toJson(configObj)));
      JSONObject jsonObject = new JSONObject();
      /* Store config under cav_cust_mon_conf collection */
      if (objId.equals("-1")) {
        jsonObject = ddcrudRepository.insert("cav_cust_mon_conf", gson.toJson(configJson), null);
        return MonUtils.isMongoJsonObjectPass(jsonObject, "Mon Name = " + restDto.getMonN() + ", Method = " + methodName);
      } else {// If Action is Update
        // On update the conf record is found by underscored monitor name, because objId is the id
        // of the cav_cust_mon record, not of the conf record; the first match's own id is then
        // updated.
        jsonObject.put(MonCustContants.NAME, restDto.getMonN().trim().replaceAll("\\s+", "_"));
        JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(), null);
        if (MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + restDto.getMonN() + ", Method = createConfigFile")) {
          String ObjID = MonUtils.getOID((JSONObject) array.get(0));
          jsonObject = ddcrudRepository.update("cav_cust_mon_conf", ObjID, gson.toJson(configJson), null);
        } else {
          return false;
        }
        if (!MonUtils.isMongoJsonObjectPass(jsonObject, "Mon Name = " + restDto.getMonN() + ", Method = " + methodName)) {
          return false;
        } else {
          return true;
        }
      }

    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Exception in creating config json for monitor name =  " + restDto.getMonN() + e);
    }
    return false;
  }

  /**
   * Groups metrics by metric path in first-seen order, taking only the first dependent config of
   * each metric, e.g. metrics with paths A, B, A give {A: [m1, m3], B: [m2]}. On an exception the
   * map built so far is returned.
   */
  public LinkedHashMap<String, ArrayList<GDFMetricConfDepComp>> getMetricPathMap(GdfInfo gdfInfoObj) {
    String methodName = "getMetricPathMap";
    LinkedHashMap<String, ArrayList<GDFMetricConfDepComp>> mpathMetricInfoMap = new LinkedHashMap<String, ArrayList<GDFMetricConfDepComp>>();
    try {
      ArrayList<GDFMetricConfDepComp> metricConfList = new ArrayList<GDFMetricConfDepComp>();
      for (int j = 0; j < gdfInfoObj.getMetricInfo().size(); j++) {
        ArrayList<GDFMetricConfDepComp> metricDepMConfList = gdfInfoObj.getMetricInfo().get(j).getDepMConf();
        GDFMetricConfDepComp metricDepMConf = metricDepMConfList.get(0);
        // An existing group's list is extended in place; the put after both branches re-stores the
        // same list, so only new paths really add an entry.
        if (mpathMetricInfoMap.containsKey(metricDepMConf.get_mP())) {
          metricConfList = mpathMetricInfoMap.get(metricDepMConf.get_mP());
          metricConfList.add(metricDepMConf);
        } else {
          metricConfList = new ArrayList<GDFMetricConfDepComp>();
          metricConfList.add(metricDepMConf);
        }
        mpathMetricInfoMap.put(metricDepMConf.get_mP(), metricConfList);
      }
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Exception in creating mpath vs metric info map  - " + e);
    }
    return mpathMetricInfoMap;
  }

  /**
   * Returns an empty DTO when the GDF cannot be read, null when the monitor record or config is
   * missing or any step throws, and otherwise the DTO merged from GDF, monitor record and config.
   */
  @Override
  /**
   * This method read the REST configuration
   *
   * @param gdfName
   * @param monName
   * @param objId
   * @return Rest DTO.
   */
  public RestDTO readRestMonConfig(String gdfName, String monName, String objId, String productKey, String userName, String topoName) {
    String methodName = "readRestMonConfig";
    try {
      // Stored GDFs carry the REST prefix, so the caller passes the bare name.
      gdfName = MonGenericRestConstant.REST_MON_GDF_PREFIX + gdfName;
      Log.debugLogAlways(className, methodName, "", "", "GDF File Name - " + gdfName + " , monName - " + monName);
      RestDTO restDto = new RestDTO();

      GdfInfo gdfInfo = CustomGDFUtility.readGdf(gdfName, monName);
      // An empty DTO, not null, marks a missing GDF, so callers can tell it apart from the
      // failures that return null.
      if (gdfInfo == null) {
        return restDto;
      }
      restDto = new RestDTO();
      restDto.setoN(gdfInfo.getGrpN());
      restDto.setMonD(gdfInfo.getgD());

      /* Read Monitor Json */
      restDto = readRestMonitorJson(restDto, monName, objId);
      // The monitor record is required; without it the config is not read.
      if (restDto == null) {
        return null;
      }
      // The config fills in separator and URL list on the same DTO; readConfigJson overwrites the
      // monitor name with the stored one.
      restDto = readConfigJson(restDto, monName, objId);
      if (restDto != null) {
        restDto.setCurrSubH(gdfInfo.getmD());
        for (int i = 0; i < restDto.getRestUrlDto().size(); i++) {
          GdfInfo perUrlGdfInfo = restDto.getRestUrlDto().get(i).getGdfInfo();
          // For per url we already have created RestUrlDTO, now we updating per url metric info with other details fetched from gdf
          ArrayList<MetricInfo> perUrlPerGDFMetricInfo = perUrlGdfInfo.getMetricInfo();
          if (perUrlPerGDFMetricInfo != null && perUrlPerGDFMetricInfo.size() > 0) {
            for (int ii = 0; ii < perUrlPerGDFMetricInfo.size(); ii++) {
              ArrayList<GDFMetricConfDepComp> perUrlPerGDFPerMetricInfoDepMConf = perUrlPerGDFMetricInfo.get(ii).getDepMConf();
              // ind is the continuous attribute index createConfigFile wrote, so ind - 1 picks the
              // matching entry of the whole GDF's metric list, e.g. index 3 reads GDF metric 2.
              // Description, graph name, fL and dT are copied from there; an index past the list
              // end throws and the method returns null.
              int ind = perUrlPerGDFPerMetricInfoDepMConf.get(0).getId();
              restDto.getRestUrlDto().get(i).getGdfInfo().getMetricInfo().get(ii).getDepMConf().get(0).set_metDesc(gdfInfo.getMetricInfo().get(ind - 1).getgD());
              restDto.getRestUrlDto().get(i).getGdfInfo().getMetricInfo().get(ii).getDepMConf().get(0).set_mDN(gdfInfo.getMetricInfo().get(ind - 1).getGraphNm());
              restDto.getRestUrlDto().get(i).getGdfInfo().getMetricInfo().get(ii).setfL(gdfInfo.getMetricInfo().get(ind - 1).getfL());
              restDto.getRestUrlDto().get(i).getGdfInfo().getMetricInfo().get(ii).setdT(gdfInfo.getMetricInfo().get(ind - 1).getdT());
            }
          }
        }
        return restDto;
      } else {
        return null;
      }
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Error in reading either mon json or gdf file  " + e);
      return null;
    }
  }

  /**
   * This Method read mon json that are stored in mongodb
   * 
   * @param monName 
   * @param restDto
   * @return RestDTO  
   */
  public RestDTO readRestMonitorJson(RestDTO restDto, String monName, String objId) {
    // Looks the record up by custom-mon-name exactly as passed. Stored names are underscored, so
    // the caller must pass that form; an empty name or a failed lookup returns null.
    String methodName = "readRestMonitorJson";
    try {
      Log.debugLogAlways(className, methodName, "", "", "Method called");

      if (monName.equals("")) {
        return null;
      }
      JSONObject jsonObject = new JSONObject();
      /* Get monitor from DD under cav_cust_mon collection */
      jsonObject.put("custom-mon-name", monName);
      JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon", jsonObject.toString(), null);
      if (MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + monName + ", Method = " + methodName)) {//Return null if mongo is not passed
        Gson gson = new Gson();
        JSONObject monJsonObj = (JSONObject) array.get(0);
        JSONParser parser = new JSONParser();
        // The record is re-parsed from its text into a separate JSONObject before fields are read.
        JSONObject restMonJsonObj = (JSONObject) parser.parse(monJsonObj.toString());

        // Set first as a fallback, then replaced below by the stored name when the record has one.
        restDto.setMonN(monName);

        if (restMonJsonObj.get("metaData") != null) {
          restDto.setMdata(restMonJsonObj.get("metaData").toString());
        }
        if (restMonJsonObj.get("program-name") != null) {
          restDto.setpN(restMonJsonObj.get("program-name").toString());
        }
        if (restMonJsonObj.get("custom-mon-name") != null) {
          restDto.setMonN(restMonJsonObj.get("custom-mon-name").toString());
        }
        if (restMonJsonObj.get("options") != null) {
          restDto.setOpt(restMonJsonObj.get("options").toString());
        }
        if (restMonJsonObj.get("gdf-name") != null) {
          restDto.setgN(restMonJsonObj.get("gdf-name").toString());
        }
        // Read when present, though createMonJson does not write this key.
        if (restMonJsonObj.get("enabled") != null) {
          restDto.setEnbl(restMonJsonObj.get("enabled").toString());
        }
        if (restMonJsonObj.get("mhp") != null) {
          restDto.setDvm(restMonJsonObj.get("mhp").toString());
        }
        if (restMonJsonObj.get("app-name") != null) {
          restDto.setaN(restMonJsonObj.get("app-name").toString());
        }
        if (restMonJsonObj.get("agent-type") != null) {
          restDto.setaT(restMonJsonObj.get("agent-type").toString());
        }
      } else {
        return null;
      }
      return restDto;
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Exception in reading Rest subset monitor json - " + e);
      return null;
    }
  }

  /**
   * This method read the REST configuration from config json.
   * 
   * @param restMonDto 
   * @param monName
   * @param objId
   * @return restMonDto
   */
  public RestDTO readConfigJson(RestDTO restMonDto, String monName, String objId) {
    // Rebuilds the separator, fixed subject and per-URL DTOs from the stored vectors. Null is
    // returned for an empty name, a failed lookup or any parse or cast failure.
    String methodName = "readConfigJson";
    String data = "";
    try {
      if (monName.equals("")) {
        return null;
      }
      JSONObject jsonObject = new JSONObject();
      /* get config from DD under cav_cust_mon_conf collection */
      jsonObject.put(MonCustContants.NAME, monName);
      JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(), null);
      if (MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + monName + ", Method =" + methodName)) {//Return null if mongo is not passed

        JSONObject confJsonObj = (JSONObject) array.get(0);
        JSONParser jsonParser = new JSONParser();
        JSONObject jsonData = (JSONObject) jsonParser.parse(confJsonObj.toString());
        // The config field holds the URL-encoded setup; if it is absent, decoding throws and the
        // method returns null.
        data = (String) jsonData.get("config");

        data = URLDecoder.decode(data);
        JSONParser parser = new JSONParser();
        JSONObject jsonObj = (JSONObject) parser.parse(data);

        restMonDto.setMonN((String) jsonObj.get(MonGenericRestConstant.MONITOR_NAME));
        JSONObject globalSettingObj = (JSONObject) jsonObj.get(MonGenericRestConstant.GLOBAL_SETTINGS_KEY);
        // Global settings must exist; reading the separator from a missing object throws and ends
        // with null.
        restMonDto.setSeparator((String) globalSettingObj.get(MonGenericRestConstant.SEPARATOR_KEY));

        JSONArray vectorsArray = (JSONArray) jsonObj.get(MonGenericRestConstant.VECTORS_KEY);// <vectors>
        // With no vectors, the DTO's URL list is left as it was.
        if (vectorsArray != null &&  vectorsArray.size() > 0) {
          ArrayList<RestUrlDTO> restUrlDto = new ArrayList<>();
          // Kept for the whole monitor, not per URL, so a subject name seen in one URL's paths
          // also sets the mode of a replace param with that name in a later URL.
          HashMap<String, Integer> subjectReplaceParamHashMap = new HashMap<>();
          for (int i = 0; i < vectorsArray.size(); i++) {
            RestUrlDTO restUrlObj = new RestUrlDTO();
            JSONObject objectInVectorsArray = (JSONObject) vectorsArray.get(i);// <JsonObject@i>

            GdfInfo gdfInfo = new GdfInfo();
            ArrayList<SubjectDTO> subjectInfo = new ArrayList<>();
            JSONArray pathArray = (JSONArray) objectInVectorsArray.get(MonGenericRestConstant.PATH_KEY);//<path>
            JSONArray replaceParamArray = (JSONArray) objectInVectorsArray.get(MonGenericRestConstant.REPLACEPARAM);//<replaceParam>

            // both path and replaceParam keys hold a JSON Array of JSON Objects
            if (pathArray != null && pathArray.size() > 0) {
              for (int j = 0; j < pathArray.size(); j++) {
                JSONObject objectInPathArray = (JSONObject) pathArray.get(j);//<json@j>
                SubjectDTO subDto = new SubjectDTO();
                // Ids are positions within their own array, so a path subject and a replace-param
                // subject can share an id.
                subDto.setId(j);
                // A fixed-subject entry sets the DTO's fixed fields, but it is still added below
                // as a subject with only its id.
                if (objectInPathArray.get(MonGenericRestConstant.DEFNAME_KEY) != null) {
                  restMonDto.setFixedSubValue((String) objectInPathArray.get(MonGenericRestConstant.DEFNAME_KEY));//<path>Json@0    <defName>
                }
                if (objectInPathArray.get(MonGenericRestConstant.DEFAULT_VALUE_KEY) != null) {
                  restMonDto.setFixedSubPath((String) objectInPathArray.get(MonGenericRestConstant.DEFAULT_VALUE_KEY));//<path>Json@0    <defaultValue>
                }
                if (objectInPathArray.get(MonGenericRestConstant.QUERY_KEY) != null) {
                  subDto.setJpath((String) objectInPathArray.get(MonGenericRestConstant.QUERY_KEY));  //<path>Json@j   <query>
                }
                if (objectInPathArray.get(MonGenericRestConstant.REPLACE_VECTOR_KEY) != null) {
                  subDto.setjName((String) objectInPathArray.get(MonGenericRestConstant.REPLACE_VECTOR_KEY));  //<path>Json@j   <replaceVector>
                }
                if (objectInPathArray.get(MonGenericRestConstant.SPLIT_CHAR_KEY) != null) {
                  subDto.setSplitChar((String) objectInPathArray.get(MonGenericRestConstant.SPLIT_CHAR_KEY));   //<path>Json@j   <splitChar>
                }
                if (objectInPathArray.get(MonGenericRestConstant.PICK_INDEX_KEY) != null) {
                  subDto.setPickIndex((String) objectInPathArray.get(MonGenericRestConstant.PICK_INDEX_KEY));   //<path>Json@j    <pickIndex>
                }
                if (objectInPathArray.get(MonGenericRestConstant.REPLACE_VECTOR_KEY) != null) {
                  // A name seen in a path entry is registered as mode 0, meaning path only, until
                  // a replace param with the same name raises it.
                  subjectReplaceParamHashMap.put((String) objectInPathArray.get(MonGenericRestConstant.REPLACE_VECTOR_KEY), 0);   //<path>Json@j   <replaceVector>
                  subDto.setMode(subjectReplaceParamHashMap.get((String) objectInPathArray.get(MonGenericRestConstant.REPLACE_VECTOR_KEY)));
                }
                subjectInfo.add(subDto);
              }
            }
            if (replaceParamArray != null && replaceParamArray.size() > 0) {
              for (int rep = 0; rep < replaceParamArray.size(); rep++) {
                SubjectDTO subDto1 = new SubjectDTO();
                JSONObject objectinreplaceParamArray = (JSONObject) replaceParamArray.get(rep);
                subDto1.setId(rep);
                if (objectinreplaceParamArray.get(MonGenericRestConstant.PARAM) != null) {
                  subDto1.setjName((String) objectinreplaceParamArray.get(MonGenericRestConstant.PARAM)); //<replaceParam>Json@j  <param>
                }
                if (objectinreplaceParamArray.get(MonGenericRestConstant.PATH) != null) {
                  subDto1.setJpath((String) objectinreplaceParamArray.get(MonGenericRestConstant.PATH)); //<replaceParam>Json@j  <path>
                }
                if (objectinreplaceParamArray.get(MonGenericRestConstant.SPLITCHAR) != null) {
                  subDto1.setSplitChar((String) objectinreplaceParamArray.get(MonGenericRestConstant.SPLITCHAR)); //<replaceParam>Json@j  <splitChar>
                }
                if (objectinreplaceParamArray.get(MonGenericRestConstant.PICKINDEX) != null) {
                  subDto1.setPickIndex((String) objectinreplaceParamArray.get(MonGenericRestConstant.PICKINDEX)); //<replaceParam>Json@j  <pickIndex>
                }
                // A replace param whose name already came from a path entry becomes mode 2,
                // meaning both; otherwise it is mode 1, param only.
                if (subjectReplaceParamHashMap.containsKey((String) objectinreplaceParamArray.get(MonGenericRestConstant.PARAM))) {
                  subjectReplaceParamHashMap.put((String) objectinreplaceParamArray.get(MonGenericRestConstant.PARAM), 2);//<replaceParam>Json@j  <param>
                } else {
                  subjectReplaceParamHashMap.put((String) objectinreplaceParamArray.get(MonGenericRestConstant.PARAM), 1);//<replaceParam>Json@j  <param>
                }

                if (subjectReplaceParamHashMap.containsKey((String) objectinreplaceParamArray.get(MonGenericRestConstant.PARAM))) {
                  subDto1.setMode(subjectReplaceParamHashMap.get((String) objectinreplaceParamArray.get(MonGenericRestConstant.PARAM)));
                }
                subjectInfo.add(subDto1);
              }

              // Removes the path-side copy of each mode 2 subject, e.g. path {replaceVector: host}
              // plus param {param: host} leaves one mode 2 subject, matching the single subject
              // createConfigFile wrote to both arrays. The iterator's remove avoids a concurrent
              // modification error.
              for (Iterator<SubjectDTO> listIterator = subjectInfo.listIterator(); listIterator.hasNext();) {
                SubjectDTO entry = listIterator.next();
                if (entry.getMode() == 0 && (subjectReplaceParamHashMap.get(entry.getjName()) != null) && ((subjectReplaceParamHashMap.get(entry.getjName())) == 2)) {
                  listIterator.remove();
                }
              }
            }

            ArrayList<MetricInfo> metricInfoArray = new ArrayList<>();
            JSONArray metricsArray = (JSONArray) objectInVectorsArray.get(MonGenericRestConstant.METRIC);// <metrics>
            if (metricsArray != null && metricsArray.size() > 0) {
              // Each attribute becomes its own MetricInfo with a one-item dependent list that
              // inherits its group's metric or mapped path, undoing the grouping done by
              // getMetricPathMap.
              for (int j = 0; j < metricsArray.size(); j++) {
                JSONObject objectInMetricsArray = (JSONObject) metricsArray.get(j);//<JsonObject@j>
                JSONArray attributesArray = (JSONArray) objectInMetricsArray.get(MonGenericRestConstant.ATTRIBUTE_KEY);//<attribute>
                if (attributesArray != null && attributesArray.size() > 0) {
                  for (int k = 0; k < attributesArray.size(); k++) {
                    MetricInfo metricInfo = new MetricInfo();
                    ArrayList<GDFMetricConfDepComp> depMConf = new ArrayList<>();
                    GDFMetricConfDepComp metricObj = new GDFMetricConfDepComp();
                    JSONObject objectInAttribueArray = (JSONObject) attributesArray.get(k);//<JsonObject@k>

                    if (objectInMetricsArray.get(MonGenericRestConstant.METRIC_PATH_KEY) != null) {
                      metricObj.set_mP((String) objectInMetricsArray.get(MonGenericRestConstant.METRIC_PATH_KEY));//<JSONObject@j>  <metricPath>
                    }
                    if(objectInMetricsArray.get(MonGenericRestConstant.MAPPED_PATH_KEY)!=null){
                      metricObj.setmMappedPath((String) objectInMetricsArray.get(MonGenericRestConstant.MAPPED_PATH_KEY)); //<JsonObject@j>  <mappedPath>  
                    }
                    if(objectInAttribueArray.get(MonGenericRestConstant.NAME_KEY)!=null){
                      metricObj.set_mN((String) objectInAttribueArray.get(MonGenericRestConstant.NAME_KEY)); //<attribute<JsonObject@k> <name>
                    }
                    
                    if (objectInAttribueArray.get(MonGenericRestConstant.DATA_FROM_PATTERN_KEY) != null) {//<attribute<JsonObject@k> <dataFromPattern> 
                      ArrayList<DataFromPatternDTO> dataFromPatternArray = new ArrayList<>();
                      JSONObject dataFromPatternObject = (JSONObject) (objectInAttribueArray.get(MonGenericRestConstant.DATA_FROM_PATTERN_KEY));//<attribute<JsonObject@k> <dataFromPatternObject> 
                      JSONArray dataFPArray = (JSONArray) (dataFromPatternObject.get(MonGenericRestConstant.PATTERN_KEY));//<attribute<JsonObject@k> <dataFromPatternArray>
                      // Pattern ids are 1-based positions in the pattern array.
                      int dfpCounter = 1;
                      for(int l =0;l<dataFPArray.size();l++){
                        JSONObject obj = (JSONObject) dataFPArray.get(l);//<dataFromPatternObject<dataFromPatternArray<JSONObject>
                        DataFromPatternDTO dataFromPatternDTOObj = new DataFromPatternDTO();
                        if(obj.get("pValue")!=null)
                          dataFromPatternDTOObj.setpValue((String)obj.get("pValue")); //dataFromPatternObject<dataFromPatternArray<JSONObject> <pValue>
                        if(obj.get("updatedValue")!=null)
                          dataFromPatternDTOObj.setUpdatedValue((Long)obj.get("updatedValue"));//dataFromPatternObject<dataFromPatternArray<JSONObject> <updatedValue>
                        if(obj.get(MonGenericRestConstant.USE_AS_REGEX_KEY)!=null)
                          dataFromPatternDTOObj.setUseAsRegex((Boolean)obj.get(MonGenericRestConstant.USE_AS_REGEX_KEY));
                        dataFromPatternDTOObj.setId(dfpCounter);
                        dataFromPatternArray.add(dataFromPatternDTOObj);
                        dfpCounter++;
                      }
                      metricObj.setDataFP(dataFromPatternArray);
                    }
                    if (objectInAttribueArray.get(MonGenericRestConstant.TYPE_KEY) != null) {
                      // Parsed through its text, so either a Long or a numeric string works.
                      metricObj.setAttributeType(Integer.parseInt(objectInAttribueArray.get(MonGenericRestConstant.TYPE_KEY).toString()));//<attribute<JsonObject@k> <type>
                    }

                    if (objectInAttribueArray.get(MonGenericRestConstant.OPERATION_KEY) != null) {
                      metricObj.set_opr((String) objectInAttribueArray.get(MonGenericRestConstant.OPERATION_KEY));//<attribute<JsonObject@k> <operation> 
                    }

                    if (objectInAttribueArray.get(MonGenericRestConstant.DEFAULT_VALUE_KEY) != null) {
                      // The cast needs a decimal number; createConfigFile writes no attribute
                      // default value.
                      metricObj.setDefValue((Double) objectInAttribueArray.get(MonGenericRestConstant.DEFAULT_VALUE_KEY));//<attribute<JsonObject@k> <defaultValue> 
                    }

                    if (objectInAttribueArray.get(MonGenericRestConstant.CONVERT_FROM_KEY) != null) {
                      String convertFromVal = (String) objectInAttribueArray.get(MonGenericRestConstant.CONVERT_FROM_KEY);
                      // Reverses the comma join done when saving, e.g. "a,b" gives ["a","b"].
                      String str[] = convertFromVal.split(",");
                      ArrayList<String> convertFromValArr = new ArrayList<String>();
                      for (int ii = 0; ii < str.length; ii++) {
                        convertFromValArr.add(str[ii]);
                      }
                      metricObj.set_cF(convertFromValArr);
                    }
                    if (objectInAttribueArray.get(MonGenericRestConstant.CONVERT_TO_KEY) != null) {
                      String convertToVal = (String) objectInAttribueArray.get(MonGenericRestConstant.CONVERT_TO_KEY);
                      String str[] = convertToVal.split(",");
                      ArrayList<String> convertToValArr = new ArrayList<String>();
                      for (int ii = 0; ii < str.length; ii++) {
                        convertToValArr.add(str[ii]);
                      }
                      metricObj.set_cT(convertToValArr);
                    }
                    if (objectInAttribueArray.get(MonGenericRestConstant.INDEX_KEY) != null) {
                      // The index read here is the continuous counter value readRestMonConfig
                      // later uses for its GDF lookup.
                      metricObj.setId(Integer.parseInt(objectInAttribueArray.get(MonGenericRestConstant.INDEX_KEY).toString()));//<attribute<JsonObject@k> <index> 
                    }

                    depMConf.add(metricObj);/** <Json@0> we had added this into depedent list which is then added into metricInfo List then saved in restUrlObj and finally added in restUrlDto **/
                    metricInfo.setDepMConf(depMConf);//addding this metric obj into metric info as per structure const.
                    metricInfoArray.add(metricInfo);
                  }
                }
              }
            }
            gdfInfo.setSubjectInfo(subjectInfo);
            gdfInfo.setMetricInfo(metricInfoArray);
            // URL settings are required; a vector without them throws and the method returns null.
            JSONObject urlSettingObj = (JSONObject) objectInVectorsArray.get(MonGenericRestConstant.URL_SETTING_KEY);//<urlSetting>
            restUrlObj.setRequestType((String) urlSettingObj.get(MonGenericRestConstant.REQUEST_TYPE_KEY));
            if (urlSettingObj.get(MonGenericRestConstant.HEADER_KEY) != null) {
              // JSONArray extends ArrayList, so the stored header array is handed over as is.
              restUrlObj.setHeader((ArrayList) urlSettingObj.get(MonGenericRestConstant.HEADER_KEY));
            }
            if (urlSettingObj.get(MonGenericRestConstant.USERNAME_KEY) != null) {
              restUrlObj.setUserName((String) urlSettingObj.get(MonGenericRestConstant.USERNAME_KEY));
            }
            if (urlSettingObj.get(MonGenericRestConstant.PASSWORD_KEY) != null) {
              restUrlObj.setPassword((String) urlSettingObj.get(MonGenericRestConstant.PASSWORD_KEY));
            }
            if (urlSettingObj.get(MonGenericRestConstant.BODY_KEY) != null) {
              restUrlObj.setBody((String) urlSettingObj.get(MonGenericRestConstant.BODY_KEY));
            }

            if (urlSettingObj.get(MonGenericRestConstant.TOKEN_KEY) != null) {
              restUrlObj.setToken((String) urlSettingObj.get(MonGenericRestConstant.TOKEN_KEY));
            }
            if (urlSettingObj.get(MonGenericRestConstant.AUTH_MODE) != null) {
              restUrlObj.setAuthMode(Integer.parseInt(urlSettingObj.get(MonGenericRestConstant.AUTH_MODE).toString()));
            }
            restUrlObj.setFinalURL((String) objectInVectorsArray.get(MonGenericRestConstant.URL_KEY));//vectors->JsonObject@j
            restUrlObj.setBaseUrl((String) objectInVectorsArray.get(MonGenericRestConstant.BASE_URL));//vector->JsonObject@j    baseUrl
            restUrlObj.setGdfInfo(gdfInfo);
            restUrlObj.setPath((String) objectInVectorsArray.get(MonGenericRestConstant.URL_PATH));//vector->JsonObject@j    path
            restUrlDto.add(restUrlObj);
          }
          restMonDto.setRestUrlDto(restUrlDto);
        }
        return restMonDto;
      } else {
        return null;
      }
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Exception in reading config json - " + e);
      return null;
    }
  }

  /**
   * This method Logic
   * Per url We have a seperate RestUrlDTO object in list. 
   * Where RestUrlDto contain: - Header of each url, base url, final url, request type, list of gdfInfo which internally contain different different mpath and within that mpath list of metric info etc.
   * 
   * So Some Important Points are : -
   * 1. Each Url is Associated to One gdf info.
   * 2. List of GDFMetricConf are having depended metric configuration for different Mpath within one url.
   * 3. For different url the mpath can be same or different.
   * 
   * So as per above information per url json and per url configuration has been created.
   * To have common gdf we have to merge all metric info (url level) in one whole Metric Info which is "finalGdfObj"
   * Also the id is already present so for per url id will be same as that of configuration file's gdf id
   * 
   * At the End we got final gdfInfo Object for each url, 
   * So accordingly gdf will be created with all the metric info object under one group.
   * 
   * @param restDto 
   * @return GdfInfo Object
   */
  public GdfInfo getGDFInfoFromAllUrl(RestDTO restDto) {
    // On an exception the partly merged object is returned, not null.
    String methodName = "getGDFInfoFromAllUrl";
    GdfInfo finalGdfObj = new GdfInfo();
    try {
      // Every URL's subjects become hierarchy entries in URL order, keeping only their names;
      // equal names are not merged, so two URLs with subject host give two entries.
      ArrayList<GDFMetricHierarchyDepComp> metricHierList = new ArrayList<>();
      ArrayList<MetricInfo> metricList = new ArrayList<MetricInfo>();
      for (int i = 0; i < restDto.getRestUrlDto().size(); i++) {
        GdfInfo gdfInfoObj = restDto.getRestUrlDto().get(i).getGdfInfo();
        for (int j = 0; j < gdfInfoObj.getSubjectInfo().size(); j++) {
          GDFMetricHierarchyDepComp subjectInfo = new GDFMetricHierarchyDepComp();
          subjectInfo.set_metadata(gdfInfoObj.getSubjectInfo().get(j).getjName());
          metricHierList.add(subjectInfo);
        }
        for (int k = 0; k < gdfInfoObj.getMetricInfo().size(); k++) {
          MetricInfo metricObj = new MetricInfo();
          // The list holds the URL's own MetricInfo objects, not copies, so later changes to the
          // merged list's metrics show in the DTO too.
          metricObj = gdfInfoObj.getMetricInfo().get(k);
          metricList.add(metricObj);
        }
        // Written on every pass, so mD, mV and the group id of the last URL win. With no URLs the
        // object stays at its defaults and the group id check in the save path sees whatever
        // GdfInfo starts with.
        finalGdfObj.setmD(gdfInfoObj.getmD());
        finalGdfObj.setmV(gdfInfoObj.getmV());
        finalGdfObj.setgI(gdfInfoObj.getgI());
        finalGdfObj.setDepMHComp(metricHierList);
        finalGdfObj.setMetricInfo(metricList);
        finalGdfObj.setGrpN(restDto.getMonN());
      }
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Exception in merging all url for gdf  - " + e);
    }
    return finalGdfObj;
  }

  /**
   * Builds an HTTP setup from the DTO, sends one request with its token and returns status and
   * data. An empty reply gives status false, and an exception returns null.
   */
  @Override
  public JSONObject getResponseJson(ExecuteUrlDto executeUrlDto) {
    String methodName = "getResponseJson";
    JSONObject result = new JSONObject();
    Log.debugLogAlways(className, methodName, "", "", "REST URL METHOD CALLED = " + executeUrlDto);

    try {
      GenericRestConfiguration geneConfig = new GenericRestConfiguration();
      setGenericRestConfig(geneConfig, executeUrlDto);
      // The logger must be set before sendRequestToServer is called.
      HttpMonitor httpObj = new cm_http_monitor(geneConfig);
      Logging logging = new Logging();
      httpObj.setLogger(logging);
      Log.debugLogAlways(className, methodName, "", "", "after setting logger = ");
      String res = httpObj.sendRequestToServer(geneConfig.getRequestUrl(), executeUrlDto.getToken());

      if (res == null || res.equals("")) {
        result.put("status", false);
        result.put("data", "No response fetched.");
      } else {
        // Size is counted in characters, not encoded bytes: 500,000 characters are about 488 KB
        // and get trimmed. A reply trimJson cannot parse, such as plain text, is returned
        // unchanged.
        double sizebytes = res.length(); 
        double sizekb =  (sizebytes) / (1024);
        if (sizekb > 400) {
          String trimmed = trimJson(res);
          if (trimmed != null) res = trimmed;
        }  
        result.put("data", res);
        result.put("status", true);
      }

      Log.debugLogAlways(className, methodName, "", "", "REST URL RESPONSEEEEEEE = " + res);
      return result;

    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "REST URL  - " + e);
    }
    return null;
  }

  /**
   * Copies the DTO onto the HTTP setup; optional fields are copied only when set, and an auth mode
   * of -1 is left out. An exception is logged and swallowed, so the setup may be only partly
   * filled.
   */
  private void setGenericRestConfig(GenericRestConfiguration geneConfig, ExecuteUrlDto executeUrlDto) {
    String methodName = "setGenericRestConfig";
    Log.debugLogAlways(className, methodName, "", "", "setGenericRestConfig METHOD CALLED = " + executeUrlDto);

    try {
      String headers = "";
      geneConfig.setRequestUrl(executeUrlDto.getUrl());
      if (executeUrlDto.getHeader() != null && executeUrlDto.getHeader().size() > 0) {
        // Each header is prefixed with a comma and the first comma cut, e.g. ["A: 1", "B: 2"]
        // gives "A: 1,B: 2". The result is passed as a one-item list, not one item per header.
        for (int i = 0; i < executeUrlDto.getHeader().size(); i++) {
          headers += "," + executeUrlDto.getHeader().get(i);
        }
        headers = headers.substring(1);
        geneConfig.setURLHeadersList(Arrays.asList(headers));
      }
      if (executeUrlDto.getUserName() != null) {
        geneConfig.setUserName(executeUrlDto.getUserName());
      }
      if (executeUrlDto.getPassword() != null) {
        geneConfig.setPassword(executeUrlDto.getPassword());
      }
      if (executeUrlDto.getBody() != null) {
        geneConfig.setURLRequestBody(executeUrlDto.getBody());
      }
      if (executeUrlDto.getType() != null) {
        geneConfig.setUrlRequestType(executeUrlDto.getType());
      }
      if (executeUrlDto.getAuthMode() != -1) {
        geneConfig.setAuthMode(executeUrlDto.getAuthMode());
      }
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Error in setGenericRestConfig  - " + e);
    }
  }

  /**
   * Parses the text and cuts every array at any depth down to its first element in place, e.g.
   * {"a":[1,2],"b":{"c":[{"d":[3,4]},{}]}} becomes {"a":[1],"b":{"c":[{"d":[3]}]}}. Text that does
   * not parse returns null; a bare scalar is returned unchanged.
   */
  public String trimJson(String configFile) {
    JSONParser parser = new JSONParser();
    try {
      Object dataObj = parser.parse(configFile);
      if (dataObj instanceof JSONObject) readJsonObject((JSONObject) dataObj);
      else if (dataObj instanceof JSONArray) readJsonArray((JSONArray) dataObj);
      return dataObj.toString();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Walks every value and recurses into objects and arrays. Only values are changed, never keys,
   * so the key iterator stays valid.
   */
  public void readJsonObject(JSONObject jsonObj) {
    Set keySet = jsonObj.keySet();
    Iterator iter = keySet.iterator();
    while (iter.hasNext()) {
      Object obj = jsonObj.get(iter.next());
      if (obj instanceof JSONObject) {
        readJsonObject((JSONObject) obj);
      } else if (obj instanceof JSONArray) readJsonArray((ArrayList) obj);
    }
  }

  /**
   * Keeps only element 0, so an empty or null array is left alone. JSONArray extends ArrayList,
   * which is why callers can pass it with this type.
   */
  public void readJsonArray(ArrayList jsonArray) {
    if (jsonArray != null && jsonArray.size() > 0) {
      Object obj = jsonArray.get(0);
      jsonArray.clear();
      jsonArray.add(obj);
      // After the reset, jsonArray.get(0) is the kept element, so nested arrays are cut the same
      // way at every level.
      if (obj instanceof JSONObject) readJsonObject((JSONObject) obj);
      else if (obj instanceof JSONArray) readJsonArray((ArrayList) jsonArray.get(0));
    }
  }

  public static void main(String[] args) {
    MonGenericRestImpl obj = new MonGenericRestImpl();
    RestDTO restDTO = new RestDTO();
    String monName = "mon_Name";
    String objId = "6390994b1c9446688917eff9";
    String executionURL = "http://10.10.30.113:8888/nginx_status";
  }
}
