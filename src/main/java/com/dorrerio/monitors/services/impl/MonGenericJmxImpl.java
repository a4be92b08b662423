/*
 * Saves, reloads and browses custom JMX monitor definitions. saveJMXConfiguration turns connection
 * parameters into argument strings and writes three records in order: the monitor record in
 * cav_cust_mon, a GDF through CustomGDFUtility, and an encoded monitor configuration in
 * cav_cust_mon_conf. When a later step fails for a new monitor, it deletes the records already
 * written. editConfiguredJMXMon does the reverse: it reads the GDF, the monitor record and the
 * configuration record back into one JMXMonDTO and merges the stored attributes with a live MBean
 * tree. That tree comes from makeJmxConnectionAndGetMbeans or downloadMbeanFile, which parse a
 * dump file and cache it in MonitorMemoryCleanUp under a caller-supplied key for later lookups.
 */
package com.dorrerio.monitors.services.impl;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.cavmon.client.AdminServerInterf;
import com.dorrerio.commons.monitors.jmxmon.model.Monitor;
import com.dorrerio.commons.monitors.jmxmon.model.MonitorDTO;
import com.dorrerio.commons.monitors.jmxmon.utils.MbeanNode;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.constants.MonCustContants;
import com.dorrerio.monitors.constants.MonLongConstant;
import com.dorrerio.monitors.dto.DataObjectDTO;
import com.dorrerio.monitors.dto.GDFMetricConfDepComp;
import com.dorrerio.monitors.dto.GDFMetricHierarchyDepComp;
import com.dorrerio.monitors.dto.GdfInfo;
import com.dorrerio.monitors.dto.JMXMonDTO;
import com.dorrerio.monitors.dto.JmxConnectionDTO;
import com.dorrerio.monitors.dto.MetricInfo;
import com.dorrerio.monitors.services.MonGenericJmxService;
import com.dorrerio.monitors.utils.CustMonitorInformation;
import com.dorrerio.monitors.utils.CustomGDFUtility;
import com.dorrerio.monitors.utils.MonUtils;
import com.dorrerio.monitors.utils.MonitorMemoryCleanUp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

/**
 * Its only per-instance state is the repository handle. MBean trees fetched for the UI are kept in
 * MonitorMemoryCleanUp under a caller key, not in fields, so separate requests share them only
 * through that key.
 */
public class MonGenericJmxImpl implements MonGenericJmxService {

    /**
     * This tag is passed to most of the Log calls below, so their log lines appear under this text
     * rather than under the class name.
     */
    private static String className = "JMXMonUtility";
    /**
     * One static encryptor is shared by all instances. It encrypts the trust and key store
     * passwords and the UI object name, and readJmxMonitorJson uses it to decrypt that name.
     * makeJmxConnectionAndGetMbeans replaces it with a fresh instance.
     */
    static EncryptDecryptText encryptDecryptText = new EncryptDecryptText();
   
    /**
     * Obtained once when the instance is built. All reads, inserts, updates and deletes on
     * cav_cust_mon, cav_cust_gdf and cav_cust_mon_conf in this class go through it.
     */
    CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();

    /**
     * creates the monitor json, the Gdf and the config json of the Custom JMX monitor
     *
     * @param jmxDto
     * @param userName
     * @param role
     * @param objId
     * @param productKey
     * @param topoName
     * @param cmtTest
     * @return JSONObject
     */
    @Override
    public JSONObject saveJMXConfiguration(JMXMonDTO jmxDto, String userName, String role, String objId, String productKey, String topoName, boolean cmtTest) {
        // The audit entry is written before any validation, so a save that is later rejected as a
        // duplicate is still recorded.
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_JMX_MON_OPEN.getActivityName(), "Saving Custom JMX monitor configuration.");
        String methodName = "saveJMXConfiguration";
        int groupID;
        // createStatus is reused for both the monitor-record step and the configuration step.
        // editModeStatus becomes true only when the incoming group id is not -1, and it gates the
        // runtime update after the try block.
        boolean createStatus = false, editModeStatus = false;
        JSONObject response = new JSONObject();
        // Passed to CustomGDFUtility.createGdf, which reports problems by appending to it. A
        // non-empty builder after that call is treated as GDF failure.
        StringBuilder errMsg = new StringBuilder();
        GdfInfo gdfInfoObj;

