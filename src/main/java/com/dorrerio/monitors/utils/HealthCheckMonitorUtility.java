/*
 * Turns a health-check monitor form into stored configuration and turns that configuration back
 * into a form. saveHealthCheckMonProfile first registers two monitor entries, overall and
 * per-server, through MonConfigurationOperation. It then writes a URL-encoded JSON document into
 * the cav_cust_mon_conf collection, named by the gMonID, holding the global properties and a
 * tier/server/check tree. getHealthCheckData reads that document back, rebuilds the tree with
 * dotted ids and decrypted secrets, and takes the enable flags and tier/server from the monitor
 * info that MonCollectionOpr returns. The get*Prop builders and set*Prop fillers form pairs:
 * intervals stored in milliseconds come back in minutes, and passwords pass through the same
 * EncryptDecryptText in both directions.
 */
package com.dorrerio.monitors.utils;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.constants.HealthCheckConstants;
import com.dorrerio.monitors.constants.MonCustContants;
import com.dorrerio.monitors.dto.CustMonGdfDTO;
import com.dorrerio.monitors.dto.HCNodeInfo;
import com.dorrerio.monitors.dto.HealthCheckDTO;
import com.dorrerio.monitors.dto.HealthCheckInstanceInfo;
import com.dorrerio.monitors.dto.HealthCheckTreeNode;
import com.dorrerio.monitors.dto.MonConfDTO;
import com.dorrerio.monitors.dto.MonOptionConfDTO;
import com.dorrerio.monitors.dto.MonOptionDTO;
import com.dorrerio.monitors.dto.MonTierDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.SaveMonConfDTO;
import com.dorrerio.monitors.dto.SaveMonDTO;
import com.dorrerio.monitors.dto.TierDTO;
import com.dorrerio.topology.bean.TopologyUtils;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

/**
 * An instance carries the encryptor and repository it uses for every save and read. techName is
 * static, so all instances write under the same technology name.
 */
public class HealthCheckMonitorUtility {

    /**
     * One EncryptDecryptText serves every password that getHttpProp and getCustomConfigurationObj
     * write. It also decrypts every password that getHealthCheckData, createHealthCheckTreeNode
     * and setHTTPProp read back.
     */
    EncryptDecryptText encryptDecryptTextObj = new EncryptDecryptText();
    private static String className = "HealthCheckMonitorUtility";
    /**
     * Obtained once when the object is built; every read and write of the cav_cust_mon_conf
     * collection goes through this repository.
     */
    CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
    /**
     * Used as the technology name of the saved monitor, the suffix of the generated file name, the
     * monitor type of both entries and the tag in log lines.
     */
    private static String techName = "healthCheck";

    /**
     * Gives other classes the technology name under which these monitors are saved.
     */
    public static String getTechName() {
        return techName;
    }

