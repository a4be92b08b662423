package com.dorrerio.monitors.services.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.constants.MonCustContants;
import com.dorrerio.monitors.constants.MonDrivenConstants;
import com.dorrerio.monitors.dto.AppDTO;
import com.dorrerio.monitors.dto.ComponentDTO;
import com.dorrerio.monitors.dto.ComponentInfoDTO;
import com.dorrerio.monitors.dto.CustMonGdfDTO;
import com.dorrerio.monitors.dto.DeploymentDTO;
import com.dorrerio.monitors.dto.DrivenUIDTO;
import com.dorrerio.monitors.dto.DropDownDTO;
import com.dorrerio.monitors.dto.GdfInfo;
import com.dorrerio.monitors.dto.HealthCheckDTO;
import com.dorrerio.monitors.dto.MetricInfo;
import com.dorrerio.monitors.dto.MonConfDTO;
import com.dorrerio.monitors.dto.MonTableInfoDTO;
import com.dorrerio.monitors.dto.MonTierDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.SaveMonConfDTO;
import com.dorrerio.monitors.dto.StdMonGdfDTO;
import com.dorrerio.monitors.dto.SupportedTagDTO;
import com.dorrerio.monitors.dto.TestMonDto;
import com.dorrerio.monitors.dto.ValidationDTO;
import com.dorrerio.monitors.services.MonDrivenServices;
import com.dorrerio.monitors.utils.CustMonitorInformation;
import com.dorrerio.monitors.utils.CustomGDFUtility;
import com.dorrerio.monitors.utils.HealthCheckMonitorUtility;
import com.dorrerio.monitors.utils.MonCollectionOpr;
import com.dorrerio.monitors.utils.MonConfigurationOperation;
import com.dorrerio.monitors.utils.MonUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.Log;
import pac1.Bean.monitors.dto.MonitorInfoDTO;
import pac1.Bean.monitors.dto.TechInfoDTO;
import pac1.Bean.monitors.utils.MonitorInformation;
import pac1.Bean.rptUtilsBean;

public class MonDrivenJsonImpl implements MonDrivenServices {

  /**
   * Passed as the class tag in every log call of this class.
   */
  private static final String className = "MonDrivenJsonImpl";

  /**
   * Monitor name to that monitor's options, keyed by the deployment key, the component key mapped
   * through allArgsMap, or the raw option, plus the "enabled" and "frequency" entries;
   * fillDataInComponent reads it for enabled state, frequency and other arguments.
   */
  private LinkedHashMap<String, LinkedHashMap<String, String>> optionMonMap = new LinkedHashMap<>();
  /**
   * Monitor name to raw option key and its resolved, decrypted value; fillDataInComponent and
   * getCustomMonListByTech merge it into each monitor's uiO map.
   */
  private LinkedHashMap<String, LinkedHashMap<String, String>> actualOptionMonMap = new LinkedHashMap<>();
  /**
   * Working lookup for one monitor at a time: fillDataInComponent clears and refills it before
   * filling that monitor's components, and every value setter reads from it.
   */
  private LinkedHashMap<String, String> unionOptionMonMap = new LinkedHashMap<>();
  /**
   * Flat map over all monitors of resolved deployment keys, group-prefixed tag values and
   * group-prefixed replaced options; used for the "driven" block and for any monitor without its
   * own entry in optionMonMap.
   */
  private LinkedHashMap<String, String> allOptionMonMap = new LinkedHashMap<>();
  /**
   * Monitor name, or "components" for the driven group blocks, to a map from an option argument to
   * the component key that shows it; built by createComponentDTO and used to rename option keys
   * and to keep mapped keys out of the other arguments.
   */
  private LinkedHashMap<String, LinkedHashMap<String, String>> allArgsMap = new LinkedHashMap<>();
  /**
   * Component types treated as global tags; createComponentDTO keys such a component as group +
   * "#" + type so getComponentID can find its value per group.
   */
  private HashSet<String> tagSet = new HashSet<>();
  /**
   * Option names marked useAsOption in the driven file; fillDataInComponent removes them from each
   * monitor's options so they are not listed again as other arguments.
   */
  private ArrayList<String> useOptionList = new ArrayList<>();
  private Gson gson = new Gson();

  /**
   * Key under which each monitor's enabled flag is stored as the text "true" or "false".
   */
  private String monE = "enabled";
  /**
   * True when the deployment used by the loaded configuration is named "global"; keeps its last
   * value when no deployment matches.
   */
  private boolean isGlobalUse = false;
  /**
   * Tag keys are built as group name, this separator and tag name, for example "global#javaHome".
   */
  private String drivenGrpSep = "#";
  private String grpGlobal = "global";

  /**
   * Created on first use in pwdDecrypt and reused after that.
   */
  private EncryptDecryptText encryptDecryptTextObj = null;

  /**
   * Known arguments per custom technology; each stays null until getEditConfigurationUI sets it
   * for its technology, and a non-null set makes fillDataInComponent list every option outside the
   * set as an other argument.
   */
  private HashSet<String> argSetForLogMonitors = null;
  private HashSet<String> argSetForGenericRestMonitors = null;
  private HashSet<String> argSetForCustomStatsDMonitors = null;
  private HashSet<String> argSetForCustomSNMPMonitors = null;
  private HashSet<String> argSetForCustomLogMetricMonitors = null;
  
  /**
   * Tab type that picks a component's valueDefault entry and the selected supported tab; starts as
   * "host".
   */
  private String tabType = "host";
  /**
   * Tab type requested by the UI when an existing configuration is edited; getOptionMap compares
   * it with the stored tab type.
   */
  private String uiTabType = null;
  /**
   * Copied from the loaded configuration into the returned model.
   */
  private String clusterMode;

  private void setJsonTagVal(HashMap<String, Object> depMap, HashMap<String, String> optMonMap, String tagType, String val, String drivenGrpName, HashMap<String, String> actualArgsValMap) {
    // Stores one tag value for a group under the key drivenGrpName + tagType, where drivenGrpName
    // is empty or already ends in "#"; a null value stores nothing. A value starting with "$" is
    // looked up in the deployment params under the group key, then under the global key, and is
    // kept as written when neither exists. Example: group "g1#", tag "javaHome", value "${jh}",
    // params holding only "global#javaHome" = "/opt/jdk": optMonMap gets "g1#javaHome" =
    // "/opt/jdk" and allOptionMonMap records "global#javaHome".
    if (val != null) {
      if (val.startsWith("$")) {
        if (depMap.get(drivenGrpName + tagType) != null) {
          // value available for the driven group
          val = depMap.get(drivenGrpName + tagType).toString();
          optMonMap.put(drivenGrpName + tagType, val);
          allOptionMonMap.put(drivenGrpName + tagType, val);
        } else if (depMap.get(grpGlobal + drivenGrpSep + tagType) != null) {
          // get value from global
          String globKey = grpGlobal + drivenGrpSep + tagType;
          val = depMap.get(globKey).toString();
          optMonMap.put(drivenGrpName + tagType, val);
          allOptionMonMap.put(globKey, val);
        } else {
          // If value is not available in main dep json then put whatever json monitor have
          optMonMap.put(drivenGrpName + tagType, val);
        }
      } else {
        optMonMap.put(drivenGrpName + tagType, val);
      }

      // The raw map keeps the bare tag name with the resolved value, so uiO shows "javaHome"
      // rather than the group-prefixed key.
      actualArgsValMap.put(tagType, val);
    }
  }

  private void getStdTagsOptionVal(HashMap<String, Object> depMap, HashMap<String, String> optMonMap, StdMonGdfDTO gdfDTO, String drivenGrpName, HashMap<String, String> actualArgsValMap) {
    // Any exception, such as a null app list, is logged and stops the remaining tags from being
    // set; tags already stored stay.
    try {
      setJsonTagVal(depMap, optMonMap, "instanceName", gdfDTO.getInstance(), drivenGrpName, actualArgsValMap);

      // App-level tags come only from the first app entry; an empty app list skips them.
      if (gdfDTO.getApp().size() > 0 && gdfDTO.getApp().get(0) != null) {
        if (gdfDTO.getApp().get(0).getAppName() != null) {
          setJsonTagVal(depMap, optMonMap, "appName", gdfDTO.getApp().get(0).getAppName(), drivenGrpName, actualArgsValMap);
        }

        if (gdfDTO.getApp().get(0).getExcludeAppName() != null) {
          setJsonTagVal(depMap, optMonMap, "excludeAppName", gdfDTO.getApp().get(0).getExcludeAppName(), drivenGrpName, actualArgsValMap);
        }

        if (gdfDTO.getApp().get(0).getJavaHome() != null) {
          setJsonTagVal(depMap, optMonMap, "javaHome", gdfDTO.getApp().get(0).getJavaHome(), drivenGrpName, actualArgsValMap);
        }

        if (gdfDTO.getApp().get(0).getClassPath() != null) {
          setJsonTagVal(depMap, optMonMap, "classPath", gdfDTO.getApp().get(0).getClassPath(), drivenGrpName, actualArgsValMap);
        }

        if (gdfDTO.getApp().get(0).getRunAsProcess() != null) {
          setJsonTagVal(depMap, optMonMap, "isProcess", gdfDTO.getApp().get(0).getRunAsProcess(), drivenGrpName, actualArgsValMap);
        }

        if (gdfDTO.getApp().get(0).getAgentType() != null) {
          setJsonTagVal(depMap, optMonMap, "agentType", gdfDTO.getApp().get(0).getAgentType(), drivenGrpName, actualArgsValMap);
        }
      }

      // Tier and frequency come from the gdf entry itself, not from an app.
      setJsonTagVal(depMap, optMonMap, "tierName", gdfDTO.getTierForAnyServer(), drivenGrpName, actualArgsValMap);

      setJsonTagVal(depMap, optMonMap, "frequency", gdfDTO.getFrequency(), drivenGrpName, actualArgsValMap);

    } catch (Exception e) {
      Log.errorLog(className, "getStdTagsOptionVal", "", "", "Error in Filling Std Tags");
    }
  }

  /**
   * Reads every tag straight from the custom DTO; null values are skipped by setJsonTagVal, so
   * only the tags present are stored.
   */
  private void getCustTagsOptionVal(HashMap<String, Object> depMap, HashMap<String, String> optMonMap, CustMonGdfDTO gdfDTO, String drivenGrpName, HashMap<String, String> actualArgsValMap) {
    {
      try {
        setJsonTagVal(depMap, optMonMap, "javaHome", gdfDTO.getJavaHome(), drivenGrpName, actualArgsValMap);
        setJsonTagVal(depMap, optMonMap, "classPath", gdfDTO.getClassPath(), drivenGrpName, actualArgsValMap);
        setJsonTagVal(depMap, optMonMap, "isProcess", gdfDTO.getRunAsProcess(), drivenGrpName, actualArgsValMap);
        setJsonTagVal(depMap, optMonMap, "agentType", gdfDTO.getAgentType(), drivenGrpName, actualArgsValMap);
        setJsonTagVal(depMap, optMonMap, "instanceName", gdfDTO.getInstance(), drivenGrpName, actualArgsValMap);
        setJsonTagVal(depMap, optMonMap, "frequency", gdfDTO.getFrequency(), drivenGrpName, actualArgsValMap);
        
        setJsonTagVal(depMap, optMonMap, "appName", gdfDTO.getAppName() , drivenGrpName, actualArgsValMap);
        setJsonTagVal(depMap, optMonMap, "excludeAppName", gdfDTO.getExcludeAppName() , drivenGrpName, actualArgsValMap);
        setJsonTagVal(depMap, optMonMap, "tierName", gdfDTO.getTierForAnyServer(), drivenGrpName, actualArgsValMap);

      } catch (Exception e) {
        Log.errorLog(className, "getCustTagsOptionVal", "", "", "Error in Filling Cust Tags");
      }
    }
  }

