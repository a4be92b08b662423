/*
 * Serves the monitor-configuration screens. It lists available technologies and configured
 * monitors with display names, icons and colors. It also lists custom monitors with short option
 * summaries, and running, failed and disabled status counts and details. Configured monitors come
 * from the topology's stored configuration when no test runs on the request's topology. Otherwise
 * they come from counter queries sent through CavMainAdapter and kept per cache key in
 * MonitorInformation. monitorStats first makes sure the two static change-stream threads are
 * running; those threads, their lock and the isRTCSuccess flag are shared by every instance.
 */
package com.dorrerio.monitors.services.impl;

import com.dorrerio.changestream.constants.ChangeStreamOperationTypeEnum;
import com.dorrerio.monitors.constants.MonCustContants;
import com.dorrerio.monitors.constants.MonDbConstant;
import com.dorrerio.monitors.constants.MonLogMetricConstant;
import com.dorrerio.monitors.dto.CustMonGdfDTO;
import com.dorrerio.monitors.dto.CustomMonitorConfDTO;
import com.dorrerio.monitors.dto.MonDetailStatusDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.SaveMonConfDTO;
import com.dorrerio.monitors.services.MonitorInfoServices;
import com.dorrerio.monitors.utils.CustMonitorInformation;
import com.dorrerio.monitors.utils.DefaultMonUtility;
import com.dorrerio.monitors.utils.MonCollectionOpr;
import com.dorrerio.monitors.utils.MonUtils;
import com.dorrerio.monitors.utils.TierData;
import com.dorrerio.monitors.utils.TierInfoUtility;
import com.dorrerio.monitors.dto.ClusterInfoDTO;
import com.dorrerio.topology.bean.Instance;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.monitors.dto.ServerDTO;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyUtils;
import com.dorrerio.tsdb.adapter.CavMainAdapter;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.MonRequestContextDTO;
import com.dorrerio.tsdb.dto.data.MonResponseContextDTO;
import com.dorrerio.tsdb.dto.data.MonitorCountertDTO;
import com.google.gson.Gson;
import com.mongodb.MongoTimeoutException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.monitors.dto.MonConfiguredInfoDTO;
import pac1.Bean.monitors.dto.MonTRConfiguredInfoDTO;
import pac1.Bean.monitors.dto.MonitorInfoDTO;
import pac1.Bean.monitors.dto.MonitorUIInfoDTO;
import pac1.Bean.monitors.dto.TechInfoDTO;
import pac1.Bean.monitors.utils.MonitorInformation;
import pac1.Bean.rptUtilsBean;

public class MonitorInfoServiceImpl implements MonitorInfoServices {
    /**
     * Tag passed as the class argument of every log call in this class.
     */
    private static final String className = "MonitorInfoServiceImpl";
    /**
     * One runtime change-stream thread shared by all instances; startRTCChangeStreamThread creates
     * it lazily and replaces it once it has died.
     */
    private static MonRTCChangeStreamImpl changeStreamImpl = null;
    /**
     * One configuration change-stream thread shared by all instances, created and replaced the
     * same way as the runtime thread but entirely under changeStreamLock.
     */
    private static ConfRTCChangeStreamImpl confChangeStreamImpl = null;
    /**
     * Guards creation of both change-stream threads, so two callers racing through a null check do
     * not both start a thread.
     */
    private static Object changeStreamLock = new Object();
    /**
     * Shared Gson instance that turns each stored JSON document into a DTO.
     */
    private Gson gson = new Gson();
    /**
     * Palette of 15 colors handed out in order to configured monitors in getConfiguredInfo,
     * wrapping back to the start when used up.
     */
    private String arrColorCode[] = {"#729ea1","#b5bd89","#dfbe99","#ec9192","#db5375","#465775","#215f96","#FFA500","#FFC0CB","#008000","#00bfff","#ff8000","#808000","#ffbf00","#8c7373"};

    //1 once the RTC thread is started, 2 if the RTC thread reported an error.
    public static byte isRTCSuccess = 0;


    /**
     * Builds three lists for the technology picker: _at from the technology map, and _cloud and
     * _apm from their own maps. On an exception the map is returned with only the keys put before
     * the failure, so callers can see fewer than three keys.
     */
    @Override
    public HashMap<String, ArrayList<MonitorUIInfoDTO>> availTech(RequestDTO requestDTO) {

        CavAuditLogger.log(3, requestDTO.getCctx().getU(), requestDTO.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.MONITOR_UI_OPEN.getActivityName(), "Getting list of Available Technologies, APM and Cloud monitors.");

        HashMap<String, ArrayList<MonitorUIInfoDTO>> mainJsonObject = new HashMap<>();
        try {

            HashMap<String, TechInfoDTO> techInfo = new HashMap<>();

            //Get Map from Monitor Information
            techInfo = MonitorInformation.getInstance().getMonInfoMap();

            ArrayList<MonitorUIInfoDTO> array = new ArrayList<>();

            // Each technology becomes one UI entry. Its monitor display names are joined with a
            // comma after each name, so monitors A and B give "A,B," with a trailing comma.
            for (Map.Entry node : techInfo.entrySet()) {

                String monList = "";

                for (int i = 0; i < ((TechInfoDTO) node.getValue()).getMonInfoList().size(); i++) {
                    monList += ((TechInfoDTO) node.getValue()).getMonInfoList().get(i).getMonDisplayName() + ",";
                }

                MonitorUIInfoDTO dto = new MonitorUIInfoDTO();
                dto.setMonList(monList);
                dto.setN((String) node.getKey());
                dto.setDn(((TechInfoDTO) node.getValue()).getDisplayTechName());
                dto.setAsset(((TechInfoDTO) node.getValue()).getIcon());
                array.add(dto);
            }

            //Sort tech list 
            Collections.sort(array, MonitorUIInfoDTO.monUINameComparator);
            // Only the technology list is sorted; cloud and APM entries keep the order their maps
            // iterate in.
            mainJsonObject.put("_at", array);

            //Add Cloud Monitors Tech list
            LinkedHashMap<String, TechInfoDTO> techCloudInfo = new LinkedHashMap<>();

            //Get Map from Monitor Information
            techCloudInfo = MonitorInformation.getInstance().getCloudMonInfoMap();

            ArrayList<MonitorUIInfoDTO> cloudArray = new ArrayList<>();

            for (Map.Entry node : techCloudInfo.entrySet()) {
                MonitorUIInfoDTO dto = new MonitorUIInfoDTO();
                dto.setN((String) node.getKey());
                // The gcp key gets the fixed display name GCP instead of the name from its
                // technology info.
                if (((String) node.getKey()).equals("gcp"))
                    dto.setDn("GCP");
                else
                    dto.setDn(((TechInfoDTO) node.getValue()).getDisplayTechName());

                dto.setAsset(((TechInfoDTO) node.getValue()).getIcon());
                // Cloud and APM entries also carry the technology's driven JSON in L, which plain
                // technology entries do not get.
                dto.setL(((TechInfoDTO) node.getValue()).getDrivenJson());
                cloudArray.add(dto);
            }
            mainJsonObject.put("_cloud", cloudArray);

            //Add APM list
            LinkedHashMap<String, TechInfoDTO> techAPMInfo = new LinkedHashMap<>();

            //Get Map from Monitor Information
            techAPMInfo = MonitorInformation.getInstance().getApmInfoMap();

            ArrayList<MonitorUIInfoDTO> apmArray = new ArrayList<>();

            for (Map.Entry node : techAPMInfo.entrySet()) {
                MonitorUIInfoDTO dto = new MonitorUIInfoDTO();
                dto.setN((String) node.getKey());
                dto.setDn(((TechInfoDTO) node.getValue()).getDisplayTechName());
                dto.setAsset(((TechInfoDTO) node.getValue()).getIcon());
                dto.setL(((TechInfoDTO) node.getValue()).getDrivenJson());
                apmArray.add(dto);
            }
            mainJsonObject.put("_apm", apmArray);

        } catch (Exception e) {
            Log.stackTraceLog(className, "availTech", "", "", "Error in getting data", e);
        }

        return mainJsonObject;
    }


