/*
 * Handles havocs (fault injections) and scenarios. It stores their documents through one shared
 * static repository in three collections: havocs, scenarios and configuration. It builds command
 * arguments through NethavocUtil and runs the nh_manager.sh script to activate, reapply, stop or
 * run them. It also reads machine facts such as CPU cores, disk partitions, interfaces and memory,
 * and builds a single-widget dashboard for an event graph. Scenario-specific operations expect the
 * scenario document to exist already, and deleting a scenario takes two calls: the first archives
 * it, the second removes it with its havocs. Almost every method catches its own exceptions, logs
 * them, and returns whatever response it had built so far, or an error or empty value.
 */
package com.dorrerio.nethavoc.services.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocResponse;
import com.dorrerio.nethavoc.dto.Output;
import com.dorrerio.nethavoc.services.NethavocService;
import com.dorrerio.nethavoc.utils.HavocWiseJsonImpl;
import com.dorrerio.nethavoc.utils.NethavocUtil;
import java.util.ArrayList;
import org.json.simple.JSONObject;
import pac1.Bean.NetHavocExtLogger;
import com.dorrerio.nethavoc.dto.NethavocScenarioRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocScenarioResponseDTO;
import com.dorrerio.nethavoc.dto.OverallResponse;
import com.dorrerio.nethavoc.dto.ScenarioReportData;
import com.dorrerio.nethavoc.dto.ScenarioReportRequest;
import com.dorrerio.nethavoc.dto.Targets;
import com.dorrerio.nethavoc.dto.UpdateScenarioResponseDTO;
import com.dorrerio.nethavoc.utils.HavocDetailsJson;
import com.dorrerio.nethavoc.utils.HavocDataTransformUtils;
import com.dorrerio.nethavoc.utils.ScenarioReportUtil;
import java.util.HashMap;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONValue;
import com.dorrerio.nethavoc.dto.RunTime;
import com.dorrerio.nethavoc.dto.ScenarioList;
import com.dorrerio.nethavoc.utils.ScenarioListUtil;
import java.util.Arrays;
import java.util.LinkedList;
import com.dorrerio.nethavoc.dto.HavocConfigurationRequestDTO;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshDetails;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshHavocAppliedUser;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshProxy;
import com.dorrerio.nethavoc.dto.HavocConfigurationResponseDTO;
import com.dorrerio.nethavoc.dto.NetHavocGraph;
import com.dorrerio.nethavoc.dto.Request;
import com.dorrerio.nethavoc.dto.Response;
import com.dorrerio.nethavoc.dto.RunNetHavocScenarioResponse;
import com.dorrerio.nethavoc.utils.NetHavocGraphData;
import java.util.Vector;
import pac1.Bean.Config;
import com.dorrerio.nethavoc.dto.ImapactDefination;
import com.dorrerio.nethavoc.dto.ScenarioDescriptionResponse;
import com.dorrerio.nethavoc.dto.ScenarioListNodes;
import com.dorrerio.nethavoc.dto.Scenarios;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashSet;
import org.json.simple.parser.JSONParser;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.metadata.MetaDataRequestDTO;
import com.dorrerio.tsdb.dto.metadata.SubjectMeasureCtx;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.utils.alert.AlertCommonUtility;
import com.dorrerio.web.dto.FavNameCtx;
import com.dorrerio.web.dto.NethavocGraphReq;
import com.dorrerio.web.service.dto.dashboard.DashboardContextRules;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardGraphTime;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardWidget;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetLayout;
import com.dorrerio.web.service.dto.dashboard.OverlayAlert;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.web.utils.DashboardUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import java.io.IOException;
import java.util.List;
import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.rptUtilsBean;


/*
 * Memory lookup: builds the shell commands for the machine type, runs them
 * locally or through the admin server, and turns the output into a JSON
 * summary of total (and, for containers, used) memory.
 */



public class NethavocServiceImpl implements NethavocService {
    /**
     * Tag passed as the class argument of every NetHavocExtLogger call below, so log lines from
     * this service can be told apart.
     */
    private static String className = "NethavocServiceImpl";
  /**
   * One repository instance, fetched when the class loads and shared by every method and every
   * caller. All inserts, updates, finds and deletes go through it, with the collection chosen by
   * the NethavocConstant names.
   */
  public static CrudRepository havocCurdRepository = DBManagerFactory.getDBManagerInstance().getRepository();
    /**
     * The repository reports a lost connection through a "msg" field with exactly this text.
     * Several methods compare against it so that the caller gets this message instead of a generic
     * failure.
     */
    private String connMsg = "Error in making connection to mongodb. Check whether database is running.";
    private static final String VERSION_FOR_ETAG_PROVIDED_BY_TSDB = "version_for_etag_provided_by_tsdb";
    private static final String DEFAULT = "Default";

