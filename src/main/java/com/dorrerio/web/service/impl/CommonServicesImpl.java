/*
 * Serves dashboard and cluster-setup requests from four stores: the monitor status helpers, a
 * monitor JSON file, the cluster information store (database first, then file), and document
 * collections reached through CrudRepository. Monitor methods turn raw up/down records into
 * display DTOs. Node methods either read node and system settings into a NodeConfiguration, or
 * take one in, check for node and npm, save the settings and run shell commands on the local
 * machine or a remote controller. Custom phase requests go through one dispatcher that routes by
 * operation name to private read, insert, update and delete helpers. Custom events live in a JSON
 * file that is read, merged or trimmed, and rewritten whole.
 */
package com.dorrerio.web.service.impl;

import com.dorrerio.cluster.config.ClusterInfoDbImpl;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.cluster.config.ClusterInfoFileImpl;
import com.dorrerio.cluster.dto.NodeInfo;
import com.dorrerio.cluster.dto.SystemInfo;
import com.dorrerio.cluster.inter.ClusterInterface;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.gui.server.webdashboard.dto.DcInformationDTO;
import com.dorrerio.gui.server.webdashboard.main.MultiDcOperationHandler;
import com.dorrerio.tsdb.dto.common.CustomEventsDTO;
import com.dorrerio.tsdb.dto.common.CustomEventsReqDTO;
import com.dorrerio.tsdb.dto.common.CustomEventsResDTO;
import com.dorrerio.tsdb.dto.common.DynamicCompareSubjectsSettings;
import com.dorrerio.tsdb.dto.common.DynamicCompareSubjectsSettingsResDTO;
import com.dorrerio.tsdb.dto.common.EventsListDTO;
import com.dorrerio.tsdb.dto.common.GlobalTimeperiodItem;
import com.dorrerio.tsdb.dto.common.GlobalTimeperiodItemState;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.CommonStatusResponse;
import com.dorrerio.web.dto.DcInfo;
import com.dorrerio.web.dto.MonitorAllDataDTO;
import com.dorrerio.web.dto.MonitorDTO;
import com.dorrerio.web.dto.MonitorRequestDTO;
import com.dorrerio.web.dto.MonitorResponseDTO;
import com.dorrerio.web.dto.MonitorStatusDTO;
import com.dorrerio.web.dto.NodeConfiguration;
import com.dorrerio.web.service.CommonServices;
import com.dorrerio.web.utils.CommonServiceUtils;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.monitorupdownstatus.MonitorUpDownStatusDTO;
import com.dorrerio.webdashboard.monitorupdownstatus.MonitorsUpDownStatusDataDTO;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Holds no state between calls apart from the injected context field. Each method creates its own
 * repositories and cluster-info helpers, and reports failures through a status object in its
 * return value instead of throwing.
 */
public class CommonServicesImpl implements CommonServices {

    private static final String className = "CommonServicesImpl";
    private static final Logger logger = LogManager.getLogger(CommonServicesImpl.class);

    /**
     * CSS class strings given to each row in getAllMonitorsUpDownStatus. Operation 0 gets UP_ICON,
     * and every other operation value, including 2, gets DOWN_ICON.
     */
    public static final String UP_ICON = "icons8 icons8-up";
    public static final String DOWN_ICON = "icons8 icons8-down";
    /**
     * Default query head port that saveNodeConfiguration stores when a DcInfo has none.
     * getNodeConfiguration falls back to the same value as a literal.
     */
    public static final String QUERY_HEAD_PORT = "7921";

    @Context
    private UriInfo context;

    public CommonServicesImpl() {
    }

    /**
     * Builds the short notification list of up to ten recent monitor changes, with a total count
     * of all records.
     */
    @Override
    public MonitorStatusDTO getMonitorsUpDownStatus() {
        MonitorsUpDownStatusDataDTO monitorStatus = CommonServiceUtils.getMonitorsUpDownStatus();
        MonitorStatusDTO monitorstatusdto = new MonitorStatusDTO();

        // When the helper returns a null list, count and items are never set and an empty DTO is
        // returned.
        if (monitorStatus.getDataList() != null) {
            // The count is the full number of records, not the number of items returned, which is
            // capped at ten.
            int count = monitorStatus.getDataList().size();
            monitorstatusdto.setCount(count);
            ArrayList <MonitorDTO> monitordto = new ArrayList<>();
            int counter = 0;

            if (monitorStatus.getDataList().size() > 0) {
                // Walks backward from the last record and stops after ten. With 25 records the
                // loop reads indexes 24 down to 15. With 3 records it reads 2, 1 and 0.
                for (int i = monitorStatus.getDataList().size() - 1; i >= 0 && counter < 10; i--, counter++) {
                    MonitorDTO mData = new MonitorDTO();
                    // Builds the display name from the type and adds tier, server and instance
                    // with underscores, skipping any part equal to "-". For example type A, tier
                    // t1, server "-" and instance i2 give "A_t1_i2".
                    StringBuilder MonitorName = new StringBuilder(monitorStatus.getDataList().get(i).getType());
                        // Tier and instance are compared without a null check, so a null tier or
                        // instance throws here. Server alone is checked for null.
                        if(!monitorStatus.getDataList().get(i).getTier().equals("-")) {
                            MonitorName.append("_").append(monitorStatus.getDataList().get(i).getTier());
                        }
                        if(monitorStatus.getDataList().get(i).getServer() != null && !monitorStatus.getDataList().get(i).getServer().equals("-")) {
                            MonitorName.append("_").append(monitorStatus.getDataList().get(i).getServer());
                        } 
                        if(!monitorStatus.getDataList().get(i).getInstance().equals("-")){
                            MonitorName.append("_").append(monitorStatus.getDataList().get(i).getInstance());
                        }
                         
                    // Operations 0, 1 and 2 map to "turned up", "turned Down" and "Assigned". Any
                    // other value leaves the message unset while the item is still added.
                    if (monitorStatus.getDataList().get(i).getOperation() == 0) {
                        mData.setMsg(MonitorName + " has been turned up");
                    } else if (monitorStatus.getDataList().get(i).getOperation() == 1) {
                        mData.setMsg(MonitorName + " has been turned Down");
                    } else if (monitorStatus.getDataList().get(i).getOperation() == 2) {
                        mData.setMsg(MonitorName + " has been Assigned");
                    }
                    // The id joins the record timestamp and type, for example "1700_X" for
                    // timestamp 1700 and type X.
                    mData.setId(monitorStatus.getDataList().get(i).getCurrentTimeStamp() + "_" + monitorStatus.getDataList().get(i).getType());
                    mData.setDate(monitorStatus.getDataList().get(i).getDateAndTime());
                    monitordto.add(mData);
                    // After each add, the list is sorted with MonitorDTO's own comparator and then
                    // reversed. The order returned is the one left by the final sort and reverse.
                    Collections.sort(monitordto, new MonitorDTO());
                    Collections.reverse(monitordto);
                }
            }
            // Items are set even when the record list was empty, so the caller gets an empty list
            // rather than null.
            monitorstatusdto.setItems(monitordto);
        }
        return monitorstatusdto;
    }
    