  private boolean getOptionMap(RequestDTO requestDTO, List<MonTierDTO> tierInfo) {
    // Returns false when the stored document fails the check, no conf has the requested gMonID, or
    // parsing throws. Returns true early, with gMonID set to "-1", when the UI tab type differs
    // from the stored one; getEditConfigurationUI then fills no stored values.
    long startTime = System.currentTimeMillis();
    MonCollectionOpr collectionOpr = new MonCollectionOpr(requestDTO.getTopo());
    JSONObject object = collectionOpr.getMonitorInfo(requestDTO.gettName());
    if (!MonUtils.isMongoJsonObjectPass(object, requestDTO.gettName() + ", Method getOptionMap")) {
      return false;
    }

    Log.debugLogAlways(className, "getOptionMap", "", "", "Time taken to read options from Mongo collection " + (System.currentTimeMillis() - startTime) + "(ms)");
    try {
      SaveMonConfDTO saveMonConfDTO = gson.fromJson(object.toString(), SaveMonConfDTO.class);

      List<MonConfDTO> confDTOs = saveMonConfDTO.getConf();
      MonConfDTO confDTO = new MonConfDTO();
      confDTO.setGConfId(requestDTO.getgMonID());
      // The conf is found with indexOf on a probe that carries only the id, so the match depends
      // on how MonConfDTO.equals compares.
      int confIndex = confDTOs.indexOf(confDTO);
      if (confIndex <= -1) {
        Log.errorLog(className, "getOptionMap", "", "", "No monitor configued for teh NAme " + requestDTO.gettName() + ", GmonId = " + requestDTO.getgMonID());
        return false;
      }

      confDTO = confDTOs.get(confIndex);
      // tierInfo is the caller's list and receives the tier and server entries of the chosen conf.
      tierInfo.addAll(confDTO.getTS());
      
      clusterMode = confDTO.getClusterMode();

      // Without a UI tab type the stored one is adopted; with one, a mismatch ends parsing so
      // values of another tab are not shown.
      if (uiTabType == null){
        tabType = confDTO.getTabType();
      }else{
        if(!uiTabType.equals(confDTO.getTabType())){
          requestDTO.setgMonID("-1");
          return true;
        }else{
          tabType = confDTO.getTabType();
        }
      }
      // Read Deployment JSOn for getting all params
      DeploymentDTO deploymentDTO = new DeploymentDTO();
      // Deployments are matched by name the same way; when none matches, the probe that carries
      // only the name stays in use for its params and isGlobalUse is left unchanged.
      deploymentDTO.setName(confDTO.getDep());
      int depIndex = saveMonConfDTO.getDep().indexOf(deploymentDTO);
      if (depIndex > -1) {
        deploymentDTO = saveMonConfDTO.getDep().get(depIndex);

        if (deploymentDTO.getName().equals("global")) {
          isGlobalUse = true;
        } else {
          isGlobalUse = false;
        }
      }

      HashMap<String, Object> depMap = deploymentDTO.getParams();
      List<StdMonGdfDTO> gdfDTOs = confDTO.getGdf();
      for (int i = 0; i < gdfDTOs.size(); i++) {
        LinkedHashMap<String, String> optionMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> actualArgsValMap = new LinkedHashMap<>();

        LinkedHashMap<String, String> optionMapUpdated = new LinkedHashMap<>();
        StdMonGdfDTO gdfDTO = gdfDTOs.get(i);
        // An empty group name gives bare tag keys such as "javaHome"; a named group gives keys
        // such as "g1#javaHome".
        String drivenGrpName = "";
        if (gdfDTO.getDrivenGrpName() != null) {
          drivenGrpName = gdfDTO.getDrivenGrpName() + drivenGrpSep;
        }
        List<AppDTO> appDTOs = gdfDTO.getApp();
        // optionMap is shared by all apps of the entry, so a later app's option replaces an
        // earlier one with the same key and earlier entries are processed again in each pass.
        for (int ii = 0; ii < gdfDTO.getApp().size(); ii++) {
          // Replaced options are recorded in allOptionMonMap under the group name plus the key
          // with all dashes removed, for example "--port" becomes "g1#port".
          if (appDTOs.get(ii).getRepOptions() != null) {
            optionMap.putAll(MonUtils.getCommandTokensList(appDTOs.get(ii).getRepOptions()));

            Set<Entry<String, String>> entries1 = optionMap.entrySet();
            Iterator<Entry<String, String>> iterator1 = entries1.iterator();
            while (iterator1.hasNext()) {
              Entry<String, String> entry = iterator1.next();
              String key = entry.getKey();
              String val = entry.getValue();
              key = key.replaceAll("-", "");
              allOptionMonMap.put(gdfDTO.getDrivenGrpName() + "#" + key, val);
            }
          }

          // Options and deployment options are joined with a space and tokenized together, so a
          // deployment option replaces a plain option with the same key.
          optionMap.putAll(MonUtils.getCommandTokensList(appDTOs.get(ii).getOptions() + " " + appDTOs.get(ii).getDepOptions()));

          Set<Entry<String, String>> entries = optionMap.entrySet();
          Iterator<Entry<String, String>> iterator = entries.iterator();
          String depKey = null;
          while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String val = entry.getValue();
            depKey = null;

            // A "${name}" value names a deployment param: the name runs from the third character
            // to the last "}". Example: "${dbPort}" gives "dbPort"; with params dbPort = 8080 the
            // value becomes "8080" and allOptionMonMap records "dbPort".
            if (val.startsWith("$")) {
              //replace val
              int index = val.lastIndexOf("}");
              if (index != -1) {
                depKey = val.substring(2, index);
              }
              
              if (depMap.get(depKey) != null) {
                val = depMap.get(depKey).toString();
                // Replacing the whole string with val leaves exactly val.
                val = optionMap.get(key).replace(optionMap.get(key), val);
                allOptionMonMap.put(depKey, val);
              } else if (depMap.isEmpty()) {
                optionMapUpdated.put(key, val);
              }
            }
            // Every value is passed through pwdDecrypt; values of eight or more characters that
            // decrypt to non-empty text are replaced by the decrypted text.
            val = pwdDecrypt(val);

            // isDest keeps an option already stored under its own key when the params are empty,
            // so it is not stored a second time under the placeholder name.
            boolean isDest = false;
            if (depMap.isEmpty() && optionMapUpdated.get(key) != null) {
              isDest = true;
            }

            // Key order: the placeholder name, then the component key mapped for this monitor in
            // allArgsMap, then the raw option. Example: "--port ${dbPort}" with dbPort = 8080
            // gives optionMapUpdated "dbPort" = "8080" and actualArgsValMap "--port" = "8080".
            if (depKey != null && !isDest) {
              optionMapUpdated.put(depKey, val);
            } else if (allArgsMap.get(gdfDTO.getStdMonName()) != null && allArgsMap.get(gdfDTO.getStdMonName()).get(key) != null) {
              optionMapUpdated.put(allArgsMap.get(gdfDTO.getStdMonName()).get(key), val);
            } else {
              optionMapUpdated.put(key, val);
            }
            actualArgsValMap.put(key, val);
          }

        }
        // Tags are written after the options, so a tag key replaces an option stored under the
        // same key.
        getStdTagsOptionVal(depMap, optionMapUpdated, gdfDTO, drivenGrpName, actualArgsValMap);
        // The enabled flag and frequency are written last; with an empty group name this replaces
        // the "frequency" tag stored just before.
        optionMapUpdated.put(monE, gdfDTO.getEnabled() + "");
        optionMapUpdated.put("frequency", gdfDTO.getFrequency());
        // Keyed by standard monitor name, so a later gdf entry with the same name replaces an
        // earlier one.
        optionMonMap.put(gdfDTO.getStdMonName(), optionMapUpdated);
        actualOptionMonMap.put(gdfDTO.getStdMonName(), actualArgsValMap);

      }

      // Custom monitors follow the same scheme without the empty-params case, so an unresolved
      // placeholder is still stored under its placeholder name.
      List<CustMonGdfDTO> custDTOs = confDTO.getCustomGdfMon();
      for (int i = 0; i < custDTOs.size(); i++) {
        LinkedHashMap<String, String> optionMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> actualArgsValMap = new LinkedHashMap<>();

        LinkedHashMap<String, String> optionMapUpdated = new LinkedHashMap<>();
        CustMonGdfDTO custDTO = custDTOs.get(i);

        if (custDTO.getRepOptions() != null) {
          optionMap.putAll(MonUtils.getCommandTokensList(custDTO.getRepOptions()));
          Set<Entry<String, String>> entries1 = optionMap.entrySet();
          Iterator<Entry<String, String>> iterator1 = entries1.iterator();
          while (iterator1.hasNext()) {
            Entry<String, String> entry = iterator1.next();
            String key = entry.getKey();
            String val = entry.getValue();
            key = key.replaceAll("-", "");
            allOptionMonMap.put(custDTO.getDrivenGrpName() + "#" + key, val);
          }
        }

        // The same placeholder resolution, decryption and key choice as for standard monitors
        // follow.
        optionMap.putAll(MonUtils.getCommandTokensList(custDTO.getOptions() + " " + custDTO.getDepOptions()));

        Iterator<String> keys = optionMap.keySet().iterator();
        String key;
        String depKey = null;
        while (keys.hasNext()) {
          key = keys.next();
          String val = optionMap.get(key);

          depKey = null;
          if (val.startsWith("$")) {
            int index = val.lastIndexOf("}");
            if (index > -1) {
              depKey = val.substring(2, index);
            }
            if (depMap.get(depKey) != null) {
              val = depMap.get(depKey).toString();
              val = optionMap.get(key).replace(optionMap.get(key), val);
              allOptionMonMap.put(depKey, val);
            }
          }

          val = pwdDecrypt(val);
          if (depKey != null) {
            optionMapUpdated.put(depKey, val);
          } else if (allArgsMap.get(custDTO.getCustomMonName()) != null && allArgsMap.get(custDTO.getCustomMonName()).get(key) != null) {
            optionMapUpdated.put(allArgsMap.get(custDTO.getCustomMonName()).get(key), val);
          } else {
            optionMapUpdated.put(key, val);
          }
          actualArgsValMap.put(key, val);
        }

        String drivenGrpName = "";
        if (custDTO.getDrivenGrpName() != null) {
          drivenGrpName = custDTO.getDrivenGrpName() + drivenGrpSep;
        }

        getCustTagsOptionVal(depMap, optionMapUpdated, custDTO, drivenGrpName, actualArgsValMap);
        optionMapUpdated.put(monE, custDTO.getEnabled() + "");
        optionMapUpdated.put("frequency", custDTO.getFrequency());
        optionMonMap.put(custDTO.getCustomMonName(), optionMapUpdated);
        actualOptionMonMap.put(custDTO.getCustomMonName(), actualArgsValMap);
      }

      // Log pattern monitors have no replaced options, and resolved deployment keys are not
      // recorded in allOptionMonMap.
      List<CustMonGdfDTO> logMonDTOs = confDTO.getLogPatternMon();
      for (int i = 0; i < logMonDTOs.size(); i++) {
        LinkedHashMap<String, String> optionMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> actualArgsValMap = new LinkedHashMap<>();

        LinkedHashMap<String, String> optionMapUpdated = new LinkedHashMap<>();
        CustMonGdfDTO logMonDTO = logMonDTOs.get(i);
        optionMap.putAll(MonUtils.getCommandTokensList(logMonDTO.getOptions() + " " + logMonDTO.getDepOptions()));

        Iterator<String> keys = optionMap.keySet().iterator();
        String key;
        String depKey = null;
        while (keys.hasNext()) {
          key = keys.next();
          String val = optionMap.get(key);
          depKey = null;
          if (val.startsWith("$")) {
            int index = val.lastIndexOf("}");
            if (index > -1) {
              depKey = val.substring(2, index);
            }
            if (depMap.get(depKey) != null) {
              val = depMap.get(depKey).toString();
              val = optionMap.get(key).replace(optionMap.get(key), val);
            }

          }

          val = pwdDecrypt(val);
          if (depKey != null) {
            optionMapUpdated.put(depKey, val);
          } else if (allArgsMap.get(logMonDTO.getLogMonName()) != null && allArgsMap.get(logMonDTO.getLogMonName()).get(key) != null) {
            optionMapUpdated.put(allArgsMap.get(logMonDTO.getLogMonName()).get(key), val);
          } else {
            optionMapUpdated.put(key, val);
          }
          actualArgsValMap.put(key, val);
        }

        String drivenGrpName = "";
        if (logMonDTO.getDrivenGrpName() != null) {
          drivenGrpName = logMonDTO.getDrivenGrpName() + drivenGrpSep;
        }

        // The custom tag reader is reused because log monitors share the CustMonGdfDTO type.
        getCustTagsOptionVal(depMap, optionMapUpdated, logMonDTO, drivenGrpName, actualArgsValMap);

        optionMapUpdated.put(monE, logMonDTO.getEnabled() + "");
        optionMapUpdated.put("frequency", logMonDTO.getFrequency());
        optionMonMap.put(logMonDTO.getLogMonName(), optionMapUpdated);
        actualOptionMonMap.put(logMonDTO.getLogMonName(), actualArgsValMap);
      }

      // Log data monitors are handled exactly like log pattern monitors, keyed by their log
      // monitor name.
      List<CustMonGdfDTO> logDataMonDTOs = confDTO.getLogDataMon();
      for (int i = 0; i < logDataMonDTOs.size(); i++) {
        LinkedHashMap<String, String> optionMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> actualArgsValMap = new LinkedHashMap<>();

        LinkedHashMap<String, String> optionMapUpdated = new LinkedHashMap<>();
        CustMonGdfDTO logMonDTO = logDataMonDTOs.get(i);
        optionMap.putAll(MonUtils.getCommandTokensList(logMonDTO.getOptions() + " " + logMonDTO.getDepOptions()));

        Iterator<String> keys = optionMap.keySet().iterator();
        String key;
        String depKey = null;
        while (keys.hasNext()) {
          key = keys.next();
          String val = optionMap.get(key);
          depKey = null;
          if (val.startsWith("$")) {
            int index = val.lastIndexOf("}");
            if (index > -1) {
              depKey = val.substring(2, index);
            }
            if (depMap.get(depKey) != null) {
              val = depMap.get(depKey).toString();
              val = optionMap.get(key).replace(optionMap.get(key), val);
            }
          }

          val = pwdDecrypt(val);

          if (depKey != null) {
            optionMapUpdated.put(depKey, val);
          } else if (allArgsMap.get(logMonDTO.getLogMonName()) != null && allArgsMap.get(logMonDTO.getLogMonName()).get(key) != null) {
            optionMapUpdated.put(allArgsMap.get(logMonDTO.getLogMonName()).get(key), val);
          } else {
            optionMapUpdated.put(key, val);
          }
          actualArgsValMap.put(key, val);
        }

        String drivenGrpName = "";
        if (logMonDTO.getDrivenGrpName() != null) {
          drivenGrpName = logMonDTO.getDrivenGrpName() + drivenGrpSep;
        }
        getCustTagsOptionVal(depMap, optionMapUpdated, logMonDTO, drivenGrpName, actualArgsValMap);
        optionMapUpdated.put(monE, logMonDTO.getEnabled() + "");
        optionMapUpdated.put("frequency", logMonDTO.getFrequency());
        optionMonMap.put(logMonDTO.getLogMonName(), optionMapUpdated);
        actualOptionMonMap.put(logMonDTO.getLogMonName(), actualArgsValMap);
      }

      // Only keys are logged, values may hold decrypted passwords
      Log.debugLogAlways(className, "getOptionMap", "", "", "All Option Map keys " + allOptionMonMap.keySet() + "\n Monitor wise optionMonMap keys = " + optionMonMap.keySet() + "\n\n Actual option monitor Wise keys = " + actualOptionMonMap.keySet());
      return true;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getOptionMap", "", "", "Error in reading options", e);
    }