    /**
     * Lists configured technologies from the topology's stored configuration, used when no test
     * runs on the requested topology. Returns an empty list when the Mongo result fails the
     * MonUtils check, and whatever was built so far if parsing throws.
     */
    private ArrayList<MonConfiguredInfoDTO> getConfiguredMon(RequestDTO requestDTO) {
        ArrayList<MonConfiguredInfoDTO> configuredInfoDTOs = new ArrayList<>();
        try {

            HashSet<String> hashSet = new HashSet<>();
            // Reads from the collection of the request's topology, so each topology has its own
            // configured technologies.
            MonCollectionOpr collectionOpr = new MonCollectionOpr(requestDTO.getTopo());
            JSONArray array = collectionOpr.getAllTech();

            if (!MonUtils.isMongoJsonArrayPass(array, requestDTO.gettName() + ", Method getOptionMap")) {

                return configuredInfoDTOs;
            }

            for (int i = 0; i < array.size(); i++) {

                JSONObject object = (JSONObject) array.get(i);
                // Each stored document is turned back into a JSON string and read through Gson
                // only to reach its tech field.
                SaveMonConfDTO saveMonConfDTO = gson.fromJson(object.toString(), SaveMonConfDTO.class);

                // Each technology is listed once: the HashSet drops repeats, and a null tech and
                // the default-monitor tech name are skipped.
                if (saveMonConfDTO.getTech() != null && !DefaultMonUtility.techName.equals(saveMonConfDTO.getTech()) && !hashSet.contains(saveMonConfDTO.getTech())) {

                    hashSet.add(saveMonConfDTO.getTech());

                    MonConfiguredInfoDTO confInfoDTO = new MonConfiguredInfoDTO();
                    confInfoDTO.setN(saveMonConfDTO.getTech());
                    // A throwaway counter DTO carries the tech name because
                    // getCustomConfiguredMonInfo decides by the counter's tech name, not by
                    // confInfoDTO.
                    MonitorCountertDTO countertDTO = new MonitorCountertDTO();
                    countertDTO.setTechName(saveMonConfDTO.getTech());
                    if ("CustomCMD".equals(saveMonConfDTO.getTech()) || "CustomLogMetric".equals(saveMonConfDTO.getTech()) || "CustomStatsD".equals(saveMonConfDTO.getTech()) || "CustomJMX".equals(saveMonConfDTO.getTech()) || "CustomDB".equals(saveMonConfDTO.getTech()))
                        getCustomConfiguredMonInfo(countertDTO, confInfoDTO);

                    // Stored configuration holds no live counts, so every tier, server, instance
                    // and monitor-state count is set to -1 instead of 0.
                    confInfoDTO.setTc(-1);
                    confInfoDTO.setSc(-1);
                    confInfoDTO.setIc(-1);
                    confInfoDTO.getMon().setMdc(-1);
                    confInfoDTO.getMon().setMfc(-1);
                    confInfoDTO.getMon().setMrc(-1);
                    confInfoDTO.getMon().setMtc(-1);
                    configuredInfoDTOs.add(confInfoDTO);
                }
            }

        } catch (Exception e) {
            Log.stackTraceLog(className, "getMonStatusView", "", "", "Error in getting data", e);
        }

        return configuredInfoDTOs;

    }

    /**
     * True only when the request is flagged running and the topology bound to its test run equals
     * the request's topology; a test running on another topology counts as not running. Any
     * exception gives false, which sends callers to the stored-configuration path.
     */
    private boolean isTestRunning(RequestDTO requestDTO) {

        try {

            if (!requestDTO.isRunning()) {
                return false;
            }

            TierData tData = new TierData();
            // The test run number is turned into a string to look up the topology the hierarchical
            // view uses for that run.
            String topoName = tData.getHierarchalViewTopo(requestDTO.getTr() + "", "");

            if (topoName.equals(requestDTO.getTopo())) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            Log.stackTraceLog(className, "isTestRunning", "", "", "Error in getting data", e);
        }
        return false;

    }

    /**
     * Returns two lists. _conf holds configured monitors with display name, icon and color set.
     * _other holds the monitors found in the other-monitor map, left as they are for monitorStats
     * to merge. Live counters are the source while a test runs on the topology; otherwise the
     * stored configuration is.
     */
    private HashMap<String, ArrayList<MonConfiguredInfoDTO>> getConfiguredInfo(RequestDTO requestDTO) {

        HashMap<String, ArrayList<MonConfiguredInfoDTO>> hashMap = new HashMap<>();
        ArrayList<MonConfiguredInfoDTO> otherConfiguredInfos = new ArrayList<>();
        ArrayList<MonConfiguredInfoDTO> arrayList = new ArrayList<>();

        try {
            HashMap<String, TechInfoDTO> techInfo = new HashMap<>();
            HashMap<String, TechInfoDTO> cloud = new HashMap<>();
            HashMap<String, MonConfiguredInfoDTO> otherMon = new HashMap<>();
            LinkedHashMap<String, TechInfoDTO> apmMon = new LinkedHashMap<>();
            LinkedHashMap<String, MonitorUIInfoDTO> custInfo = new LinkedHashMap<>();

            //Get Map from Monitor Information
            techInfo = MonitorInformation.getInstance().getMonInfoMap();
            // All five lookup maps are read up front, so one pass over the configured monitors can
            // classify each name without further calls.
            cloud = MonitorInformation.getInstance().getCloudMonInfoMap();
            otherMon = MonitorInformation.getInstance().getOtherMonInfoMap();
            apmMon = MonitorInformation.getInstance().getApmInfoMap();
            custInfo = MonitorInformation.getInstance().getCustomMonInfoMap();

            Log.debugLogAlways(className, "getConfiguredInfo", "", "", "Cache Key for Configured Monitors = " + requestDTO.getCacheKey());

            ArrayList<MonConfiguredInfoDTO> configuredInfos = new ArrayList<>();

            if (!isTestRunning(requestDTO)) {
                configuredInfos = this.getConfiguredMon(requestDTO);
            } else {
                // setConfiguredInfo must run first: it refreshes the entry for this cache key that
                // getConfiguredMonInfoMap then reads.
                setConfiguredInfo(requestDTO);
                configuredInfos = MonitorInformation.getInstance().getConfiguredMonInfoMap(requestDTO.getCacheKey());
            }

            //Logic for color
            int c = 0;

            // Lookup order matters: the technology map wins, then cloud, other, custom, APM, and
            // finally the raw name. The fixed icon and name overrides below run only for names not
            // in the technology map.
            for (int i = 0; i < configuredInfos.size(); i++) {

                MonConfiguredInfoDTO configuredInfoDTO = configuredInfos.get(i);

                String appName = configuredInfos.get(i).getN();

                if (techInfo.get(appName) != null) {
                    TechInfoDTO techInfoDTO = techInfo.get(appName);

                    configuredInfoDTO.setDn(techInfoDTO.getDisplayTechName());
                    configuredInfoDTO.setAsset(techInfoDTO.getIcon());
                }   //asset is taken from the icon of the technology info
                else {
                    if (cloud.get(appName) != null) {
                        if (appName.equals("gcp"))
                            configuredInfoDTO.setDn("GCP");
                        else
                            configuredInfoDTO.setDn(cloud.get(appName).getDisplayTechName());
                        configuredInfoDTO.setAsset(cloud.get(appName).getIcon());
                    } else if (otherMon.get(appName) != null) {
                        // Other monitors leave the loop before the color step, so they do not use
                        // up a palette slot.
                        otherConfiguredInfos.add(configuredInfoDTO);
                        continue;
                    } else if (custInfo.get(appName) != null) {
                        // For custom monitors the fields are swapped: the tech key becomes the
                        // display name and N takes the custom entry's dn.
                        configuredInfoDTO.setDn(appName);
                        configuredInfoDTO.setN(custInfo.get(appName).getDn());
                    } else if (apmMon.get(appName) != null) {
                        configuredInfoDTO.setDn(apmMon.get(appName).getDisplayTechName());
                        configuredInfoDTO.setAsset(apmMon.get(appName).getIcon());
                    } else {
                        // An unknown name is shown as it is, with no icon, unless one of the fixed
                        // overrides below sets one.
                        configuredInfoDTO.setDn(appName);
                    }
                    if ("DorrerioMonitoring".equals(appName)) {
                        configuredInfoDTO.setAsset("infraMon.svg"); //Set default asset
                    }
                    if ("logPatternMon".equals(appName)) {
                        configuredInfoDTO.setAsset("LogPattern.svg");
                        configuredInfoDTO.setDn("Custom Log Pattern");
                    }
                    if ("logDataMon".equals(appName)) {
                        configuredInfoDTO.setAsset("LogData.svg");
                        configuredInfoDTO.setDn("Custom Log Data");
                    }
                    if ("CustomGenRest".equals(appName)) {
                        configuredInfoDTO.setAsset("rest.svg");
                    }
                    if ("customsnmp".equals(appName)) {
                        configuredInfoDTO.setAsset("snmp.svg");
                        configuredInfoDTO.setDn("SNMP");
                    }
                    if ("CustomStatsD".equals(appName)) {
                        configuredInfoDTO.setAsset("customstatsd.svg");
                    }
                }

                //Logic for color
                if (arrColorCode.length > c) {
                    // Colors wrap around the 15-entry palette. Items 0 to 14 take indices 0 to 14,
                    // leaving c at 15. Item 15 fails the length check, takes index 0 and resets c
                    // to 1, so item 16 takes index 1.
                    configuredInfoDTO.setRgb(arrColorCode[c]);
                    c++;
                } else {
                    configuredInfoDTO.setRgb(arrColorCode[0]);
                    c = 1;
                }

                arrayList.add(configuredInfoDTO);

            }

        } catch (Exception e) {
            Log.stackTraceLog(className, "getConfiguredInfo", "", "", "Error in getting Configured Monitors for Cache Key = " + requestDTO.getCacheKey(), e);
        }
        // Both keys are put even after an exception, so callers get possibly empty lists instead
        // of missing keys.
        hashMap.put("_conf", arrayList);
        hashMap.put("_other", otherConfiguredInfos);
        return hashMap;
    }