    /**
     * Stores one havoc document per target. A comma-separated list of servers, instances, pods or
     * containers becomes one document per element, and all outputs are collected into a single
     * response. Nothing is executed here; the havocs are only configured.
     */
    @Override
    public NethavocResponse configureHavoc(NethavocRequestDTO reqObj, String user) {
        // The empty response is returned unchanged if the first repository call or any earlier
        // step throws, because the catch below only logs.
        NethavocResponse havocResponse = new NethavocResponse();
        // Each insert contributes the first Output of its own response. The list is re-attached to
        // whichever response is current, so the final response carries one Output per target.
        ArrayList<Output> finaloutPut = new ArrayList<Output>();
        try {
            JSONObject jsonObj;
            NethavocUtil nethavocUtil = new NethavocUtil();
            // The update flag is part of the serialised request, so every document inserted by
            // this method is stored with it false. The update paths further down set it true.
            reqObj.setUpdate(false);
            NetHavocExtLogger.log(20000,className, "configureHavoc","JSOn Convert = " + NethavocUtil.convertTOJSON(reqObj));
            // Only the first branch whose list contains a comma runs, checked in this order:
            // server, instance, pod with filter sets, container, then the single-target path.
            // getServer() and getInstance() are dereferenced unconditionally, so a null there
            // throws and the caught exception leaves an empty response.
            if (reqObj.getTarget().getServer().contains(",")) {
                // For a real scenario, its timestamp and status are refreshed once before the
                // loop. The check is case-insensitive, so "Default" is also skipped.
                if(!reqObj.getScenarioName().equalsIgnoreCase("default")) {
                String scenarioName = reqObj.getScenarioName().toString();
                // The query string is only written to the log; the scenario update is done by
                // updateTimeStampStatusScenario.
                String queryString = String.format("{\"scenarioName\" : \"%s\"}", scenarioName);
                nethavocUtil.updateTimeStampStatusScenario(scenarioName, user);
                NetHavocExtLogger.log(20000,className, "configureHavoc", "Query String = " + queryString);
                }
                // Servers and display names are paired by position. The display list needs at
                // least as many entries as the server list, otherwise the index throws, the catch
                // ends the loop, and the response holds only the targets already inserted.
                String[] serverArr = reqObj.getTarget().getServer().split(",");
                String[] serverDisplayArr = reqObj.getTarget().getServerDisplayName().split(",");

                for (int i = 0; i < serverArr.length; i++) {
                    // This is the same object as reqObj, not a copy. Each iteration overwrites the
                    // request's own target fields, and values set in an earlier iteration, such as
                    // a default delay, are still present in later ones.
                    NethavocRequestDTO requestDtoOverride = reqObj;
                    requestDtoOverride.getTarget().setServer(serverArr[i]);
                    requestDtoOverride.getTarget().setServerDisplayName(serverDisplayArr[i]);
                    // Example with servers "a,b,c", delay 0 and category Network: a is stored with
                    // delay 0 and b with 60. Because the delay on the shared request is now 60,
                    // the condition fails for c, which keeps 60. Any other category gives 30
                    // instead of 60.
                    if(i > 0 && requestDtoOverride.getInjectionTime().getDelay() == 0) { //later servers get a default delay when none was given
                       if(requestDtoOverride.getCategory().getName().equals("Network")) 
                            requestDtoOverride.getInjectionTime().setDelay(60);
                       else 
                            requestDtoOverride.getInjectionTime().setDelay(30);
                    }
                     // havocWiseJSON runs before convertTOJSON, so whatever it sets on the request
                     // becomes part of the document inserted on the next line.
                     HavocWiseJsonImpl.havocWiseJSON(requestDtoOverride, user);
                    jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, NethavocUtil.convertTOJSON(requestDtoOverride), null);
                    NetHavocExtLogger.log(20000,className, "configureHavoc","Json Object == " + jsonObj.toString());
                    // getConfiguredResponse builds a fresh response from the insert result. Only
                    // its first Output is kept, so message, status and other fields of the final
                    // response come from the last target processed.
                    havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, "CONFIGURED", 0);
                    finaloutPut.add(havocResponse.getOutput().get(0));
                    havocResponse.setOutput(finaloutPut);
                    // For a named scenario the per-target message is replaced by a single scenario
                    // message, and multipleMsg is switched off.
                    if(!reqObj.getScenarioName().equalsIgnoreCase("default")){
                        havocResponse.setMessage("Havoc added successfully in scenario");
                        havocResponse.setMultipleMsg(false);
                    }
                }
            }else if (reqObj.getTarget().getInstance().contains(",")) {
                // Unlike the server branch, this branch refreshes the scenario timestamp inside
                // the loop, once per instance.
                String[] instanceArr = reqObj.getTarget().getInstance().split(",");
                for (int i = 0; i < instanceArr.length; i++) {
                    NethavocRequestDTO requestDtoOverride = reqObj;
                    requestDtoOverride.getTarget().setInstance(instanceArr[i]);
                    // The if has no braces: its body is the whole if/else on the category, so the
                    // 60 or 30 default applies only when i > 0 and the delay is still 0.
                    if(i > 0 && requestDtoOverride.getInjectionTime().getDelay() == 0)  //later instances get a default delay when none was given
                        if(requestDtoOverride.getCategory().getName().equals("Network"))
                            requestDtoOverride.getInjectionTime().setDelay(60);
                        else
                            requestDtoOverride.getInjectionTime().setDelay(30);
                            
                    // Refreshed for every instance, so a list of n instances updates the scenario
                    // n times.
                    if(!reqObj.getScenarioName().equalsIgnoreCase("default")){
                    String scenarioName = reqObj.getScenarioName().toString();
                    String queryString = String.format("{\"scenarioName\" : \"%s\"}", scenarioName);
                    nethavocUtil.updateTimeStampStatusScenario(scenarioName, user);
                    NetHavocExtLogger.log(20000,className, "configureHavoc", "Query String = " + queryString);
                    }
                    HavocWiseJsonImpl.havocWiseJSON(requestDtoOverride, user);
                    jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, NethavocUtil.convertTOJSON(requestDtoOverride), null);
                    NetHavocExtLogger.log(20000,className, "configureHavoc","Json Object == " + jsonObj.toString());
                    havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, "CONFIGURED", 0);
                    finaloutPut.add(havocResponse.getOutput().get(0));
                    havocResponse.setOutput(finaloutPut);
                    if(!reqObj.getScenarioName().equalsIgnoreCase("default")){
                        havocResponse.setMessage("Havoc added successfully in scenario");
                        havocResponse.setMultipleMsg(false);
                    }
                }
            } else if (reqObj.getTarget().getPod() != null && reqObj.getTarget().getPod().getValue().contains(",") && reqObj.getTarget().getFilterSet().contains("@@")) {
                String[] kubeArr = reqObj.getTarget().getPod().getValue().split(",");
                String[] filterListArr = reqObj.getTarget().getFilterSet().split("@@");
                for (int i = 0; i < kubeArr.length; i++) {
                    NethavocRequestDTO requestDtoOverride = reqObj;
                    requestDtoOverride.getTarget().getPod().setValue(kubeArr[i]);
                    requestDtoOverride.getTarget().setFilterSet(filterListArr[i]);
                    HavocWiseJsonImpl.havocWiseJSON(requestDtoOverride, user);
                    jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, NethavocUtil.convertTOJSON(requestDtoOverride), null);
                    NetHavocExtLogger.log(20000,className, "configureHavoc","Json Object == " + jsonObj.toString());
                    havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, "CONFIGURED", 0);
                    finaloutPut.add(havocResponse.getOutput().get(0));
                    havocResponse.setOutput(finaloutPut);
                    if(!reqObj.getScenarioName().equalsIgnoreCase("default")){
                        havocResponse.setMessage("Havoc added successfully in scenario");
                        havocResponse.setMultipleMsg(false);
                    }
                }
            }else if (reqObj.getTarget().getContainer() != null && reqObj.getTarget().getContainer().getContainerDisplayName() != null && reqObj.getTarget().getContainer().getContainerDisplayName().contains(",")) {
                String[] containerArr = reqObj.getTarget().getContainer().getContainerDisplayName().split(",");
                String[] valueArr = reqObj.getTarget().getContainer().getValue().split(",");
                for (int i = 0; i < containerArr.length; i++) {
                    NethavocRequestDTO requestDtoOverride = reqObj;
                    requestDtoOverride.getTarget().getContainer().setContainerDisplayName(containerArr[i]);
                    requestDtoOverride.getTarget().getContainer().setValue(valueArr[i]);
                    HavocWiseJsonImpl.havocWiseJSON(requestDtoOverride, user);
                    jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, NethavocUtil.convertTOJSON(requestDtoOverride), null);
                    NetHavocExtLogger.log(20000,className, "configureHavoc","Json Object == " + jsonObj.toString());
                    havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, "CONFIGURED", 0);
                    finaloutPut.add(havocResponse.getOutput().get(0));
                    havocResponse.setOutput(finaloutPut);
                    if(!reqObj.getScenarioName().equalsIgnoreCase("default")){
                        havocResponse.setMessage("Havoc added successfully in scenario");
                        havocResponse.setMultipleMsg(false);
                    }
                }
            }
            else {
                // A single target needs no splitting. This check is case-sensitive, so only the
                // exact lowercase "default" skips the timestamp refresh here.
                if(!reqObj.getScenarioName().equals("default")){
                    nethavocUtil.updateTimeStampStatusScenario(reqObj.getScenarioName(), user);
                }
                HavocWiseJsonImpl.havocWiseJSON(reqObj, user);
                jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);
                NetHavocExtLogger.log(20000,className, "configureHavoc","Json Object == " + jsonObj.toString());
                havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, "CONFIGURED", 0);
                if(!reqObj.getScenarioName().equalsIgnoreCase("default")){
                    havocResponse.setMessage("Havoc added successfully in scenario");
                    havocResponse.setMultipleMsg(false);
                }
            }
         } catch (Exception e) {
                 NetHavocExtLogger.log(40000,className, "configureHavoc","Exception == " + e.getMessage(), e);
        }
        
        return havocResponse;
    }

    /**
     * Configures and executes havocs in one step, with the same list-splitting rules as
     * configureHavoc but without default delays. Each target is inserted first and then
     * nh_manager.sh runs with "ACTIVATED" arguments. The script's exit status goes into a
     * CONFIGUREANDACTIVATED response, and the outputs are collected across targets.
     */
    @Override
    public NethavocResponse configureActivateHavoc(NethavocRequestDTO reqObj, String user) {
         
        JSONObject jsonObj;
        NethavocRequestDTO requestDtoOverride;
        String cmdArgs = "";
        NethavocResponse havocResponse = new NethavocResponse();
        ArrayList<Output> finaloutPut = new ArrayList<Output>();
        NethavocUtil nethavocUtil = new NethavocUtil();
        try {
            reqObj.setUpdate(false);
            NetHavocExtLogger.log(20000,className, "configureActivateHavoc","JSOn Convert for the  configureActivateHavoc= " + NethavocUtil.convertTOJSON(reqObj));
            // In the server and instance branches the scenario timestamp is refreshed once before
            // the loop, using a case-sensitive "default" check.
            if (reqObj.getTarget().getServer().contains(",")) {
                String[] serverArr = reqObj.getTarget().getServer().split(",");
                String[] serverDisplayArr = reqObj.getTarget().getServerDisplayName().split(",");
                if(!reqObj.getScenarioName().equals("default")){
                nethavocUtil.updateTimeStampStatusScenario(reqObj.getScenarioName(), user);
                }
                for (int i = 0; i < serverArr.length; i++) {
                    requestDtoOverride = reqObj;
                    requestDtoOverride.getTarget().setServer(serverArr[i]);
                    requestDtoOverride.getTarget().setServerDisplayName(serverDisplayArr[i]);
                    HavocWiseJsonImpl.havocWiseJSON(requestDtoOverride, user);
                    // reqObj is serialised here, but it is the same object as requestDtoOverride,
                    // so the document holds the current server and display name.
                    jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);
                    NetHavocExtLogger.log(20000,className, "configureActivateHavoc","Request Object= " + reqObj.toString());
                    // Arguments are built from the request's current per-target state, together
                    // with its nhmanager invocation flag and base URL.
                    cmdArgs = NethavocUtil.getHavocCmdArgs(reqObj, "ACTIVATED", reqObj.isNhmanagerInvocation(), reqObj.getBaseurl());
                    NetHavocExtLogger.log(20000,className, "configureActivateHavoc","keyword  == " + cmdArgs);
                    NethavocUtil nhUtil = new NethavocUtil();
                    // The document is already stored when the script runs. A non-zero exit status
                    // changes only the response built from it, not the stored document.
                    int exitstatus = nhUtil.executeNHManger("nh_manager.sh", cmdArgs);
                    havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, "CONFIGUREANDACTIVATED", exitstatus);
                    finaloutPut.add(havocResponse.getOutput().get(0));
                    havocResponse.setOutput(finaloutPut);
                }
            }
            else if(reqObj.getTarget().getInstance().contains(",")){
               String[] instanceArr = reqObj.getTarget().getInstance().split(",");
               if(!reqObj.getScenarioName().equals("default")){
               nethavocUtil.updateTimeStampStatusScenario(reqObj.getScenarioName(), user);
                }
                for (int i = 0; i < instanceArr.length; i++) {
                    requestDtoOverride = reqObj;
                    requestDtoOverride.getTarget().setInstance(instanceArr[i]);
                    HavocWiseJsonImpl.havocWiseJSON(requestDtoOverride, user);
                    jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);
                    NetHavocExtLogger.log(20000,className, "configureActivateHavoc","Json Object configureActivateHavoc == " + jsonObj.toString());                
                    NetHavocExtLogger.log(20000,className, "configureActivateHavoc","Request Object= " + reqObj.toString());
                    cmdArgs = NethavocUtil.getHavocCmdArgs(reqObj, "ACTIVATED",reqObj.isNhmanagerInvocation(),reqObj.getBaseurl());
                    NetHavocExtLogger.log(20000,className, "configureActivateHavoc","keyword  == " + cmdArgs);
                    NethavocUtil nhUtils = new NethavocUtil();
                    int exitstatus = nhUtils.executeNHManger("nh_manager.sh", cmdArgs);
                    havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, "CONFIGUREANDACTIVATED", exitstatus);
                    finaloutPut.add(havocResponse.getOutput().get(0));
                    havocResponse.setOutput(finaloutPut);
                }
            }else if (reqObj.getTarget().getPod() != null && reqObj.getTarget().getPod().getValue().contains(",") && reqObj.getTarget().getFilterSet().contains("@@")) {
                String[] kubeArr = reqObj.getTarget().getPod().getValue().split(",");
                String[] filterSetArr = reqObj.getTarget().getFilterSet().split("@@");
                for (int i = 0; i < kubeArr.length; i++) {
                    requestDtoOverride = reqObj;
                    requestDtoOverride.getTarget().getPod().setValue(kubeArr[i]);
                    requestDtoOverride.getTarget().setFilterSet(filterSetArr[i]);
                    HavocWiseJsonImpl.havocWiseJSON(requestDtoOverride, user);
                    jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);
                   NetHavocExtLogger.log(20000,className, "configureActivateHavoc","Json Object configureActivateHavoc == " + jsonObj.toString());                
                    NetHavocExtLogger.log(20000,className, "configureActivateHavoc","Request Object= " + reqObj.toString());
                    cmdArgs = NethavocUtil.getHavocCmdArgs(reqObj, "ACTIVATED",reqObj.isNhmanagerInvocation(),reqObj.getBaseurl());
                    NetHavocExtLogger.log(20000,className, "configureActivateHavoc","keyword  == " + cmdArgs);
                    NethavocUtil nhUtils = new NethavocUtil();
                    int exitstatus = nhUtils.executeNHManger("nh_manager.sh", cmdArgs);
                    havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, "CONFIGUREANDACTIVATED", exitstatus);
                    finaloutPut.add(havocResponse.getOutput().get(0));
                    havocResponse.setOutput(finaloutPut);
                }
            }else if (reqObj.getTarget().getPod() != null && reqObj.getTarget().getPod().getKubernatePods() != null && reqObj.getTarget().getPod().getValue().contains(",")) {
                String[] kubeArr = reqObj.getTarget().getPod().getValue().split(",");
                for (int i = 0; i < kubeArr.length; i++) {
                    requestDtoOverride = reqObj;
                    requestDtoOverride.getTarget().getPod().setValue(kubeArr[i]);
                    HavocWiseJsonImpl.havocWiseJSON(requestDtoOverride, user);
                    jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);
                   NetHavocExtLogger.log(20000,className, "configureActivateHavoc","Json Object configureActivateHavoc == " + jsonObj.toString());                
                    NetHavocExtLogger.log(20000,className, "configureActivateHavoc","Request Object= " + reqObj.toString());
                    cmdArgs = NethavocUtil.getHavocCmdArgs(reqObj, "ACTIVATED",reqObj.isNhmanagerInvocation(),reqObj.getBaseurl());
                    NetHavocExtLogger.log(20000,className, "configureActivateHavoc","keyword  == " + cmdArgs);
                    NethavocUtil nhUtils = new NethavocUtil();
                    int exitstatus = nhUtils.executeNHManger("nh_manager.sh", cmdArgs);
                    havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, "CONFIGUREANDACTIVATED", exitstatus);
                    finaloutPut.add(havocResponse.getOutput().get(0));
                    havocResponse.setOutput(finaloutPut);
                }
            }
            else if (reqObj.getTarget().getContainer() != null && reqObj.getTarget().getContainer().getContainerDisplayName() != null && reqObj.getTarget().getContainer().getContainerDisplayName().contains(",")) {
                String[] containerArr = reqObj.getTarget().getContainer().getContainerDisplayName().split(",");
                String[] valueArr = reqObj.getTarget().getContainer().getValue().split(",");
                for (int i = 0; i < containerArr.length; i++) {
                    requestDtoOverride = reqObj;
                    requestDtoOverride.getTarget().getContainer().setContainerDisplayName(containerArr[i]);
                    requestDtoOverride.getTarget().getContainer().setValue(valueArr[i]);
                    HavocWiseJsonImpl.havocWiseJSON(requestDtoOverride, user);
                    jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, NethavocUtil.convertTOJSON(requestDtoOverride), null);
                   NetHavocExtLogger.log(20000,className, "configureActivateHavoc","Json Object configureActivateHavoc == " + jsonObj.toString());                
                    NetHavocExtLogger.log(20000,className, "configureActivateHavoc","Request Object= " + reqObj.toString());
                    cmdArgs = NethavocUtil.getHavocCmdArgs(reqObj, "ACTIVATED",reqObj.isNhmanagerInvocation(),reqObj.getBaseurl());
                    NetHavocExtLogger.log(20000,className, "configureActivateHavoc","keyword  == " + cmdArgs);
                    NethavocUtil nhUtils = new NethavocUtil();
                    int exitstatus = nhUtils.executeNHManger("nh_manager.sh", cmdArgs);
                    havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, "CONFIGUREANDACTIVATED", exitstatus);
                    finaloutPut.add(havocResponse.getOutput().get(0));
                    havocResponse.setOutput(finaloutPut);
                }
            }
            else{
                HavocWiseJsonImpl.havocWiseJSON(reqObj, user);
                jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);
                NetHavocExtLogger.log(20000,className, "configureActivateHavoc","Json Object configureActivateHavoc == " + jsonObj.toString());                
                NetHavocExtLogger.log(20000,className, "configureActivateHavoc","Request Object= " + reqObj.toString());
                cmdArgs = NethavocUtil.getHavocCmdArgs(reqObj, "ACTIVATED",reqObj.isNhmanagerInvocation(),reqObj.getBaseurl());
                NetHavocExtLogger.log(20000,className, "configureActivateHavoc","keyword  == " + cmdArgs);
                NethavocUtil nhUtils = new NethavocUtil();
                int exitstatus = nhUtils.executeNHManger("nh_manager.sh", cmdArgs);
            havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, "CONFIGUREANDACTIVATED", exitstatus);            
        }
        } catch (Exception e) {
                 NetHavocExtLogger.log(40000,className, "configureActivateHavoc","Exception == " + e.getMessage(), e);

        }
       
        return havocResponse;
    }


  /**
   * Reads havoc documents of the default scenario and leaves permission filtering and JSON shaping
   * to HavocDetailsJson. Two permission inputs are derived first: a flag for full access and a
   * numeric permission value, both taken from the request's project-to-subproject map.
   */
  @Override
  public OverallResponse havocDetails(NethavocRequestDTO reqObj, String user) {
    OverallResponse response = new OverallResponse();
    JSONArray jsonArr = new JSONArray();
    HavocDetailsJson havocDetailsJson = new HavocDetailsJson();
    boolean permissionForAllProjSubproj = false;
    // 7 is used whenever the map has no "All" project containing an "All" subproject.
    int permissionVal = 7;
    boolean projSubProjMatch = false;

    HashMap<String, HashMap<String, Integer>> priviligesData = new HashMap<String, HashMap<String, Integer>>();

    // A missing or empty permission map means no restriction at all, so the full-access flag is
    // set and the empty map is handed on.
    if (reqObj.getPermissionKeyMap() != null && reqObj.getPermissionKeyMap().size() != 0) {
      priviligesData = reqObj.getPermissionKeyMap();
    } else {
      permissionForAllProjSubproj = true;
    }

    // to check whether the user has all the permissions or not in AllProjects with permission all.
    if (priviligesData != null && priviligesData.get("All") != null) {
      HashMap<String, Integer> subproject = priviligesData.get("All");
      // An "All" to "All" entry grants full access and carries its own permission value, which
      // replaces the default of 7.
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
      // All-details mode reads every havoc of the default scenario, with no test-run filter.
      if (reqObj.isAllDetails()) {
        NetHavocExtLogger
            .log(20000, className, "havocDetails", "Request Coming for all the details for havoc report.. ");
        String filterdata = String.format("{\"scenarioName\" : \"%s\"}", "default");
        NetHavocExtLogger.log(20000, className, "havocDetails",
            "Request Coming for all the details for havoc report.. Filter  " + filterdata);
        JSONArray jsonArr1 =
            havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterdata, null);
        // With no documents the empty response is returned, without calling HavocDetailsJson.
        if (jsonArr1.size() == 0) {
          return response;
        }
        NetHavocExtLogger.log(20000, className, "havocDetails", "Response Size from all details = " + jsonArr1
            .size());
        // A connection failure arrives as the first array element carrying the connection message.
        // It becomes a fault response instead of data.
        JSONObject testObj = (JSONObject) jsonArr1.get(0);
        if (testObj.get("msg") != null && testObj.get("msg").toString().equals(connMsg)) {
          response.setFaultResponse(connMsg);
          return response;
        }
        response =
            havocDetailsJson.havocDetails(reqObj, jsonArr1, priviligesData, permissionForAllProjSubproj, permissionVal);
        return response;
      } else {

        String filterJSON = "";
        // The test run is inserted with %d, so the stored runTime.trNum is matched as a number.
        filterJSON = String.format("{ \"scenarioName\":\"default\", \"runTime.trNum\" : %d  }", reqObj.getFilterTestRun());
        NetHavocExtLogger.log(20000, className, "havocDetails", "query for reading havocs from the DB = "
            + filterJSON);
        jsonArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJSON, null);
        // No matching havocs leaves the response empty. Unlike the all-details path, this path
        // does not check for the connection message.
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

  /**
   * Saves changes to an existing havoc and re-executes it. The document is overwritten by its
   * database id, then read back to recover the stored test run, and nh_manager.sh runs with
   * "ACTIVATED" arguments. The response is labelled UPDATEANDACTIVATED.
   */
  @Override
  public NethavocResponse updateActivateHavoc(NethavocRequestDTO reqObj, String user) {
    JSONArray jsonArr = new JSONArray();
    JSONObject jsonObject = new JSONObject();
    JSONObject jsonObj;
    int exitStatus;
    String cmdArgs = "";
    NethavocResponse havocResponse = new NethavocResponse();
    try {
      // The update flag is true in the serialised document, the counterpart of the false written
      // by the configure paths.
      reqObj.setUpdate(true);
      NetHavocExtLogger.log(20000, className, "updateActivateHavoc", "JSOn Convert = "
          + NethavocUtil.convertTOJSON(reqObj));
      NethavocUtil nethavocUtil = new NethavocUtil();
      if (!reqObj.getScenarioName().equals("default"))
        nethavocUtil.updateTimeStampStatusScenario(reqObj.getScenarioName(), user);
      HavocWiseJsonImpl.havocWiseJSON(reqObj, user);
      // The target is chosen by getMongoId(), while the read-back below uses scenarioName and id.
      // Both must refer to the same document for the test run to be found.
      jsonObj =
          havocCurdRepository.update(NethavocConstant.DB_HAVOC_COLLECTION, reqObj.getMongoId(), NethavocUtil
              .convertTOJSON(reqObj), null);
      NetHavocExtLogger.log(20000, className, "updateActivateHavoc", "Query Response = "
          + jsonObj.toJSONString());
      int testrun = 0;
      // JSONValue.escape escapes quotes and backslashes in both values, so they cannot end the
      // quoted strings of the filter.
      String filterJSON = String.format("{\"scenarioName\": \"%s\", \"id\": \"%s\" }",
          JSONValue.escape(reqObj.getScenarioName()), JSONValue.escape(reqObj.getId()));
      NetHavocExtLogger.log(20000, className, "updateActivateHavoc", "Mongo Query = " + filterJSON);

      jsonArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJSON, null);
      // The first match is used. If nothing matched, get(0) throws, the catch logs it, and an
      // empty response is returned even though the update above has already been written.
      jsonObject = (JSONObject) jsonArr.get(0);
      JSONObject targetObj = new JSONObject();
      Targets targets = new Targets();
      if (jsonObject.get("target") != null) {
        targetObj = (JSONObject) jsonObject.get("target");
        // The test run is read as a Number, so an Integer or a Long from the parser both work. A
        // missing value leaves it at 0.
        if (targetObj.get("testrun") != null) {
          testrun = ((Number) targetObj.get("testrun")).intValue();
        }
        targets.setTestrun(testrun);
        // The request's target is replaced by a new Targets that holds only the test run, so the
        // command arguments below are built without the other target fields of the request.
        reqObj.setTarget(targets);
      }
      cmdArgs = NethavocUtil.getHavocCmdArgs(reqObj, "ACTIVATED", reqObj.isNhmanagerInvocation(), reqObj.getBaseurl());
      NetHavocExtLogger
          .log(20000, className, "updateActivateHavoc", "keyword  == " + cmdArgs);
      NethavocUtil nhUtils = new NethavocUtil();
      exitStatus = nhUtils.executeNHManger("nh_manager.sh", cmdArgs); // the way to execute NHC commands.
      // The response is built from the update result rather than from the re-read document,
      // together with the script's exit status.
      havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, "UPDATEANDACTIVATED", exitStatus);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "updateActivateHavoc", "Exception= " + e.getMessage(), e);
    }
    return havocResponse;
  }

  /**
   * Creates a scenario document unless a scenario with the same name already exists. The audit
   * fields are stamped first, then the whole scenario collection is scanned for duplicates before
   * the insert.
   */
  @Override
  public NethavocScenarioResponseDTO configureScenario(NethavocScenarioRequestDTO reqObj, String user) {
    NethavocScenarioResponseDTO responseDTO = new NethavocScenarioResponseDTO();
    JSONObject jsonObj = new JSONObject();

    try {
      // Two separate currentTimeMillis calls, so the two timestamps can differ by a millisecond.
      reqObj.setLastModifiedTS(System.currentTimeMillis());
      reqObj.setLastUpdateTime(System.currentTimeMillis());
      // The caller becomes lastModifiedBy, a field that getScenario later reports as the
      // scenario's creator.
      reqObj.setLastModifiedBy(user);
      NetHavocExtLogger.log(20000, className, "configureScenario", "Request Object= " + NethavocUtil
          .convertTOJSON(reqObj));
      // The duplicate check reads every scenario and compares names exactly and case-sensitively.
      // A stored scenario without a scenarioName throws on toString, which the catch turns into an
      // empty response.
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
      // The insert runs only after the scan found no duplicate. Two callers racing with the same
      // name are not prevented from both inserting, since check and insert are separate calls.
      jsonObj =
          havocCurdRepository.insert(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);

      NetHavocExtLogger.log(20000, className, "configureScenario", "JSON Object= " + jsonObj
          .toJSONString());
      // Success needs a status of "true" and an _id other than "-1". A missing status or _id
      // throws, so the caller gets an empty response.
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

  /**
   * Changes the descriptive fields of a stored scenario. The stored document is loaded, four
   * fields are copied from the request, and the full document is written back by its database id.
   * Any exception results in null.
   */
  @Override
  public UpdateScenarioResponseDTO updateNetHavocScenarioDescription(JSONObject requestObj, String user) {
    ObjectMapper mapper = new ObjectMapper();
    // Stored documents carry fields the DTO may not declare, such as _id, so unknown properties
    // are ignored instead of failing the mapping.
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    UpdateScenarioResponseDTO updateScenarioResponseDTO = new UpdateScenarioResponseDTO();
    NethavocUtil nethavocUtil = new NethavocUtil();
    try {
      NethavocScenarioRequestDTO requestDescription =
          mapper.readValue(requestObj.toString(), NethavocScenarioRequestDTO.class);
      String filterJSON = String.format("{\"scenarioName\": \"%s\"}",
          JSONValue.escape(requestDescription.getScenarioName()));
      JSONArray sceanrioDetailsArr =
          havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJSON, null);
      // The first stored scenario with the name is used. When none exists, get(0) throws and the
      // method returns null.
      JSONObject sceanrioDetailsObj = (JSONObject) sceanrioDetailsArr.get(0);
      NethavocScenarioRequestDTO scenarioDetails =
          mapper.readValue(sceanrioDetailsObj.toString(), NethavocScenarioRequestDTO.class);
      // The id is read from the "_id" object's "$oid" field, which assumes the repository returns
      // ids in that nested form.
      JSONObject mongoId = (JSONObject) sceanrioDetailsObj.get("_id");
      String oid = mongoId.get("$oid").toString();
      // Only description, hypothesis, scenario type and delay type come from the request; every
      // other stored field is written back as it was read.
      scenarioDetails.setScenarioDescription(requestDescription.getScenarioDescription());
      scenarioDetails.setHypothesis(requestDescription.getHypothesis());
      scenarioDetails.setScenarioType(requestDescription.getScenarioType());
      scenarioDetails.setHavocDelayType(requestDescription.getHavocDelayType());
      JSONObject updateResponse =
          havocCurdRepository.update(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, oid,
              NethavocUtil.convertTOJSON(scenarioDetails), null);
      // A status other than "true" or "false" returns a DTO with no result status or message set.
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
    // Reached only after an exception, so callers must handle a null result.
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
      // The scenarioName key is required. If it is missing, toString throws and the caller gets
      // the empty DTO.
      String scenarioName = reqObj.get("scenarioName").toString();
      NetHavocExtLogger.log(20000, className, "deleteScenario", "Scenario Name= " + scenarioName);
      // The same filter later deletes from both the havoc and the scenario collection, so all
      // havocs carrying this scenario name go with the scenario.
      String filterJson = String.format("{\"scenarioName\" : \"%s\"}", JSONValue.escape(scenarioName));
      NetHavocExtLogger.log(20000, className, "deleteScenario", "MongoQuery= " + filterJson);
      jsonArray =
          havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJson, null);
      NetHavocExtLogger.log(20000, className, "deleteScenario", "jsonArray= " + jsonArray
          .toJSONString());
      // Only the first match is used. A name with no match throws here and nothing is archived or
      // deleted.
      jsonObject = (JSONObject) jsonArray.get(0);
      NetHavocExtLogger
          .log(20000, className, "deleteScenario", "JSON Object= " + jsonObject.toJSONString());
      // A missing scenarioState throws here, so a stored scenario without a state can be neither
      // archived nor deleted through this method.
      if (!jsonObject.get("scenarioState").toString().equals("ARCHIVED")) {
        JSONObject mongoId = (JSONObject) jsonObject.get("_id");
        String oid = mongoId.get("$oid").toString();
        NetHavocExtLogger.log(20000, className, "deleteScenario", "oid= " + oid);
        // The full stored document is mapped into the DTO, only the state is changed, and the
        // whole document is written back, so its other fields are kept.
        NethavocScenarioRequestDTO updateResponse =
            mapper.readValue(jsonObject.toString(), NethavocScenarioRequestDTO.class);
        updateResponse.setScenarioState("ARCHIVED");
        NetHavocExtLogger.log(20000, className, "deleteScenario", "updateResponse= "
            + NethavocUtil.convertTOJSON(updateResponse).toString());
        updateStatusJson =
            havocCurdRepository.update(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, oid, NethavocUtil
                .convertTOJSON(updateResponse).toString(), null);
        NetHavocExtLogger.log(20000, className, "deleteScenario", "updateResponseJSON= "
            + updateStatusJson.toJSONString());
        // The default scenario keeps the bracketed message. Any other scenario gets a shorter
        // message with multipleMsg off and the keyword flag cleared.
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
          // The connection message is passed through unchanged. Any other failure reports that
          // archiving failed.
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
          // Reached when the update status is neither "true" nor "false".
          nethavocScenarioResponseDTO.setMessage("Exception Occured while Archiving");
          nethavocScenarioResponseDTO.setResultStatus("ERROR");
        }
      } else {
        // Havocs are deleted before the scenario itself, with the same name filter on both
        // collections.
        havocDeleteJson =
            havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJson, null);
        NetHavocExtLogger.log(20000, className, "deleteScenario", "havocDeleteJson= "
            + havocDeleteJson.toJSONString());
        scenarioDeleteJson =
            havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJson, null);
        NetHavocExtLogger.log(20000, className, "deleteScenario", "scenarioDeleteJson= "
            + scenarioDeleteJson.toJSONString());

        // The failure branch is taken only when neither delete reports "true". For example, a
        // scenario with no havocs may report "false" for the havoc delete and "true" for the
        // scenario delete, and still end up in the success branch.
        if (!havocDeleteJson.get("status").toString().equals("true") && !scenarioDeleteJson.get("status").toString().equals("true")) {
          // If neither status is "false" either (for example both missing as values other than
          // "true"), no message or status is set and the DTO is returned empty.
          if (havocDeleteJson.get("status").toString().equals("false") || scenarioDeleteJson.get("status").toString().equals("false")) {
            // The connection message is used only when the havoc delete carried it and the
            // scenario delete did not. Every other combination gets the generic deletion failure.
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

          // For named scenarios the success message is replaced by the shorter form without the
          // trailing period, and multipleMsg is turned off.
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

	/**
	 * Passes null and true to ScenarioReportUtil.scenarioReport together with the request. An
	 * exception leaves a new, empty ScenarioReportData as the result.
	 */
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

	// Escapes a value before it is placed inside a quoted string of a JSON filter
	private static String escapeFilterValue(String value) {
		// Backslashes are doubled before quotes are escaped. In the other order, the backslash
		// added in front of a quote would be doubled again and the quote would end the string.
		// Example: a"b becomes a\"b. Null is passed through as null, which String.format then
		// prints as "null".
		return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Builds the scenario list shown to a user. All scenarios and all havocs are read, the
	 * scenarios are reduced to the project/subproject pairs in the user's permission map unless
	 * the user is admin, and the rest is passed to ScenarioListUtil.
	 */
	@Override
	public  ScenarioList scenarioList(NethavocRequestDTO reqDto,String user) {
		
		ScenarioList scenarioList = new ScenarioList();
		JSONArray scenarioJsonArray = new JSONArray(); 
		JSONArray havocJsonArray = new JSONArray(); 
		JSONArray filterJsonArray = new JSONArray(); 
		HashMap<String, HashMap<String,Integer>> mapprojSubProj = new HashMap<String, HashMap<String,Integer>>();
		boolean isAdmin = false;
		int globalPermission = 7; //By default if global permission is not set in db
		if(reqDto.getPermissionKeyMap() != null)
			mapprojSubProj = reqDto.getPermissionKeyMap();
	
		try {
			scenarioJsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null);
			havocJsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_COLLECTION, null);
			// An "All" to "All" entry marks the caller as admin and supplies the global
			// permission; without it the default of 7 is kept.
			if(mapprojSubProj != null && mapprojSubProj.get("All") != null && mapprojSubProj.get("All").get("All") != null){
				isAdmin = true;
				globalPermission = mapprojSubProj.get("All").get("All");
			}
			for(int i =0 ; i< scenarioJsonArray.size() ; i++){
				JSONObject scenariodata = new JSONObject();
				scenariodata = (JSONObject) scenarioJsonArray.get(i);	
				// Concatenating with "" turns a missing field into the text "null", which matches
				// only a permission key literally named "null".
				String project = scenariodata.get("project")+"";
				String subProject = scenariodata.get("subProject")+"";	
				// A scenario is kept only if the permission map has its project and, inside it,
				// its subproject. When the caller is admin or the map is empty, the filtered array
				// is simply replaced by the full array, once per scenario.
				if(!isAdmin && mapprojSubProj != null && mapprojSubProj.size() != 0){
					if(mapprojSubProj.get(project) != null && mapprojSubProj.get(project).get(subProject) != null)
						filterJsonArray.add(scenariodata);
				}
				else
					filterJsonArray = scenarioJsonArray;
			}
			// ScenarioListUtil receives the filtered scenarios, every havoc unfiltered, the map,
			// the admin flag and the global permission, and does all further shaping.
			scenarioList = ScenarioListUtil.scenarioListUtils(filterJsonArray,havocJsonArray,user,mapprojSubProj,isAdmin,globalPermission);
		} catch (Exception e) {
			NetHavocExtLogger.log(40000,className,"scenarioReport","Exception= " + e.getMessage(), e);
		}
		return scenarioList;
	}

	/**
	 * Copies a scenario under a new name. The scenario document and those of its havocs whose
	 * runTime.runNo is 0 are read, and NethavocUtil.copyScenarioDetails does the copying and
	 * builds the response.
	 */
	@Override
	public  NethavocResponse copyScenario(JSONObject reqObj, String user) {
		
		ScenarioList responseDto1 = new ScenarioList();
		JSONArray scenarioJsonArray = new JSONArray(); 
		JSONArray havocJsonArray = new JSONArray(); 
		NethavocResponse havocResponse = new NethavocResponse();
		
		try {
			// Missing keys become the text "null", which the filters below then search for as a
			// scenario name.
			String oldScenario = reqObj.get("oldScenario")+"";
			String newScenario = reqObj.get("newScenario")+"";
			String filterJSON = String.format("{\"scenarioName\": \"%s\"}",escapeFilterValue(oldScenario));
			// Only havocs whose runTime.runNo is 0 are read for copying; havocs of other run
			// numbers are not copied.
			String filterJSON1 = String.format("{\"scenarioName\" : \"%s\", \"runTime.runNo\": 0}",escapeFilterValue(oldScenario));
			NetHavocExtLogger.log(20000,className,"copyScenario", "Mongo Query for getting old scenario details = "+ filterJSON);
			scenarioJsonArray = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJSON, null);
			NetHavocExtLogger.log(20000,className,"copyScenario", "scenarioJsonArray = "+ scenarioJsonArray.toString());
			havocJsonArray = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJSON1, null);
			NetHavocExtLogger.log(20000,className,"copyScenario", "havocJsonArray = "+ havocJsonArray.toString());
			// Validation of the new name and the inserts are left to copyScenarioDetails.
			havocResponse = NethavocUtil.copyScenarioDetails(havocJsonArray,scenarioJsonArray,oldScenario,newScenario);
		} catch (Exception e) {
			NetHavocExtLogger.log(40000,className,"copyScenario","Exception= " + e.getMessage(), e);
			e.printStackTrace();
		}
		return havocResponse;
	}
	
	/**
	 * Reads the scenario document by name and the entire havoc collection unfiltered, then lets
	 * NethavocUtil.restoreScenario pick and restore what belongs to the scenario.
	 */
	@Override
	public  NethavocResponse restoreScenario(JSONObject reqObj, String user) {
		
		ScenarioList responseDto1 = new ScenarioList();
		JSONArray scenarioJsonArray = new JSONArray(); 
		JSONArray havocJsonArray = new JSONArray(); 
		NethavocResponse havocResponse = new NethavocResponse();
		
		try {
			String oldScenario = reqObj.get("oldScenario")+"";
			String filterJSON = String.format("{\"scenarioName\": \"%s\"}",escapeFilterValue(oldScenario));
			NetHavocExtLogger.log(20000,className,"restoreScenario","Mongo Query for restore scenario = "+ filterJSON);
			scenarioJsonArray = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJSON, null);
			// No filter is applied, so every havoc of every scenario is loaded for this one
			// restore.
			havocJsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_COLLECTION, null);
			havocResponse = NethavocUtil.restoreScenario(havocJsonArray,scenarioJsonArray,oldScenario);
		} catch (Exception e) {
			NetHavocExtLogger.log(40000,className,"copyScenario","Exception= " + e.getMessage(), e);
			e.printStackTrace();
		}
		return havocResponse;
	}
	
	/**
	 * Deletes all havocs of one scenario that belong to one run number and reports the result in a
	 * single message.
	 */
	@Override
	public NethavocResponse deleteHavocRunWise(JSONObject reqObj,String user){
		
		NethavocResponse nethavocResponse = new NethavocResponse();
		JSONObject res = new JSONObject();
		try{
			String scenarioName = reqObj.get("scenarioName").toString();
			String runNo = reqObj.get("runNo").toString();
			// runNo is trimmed and parsed as a long, so " 3 " gives {"scenarioName" :
			// "S","runTime.runNo" : 3}. A non-numeric value throws, and the catch returns the
			// empty response.
			String filterJson = String.format("{\"scenarioName\" : \"%s\",\"runTime.runNo\" : %d}",escapeFilterValue(scenarioName),Long.parseLong(runNo.trim()));
			res = havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_COLLECTION,filterJson,null);
			// A status that is neither "true" nor "false" leaves the response without status or
			// message.
			if(res.get("status").toString().equals("true")){
				nethavocResponse.setResultStatus("SUCCESS");
				nethavocResponse.setMessage("Havoc Deleted Successfully");
			}
			else if(res.get("status").toString().equals("false")){
				if(!res.get("msg").toString().equals(connMsg)){
					nethavocResponse.setResultStatus("ERROR");
					nethavocResponse.setMessage("Havoc Deletion Failed");
				}
				else{
					nethavocResponse.setResultStatus("ERROR");
					nethavocResponse.setMessage(connMsg);
				}
			}
		}catch (Exception e) {
			NetHavocExtLogger.log(40000,className,"deleteScenario","Exception= " + e.getMessage(), e);
		}
		return nethavocResponse;
	}
	
	/**
	 * Deletes havocs of a scenario by id. A comma-separated list is deleted one id at a time with
	 * one Output each. Ids listed in parentIds also lose their child havocs, found by
	 * runTime.parentID. Children of a listed parent are removed from the id list first, so they
	 * are not deleted twice.
	 */
	@Override
	public NethavocResponse deleteHavoc(NethavocRequestDTO reqObj ,String user){
		
		NethavocResponse havocResponse = new NethavocResponse();
		ArrayList<Output> outputList = new ArrayList<>();
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		JSONObject jsonObj = new JSONObject();
		try{
			NetHavocExtLogger.log(20000,className,"deleteHavoc","Request Object = "+reqObj.toString());
			// Comma-separated ids take the list path. A single id takes the branch at the end,
			// which handles its children first.
			if(reqObj.getId().contains(",")){
				// Ids and havoc types are paired by position. The copies are what gets trimmed,
				// while the originals are iterated, so removing entries does not disturb the loop.
				LinkedList<String> idArray = new LinkedList<> (Arrays.asList(reqObj.getId().split(",")));
				LinkedList<String> havocArray = new LinkedList<> (Arrays.asList(reqObj.getHavocType().split(",")));
				LinkedList<String> idArrayCopy = new LinkedList<>(idArray); 
				LinkedList<String> havocArrayCopy = new LinkedList<>(havocArray);
				NetHavocExtLogger.log(20000,className,"deleteHavoc","parentIds = "+reqObj.getParentIds());
				NetHavocExtLogger.log(20000,className,"deleteHavoc","idArray = "+idArray.toString());
				NetHavocExtLogger.log(20000,className,"deleteHavoc","havocArray = "+havocArray.toString());
				// getParentIds() is dereferenced here and must not be null. An empty string skips
				// the child pruning.
				if(reqObj.getParentIds().length() != 0){
					NetHavocExtLogger.log(20000,className,"deleteHavoc","Inside parent id check condition");
					ArrayList<String> parentArray = new ArrayList<> (Arrays.asList(reqObj.getParentIds().split(",")));
					for(int i=0 ; i< parentArray.size() ; i++){
						String currentParentId = parentArray.get(i);
						// Each listed parent's children are read by their runTime.parentID field.
						String childDeleteFilter = String.format("{\"runTime.parentID\" : \"%s\"}",escapeFilterValue(currentParentId));
						NetHavocExtLogger.log(20000,className,"deleteHavoc","childDeleteFilter inside parent id check condition= "+childDeleteFilter);
						JSONArray deleteArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION ,childDeleteFilter,null);
						NetHavocExtLogger.log(20000,className,"deleteHavoc","deleteArr inside parent id check condition= "+deleteArr.toString());
						for(int k=0 ;k<deleteArr.size() ; k++){
							JSONObject deleteObj = (JSONObject) deleteArr.get(k);
							NethavocRequestDTO deleteMapObj = mapper.readValue(deleteObj.toString(), NethavocRequestDTO.class);
							// A requested id that is a child of a listed parent is removed from
							// the copies together with the havoc type at the same position. The
							// position is looked up again in the copy each time, because earlier
							// removals shift later entries.
							for(int j =0 ; j< idArray.size(); j++){
								if(idArray.get(j).equals(deleteMapObj.getId())){
									int pos = idArrayCopy.indexOf(idArray.get(j));
									if(pos >= 0){
										idArrayCopy.remove(pos);
										// Only removes a type if one exists at that position,
										// which tolerates a type list shorter than the id list.
										if(pos < havocArrayCopy.size())
											havocArrayCopy.remove(pos);
									}
								}
							}
						}
					}
					// Example: ids "p1,c1,x", types "T1,T2,T3", parentIds "p1", and c1 stored with
					// parentID p1. The lists become [p1, x] and [T1, T3], and c1 is then deleted
					// together with p1's children.
					idArray = idArrayCopy;
					havocArray = havocArrayCopy;
				}
				NetHavocExtLogger.log(20000,className,"deleteHavoc","idArrayCopy = "+idArrayCopy.toString());
				NetHavocExtLogger.log(20000,className,"deleteHavoc","havocArrayCopy = "+havocArrayCopy.toString());
				for(int i=0 ; i<idArray.size(); i++){
					Output output = new Output();
					NethavocUtil nethavocUtil = new NethavocUtil();
					// Named scenarios are refreshed once per id, before each id's delete.
					if(!reqObj.getScenarioName().equals("default"))	nethavocUtil.updateTimeStampStatusScenario(reqObj.getScenarioName(),user); 
					NetHavocExtLogger.log(20000,className,"deleteHavoc","scenario name recieved = "+reqObj.getScenarioName());
					// Both id and scenario name must match, so a havoc with the same id in another
					// scenario is left alone.
					String filterJson = String.format("{\"id\" :  \"%s\", \"scenarioName\": \"%s\"}",escapeFilterValue(idArray.get(i)),escapeFilterValue(reqObj.getScenarioName())); //create query gor deleting documents from scenario
					NetHavocExtLogger.log(20000,className,"deleteHavoc","query = "+filterJson);
					jsonObj = havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_COLLECTION,filterJson,null);
					NetHavocExtLogger.log(20000,className,"deleteHavoc","jsonobject = "+jsonObj.toJSONString());
					if(reqObj.getParentIds().length() != 0){
						ArrayList<String> parentArray = new ArrayList<> (Arrays.asList(reqObj.getParentIds().split(",")));
						// For a listed parent the children are deleted after the parent itself,
						// while the single-id path does it the other way round.
						if(parentArray.contains(idArray.get(i))){
							String childDeleteFilter = String.format("{\"runTime.parentID\" : \"%s\"}",escapeFilterValue(idArray.get(i)));
							NetHavocExtLogger.log(20000,className,"deleteHavoc","childDeleteFilter= "+childDeleteFilter);
							// From here on jsonObj holds the child delete result, so the status
							// checks below for this id read the child delete, not the parent
							// delete.
							jsonObj = havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_COLLECTION,childDeleteFilter,null);
							NetHavocExtLogger.log(20000,className,"deleteHavoc","child delete json= "+jsonObj.toString());
							// A failed child delete returns at once. The Output built for this id
							// is not added, so the response lists only the ids processed before
							// it, with no overall status set.
							if(jsonObj.get("status").toString().equals("false")){
								output.setOperation("Deleted");
								output.setFaultStatus("Failed");
								output.setReason("Child Deletion Failed");
								havocResponse.setOutput(outputList);
								return havocResponse;
							}
						}
					}
					// The type list must have an entry at i. If it is shorter, get(i) in the
					// branches below throws, and the catch returns the response as it stood.
					if(havocArray != null && havocArray.size() > 0)
						output.setFaultType(havocArray.get(i));
					// A connection failure sets only the message and status, with no Output for
					// that id. Any other failure records an Output saying nothing matched.
					if(jsonObj.get("status").toString().equals("false")){
						if(!jsonObj.get("msg").toString().equals(connMsg)){
							output.setFaultId(idArray.get(i));
							output.setOperation("Deleted");
							output.setFaultStatus("Failed");
							output.setReason("No filter matched. Nothing deleted.");
							output.setFaultType(havocArray.get(i));
							outputList.add(output);
							havocResponse.setResultStatus("ERROR");
							havocResponse.setMessage("Havoc Deletion Failed from scenario "+reqObj.getScenarioName());
						}else{
							havocResponse.setResultStatus("ERROR");
							havocResponse.setMessage(connMsg);
						}
					}
					else if(jsonObj.get("status").toString().equals("true")){
						output.setFaultId(idArray.get(i));
						output.setOperation("Deleted");
						output.setFaultStatus("Success");
						output.setReason("Havoc deleted successfully from the system.");
						output.setFaultType(havocArray.get(i));
						outputList.add(output);
						havocResponse.setResultStatus("SUCCESS");
						havocResponse.setMessage("Havoc Deleted successfully from scenario "+reqObj.getScenarioName());
					}
					else{
						output.setFaultStatus("Failed");
						output.setReason("Havoc not present in the db");
						outputList.add(output);
						output.setFaultType(reqObj.getHavocType());
						havocResponse.setResultStatus("ERROR");
						havocResponse.setMessage("Havoc Deletion Failed from scenario "+reqObj.getScenarioName());
					}
				}
				// Result status and message reflect only the last id processed, while the Output
				// list keeps one entry per id.
				havocResponse.setOutput(outputList);
				return havocResponse;
			}
			else{
				Output output = new Output();
				NethavocUtil nethavocUtil = new NethavocUtil();
				if(!reqObj.getScenarioName().equals("default"))	nethavocUtil.updateTimeStampStatusScenario(reqObj.getScenarioName(),user);
				NetHavocExtLogger.log(20000,className,"deleteHavoc","parentIds = "+reqObj.getParentIds());
				// The children of a single id are deleted only when parentIds equals that id
				// exactly, and this happens before the havoc itself is deleted.
				if(reqObj.getParentIds().equals(reqObj.getId())){
					String childDeleteFilter = String.format("{\"runTime.parentID\" : \"%s\"}",escapeFilterValue(reqObj.getId()));
					NetHavocExtLogger.log(20000,className,"deleteHavoc","childDeleteFilter = "+childDeleteFilter);
					JSONObject childJsonobj = new JSONObject();
					childJsonobj = havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_COLLECTION,childDeleteFilter,null);
					NetHavocExtLogger.log(20000,className,"deleteHavoc","child delete json  = "+childJsonobj.toString());
					// A failed child delete returns early, without an Output and without deleting
					// the havoc.
					if(childJsonobj.get("status").toString().equals("false")){
						output.setOperation("Deleted");
						output.setFaultStatus("Failed");
						output.setReason("Child Deletion Failed");
						havocResponse.setOutput(outputList);;
						return havocResponse;
					}
				}
				NetHavocExtLogger.log(20000,className,"deleteHavoc","id recieved = "+ reqObj.getId());
				NetHavocExtLogger.log(20000,className,"deleteHavoc","scenario name recieved = "+reqObj.getScenarioName());
				String filterJson = String.format("{\"id\" : \"%s\", \"scenarioName\": \"%s\"}",escapeFilterValue(reqObj.getId()),escapeFilterValue(reqObj.getScenarioName())); //create query gor deleting documents from scenario
				NetHavocExtLogger.log(20000,className,"deleteHavoc","query = "+filterJson);
				jsonObj = havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_COLLECTION,filterJson,null);
				NetHavocExtLogger.log(20000,className,"deleteHavoc","jsonobject = "+jsonObj.toJSONString());
				// A status of "false" other than the connection message records a failed Output;
				// the connection message sets only status and message.
				if(jsonObj.get("status").toString().equals("false")){
					if(!jsonObj.get("msg").toString().equals(connMsg)){
						output.setFaultId(reqObj.getId());
						output.setOperation("Deleted");
						output.setFaultStatus("Failed");
						output.setFaultType(reqObj.getHavocType());
						output.setReason("No filter matched. Nothing deleted.");
						outputList.add(output);
						havocResponse.setResultStatus("ERROR");
						havocResponse.setMessage("Havoc Deletion Failed from scenario "+reqObj.getScenarioName());
					}else{
						havocResponse.setResultStatus("ERROR");
						havocResponse.setMessage(connMsg);
					}
				}
				else if(jsonObj.get("status").toString().equals("true")){
					output.setFaultId(reqObj.getId());
					output.setOperation("Deleted");
					output.setFaultType(reqObj.getHavocType());
					output.setFaultStatus("Success");
					output.setReason("Havoc deleted successfully from the system.");
					outputList.add(output);
					havocResponse.setResultStatus("SUCCESS");
					havocResponse.setMessage("Havoc Deleted Successfully from scenario "+reqObj.getScenarioName());
				}
				else{
					output.setFaultId(reqObj.getId());
					output.setFaultStatus("Failed");
					output.setReason("Havoc not present in the system");
					outputList.add(output);
					output.setFaultType(reqObj.getHavocType());
					havocResponse.setResultStatus("ERROR");
					havocResponse.setMessage("Havoc Deletion Failed from scenario "+reqObj.getScenarioName());
				}
			}
			havocResponse.setOutput(outputList);
			return havocResponse;
		}catch (Exception e) {
			NetHavocExtLogger.log(40000,className,"deleteHavoc","Exception= " + e.getMessage(), e);
			e.printStackTrace();
			return havocResponse;
		}
	}
	
	/**
	 * Overwrites one havoc document by its database id and reports the result as a single
	 * "Updated" Output. Nothing is executed.
	 */
	@Override
	public NethavocResponse updateHavoc(NethavocRequestDTO reqObj,String user){
		
		NethavocResponse havocResponse = new NethavocResponse();
		ArrayList<Output> outputList = new ArrayList<>();
		Output output = new Output();
		RunTime runTime = new RunTime();
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try{
			// Stored with the update flag true, as in updateActivateHavoc.
			reqObj.setUpdate(true);
			NetHavocExtLogger.log(20000,className,"updateHavoc","JSOn Convert = "+NethavocUtil.convertTOJSON(reqObj));
			NethavocUtil nethavocUtil = new NethavocUtil();
			if(!reqObj.getScenarioName().equals("default"))	nethavocUtil.updateTimeStampStatusScenario(reqObj.getScenarioName(),user);
			HavocWiseJsonImpl.havocWiseJSON(reqObj,user);
			// The document is chosen by getMongoId(), and the category type for the Output comes
			// from getCategory(), which must not be null.
			JSONObject jsonObj = havocCurdRepository.update(NethavocConstant.DB_HAVOC_COLLECTION, reqObj.getMongoId(), NethavocUtil.convertTOJSON(reqObj),null);
			NetHavocExtLogger.log(20000,className,"updateHavoc","Query Response = "+ jsonObj.toJSONString());
			if(jsonObj.get("status").toString().equals("true")){
				output.setFaultId(reqObj.getId());
				output.setFaultStatus("Success");
				output.setFaultType(reqObj.getCategory().getType());
				output.setOperation("Updated");
				output.setReason("Havoc updated successfully in the system.");
				outputList.add(output);
				if(!reqObj.getScenarioName().toString().equalsIgnoreCase("default")){
					havocResponse.setMessage("Havoc updated successfully in scenario");
					havocResponse.setMultipleMsg(false);
				}
				havocResponse.setResultStatus("SUCCESS");
			}
			else if(jsonObj.get("status").toString().equals("false")){
				if(!jsonObj.get("msg").toString().equals(connMsg)){
					output.setFaultId(reqObj.getId());
					output.setFaultStatus("Fail");
					output.setFaultType(reqObj.getCategory().getType());
					output.setOperation("Updated");
					output.setReason("Havoc updated failed in the system.");
					outputList.add(output);
					// For a named scenario a failed update still sets this scenario message, and
					// multipleMsg is turned off, just as on success.
					if(!reqObj.getScenarioName().toString().equalsIgnoreCase("default")){
						havocResponse.setMessage("Havoc updated successfully in scenario");
						havocResponse.setMultipleMsg(false);
					}
					havocResponse.setResultStatus("ERROR");
				}
				else{
					havocResponse.setResultStatus("ERROR");
					havocResponse.setMessage(connMsg);
				}
			}else{
				output.setFaultId(reqObj.getId());
				output.setFaultStatus("Fail");
				output.setFaultType(reqObj.getCategory().getType());
				output.setOperation("Updated");
				output.setReason("Unknown Exception Occured");
				outputList.add(output);
				havocResponse.setResultStatus("ERROR");
			}
			havocResponse.setOutput(outputList);
		}catch (Exception e) {
			NetHavocExtLogger.log(40000,className,"updateHavoc","Exception= " + e.getMessage(), e);
		}
		return havocResponse;
	}
  
  /**
   * Stores a fresh copy of a havoc and executes it again. For the default scenario the stored
   * havoc's runTime.status decides how the response is labelled. The new document is inserted, not
   * updated, and nh_manager.sh runs with "ACTIVATED" arguments in every case.
   */
  @Override
  public NethavocResponse reapplyHavoc(NethavocRequestDTO reqObj, String user) 
  {
    String cmdArgs = "";
    JSONArray jsonArray = new JSONArray();
    JSONObject jsonObj = new JSONObject();
    NethavocResponse havocResponse = new NethavocResponse();
    NethavocUtil nethavocUtil = new NethavocUtil();
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    int exitstatus;
    String operation = "REAPPLY";
    try
    {
      // Named scenarios are refreshed first; for them the operation label stays REAPPLY.
      if(!reqObj.getScenarioName().equals("default")) 
      {
        nethavocUtil.updateTimeStampStatusScenario(reqObj.getScenarioName(), user);
      }
      
      if(reqObj.getScenarioName().equals("default")) 
      {
        System.out.println("Inside reapply check");
        // Building the filter as a JSONObject makes json-simple escape the id, so quotes in it
        // cannot break the filter.
        JSONObject filterObj = new JSONObject();
        filterObj.put("id", reqObj.getId());
        String filterJson = filterObj.toJSONString();
        
        System.out.println("FilterJSON: "+filterJson);
        JSONArray existingArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJson, null);
        // The first stored havoc with this id is used. If none exists, get(0) throws, the catch
        // logs it, and nothing is inserted or executed.
        JSONObject jsonObj1 = (JSONObject) existingArr.get(0);
        NethavocRequestDTO requestObj = mapper.readValue(jsonObj1.toString(), NethavocRequestDTO.class);
         
        // A stored status of 0 labels the response UPDATEANDACTIVATED; any other value keeps
        // REAPPLY. The string comparison is equivalent to status == 0.
        if(Integer.toString(requestObj.getRunTime().getStatus()).equals("0"))
        {
          operation = "UPDATEANDACTIVATED";
          System.out.println(operation);
        }
        else 
        {
          operation = "REAPPLY";
          System.out.println(operation);      
        }
      }
      
      // The request is inserted as a new document, so the earlier document with the same id stays
      // in the collection alongside it.
      HavocWiseJsonImpl.havocWiseJSON(reqObj,user);
      jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);
      
      NetHavocExtLogger.log(20000, className, "reapplyHavoc","Json Object configureActivateHavoc == " +jsonObj.toString());
      NetHavocExtLogger.log(20000, className, "reapplyHavoc", "Request Object= "+reqObj.toString());
      
      
      // The script arguments use "ACTIVATED" whatever the operation label; the label only reaches
      // the response.
      cmdArgs = NethavocUtil.getHavocCmdArgs(reqObj,"ACTIVATED",reqObj.isNhmanagerInvocation(),reqObj.getBaseurl());
      NetHavocExtLogger.log(20000, className, "reapplyHavoc", "keyword  == " + cmdArgs);
      NethavocUtil nhUtils = new NethavocUtil();
      exitstatus = nhUtils.executeNHManger("nh_manager.sh", cmdArgs);
      
      havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, operation, exitstatus);
      
    } catch (Exception e) {
      // Only the exception text is logged, without the stack trace, and an empty response is
      // returned.
      NetHavocExtLogger.log(40000, className, "reapplyHavoc", "Exception= " + e);
    }
    return havocResponse;
  }
  
  /**
   * Executes already stored havocs of the default scenario. Any other scenario name returns an
   * empty response without running anything. Several comma-separated ids are handled by one script
   * run, and each id then gets an "Apply" Output with the shared exit status.
   */
  @Override
  public NethavocResponse activateHavoc(NethavocRequestDTO reqObj, String user) 
  {
    String cmdArgs = "";
    JSONArray jsonArray = new JSONArray();
    JSONObject jsonObj = new JSONObject();
    NethavocResponse havocResponse = new NethavocResponse();
    ArrayList<Output> outputList = new ArrayList<>();
    int exitstatus;
    try 
    {
      NetHavocExtLogger.log(20000, className, "activateHavoc", "Request Object= "+NethavocUtil.convertTOJSON(reqObj));
      NetHavocExtLogger.log(20000, className, "activateHavoc", "Default Check =  "+reqObj.getScenarioName().toString());
      if(reqObj.getScenarioName().toString().equals("default")) 
      {
        if(reqObj.getId().contains(",")) 
        {
          // Only the first id is passed to getTestRunFromDB, which also receives the request, so
          // the data it fills in comes from that havoc alone.
          String reqidArr[] = reqObj.getId().split(",");
          NethavocUtil.getTestRunFromDB(reqidArr[0], reqObj);
        }
        else
        {
          NethavocUtil.getTestRunFromDB(reqObj.getId(), reqObj);
        }
        NetHavocExtLogger.log(20000, className , "Request Object","reqObj= "+reqObj.toString());
        cmdArgs = NethavocUtil.getHavocCmdArgs(reqObj,"ACTIVATED",reqObj.isNhmanagerInvocation(),reqObj.getBaseurl());
        NetHavocExtLogger.log(20000, className, "Request Object", "Cmd Args for activate havoc= " + cmdArgs);
        NethavocUtil nhUtils = new NethavocUtil();
        // One run covers all ids; there is no per-id execution.
        exitstatus = nhUtils.executeNHManger("nh_manager.sh",cmdArgs);
        NetHavocExtLogger.log(20000, className, "Request Object", "Exit Status of the tool = "+exitstatus);
        
        if(reqObj.getId().contains(",")) 
        {
          String idArray[] = reqObj.getId().split(",");
          String havocArray[] = reqObj.getHavocType().split(",");
          // Every id gets an Output with the same success or failure, since there is only one exit
          // status. The type list must be at least as long as the id list, or the index throws.
          for(int i=0; i<idArray.length; i++) 
          {
            Output output = new Output();
            output.setFaultId(idArray[i]);
            if(havocArray!=null && havocArray.length>0) 
            {
              output.setFaultType(havocArray[i]);
            }
            if(exitstatus== 0) 
            {
              output.setFaultStatus("Success");
              output.setReason("Havoc applied successfully in the system");
            }else 
            {
              output.setFaultStatus("Failed");
              output.setReason("Error in applied havoc in the system");
            }
            output.setOperation("Apply");
            outputList.add(output);
            // The result status is SUCCESS whatever the exit status; the failure is visible only
            // in each Output's status and reason.
            havocResponse.setResultStatus("SUCCESS");
          }
        }else 
        {
          Output output = new Output();
          // The single-id path calls getTestRunFromDB again after the script has already run.
          NethavocUtil.getTestRunFromDB(reqObj.getId(), reqObj);
          output.setFaultId(reqObj.getId());
          output.setFaultType(reqObj.getHavocType());
          output.setOperation("Apply");
          if(exitstatus== 0) {
            output.setFaultStatus("Success");
            output.setReason("Havoc applied successfully in the system");
          }else 
          {
            output.setFaultStatus("Failed");
            output.setReason("Error in applied havoc in the system");
          } 
          outputList.add(output);
          havocResponse.setResultStatus("SUCCESS");
        }
                
        havocResponse.setOutput(outputList);
      }
      NetHavocExtLogger.log(20000, className, "Activate havoc", "Response Object = "+havocResponse.toString());
    } catch (Exception e) 
    {
      NetHavocExtLogger.log(40000, className, "activateHavoc", "Exception= " +e);
      e.printStackTrace();
    }
    return havocResponse;
  }
  
  /**
   * Stops stored havocs of any scenario with one nh_manager.sh run using "STOP" arguments. Each
   * comma-separated id gets a "Stop" Output with the shared exit status, and the message names the
   * scenario unless it is the default one.
   */
  @Override
  public NethavocResponse stopHavoc(NethavocRequestDTO reqObj, String user) 
  {
    Output output = new Output();
    String cmdArgs = "";
    JSONArray jsonArray = new JSONArray();
    JSONObject jsonObj = new JSONObject();
    NethavocResponse havocResponse = new NethavocResponse();
    ArrayList<Output> outputList = new ArrayList<>();
    int exitstatus;
    try 
    {
      NetHavocExtLogger.log(20000, className, "stopHavoc", "Request Object= "+NethavocUtil.convertTOJSON(reqObj));
      if(reqObj.getId().contains(",")) 
      {
        // The first id is passed to getTestRunFromDB, as in activateHavoc, so a list is stopped
        // using that havoc's data.
        String reqidArr[] = reqObj.getId().split(",");
        NethavocUtil.getTestRunFromDB(reqidArr[0],reqObj);
      }
      else
      {
        NethavocUtil.getTestRunFromDB(reqObj.getId(), reqObj);
      }
      
      cmdArgs = NethavocUtil.getHavocCmdArgs(reqObj,"STOP",reqObj.isNhmanagerInvocation(),reqObj.getBaseurl());
      NetHavocExtLogger.log(20000, className, "stopHavoc", "Request Object= "+cmdArgs);

      NethavocUtil nhUtils = new NethavocUtil();
      exitstatus = nhUtils.executeNHManger("nh_manager.sh", cmdArgs);
      NetHavocExtLogger.log(20000, className, "stopHavoc", "Exit Status = "+exitstatus);      
      
      if(reqObj.getId().contains(",")) 
      {
        String idArray[] = reqObj.getId().split(",");
        String arr[] = reqObj.getHavocType().split(",");
        // Ids and havoc types are paired by position. Every id receives the same status, so the
        // message written on each iteration is the same each time.
        for(int i=0; i<idArray.length; i++) 
        {
          output = new Output();
          output.setFaultId(idArray[i]);
          if(exitstatus == 0) 
          {
            if(reqObj.getScenarioName().equals("default")) 
            {
              output.setFaultStatus("Success");
              output.setReason("Havoc stopped successfully in the system");
              havocResponse.setMessage("Stop Operation initiated");
            }
            else 
            {
              output.setFaultStatus("Success");
              output.setReason("Havoc stopped successfully in the system");
              havocResponse.setMessage("Stop Operation initiated for Scenario "+reqObj.getScenarioName());
            }
          }
          else
          {
            output.setFaultStatus("Failed");
            output.setReason("Error in stop havoc in the system");
            havocResponse.setMessage("Stop Operation Failed");
          }
          output.setOperation("Stop");
          if(arr!=null && arr.length>0) 
          {
            output.setFaultType(arr[i]);
          }
          outputList.add(output);
          // The result status is SUCCESS even when the script failed; the Outputs carry the
          // failure.
          havocResponse.setResultStatus("SUCCESS");
        }
      }
      else 
      {
        output.setFaultId(reqObj.getId());
        if(exitstatus == 0 ) 
        { 
          if(reqObj.getScenarioName().equals("default")) 
          {
            output.setFaultStatus("Success");
            output.setReason("Havoc stopped successfully in the system");
            havocResponse.setMessage("Stop Operation initiated");
          }
          else 
          {
            output.setFaultStatus("Success");
            output.setReason("Havoc stopped successfully in the system");
            havocResponse.setMessage("Stop Operation initiated for Scenario "+reqObj.getScenarioName());
          }
        }
        else 
        {
          output.setFaultStatus("Failed");
          output.setReason("Error in stop havoc in the system");
          havocResponse.setMessage("Stop Operation failed");
        }
        output.setOperation("Stop");
        output.setFaultType(reqObj.getHavocType());
        outputList.add(output);
        havocResponse.setResultStatus("SUCCESS");
      }
      havocResponse.setOutput(outputList);
    } catch (Exception e) 
    {
      // Only the exception text is logged; the response keeps whatever was set before the failure.
      NetHavocExtLogger.log(40000, className, "stopHavoc", "Exception= " +e);
    }
    return havocResponse;
  }

  /**
   * Saves the single configuration document, identified by type "nethavocConfiguration". Passwords
   * are encrypted first. Then the document is either inserted fresh, replaced by delete and
   * insert, or merged field by field into the stored copy, depending on what the collection holds.
   * The result is a JSON object with a SUCCESS or ERROR key.
   */
  @Override
  public JSONObject havocConfigurations(HavocConfigurationRequestDTO reqObj, String user) 
  {
    JSONObject jsonObj = new JSONObject();
    JSONObject resultObj = new JSONObject();
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    NethavocUtil nethavocUtil = new NethavocUtil();
    try 
    {
      // the request still holds plain-text passwords here, so its content is not logged
      NetHavocExtLogger.log(20000, className, "havocConfigurations", "Request Object received");
      HavocConfigurationSshDetails sshDetailsObj = null;
      HavocConfigurationSshHavocAppliedUser sshHavocAppliedUserObj = null;
      HavocConfigurationSshProxy proxyObj = null;

      // Password fields of the SSH details, its proxy and the applied user are replaced by their
      // encrypted form on the request before any storage path. Each nested object is handled only
      // when present.
      if (reqObj.getSshDetails() != null) {
        sshDetailsObj = reqObj.getSshDetails();
        sshDetailsObj.setPassword(NethavocUtil.encryptPassword(sshDetailsObj.getPassword()));
        reqObj.setSshDetails(sshDetailsObj);
        if (sshDetailsObj.getProxy() != null) {
          proxyObj = sshDetailsObj.getProxy();
          proxyObj.setPassword(NethavocUtil.encryptPassword(proxyObj.getPassword()));
          sshDetailsObj.setProxy(proxyObj);
        }
      }
      if (reqObj.getSshHavocAppliedUser() != null) {
        sshHavocAppliedUserObj = reqObj.getSshHavocAppliedUser();
        sshHavocAppliedUserObj.setPassword(NethavocUtil.encryptPassword(sshHavocAppliedUserObj.getPassword()));
        reqObj.setSshHavocAppliedUser(sshHavocAppliedUserObj);
      }
      // Both timeout pairs are kept in step: connTime is stored as connTimeout and socketTime as
      // socketTimeout.
      reqObj.setConnTimeout(reqObj.getConnTime());
      reqObj.setSocketTimeout(reqObj.getSocketTime());
     
      JSONArray jsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, null);
      NetHavocExtLogger.log(20000, className, "havocConfigurations", "Json Response= "+jsonArray.toJSONString());
      // An empty collection goes straight to a plain insert. Otherwise the collection is read
      // again into resArray and searched for the configuration document.
      if(jsonArray.size() != 0) {
        String updateid = "";
        JSONArray resArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, null);
        JSONObject resObject = new JSONObject();
        JSONObject mapObject = new JSONObject();
        for(int i=0; i< resArray.size(); i++){
          resObject =(JSONObject) resArray.get(i);
          // The first document whose type matches case-insensitively supplies the id and stops the
          // search; documents of other types are ignored.
          if(resObject!=null && resObject.get("type")!=null && resObject.get("type").toString().equalsIgnoreCase("nethavocConfiguration")) {
            JSONObject mongoId =(JSONObject) resObject.get("_id");
            updateid = mongoId.get("$oid").toString();
            mapObject=(JSONObject) resArray.get(i);
            break;
          }
        }
        String filterJson = "";
        // mapObject stays the empty starting object unless a configuration document was found, so
        // this test means "a configuration exists".
        if(mapObject != null && mapObject.size() != 0) {
          NetHavocExtLogger.log(20000, className, "havocConfigurations", "data exist in db for SSH Config, so will update the details, update id ="+updateid);
          // With a known id, the stored configuration is replaced: every document whose type is
          // exactly "nethavocConfiguration" is deleted and the encrypted request is inserted as
          // the new one.
          if(updateid!= null && !updateid.equals("")) {
            filterJson = String.format("{\"type\" :  \"%s\"}", "nethavocConfiguration");
            NetHavocExtLogger.log(20000, className, "deleting the previous nethavoc config details ", "query = "+filterJson);            
            JSONObject deletejson = havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, filterJson, null);
            NetHavocExtLogger.log(20000, className, "havocConfigurations", "Result of deleting = "+deletejson.toString());

            jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);
            NetHavocExtLogger.log(20000, className, "havocConfigurations", "Overidin the deatils in the Nethavoc schema = "+jsonObj.toString()); 
          }
          else {
            // Reached when a configuration document was found but its id text is empty. The stored
            // document is read again and updated field by field.
            filterJson = String.format("{\"type\" :  \"%s\"}", "nethavocConfiguration");
            JSONArray jsonArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION,filterJson, null);
            JSONObject havocConfigJson = (JSONObject) jsonArr.get(0);
            HavocConfigurationRequestDTO havocConfigObj = mapper.readValue(havocConfigJson.toString(), HavocConfigurationRequestDTO.class); 
            // Connection type 1 copies the flat connection fields. The Tanzu hierarchy is copied
            // only when the request has one, so a null in the request keeps the stored hierarchy.
            if (reqObj.getConnType() == 1) 
            {
              if (reqObj.getTanzuHierarchy() != null) 
              {
                havocConfigObj.setTanzuHierarchy(reqObj.getTanzuHierarchy());
              }
              havocConfigObj.setConnTimeout(reqObj.getConnTime());
              havocConfigObj.setSocketTimeout(reqObj.getSocketTime());
              havocConfigObj.setConnType(reqObj.getConnType());
              havocConfigObj.setGlobaluser(reqObj.getGlobaluser());
              havocConfigObj.setGlobalpass(reqObj.getGlobalpass());
              havocConfigObj.setTestrun(reqObj.getTestrun());
              havocConfigObj.setGlobal(reqObj.getGlobal());
              havocConfigObj.setTier(reqObj.getTier());
              havocConfigObj.setSshPort(reqObj.getSshPort());
              havocConfigObj.setServerIP(reqObj.getServerIP());
              havocConfigObj.setPassphrase(reqObj.getPassphrase());
              havocConfigObj.setPrivateKeyFilePath(reqObj.getPrivateKeyFilePath());
              havocConfigObj.setPublicKeyFilePath(reqObj.getPublicKeyFilePath());
              havocConfigObj.setProxyIP(reqObj.getProxyIP());
              havocConfigObj.setProxyPort(reqObj.getProxyPort());
              havocConfigObj.setProxyUser(reqObj.getProxyUser());
              havocConfigObj.setProxyPass(reqObj.getProxyPass());
              havocConfigObj.setEnableUserSetting(reqObj.getEnableUserSetting());
              havocConfigObj.setConnTime(reqObj.getConnTime());
              havocConfigObj.setSocketTime(reqObj.getSocketTime());
              havocConfigObj.setGraphPreset(reqObj.getGraphPreset());
              havocConfigObj.setNetHavocGraphLink(reqObj.getNetHavocGraphLink());
            }
            else if (reqObj.getConnType() == 0 || reqObj.getConnType() == 2) 
            {
              HavocConfigurationSshDetails sshDetailsReqObject = reqObj.getSshDetails();
              HavocConfigurationSshProxy proxyReqObject = sshDetailsReqObject.getProxy();
              HavocConfigurationSshDetails sshDetailsResObject = havocConfigObj.getSshDetails();
              HavocConfigurationSshProxy proxyResObject = sshDetailsResObject.getProxy();
              if (reqObj.getTanzuHierarchy() != null) 
              {
                havocConfigObj.setTanzuHierarchy(reqObj.getTanzuHierarchy());
              }
              sshDetailsResObject.setUser(sshDetailsReqObject.getUser());
              sshDetailsResObject.setPort(sshDetailsReqObject.getPort());
              sshDetailsResObject.setPrivatekey(sshDetailsReqObject.getPrivatekey());
              sshDetailsResObject.setPublickey(sshDetailsReqObject.getPublickey());
              
              proxyResObject.setIp(proxyReqObject.getIp());
              proxyResObject.setPort(proxyReqObject.getPort());
              proxyResObject.setUser(proxyReqObject.getUser());
              // This proxy password is the request's own object, already encrypted at the start of
              // the method.
              proxyResObject.setPassword(proxyReqObject.getPassword());
              
              havocConfigObj.setConnType(reqObj.getConnType());
              havocConfigObj.setPassword(reqObj.getPassword());
              havocConfigObj.setPassphrase(reqObj.getPassphrase());
              sshDetailsResObject.setProxy(proxyResObject);
              havocConfigObj.setSshDetails(sshDetailsResObject);
              havocConfigObj.setEnableUserSetting(reqObj.getEnableUserSetting());
              havocConfigObj.setConnTime(reqObj.getConnTime());
              havocConfigObj.setSocketTime(reqObj.getSocketTime());
              havocConfigObj.setGraphPreset(reqObj.getGraphPreset());
              havocConfigObj.setNetHavocGraphLink(reqObj.getNetHavocGraphLink());
              havocConfigObj.setConnTimeout(reqObj.getConnTime());
              havocConfigObj.setSocketTimeout(reqObj.getSocketTime());
            }  
            // The merged document is written with the id found earlier.
            jsonObj = havocCurdRepository.update(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, updateid, NethavocUtil.convertTOJSON(havocConfigObj), null);
          }
        }
        else 
        {
          // The collection has documents, but none of the configuration type, so the request is
          // inserted next to them.
          NetHavocExtLogger.log(20000, className, "havocConfigurations", "only state data present in the db, so insert the new entry for the SSH Config");
          NetHavocExtLogger.log(20000, className, "havocConfigurations", "Json Response= " +jsonArray.toJSONString());
          jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);
        }
      }
      else 
      {
        NetHavocExtLogger.log(20000, className, "havocConfigurations", "Json Size data "+jsonArray.toJSONString());
        NetHavocExtLogger.log(20000, className, "havocConfigurations", "no data present in the db. so inserting the fresh object");
        jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);
      }
      NetHavocExtLogger.log(20000, className, "havocConfigurations", "Json Output result = "+jsonObj.toString());
      // The status is read before the null checks on the next line, so a missing status throws
      // here and the catch answers ERROR.
      boolean chkStatus = Boolean.parseBoolean(jsonObj.get("status").toString());
      // Accepts either the string "true" or a value whose text parses as true, so both string and
      // Boolean statuses count as success.
      if(jsonObj!=null && jsonObj.get("status")!=null && (jsonObj.get("status").equals("true") || chkStatus)) 
      {
        resultObj.put("SUCCESS","Configuration saved successfully.");
      }
      else 
      {
        resultObj.put("ERROR", "Error in saving configuration");
      }
    } catch (Exception e) 
    {
      NetHavocExtLogger.log(40000, className, "havocConfigurations", "Exception = " +e.getMessage(), e);
      resultObj.put("ERROR", "Error in saving configuration");
    }
    return resultObj;
  }

  /**
   * Finds the configuration document and maps it with NethavocUtil.mapHavocConfigurationResponse.
   * The request and user arguments are not used.
   */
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

      // The loop stops at the first document with the exact type. If none matches, jsonObject is
      // left holding the last document scanned, which is then mapped.
      for (int i = 0; i < jsonArray.size(); i++) {
        jsonObject = (JSONObject) jsonArray.get(i);
        NetHavocExtLogger.log(20000, className, "getHavocConfiguration", "JSON object in loop" + jsonObject.toString());
        if (jsonObject.get("type") != null && jsonObject.get("type").toString().equals("nethavocConfiguration")) {
          break;
        }
      }
      // For an empty collection jsonObject is still null, so this log line throws and the empty
      // response DTO is returned.
      NetHavocExtLogger.log(20000, className, "getHavocConfiguration", "jsonObject= " + jsonObject.toString());

      responseDTO = NethavocUtil.mapHavocConfigurationResponse(jsonObject);

    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getHavocConfiguration", "Exception= " + e.getMessage(), e);
    }
    return responseDTO;
  }


  /**
   * Starts a scenario now or schedules it. The delay in seconds is worked out first, a scheduled
   * start time is saved to the scenario document, and nh_manager.sh runs through
   * executeNHMangerScenario. Its JSON result supplies the exit code and the new run number.
   */
  @Override
  public RunNetHavocScenarioResponse runNetHavocScenario(NethavocScenarioRequestDTO reqObj, String user) {
    RunNetHavocScenarioResponse runNetHavocScenarioResponse = new RunNetHavocScenarioResponse();
    String calCulatedTime = "0";
    String cmdArg = "";

    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    try {
      String scenarioName = reqObj.getScenarioName().toString();
      String startTime = reqObj.getStartTime().toString();

      // The scenario must exist: its document is needed for the id, and get(0) throws if nothing
      // matched.
      String filterJSON = String.format("{\"scenarioName\": \"%s\"}", JSONValue.escape(scenarioName));
      JSONArray sceanrioDetailsArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJSON, null);
      JSONObject sceanrioDetailsObj = (JSONObject) sceanrioDetailsArr.get(0);

      JSONObject mongoId = (JSONObject) sceanrioDetailsObj.get("_id");
      String oid = mongoId.get("$oid").toString();

      // "Current" (in any case) starts at once with a delay of "0"; the start time is not saved.
      if ((startTime.equalsIgnoreCase("Current"))) {
        /*Start the scenario*/
        calCulatedTime = "0";
        cmdArg = NethavocUtil.getScenarioCmdArgs(scenarioName, calCulatedTime, "11", user, reqObj);
      } else {
        /*schedule the scenario*/
        String startTimeInfo = "";
        // An explicit delay in seconds wins over the start time; otherwise calculateSecBetweenDate
        // converts the start time into seconds from now.
        if (reqObj.getScheduleTimeInSecond() != null && !reqObj.getScheduleTimeInSecond().equals("")) {
          startTimeInfo = reqObj.getScheduleTimeInSecond();
          calCulatedTime = startTimeInfo;
        } else {
          startTimeInfo = reqObj.getStartTime().toString();
          calCulatedTime = NethavocUtil.calculateSecBetweenDate(startTimeInfo);
        }

        // The stored document gets the start time, either the seconds value or the date text,
        // before the script runs, so a failed save stops the run.
        NethavocScenarioRequestDTO scenrequestObj = mapper.readValue(sceanrioDetailsObj.toString(), NethavocScenarioRequestDTO.class);
        scenrequestObj.setStartTime(startTimeInfo);
        // The JSON built on this line is discarded; the update on the next line serialises the DTO
        // again.
        NethavocUtil.convertTOJSON(scenrequestObj);
        JSONObject scenUpdateRes = havocCurdRepository.update(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, oid, NethavocUtil.convertTOJSON(scenrequestObj), null);
        // A missing or non-"true" status returns ERROR without running the script.
        if (scenUpdateRes.get("status") == null || !scenUpdateRes.get("status").toString().equals("true")) {
          runNetHavocScenarioResponse.setMessage("Error in run scenario(" + scenarioName + ")");
          runNetHavocScenarioResponse.setResultStatus("ERROR");
          return runNetHavocScenarioResponse;
        }
        cmdArg = NethavocUtil.getScenarioCmdArgs(scenarioName, calCulatedTime, "11", user, reqObj);
      }
      NetHavocExtLogger.log(20000, className, "runNetHavocScenario", "cmdArg " + cmdArg);
      NethavocUtil nhUtils = new NethavocUtil();
      // The scenario variant returns a JSON object rather than a bare exit status, so the run
      // number can be read back.
      JSONObject responseJson = nhUtils.executeNHMangerScenario("nh_manager.sh", cmdArg);
      // exitCode "0" counts as started. A missing exitCode or an unparsable runNum throws, and the
      // caller gets the response as it stood.
      if (responseJson.get("exitCode").toString().equals("0")) {
        runNetHavocScenarioResponse.setMessage("Scenario " + scenarioName + " started successfully.");
        runNetHavocScenarioResponse.setResultStatus("SUCCESS");
        runNetHavocScenarioResponse.setRunNum(Long.parseLong(responseJson.get("runNum").toString()));
      } else {
        runNetHavocScenarioResponse.setMessage("Error in run scenario(" + scenarioName + ")");
        runNetHavocScenarioResponse.setResultStatus("ERROR");
      }
      // The havoc id is echoed only when the script call returned normally.
      runNetHavocScenarioResponse.setHavocId(reqObj.getId());
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "runNetHavocScenario", "Exception= " + e.getMessage(), e);
    }
    return runNetHavocScenarioResponse;
  }


  /**
   * Stops a running scenario with one nh_manager.sh run, with an empty delay and "12" passed to
   * getScenarioCmdArgs. The scenario's timestamp and status are refreshed only when the script
   * exits with 0.
   */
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

        // On a failed stop the scenario document is left untouched.
        nethavocUtil.updateTimeStampStatusScenario(scenarioName, user);
        runNetHavocScenarioResponse.setMessage("All havocs for Scenario " + scenarioName + " successfully stopped.");
        runNetHavocScenarioResponse.setResultStatus("SUCCESS");
      } else {
        runNetHavocScenarioResponse.setMessage("Error in stop sceanrio (" + scenarioName + ")");
        runNetHavocScenarioResponse.setResultStatus("ERROR");
      }
    } catch (Exception e) {
      // Only the exception text is logged, and the response may have no status.
      NetHavocExtLogger.log(40000, className, "stopScenario", "Exception= " + e);
    }
    return runNetHavocScenarioResponse;
  }


  /*Copy naming of Scenario*/
  private String scenarioNameExist(JSONArray jsonArr, String scenarioName) {
    JSONObject jsonObj = new JSONObject();
    String copyName = "";
    int count = 0;
    int max = 0;

    // Every stored name that contains the requested name as a substring is considered, and each
    // match overwrites copyName, so the last match in collection order decides the result.
    for (int i = 0; i < jsonArr.size(); i++) {
      jsonObj = (JSONObject) jsonArr.get(i);

      if (jsonObj.get("scenarioName") != null && jsonObj.get("scenarioName").toString().contains(scenarioName)) {
        if (jsonObj.get("scenarioName").toString().contains("CopyOf_")) {
          String[] result = jsonObj.get("scenarioName").toString().split("_");
          // Splitting on "_" assumes the original name has no underscores. "CopyOf_A" gives two
          // parts and resets max to 0, while "CopyOf_2_A" gives three parts, with the number in
          // the middle.
          if (result.length == 2) {
            max = 0;
          } else if (result.length == 3 && result[1].matches("\\d+")) {
            if (max < Integer.valueOf(result[1])) {
              max = Integer.valueOf(result[1]);
            }
          }
          // Example: with "A" then "CopyOf_2_A" stored, the first gives "CopyOf_A" and the second
          // sets max to 2, giving "CopyOf_3_CopyOf_2_A". With "A" then "CopyOf_A", the second
          // gives "CopyOf_1_CopyOf_A".
          count = max + 1;
          copyName = "CopyOf_" + count + "_" + jsonObj.get("scenarioName").toString();
        } else {
          // A matching name without the copy prefix only gets the prefix, for example "A" becomes
          // "CopyOf_A".
          copyName = "CopyOf_" + jsonObj.get("scenarioName").toString();
        }
      }
    }
    return copyName;
  }


  @Override
  public JSONObject getScenarioCopyName(JSONObject reqObj, String user) {
    // This read is outside the try, so a missing scenarioName throws to the caller instead of
    // being logged.
    String scenarioName = reqObj.get("scenarioName").toString();
    String copyName = "";
    JSONObject jsonResponse = new JSONObject();

    try {
      JSONArray jsonArr = havocCurdRepository.find(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null);
      copyName = scenarioNameExist(jsonArr, scenarioName);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getScenarioCopyName", "Exception= " + e.getMessage(), e);
    }
    // The answer is always SUCCESS. An empty copy name means either no stored name contained the
    // requested one or the read failed.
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
      // The interface lookup is done entirely by NethavocUtil.getInterface; any exception is
      // logged and answered with the empty JSON object "{}".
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
      // The six container-style machine constants share the container lookup, Windows has its own,
      // and every other value uses the default lookup. getMachineInfo() must not be null.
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
    // Reached only after an exception; callers get "{}" instead of core data.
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
      // The same machine-type split as getCpuCores, so the six container constants use the
      // container lookup and Windows its own.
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
    // Reached only after an exception, answered with "{}".
    return ("{}");
  }

  @Override
  public NetHavocGraph NetHavocgraph(JSONObject requestObj, String user) {
    try {
      NetHavocGraphData dataRequestHandler = new NetHavocGraphData();
      // Graph data comes from NetHavocGraphData. On failure the method returns null, so callers
      // must handle a null graph.
      return dataRequestHandler.netHavocgraph(requestObj);
    } catch (Exception ex) {
      NetHavocExtLogger.log(40000, className, "NetHavocgraph", "Error in NetHavocgraph: " + ex.getMessage(), ex);
      return null;
    }
  }

  @Override
  public String getValidateFilePathForDocker(Request requestObj, String user) {
    Response res = null;
    NethavocUtil nethavocUtil = new NethavocUtil();
    try {
      // On any exception the caller gets an ERROR Response serialised by getJson instead of the
      // validation result.
      return nethavocUtil.testDockerFilePath(requestObj);
    } catch (Exception ex) {
      res = new Response();
      res.setMessage("Error While Valiedate the File Path");
      res.setResultStatus("ERROR");
      return nethavocUtil.getJson(res);
    }
  }

  /**
   * Reads total memory, and used memory for some container types, of a target machine. The
   * commands depend on the machine type. They run through kubectl or through the admin server,
   * directly or over SSH, with a "free -k" fallback when the limit read returns a sentinel value.
   * The output is parsed into a JSON object with MB and GB, plus UsedMB and UsedGB for the
   * container types that read usage. Every error path answers with getErrorMessage code "3" as
   * JSON.
   */
  @Override
  public String getTotalMemory(Request reqObj, String user) {
    boolean isSSHMode = false;
    String command = null;
    String args = null;
    Vector<String> vecData = null;
    Vector<String> vecDataForUsed = null;
    String ip = null;
    String cores = "0";
    String usedcores = "0";
    String privateKeyPath = "NA";
    String publicKeyPath = "NA";
    NethavocUtil nethavocUtil = new NethavocUtil();
    String memData;
    try {
      // The fallback command runs "free -k" inside the pod or container. For the KUBER type it is
      // a kubectl argument string built from the work path, topology, cluster, namespace, pod and
      // container.
      String commandForHighRange = "";
      if (reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE)) {
        commandForHighRange = "--kubeconfig=" + Config.getWorkPath() + "/mprof/" + reqObj.getTopology() + "/cloud/kube/" + reqObj.getKubeClusterName()
            + "_config -n " + reqObj.getKubeNameSpaceName() + "  exec  " + reqObj.getKubernatePods() + " --container " + reqObj.getContainerId() + " -- /bin/sh -c \""
            + "free -k" + "\"";
      } else if (reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE) || reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) {
        commandForHighRange = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"" + "free -k" + "\" \"" + reqObj.getDockerFilePathCmd() + "\"";
      } else {
        commandForHighRange = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"" + "free -k" + "\" \"" + reqObj.getDockerFilePathCmd() + "\"";
      }

      String commandToexecute = "";
      String commandToexecuteForUsage = "";
      // The primary command: Windows reads total physical memory, Linux runs "free -k", and
      // container types read the cgroup limit file.
      if (reqObj.getMachineInfo().equals(NethavocConstant.WINDOWS_MACHINE)) {
        commandToexecute = "wmic ComputerSystem get TotalPhysicalMemory";
      } else if (reqObj.getMachineInfo().equals(NethavocConstant.LINUX_MACHINE)) {
        commandToexecute = "free -k";
      } else if ((reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE_OLD_FLOW))) {
        commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"" + "/bin/cat /sys/fs/cgroup/memory/memory.limit_in_bytes" + "\" \""
            + reqObj.getDockerFilePathCmd() + "\"";
        commandToexecuteForUsage = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"" + "/bin/cat /sys/fs/cgroup/memory/memory.usage_in_bytes" + "\" \""
            + reqObj.getDockerFilePathCmd() + "\"";
        System.out.println("Docker Usage Command: " + commandToexecuteForUsage);
      } else if (reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE)) {
        commandToexecute = "--kubeconfig=" + Config.getWorkPath() + "/mprof/" + reqObj.getTopology() + "/cloud/kube/" + reqObj.getKubeClusterName() + "_config -n "
            + reqObj.getKubeNameSpaceName() + "  exec  " + reqObj.getKubernatePods() + " --container " + reqObj.getContainerId() + " -- /bin/sh -c \"" + "/bin/cat /sys/fs/cgroup/memory/memory.limit_in_bytes" + "\"";
      } else if (reqObj.getMachineInfo().equals(NethavocConstant.IBM_CF_MACHINE)) {
        // The IBM type runs the limit read through its utility script with a fixed argument list;
        // no usage is read.
        commandToexecute = "../netHavoc/netHavoc_ibm_cf_utility.sh cloud.ibm.com us-south infra-team@mail.example IBM_CLOUD_PASSWORD infra-team@mail.example dev runcmd \"cat /sys/fs/cgroup/memory/memory.limit_in_bytes\" "
            + reqObj.getImbAppName() + " " + reqObj.getContainerId() + " 0 ibmcloud 0";
      } else if ((reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE))) {
          commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"" + "/bin/cat /sys/fs/cgroup/memory/memory.limit_in_bytes" + "\" \""
              + reqObj.getDockerFilePathCmd() + "\"";
          commandToexecuteForUsage = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"" + "/bin/cat /sys/fs/cgroup/memory/memory.usage_in_bytes" + "\" \""
              + reqObj.getDockerFilePathCmd() + "\"";
      }

      ip = reqObj.getServer();
      // "NA" means no key file. Otherwise the file name is appended to the base directory that
      // havocRsaPath holds for private or public keys. Both getters must be non-null.
      if(!reqObj.getPrivateKeyFilePath().equals("NA")){
      privateKeyPath = NethavocUtil.havocRsaPath.get("NH_RSA_PRIVATE_KEY_PATH");
      privateKeyPath = privateKeyPath+"/"+reqObj.getPrivateKeyFilePath();
      }
      if (!reqObj.getPublicKeyFilePath().equals("NA")) {
      publicKeyPath = NethavocUtil.havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH");
      publicKeyPath = publicKeyPath+"/"+reqObj.getPublicKeyFilePath();
      }
      // A blank or missing SSH port defaults to 22 before it is parsed for SSH mode.
      if ((reqObj.getSshPort() == null) || (reqObj.getSshPort().trim().equals(""))) {
        reqObj.setSshPort("22");
      }

      // A blank server is rejected before any command runs.
      if ((ip == null) || (ip.trim().equals("")))  return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", "Please provide a valid IP"));
      ip  = null;

      // if (connection eq 0) then use ssh connect mode
      if ((reqObj.getConnectionType() != null) && (reqObj.getConnectionType().trim().equals("1"))) {
        if (reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE)) {
          // With connection type "1", the KUBER type runs kubectl directly on this host instead of
          // going through the admin server.
          vecData = NethavocUtil.runCommands("kubectl", commandToexecute);
        } else if ((reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE))) {
            // PCF, Tanzu and Docker make two admin-server calls, one for the limit and one for
            // usage, with port 0 and SSH mode off. getProxyPort() must parse as an integer, or the
            // outer catch answers with the error JSON.
            vecData = NethavocUtil.getCMDOutputFromAdminServer(reqObj.getServer(), NethavocConstant.CMON_PORT, true, commandToexecute, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath, reqObj.getPassphrase(), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), reqObj.getProxyPass(), reqObj.getTestRun(),reqObj);
            vecDataForUsed = NethavocUtil.getCMDOutputFromAdminServer(reqObj.getServer(), NethavocConstant.CMON_PORT, true, commandToexecuteForUsage, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath, reqObj.getPassphrase(), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), reqObj.getProxyPass(), reqObj.getTestRun(),reqObj);
            System.out.println("Inside VecData block");
            System.out.println("VecDataForUsed: " + vecDataForUsed.toString());
           } else {
            // Every other type makes one call. That includes Windows, Linux and the older KUBER
            // flow, which then uses only the limit.
            vecData = NethavocUtil.getCMDOutputFromAdminServer(reqObj.getServer(), NethavocConstant.CMON_PORT, true, commandToexecute, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath, reqObj.getPassphrase(), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), reqObj.getProxyPass(), reqObj.getTestRun(),reqObj);
        }
      } else if ((reqObj.getConnectionType() != null) && (reqObj.getConnectionType().trim().equals("0"))) {
        // Connection type "0" switches to SSH mode: the port is parsed, and the SSH password,
        // passphrase and proxy password are passed encrypted.
        isSSHMode = true;
          vecData = NethavocUtil.getCMDOutputFromAdminServer(reqObj.getServer(), NethavocConstant.CMON_PORT, true, commandToexecute, ip, Integer.parseInt(reqObj.getSshPort()), reqObj.getSshUser(), NethavocUtil.encryptPassword(reqObj.getSshPass()), isSSHMode, privateKeyPath, publicKeyPath, NethavocUtil.encryptPassword(reqObj.getPassphrase()), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), NethavocUtil.encryptPassword(reqObj.getProxyPass()), reqObj.getTestRun(),reqObj);
          if ((reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE))) {
            vecDataForUsed = NethavocUtil.getCMDOutputFromAdminServer(reqObj.getServer(), NethavocConstant.CMON_PORT, true, commandToexecuteForUsage, ip, Integer.parseInt(reqObj.getSshPort()), reqObj.getSshUser(), NethavocUtil.encryptPassword(reqObj.getSshPass()), isSSHMode, privateKeyPath, publicKeyPath, NethavocUtil.encryptPassword(reqObj.getPassphrase()), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), NethavocUtil.encryptPassword(reqObj.getProxyPass()), reqObj.getTestRun(),reqObj);
          }
      }
      // vecData stays null when the connection type is neither "0" nor "1", or when the command
      // produced nothing.
      if (vecData == null) {

        NetHavocExtLogger.log(20000, className, "getTotalMemory", "Shell Output is NULL for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + ",Command=" + command + ",arguments=" + args + "  vector Data is null");
        return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", ""));
      } else if(vecDataForUsed == null && ((reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE)))){
        NetHavocExtLogger.log(20000, className, "getTotalMemory", "Shell Output is NULL for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + ",Command=" + command + ",arguments=" + args + "  vector Data is null");
       System.out.println("VecDataForUsed is NULL");
        return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", "vecDataForUsed is empty"));
      }
      else {
        NetHavocExtLogger.log(10000, className, "getTotalMemory", "Shell Output for CPU Core for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + ",Command=" + command + ",arguments=" + args);
      }

      boolean isOutForThresold = false;
      // When the first output line equals either sentinel, the fallback command runs and its
      // output is parsed as "free -k" text instead of as one number.
      if (vecData.get(0) != null) {
        try {
          System.out.println("Null case");
          String getData = vecData.get(0);
          // an unlimited cgroup limit: fall back to "free -k"
          if ((getData.trim().equals("9223372036854771712")) || (getData.equals("-1"))) {
            isOutForThresold = true;
            if (reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE)) {
              vecData = NethavocUtil.runCommands("kubectl", commandForHighRange);
            } else {
                // Outside KUBER, the fallback goes through the admin server with port 0 and the
                // credentials as given on the request.
                vecData = NethavocUtil.getCMDOutputFromAdminServer(reqObj.getServer(), NethavocConstant.CMON_PORT, true, commandForHighRange, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath, reqObj.getPassphrase(), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), reqObj.getProxyPass(), reqObj.getTestRun(),reqObj);
            }
          }
        } catch (Exception e) {
          NetHavocExtLogger.log(40000, className, "getTotalMemory", "Error in parsing a data in integer" + vecData.get(0));
        }
      }
      // The cgroup reads give their value on the first line, hence index 0 for container types.
      // "free -k" puts the memory figures on the second line, after the header, hence index 1.
      int index = 1; // non-container machines
      boolean isContainer = false;
      if (((reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE_OLD_FLOW)) || (reqObj.getMachineInfo().equals(NethavocConstant.IBM_CF_MACHINE)))){
        index = 0;
        isContainer = true;
      }

      NetHavocExtLogger.log(20000, className, "getTotalMemory", "Final memory data for the memory = " + vecData);
      if (vecData == null) return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", ""));
     else if (((reqObj.getMachineInfo().equals(NethavocConstant.WINDOWS_MACHINE)) || isContainer) && !isOutForThresold) {
        if (reqObj.getMachineInfo().equals(NethavocConstant.WINDOWS_MACHINE)) {
          // The first non-empty line that parses as a number is taken, which skips the header line
          // that the Windows command prints before the value.
          for (int i = 0; i < vecData.size(); i++) {
            if ((vecData.get(i) == null) || (vecData.get(i).equals(""))){
              continue;
            }
            try {
              Double.parseDouble(vecData.get(i));
              cores = vecData.get(i);
              break;
            } catch (Exception e) {
            }
          }
        } else if((reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE))){
          System.out.println("Inside core block");
          if (!vecData.get(index).trim().equals("")) {
            cores = vecData.get(index).trim();
          }
          System.out.println("core: " + cores);
           if (!vecDataForUsed.get(index).trim().equals("")) {
                usedcores = vecDataForUsed.get(index).trim();
              }
           System.out.println("cores1:" + usedcores);
         }
        else if (!vecData.get(index).trim().equals(""))
          cores = vecData.get(index).trim();
          try {
            // Byte values become MB and GB: 2147483648 bytes gives 2048 MB (the fraction is
            // dropped) and "2.00" GB.
            Double data = Double.parseDouble(cores);
            double memInMB = data / (1024 * 1024);
            double memInGB = data / (1024 * 1024 * 1024);
            int mb = (int)memInMB;
            String gb =
              String.format("%.2f",
                            Double.valueOf(memInGB));
          JSONObject jsonData = new JSONObject();
          // Only the types that read usage get UsedMB and UsedGB, converted the same way; a
          // usedcores of "0" gives 0 and "0.00".
          if((reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE))) {
              System.out.println("Inside Docker");
                Double data1 = Double.parseDouble(usedcores);
                double usedmemInMB = data1 / (1024 * 1024);
                double usedmemInGB = data1 / (1024 * 1024 * 1024);
                int usedmb = (int)usedmemInMB;
                String usedgb =
                  String.format("%.2f",
                                Double.valueOf(usedmemInGB));
                                jsonData.put("UsedMB", usedmb);
                                jsonData.put("UsedGB", usedgb);
                                System.out.println("UsedData: " + jsonData.toString());
              }
          jsonData.put("MB", mb);
          jsonData.put("GB", gb);
          System.out.println("Final Json: " + jsonData.toString());
          memData = jsonData.toString();
         } catch (Exception e){
            NetHavocExtLogger.log(40000, className, "getTotalMemory", "Error Occured while Parsing core value = " + cores);
            cores = "0";
          return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", ""));
         }
      } else if ((reqObj.getMachineInfo().equals(NethavocConstant.LINUX_MACHINE)) || isOutForThresold) {
        cores = vecData.get(1).trim();
          String[] value = cores.split("\\s+");
          // The memory line has seven fields. value[1] is total kilobytes, so 16303412 KB gives
          // 15921 MB and "15.55" GB; a shorter line is treated as an error.
          if(value.length > 6){
            //array will have memory 7th entery if we run using free -k
            int mb = 0;
            String gb = "0";
            double data = Double.parseDouble(value[1]);
            JSONObject jsonData = new JSONObject();
            double memInMB = data / 1024;
            double memInGB = data / (1024 * 1024); 
            mb = (int)memInMB;
            gb =
              String.format("%.2f",
                            Double.valueOf(memInGB));
           
          jsonData.put("MB", mb);
          jsonData.put("GB", gb);
          memData = jsonData.toString();
          } else{ 
          return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", ""));
          }
      } else {
        return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", ""));
      }
    } catch (Exception e) {
      // Any exception, including unparsable port numbers, ends with the same error JSON.
      NetHavocExtLogger.log(40000, className, "getTotalMemory", "Error Occured while getting CPU Core for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,Command=" + "nsu_server_admin" + ",arguments=" + args, e);
      return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", ""));
    } finally {
      command = null;
      vecData = null;
      args = null;
      ip = null;
    }
    // Every path that reaches this return has set memData in one of the two parse branches.
    return memData;
  }

  // This service will be used to get a list of scenarios to be displayed on NetHavoc Report page.
  @SuppressWarnings("unchecked")
  @Override
  public JSONObject scenarioListForReport (NethavocRequestDTO reqDto, String user) {


    // Returns a JSON object whose "scenarioList" holds the names of scenarios that are usable for
    // a report. A scenario qualifies when its state is AVAILABLE or blank, it has at least one
    // havoc, it has a positive last run number if the request asks for scenarios run at least
    // once, and the caller's permission map allows it.
    JSONObject obj = new JSONObject();
    JSONObject scenarioObj = null;
    HashSet<String> scenarioList = new HashSet<String>();
    JSONArray scenarioJsonArray = null;
    boolean isAdmin = false;

    try {

      HashMap<String, HashMap<String, Integer>> mapForProjSubProj = new HashMap<String, HashMap<String,Integer>>();
      // An empty or missing permission map leaves the map empty, which further down means every
      // scenario passes the permission check.
      if (reqDto.getPermissionKeyMap() != null && reqDto.getPermissionKeyMap().size() != 0)
        mapForProjSubProj = reqDto.getPermissionKeyMap();

      //A permission entry "All" -> "All" grants access to every scenario.
      if (mapForProjSubProj != null && mapForProjSubProj.size() != 0 && mapForProjSubProj.get("All") != null && mapForProjSubProj.get("All").get("All") != null) {
        isAdmin = true;
      }

      NetHavocExtLogger.log(20000, className, "scenarioListForReport", "is Admin Privliges in the Request = " + isAdmin);

      // All scenarios are read, and the loop below makes one havoc query per scenario.
      scenarioJsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null);

      NetHavocExtLogger.log(20000, className, "scenarioListForReport", "scenarioJsonArray Size = " + scenarioJsonArray.size());

      for (int i = 0; i < scenarioJsonArray.size(); i++) {

        scenarioObj = (JSONObject) scenarioJsonArray.get(i);

        NetHavocExtLogger.log(20000, className, "scenarioListForReport", "scenario data = " + scenarioObj.toString());

        if (scenarioObj.get("scenarioName") != null && !scenarioObj.get("scenarioName").equals("")) {

          NetHavocExtLogger.log(20000, className, "scenarioListForReport", "Scenario name = " + scenarioObj.get("scenarioName"));

          int lastRunNo = 0;

          // A missing lastRunNo becomes the text "null". It fails to parse, the outer catch ends
          // the whole loop, and the names collected so far are returned.
          lastRunNo = Integer.parseInt(scenarioObj.get("lastRunNo") + "");

          String filterJSON = String.format("{\"scenarioName\": \"%s\" }", scenarioObj.get("scenarioName") + "");

          JSONArray havocArray = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJSON, null);

          // A missing state becomes "null", which is neither AVAILABLE nor blank, so such
          // scenarios are left out.
          String scenarioState = scenarioObj.get("scenarioState") + "";

          NetHavocExtLogger.log(20000, className, "scenarioListForReport" ,"Scenario name = " +scenarioObj.get("scenarioName") + ", Scenario State = " + scenarioState + ", havocArray = " + havocArray.size());
          //Add only those scenarios where lastRunNo > 0 
          if (reqDto.isScenarioRunOnce()) {
            // Example: lastRunNo 0, state AVAILABLE and two havocs is excluded here, but included
            // when isScenarioRunOnce is false.
            if (lastRunNo > 0 && (scenarioState.equalsIgnoreCase("AVAILABLE") || scenarioState.equals(""))  && havocArray.size() > 0) {

              String project = scenarioObj.get("project") + "";
              String subProject = scenarioObj.get("subProject") + "";
              if (isAdmin) {
                scenarioList.add(scenarioObj.get("scenarioName") + "");
              } else if (mapForProjSubProj != null && mapForProjSubProj.size() != 0){
                if (mapForProjSubProj.get(project) != null) {
                  HashMap<String,Integer> subproj =  mapForProjSubProj.get(project);               
                  if (subproj.get(subProject) != null) {
                    scenarioList.add(scenarioObj.get("scenarioName") + "");
                  }
                }
              } else {
               scenarioList.add(scenarioObj.get("scenarioName") + "");
              }
            }
          }else if (!(reqDto.isScenarioRunOnce())){
            if ((scenarioState.equalsIgnoreCase("AVAILABLE") || scenarioState.equals("")) && havocArray.size() > 0) {

              String project = scenarioObj.get("project") + "";
              String subProject = scenarioObj.get("subProject") + "";
              if (isAdmin) {
                scenarioList.add(scenarioObj.get("scenarioName") + "");
              } else if (mapForProjSubProj != null && mapForProjSubProj.size() != 0){
                if (mapForProjSubProj.get(project) != null) {
                  HashMap<String,Integer> subproj =  mapForProjSubProj.get(project);               
                  if (subproj.get(subProject) != null) {
                    scenarioList.add(scenarioObj.get("scenarioName") + "");
                  }
                }
              } else {
                scenarioList.add(scenarioObj.get("scenarioName") + "");
              }
            }
          }


        }

      }
      NetHavocExtLogger.log(20000, className, "scenarioListForReport", "Scenario List = " + scenarioList.toString());      

    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "scenarioListForReport", "Error in parsing a scenario list data..");      
    }

    // The HashSet drops duplicate names and keeps no order, so the list order is not stable
    // between calls.
    obj.put("scenarioList", scenarioList);

    return obj;

  }

  // This Service is used to display description of a particular scenario on the screen.
  @SuppressWarnings("unchecked")
  @Override
  public ScenarioDescriptionResponse getScenarioDescription (JSONObject reqObj, String user) {

    JSONObject jsonObj = null;
    JSONArray jsonArr = new JSONArray();
    ScenarioDescriptionResponse scenarioDescriptionResponse = new ScenarioDescriptionResponse();
    String filterJson;
    // Get valid scenario
    try {
      // The scenarioName key is required; a missing one throws, and the empty response is
      // returned.
      String scenarioName = reqObj.get("scenarioName").toString();
      // Built as a JSON object so that the name is escaped inside the filter.
      JSONObject filterObj = new JSONObject();
      filterObj.put("scenarioName", scenarioName);
      filterJson = filterObj.toJSONString();
      jsonArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJson, null);	     
      // The first matching scenario is used. When none matches, get(0) throws and the response
      // comes back empty.
      jsonObj = (JSONObject)jsonArr.get(0);


      // Each field is copied only when the stored document has it, so missing fields stay at the
      // DTO's defaults.
      if(jsonObj.get("havocDelayType") != null) {
        scenarioDescriptionResponse.setDelayType(jsonObj.get("havocDelayType").toString());
      }


      if(jsonObj.get("scenarioDescription") != null) {
        scenarioDescriptionResponse.setScenarioDescription(jsonObj.get("scenarioDescription").toString());
      }

      if (jsonObj.get("hypothesis") != null){
        scenarioDescriptionResponse.setScenarioHypothesis(jsonObj.get("hypothesis").toString()); 
      } 

      if (jsonObj.get("scenarioName") != null){
        scenarioDescriptionResponse.setScenarioName(jsonObj.get("scenarioName").toString());   
      }

      if (jsonObj.get("scenarioType") != null){
        scenarioDescriptionResponse.setScenarioType(jsonObj.get("scenarioType").toString());
      }
      if(jsonObj.get("project") != null){
        scenarioDescriptionResponse.setProject(jsonObj.get("project").toString());
      }
      if(jsonObj.get("subProject") != null){
        scenarioDescriptionResponse.setSubProject(jsonObj.get("subProject").toString());
      }
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getScenarioDescription", "Exception= " + e);
    }
    return scenarioDescriptionResponse;	
  }

  // This Service is used for scenario summary.
  @Override
  public String getScenario() {

    // Builds a JSON summary with one entry per scenario whose last run has havocs. Each entry has
    // the name (also used as guid), hypothesis, creator and a graph map whose single node lists
    // the havoc fault names joined by "/".
    JSONObject scenariodata = null;
    JSONObject havocdata = null;
    JSONArray scenarioJsonArray = null;
    JSONArray havocJsonArray = null;
    NethavocUtil nethavocUtil = new NethavocUtil();
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    ArrayList<Scenarios> result = new ArrayList<Scenarios>();
    Scenarios sceanrios;
    ImapactDefination imapactDefination;
    try {
      // Get valid scenario
      scenarioJsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null);
      // One havoc query runs per scenario, on the scenario name and its last run number.
      for(int i = 0; i < scenarioJsonArray.size(); i++){
        scenariodata = new JSONObject();
        scenariodata = (JSONObject)scenarioJsonArray.get(i);
        StringBuilder havocTypes = new StringBuilder();
        sceanrios = new Scenarios();
        imapactDefination = new ImapactDefination();
        // Unknown stored fields are ignored by the mapper, so extra fields in a scenario document
        // do not stop the summary.
        NethavocScenarioRequestDTO requestObj = mapper.readValue(scenariodata.toString(), NethavocScenarioRequestDTO.class);
        HashMap<String, HashMap<String, ScenarioListNodes>> graphMap = new HashMap<String, HashMap<String, ScenarioListNodes>>();
        HashMap<String,ScenarioListNodes> node = new HashMap<String, ScenarioListNodes>();
        ScenarioListNodes scenarioListNodes = new ScenarioListNodes();

        sceanrios.setName(requestObj.getScenarioName());
        sceanrios.setGuid(requestObj.getScenarioName());
        sceanrios.setHypothesis(requestObj.getHypothesis());
        // The last modifier is reported as the creator.
        sceanrios.setCreated_by(requestObj.getLastModifiedBy());
        String lastRunNo = Long.toString(requestObj.getLastRunNo());
        // Example: scenario "S" with lastRunNo 4 gives {"scenarioName" : "S","runTime.runNo":4}.
        String filterdata = String.format("{\"scenarioName\" : \"%s\",\"runTime.runNo\":%s}", requestObj.getScenarioName(), lastRunNo);
        havocJsonArray = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterdata, null);
        // Scenarios with no havocs in their last run are left out of the summary entirely.
        if(havocJsonArray.size() != 0){
          for(int j = 0; j < havocJsonArray.size(); j++){
            havocdata = new JSONObject();
            havocdata = (JSONObject)havocJsonArray.get(j);         
            NethavocRequestDTO havocObj = mapper.readValue(havocdata.toString(), NethavocRequestDTO.class);
            // Each havoc's category type goes through HavocDataTransformUtils.faultName, and the
            // names are appended in query order with a "/" after each.
            havocTypes.append(HavocDataTransformUtils.faultName(havocObj.getCategory().getType())).append("/");
          }
          if(havocTypes.length() > 0) {
            // The trailing "/" is cut, so "X/Y/" becomes "X/Y".
            havocTypes.setLength(havocTypes.length() - 1);
          }

          imapactDefination.setInfra_command_type(havocTypes.toString());
          scenarioListNodes.setImpact_definition(imapactDefination);
          // The graph map always has the shape {"nodes": {"0": node}} with one node per scenario.
          node.put("0", scenarioListNodes);
          graphMap.put("nodes", node);
          sceanrios.setGraph(graphMap);
          result.add(sceanrios);
        } 
      }      
      return nethavocUtil.getJson(result);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getScenarioDescription", "Exception= " + e.getMessage(), e);	  
      return nethavocUtil.getJson("Error in getting a scenario list.");
    }
  }

  // This Service is used to send metrix information to UI.
  @SuppressWarnings("unchecked")
  @Override
  public JSONObject netHavocMetrixInfo() {
    // Returns the metric configuration read from a JSON file under the work path's webapps
    // directory. A missing file, an unreadable file or content that is not a JSON object each
    // produce an object with only an error "message".
    new NethavocUtil();

    try {

      JSONObject reqObj = new JSONObject();
      String nethavocMetrixConfigFilePath = Config.getWorkPath() + "/webapps/UnifiedDashboard/config/netHavocMetrixInfo.json";

      File file = new File(nethavocMetrixConfigFilePath);

      if (!file.exists()) {
        reqObj = new JSONObject();
        reqObj.put("message", "Error in getting nethavoc metrix configuration");
        return reqObj;
      }

      StringBuffer strData = new StringBuffer();
      // Lines are joined again with "\n" so the parser sees the file's text with its line breaks.
      try (BufferedReader br = new BufferedReader(new FileReader(file))) {
        String st;
        while ((st = br.readLine()) != null) {
          strData.append(st);
          strData.append("\n");
        }
      }

      JSONParser parser = new JSONParser();
      try {

        // The cast requires a JSON object at the top level; a top-level array throws and is
        // answered by the inner catch with the error message.
        reqObj = (JSONObject) parser.parse(strData.toString());

        return reqObj;

      } catch (Exception e) {
        reqObj = new JSONObject();
        reqObj.put("message", "Error in getting nethavoc metrix configuration");
        return reqObj;
      }

    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getGraphDataFromServer", "Exception= " + e.getMessage(), e);
      e.printStackTrace();	  
      JSONObject reqObj = new JSONObject();
      reqObj.put("message", "Error in getting nethavoc metrix configuration");
      return reqObj;
    }    

  }
    /**
     * Builds a one-widget dashboard for a havoc's event graph. A stored dashboard JSON is loaded
     * from under the dashboard root, one or two graphs are built from the request's indices
     * depending on the havoc type, the time range is set from a preset or from the havoc's start
     * and end padded by ten minutes, and an overlay alert for the havoc's event type is attached.
     * The status and an audit log entry report success or failure.
     */
    @Override
    public DashboardLoadResponseDTO openGraphOnDashboardforNH(NethavocGraphReq loadDashboardReqDto)
    {
        DashboardLoadResponseDTO dashboardRes = new DashboardLoadResponseDTO();
        try
        {
            // Maps each havoc type code to the event type name put into the overlay alert; a type
            // not in this map gives a null event type.
            HashMap<String, String> faultInfo = new HashMap<>();
            faultInfo.put("NH_LINUX_BURN_CPU", "CPU Burst Havoc");
            faultInfo.put("NH_LINUX_FILL_DISK", "Disk Swindle Havoc");
            faultInfo.put("NH_LINUX_BURN_IO", "I/O Shoot Up Havoc");
            faultInfo.put("NH_LINUX_FILL_MEM", "Memory Outlay Havoc");
            faultInfo.put("NH_LINUX_APP_TERM", "Abort Application Havoc");
            faultInfo.put("NH_LINUX_SERVER_TERM", "Kill Server Havoc");
            faultInfo.put("NH_LINUX_TIME_TRAVEL", "Teleport Havoc");
            faultInfo.put("NH_LINUX_NW_CORRUPT", "Intrude Network Havoc");
            faultInfo.put("NH_LINUX_NW_LOSS", "Trim Network Packets Havoc");
            faultInfo.put("NH_LINUX_NW_LATENCY", "Dormant Network Havoc");
            faultInfo.put("NH_LINUX_DNS_FAIL", "DNS Breakdown Havoc");
            faultInfo.put("NH_LINUX_BLACK_HOLE", "Interstellar Havoc");
            faultInfo.put("NH_AZ_TERM", "Terminates Cloud Instance(Azure) Havoc");
            faultInfo.put("NH_AWS_TERM", "Terminates Cloud Instance(AWS) Havoc");
            faultInfo.put("NH_GCP_TERM", "Terminates Cloud Instance(GCP) Havoc");
            faultInfo.put("NH_IBMMQ_HAVOC", "IBMMQ");
            faultInfo.put("NH_KAFKA_HAVOC", "KAFKA");
            faultInfo.put("NH_TIBCO_HAVOC", "TIBCO");
            faultInfo.put("NH_APP_INB_SER", "Alter Inbound Service Havoc");
            faultInfo.put("NH_APP_OUT_SER", "Alter Outbound Service Havoc");
            faultInfo.put("NH_APP_MET_CAL", "Method Invocation Havoc");
            faultInfo.put("NH_APP_MET_EXC", "Method Exception Havoc");
            faultInfo.put("NH_APP_MEM_LEK", "Heap Memory Leak Havoc");
            faultInfo.put("NH_APP_BURN_CPU", "Application CPU Burst");
            faultInfo.put("NH_APP_THR_LEK", "Thread Leak Memory");
            faultInfo.put("NH_APP_KILL", "Application Kill");
            
            // Maps preset ids to display names. It is used only when the graph status is "2", and
            // a preset id not in the map gives a null name.
            HashMap<String, String> presetInfo = new HashMap<>();
            presetInfo.put("LIVE0", "Last 5 Minutes");
            presetInfo.put("LIVE1", "Last 10 Minutes");
            presetInfo.put("LIVE2", "Last 30 Minutes");
            presetInfo.put("LIVE3", "Last 1 Hour");
            presetInfo.put("LIVE4", "Last 2 Hour");
            presetInfo.put("LIVE5", "Last 4 Hour");
            presetInfo.put("LIVE6", "Last 6 Hour");
            presetInfo.put("LIVE7", "Last 8 Hour");
            presetInfo.put("LIVE8", "Last 12 Hour");
            presetInfo.put("LIVE9", "Last 24 Hour");
            String presetValue = NethavocUtil.getGraphPreset();
            String dashboardName = loadDashboardReqDto.getFavCtx().getFavNameCtx().getName();
            String dashboardPath = loadDashboardReqDto.getFavCtx().getFavNameCtx().getPath();
            String dashboardRootDir = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath();
            // Example: root R, path "/nh" and name "graph " give R + "/nh/graph.json". Only the
            // name is trimmed.
            String dashboardNameWithRelPath = dashboardRootDir + dashboardPath + "/" + dashboardName.trim() + ".json";
            File file = new File(dashboardNameWithRelPath);
            // The file must exist and its canonical path must lie under the dashboard root, so a
            // path containing ".." that leads outside the root is refused.
            if (file.exists() && isInsideDir(new File(dashboardRootDir), file))
            {
                String fileAbsolutePath = file.getAbsolutePath();
                DashboardDTO dashboardJsonDTOObj = DashboardUtils.readDashboardJsonFile(fileAbsolutePath);
                FavNameCtx favNameCtx = new FavNameCtx();
                favNameCtx.setName(dashboardName);
                favNameCtx.setPath(dashboardPath);

                dashboardRes.setFavNameCtx(favNameCtx);
                dashboardRes.setFavDetailCtx(dashboardJsonDTOObj);
                // Starting from the extremes, both comparisons hold for any request value, so st
                // and et end up equal to the request's start and end.
                long st = Long.MAX_VALUE;
                long et = Long.MIN_VALUE;
                if(st > loadDashboardReqDto.getNhGraphInfo().getSt())
                	st = loadDashboardReqDto.getNhGraphInfo().getSt();
                if(et < loadDashboardReqDto.getNhGraphInfo().getEt())
                	et = loadDashboardReqDto.getNhGraphInfo().getEt();
                
                // Ten minutes (600000 ms) are added on each side; for example st 1000000000000 and
                // et 1000000300000 give "SPECIFIED_TIME_999999400000_1000000900000".
                String graphTime = "SPECIFIED_TIME_"+(st-600000)+"_"+(et+600000);
                String graphTimeName = "Custom Time";
                
                // Status "2" uses the configured preset and its display name instead of the padded
                // custom range.
                if (loadDashboardReqDto.getNhGraphInfo().getStatus().equals("2")) 
                {
                    graphTime = presetValue;
                    graphTimeName = presetInfo.get(presetValue);
                }
                DashboardGraphTime gTime = new DashboardGraphTime();
                gTime.setId(graphTime);
                gTime.setName(graphTimeName);
                dashboardJsonDTOObj.setDashboardGraphTime(gTime);
                try
                {
                    long[] timeBar = GlobalTimebarUtils.getTimeForGlobalTimebar(dashboardJsonDTOObj.getDashboardGraphTime().getId()); // read current date timings

                    MetaDataRequestDTO metaDataRequestDTO = new MetaDataRequestDTO();
                    metaDataRequestDTO.setAppId("Default");
                    metaDataRequestDTO.setClientId("Default");
                    Duration duration = new Duration();
                    if (loadDashboardReqDto.getNhGraphInfo().getStatus().equals("2")) 
                    {
                        duration.setPreset(presetValue);
                        duration.setViewBy(600);
                        duration.setSt(loadDashboardReqDto.getNhGraphInfo().getSt());
                        duration.setEt(loadDashboardReqDto.getNhGraphInfo().getEt());

                    } else {
                        duration.setPreset(dashboardJsonDTOObj.getDashboardGraphTime().getId());
                        duration.setViewBy(60);
                        duration.setSt(timeBar[1]);
                        duration.setEt(timeBar[2]);

                    }
                    metaDataRequestDTO.setDuration(duration);
                    metaDataRequestDTO.setEtag("version_for_etag_provided_by_tsdb");
                    metaDataRequestDTO.setExclOverall((byte) 1);
                    SubjectMeasureCtx subjectMeasureCtx = new SubjectMeasureCtx();
                    subjectMeasureCtx.setMeasure(dashboardJsonDTOObj.getDashboardGlobalRule().getMeasure());
                    subjectMeasureCtx.setSubject(dashboardJsonDTOObj.getDashboardGlobalRule().getSubject());
                    metaDataRequestDTO.setGrpBy(subjectMeasureCtx);
                    metaDataRequestDTO.setCctx(loadDashboardReqDto.getCctx());
                    metaDataRequestDTO.setTr(loadDashboardReqDto.getTr());
                    metaDataRequestDTO.setOpType(dashboardJsonDTOObj.getDashboardGlobalRule().getOpType());
                } catch (Exception ex) {

                }

                List<DashboardWidget> widgetList = new ArrayList<>(1);
                int index = 0;
                int layoutCountX = 0;
                int layoutCountY = 0;
                StringBuilder timeBuilder = new StringBuilder();

                PanelGraphJsonInfo[] widgetGraphArray = null;
                GraphContext[] graphContextArray = null;

                DashboardWidget dashboardWidget = new DashboardWidget();
                DataContext dataCtx = new DataContext();
                DashboardContextRules graphs = new DashboardContextRules();
                String name = "";
                String name1="";
                int count = 0;
                // For these four types the indices are a comma list, and one graph is built per
                // index, filling both arrays in order.
                if (loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_INB_SER") || loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_OUT_SER") || loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_MET_CAL") || loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_MEM_LEK")) 
                {

                    String[] res = loadDashboardReqDto.getNhGraphInfo().getIndices().split(",");
                    widgetGraphArray = new PanelGraphJsonInfo[res.length];
                    graphContextArray = new GraphContext[res.length];
                    for (int i=0; i < res.length; i++) 
                    {
                        PanelGraphJsonInfo widgetGraph = new PanelGraphJsonInfo();

                        GraphContext graphContext = new GraphContext();
                        String vecName = res[i];
                        name = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - " + vecName;
                        widgetGraph.setVecName(vecName);
                        widgetGraph.setGraphId(loadDashboardReqDto.getNhGraphInfo().getGraphid());
                        widgetGraph.setGroupId(loadDashboardReqDto.getNhGraphInfo().getGroupid());
                        widgetGraph.setGlbMetricId("-1");

                        // Each graph in this branch gets its measure with the multi-graph flag
                        // false and its subject from that index combined with the havoc type.
                        graphContext.setMeasure(AlertCommonUtility.createMeasureCTXforNH(loadDashboardReqDto,false));
                        AlertCommonUtility util = new AlertCommonUtility();
                        graphContext.setSubject(util.createSubjectCTX(res[i], loadDashboardReqDto.getNhGraphInfo().getHavoctype()));
                        widgetGraphArray[count] = widgetGraph;
                        graphContextArray[count] = graphContext;
                        count++;
                    }

                    // The first index must contain ">"; otherwise lastIndexOf gives -1, substring
                    // throws, and the outer catch reports a failure. Example: "a>b>c1,a>b>c2" with
                    // metric M gives the prefix "a>b".
                    int index1 = res[0].lastIndexOf(">");
                    String subString = res[0].substring(0, index1);
                    // heap memory leak keeps the last graph's name
                    if (!loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_INB_SER") && !loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_OUT_SER") && !loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_MET_CAL"))
                    {
                        name1 = name;
                    }
                    else
                    {
                        // Inbound, outbound and method-call graphs are named after the shared
                        // prefix, for example "M - a>b>ALL".
                        name1 = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - " + subString + ">ALL";
                    }

                }
                else if(loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_THR_LEK") || loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_BURN_CPU"))
                {
                    // Thread leak and application CPU use the whole indices string as a single
                    // vector, with no splitting.
                    String res = loadDashboardReqDto.getNhGraphInfo().getIndices();
                    widgetGraphArray = new PanelGraphJsonInfo[1];
                    graphContextArray = new GraphContext[1];
                    for (int i=0; i < 1; i++) 
                    {
                        PanelGraphJsonInfo widgetGraph = new PanelGraphJsonInfo();

                        GraphContext graphContext = new GraphContext();
                        String vecName = res;
                        name = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - " + vecName;
                        widgetGraph.setVecName(vecName);
                        widgetGraph.setGraphId(loadDashboardReqDto.getNhGraphInfo().getGraphid());
                        widgetGraph.setGroupId(loadDashboardReqDto.getNhGraphInfo().getGroupid());
                        widgetGraph.setGlbMetricId("-1");

                        graphContext.setMeasure(AlertCommonUtility.createMeasureCTXforNH(loadDashboardReqDto,false));
                        AlertCommonUtility util = new AlertCommonUtility();
                        graphContext.setSubject(util.createSubjectCTX(res, loadDashboardReqDto.getNhGraphInfo().getHavoctype()));
                        widgetGraphArray[count] = widgetGraph;
                        graphContextArray[count] = graphContext;
                        count++;
                    }
                    name1 = name;
                }
                else if (loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_MET_EXC")) 
                {

                    // Method exception uses the first index, and with the multi-graph flag also
                    // the second, which must then exist.
                    String[] res = loadDashboardReqDto.getNhGraphInfo().getIndices().split(",");
                    if (loadDashboardReqDto.getNhGraphInfo().getIsMultiGraph()) {
                        widgetGraphArray = new PanelGraphJsonInfo[2];
                        graphContextArray = new GraphContext[2];

                    } else {
                        widgetGraphArray = new PanelGraphJsonInfo[1];
                        graphContextArray = new GraphContext[1];
                    }
                    PanelGraphJsonInfo widgetGraph = new PanelGraphJsonInfo();

                    GraphContext graphContext = new GraphContext();
                    String vecName = res[0];
                    name = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - " + vecName;
                    widgetGraph.setVecName(vecName);
                    widgetGraph.setGraphId(loadDashboardReqDto.getNhGraphInfo().getGraphid());
                    widgetGraph.setGroupId(loadDashboardReqDto.getNhGraphInfo().getGroupid());
                    widgetGraph.setGlbMetricId("-1");

                    graphContext.setMeasure(AlertCommonUtility.createMeasureCTXforNH(loadDashboardReqDto,false));
                    AlertCommonUtility util = new AlertCommonUtility();
                    graphContext.setSubject(util.createSubjectCTX(res[0], loadDashboardReqDto.getNhGraphInfo().getHavoctype()));
                    widgetGraphArray[count] = widgetGraph;
                    graphContextArray[count] = graphContext;
                    name1 = name;
                    // The second graph uses metric1, graphId1 and groupId1, and its measure is
                    // built with the multi-graph flag true.
                    if (loadDashboardReqDto.getNhGraphInfo().getIsMultiGraph()) {
                        count++;
                        PanelGraphJsonInfo widgetGraph1 = new PanelGraphJsonInfo();

                        GraphContext graphContext1 = new GraphContext();
                        vecName = res[1];
                        name = loadDashboardReqDto.getNhGraphInfo().getMetric1() + " - " + vecName;
                        name1 = loadDashboardReqDto.getNhGraphInfo().getMetric() + " " + loadDashboardReqDto.getNhGraphInfo().getMetric1() + " - " + vecName;
                        widgetGraph1.setVecName(vecName);
                        widgetGraph1.setGraphId(loadDashboardReqDto.getNhGraphInfo().getGraphId1());
                        widgetGraph1.setGroupId(loadDashboardReqDto.getNhGraphInfo().getGroupId1());
                        widgetGraph1.setGlbMetricId("-1");

                        graphContext1.setMeasure(AlertCommonUtility.createMeasureCTXforNH(loadDashboardReqDto,loadDashboardReqDto.getNhGraphInfo().getIsMultiGraph()));
                        // The second subject is built with the method-call type rather than the
                        // exception type.
                        graphContext1.setSubject(util.createSubjectCTX(res[1], "NH_APP_MET_CAL"));
                        widgetGraphArray[count] = widgetGraph1;
                        graphContextArray[count] = graphContext1;

                    }
                    int index1 = res[0].lastIndexOf(">");
                    String subString = res[0].substring(0, index1);
                    // Whatever name1 was set to above, it is replaced here by the first index's
                    // prefix followed by ">NDHavocException".
                    name1 = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - " + subString + ">NDHavocException";
                } 
                
                else
                {
                    // Every other havoc type uses the whole indices string; with the multi-graph
                    // flag, a second graph reuses the same vector with metric1 and graphId1.
                    if (loadDashboardReqDto.getNhGraphInfo().getIsMultiGraph()) {
                        widgetGraphArray = new PanelGraphJsonInfo[2];
                        graphContextArray = new GraphContext[2];

                    } else {
                        widgetGraphArray = new PanelGraphJsonInfo[1];
                        graphContextArray = new GraphContext[1];
                    }
                    PanelGraphJsonInfo widgetGraph = new PanelGraphJsonInfo();

                    GraphContext graphContext = new GraphContext();
                    String vecName = loadDashboardReqDto.getNhGraphInfo().getIndices();//send by client
                    name = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - " + vecName;
                    widgetGraph.setVecName(vecName);
                    widgetGraph.setGraphId(loadDashboardReqDto.getNhGraphInfo().getGraphid());
                    widgetGraph.setGroupId(loadDashboardReqDto.getNhGraphInfo().getGroupid());
                    widgetGraph.setGlbMetricId("-1");

                    graphContext.setMeasure(AlertCommonUtility.createMeasureCTXforNH(loadDashboardReqDto,false));
                    AlertCommonUtility util = new AlertCommonUtility();
                    graphContext.setSubject(util.createSubjectCTX(loadDashboardReqDto));
                    widgetGraphArray[count] = widgetGraph;
                    graphContextArray[count] = graphContext;
                    name1 = name;
                    if (loadDashboardReqDto.getNhGraphInfo().getIsMultiGraph()) {
                        count++;
                        PanelGraphJsonInfo widgetGraph1 = new PanelGraphJsonInfo();

                        GraphContext graphContext1 = new GraphContext();
                        vecName = loadDashboardReqDto.getNhGraphInfo().getIndices();
                        name = loadDashboardReqDto.getNhGraphInfo().getMetric1() + " - " + vecName;
                        name1 = loadDashboardReqDto.getNhGraphInfo().getMetric() + " " + loadDashboardReqDto.getNhGraphInfo().getMetric1() + " - " + vecName;
                        widgetGraph1.setVecName(vecName);
                        widgetGraph1.setGraphId(loadDashboardReqDto.getNhGraphInfo().getGraphId1());
                        // The second graph keeps the first graph's group id here, while the
                        // method-exception branch uses groupId1.
                        widgetGraph1.setGroupId(loadDashboardReqDto.getNhGraphInfo().getGroupid());
                        widgetGraph1.setGlbMetricId("-1");

                        graphContext1.setMeasure(AlertCommonUtility.createMeasureCTXforNH(loadDashboardReqDto,loadDashboardReqDto.getNhGraphInfo().getIsMultiGraph()));
                        graphContext1.setSubject(util.createSubjectCTX(loadDashboardReqDto));
                        widgetGraphArray[count] = widgetGraph1;
                        graphContextArray[count] = graphContext1;

                    }
                }

                // The arrays are attached as built; with the multi-graph flag both slots are
                // filled, otherwise there is one.
                dataCtx.setgCtx(graphContextArray);
                graphs.setWidgetGraphs(widgetGraphArray);
                // Data attribute, settings and graph settings are taken from the first widget of
                // the loaded dashboard, so the file needs at least one widget.
                dashboardWidget.setDataAttrName(dashboardJsonDTOObj.getWidgets().get(0).getDataAttrName());
                dashboardWidget.setGraphs(graphs);
                dashboardWidget.setDataCtx(dataCtx);
                dashboardWidget.setDescription(name1);
                // The widget id is the last graph name, while the name and description use the
                // combined name1.
                dashboardWidget.setId(name);
                dashboardWidget.setName(name1);
                dashboardWidget.setIconTooltip("Advance Settings");
                dashboardWidget.setInclude(true);
                dashboardWidget.setType("GRAPH");
                dashboardWidget.setWidgetIndex(index);
                dashboardWidget.setScaleMode(1);
                // layout: x, y, rows and cols 
                DashboardWidgetLayout layout = new DashboardWidgetLayout();
                // The single widget sits at the top left, 30 columns wide and 12 rows high.
                layout.setX(0);
                layout.setCols(30);
                layout.setY(0);
                layout.setRows(12);
                dashboardWidget.setLayout(layout);
                // copy favorite set attributes  (dashboardWidget.settings = dashboardJsonDTOObj.widget[0].settings)
                dashboardWidget.setSettings(dashboardJsonDTOObj.getWidgets().get(0).getSettings().copyDashboardWidgetSettings());
                //start time and end time for custom time

                String graphName = "";
                // The widget time uses the same rule as the dashboard time: the preset id for
                // status "2", otherwise the padded custom range.
                if (loadDashboardReqDto.getNhGraphInfo().getStatus().equals("2")) 
                {
                    System.out.println("inside status 2");
                    timeBuilder.append(presetValue);
                    graphName = presetInfo.get(presetValue);
                } else {
                    graphName = "Custom Time";
                    timeBuilder.append("SPECIFIED_TIME").append("_").append(loadDashboardReqDto.getNhGraphInfo().getSt() - 600000L).append("_").append(loadDashboardReqDto.getNhGraphInfo().getEt() + 600000L);
                }
                DashboardGraphTime time = new DashboardGraphTime();
                // The time string is used for both id and name of the widget time, so a custom
                // range shows as its SPECIFIED_TIME text.
                time.setId(timeBuilder.toString());
                time.setName(timeBuilder.toString());
                dashboardWidget.getSettings().setDashboardGraphTime(time);

                // copy favorite graph settings  (dashboardWidget.graphSettings = dashboardJsonDTOObj.widget[0].graphSettings )
                dashboardWidget.setGraphSettings(dashboardJsonDTOObj.getWidgets().get(0).getGraphSettings());

                OverlayAlert overlayAlert = new OverlayAlert();
                String[] eventTypeArr = new String[1];
                // The event type comes from faultInfo, so only mapped havoc types overlay a named
                // event.
                eventTypeArr[0] = faultInfo.get(loadDashboardReqDto.getNhGraphInfo().getHavoctype());
                overlayAlert.setEventType(eventTypeArr);
                overlayAlert.setSeverity("Info");
                overlayAlert.setSameSubject(true);
                overlayAlert.setSameMetric(true);
                overlayAlert.setFromCustomEvents(true);
                dashboardWidget.getSettings().setOverlayAlert(overlayAlert);
                widgetList.add(dashboardWidget);

                index++;
                timeBuilder.setLength(0);
                // The dashboard's widgets are replaced by this single widget before the response
                // is returned.
                dashboardJsonDTOObj.setWidgets(widgetList);
                Status status = new Status();
                status.setCode(200);
                status.setMsg("success");
                // Success is reported as the dashboard OK code converted to the TSDB form.
                dashboardRes.setStatus(new Status(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.OK_CODE), "OK"));

                // Success and each failure path write an audit entry. getCctx() must be non-null
                // for these calls.
                CavAuditLogger.log(3, loadDashboardReqDto.getCctx().getU(), loadDashboardReqDto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Configuration"), ActivityName.EVENT_GRAPH_LOAD.getActivityName(), "Event graph is loaded successfully");
            } 
            else 
            {
                // Reached when the file is missing or lies outside the dashboard root.
                System.out.println("Exception in else");
                Status status = new Status();
                status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(1));
                status.setMsg("Exception arises while reading configuration file");
                dashboardRes.setStatus(status);

                CavAuditLogger.log(3, loadDashboardReqDto.getCctx().getU(), loadDashboardReqDto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Configuration"), ActivityName.EVENT_GRAPH_LOAD.getActivityName(), "Event graph load failed while reading configuration file");
            }
        } catch (Exception e) 
        {
            // Any exception while building the widget gives the same failure code, with a message
            // about populating the dashboard.
            Status status = new Status();
            status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(1));
            status.setMsg("Exception arises while populating dashboard");
            dashboardRes.setStatus(status);

            CavAuditLogger.log(3, loadDashboardReqDto.getCctx().getU(), loadDashboardReqDto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Configuration"), ActivityName.EVENT_GRAPH_LOAD.getActivityName(), "Event graph load failed while populating dashboard");
            e.printStackTrace();
        }
        return dashboardRes;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, so the check applies to
     * where the file really is.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException
    {
        String base = baseDir.getCanonicalPath();
        String target = file.getCanonicalPath();
        // A separator is appended to the base so that a root of "/d/dash" does not accept
        // "/d/dash2/x.json". A target equal to the root itself does not start with that prefix and
        // is refused.
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(basePrefix);
    }

    public static void main(String args[]) {
    }
}
