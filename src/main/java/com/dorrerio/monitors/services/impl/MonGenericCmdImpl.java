/*
 * Saves, reads back and test-runs custom command monitors, which are stored as a monitor record, a
 * GDF and a config record. saveCmdMon builds a long-format options string and checks the name is
 * free. It then writes the monitor record (createMonJson), creates the GDF through
 * CustomGDFUtility and writes the config record (createConfigFile). In create mode it deletes
 * records already inserted when a later step fails. readCmdConfig reverses this in a fixed order:
 * GDF first, then readCmdMonitorJson, then readConfigJson, each filling the same CmdDTO.
 * executeCommandScript runs a command over SSH through CmonUtils, while fetchCmdOutput runs it
 * through an AdminServer connection and uses createAndExecuteScript for scripts. An objId of "-1"
 * means create mode; any other value identifies an existing monitor record to update.
 */
package com.dorrerio.monitors.services.impl;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.cavmon.client.AdminServerInterf;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.constants.MonCmdConstant;
import com.dorrerio.monitors.constants.MonCustContants;
import com.dorrerio.monitors.constants.MonLongConstant;
import com.dorrerio.monitors.dto.AdvSettings;
import com.dorrerio.monitors.dto.CmdDTO;
import com.dorrerio.monitors.dto.GDFMetricConfDepComp;
import com.dorrerio.monitors.dto.GDFMetricHierarchyDepComp;
import com.dorrerio.monitors.dto.GDFPatternDepComp;
import com.dorrerio.monitors.dto.GdfInfo;
import com.dorrerio.monitors.dto.MetricInfo;
import com.dorrerio.monitors.dto.RemoteConnectionDTO;
import com.dorrerio.monitors.services.MonGenericCmdService;
import com.dorrerio.monitors.utils.CustMonitorInformation;
import com.dorrerio.monitors.utils.CustomGDFUtility;
import com.dorrerio.monitors.utils.MonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jcraft.jsch.Session;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import monitor.common.CmonConfig;
import monitor.common.CmonLog;
import monitor.common.CmonUtils;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

/**
 * Keeps no per-request state apart from the shared repository and the encryption helper, which
 * executeCommandScript replaces on every call.
 */
public class MonGenericCmdImpl implements MonGenericCmdService {
  /**
   * Source tag passed as the first argument of every log call in this class.
   */
  private static String className = "MonGenericCmdImpl";
  /**
   * Stays null until executeCommandScript assigns a new instance, and only that method uses it.
   */
  private EncryptDecryptText encryptDecryptTextObj;
  /**
   * Fetched once per instance from the DB manager factory; every insert, update, lookup and delete
   * made directly in this class goes through this repository.
   */
  CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();