     /**
      * Returns every monitor status record for the request's filter. The response skeleton is
      * loaded from the MONITOR_ALL JSON file, and a status code marks which step failed.
      */
     @Override
    public MonitorResponseDTO getAllMonitorsUpDownStatus(MonitorRequestDTO reqDto) {
        MonitorResponseDTO resDto = new MonitorResponseDTO();

        try {

            Status status = new Status();

            // The response template is read from this file, so the file must exist before any
            // monitor data is returned.
            String fileName = com.dorrerio.web.utils.ConfigFileNames.MONITOR_ALL.getAbsolutePath();

            File file = new File(fileName);

            // The client context is copied before the first early return, so even the
            // file-not-found response echoes it back.
            resDto.setCctx(reqDto.getCctx());

            if (file.exists() == false) {
                status.setCode(DashboardErrorCodes.JSON_FILE_NOT_FOUND_CODE);
                status.setMsg("Json File Not Found.");
                resDto.setStatus(status);
                return resDto;
            }

            // The file's contents replace resDto entirely. A null result means the read or mapping
            // failed, and a fresh DTO is built for the error.
            resDto = DDRUtils.readJsonFileAndMapToClass(resDto, fileName);

            if (resDto == null) {
                resDto = new MonitorResponseDTO();
                status.setCode(DashboardErrorCodes.EXCEPTION_WHILE_READING_JSON_CODE);
                status.setMsg("Exception While Reading JSON File.");
                resDto.setStatus(status);
                return resDto;
            }
            
            // The context is set again because the object loaded from the file replaced the one
            // that held it.
            resDto.setCctx(reqDto.getCctx());

            // Unlike getMonitorsUpDownStatus, this overload passes the request so the helper can
            // filter records, for example by time period.
            MonitorsUpDownStatusDataDTO monitorStatus = CommonServiceUtils.getMonitorsUpDownStatus(reqDto);
            logger.debug("montior view all data from old dto ={}",monitorStatus.getDataList());
            // A null or empty record list returns the file template with the "data not available"
            // code and no data rows.
            if (monitorStatus.getDataList() == null || monitorStatus.getDataList().isEmpty()) {
                status.setCode(DashboardErrorCodes.FOR_GIVEN_TIME_PERIOD_DATA_NOT_AVAILABLE_CODE);
                status.setMsg("Data Not Available In Given Time Period.");
                resDto.setStatus(status);
                return resDto;
            }

            ArrayList<MonitorAllDataDTO> arrMonitorData = new ArrayList<>();
            // Records are copied in forward order, and every record is kept, with no ten-item cap.
            for (int i = 0; i < monitorStatus.getDataList().size(); i++) {
                MonitorAllDataDTO monitorallData = new MonitorAllDataDTO();
                monitorallData.setTime(monitorStatus.getDataList().get(i).getDateAndTime());
                monitorallData.setAgentStartTime(monitorStatus.getDataList().get(i).getAgentStartTime());
                monitorallData.setComponent(monitorStatus.getDataList().get(i).getType());
                monitorallData.setTier(monitorStatus.getDataList().get(i).getTier());
                monitorallData.setHostName(monitorStatus.getDataList().get(i).getHostName());
                monitorallData.setServer(monitorStatus.getDataList().get(i).getServer());
                monitorallData.setInstance(monitorStatus.getDataList().get(i).getInstance());
                monitorallData.setCurrentTimeStamp(monitorStatus.getDataList().get(i).getCurrentTimeStamp());
                
                // Only operation 0 counts as up. The "Assigned" operation 2 used in the preview
                // list shows the down icon here.
                if (monitorStatus.getDataList().get(i).getOperation() == 0) {
                    monitorallData.setIcon(UP_ICON);
                } else {
                    monitorallData.setIcon(DOWN_ICON);
                }
                arrMonitorData.add(monitorallData);
            }
                resDto.setData(arrMonitorData);
                if (resDto.getData().size() == 0) {
                    status.setCode(DashboardErrorCodes.FOR_GIVEN_TIME_PERIOD_DATA_NOT_AVAILABLE_CODE);
                    status.setMsg("Data Not Available In Given Time Period.");
                } else {
                    // Code 0 with "OK" is the success status. The DashboardErrorCodes constants
                    // are used for the failure cases.
                    status.setCode(0);
                    status.setMsg("OK");
                }
                resDto.setStatus(status);
        } catch (Exception e) {
            // Any exception, including a failed file read or a null field in a record, becomes
            // EXCEPTION_OCCURRED_CODE with the request context restored.
            logger.error("Exception - {}", e);
            resDto.setStatus(new Status(DashboardErrorCodes.EXCEPTION_OCCURRED_CODE, "Exception Occurred"));
            resDto.setCctx(reqDto.getCctx());
        }
        return resDto;
    }
    
