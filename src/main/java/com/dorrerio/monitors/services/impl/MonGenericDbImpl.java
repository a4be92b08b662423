/*
 * Saves, reloads and test-runs custom database monitor configurations held in three repository
 * collections. saveDBMon checks the name and derives three option strings from the DTO. It then
 * writes a monitor document to cav_cust_mon, a group definition through CustomGDFUtility, and a
 * config document to cav_cust_mon_conf, in that order. When objId is "-1", a failure at a later
 * step deletes the documents written before it. editConfiguredDBMon reverses this, reading the
 * group definition, then the monitor document (whose option strings are parsed back into DTO
 * fields), then the config document. makeDBConnAndExecuteQuery sends a "db:" argument string to an
 * AdminServer and returns the rows it prints, and openDbMon lists the entries of a JSON file of
 * database types.
 */
package com.dorrerio.monitors.services.impl;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.cavmon.client.AdminServerInterf;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.constants.MonCustContants;
import com.dorrerio.monitors.constants.MonDbConstant;
import com.dorrerio.monitors.constants.MonLongConstant;
import com.dorrerio.monitors.dto.DbMonDTO;
import com.dorrerio.monitors.dto.GDFMetricConfDepComp;
import com.dorrerio.monitors.dto.GDFMetricHierarchyDepComp;
import com.dorrerio.monitors.dto.GdfInfo;
import com.dorrerio.monitors.dto.MetricInfo;
import com.dorrerio.monitors.services.MonGenericDbService;
import com.dorrerio.monitors.utils.CustMonitorInformation;
import com.dorrerio.monitors.utils.CustomGDFUtility;
import com.dorrerio.monitors.utils.MonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.Log;
import pac1.Bean.monitors.constants.MonInfoConstants;
import pac1.Bean.rptUtilsBean;

/**
 * One instance serves every call, so the shared encryptDecryptText field is reassigned by several
 * methods rather than being created once.
 */
public class MonGenericDbImpl implements MonGenericDbService {

  /**
   * Tag passed as the class argument of every Log call in this class.
   */
  String className = "DBMonUtility";
  /**
   * getMonUIOptions, makeDBConnAndExecuteQuery, getOldArgConParam and setMonitorOptions each
   * assign a new instance here before use. getLongArgConParam only reads it, so it relies on
   * makeDBConnAndExecuteQuery having assigned it first.
   */
  EncryptDecryptText encryptDecryptText;
  /**
   * Repository fetched once at construction; every insert, update, find and delete on
   * cav_cust_mon, cav_cust_mon_conf and cav_cust_gdf goes through it.
   */
  CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();

  /**
   * Returns a JSON object with "status" and "msg". An objId of "-1" means a new monitor; any other
   * value is the id of the cav_cust_mon document to update. A null DTO skips every step and
   * reaches the success response.
   */
  @Override
  public JSONObject saveDBMon(DbMonDTO dbMonDto, String userName, String role, String objId, String productKey , String topoName, boolean cmtTest) {
    // The audit entry is written before any check, so it is recorded for rejected saves as well.
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_DB_MON_OPEN.getActivityName(), "Saving Custom Database monitor configuration with name " + dbMonDto.getMonN() + ".");
    String methodName = "saveDBMon";

    boolean createStatus = false;
    boolean editModeStatus = false;
    StringBuilder errMsg = new StringBuilder();
    JSONObject respJson = new JSONObject();

