package com.dorrerio.nethavoc.services.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.HavocConfigurationRequestDTO;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshDetails;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshHavocAppliedUser;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshProxy;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocResponse;
import com.dorrerio.nethavoc.dto.Output;
import com.dorrerio.nethavoc.services.NethavocService;
import com.dorrerio.nethavoc.utils.HavocWiseJsonImpl;
import com.dorrerio.nethavoc.utils.NethavocUtil;
import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.NetHavocExtLogger;

/**
 * Service behind the havoc operations. Every write goes through the shared static repository, and
 * every apply or stop runs the nh_manager.sh script.
 */
public class NethavocServiceImpl implements NethavocService 
{
  private static String className = "NethavocServiceImpl";
  
  //configDBManager instance
  public static CrudRepository havocCurdRepository = DBManagerFactory.getDBManagerInstance().getRepository();
  
  /**
   * Records the request again and runs the manager script in activate mode. The response is built
   * from the insert result, the exit status and the operation label.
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
      // A null scenario name throws here; the catch then returns the blank response created above.
      if(!reqObj.getScenarioName().equals("default")) 
      {
        nethavocUtil.updateTimeStampStatusScenario(reqObj.getScenarioName(), user);
      }
      
      if(reqObj.getScenarioName().equals("default")) 
      {
        System.out.println("Inside reapply check");
        JSONObject filterObj = new JSONObject();
        filterObj.put("id", reqObj.getId());
        String filterJson = filterObj.toJSONString();
        
        System.out.println("FilterJSON: "+filterJson);
        JSONArray existingArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJson, null);
        // The id lookup must return at least one record; an empty result makes get(0) throw, and
        // the caught exception leaves the blank response.
        JSONObject jsonObj1 = (JSONObject) existingArr.get(0);
        NethavocRequestDTO requestObj = (NethavocRequestDTO) mapper.readValue(jsonObj1.toString(), NethavocRequestDTO.class);
         
        // A stored runtime status of 0 labels the response "UPDATEANDACTIVATED"; any other status
        // labels it "REAPPLY". The label affects only the response, because the command is always
        // built with "ACTIVATED".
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
      
      // This runs before the insert, so any change it makes to reqObj is part of the stored
      // record.
      HavocWiseJsonImpl.havocWiseJSON(reqObj,user);
      jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);
      
      NetHavocExtLogger.log(20000, className, "reapplyHavoc","Json Object configureActivateHavoc == " +jsonObj.toString());
      NetHavocExtLogger.log(20000, className, "reapplyHavoc", "Request Object= "+reqObj.toString());
      
      
      cmdArgs = NethavocUtil.getHavocCmdArgs(reqObj,"ACTIVATED",reqObj.isNhmanagerInvocation(),reqObj.getBaseurl());
      NetHavocExtLogger.log(20000, className, "reapplyHavoc", "keyword  == " + cmdArgs);
      NethavocUtil nhUtils = new NethavocUtil();
      exitstatus = nhUtils.executeNHManger("nh_manager.sh", cmdArgs);
      
      havocResponse = NethavocUtil.getConfiguredResponse(jsonObj, reqObj, operation, exitstatus);
      
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "reapplyHavoc", "Exception= " + e);
    }
    return havocResponse;
  }
  
  /**
   * Activates havoc for one id or a comma-separated list of ids. Each id gets its own Output
   * entry, and all of them depend on a single script run.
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
      // Only the default scenario is activated. Any other scenario name returns a response with no
      // output and no result status.
      if(reqObj.getScenarioName().toString().equals("default")) 
      {
        // Only the first of several comma-separated ids is used to load the test run. With "12,13"
        // only "12" is passed, and one script call then covers every id.
        if(reqObj.getId().contains(",")) 
        {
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
        // This single exit status is shared by every Output built below, so all ids get the same
        // outcome.
        exitstatus = nhUtils.executeNHManger("nh_manager.sh",cmdArgs);
        NetHavocExtLogger.log(20000, className, "Request Object", "Exit Status of the tool = "+exitstatus);
        
        if(reqObj.getId().contains(",")) 
        {
          String idArray[] = reqObj.getId().split(",");
          // Types are matched to ids by position, so havocType needs at least as many
          // comma-separated entries as id. With id "a,b" and type "x", index 1 throws and the
          // catch returns a response with no output list.
          String havocArray[] = reqObj.getHavocType().split(",");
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
            // The overall result is "SUCCESS" even when the script failed; the real outcome is
            // only in each Output's fault status.
            havocResponse.setResultStatus("SUCCESS");
          }
        }else 
        {
          Output output = new Output();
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
   * Stops havoc for one id or a comma-separated list, for any scenario. Each id gets an Output
   * entry that carries the shared exit status.
   */
  @Override
  public NethavocResponse stopHavoc(NethavocRequestDTO reqObj, String user) 
  {
    // In the single-id path this instance is the only entry; the list path builds a new Output for
    // each id.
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
        // Types are matched to ids by position, so havocType needs at least as many
        // comma-separated entries as id, or the index below throws.
        String arr[] = reqObj.getHavocType().split(",");
        for(int i=0; i<idArray.length; i++) 
        {
          output = new Output();
          output.setFaultId(idArray[i]);
          if(exitstatus == 0) 
          {
            // A named scenario is added to the message; the Output fields are the same either way.
            if(reqObj.getScenarioName().equals("default")) 
            {
              output.setFaultStatus("Success");
              output.setReason("Havoc stopped successfully in the system");
              // The message is overwritten on every pass, but since all ids share one exit status
              // the final text matches every entry.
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
          // The overall result is "SUCCESS" whatever the exit status; each Output's fault status
          // carries the real outcome.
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
      NetHavocExtLogger.log(40000, className, "stopHavoc", "Exception= " +e);
    }
    return havocResponse;
  }

  /**
   * Saves the single nethavocConfiguration document. It inserts when none exists, replaces it when
   * an id is found, and otherwise merges into the stored copy. The result map holds either a
   * SUCCESS or an ERROR key.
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

      // Passwords are encrypted in place before any insert or update, because every write below
      // serializes reqObj or a copy taken from it after this point.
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
      // The timeout fields are filled from connTime and socketTime, so both pairs hold the same
      // values when stored.
      reqObj.setConnTimeout(reqObj.getConnTime());
      reqObj.setSocketTimeout(reqObj.getSocketTime());
     
      JSONArray jsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, null);
      NetHavocExtLogger.log(20000, className, "havocConfigurations", "Json Response= "+jsonArray.toJSONString());
      if(jsonArray.size() != 0) {
        String updateid = "";
        JSONArray resArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, null);
        JSONObject resObject = new JSONObject();
        JSONObject mapObject = new JSONObject();
        for(int i=0; i< resArray.size(); i++){
          resObject =(JSONObject) resArray.get(i);
          // Only the document whose type is "nethavocConfiguration" (case-insensitive) counts as
          // the config. Other documents in the collection are skipped, and the first match wins.
          if(resObject!=null && resObject.get("type")!=null && resObject.get("type").toString().equalsIgnoreCase("nethavocConfiguration")) {
            JSONObject mongoId =(JSONObject) resObject.get("_id");
            // The _id is read as an object holding "$oid", the string form of the stored document
            // id.
            updateid = mongoId.get("$oid").toString();
            mapObject=(JSONObject) resArray.get(i);
            break;
          }
        }
        String filterJson = "";
        // mapObject starts empty, so size 0 here means no config document was found, and the
        // request is inserted as a new entry.
        if(mapObject != null && mapObject.size() != 0) {
          NetHavocExtLogger.log(20000, className, "havocConfigurations", "data exist in db for SSH Config, so will update the details, update id ="+updateid);
          // With an id, the config is replaced as a whole: every document of this type is deleted,
          // then the full request is inserted.
          if(updateid!= null && !updateid.equals("")) {
            filterJson = String.format("{\"type\" :  \"%s\"}", "nethavocConfiguration");
            NetHavocExtLogger.log(20000, className, "deleting the previous nethavoc config details ", "query = "+filterJson);            
            JSONObject deletejson = havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, filterJson, null);
            NetHavocExtLogger.log(20000, className, "havocConfigurations", "Result of deleting = "+deletejson.toString());

            jsonObj = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, NethavocUtil.convertTOJSON(reqObj), null);
            NetHavocExtLogger.log(20000, className, "havocConfigurations", "Overidin the deatils in the Nethavoc schema = "+jsonObj.toString()); 
          }
          else {
            // Otherwise the stored config is merged field by field, keyed on connType. Type 1
            // copies the flat fields; types 0 and 2 copy the SSH and proxy values into the stored
            // nested objects. Any other value changes nothing, but the record is still rewritten.
            filterJson = String.format("{\"type\" :  \"%s\"}", "nethavocConfiguration");
            JSONArray jsonArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION,filterJson, null);
            JSONObject havocConfigJson = (JSONObject) jsonArr.get(0);
            HavocConfigurationRequestDTO havocConfigObj = (HavocConfigurationRequestDTO) mapper.readValue(havocConfigJson.toString(), HavocConfigurationRequestDTO.class); 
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
              // This path needs sshDetails and its proxy to be present in both the request and the
              // stored config; if either is missing, a getter returns null and the catch reports
              // ERROR.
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
              // This value was already encrypted in place at the top of the method.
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
            jsonObj = havocCurdRepository.update(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, updateid, NethavocUtil.convertTOJSON(havocConfigObj), null);
          }
        }
        else 
        {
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
      // The status field must be present, because toString() runs before the null checks on the
      // next line; a missing status throws and the catch returns ERROR. Both a Boolean true and
      // the string "true" pass, and parseBoolean also accepts "TRUE".
      boolean chkStatus = Boolean.parseBoolean(jsonObj.get("status").toString());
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
      // Every failure gives the same message as an unsuccessful save.
      NetHavocExtLogger.log(40000, className, "havocConfigurations", "Exception = " +e.getMessage(), e);
      resultObj.put("ERROR", "Error in saving configuration");
    }
    return resultObj;
  }
}
