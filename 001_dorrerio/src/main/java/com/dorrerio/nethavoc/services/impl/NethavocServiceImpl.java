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

public class NethavocServiceImpl implements NethavocService {
    private static String className = "NethavocServiceImpl";
    public static CrudRepository havocCurdRepository = DBManagerFactory.getDBManagerInstance().getRepository();
    private String connMsg = "Error in making connection to mongodb. Check whether database is running.";
    private static final String VERSION_FOR_ETAG_PROVIDED_BY_TSDB = "version_for_etag_provided_by_tsdb";
    private static final String DEFAULT = "Default";

    @Override
    public NethavocResponse configureHavoc(NethavocRequestDTO reqObj, String user) {
        NethavocResponse havocResponse = new NethavocResponse();
        ArrayList<Output> finaloutPut = new ArrayList<Output>();
        try {
            JSONObject jsonObj;
            NethavocUtil nethavocUtil = new NethavocUtil();
            reqObj.setUpdate(false);
            NetHavocExtLogger.log(20000,className, "configureHavoc","JSOn Convert = " + NethavocUtil.convertTOJSON(reqObj));
            if (reqObj.getTarget().getServer().contains(",")) {
                if(!reqObj.getScenarioName().equalsIgnoreCase("default")) {
                String scenarioName = reqObj.getScenarioName().toString();
                String queryString = String.format("{\"scenarioName\" : \"%s\"}", scenarioName);
                nethavocUtil.updateTimeStampStatusScenario(scenarioName, user);
                NetHavocExtLogger.log(20000,className, "configureHavoc", "Query String = " + queryString);
                }
                String[] serverArr = reqObj.getTarget().getServer().split(",");
                String[] serverDisplayArr = reqObj.getTarget().getServerDisplayName().split(",");

                for (int i = 0; i < serverArr.length; i++) {
                    NethavocRequestDTO requestDtoOverride = reqObj;
                    requestDtoOverride.getTarget().setServer(serverArr[i]);
                    requestDtoOverride.getTarget().setServerDisplayName(serverDisplayArr[i]);
                    if(i > 0 && requestDtoOverride.getInjectionTime().getDelay() == 0) { //later servers get a default delay when none was given
                       if(requestDtoOverride.getCategory().getName().equals("Network")) 
                            requestDtoOverride.getInjectionTime().setDelay(60);
                       else 
                            requestDtoOverride.getInjectionTime().setDelay(30);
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
            }else if (reqObj.getTarget().getInstance().contains(",")) {
                String[] instanceArr = reqObj.getTarget().getInstance().split(",");
                for (int i = 0; i < instanceArr.length; i++) {
                    NethavocRequestDTO requestDtoOverride = reqObj;
                    requestDtoOverride.getTarget().setInstance(instanceArr[i]);
                    if(i > 0 && requestDtoOverride.getInjectionTime().getDelay() == 0)  //later instances get a default delay when none was given
                        if(requestDtoOverride.getCategory().getName().equals("Network"))
                            requestDtoOverride.getInjectionTime().setDelay(60);
                        else
                            requestDtoOverride.getInjectionTime().setDelay(30);
                            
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
                    jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);
                    NetHavocExtLogger.log(20000,className, "configureActivateHavoc","Request Object= " + reqObj.toString());
                    cmdArgs = NethavocUtil.getHavocCmdArgs(reqObj, "ACTIVATED", reqObj.isNhmanagerInvocation(), reqObj.getBaseurl());
                    NetHavocExtLogger.log(20000,className, "configureActivateHavoc","keyword  == " + cmdArgs);
                    NethavocUtil nhUtil = new NethavocUtil();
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

}