    /**
     * Reads a configured-monitor list from etc/dummyConfiguredMon.json under the work path through
     * Gson; any failure, including a missing file, returns null.
     */
    private ArrayList<MonConfiguredInfoDTO> readTechJson() {
        BufferedReader br;
        ArrayList<MonConfiguredInfoDTO> arrayList;
        try {
            String AppMonFile = Config.getWorkPath() + "/etc/dummyConfiguredMon.json";
            br = new BufferedReader(new FileReader(AppMonFile));
            Gson gson = new Gson();
            arrayList = gson.fromJson(br, JSONArray.class);

            return arrayList;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the same file with the json-simple parser into a JSONArray; any failure returns null.
     */
    private JSONArray readTechJson11() {

        BufferedReader br;
        JSONArray arrayList;
        try {
            String AppMonFile = Config.getWorkPath() + "/etc/dummyConfiguredMon.json";
            br = new BufferedReader(new FileReader(AppMonFile));

            JSONParser parser = new JSONParser();
            arrayList = (JSONArray) parser.parse(new FileReader(AppMonFile));

            return arrayList;

        } catch (Exception e) {
            return null;
        }

    }


    //This will start/restart the thread of RTC based on the condition 
    //1. If thread is not initialized-Start it for first time
    //2. if thread is not alive- start it again
    public static void startRTCChangeStreamThread() {
        // A dead runtime thread is dropped here so the null branch below builds a new one; this
        // liveness test runs outside the lock.
        if (changeStreamImpl != null && !changeStreamImpl.isAlive()) {
            Log.debugLogAlways(className, "monitorStats", "", "", "Going to start again change Stream Runtime Thread.......");
            changeStreamImpl = null;
        }

        if (changeStreamImpl == null) {
            // The flag is set to 1 before the thread starts and raised to 2 after the one-second
            // check if the thread already reports an error message.
            isRTCSuccess = 1;
            Log.debugLogAlways(className, "monitorStats", "", "", "Going to start Stream Runtime Thread.......");
            ArrayList<ChangeStreamOperationTypeEnum> changeType = new ArrayList<>();
            changeType.add(ChangeStreamOperationTypeEnum.insert);
            changeType.add(ChangeStreamOperationTypeEnum.delete);
            // Double-checked creation: the second null test inside changeStreamLock keeps two
            // callers that both passed the outer test from starting two threads.
            if (changeStreamImpl == null) {
                synchronized (changeStreamLock) {
                    if (changeStreamImpl == null) {
                        changeStreamImpl = new MonRTCChangeStreamImpl(changeType);
                        changeStreamImpl.setName("MonitorRunTimeThread");
                        changeStreamImpl.start();// Starting Thread
                    }
                }
            }
            Log.debugLogAlways(className, "monitorStats", "", "", "Change Stream Runtime Thread is started .......");
            // The one-second pause happens only when a new runtime thread was just started, not on
            // calls that find it alive.
            try {
                Thread.sleep(1000); //to validate Internal or Connection Error
                if (changeStreamImpl != null && changeStreamImpl.getErrorMessage().length() > 0) {
                    isRTCSuccess = 2;
                }
            } catch (Exception ex) {
                Log.stackTraceLog(className, "monitorStats", "", "", "Error in Thread.sleep ", ex);
            }
        }
        Log.debugLogAlways(className, "monitorStats", "", "", " Is Change Stream Runtime Thread Running (MonitorRunTimeThread) " + changeStreamImpl.isAlive()); // used to check its alive or not

        // Unlike the runtime thread, the config thread's liveness test and creation both happen
        // inside the lock, and it gets no error-check pause.
        synchronized (changeStreamLock) {
        if (confChangeStreamImpl != null && !confChangeStreamImpl.isAlive()) {
            Log.debugLogAlways(className, "monitorStats", "", "", "Going to start again change Stream config Thread.......");
            confChangeStreamImpl = null;
        }

        // The config thread is created under changeStreamLock.
        if (confChangeStreamImpl == null) {
            Log.debugLogAlways(className, "monitorStats", "", "", "Going to start monitor config thread.......");
            ArrayList<ChangeStreamOperationTypeEnum> changeType = new ArrayList<>();
            changeType.add(ChangeStreamOperationTypeEnum.insert);
            changeType.add(ChangeStreamOperationTypeEnum.delete);
            confChangeStreamImpl = new ConfRTCChangeStreamImpl(changeType);
            confChangeStreamImpl.setName("MonitorConfigThread");
            confChangeStreamImpl.start(); // Starting Thread
            Log.debugLogAlways(className, "monitorStats", "", "", "Change Stream  monitor config thread is started .......");
        }
        }
        Log.debugLogAlways(className, "monitorStats", "", "", " Is Change Stream Config Thread Running (MonitorConfigThread) " + confChangeStreamImpl.isAlive());
    }

    /**
     * Builds the monitor-configuration page payload with _conf, _other and _cust. The
     * change-stream threads are checked before any data is read, so every page load also restarts
     * a dead thread. Errors are logged and the object is returned with whatever keys were filled.
     */
    @Override
    public JSONObject monitorStats(RequestDTO requestDTO) {
        CavAuditLogger.log(3, requestDTO.getCctx().getU(), requestDTO.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.MONITOR_UI_OPEN.getActivityName(), "Getting list of Configured, Custom and Other monitors for Test run " + requestDTO.getTr() + "and Topology " + requestDTO.getTopo() + ".");
        JSONObject mainJsonObject = new JSONObject();
        try {

            //Start Change Stream Thread 
            startRTCChangeStreamThread();

            HashMap<String, ArrayList<MonConfiguredInfoDTO>> hashMap = getConfiguredInfo(requestDTO);
            mainJsonObject.put("_conf", hashMap.get("_conf"));

            //Add other Monitors List
            LinkedHashMap<String, MonConfiguredInfoDTO> otherInfo = new LinkedHashMap<>();
            otherInfo = MonitorInformation.getInstance().getOtherMonInfoMap();

            JSONArray array = new JSONArray();
            // _other gets one entry per known other monitor, in map order. A configured monitor
            // with a matching N is added with the known entry's asset and display name; otherwise
            // the known entry itself is added. Configured others whose N matches no known entry
            // are not added.
            ArrayList<MonConfiguredInfoDTO> arrayList = hashMap.get("_other");//need to match the name to own n.
            boolean isMatch = false;
            for (Map.Entry node : otherInfo.entrySet()) {
                isMatch = false;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getN().equals(((MonConfiguredInfoDTO) node.getValue()).getN())) {
                        arrayList.get(i).setAsset(((MonConfiguredInfoDTO) node.getValue()).getAsset());
                        arrayList.get(i).setDn(((MonConfiguredInfoDTO) node.getValue()).getDn());
                        array.add(arrayList.get(i));
                        isMatch = true;
                        break;
                    }
                }

                if (isMatch != true) {
                    array.add(((MonConfiguredInfoDTO) node.getValue()));
                }
            }

            mainJsonObject.put("_other", array);

            //Add custom monitor list
            LinkedHashMap<String, MonitorUIInfoDTO> custInfo = new LinkedHashMap<>();
            custInfo = MonitorInformation.getInstance().getCustomMonInfoMap();

            JSONArray arrayCust = new JSONArray();
            // Every custom monitor type known to MonitorInformation is listed, configured or not.
            for (Map.Entry node : custInfo.entrySet()) {
                arrayCust.add(((MonitorUIInfoDTO) node.getValue()));
            }
            mainJsonObject.put("_cust", arrayCust);

        } catch (Exception e) {
            Log.stackTraceLog(className, "monitorStats", "", "", "Error in getting data ", e);
        }
        return mainJsonObject;
    }