    try {

      if (dbMonDto != null) {

        StringBuilder otherMonErrMsg = new StringBuilder();
        // Trimmed once here; the trimmed form is used for the duplicate checks and written back to
        // the DTO before any document is built.
        String monName = dbMonDto.getMonN().trim();

        boolean status = CustomGDFUtility.checkIfGDFExists(monName);

        // The group-definition check only rejects new monitors; in edit mode the existing
        // definition with this name is the monitor's own.
        if (objId.equals("-1") && status) {
          respJson.put("status", false);
          respJson.put("msg", monName + " is already in use.");
          return respJson;
        }

        // checkIfCusMonExists receives objId as well; any non-empty message it returns ends the
        // save with that message as "msg".
        otherMonErrMsg = MonUtils.checkIfCusMonExists(objId, monName);
        if (otherMonErrMsg != null && otherMonErrMsg.length() > 0) {
          respJson.put("status", false);
          respJson.put("msg", otherMonErrMsg.toString());
          return respJson;
        }

        //Set mon props/values
        dbMonDto.setMonN(monName);
        // Three strings are derived from the same DTO: opt for the run arguments, monOpt for every
        // connection field (parsed back by setMonitorOptions), and oldOpt in short-flag form. All
        // three are trimmed before being stored.
        dbMonDto.setOpt(getMonitorOptions(dbMonDto).trim());
        dbMonDto.setMonOpt(getMonUIOptions(dbMonDto).trim());
        dbMonDto.setOldOpt(getMonOldOption(dbMonDto).trim());
        // The agent type, program type, mhp value and type are fixed constants for every database
        // monitor, whatever the DTO held.
        dbMonDto.setaT(MonCustContants.CMON);
        dbMonDto.setpT(MonCustContants.JAVA);
        dbMonDto.setDvm(String.valueOf(MonCustContants.MHP_VALUE_1));
        dbMonDto.setType(MonDbConstant.DB_TYPE);
        dbMonDto.setgN(dbMonDto.getGdfInfo().getGrpN().trim());

        GdfInfo gdfInfo = dbMonDto.getGdfInfo();
        gdfInfo.setGrpN(dbMonDto.getGdfInfo().getGrpN());
        dbMonDto.setGdfInfo(gdfInfo);

        // The monitor document is written first; if it fails, the method returns before any group
        // definition or config is created, so nothing needs to be removed.
        createStatus = createMonJson(dbMonDto, objId);
        if (!createStatus) {
          Log.errorLog(className, methodName, "", "", "Error in creating monitor json - " + dbMonDto.getMonN() + " , so skipping gdf & config file creation.");
          respJson.put("status", false);
          respJson.put("msg", "Error in creating monitor json - " + dbMonDto.getMonN() + " , so skipping gdf & config file creation.");
          return respJson;
        }

        // A gI of -1 marks a group that does not exist yet, so a fresh id is taken from
        // MonUtils.getNewGrpId. Any other value is treated as edit mode, which later triggers the
        // runtime update.
        int groupID = dbMonDto.getGdfInfo().getgI();
        if (groupID == -1) {
          groupID = (int) MonUtils.getNewGrpId();
        } else {
          editModeStatus = true;
        }
        Log.debugLogAlways(className, methodName, "", "", "Group Id - " + groupID);

        GdfInfo gdfInfo2 = new GdfInfo();
        gdfInfo2 = dbMonDto.getGdfInfo();
        // The id must be on the GdfInfo before createGdf reads it.
        gdfInfo2.setgI(groupID);
        dbMonDto.setGdfInfo(gdfInfo2);
        // Group definition and config creation run only when a usable id exists.
        if (groupID != -1) {
          // createGdf reports failure by appending to errMsg rather than by its return value. The
          // GdfInfo it returns replaces the DTO's, so createConfigFile works from that object.
          GdfInfo gdfInfoObj = CustomGDFUtility.createGdf(dbMonDto.getGdfInfo(), userName, errMsg, dbMonDto.getoN(), MonDbConstant.DB_MON_GDF_PREFIX, dbMonDto.getMonN(), objId);
          dbMonDto.setGdfInfo(gdfInfoObj);
          // Rollback only removes the monitor document for a new monitor; in edit mode the update
          // already made to cav_cust_mon stays.
          if (errMsg.length() != 0) {
            JSONObject jsonObject = new JSONObject();
            // The filter value must match what createMonJson stored: trimmed, with each run of
            // whitespace replaced by one underscore, so "My DB  Mon" is matched as "My_DB_Mon".
            jsonObject.put("custom-mon-name", dbMonDto.getMonN().trim().replaceAll("\\s+", "_"));
            if (objId.equals("-1")) {
              ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
            }
            Log.errorLog(className, methodName, "", "", "Error in creating gdf for monitor - " + dbMonDto.getMonN() + " , so skipping config file creation.");
            respJson.put("status", false);
            respJson.put("msg", "Error in creating gdf for monitor - " + dbMonDto.getMonN() + " , so skipping config file creation.");
            return respJson;
          }

          createStatus = false;
          createStatus = createConfigFile(dbMonDto, objId);
          if (!createStatus) {
            // For a new monitor, a failed config write removes both earlier writes. The
            // cav_cust_gdf filter uses NAME with the monitor name as is, not the underscore form
            // used for cav_cust_mon.
            if (objId.equals("-1")) {
              JSONObject jsonObject = new JSONObject();
              jsonObject.put("custom-mon-name", dbMonDto.getMonN().trim().replaceAll("\\s+", "_"));
              ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
              jsonObject.clear();
              jsonObject.put(MonCustContants.NAME, dbMonDto.getMonN());
              ddcrudRepository.deleteByFilter("cav_cust_gdf", jsonObject.toString(), null);
            }
            respJson.put("status", false);
            respJson.put("msg", "Error in creating config file for monitor " + dbMonDto.getMonN());
            return respJson;
          }
        }
      }
    } catch (Exception e) {
      // Any exception in the steps above gives a generic message; this path performs no rollback
      // of documents already written.
      Log.errorLog(className, methodName, "", "", "Error in creating either gdf or json - " + e);
      respJson.put("status", false);
      respJson.put("msg", "Error in creating either gdf or json.");
      return respJson;
    }
    // The runtime update is applied only in edit mode and only after every write succeeded, using
    // the "db" entry of the custom map and the "cm_update" action.
    if (editModeStatus) {
      MonUtils.applyRTCForConfigurationInEditMode(dbMonDto.getMonN(), CustMonitorInformation.getCustomMap().get("db"), "cm_update", -1, null, topoName, cmtTest);
    }
    respJson.put("status", true);
    respJson.put("msg", "Monitor(s) configuration saved successfully.");
    return respJson;
  }

  /**
   * Builds the run-argument string stored as "options". Each part is added only when its field is
   * set. A null field throws inside the try; the error is logged and the string built so far is
   * returned.
   */
  private String getMonitorOptions(DbMonDTO dbMonDto) {
    String monOptions = "";
    try {

      if (!dbMonDto.getQuery().equals("")) {
        // The query is URL-encoded so it stays one space-free token, e.g. "select 1" becomes
        // "select+1". readDBMonitorJson later splits this string on spaces and decodes the token
        // after the query flag.
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_QUERY_ARG + MonCustContants.SEPARATOR_IN_ARGS + URLEncoder.encode(dbMonDto.getQuery());
      }
      if (dbMonDto.isTier()) {
        // The tier and server flags carry a fixed hierarchy constant, not the user's tier or
        // server; those go into monOpt instead.
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TIER_ARG + MonCustContants.SEPARATOR_IN_ARGS + MonCustContants.REMOTE_HIERARCHY_TIER + MonCustContants.SEPARATOR_IN_ARGS;
      }
      if (dbMonDto.isServer()) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_SERVER_ARG + MonCustContants.SEPARATOR_IN_ARGS + MonCustContants.REMOTE_HIERARCHY_SERVER + MonCustContants.SEPARATOR_IN_ARGS;
      }
      if (!dbMonDto.getdC().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_MON_TYPE_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getdC() + MonCustContants.SEPARATOR_IN_ARGS;
      }
      // Connection type maps to an auth-type value: "sid" gives 0 and "service" gives 1. A set
      // authMode then appends a second auth-type entry.
      if (dbMonDto.getConnectData().equals("sid")) {
        monOptions = monOptions + MonLongConstant.LONG_FORMAT_AUTH_TYPE_ARG + MonCustContants.SEPARATOR_IN_ARGS + "0 ";
      } else if (dbMonDto.getConnectData().equals("service")) {
        monOptions = monOptions + MonLongConstant.LONG_FORMAT_AUTH_TYPE_ARG + MonCustContants.SEPARATOR_IN_ARGS + "1 ";
      }
      if (!dbMonDto.getAuthMode().equals("")) {
        monOptions = monOptions + MonLongConstant.LONG_FORMAT_AUTH_TYPE_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getAuthMode() + MonCustContants.SEPARATOR_IN_ARGS;
      }
    } catch (Exception e) {
      Log.errorLog(className, "getMonitorOptions", "", "", "Exception - " + e);
    }
    return monOptions;
  }

  /**
   * Builds the connection-field string stored as "mon-options", which setMonitorOptions parses
   * back into the DTO when the monitor is edited. Passwords go through encryptPassword here and
   * decryptText there.
   */
  private String getMonUIOptions(DbMonDTO dbMonDto) {
    encryptDecryptText = new EncryptDecryptText();
    String monOptions = "";
    try {

      if (!dbMonDto.getHost().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_HOST_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getHost();
      }
      if (!dbMonDto.getPort().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_PORT_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getPort();
      }
      if (!dbMonDto.getuN().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_USER_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getuN();
      }
      if (!dbMonDto.getPwd().equals("")) {
        // The database, trust-store and key-store passwords are the only encrypted values in the
        // string.
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_PWD_ARG + MonCustContants.SEPARATOR_IN_ARGS + encryptDecryptText.encryptPassword(dbMonDto.getPwd());
      }
      if (!dbMonDto.getdC().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_MON_TYPE_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getdC();
      }
      if (dbMonDto.getConnectData().equals("sid")) {
        // The auth-type value is placed directly after its flag with spaces around it, followed by
        // the SID flag and value. setMonitorOptions reads the auth value into connectData and uses
        // it on reaching the SID flag.
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_AUTH_TYPE_ARG + " 0 " + MonLongConstant.LONG_FORMAT_SID_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getConSid();
      } else if (dbMonDto.getConnectData().equals("service")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_AUTH_TYPE_ARG + " 1 " + MonLongConstant.LONG_FORMAT_SID_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getConService();
      }
      if (!dbMonDto.getTsf().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TRUST_STORE_FILE_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getTsf();
      }
      if (!dbMonDto.getTsp().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TRUST_STORE_PASSWORD_ARG + MonCustContants.SEPARATOR_IN_ARGS + encryptDecryptText.encryptPassword(dbMonDto.getTsp());
      }
      if (!dbMonDto.getKsf().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_KEY_STORE_FILE_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getKsf();
      }
      if (!dbMonDto.getKsp().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_KEY_STORE_PASSWORD_ARG + MonCustContants.SEPARATOR_IN_ARGS + encryptDecryptText.encryptPassword(dbMonDto.getKsp());
      }
      // A non-empty sslType takes precedence over custSSL; both are written under the same flag,
      // so on reload either one comes back as sslType.
      if (!dbMonDto.getSslType().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TRUST_STORE_FILE_TYPE_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getSslType();
      } else if (!dbMonDto.getCustSSL().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TRUST_STORE_FILE_TYPE_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getCustSSL();
      }
      //For QryRepoSrvr
      if (!dbMonDto.getQryTier().equals("")) {
        // In this string the tier flag carries the query tier name, unlike in opt, where it
        // carries the hierarchy constant.
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TIER_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getQryTier();
      }

      if (!dbMonDto.getQryServer().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_SERVER_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getQryServer();
      }

      if (!dbMonDto.getDbName().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_DB_NAME_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getDbName();
      }

      // This flag carries no value. setMonitorOptions loads the host back only when the flag
      // appears somewhere in monOpt.
      if (dbMonDto.isDbServer()) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_DB_HOST_ARG;
      }

      if (!dbMonDto.getClassPath().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_CLASSPATH_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getClassPath();
      }

      if (!dbMonDto.getAuthMode().equals("")) {
        monOptions = monOptions + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_AUTH_TYPE_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDto.getAuthMode();
      }
    } catch (Exception e) {
      Log.errorLog(className, "getMonUIOptions", "", "", "Exception in creating monUi options - " + e);
    }
    return monOptions;
  }

  /**
   * Short-flag form of getMonitorOptions with the same order and conditions, e.g. a query "a b"
   * with dC "oracle" gives " -q a+b -m oracle" before trimming.
   */
  private String getMonOldOption(DbMonDTO dbMonDto) {
    String monOldOptions = "";
    try {

      if (!dbMonDto.getQuery().equals("")) {
        monOldOptions = monOldOptions + " -q " + URLEncoder.encode(dbMonDto.getQuery());
      }
      if (dbMonDto.isTier()) {
        monOldOptions = monOldOptions + " -t " + MonCustContants.REMOTE_HIERARCHY_TIER;
      }
      if (dbMonDto.isServer()) {
        monOldOptions = monOldOptions + " -H " + MonCustContants.REMOTE_HIERARCHY_SERVER;
      }
      if (!dbMonDto.getdC().equals("")) {
        monOldOptions = monOldOptions + " -m " + dbMonDto.getdC();
      }
      // As in getMonitorOptions, sid gives -A 0 and service gives -A 1, and a set authMode adds
      // another -A entry.
      if (dbMonDto.getConnectData().equals("sid")) {
        monOldOptions = monOldOptions + " -A 0";
      } else if (dbMonDto.getConnectData().equals("service")) {
        monOldOptions = monOldOptions + " -A 1";
      }
      if (!dbMonDto.getAuthMode().equals("")) {
        monOldOptions = monOldOptions + " -A " + dbMonDto.getAuthMode();
      }
    } catch (Exception e) {
      Log.errorLog(className, "getMonOldOptions", "", "", "Exception in creating monUi options - " + e);
    }
    return monOldOptions;
  }

  /**
   * Builds the cav_cust_mon document from the DTO, adding each key only when its source field is
   * non-empty. Returns true only when the repository result passes MonUtils.isMongoJsonObjectPass;
   * every other outcome, including an exception, returns false.
   */
  private boolean createMonJson(DbMonDTO dbMonDto, String objId) {
    String methodName = "createMonJson";

    try {
      JSONObject monJson = new JSONObject();
      if (!dbMonDto.getGdfInfo().getmD().equals("")) {
        monJson.put("metaData", dbMonDto.getGdfInfo().getmD());
      }
      if (!dbMonDto.getpN().equals("")) {
        monJson.put("program-name", dbMonDto.getpN());
      }
      if (!dbMonDto.getMonN().equals("")) {
        // The stored name is normalized by replacing whitespace runs with underscores;
        // readDBMonitorJson and the rollback filters in saveDBMon look documents up by this form.
        monJson.put("custom-mon-name", dbMonDto.getMonN().trim().replaceAll("\\s+", "_"));
      }
      if (!dbMonDto.getOpt().equals("")) {
        monJson.put("options", dbMonDto.getOpt());
      }
      if (!dbMonDto.getMonOpt().equals("")) {
        monJson.put("mon-options", dbMonDto.getMonOpt());
      }
      if (!dbMonDto.getGdfInfo().getGrpN().equals("")) {
        // The check uses the group name, but the stored value is the normalized monitor name.
        // "cfg" below takes the same value.
        monJson.put("gdf-name", dbMonDto.getMonN().trim().replaceAll("\\s+", "_"));
      }

      if (!dbMonDto.getMonN().equals("")) {
        monJson.put("cfg", dbMonDto.getMonN().trim().replaceAll("\\s+", "_"));
      }

      if (!dbMonDto.getDvm().equals("")) {
        monJson.put("mhp", dbMonDto.getDvm());
      }

      if (!dbMonDto.getaN().equals("")) {
        monJson.put("app-name", dbMonDto.getaN());
      }
      if (!dbMonDto.getType().equals("")) {
        // The stored type is always the database constant, whatever the DTO's type holds.
        monJson.put("type", MonDbConstant.DB_TYPE);
      }
      if (!dbMonDto.getaT().equals("")) {
        monJson.put("agent-type", dbMonDto.getaT());
      }
      if (!dbMonDto.getaT().equals("")) {
        monJson.put("pgm-type", dbMonDto.getpT());
      }
      // The category "Others" is not stored, so a reloaded monitor with that category has no
      // category value.
      if (!dbMonDto.getCat().equals("") && !dbMonDto.getCat().equals("Others")) {
        monJson.put("category", dbMonDto.getCat());
      }
      if (!dbMonDto.getFrequency().equals("")) {
        monJson.put("frequency", dbMonDto.getFrequency());
      }

      // HTML escaping is off, so characters such as '<' or '=' in the option strings are stored as
      // they are rather than as unicode escapes.
      Gson gson = new GsonBuilder().disableHtmlEscaping().create();
      JSONObject jsonObject = new JSONObject();
      // A new monitor is inserted; otherwise the document with id objId is replaced with the new
      // content.
      if (objId.equals("-1")) {
        jsonObject = ddcrudRepository.insert("cav_cust_mon", gson.toJson(monJson), null);
      } else {
        jsonObject = ddcrudRepository.update("cav_cust_mon", objId, gson.toJson(monJson), null);
      }

      if (MonUtils.isMongoJsonObjectPass(jsonObject, "MonName = " + dbMonDto.getMonN() + ", Method =" + methodName)) {
        return true;
      } else {
        Log.errorLog(className, methodName, "", "", "Error in add/update in mongo db for Object ID  = " + objId + ", Mon Name = " + dbMonDto.getMonN());
      }

    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Exception in creating mon json - " + e);
    }

    return false;
  }

  /**
   * Builds the cav_cust_mon_conf document. It starts from the key/value pairs parsed from
   * encripDbData, then adds vector column ids, a metrics mapping, one query entry and uiInfo. The
   * whole object is pretty-printed, URL-encoded and stored as a single string under CONFIGURATION.
   */
  private boolean createConfigFile(DbMonDTO dbMonDTO, String objId) {
    String methodName = "createConfigFile";
    try {
      JSONObject configJson = new JSONObject();
      JSONObject configObj = new JSONObject();
      JSONParser parser = new JSONParser();
      // encripDbData must be the text of a JSON object; a parse failure or a non-object throws and
      // the method returns false.
      JSONObject dbInfoJson = (JSONObject) parser.parse(dbMonDTO.getEncripDbData());

      Set<Map.Entry<String, JSONObject>> entries = dbInfoJson.entrySet();
      for (Map.Entry<String, JSONObject> entry : entries) {
        configObj.put(entry.getKey(), entry.getValue());
      }
      configObj.put(MonDbConstant.DATA_SEP, " ");

      //#CONF  DEFENITION STARTS HERE 
      //METRICS METATDATA DEFINATION
      JSONArray metricMapArr = new JSONArray();
      // Destination ids start at 1 and are shared by vector and metric entries. For example,
      // vectors with key indexes "0" and "2" followed by three metric columns get destinations 1,
      // 2, then 3, 4, 5.
      int metricArrCount = 1;

      JSONArray vectorArray = new JSONArray();     //For VECTOR_COL_ID field of config
      JSONArray vectorNameArray = new JSONArray(); //For vectorNames field of config

      JSONObject metricsVectorObj = new JSONObject();
      if (dbMonDTO.getGdfInfo().getDepMHComp().size() != 0) {
        ArrayList<GDFMetricHierarchyDepComp> gdfDepComp = dbMonDTO.getGdfInfo().getDepMHComp();
        for (int i = 0; i < gdfDepComp.size(); i++) {
          metricsVectorObj = new JSONObject();
          // An empty key index leaves the entry without a column or destination id, but the entry
          // is still added to metricMapArr.
          if (!gdfDepComp.get(i).get_keyInd().equals("")) {
            vectorArray.add(Integer.parseInt(gdfDepComp.get(i).get_keyInd()));
            metricsVectorObj.put(MonDbConstant.COLUMN_ID, Integer.parseInt(gdfDepComp.get(i).get_keyInd()));
            metricsVectorObj.put(MonDbConstant.DESTINATION_ID, metricArrCount);
            metricArrCount++;
          }
          // readConfigJson pairs VECTOR_COL_ID values with these names by position when rebuilding
          // the vector list.
          if (!gdfDepComp.get(i).get_metadata().equals("")) {
            vectorNameArray.add(gdfDepComp.get(i).get_metadata());
          }

          metricsVectorObj.put(MonDbConstant.ALT_VAL, "Unknown");
          metricsVectorObj.put(MonDbConstant.DESCRIPTION, gdfDepComp.get(i).get_metadata());
          // PUBLISH_METRICS appears only on vector entries. readConfigJson uses its presence to
          // tell vector entries from metric entries in the same array.
          metricsVectorObj.put(MonDbConstant.PUBLISH_METRICS, false);   //Publish
          metricMapArr.add(metricsVectorObj);

        }
      }

      //METRIC DEFINATION 
      JSONObject metricMappingObj = new JSONObject();
      // Metric columns from every MetricInfo are flattened into one list after the vectors, each
      // with "NaN" as its alternate value and without PUBLISH_METRICS.
      ArrayList<MetricInfo> metricInfoList = dbMonDTO.getGdfInfo().getMetricInfo();
      if (metricInfoList.size() != 0) {
        for (int i = 0; i < metricInfoList.size(); i++) {
          ArrayList<GDFMetricConfDepComp> mconfDepComp = metricInfoList.get(i).getDepMConf();
          if (mconfDepComp.size() != 0) {
            for (int j = 0; j < mconfDepComp.size(); j++) {
              metricMappingObj = new JSONObject();
              if (!mconfDepComp.get(j).get_metKeyIdx().equals("")) {
                metricMappingObj.put(MonDbConstant.COLUMN_ID, Integer.parseInt(mconfDepComp.get(j).get_metKeyIdx()));
                metricMappingObj.put(MonDbConstant.DESTINATION_ID, metricArrCount);
                metricArrCount++;
              }
              metricMappingObj.put(MonDbConstant.ALT_VAL, "NaN");
              if (!mconfDepComp.get(j).get_metDesc().equals("")) {
                metricMappingObj.put(MonDbConstant.DESCRIPTION, mconfDepComp.get(j).get_metDesc());
              }
              metricMapArr.add(metricMappingObj);
            }
          }
        }
      }

      if (vectorArray.size() > 0) {
        configObj.put(MonDbConstant.VECTOR_COL_ID, vectorArray);
      }

      //#QUERY DEFINATION
      JSONObject queriesObj = new JSONObject();
      if (metricMapArr.size() > 0) {
        queriesObj.put(MonDbConstant.METRICS, metricMapArr);
      }

      JSONObject subQueryObj = new JSONObject();
      subQueryObj.put(MonDbConstant.QUERY_EXEC_INDEX, "-12345789");
      JSONArray verQueryArr = new JSONArray();
      JSONObject verQueryObject = new JSONObject();
      verQueryObject.put(MonDbConstant.EXECUTE_EVERY_TIME, true);
      // The single version entry runs on every execution, and the query is URL-encoded as in the
      // option strings.
      verQueryObject.put(MonDbConstant.QUERY, URLEncoder.encode(dbMonDTO.getQuery()));
      verQueryArr.add(verQueryObject);
      subQueryObj.put(MonDbConstant.VERSION, verQueryArr);
      queriesObj.put(MonDbConstant.QUERY, subQueryObj);

      JSONArray queriesArr = new JSONArray();
      queriesArr.add(queriesObj);

      if (queriesArr.size() > 0) {
        configObj.put(MonDbConstant.QUERIES, queriesArr);
      }

      //#UIINFO FOR CONFIG 
      JSONObject uiInfoObject = new JSONObject();
      // Only the first line of the sample output is kept, e.g. "col1,col2\n1,2" is stored as
      // "col1,col2". A null output throws and the method returns false.
      String[] opStr = (dbMonDTO.getOutput()).split("\n");
      uiInfoObject.put("output", opStr[0]);
      uiInfoObject.put(MonDbConstant.VECTOR_NAME, vectorNameArray);
      configObj.put("uiInfo", uiInfoObject);

      Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

      //#FOR CAV_CUST_MON_CONF
      configJson.put(MonCustContants.NAME, dbMonDTO.getMonN().trim().replaceAll("\\s+", "_"));
      // The secure flag comes from isIsenc and is stored beside the encoded configuration.
      configJson.put(MonCustContants.IS_SECURE, dbMonDTO.isIsenc());
      // URL-encoding turns the multi-line pretty-printed JSON into one string; readConfigJson
      // URL-decodes it before parsing.
      configJson.put(MonCustContants.CONFIGURATION, URLEncoder.encode(gson.toJson(configObj)));
      JSONObject jsonObject = new JSONObject();

      // In edit mode the config document is found by its normalized name rather than by objId,
      // because objId belongs to the cav_cust_mon document. The first match's id is then used for
      // the update.
      if (objId.equals("-1")) {
        jsonObject = ddcrudRepository.insert("cav_cust_mon_conf", gson.toJson(configJson), null);
      } else {
        jsonObject.put(MonCustContants.NAME, dbMonDTO.getMonN().trim().replaceAll("\\s+", "_"));
        JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(), null);
        if (MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + dbMonDTO.getMonN() + ", Method = " + methodName)) {
          String ObjID = MonUtils.getOID((JSONObject) array.get(0));
          jsonObject = ddcrudRepository.update("cav_cust_mon_conf", ObjID, gson.toJson(configJson), null);
        } else {
          return false;
        }

      }

      // Both the insert and the update result must pass this check for the method to return true.
      if (!MonUtils.isMongoJsonObjectPass(jsonObject, "Mon Name = " + dbMonDTO.getMonN() + ", Method = " + methodName)) {
        return false;
      }

      return true;
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Exception in creating config json - " + e);
    }

    return false;
  }

  /**
   * Runs the query once against the server at ip and returns "status" plus either "result" (rows
   * or error text) or, after an exception, "msg".
   */
  @Override
  @SuppressWarnings("unchecked")
  public JSONObject makeDBConnAndExecuteQuery(DbMonDTO dbMonDTO, String ip, String topoName, String tierId, String serverId, String productKey, String userName) {
    // The audit text contains the query and the target ip.
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_DB_MON_OPEN.getActivityName(), "Running query " + dbMonDTO.getQuery() + " on ip " + ip + ".");

    JSONObject jsonObj = new JSONObject();
    // Must be assigned before getLongArgConParam runs, because that method encrypts passwords with
    // this field without creating it.
    encryptDecryptText = new EncryptDecryptText();
    String finalStr = "";
    String opStr = "";
    String methodName = "makeDBConnAndExecuteQuery";
    try {

      PrintStream printStream = null;
      StringBuffer err = new StringBuffer();

      Log.debugLogAlways(className, methodName, "", "", "Server IP = " + ip);
      String output = "";
      boolean status = false;
      // err is filled by the AdminServer and becomes the result when the run reports failure.
      AdminServerInterf adminSer = new AdminServer(-1, null, null, ip, null, AdminServer.DEFAULT_BOUND_MODE, null, -1, err, true);

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      Charset charset = StandardCharsets.UTF_8;
      // The stream writes UTF-8 into baos with auto-flush on, and the captured bytes are decoded
      // later with the same charset.
      printStream = new PrintStream(baos, true, charset.name());
      adminSer.setTimeout(100000);
      adminSer.setLoggingEnable(true);

      //Long format query connection
      finalStr += getLongArgConParam(dbMonDTO);

      Log.debugLogAlways(className, methodName, "", "", "Connection parameters = " + finalStr);
      // The argument string plus a newline is sent as one request; whatever the server returns is
      // printed into printStream, and the boolean reports success.
      status = ((AdminServer) adminSer).winRunMonitors(finalStr + "\n", printStream);
      Log.debugLogAlways(className, methodName, "", "", "Outbound Connection status = " + status);

      if (status) {
        output = new String(baos.toByteArray(), charset);
        // Each output line is split on commas, and every field except the last is URL-decoded and
        // followed by "%SEP%". For example, "a%20b,c,x" becomes "a b%SEP%c%SEP%" followed by a
        // newline.
        String[] str = output.split("\n");

        for (int i = 0; i < str.length; i++) {
          String[] splitDataLine = str[i].split(",");
          for (int j = 0; j < splitDataLine.length - 1; j++) {
            opStr += URLDecoder.decode(splitDataLine[j], "UTF-8") + "%SEP%";
          }
          opStr += "\n";
        }
        jsonObj.put("status", true);
        // Output starting with "Error" replaces the parsed rows with the text after the first
        // colon and sets status false; "Error: login failed" gives " login failed".
        if (output.startsWith("Error")) {
          int strIndex = output.indexOf(":");
          String errStr = output.substring(strIndex + 1, output.length());
          opStr = errStr;
          jsonObj.put("status", false);
        }
        jsonObj.put("result", opStr);
        Log.debugLogAlways(className, methodName, "", "", "Output fetched successfully.");
      } else {
        jsonObj.put("status", false);
        jsonObj.put("result", err.toString());
        Log.debugLogAlways(className, methodName, "", "", "No query output found.");
      }

      printStream.close();
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Caught Exception in making connection and executing query" + e);
      jsonObj.put("status", false);
      jsonObj.put("msg", "Caught Exception in making connection and executing query");
    }
    return jsonObj;
  }

  /**
   * Builds the long-format argument string for a test run, always starting with "db:". A null
   * field throws inside the try; the error is logged and the string built so far is returned.
   */
  private String getLongArgConParam(DbMonDTO dbMonDTO) {
    String methodName = "getLongArgConParam";
    String finalArgsStr = "db:";
    try {
      if (!dbMonDTO.getClassPath().equals("")) {
        // The URL-encoded classpath sits directly after the "db:" prefix, closed by
        // VIEW_COLON_SEPARATOR, before any flag.
        finalArgsStr += URLEncoder.encode(dbMonDTO.getClassPath()) + MonCustContants.VIEW_COLON_SEPARATOR;
      }
      // Host, port, user and password are added together only when host and user are non-empty and
      // port is not null. The password is encrypted even when it is empty.
      if (!dbMonDTO.getHost().equals("") && dbMonDTO.getPort() != null && !dbMonDTO.getuN().equals("")) {
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_HOST_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDTO.getHost() + MonCustContants.SEPARATOR_IN_ARGS
                + MonLongConstant.LONG_FORMAT_PORT_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDTO.getPort() + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_USER_ARG + MonCustContants.SEPARATOR_IN_ARGS
                + dbMonDTO.getuN() + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_PWD_ARG + MonCustContants.SEPARATOR_IN_ARGS + encryptDecryptText.encryptPassword(dbMonDTO.getPwd());
      }
     
      if (!dbMonDTO.getEncripDbData().equals("")) {
        // encripDbData is passed through as given under the monitor-config flag.
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_MONITOR_CONFIG_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDTO.getEncripDbData();
      }
      if (!dbMonDTO.getQryTier().equals("")) {
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TIER_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDTO.getQryTier();
      }

      if (!dbMonDTO.getQryServer().equals("")) {
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_SERVER_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDTO.getQryServer();
      }

      if (!dbMonDTO.getQuery().equals("")) {
        // Besides the encoded query, this adds the stats name "query", the encrypted-password
        // flag, an interval of 60 and the encrypted-data flag.
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_QUERY_ARG + MonCustContants.SEPARATOR_IN_ARGS + URLEncoder.encode(dbMonDTO.getQuery()) + MonCustContants.SEPARATOR_IN_ARGS
                + MonLongConstant.LONG_FORMAT_STATS_NAME_ARG + " query " +MonLongConstant.LONG_FORMAT_IS_ENCRYPTED_PWD_ARG + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_INTERVAL_ARG +" 60 "+ MonLongConstant.LONG_FORMAT_IS_ENCRYPTED_DATA_ARG;
      }
      
      // Exactly one auth-type entry is emitted: 0 for sid, 1 for service, authMode when it is "1",
      // and 0 otherwise.
      if (dbMonDTO.getConnectData().equals("sid")) {
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_SID_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDTO.getConSid() + MonCustContants.SEPARATOR_IN_ARGS+ MonLongConstant.LONG_FORMAT_AUTH_TYPE_ARG + " 0";
      } else if (dbMonDTO.getConnectData().equals("service")) {
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_SID_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDTO.getConService() +  MonCustContants.SEPARATOR_IN_ARGS+ MonLongConstant.LONG_FORMAT_AUTH_TYPE_ARG + " 1";
      }else if (dbMonDTO.getAuthMode().equals("1")) {
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_AUTH_TYPE_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDTO.getAuthMode();
      } else {
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_AUTH_TYPE_ARG + " 0";
      }

      if (!dbMonDTO.getDbName().equals("")) {
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_DB_NAME_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDTO.getDbName();
      }

      if (!dbMonDTO.getdC().equals("")) {
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_MON_TYPE_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDTO.getdC();
      }



      // Unlike getMonUIOptions, the trust-store and key-store parts are each added only when both
      // the file and its password are present.
      if (dbMonDTO.getTsf() != null && !dbMonDTO.getTsf().equals("") && dbMonDTO.getTsp() != null && !dbMonDTO.getTsp().equals("")) {
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TRUST_STORE_FILE_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDTO.getTsf() + MonCustContants.SEPARATOR_IN_ARGS
                + MonLongConstant.LONG_FORMAT_TRUST_STORE_PASSWORD_ARG + MonCustContants.SEPARATOR_IN_ARGS + encryptDecryptText.encryptPassword(dbMonDTO.getTsp());
      }

      if (dbMonDTO.getKsf() != null && !dbMonDTO.getKsf().equals("") && dbMonDTO.getKsp() != null && !dbMonDTO.getKsp().equals("")) {
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_KEY_STORE_FILE_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDTO.getKsf() + MonCustContants.SEPARATOR_IN_ARGS
                + MonLongConstant.LONG_FORMAT_KEY_STORE_PASSWORD_ARG + MonCustContants.SEPARATOR_IN_ARGS + encryptDecryptText.encryptPassword(dbMonDTO.getKsp());
      }

      if (!dbMonDTO.getSslType().equals("")) {
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TRUST_STORE_FILE_TYPE_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDTO.getSslType();
      } else if (!dbMonDTO.getCustSSL().equals("")) {
        finalArgsStr += MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TRUST_STORE_FILE_TYPE_ARG + MonCustContants.SEPARATOR_IN_ARGS + dbMonDTO.getCustSSL();
      }
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Caught Exception in creating arguments for executing query" + e);
    }

    return finalArgsStr;
  }

  // This function has old option 
  private String getOldArgConParam(DbMonDTO dbMonDTO) {
    // Short-flag counterpart of getLongArgConParam. It also requires a non-empty password for the
    // host block, and it assigns its own EncryptDecryptText instance instead of relying on a
    // caller.
    encryptDecryptText = new EncryptDecryptText();
    String methodName = "getOldArgConParam";
    String finalArgsStr = "db:";
    try {
      if (!dbMonDTO.getHost().equals("") && dbMonDTO.getPort() != null && !dbMonDTO.getuN().equals("") && !dbMonDTO.getPwd().equals("")) {
        finalArgsStr += " -h " + dbMonDTO.getHost() + " -p " + dbMonDTO.getPort() + " -U " + dbMonDTO.getuN() + " -P " + encryptDecryptText.encryptPassword(dbMonDTO.getPwd());
      }
      if (!dbMonDTO.getEncripDbData().equals("")) {
        finalArgsStr += " -Y " + dbMonDTO.getEncripDbData();
      }
      if (!dbMonDTO.getQryTier().equals("")) {
        finalArgsStr += " -t " + dbMonDTO.getQryTier();
      }

      if (!dbMonDTO.getQryServer().equals("")) {
        finalArgsStr += " -H " + dbMonDTO.getQryServer();
      }

      if (!dbMonDTO.getQuery().equals("")) {
        // The query flag is followed by the stats name "query", the -e and -E flags, and an
        // interval of 60.
        finalArgsStr += " -q " + URLEncoder.encode(dbMonDTO.getQuery()) + " -s query" + " -e" + " -i 60" + " -E";
      }
      if (dbMonDTO.getConnectData().equals("sid")) {
        finalArgsStr += " -I " + dbMonDTO.getConSid() + " -A 0";
      } else if (dbMonDTO.getConnectData().equals("service")) {
        finalArgsStr += " -I " + dbMonDTO.getConService() + " -A 1";
      }else if (dbMonDTO.getAuthMode().equals("1")) {
        finalArgsStr += " -A" + dbMonDTO.getAuthMode();
      } else {
        finalArgsStr += " -A 0";
      }

      if (!dbMonDTO.getDbName().equals("")) {
        finalArgsStr += " -d " + dbMonDTO.getDbName();
      }
      if (!dbMonDTO.getdC().equals("")) {
        finalArgsStr += " -m " + dbMonDTO.getdC();
      }

      if (dbMonDTO.getTsf() != null && !dbMonDTO.getTsf().equals("") && dbMonDTO.getTsp() != null && !dbMonDTO.getTsp().equals("")) {
        finalArgsStr += " -b " + dbMonDTO.getTsf() + " -B " + encryptDecryptText.encryptPassword(dbMonDTO.getTsp());
      }
      if (dbMonDTO.getKsf() != null && !dbMonDTO.getKsf().equals("") && dbMonDTO.getKsp() != null && !dbMonDTO.getKsp().equals("")) {
        finalArgsStr += " -k " + dbMonDTO.getKsf() + " -K " + encryptDecryptText.encryptPassword(dbMonDTO.getKsp());
      }
      if (!dbMonDTO.getSslType().equals("")) {
        finalArgsStr += " -j " + dbMonDTO.getSslType();
      } else if (!dbMonDTO.getCustSSL().equals("")) {
        finalArgsStr += " -j " + dbMonDTO.getCustSSL();
      }
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Caught Exception in creating arguments for executing query" + e);
    }

    return finalArgsStr;
  }

  /**
   * Rebuilds a DTO for editing. The group definition is read first, then the monitor document,
   * then the config. readConfigJson maps config metrics onto the MetricInfo list that readGdf
   * supplied, so this order is required. Returns null when no group definition is found or on an
   * exception.
   */
  @Override
  public DbMonDTO editConfiguredDBMon(String gdfName, String monName, String objId, String productKey, String userName) {
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_DB_MON_OPEN.getActivityName(), "Editing Custom Databse monitor configuration with name " + monName + ".");

    String methodName = "editConfiguredDBMon";

    try {
      Log.debugLogAlways(className, methodName, "", "", "GDF File Name - " + gdfName + ", monName - " + monName);
      // The stored group definition name carries the database prefix, so the bare name passed in
      // is prefixed before the lookup.
      gdfName = MonDbConstant.DB_MON_GDF_PREFIX + gdfName;
      Log.debugLogAlways(className, methodName, "", "", "gdfFileName - " + gdfName);
      DbMonDTO dbDTO = null;
      GdfInfo gdfInfo = CustomGDFUtility.readGdf(gdfName, monName);
      if (gdfInfo != null) {
        dbDTO = new DbMonDTO();
        dbDTO.setoN(gdfInfo.getGrpN());
        dbDTO.setGdfInfo(gdfInfo);
        dbDTO = readDBMonitorJson(dbDTO, monName, objId);
        dbDTO = readConfigJson(dbDTO, monName, objId);
      }

      return dbDTO;
    } catch (Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Error in reading either mon json or gdf file - ", e);
      return null;
    }
  }

  /**
   * Fills the DTO from the cav_cust_mon document whose custom-mon-name equals monJsonName, so the
   * caller must pass the underscore-normalized name. Returns null for an empty name, a failed
   * lookup or any exception.
   */
  public DbMonDTO readDBMonitorJson(DbMonDTO dbDto, String monJsonName, String objId) {
    String methodName = "readDBMonitorJson";

    try {
      if (monJsonName.equals("")) {
        return null;
      }

      JSONObject jsonObject = new JSONObject();
      jsonObject.put("custom-mon-name", monJsonName);
      JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon", jsonObject.toString(), null);
      if (!MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + monJsonName + ", Method = " + methodName)) {
        return null;
      }

      JSONObject monJsonObj = (JSONObject) array.get(0);

      //read cav_cust_mon collection
      JSONParser parser = new JSONParser();
      // The stored document is re-parsed from its text so values can be read with plain get calls.
      JSONObject dbMonJsonObj = (JSONObject) parser.parse(monJsonObj.toString());
      // Set to the argument first and overwritten below when the document holds a name.
      dbDto.setMonN(monJsonName);

      if (dbMonJsonObj.get("program-name") != null) {
        dbDto.setpN(dbMonJsonObj.get("program-name").toString());
      }
      if (dbMonJsonObj.get("custom-mon-name") != null) {
        dbDto.setMonN(dbMonJsonObj.get("custom-mon-name").toString());
      }
      if (dbMonJsonObj.get("options") != null) {
        dbDto.setOpt(dbMonJsonObj.get("options").toString());
      }
      if (dbMonJsonObj.get("mon-options") != null) {
        dbDto.setMonOpt(dbMonJsonObj.get("mon-options").toString());
      }
      if (dbMonJsonObj.get("gdf-name") != null) {
        dbDto.setgN(dbMonJsonObj.get("gdf-name").toString());
      }
      if (dbMonJsonObj.get("enabled") != null) {
        dbDto.setEnbl(dbMonJsonObj.get("enabled").toString());
      }
      if (dbMonJsonObj.get("cfg") != null) {
        dbDto.setCfp(dbMonJsonObj.get("cfg").toString());
      }
      if (dbMonJsonObj.get("mhp") != null) {
        dbDto.setDvm(dbMonJsonObj.get("mhp").toString());
      }
      if (dbMonJsonObj.get("app-name") != null) {
        dbDto.setaN(dbMonJsonObj.get("app-name").toString());
      }
      if (dbMonJsonObj.get("java-home") != null) {
        dbDto.setjH(dbMonJsonObj.get("java-home").toString());
      }
      if (dbMonJsonObj.get("java-classpath") != null) {
        dbDto.setjC(dbMonJsonObj.get("java-classpath").toString());
      }
      if (dbMonJsonObj.get("agent-type") != null) {
        dbDto.setaT(dbMonJsonObj.get("agent-type").toString());
      }
      if (dbMonJsonObj.get("category") != null) {
        dbDto.setCat(dbMonJsonObj.get("category").toString());
      }
      if (dbMonJsonObj.get("frequency") != null) {
        dbDto.setFrequency(dbMonJsonObj.get("frequency").toString());
      }

      String opt = dbDto.getOpt();
      String[] optArr = opt.split(" ");
      // Connection fields come from mon-options before the loop below reads query, tier, server
      // and type from options.
      this.setMonitorOptions(dbDto);
      // Tokens come from splitting on single spaces, and flags that take a value consume the next
      // token with i++. For example, a query flag followed by "select+1" yields the query "select
      // 1". A value-taking flag as the final token throws, and the catch returns null.
      for (int i = 0; i < optArr.length; i++) {

        if (optArr[i].equals(MonLongConstant.LONG_FORMAT_TIER_ARG)) {
          // Tier and server are restored as booleans only; the hierarchy constant after each flag
          // is not read back.
          dbDto.setTier(true);
        }

        if (optArr[i].equals(MonLongConstant.LONG_FORMAT_SERVER_ARG)) {
          dbDto.setServer(true);
        }

        if (optArr[i].equals(MonLongConstant.LONG_FORMAT_QUERY_ARG)) {
          String str = URLDecoder.decode(optArr[i + 1]);
          dbDto.setQuery(str);
          i++;
        }

        if (optArr[i].equals(MonLongConstant.LONG_FORMAT_MON_TYPE_ARG)) {
          dbDto.setdC(optArr[i + 1]);
          i++;
        }
      }

      Log.debugLogAlways(className, methodName, "", "", "DB Monitor DTO is  - " + dbDto.toString());
      return dbDto;
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Exception in reading DB monitor json - " + e);
    }
    return null;
  }

  /**
   * Rebuilds vector and metric mappings from the cav_cust_mon_conf document named monName and
   * attaches them to the DTO's GdfInfo. On an exception, the DTO passed in is returned with
   * whatever was already set.
   */
  public DbMonDTO readConfigJson(DbMonDTO dbMonDto, String monName, String objId) {
    String methodName = "readConfigJson";
    String data = "";
    try {
      //read cav_cust_mon_conf collection
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(MonCustContants.NAME, monName);
      JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(), null);
      JSONObject confJsonObj = (JSONObject) array.get(0);
      if (!MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + monName + ", Method = " + methodName)) {
        return null;
      }

      JSONParser configParser = new JSONParser();
      JSONObject jsonObj = (JSONObject) configParser.parse(confJsonObj.toString());
      // The stored configuration is URL-decoded before parsing, reversing the encoding done in
      // createConfigFile.
      data = (String) jsonObj.get("config");
      data = URLDecoder.decode(data);

      JSONParser parser = new JSONParser();
      JSONObject configJsonData = (JSONObject) parser.parse(data);
      JSONArray vectorNameArray = new JSONArray();

      // uiInfo supplies the vector names used below and the first output line saved at creation.
      if (configJsonData.get("uiInfo") != null) {
        JSONObject uiInfoData = (JSONObject) configJsonData.get("uiInfo");
        vectorNameArray = (JSONArray) uiInfoData.get(MonDbConstant.VECTOR_NAME);
        dbMonDto.setOutput((String) uiInfoData.get("output"));
      }

      GdfInfo gdfInfo = null;
      if (dbMonDto.getGdfInfo() != null) {
        gdfInfo = dbMonDto.getGdfInfo();
      }

      JSONArray vectorColIdArray = (JSONArray) configJsonData.get(MonDbConstant.VECTOR_COL_ID);
      if (vectorColIdArray != null) {
        if (gdfInfo.getmD() != null) {
          JSONArray vecId = (JSONArray) configJsonData.get(MonDbConstant.VECTOR_COL_ID);
          ArrayList<GDFMetricHierarchyDepComp> mHDepComp = new ArrayList<>();
          // Vector ids are numbered from 0 and paired with the names at the same index. A names
          // array shorter than the id array throws, and the catch returns the DTO as it stands.
          for (int i = 0; i < vecId.size(); i++) {
            GDFMetricHierarchyDepComp depComp = new GDFMetricHierarchyDepComp();
            depComp.setId(i);
            depComp.set_keyInd(vecId.get(i).toString());
            depComp.set_metadata(vectorNameArray.get(i).toString());
            mHDepComp.add(depComp);
          }

          if (gdfInfo != null && mHDepComp != null) {

            gdfInfo.setDepMHComp(mHDepComp);
          }
        }
      }

      JSONArray queriesArray = (JSONArray) configJsonData.get(MonDbConstant.QUERIES);
      if (queriesArray != null) {
        // Only the first query object is read; createConfigFile writes exactly one.
        JSONObject eachQuerryObj = (JSONObject) queriesArray.get(0);
        JSONArray metricInfoArr = (JSONArray) eachQuerryObj.get(MonDbConstant.METRICS);
        ArrayList<MetricInfo> metricInfoList = gdfInfo.getMetricInfo();
        // metricIndex counts only metric entries, so it falls behind k by the number of vector
        // entries. With entries [vector, vector, metric, metric], k = 2 and 3 map to MetricInfo 0
        // and 1.
        int metricIndex = 0;
        for (int k = 0; k < metricInfoArr.size(); k++) {
          ArrayList<GDFMetricConfDepComp> mConfDepComp = new ArrayList<>();
          JSONObject eachMetricInfoObject = (JSONObject) metricInfoArr.get(k);
          // Vector entries carry PUBLISH_METRICS and are skipped; only entries without it are
          // metric columns. The GDF's MetricInfo list must have at least as many items as there
          // are such entries.
          if (eachMetricInfoObject.get(MonDbConstant.PUBLISH_METRICS) == null) {
            MetricInfo metricInfo = metricInfoList.get(metricIndex);
            GDFMetricConfDepComp depComp = new GDFMetricConfDepComp();
            depComp.setId(metricIndex);

            if (eachMetricInfoObject.get(MonDbConstant.COLUMN_ID) != null) {
              // The stored column id is numeric in the config and is turned back into the string
              // form the DTO uses.
              depComp.set_metKeyIdx(String.valueOf(eachMetricInfoObject.get(MonDbConstant.COLUMN_ID)));
            }
            // Graph name, unit, description, type, formula, data type and F3 come from the GDF's
            // MetricInfo, so each rebuilt entry combines the config's column index with the GDF's
            // metric details.
            if (!metricInfo.getGraphNm().equals("")) {
              depComp.set_mN(metricInfo.getGraphNm());
            }
            if (metricInfo.getUnit() != "") {
              depComp.set_unit(metricInfo.getUnit());
            }
            if (metricInfo.getgD() != "") {
              depComp.set_metDesc(metricInfo.getgD());
            }
            if (metricInfo.getgT() != "") {
              depComp.set_metType(metricInfo.getgT());
            }
            if (metricInfo.getfL() != "") {
              depComp.set_mF(metricInfo.getfL());
            }
            if (metricInfo.getdT() != "") {
              depComp.set_dT(metricInfo.getdT());
            }
            if (metricInfo.getF3() != "") {
              depComp.setdF(metricInfo.getF3());
            }
            

            mConfDepComp.add(depComp);
            // Each MetricInfo receives a new one-element list, replacing whatever it held before.
            metricInfo.setDepMConf(mConfDepComp);
            metricIndex++;
          }
        }
        gdfInfo.setMetricInfo(metricInfoList);
      }
      dbMonDto.setGdfInfo(gdfInfo);
      return dbMonDto;
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Exception in reading config json - " + e);
    }
    return dbMonDto;
  }

  /**
   * Parses the mon-options string written by getMonUIOptions back into DTO fields, splitting on
   * single spaces and reading the token after each recognised flag. Encrypted values are decrypted
   * with a new EncryptDecryptText. A flag in last position throws, and fields set before it
   * remain.
   */
  private void setMonitorOptions(DbMonDTO dbMonDto) {
    String methodName = "setMonitorOptions";

    try {
      encryptDecryptText = new EncryptDecryptText();

      String monOpt = dbMonDto.getMonOpt();
      String[] monOptArr = monOpt.split(" ");

      Log.debugLogAlways(className, methodName, "", "", " Mon UI Options for DB Connection = " + monOpt);

      String connectData = "";
      String monType = "";

      for (int i = 0; i < monOptArr.length; i++) {
        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_TIER_ARG)) {
          dbMonDto.setQryTier(monOptArr[i + 1]);
        }

        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_SERVER_ARG)) {
          dbMonDto.setQryServer(monOptArr[i + 1]);
        }

        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_USER_ARG)) {
          dbMonDto.setuN(monOptArr[i + 1]);
        }

        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_PWD_ARG)) {
          dbMonDto.setPwd(encryptDecryptText.decryptText(monOptArr[i + 1]));
        }

        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_PORT_ARG)) {
          dbMonDto.setPort(monOptArr[i + 1]);
        }
        
        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_DB_NAME_ARG)) {
          dbMonDto.setDbName(monOptArr[i + 1]);
        }
        
        // The host is read only when the DB-host flag appears anywhere in monOpt, and in that case
        // dbServer is also set to true.
        if (monOpt.contains(MonLongConstant.LONG_FORMAT_DB_HOST_ARG) && monOptArr[i].equals(MonLongConstant.LONG_FORMAT_HOST_ARG)) {
          dbMonDto.setDbServer(true);
          dbMonDto.setHost(monOptArr[i + 1]);
        }
        
        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_MON_TYPE_ARG)) {
          // getMonUIOptions writes the type flag before the auth-type and SID flags, so monType is
          // already known when the two checks below run.
          monType = monOptArr[i + 1]; 
        }

        // The value after the auth-type flag is always kept as connectData, but it becomes
        // authMode only for "mssql".
        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_AUTH_TYPE_ARG)) {
          
          if(monType.equals("mssql"))
          dbMonDto.setAuthMode(monOptArr[i + 1]);
          connectData = monOptArr[i + 1];
        }

        // For "oracle", a connectData of "0" means the value is a SID, and any other value means a
        // service name. For example, a type of oracle, auth-type 1 and SID value orcl restores
        // service "orcl".
        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_SID_ARG) && monType.equals("oracle")) {

          if (connectData.equals("0")) {
            dbMonDto.setConnectData("sid");
            dbMonDto.setConSid(monOptArr[i + 1]);
          } else {
            dbMonDto.setConnectData("service");
            dbMonDto.setConService(monOptArr[i + 1]);
          }

        }

        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_TRUST_STORE_FILE_ARG)) {
          dbMonDto.setTsf(monOptArr[i + 1]);
        }

        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_TRUST_STORE_PASSWORD_ARG)) {
          dbMonDto.setTsp(encryptDecryptText.decryptText(monOptArr[i + 1]));
        }

        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_KEY_STORE_FILE_ARG)) {
          dbMonDto.setKsf(monOptArr[i + 1]);
        }

        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_KEY_STORE_PASSWORD_ARG)) {
          dbMonDto.setKsp(encryptDecryptText.decryptText(monOptArr[i + 1]));
        }

        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_TRUST_STORE_FILE_TYPE_ARG)) {
          // Both sslType and custSSL were written under this flag, so either comes back as
          // sslType.
          dbMonDto.setSslType(monOptArr[i + 1]);
        }

        if (monOptArr[i].equals(MonLongConstant.LONG_FORMAT_CLASSPATH_ARG)) {
          dbMonDto.setClassPath(monOptArr[i + 1]);
        }
      }
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Exception - " + e);
    }
  }

  /**
   * Lists the database types from dbInfoMon.json under DATA_DRIVEN_FILE_PATH. Each top-level key
   * becomes one element with id, name, value, port and the full entry as data. A missing file
   * gives an empty array.
   */
  @Override
  @SuppressWarnings("unchecked")
  public JSONArray openDbMon(String productKey, String userName) {
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_DB_MON_OPEN.getActivityName(), "Getting DB informations to show in configuration UI.");

    String methodName = "openDbMon";
    JSONArray jsonObj = new JSONArray();
    try {
      String dbInfoFile = MonInfoConstants.DATA_DRIVEN_FILE_PATH + "dbInfoMon.json";
      JSONParser parser = new JSONParser();

      File file = new File(dbInfoFile);
      if (!file.exists()) {
        Log.debugLogAlways(className, methodName, "", "", "dbInfoFile is not exists = " + dbInfoFile);
        return jsonObj;
      }
      JSONObject dbInfoJsonFile;
      // The reader is closed by try-with-resources even when parsing fails.
      try (FileReader fileReader = new FileReader(file)) {
        dbInfoJsonFile = (JSONObject) parser.parse(fileReader);
      }

      int count = 0;
      Set<Map.Entry<String, JSONObject>> entries = dbInfoJsonFile.entrySet();
      // Ids run from 0 in the iteration order of the parsed JSONObject, which is a HashMap and so
      // keeps no file order. A value that is not an object throws, and the array built so far is
      // returned.
      for (Map.Entry<String, JSONObject> entry : entries) {

        JSONObject json1 = new JSONObject();
        json1.put("id", count);
        json1.put("name", entry.getKey());
        json1.put("value", entry.getValue().get("value"));
        json1.put("port", entry.getValue().get("port"));
        json1.put("data", entry.getValue());
        jsonObj.add(json1);
        count++;
      }

      return jsonObj;
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "", "Exception in reading dbInfo file - " + e);
    }
    return jsonObj;
  }

  /**
   * Has an empty body, so running the class directly does nothing.
   */
  public static void main(String[] args) {
  }

}