     /**
     * gets all configurations related to rules
     * @return
     */
    @Override
       public Map<String, Object> getRuleConfiguration() {       
    // The returned map always has a "data" key holding one map per DC. An "error" key is added
    // when no node list exists or an exception occurs.
    Map<String, Object> dataRules = new HashMap<>();
    List<Map<String, Object>> tierRoutingRules = new ArrayList<>();
    try {
        ClusterInfoDbImpl clusterInfoDb = new ClusterInfoDbImpl();
        // Routing rules are read only from the database-backed cluster info. There is no fallback
        // to the file copy here, unlike getNodeConfiguration.
        Vector<NodeInfo> nodeInfos = (Vector<NodeInfo>) clusterInfoDb.getNodeInfoVector().getData();
        if (nodeInfos != null) {
            for (NodeInfo nodeInfo : nodeInfos) {
                Map<String, Object> tierRoutingMap = new HashMap<>();
                tierRoutingMap.put("dc", nodeInfo.getDc());
                // Defaults fill missing values: a null data IP becomes "", a null or empty data
                // port becomes "443", null routing tiers become an empty array, and a null routing
                // default becomes false.
                tierRoutingMap.put("dataIp", nodeInfo.getDataIp() == null ? "" : nodeInfo.getDataIp());
                tierRoutingMap.put("dataPort", nodeInfo.getDataPort() == null || nodeInfo.getDataPort().isEmpty() ? "443" : nodeInfo.getDataPort());
                tierRoutingMap.put("routingTiers", nodeInfo.getRoutingTiers() == null ? new String[0] : nodeInfo.getRoutingTiers());
                Boolean routingDefault = nodeInfo.getRoutingDefault();
                tierRoutingMap.put("routingDefault", routingDefault == null ? false : routingDefault);
                tierRoutingRules.add(tierRoutingMap);
            }
        } else {
            // A null node vector still returns "data" as an empty list alongside the error text.
            logger.error("DcInfo not found - {}");
            dataRules.put("error", "DcInfo not found");
        }
    } catch (Exception e) {
        logger.error("Exception in getRuleConfiguration- {}", e);
        // The exception message is stored under "error". Rules gathered before the failure remain
        // in "data" because the list is added after the try block.
        dataRules.put("error", e.getMessage());
    }
    dataRules.put("data", tierRoutingRules);
    return dataRules;
}
    /**
     * read nodejs configuration from file and db
     *
     * @return
     */
    @Override
    public NodeConfiguration getNodeConfiguration() {
        // Tries the database-backed cluster info first and falls back to the file-backed one,
        // separately for node list and system info. Exceptions are logged and the configuration
        // built so far is returned.
        NodeConfiguration nodeConfiguration = new NodeConfiguration();
        try {
            ClusterInterface clusterInfoFile = new ClusterInfoFileImpl();
            ClusterInfoDbImpl clusterInfoDb = new ClusterInfoDbImpl();
            Vector<NodeInfo> nodeInfos = (Vector<NodeInfo>) clusterInfoDb.getNodeInfoVector().getData();
            // The file copy is used when the database gives a null or empty vector. A file result
            // of null is then handled below.
            if (nodeInfos == null || nodeInfos.size() == 0) {
                nodeInfos = (Vector<NodeInfo>) clusterInfoFile.getNodeInfoVector().getData();
            }

            // If both sources give null, this one-element array holding null is what the caller
            // receives as the DC list.
            DcInfo[] dcInfos = new DcInfo[1];
            if (nodeInfos != null) {
                dcInfos = new DcInfo[nodeInfos.size()];
                // Each NodeInfo maps to the DcInfo at the same index, so DC order follows the
                // source vector.
                for (int index = 0; index < nodeInfos.size(); index++) {
                    DcInfo dcInfo = new DcInfo();
                    dcInfo.setHostName(nodeInfos.get(index).getHostName());
                    dcInfo.setControllerName(nodeInfos.get(index).getControllerName());
                    dcInfo.setSubType(nodeInfos.get(index).getSubType());
                    dcInfo.setDcEnable(nodeInfos.get(index).isDCEnable());
                    dcInfo.setDc(nodeInfos.get(index).getDc());
                    dcInfo.setCluster(nodeInfos.get(index).isCluster());
                    dcInfo.setMaster(nodeInfos.get(index).isMaster());
                    // Port and test run are numbers in NodeInfo and strings in DcInfo.
                    // saveNodeConfiguration parses them back with Integer.parseInt.
                    dcInfo.setPort(String.valueOf(nodeInfos.get(index).getPort()));
                    dcInfo.setProductType(nodeInfos.get(index).getProductType());
                    dcInfo.setProtocol(nodeInfos.get(index).getProtocol());
                    dcInfo.setIp(nodeInfos.get(index).getIp());
                    dcInfo.setTestRun(String.valueOf(nodeInfos.get(index).getTestRun()));
                    dcInfo.setDataIp(nodeInfos.get(index).getDataIp());
                    // Only a null data port gets "443" here. An empty string passes through,
                    // unlike getRuleConfiguration, which also replaces empty values.
                    dcInfo.setDataPort(nodeInfos.get(index).getDataPort() == null ? "443" : nodeInfos.get(index).getDataPort());
                    dcInfo.setRoutingTiers(nodeInfos.get(index).getRoutingTiers());
                    Boolean routingDefault = nodeInfos.get(index).getRoutingDefault();
                    dcInfo.setRoutingDefault(routingDefault != null ? routingDefault : false);
                    // Same default value as QUERY_HEAD_PORT, written as a literal.
                    dcInfo.setQueryHeadPort(nodeInfos.get(index).getQueryHeadPort() == null ? "7921" : nodeInfos.get(index).getQueryHeadPort());
                    dcInfos[index] = dcInfo;
                }
            } else {
                logger.error("DcInfo not found  - {}");
            }

            // The DC array is attached before system info is read, so a missing system info still
            // returns the DC list.
            nodeConfiguration.setDcInfoArray(dcInfos);
            SystemInfo systemInfo = (SystemInfo) clusterInfoDb.getSystemInfo().getData();
            if (systemInfo == null) {
                systemInfo = (SystemInfo) clusterInfoFile.getSystemInfo().getData();
            }
            // When neither source has system info, the configuration is returned without it.
            if (systemInfo == null) {
                logger.error("SystemInfo not found");
                return nodeConfiguration;
            }

            // The web DTO SystemInfo differs from the cluster SystemInfo imported above, so it is
            // written with its full package name.
            com.dorrerio.web.dto.SystemInfo systemInfoOut = new com.dorrerio.web.dto.SystemInfo();
            systemInfoOut.setBaseUrlForNF(systemInfo.getBaseUrlForNF());
            systemInfoOut.setEnableNodeJsAgent(systemInfo.getEnableNodeJsAgent());

            systemInfoOut.setEnableNodeServer(systemInfo.getEnableNodeServer());
            systemInfoOut.setEnableCompressTool(systemInfo.getEnableCompressTool());
            systemInfoOut.setEnableRedisCache(systemInfo.getEnableRedisCache());

            systemInfoOut.setEnableScheduler(systemInfo.isEnableScheduler());
            // Some fields change names across the two types: nodeInstances becomes
            // controllerNodeInstances, port becomes nodeJsPort, and timeout becomes
            // controllerTimeout. saveNodeConfiguration reverses this mapping.
            systemInfoOut.setControllerNodeInstances(systemInfo.getNodeInstances());
            systemInfoOut.setEnableTerminal(systemInfo.getEnableTerminal());
            systemInfoOut.setHeadersTimeout(systemInfo.getHeadersTimeout());
            systemInfoOut.setHealthCheckInterval(systemInfo.getHealthCheckInterval());
            systemInfoOut.setKeepAliveTimeout(systemInfo.getKeepAliveTimeout());
            systemInfoOut.setNodeHealthReqTimeOut(systemInfo.getNodeHealthReqTimeOut());
            systemInfoOut.setNodeHealthTime(systemInfo.getNodeHealthTime());
            systemInfoOut.setNodeJsPort(systemInfo.getPort());

            systemInfoOut.setRecoveryInterval(systemInfo.getRecoveryInterval());
            systemInfoOut.setRedisCachingThreshold(systemInfo.getRedisCachingThreshold());
            systemInfoOut.setRedisIP(systemInfo.getRedisIP());
            systemInfoOut.setRedisPort(systemInfo.getRedisPort());
            systemInfoOut.setRedisTtl(systemInfo.getRedisTtl());
            systemInfoOut.setReqFreeSocketTimeout(systemInfo.getReqFreeSocketTimeout());
            systemInfoOut.setUseProxy(systemInfo.isUseProxy());
            systemInfoOut.setNodeServerTimeOut(systemInfo.getNodeServerTimeOut());
            systemInfoOut.setControllerTimeout(systemInfo.getTimeout());
            // The stored https flag becomes the protocol string "https" or "http" that the request
            // side sends back in controller details.
            if (systemInfo.isHttps()) {
                systemInfoOut.setControllerProtocol("https");
            } else {
                systemInfoOut.setControllerProtocol("http");
            }
            nodeConfiguration.setDcInfoArray(dcInfos);
            nodeConfiguration.setSystemInfo(systemInfoOut);
        } catch (Exception e) {
            // Errors are only logged, so the caller may receive a configuration with the DC array
            // set and system info missing.
            logger.error("Exception - {}", e);
        }
        return nodeConfiguration;
    }
    /**
    * update rule config
    * @param dcInfos
    * @return 
    */
    @Override
   public CommonStatusResponse updateRuleConfiguration(DcInfo[] dcInfos) {

    // The status starts as a default Status. Only failures set HTTP 500 and a message, so an
    // untouched status means every update succeeded.
    CommonStatusResponse clusterConfigRes = new CommonStatusResponse();
    clusterConfigRes.setStatus(new Status());
    try {
        CrudRepository crud = new MongoCrudRepository();

         // A null array throws here and is reported through the catch block as a 500 with the
         // exception text.
         for (DcInfo dcInfo : dcInfos) {
            JSONObject dcInfoJson = new JSONObject();
              // Each update targets the ClusterInfo document whose "dc" field matches this
              // DcInfo's dc.
              JSONObject filterJson = generateFilterJson(dcInfo.getDc());
            // Only the data IP, data port, routing tiers and routing default are sent. Other DC
            // fields stored in ClusterInfo are not part of this update.
            dcInfoJson.put("dataIp", dcInfo.getDataIp());
            dcInfoJson.put("dataPort", dcInfo.getDataPort());
            
            String[] routingTiers = dcInfo.getRoutingTiers();
            JSONArray routingTiersArray = new JSONArray();
            // Null routing tiers are stored as an empty JSON array, so readers always get an
            // array.
            if (routingTiers != null) {
                for (String tier : routingTiers) {
                    routingTiersArray.add(tier);
                }
            }
            dcInfoJson.put("routingTiers", routingTiersArray);

            Boolean routingDefault = dcInfo.getRoutingDefault();
            dcInfoJson.put("routingDefault", routingDefault != null ? routingDefault : false);
            // The update result is checked for "msg" and "status" keys. A failure is recorded only
            // when a message is present and status is false.
            JSONObject jsonObject = crud.update("ClusterInfo",null, filterJson, dcInfoJson);
            if (jsonObject.get("msg") != null) {
                // The loop continues after a failure, and later successful DCs do not clear the
                // 500 already set. A non-Boolean or missing status with a message present throws
                // and reaches the catch block.
                if (!(Boolean) jsonObject.get("status")) {
                     logger.error("Error in inserting routing Tiers in ClusterInfo collection : {}", jsonObject.get("msg"));
                     clusterConfigRes.getStatus().setHttpCode(500);
                     clusterConfigRes.getStatus().setMsg("Error in updating routing rules in ClusterInfo collection");
                }
            }
        }
    } catch (Exception e) {
        logger.error("Exception in updateRuleConfiguration : {}", e.getMessage());
        clusterConfigRes.getStatus().setHttpCode(500);
        clusterConfigRes.getStatus().setMsg("Failed due to some exception occurs.");
        clusterConfigRes.getStatus().setDetailedMsg("Exception " + e.getMessage());
    }
    return clusterConfigRes;
}
    /**
     * Builds the Mongo-style filter that matches one DC. For dc "dc1" it returns {"dc":"dc1"}.
     */
    public static JSONObject generateFilterJson(String dcValue) {
    JSONObject filterJson = new JSONObject();
    filterJson.put("dc", dcValue);   
    return filterJson;
}
    /**
     * save and write data received from nodejs to file
     *
     * @param nodeConfiguration
     * @return
     */
    @Override
    public CommonStatusResponse saveNodeConfiguration(NodeConfiguration nodeConfiguration) {

        // Converts the request to cluster types, fills defaults, then checks the target machine
        // step by step. Only if every check passes is the configuration written. Each failing step
        // sets its own 500 message, and the response is returned rather than an exception thrown.
        CommonStatusResponse clusterConfigRes = new CommonStatusResponse();
        clusterConfigRes.setStatus(new Status());
        try {
            String nodeCmd = null;
            // A null controller details object throws here, before anything is saved, and is
            // caught as a 500.
            boolean flagOnOtherMachine = nodeConfiguration.getControllerDetails().getFlagOnOtherMachine();
            String controllerIP = nodeConfiguration.getControllerDetails().getControllerIp();
            String controllerName = nodeConfiguration.getControllerDetails().getControllerName();
            String controllerProtocol = nodeConfiguration.getControllerDetails().getControllerProtocol();

            // Each DcInfo becomes a NodeInfo at the same index, reversing the mapping in
            // getNodeConfiguration.
            NodeInfo[] nodeInfos = new NodeInfo[nodeConfiguration.getDcInfoArray().length];
            for (int i = 0; i < nodeConfiguration.getDcInfoArray().length; i++) {
                NodeInfo nodeInfo = new NodeInfo();
                nodeInfo.setDc(nodeConfiguration.getDcInfoArray()[i].getDc());
                nodeInfo.setCluster(nodeConfiguration.getDcInfoArray()[i].getCluster());
                nodeInfo.setControllerName(nodeConfiguration.getDcInfoArray()[i].getControllerName());
                nodeInfo.setIp(nodeConfiguration.getDcInfoArray()[i].getIp());
                nodeInfo.setHostName(nodeConfiguration.getDcInfoArray()[i].getHostName());
                nodeInfo.setIsDcEnable(nodeConfiguration.getDcInfoArray()[i].getDcEnable());
                nodeInfo.setIsMaster(nodeConfiguration.getDcInfoArray()[i].getMaster());
                nodeInfo.setProductType(nodeConfiguration.getDcInfoArray()[i].getProductType());
                // Port and test run must be numeric strings. A null or non-numeric value throws
                // NumberFormatException, and the whole save fails with a 500 before any file or
                // database write.
                nodeInfo.setPort(Integer.parseInt(nodeConfiguration.getDcInfoArray()[i].getPort()));
                nodeInfo.setSubType(nodeConfiguration.getDcInfoArray()[i].getSubType());
                nodeInfo.setTestRun(Integer.parseInt(nodeConfiguration.getDcInfoArray()[i].getTestRun()));
                nodeInfo.setProtocol(nodeConfiguration.getDcInfoArray()[i].getProtocol());
                nodeInfo.setRoutingTiers(nodeConfiguration.getDcInfoArray()[i].getRoutingTiers());

                nodeInfo.setDataIp(nodeConfiguration.getDcInfoArray()[i].getDataIp());
                nodeInfo.setDataPort(nodeConfiguration.getDcInfoArray()[i].getDataPort());
                nodeInfo.setRoutingDefault(nodeConfiguration.getDcInfoArray()[i].getRoutingDefault());
                // A missing query head port gets QUERY_HEAD_PORT, so stored DCs always have one.
                nodeInfo.setQueryHeadPort(nodeConfiguration.getDcInfoArray()[i].getQueryHeadPort()==null ? QUERY_HEAD_PORT :  nodeConfiguration.getDcInfoArray()[i].getQueryHeadPort());
                nodeInfos[i] = nodeInfo;
            }

            // When the request has no system info, this default-constructed object is what gets
            // saved, with none of the defaults below applied.
            SystemInfo systemInfo = new SystemInfo();
            com.dorrerio.web.dto.SystemInfo reqSystemInfo = nodeConfiguration.getSystemInfo();
            // Every null field gets a fixed default and every present field is copied. The else
            // branches read nodeConfiguration.getSystemInfo(), which is the same object as
            // reqSystemInfo.
            if (reqSystemInfo != null) {

                if (reqSystemInfo.getBaseUrlForNF() == null) {
                    // A missing base URL is stored as the literal "xyz".
                    systemInfo.setBaseUrlForNF("xyz");
                } else {
                    systemInfo.setBaseUrlForNF(reqSystemInfo.getBaseUrlForNF());
                }

                if (reqSystemInfo.getEnableCompressTool() == null) {
                    systemInfo.setEnableCompressTool(0);
                } else {
                    systemInfo.setEnableCompressTool(nodeConfiguration.getSystemInfo().getEnableCompressTool());
                }

                if (reqSystemInfo.getEnableNodeJsAgent() == null) {
                    systemInfo.setEnableNodeJsAgent(0);
                } else {
                    systemInfo.setEnableNodeJsAgent(nodeConfiguration.getSystemInfo().getEnableNodeJsAgent());
                }

                if (reqSystemInfo.getNodeJsPort() == null) {
                    // The default port 5000 also appears in the success and failure messages built
                    // later.
                    systemInfo.setPort(5000);
                } else {
                    systemInfo.setPort(nodeConfiguration.getSystemInfo().getNodeJsPort());
                }

                if (reqSystemInfo.getEnableNodeServer() == null) {
                    systemInfo.setEnableNodeServer(0);
                } else {
                    systemInfo.setEnableNodeServer(nodeConfiguration.getSystemInfo().getEnableNodeServer());
                }

                if (reqSystemInfo.getEnableRedisCache() == null) {
                    systemInfo.setEnableRedisCache(0);
                } else {
                    systemInfo.setEnableRedisCache(nodeConfiguration.getSystemInfo().getEnableRedisCache());
                }

                if (reqSystemInfo.getEnableScheduler() == null) {
                    systemInfo.setEnableScheduler(0);
                } else {
                    systemInfo.setEnableScheduler(nodeConfiguration.getSystemInfo().getEnableScheduler());
                }

                if (reqSystemInfo.getEnableTerminal() == null) {
                    systemInfo.setEnableTerminal(0);
                } else {
                    systemInfo.setEnableTerminal(nodeConfiguration.getSystemInfo().getEnableTerminal());
                }

                if (reqSystemInfo.getHeadersTimeout() == null) {
                    systemInfo.setHeadersTimeout(70000);
                } else {
                    systemInfo.setHeadersTimeout(nodeConfiguration.getSystemInfo().getHeadersTimeout());
                }

                if (reqSystemInfo.getHealthCheckInterval() == null) {
                    systemInfo.setHealthCheckInterval(10000);
                } else {
                    systemInfo.setHealthCheckInterval(nodeConfiguration.getSystemInfo().getHealthCheckInterval());
                }

                // The https flag comes from controller details, not from the request's system
                // info. It is set only inside this block, so it stays at its default when system
                // info is absent.
                if (controllerProtocol == null) {
                    systemInfo.setHttps(false);
                } else {
                    systemInfo.setHttps("https".equals(controllerProtocol));
                }

                if (reqSystemInfo.getKeepAliveTimeout() == null) {
                    systemInfo.setKeepAliveTimeout(65000);
                } else {
                    systemInfo.setKeepAliveTimeout(nodeConfiguration.getSystemInfo().getKeepAliveTimeout());
                }

                if (reqSystemInfo.getNodeHealthReqTimeOut() == null) {
                    systemInfo.setNodeHealthReqTimeOut(30000);
                } else {
                    systemInfo.setNodeHealthReqTimeOut(nodeConfiguration.getSystemInfo().getNodeHealthReqTimeOut());
                }

                if (reqSystemInfo.getNodeHealthTime() == null) {
                    systemInfo.setNodeHealthTime(120000);
                } else {
                    systemInfo.setNodeHealthTime(nodeConfiguration.getSystemInfo().getNodeHealthTime());
                }

                if (reqSystemInfo.getControllerNodeInstances() == null) {
                    systemInfo.setNodeInstances(5);
                } else {
                    systemInfo.setNodeInstances(nodeConfiguration.getSystemInfo().getControllerNodeInstances());
                }

                if (reqSystemInfo.getNodeServerTimeOut() == null) {
                    systemInfo.setNodeServerTimeOut(600000);
                } else {
                    systemInfo.setNodeServerTimeOut(nodeConfiguration.getSystemInfo().getNodeServerTimeOut());
                }

                if (reqSystemInfo.getRecoveryInterval() == null) {
                    systemInfo.setRecoveryInterval(3000);
                } else {
                    systemInfo.setRecoveryInterval(nodeConfiguration.getSystemInfo().getRecoveryInterval());
                }

                if (reqSystemInfo.getRedisCachingThreshold() == null) {
                    systemInfo.setRedisCachingThreshold(60);
                } else {
                    systemInfo.setRedisCachingThreshold(nodeConfiguration.getSystemInfo().getRedisCachingThreshold());
                }

                if (reqSystemInfo.getRedisIP() == null) {
                    // A missing Redis address defaults to the loopback address with port 6379
                    // below.
                    systemInfo.setRedisIP("127.0.0.1");
                } else {
                    systemInfo.setRedisIP(nodeConfiguration.getSystemInfo().getRedisIP());
                }

                if (reqSystemInfo.getRedisPort() == null) {
                    systemInfo.setRedisPort(6379);
                } else {
                    systemInfo.setRedisPort(nodeConfiguration.getSystemInfo().getRedisPort());
                }

                if (reqSystemInfo.getRedisTtl() == null) {
                    systemInfo.setRedisTtl(60);
                } else {
                    systemInfo.setRedisTtl(nodeConfiguration.getSystemInfo().getRedisTtl());
                }

                if (reqSystemInfo.getReqFreeSocketTimeout() == null) {
                    systemInfo.setReqFreeSocketTimeout(60000);
                } else {
                    systemInfo.setReqFreeSocketTimeout(nodeConfiguration.getSystemInfo().getReqFreeSocketTimeout());
                }

                if (reqSystemInfo.getControllerTimeout() == null) {
                    systemInfo.setTimeout(300000);
                } else {
                    systemInfo.setTimeout(nodeConfiguration.getSystemInfo().getControllerTimeout());
                }

                if (reqSystemInfo.getUseProxy() == null) {
                    systemInfo.setUseProxy(0);
                } else {
                    systemInfo.setUseProxy(nodeConfiguration.getSystemInfo().getUseProxy());
                }
            }

            // The file-backed and database-backed cluster info are both used on the local path.
            // Only the file-backed one is used on the remote path.
            ClusterInterface clusterInfoFile = new ClusterInfoFileImpl();
            ClusterInfoDbImpl clusterInfoDb = new ClusterInfoDbImpl();

            // The nodeapps directory is checked under the local work path on both branches, even
            // when the target is another machine.
            String nodeAppsDirectory = WebFavoriteUtils.workPath + "/nodeapps";
            String baseUrl = HTTPHeaderInfo.getBaseUrl();
            File file = new File(nodeAppsDirectory);
            // Local path: nodeapps must exist, then "node -v" and "npm -v" must both succeed
            // before anything is saved. Each failure sets its own message.
            if (!flagOnOtherMachine) {
                if (file.isDirectory()) {
                    nodeCmd = "node -v";
                    boolean nodeCmdflag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
                    if (nodeCmdflag) {
                        nodeCmd = "npm -v";
                        boolean npmCmdFlag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
                        if (npmCmdFlag) {
                            boolean saveDcInfoflag = clusterInfoDb.saveClusterInfo(nodeInfos, flagOnOtherMachine);
                            // The file save is written first in the && so it always runs, even
                            // when the database save returned false. The combined flag is true
                            // only if both succeeded.
                            saveDcInfoflag = clusterInfoFile.saveClusterInfo(nodeInfos, flagOnOtherMachine) && saveDcInfoflag;
                            if (saveDcInfoflag) {
                                boolean NodeJsFlag = clusterInfoDb.saveSystemInfo(systemInfo, controllerProtocol, flagOnOtherMachine, baseUrl);
                                // System info uses the same pattern: both stores are written, and
                                // success requires both.
                                NodeJsFlag = clusterInfoFile.saveSystemInfo(systemInfo, controllerProtocol, flagOnOtherMachine, baseUrl) && NodeJsFlag;
                                if (NodeJsFlag) {
                                    clusterConfigRes.getStatus().setMsg("Configuration  has been saved successfully with  " + systemInfo.getPort() + " port on Master node .");
                                } else {
                                    logger.error("Configuration is not  saved");
                                    clusterConfigRes.getStatus().setMsg("Failed due to some exception occurs.");
                                    clusterConfigRes.getStatus().setDetailedMsg("Failed due to some exception occurs.");
                                    clusterConfigRes.getStatus().setHttpCode(500);
                                    // This later setMsg replaces the generic message set two lines
                                    // above, so the client sees the port-specific text.
                                    clusterConfigRes.getStatus().setMsg("Configuration is not  saved with " + systemInfo.getPort() + " port on Master node .");
                                }
                            } else {
                                logger.error("Configuration is not  saved");
                                clusterConfigRes.getStatus().setDetailedMsg("Failed due to some exception occurs.");
                                clusterConfigRes.getStatus().setHttpCode(500);
                                clusterConfigRes.getStatus().setMsg("Configuration is not saved with " + systemInfo.getPort() + " port on Master node .");
                            }
                        } else {
                            logger.error("npm is not installed on master node");
                            clusterConfigRes.getStatus().setDetailedMsg("npm is not installed on master node");
                            clusterConfigRes.getStatus().setHttpCode(500);
                            clusterConfigRes.getStatus().setMsg("npm is not installed on master node ");
                        }
                    } else {
                        logger.error("node is not installed on master node");
                        clusterConfigRes.getStatus().setDetailedMsg("node is not installed on master node");
                        clusterConfigRes.getStatus().setHttpCode(500);
                        clusterConfigRes.getStatus().setMsg("node is not installed on master node ");
                    }
                } else {
                    logger.error("nodeapps directory doesnot exist on master node");
                    clusterConfigRes.getStatus().setDetailedMsg("nodeapps directory doesnot exist on master node");
                    clusterConfigRes.getStatus().setHttpCode(500);
                    clusterConfigRes.getStatus().setMsg("nodeapps directory doesnot exist on master node .");
                }
            } else {
                // Controller IP and name are checked with isSafeShellToken before they are built
                // into any nsu_server_admin command. A rejected value returns immediately without
                // running a command.
                if (!isSafeShellToken(controllerIP) || !isSafeShellToken(controllerName)) {
                    logger.error("Invalid controller IP or controller name");
                    clusterConfigRes.getStatus().setDetailedMsg("Invalid controller IP or controller name");
                    clusterConfigRes.getStatus().setHttpCode(500);
                    clusterConfigRes.getStatus().setMsg("Invalid controller IP or controller name");
                    return clusterConfigRes;
                }
                if (file.isDirectory()) {
                    // Remote checks use "nsu_server_admin -s <ip> -z 0 -c" to run "node -v" and
                    // then "npm -v" on the controller at controllerIP.
                    nodeCmd = "nsu_server_admin -s " + controllerIP + " -z 0 -c \"node -v\"";
                    boolean nodeCmdflag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
                    if (nodeCmdflag) {
                        nodeCmd = "nsu_server_admin -s " + controllerIP + " -z 0 -c \"npm -v\"";
                        boolean npmCmdFlag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
                        if (npmCmdFlag) {
                            // Lists controllers on the remote machine. checkControllerName decides
                            // from that command whether controllerName exists, and nothing is
                            // saved when it does not.
                            String cmd = "nsu_server_admin -s " + controllerIP + " -z 0 -c nsu_show_all_netstorm /home/dorrerio/work ";
                            boolean controllerNameExist = MultiDcOperationHandler.checkControllerName(cmd, controllerName);
                            if (controllerNameExist) {
                                // On the remote path only the file store is written locally. Its
                                // output is then copied over rather than saved to the database.
                                boolean saveDcInfoflag = clusterInfoFile.saveClusterInfo(nodeInfos, flagOnOtherMachine);
                                if (saveDcInfoflag) {
                                    // Copies dcinfo.json from the local conf/tmp directory to the
                                    // named controller's conf directory on the remote machine.
                                    String commandToSaveDcInformationOnOtherMachine = "nsu_server_admin -s " + controllerIP + " -z 0  -F " + WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/conf/tmp/dcinfo.json -D/home/dorrerio/" + controllerName + "/nodeapps/IntegratedNodeServer/conf";
                                    File tempFile1 = new File(WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/conf/tmp/dcinfo.json");
                                    boolean saveDcInfoOnOtherMachine = false;
                                    // If the tmp dcinfo.json is missing, the copy is skipped and
                                    // the save is reported as failed.
                                    if (tempFile1.exists()) {
                                        saveDcInfoOnOtherMachine = MultiDcOperationHandler.executeNodeCommand(commandToSaveDcInformationOnOtherMachine);
                                    }
                                    File tempDir1 = new File(WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/conf/tmp");
                                    // The tmp directory is removed after the dcinfo copy whether
                                    // it succeeded or not. The system.json step below starts
                                    // without it and relies on saveSystemInfo to write
                                    // conf/tmp/system.json again.
                                    if (tempDir1.exists()) {
                                        FileUtils.deleteDirectory(tempDir1);
                                    }
                                    if (saveDcInfoOnOtherMachine) {
                                        boolean NodeJsFlag = clusterInfoFile.saveSystemInfo(systemInfo, controllerProtocol, flagOnOtherMachine, baseUrl);
                                        if (NodeJsFlag) {
                                            String commandToSaveSystemjsonOnOtherMachine = "nsu_server_admin -s " + controllerIP + " -z 0 -F " + WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/conf/tmp/system.json -D/home/dorrerio/" + controllerName + "/nodeapps/IntegratedNodeServer/conf";
                                            File tempFile11 = new File(WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/conf/tmp/system.json");
                                            boolean saveSystemjsonOnOtherMachine = false;
                                            // The system.json copy runs only when the file was
                                            // written. A missing file counts as a failed copy.
                                            if (tempFile11.exists()) {
                                                saveSystemjsonOnOtherMachine = MultiDcOperationHandler.executeNodeCommand(commandToSaveSystemjsonOnOtherMachine);
                                            }
                                            if (saveSystemjsonOnOtherMachine) {
                                                File tempDir2 = new File(WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/conf/tmp");
                                                // The tmp directory is removed only on this success
                                                // path. On a failed system.json copy it is left in
                                                // place.
                                                if (tempDir2.exists()) {
                                                    FileUtils.deleteDirectory(tempDir2);
                                                }
                                                clusterConfigRes.getStatus().setMsg("Node Configuration has been saved successfully on other machine with  " + systemInfo.getPort() + " port on other machine node .");
                                            } else {
                                                logger.error("Node Configuration is not  saved on other machine " + controllerIP);
                                                clusterConfigRes.getStatus().setDetailedMsg("Node Configuration is not  saved on other machine " + controllerIP);
                                                clusterConfigRes.getStatus().setHttpCode(500);
                                                clusterConfigRes.getStatus().setMsg("Node Configuration is not saved on other machine " + controllerIP + " with " + systemInfo.getPort() + " port");
                                            }
                                        } else {
                                            logger.error("Node Configuration is not  saved on other machine " + controllerIP);
                                            clusterConfigRes.getStatus().setDetailedMsg("Node Configuration is not  saved on other machine " + controllerIP);
                                            clusterConfigRes.getStatus().setHttpCode(500);
                                            clusterConfigRes.getStatus().setMsg("Node Configuration is not  saved on other machine" + controllerIP + " with " + systemInfo.getPort() + " port");
                                        }
                                    } else {
                                        logger.error("Node Configuration is not  saved on other machine " + controllerIP);
                                        clusterConfigRes.getStatus().setDetailedMsg("Node Configuration is not  saved on other machine " + controllerIP);
                                        clusterConfigRes.getStatus().setHttpCode(500);
                                        clusterConfigRes.getStatus().setMsg("Node Configuration  is not  saved on other machine " + controllerIP + " with " + systemInfo.getPort() + " port");
                                    }
                                } else {
                                    logger.error("Node Configuration is not  saved on other machine " + controllerIP);
                                    clusterConfigRes.getStatus().setDetailedMsg("Node Configuration is not  saved on other machine " + controllerIP);
                                    clusterConfigRes.getStatus().setHttpCode(500);
                                    clusterConfigRes.getStatus().setMsg("Node Configuration  is not  saved on other machine " + controllerIP + " with " + systemInfo.getPort() + " port");
                                }
                            } else {
                                logger.error("Controller Name does not exist, node configuration cannot be saved on other machine " + controllerIP);
                                clusterConfigRes.getStatus().setDetailedMsg("Controller Name " + controllerName + " does not exist, node configuration cannot be saved on other machine " + controllerIP);
                                clusterConfigRes.getStatus().setHttpCode(500);
                                clusterConfigRes.getStatus().setMsg("Controller Name " + controllerName + " does not exist, node configuration cannot be saved on other machine " + controllerIP);
                            }
                        } else {
                            logger.error("npm is not installed on other machine " + controllerIP);
                            clusterConfigRes.getStatus().setDetailedMsg("npm is not installed on other machine " + controllerIP);
                            clusterConfigRes.getStatus().setHttpCode(500);
                            clusterConfigRes.getStatus().setMsg("npm is not installed on other machine " + controllerIP);
                        }
                    } else {
                        logger.error("node is not installed on other machine " + controllerIP);
                        clusterConfigRes.getStatus().setDetailedMsg("node is not installed on other machine " + controllerIP);
                        clusterConfigRes.getStatus().setHttpCode(500);
                        clusterConfigRes.getStatus().setMsg("node is not installed on other machine " + controllerIP);
                    }
                } else {
                    logger.error("nodeapps directory doesnot exist on other machine " + controllerIP);
                    clusterConfigRes.getStatus().setDetailedMsg("nodeapps directory doesnot exist on other machine " + controllerIP);
                    clusterConfigRes.getStatus().setHttpCode(500);
                    clusterConfigRes.getStatus().setMsg("nodeapps directory doesnot exist on other machine " + controllerIP);
                }
            }
            // Every branch above only fills the status, so this single return covers both success
            // and handled failure.
            return clusterConfigRes;
        } catch (Exception e) {
            // Unexpected errors, such as failed directory deletion or null request fields, become
            // a 500 with the exception message in the detailed text.
            logger.error("Exception: ", e);
            clusterConfigRes.getStatus().setMsg("Failed due to some exception occurs.");
            clusterConfigRes.getStatus().setDetailedMsg("Exception " + e.getMessage());
            clusterConfigRes.getStatus().setHttpCode(500);
            return clusterConfigRes;
        }
    }

    /**
     * apply nodejs configuration on other machine
     * and start node js server restart query head
     *
     * @param dcInformationDTO
     * @return
     */
    @Override
    public CommonStatusResponse applyNodeConfiguration(DcInformationDTO dcInformationDTO) {
        // Restarts the query head, then starts the node server either on a remote controller or
        // locally in a background thread. The success message carries the resulting URL, and each
        // failed check sets a 500 message.
        CommonStatusResponse clusterConfigRes = new CommonStatusResponse();
        clusterConfigRes.setStatus(new Status());
        try {
            String controllerIP = dcInformationDTO.getControllerIP();
            boolean FlagOnOtherMachine = dcInformationDTO.isFlagOnOtherMachine();
            String nodeAppsDirectory = null;
            String nodeCmd = null;
            String controller = dcInformationDTO.getController();
            // The controller name is always checked because it goes into the query head command.
            // The IP is checked only when it will be used in remote commands.
            if (!isSafeShellToken(controller) || (FlagOnOtherMachine && !isSafeShellToken(controllerIP))) {
                logger.error("Invalid controller or controller IP");
                clusterConfigRes.getStatus().setDetailedMsg("Invalid controller or controller IP");
                clusterConfigRes.getStatus().setHttpCode(500);
                clusterConfigRes.getStatus().setMsg("Invalid controller or controller IP");
                return clusterConfigRes;
            }
            String queryHeadcmd = "/etc/init.d/queryhead";
            // Controller "work" uses "/etc/init.d/queryhead restart". Any other name, for example
            // "c1", runs "/etc/init.d/queryhead_c1 restart".
            if (controller.equalsIgnoreCase("work")) {
                queryHeadcmd = queryHeadcmd + " restart";
            } else {
                queryHeadcmd = queryHeadcmd + "_" + controller + " restart";
            }
            // The restart result is only logged. A failed restart does not change the response
            // status, and the node server steps still run.
            boolean queryHeadFlag = MultiDcOperationHandler.executeNodeCommand(queryHeadcmd);
            if (queryHeadFlag) {
                logger.debug("Query head restart successfully");
            } else {
                logger.error("Query head is not restart successfully");
            }
            // Remote path order: controller name check first, then node and npm checks, then the
            // remote start. This differs from saveNodeConfiguration, which checks node and npm
            // first.
            if (FlagOnOtherMachine) {
                String controllerName = dcInformationDTO.getControllerName();
                String cmd = "nsu_server_admin -s " + controllerIP + " -z 0 -c nsu_show_all_netstorm /home/dorrerio/work ";
                boolean controllerNameExist = MultiDcOperationHandler.checkControllerName(cmd, controllerName);
                if (controllerNameExist) {
                    nodeCmd = "nsu_server_admin -s " + controllerIP + " -z 0 -c \"node -v\"";
                    boolean nodeCmdflag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
                    if (nodeCmdflag) {
                        nodeCmd = "nsu_server_admin -s " + controllerIP + " -z 0 -c \"npm -v\"";
                        boolean npmCmdFlag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
                        if (npmCmdFlag) {
                            // Startup on the remote machine is delegated to
                            // MultiDcOperationHandler with the IP and controller name, and only
                            // its boolean result is used.
                            boolean startNodeServer = MultiDcOperationHandler.startNodeServerOnOtherMachine(controllerIP, controllerName);
                            if (startNodeServer) {
                                clusterConfigRes.getStatus().setMsg("Url for Multi-Node Environment is " + dcInformationDTO.getControllerProtocol() + "://" + dcInformationDTO.getControllerIP() + ":" + dcInformationDTO.getNodeJsPort());
                            } else {
                                logger.error("Error in starting node on other machine " + controllerIP);
                                clusterConfigRes.getStatus().setDetailedMsg("Error in starting node on other machine " + controllerIP);
                                clusterConfigRes.getStatus().setHttpCode(500);
                                clusterConfigRes.getStatus().setMsg("Error in starting node on other machine " + controllerIP);
                            }
                        } else {
                            logger.error("npm is not installed on other machine " + controllerIP);
                            clusterConfigRes.getStatus().setDetailedMsg("npm is not installed on other machine " + controllerIP);
                            clusterConfigRes.getStatus().setHttpCode(500);
                            clusterConfigRes.getStatus().setMsg("npm is not installed on other machine " + controllerIP);
                        }
                    } else {
                        logger.error("node is not installed on other machine " + controllerIP);
                        clusterConfigRes.getStatus().setDetailedMsg("node is not installed on other machine " + controllerIP);
                        clusterConfigRes.getStatus().setHttpCode(500);
                        clusterConfigRes.getStatus().setMsg("node is not installed on other machine " + controllerIP);
                    }
                } else {
                    logger.error("controller Name does not exist, node cannot be started on other machine " + controllerIP);
                    clusterConfigRes.getStatus().setDetailedMsg("controller Name does not exist, node cannot be started on other machine " + controllerIP);
                    clusterConfigRes.getStatus().setHttpCode(500);
                    clusterConfigRes.getStatus().setMsg("controller Name does not exist, node cannot be started on other machine " + controllerIP);
                }
            } else {
                // Local path: requires the nodeapps directory and working node and npm, as in
                // saveNodeConfiguration's local branch.
                nodeAppsDirectory = WebFavoriteUtils.workPath + "/nodeapps";
                File file = new File(nodeAppsDirectory);
                if (file.isDirectory()) {
                    nodeCmd = "node -v";
                    boolean nodeCmdflag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
                    if (nodeCmdflag) {
                        nodeCmd = "npm -v";
                        boolean npmCmdFlag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
                        if (npmCmdFlag) {
                            MultiDcOperationHandler multiDcOperationHandler = new MultiDcOperationHandler(nodeAppsDirectory);
                            // The handler runs on its own thread and the method does not wait for
                            // it. The success message below means the start was launched, not that
                            // the server is up.
                            Thread t1 = new Thread(multiDcOperationHandler, "MultiDcOperationHandler");
                            t1.start();
                            // The local URL uses the request's host field instead of the
                            // controller IP.
                            clusterConfigRes.getStatus().setMsg("Url for Multi-Node Environment is " + dcInformationDTO.getControllerProtocol() + "://" + dcInformationDTO.getHost() + ":" + dcInformationDTO.getNodeJsPort());
                        } else {
                            logger.error("npm is not installed on master node ");
                            clusterConfigRes.getStatus().setDetailedMsg("npm is not installed on master node ");
                            clusterConfigRes.getStatus().setHttpCode(500);
                            clusterConfigRes.getStatus().setMsg("npm is not installed on master node ");
                        }
                    } else {
                        logger.error("node is not installed on master node");
                        clusterConfigRes.getStatus().setDetailedMsg("node is not installed on master node ");
                        clusterConfigRes.getStatus().setHttpCode(500);
                        clusterConfigRes.getStatus().setMsg("node is not installed on master node ");
                    }
                } else {
                    logger.error("nodeapps directory doesnot exist on master node");
                    clusterConfigRes.getStatus().setDetailedMsg("nodeapps directory doesnot exist on master node ");
                    clusterConfigRes.getStatus().setHttpCode(500);
                    clusterConfigRes.getStatus().setMsg("nodeapps directory doesnot exist on master node .");
                }
            }
            return clusterConfigRes;
        } catch (Exception e) {
            logger.error("Exception: ", e);
            clusterConfigRes.getStatus().setMsg("Failed due to some exception occurs.");
            clusterConfigRes.getStatus().setDetailedMsg("Exception " + e.getMessage());
            clusterConfigRes.getStatus().setHttpCode(500);
            return clusterConfigRes;
        }
    }

    /**
     * get list of custom phases
     *
     * @param customEventsReqDTO
     * @return
     */
    private CustomEventsResDTO getCustomPhaseList(CustomEventsReqDTO customEventsReqDTO) {
        // Reads every custom phase for the request's test run from the custom_phases collection
        // and sets each item's dbId from its Mongo _id.
        CustomEventsResDTO customEventsResDTO = new CustomEventsResDTO();
        // The test run number is turned into a string because phases store tr as text. For example
        // -1 becomes "-1".
        String tr = customEventsReqDTO.getTr() + "";
        try {
            Object prevDocument = null;
            JSONObject filterJson = new JSONObject();
            filterJson.put("tr", tr);
            // The repository may return a JSONArray for several matches or a single JSONObject,
            // and the two cases are handled separately below.
            prevDocument = DBManagerFactory.getDBManagerInstance().getRepository().findByFilter("custom_phases", filterJson.toString(), null);
            if (prevDocument instanceof JSONArray) {
                JSONArray tmpList = (JSONArray) prevDocument;
                // An empty array still counts as success, returning an empty event list with
                // status 200.
                if (tmpList != null && tmpList.size() != 0) {
                    List<GlobalTimeperiodItem> customPhaseList = CommonUtility.converJsonArraytoObjectList(tmpList, GlobalTimeperiodItem.class);
                    customPhaseList.forEach(cpl -> {
                        // The dbId is taken from the "$oid" field of the stored _id, which later
                        // update and delete requests send back.
                        cpl.setDbId((String) cpl.get_id().get("$oid"));
                    });
                    customEventsResDTO.setEventList(customPhaseList);
                    customEventsResDTO.setStatus(new Status(200, 200, "OK", "Successfully Got custom phase list from Database."));
                } else {
                    logger.debug("not getting prevDocument from MongoDb for collection custom_phases"); //not getting data
                    customEventsResDTO.setEventList(new ArrayList<>());
                    customEventsResDTO.setStatus(new Status(200, 200, "OK", "Successfully got custom phase list from the database."));
                }
            } else {
                // A result that is neither an array nor an object, such as null, leaves both the
                // event list and the status unset in the response.
                if (prevDocument instanceof JSONObject) {
                    JSONObject tmpObject = (JSONObject) prevDocument;
                    if (tmpObject == null) {
                        logger.debug("not getting prevDocument from MongoDb for collection custom_phases");//not getting data
                        customEventsResDTO.setEventList(new ArrayList<>());
                        customEventsResDTO.setStatus(new Status(200, 200, "OK", "Successfully got custom phase list from the database."));
                    } else {
                        // A single matching document is wrapped in a one-item list so callers
                        // always receive a list.
                        GlobalTimeperiodItem customPhaseObj = CommonUtility.mapJsonToObj(tmpObject.toString(), GlobalTimeperiodItem.class);
                        logger.debug("after convert JSONArray to customPhaseObj : {}", customPhaseObj);
                        customPhaseObj.setDbId((String) customPhaseObj.get_id().get("$oid"));
                        List<GlobalTimeperiodItem> list = new ArrayList<>();
                        list.add(customPhaseObj);
                        customEventsResDTO.setEventList(list);
                        customEventsResDTO.setStatus(new Status(200, 200, "OK", "Successfully got custom phase list from the database."));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a document without an _id, gives a 500 status. The exception
            // itself is not logged here.
            customEventsResDTO.setStatus(new Status(500, 500, "Exception occured due to some server side error", "unable to get custom phase list  inside custom_phases collections"));
        }
        return customEventsResDTO;
    }

    /**
     * add custom phase
     *
     * @param customEventsReqDTO
     * @return
     */
    private CustomEventsResDTO addCustomPhase(CustomEventsReqDTO customEventsReqDTO) {
        // Inserts a new phase and, on success, answers with the refreshed phase list for the same
        // test run.
        CustomEventsResDTO customEventsResDTO = new CustomEventsResDTO();
        String tr = customEventsReqDTO.getTr() + "";
        try {
            String collectionName = "custom_phases";
            GlobalTimeperiodItem customPhaseObj = new GlobalTimeperiodItem();
            customPhaseObj.setTr(tr);
            // Every custom phase uses the fixed id "CUSTOM_PHASE". Records are told apart by their
            // database id, not by this field.
            customPhaseObj.setId("CUSTOM_PHASE");
            customPhaseObj.setLabel(customEventsReqDTO.getEventName());
            // Each new phase gets the same default state from createStateObj, whatever the request
            // contains.
            customPhaseObj.setState(createStateObj());
            customPhaseObj.setCmt(customEventsReqDTO.isCmt());
            customPhaseObj.setSt(customEventsReqDTO.getSt());
            customPhaseObj.setEt(customEventsReqDTO.getEt());
            JSONObject addObject = DBManagerFactory.getDBManagerInstance().getRepository().insert(collectionName, ServiceUtils.convertTOJSON(customPhaseObj), null);
            // The insert result's "status" is read as text and parsed. A missing key throws and is
            // reported as a 500 by the catch block.
            if (Boolean.parseBoolean(addObject.get("status").toString())) {
                // On success, the response is a full re-read through getCustomPhaseList rather
                // than the inserted object.
                return getCustomPhaseList(customEventsReqDTO);
            } else {
                customEventsResDTO.setStatus(new Status(500, 500, "Exception occured due to some server side error", "unable to add custom phase inside custom_phases collections"));
            }
        } catch (Exception e) {
            customEventsResDTO.setStatus(new Status(500, 500, "Exception occured due to some server side error", "unable to add custom phase inside custom_phases collections"));
        }
        return customEventsResDTO;
    }

    /**
     * update custom phase
     *
     * @param customEventsReqDTO
     * @return
     */
    private CustomEventsResDTO updateCustomPhase(CustomEventsReqDTO customEventsReqDTO) {
        // Replaces the stored phase identified by the request's dbId with a freshly built object,
        // then returns the refreshed list.
        CustomEventsResDTO customEventsResDTO = new CustomEventsResDTO();
        String dbId = customEventsReqDTO.getDbId();
        try {
            String collectionName = "custom_phases";
            GlobalTimeperiodItem customPhaseObj = new GlobalTimeperiodItem();
            customPhaseObj.setTr(customEventsReqDTO.getTr() + "");
            customPhaseObj.setId("CUSTOM_PHASE");
            customPhaseObj.setLabel(customEventsReqDTO.getEventName());
            customPhaseObj.setState(createStateObj());
            customPhaseObj.setCmt(customEventsReqDTO.isCmt());
            customPhaseObj.setSt(customEventsReqDTO.getSt());
            customPhaseObj.setEt(customEventsReqDTO.getEt());
            // The whole document is rebuilt from the request, so any fields not set here,
            // including state, go back to their defaults.
            JSONObject updateObject = DBManagerFactory.getDBManagerInstance().getRepository().update(collectionName, dbId, ServiceUtils.convertTOJSON(customPhaseObj), null);
            if (Boolean.parseBoolean(updateObject.get("status").toString())) {
                customPhaseObj.setDbId(updateObject.get("_id").toString());
                customEventsResDTO.setStatus(new Status(200, 200, "custom phase updated successfully.", "Successfully update custom phase in database."));
                // On success, the returned response, status included, comes from
                // getCustomPhaseList.
                return getCustomPhaseList(customEventsReqDTO);
            } else {
                customEventsResDTO.setStatus(new Status(500, 500, "Exception occured due to some server side error", "Unable to update Custom Phase inside custom_phases collections"));
            }
        } catch (Exception e) {
            customEventsResDTO.setStatus(new Status(500, 500, "Exception occured due to some server side error", "Unable to update Custom Phase inside custom_phases collections"));
        }
        return customEventsResDTO;
    }

    /**
     * delete custom phase
     *
     * @param customEventsReqDTO
     * @return
     */
    private CustomEventsResDTO deleteCustomPhase(CustomEventsReqDTO customEventsReqDTO) {
        // Deletes by the request's dbId, then returns the refreshed list for the request's test
        // run.
        CustomEventsResDTO customEventsResDTO = new CustomEventsResDTO();
        try {
            String collectionName = "custom_phases";
            JSONObject deleteObject = DBManagerFactory.getDBManagerInstance().getRepository().deleteById(collectionName, customEventsReqDTO.getDbId(), null);
            if (Boolean.parseBoolean(deleteObject.get("status").toString())) {
                customEventsResDTO.setStatus(new Status(200, 200, "custom Phase deleted successfully.", "Successfully deleted custom phase from Database."));
                return getCustomPhaseList(customEventsReqDTO);
            } else {
                customEventsResDTO.setStatus(new Status(500, 500, "Exception occured due to some server side error", "Unable to delete custom phase inside custom_phases collections."));
            }
        } catch (Exception e) {
            // Unlike the other helpers, this one puts the exception message in the status and logs
            // the exception.
            customEventsResDTO.setStatus(new Status(500, 500, "Exception occured due to some server side error", e.getMessage()));
              logger.error("Exception : {}",e); 
        }
        return customEventsResDTO;
    }

    /**
     * Routes a custom phase request by its operation string: READ, WRITE, UPDATE or DELETE. Any
     * other non-null value is treated as READ.
     */
    @Override
    public CustomEventsResDTO getCustomPhase(CustomEventsReqDTO customEventsReqDTO) {
        CustomEventsResDTO customEventsResDTO = new CustomEventsResDTO();
        String operation = customEventsReqDTO.getOperation();
        // Phases flagged cmt are stored and looked up under tr -1 instead of the request's own
        // test run. The request object is changed in place before dispatch.
        if (customEventsReqDTO.isCmt()) {
            customEventsReqDTO.setTr(-1);
        }
        try {
            if (operation != null) {
                if (operation.equals("READ")) {
                    return getCustomPhaseList(customEventsReqDTO);
                } else if (operation.equals("WRITE")) {
                    return addCustomPhase(customEventsReqDTO);
                } else if (operation.equals("UPDATE")) {
                    return updateCustomPhase(customEventsReqDTO);
                } else if (operation.equals("DELETE")) {
                    return deleteCustomPhase(customEventsReqDTO);
                } else {
                    return getCustomPhaseList(customEventsReqDTO);
                }
            } else {
                // A null operation runs no database call and returns a 500 whose message contains
                // "null".
                customEventsResDTO.setStatus(new Status(500, 500, "Exception occured due to some server side error", "unable to do  " + operation + " operation inside custom_phases collections"));
            }
        } catch (Exception e) {
            customEventsResDTO.setStatus(new Status(500, 500, "Exception occured due to some server side error", "unable to do  " + operation + " operation inside custom_phases collections"));
        }
        return customEventsResDTO;
    }

    private static boolean isSafeShellToken(String value) {
        return value != null && value.matches("[A-Za-z0-9_.:-]+") && !value.contains("..");
    }

    /**
     * Builds the fixed state given to every custom phase on insert and update: svb "60", online
     * and discontinued set to true, and incCurrData set to false.
     */
    private GlobalTimeperiodItemState createStateObj() {
        GlobalTimeperiodItemState state = new GlobalTimeperiodItemState();
        state.setSvb("60");
        state.setVb(createVb());
        state.setOnline(true);
        state.setDiscontinued(true);
        state.setIncCurrData(false);
        return state;
    }

    /**
     * Returns three rows of three strings, headed "S", "M" and "H", with the same values on every
     * call.
     */
    private ArrayList<ArrayList<String>> createVb() {
        ArrayList<ArrayList<String>> vbList = new ArrayList<ArrayList<String>>();
        ArrayList<String> innerVbListForSec = new ArrayList<String>();
        innerVbListForSec.add("S");
        innerVbListForSec.add("1");
        innerVbListForSec.add("10");
        vbList.add(innerVbListForSec);
        ArrayList<String> innerVbListForMinute = new ArrayList<String>();
        innerVbListForMinute.add("M");
        innerVbListForMinute.add("60");
        innerVbListForMinute.add("600");
        vbList.add(innerVbListForMinute);
        ArrayList<String> innerVbListForHour = new ArrayList<String>();
        innerVbListForHour.add("H");
        innerVbListForHour.add("3600");
        innerVbListForHour.add("14400");
        vbList.add(innerVbListForHour);
        return vbList;
    }


    @Override
    public DynamicCompareSubjectsSettingsResDTO getDynamicCompareSubjectsSettingsList() {
        // Reads every document in the settings collection, passing a null filter, and maps them to
        // DynamicCompareSubjectsSettings.
        DynamicCompareSubjectsSettingsResDTO resDTO = new DynamicCompareSubjectsSettingsResDTO();
        Status status = new Status();
        String collectionName = "dynamic_comparision_subjects_setting";
        try {
            CrudRepository crud = new MongoCrudRepository();
            JSONArray dynamicCompareSubSettingObj = crud.find(collectionName, null);
            // A null result from find throws here and is caught, giving the same 500 response as
            // an empty collection.
            if (dynamicCompareSubSettingObj.size() > 0) {
                 List<DynamicCompareSubjectsSettings> list = CommonUtility.converJsonArraytoObjectList(dynamicCompareSubSettingObj, DynamicCompareSubjectsSettings.class);
                 // If conversion returns null, neither list nor status is set, and the caller gets
                 // an empty response object.
                 if (list != null) {
                    resDTO.setList(list);
                    status.setHttpCode(200);
                    status.setCode(200);
                    status.setMsg("Successfully get the list");
                    resDTO.setStatus(status);
                 }
            } else {
                // An empty collection is reported as HTTP 500 with an empty list, not as a
                // successful empty result.
                status.setHttpCode(500);
                status.setCode(500);
                status.setMsg("Not getting the list");
                resDTO.setStatus(status);
                resDTO.setList(new ArrayList<>());
            }
        }catch (Exception e) {
            logger.error("Exception - {}", e);
            status.setHttpCode(500);
            status.setCode(500);
            status.setMsg("Not getting the list");
            resDTO.setList(new ArrayList<>());
            resDTO.setStatus(status);
        }
        return resDTO;
    }

    @Override
    public CustomEventsDTO getCustomEvent(CustomEventsDTO customEventRequest) {

        CustomEventsDTO customEventResponse = new CustomEventsDTO();
        Status status = new Status();
        String dashboardPath = ConfigFileNames.CUSTOM_EVENTS.getAbsolutePath();

        try {
                File file = new File(dashboardPath);
                // A missing file is first created by writing an empty list, so the first request
                // finds an empty event list rather than a 404.
                if(!file.exists())
                {
                    List<EventsListDTO> customEventsRes = new ArrayList<>();
                    CommonUtility.writeEventsInFile(customEventsRes, dashboardPath);
                }
		// The existence check runs again, so the 404 branch is reached only when creating the file
		// also failed.
		if (file.exists()) {
                    
                    List<EventsListDTO> customEventsRes = CommonUtility.readJsonArrayObjectAndMapToSpecifiedClass(dashboardPath, new EventsListDTO());
                    // A null operation throws on equals and ends in the 500 branch. Operations
                    // other than WRITE, DELETE and READ return a response with a default status
                    // and no list.
                    if (customEventRequest.getOperation().equals("WRITE") && customEventRequest.getEventList() != null) {

                        List<EventsListDTO> newEvents = customEventRequest.getEventList();
                        // Merges by event name: a matching stored event gets the new et, st,
                        // format and viewBy, and an unmatched one is appended. For stored [a, b]
                        // and request [b', c], the result is [a, b updated, c].
                        for (EventsListDTO event : newEvents) {
                            boolean flag = false;
                            for (EventsListDTO oldEvent : customEventsRes) {
                                // A stored event with a null name throws here, and the request
                                // ends in the 500 branch.
                                if (oldEvent.getEventName().equals(event.getEventName())) {
                                    oldEvent.setEt(event.getEt());
                                    oldEvent.setSt(event.getSt());
                                    oldEvent.setFormat(event.getFormat());
                                    oldEvent.setViewBy(event.getViewBy());
                                    flag = true;
                                    break;
                                }
                            }
                            if (flag == false) {
                                customEventsRes.add(event);
                            }
                        }
                        // The merged list is written over the file. If the write returns false,
                        // the response has no list and a default status.
                        boolean fileWriteStatus = CommonUtility.writeEventsInFile(customEventsRes, dashboardPath);
                        
                        if (fileWriteStatus) {
                            customEventResponse.setEventList(customEventsRes);
                            System.out.println("customEventsDTOList: \n" + customEventsRes);

                            status.setHttpCode(200);
                            status.setCode(200);
                            status.setMsg("Successfully updated the Custom Event");
                            customEventResponse.setStatus(status);
                        }

                    } else if (customEventRequest.getOperation().equals("DELETE") && customEventRequest.getEventList() != null) {

                        // Only the first event in the request is deleted. An empty list throws and
                        // is reported as a 500.
                        EventsListDTO deleteEvent = customEventRequest.getEventList().get(0);
                        EventsListDTO check = null;
                        // The scan does not stop at a match, so with duplicate names the last
                        // match is removed and earlier copies stay.
                        for (EventsListDTO event : customEventsRes) {
                            if (event.getEventName().equals(deleteEvent.getEventName())) {
                                check = event;
                            }
                        }
                        // When no event matches, the file is not rewritten and the response has a
                        // default status and no list.
                        if (check != null) {
                            customEventsRes.remove(check);
                            boolean fileDelStatus = CommonUtility.writeEventsInFile(customEventsRes, dashboardPath);
                            if (fileDelStatus) {
                                customEventResponse.setEventList(customEventsRes);
                                System.out.println("customEventsDTOList: \n" + customEventsRes);

                                status.setHttpCode(200);
                                status.setCode(200);
                                status.setMsg("Successfully Deleted the Custom Event");
                                customEventResponse.setStatus(status);
                            }
                        }
                    } else if (customEventRequest.getOperation().equals("READ")) {
                        
                            // READ returns the file's events as read, with no filtering.
                            customEventResponse.setEventList(customEventsRes);
                            System.out.println("customEventsDTOList: \n" + customEventsRes);

                            status.setHttpCode(200);
                            status.setCode(200);
                            status.setMsg("Successfully get the Custom Event list");
                            customEventResponse.setStatus(status);
                    }

                } else {

                    // Reports 404 with the configured file name and the full path, so the missing
                    // location shows up in the response.
                    status.setHttpCode(404);
                    status.setCode(404);
                    status.setMsg(ConfigFileNames.CUSTOM_EVENTS + " File Not Found");
                    status.setDetailedMsg("File Path = " + dashboardPath);
                    customEventResponse.setStatus(status);
                }
            } catch (Exception e) {
                logger.error("Exception - {}", e);

                status.setHttpCode(500);
                status.setCode(500);
                // Read, parse and write failures all land here as a 500, with the file path in the
                // message and the exception text in the detailed message.
                status.setMsg("Exception arises while getting data from the file Path = " + dashboardPath);
                status.setDetailedMsg(e.getMessage());
                customEventResponse.setStatus(status);
            }
            return customEventResponse;
    }

}