    /**
     * Passes every argument unchanged to a new TierInfoUtility and returns its server list.
     */
    @Override
    public ArrayList<ServerDTO> getServerListByTierName(String tierName, ClusterInfoDTO clusterInfoDTO, int addAllAnyServer, int outputFormat, String agentType, String tr, String topoName, StringBuffer errMsg, int status) {
        TierInfoUtility infoUtility = new TierInfoUtility();
        return infoUtility.getServerListByTierName(tierName, clusterInfoDTO, addAllAnyServer, outputFormat, agentType, tr, topoName, errMsg, status);
    }

    /**
     * Deletes one custom monitor picked by type, name and object id, passing on the caller's
     * product key, user, topology and the cmtTest flag from the request.
     */
    @Override
    public JSONObject deleteCustomMonitorByTech(RequestDTO requestDTO) {
        CustMonitorInformation information = new CustMonitorInformation();
        return information.delCustMon(requestDTO.getType(), requestDTO.getMonName(), requestDTO.getObjectId(), requestDTO.getCctx().getPk(), requestDTO.getCctx().getU(), requestDTO.getTopo(), requestDTO.isCmtTest());
    }

    /**
     * Lists stored custom monitors of one type, each with category display name, object id, usage
     * flag and a short option summary for the UI. Returns an empty list when the Mongo result
     * fails the MonUtils check, and null if an exception escapes the loop; errors in one monitor's
     * options are only logged.
     */
    @Override
    public List<CustomMonitorConfDTO> getCustomMonitorByTech(String type, String productKey, String userName, String tech, String topoName, boolean cmtTest) {

        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_MONITOR_OPEN.getActivityName(), "Getting Available Custom monitor for technology " + tech);

        List<CustomMonitorConfDTO> listOfConfMon = new ArrayList<>();
        CustMonitorInformation information = new CustMonitorInformation();
        JSONArray array = information.getCustomMonitorByType(type);

        if(!MonUtils.isMongoJsonArrayPass(array, "For custom type = "+type+", getCustomMonitorByTech")) {
          
          return listOfConfMon;
        }
        //Collect usage count of custom monitors for the technology
        HashMap<String, Integer> useCustMonMap = new HashMap<>();
        // Usage counts are gathered only when a tech is given; with a null tech the map stays
        // empty and no monitor gets an in-use flag.
        if (tech != null)
          MonUtils.applyRTCForConfigurationInEditMode(null, tech, null, -1, useCustMonMap, topoName, cmtTest);