    return false;
  }

  private HashMap<String, String> getDBCustOption(String monName, CustMonGdfDTO custMonGdfDTO, HashMap<String, String> hashMapCust) {
    // Returns the placeholder names used in the --dbQuery option mapped to values taken from the
    // --connParams option. Each step has its own catch, so a failure in one step is logged and the
    // other still runs on the map as it stands.
    HashMap<String, String> otherParamMap = new HashMap<>();
    //For Custom DB This code is written
    try {
      if (custMonGdfDTO != null && custMonGdfDTO.getOptions() != null) {
        otherParamMap = MonUtils.getCommandTokensList(custMonGdfDTO.getOptions());

        // The query is URL-decoded and split at "$"; each piece after the first must start with
        // "{name}", and the text between the brace and the first "}" becomes a key with an empty
        // value, so "${a} and ${b}" yields a and b.
        String[] strArr = rptUtilsBean.split(URLDecoder.decode(otherParamMap.get("--dbQuery")), "$");
        otherParamMap = new HashMap<>();
        for (int i = 1; i < strArr.length; i++) {
          String strVal = strArr[i].trim();
          strVal = strVal.substring(1, strVal.indexOf("}"));
          otherParamMap.put(strVal, "");
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getDBCustOption", "", "", "--dbQuery Reading in other options Mon name = " + monName, e);
    }

    // A missing --connParams option throws here and leaves every name with an empty value.
    try {
      String oParm = hashMapCust.get("--connParams");
      String[] arr = oParm.split(";");
      for (int ii = 0; ii < arr.length; ii++) {
        // Pairs are separated by ";" and split at "="; a "$" is removed from the name, and only
        // names found in the query take a value. A pair without "=" throws and stops the remaining
        // pairs.
        String[] temArr = arr[ii].split("=");
        String key = rptUtilsBean.replace(temArr[0], "$", "");
        if (otherParamMap.get(key) != null) {
          otherParamMap.put(key, temArr[1]);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDBCustOption", "", "", "--connParams Reading in other options Mon name = " + monName, e);
    }

    return otherParamMap;
  }

  private HashMap<String, String> getRestCustOption(String monName, CustMonGdfDTO custMonGdfDTO, HashMap<String, String> hashMapCust) {

    HashMap<String, String> otherParamMap = new HashMap<>();
    //For Custom Rest This code is written
    try {
      if (custMonGdfDTO != null && custMonGdfDTO.getOptions() != null) {
        otherParamMap = MonUtils.getCommandTokensList(custMonGdfDTO.getOptions());
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getRestCustOption", "", "", "-Reading in other options Mon name = " + monName, e);
    }

    try {
      // A null configured map just leaves the stored tokens.
      if (hashMapCust != null) {
        Iterator<String> optkeys = hashMapCust.keySet().iterator();
        while (optkeys.hasNext()) {
          String strKey = optkeys.next();
          String key = rptUtilsBean.replace(strKey, "--", "");
          otherParamMap.put(key, hashMapCust.get(strKey));
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getRestCustOption", "", "", "--connParams Reading in other options Mon name = " + monName, e);
    }

    return otherParamMap;
  }

  private ComponentDTO getOtherComp() {
    // Parses a fresh "Other Arguments" component on each call, so every monitor gets its own
    // instance; returns null if parsing fails. The JSON uses the ComponentDTO field names "cls"
    // and "validationObj" directly, unlike the driven file keys "class" and "validation" that
    // createComponentDTO maps by hand.
    try {
      String ot = "{\r\n"
              + "\t\t\t\t\t\t\t\"type\": \"other\",\r\n"
              + "\t\t\t\t\t\t\t\"label\": \"Other Arguments\",\r\n"
              + "\t\t\t\t\t\t\t\"args\": \"\",\r\n"
              + "\t\t\t\t\t\t\t\"key\": \"\",\r\n"
              + "\t\t\t\t\t\t\t\"value\": \"\",\r\n"
              + "\t\t\t\t\t\t\t\"cls\": \"p-grid p-col p-justify-start p-align-center\",\r\n"
              + "\t\t\t\t\t\t\t\"validationObj\": {\r\n"
              + "\t\t\t\t\t\t\t\t\"input\": \"text\"\r\n"
              + "\t\t\t\t\t\t\t}}";
      return gson.fromJson(ot, ComponentDTO.class);
    } catch (Exception e) {
      Log.errorLog(className, "getOtherComp", "", "", "Error in creating other Args Tag ");
    }
    return null;
  }

  /**
   * Returns JSON for one log, check, batch, signature or SNMP monitor: the tiers, the first
   * monitor of the matching list as custMonGdfDto, and for log pattern, log data and SNMP a metric
   * description. A failed read, a missing conf or any exception yields status false with a reason.
   */
  @Override
  public JSONObject getEditOtherConfigurationUI(RequestDTO requestDTO) {
    String methodName = "getEditOtherConfigurationUI";

    JSONObject resObj = new JSONObject();
    try {
      long startTime = System.currentTimeMillis();
      MonCollectionOpr collectionOpr = new MonCollectionOpr(requestDTO.getTopo());
      JSONObject object = collectionOpr.getMonitorInfo(requestDTO.gettName());

      if (!MonUtils.isMongoJsonObjectPass(object, requestDTO.gettName() + ", Method getEditOtherConfigurationUI")) {
        resObj.put("status", false);
        resObj.put("reason", "Edit is not done successfully. Not able to make connection with techName - " + requestDTO.gettName());
        return resObj;
      }

      Log.debugLogAlways(className, methodName, "", "", "Time taken to Read Standard Monitor for Log Monitor - " + (System.currentTimeMillis() - startTime) + "(ms)");
      Log.debugLogAlways(className, methodName, "", "", "Log/Check Monitor json from cav_std_mon = " + object);

      SaveMonConfDTO saveMonConfDTO = gson.fromJson(object.toString(), SaveMonConfDTO.class);
      List<MonConfDTO> confDTOs = saveMonConfDTO.getConf();

      MonConfDTO confDTO = new MonConfDTO();
      confDTO.setGConfId(requestDTO.getgMonID());
      int confIndex = confDTOs.indexOf(confDTO);

      if (confIndex <= -1) {
        Log.errorLog(className, "getOptionMap", "", "", "No monitor configued for tech Name " + requestDTO.gettName() + ", GmonId = " + requestDTO.getgMonID());
        resObj.put("status", false);
        resObj.put("reason", "Edit is not done successfully. No monitor configued for tech Name - " + requestDTO.gettName() + " and GmonId = " + requestDTO.getgMonID());
        return resObj;
      }

      confDTO = confDTOs.get(confIndex);

      resObj.put("tierInfo", confDTO.getTS());
      CustMonGdfDTO custMonGdfDto = null;

      String techType = requestDTO.gettName();
      // For the "logMon" technology the request type names the actual monitor kind.
      if (techType.equals("logMon")) {
        techType = requestDTO.getType();
      }
      // Only the first entry of the matching list is returned; an unknown type leaves
      // custMonGdfDto null.
      if (techType.equals("logPattern")) {
        custMonGdfDto = confDTO.getLogPatternMon().get(0);
        custMonGdfDto.setLogMonName(custMonGdfDto.getLogMonName());
      } else if (techType.equals("logData")) {
        custMonGdfDto = confDTO.getLogDataMon().get(0);
        custMonGdfDto.setLogMonName(custMonGdfDto.getLogMonName());
      } else if (techType.equals("getLogFile")) {
        custMonGdfDto = confDTO.getGetLogFileMon().get(0);
        custMonGdfDto.setLogMonName(custMonGdfDto.getLogMonName());
      } else if (techType.equals("batchJob")) {
        custMonGdfDto = confDTO.getBatchJobMon().get(0);
        custMonGdfDto.setBatchJobMon(custMonGdfDto.getBatchJobMon());
      } else if (techType.equals("checkMon")) {
        custMonGdfDto = confDTO.getCheckMon().get(0);
        custMonGdfDto.setCheckMon(custMonGdfDto.getCheckMon());
      } else if (techType.equals("serverSignature")) {
        custMonGdfDto = confDTO.getServerSignatureMon().get(0);
        custMonGdfDto.setServerSignatureMon(custMonGdfDto.getServerSignatureMon());
      } else if (techType.equals(MonCustContants.SNMP_MON)) {
        custMonGdfDto = confDTO.getCustomGdfMon().get(0);
        custMonGdfDto.setCustomMonName(custMonGdfDto.getCustomMonName());
      }

      if (techType.equals("logPattern") || techType.equals("logData")) {
        String gdfName = "";
        if (techType.equals("logPattern")) {
          gdfName = confDTO.getLogPatternMon().get(0).getGdfName();
        } else {
          gdfName = confDTO.getLogDataMon().get(0).getGdfName();
        }
        startTime = System.currentTimeMillis();

        // The gdf is read with its name for both arguments.
        GdfInfo gdfInfo = CustomGDFUtility.readGdf(gdfName, gdfName);

        Log.debugLogAlways(className, methodName, "", "", "Time taken to Read gdf for Log Monitor - " + (System.currentTimeMillis() - startTime) + "(ms)");

        Log.debugLogAlways(className, methodName, "", "", "Log Monitor json from cav_cust_gdf for [" + gdfName + "] = " + gdfInfo);

        // Only every second metric is kept, at indexes 0, 2, 4 and so on. Each kept graph name is
        // split at "/" into name and unit; for example "Errors/Sec" becomes name "Errors" with
        // unit "PerSec". A name without "/" throws and produces the failure reply.
        if (techType.equals("logPattern")) {
          ArrayList<MetricInfo> metricInfoList = gdfInfo.getMetricInfo();
          ArrayList<MetricInfo> metricInfoTmp = new ArrayList<>();
          for (int i = 0; i < metricInfoList.size(); i = i + 2) {
            MetricInfo metricInfo = metricInfoList.get(i);
            String[] graphNameArr = metricInfo.getGraphNm().split("/");
            metricInfo.setGraphNm(graphNameArr[0]);
            metricInfo.setUnit("Per" + graphNameArr[1]);
            metricInfoTmp.add(metricInfo);
          }

          gdfInfo.setMetricInfo(metricInfoTmp);
        }

        custMonGdfDto.setGdfName(custMonGdfDto.getGdfName());
        resObj.put("gdf", gdfInfo);
      } else if (techType.equals(MonCustContants.SNMP_MON)) {
        // For SNMP the description is built from the stored metadata and the metrics read from the
        // monitor's SNMP input file.
        GdfInfo gdfInfo = new GdfInfo();
        gdfInfo.setmD(custMonGdfDto.getMetaData());

        ArrayList<MetricInfo> metricInfo = MonUtils.readSnmpInpFile(custMonGdfDto.getFileName());

        gdfInfo.setMetricInfo(metricInfo);

        custMonGdfDto.setGdfName(custMonGdfDto.getGdfName());

        resObj.put("gdf", gdfInfo);
      }

      resObj.put("custMonGdfDto", custMonGdfDto);
      Log.debugLogAlways(className, methodName, "", "", "Final Log/Check Mon Json going to send to UI =" + resObj);
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Error in fetching data for tech name - " + requestDTO.gettName() + ", Type = " + requestDTO.getType() + ", Msg = " + e.getMessage());
      resObj.put("status", false);
      resObj.put("reason", "Edit is not done successfully. Not able to fetch data for techname - " + requestDTO.gettName() + ", Type = " + requestDTO.getType());
    }
    return resObj;
  }

  private void setKeyForJsonTags() {
    // Called on every edit request, so repeated calls leave the set unchanged. "run-as-process"
    // has no branch of its own in getComponentID and is filled by setValByOptions.
    tagSet.add("javaHome");
    tagSet.add("classPath");
    tagSet.add("run-as-process");
    tagSet.add("agentType");
    tagSet.add("instanceName");
    tagSet.add("appName");
    tagSet.add("excludeAppName");
    tagSet.add("tierName");
    tagSet.add("isProcess");
    tagSet.add("frequency");
  }

  /**
   * Builds the full edit model. The steps must run in this order: the tag set and argument sets,
   * then the component tree, which fills allArgsMap, then the stored options, then filling the
   * components. A gMonID of "-1" means a new configuration and skips reading stored options.
   */
  @Override
  public DrivenUIDTO getEditConfigurationUI(RequestDTO requestDTO) {
	  
    CavAuditLogger.log(3, requestDTO.getCctx().getU(), requestDTO.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.MONITOR_CONFIGURATION_OPEN.getActivityName(),
	        "Getting monitor configuration for technology " + requestDTO.gettName() + " .");
	 
	long totalTime = System.currentTimeMillis();
	long startTime = System.currentTimeMillis();
	
	// When editing, a requested tab type is remembered in uiTabType so getOptionMap can reject a
	// conf from another tab; for a new configuration it only picks the tab.
	if(!requestDTO.getgMonID().equals("-1")){	  
		if(requestDTO.getTabType() != null){
		  uiTabType = requestDTO.getTabType();
		  tabType = uiTabType;
		}
	}else{
		if(requestDTO.getTabType() != null)
		  tabType = requestDTO.getTabType();
	}
	  
	//set the keys for different monitors
    setKeyForJsonTags();
    
    // The tag set is filled just before this, since createComponentDTO reads it while the tree is
    // built. Each argument set is created only for its technology and then stays set on the
    // instance for later requests.
    if (requestDTO.gettName().equals("logPatternMon") || requestDTO.gettName().equals("logDataMon")) {
      setArgumentKeysForLogMonitors();
    }
    
    if (requestDTO.gettName().equals("CustomGenRest"))
    	setArgumentKeysForGenericRest();
    
    if (requestDTO.gettName().equals("CustomStatsD")) 
    	setArgumentKeysForCustomStatsD();
    
    if (requestDTO.gettName().equals("customsnmp"))
    	setArgumentKeysForCustomSNMP();
    
    if (requestDTO.gettName().equals("CustomLogMetric")) 
    	setArgumentKeysForCustomLogMetric();

    /**
     * Read the standard monitor file based on the server type. Read Original
     * Json file
     */
    LinkedHashMap<String, Object> compMap = new LinkedHashMap<>();
    List<MonTierDTO> tierInfo = new ArrayList<>();

    // Technology info comes from the MonitorInformation singleton and supplies display names and
    // minimum frequencies.
    LinkedHashMap<String, TechInfoDTO> techMap = MonitorInformation.getInstance().getMonInfoMap();

    Log.debugLogAlways(className, "getEditConfigurationUI", "", "", "Time taken to Read in Standard Monitor " + (System.currentTimeMillis() - startTime) + "(ms)");
     
    //Read json for type
    DrivenUIDTO drivenUIDTO = new DrivenUIDTO();
    startTime = System.currentTimeMillis();
    TechInfoDTO infoDTO = null;
    // An unknown technology leaves infoDTO null, and getComponentList then adds no standard
    // monitors.
    if (techMap.get(requestDTO.gettName()) != null) {
      infoDTO = techMap.get(requestDTO.gettName());
    } else {
      Log.debugLogAlways(className, "getEditConfigurationUI", "", "", "Technoogy is not present in standard Monitor file");
    }
    
    // The component tree must exist before getOptionMap, because allArgsMap, which it uses to
    // rename option keys, is filled while the tree is built.
    compMap = getComponentList(requestDTO.gettName(), infoDTO, drivenUIDTO);
    drivenUIDTO.setCmpInfo(compMap);
    Log.debugLogAlways(className, "getEditConfigurationUI", "", "", "Time taken to Read the Component driven Json " + (System.currentTimeMillis() - startTime) + "(ms)");

    startTime = System.currentTimeMillis();
    // This may set gMonID to "-1" on a tab mismatch, and the next step reads it again.
    if (!requestDTO.getgMonID().equals("-1")) {
      getOptionMap(requestDTO, tierInfo);
    }
    
    Log.debugLogAlways(className, "getEditConfigurationUI", "", "", "Time taken to parse option " + (System.currentTimeMillis() - startTime) + "(ms)");
    startTime = System.currentTimeMillis();
    
    // Reads gMonID from the request again, so after a tab mismatch the components keep their
    // defaults.
    fillDataInComponent(compMap, requestDTO.getgMonID(), requestDTO.getpI(), requestDTO.gettName());
    
    Gson obj = new Gson();
    
    // Marks as selected only the supported tab whose name equals the tab type in effect after the
    // options were read.
    if(drivenUIDTO.getSupportedTab() != null){
    	for(int i=0; i < drivenUIDTO.getSupportedTab().size(); i++){
    		if(drivenUIDTO.getSupportedTab().get(i).getTabName().equals(tabType))
    			drivenUIDTO.getSupportedTab().get(i).setSelected(true);
    		else
    			drivenUIDTO.getSupportedTab().get(i).setSelected(false);
    	}
    }
    
    Log.debugLogAlways(className, "getEditConfigurationUI", "", "", "Time taken to fill data in component " + (System.currentTimeMillis() - startTime) + "(ms)");
    
    // tierInfo was filled by getOptionMap and stays empty for a new configuration.
    drivenUIDTO.setTierInfo(tierInfo);
    drivenUIDTO.setUseGlobal(isGlobalUse);

    drivenUIDTO.setClusterMode(clusterMode);
    
    // The help URL is set only when a file named after the technology exists under the work path.
    try {
      // check file for help
      String str = Config.getWorkPath() + "/webapps/UnifiedDashboard/config/helpContent/monitors/" + requestDTO.gettName() + ".html";
      File file = new File(str);
      if (file.exists()) {
        drivenUIDTO.setHelpURL("UnifiedDashboard/config/helpContent/monitors/" + requestDTO.gettName() + ".html");
      } else {
        Log.debugLogAlways(className, "getEditConfigurationUI", "", "", "No help file for tech  = " + str);
      }
    } catch (Exception e) {
      Log.errorLog(className, "getEditConfigurationUI", "", "", "No help file for tech = " + requestDTO.gettName());
    }

    Log.debugLogAlways(className, "getEditConfigurationUI", "", "", "Time taken in add/Edit mode " + (System.currentTimeMillis() - totalTime) + "(ms)");

    // The json itself is not logged, it may hold decrypted passwords
    Log.debugLogAlways(className, "getEditConfigurationUI", "", "", "Final Json prepared to send UI for tech = " + requestDTO.gettName());

    return drivenUIDTO;
  }

  private LinkedHashMap<String, ArrayList<LinkedHashMap<String, ComponentInfoDTO>>> getCustomMonListByTech(String techName) {
    // Reads this technology's custom monitors and groups them by a key derived from the monitor
    // program, such as "_jmx" or "_db". Each group is a list of single-entry maps from monitor
    // name to its component info. Returns null when the read fails the check; after an exception
    // the groups built so far are returned.
    LinkedHashMap<String, ArrayList<LinkedHashMap<String, ComponentInfoDTO>>> compMap = new LinkedHashMap<>();
    try {
      CustMonitorInformation information = new CustMonitorInformation();
      Log.debugLogAlways(className, "getCustomMonListByTech", "", "", "Tech name  = " + techName);

      // The technology name is first translated to its custom type through getTechCustomMap.
      JSONArray array = information.getCustomMonitorByType(CustMonitorInformation.getTechCustomMap().get(techName));

      if (!MonUtils.isMongoJsonArrayPass(array, techName + ", Method getCustomMonListByTech")) {
        return null;
      }

      for (int i = 0; i < array.size(); i++) {
        ArrayList<LinkedHashMap<String, ComponentInfoDTO>> arrayList = new ArrayList<>();
        ComponentInfoDTO componentInfoDTO = new ComponentInfoDTO();
        Object object = array.get(i);
        CustMonGdfDTO custMonGdfDTO = gson.fromJson(object.toString(), CustMonGdfDTO.class);

        Log.debugLogAlways(className, "getCustomMonListByTech", "", "", "Custom Json Info for tech  = " + techName + ", Json = " + gson.toJson(custMonGdfDTO));

        String monName = custMonGdfDTO.getCustomMonName();
        if ((custMonGdfDTO.getOptions()) == null) {
          custMonGdfDTO.setOptions("");
        }
        // The key starts as "_statsd", log technologies set their own, and the program-name chain
        // below can replace it again; for example a log pattern monitor whose program is
        // cm_generic_monitor ends in "_cmd".
        String key = "_statsd";
        if (techName.equals("logPatternMon")) {
          custMonGdfDTO.setLogMonName(monName);
          componentInfoDTO.setMonType("logpattern");
          monName = custMonGdfDTO.getLogMonName();
          key = "_log";
        } else if (techName.equals("logDataMon")) {
          custMonGdfDTO.setLogMonName(monName);
          componentInfoDTO.setMonType("logdata");
          monName = custMonGdfDTO.getLogMonName();
          key = "_logData";
        }

        // A CustomLogMetric monitor falls into "_nf" only when its program is not one of the four
        // checked before it.
        if ((custMonGdfDTO.getProgramName()) != null && custMonGdfDTO.getProgramName().equals("cm_db_monitor_stats")) {
          key = "_db";
          componentInfoDTO.setMonType("db");
          // DB and REST monitors take their option map from optionMonMap as it stands at this
          // call; within getEditConfigurationUI, getOptionMap runs after this point.
          componentInfoDTO.setOp(getDBCustOption(monName, custMonGdfDTO, optionMonMap.get(monName)));
        } else if ((custMonGdfDTO.getProgramName()) != null && custMonGdfDTO.getProgramName().equals("cm_statsd_monitor")) {
          key = "_statsd";
          componentInfoDTO.setMonType("statsd");
        } else if ((custMonGdfDTO.getProgramName()) != null && custMonGdfDTO.getProgramName().equals("cm_generic_monitor")) {
          key = "_cmd";
          componentInfoDTO.setMonType("cmd");
        } else if ((custMonGdfDTO.getProgramName()) != null && custMonGdfDTO.getProgramName().equals("cm_generic_jmx_monitor")) {
          key = "_jmx";
          componentInfoDTO.setMonType("jmx");
        } else if (techName.equals("CustomLogMetric")) {
          key = "_nf";
          componentInfoDTO.setMonType("nf");
        } else if ((custMonGdfDTO.getProgramName()) != null && custMonGdfDTO.getProgramName().equals("cm_generic_rest_monitor_extended")) {
          key = "_rest";
          componentInfoDTO.setMonType("rest");
          componentInfoDTO.setOp(getRestCustOption(monName, custMonGdfDTO, optionMonMap.get(monName)));
        } else if ((custMonGdfDTO.getProgramName()) != null && custMonGdfDTO.getProgramName().equals("cm_snmp_monitor")) {
          key = "_customsnmp";
          componentInfoDTO.setMonType("customsnmp");
          // The SNMP option text is fixed here and is not replaced by the stored options below.
          componentInfoDTO.setOption("${instanceName} ${port} ${version}");
        }
       
       // uiO starts from the stored option tokens and is replaced by the parsed raw options when
       // getOptionMap has an entry for the monitor.
       componentInfoDTO.setUiO(MonUtils.getCommandTokensList(custMonGdfDTO.getOptions()));

        // A non-numeric frequency throws, which ends the loop and returns the groups built so far;
        // a missing one gives a minimum of 0.
        if ((custMonGdfDTO.getFrequency()) != null) {
          componentInfoDTO.setMinFrequency(Integer.parseInt(custMonGdfDTO.getFrequency()));
        } else {
          componentInfoDTO.setMinFrequency(0);
        }
        if (actualOptionMonMap.get(monName) != null) {
          componentInfoDTO.setUiO(actualOptionMonMap.get(monName));
        }

        if (!componentInfoDTO.getMonType().equals("customsnmp")) {
          componentInfoDTO.setOption(custMonGdfDTO.getOptions());
        }

        componentInfoDTO.setInMonName(monName);

        // Each custom monitor becomes a one-entry map added to its group's list, creating the list
        // on first use.
        LinkedHashMap<String, ComponentInfoDTO> map = new LinkedHashMap<>();
        map.put(monName, componentInfoDTO);
        if (compMap.get(key) != null) {
          compMap.get(key).add(map);
        } else {
          arrayList.add(map);
          compMap.put(key, arrayList);
        }
      }

    } catch (Exception e) {
      Log.errorLog(className, "getCustomMonListByTech", "", "", "Error in reading custom json for tech = " + techName);
    }
    return compMap;
  }

  private HashMap<String, String> getCustomLabel() {
    // Labels for the custom group keys; getComponentList uses them for custom groups that no
    // driven group has taken.
    HashMap<String, String> hashMap = new HashMap<>();
    hashMap.put("_jmx", "JMX Based Monitors");
    hashMap.put("_nf", "Log Metric Based Monitors");
    hashMap.put("_cmd", "Command Based Monitors");
    hashMap.put("_statsd", "StatsD Based Monitors");
    hashMap.put("_db", "DB Based Monitors");
    hashMap.put("_rest", "REST Based Monitors");
    hashMap.put("_log", "Log Pattern Monitors");
    hashMap.put("_logData", "Log Data Monitors");
    hashMap.put("_customsnmp", "SNMP Monitors");
    return hashMap;
  }

  private void fillDataInComponent(LinkedHashMap<String, Object> compMap, String gMonId, int progressInterval, String techName) {
    // Walks group, section ("std", "cust", "components"), list and monitor. For a stored
    // configuration it fills each monitor's components from the option maps; for every monitor
    // except the "driven" block it then adds a frequency and an other-arguments component. Any
    // exception is logged and stops the walk.
    try {
      Log.debugLogAlways(className, "fillDataInComponent", "", "", "Going to fill component value .........");
      Iterator<String> keys = compMap.keySet().iterator();
      while (keys.hasNext()) {
        String dynamicCompKey = keys.next();
        LinkedHashMap<String, Object> innerCompMap = (LinkedHashMap<String, Object>) compMap.get(dynamicCompKey);
        Iterator<String> innerKeys = innerCompMap.keySet().iterator();
        while (innerKeys.hasNext()) {
          String dynamicInnerCompKey = innerKeys.next();

          // "label" holds a string, while the other section values are lists of monitor maps.
          if (dynamicInnerCompKey.equals("label")) {
            continue;
          }

          Log.debugLogAlways(className, "fillDataInComponent", "", "", "dynamicCompKey = " + dynamicCompKey + ", dynamicInnerCompKey " + dynamicInnerCompKey);

          ArrayList<LinkedHashMap<String, ComponentInfoDTO>> monList = (ArrayList) innerCompMap.get(dynamicInnerCompKey);
          if (monList == null) {
            continue;
          }

          for (int i = 0; i < monList.size(); i++) {
            Iterator<String> monKeys = monList.get(i).keySet().iterator();
            while (monKeys.hasNext()) {
              String monNameKey = monKeys.next();
              ComponentInfoDTO componentInfoDTO = monList.get(i).get(monNameKey);
              // Values are filled only for a stored configuration; a new one keeps the file
              // defaults but still gets frequency and other arguments.
              if (!gMonId.equals("-1")) {
                Log.debugLogAlways(className, "fillDataInComponent", "", "", "Loop to set the value of component");
                if (actualOptionMonMap.get(monNameKey) != null) {
                  componentInfoDTO.getUiO().putAll(actualOptionMonMap.get(monNameKey));
                }

                // A monitor with its own option map uses it; a monitor named "components" and any
                // monitor without one, such as the "driven" block, use the flat allOptionMonMap.
                unionOptionMonMap.clear();

                //Union of both map for filtering Like Java Home, Tier, Class Path replace in global or individual versie
                if (monNameKey.equals("components")) {
                  unionOptionMonMap.putAll(allOptionMonMap);
                } else if (optionMonMap.get(monNameKey) != null) {
                  unionOptionMonMap.putAll(optionMonMap.get(monNameKey));
                } else {
                  unionOptionMonMap.putAll(allOptionMonMap);
                }
                // The top-level group name is passed so tag components read keys such as
                // "global#javaHome".
                for (int cmpI = 0; cmpI < componentInfoDTO.getComponent().size(); cmpI++) {
                  getComponentID(componentInfoDTO.getComponent().get(cmpI), dynamicCompKey);
                }
              }

              if (!monNameKey.equals("driven")) {
                Iterator<String> argKeys;
                String val = "";
                try {

                  if (optionMonMap.get(monNameKey) != null) {
                    // The stored text "true" enables the monitor; any other value disables it.
                    if (optionMonMap.get(monNameKey).get(monE).equals("true")) {
                      componentInfoDTO.setEnabled(true);
                    } else {
                      componentInfoDTO.setEnabled(false);
                    }

                    //This key should not come as an argument in other arguments
                    //Here Use of Options for supported Instances
                    for (int ii = 0; ii < useOptionList.size(); ii++) {
                      // This removal changes optionMonMap itself, so the useAsOption keys are gone
                      // for every later read of this monitor.
                      optionMonMap.get(monNameKey).remove(useOptionList.get(ii));
                    }

                    argKeys = optionMonMap.get(monNameKey).keySet().iterator();
                    while (argKeys.hasNext()) {
                      String key = argKeys.next();
                      
                      /**
                       * Collect the other args of the monitor.
                       * Keys of the global "components" map and keys not starting with "-" are skipped.
                       * For log, generic REST, StatsD, SNMP and log metric techs, keys not in the tech's known set are other args.
                       * For other techs, keys whose value does not start with '%' are other args.
                       */
                      if ((allArgsMap.get("components") != null && allArgsMap.get("components").get(key) != null) || !key.startsWith("-"))
                        continue; 
                      else if(argSetForLogMonitors != null && !argSetForLogMonitors.contains(key))
                    	  val = val + " " + key + " " + optionMonMap.get(monNameKey).get(key);
                      else if((argSetForGenericRestMonitors != null && !argSetForGenericRestMonitors.contains(key)) || (argSetForCustomStatsDMonitors != null && !argSetForCustomStatsDMonitors.contains(key)) 
                    		  || (argSetForCustomSNMPMonitors != null && !argSetForCustomSNMPMonitors.contains(key)) || (argSetForCustomLogMetricMonitors != null && !argSetForCustomLogMetricMonitors.contains(key)))
                    	  val = val + " " + key + " " + optionMonMap.get(monNameKey).get(key);
                      else if(argSetForGenericRestMonitors == null && argSetForLogMonitors == null && argSetForCustomStatsDMonitors == null && argSetForCustomSNMPMonitors == null && argSetForCustomLogMetricMonitors == null && !optionMonMap.get(monNameKey).get(key).startsWith("%"))
                    	  val = val + " " + key + " " + optionMonMap.get(monNameKey).get(key);
                    }

                    // Example: a log monitor whose options hold "-f" and "-X 5", with "-f" in the
                    // log set, ends with other arguments "-X 5".
                    val = val.trim();
                  }
                } catch (Exception e) {
                  Log.errorLog(className, "fillDataInComponent", "", "", "Error in finding other args");
                }
                //getting other component
                ComponentDTO otherCmp = getOtherComp();
                // An empty text also hides the component further down.
                otherCmp.setValue(val);

                ComponentDTO freqCmp = null;
                // Custom monitors without a stored frequency have a minimum of 0, so they still
                // get a frequency component.
                int minFreq = componentInfoDTO.getMinFrequency();
                if (minFreq > -1) {
                  // The id is the monitor name, and the component is hidden whatever isFrequency
                  // says.
                  freqCmp = getFrequencyComp(minFreq, progressInterval);
                  //This id will show in the dropbox
                  freqCmp.setId(monNameKey);
                  freqCmp.getValidationObj().setHidden(true);
                  if (!componentInfoDTO.isFrequency()) {
                    freqCmp.getValidationObj().setHidden(true);
                  }
                  // The stored frequency is shown when present and not empty; otherwise the value
                  // is null, which matches the "Same as progress interval" choice.
                  if (optionMonMap.get(monNameKey) != null && optionMonMap.get(monNameKey).get("frequency") != null && !optionMonMap.get(monNameKey).get("frequency").equals("")) {
                    freqCmp.setValue(optionMonMap.get(monNameKey).get("frequency"));
                  } else {
                    freqCmp.setValue(null);
                  }
                }
                if (val.equals("")) {
                  otherCmp.getValidationObj().setHidden(true);
                }

                // Both components go into the first component's dependent list; a monitor without
                // components gets a new "dependentComp" wrapper holding them.
                if (componentInfoDTO.getComponent().size() > 0) {
                  if (freqCmp != null) {
                    componentInfoDTO.getComponent().get(0).getDependentComp().add(freqCmp);
                  }
                  componentInfoDTO.getComponent().get(0).getDependentComp().add(otherCmp);
                } else {
                  ComponentDTO otherCmp1 = new ComponentDTO();
                  otherCmp1.setType("dependentComp");
                  ArrayList<ComponentDTO> arrayLi = new ArrayList<>();
                  if (freqCmp != null) {
                    arrayLi.add(freqCmp);
                  }
                  arrayLi.add(otherCmp);
                  otherCmp1.setDependentComp(arrayLi);
                  componentInfoDTO.getComponent().add(otherCmp1);
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "fillDataInComponent", "", "", "Error in filling value in components", e);
    }
  }

  private LinkedHashMap<String, Object> getComponentList(String menuDrivenJson, TechInfoDTO infoDTO, DrivenUIDTO drivenUIDTO) {
    // Reads the technology's driven file into a map from group name to a map with "label", "std",
    // "cust" and "components" entries. A missing file only logs; the result then holds the custom
    // groups and a "global" entry. Any exception is logged and the map built so far is returned.
    LinkedHashMap<String, Object> drivenInfoMap = new LinkedHashMap<>();
    try {

      String menuDrivenFile = MonDrivenConstants.DATA_DRIVEN_FILE_PATH + menuDrivenJson + ".json";
      Log.debugLogAlways(className, "getComponentList", "", "", "Technology Driven Json file" + menuDrivenFile);
      File confMonFile = new File(menuDrivenFile);
      if (!confMonFile.exists()) {
        Log.debugLogAlways(className, "getComponentList", "", "", menuDrivenJson + "file does not exist");
      }

      JSONObject dObj = new JSONObject();
      LinkedHashMap<String, ArrayList<LinkedHashMap<String, ComponentInfoDTO>>> monInfoDMap = new LinkedHashMap<>();
      // Component ids start at 2 and rise by one for each matched monitor and each driven group;
      // for example the second matched monitor's components get ids "3.1", "3.2". An unmatched
      // monitor does not advance the counter.
      int id = 2;
      if (confMonFile.exists()) {
        JSONParser parser = new JSONParser();
        try (FileReader menuDrivenReader = new FileReader(menuDrivenFile)) {
          dObj = (JSONObject) parser.parse(menuDrivenReader);
        }
        
        // Each supported tab entry is parsed into a SupportedTagDTO; without the entry the model
        // has no tab list.
        JSONArray supportedTagArray = (JSONArray) dObj.get("supported");
       
        List<SupportedTagDTO> stList = new ArrayList<>();
      	if(supportedTagArray != null)
        {
        	Gson obj = new Gson();
        	for(int i=0; i<supportedTagArray.size(); i++){
        		SupportedTagDTO stObj = obj.fromJson(supportedTagArray.get(i).toString(), SupportedTagDTO.class);
        		stList.add(stObj);
        	}
        	drivenUIDTO.setSupportedTab(stList);
        }
      	
        JSONArray monInfoArray = (JSONArray) dObj.get("monInfo");
        for (int i = 0; i < monInfoArray.size(); i++) {
          ArrayList<LinkedHashMap<String, ComponentInfoDTO>> monArrayList = new ArrayList<>();
          LinkedHashMap<String, ComponentInfoDTO> monMap = new LinkedHashMap<>();

          JSONObject monInfoObj = (JSONObject) monInfoArray.get(i);
          // Monitors without a mongroup belong to the "global" group.
          String grpName = grpGlobal;
          if (monInfoObj.get("mongroup") != null) {
            grpName = monInfoObj.get("mongroup").toString();
          }
          Log.debugLogAlways(className, "getComponentList", "", "", "Monitor Group Name = " + grpName);

          LinkedHashMap<String, String> argsMap = new LinkedHashMap<>();

          ComponentInfoDTO componentInfoDTO = new ComponentInfoDTO();
          if (monInfoObj.get("components") != null) {
            // argsMap receives the option-to-key mappings of this monitor's components and is kept
            // in allArgsMap only when the monitor matches.
            componentInfoDTO.setComponent(createListForComponent((JSONArray) monInfoObj.get("components"), id + "", argsMap,"MongroupName = " + monInfoObj.get("name").toString(), grpName, false));
          }

          if (monInfoObj.get("options") != null) {
            componentInfoDTO.setOption((String) monInfoObj.get("options"));
          }

          if (monInfoObj.get("instance") != null) {
            componentInfoDTO.setInstance((Boolean) monInfoObj.get("instance"));
          }

          if (monInfoObj.get("enable") != null) {
            componentInfoDTO.setEnabled((Boolean) monInfoObj.get("enable"));
          }

          if (monInfoObj.get("msg") != null) {
            componentInfoDTO.setMsg(monInfoObj.get("msg").toString());
          }

          if (monInfoObj.get("frequency") != null) {
            componentInfoDTO.setFrequency((Boolean) monInfoObj.get("frequency"));
          }

          MonitorInfoDTO monitorInfoDTO = new MonitorInfoDTO();
          monitorInfoDTO.setMonName(monInfoObj.get("name").toString().trim());

          //Get Min Frequency from infoDTO

          if (infoDTO != null) {
            // The monitor is found by indexOf on a probe that carries only its trimmed name; only
            // monitors listed in the technology info are added, with their display name and
            // minimum frequency.
            int index = infoDTO.getMonInfoList().indexOf(monitorInfoDTO);
            if (index > -1) {
              monitorInfoDTO = infoDTO.getMonInfoList().get(index);
              setCustFlag(monitorInfoDTO, componentInfoDTO, drivenUIDTO);
              componentInfoDTO.setInMonName(monitorInfoDTO.getMonDisplayName());
              componentInfoDTO.setMinFrequency(monitorInfoDTO.getMinFrequency());
              Log.debugLogAlways(className, "getComponentList", "", "", "Monitor Group Name = " + grpName + ", Internal Name = " + monitorInfoDTO.getMonName() + ", Display Name " + monitorInfoDTO.getMonDisplayName());           
            
              if (monInfoDMap.get(grpName) == null) {
                monInfoDMap.put(grpName, monArrayList);
              }
              monMap.put(monitorInfoDTO.getMonName(), componentInfoDTO);
              monInfoDMap.get(grpName).add(monMap);
  
              // Keyed by internal name, the same name getOptionMap uses for standard gdf entries.
              allArgsMap.put(monitorInfoDTO.getMonName(), argsMap);
              id++;
            }else{
              Log.debugLogAlways(className, "getComponentList", "", "", "No Mapping of monitors in standard monitor file. Monitor Group Name = " + grpName + ", Internal Name = " + monitorInfoDTO.getMonName() + ", Display Name " + monitorInfoDTO.getMonDisplayName());
            }
          }
        }
      }

      Log.debugLogAlways(className, "getComponentList", "", "", "Going to read Custom configurartion from custom collections");
      // Custom monitors are read after the file so each driven group can take its matching custom
      // list.
      LinkedHashMap<String, ArrayList<LinkedHashMap<String, ComponentInfoDTO>>> custMap = getCustomMonListByTech(menuDrivenJson);
      Log.debugLogAlways(className, "getComponentList", "", "", "Mon Info from Json monInfoDMap = " + monInfoDMap + "\n From Custom collection custMap = " + custMap);

      // Each driven group takes the standard and custom lists under its name, and its custom list
      // is removed from custMap so it is not added again at the end.
      if (dObj.get("driven") != null) {
        JSONArray drivenArray = (JSONArray) dObj.get("driven");

        for (int i = 0; i < drivenArray.size(); i++) {
          LinkedHashMap<String, Object> monGrpSeqMap = new LinkedHashMap<>();
          JSONObject drivenCObj = (JSONObject) drivenArray.get(i);

          if (drivenCObj.get("label") != null) {
            monGrpSeqMap.put("label", drivenCObj.get("label"));
          }

          String grpName = grpGlobal;
          if (drivenCObj.get("name") != null) {
            grpName = drivenCObj.get("name").toString();
            monGrpSeqMap.put("std", monInfoDMap.get(drivenCObj.get("name").toString()));
            if (custMap != null) {
              monGrpSeqMap.put("cust", custMap.get(drivenCObj.get("name").toString()));
              custMap.remove(drivenCObj.get("name").toString());
            }
          }

          // Only components of the "global" group keep their required validation; other groups
          // have it turned off.
          boolean isReq = false;
          if (grpName.equals(grpGlobal)) {
            isReq = true;
          }

          if (drivenCObj.get("components") != null) {
            JSONArray compArray = (JSONArray) drivenCObj.get("components");
            if (compArray.size() > 0) {
              ComponentInfoDTO componentInfoDTO = new ComponentInfoDTO();
              LinkedHashMap<String, String> argsMap = new LinkedHashMap<>();
              componentInfoDTO.setComponent(createListForComponent((JSONArray) drivenCObj.get("components"), id + "", argsMap,"Driven GrpNAme = " + drivenCObj.get("name"), grpName, isReq));

              // Driven component mappings are merged under "components", which fillDataInComponent
              // uses to keep them out of other arguments.
              if (allArgsMap.get("components") != null) {
                allArgsMap.get("components").putAll(argsMap);
              } else {
                allArgsMap.put("components", argsMap);
              }
              LinkedHashMap<String, ComponentInfoDTO> monMap = new LinkedHashMap<>();
              monMap.put("driven", componentInfoDTO);
              ArrayList<LinkedHashMap<String, ComponentInfoDTO>> localMap = new ArrayList<>();
              localMap.add(monMap);
              monGrpSeqMap.put("components", localMap);
            }
          }

          // A driven entry without a name throws here, and the rest of the file is not processed.
          drivenInfoMap.put(drivenCObj.get("name").toString(), monGrpSeqMap);
          id++;
        }

        // An empty driven list is treated like a missing one and yields a single "global" group.
        if (drivenArray.size() == 0) {
          LinkedHashMap<String, Object> monGrpSeqMap = new LinkedHashMap<>();
          if (monInfoDMap.get(grpGlobal) != null) {
            monGrpSeqMap.put("std", monInfoDMap.get(grpGlobal));
            if (custMap != null) {
              monGrpSeqMap.put("cust", custMap.get(grpGlobal));
              custMap.remove(grpGlobal);
            }
          }
          drivenInfoMap.put(grpGlobal, monGrpSeqMap);
        }
      } else {
        LinkedHashMap<String, Object> monGrpSeqMap = new LinkedHashMap<>();
        if (monInfoDMap.get(grpGlobal) != null) {
          monGrpSeqMap.put("std", monInfoDMap.get(grpGlobal));
          if (custMap != null) {
            monGrpSeqMap.put("cust", custMap.get(grpGlobal));
            custMap.remove(grpGlobal);
          }
        }
        drivenInfoMap.put("global", monGrpSeqMap);
      }

      if (custMap == null) {
        custMap = new LinkedHashMap<>();
      }

      // Custom groups left over, such as "_jmx", become their own top-level groups labelled
      // through getCustomLabel; a key missing from it gets a null label.
      Iterator<String> grpkeys = custMap.keySet().iterator();
      String dynGrpKey;

      HashMap<String, String> hashMap = getCustomLabel();
      while (grpkeys.hasNext()) {
        LinkedHashMap<String, Object> monGrpSeqMap = new LinkedHashMap<>();
        dynGrpKey = grpkeys.next();

        monGrpSeqMap.put("label", hashMap.get(dynGrpKey));
        monGrpSeqMap.put("cust", custMap.get(dynGrpKey));
        drivenInfoMap.put(dynGrpKey, monGrpSeqMap);
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getComponentList", "", "", "Exception in getting component list = ", e);
    }
    return drivenInfoMap;
  }

  private void setCustFlag(MonitorInfoDTO monitorInfoDTO, ComponentInfoDTO componentInfoDTO, DrivenUIDTO drivenUIDTO) {
    // Flags command-based standard monitors on the component and on the whole model.
    if (monitorInfoDTO.isCMD()) {
      componentInfoDTO.setMonType("std_g_s_cmd");
      drivenUIDTO.setCmd(true);
    }

  }

  private ArrayList<ComponentDTO> createListForComponent(JSONArray compList, String strID, HashMap<String, String> hashMap, String name, String monGrp, boolean isReq) {
    // Builds a list of components from a JSON array, with ids made of strID, a dot and the 1-based
    // position, or the position alone when strID is empty. Example: strID "2" gives "2.1", "2.2".
    // An exception stops the loop and returns the components built so far.
    ArrayList<ComponentDTO> compDTOList = new ArrayList<>();
    try {

      boolean dot = true;
      if (strID.equals("")) {
        dot = false;
      }
      int ID = 1;
      String tempID = "";
      for (Object each : compList) {
        JSONObject jsonObj = (JSONObject) each;
        if (dot) {
          tempID = strID + "." + ID;
        } else {
          tempID = ID + "";
        }
        ComponentDTO itemComp = createComponentDTO(jsonObj, tempID, hashMap, monGrp, isReq);
        ID++;
        if (itemComp == null) {
          continue;
        }
        compDTOList.add(itemComp);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "createListForComponent", "", "", "Error in making components for name " + name, e);
    }

    return compDTOList;
  }

  // Returns the decrypted value, or the given value if it cannot be decrypted
  private String pwdDecrypt(String pwd) {
    try {
      // Values shorter than eight characters are returned without trying to decrypt; a null value
      // throws inside the try and is returned as null.
      if (pwd.length() < 8) {
        return pwd;
      }
      if (encryptDecryptTextObj == null) {
        encryptDecryptTextObj = new EncryptDecryptText();
      }
      String temp = encryptDecryptTextObj.decryptText(pwd);
      // A null or empty result means the text was not encrypted, so the input is kept.
      if (temp == null || temp.equals("")) {
        return pwd;
      }
      return temp;
    } catch (Exception e) {
      return pwd;
    }
  }

  private void getComponentID(ComponentDTO componentDTO, String drivenGrpKey) {
    // Fills one component from unionOptionMonMap by type; an empty type is left as is, and any
    // type not listed is filled by setValByOptions.
    if (componentDTO.getType().equals("")) {

    } else if (componentDTO.getType().equals("RadioButtonGroup")) {
      getRadioComponentID(componentDTO, drivenGrpKey);
    } else if (componentDTO.getType().equals("Dropdown")) {
      getDropDownComponentID(componentDTO, drivenGrpKey);
    } else if (componentDTO.getType().equals("Checkbox")) {
      //Checkbox is set when its key is present in the options
      if (unionOptionMonMap.get(componentDTO.getIkey()) != null) {

        // The value "true" is set only when the component's key is present in the options, and
        // only then are its dependents filled.
        if (componentDTO.getType().equals("Checkbox")) {
          componentDTO.setValue("true");
        }

        if (componentDTO.getDependentComp() != null) {
          getDependentComponentID(componentDTO, drivenGrpKey);
        }

      }
    }//For Global Tags Java Home etc <<Global tags
    else if (componentDTO.getType().equals("appName")) {
      // Tag types read the key made from the top-level group name and the tag, for example
      // "global#appName".
      componentDTO.setValue(unionOptionMonMap.get(drivenGrpKey + drivenGrpSep + "appName"));
    } else if (componentDTO.getType().equals("classPath")) {
      componentDTO.setValue(unionOptionMonMap.get(drivenGrpKey + drivenGrpSep + "classPath"));
    } else if (componentDTO.getType().equals("javaHome")) {
      componentDTO.setValue(unionOptionMonMap.get(drivenGrpKey + drivenGrpSep + "javaHome"));
    } else if (componentDTO.getType().equals("excludeAppName")) {
      componentDTO.setValue(unionOptionMonMap.get(drivenGrpKey + drivenGrpSep + "excludeAppName"));
    } else if (componentDTO.getType().equals("tierName")) {
      // The tier list is stored as a comma-separated text and is handed to the UI as an array, or
      // as null when absent.
      String str = unionOptionMonMap.get(drivenGrpKey + drivenGrpSep + "tierName");

      String[] arr = null;
      if (str != null) {
        arr = str.split(",");
      }
      componentDTO.setValObj(arr);
    } else if (componentDTO.getType().equals("tierGroup")) {
      componentDTO.setValue(unionOptionMonMap.get(drivenGrpKey + drivenGrpSep + "tierGroup"));
    } else if (componentDTO.getType().equals("isProcess")) {
      componentDTO.setValue(unionOptionMonMap.get(drivenGrpKey + drivenGrpSep + "isProcess"));
    } else if (componentDTO.getType().equals("instanceName")) {
      componentDTO.setValue(unionOptionMonMap.get(drivenGrpKey + drivenGrpSep + "instanceName"));
    } else if (componentDTO.getType().equals("frequency")) {
      componentDTO.setValue(unionOptionMonMap.get(drivenGrpKey + drivenGrpSep + "frequency"));
    } else if (componentDTO.getType().equals("agentType")) {
      componentDTO.setValue(unionOptionMonMap.get(drivenGrpKey + drivenGrpSep + "agentType"));
    } else if (componentDTO.getType().equals("FieldSet")) {
      getFieldSetComponentID(componentDTO, drivenGrpKey);
    } else if (componentDTO.getType().equals("Accordion")) {
      getAccordionComponentID(componentDTO, drivenGrpKey);
    } else if (componentDTO.getType().equals("Table")) {
      // Table reads comma and colon separated rows; TableSingleArg uses the separators set on the
      // component.
      getTableComponentID(componentDTO);
    } else if (componentDTO.getType().equals("TableSingleArg")) {
      getAdvanceTableComponentID(componentDTO);
    } else if (componentDTO.getType().equals("dependentComp")) {
      getDependentComponentID(componentDTO, drivenGrpKey);
    } else if (componentDTO.getType().equals("TextArea")) {
      setValForTextArea(componentDTO);
    } else {
      setValByOptions(componentDTO);
    }
  }

  private void getDependentComponentID(ComponentDTO depCompList, String drivenGrpKey) {
    // Fills a component's dependents, skipping "newline" and empty types. A dependent without its
    // own args takes the parent's args and key, so it reads the same option value.
    for (int dComp = 0; dComp < depCompList.getDependentComp().size(); dComp++) {
      ComponentDTO depComponentDTO = depCompList.getDependentComp().get(dComp);
      if (depComponentDTO.getType().equals("newline") || depComponentDTO.getType().equals("")) {
        continue;
      }
      if (depComponentDTO.getArgs() == null || depComponentDTO.getArgs().equals("")) {
        depComponentDTO.setArgs(depCompList.getArgs());
        depComponentDTO.setIkey(depCompList.getIkey());

      }

      getComponentID(depComponentDTO, drivenGrpKey);
    }
  }

  private void getTableComponentID(ComponentDTO tableCompDto) {
    // Turns one option value into table rows, each row a map from column label to value plus an
    // "id" entry. Without columnData or without the option, the table is left untouched.
    if (tableCompDto.getColumnData() != null) {
     
      ArrayList<HashMap<String, String>> tableListMap = new ArrayList<>();
      if (unionOptionMonMap.get(tableCompDto.getIkey()) == null) {
        return;
      }
      String tData = unionOptionMonMap.get(tableCompDto.getIkey());
      Log.debugLogAlways(className, "getTableComponentID", "", "", tableCompDto.getIkey() + ", Get data from options " + tData);
      
      // Surrounding quotes are removed before any parsing of the table text.
      tData = getValueForIsQuoteReq(tData, "getTableComponentID_" + tableCompDto.getIkey());
      
      int numCol = tableCompDto.getColumnData().size();
      
      Log.debugLogAlways(className, "getTableComponentID", "", "", tableCompDto.getIkey() + ", Get data from options " + tData + ", Number of col " + numCol);
      // A value wrapped in square brackets is first rewritten into rows joined by "$$"; other
      // values are split as they are.
      if (tData.startsWith("[") && tData.endsWith("]")) {
        try {
          tData = tData.substring(1, tData.length() - 1);
          tData = tData.trim();
          //if comma is used
          //[{url:/services:get:,post:appliedToQoP},{url:/app:get:,post:None},{url:/app/getPlaces:delete:put:get:qwew,important:param:url}]
          //[/services:get:,post:appliedToQoP$$/app:get:,post:None$$/app/getPlaces:delete:put:get:qwew,important:param:url,3,4,5,6]
          //[GET:url,GET:appliedQop,POST:add:remove,POST:Applied:Simple,PUT:put:param:getplace]
          if (tData.startsWith("{")) {
            // For each piece between "=" signs, characters are copied until a "{", which stops
            // that piece, or a "}", which adds "$$" and stops it; the last two characters are then
            // dropped. Example: "{a=x:1}" gives "x:1".
            String[] aa = tData.split("=");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < aa.length; i++) {
              for (int ii = 0; ii < aa[i].length(); ii++) {
                char c = aa[i].charAt(ii);
                if (c == '{') {
                  break;
                } else if (c == '}') {
                  builder.append("$$");
                  break;
                } else {
                  builder.append(c);
                }
              }
            }
            tData = builder.delete(builder.length() - 2, builder.length()).toString();
          } else {
            // Without braces, every numCol cells start a new row. Example: two columns and
            // "a:1,b:2,a:3,b:4" give "a:1,b:2$$a:3,b:4".
            String[] arr = tData.split(",");
            String str = "";
            for (int i = 0; i < arr.length; i++) {
              if (i != 0 && i % numCol == 0) {
                str = str + "$$" + arr[i];
              } else if (i == 0) {
                str = arr[i];
              } else {
                str = str + "," + arr[i];
              }
            }
            tData = str;
          }
        } catch (Exception e) {
          Log.errorLog(className, "getTableComponentID", "", "", e.getMessage());
        }
      }
      Log.debugLogAlways(className, "getTableComponentID", "", "", tableCompDto.getIkey() + ", After format table options " + tData + ", Number of col " + numCol);
      // Rows are split at "$$" and cells at ","; a "name:value" cell is stored under its name, and
      // a bare cell under its position.
      String[] arrTemp = rptUtilsBean.split(tData, "$$");

      for (int rowIndex = 0; rowIndex < arrTemp.length; rowIndex++) {
        String[] rowData = rptUtilsBean.split(arrTemp[rowIndex], ",");
        HashMap<String, String> map = new HashMap<>();
        for (int row = 0; row < rowData.length; row++) {
          String[] argData = rptUtilsBean.split(rowData[row], ":");
          if (argData.length > 1) {
            map.put(argData[0], argData[1]);
          } else {
            map.put(row + "", argData[0]);
          }
        }

        HashMap<String, String> tableRowMap = new HashMap<>();
        for (int colData = 0; colData < tableCompDto.getColumnData().size(); colData++) {
          ComponentDTO dropCompDto = tableCompDto.getColumnData().get(colData);

          tableRowMap.put("id", rowIndex + "");
          // A column reads the cell named by its args first, then the cell at its own position.
          String val = map.get(dropCompDto.getArgs());
          if (val == null) {
            val = map.get(colData + "");
          }
          if (dropCompDto.getValidationObj().isURLEncode()) {
            val = URLDecoder.decode(val);
          }

          if (dropCompDto.getIsQuoteRequired().equals("true")) {
            val = getValueForIsQuoteReq(val, "Key getTableComponentID_" + colData);
          }
          tableRowMap.put(dropCompDto.getLabel(), val);

          //This code is written here only if drop down list is coming as value
          List<DropDownDTO> dropDownList = dropCompDto.getDropDownList();
          // When the value matches a dropdown entry, ignoring case, its label is added under "ui-"
          // plus the args when they are not blank, and under "ui-" plus the column label.
          if (dropDownList != null) {
            String dropDownLabel = "";
            for (int item = 0; item < dropDownList.size(); item++) {
              if (dropDownList.get(item).getValue().equalsIgnoreCase(val)) {
                dropDownLabel = dropDownList.get(item).getLabel();
                if ((dropCompDto.getArgs()) != null && !dropCompDto.getArgs().trim().equals("")) {
                  tableRowMap.put("ui-" + dropCompDto.getArgs(), dropDownLabel);
                }
                tableRowMap.put("ui-" + dropCompDto.getLabel(), dropDownLabel);
                break;
              }
            }
          }

        }
        tableListMap.add(tableRowMap);
      }

      Log.debugLogAlways(className, "getTableComponentID", "", "", tableCompDto.getIkey() + "Final Data for UI " + tableListMap);

      tableCompDto.setData(tableListMap);
    }

  }

  private void getAdvanceTableComponentID(ComponentDTO tableCompDto) {
    // Like getTableComponentID, but the row, column and key-value separators come from the
    // component. Each "$$" segment is split into rows, and each row becomes one table row whose id
    // is its index within the segment.
    if (tableCompDto.getColumnData() != null) {
      
      ArrayList<HashMap<String, String>> tableListMap = new ArrayList<>();

      if (unionOptionMonMap.get(tableCompDto.getIkey()) == null) {
        return;
      }

      String keyVal = unionOptionMonMap.get(tableCompDto.getIkey());
      
      // The quotes are removed from the whole option before splitting, then again from each cell
      // value.
      if (tableCompDto.getIsQuoteRequired().equals("true")) {
          keyVal = getValueForIsQuoteReq(keyVal, "getAdvanceTableComponentID_" + tableCompDto.getIkey());
      }
      
      String[] arrTemp = rptUtilsBean.split(keyVal, "$$");

      for (int rowIndex = 0; rowIndex < arrTemp.length; rowIndex++) {
        String[] rowData = rptUtilsBean.split(arrTemp[rowIndex], tableCompDto.getRowSeperator());
        // The cell map is created once per segment, so a key missing from one row keeps the value
        // it had in an earlier row of the same segment.
        HashMap<String, String> map = new HashMap<>();
        ArrayList<String> arrlabel = new ArrayList<>();
        
        // Labels of the non-Note columns, in order, name bare cells by their position.
        for (int i = 0; i < tableCompDto.getColumnData().size(); i++) {
            if (!(tableCompDto.getColumnData().get(i).getType().equals("Note"))) {
                ComponentDTO getRowVal = tableCompDto.getColumnData().get(i);
                arrlabel.add(getRowVal.getLabel());
            }
        }
        
      for (int row = 0; row < rowData.length; row++) {
          String[] argData = rptUtilsBean.split(rowData[row], tableCompDto.getColumnSeperator());
          for (int col = 0; col < argData.length; col++) {
            String[] keyValue = rptUtilsBean.split(argData[col], tableCompDto.getKeyValueSeperator());
            if (keyValue.length > 1) {
              map.put(keyValue[0], keyValue[1]);
            } else {
              map.put(arrlabel.get(col), keyValue[0]);
            }
          }
        
        
          LinkedHashMap<String, String> tableRowMap = new LinkedHashMap<>();
          for (int colData = 0; colData < tableCompDto.getColumnData().size(); colData++) {
            ComponentDTO dropCompDto = tableCompDto.getColumnData().get(colData);
            tableRowMap.put("id", row + "");
            String val = "";
            
            String argKey = dropCompDto.getArgs();
            // A non-Note column with blank args is read and stored under its label.
            if(argKey.trim().equals("") && !dropCompDto.getType().equals("Note"))
            {
                argKey = dropCompDto.getLabel();
            }
                
            val = map.get(argKey);
            
            if (dropCompDto.getValidationObj().isURLEncode()) {
              val = URLDecoder.decode(val);
            }
            
            if (dropCompDto.getIsQuoteRequired().equals("true")) {
              val = getValueForIsQuoteReq(val, "getAdvanceTableComponentID_" + colData);
            }
            
            tableRowMap.put(argKey, val);            
            
            //This code is written here only if drop down list is coming as value
            List<DropDownDTO> dropDownList = dropCompDto.getDropDownList();
            if (dropDownList != null) {
              String dropDownLabel = "";
              for (int item = 0; item < dropDownList.size(); item++) {
                if (dropDownList.get(item).getValue().equalsIgnoreCase(val)) {
                  dropDownLabel = dropDownList.get(item).getLabel();
                  // The "ui-" label key uses the same key the value was stored under.
                  if (dropCompDto.getArgs().equals("")) {
                    tableRowMap.put("ui-" + argKey, dropDownLabel);
                  } else {
                    tableRowMap.put("ui-" + dropCompDto.getArgs(), dropDownLabel);
                  }
                  break;
                }
              }
            }
          }
          tableListMap.add(tableRowMap);
        }
        
       
      }
      tableCompDto.setData(tableListMap);
    }
  }
  
  private String getValueForIsQuoteReq(String option, String calledFrom){
      // Removes one pair of surrounding quotes: when the text starts with ' or " and the same
      // quote appears again, the first and last characters are cut. Example: "'abc'" gives "abc",
      // while a lone "'" is kept. A null option is returned as null.
      String val = option;
      try{
          if(option != null)
          {
              Log.debugLogAlways(className, "getValueForIsQuoteReq", "", "", calledFrom + ", option " + option);
              if(option.startsWith("'")){
                  int endIndex = option.lastIndexOf("'");
                  if(endIndex != -1){
                    endIndex = option.lastIndexOf("'");
                    if(endIndex == 0){
                      val = option;
                    } 
                    else{
                      int index = option.indexOf("'");
                      // The last character is cut whatever it is, so "'ab'c" gives "ab'".
                      val = option.substring(index + 1, option.length() - 1);
                    }
                  }
              }else if(option.startsWith("\"")){
                  int endIndex = option.lastIndexOf("\"");
                  if(endIndex != -1){
                    endIndex = option.lastIndexOf("\"");
                    if(endIndex == 0){
                      val = option;
                    } 
                    else{
                      int index = option.indexOf("\"");
                      val = option.substring(index + 1, option.length() - 1);
                    }
                  }
              }
          }
          
      }catch(Exception e){
          Log.stackTraceLog(className, "getValueForIsQuoteReq", "", "", "Error removing in quotes", e);
      } 
      return val;
  }

  private void getFieldSetComponentID(ComponentDTO fieldSetCompDto, String drivenGrpKey) {
    // Without a value of its own, the field set just fills its dependents. With a value such as
    // "host:,port:", its option, for example "port:80,host:a", is spread over the dependents in
    // that key order, so the first gets "a" and the second "80".
    if (fieldSetCompDto.getDependentComp() == null) {

    } else if (fieldSetCompDto.getValue() == null || fieldSetCompDto.getValue().equals("")) {
      getDependentComponentID(fieldSetCompDto, drivenGrpKey);
    } else {
      // A field set whose key is missing from the options keeps its dependents' defaults.
      if (unionOptionMonMap.get(fieldSetCompDto.getIkey()) == null) {
        return;
      }

      String[] seqValIndex = fieldSetCompDto.getValue().split(",");
      HashMap<Integer, String> seqIndexMap = new HashMap<>();
      for (int seqIndex = 0; seqIndex < seqValIndex.length; seqIndex++) {
        String[] localArr = rptUtilsBean.split(seqValIndex[seqIndex], ":");
        seqIndexMap.put(seqIndex, localArr[0]);
      }

      //Set the Options in value of depend component
      String[] arrTemp = rptUtilsBean.split(unionOptionMonMap.get(fieldSetCompDto.getIkey()), ",");

      //Map from Key to value
      HashMap<String, String> valMap = new HashMap<>();
      // Every option pair must contain ":"; a pair without one throws and is caught further up.
      for (int seqIndex = 0; seqIndex < arrTemp.length; seqIndex++) {
        String[] localArr = rptUtilsBean.split(arrTemp[seqIndex], ":");
        valMap.put(localArr[0], localArr[1]);
      }

      // Counts only non-NewLine dependents, so the nth real dependent takes the nth key of the
      // field set value.
      int compValCount = 0;
      for (int dComp = 0; dComp < fieldSetCompDto.getDependentComp().size(); dComp++) {
        ComponentDTO depComponentDTO = fieldSetCompDto.getDependentComp().get(dComp);

        if (depComponentDTO.getType() != null && depComponentDTO.getType().equalsIgnoreCase("NewLine")) {
          continue;
        }

        String strKey = seqIndexMap.get(compValCount);
        String valTemp = "";
        if (valMap.get(strKey) != null) {
          valTemp = valMap.get(strKey);
          depComponentDTO.setValue(valTemp);
        }
        compValCount++;
      }
    }
  }

  private void getAccordionComponentID(ComponentDTO accordionCompDTO, String drivenGrpKey) {
    // An accordion with a value of its own is left as is; otherwise its dependents are filled.
    if (accordionCompDTO.getDependentComp() == null) {

    } else if (accordionCompDTO.getValue() == null || accordionCompDTO.getValue().equals("")) {
      getDependentComponentID(accordionCompDTO, drivenGrpKey);
    }
  }

  private void getDropDownComponentID(ComponentDTO componentDTO, String drivenGrpKey) {
    // Selects the dropdown entry matching the option value, with quotes removed when required, and
    // fills that entry's dependents. Without a match, the choice falls back as described below;
    // any exception is logged.
    try {
      ArrayList<DropDownDTO> dDCompList = componentDTO.getDropDownList();
      String val = "";
      if (unionOptionMonMap.get(componentDTO.getIkey()) != null) {
        val = unionOptionMonMap.get(componentDTO.getIkey());
      }
      
      if (componentDTO.getIsQuoteRequired().equals("true")) {
           val = getValueForIsQuoteReq(val, "getDropDownComponentID_" + componentDTO.getIkey());
      }

      // The entry is found by indexOf on a probe holding only the value, so the match depends on
      // how DropDownDTO.equals compares.
      DropDownDTO temp = new DropDownDTO();
      temp.setValue(val);
      int index = dDCompList.indexOf(temp);
      if (index > -1 && !val.equals("")) {

        // A matching entry's dependents are filled under the dropdown's own key.
        DropDownDTO dDComp = dDCompList.get(index);
        componentDTO.setValue(val);
        if (dDComp.getDependentComp() != null) {
          getDropDownDependCompID(dDComp, componentDTO.getIkey(), drivenGrpKey);
        }
      } else {
        for (int i = 0; i < dDCompList.size(); i++) {
          DropDownDTO dDComp = dDCompList.get(i);

          // With no value, the first entry whose own key is present in the options is selected;
          // entries before it that have dependents still get them filled under their own keys.
          if (val.equals("")) {
            //Value is blank
            if (unionOptionMonMap.get(dDComp.getIkey()) != null) {
              val = unionOptionMonMap.get(dDComp.getValue());
              componentDTO.setValue(dDComp.getValue());
              if (dDComp.getDependentComp() != null) {
                getDropDownDependCompID(dDComp, dDComp.getIkey(), drivenGrpKey);
              }
              return;
            } else {
              if (dDComp.getDependentComp() != null) {
                getDropDownDependCompID(dDComp, dDComp.getIkey(), drivenGrpKey);
              }
            }

          } else {
            // With a value that matches no entry, the first entry that has an empty value or has
            // dependents is selected and the loop ends.
            if (dDComp.getValue().equals("")) {
              if (dDComp.getDependentComp() != null) {
                getDropDownDependCompID(dDComp, componentDTO.getIkey(), drivenGrpKey);
                componentDTO.setValue(dDComp.getValue());
              }
              return;
            } else if (dDComp.getDependentComp() != null) {
              getDropDownDependCompID(dDComp, componentDTO.getIkey(), drivenGrpKey);
              componentDTO.setValue(dDComp.getValue());
              return;
            }
          }
        }
      }
    } catch (Exception e) {
      Log.errorLog(className, "getDropDownComponentID", "", "", "Exception in getting component id = " + e);
    }
  }

  private void getDropDownDependCompID(DropDownDTO depCompList, String key, String drivenGrpKey) {

    for (int dComp = 0; dComp < depCompList.getDependentComp().size(); dComp++) {
      ComponentDTO depComponentDTO = depCompList.getDependentComp().get(dComp);

      if (depComponentDTO.getType().equalsIgnoreCase("Accordion")) {
      } else if (depComponentDTO.getArgs() == null || depComponentDTO.getArgs().equals("")) {
        depComponentDTO.setIkey(key);
      }
      getComponentID(depComponentDTO, drivenGrpKey);
    }
  }

  /*Sets the selected radio item from the options and fills the values of its dependent components*/
  private void getRadioComponentID(ComponentDTO componentDTO, String drivenGrpKey) {
    // Only items whose key is present in the options are considered. An item is selected when its
    // value starts with "-", meaning presence alone selects it, or equals the option value; a
    // later match replaces an earlier one, and the group's value is set to the item's args.
    if (componentDTO.getItems() == null) {

    } else {
      for (int items = 0; items < componentDTO.getItems().size(); items++) {
        ComponentDTO itemComponentDTO = componentDTO.getItems().get(items);
        if (itemComponentDTO.getType() != null && itemComponentDTO.getType().equalsIgnoreCase("newline")) {
          continue;
        }
        String argName = itemComponentDTO.getArgs().trim();
        //Here options key of monitors
        String keyName = itemComponentDTO.getIkey().trim();
        Log.debugLogAlways(className, "getRadioComponentID", "", "", "keyName = " + keyName + ", args = " + argName + ",  Component Val  = " + itemComponentDTO.getValue() + ", " + unionOptionMonMap.get(argName));
        if (unionOptionMonMap.get(keyName) == null) {
          // the argument is not found hence check the next one.
          continue;
        }

        if (itemComponentDTO.getValue().startsWith("-") || unionOptionMonMap.get(keyName).equals(itemComponentDTO.getValue())) {
          componentDTO.setValue(argName);
          if (itemComponentDTO.getDependentComp() != null) {
            getDependentComponentID(itemComponentDTO, drivenGrpKey);
          }
        }
      }
    }
  }

  private void setValByOptions(ComponentDTO compDTO) {
    // Reads the option by key first and by args second. The value is URL-decoded, decrypted for
    // password inputs and stripped of quotes, in that order.
    if (unionOptionMonMap.get(compDTO.getIkey()) != null) {
      String val = unionOptionMonMap.get(compDTO.getIkey());
      if (compDTO.getValidationObj().isURLEncode()) {
        val = URLDecoder.decode(val);
      }

      if (compDTO.getValidationObj().getInputType().equals("password")) {
        val = pwdDecrypt(val);
      }

      if (compDTO.getIsQuoteRequired().equals("true")) {
          val = getValueForIsQuoteReq(val, "setValByOptions_" + compDTO.getIkey());
      }
      compDTO.setValue(val);
    } else if ((compDTO.getArgs()) != null) {
      String val = unionOptionMonMap.get(compDTO.getArgs());
      if (val != null) {
        if (compDTO.getValidationObj().isURLEncode()) {
          val = URLDecoder.decode(val);
        }

        if (compDTO.getValidationObj().getInputType().equals("password")) {
          val = pwdDecrypt(val);
        }

        if (compDTO.getIsQuoteRequired().equals("true")) {
          val = getValueForIsQuoteReq(val, "setValByOptions_" + compDTO.getIkey());
        }
        compDTO.setValue(val);
      }
    }

  }

  private void setValForTextArea(ComponentDTO compDTO) {
    // Same lookup as setValByOptions, but a text area value is only URL-decoded, never decrypted
    // or unquoted.
    if (unionOptionMonMap.get(compDTO.getIkey()) != null) {
      String val = unionOptionMonMap.get(compDTO.getIkey());
      if (compDTO.getValidationObj().isURLEncode()) {
        val = URLDecoder.decode(val);
      }

      compDTO.setValue(val);
    } else if ((compDTO.getArgs()) != null) {
      String val = unionOptionMonMap.get(compDTO.getArgs());
      if (val != null) {
        if (compDTO.getValidationObj().isURLEncode()) {
          val = URLDecoder.decode(val);
        }
        compDTO.setValue(val);
      }
    }

  }

  private ComponentDTO createComponentDTO(JSONObject compObj, String strID, HashMap<String, String> hashMap, String monGrp, boolean isReq) {
    //isReq: when false, the required validation of the component is turned off
    ComponentDTO compDTO = new ComponentDTO();
    try {
      compDTO.setId(strID);

      if (compObj.get("type") != null) {
        compDTO.setType((String) compObj.get("type"));
        // Tag components are keyed by group and type, for example "global#javaHome"; an explicit
        // "key" below replaces this.
        if (tagSet.contains(compDTO.getType())) {
          compDTO.setKey(monGrp + drivenGrpSep + compDTO.getType());
        }
      }
      if (compObj.get("label") != null) {
        compDTO.setLabel((String) compObj.get("label"));
      }
      if (compObj.get("args") != null) {
        compDTO.setArgs((String) compObj.get("args"));
      }
      // valueDefault is read before value so the tab-specific default can replace the plain one.
      if (compObj.get("valueDefault") != null) {
        compDTO.setValueDefault((HashMap) compObj.get("valueDefault"));
      }
      if (compObj.get("value") != null) {
        
        compDTO.setValue((String) compObj.get("value"));
        
        // When valueDefault holds an entry for the current tab type it replaces the value, and
        // defVal records the result.
        if(compDTO.getValueDefault() != null && (compDTO.getValueDefault()).get(tabType) != null){
          compDTO.setValue((String) (compDTO.getValueDefault()).get(tabType));
        }
        
        compDTO.setDefVal(compDTO.getValue());
        }
       
      if (compObj.get("class") != null) {
        compDTO.setCls((String) compObj.get("class"));
      }
      if (compObj.get("key") != null) {
        compDTO.setKey(monGrp + drivenGrpSep + (String) compObj.get("key"));
        // The mapping goes from the args, or from a "-" prefixed value when the args are empty, to
        // the component key; getOptionMap uses it to rename option keys.
        if (!compDTO.getArgs().equals("")) {
          hashMap.put(compDTO.getArgs(), compDTO.getIkey());
        } else if (compDTO.getValue().startsWith("-")) {
          hashMap.put(compDTO.getValue(), compDTO.getIkey());
        }
      }

     
      if (compObj.get("toolTip") != null) {
        compDTO.setToolTip((String) compObj.get("toolTip"));
      } else {
        // Without a toolTip the label is used.
        compDTO.setToolTip((String) compObj.get("label"));
      }
      if (compObj.get("style") != null) {
        compDTO.setStyle(compObj.get("style"));
      }
      if (compObj.get("state") != null) {
        compDTO.setState((String) compObj.get("state"));
      }
      if (compObj.get("isQuoteRequired") != null) {
        compDTO.setIsQuoteRequired((String) compObj.get("isQuoteRequired"));
      }
      // Each useAsOption value is added to the shared list, once per component that declares it.
      if (compObj.get("useAsOption") != null) {
        compDTO.setUseAsOption((String) compObj.get("useAsOption"));
        useOptionList.add((String) compObj.get("useAsOption"));
      }
      
      if (compObj.get("columnSeperator") != null) {
        compDTO.setColumnSeperator((String) compObj.get("columnSeperator"));
      }
      if (compObj.get("keyValuesSeperator") != null) {
        compDTO.setKeyValueSeperator((String) compObj.get("keyValuesSeperator"));
      }
       if (compObj.get("rowSeperator") != null) {
        compDTO.setRowSeperator((String) compObj.get("rowSeperator"));
      }
       if (compObj.get("hasCheckbox") != null) {
        compDTO.setHasCheckbox((String) compObj.get("hasCheckbox"));
      }
       
       if (compObj.get("labelStyle") != null) {
        compDTO.setLabelStyle(compObj.get("labelStyle"));
      }

      // "NA" makes the placeholder the label, an empty text clears it, and any other text is used
      // as given.
      if (compObj.get("placeholder") != null) {

          if (compObj.get("placeholder").equals("")) {
              compDTO.setPlaceholder("");
          }

          else if (compObj.get("placeholder").equals("NA")) {
              compDTO.setPlaceholder((String) compObj.get("label"));
          }

          else {
              compDTO.setPlaceholder((String) compObj.get("placeholder"));
          }
      }
      
      
      // Every component gets a validation object, even when the file has no "validation" entry.
      ValidationDTO valDto = new ValidationDTO();
      if (compObj.get("validation") != null) {
        JSONObject valItemObj = (JSONObject) compObj.get("validation");

        if (valItemObj.get("min") != null) {
          valDto.setMin(Integer.parseInt(valItemObj.get("min").toString()));
        }
        if (valItemObj.get("max") != null) {
          valDto.setMax(Integer.parseInt(valItemObj.get("max").toString()));
        }
        if (valItemObj.get("maxLength") != null) {
          valDto.setMaxLength(Integer.parseInt(valItemObj.get("maxLength").toString()));
        }
        if (valItemObj.get("minLength") != null) {
          valDto.setMinLength(Integer.parseInt(valItemObj.get("minLength").toString()));
        }
        if (valItemObj.get("input") != null) {
          valDto.setInputType(valItemObj.get("input").toString());
        }
        if (valItemObj.get("startWith") != null) {
          valDto.setStartWith(valItemObj.get("startWith").toString());
        }
        if (valItemObj.get("pattern") != null) {
          valDto.setPattern(valItemObj.get("pattern").toString());
        }
        if (valItemObj.get("required") != null) {
          // defRequired keeps the file setting while required is forced off outside the global
          // group.
          valDto.setDefRequired((Boolean) valItemObj.get("required"));
          valDto.setRequired((Boolean) valItemObj.get("required"));
          if (!isReq) {
            valDto.setRequired(isReq);
          }
        }
        if (valItemObj.get("isURLEncode") != null) {
          valDto.setURLEncode((Boolean) valItemObj.get("isURLEncode"));
        }
        if (valItemObj.get("isPwdEncrypt") != null) {
          valDto.setPwdEncrypt((Boolean) valItemObj.get("isPwdEncrypt"));

        }
        if (valItemObj.get("method") != null) {
          valDto.setMethod((String) valItemObj.get("method"));
        }
        if (valItemObj.get("disabled") != null) {
          valDto.setDisabled((Boolean) valItemObj.get("disabled"));
        }

        if (valItemObj.get("hidden") != null) {
          valDto.setHidden((Boolean) valItemObj.get("hidden"));
        }
        
      }
      compDTO.setValidationObj(valDto);

      if (compObj.get("list") != null) {
        ArrayList<DropDownDTO> dropDownListDTO = new ArrayList<>();
        JSONArray listItem = (JSONArray) compObj.get("list");

        int counter = 1;
        for (Object each : listItem) {
          DropDownDTO dropDownDTOObj = new DropDownDTO();

          JSONObject jsonObject = (JSONObject) each;
          // List entries get ids such as "2.1.1" for the first entry of component "2.1", and their
          // dependents continue from that id.
          String listID = strID + "." + counter;
          if (jsonObject.get("label") != null) {
            dropDownDTOObj.setLabel((String) jsonObject.get("label"));
          }
          if (jsonObject.get("key") != null) {
            dropDownDTOObj.setKey(monGrp + drivenGrpSep + (String) jsonObject.get("key"));
          }
          if (jsonObject.get("value") != null) {
            dropDownDTOObj.setValue((String) jsonObject.get("value"));
          }

          if (jsonObject.get("dependentComp") != null) {
            ArrayList<ComponentDTO> dependentCompList = new ArrayList<>();
            JSONArray dependentCompArr = (JSONArray) jsonObject.get("dependentComp");
            dependentCompList = createListForComponent(dependentCompArr, listID, hashMap, "List Dependent", monGrp, isReq);
            dropDownDTOObj.setDependentComp(dependentCompList);
          }

          counter++;
          dropDownListDTO.add(dropDownDTOObj);

        }
        compDTO.setDropDownList(dropDownListDTO);
      }

      if (compObj.get("dependentComp") != null) {
        ArrayList<ComponentDTO> dependentCompList = new ArrayList<>();
        JSONArray dependentCompArr = (JSONArray) compObj.get("dependentComp");
        // Dependents, columns and items reuse this component's id as prefix, so the first
        // dependent of "2.1" is "2.1.1".
        dependentCompList = createListForComponent(dependentCompArr, strID, hashMap, "Dependent", monGrp, isReq);
        compDTO.setDependentComp(dependentCompList);
      }

      if (compObj.get("columnData") != null) {
        JSONArray jsonColDataList = (JSONArray) compObj.get("columnData");
        ArrayList<ComponentDTO> colDataList = createListForComponent(jsonColDataList, strID, hashMap, "Table Dep", monGrp, isReq);
        compDTO.setColumnData(colDataList);
      }

      if (compObj.get("items") != null) {
        JSONArray jsonArrItemList = (JSONArray) compObj.get("items");
        ArrayList<ComponentDTO> itemList = createListForComponent(jsonArrItemList, strID, hashMap, "Radio Dep", monGrp, isReq);
        compDTO.setItems(itemList);
      }
    } catch (Exception e) {
      Log.errorLog(className, "createComponentDTO", "", "", "Exception in creating ComponentDto = " + e);
    }
    return compDTO;
  }

  private void getGrpMap(String grpDisp, String grpName, HashMap<String, StringBuilder> grpMap, String monStd) {
    // Adds a monitor name to its group's comma-separated list in grpMap. The group is the display
    // name, else the internal name, else empty; "global", in any case, also becomes empty. A
    // non-empty group gets ":" appended, so group "Web" with monitors a and b gives the key "Web:"
    // and the list "a,b".
    String grp = grpDisp;
    if (grp == null) {
      grp = grpName;
      if (grp == null) {
        grp = "";
      }
    }

    if (grp.equalsIgnoreCase(grpGlobal)) {
      grp = "";
    }

    if (!grp.equals("")) {
      grp += ":";
    }
    if (grpMap.get(grp) == null) {
      StringBuilder strBMonGrp = new StringBuilder();
      strBMonGrp.append(monStd);
      grpMap.put(grp, strBMonGrp);
    } else {
      grpMap.get(grp).append("," + monStd);
    }
  }
  
  
  private Map<String, String> parseArgs(String input,Map<String, Object> depMap, Map<String, String> viewArgMap) {
    
    if (input == null || input.trim().isEmpty()) {
        return viewArgMap;
    }
  
    String[] tokens = input.trim().split("\\s+");
    for (int i = 0; i < tokens.length; i++) {
        String token = tokens[i];
        if (token.startsWith("--")) {
            String key = token.replaceFirst("^-+", "");
            if (i + 1 < tokens.length && !tokens[i + 1].startsWith("-")) {
                String value = tokens[i + 1];
            
                if (value.startsWith("${") && value.endsWith("}")) {
                    value = value.substring(2, value.length() - 1);
                }
                // A deployment param with an empty text also yields "true".
                if(depMap.get(value) != null)
                {
                	if(depMap.get(value).toString().isEmpty())
                		viewArgMap.put(key, "true");
                	else
                		viewArgMap.put(key, depMap.get(value).toString());
                }
                else
                {
                	viewArgMap.put(key, value);
                }
                i++;
            } else {               
                viewArgMap.put(key, "true");
            }
        }
    }
    return viewArgMap;
}

  /**
   * Returns one row per stored configuration of the technology, listing its enabled monitors by
   * group, its tiers and its deployment arguments. When the read fails the check, the status and
   * message of the first array element are copied into the request and the list stays empty.
   */
  @Override
  public List<MonTableInfoDTO> getMonInfoByTech(RequestDTO requestDTO) {
	  CavAuditLogger.log(3, requestDTO.getCctx().getU(), requestDTO.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.MONITOR_CONFIGURATION_OPEN.getActivityName(), "Getting configuration for deployed monitors of technology " + requestDTO.gettName() + ".");

    MonCollectionOpr collectionOpr = new MonCollectionOpr(requestDTO.getTopo());
    List<MonTableInfoDTO> monTableInfo = new ArrayList<>();
    
    JSONArray array = collectionOpr.getMonitorAllInfo(requestDTO.gettName());
    if (!MonUtils.isMongoJsonArrayPass(array, requestDTO.gettName() + ", Method getMonInfoByTech")) {
      JSONObject obj = (JSONObject) array.get(0);
      boolean status = (boolean) obj.get("status");
      String msg = (String) obj.get("msg");
      requestDTO.setStatus(status);
      requestDTO.setMsg(msg);
    } else {
      // map of internal monitor name to display name
      HashMap<String, String> hashMap = new HashMap<>();
      // Maps internal monitor names to display names, so standard monitors are listed by display
      // name.
      if (array.size() > 0 && MonitorInformation.getInstance().getMonInfoMap().get(requestDTO.gettName()) != null) {
        TechInfoDTO techDto = MonitorInformation.getInstance().getMonInfoMap().get(requestDTO.gettName());
        for (int i = 0; i < techDto.getMonInfoList().size(); i++) {
          hashMap.put(techDto.getMonInfoList().get(i).getMonName(), techDto.getMonInfoList().get(i).getMonDisplayName());
        }
      }

      HashMap<String, HashMap<String, Object>> depMap = new HashMap<>();

      for (int i = 0; i < array.size(); i++) {
        JSONObject object = (JSONObject) array.get(i);
        SaveMonConfDTO saveMonConfDTO = gson.fromJson(object.toString(), SaveMonConfDTO.class);

        String _id = MonUtils.getOID(object);

        // Deployment name to params, rebuilt for each stored document.
        depMap.clear();
        List<DeploymentDTO> depList = saveMonConfDTO.getDep();
        for (int d = 0; d < depList.size(); d++) {
          DeploymentDTO depDTO = depList.get(d);
          depMap.put(depDTO.getName(), depDTO.getParams());
        }

        for (int ii = 0; ii < saveMonConfDTO.getConf().size(); ii++) {
          Map<String, String> viewArgMap = new LinkedHashMap<>();
          MonTableInfoDTO infoDTO = new MonTableInfoDTO();

          infoDTO.set_id(_id);
          MonConfDTO confDTO = saveMonConfDTO.getConf().get(ii);
          infoDTO.setgMonId(confDTO.getGConfId());
          infoDTO.setLmby(confDTO.getLastModBy());
          infoDTO.setLmd(confDTO.getLastModTime() + "");
          infoDTO.setDefFactory(confDTO.isFactoryDefault());
          requestDTO.setStatus(true);

          String tierInfo = "";
          // The tier views are joined and the final character of the joined text is removed.
          for (int t = 0; t < confDTO.getTS().size(); t++) {
            tierInfo = tierInfo + confDTO.getTS().get(t).getUITableView();
          }
          tierInfo = tierInfo.substring(0, tierInfo.length() - 1);
          infoDTO.setTierInfo(tierInfo);
          HashMap<String, StringBuilder> grpMap = new HashMap<>();
          int s;
          // Only enabled standard monitors are listed, and only the first app entry's deployment
          // options feed the arguments.
          for (s = 0; s < confDTO.getGdf().size(); s++) {
            StdMonGdfDTO gdfDTO = confDTO.getGdf().get(s);
            if (gdfDTO.getEnabled()) {
              String monStd = gdfDTO.getStdMonName();

              if (hashMap.get(monStd) != null) {
                monStd = hashMap.get(monStd);
              }             
              
              parseArgs(gdfDTO.getApp().get(0).getDepOptions(), depMap.get(confDTO.getDep()),viewArgMap);
              
              getGrpMap(gdfDTO.getDrivenDispGrpName(), gdfDTO.getDrivenGrpName(), grpMap, monStd);
            }
          }

          for (s = 0; s < confDTO.getCustomGdfMon().size(); s++) {
            if (confDTO.getCustomGdfMon().get(s).getEnabled()) {
              // The requested monitor name filters the listed custom monitors, but arguments are
              // parsed for every enabled custom monitor; standard monitors are not filtered by
              // name.
              if (requestDTO.getMonName() == null || requestDTO.getMonName().equals(confDTO.getCustomGdfMon().get(s).getCustomMonName())) {
                getGrpMap(confDTO.getCustomGdfMon().get(s).getDrivenDispGrpName(), confDTO.getCustomGdfMon().get(s).getDrivenGrpName(), grpMap, confDTO.getCustomGdfMon().get(s).getCustomMonName());
              }
               parseArgs(confDTO.getCustomGdfMon().get(s).getDepOptions(), depMap.get(confDTO.getDep()),viewArgMap);
            }
          }

          // Log monitors are listed under fixed group names.
          if(confDTO.getLogPatternMon() != null){
          for (s = 0; s < confDTO.getLogPatternMon().size(); s++) {
            if (confDTO.getLogPatternMon().get(s).getEnabled()) {
              if (requestDTO.getMonName() == null || requestDTO.getMonName().equals(confDTO.getLogPatternMon().get(s).getLogMonName())) {
                getGrpMap("Log Pattern Monitor", "Log Pattern Monitor", grpMap, confDTO.getLogPatternMon().get(s).getLogMonName());
              }
            }
          }
        }
        if(confDTO.getLogDataMon() != null){
          for (s = 0; s < confDTO.getLogDataMon().size(); s++) {
            if (confDTO.getLogDataMon().get(s).getEnabled()) {
              if (requestDTO.getMonName() == null || requestDTO.getMonName().equals(confDTO.getLogDataMon().get(s).getLogMonName())) {
                getGrpMap("Log Data Monitor", "Log Data Monitor", grpMap, confDTO.getLogDataMon().get(s).getLogMonName());
              }
            }
          }
        }

          Iterator<String> keys = grpMap.keySet().iterator();
          String grp;
          String monGrpNames = "";
          while (keys.hasNext()) {
            grp = keys.next();
            if (monGrpNames.equals("")) {
              monGrpNames = grp + grpMap.get(grp).toString();
            } else {
              monGrpNames = monGrpNames + "; " + grp + grpMap.get(grp).toString();
            }
          }
          // Without a name filter, a configuration with nothing enabled still gets a row with this
          // text.
          if (requestDTO.getMonName() == null && monGrpNames.equals("")) {
            monGrpNames = "All monitors are disabled";
          }

          String techName = requestDTO.gettName();
          
          // The "logMon" technology uses the request type here as well.
          if (techName.equals("logMon")) {
            techName = requestDTO.getType();
          }

          // Type-specific fields come from the first entry of the matching list; for the three log
          // types, a configuration without that list is skipped.
          if (techName.equals("logPatternMon")) {
            if(confDTO.getLogPatternMon() == null){
               continue;
            }
            infoDTO.setLogPatternMon(confDTO.getLogPatternMon().get(0).getLogMonName());
            infoDTO.setInstance(confDTO.getLogPatternMon().get(0).getInstance());
            infoDTO.setOptions(confDTO.getLogPatternMon().get(0).getOptions());
            infoDTO.setEnable(confDTO.getLogPatternMon().get(0).getEnabled());
          } else if (techName.equals("logDataMon")) {
              if(confDTO.getLogDataMon() == null){
               continue;
              }
            infoDTO.setLogDataMon(confDTO.getLogDataMon().get(0).getLogMonName());
            infoDTO.setInstance(confDTO.getLogDataMon().get(0).getInstance());
            infoDTO.setOptions(confDTO.getLogDataMon().get(0).getOptions());
            infoDTO.setEnable(confDTO.getLogDataMon().get(0).getEnabled());
          } else if (techName.equals("getLogFile")) {
            if(confDTO.getGetLogFileMon() == null){
               continue;
            }
            infoDTO.setGetLogFile(confDTO.getGetLogFileMon().get(0).getLogMonName());
            infoDTO.setInstance(confDTO.getGetLogFileMon().get(0).getInstance());
            infoDTO.setOptions(confDTO.getGetLogFileMon().get(0).getOptions());
            infoDTO.setEnable(confDTO.getGetLogFileMon().get(0).getEnabled());
          } else if (techName.equals("batchJob")) {
            infoDTO.setBatchJobMon(confDTO.getBatchJobMon().get(0).getBatchJobMon());
            infoDTO.setInstance(confDTO.getBatchJobMon().get(0).getInstance());
            infoDTO.setOptions(confDTO.getBatchJobMon().get(0).getOptions());
            infoDTO.setEnable(confDTO.getBatchJobMon().get(0).getEnabled());
          } else if (techName.equals("checkMon")) {
            infoDTO.setCheckMon(confDTO.getCheckMon().get(0).getCheckMon());
            infoDTO.setInstance(confDTO.getCheckMon().get(0).getInstance());
            infoDTO.setOptions(confDTO.getCheckMon().get(0).getOptions());
            infoDTO.setEnable(confDTO.getCheckMon().get(0).getEnabled());
          } else if (techName.equals("serverSignature")) {
            infoDTO.setServerSignatureMon(confDTO.getServerSignatureMon().get(0).getServerSignatureMon());
            infoDTO.setInstance(confDTO.getServerSignatureMon().get(0).getInstance());
            infoDTO.setOptions(confDTO.getServerSignatureMon().get(0).getOptions());
            infoDTO.setEnable(confDTO.getServerSignatureMon().get(0).getEnabled());
          }  else if (techName.equals(MonCustContants.SNMP_MON)) {
            infoDTO.setCustomMon(confDTO.getCustomGdfMon().get(0).getCustomMonName());
            infoDTO.setInstance(confDTO.getCustomGdfMon().get(0).getInstance());
            infoDTO.setOptions(confDTO.getCustomGdfMon().get(0).getOptions());
            infoDTO.setEnable(confDTO.getCustomGdfMon().get(0).getEnabled());
            infoDTO.setMetaData(confDTO.getCustomGdfMon().get(0).getMetaData());
          }

          infoDTO.setMonInfo(monGrpNames);
          // A row is kept only when its monitor list is not empty, which drops configurations
          // without a match for the requested name.
          if (!monGrpNames.equals("")) {
            monTableInfo.add(infoDTO);
          }
          // The argument map's text form without braces, for example "port=8443, ssl=true".
          infoDTO.setArgs(viewArgMap.toString().substring(1, viewArgMap.toString().length() - 1));
        }
      }
    }
    return monTableInfo;
  }

  /**
   * Saving is handed to MonConfigurationOperation.
   */
  @Override
  public JSONObject saveDataInCollection(RequestDTO requestDTO) {
    MonConfigurationOperation configurationOperation = new MonConfigurationOperation();
    return configurationOperation.saveDataInCollection(requestDTO);
  }

  /**
   * Deleting by gMonID is handed to MonConfigurationOperation.
   */
  @Override
  public JSONObject deleteMonByGMonId(RequestDTO requestDTO) {
    MonConfigurationOperation configurationOperation = new MonConfigurationOperation();
    return configurationOperation.deleteMonByGMonId(requestDTO);
  }

  /**
   * For a new configuration, when a global one exists, loads the global configuration as an edit
   * and disables every standard and custom monitor, so the form starts from the global values with
   * nothing enabled. Otherwise it is the normal edit path; any exception returns null.
   */
  @Override
  public DrivenUIDTO getGlobalConfiguration(RequestDTO requestDTO) {
	CavAuditLogger.log(3, requestDTO.getCctx().getU(), requestDTO.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.MONITOR_UI_OPEN.getActivityName(), "Monitor UI loaded all technology " );

    try {
      MonConfigurationOperation configurationOperation = new MonConfigurationOperation();
      String gMonId = configurationOperation.getGlobalConf(requestDTO.gettName(), requestDTO.getTopo());
      Log.debugLogAlways(className, "getGlobalConfiguration", "", "", "Tech Name = " + requestDTO.gettName() + ", Global gMonId = " + gMonId + ", Come from UI requestDTO " + requestDTO.getgMonID());
      if (requestDTO.getgMonID().trim().equals("-1") && gMonId != null) {
        //Here we get the global config and mark all monitors as disabled
        Log.debugLogAlways(className, "getGlobalConfiguration", "", "", "Getting global deployment = " + gMonId);
         requestDTO.setgMonID(gMonId);
        DrivenUIDTO drivenUIDTO = getEditConfigurationUI( requestDTO);

        Iterator<String> keys = drivenUIDTO.getCmpInfo().keySet().iterator();
        while (keys.hasNext()) {
          String dynamicCompKey = keys.next();
          LinkedHashMap<String, Object> innerCompMap = (LinkedHashMap<String, Object>) drivenUIDTO.getCmpInfo().get(dynamicCompKey);
          Iterator<String> innerKeys = innerCompMap.keySet().iterator();
          while (innerKeys.hasNext()) {
            String dynamicInnerCompKey = innerKeys.next();

            // The driven "components" block has no enabled state of its own and is skipped.
            if (dynamicInnerCompKey.equals("label") || dynamicInnerCompKey.equals("components")) {
              continue;
            }

            ArrayList<LinkedHashMap<String, ComponentInfoDTO>> monList = (ArrayList) innerCompMap.get(dynamicInnerCompKey);
            if (monList == null) {
              continue;
            }

            for (int i = 0; i < monList.size(); i++) {
              Iterator<String> monKeys = monList.get(i).keySet().iterator();
              while (monKeys.hasNext()) {
                String monNameKey = monKeys.next();
                ComponentInfoDTO componentInfoDTO = monList.get(i).get(monNameKey);
                componentInfoDTO.setEnabled(false);
              }
            }
          }
        }
        
        return drivenUIDTO;
      }
      
      return  getEditConfigurationUI( requestDTO);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getGlobalConfiguration", "", "", "Error in getting global components", e);
    }

    return null;
  }
  
  /**
   * Both health check calls pass the fixed user text "username".
   */
  @Override
  public JSONObject saveHealthCheckMonProfile(HealthCheckDTO healthChkDTO, String productKey, String topoName) {

    HealthCheckMonitorUtility checkMonitorUtility = new HealthCheckMonitorUtility();
    return checkMonitorUtility.saveHealthCheckMonProfile(healthChkDTO, productKey, "username", topoName);
  }
  
  @Override
  public HealthCheckDTO getHealthCheckData(HealthCheckDTO healthChkDTO, String productKey, String topoName) {

    HealthCheckMonitorUtility checkMonitorUtility = new HealthCheckMonitorUtility();
    return checkMonitorUtility.getHealthCheckData(healthChkDTO, productKey, "username", topoName);
  }

  @Override
  public JSONObject downloadConfiguration(RequestDTO dto) {
    MonConfigurationOperation configurationOperation = new MonConfigurationOperation();
    return configurationOperation.downloadConfiguration(dto);
  }

  /**
   * Manual entry point; the second settName replaces the first, so the table for "tomcat" is
   * printed.
   */
  public static void main(String[] args) {
    System.out.println("MonDrivenJsonImpl main method called");
    MonDrivenJsonImpl drivenJsonImpl = new MonDrivenJsonImpl();
    RequestDTO requestDTO = new RequestDTO();
    requestDTO.setEvent(0);
    requestDTO.setMonName(null);
    requestDTO.setMonStatus(0);
    requestDTO.setpI(60000);
    requestDTO.setSaveMonDTO(null);
    requestDTO.setServer(null);

    requestDTO.settName("CustomLogMetric");
    requestDTO.settName("tomcat");

    requestDTO.setTier(null);
    requestDTO.setTopo("default");
    requestDTO.setTr(2546);
    requestDTO.setType("");

    System.out.println("----------- " + drivenJsonImpl.getMonInfoByTech(requestDTO));
  }

  /**
   * Builds a "Frequency" dropdown whose choices start at the given minimum; the progress interval
   * is turned from milliseconds to whole seconds first. Returns null if parsing the template
   * fails.
   */
  public ComponentDTO getFrequencyComp(int minFrequency, int progressInterval) {
    try {
      String ot = "{\r\n"
              + "\t\t\t\t\t\t\t\"type\": \"frequency\",\r\n"
              + "\t\t\t\t\t\t\t\"label\": \"Frequency\",\r\n"
              + "\t\t\t\t\t\t\t\"args\": \"\",\r\n"
              + "\t\t\t\t\t\t\t\"key\": \"frequency\",\r\n"
              + "\t\t\t\t\t\t\t\"value\": \"\",\r\n"
              + "\t\t\t\t\t\t\t\"cls\": \"p-grid p-col-3 p-justify-start p-align-center\",\r\n"
              + "\t\t\t\t\t\t\t\"validationObj\": {\r\n"
              + "\t\t\t\t\t\t\t\t\"input\": \"text\"\r\n"
              + "\t\t\t\t\t\t\t}}";
      ComponentDTO componentDTO = gson.fromJson(ot, ComponentDTO.class);
      progressInterval = progressInterval / 1000;
      componentDTO.setDropDownList(getFrequencyList(minFrequency, progressInterval));
      return componentDTO;
    } catch (Exception e) {
      Log.errorLog(className, "getFrequencyComp", "", "", "Error in creating frequency tag " + e);
    }
    return null;
  }

  /**
   * Drops the fixed choices, in seconds, that are below minFreq, and always keeps "Same as
   * progress interval", whose value is null. Example: minFreq 30 keeps that choice and "1 Min" up
   * to "1 Day". Returns null on an exception.
   */
  private ArrayList<DropDownDTO> getFrequencyList(int minFreq, int progressInterval) {
    try {
      ArrayList<DropDownDTO> dropDownListDTO = new ArrayList<>();

      LinkedHashMap<String, Integer> freqMap = new LinkedHashMap<>();
      freqMap.put("Same as progress interval", null);
      freqMap.put("1 Secs", 1);
      freqMap.put("10 Secs", 10);
      freqMap.put("1 Min", 60);
      freqMap.put("10 Mins", 600);
      freqMap.put("1 Hour", 60 * 60);
      freqMap.put("4 Hours", 60 * 60 * 4);
      freqMap.put("1 Day", 60 * 60 * 24);

      final Set entrySet = freqMap.entrySet();
      Iterator it = entrySet.iterator();
      while (it.hasNext()) {
        Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) it.next();
        String key = entry.getKey();
        Integer val = entry.getValue();
        if (val != null && minFreq > val) {
          it.remove();
        }
      }

      for (Map.Entry<String, Integer> entry : freqMap.entrySet()) {
        DropDownDTO dropDownDTOObj = new DropDownDTO();
        dropDownDTOObj.setLabel(entry.getKey());
        if (entry.getValue() != null) {
          dropDownDTOObj.setValue(entry.getValue().toString());
        } else {
          dropDownDTOObj.setValue(null);
        }

        dropDownListDTO.add(dropDownDTOObj);
      }

      return dropDownListDTO;
    } catch (Exception e) {
      Log.errorLog(className, "getFrequencyList", "", "", "Error in generating frequency list " + e);
    }
    return null;
  }

  /**
   * Copies the technology's stored document into a new collection holding only the chosen conf and
   * its deployment, then starts a test run on it. Returns status with the test run number on
   * success, or status false with a message.
   */
  @Override
  public JSONObject executeMonTest(TestMonDto requestDTO) {
    
    CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
    
    MonCollectionOpr collectionOpr = new MonCollectionOpr(requestDTO.getTopology());
    JSONObject confJson = collectionOpr.getMonitorInfo(requestDTO.getTechName());
    
    // The test topology name is "_testmon_" plus technology and current milliseconds, and its
    // collection adds the "cav_std_mon_" prefix.
    String collectionName = "_testmon_"+ requestDTO.getTechName() + "_" + System.currentTimeMillis();
    requestDTO.setTopology(collectionName);
    collectionName = "cav_std_mon_" + collectionName;
    JSONObject res = new JSONObject();
    
    // A read that reports status false returns that message, or a default when the message is
    // missing.
    if(confJson.get("status") != null){
      boolean flag = (boolean) confJson.get("status");
        if(!flag){
        res.put("status", false);
        res.put("msg", confJson.get("msg"));
        if (confJson.get("msg") == null) {
            res.put("msg", "Configurations not found");
        }

        return res;
      }
    }
    
    // The copy is inserted without the source document's _id.
    confJson.remove("_id");
    
    String dep = "";
    JSONArray confArray = (JSONArray) confJson.get("conf");
  
    // When no conf matches the requested id, the first conf is used.
    int index = 0;
    if(confArray != null && confArray.size() > 0)
    {
      for(int i=0; i<confArray.size(); i++)
      {
        JSONObject objectInConfArray = (JSONObject)confArray.get(i);
        if(objectInConfArray.get("G_CONF_ID").equals(requestDTO.getgConfId()))
        {
          index = i;
          dep = (String)objectInConfArray.get("dep");
          // When tier and server pairs are given, only the first replaces the conf's tier list.
          if(requestDTO.getTierServerInfo().size() > 0){
        	  JSONObject tsObject = new JSONObject();
        	  tsObject.put("tier", requestDTO.getTierServerInfo().get(0).getTier());
        	  tsObject.put("server", requestDTO.getTierServerInfo().get(0).getServer());
        	  JSONArray tsArray = new JSONArray();
        	  tsArray.add(tsObject);
        	  objectInConfArray.put("T_S", tsArray);
          }
          break;
        }
      }
    }
  
    JSONArray newConfArray = new JSONArray();
    JSONObject newObjectInConfArray = (JSONObject)confArray.get(index);
    newConfArray.add(newObjectInConfArray);
    confJson.put("conf", newConfArray);
    
    JSONArray depArray = (JSONArray) confJson.get("dep");
    
    // Only deployments named by the chosen conf are kept.
    if(depArray != null && depArray.size() > 0)
    {
      for(int i=0; i<depArray.size(); i++)
      {
        JSONObject objectInDepArray = (JSONObject)depArray.get(i);
        
        if(!objectInDepArray.get("name").equals(dep)) {
          depArray.remove(i);
          // stay on the same index, the next element has shifted into it
          i--;
        }
      }
    }
  
    ddcrudRepository.insert(collectionName ,confJson.toJSONString(), null);
    
    // The duration in milliseconds becomes hh:mm:ss; for example 5400000 ms is 5400 s, giving
    // "01:30:00".
    Duration timeLeft = Duration.ofMillis(Long.parseLong(requestDTO.getDuration()));
	long seconds = timeLeft.getSeconds();
	long HH = seconds / 3600;
	long MM = (seconds % 3600) / 60;
	long SS = seconds % 60;
	String hhmmss = String.format("%02d:%02d:%02d", HH, MM, SS);

    HashMap<String, String> testRunOutput = executeMonitorTest(hhmmss, requestDTO.getFrequency(), requestDTO.getTopology());

    if(testRunOutput.get("status").equals("pass")){
      res.put("status", true);
      res.put("trNum", testRunOutput.get("testRun"));
      res.put("msg", testRunOutput.get("msg"));
    } else {
      res.put("status", false);
      res.put("msg", testRunOutput.get("msg"));
    }
    
    return res;

  }
  
  /**
   * Starts nsi_test_monitor with "-d duration -i interval -t topoName". Success means the first
   * output line holds "Status=0", and the second line is then the test run number. Otherwise the
   * lines after the first make up the message. After an exception the status is "fail".
   * duration is not checked here; executeMonTest builds it from digits and colons.
   */
  public HashMap<String, String> executeMonitorTest(String duration, String interval, String topoName) {
    HashMap<String, String> outputMap = new HashMap<>();
    // The interval and topology name must be null or made only of word characters, dots and
    // hyphens, for example "60" or "_testmon_x_1"; otherwise no command is started.
    if (!isPlainArg(interval) || !isPlainArg(topoName)) {
      outputMap.put("status", "fail");
      outputMap.put("msg", "Invalid frequency or technology name");
      return outputMap;
    }
    try {
      CmdExec cmdExec = new CmdExec();
      Vector vecCmdOutput = new Vector();
      String msg = "-d " + duration + " -i " + interval + " -t " + topoName;
      cmdExec.getResultByCommand(vecCmdOutput, "nsi_test_monitor", msg, 0, "Param", null);
      // An empty output throws here and ends as "fail" with the default message.
      boolean status = vecCmdOutput.get(0).toString().contains("Status=0");
      if (status) {
        outputMap.put("status", "pass");
        outputMap.put("testRun", vecCmdOutput.get(1).toString());
        msg ="Test started successfully";
      } else {
        outputMap.put("status", "fail");
        StringBuilder str = new StringBuilder();
        // Output lines after the first, each ending in a newline, make up the failure message.
        for(int i=1;i<vecCmdOutput.size();i++)
        {
          str.append(vecCmdOutput.get(i).toString()+"\n");
        }
        msg = str.toString();
      }
      outputMap.put("msg", msg);
    } catch (Exception e) {
      Log.errorLog(className, "testMonitor", "", "", "Exception is = " + e);
      outputMap.put("status", "fail");
      outputMap.put("msg", "Test could not be started");
    }
    return outputMap;
  }
  
  // A command argument value must be a single word without shell characters
  private static boolean isPlainArg(String value) {
    // The whole value must match; an empty text passes as well.
    return value == null || value.matches("[\\w.-]*");
  }

  /**
   * Single-dash options of log monitors; any other option key is shown as an other argument.
   */
  private void setArgumentKeysForLogMonitors() 
  {
	  argSetForLogMonitors = new HashSet<>();
	  argSetForLogMonitors.add("-C");
	  argSetForLogMonitors.add("-F");
	  argSetForLogMonitors.add("-p");
	  argSetForLogMonitors.add("-f");
	  argSetForLogMonitors.add("-c");
	  argSetForLogMonitors.add("-N");
	  argSetForLogMonitors.add("-W");
	  argSetForLogMonitors.add("-y");
	  argSetForLogMonitors.add("-h");
	  argSetForLogMonitors.add("-T");
	  argSetForLogMonitors.add("-j");
	  argSetForLogMonitors.add("-d");
	  argSetForLogMonitors.add("-t");
  }
  
  /**
   * Arguments the generic REST form shows in its own fields.
   */
  private void setArgumentKeysForGenericRest() 
  {
	  argSetForGenericRestMonitors = new HashSet<>();
	  argSetForGenericRestMonitors.add("--host");
	  argSetForGenericRestMonitors.add("--port");
	  argSetForGenericRestMonitors.add("--user");
	  argSetForGenericRestMonitors.add("--pwd");
	  argSetForGenericRestMonitors.add("--proxyUrl");
	  argSetForGenericRestMonitors.add("--proxyUser");
	  argSetForGenericRestMonitors.add("--proxyPwd");
	  argSetForGenericRestMonitors.add("--protocol");
	  argSetForGenericRestMonitors.add("--url");
	  argSetForGenericRestMonitors.add("--urlHeader");
	  argSetForGenericRestMonitors.add("--tokenSource");
	  argSetForGenericRestMonitors.add("--authMode");
	  argSetForGenericRestMonitors.add("--tokenMode");
  }
  
  /**
   * Arguments the StatsD form shows in its own fields.
   */
  private void setArgumentKeysForCustomStatsD() 
  {
	  argSetForCustomStatsDMonitors = new HashSet<>();
	  argSetForCustomStatsDMonitors.add("--inputOptUI");
	  argSetForCustomStatsDMonitors.add("--maxRetryCount");
	  argSetForCustomStatsDMonitors.add("--vecPersistCount");
	  argSetForCustomStatsDMonitors.add("--interval");
	  argSetForCustomStatsDMonitors.add("--tier");
	  argSetForCustomStatsDMonitors.add("--server");
  }
  
  /**
   * Arguments the SNMP form shows in its own fields.
   */
  private void setArgumentKeysForCustomSNMP() 
  {
	  argSetForCustomSNMPMonitors = new HashSet<>();
	  argSetForCustomSNMPMonitors.add("--enterprise");
	  argSetForCustomSNMPMonitors.add("--monUiOpt");
	  argSetForCustomSNMPMonitors.add("-o");
  }
  
  /**
   * Arguments the log metric form shows in its own fields.
   */
  private void setArgumentKeysForCustomLogMetric() 
  {
	  argSetForCustomLogMetricMonitors = new HashSet<>();
	  argSetForCustomLogMetricMonitors.add("--vecPrefix");
	  argSetForCustomLogMetricMonitors.add("--reqType");
	  argSetForCustomLogMetricMonitors.add("--url");
	  argSetForCustomLogMetricMonitors.add("--delayTime");
	  argSetForCustomLogMetricMonitors.add("--vecPersistCount");
	  argSetForCustomLogMetricMonitors.add("--maxRetryCount");
	  argSetForCustomLogMetricMonitors.add("--readTimeout");
	  argSetForCustomLogMetricMonitors.add("--reqBody");
  }
}