        try {
            StringBuilder otherMonErrMsg = new StringBuilder();
            /**
             * check for same Mon name in same grp.
             */
            String monName = jmxDto.getMonN().trim();
            // For a new monitor (objId "-1"), an existing GDF with the same name rejects the save.
            // When editing, the result is ignored so that the monitor can keep its own GDF.
            boolean status = CustomGDFUtility.checkIfGDFExists(monName);
            if (objId.equals("-1") && status) {
                response.put("status", false);
                response.put("msg", monName + " is already in use.");
                return response;
            }

            // A second duplicate check that takes objId into account. Any non-empty message it
            // returns is sent back unchanged as the rejection text, and the empty builder created
            // above is replaced.
            otherMonErrMsg = MonUtils.checkIfCusMonExists(objId, monName);

            if (otherMonErrMsg != null && otherMonErrMsg.length() > 0) {
                response.put("status", false);
                response.put("msg", otherMonErrMsg.toString());
                return response;
            }

            GdfInfo gdfInfo = jmxDto.getGdfInfo();
            gdfInfo.setGrpN(jmxDto.getGdfInfo().getGrpN());

            // The trimmed name is written back so that the record names, the GDF and the
            // configuration built later all use it without surrounding spaces.
            jmxDto.setMonN(monName);
            jmxDto.setGdfInfo(gdfInfo);
            // Both argument styles come from the same connection parameters. If either builder
            // returns null after an exception, trim throws, and the catch below reports the
            // generic gdf/json error.
            jmxDto.setOpt(getJmxLongArg(jmxDto.getConnParams()).trim());
            jmxDto.setOldOpt(getJmxOldArg(jmxDto.getConnParams()).trim());
            // mon-options carries only the encrypted UI object name. readJmxMonitorJson reads it
            // back by looking for the --objName token.
            jmxDto.setMonOpt(getMonUIOptions(jmxDto).trim());
            // These fixed values mark the record as a Java custom monitor of type jmx with mhp 0.
            // gN then takes the trimmed group name from the GDF info.
            jmxDto.setaT(MonCustContants.CMON);
            jmxDto.setpT(MonCustContants.JAVA);
            jmxDto.setDvm(String.valueOf(MonCustContants.MHP_VALUE_0));
            jmxDto.setType("jmx");
            jmxDto.setgN(jmxDto.getGdfInfo().getGrpN().trim());

            // The monitor record is written first. If that fails, nothing else has been created
            // yet, so the method returns without any cleanup.
            createStatus = createMonJson(jmxDto, objId);

            /**
             * create JSON file for Mon config
             */
            if (!createStatus) {
                response.put("msg", "Error in creating monitor json");
                response.put("status", false);
                Log.errorLog(className, methodName, "", "", "Error in creating monitor json - " + jmxDto.getMonN() + " , so skipping gdf & config file creation.");
                return response;
            }

            /**
             * get a new group Id if it is -1, otherwise it is edit mode.
             */
            groupID = jmxDto.getGdfInfo().getgI();
            // A group id of -1 means a new group and a fresh id is requested. Any other value
            // means the GDF already exists and this save is an edit.
            if (groupID == -1) {
                groupID = (int) MonUtils.getNewGrpId();
            } else {
                editModeStatus = true;
            }
            GdfInfo gdfInfo2 = new GdfInfo();
            // The new GdfInfo is discarded at once in favour of the DTO's own object, so setgI
            // changes the DTO's GdfInfo in place. For example, an incoming -1 becomes whatever id
            // getNewGrpId returned.
            gdfInfo2 = jmxDto.getGdfInfo();
            gdfInfo2.setgI(groupID);
            jmxDto.setGdfInfo(gdfInfo2);

            /**
             * calling GDF Utility
             */
            if (groupID != -1) {
                // Runs of whitespace in the object name become single underscores, so "Order
                // Service" is passed as "Order_Service" with the JMX GDF prefix. The GdfInfo
                // returned replaces the one on the DTO.
                gdfInfoObj = CustomGDFUtility.createGdf(jmxDto.getGdfInfo(), userName, errMsg, jmxDto.getoN().trim().replaceAll("\\s+", "_"), MonCustContants.JMX_MON_GDF_PREFIX,jmxDto.getMonN(), objId);
                jmxDto.setGdfInfo(gdfInfoObj);

                if (errMsg.length() != 0) {
                    //Here deleting json
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("custom-mon-name", jmxDto.getMonN().trim().replaceAll("\\s+", "_"));
                    // On GDF failure, only a new monitor loses its just-inserted record, matched
                    // by the same underscore-normalised name that createMonJson wrote. An edited
                    // monitor keeps its updated record.
                    if (objId.equals("-1")) {
                        ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
                    }
                    response.put("msg", "Error in creating gdf");
                    response.put("status", false);
                    Log.errorLog(className, methodName, "", "", "Error in creating gdf for monitor - " + jmxDto.getMonN() + " , so skipping config file creation.");
                    return response;
                }
                createStatus = false;
                // Runs only after both the monitor record and the GDF succeeded, because the
                // configuration's attribute indices come from the GdfInfo returned by createGdf.
                createStatus = createConfigFile(jmxDto, objId);

                if (!createStatus) {
                    //Here we will delete json and gdf of a new monitor as configuration is not created
                    if (objId.equals("-1")) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("custom-mon-name", jmxDto.getMonN().trim().replaceAll("\\s+", "_"));
                        ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
                        jsonObject.clear();
                        jsonObject.put(MonCustContants.NAME, jmxDto.getMonN());
                        ddcrudRepository.deleteByFilter("cav_cust_gdf", jsonObject.toString(), null);
                    }
                    response.put("msg", "Error in creating config json");
                    response.put("status", false);
                    return response;
                }
            }

        } catch (Exception e) {
            // Any exception in the sequence lands here. Unlike the explicit failure branches
            // above, this path deletes nothing before it returns.
            response.put("msg", "Error in creating either gdf or json");
            response.put("status", false);
            Log.errorLog(className, methodName, "", "", "Error in creating either gdf or json - " + e);
            return response;
        }

        // The runtime change is applied only in edit mode and only after all records were written
        // successfully. It uses the registered "jmx" custom-monitor entry with action cm_update.
        if (editModeStatus) {
            MonUtils.applyRTCForConfigurationInEditMode(jmxDto.getMonN(), CustMonitorInformation.getCustomMap().get("jmx"), "cm_update", -1, null, topoName, cmtTest);
        }
        response.put("msg", "JMX monitor configuration saved successfully.");
        response.put("status", true);
        return response;
    }

    /**
     * hides the password in connection parameters before logging
     *
     * @param params connection parameters
     * @param pwd password to hide
     * @return parameters without the password
     */
    private static String maskPwd(String params, String pwd) {
        // Returns params unchanged when pwd is null or empty. Replacing an empty string would
        // insert the mask between every character, so "ab" would become "****a****b****".
        // Otherwise every occurrence of pwd is masked, so "--pwd s3cr --x" becomes "--pwd ****
        // --x".
        if (params == null || pwd == null || pwd.isEmpty()) {
            return params;
        }
        return params.replace(pwd, "****");
    }

    /**
     * Creating connection url on the basis of connection parameters
     *
     * @param jmxMonDTO contains pid, pid file, user name, password , host, port
     * @return connection string
     */
    private String getJmxLongArg(JmxConnectionDTO jmxMonDTO) {
        // Chooses one connection mode by priority: PID first, then PID file, then host plus port,
        // and search patterns only when none of these is set. Credentials, URL and SSL/store
        // options are added only in host/port mode.
        String methodName = "getJmxLongArg";
        try {
            // Every fragment starts with SEPARATOR_IN_ARGS and some also end with it, so the
            // result has a leading separator and doubled separators between some options. Callers
            // trim the outer ends.
            String connStr = "";

            /**
             * create single connection to JVM ,if PID,or PID file or Host &
             * port exit.
             */
            if (jmxMonDTO.getPid() != null && !jmxMonDTO.getPid().equals("")) {
                // A non-empty PID wins even if a host and port are also set; none of the options
                // in the host/port block are added in that case.
                connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_PID_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getPid();
            } else if (jmxMonDTO.getPidFile() != null && !jmxMonDTO.getPidFile().equals("")) {
                connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_PID_FILE_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getPidFile();
            } else if (jmxMonDTO.getHost() != null && !jmxMonDTO.getHost().equals("") && jmxMonDTO.getPort() != null && !jmxMonDTO.getPort().equals("")) {
                // Host and port are both required. If only one of them is set, control falls
                // through to the search-pattern branch.
                connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_HOST_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getHost() + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_PORT_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getPort() + MonCustContants.SEPARATOR_IN_ARGS;

                if (jmxMonDTO.getUser() != null && !jmxMonDTO.getUser().equals("")) {
                    connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_USER_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getUser() + MonCustContants.SEPARATOR_IN_ARGS;
                }

                if (jmxMonDTO.getPwd() != null && !jmxMonDTO.getPwd().equals("")) {
                    // The JMX password enters the string as typed, while the trust and key store
                    // passwords below are encrypted first. The debug log at the end hides it with
                    // maskPwd.
                    connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_PWD_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getPwd();
                }

                if (jmxMonDTO.getConnURL() != null && !jmxMonDTO.getConnURL().equals("")) {
                    // The CONST_OTHER choice means the user typed a URL, so the free-text
                    // getOtherConn value is used instead of the preset.
                    if (jmxMonDTO.getConnURL().equals(MonCustContants.CONST_OTHER)) {
                        connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_JMX_CONNECTION_URL_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getOtherConn() + MonCustContants.SEPARATOR_IN_ARGS;
                    } else {
                        connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_JMX_CONNECTION_URL_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getConnURL() + MonCustContants.SEPARATOR_IN_ARGS;
                    }
                }

                if (jmxMonDTO.getTsf() != null && !jmxMonDTO.getTsf().equals("")) {
                    connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TRUST_STORE_FILE_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getTsf() + MonCustContants.SEPARATOR_IN_ARGS;
                }

                if (jmxMonDTO.getTsp() != null && !jmxMonDTO.getTsp().equals("")) {
                    // The trust store password is encrypted with the shared encryptor before it is
                    // placed in the argument string.
                    connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TRUST_STORE_PASSWORD_ARG + MonCustContants.SEPARATOR_IN_ARGS + encryptDecryptText.encryptPassword(jmxMonDTO.getTsp()) + MonCustContants.SEPARATOR_IN_ARGS;
                }

                if (jmxMonDTO.getTrstStrType() != null && !jmxMonDTO.getTrstStrType().equals("")) {
                    connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TRUST_STORE_FILE_TYPE_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getTrstStrType() + MonCustContants.SEPARATOR_IN_ARGS;
                }

                if (jmxMonDTO.getKsf() != null && !jmxMonDTO.getKsf().equals("")) {
                    connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_KEY_STORE_FILE_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getKsf() + MonCustContants.SEPARATOR_IN_ARGS;
                }

                if (jmxMonDTO.getKsp() != null && !jmxMonDTO.getKsp().equals("")) {
                    connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_KEY_STORE_PASSWORD_ARG + MonCustContants.SEPARATOR_IN_ARGS + encryptDecryptText.encryptPassword(jmxMonDTO.getKsp()) + MonCustContants.SEPARATOR_IN_ARGS;
                }

                // The SSL flag is added only when it is true, and its value is rendered as the
                // text "true".
                if (jmxMonDTO.isSslEnable()) {
                    connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TWO_SSL_ENABLE_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.isSslEnable();
                }
            } else {
                /**
                 * create multiple connections to JVMs by search pattern.
                 */
                if (jmxMonDTO.getSearchPattern() != null && jmxMonDTO.getSearchPattern().size() != 0) {
                    for (int i = 0; i < jmxMonDTO.getSearchPattern().size(); i++) {
                        connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_JMX_CONNECTOR_SEARCH_PATTERN_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getSearchPattern().get(i) + MonCustContants.SEPARATOR_IN_ARGS;
                    }

                    connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_OCCURENCE_COUNT_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getOccCount();

                }
            }

            // Tier, server and instance are appended in every connection mode, including the PID
            // and search-pattern modes.
            if (jmxMonDTO.getTier() != null && !jmxMonDTO.getTier().equals("")) {
                connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TIER_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getTier();
            }

            if (jmxMonDTO.getServer() != null && !jmxMonDTO.getServer().equals("")) {
                connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_SERVER_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getServer();
            }

            if (jmxMonDTO.getInstance() != null && !jmxMonDTO.getInstance().equals("")) {
                // Choosing CONST_OTHER emits the instance flag, the vector prefix and the custom
                // instance name. A preset instance emits only the vector prefix and its name.
                if (jmxMonDTO.getInstance().equals(MonCustContants.CONST_OTHER)) {
                    connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_INSTANCE_ARG + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_VECTOR_PREFIX + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getCustInstance();
                } else {
                    connStr = connStr + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_VECTOR_PREFIX + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getInstance();
                }
            }

            // The literal carries its own surrounding spaces; the caller's trim removes the
            // trailing one when this is the last option.
            if (jmxMonDTO.isManualEntry()) {
                connStr = connStr + " --manualEntry ";
            }

            Log.debugLog(className, methodName, "", "", "Long args connection parameters =  " + maskPwd(connStr, jmxMonDTO.getPwd()));

            return connStr;
        } catch (Exception e) {
            Log.errorLog(className, methodName, "", "", "Caught Exception in making connection parameters = " + e);
            // Returns null on any exception. makeJmxConnectionAndGetMbeans concatenates the result
            // directly, so there the text "null" would become its parameters.
            return null;
        }
    }

    /**
     * Creating connection url on the basis of connection parameters
     *
     * @param jmxMonDTO contains pid, pid file, user name, password , host, port
     * @return connection string
     */
    private String getJmxOldArg(JmxConnectionDTO jmxMonDTO) {
        // Follows the same decision tree as getJmxLongArg but uses single-letter flags, so a PID
        // of 4321 gives separator, "-n", separator, "4321". Tier and server still use the
        // long-format constants, and the instance uses " -X ".
        String jmxOldConnParams = "";
        try {
            /**
             * create single connection to JVM ,if PID,or PID file or Host &
             * port exit.
             */
            if (jmxMonDTO.getPid() != null && !jmxMonDTO.getPid().equals("")) {
                jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + "-n" + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getPid();
            } else if (jmxMonDTO.getPidFile() != null && !jmxMonDTO.getPidFile().equals("")) {
                jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + "-f" + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getPidFile();
            } else if (jmxMonDTO.getHost() != null && !jmxMonDTO.getHost().equals("") && jmxMonDTO.getPort() != null && !jmxMonDTO.getPort().equals("")) {
                jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + "-h" + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getHost() + MonCustContants.SEPARATOR_IN_ARGS + "-p" + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getPort() + MonCustContants.SEPARATOR_IN_ARGS;

                if (jmxMonDTO.getUser() != null && !jmxMonDTO.getUser().equals("")) {
                    jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + "-U" + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getUser() + MonCustContants.SEPARATOR_IN_ARGS;
                }

                if (jmxMonDTO.getPwd() != null && !jmxMonDTO.getPwd().equals("")) {
                    // As in the long form, the password is added as typed, and only the debug log
                    // masks it.
                    jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + "-P" + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getPwd() + MonCustContants.SEPARATOR_IN_ARGS;
                }

                if (jmxMonDTO.getConnURL() != null && !jmxMonDTO.getConnURL().equals("")) {
                    if (jmxMonDTO.getConnURL().equals(MonCustContants.CONST_OTHER)) {
                        jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + "-u" + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getOtherConn() + MonCustContants.SEPARATOR_IN_ARGS;
                    } else {
                        jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + "-u" + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getConnURL() + MonCustContants.SEPARATOR_IN_ARGS;
                    }
                }

                if (jmxMonDTO.getTsf() != null && !jmxMonDTO.getTsf().equals("")) {
                    jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + "-t" + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getTsf() + MonCustContants.SEPARATOR_IN_ARGS;
                }

                if (jmxMonDTO.getTsp() != null && !jmxMonDTO.getTsp().equals("")) {
                    // The store passwords are encrypted here too, so both argument styles carry
                    // the same encrypted values.
                    jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + "-T" + MonCustContants.SEPARATOR_IN_ARGS + encryptDecryptText.encryptPassword(jmxMonDTO.getTsp()) + MonCustContants.SEPARATOR_IN_ARGS;
                }

                if (jmxMonDTO.getTrstStrType() != null && !jmxMonDTO.getTrstStrType().equals("")) {
                    jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + "-y" + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getTrstStrType() + MonCustContants.SEPARATOR_IN_ARGS;
                }

                if (jmxMonDTO.getKsf() != null && !jmxMonDTO.getKsf().equals("")) {
                    jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + "-Z" + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getKsf() + MonCustContants.SEPARATOR_IN_ARGS;
                }

                if (jmxMonDTO.getKsp() != null && !jmxMonDTO.getKsp().equals("")) {
                    jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + " -K" + MonCustContants.SEPARATOR_IN_ARGS + encryptDecryptText.encryptPassword(jmxMonDTO.getKsp()) + MonCustContants.SEPARATOR_IN_ARGS;
                }

                if (jmxMonDTO.isSslEnable()) {
                    jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + "-R" + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.isSslEnable();
                }
            } else {
                /**
                 * create multiple connections to JVMs by search pattern.
                 */
                if (jmxMonDTO.getSearchPattern() != null && jmxMonDTO.getSearchPattern().size() != 0) {
                    for (int i = 0; i < jmxMonDTO.getSearchPattern().size(); i++) {
                        jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + "-m" + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getSearchPattern().get(i) + MonCustContants.SEPARATOR_IN_ARGS;
                    }

                    // The occurrence count follows all "-m" patterns, matching the order used in
                    // the long form.
                    jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + "-o" + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getOccCount();
                }
            }

            if (jmxMonDTO.getTier() != null && !jmxMonDTO.getTier().equals("")) {
                jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TIER_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getTier();
            }

            if (jmxMonDTO.getServer() != null && !jmxMonDTO.getServer().equals("")) {
                jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_SERVER_ARG + MonCustContants.SEPARATOR_IN_ARGS + jmxMonDTO.getServer();
            }

            if (jmxMonDTO.getInstance() != null && !jmxMonDTO.getInstance().equals("")) {
                if (jmxMonDTO.getInstance().equals(MonCustContants.CONST_OTHER)) {
                    // The custom instance is written as the long instance constant followed by "
                    // -X " and the typed name. A preset instance gets only " -X " and its name.
                    jmxOldConnParams = jmxOldConnParams + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_INSTANCE_ARG + " -X " + jmxMonDTO.getCustInstance();
                } else {
                    jmxOldConnParams = jmxOldConnParams + " -X " + jmxMonDTO.getInstance();
                }
            }

            if (jmxMonDTO.isManualEntry()) {
                jmxOldConnParams = jmxOldConnParams + " --manualEntry ";
            }

            Log.debugLog(className, "getJmxOldArg", "", "", "Old args connection parameters =  " + maskPwd(jmxOldConnParams, jmxMonDTO.getPwd()));
            return jmxOldConnParams;
        } catch (Exception e) {
            Log.errorLog(className, "getJmxOldArg", "", "", "Exception in creating monUi options - " + e);
        }
        return null;
    }

    /**
     * Creates the monUi options
     *
     * @param jmxDto
     * @return mon options for monUI
     */
    private String getMonUIOptions(JMXMonDTO jmxDto) {
        // Returns an empty string when there is no UI object name. A null name throws inside the
        // try, and the still-empty string is returned.
        String monOptions = "";
        try {
            if (!jmxDto.getObjNameUI().equals("")) {
                // readJmxMonitorJson splits mon-options on single spaces and decrypts the token
                // after --objName, so the encrypted text has to stay one space-free token.
                monOptions = monOptions + " --objName " + encryptDecryptText.encryptPassword(jmxDto.getObjNameUI());
            }
        } catch (Exception e) {
            Log.errorLog(className, "getMonUIOptions", "", "", "Exception in creating monUi options - " + e);
        }
        return monOptions;
    }

    /**
     * creates the JSON for JMX monitor
     *
     * @param jmxMonDTO monitor DTO
     * @param objId object id, -1 for a new monitor
     * @return true is created or false if not
     */
    public boolean createMonJson(JMXMonDTO jmxMonDTO, String objId) {
        // Writes only the fields that are non-empty. A null field makes equals throw, which ends
        // in the catch and returns false, so saveJMXConfiguration stops before any GDF work.
        String methodName = "createMonJson";
        try {
            JSONObject monJson = new JSONObject();
            if (!jmxMonDTO.getGdfInfo().getmD().equals("")) {
                monJson.put("metaData", jmxMonDTO.getGdfInfo().getmD());
            }
            if (!jmxMonDTO.getpN().equals("")) {
                monJson.put("program-name", jmxMonDTO.getpN());
            }

            if (!jmxMonDTO.getMonN().equals("")) {
                // custom-mon-name, gdf-name and cfg all hold the same underscore-normalised
                // monitor name, so "My Mon" is stored as "My_Mon". gdf-name is written only when
                // the group name is non-empty.
                monJson.put("custom-mon-name", jmxMonDTO.getMonN().trim().replaceAll("\\s+", "_"));
            }
            if (!jmxMonDTO.getGdfInfo().getGrpN().equals("")) {
                monJson.put("gdf-name", jmxMonDTO.getMonN().trim().replaceAll("\\s+", "_"));
            }
            if (!jmxMonDTO.getMonN().equals("")) {
                monJson.put("cfg", jmxMonDTO.getMonN().trim().replaceAll("\\s+", "_"));
            }
            if (!jmxMonDTO.getDvm().equals("")) {
                monJson.put("mhp", jmxMonDTO.getDvm());
            }
            if (!jmxMonDTO.getType().equals("")) {
                // The type is always written as "jmx", whatever non-empty value the DTO holds.
                monJson.put("type", "jmx");
            }
            if (!jmxMonDTO.getaT().equals("")) {
                monJson.put("agent-type", jmxMonDTO.getaT());
            }
            if (!jmxMonDTO.getpT().equals("")) {
                monJson.put("pgm-type", jmxMonDTO.getpT());
            }
            // The "Others" category is treated like no category and is left out of the record.
            if (!jmxMonDTO.getCat().equals("") && !jmxMonDTO.getCat().equals("Others")) {
                monJson.put("category", jmxMonDTO.getCat());
            }
            if (!jmxMonDTO.getOpt().equals("")) {
                monJson.put("options", jmxMonDTO.getOpt());
            }
            if (!jmxMonDTO.getMonOpt().equals("")) {
                monJson.put("mon-options", jmxMonDTO.getMonOpt());
            }
            if (!jmxMonDTO.getFrequency().equals("")) {
                monJson.put("frequency", jmxMonDTO.getFrequency());
            }
            
            
            // HTML escaping is turned off so that characters such as <, > and = in the options are
            // stored as they are rather than as unicode escapes.
            Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
            JSONObject jsonObject = new JSONObject();
            // objId "-1" inserts a new record; any other value updates the record with that id.
            if (objId.equals("-1"))
            {
                jsonObject = ddcrudRepository.insert("cav_cust_mon", gson.toJson(monJson), null);
            }
            else
            {
                jsonObject = ddcrudRepository.update("cav_cust_mon", objId, gson.toJson(monJson),null);
            }
            // Success is judged by MonUtils on the returned object. On failure the object id and
            // name are logged and false is returned.
            if (MonUtils.isMongoJsonObjectPass(jsonObject, "MonName = "+jmxMonDTO.getMonN()+", Method = "+methodName))
            {
                return true;
            }
            else
            {
                Log.errorLog(className, methodName, "", "", "Error in add/update in mongo db for Object ID  = " + objId + ", Mon Name = "+jmxMonDTO.getMonN());

            }
        } catch (Exception e) {
            Log.errorLog(className, methodName, "", "", "Exception in creating mon json - " + e);
        }

        return false;
    }

    /**
     * Creates the config json
     *
     * @param jmxMonDTO
     * @param objId
     */
    private boolean createConfigFile(JMXMonDTO jmxMonDTO, String objId) {
        // Builds a Monitor model with id -1, enabled, holding one MBean bean. It is serialised,
        // URL-encoded and stored in cav_cust_mon_conf; readConfigJson reverses each of these
        // steps.
        String methodName = "createConfigFile";
        try {
            Monitor obj = new Monitor();

            obj.setMonitorName(jmxMonDTO.getMonN());
            obj.setMonitorId(-1);
            obj.setIsEnabled(true);

            Monitor.Vector vector = new Monitor.Vector();
            Monitor.Mbeans.Beans.Vectors vecObj = new Monitor.Mbeans.Beans.Vectors();
            Monitor.Mbeans.Beans.VecFilters vecFilter;

            /**
             * creating JSON for vectors
             */
            vecObj.setType("dynamic");
            // Vectors are dynamic and their parts are joined with ">".
            vecObj.setSeparator(">");

            // Vector properties are built only when the hierarchy list is non-empty and its first
            // component has metadata. Otherwise the vectors carry only their type and separator.
            if (!jmxMonDTO.getGdfInfo().getDepMHComp().isEmpty() && !jmxMonDTO.getGdfInfo().getDepMHComp().get(0).get_metadata().equals("")) {
                ArrayList<GDFMetricHierarchyDepComp> gdfDepComp = jmxMonDTO.getGdfInfo().getDepMHComp();
                boolean isBasesPath = false;
                // Depth is 1-based and follows list order, so the third hierarchy component gets
                // depth 3.
                int depthCount = 1;

                //Looping for vector property
                for (int i = 0; i < gdfDepComp.size(); i++) {
                    Monitor.Mbeans.Beans.Vectors.Property propObj = new Monitor.Mbeans.Beans.Vectors.Property();

                    if (!gdfDepComp.get(i).get_keyInd().equals("")) {
                        propObj.setName(gdfDepComp.get(i).get_keyInd());
                    }
                    propObj.setDepth(depthCount);

                    /**
                     * values are set only up to the BasePath
                     */
                    if (!isBasesPath) {
                        propObj.setValue(gdfDepComp.get(i).get_metadata());
                        vecObj.setDefString(gdfDepComp.get(i).get_keyInd());
                    }

                    if (gdfDepComp.get(i).get_keyInd().equals(jmxMonDTO.getBsPath())) {
                        isBasesPath = true;
                    }
                    vecObj.getProperty().add(propObj);
                    depthCount++;
                }
            }
            // The filter object is attached even when key, value and operator are all unset. Each
            // field is set only when it is non-empty.
            vecFilter = new Monitor.Mbeans.Beans.VecFilters();
            /**
             * creating JSON for VecFilters
             */
            if (jmxMonDTO.getMetricKey() != null && !jmxMonDTO.getMetricKey().equals("")) {
                vecFilter.setKey(jmxMonDTO.getMetricKey());
            }

            if (jmxMonDTO.getFilterVal() != null && !jmxMonDTO.getFilterVal().equals("")) {
                vecFilter.setValue(jmxMonDTO.getFilterVal());
            }

            if (jmxMonDTO.getOperator() != null && !jmxMonDTO.getOperator().equals("")) {
                vecFilter.setOpr(jmxMonDTO.getOperator());
            }

            Monitor.Mbeans.Beans beanObj = new Monitor.Mbeans.Beans();

            beanObj.setObjectNamePattern(jmxMonDTO.getObjName());
            beanObj.setVectors(vecObj);
            beanObj.setVecFilters(vecFilter);

            ArrayList<MetricInfo> metricInfoList = jmxMonDTO.getGdfInfo().getMetricInfo();
            // A single counter runs across all metrics and their components, so attributes get the
            // indices 1, 2, 3 and so on in GDF order.
            int metricIndex = 1;
            if (metricInfoList.size() != 0) {
                for (int i = 0; i < metricInfoList.size(); i++) {
                    ArrayList<GDFMetricConfDepComp> mconfDepComp = metricInfoList.get(i).getDepMConf();
                    if (mconfDepComp.size() != 0) {
                        for (int j = 0; j < mconfDepComp.size(); j++) {
                            Monitor.Mbeans.Beans.Attribute attrObj = new Monitor.Mbeans.Beans.Attribute();
                            if (!mconfDepComp.get(j).get_metKeyIdx().equals("")) {

                                // The key is split on every dot, but only the first two parts are
                                // used. "HeapMemoryUsage.used" gives name HeapMemoryUsage and path
                                // used, and in "a.b.c" the "c" is dropped.
                                if (mconfDepComp.get(j).get_metKeyIdx().contains(".")) {
                                    String[] str = mconfDepComp.get(j).get_metKeyIdx().split("\\.");
                                    attrObj.setName(str[0]);
                                    attrObj.setPath(str[1]);
                                } else if (!mconfDepComp.get(j).get_metKeyIdx().equals("")) {
                                    attrObj.setName(mconfDepComp.get(j).get_metKeyIdx());
                                }

                            }
                            if (!mconfDepComp.get(j).get_dT().equals("")) {
                                attrObj.setDataType(mconfDepComp.get(j).get_dT());
                            }
                            // Every attribute is written with type 1.
                            attrObj.setType(1);
                            attrObj.setIndex(metricIndex);
                            beanObj.getAttribute().add(attrObj);
                            metricIndex++;
                        }
                    }
                }
            }

            // The monitor-level vector uses the monitor name as its default string and is not
            // merged.
            vector.setDefString(jmxMonDTO.getMonN());
            vector.setMerge(false);

            Monitor.Mbeans mbeanObj = new Monitor.Mbeans();
            mbeanObj.getBeans().add(beanObj);

            obj.setVector(vector);
            obj.setMbeans(mbeanObj);

            MonitorDTO monObj = new MonitorDTO();
            monObj.setMonitor(obj);

            Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

            JSONObject configJson = new JSONObject();
            // The configuration record is keyed by the underscore-normalised name, the same key
            // readConfigJson and the rollback look up. URLEncoder.encode with one argument uses
            // the platform default charset, and URLDecoder.decode in readConfigJson matches it.
            configJson.put(MonCustContants.NAME, jmxMonDTO.getMonN().trim().replaceAll("\\s+", "_"));
            configJson.put(MonCustContants.IS_SECURE, jmxMonDTO.isIsenc());
            configJson.put(MonCustContants.CONFIGURATION, URLEncoder.encode(gson.toJson(monObj)));

            JSONObject jsonObject = new JSONObject();
            if (objId.equals("-1")) {
                // A new monitor inserts the configuration record directly.
                jsonObject = ddcrudRepository.insert("cav_cust_mon_conf", gson.toJson(configJson), null);
                return MonUtils.isMongoJsonObjectPass(jsonObject, "Mon Name = " + jmxMonDTO.getMonN() + ", Method = " + methodName);
            }
            else//update
            {
                // An edit finds the existing configuration record by name and updates it by that
                // record's object id. If no record is found, false is returned and nothing is
                // inserted.
                jsonObject.put(MonCustContants.NAME, jmxMonDTO.getMonN().trim().replaceAll("\\s+", "_"));
                JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(), null);

                if (MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + jmxMonDTO.getMonN()+ ", Method = "+methodName))
                {
                    String ObjID = MonUtils.getOID((JSONObject)array.get(0));
                    jsonObject = ddcrudRepository.update("cav_cust_mon_conf", ObjID, gson.toJson(configJson), null);
                    return MonUtils.isMongoJsonObjectPass(jsonObject,"Mon Name = " + jmxMonDTO.getMonN()+ ", Method = "+methodName);
                }
                return false;
            }
        } catch (Exception e) {
            Log.errorLog(className, methodName, "", "", "Exception in creating config json - " + e);
            return false;
        }
    }

    /**
     * for editing the Custom JMX Monitor
     *
     * @param gdfName
     * @param monName
     * @param key
     * @param objId
     * @param productKey
     * @param userName
     * @return
     */
    @Override
    public JMXMonDTO editConfiguredJMXMon(String gdfName, String monName, String key, String objId, String productKey, String userName) {
        // The audit entry is recorded before any read, so a failed load still leaves a trace.
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_JMX_MON_OPEN.getActivityName(), "Editing JMX monitor " + monName + " configuration.");
        String methodName = "editConfiguredJMXMon";
        try {
            /**
             * gdf name gets the JMX monitor gdf prefix
             */
            Log.debugLogAlways(className, methodName, "", "", "GDF File Name - " + gdfName + ", monName - " + monName);
            // The JMX prefix is added here, so callers pass the GDF name without it.
            gdfName = MonCustContants.JMX_MON_GDF_PREFIX + gdfName;
            Log.debugLogAlways(className, methodName, "", "", "gdfFileName - " + gdfName);
            JMXMonDTO jmxDTO = null;
            monName = monName.trim();

            // If the GDF cannot be read, jmxDTO stays null and the method returns null without
            // touching the other records.
            GdfInfo gdfInfo = CustomGDFUtility.readGdf(gdfName, monName);

            if (gdfInfo != null) {
                jmxDTO = new JMXMonDTO();

                /**
                 * set group name
                 */
                jmxDTO.setoN(gdfInfo.getGrpN());

                ArrayList<MetricInfo> metricInfoList = gdfInfo.getMetricInfo();

                // Each metric gets a one-entry component list built from its GDF fields, with id
                // equal to its position; a null unit or other field throws here. readConfigJson
                // later replaces this list, but first reads graph names and descriptions from it
                // by position.
                for (int i = 0; i < metricInfoList.size(); i++) {
                    MetricInfo metricInfo = metricInfoList.get(i);
                    GDFMetricConfDepComp depComp = new GDFMetricConfDepComp();
                    ArrayList<GDFMetricConfDepComp> mConfDepComp = new ArrayList<GDFMetricConfDepComp>();

                    depComp.setId(i);

                    if (metricInfo.getGraphNm() != null) {
                        depComp.set_mN(metricInfo.getGraphNm());
                    }

                    if (!metricInfo.getUnit().equals("")) {
                        depComp.set_unit(metricInfo.getUnit());
                    }
                    if (!metricInfo.getgD().equals("")) {
                        depComp.set_metDesc(metricInfo.getgD());
                    }

                    if (!metricInfo.getgT().equals("")) {
                        depComp.set_metType(metricInfo.getgT());
                    }

                    if (!metricInfo.getfL().equals("")) {
                        depComp.set_mF(metricInfo.getfL());
                    }

                    if (!metricInfo.getdT().equals("")) {
                        depComp.set_dT(metricInfo.getdT());
                    }

                    if (!metricInfo.getF3().equals("")) {
                        depComp.setdF(metricInfo.getF3());
                    }

                    mConfDepComp.add(depComp);
                    metricInfo.setDepMConf(mConfDepComp);

                }
                gdfInfo.setMetricInfo(metricInfoList);
                jmxDTO.setGdfInfo(gdfInfo);

                /**
                 * Read mon json and update the DTO
                 */
                jmxDTO = readJmxMonitorJson(jmxDTO, monName, objId);
                /**
                 * Read config json and add details in DTO
                 */
                jmxDTO = readConfigJson(jmxDTO, monName, key, objId, productKey, userName);

            }
            return jmxDTO;
        } catch (Exception e) {
            Log.stackTraceLog(className, methodName, "", "", "Error in reading either mon json or gdf file - ", e);
            return null;
        }
    }

    /**
     * Read monitor json and put values in DTO
     *
     * @param jmxDTO
     * @param monJsonName
     * @param objId
     * @return
     */
    public JMXMonDTO readJmxMonitorJson(JMXMonDTO jmxDTO, String monJsonName, String objId) {
        String methodName = "readJmxMonitorJson";
        try {
            JSONArray array;
            // An empty name returns null without a lookup.
            if(monJsonName.equals(""))
            {
                return null;
            }

            
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("custom-mon-name",monJsonName);
            array = ddcrudRepository.findByFilter("cav_cust_mon", jsonObject.toString(), null);
            if (!MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + monJsonName+", Method = "+ methodName))
            {
                return null;
            }


            // Only the first matching record is used when several share the name.
            JSONObject monJsonObj = (JSONObject) array.get(0);

            JSONParser parser = new JSONParser();

            // The record is re-parsed from its string form so that json-simple fields are read
            // from a plain JSONObject.
            JSONObject jmxMonJsonObj = (JSONObject) parser.parse(monJsonObj.toString());

            // The name passed in is set first, then replaced by the stored custom-mon-name
            // (underscore form) when that field is present.
            jmxDTO.setMonN(monJsonName);

            if (jmxMonJsonObj.get("program-name") != null) {
                jmxDTO.setpN(jmxMonJsonObj.get("program-name").toString());
            }

            if (jmxMonJsonObj.get("custom-mon-name") != null) {
                jmxDTO.setMonN(jmxMonJsonObj.get("custom-mon-name").toString());
            }

            if (jmxMonJsonObj.get("options") != null) {
                jmxDTO.setOpt(jmxMonJsonObj.get("options").toString());
            }

            if (jmxMonJsonObj.get("gdf-name") != null) {
                jmxDTO.setgN(jmxMonJsonObj.get("gdf-name").toString());
            }

            if (jmxMonJsonObj.get("cfg") != null) {
                jmxDTO.setCfp(jmxMonJsonObj.get("cfg").toString());
            }

            if (jmxMonJsonObj.get("mhp") != null) {
                jmxDTO.setDvm(jmxMonJsonObj.get("mhp").toString());
            }

            if (jmxMonJsonObj.get("agent-type") != null) {
                jmxDTO.setaT(jmxMonJsonObj.get("agent-type").toString());
            }

            if (jmxMonJsonObj.get("category") != null) {
                jmxDTO.setCat(jmxMonJsonObj.get("category").toString());
            }

            if (jmxMonJsonObj.get("mon-options") != null) {
                jmxDTO.setMonOpt(jmxMonJsonObj.get("mon-options").toString());
            }

            if (jmxMonJsonObj.get("frequency") != null) {
                jmxDTO.setFrequency(jmxMonJsonObj.get("frequency").toString());
            }

            String opt = jmxDTO.getMonOpt();
            // getMonUIOptions wrote " --objName <enc>", so splitting on single spaces yields an
            // empty first token, the flag, then the encrypted name. A flag in last position or
            // null mon-options throws, and the method returns null.
            String optArr[] = opt.split(" ");

            for (int i = 0; i < optArr.length; i++) {
                if (optArr[i].equals("--objName")) {
                    jmxDTO.setObjNameUI(encryptDecryptText.decryptText(optArr[i + 1]));
                }
            }

            Log.debugLogAlways(className, methodName, "", "", "JMX Monitor DTO is  - " + jmxDTO.toString());

            return jmxDTO;
        } catch (Exception e) {
            Log.errorLog(className, methodName, "", "", "Exception in reading jmx monitor json - " + e);
            return null;
        }
    }

    /**
     * Read config json and put values in DTO
     *
     * @param jmxMonDto
     * @param monName
     * @param key
     * @param objId
     * @param productKey
     * @param userName
     * @return
     */
    public JMXMonDTO readConfigJson(JMXMonDTO jmxMonDto, String monName, String key, String objId, String productKey, String userName) {
        String methodName = "readConfigJson";
        // Rebuilds the metric rows the edit screen shows. Stored attributes are matched against
        // the live attribute list of the MBean named by objNameUI. When no live data is cached,
        // the rows come from the stored attributes alone.
        String mbeanData = "";
        try {
            String str = "";
            JSONArray array;
            if(monName.equals(""))
            {
                return null;
            }

            
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(MonCustContants.NAME,monName);
            
            array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(),null);
            if (!MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + monName+", Method = "+methodName))
            {
                return null;
            }

            JSONObject confJsonObj = (JSONObject) array.get(0);
            
            JSONParser configParser = new JSONParser();
            JSONObject jsonObj = (JSONObject) configParser.parse(confJsonObj.toString());
            // The "config" field holds the URL-encoded JSON written by createConfigFile, and it is
            // decoded before Gson parses it.
            mbeanData = (String) jsonObj.get("config");
            mbeanData = URLDecoder.decode(mbeanData);
            
            Monitor mObj = null;
            
            MonitorDTO mDTO = new Gson().fromJson(mbeanData, MonitorDTO.class);
            mObj = mDTO.getMonitor();

            List<Monitor.Mbeans.Beans.Attribute> attributeList = null;
            /**
             * get ObjName Pattern, vectors, attribute from Config Json
             */
            for (int i = 0; i < mObj.getMbeans().getBeans().size(); i++) {
                
                jmxMonDto.setObjName(mObj.getMbeans().getBeans().get(i).getObjectNamePattern());
                attributeList = mObj.getMbeans().getBeans().get(i).getAttribute();
            }

            // defString holds the base-path key that createConfigFile stopped at, so it restores
            // bsPath for the UI.
            if (mObj.getMbeans().getBeans().get(0).getVectors().getDefString() != null) {
                jmxMonDto.setBsPath(mObj.getMbeans().getBeans().get(0).getVectors().getDefString());
            }

            if (mObj.getMbeans().getBeans().get(0).getVecFilters() != null) {
                jmxMonDto.setMetricKey(mObj.getMbeans().getBeans().get(0).getVecFilters().getKey());
                jmxMonDto.setOperator(mObj.getMbeans().getBeans().get(0).getVecFilters().getOpr());
                jmxMonDto.setFilterVal(mObj.getMbeans().getBeans().get(0).getVecFilters().getValue());
            }

            // An objNameUI of "dom:k1=v1,k2=v2" gives domain "dom" and values [v1, v2]; the keys
            // are dropped. A name without ":" or "=" throws, and the DTO is returned as filled so
            // far.
            String objNamePattern = jmxMonDto.getObjNameUI();
            String[] splitByDomainName = objNamePattern.split(":");
            String[] splitForBasePath = splitByDomainName[1].split(",");
            List<String> nameList = new ArrayList<>();
            for (int j = 0; j < splitForBasePath.length; j++) {

                String[] splitByProperty = splitForBasePath[j].split("=");
                nameList.add(splitByProperty[1]);
            }
            if (nameList != null) {
                // The list is reversed to [v2, v1], and getMbeanAttributes reverses it again, so
                // the MBean tree is walked in the original order v1, then v2.
                Collections.reverse(nameList);
            }

            Object[] attributeObj = getMbeanAttributes(splitByDomainName[0], nameList, key, productKey, userName);

            boolean isDataPresent = true;
            GdfInfo gdfInfo = jmxMonDto.getGdfInfo();
            ArrayList<MetricInfo> metricInfoList = jmxMonDto.getGdfInfo().getMetricInfo();

            if (attributeObj != null) {
                // Slot 1 holds the attributes of the last node walked. It is null when no tree is
                // cached for the key, which sends control to the fallback below.
                TreeMap<String, LinkedHashMap<String, String>> attributeMap = (TreeMap<String, LinkedHashMap<String, String>>) attributeObj[1];
                ArrayList<MetricInfo> attributeMetInfoList = new ArrayList<>();
                int index = 0;
                int rowId = 0;
                if (attributeMap != null && !attributeMap.isEmpty()) {

                    // The TreeMap yields live attributes sorted by name, and a stored attribute
                    // matches only when it sits at the current index. With live A, B, C and stored
                    // B, C, both B and C are checked. With stored C, B, only C is checked, because
                    // the index never reaches B.
                    for (Map.Entry<String, LinkedHashMap<String, String>> entry : attributeMap.entrySet()) {
                        MetricInfo attributeMetricInfoObj = new MetricInfo();
                        ArrayList<GDFMetricConfDepComp> depMConfListPerMetric = new ArrayList<>();
                        GDFMetricConfDepComp depComp = new GDFMetricConfDepComp();

                        attributeMetricInfoObj.setGraphNm(entry.getKey());
                        attributeMetricInfoObj.setdT(entry.getValue().get("Type"));
                        attributeMetricInfoObj.setgD(entry.getValue().get("Description"));

                        //setting specific values
                        depComp.setId(rowId);
                        depComp.set_rD(entry.getValue().get("Readable"));
                        depComp.set_wR(entry.getValue().get("Writable"));
                        depComp.set_dT(entry.getValue().get("Type"));
                        depComp.set_metType("scalar");
                        depComp.set_mF("None");

                        // The size check stops matching once every stored attribute has been used,
                        // so any remaining live attributes are shown unchecked.
                        if (attributeList.size() != index && attributeList.get(index).getName().equals(entry.getValue().get("Name"))) {
                            depComp.set_isChk(true);
                            if(attributeList.get(index).getPath() != null && !attributeList.get(index).getPath().equals(""))
                                depComp.set_metKeyIdx(attributeList.get(index).getName()+"."+attributeList.get(index).getPath());
                            else
                                depComp.set_metKeyIdx(attributeList.get(index).getName());
                            
                            // Description and graph name are taken by position from the
                            // GDF-derived list built in editConfiguredJMXMon. That relies on
                            // stored attributes and GDF metrics having the same order.
                            depComp.set_metDesc(gdfInfo.getMetricInfo().get(index).getgD());
                            depComp.set_mN(metricInfoList.get(index).getGraphNm());
                            depComp.set_dT(attributeList.get(index).getDataType());
                            index++;

                        } else {
                            // An unmatched live attribute is shown under its own name with the
                            // live description, ready to be selected.
                            depComp.set_mN(entry.getKey());
                            depComp.set_isChk(false);
                            depComp.set_metKeyIdx(entry.getValue().get("Name"));
                            depComp.set_metDesc(entry.getValue().get("Description"));

                        }
                        depMConfListPerMetric.add(depComp);
                        attributeMetricInfoObj.setDepMConf(depMConfListPerMetric);
                        attributeMetInfoList.add(attributeMetricInfoObj);
                        rowId++;
                    }

                } else {
                    isDataPresent = false;
                }
                // The rebuilt list replaces the GDF metric list, even when it is empty.
                gdfInfo.setMetricInfo(attributeMetInfoList);
                jmxMonDto.setGdfInfo(gdfInfo);
            } else {
                isDataPresent = false;
            }

            // Without live data, every stored attribute becomes a checked row. If there are more
            // stored attributes than GDF metrics, the positional lookup throws and the partly
            // filled DTO is returned.
            if (!isDataPresent) {
                ArrayList<MetricInfo> attributeMetInfoList = new ArrayList<>();
                int rowId = 0;
                for (int i = 0; i < attributeList.size(); i++) {
                    MetricInfo attributeMetricInfoObj = new MetricInfo();
                    ArrayList<GDFMetricConfDepComp> depMConfListPerMetric = new ArrayList<>();
                    GDFMetricConfDepComp depComp = new GDFMetricConfDepComp();

                    attributeMetricInfoObj.setGraphNm(attributeList.get(i).getName());
                    attributeMetricInfoObj.setdT(attributeList.get(i).getDataType());
                    attributeMetricInfoObj.setgD(metricInfoList.get(i).getgD());

                    depComp.set_isChk(true);
                    depComp.setId(rowId);
                    depComp.set_mN(metricInfoList.get(i).getGraphNm());
                    if(attributeList.get(i).getPath() != null && !attributeList.get(i).getPath().equals(""))
                        depComp.set_metKeyIdx(attributeList.get(i).getName()+"."+attributeList.get(i).getPath());
                    else
                        depComp.set_metKeyIdx(attributeList.get(i).getName());
                    depComp.set_metDesc(metricInfoList.get(i).getgD());
                    depComp.set_dT(attributeList.get(i).getDataType());
                    depComp.set_metType("scalar");
                    depComp.set_mF("None");

                    depMConfListPerMetric.add(depComp);
                    attributeMetricInfoObj.setDepMConf(depMConfListPerMetric);
                    attributeMetInfoList.add(attributeMetricInfoObj);
                    rowId++;
                }
                gdfInfo.setMetricInfo(attributeMetInfoList);
                jmxMonDto.setGdfInfo(gdfInfo);
            }

            return jmxMonDto;
        } catch (Exception e) {
            Log.errorLog(className, methodName, "", "", "Exception in reading config json - " + e);
            // On any exception the DTO is returned as far as it was filled, not null, so the
            // editor still gets the monitor record fields.
            return jmxMonDto;
        }
    }

    /**
     * this method will return child point for selected node
     *
     * @param domainName
     * @param nameList
     * @param key
     * @param productKey
     * @param userName
     * @return
     */
    @Override
    public Object[] getMbeanAttributes(String domainName, List<String> nameList, String key, String productKey, String userName) {
        // Returns a two-slot array: slot 0 lists the children of the last node walked and slot 1
        // holds that node's attributes. The audit entry comes first.
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_JMX_MON_OPEN.getActivityName(), "Fetching child nodes of mbean from domain " + domainName + ".");
        String methodName = "getMbeanAttributes";
        // The caller's list is reversed in place, so it must be passed in reverse walk order;
        // readConfigJson pre-reverses its list for this reason.
        if (nameList != null) {
            Collections.reverse(nameList);
        }
        try {
            Object[] finalObj = new Object[2];
            TreeMap<String, MbeanNode> domainChildMap = new TreeMap<>();
            // Without a cached tree for the key, both slots stay null and the array is still
            // returned. A domain missing from the tree throws, and null is returned.
            Object cleanUpDataObj = MonitorMemoryCleanUp.getDataByKey(key);

            if (cleanUpDataObj != null) {
                TreeMap<String, MbeanNode> mbeanTreeMap = (TreeMap<String, MbeanNode>) cleanUpDataObj;
                domainChildMap = mbeanTreeMap.get(domainName).getChildMbeanMap();
                if (nameList != null && nameList.size() > 0) {
                    // Each step reads the attributes of the named child at the current level and
                    // then descends into its children, so slot 1 ends up holding the attributes of
                    // the last name.
                    for (int i = 0; i < nameList.size(); i++) {
                        TreeMap<String, LinkedHashMap<String, String>> tempMap = new TreeMap<>();

                        TreeMap<String, LinkedHashMap<String, String>> attrMap = getAttributeMap(nameList.get(i), domainChildMap);
                        if (attrMap != null) {
                            for (Map.Entry<String, LinkedHashMap<String, String>> entry : attrMap.entrySet()) {
                                String attrKey = entry.getKey();
                                LinkedHashMap<String, String> attrKeyMap = entry.getValue();
                                // A key such as "Usage:used,max" is expanded to "Usage.used" and
                                // "Usage.max", which share one detail map. This matches the
                                // name.path form createConfigFile splits on. Keys without ":" are
                                // copied unchanged.
                                String[] attrKeyArr = attrKey.split(":");
                                if (attrKeyArr.length > 1) {
                                    String demoKey = attrKeyArr[0];
                                    String[] compositeKeysArr = attrKeyArr[1].split(",");
                                    for (String compositeKey : compositeKeysArr) {
                                        tempMap.put(demoKey + "." + compositeKey, attrKeyMap);
                                    }
                                } else {
                                    tempMap.put(attrKey, attrKeyMap);
                                }
                            }
                        }
                        finalObj[1] = tempMap;
                        // If a name is missing, the next level becomes null. Later lookups then
                        // log and return null, and getChildrenNodeInfo returns null for slot 0.
                        domainChildMap = getChildMap(nameList.get(i), domainChildMap);
                    }
                }
                finalObj[0] = getChildrenNodeInfo(domainChildMap);

                if (finalObj[0] != null) {
                }
            }

            return finalObj;
        } catch (Exception e) {
            Log.errorLog(className, methodName, "", "", "Caught Exception in getting Mbean domain list " + e);
            return null;
        }
    }

    /**
     * this method will get attribute map for selected node.
     *
     * @param nodeName
     * @param childMap
     * @return
     */
    private TreeMap<String, LinkedHashMap<String, String>> getAttributeMap(String nodeName, TreeMap<String, MbeanNode> childMap) {
        try {
            // A missing node makes get return null and the call throw. The exception is logged and
            // null is returned.
            return childMap.get(nodeName).getAttributeMap();
        } catch (Exception e) {
            Log.errorLog(className, "getAttributeMap", "", "", "Exception = " + e);
            return null;
        }
    }

    /**
     * this method will get child map for selected node.
     *
     * @param nodeName
     * @param childMap
     * @return
     */
    private TreeMap<String, MbeanNode> getChildMap(String nodeName, TreeMap<String, MbeanNode> childMap) {
        try {
            return childMap.get(nodeName).getChildMbeanMap();
        } catch (Exception e) {
            Log.errorLog(className, "getChildMap", "", "", "Exception = " + e);
            return null;
        }
    }

    /**
     * create the data which we need to send from server
     *
     * @param childMap
     * @return
     */
    private Object getChildrenNodeInfo(TreeMap<String, MbeanNode> childMap) {
        // For each child it gives [key, "true" or "false" for whether it has children, objectName
        // when present], so the lists have 2 or 3 entries. The LinkedHashMap keeps the TreeMap's
        // sorted order.
        try {
            LinkedHashMap<String, ArrayList<String>> _childObj = new LinkedHashMap<>();

            for (String name : childMap.keySet()) {
                ArrayList<String> infoList = new ArrayList<>();
                infoList.add(childMap.get(name).getKey());

                if (childMap.get(name).getChildMbeanMap().size() == 0) {
                    infoList.add("false");
                } else {
                    infoList.add("true");
                }
                if (childMap.get(name).getObjectName() != null) {
                    infoList.add(childMap.get(name).getObjectName());
                }

                //it adds \ before double quotes for string capturing in json.
                name = name.replaceAll("\"", "\\\\\"");
                _childObj.put(name, infoList);
            }
            return _childObj;
        } catch (Exception e) {
            Log.errorLog(className, "getChildrenNodeInfo", "", "", "Exception = " + e);
            return null;
        }
    }

    /**
     * this method will connect to JVM and get the mbeans
     *
     * @param ip
     * @param jmxConnParams
     * @param topoName
     * @param tierId
     * @param serverId
     * @param productKey
     * @param userName
     * @return
     */
    @Override
    public JSONObject makeJmxConnectionAndGetMbeans(String ip, JmxConnectionDTO jmxConnParams, String topoName, String tierId, String serverId, String productKey, String userName) {
        // The audit entry names the target host before any connection attempt.
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_JMX_MON_OPEN.getActivityName(), "Fetching MBeans from " + jmxConnParams.getHost() + ".");
        JSONObject jsonObj = new JSONObject();
        String methodName = "makeJmxConnectionAndGetMbeans";
        encryptDecryptText = new EncryptDecryptText();
        String connParams = "";
        String key = jmxConnParams.getKey();
        // The dump path ends in the caller's key, so separate keys write separate files in the
        // temp directory.
        String downloadMbeanFilePath = MonCustContants.TMP_DIRECTORY_PATH + key;
        PrintStream printStream = null;

        try {
            // On a cache hit the connection is skipped and the domain list comes from the cached
            // tree.
            Object obj = MonitorMemoryCleanUp.getDataByKey(key);

            if (obj == null) {
                StringBuffer err = new StringBuffer();
                boolean connStatus = false;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Charset charset = StandardCharsets.UTF_8;
                printStream = new PrintStream(baos, true, charset.name());
                // Only the long-format arguments are sent to the agent.
                connParams = connParams + getJmxLongArg(jmxConnParams);
                Log.debugLogAlways(className, methodName, "", "", "Connection parameters = " + maskPwd(connParams, jmxConnParams.getPwd()));
                // The outbound connection is tried first, with a timeout of 100000 and logging on.
                // Its errors are collected in err.
                AdminServerInterf adminSer = new AdminServer(-1, null, null, ip, null, AdminServer.DEFAULT_BOUND_MODE, null, -1, err, true);
                adminSer.setTimeout(100000);
                adminSer.setLoggingEnable(true);
                Log.debugLogAlways(className, methodName, "", "", "downloadMbeanFilePath = " + downloadMbeanFilePath);

                connStatus = ((AdminServer) adminSer).loadMBean(connParams, downloadMbeanFilePath);
                Log.debugLogAlways(className, methodName, "", "", "Outbound Connection status = " + connStatus);
                Log.debugLogAlways(className, methodName, "", "", "Error in outbound connection = " + err.toString());

                if (!connStatus) {
                    // The inbound connection on port 7891 is tried only when the outbound one
                    // failed and err starts with "ERROR:". Other failures go straight to "No
                    // Mbeans found".
                    if (err.toString().startsWith("ERROR:")) {
                        //create inbound connection 
                        adminSer = new AdminServer(ip, 7891, err, true);
                        connStatus = ((AdminServer) adminSer).loadMBean(connParams, downloadMbeanFilePath);
                        Log.debugLogAlways(className, methodName, "", "", "Inbound Connection status = " + connStatus);
                    }
                }
                if (!connStatus) {
                    jsonObj.put("status", false);
                    jsonObj.put("msg", "No Mbeans found");
                    jsonObj.put("data", null);
                    return jsonObj;
                }
                // Parses the dump, caches it under the key and deletes the file. Null here means
                // the file was missing or could not be parsed.
                obj = readDumpMBeanFile(key, downloadMbeanFilePath);
                if (obj == null) {  
                    /**
                     * no mbean domain list. due to file not found or exception in reading it
                     */
                    jsonObj.put("status", false);
                    jsonObj.put("msg", "No Mbeans found");
                    jsonObj.put("data", null);
                    return jsonObj;
                }
            }  
            jsonObj.put("status", true);
            jsonObj.put("msg", "Mbeans found");
            jsonObj.put("key", key);
            // The domain list is read back from the cache that was just filled or found.
            jsonObj.put("data", getMbeanDomainList(key));
            

            // Cleanup of cached entries runs only on the success path; the early returns above
            // skip it.
            MonitorMemoryCleanUp.cleanCheckUp();
            
        } catch (Exception e) {
            Log.errorLog(className, methodName, "", "", "Caught Exception in making jmx connection " + e);
            jsonObj.put("status", false);
            jsonObj.put("msg", "Caught Exception in making JMX connection.");
            return jsonObj;
        } finally {
            if (printStream != null) {
                printStream.close();
            }
        }
        return jsonObj;
    }

    /**
     * Returns null when the file is missing or on any exception. On success the tree is cached
     * with the current time and type "jmx", and the file is deleted afterwards.
     */
    private TreeMap<String, MbeanNode> readDumpMBeanFile(String key, String monFile) {
        String methodName = "readDumpMBeanFile";
        TreeMap<String, MbeanNode> mbeanTreeMap = null;
        try {
            Log.debugLog(className, methodName, "", "", "Reading mbean file from path " + monFile);
            Gson gson = new Gson();
            File file = new File(monFile);
            if (!file.exists()) {
                Log.errorLog("", methodName, "", "", monFile + " does not exit");
                return null;
            }
            try (JsonReader reader = new JsonReader(new FileReader(file))) {
                mbeanTreeMap = gson.fromJson(reader, new TypeToken<TreeMap<String, MbeanNode>>() {
                }.getType());
            }
            DataObjectDTO dataObj = new DataObjectDTO();
            dataObj.setObj(mbeanTreeMap);
            dataObj.setTimeStamp(System.currentTimeMillis());
            dataObj.setType("jmx");

            // Later readers cast getDataByKey's result directly to the tree, so the cached
            // wrapper's object must be this map.
            MonitorMemoryCleanUp.monCleanMap.put(key, dataObj);
            boolean deleteFileStatus;
            // The file is removed once its contents are cached. The delete result is only logged.
            deleteFileStatus = file.delete();
            Log.debugLogAlways(className, methodName, "", "", "Going to mbean dump file present at path " + monFile + ", deleteFileStatus= " + deleteFileStatus);
        } catch (Exception e) {
            Log.errorLog(className, methodName, "", "", "Caught Exception in getting Mbean tree map " + e);
        }
        return mbeanTreeMap;
    }

    /**
     * Domains come back in the TreeMap's sorted order. If nothing is cached for the key, the loop
     * throws and null is returned.
     */
    public ArrayList<String> getMbeanDomainList(String key) {
        String methodName = "getMbeanDomainList";
        ArrayList<String> domainList = new ArrayList<String>();
        try {
            TreeMap<String, MbeanNode> mbeanTreeMap = (TreeMap<String, MbeanNode>) MonitorMemoryCleanUp.getDataByKey(key);
            for (String domainName : mbeanTreeMap.keySet()) {
                domainList.add(domainName);
            }
            return domainList;
        } catch (Exception e) {
            Log.errorLog(className, methodName, "", "", "Caught Exception in getting Mbean domain list " + e);
            return null;
        }
    }

    /**
     * Checks that filePath exists on this host, then runs ndi_download_file to copy the dump into
     * the temp directory. It parses the copy, caches it under key and returns the domain list in
     * the same shape as makeJmxConnectionAndGetMbeans.
     */
    @Override
    public JSONObject downloadMbeanFile(String tier, String server, String instance, String userName, String filePath, String key, String productKey) {
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_JMX_MON_OPEN.getActivityName(), "Downloading MBean file from NDC file path :" + filePath + ".");
        String methodName = "downloadMbeanFile";
        JSONObject jsonObj = new JSONObject();
        Log.debugLogAlways(className, methodName, "", "", "Dump file name by BCI = " + filePath);
        try {
            File mbeanDumpFile = new File(filePath);
            if (!mbeanDumpFile.exists()) {
                jsonObj.put("status", false);
                jsonObj.put("msg", "Mbean dump file " + mbeanDumpFile + " is not present.");
                Log.errorLog("", methodName, "", "", mbeanDumpFile + " does not exit");
                return jsonObj;
            }

            ArrayList<String> domainList = null;

            // fills rptUtilsBean.ndcHostIp and rptUtilsBean.ndcPort
            rptUtilsBean.getNDCHostPort();
            CmdExec cmdExec = new CmdExec();
            Vector vecCmdOutput = new Vector();
            // Fixed command arguments: test run "0", a timeout of "2", and delete flag "1".
            String testRunNumber = "0";
            String timeOutInMin = "2";
            String deleteFlag = "1";
            String destinationPath = MonCustContants.TMP_DIRECTORY_PATH;

            // NDC_MBEAN_DUMP_FILE_PATH is used as a regular expression to split the path. For
            // "<dumpdir>x.json", slot 1 is "x.json". A path without that directory has no slot 1
            // and ends in the catch.
            String[] mbeanFile = filePath.split(MonCustContants.NDC_MBEAN_DUMP_FILE_PATH);

            // The space-separated argument order is: NDC host and port, tier, server, instance,
            // test run, file name, source directory, destination, timeout, delete flag.
            String msg = rptUtilsBean.ndcHostIp + MonCustContants.SPACE_SEPARATOR + rptUtilsBean.ndcPort
                    + MonCustContants.SPACE_SEPARATOR + tier
                    + MonCustContants.SPACE_SEPARATOR + server
                    + MonCustContants.SPACE_SEPARATOR + instance
                    + MonCustContants.SPACE_SEPARATOR + testRunNumber
                    + MonCustContants.SPACE_SEPARATOR + mbeanFile[1]
                    + MonCustContants.SPACE_SEPARATOR + MonCustContants.NDC_MBEAN_DUMP_FILE_PATH
                    + MonCustContants.SPACE_SEPARATOR + destinationPath
                    + MonCustContants.SPACE_SEPARATOR + timeOutInMin
                    + MonCustContants.SPACE_SEPARATOR + deleteFlag; 

            Log.debugLogAlways(className, methodName, "", "", "ndi_download_file arguments = " + msg);
            // Only the boolean result is used; the command output collected in vecCmdOutput is not
            // read.
            boolean bol = cmdExec.getResultByCommand(vecCmdOutput, "ndi_download_file", msg, 0, userName, null);
            Log.debugLogAlways(className, methodName, "", "", "Download Status  = " + bol);
            if (bol) {
                Object cleanUpDataObj = null;
                // The local copy is expected at the destination directory plus the same file name
                // that was sent to the command.
                String monFile = destinationPath + mbeanFile[1];
                cleanUpDataObj = readDumpMBeanFile(key, monFile);
                
                if (cleanUpDataObj == null) {
                    jsonObj.put("status", false);
                    jsonObj.put("msg", "No Mbeans found");
                    jsonObj.put("data", null);
                    return jsonObj;
                }
                
                jsonObj.put("status", true);
                jsonObj.put("msg", "Mbeans found");
                jsonObj.put("key", key);
                jsonObj.put("data", getMbeanDomainList(key));
            } else {
                jsonObj.put("status", false);
                jsonObj.put("msg", "No Mbeans found");
                // domainList is still null here, so "data" is null, as in the other failure
                // responses.
                jsonObj.put("data", domainList);
            }
            // Runs after both the success and the failed-download branches, but not after the
            // early returns above.
            MonitorMemoryCleanUp.cleanCheckUp();
            
        } catch (Exception e) {
            Log.stackTraceLog(className, methodName, "", "", "Exception in Mbean file download -", e);
            jsonObj.put("status", false);
            jsonObj.put("msg", "Exception in downloading mbean file by making NDC connection");
        }
        return jsonObj;
    }

    public static void main(String[] args) throws FileNotFoundException, IOException, ParseException {
    }
}