  /**
   * Returns a JSON object with a boolean "status" and a "msg"; every failure path returns early
   * with status false. topoName and cmtTest are used only when an existing GDF group is edited,
   * and then only by the RTC call after a successful save.
   */
  @SuppressWarnings("unchecked")
  @Override
  public JSONObject saveCmdMon(CmdDTO cmdDTO,String userName,String role,String objId,String productKey,String topoName,boolean cmtTest) {
    if (objId == "-1"){
      // The audit entry is written before any validation, so a save that is later rejected is
      // still recorded.
      CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_CMD_MON_OPEN.getActivityName(), "Saving Custom command monitor "+cmdDTO.getMonN()+" configuration.");
    }
    else{
      CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_CMD_MON_OPEN.getActivityName(), "Saving Custom command monitor "+cmdDTO.getMonN()+" configuration.");
    }
    // Local flags: createStatus holds the result of the latest storage step, and editModeStatus is
    // set once an existing group id shows the call is an edit.
    String methodName = "saveCmdMon";
    boolean createStatus = false;
    boolean editModeStatus = false;
    // createGdf reports its errors by appending to this builder, so its length, not a return
    // value, decides whether the GDF step failed.
    StringBuilder errMsg = new StringBuilder();
    JSONObject respJson = new JSONObject();

    // Every exception thrown in the steps below ends in the single catch, which returns a generic
    // failure; that catch deletes nothing, so records written before the exception stay in place.
    try {
      // Putting basic options for long format
      String longFormatOptionArgs = MonLongConstant.LONG_FORMAT_MON_TYPE_ARG + " 1"+MonCustContants.SEPARATOR_IN_ARGS+
                    MonLongConstant.LONG_FORMAT_OUTPUT_TYPE_ARG + MonCustContants.SEPARATOR_IN_ARGS + cmdDTO.getoType();

      if (cmdDTO == null) {
        Log.errorLog(className, methodName, "", "", "No data to save CmdDto is null");
        respJson.put("status", false);
        respJson.put("msg", "No data to save.");
        return respJson;
      }

      // If it is a command type monitor then command/script will be encoded
     if (cmdDTO.getInpType().equals(MonCmdConstant.CMD_TYPE)){
       // URL-encoding turns spaces in the command into '+', so the command stays one token when
       // readCmdMonitorJson later splits the stored options on spaces; for example "df -h" is
       // stored as "df+-h".
       longFormatOptionArgs += MonCustContants.SEPARATOR_IN_ARGS + MonCustContants.INPUT_OPT_UI_ARG + MonCustContants.SEPARATOR_IN_ARGS+URLEncoder.encode(cmdDTO.getInputOpt());
      }

      // Appending tier and server in long format
      if (cmdDTO.isTier()) {
        // The tier and server switches are each followed by a fixed placeholder value;
        // readCmdMonitorJson checks only for the switch and does not consume the token after it.
        longFormatOptionArgs += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TIER_ARG + MonCustContants.SEPARATOR_IN_ARGS+MonCustContants.REMOTE_HIERARCHY_TIER;
      }
      if (cmdDTO.isServer()) {
        longFormatOptionArgs += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_SERVER_ARG + MonCustContants.SEPARATOR_IN_ARGS+MonCustContants.REMOTE_HIERARCHY_SERVER;
      }

      // The trimmed string becomes the "options" field that createMonJson writes and
      // readCmdMonitorJson parses back.
      cmdDTO.setOpt(longFormatOptionArgs.trim());

      //Checking if any gdf or monitor with the given name exists or not
      StringBuilder otherMonErrMsg = new StringBuilder();
      String monName = cmdDTO.getMonN();
      // The GDF-name check only blocks the save in create mode; when editing, a GDF with this name
      // is expected to exist already.
      boolean status = CustomGDFUtility.checkIfGDFExists(monName);

      if(objId.equals("-1") && status) {
        respJson.put("status", false);
        respJson.put("msg", monName + " is already in use.");
        return respJson;
        
      }
      
      // The second existence check also receives objId, and any non-empty message it returns is
      // sent back to the caller unchanged.
      otherMonErrMsg = MonUtils.checkIfCusMonExists(objId, monName);
      if (otherMonErrMsg != null && otherMonErrMsg.length() > 0) {
        respJson.put("status", false);
        respJson.put("msg", otherMonErrMsg.toString());
        return respJson;
      }

      cmdDTO.setMonN(monName);
      // Fixed values that mark the record as a command monitor; createMonJson writes them as
      // agent-type, pgm-type, mhp and type.
      cmdDTO.setaT(MonCustContants.CMON);
      cmdDTO.setpT(MonCustContants.JAVA);
      cmdDTO.setDvm(String.valueOf(MonCustContants.MHP_VALUE_1));
      cmdDTO.setTyp(MonCmdConstant.CMD_TYPE);
      // Metadata and group name come from the GdfInfo; the group name is trimmed here, and
      // createMonJson also turns inner whitespace into underscores when writing "gdf-name".
      cmdDTO.setMdata(cmdDTO.getGdfInfo().getmD());
      cmdDTO.setgN(cmdDTO.getGdfInfo().getGrpN().trim());

      GdfInfo gdfInfo = cmdDTO.getGdfInfo();
      gdfInfo.setGrpN(cmdDTO.getGdfInfo().getGrpN());
      cmdDTO.setGdfInfo(gdfInfo);
      cmdDTO.setFrequency(cmdDTO.getFrequency());
      // creating json file
      createStatus = createMonJson(cmdDTO,objId);

      // When the monitor record cannot be written, nothing has been stored yet by this method, so
      // it returns without deleting anything.
      if (!createStatus) {
        Log.errorLog(className, methodName, "", "", "Error in creating monitor json - " + cmdDTO.getMonN() + " , so skipping gdf & config file creation.");
        respJson.put("status", false);
        respJson.put("msg", "Error in creating monitor json - " + cmdDTO.getMonN() + " , so skipping gdf & config file creation.");
        return respJson;
      }
      
      //creating gdf
      int groupID = cmdDTO.getGdfInfo().getgI();
      // A group id of -1 means a new GDF, so a fresh id is taken from MonUtils. Any other id means
      // an existing monitor is being edited, which makes the RTC call run after all steps succeed.
      if(groupID == -1) {
        // Generating new group id
        groupID = (int)MonUtils.getNewGrpId();
      }else {
        // It is for edit mode, so need to do rtc after saving its configuration.
        editModeStatus = true;
      }
            
      Log.debugLogAlways(className, methodName, "", "", "Group Id - " + groupID);
      //setting group Id to cmdDto class
      GdfInfo gdfInfo2 = new GdfInfo();
      // The new GdfInfo is replaced at once by the DTO's own instance, so setgI changes the object
      // the DTO already holds.
      gdfInfo2 = cmdDTO.getGdfInfo();
      gdfInfo2.setgI(groupID);
      cmdDTO.setGdfInfo(gdfInfo2);
      
     
      //creating new gdf (only when group Id is not equal to -1)
      if(groupID != -1) {
        // The GDF step is skipped, together with the config step, if getNewGrpId also returns -1.
        // createGdf receives the trimmed oN, the command-monitor GDF prefix and objId. The GdfInfo
        // it returns replaces the DTO's, and createConfigFile reads vectors and metrics from that
        // object.
        GdfInfo gdfInfoObj = CustomGDFUtility.createGdf(cmdDTO.getGdfInfo(), userName, errMsg, cmdDTO.getoN().trim(), MonCmdConstant.CMD_MON_GDF_PREFIX, cmdDTO.getMonN(),objId);
        cmdDTO.setGdfInfo(gdfInfoObj);
        // A non-empty errMsg means GDF creation failed. In create mode the monitor record inserted
        // above is deleted by its normalised name, so no monitor without a GDF is left behind; in
        // edit mode the updated record is kept.
        if (errMsg.length() != 0) {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("custom-mon-name", cmdDTO.getMonN().trim().replaceAll("\\s+", "_"));
          if (objId.equals("-1")) {
            ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
          }
          Log.errorLog(className, methodName, "", "", "Error in creating gdf for monitor - " + cmdDTO.getMonN() + " , so skipping config file creation.");
          respJson.put("status", false);
          respJson.put("msg", "Error in creating gdf for monitor - " + cmdDTO.getMonN() + " , so skipping config file creation.");
          return respJson;
        }

        
        //creating config file
        createStatus = false;
        // createConfigFile inserts in create mode and, in edit mode, updates the config record
        // found by the monitor's normalised name.
        createStatus = createConfigFile(cmdDTO,objId);
        

        // If found any error in creating config then deleting both monitor and gdf file
        if (!createStatus) {
          // Rollback on a config failure, in create mode only: the monitor record is deleted by
          // its normalised name, and the GDF record by the raw monitor name under the NAME key.
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("custom-mon-name", cmdDTO.getMonN().trim().replaceAll("\\s+", "_"));
          if (objId.equals("-1")) {
            ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
            // The same filter object is cleared and reused, so the second delete matches only on
            // the GDF name.
            jsonObject.clear();
            jsonObject.put(MonCustContants.NAME, cmdDTO.getMonN());
            ddcrudRepository.deleteByFilter("cav_cust_gdf", jsonObject.toString(), null);
          }
          respJson.put("status", false);
          respJson.put("msg", "Unable to create config file.");
          return respJson;
        }
      }
    } catch (Exception e) {
      // Any exception in the steps above ends the save here with a generic message; only the
      // exception text is logged.
      Log.errorLog(className, methodName, "", "", "Error in creating either gdf or json - " + e);
      respJson.put("status", false);
      respJson.put("msg", "Error in creating either gdf or json.");
      return respJson;
    }

    // Runs only for an edit that reached this point without an early return. It passes the "cmd"
    // entry of CustMonitorInformation's custom map, the "cm_update" action, topoName and cmtTest
    // to MonUtils.
    if(editModeStatus) {
      MonUtils.applyRTCForConfigurationInEditMode(cmdDTO.getMonN(), CustMonitorInformation.getCustomMap().get("cmd"),"cm_update",-1,null,topoName,cmtTest);
    }

    // Reached when every storage step succeeded, or when only the monitor record was written
    // because the group id stayed -1.
    respJson.put("status", true);
    respJson.put("msg", "Monitor(s) configuration saved successfully.");
    return respJson;
  }


  /**
   * Builds the config object with an input section (the command or script) and an output section
   * (delimiter, skip lines, vectors, metric settings). Each optional part is added only when it
   * has a value. The result is serialised with Gson, URL-encoded and stored in the config record
   * under the monitor's normalised name. Returns true only when the insert or update succeeds; any
   * exception returns false.
   */
  @SuppressWarnings({ "unchecked", "unused" })
  private boolean createConfigFile(CmdDTO cmdDTO,String objId) {
    String methodName = "createConfigFile";

    try {
      JSONObject configJson = new JSONObject();
      JSONObject configObj = new JSONObject();
      JSONObject inputConfigObj = new JSONObject();
      JSONObject outputConfigObj = new JSONObject();

      /**config json preparation for different input type*/

      // script input is stored encoded, command input as is
      if(cmdDTO.getInpType().equals(MonCmdConstant.INPUT_TYPE_SCRIPT)) {
        // The script flag is written only for script input; readConfigJson treats a missing flag
        // as command input.
        inputConfigObj.put(MonCmdConstant.IS_SCRIPT, true);
        inputConfigObj.put(MonCmdConstant.ACTION_STR, URLEncoder.encode(cmdDTO.getInputOpt()));
      } else {
        inputConfigObj.put(MonCmdConstant.ACTION_STR, cmdDTO.getInputOpt());
      }
      configObj.put(MonCmdConstant.INPUT_OBJ, inputConfigObj);


      // preparing output json
      if (!cmdDTO.getDelimiter().equals("custom")) {
        // When "custom" is chosen, the delimiter the user typed is stored from cD instead; for
        // example delimiter "custom" with cD "|" stores "|". readConfigJson therefore gets the
        // character back, not "custom".
        outputConfigObj.put(MonCmdConstant.DELIMITER, cmdDTO.getDelimiter());
      } else {
        outputConfigObj.put(MonCmdConstant.DELIMITER, cmdDTO.getcD());
      }

      // CONFIG -> SKIP_LINE
      JSONObject skipLineObj = new JSONObject();
      // Counts of zero or less and empty action strings are left out, and the skip-line object is
      // attached only when at least one of its four entries is present.
      if (cmdDTO.getTop() > 0) {
        skipLineObj.put("top", cmdDTO.getTop());
      }
      if (!cmdDTO.getTopActionStr().equals("")) {
        skipLineObj.put("topActionStr", cmdDTO.getTopActionStr());
      }
      if (cmdDTO.getBottom() > 0) {
        skipLineObj.put("bottom", cmdDTO.getBottom());
      }
      if (!cmdDTO.getBottomActionStr().equals("")) {
        skipLineObj.put("bottomActionStr", cmdDTO.getBottomActionStr());
      }
      if(skipLineObj.size() > 0) {
        outputConfigObj.put(MonCmdConstant.SKIP_LINE, skipLineObj);
      }

      // CONFIG -> VECTOR_CONF
      JSONObject vectorConfObj = new JSONObject();
      // The header-line count is written only when it is positive, and the replace character only
      // when it is non-empty.
      if (cmdDTO.getHl() > 0) {
        vectorConfObj.put(MonCmdConstant.HEADER_LINE, cmdDTO.getHl());
      }
      if (!cmdDTO.getrChar().equals("")) {
        vectorConfObj.put(MonCmdConstant.REPLACE_CHAR, cmdDTO.getrChar());
      }

      JSONObject vectorObj = new JSONObject();
      JSONArray vectorArray = new JSONArray();
      // Each hierarchy component becomes one vector object holding only its non-empty fields;
      // readConfigJson rebuilds the components in array order with ids 0, 1, 2 and so on.
      if (cmdDTO.getGdfInfo().getDepMHComp().size() != 0) {
        ArrayList<GDFMetricHierarchyDepComp> gdfDepComp = cmdDTO.getGdfInfo().getDepMHComp();
        for (int i = 0; i < gdfDepComp.size(); i++) {
          // A fresh object per component keeps fields of one vector from carrying over into the
          // next.
          vectorObj = new JSONObject();
          if (!gdfDepComp.get(i).get_metadata().equals("")) {
            vectorObj.put(MonCmdConstant.VECTOR_META_DATA, gdfDepComp.get(i).get_metadata());
          }
          if (!gdfDepComp.get(i).get_hr().equals("")) {
            vectorObj.put(MonCmdConstant.SEPARATOR, gdfDepComp.get(i).get_hr());
          }
          if (!gdfDepComp.get(i).get_defVal().equals("")) {
            vectorObj.put(MonCmdConstant.DEF_VAL, gdfDepComp.get(i).get_defVal());
          }
          if (!gdfDepComp.get(i).get_keyInd().equals("")) {
            vectorObj.put(MonCmdConstant.KEY_INDEX, gdfDepComp.get(i).get_keyInd());
          }

          // The filter is nested under the vector only when its type or value is set.
          JSONObject filterObj = new JSONObject();
          if (!gdfDepComp.get(i).get_filter().equals("")) {
            filterObj.put(MonCmdConstant.FILTER_TYPE, gdfDepComp.get(i).get_filter());
          }
          if (!gdfDepComp.get(i).get_fVal().equals("")) {
            filterObj.put(MonCmdConstant.FILTER_VALUE, gdfDepComp.get(i).get_fVal());
          }
          if (filterObj.size() > 0) {
            vectorObj.put(MonCmdConstant.FILTER, filterObj);
          }
          vectorArray.add(vectorObj);
        }
      }
      
      if (vectorArray.size() > 0) {
        vectorConfObj.put(MonCmdConstant.VECTORS, vectorArray);
      }
      
      // The vector config is attached to the output only when it holds a header line, a replace
      // character or at least one vector.
      if(vectorConfObj.size() > 0) {
        outputConfigObj.put(MonCmdConstant.VECTOR_CONF, vectorConfObj);
      }

      // CONFIG-> METRIC_CONF
      JSONObject metricConfObj = new JSONObject();
      JSONArray metricConfArray = new JSONArray();
      // Metric settings come from each metric's conf components in the GDF info.
      ArrayList<MetricInfo> metricInfoList = cmdDTO.getGdfInfo().getMetricInfo();

      if(metricInfoList.size() != 0) {
        for(int i=0; i<metricInfoList.size(); i++) {
          ArrayList<GDFMetricConfDepComp> mconfDepComp = metricInfoList.get(i).getDepMConf();
          if(mconfDepComp.size() != 0) {
            for(int j=0; j<mconfDepComp.size(); j++) {
              // metricConfObj is rebuilt for every component, but the add after the inner loop
              // stores the object left by the last component. The array therefore gets one entry
              // per metric that has components.
              metricConfObj = new JSONObject();
              if(!mconfDepComp.get(j).get_mN().equals("")) {
                metricConfObj.put("name", mconfDepComp.get(j).get_mN());
              }
              if(!mconfDepComp.get(j).get_metKeyIdx().equals("")) {
                metricConfObj.put(MonCmdConstant.KEY_INDEX, mconfDepComp.get(j).get_metKeyIdx());
              }

              JSONObject metricFormulaObj = new JSONObject();
              if(metricFormulaObj.size() > 0) {
                metricConfObj.put("formula", metricFormulaObj);
              }
              // Patterns go into a map keyed by the pattern text, so a repeated pattern keeps its
              // last value; pattern "ERR" given "1" and then "2" is stored as "ERR": "2".
              if(mconfDepComp.get(j).getAdvPattern().size() != 0) {
                Map<String,String> patternDataObj = new HashMap<>();
                for(int k=0; k<mconfDepComp.get(j).getAdvPattern().size(); k++) {
                  patternDataObj.put(mconfDepComp.get(j).getAdvPattern().get(k).getPattern(), mconfDepComp.get(j).getAdvPattern().get(k).getUpVal());
                }
                if(patternDataObj.size() > 0) {
                  metricConfObj.put("pattern", patternDataObj);
                }
              }
            }
            metricConfArray.add(metricConfObj);
          }
        }
      }
      if(metricConfArray.size()>0){
        outputConfigObj.put(MonCmdConstant.METRIC_CONF, metricConfArray);
      }

      configObj.put(MonCmdConstant.OUTPUT_OBJ, outputConfigObj);

      // HTML escaping is turned off so characters such as <, > and & stay literal in the JSON.
      // Pretty printing only adds whitespace before the whole text is URL-encoded.
      Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

    // Prepare json
    configJson.put(MonCustContants.NAME,cmdDTO.getMonN().trim().replaceAll("\\s+", "_"));  
    // The secure flag is copied from the DTO's isIsenc value into the record.
    configJson.put(MonCustContants.IS_SECURE, cmdDTO.isIsenc());
    // The whole config is stored as one URL-encoded string; readConfigJson decodes it with
    // URLDecoder before parsing.
    configJson.put(MonCustContants.CONFIGURATION, URLEncoder.encode(gson.toJson(configObj)));
    JSONObject jsonObject = new JSONObject(); 
    // Create mode inserts a new record. Edit mode does not use objId here: it finds the record by
    // normalised monitor name and updates the first match.
    if(objId.equals("-1")){
      jsonObject = ddcrudRepository.insert("cav_cust_mon_conf", gson.toJson(configJson),null);    
        return MonUtils.isMongoJsonObjectPass(jsonObject, "Mon Name = " + cmdDTO.getMonN() + ", Method = " + methodName);
    }else{
        jsonObject.put(MonCustContants.NAME, cmdDTO.getMonN().trim().replaceAll("\\s+", "_"));
        JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(),null);
        if(MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + cmdDTO.getMonN() + ", Method = createConfigFile")){
          // The first matching record's object id is the target of the update.
          String ObjID = MonUtils.getOID((JSONObject)array.get(0));
          jsonObject = ddcrudRepository.update("cav_cust_mon_conf", ObjID, gson.toJson(configJson),null);
        } else {
          return false;
        }

        // Both an empty lookup and a rejected update return false, which saveCmdMon reports as
        // "Unable to create config file."
        if (!MonUtils.isMongoJsonObjectPass(jsonObject, "Mon Name = " + cmdDTO.getMonN() + ", Method = " + methodName)) {
          return false;
        }
    }

    return true;

    } catch (Exception e) {
      // Any exception, including a cast or null access while building the JSON, is logged and
      // reported as false.
      Log.errorLog(className, methodName, "", "", "Exception in creating config json - " + e);
      return false;
    }
  }

  /**
   * Maps DTO fields to the monitor record's keys and skips empty values. It inserts when objId is
   * "-1" and otherwise updates the record with that id. Returns true only when MonUtils accepts
   * the repository's reply; a rejected reply or an exception returns false.
   */
  @SuppressWarnings("unchecked")
  public boolean createMonJson(CmdDTO cmdDTO,String objId) {
    String methodName = "createMonJson";
    try {
            JSONObject monJson = new JSONObject();
      if (!cmdDTO.getMdata().equals("")) {
        monJson.put("metaData", cmdDTO.getMdata());
      }
      if (!cmdDTO.getpN().equals("")) {
        monJson.put("program-name", cmdDTO.getpN());
      }
      if (!cmdDTO.getMonN().equals("")) {
        // Names are trimmed and each run of whitespace becomes one underscore, so " CPU  Load " is
        // stored as "CPU_Load"; readers must look the monitor up by this form.
        monJson.put("custom-mon-name", cmdDTO.getMonN().trim().replaceAll("\\s+", "_"));
      }

      if (!cmdDTO.getOpt().equals("")) {
        monJson.put("options", cmdDTO.getOpt());
      }

      // Emptiness is tested on the GdfInfo group name, but the value written is gN, which
      // saveCmdMon set from the trimmed group name.
      if (!cmdDTO.getGdfInfo().getGrpN().equals("")) {
        monJson.put("gdf-name", cmdDTO.getgN().trim().replaceAll("\\s+", "_"));
      }

      // cfg holds the monitor name
      if (!cmdDTO.getMonN().equals("")) {
        monJson.put("cfg", cmdDTO.getMonN().trim().replaceAll("\\s+", "_"));
      }
      // mhp takes the Dvm value, which saveCmdMon sets from MHP_VALUE_1.
      if (!cmdDTO.getDvm().equals("")) {
        monJson.put("mhp", cmdDTO.getDvm());
      }
      if (!cmdDTO.getaN().equals("")) {
        monJson.put("app-name", cmdDTO.getaN());
      }
      if (!cmdDTO.getjH().equals("")) {
        monJson.put("java-home", cmdDTO.getjH());
      }
      if (!cmdDTO.getjC().equals("")) {
        monJson.put("java-classpath", cmdDTO.getjC());
      }
      if (!cmdDTO.getTyp().equals("")) {
        // Writes the command-type constant whatever non-empty value Typ holds.
        monJson.put("type", MonCmdConstant.CMD_TYPE);
      }
      if (!cmdDTO.getaT().equals("")) {
        monJson.put("agent-type", cmdDTO.getaT());
      }
      // for monitor, pgm type will be always java
      if (!cmdDTO.getaT().equals("")) {
        monJson.put("pgm-type", cmdDTO.getpT());
      }

      // "Others" is treated as no category and is not stored.
      if (!cmdDTO.getCat().equals("") && !cmdDTO.getCat().equals("Others")) {
        monJson.put("category", cmdDTO.getCat());
      }
      if (!cmdDTO.getFrequency().equals("")) {
        monJson.put("frequency", cmdDTO.getFrequency());
      }
      // Same Gson settings as the config record: no HTML escaping, pretty printed.
      Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
      JSONObject jsonObject = new JSONObject(); 
      if(objId.equals("-1")){
       jsonObject = ddcrudRepository.insert("cav_cust_mon", gson.toJson(monJson),null);
      
      }else{
       // In edit mode objId is the record id passed straight to the update.
       jsonObject = ddcrudRepository.update("cav_cust_mon", objId, gson.toJson(monJson),null);
      }

       // MonUtils decides success from the repository's reply; a rejection logs objId and the
       // monitor name.
       if (MonUtils.isMongoJsonObjectPass(jsonObject, "MonName = " + cmdDTO.getMonN() + ", Method = " + methodName)) {
         return true;
       } else {
          Log.errorLog(className, methodName, "", "", "Error in add/update in mongo db for Object ID  = "+objId+", Mon Name = "+cmdDTO.getMonN());
       }
      

    } catch (Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception in creating mon json - ", e);
    }
    return false;
  }

  // Method to create and execute script
  private boolean createAndExecuteScript(String os,AdminServerInterf adminSer,PrintStream printStream,ByteArrayOutputStream baos,String cmd) {
    // Writes cmd to a local file, uploads it to a directory on the target host and makes it
    // executable there on non-Windows hosts. It then runs it with output sent to printStream and
    // deletes both copies. Returns the run status, which stays false when the upload fails.
    String methodName = "createAndExecuteScript";
    boolean status = false;
    FileWriter writer = null;

    try{
      Date date = new Date();
      String  destDir = "";
      String destFilePath = "";
      // The time suffix uses the hour, minute and second from Date without zero padding; 9:05:07
      // gives "9_5_7". Windows names carry only this suffix, and other names also get a UUID with
      // its dashes removed.
      String scriptFile =  MonCmdConstant.SCRIPT_PATH_ON_LOCAL_SERVER + date.getHours()+"_"+date.getMinutes()+"_"+date.getSeconds();

      if (os.toLowerCase().startsWith("win")){
        scriptFile += ".bat";
        // On Windows the remote working directory is found by running "cd" and reading the
        // captured output. Newlines are removed and the text trimmed; baos is reset afterwards so
        // the path is not mixed into the script output that fetchCmdOutput returns.
        adminSer.runCommand("cd", printStream);
        String tempPath = new String(baos.toByteArray());
        tempPath = tempPath.replace("\n", "").trim();
        destDir = tempPath+"\\";
        destFilePath = destDir+MonCmdConstant.SCRIPT_NAME +date.getHours()+"_"+date.getMinutes()+"_"+date.getSeconds()+ ".bat";
        baos.reset();
      }
      else{
        String uniq = UUID.randomUUID().toString().replace("-", "");
        scriptFile += "_" + uniq + ".sh";
        // Non-Windows scripts always go to /tmp.
        destDir = "/tmp/";
        destFilePath = destDir+MonCmdConstant.SCRIPT_NAME +date.getHours()+"_"+date.getMinutes()+"_"+date.getSeconds()+"_"+uniq+ ".sh";
      }

      try{

        // FileWriter creates or truncates the local file. The finally block closes it on every
        // path, and IOExceptions other than the one caught here go to the outer catch.
        writer = new FileWriter(scriptFile);
        writer.write(cmd);
      }
      catch (FileAlreadyExistsException e) {
        Log.errorLog(className, methodName, "", "","Error in file creation "+e);
      }finally{
        if (writer != null){
          try{
            writer.close();
          }catch(IOException e){
            Log.errorLog(className, methodName, "", "","Exception - "+e);
          }
        }
      }

      // The remote run path is built separately from the local name, from SCRIPT_NAME with the
      // same time suffix and UUID.
      Log.debugLogAlways(className, methodName, "", "", "Script file created at local server at path = "+scriptFile+", destFilePath = "+destFilePath);
    
      // The upload result gates both the chmod and the run below.
      boolean uploadStatus = adminSer.uploadFile(scriptFile, destDir);
      Log.debugLogAlways(className, methodName, "", "", "File Upload status =  "+uploadStatus);
  

      // chmod 700 gives only the remote user read, write and execute rights, and only after a
      // successful upload.
      if(!os.toLowerCase().startsWith("win") && uploadStatus)
                adminSer.runCommand("chmod 700 " +destFilePath , printStream);
      
      if (uploadStatus){
        // Script output goes through printStream into baos, where fetchCmdOutput reads it.
        status = adminSer.runCommand(destFilePath , printStream);
	Log.debugLogAlways(className, methodName, "", "", "File execution status =  "+status+" at destination path = "+destFilePath);
      }

      // Delete script file from both local server & destination server.
      new File(scriptFile).delete();
      
      if(os.toLowerCase().startsWith("win"))
        adminSer.runCommand("del "+destFilePath, printStream);
      else
        adminSer.runCommand("rm "+destFilePath, printStream);

      return status;
    }catch(IOException e){
      // An IOException from the local write or the remote calls returns the status reached so far.
      Log.errorLog(className, methodName, "", "", "Error in creating and executing script is "+e); 
      return status;
    }
  }

  // Method to execute command/script from remote server
  @SuppressWarnings("unused")
  @Override
  public JSONObject executeCommandScript(JSONObject remoteConnectionData, String productKey,String userName) {
    // Expects the connection fields under "remoteConDto" and the command under "cmdScript".
    // Secrets are encrypted before being handed to CmonUtils for an SSH session, and the command's
    // output is returned. "status" is the string "true" or "false", not a boolean, and "result"
    // holds the output, or an empty string when a step fails before the command runs.
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_CMD_MON_OPEN.getActivityName(), "Executing command or script on remote server.");

    JSONObject resultObj = new JSONObject();
    String result = "";
    // A new encryption helper is created on every call, replacing the one stored by any earlier
    // call.
    encryptDecryptTextObj = new EncryptDecryptText();
    String methodName = "executeCommandScript";
    try {
      // Config, log and utility objects are built per call, with the method name as the utility's
      // tag.
      CmonConfig cmonConfig = new CmonConfig();
      CmonLog cmonLog = new CmonLog("", "", cmonConfig);
      CmonUtils cmonUtil = new CmonUtils(cmonConfig, cmonLog, methodName);

      try {
        // "NA" is the placeholder passed to makeSshConnection for any secret that was not
        // supplied.
        String encryptedPwd = "NA";
        String encryptedPassphrase = "NA";
        String encryptedProxyPwd = "NA";

        // Ports are cast to Long because json-simple parses whole numbers as Long. A missing
        // nested object or a value of the wrong type throws, and the inner catch reports it.
        JSONObject input = (JSONObject) remoteConnectionData.get("remoteConDto");
        RemoteConnectionDTO remoteConDto = new RemoteConnectionDTO();
        remoteConDto.setHost((String) input.get("host"));
        remoteConDto.setPort((Long) input.get("port"));
        remoteConDto.setUser((String) input.get("user"));
        remoteConDto.setPwd((String) input.get("pwd"));
        remoteConDto.setPubKey((String) input.get("pubKey"));
        remoteConDto.setPrvKey((String) input.get("prvKey"));
        remoteConDto.setPassphrase((String) input.get("passphrase"));
        remoteConDto.setpHost((String) input.get("pHost"));
        remoteConDto.setpPort((Long) input.get("pPort"));
        remoteConDto.setpUser((String) input.get("pUser"));
        remoteConDto.setProxyPwd((String) input.get("proxyPwd"));

        String cmdScript = (String) remoteConnectionData.get("cmdScript");

        // Only non-empty secrets are encrypted; empty ones stay "NA".
        if (!remoteConDto.getPwd().equals("")) {
          encryptedPwd = encryptDecryptTextObj.encryptPassword(remoteConDto.getPwd());
        }
        if (!remoteConDto.getPassphrase().equals("")){
          encryptedPassphrase = encryptDecryptTextObj.encryptPassword(remoteConDto.getPassphrase());
        }
        if(!remoteConDto.getProxyPwd().equals("")){
          encryptedProxyPwd = encryptDecryptTextObj.encryptPassword(remoteConDto.getProxyPwd());
        }

        // Empty optional key and proxy fields are replaced with "NA", the same placeholder used
        // for the secrets.
        if(remoteConDto.getPrvKey().equals("")){
          remoteConDto.setPrvKey("NA");
        }

        if (remoteConDto.getPubKey().equals("")){
          remoteConDto.setPubKey("NA");
        }

        if (remoteConDto.getpHost().equals("")){
          remoteConDto.setpHost("NA");
        }

        if(remoteConDto.getpUser().equals("")){
          remoteConDto.setpUser("NA");
        }
        
       
        Log.debugLogAlways(className, "executeCommandScript", "", "","Remote connection params - "+remoteConDto.toString());  


        // The Long ports are narrowed to int for the connection call.
        Session session = cmonUtil.makeSshConnection(remoteConDto.getHost(),(int) remoteConDto.getPort(), remoteConDto.getUser(), encryptedPwd, remoteConDto.getPrvKey(), remoteConDto.getPubKey(), encryptedPassphrase, remoteConDto.getpHost(), (int) remoteConDto.getpPort(), remoteConDto.getpUser(), encryptedProxyPwd);

        Log.debugLogAlways(className, methodName, "", "", "Command/Script executed is "+cmdScript);

        // A null or empty output counts as failure even if the command itself ran.
        result = cmonUtil.getRunCommandOutput(cmdScript,session);
        if (result!=null && !result.equals("")) {
          resultObj.put("status", "true");
          resultObj.put("result",result);
          Log.debugLogAlways(className, methodName, "", "", "Command/Script executed successfully."); 
        }else {
          resultObj.put("status", "false");
          resultObj.put("result",result);
          Log.debugLogAlways(className, methodName, "", "", "Command/Script cannot be executed");
        }
      } catch (Exception e) {
          // Failures during parsing, connection or execution end here; result keeps whatever value
          // it had, usually the empty string.
          Log.errorLog(className, methodName, "", "", "Error in making ssh connection "+e); 
          resultObj.put("status", "false");
          resultObj.put("result",result);
      }

    } catch (Exception e) {
      // Reached only when building the CmonConfig, CmonLog or CmonUtils objects throws.
      Log.errorLog(className, methodName, "", "", "Error in executing command/script "+e);
      resultObj.put("status", "false");
      resultObj.put("result",result);
    }
    return resultObj;
  }

  // Method to fetch the output of a command/script run on the given IP
  @Override
  public JSONObject fetchCmdOutput(String ip, String cmd,String os,String inputType,String productKey,String userName) {
    // Runs cmd on the host at ip through an AdminServer connection and returns its captured
    // output. Scripts go through createAndExecuteScript; commands are sent URL-encoded. The status
    // is the string "true" or "false". result is the output on success, null on a failed run, and
    // a fixed error message on an exception.
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_CMD_MON_OPEN.getActivityName(), "Executing command "+cmd+" on IP "+ip+" to get the command output.");

    String methodName = "fetchCmdOutput";

    JSONObject resultObj = new JSONObject();
    
    try {
      PrintStream printStream = null;
      // err is passed to the AdminServer constructor, and its contents are logged when a run
      // fails.
      StringBuffer err = new StringBuffer();
      String encodedCmdScript;
      Log.debugLogAlways(className, methodName, "", "", " Command/Script = "+cmd+", ip = "+ip+", os type = "+os+"and inputType = "+inputType);
      String output = "";
      boolean status = false;

      // Establishing outbound connection with remote server.
      AdminServerInterf adminSer = new AdminServer(-1, null, null, ip,null, AdminServer.DEFAULT_BOUND_MODE, null,-1, err, true);
      adminSer.setIgnoreServer(true);

      // Stream to capture output
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // The PrintStream flushes automatically and writes UTF-8 bytes into baos; both the script
      // path and the command path capture output there.
      Charset charset = StandardCharsets.UTF_8;
      printStream = new PrintStream(baos, true, charset.name());

      // Input type decides the path: a script is written to a file and run, anything else is sent
      // as a command.
      if (inputType.equals(MonCmdConstant.INPUT_TYPE_SCRIPT)){
        // Processing is done for case when script is to be executed
        status = createAndExecuteScript(os,adminSer,printStream,baos,cmd);
        Log.debugLogAlways(className, methodName, "", "", "Outbound connection. Status = "+status);
        if (!status){
	        Log.debugLogAlways(className, methodName, "", "", "Error msg received = "+err);
        }
       
      }else{
        // Executing the encoded version of command.
        encodedCmdScript = URLEncoder.encode(cmd);
        // The command is sent URL-encoded, so "ls -l" goes out as "ls+-l".
        status = adminSer.runCommand(encodedCmdScript , printStream);

        Log.debugLogAlways(className, methodName, "", "", "Outbound connection. Status="+status);
        if(!status){
          Log.debugLogAlways(className, methodName, "", "", "Outbound connection not established successfully. Error msg received = "+err);
        }
      }

      if (status){
        // Reading output from stream
        output = new String(baos.toByteArray());
        resultObj.put("status", "true");
        resultObj.put("result",output);
        Log.debugLogAlways(className, methodName, "", "", "Output fetched successfully.");
      }else{
        resultObj.put("status", "false");
        // A failed run returns a null result, unlike the exception path below, which returns an
        // error string.
        resultObj.put("result",null);
        Log.debugLogAlways(className, methodName, "", "", "No command output found.");
      }
      printStream.close();

    } catch (Exception e) {
      resultObj.put("status", "false");
      resultObj.put("result","Error is fetching command output");
      Log.errorLog(className, methodName, "", "", "Error is fetching command output = "+e);
    }      
        
    return resultObj;
  }

  @Override
  public CmdDTO readCmdConfig(String gdfName, String monName,String objId,String productKey,String userName) {
    // Rebuilds a CmdDTO from the stored GDF, monitor record and config record, and returns null
    // whenever any of them cannot be read. Order matters: readConfigJson uses the GdfInfo read
    // first to match metric settings to metrics.
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_CMD_MON_OPEN.getActivityName(), "Getting configuration for custom command monitor named "+monName+".");

    String methodName = "readCmdConfig";  
    
    try{
      Log.debugLogAlways(className, methodName, "", "", "GDF File Name - " + gdfName + " ,monName - " + monName);  
      // Stored GDF names carry the command-monitor prefix, so the caller passes the name without
      // it.
      gdfName = MonCmdConstant.CMD_MON_GDF_PREFIX+gdfName;
      Log.debugLogAlways(className, methodName, "", "","gdfFileName - "+gdfName);
      
      CmdDTO cmdDto = null;
      
      //Fetching gdf file & extracting gdf info
      GdfInfo gdfInfo = CustomGDFUtility.readGdf(gdfName,monName);
      
      // When no GDF is found, cmdDto stays null and the method ends up returning null.
      if (gdfInfo != null) {
        cmdDto = new CmdDTO();
        // oN is filled from the GDF's group name.
        cmdDto.setoN(gdfInfo.getGrpN());
        cmdDto.setGdfInfo(gdfInfo);

        //fetching monitor json file & extracting mon info
        cmdDto = readCmdMonitorJson(cmdDto,monName,objId);
        if(cmdDto==null) {
          return null;
        }

        //fetching config file & extracting config info
        cmdDto = readConfigJson(cmdDto,monName,objId);
        if(cmdDto==null) {
          return null;
        }         
      }

      Log.debugLogAlways(className, methodName, "", "", "Complete custMonInfo - " + cmdDto.toString());
      return cmdDto;
    }catch(Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Error in reading either mon json or gdf file - ", e);
      return null;
    }
  }

  /**
   * Loads the monitor record whose custom-mon-name equals monJsonName, copies each present field
   * into cmdDto and parses the options string into advanced settings and remote connection
   * details. Returns null for an empty name, a failed lookup or any exception.
   */
  public CmdDTO readCmdMonitorJson(CmdDTO cmdDto, String monJsonName,String objId){
    String methodName = "readCmdMonitorJson";
          
    try{
      Log.debugLogAlways(className, methodName, "", "", "Method called");

      // An empty name cannot match a saved record, because saved names are never empty after
      // normalisation.
      if(monJsonName.equals("")) {
        return null;
      }

      JSONObject jsonObject = new JSONObject();      
      // The filter compares the exact stored value, so the caller must pass the normalised name,
      // with underscores in place of spaces.
      jsonObject.put("custom-mon-name", monJsonName);
      JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon", jsonObject.toString(),null);
      if(!MonUtils.isMongoJsonArrayPass(array,"Mon Name = "+monJsonName+", Method = "+methodName)) {
        return null;
      }
      // Only the first matching record is used.
      JSONObject monJsonObj = (JSONObject)array.get(0);

      JSONParser parser = new JSONParser();
      // The record is turned into text and parsed again, giving a plain JSONObject to read from.
      JSONObject cmdMonJsonObj = (JSONObject)parser.parse(monJsonObj.toString());

      // Set first as a fallback; the stored custom-mon-name overwrites it below when present.
      cmdDto.setMonN(monJsonName);

      if (cmdMonJsonObj.get("metaData")!=null) {
        cmdDto.setMdata(cmdMonJsonObj.get("metaData").toString());
      }
      if (cmdMonJsonObj.get("program-name")!=null) {
        cmdDto.setpN(cmdMonJsonObj.get("program-name").toString());
      }
      if (cmdMonJsonObj.get("custom-mon-name")!=null) {
        cmdDto.setMonN(cmdMonJsonObj.get("custom-mon-name").toString());
      }
      if (cmdMonJsonObj.get("options")!=null) {
        cmdDto.setOpt(cmdMonJsonObj.get("options").toString());
      }
      if (cmdMonJsonObj.get("gdf-name")!=null) {
        cmdDto.setgN(cmdMonJsonObj.get("gdf-name").toString());
      }
      if (cmdMonJsonObj.get("enabled")!=null) {
        cmdDto.setEnbl(cmdMonJsonObj.get("enabled").toString());
      }
      if (cmdMonJsonObj.get("cfg")!=null) {
        // The stored cfg value, the normalised monitor name, goes into Cfp.
        cmdDto.setCfp(cmdMonJsonObj.get("cfg").toString());
      }
      if (cmdMonJsonObj.get("mhp")!=null) {
        cmdDto.setDvm(cmdMonJsonObj.get("mhp").toString());
      }
      if (cmdMonJsonObj.get("app-name")!=null) {
        cmdDto.setaN(cmdMonJsonObj.get("app-name").toString());
      }
      if (cmdMonJsonObj.get("java-home")!=null) {
        cmdDto.setjH(cmdMonJsonObj.get("java-home").toString());
      }
      if (cmdMonJsonObj.get("java-classpath")!=null) {
        cmdDto.setjC(cmdMonJsonObj.get("java-classpath").toString());
      }
      if (cmdMonJsonObj.get("agent-type")!=null) {
        cmdDto.setaT(cmdMonJsonObj.get("agent-type").toString());
      }
      if (cmdMonJsonObj.get("category")!=null) {
        cmdDto.setCat(cmdMonJsonObj.get("category").toString());
      }
      if (cmdMonJsonObj.get("frequency")!=null) {
        cmdDto.setFrequency(cmdMonJsonObj.get("frequency").toString());
      }
      
      // Options are split on single spaces. A switch that takes a value reads the next token and
      // advances i, so later checks in the same pass see that value. With tokens output-type
      // switch, "a", interval switch, "60", the first pass sets oType "a" and moves to index 1,
      // and the next pass parses 60. A value switch at the very end throws, and the catch returns
      // null.
      String opt = cmdDto.getOpt();

      String[] optArr = opt.split(" ");
      // Both holders are filled from the options and attached to cmdDto below.
      AdvSettings advObj = new AdvSettings();
      RemoteConnectionDTO rConObj = new RemoteConnectionDTO();
      
      for(int i=0;i<optArr.length;i++) {

        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_OUTPUT_TYPE_ARG)) {
          cmdDto.setoType(optArr[i+1]);
          i++;
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_INTERVAL_ARG)) {
          advObj.setInterval(Long.parseLong(optArr[i+1]));
          i++;
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_RETRY_ARG)) {
          advObj.setrCount(Integer.parseInt(optArr[i+1]));
          i++;
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_DELETE_VECTOR_ARG)) {
          advObj.setDelVecCount(Integer.parseInt(optArr[i+1]));
          i++;
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_TIER_ARG)) {
            // Tier and server switches take no value here, so the placeholder after them is
            // visited next and matches no switch.
            cmdDto.setTier(true);
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_SERVER_ARG)) {
            cmdDto.setServer(true);
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_REMOTE_HOST_ARG)) {
          rConObj.setHost(optArr[i+1]);
          i++;
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_REMOTE_PORT_ARG)) {
          // Remote and proxy ports are parsed as int; a non-numeric value throws and makes the
          // method return null.
          rConObj.setPort(Integer.parseInt(optArr[i+1]));
          i++;
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_REMOTE_USER_ARG)) {
          rConObj.setUser(optArr[i+1]);
          i++;
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_REMOTE_PWD_ARG)) {
          rConObj.setPwd(optArr[i+1]);
          i++;
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_PRIVATE_KEY_ARG)) {
          rConObj.setPrvKey(optArr[i+1]);
          i++;
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_PASSPHRASE_ARG)) {
          rConObj.setPassphrase(optArr[i+1]);
          i++;
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_PUBLIC_KEY_ARG)) {
          rConObj.setPubKey(optArr[i+1]);
          i++;
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_PROXY_HOST_ARG)) {
          rConObj.setpHost(optArr[i+1]);
          i++;
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_PROXY_PORT_ARG)) {
          rConObj.setpPort(Integer.parseInt(optArr[i+1]));
          i++;
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_PROXY_USER_ARG)) {
          rConObj.setpUser(optArr[i+1]);
          i++;
        }
        if(optArr[i].equals(MonLongConstant.LONG_FORMAT_PROXY_PWD_ARG)) {
          rConObj.setProxyPwd(optArr[i+1]);
          i++;
        }

        // Reattached on every pass to the same two objects, so they end with every option applied.
        // Even an empty options string splits into one empty token, so both are always attached.
        cmdDto.setAdv(advObj);
        cmdDto.setrCon(rConObj);
      }
      
      Log.debugLogAlways(className, methodName, "", "", "Command Monitor DTO is  - " + cmdDto.toString());
      return cmdDto;    
    } catch(Exception e) {
      // Any parse or cast failure is logged and the whole read returns null.
      Log.errorLog(className, methodName, "", "", "Exception in reading command monitor json - " + e);
      return null;
    }
  }

  /**
   * Loads the config record for monName, URL-decodes and parses its "config" string, and copies
   * input, output, vector and metric settings into cmdMonDto and its GdfInfo. Returns null for an
   * empty name, a failed lookup or any exception.
   */
  @SuppressWarnings("unchecked")
  public CmdDTO readConfigJson(CmdDTO cmdMonDto, String monName,String objId){
    String methodName = "readConfigJson";   
    RandomAccessFile rafObj = null;    
    String data = "";    

    try{
      Log.debugLogAlways(className, methodName, "", "", "Method Called");

      if(monName.equals("")) {
        return null;
      }

      //get the monitor config data
      JSONObject jsonObject = new JSONObject();
      // The lookup uses the NAME key with the value given, which createConfigFile stored in
      // normalised form.
      jsonObject.put(MonCustContants.NAME, monName);
      JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(),null);
      if(!MonUtils.isMongoJsonArrayPass(array,"Mon Name = "+monName+", Method ="+methodName)){
          return null;
      } 
      JSONObject confJsonObj = (JSONObject)array.get(0);
      //get the config 
      JSONParser configParser = new JSONParser();
      JSONObject jsonObj = (JSONObject)configParser.parse(confJsonObj.toString());
      // The stored config is a URL-encoded JSON string and must be decoded before parsing.
      data = (String)jsonObj.get("config");
      data = URLDecoder.decode(data);

      // Parse the decoded config json
      JSONParser parser = new JSONParser();      
      JSONObject configJsonData = (JSONObject)parser.parse(data);  
      
      GdfInfo gdfInfo = cmdMonDto.getGdfInfo();
            
      if(configJsonData.get(MonCmdConstant.INPUT_OBJ) != null) {
        JSONObject input = (JSONObject)configJsonData.get(MonCmdConstant.INPUT_OBJ);

        if(input.get(MonCmdConstant.IS_SCRIPT) != null) {
          //if script is passed then command will be decoded.
          if((Boolean)input.get(MonCmdConstant.IS_SCRIPT)) {
            cmdMonDto.setInpType(MonCmdConstant.INPUT_TYPE_SCRIPT);

            if(input.get(MonCmdConstant.ACTION_STR) != null){
              cmdMonDto.setOpt(URLDecoder.decode((String)input.get(MonCmdConstant.ACTION_STR)));
              cmdMonDto.setInputOpt(URLDecoder.decode((String)input.get(MonCmdConstant.ACTION_STR)));
              cmdMonDto.setCmdScript(URLDecoder.decode((String)input.get(MonCmdConstant.ACTION_STR)));
            }
          }
        } else {
          //if cmd is passed then command will not be decoded.
          cmdMonDto.setInpType("cmd");

          if(input.get(MonCmdConstant.ACTION_STR) != null) {
            cmdMonDto.setOpt((String)input.get(MonCmdConstant.ACTION_STR));
            cmdMonDto.setInputOpt((String)input.get(MonCmdConstant.ACTION_STR));
            cmdMonDto.setCmdScript((String)input.get(MonCmdConstant.ACTION_STR));
          }
        }
      }      
            
      if(configJsonData.get(MonCmdConstant.OUTPUT_OBJ)!=null) {
        JSONObject output = (JSONObject)configJsonData.get(MonCmdConstant.OUTPUT_OBJ);

        if(output.get(MonCmdConstant.DELIMITER) != null) {
          // A delimiter saved as "custom" comes back as the custom character itself; cD is not
          // filled.
          cmdMonDto.setDelimiter((String)output.get(MonCmdConstant.DELIMITER));         
        }

        JSONObject skipLineObj = (JSONObject)output.get(MonCmdConstant.SKIP_LINE);
        
        if(skipLineObj !=null) {
          if(skipLineObj.get("top") != null) {
            // Numbers are cast to long because json-simple parses whole numbers as Long.
            cmdMonDto.setTop((long)skipLineObj.get("top"));
          }
          if(skipLineObj.get("bottom") != null) {      
            cmdMonDto.setBottom((long)skipLineObj.get("bottom"));
          }
          if(skipLineObj.get("topActionStr") != null) {
            cmdMonDto.setTopActionStr((String)skipLineObj.get("topActionStr"));
          }
          if(skipLineObj.get("bottomActionStr") != null) {
            cmdMonDto.setBottomActionStr((String)skipLineObj.get("bottomActionStr"));
          }
        }

        JSONObject vecConfObj = (JSONObject)output.get(MonCmdConstant.VECTOR_CONF);

        if(vecConfObj != null) {
          if(vecConfObj.get(MonCmdConstant.HEADER_LINE) != null) {
            cmdMonDto.setHl((long)vecConfObj.get(MonCmdConstant.HEADER_LINE));
          }
          if(vecConfObj.get(MonCmdConstant.REPLACE_CHAR) != null) {
            cmdMonDto.setrChar((String)vecConfObj.get(MonCmdConstant.REPLACE_CHAR));
          }

          JSONArray vectorsArray = (JSONArray)vecConfObj.get(MonCmdConstant.VECTORS);

          if(vectorsArray != null && vectorsArray.size() != 0) {
            ArrayList<GDFMetricHierarchyDepComp> mHDepComp = new ArrayList<>();

            // Vectors are rebuilt in array order, with ids 0, 1, 2 and so on.
            for(int i=0; i<vectorsArray.size(); i++) {
              JSONObject objectInVectorsArray = (JSONObject)vectorsArray.get(i);
              GDFMetricHierarchyDepComp depComp = new GDFMetricHierarchyDepComp();
              depComp.setId(i);

              if(objectInVectorsArray.get(MonCmdConstant.VECTOR_META_DATA) != null) {
                depComp.set_metadata((String)objectInVectorsArray.get(MonCmdConstant.VECTOR_META_DATA));
              }
              if(objectInVectorsArray.get(MonCmdConstant.KEY_INDEX) != null) {  
                depComp.set_keyInd((String)objectInVectorsArray.get(MonCmdConstant.KEY_INDEX));
              }
              if(objectInVectorsArray.get(MonCmdConstant.SEPARATOR) != null) {
                depComp.set_hr((String)objectInVectorsArray.get(MonCmdConstant.SEPARATOR));
              }
              if(objectInVectorsArray.get(MonCmdConstant.DEF_VAL) != null) {
                depComp.set_defVal((String)objectInVectorsArray.get(MonCmdConstant.DEF_VAL));
              }

              JSONObject filterObj = (JSONObject)objectInVectorsArray.get(MonCmdConstant.FILTER);

              if(filterObj != null) {
                // Filter fields are read under the keys "type" and "val".
                if(filterObj.get("type") != null) { 
                  depComp.set_filter((String)filterObj.get("type"));
                }
                if(filterObj.get("val") != null) {
                  depComp.set_fVal((String)filterObj.get("val"));
                }
              }
              mHDepComp.add(depComp);
            }  
            
            if(mHDepComp != null) {
              // Replaces the GDF's hierarchy components only when the stored config has at least
              // one vector.
              gdfInfo.setDepMHComp(mHDepComp);
            }  
          }
        }

        ArrayList<MetricInfo> metricInfoList = gdfInfo.getMetricInfo();

        // Metric settings are matched to metrics by position: entry i of the array goes to metric
        // i, and metrics past the end of the array get no conf component.
        for(int i=0; i<metricInfoList.size(); i++) {
          MetricInfo metricInfo = metricInfoList.get(i);
          JSONArray metricConfArray = (JSONArray)output.get(MonCmdConstant.METRIC_CONF);
          JSONObject objectInMetricConfArray = new JSONObject();
          ArrayList<GDFMetricConfDepComp> mConfDepComp = new ArrayList<>();

          if(metricConfArray != null && i < metricConfArray.size()) {
            objectInMetricConfArray = (JSONObject) metricConfArray.get(i);

            GDFMetricConfDepComp depComp = new GDFMetricConfDepComp();
            depComp.setId(i);

            if(objectInMetricConfArray.get("name") != null) {
              depComp.set_mN((String)objectInMetricConfArray.get("name"));
            }
            if(objectInMetricConfArray.get(MonCmdConstant.KEY_INDEX) != null) {
              depComp.set_metKeyIdx((String)objectInMetricConfArray.get(MonCmdConstant.KEY_INDEX));
            }
            if(objectInMetricConfArray.get("formula") != null) {
              JSONObject object = (JSONObject)objectInMetricConfArray.get("formula");
            }     

            JSONObject patternObj = (JSONObject)objectInMetricConfArray.get("pattern");

            if(patternObj != null) {
              // JSONObject is a HashMap, so patterns come back in hash order, not saved order, and
              // get ids 0, 1, 2 in that order.
              Set<String> names = patternObj.keySet();
              int count = -1;
              ArrayList<GDFPatternDepComp> patternDepComp = new ArrayList<>();
              for(String name:names) {
                GDFPatternDepComp patternData = new GDFPatternDepComp();
                count = count + 1;
                patternData.setPattern(name);
                // String.valueOf keeps a non-string stored value usable as the upper value.
                patternData.setUpVal(String.valueOf(patternObj.get(name)));
                patternData.setId(count);
                patternDepComp.add(patternData);
              }
              depComp.setAdvPattern(patternDepComp);
            }

            // Unit, description, type and the other display fields are copied from the GDF metric
            // into the component, each only when non-empty.
            if(!metricInfo.getUnit().equals("")) {
              depComp.set_unit(metricInfo.getUnit());
            }
            if(!metricInfo.getgD().equals("")) {
              depComp.set_metDesc(metricInfo.getgD());
            }

            if(!metricInfo.getgT().equals("")) {
              depComp.set_metType(metricInfo.getgT());
            }

            if(!metricInfo.getfL().equals("")) {
              depComp.set_mF(metricInfo.getfL());
            }

            if(!metricInfo.getdT().equals("")) {
              depComp.set_dT(metricInfo.getdT());
            }

            if(!metricInfo.getF3().equals("")) {
              depComp.setdF(metricInfo.getF3());
            }

            mConfDepComp.add(depComp);
            // Each matched metric gets a list holding exactly one conf component.
            metricInfo.setDepMConf(mConfDepComp);
          }
        }
        // The same list and GdfInfo objects are set back on the DTO, which already refers to them.
        gdfInfo.setMetricInfo(metricInfoList);
        cmdMonDto.setGdfInfo(gdfInfo);
      } 
      
      // Reached even when the config has no input or output section; cmdMonDto then keeps the
      // values from the earlier steps.
      return cmdMonDto;
    }
    catch(Exception e){
      Log.errorLog(className, methodName, "", "", "Exception in reading config json - " + e);
      return null;
    }
  }
  
  public static void main(String args[]) {
  }
}