        try {
            for (int i = 0; i < array.size(); i++) {

                CustomMonitorConfDTO confObj = new CustomMonitorConfDTO();
                JSONObject object = (JSONObject) array.get(i);
                CustMonGdfDTO custMonGdfDTO = gson.fromJson(object.toString(), CustMonGdfDTO.class);

                String monName = custMonGdfDTO.getCustomMonName();
                confObj.set_m(custMonGdfDTO.getCustomMonName());
                confObj.set_g(custMonGdfDTO.getGdfName());

                //This is optional
                confObj.set_meta(custMonGdfDTO.getMetaData());

                //Set the display technology name if the category is known, otherwise the category itself
                if (MonitorInformation.getInstance().getMonInfoMap().get(custMonGdfDTO.getCategory()) != null) {

                  // A category found in the technology map is shown by its display name; any other
                  // category is shown as stored.
                  confObj.setTech(MonitorInformation.getInstance().getMonInfoMap().get(custMonGdfDTO.getCategory()).getDisplayTechName());
                } else {
                    
                  confObj.setTech(custMonGdfDTO.getCategory());
                }

                //Getting object id always
                confObj.setOid(MonUtils.getOID(object));
                //this is for custom monitor display name in case of log
                if(type.equals("logpattern") || type.equals("logdata") || type.equals("snmp"))
                   confObj.setTech(tech); 
               
               //check wether custom monitor is in use or not
               if(useCustMonMap.get(monName) != null)
                {
                   // In use means a count above zero and a count of zero marks it unused; a
                   // monitor missing from the map keeps the DTO's default.
                   if(useCustMonMap.get(monName) > 0) {
                       confObj.setInUse(1);
                   } else {
                       confObj.setInUse(0);
                   }
                }
                  // Options and dependent options are joined with a space and tokenized together,
                  // so a flag from either string can be looked up by its key.
                  HashMap<String, String> optionMap = new HashMap<>();
                //options + depoptions
                
                optionMap = MonUtils.getCommandTokensList(custMonGdfDTO.getOptions() + " " + custMonGdfDTO.getDepOptions());

                try {
                // Each type stores a different summary in _opt. Any exception while doing so, such
                // as decoding a missing option, is logged and the monitor is still added without
                // it.
                if (type.equals("nf")) {
                    // For nf the request-body option is URL-decoded and parsed as JSON, and only
                    // its query field is shown; a parse failure leaves the query empty.
                    String requestBody = URLDecoder.decode(optionMap.get(MonLogMetricConstant.NF_REQUEST_BODY_OPT));
                    JSONParser parser1 = new JSONParser();
                    String query = "";
                    try {
                        JSONObject arr = (JSONObject) parser1.parse(requestBody);
                        query = (String) arr.get("query");
                    } catch (ParseException e) {
                        Log.errorLog(className, "getCustomMonitorByTech", "", "", "Error in getting data Netforest monitor " + monName + "\n" + e.getMessage());
                    }
                    confObj.set_opt(query);

                } else if (type.equals("cmd")) {
                    // Command monitors show the decoded UI argument, or the fixed text Using
                    // Script when no UI argument was saved.
                    String uiArg = optionMap.get(MonCustContants.INPUT_OPT_UI_ARG);
                    if (uiArg != null) {
                        confObj.set_opt(URLDecoder.decode(uiArg));
                    } else {
                        confObj.set_opt("Using Script");
                    }

                } else if (type.equals("statsd")) {
                    String identifier = optionMap.get(MonCustContants.INPUT_OPT_UI_ARG);
                    confObj.set_opt(identifier);
                } else if (type.equals("db")) {
                    String dbQuery = optionMap.get(MonDbConstant.DB_QUERY_OPT);
                    confObj.set_opt(URLDecoder.decode(dbQuery));
                } else if (type.equals("jmx")) {
                    confObj.set_opt(custMonGdfDTO.getOptions() + " " + custMonGdfDTO.getDepOptions());
                }else if (type.equals("logpattern") || type.equals("logdata")) {
                    // Source shown for log monitors: -f __journald with no -u gives All logs
                    // JournalD, and any -u gives the decoded service unit. Another -f gives the
                    // decoded file path; without -f, the command from -c is shown as stored.
                    String fileNameSelection = "";
                    if(optionMap.get("-f") != null){ //filepath for file monitor
                        if(optionMap.get("-f").equals("__journald") && optionMap.get("-u") == null) // for all logs 
                            fileNameSelection = "All logs JournalD";
                        else if(optionMap.get("-u") != null) // for journalctl for specific service
                            fileNameSelection = URLDecoder.decode(optionMap.get("-u")); 
                        else
                            fileNameSelection = URLDecoder.decode(optionMap.get("-f")); 
                    }else { //command for command log monitor
                        fileNameSelection = optionMap.get("-c"); 
                    }
                   confObj.set_opt(fileNameSelection);
                   } 
                else if (type.equals("rest")) {
                    if(optionMap.get("--monUiOpt") != null) 
                      confObj.set_opt(optionMap.get("--monUiOpt"));
                } else if (type.equals("customsnmp")) {
                    if(optionMap.get("--monUiOpt") != null) 
                      confObj.set_opt(optionMap.get("--monUiOpt"));
                }
                } catch (Exception e) {
                    Log.errorLog(className, "getCustomMonitorByTech", "", "", "Error in getting options of monitor " + monName + "\n" + e.getMessage());
                }

                // The id is the position in the stored array; _m and _g are both set to the
                // monitor name here, replacing the GDF name set above.
                confObj.setId((byte) i);
                confObj.set_m(monName);
                confObj.set_g(monName);
                listOfConfMon.add(confObj);
            }

            return listOfConfMon;

        } catch (Exception e) {
            Log.stackTraceLog(className, "getCustomMonitorByTech", "", "", "Error in getting data = " + array, e);

        }
        return null;
    }

    /**
     * Asks the counter store with operation type 205 for counts of one technology, narrowed to a
     * tier and server when given, and turns each counter into three rows: Running, Failed and
     * Disabled. A counter with 3 running, 1 failed, 0 disabled and 4 total gives mc 3, 1 and 0.
     * Each of those rows has total 4 plus its own tier, server and instance counts.
     */
    @Override
    public JSONArray getMonStatusOverAll(RequestDTO requestDTO) {

        CavAuditLogger.log(3, requestDTO.getCctx().getU(), requestDTO.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.MONITOR_COUNTER_OPEN.getActivityName(), "Getting overall monitor status count for technology " + requestDTO.gettName());

        JSONArray array = new JSONArray();
        try {

            CavMainAdapter adapter = new CavMainAdapter();
            MonRequestContextDTO reqDTO = new MonRequestContextDTO();
            reqDTO.setTr(requestDTO.getTr());
            reqDTO.setOpType((short) 205);
            reqDTO.getTechList().add(requestDTO.gettName());
            if (requestDTO.getTier() != null) reqDTO.getTierList().add(requestDTO.getTier());
            if (requestDTO.getServer() != null) reqDTO.getServerList().add(requestDTO.getServer());
            reqDTO.setStatusCount(requestDTO.getMonStatus());

            Log.debugLogAlways(className, "getMonStatusOverAll", "", "", "Sending Filters to TSDB = " + reqDTO);

            MonResponseContextDTO respDTO = adapter.getMonCounterDTO(reqDTO);

            Log.debugLogAlways(className, "getMonStatusOverAll", "", "", "Getting total Rows " + respDTO.getArrayList());

            for (int i = 0; i < respDTO.getArrayList().size(); i++) {
                MonitorCountertDTO countertDTO = (MonitorCountertDTO) respDTO.getArrayList().get(i);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", "Running");
                jsonObject.put("mc", countertDTO.getmRCount());

                jsonObject.put("total", countertDTO.getmTCount());

                jsonObject.put("tc", countertDTO.gettCount());
                jsonObject.put("sc", countertDTO.getsCount());
                jsonObject.put("ic", countertDTO.getiCount());
                array.add(jsonObject);

                jsonObject = new JSONObject();
                jsonObject.put("status", "Failed");
                jsonObject.put("mc", countertDTO.getmFCount());

                jsonObject.put("total", countertDTO.getmTCount());

                jsonObject.put("tc", countertDTO.getfTCount());
                jsonObject.put("sc", countertDTO.getfSCount());
                jsonObject.put("ic", countertDTO.getfICount());
                array.add(jsonObject);

                jsonObject = new JSONObject();
                jsonObject.put("status", "Disabled");
                jsonObject.put("mc", countertDTO.getmDCount());

                jsonObject.put("total", countertDTO.getmTCount());

                jsonObject.put("tc", countertDTO.getdTCount());
                jsonObject.put("sc", countertDTO.getdSCount());
                jsonObject.put("ic", countertDTO.getdICount());
                array.add(jsonObject);
            }

        } catch (Exception e) {
            Log.stackTraceLog(className, "getMonStatusOverAll", "", "", "Error in Getting data for Over all ", e);
        }
        return array;
    }

    /**
     * Picks the operation type from the filters. Tier and monitor name with event 0 give 204;
     * event 1 gives 208 whatever else is set; anything else gives 206. Type 206 returns one
     * summary row per monitor group, while 204 and 208 return per-instance detail rows.
     */
    @Override
    public ArrayList<MonDetailStatusDTO> getMonStatusInfo(RequestDTO requestDTO) {

        CavAuditLogger.log(3, requestDTO.getCctx().getU(), requestDTO.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.MONITOR_COUNTER_OPEN.getActivityName(), "Getting information for all monitors of technology " + requestDTO.gettName());

        CavMainAdapter adapter = new CavMainAdapter();
        MonRequestContextDTO reqDTO = new MonRequestContextDTO();
        reqDTO.setTr(requestDTO.getTr());

        // Tier and monitor name with an event value other than 0 or 1 fall through to 206, the
        // summary view.
        if (requestDTO.getTier() != null && requestDTO.getMonName() != null && requestDTO.getEvent() == 0)
            reqDTO.setOpType((short) 204);
        else if(requestDTO.getEvent() == 1)
            reqDTO.setOpType((short) 208);
        else reqDTO.setOpType((short) 206);

        reqDTO.getTechList().add(requestDTO.gettName());
        if (requestDTO.getTier() != null) reqDTO.getTierList().add(requestDTO.getTier());
        if (requestDTO.getServer() != null) reqDTO.getServerList().add(requestDTO.getServer());
        if (requestDTO.getMonName() != null) reqDTO.getMonList().add(requestDTO.getMonName());
        reqDTO.setStatusCount(requestDTO.getMonStatus());

        Log.debugLogAlways(className, "getMonStatusInfo", "", "", "Sending Filters to TSDB = " + reqDTO);

        MonResponseContextDTO respDTO = adapter.getMonCounterDTO(reqDTO);

        if (reqDTO.getOpType() == 206) {
            return getMonStatusView(respDTO, requestDTO.gettName());
        }
        // Incase of opType = 208, here we handle both detail status and event detail list
        else return getMonStatusDetail(respDTO, requestDTO);

    }

    /**
     * Turns summary counters into one row per monitor group. The technology's monitor list
     * supplies the display name when it knows the group, the raw name is used otherwise, and
     * InMonitorGroup keeps the raw name.
     */
    private ArrayList<MonDetailStatusDTO> getMonStatusView(MonResponseContextDTO respDTO, String techName) {
        ArrayList<MonDetailStatusDTO> arrayList = new ArrayList<>();
        try {

            Log.debugLogAlways(className, "getMonStatusView", "", "", "Getting total Rows " + respDTO.getArrayList().size());
             HashMap<String,String > hashMap = new HashMap<>();
           
            // Fetching Mapping of InMonitorName and Monitor name , techName = appname
            if(MonitorInformation.getInstance().getMonInfoMap().get(techName) != null){
                TechInfoDTO infoDTO = MonitorInformation.getInstance().getMonInfoMap().get(techName);
                for(int k = 0; k < infoDTO.getMonInfoList().size(); k++)
                    hashMap.put(infoDTO.getMonInfoList().get(k).getMonName(),infoDTO.getMonInfoList().get(k).getMonDisplayName() );
            }
            
            for (int i = 0; i < respDTO.getArrayList().size(); i++) {
                MonitorCountertDTO countertDTO = (MonitorCountertDTO) respDTO.getArrayList().get(i);
                MonDetailStatusDTO detailStatusDTO = new MonDetailStatusDTO();
                detailStatusDTO.setInMonitorGroup(countertDTO.getMonName());
                if(hashMap.get(countertDTO.getMonName()) != null)// if monitor object not null then set mapping display monitor name 
                  detailStatusDTO.setMonitorGroup(hashMap.get(countertDTO.getMonName()));
                else
                  detailStatusDTO.setMonitorGroup(countertDTO.getMonName());
                
                detailStatusDTO.setTier(countertDTO.getTierName());
                // Status takes the worst state present: Failed beats Running, which beats
                // Disabled. With all three counts at zero no status is set.
                if (countertDTO.getmFCount() > 0)
                    detailStatusDTO.setStatus("Failed");
                else if (countertDTO.getmRCount() > 0)
                    detailStatusDTO.setStatus("Running");
                else if (countertDTO.getmDCount() > 0) detailStatusDTO.setStatus("Disabled");
                detailStatusDTO.setEventPresent(countertDTO.getEventPresent());
        
                // The tooltip lists only non-zero counts in failed, running, disabled order: 2
                // failed and 5 running give "Failed = 2, Running = 5", and all zero leaves it
                // empty.
                String tip = "";
                if (countertDTO.getmFCount() > 0) tip = "Failed = " + countertDTO.getmFCount();
                if (countertDTO.getmRCount() > 0) {
                    if (!tip.equals("")) tip += ", Running = " + countertDTO.getmRCount();
                    else tip = "Running = " + countertDTO.getmRCount();
                }
                if (countertDTO.getmDCount() > 0) {
                    if (!tip.equals(""))
                        tip += ", Disabled = " + countertDTO.getmDCount();
                    else
                        tip = "Disabled = " + countertDTO.getmDCount();
                }

                detailStatusDTO.setsTip(tip);
                arrayList.add(detailStatusDTO);
               
            }

        } catch (Exception e) {
            Log.stackTraceLog(className, "getMonStatusView", "", "", "Error in getting data", e);
        }

        return arrayList;
    }

    /**
     * Turns per-instance counters into detail rows with error, event and timing fields for
     * operation types 204 and 208.
     */
    private ArrayList<MonDetailStatusDTO> getMonStatusDetail(MonResponseContextDTO respDTO, RequestDTO requestDTO) {

        ArrayList<MonDetailStatusDTO> arrayList = new ArrayList<>();
        try {

            HashMap<Long, String> statusMap = getStatusMap();
            Log.debugLogAlways(className, "getMonStatusDetail", "", "", "Getting total Rows " + respDTO.getArrayList().size());
            for (int i = 0; i < respDTO.getArrayList().size(); i++) {
                MonitorCountertDTO countertDTO = (MonitorCountertDTO) respDTO.getArrayList().get(i);
                MonDetailStatusDTO detailStatusDTO = new MonDetailStatusDTO();
                detailStatusDTO.setMonitorGroup(countertDTO.getMonName());
                detailStatusDTO.setTier(countertDTO.getTierName());
                detailStatusDTO.setServer(countertDTO.getServerName());
                detailStatusDTO.setInstance(countertDTO.getInstName());
                detailStatusDTO.setgMonId(countertDTO.getgMonId());
                detailStatusDTO.setErrCode(countertDTO.getErrorCode());
                
                // The reason uses the configured text for the error code and falls back to the raw
                // error message when the code is null or has no entry; ErrMsg always keeps the raw
                // message.
                if (countertDTO.getErrorCode() != null) {
                    if (MonitorInformation.getInstance().getErrCodeReason().get(countertDTO.getErrorCode()) != null) {
                        detailStatusDTO.setReason(MonitorInformation.getInstance().getErrCodeReason().get(countertDTO.getErrorCode()));
                    } else {
                        detailStatusDTO.setReason(countertDTO.getErrorMsg());
                    }
                } else {
                    detailStatusDTO.setReason(countertDTO.getErrorMsg());
                }
                detailStatusDTO.setErrMsg(countertDTO.getErrorMsg());
                detailStatusDTO.setEventPresent(countertDTO.getEventPresent());
                detailStatusDTO.setTimeStamp(countertDTO.getTimestamp());
                detailStatusDTO.setSeverity(countertDTO.getSeverity());
                detailStatusDTO.setEventMsg(countertDTO.getEventMessage());
                detailStatusDTO.setEventSize(countertDTO.getEventSize());
                detailStatusDTO.setEventThresholdTime(countertDTO.getEventThresholdTime());

                try {
                    // Start and reconnect times arrive in seconds and are sent as millisecond
                    // strings, so 1700 becomes "1700000". A conversion failure is logged and the
                    // row is still added.
                    detailStatusDTO.setStartTime(String.valueOf(1000L * countertDTO.getStartTime()));
                    detailStatusDTO.setReconnectTime(String.valueOf(1000L * countertDTO.getReConnectTime()));
                } catch (Exception e) {
                    Log.errorLog(className, "getMonStatusDetail", "", "", "Error in converting time " + countertDTO.getMonName() + "\n" + e.getMessage());
                }
                // Status codes 1, 2 and 4 map to Running, Failed and Disabled; any other code
                // leaves the status null.
                detailStatusDTO.setStatus(statusMap.get(countertDTO.getStatus()));
                arrayList.add(detailStatusDTO);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.stackTraceLog(className, "getMonStatusDetail", "", "", "Error in getting data", e);
        }
        return arrayList;
    }

    /**
     * Lookup from numeric monitor status to label, built anew on each detail call.
     */
    private HashMap<Long, String> getStatusMap() {

        HashMap<Long, String> hashMap = new HashMap<>();
        hashMap.put(2L, "Failed");
        hashMap.put(1L, "Running");
        hashMap.put(4L, "Disabled");
        return hashMap;
    }

    /**
     * Reloads the shared MonitorInformation data that every listing in this class reads.
     */
    @Override
    public void reload(String productKey, String userName) {
        MonitorInformation.getInstance().reload();
    }

    /**
     * Queries live configured-monitor counters for a running test and stores them under the
     * request's cache key, where getConfiguredInfo reads them. A new empty entry is put first, so
     * readers find the key even if the query fails.
     */
    public void setConfiguredInfo(RequestDTO requestDTO){

        try {
            MonTRConfiguredInfoDTO trConfiguredInfoDTO = null;
            String cacheKey = requestDTO.getCacheKey();

            trConfiguredInfoDTO = new MonTRConfiguredInfoDTO();

            //Making entry Always with empty data
            MonitorInformation.getInstance().getConfiguredMonInfo().put(cacheKey, trConfiguredInfoDTO);
            
            // Refreshes when the timestamp is -1 or older than 5 * 60 * 1000 = 300000 ms, the
            // five-minute window.
            if (trConfiguredInfoDTO.getLastCalledTimeStamp() == -1 || (System.currentTimeMillis() - trConfiguredInfoDTO.getLastCalledTimeStamp()) > (5 * 60 * 1000)) {

                trConfiguredInfoDTO.getConfiguredInfoDTOs().clear();

                CavMainAdapter adapter = new CavMainAdapter();
                MonRequestContextDTO reqDTO = new MonRequestContextDTO();
                reqDTO.setTr(requestDTO.getTr());
                // Operation type follows the filters. Tech, tier and server give 203 with both
                // lists. Tech and server give 203 with the server unless it is ALL. Tech and tier
                // give 202 with the tier unless it is ALL. Anything else gives 201.
                if (requestDTO.getTier() != null && requestDTO.getServer() != null && requestDTO.gettName() != null) {
                    reqDTO.getTierList().add(requestDTO.getTier());
                    reqDTO.getServerList().add(requestDTO.getServer());
                    reqDTO.setOpType((short) 203);
                } else if (requestDTO.gettName() != null && requestDTO.getServer() != null) {
                    if (!requestDTO.getServer().equalsIgnoreCase("ALL"))
                        reqDTO.getServerList().add(requestDTO.getServer());
                    reqDTO.setOpType((short) 203);
                } else if (requestDTO.gettName() != null && requestDTO.getTier() != null) {
                    if (!requestDTO.getTier().equalsIgnoreCase("ALL"))
                        reqDTO.getTierList().add(requestDTO.getTier());
                    reqDTO.setOpType((short) 202);
                } else {
                    reqDTO.setOpType((short) 201);
                }

                // A tier given without a tech still ends in 201, so it is added here unless it is
                // ALL, which narrows the overview query to that tier.
                if (reqDTO.getOpType() == 201 && requestDTO.getTier() != null && !requestDTO.getTier().equalsIgnoreCase("ALL")) {
                    reqDTO.getTierList().add(requestDTO.getTier());

                }

                if (requestDTO.gettName() != null) reqDTO.getTechList().add(requestDTO.gettName());

                Log.debugLogAlways(className, "setConfiguredInfo", "", "", "Sending Filters to TSDB = " + reqDTO);


                MonResponseContextDTO respDTO = adapter.getMonCounterDTO(reqDTO);


                Log.debugLogAlways(className, "setConfiguredInfo", "", "", "opcode = " + reqDTO.getOpType() + ", Getting total Rows " + respDTO.getArrayList().size());
                MonConfiguredInfoDTO confInfoDTO;
                for (int i = 0; i < respDTO.getArrayList().size(); i++) {
                    MonitorCountertDTO countertDTO = (MonitorCountertDTO) respDTO.getArrayList().get(i);

                    confInfoDTO = new MonConfiguredInfoDTO();
                    confInfoDTO.setN(countertDTO.getTechName());
                    confInfoDTO.setDn(countertDTO.getTechName());
                    confInfoDTO.setTdn(countertDTO.getTierName());
                    confInfoDTO.setEventPresent(countertDTO.getEventPresent());
                    // SNMP is mapped as a custom type here as well, unlike in getConfiguredMon.
                    if(countertDTO.getTechName().equals("CustomCMD") || countertDTO.getTechName().equals("CustomLogMetric") || countertDTO.getTechName().equals("CustomStatsD") ||  countertDTO.getTechName().equals("CustomJMX") || countertDTO.getTechName().equals("CustomDB") || countertDTO.getTechName().equals("SNMP"))
                        getCustomConfiguredMonInfo(countertDTO, confInfoDTO);

                    // A known technology then sets the display name and icon, replacing any icon
                    // the custom mapping set.
                    if (MonitorInformation.getInstance().getMonInfoMap().get(countertDTO.getTechName()) != null) {
                        TechInfoDTO techInfoDTO = MonitorInformation.getInstance().getMonInfoMap().get(countertDTO.getTechName());

                        confInfoDTO.setDn(techInfoDTO.getDisplayTechName());
                        confInfoDTO.setAsset(techInfoDTO.getIcon());
                    }

                    // Which counts apply depends on grouping: 201 rows carry tier and server
                    // counts, and 202 rows only server counts. 203 rows are per server, so the
                    // server name is kept instead.
                    if (reqDTO.getOpType() == 201) {
                        confInfoDTO.setTc((int) countertDTO.gettCount());
                        confInfoDTO.setSc((int) countertDTO.getsCount());
                    } else if (reqDTO.getOpType() == 202) {
                        confInfoDTO.setSc((int) countertDTO.getsCount());
                    } else {
                        confInfoDTO.setSdn(countertDTO.getServerName());
                    }
                    confInfoDTO.setIc((int) countertDTO.getiCount());
                    confInfoDTO.getMon().setMdc((int) countertDTO.getmDCount());
                    confInfoDTO.getMon().setMfc((int) countertDTO.getmFCount());
                    confInfoDTO.getMon().setMrc((int) countertDTO.getmRCount());
                    confInfoDTO.getMon().setMtc((int) countertDTO.getmTCount());
                    trConfiguredInfoDTO.getConfiguredInfoDTOs().add(confInfoDTO);

                }

                // The timestamp is set only when rows came back, so an empty result does not start
                // a new five-minute window.
                if (trConfiguredInfoDTO.getConfiguredInfoDTOs().size() > 0)
                    trConfiguredInfoDTO.setLastCalledTimeStamp(System.currentTimeMillis());
            }

        } catch (Exception e) {
            Log.stackTraceLog(className, "setConfiguredInfo", "", "", "Error in getting data", e);
        }


    }

    /**
     * Wraps the troubleshooting steps stored for an error code under the reason key.
     */
    @Override
    public JSONObject getStepsByErrorCode(String errorCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reason", MonitorInformation.getErrCodeSteps().get(errorCode));
        return jsonObject;
    }

    /**
     * Manual entry point that builds a sample running request, calls monitorStats and prints the
     * result.
     */
    public static void main(String[] args) {
        MonitorInfoServiceImpl impl = new MonitorInfoServiceImpl();
        RequestDTO dto = new RequestDTO();
        dto.setEvent(0);
        dto.setMonName(null);
        dto.setMonStatus(0);
        dto.setRunning(true);
        dto.setSaveMonDTO(null);
        dto.setServer(null);
        dto.settName(null);
        dto.setTier(null);
        dto.setTopo("Saaaaat");
        dto.setTr(2485);
        dto.setType("");
        Cctx cctx = new Cctx();
        cctx.setCck("testuser.2485.1722240443520");
        cctx.setPk("testuser:172.22.0.231:07-29-2024 13-37-21.986");
        cctx.setProdType("Netdiagnostics");
        cctx.setU("testuser");
        dto.setCctx(cctx);
       JSONObject json =   impl.monitorStats(dto);
       System.out.println("Output ---> "+json);
    }

    /**
     * Passes straight to a new DefaultMonUtility, which builds the default-monitor data for the
     * topology.
     */
    @Override
    public HashMap<String, Object> defaultMon(String productKey, String userName, String topoName) {
        DefaultMonUtility defaultMonUtility = new DefaultMonUtility();
        return defaultMonUtility.defaultMon(productKey, userName, topoName);
    }

    /**
     * Passes the whole request to a new DefaultMonUtility to save the default-monitor settings.
     */
    @Override
    public JSONObject saveDefaultMon(RequestDTO requestDTO) {
        DefaultMonUtility defaultMonUtility = new DefaultMonUtility();
        return defaultMonUtility.saveDefaultMon(requestDTO);
    }

    /**
     * Passes the whole request to a new DefaultMonUtility and returns its stats object as is.
     */
    @Override
    public Object getMonitorStats(RequestDTO requestDTO) {
        DefaultMonUtility defaultMonUtility = new DefaultMonUtility();
        return defaultMonUtility.getMonitorStats(requestDTO);
    }

    /**
     * MongoTimeoutException is caught only to be rethrown, so callers still see that type; other
     * exceptions pass through the throws clause.
     */
    @Override
    public ArrayList<Tier> getTierList(String productKey, String userName, String topoName, String testRun) throws MongoTimeoutException , Exception{
       
        try {
            
         TierData data = new TierData();
        return data.getTierList(productKey, userName, topoName, testRun);
        }  catch (MongoTimeoutException e) {
            
            throw e;
        }
    }

    /**
     * Each lookup below creates a new TierData and returns its result; a Mongo timeout reaches the
     * caller.
     */
    @Override
    public Tier getTierObjectByTierId(int tierId, String productKey, String userName, String topoName, String testRun) throws MongoTimeoutException, Exception {
        TierData data = new TierData();
        return data.getTierObjectByTierId(tierId, productKey, userName, topoName, testRun);
    }

    @Override
    public ArrayList<Server> getServerObjectsByTierId(int tierId, String productKey, String userName, String topoName, String testRun) throws MongoTimeoutException, Exception {
        TierData data = new TierData();
        return data.getServerObjectsByTierId(tierId, productKey, userName, topoName, testRun);
    }

    @Override
    public ArrayList<Instance> getInstancesObjectByTierIdAndServerId(int tierId, int serverId, String productKey, String userName, String topoName, String testRun) throws MongoTimeoutException, Exception {
        TierData data = new TierData();
        return data.getInstancesObjectByTierIdAndServerId(tierId, serverId, productKey, userName, topoName, testRun);
    }

    @Override
    public ArrayList<Server> getServerObjectByTierIdAndServerId(int tierId, int ServerId, String topoName, String productKey, String testRun) throws MongoTimeoutException, Exception {
       TierData data = new TierData();
       return data.getServerObjectByTierIdAndServerId(tierId, ServerId, topoName, productKey, testRun);
    }

    @Override
    public ArrayList<Instance> getInstancesObjectByTierIdAndServerIdAndInstanceID(int tierId, int ServerId, String productKey, String userName, String topoName, int InstanceID, String testRun) throws MongoTimeoutException, Exception {
        TierData data = new TierData();
        return data.getInstancesObjectByTierIdAndServerIdAndInstanceID(tierId, ServerId, productKey, userName, topoName, InstanceID, testRun);
    }
    
    /**
     * Gives each custom monitor type a fixed icon and a readable name in N, chosen by the
     * counter's tech name; names matching none of them leave confInfoDTO unchanged. Failures, such
     * as a null tech name, are logged, not thrown.
     */
    public void getCustomConfiguredMonInfo(MonitorCountertDTO countertDTO, MonConfiguredInfoDTO confInfoDTO){
        try{
            if(countertDTO.getTechName().equals("CustomCMD")){
                confInfoDTO.setAsset("custmcmd.svg");
                confInfoDTO.setN("Command");
            }
            if(countertDTO.getTechName().equals("CustomLogMetric")){
                confInfoDTO.setAsset("custmnf.svg");
                confInfoDTO.setN("Log Metric");
            }
            if(countertDTO.getTechName().equals("CustomStatsD")){    
                confInfoDTO.setAsset("customstatsd.svg");
                confInfoDTO.setN("StatsD");
            }
            if(countertDTO.getTechName().equals("CustomJMX")) {
                confInfoDTO.setAsset("custmjmx.svg");
                confInfoDTO.setN("JMX");
            }
            if(countertDTO.getTechName().equals("CustomDB"))
            {
                confInfoDTO.setAsset("custmdb.svg");
                confInfoDTO.setN("Database");
            }
            if(countertDTO.getTechName().equals("SNMP"))
            {
                confInfoDTO.setAsset("snmp.svg");
                confInfoDTO.setN("SNMP");
            }
        }catch(Exception e)
        {
            Log.errorLog(className, "getCustomConfiguredMonInfo", "", "", "Error in fetching configured custom monitor "+e);
        }
    }
    
        /**
         * Returns the topology names and the topology bound to the test run. A non-empty list
         * gives status true; an empty or null list gives status false without a topoList key. A
         * Mongo timeout is logged and rethrown, while any other exception is logged and null is
         * returned.
         */
        @Override
    public JSONObject getListOfTopology(String testRun) throws MongoTimeoutException, Exception {
      JSONObject topoInfoObject = new JSONObject();
       try {
     //   Topology utility instance
        TopologyUtils topoUtils = new TopologyUtils();
        
        //fetching topoplogy list 
        
         ArrayList <String> topoList= topoUtils.getTopologyNameList();
         
         TierData tData = new TierData();
         // The run's topology is looked up before the list check, so topoName is in the result
         // whether the list is empty or not.
         String topoName = tData.getHierarchalViewTopo(testRun, "");
         
         if(topoList != null && topoList.size() > 0 ){
             
             topoInfoObject.put("topoList", topoList);
             topoInfoObject.put("topoName", topoName);
             topoInfoObject.put("status", true);
             topoInfoObject.put("msg", "Topology list fetched successfully.");
         return topoInfoObject;
         }
         
         topoInfoObject.put("status", false); 
         topoInfoObject.put("topoName", topoName);
         topoInfoObject.put("msg", "Error in fetching topology list.");
        return topoInfoObject;
       }  catch (MongoTimeoutException e) {

          Log.errorLog(className, "getListOfTopology", "", "", "Error in fetching topology list." + e);
          throw e;
      }catch (Exception e) {
          
          Log.stackTraceLog(className, "getListOfTopology", "", "", "Error in getting data", e);
      }
    return null;
    }

  

}