    /**
     * Method to save the health check monitor profile
     * @param healthChkDTO
     * @param productKey
     * @param userName
     * @param topoName
     * @return
     */
    public JSONObject saveHealthCheckMonProfile(HealthCheckDTO healthChkDTO, String productKey, String userName, String topoName) {

        // A gMonID of "-1" marks a new profile. The same test picks add or update below, so the
        // audit text and the operation agree.
        if ("-1".equals(healthChkDTO.getgMonID())) {
            CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.HEALTH_CHECK_MONITOR_OPEN.getActivityName(), "Saving health check monitor configuration ");
        } else {
            CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.HEALTH_CHECK_MONITOR_OPEN.getActivityName(), "Updating health check monitor configuration ");
        }

        JSONObject jsonObject = new JSONObject();

        try {
            // Step one registers the monitor. getTierInfoList gives the single tier/server pair
            // and getHealthMonObject the two monitor entries keyed by their constant names.
            ArrayList<MonTierDTO> tierDTOs = getTierInfoList(healthChkDTO);
            HashMap<String, MonOptionDTO> monConfDTO = getHealthMonObject(healthChkDTO);

            MonOptionConfDTO monOptionConfDTO = new MonOptionConfDTO();
            monOptionConfDTO.setMon(monConfDTO);

            SaveMonDTO saveMonDTO = new SaveMonDTO();
            saveMonDTO.setBody(monOptionConfDTO);
            saveMonDTO.setTierInfo(tierDTOs);
            // opr later decides whether the detailed document is inserted as new or replaces the
            // existing one.
            String opr = "add";
            if (healthChkDTO.getgMonID().equals("-1")) {
                opr = "add";
            } else {
                opr = "update";
            }

            saveMonDTO.setTechName(techName);
            saveMonDTO.setgMonId(healthChkDTO.getgMonID());
            saveMonDTO.setOpr(opr);
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setSaveMonDTO(saveMonDTO);
            requestDTO.setgMonID(healthChkDTO.getgMonID());

            // added ObjectId in requestDTO
            requestDTO.setObjectId(healthChkDTO.getOid());

            requestDTO.setTopo(topoName);

            // Added cctx
            Cctx cctx = new Cctx();
            // The product key and user travel with the request as its context object.
            cctx.setPk(productKey);
            cctx.setU(userName);

            requestDTO.setCctx(cctx);
            requestDTO.setTr(healthChkDTO.getTr());

            MonConfigurationOperation configurationOperation = new MonConfigurationOperation();
            // saveDataInCollection runs before any document is written. When it reports status
            // false, its reply is returned unchanged and nothing reaches cav_cust_mon_conf.
            jsonObject = configurationOperation.saveDataInCollection(requestDTO);

            if (jsonObject != null && jsonObject.get("status") != null) {
                // status is read as a Boolean. A reply that is null or has no status key falls
                // through to the document write below.
                boolean bol = (Boolean) jsonObject.get("status");
                if (!bol) {
                    return jsonObject;
                }
            }

            // Step two builds the detailed configuration document: the save time in milliseconds
            // as a string, the global properties from getPropObject and one entry per tier from
            // getCustomConfigurationObj.
            JSONObject jsonMainObj = new JSONObject();
            Date date = new Date();
            jsonMainObj.put(HealthCheckConstants.APPLIED_CHANGES, date.getTime() + "");
            jsonMainObj.put(HealthCheckConstants.PROPERTIES, getPropObject(healthChkDTO.getGlobalConfiguration()));
            // The form's tree sits under the key "data"; getHealthCheckData puts the rebuilt tree
            // under the same key, so a save followed by a read round-trips.
            JSONArray jsonTierArray = getCustomConfigurationObj(healthChkDTO.getCustomConfiguratons().get("data"));
            jsonMainObj.put(HealthCheckConstants.CONFIGURATIONS, jsonTierArray);
            JSONObject configJson = new JSONObject();
            // With HTML escaping off, characters such as < and = stay literal in the JSON text
            // before it is URL-encoded.
            Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

            // The document is found again by this name, which is the gMonID, both in the update
            // branch below and in getHealthCheckData.
            configJson.put(MonCustContants.NAME, requestDTO.getgMonID());
            configJson.put("tech", techName);
            configJson.put(MonCustContants.IS_SECURE, true);
            // The whole JSON text is stored as one URL-encoded string. getHealthCheckData reverses
            // it with the one-argument URLDecoder.decode before parsing.
            configJson.put(MonCustContants.CONFIGURATION, URLEncoder.encode(gson.toJson(jsonMainObj)));

            if (opr.equals("main")) {
                return jsonObject;
            }
            // An update needs an existing document. Its object id comes from the first match, and
            // the whole document is replaced with the new one.
            if (opr.equals("update")) {
                JSONObject jsonObjectTemp = new JSONObject();
                jsonObjectTemp.put(MonCustContants.NAME, requestDTO.getgMonID());
                // The filter object holds only the name key, set to the gMonID.
                JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObjectTemp.toString(), null);
                // When no document matches, the monitor that saveDataInCollection just registered
                // is removed again, so the registration and the document do not disagree, and a
                // failure is returned.
                if (MonUtils.isMongoJsonArrayPass(array, techName + ", Method saveHealthCheckMonProfile") == false) {
                    /// If there is no object found in collection, Delete it from bin  
                    configurationOperation.deleteMonByGMonId(requestDTO);
                    jsonObject.clear();
                    jsonObject.put("status", false);
                    jsonObject.put("msg", "Monitor configuration is not found in database");
                    return jsonObject;
                }
                // The object id of the first matching document is the target of the replace.
                String ObjID = MonUtils.getOID((JSONObject) array.get(0));
                // On success the update reply itself becomes the result, whereas the add path
                // returns the saveDataInCollection reply.
                jsonObject = ddcrudRepository.update("cav_cust_mon_conf", ObjID, gson.toJson(configJson), null);
                if (MonUtils.isMongoJsonObjectPass(jsonObject, techName + ", Method update saveHealthCheckMonProfile") == false) {
                    jsonObject.clear();
                    jsonObject.put("status", false);
                    jsonObject.put("msg", "Monitor configuration is not applied");
                    return jsonObject;
                }
                return jsonObject;
            }

            // The add path inserts a fresh document. A failed insert also undoes the registration
            // through deleteMonByGMonId.
            configJson = ddcrudRepository.insert("cav_cust_mon_conf", gson.toJson(configJson), null);
            if (!MonUtils.isMongoJsonObjectPass(configJson, techName + ", Method add saveHealthCheckMonProfile")) {
                /// Delete it from bin  
                configurationOperation.deleteMonByGMonId(requestDTO);
                jsonObject.clear();
                jsonObject.put("status", false);
                jsonObject.put("msg", "Monitor configuration is not found in database");
                return jsonObject;
            }
            // jsonObject is still the reply from saveDataInCollection here, not the insert result.
            return jsonObject;
        } catch (Exception e) {
            // Any exception ends up here and yields status false with the message in actualReason,
            // including the RuntimeException that getCustomConfigurationObj rethrows. This path
            // makes no deleteMonByGMonId call.
            Log.stackTraceLog(className, "saveHealthCheckMonProfile", "", "", "Exception in saving healthcheck profile = ", e);
            jsonObject.clear();
            jsonObject.put("status", false);
            jsonObject.put("msg", "Error in adding/updating monitors.");
            jsonObject.put("actualReason", "Exception is comming in method" + e.getMessage());
            return jsonObject;
        }
    }

    /**
     * Routine to get treelist with corresponding tierName and serverName
     * @param healthChkDTO
     * @return
     */
    private ArrayList<MonTierDTO> getTierInfoList(HealthCheckDTO healthChkDTO) {
        // Always exactly one entry, holding the form's tier and server. getHealthCheckData reads
        // back only index 0 of the stored tier list.
        ArrayList<MonTierDTO> monTierDTOs = new ArrayList<MonTierDTO>();
        MonTierDTO monTierDTO = new MonTierDTO();
        monTierDTO.setTier(healthChkDTO.getTier());
        monTierDTO.setServer(healthChkDTO.getServer());
        monTierDTOs.add(monTierDTO);
        return monTierDTOs;
    }

    /**
     * Method to get mon Object 
     * @param healthChkDTO
     * @return
     */
    private HashMap<String, MonOptionDTO> getHealthMonObject(HealthCheckDTO healthChkDTO) {
        // Builds the command-line options shared by both entries, then two MonOptionDTOs. They
        // differ in the -s scope flag, the gdf and the enable flag, and only the overall entry
        // gets an instance name.
        HashMap<String, MonOptionDTO> monHashMap = new HashMap<String, MonOptionDTO>();
        try {
            String options = "";
            // The current time goes in as the -M value, so every save produces different options
            // even for unchanged input.
            long modFileTime = System.currentTimeMillis();
            // The file name is tier_server.healthCheck; for example, tier T1 and server S1 give
            // T1_S1.healthCheck.
            String fileName = healthChkDTO.getTier() + "_" + healthChkDTO.getServer() + "." + techName;
            // With a maintenance URL, the options name only the file and topology. Without one
            // they also carry protocol, host and port from the global configuration. The topology
            // name comes from the static TierInfoUtility.topoName, not from the topoName passed to
            // the save.
            if (healthChkDTO.getGlobalConfiguration().getmURL() != null && !healthChkDTO.getGlobalConfiguration().getmURL().equals("")) {
                options = HealthCheckConstants.LONG_FORMAT_HC_FILE_PATH + HealthCheckConstants.SEPARATOR_IN_ARGS + fileName + HealthCheckConstants.SPACE_SEPARATOR
                        + HealthCheckConstants.LONG_FORMAT_TOPOLOGY_FILE_ARG + HealthCheckConstants.SPACE_SEPARATOR + HealthCheckConstants.TOPOLOGY_PATH + TierInfoUtility.topoName
                        + " -M " + modFileTime;
            } else {
                // The protocol value is followed directly by "//" and a space before the host
                // argument.
                options = HealthCheckConstants.LONG_FORMAT_HC_FILE_PATH + HealthCheckConstants.SEPARATOR_IN_ARGS + fileName + HealthCheckConstants.SPACE_SEPARATOR
                        + HealthCheckConstants.LONG_FORMAT_TOPOLOGY_FILE_ARG + HealthCheckConstants.SPACE_SEPARATOR + HealthCheckConstants.TOPOLOGY_PATH + TierInfoUtility.topoName + HealthCheckConstants.SPACE_SEPARATOR
                        + HealthCheckConstants.LONG_FORMAT_PROTOCOL_ARG + HealthCheckConstants.SPACE_SEPARATOR + healthChkDTO.getGlobalConfiguration().getmPro() + "//" + HealthCheckConstants.SPACE_SEPARATOR
                        + HealthCheckConstants.LONG_FORMAT_HOST_ARG + HealthCheckConstants.SPACE_SEPARATOR + healthChkDTO.getGlobalConfiguration().getmHost() + HealthCheckConstants.SPACE_SEPARATOR
                        + HealthCheckConstants.LONG_FORMAT_PORT_ARG + HealthCheckConstants.SPACE_SEPARATOR + healthChkDTO.getGlobalConfiguration().getmPort()
                        + " -M " + modFileTime;
            }

            MonOptionDTO overAllCustMonGdfDTO = new MonOptionDTO();
            overAllCustMonGdfDTO.setInstanceName(HealthCheckConstants.OVERALL_INSTANCE);
            // The scope flag is the only difference between the two option strings: overall here,
            // server for the second entry.
            overAllCustMonGdfDTO.setOptions(options + " -s overall -v");
            overAllCustMonGdfDTO.setEnabled(healthChkDTO.isEnableOverallExt());
            overAllCustMonGdfDTO.setGdf(HealthCheckConstants.GDF_OVERALL);
            overAllCustMonGdfDTO.setType(techName);

            // getHealthCheckData matches these map keys as custom monitor names when it restores
            // the two enable flags.
            monHashMap.put(HealthCheckConstants.HC_OVERALL_SERVER_HEALTH_EXTENDED, overAllCustMonGdfDTO);

            MonOptionDTO custMonGdfDTO = new MonOptionDTO();
            custMonGdfDTO.setOptions(options + " -s server -v");
            custMonGdfDTO.setEnabled(healthChkDTO.isEnableServerHealthExt());
            custMonGdfDTO.setGdf(HealthCheckConstants.GDF_INDIVIDUAL);
            custMonGdfDTO.setType(techName);
            monHashMap.put(HealthCheckConstants.HC_SERVER_HEALTH_EXTENDED, custMonGdfDTO);

            return monHashMap;
        } catch (Exception e) {
            // On failure the caller receives null instead of a map, and that null is what gets set
            // as the mon map.
            Log.errorLog(className, "getHealthMonObject", "", "", "Exception in getting healthcheck object = " + e);
            return null;
        }
    }

    /**
     * Method to get prop object 
     * @param globalConfiguration
     * @return
     */
    private JSONObject getPropObject(HealthCheckInstanceInfo globalConfiguration) {
        // creating properties object
        JSONObject propObj = new JSONObject();
        // The "prop" type makes ping and HTTP include their thread-pool sizes. Per-instance
        // entries built with "config" leave them out.
        propObj.put(HealthCheckConstants.HC_PING_NAME, getPingProp(globalConfiguration, "prop"));
        propObj.put(HealthCheckConstants.HC_SOCKET_NAME, getSocketProp(globalConfiguration, "prop"));
        propObj.put(HealthCheckConstants.HC_HTTP_NAME, getHttpProp(globalConfiguration, "prop"));
        // The maintenance URL is written only when non-empty. getGlobalConfig reads it back as
        // null when it is absent.
        if (globalConfiguration.getmURL() != null && !globalConfiguration.getmURL().equals("")) {
            propObj.put(HealthCheckConstants.MAINTAINENCE_URL, globalConfiguration.getmURL());
        }
        return propObj;
    }

    /**
     * Method to get Http prop 
     * @param globalConfiguration
     * @param type
     * @return
     */
    private JSONObject getHttpProp(HealthCheckInstanceInfo globalConfiguration, String type) {
        // Builds the HTTP settings: a proxy sub-object with URL, user and encrypted password, plus
        // status code, timeouts, an optional thread pool and the interval. It serves both the
        // global properties and each HTTP instance.
        JSONObject httpObj = new JSONObject();
        try {
            JSONObject proxyProp = new JSONObject();
            proxyProp.put(HealthCheckConstants.HC_URL, globalConfiguration.getHttpUrl());
            proxyProp.put(HealthCheckConstants.HC_USER, globalConfiguration.getHttpUser());
            // A null or empty password is left out entirely; setHTTPProp then restores it as an
            // empty string.
            if (globalConfiguration.getHttpPwd() != null && !globalConfiguration.getHttpPwd().equals("")) {
                proxyProp.put(HealthCheckConstants.HC_PWD, encryptDecryptTextObj.encryptPassword(globalConfiguration.getHttpPwd()));
            }

            httpObj.put(HealthCheckConstants.HC_PROXY, proxyProp);
            httpObj.put(HealthCheckConstants.HC_STATUS_CODE, globalConfiguration.getHttpSc());
            // Timeouts are stored as text. The readers compare them to "-1" or parse them back.
            httpObj.put(HealthCheckConstants.HC_CONNECTION_TIMOUT, globalConfiguration.getHttpCTO() + "");
            httpObj.put(HealthCheckConstants.HC_RESPONSE_TIMEOUT, globalConfiguration.getHttpRTO() + "");

            if (type.equalsIgnoreCase("prop")) {
                httpObj.put(HealthCheckConstants.HC_THREAD_POOL, globalConfiguration.getHttpTP() + "");
            }
            // The interval is entered in minutes and stored in milliseconds, so 5 becomes
            // "300000". The readers divide by 60000 to get minutes back.
            httpObj.put(HealthCheckConstants.INTERVAL, String.valueOf(globalConfiguration.getHttpInterval() * 60 * 1000));

        } catch (Exception e) {
            // An exception keeps the keys written so far, and the partly filled object is still
            // returned.
            Log.errorLog(className, "getHttpProp", "", "", "Exception = " + e);
        }

        return httpObj;
    }

    /**
     * Method get socket prop 
     * @param globalConfiguration
     * @param type
     * @return
     */
    private JSONObject getSocketProp(HealthCheckInstanceInfo globalConfiguration, String type) {
        JSONObject socketProp = new JSONObject();
        // Socket settings are the timeout and the interval, with the interval again converted from
        // minutes to milliseconds.
        socketProp.put(HealthCheckConstants.HC_TIMEOUT, globalConfiguration.getSockeTo() + "");
        socketProp.put(HealthCheckConstants.INTERVAL, String.valueOf(globalConfiguration.getSktInterval() * 60 * 1000));
        return socketProp;
    }

    /**
     * Method to get ping prop 
     * @param globalConfiguration
     * @param type
     * @return
     */
    private JSONObject getPingProp(HealthCheckInstanceInfo globalConfiguration, String type) {
        JSONObject pingProp = new JSONObject();

        // The thread pool goes only into the global form's ping settings.
        if (type.equalsIgnoreCase("prop")) {
            pingProp.put(HealthCheckConstants.HC_THREAD_POOL, globalConfiguration.getPingTP() + "");
        }
        pingProp.put(HealthCheckConstants.HC_PKT, globalConfiguration.getPingPkt() + "");
        pingProp.put(HealthCheckConstants.INTERVAL, String.valueOf(globalConfiguration.getPingInterval() * 60 * 1000));

        // A wait interval of exactly -1 is written as "-1" rather than "-1.0", because
        // createHealthCheckTreeNode skips the value only when the text equals "-1". Any other
        // value is written as the double's text, so 0.5 becomes "0.5".
        double intrval = globalConfiguration.getPingIntrvl();
        int compVal = Double.compare(intrval, -1);

        if (compVal == 0) {
            pingProp.put(HealthCheckConstants.HC_INTERVAL, "-1");
        } else {
            pingProp.put(HealthCheckConstants.HC_INTERVAL, intrval + "");
        }
        return pingProp;
    }

    /**
     * Method to get Custom configuration object 
     * @param customConfiguratons
     * @return
     */
    private JSONArray getCustomConfigurationObj(ArrayList<HealthCheckTreeNode> customConfiguratons) {

        // Walks the form tree tier, server, check type, instances. It emits one JSON object per
        // tier, whose server array holds one object per check-type node.
        JSONArray jsonArray = new JSONArray();
        try {
            // A null list makes this loop throw; the catch below turns that into a
            // RuntimeException.
            for (HealthCheckTreeNode each : customConfiguratons) {
                JSONObject perTierObj = new JSONObject();
                JSONArray serverArr = new JSONArray();
                ArrayList<HealthCheckTreeNode> serverList = each.getChildren();
                for (HealthCheckTreeNode eachServerNode : serverList) {
                    // A tier's children are servers and a server's children are check-type nodes.
                    // The instance list hangs off each check-type node's data.
                    ArrayList<HealthCheckTreeNode> healthChkTypeList = eachServerNode.getChildren();
                    for (HealthCheckTreeNode eachHealthChkTypeNode : healthChkTypeList) {
                        // There is one object per check-type node, and every instance of that node
                        // writes into the same object, so with several instances the last one's
                        // values win for shared keys.
                        JSONObject perServerObj = new JSONObject();
                        for (HealthCheckInstanceInfo eachInstance : eachHealthChkTypeNode.getData().getInstanceInfo()) {

                            perServerObj.put(HealthCheckConstants.HC_DISPLAY_NAME, eachServerNode.getData().getNodeName());
                            perServerObj.put(HealthCheckConstants.HC_ACTIVE, eachServerNode.getData().isEnabled() + "");
                            String healthCheckType = eachHealthChkTypeNode.getData().getNodeName();
                            perServerObj.put(HealthCheckConstants.HC_HOST, eachInstance.getHost());
                            // The check type is matched on the node name, ignoring case. Any name
                            // other than Ping, Socket or Http leaves only display name, active
                            // flag and host in the object.
                            if (healthCheckType.equalsIgnoreCase("Ping")) {
                                perServerObj.put(HealthCheckConstants.HC_TYPE, HealthCheckConstants.HC_PING_NAME);
                                perServerObj.put(HealthCheckConstants.HC_PROPERTIES, getPingProp(eachInstance, "config"));
                                if ((eachInstance.isPatternEnable())) {
                                    // Pattern flags are written to the tier object, not the server
                                    // object, so on reading they apply to every check of the tier.
                                    // A later instance overwrites an earlier one's value.
                                    perTierObj.put(HealthCheckConstants.IS_PATTERN_ENABLED, String.valueOf(eachInstance.isPatternEnable()));
                                }

                            } else if (healthCheckType.equalsIgnoreCase("Socket")) {
                                perServerObj.put(HealthCheckConstants.HC_TYPE, HealthCheckConstants.HC_SOCKET_NAME);
                                perServerObj.put(HealthCheckConstants.HC_PORT, eachInstance.getPort());
                                perServerObj.put(HealthCheckConstants.HC_PROPERTIES, getSocketProp(eachInstance, "config"));
                                perServerObj.put(HealthCheckConstants.HC_INSTANCE_NAME, eachInstance.getInstName());
                            } else if (healthCheckType.equalsIgnoreCase("Http")) {
                                if ((eachInstance.isPatternEnable())) {
                                    perTierObj.put(HealthCheckConstants.IS_PATTERN_ENABLED, String.valueOf(eachInstance.isPatternEnable()));
                                    if ((eachInstance.isHttpsEnable())) {
                                        if (eachInstance.getPortForURL() != null) {
                                            // The pattern URL is the scheme constant, then an
                                            // optional ":" plus port, then "/" and the instance
                                            // URL. For port 8443 and URL status, the constant is
                                            // followed by ":8443/status".
                                            // createHealthCheckTreeNode parses the port back from
                                            // this shape.
                                            perTierObj.put(HealthCheckConstants.PATTERN_URL, HealthCheckConstants.URL_VAL_HTTPS + ":" + eachInstance.getPortForURL() + "/" + eachInstance.getUrl());
                                        } else {
                                            perTierObj.put(HealthCheckConstants.PATTERN_URL, HealthCheckConstants.URL_VAL_HTTPS + "/" + eachInstance.getUrl());
                                        }
                                    } else {
                                        if (eachInstance.getPortForURL() != null) {
                                            perTierObj.put(HealthCheckConstants.PATTERN_URL, HealthCheckConstants.URL_VAL + ":" + eachInstance.getPortForURL() + "/" + eachInstance.getUrl());
                                        } else {
                                            perTierObj.put(HealthCheckConstants.PATTERN_URL, HealthCheckConstants.URL_VAL + "/" + eachInstance.getUrl());
                                        }
                                    }
                                }
                                perServerObj.put(HealthCheckConstants.HC_TYPE, HealthCheckConstants.HC_HTTP_NAME);
                                perServerObj.put(HealthCheckConstants.HC_PROPERTIES, getHttpProp(eachInstance, "config"));
                                perServerObj.put(HealthCheckConstants.HC_PORT, eachInstance.getPort());
                                perServerObj.put(HealthCheckConstants.HC_URL, eachInstance.getUrl());
                                perServerObj.put(HealthCheckConstants.HC_USER, eachInstance.getUser());
                                // Passwords are encrypted with the shared encryptor; a null or
                                // empty one is stored as an empty string.
                                if (eachInstance.getPwd() != null && !eachInstance.getPwd().equals("")) {
                                    perServerObj.put(HealthCheckConstants.HC_PWD, encryptDecryptTextObj.encryptPassword(eachInstance.getPwd()));
                                } else {
                                    perServerObj.put(HealthCheckConstants.HC_PWD, "");
                                }
                                perServerObj.put(HealthCheckConstants.HC_INSTANCE_NAME, eachInstance.getInstName());
                                // A search type of "0" or null means no content check. "1" stores
                                // the plain search string and "2" the search pattern, both under
                                // the same key.
                                if (eachInstance.getCntMatch() != null && !eachInstance.getCntMatch().equals("0")) {
                                    perServerObj.put(HealthCheckConstants.HC_SEARCH_TYPE, eachInstance.getCntMatch());
                                    perServerObj.put(HealthCheckConstants.HC_IS_AVAIL_ON_NOT_MATCH, eachInstance.isAvailonMatch());
                                    if (eachInstance.getCntMatch().equals("1")) {
                                        perServerObj.put(HealthCheckConstants.HC_SEARCH_STRING, eachInstance.getSrchStr());
                                    } else if (eachInstance.getCntMatch().equals("2")) {
                                        perServerObj.put(HealthCheckConstants.HC_SEARCH_STRING, eachInstance.getSrchPttrn());
                                    }
                                }
                                perServerObj.put(HealthCheckConstants.HC_METHOD, eachInstance.getMethod());
                                // The method comparison is case-sensitive, so only "post" stores a
                                // body. A null method stores none.
                                if ("post".equals(eachInstance.getMethod())) {
                                    perServerObj.put(HealthCheckConstants.HC_POST_BODY, URLEncoder.encode(eachInstance.getPostMthd()));
                                }
                                // A non-empty header is URL-encoded. The reader URL-decodes it
                                // back. A null header is left out like an empty one.
                                if (eachInstance.getHeader() != null && !eachInstance.getHeader().equals("")) {
                                    perServerObj.put(HealthCheckConstants.HC_HEADER, URLEncoder.encode(eachInstance.getHeader()));
                                }
                                // The certificate flag is always written, which
                                // createHealthCheckTreeNode relies on when it casts the value
                                // straight to Boolean.
                                perServerObj.put(HealthCheckConstants.HC_IS_CERT, eachInstance.isCert());
                                // Store files and passwords are written only for certificate
                                // checks. A null store password becomes an empty string; any other
                                // value, even an empty one, is encrypted.
                                if (eachInstance.isCert()) {
                                    perServerObj.put(HealthCheckConstants.HC_KEY_STORE_FILE, eachInstance.getKeyStrFile());
                                    if (eachInstance.getKeyStrPwd() != null) {
                                        perServerObj.put(HealthCheckConstants.HC_KEY_STORE_PWD, encryptDecryptTextObj.encryptPassword(eachInstance.getKeyStrPwd()));
                                    } else {
                                        perServerObj.put(HealthCheckConstants.HC_KEY_STORE_PWD, "");
                                    }
                                    perServerObj.put(HealthCheckConstants.HC_TRUST_STORE_FILE, eachInstance.getTrstStrFile());
                                    if (eachInstance.getTrstStrPwd() != null) {
                                        perServerObj.put(HealthCheckConstants.HC_TRUST_STORE_PWD, encryptDecryptTextObj.encryptPassword(eachInstance.getTrstStrPwd()));
                                    } else {
                                        perServerObj.put(HealthCheckConstants.HC_TRUST_STORE_PWD, "");
                                    }

                                }
                            }
                        }
                        // The object is added even when the node had no instances, which gives an
                        // empty entry in the server array.
                        serverArr.add(perServerObj);
                    }
                }
                // Tier name, server array and active flag go in last, beside any pattern keys set
                // during the walk. The active flag is stored as the text "true" or "false".
                perTierObj.put(HealthCheckConstants.HC_TIER, each.getData().getNodeName());
                perTierObj.put(HealthCheckConstants.HC_SERVER, serverArr);
                perTierObj.put(HealthCheckConstants.HC_ACTIVE, each.getData().isEnabled() + "");
                jsonArray.add(perTierObj);
            }
        } catch (Exception e) {
            // An exception stops the walk and is passed on so the save is reported as failed.
            Log.errorLog(className, "getCustomConfigurationObj", "", "", "Exception in getting customConf object = " + e);
            throw new RuntimeException(e);
        }
        return jsonArray;
    }

    /**
     * Method to read tech.json
     * @return
     */
    private HealthCheckDTO readTechJson() {
        // Parses a fixed JSON file into a HealthCheckDTO with Gson. Any failure, including a
        // missing file, yields null.
        try {
            String AppMonFile = "C:\\home\\cavisson\\work\\webapps\\sys\\healthCheck.json";
            BufferedReader br = new BufferedReader(new FileReader(AppMonFile));
            Gson gson = new Gson();
            return gson.fromJson(br, HealthCheckDTO.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void main(String[] s) {
        HealthCheckMonitorUtility obj = new HealthCheckMonitorUtility();
        HealthCheckDTO healthChkDTO = new HealthCheckDTO();
        healthChkDTO.setgMonID("60c34d90157fbc2fe523e590");
    }

    /**
     * Method to get healthCheckData
     * @param healthChkDTO
     * @return
     */
    public HealthCheckDTO getHealthCheckData(HealthCheckDTO healthChkDTO, String productKey, String userName, String topoName) {
        // The audit entry comes first, then a fresh DTO is built. That DTO is returned in every
        // outcome, filled only as far as the read got.
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.HEALTH_CHECK_MONITOR_OPEN.getActivityName(), "Getting health check monitor configuration");

        HealthCheckDTO healthCheckDTOObj = new HealthCheckDTO();
        try {
            HealthCheckInstanceInfo healthChkObj = new HealthCheckInstanceInfo();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(MonCustContants.NAME, healthChkDTO.getgMonID());
            // The document is looked up by its name, the gMonID, and only the first match is used.
            JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(), null);
            // A failed query or an empty result returns the empty DTO.
            if (MonUtils.isMongoJsonArrayPass(array, techName + ", Method getHealthCheckData") == false) {
                return healthCheckDTOObj;
            }
            if (array.size() == 0) {
                return healthCheckDTOObj;
            }

            jsonObject = (JSONObject) array.get(0);
            // Reverses the URL encoding applied on save, then parses the JSON text.
            String encodeStr = URLDecoder.decode(jsonObject.get(MonCustContants.CONFIGURATION).toString());
            JSONParser parser = new JSONParser();
            JSONObject data = (JSONObject) parser.parse(encodeStr);
            HealthCheckInstanceInfo globalProp = getGlobalConfig((JSONObject) data.get(HealthCheckConstants.HC_PROPERTIES));
            JSONArray confArr = (JSONArray) data.get(HealthCheckConstants.CONFIGURATIONS);
            ArrayList<HealthCheckTreeNode> treeNodeList = new ArrayList<HealthCheckTreeNode>();
            // id numbers tiers from 1 in stored order. Servers get id.count and checks id.count.n
            // further down, so the second check of the first server of tier 2 is "2.1.2".
            int id = 0;
            for (Object eachConf : confArr) {
                id++;
                JSONObject obj = (JSONObject) eachConf;
                HealthCheckTreeNode tierTreeNode = new HealthCheckTreeNode();

                String tierName = (String) obj.get(HealthCheckConstants.HC_TIER);
                HCNodeInfo tierNode = new HCNodeInfo();
                tierNode.setNodeName(tierName);
                // The active flag's text doubles as the node's arguments and as its enabled flag.
                // Any text other than "true", ignoring case, gives false.
                tierNode.setArguments((String) obj.get(HealthCheckConstants.HC_ACTIVE));
                String tierActive = (String) obj.get(HealthCheckConstants.HC_ACTIVE);
                tierNode.setEnabled(Boolean.parseBoolean(tierActive));
                tierNode.setLeaf(false);
                tierTreeNode.setId(id + "");
                JSONArray jsonServerArr = (JSONArray) obj.get(HealthCheckConstants.HC_SERVER);
                // Pattern settings are stored per tier, so every check of this tier receives the
                // same flag and URL.
                String isPatternEnable = (String) obj.get(HealthCheckConstants.IS_PATTERN_ENABLED);
                String urlVal = (String) obj.get(HealthCheckConstants.PATTERN_URL);
                // A missing pattern URL becomes an empty string before it reaches
                // createHealthCheckTreeNode.
                String urlPatternHTTP = urlVal != null ? urlVal : "";
                // Server entries are grouped by display name. The first entry with a given name
                // creates the server node, and later entries with that name add a child check to
                // it.
                HashMap<String, HealthCheckTreeNode> serverNodeMap = new HashMap<String, HealthCheckTreeNode>();
                HealthCheckTreeNode healthChkTreeNode = null;
                for (Object eachServerObj : jsonServerArr) {
                    JSONObject jsonObj = (JSONObject) eachServerObj;
                    String serverName = (String) jsonObj.get(HealthCheckConstants.HC_DISPLAY_NAME);
                    String host = (String) jsonObj.get(HealthCheckConstants.HC_HOST);
                    String port = (String) jsonObj.get(HealthCheckConstants.HC_PORT);
                    String url = (String) jsonObj.get(HealthCheckConstants.HC_URL);
                    String instanceName = (String) jsonObj.get(HealthCheckConstants.HC_INSTANCE_NAME);
                    String user = (String) jsonObj.get(HealthCheckConstants.HC_USER);
                    String encryptPwd = (String) jsonObj.get(HealthCheckConstants.HC_PWD);
                    String pwd = "";
                    // The stored password is decrypted when present; a missing one becomes an
                    // empty string.
                    if (encryptPwd != null) {
                        pwd = encryptDecryptTextObj.decryptText(encryptPwd);
                    }
                    String intrwl = (String) jsonObj.get(HealthCheckConstants.INTERVAL);
                    healthChkTreeNode = new HealthCheckTreeNode();
                    // On the first sighting of this server name, the server node is built from
                    // this entry's active flag and its child list starts with this entry's check.
                    if (serverNodeMap.get(serverName) == null) {
                        HCNodeInfo serverNode = new HCNodeInfo();
                        serverNode.setNodeName(serverName);
                        serverNode.setArguments((String) jsonObj.get(HealthCheckConstants.HC_ACTIVE));
                        String active = (String) jsonObj.get(HealthCheckConstants.HC_ACTIVE);
                        serverNode.setEnabled(Boolean.parseBoolean(active));
                        serverNode.setLeaf(false);
                        HealthCheckTreeNode serverTreeNode = new HealthCheckTreeNode();
                        healthChkTreeNode = createHealthCheckTreeNode(jsonObj, host, url, port, instanceName,
                                user, pwd, serverName, tierName, isPatternEnable, urlPatternHTTP, intrwl);

                        ArrayList<HealthCheckTreeNode> serverNodeChildArr = new ArrayList<HealthCheckTreeNode>();
                        serverTreeNode.setData(serverNode);
                        serverTreeNode.setLeaf(false);
                        serverNodeChildArr.add(healthChkTreeNode);
                        serverTreeNode.setChildren(serverNodeChildArr);

                        serverNodeMap.put(serverName, serverTreeNode);

                    } else {
                        // For a server seen before, the active flag stays as set by its first
                        // entry and only the new check is appended.
                        HealthCheckTreeNode existingServerNode = serverNodeMap.get(serverName);
                        ArrayList<HealthCheckTreeNode> serverChild = existingServerNode.getChildren();
                        String hrealthChkType = (String) jsonObj.get(HealthCheckConstants.HC_TYPE);
                        healthChkTreeNode = createHealthCheckTreeNode(jsonObj, host, url, port, instanceName,
                                user, pwd, serverName, tierName, isPatternEnable, urlPatternHTTP, intrwl);
                        serverChild.add(healthChkTreeNode);
                    }
                }
                tierTreeNode.setData(tierNode);
                tierTreeNode.setLeaf(false);

                ArrayList<HealthCheckTreeNode> serverNodeList = new ArrayList<HealthCheckTreeNode>();
                // Servers are taken in HashMap iteration order, not stored order, so the middle
                // number of their ids can differ from their position in the saved array.
                Iterator<Map.Entry<String, HealthCheckTreeNode>> itr = serverNodeMap.entrySet().iterator();
                int count = 1;
                while (itr.hasNext()) {
                    Entry<String, HealthCheckTreeNode> entry = itr.next();

                    HealthCheckTreeNode hcNode = entry.getValue();
                    // Ids are assigned only here, after all checks of the tier are collected, so
                    // each child's id carries its server's final id.
                    String serverTreeNodeId = id + "." + count;
                    hcNode.setId(serverTreeNodeId);
                    ArrayList<HealthCheckTreeNode> serChild = hcNode.getChildren();
                    int healthChkTreeCount = 1;
                    for (HealthCheckTreeNode each : serChild) {
                        each.setId(serverTreeNodeId + "." + healthChkTreeCount);
                        healthChkTreeCount++;
                    }

                    serverNodeList.add(hcNode);
                    count++;
                }

                tierTreeNode.setChildren(serverNodeList);
                treeNodeList.add(tierTreeNode);

            }

            HashMap<String, ArrayList<HealthCheckTreeNode>> finalData = new HashMap<String, ArrayList<HealthCheckTreeNode>>();
            finalData.put("data", treeNodeList);
            // The tree goes under "data", the key that saveHealthCheckMonProfile reads from.
            healthCheckDTOObj.setCustomConfiguratons(finalData);
            healthCheckDTOObj.setGlobalConfiguration(globalProp);
            SaveMonConfDTO saveMonConfDTO = new SaveMonConfDTO();
            Gson gson = new Gson();

            // The monitor registration is separate from the document and supplies the enable flags
            // and tier/server. If it cannot be read, the DTO is returned with only the tree and
            // global settings.
            MonCollectionOpr collectionInfo = new MonCollectionOpr(topoName);
            jsonObject = collectionInfo.getMonitorInfo(techName);
            if (MonUtils.isMongoJsonObjectPass(jsonObject, techName + ", Method = getHealthCheckData") == false) {
                Log.errorLog(className, "getHealthCheckData", "", "", "There is no configurartion is present in Mongo");
                return healthCheckDTOObj;
            }

            // indexOf finds the entry through MonConfDTO.equals with only the GConfId set, so the
            // match rests on how that equals compares.
            saveMonConfDTO = gson.fromJson(jsonObject.toString(), SaveMonConfDTO.class);
            List<MonConfDTO> confDTOs = saveMonConfDTO.getConf();
            int confIndex;
            MonConfDTO confDTO = new MonConfDTO();
            confDTO.setGConfId(healthChkDTO.getgMonID());
            confIndex = confDTOs.indexOf(confDTO);
            // When the gMonID is not registered, the status keys stay on the local jsonObject, and
            // the caller gets the DTO with only the tree and global settings.
            if (confIndex <= -1) {
                Log.debugLogAlways(className, "saveDataInCollection", "", "", "GmonId " + healthChkDTO.getgMonID() + " is not present in collection for technology - " + techName);
                jsonObject.put("status", false);
                jsonObject.put("msg", "Monitor configuration is not found in database");
                jsonObject.put("actualReason", "GmonId " + healthChkDTO.getgMonID() + " is not present in collection for technology - " + techName);
                return healthCheckDTOObj;
            }
            confDTO = confDTOs.get(confIndex);
            List<CustMonGdfDTO> custMonGdfDTOs = confDTO.getCustomGdfMon();

            // These names match the map keys that getHealthMonObject used. A null enabled value
            // counts as false through Boolean.TRUE.equals.
            for (int i = 0; i < custMonGdfDTOs.size(); i++) {
                if (custMonGdfDTOs.get(i).getCustomMonName().equals(HealthCheckConstants.HC_SERVER_HEALTH_EXTENDED)) {
                    healthCheckDTOObj.setEnableServerHealthExt(Boolean.TRUE.equals(custMonGdfDTOs.get(i).getEnabled()));
                } else if (custMonGdfDTOs.get(i).getCustomMonName().equals(HealthCheckConstants.HC_OVERALL_SERVER_HEALTH_EXTENDED)) {
                    healthCheckDTOObj.setEnableOverallExt(Boolean.TRUE.equals(custMonGdfDTOs.get(i).getEnabled()));
                }
            }

            List<MonTierDTO> tierDtos = confDTO.getTS();
            // Only the first tier entry is read, matching the single entry that getTierInfoList
            // writes. An empty list throws, and the catch returns the DTO as filled so far.
            MonTierDTO monTierDTO = tierDtos.get(0);
            healthCheckDTOObj.setTier(monTierDTO.getTier());
            healthCheckDTOObj.setServer(monTierDTO.getServer());

            return healthCheckDTOObj;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getHealthCheckData", "", "", "Exception in getting healthcheck data = ", e);
            return healthCheckDTOObj;
        }

    }

    /**
     * Method to get global config 
     * @param propObj
     * @return
     */
    private HealthCheckInstanceInfo getGlobalConfig(JSONObject propObj) {
        // Reads the three property groups that getPropObject wrote. Thread pools, timeout and
        // intervals are parsed with Integer.valueOf, so a missing or non-numeric value throws and
        // the caller's catch ends the read.
        JSONObject pingPropObj = (JSONObject) propObj.get(HealthCheckConstants.HC_PING_NAME);
        JSONObject socketPropObj = (JSONObject) propObj.get(HealthCheckConstants.HC_SOCKET_NAME);
        JSONObject httpPropObj = (JSONObject) propObj.get(HealthCheckConstants.HC_HTTP_NAME);
        HealthCheckInstanceInfo healthChkObj = new HealthCheckInstanceInfo();
        String pingPkt = (String) pingPropObj.get(HealthCheckConstants.HC_PKT);
        String pingInterval = (String) pingPropObj.get(HealthCheckConstants.HC_INTERVAL);
        int pingtp = Integer.valueOf((String) pingPropObj.get(HealthCheckConstants.HC_THREAD_POOL));
        // Milliseconds become minutes by integer division: "300000" gives 5, and any value under
        // 60000 gives 0.
        long intervalPing = Integer.valueOf((String) pingPropObj.get(HealthCheckConstants.INTERVAL)) / 60000;
        String httpHost = (String) httpPropObj.get(HealthCheckConstants.HC_HOST);
        String httpPort = (String) httpPropObj.get(HealthCheckConstants.HC_PORT);
        String cto = (String) httpPropObj.get(HealthCheckConstants.HC_CONNECTION_TIMOUT);
        String rto = (String) httpPropObj.get(HealthCheckConstants.HC_RESPONSE_TIMEOUT);
        int tp = Integer.valueOf((String) httpPropObj.get(HealthCheckConstants.HC_THREAD_POOL));
        String sc = (String) httpPropObj.get(HealthCheckConstants.HC_STATUS_CODE);
        long intervalHttp = Integer.valueOf((String) httpPropObj.get(HealthCheckConstants.INTERVAL)) / 60000;
        int timeOut = Integer.valueOf((String) socketPropObj.get(HealthCheckConstants.HC_TIMEOUT));
        long intervalSocket = Integer.valueOf((String) socketPropObj.get(HealthCheckConstants.INTERVAL)) / 60000;

        // All three setters set the host, and the socket setter runs last. The global object
        // therefore ends with host, instance name and port all "NA".
        setPingProp("NA", Integer.valueOf(pingPkt), Double.parseDouble(pingInterval), healthChkObj, pingtp, intervalPing);

        // Here the HTTP status code and thread pool come from the stored values. Per-instance
        // reads instead pass "NA" and -1.
        setHTTPProp("NA", "NA", "-1", cto, rto,
                "NA", healthChkObj, httpPropObj, sc, tp, intervalHttp);

        setSocketProp("NA", "NA", "NA", timeOut, healthChkObj, intervalSocket);

        // This is null when the save had no maintenance URL.
        healthChkObj.setmURL((String) propObj.get(HealthCheckConstants.MAINTAINENCE_URL));

        return healthChkObj;

    }

    /**
     * Routine to create tree node data
     * @param jsonObj
     * @param host
     * @param url
     * @param port
     * @param instanceName
     * @param user
     * @param pwd
     * @param serverName
     * @param tierName
     * @param isPatternEnable
     * @param urlPatternHttp
     * @param intrwl
     * @return 
     */
    private HealthCheckTreeNode createHealthCheckTreeNode(JSONObject jsonObj, String host, String url,
            String port, String instanceName, String user, String pwd, String serverName, String tierName, String isPatternEnable, String urlPatternHttp, String intrwl) {
        // Builds one leaf node for a stored check. Its HealthCheckInstanceInfo is filled according
        // to the check type, and its arguments text is a readable summary shown in the tree.
        HealthCheckTreeNode healthChkTreeNode = new HealthCheckTreeNode();
        String argumnents = "";
        try {
            HCNodeInfo healthCheckNode = new HCNodeInfo();
            String hrealthChkType = (String) jsonObj.get(HealthCheckConstants.HC_TYPE);
            ArrayList<HealthCheckInstanceInfo> instanceInfoList = new ArrayList<HealthCheckInstanceInfo>();
            JSONObject propObj = (JSONObject) jsonObj.get(HealthCheckConstants.PROPERTIES);

            // The data object is attached first. If an exception follows, the returned node still
            // carries the HCNodeInfo, but without arguments or an instance list.
            healthChkTreeNode.setData(healthCheckNode);
            HealthCheckInstanceInfo instanceInfoObj = new HealthCheckInstanceInfo();
            instanceInfoObj.setServerName(serverName);
            instanceInfoObj.setTierName(tierName);
            // A ping check records the host, the optional pattern flag, and the packet count, wait
            // interval and interval. Each of the last three is skipped when stored as "-1".
            if (hrealthChkType.equalsIgnoreCase(HealthCheckConstants.HC_PING_NAME)) {

                // The arguments start with the host only when it is non-empty.
                if (!host.equals("")) {
                    argumnents = "Host = " + host;
                }
                if (isPatternEnable != null) {
                    if (isPatternEnable.equalsIgnoreCase("true")) {
                        argumnents = argumnents + "  Enable Pattern= " + isPatternEnable;
                        instanceInfoObj.setPatternEnable(Boolean.parseBoolean(isPatternEnable));
                    }
                }
                String pkt = (String) propObj.get(HealthCheckConstants.HC_PKT);
                // Defaults are -1 packets and a wait interval of 0 when the stored value is "-1"
                // or absent. The thread pool is always -1 for a single check.
                int pingPkt = -1;
                double pingInterval = 0;
                if (pkt != null && !pkt.equals("-1")) {
                    pingPkt = Integer.valueOf(pkt);
                    argumnents = argumnents + " ,Packet Count = " + pingPkt;
                }
                String pI = (String) propObj.get(HealthCheckConstants.HC_INTERVAL);
                if (pI != null && !pI.equals("-1")) {
                    pingInterval = Double.valueOf(pI);
                    argumnents = argumnents + ",Wait Interval = " + pingInterval;
                }
                String intPing = (String) propObj.get(HealthCheckConstants.INTERVAL);
                long intervalPing = -1;
                if (intPing != null && !intPing.equals("-1")) {
                    // Milliseconds become minutes, so "120000" gives 2.
                    intervalPing = Long.valueOf(intPing) / 60000;
                    argumnents = argumnents + " , Interval = " + intervalPing;
                }

                setPingProp(host, pingPkt, pingInterval, instanceInfoObj, -1, intervalPing);
                /// Set Code and label for interface
                instanceInfoObj.setHealthCheckType(HealthCheckConstants.PING_UI);
                healthCheckNode.setNodeName(HealthCheckConstants.PING_UI);
            } else if (hrealthChkType.equalsIgnoreCase(HealthCheckConstants.HC_SOCKET_NAME)) {
                /// Set Code and label for interface
                instanceInfoObj.setHealthCheckType(HealthCheckConstants.SOCKET_UI);
                healthCheckNode.setNodeName(HealthCheckConstants.SOCKET_UI);

                String timeOut = (String) propObj.get(HealthCheckConstants.HC_TIMEOUT);
                // Socket arguments always start with instance name, host and port, all taken from
                // the server entry.
                argumnents = " Instance Name = " + instanceName + ",Host = " + host + ",Port = " + port;
                int tOut = -1;
                // A timeout of "-1" stays -1; any other text is parsed as an int.
                if (timeOut != "" && !timeOut.equals("-1")) {
                    argumnents = argumnents + " ,TimeOut = " + timeOut;
                    tOut = Integer.parseInt(timeOut);
                }
                String intSkt = (String) propObj.get(HealthCheckConstants.INTERVAL);
                long intervalSocket = -1;
                if (intSkt != null && !intSkt.equals("-1")) {
                    intervalSocket = Long.valueOf(intSkt) / 60000;
                    argumnents = argumnents + " , Interval = " + intervalSocket;
                }
                setSocketProp(host, instanceName, port, tOut, instanceInfoObj, intervalSocket);
            } else if (hrealthChkType.equalsIgnoreCase(HealthCheckConstants.HC_HTTP_NAME)) {
                boolean isAvail = false;
                boolean isCert = false;
                // For an HTTP check, search settings, POST body, header and certificate stores
                // come from the server entry itself. Timeouts and interval come from its
                // properties object.
                String searchType = (String) jsonObj.get(HealthCheckConstants.HC_SEARCH_TYPE);
                String searchStr = (String) jsonObj.get(HealthCheckConstants.HC_SEARCH_STRING);
                String encryptPBody = (String) jsonObj.get(HealthCheckConstants.HC_POST_BODY);
                String postBody = "";
                if (encryptPBody != null) {
                    // Body and header were URL-encoded on save and are decoded here; absent ones
                    // become empty strings.
                    postBody = URLDecoder.decode(encryptPBody);
                }
                String method = (String) jsonObj.get(HealthCheckConstants.HC_METHOD);
                String encryptheader = (String) jsonObj.get(HealthCheckConstants.HC_HEADER);
                String header = "";
                if (encryptheader != null) {

                    header = URLDecoder.decode(encryptheader);
                }
                String keyFile = (String) jsonObj.get(HealthCheckConstants.HC_KEY_STORE_FILE);
                String encryptKeyPwd = (String) jsonObj.get(HealthCheckConstants.HC_KEY_STORE_PWD);
                String keyPwd = "";
                if (encryptKeyPwd != null) {
                    // Store passwords are decrypted only when present, otherwise they stay empty.
                    keyPwd = encryptDecryptTextObj.decryptText(encryptKeyPwd);
                }
                String trstFile = (String) jsonObj.get(HealthCheckConstants.HC_TRUST_STORE_FILE);
                String encryptTrstPwd = (String) jsonObj.get(HealthCheckConstants.HC_TRUST_STORE_PWD);
                String trstPwd = "";
                if (encryptTrstPwd != null) {
                    trstPwd = encryptDecryptTextObj.decryptText(encryptTrstPwd);
                }
                if (searchType != null) {
                    // The availability flag is read only when a search type was stored, since the
                    // writer stores it only then.
                    isAvail = (Boolean) jsonObj.get(HealthCheckConstants.HC_IS_AVAIL_ON_NOT_MATCH);
                    instanceInfoObj.setCntMatch(searchType);
                }
                // HC_IS_CERT is cast straight to Boolean. The writer always stores it, and a
                // missing value would throw into the catch below.
                isCert = (Boolean) jsonObj.get(HealthCheckConstants.HC_IS_CERT);
                instanceInfoObj.setHealthCheckType(HealthCheckConstants.HTTP_NAME_UI);
                instanceInfoObj.setMethod(method);
                instanceInfoObj.setAvailonMatch(isAvail);
                instanceInfoObj.setCert(isCert);
                // Values stored as "NA" count as unset, and are left out of both the arguments and
                // the instance.
                if (url != null && !url.equals("NA")) {
                    argumnents = argumnents + ",Url = " + url;
                    instanceInfoObj.setUrl(url);
                }
                healthCheckNode.setNodeName(HealthCheckConstants.HTTP_NAME_UI);
                String cto = (String) propObj.get(HealthCheckConstants.HC_CONNECTION_TIMOUT);

                String rto = (String) propObj.get(HealthCheckConstants.HC_RESPONSE_TIMEOUT);

                if (!instanceName.equals("")) {
                    argumnents = argumnents + ", Instance Name = " + instanceName;
                }
                if (user != null && !user.equals("NA")) {
                    argumnents = argumnents + ",User = " + user;
                    instanceInfoObj.setUser(user);
                }
                if (pwd != null && !pwd.equals("NA")) {
                    argumnents = argumnents + ",Password = ******";
                    instanceInfoObj.setPwd(pwd);
                }
                if (cto != null && !cto.equals("-1")) {
                    argumnents = argumnents + " ,Connection TimeOut = " + cto;
                }
                if (rto != null && !rto.equals("-1")) {
                    argumnents = argumnents + " ,Response TimeOut = " + rto;
                }

                if (host != null && !host.equals("") && !host.equals("NA")) {
                    argumnents = argumnents + " ,Host = " + host;
                    instanceInfoObj.setHost(host);
                }
                if (port != null && !port.equals("NA")) {
                    argumnents = argumnents + ",Port = " + port;
                    instanceInfoObj.setPort(port);
                }
                if (searchType != null) {
                    if (searchType.equals("1")) {
                        instanceInfoObj.setSrchStr(searchStr);
                    } else {
                        instanceInfoObj.setSrchPttrn(searchStr);
                    }
                }

                if (isCert) {

                    instanceInfoObj.setKeyStrFile(keyFile);
                    instanceInfoObj.setKeyStrPwd(keyPwd);
                    instanceInfoObj.setTrstStrFile(trstFile);
                    instanceInfoObj.setTrstStrPwd(trstPwd);
                }

                // Only a method of exactly "post" restores the body, matching the case-sensitive
                // test on save.
                if (method.equals("post")) {
                    instanceInfoObj.setPostMthd(postBody);
                }
                if (header != null) {
                    instanceInfoObj.setHeader(header);
                    argumnents = argumnents + ",Header = " + header;
                }

                // When the tier's pattern flag is on, the pattern URL is parsed. A value starting
                // with the HTTPS constant marks the check as HTTPS.
                if (isPatternEnable != null) {
                    if (isPatternEnable.equalsIgnoreCase("true")) {
                        argumnents = argumnents + ",Enable Pattern= " + isPatternEnable;
                        instanceInfoObj.setPatternEnable(Boolean.parseBoolean(isPatternEnable));
                        if (urlPatternHttp != "") {
                            String urlPath;
                            if (urlPatternHttp.startsWith((HealthCheckConstants.URL_VAL_HTTPS))) {
                                // Case of HTTPS 
                                argumnents = argumnents + ", Secure Protocol = true";
                                instanceInfoObj.setHttpsEnable(true);
                            }

                            // The text after the first ">" is examined, or the whole value when
                            // there is none, since indexOf then gives -1. When that text starts
                            // with ":", the digits up to its first "/" are the port, so
                            // ":8443/status" yields 8443.
                            urlPath = urlPatternHttp.substring(urlPatternHttp.indexOf(">") + 1);
                            int urlIndex = urlPath.indexOf("/");

                            if (urlPath.startsWith(":")) {
                                String portVal = urlPath.substring(urlPath.indexOf(":") + 1, urlIndex);
                                argumnents = argumnents + ", Port for URL = " + Integer.parseInt(portVal);
                                instanceInfoObj.setPortForURL(Integer.parseInt(portVal));
                            }

                            urlPatternHttp = urlPatternHttp.substring(urlIndex + 1, urlPatternHttp.length());
                        }
                    }
                }

                String intHttp = (String) propObj.get(HealthCheckConstants.INTERVAL);
                long intervalHttp = -1;
                if (intHttp != null && !intHttp.equals("-1")) {
                    // Milliseconds become minutes here too.
                    intervalHttp = Long.valueOf(intHttp) / 60000;
                    argumnents = argumnents + " , Interval = " + intervalHttp;
                }

                // setting properties to instanceInfoObj
                setHTTPProp(host, instanceName, port, cto, rto, url, instanceInfoObj, propObj, "NA", -1, intervalHttp);
            }

            // Drops a leading comma, so the HTTP summary ",Url = /status" becomes "Url = /status".
            // An empty summary makes charAt throw, and the catch then returns the node without
            // arguments or an instance list.
            if (argumnents.trim().charAt(0) == ',') {
                argumnents = argumnents.substring(1, argumnents.length());
            }
            instanceInfoList.add(instanceInfoObj);
            healthCheckNode.setArguments(argumnents);
            healthCheckNode.setInstanceInfo(instanceInfoList);
            healthCheckNode.setLeaf(true);

        } catch (Exception e) {
            // Errors are logged and swallowed; the caller always gets a node back.
            Log.errorLog(className, "createHealthCheckTreeNode", "", "", "Exception in creating healthcheck treenode = " + e);

        }
        return healthChkTreeNode;
    }

    /**
     * Method set http prop 
     * @param host
     * @param instanceName
     * @param port
     * @param cto
     * @param rto
     * @param url
     * @param instanceInfoObj
     * @param propObj
     * @param statusCode
     * @param httpTP
     * @param intervalHttp
     */
    private void setHTTPProp(String host, String instanceName, String port, String cto, String rto,
            String url, HealthCheckInstanceInfo instanceInfoObj, JSONObject propObj, String statusCode, int httpTP, long intervalHttp) {

        // Fills the HTTP fields of the instance and overwrites host, instance name and port. Proxy
        // fields are set only when propObj holds a proxy object; the proxy password is decrypted,
        // or set to an empty string when absent.
        instanceInfoObj.setHost(host);
        instanceInfoObj.setInstName(instanceName);
        instanceInfoObj.setPort(port);
        instanceInfoObj.setHttpCTO(cto);
        instanceInfoObj.setHttpRTO(rto);
        instanceInfoObj.setHttpInterval(intervalHttp);
        JSONObject proxObj = (JSONObject) propObj.get(HealthCheckConstants.HC_PROXY);
        if (proxObj != null) {
            instanceInfoObj.setHttpUrl((String) proxObj.get(HealthCheckConstants.HC_URL));
            instanceInfoObj.setHttpUser((String) proxObj.get(HealthCheckConstants.HC_USER));
            String pwd = "";
            if (proxObj.get(HealthCheckConstants.HC_PWD) != null) {
                pwd = encryptDecryptTextObj.decryptText((String) proxObj.get(HealthCheckConstants.HC_PWD));
            }
            instanceInfoObj.setHttpPwd(pwd);
        }
        instanceInfoObj.setHttpSc(statusCode);
        instanceInfoObj.setHttpTP(httpTP);
    }

    /**
     * Method set socket prop 
     * @param host
     * @param instanceName
     * @param port
     * @param timeOut
     * @param instanceInfoObj
     * @param intervalSocket
     */
    private void setSocketProp(String host, String instanceName, String port, int timeOut, HealthCheckInstanceInfo instanceInfoObj, long intervalSocket) {
        // A plain copy into the instance. A timeout of -1 marks an unset value, and the interval
        // is in minutes.
        instanceInfoObj.setHost(host);
        instanceInfoObj.setInstName(instanceName);
        instanceInfoObj.setPort(port);
        instanceInfoObj.setSockeTo(timeOut);
        instanceInfoObj.setSktInterval(intervalSocket);
    }

    /**
     * Method to set ping prop 
     * @param host
     * @param pingPkt
     * @param pingIntrvl
     * @param instanceInfoObj
     * @param pingTP
     * @param intervalPing
     */
    private void setPingProp(String host, int pingPkt, double pingIntrvl,
            HealthCheckInstanceInfo instanceInfoObj, int pingTP, long intervalPing) {

        // A plain copy into the instance. intervalPing is in minutes, already converted from the
        // stored milliseconds by each caller.
        instanceInfoObj.setHost(host);
        instanceInfoObj.setPingPkt(pingPkt);
        instanceInfoObj.setPingIntrvl(pingIntrvl);
        instanceInfoObj.setPingTP(pingTP);
        instanceInfoObj.setPingInterval(intervalPing);

    }

    /*
        Method to test pattern.
     */
    public ArrayList<HashMap<String, String>> testPattern(String pattern, String topologyName, String testRun) {
        try {

            // Fetches the tier list for the given test run and topology, and returns one map for
            // each tier whose whole name matches the pattern.
            TopologyUtils topoUtils = new TopologyUtils();
            StringBuffer errMsg = new StringBuffer();
            ArrayList<TierDTO> tierList = topoUtils.getTierListFromNDC(testRun, topologyName, errMsg);
            ArrayList<HashMap<String, String>> arr = new ArrayList<>();
            // Each * becomes a character class of letters, digits, whitespace and non-word
            // characters, so "web*" matches "WebTier1" ignoring case. Other regex characters in
            // the pattern keep their regex meaning.
            pattern = pattern.replace("*", "[a-zA-Z0-9\\s\\W.]*");
            Pattern tempPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            for (TierDTO tier : tierList) {
                String tierName = tier.gettName();

                Matcher m = tempPattern.matcher(tierName);
                // matches() requires the whole tier name to match, not just a substring.
                boolean b = m.matches();
                if (b == true) {
                    HashMap<String, String> hm = new HashMap<>();
                    // A matching ALL_TIERS entry still adds a map, but an empty one.
                    if (!(tierName.equals(HealthCheckConstants.ALL_TIERS))) {
                        hm.put("tierName", tierName);
                    }
                    arr.add(hm);
                }
            }
            return arr;
        } catch (Exception e) {
            // Any failure, including a null pattern or tier list, returns null rather than an
            // empty list.
            return null;
        }
    }

}
