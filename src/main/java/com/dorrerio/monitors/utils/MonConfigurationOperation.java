/*
 * Keeps each technology's monitor configuration document in step with user edits and Kubernetes
 * cluster changes. Each write loads the document through MonCollectionOpr as JSON and maps it to
 * SaveMonConfDTO with Gson. It then edits the conf and dep lists in memory, writes the whole
 * document back, registers the affected gMonIds, and can mirror the document to a JSON file. A UI
 * save first takes a per-topology time lock, encrypts marked passwords and builds a MonConfDTO
 * from the submitted options. It then merges global deployment parameters, picks or creates a
 * deployment and rejects duplicate tier/server/monitor assignments before persisting. While
 * monitors are built, three instance maps fill up, and the global-dep merge and the Kubernetes
 * file check read them later, so that build step must run first.
 */
package com.dorrerio.monitors.utils;

import com.dorrerio.monitors.constants.HealthCheckConstants;
import com.dorrerio.monitors.constants.MonCustContants;
import com.dorrerio.monitors.dto.AppDTO;
import com.dorrerio.monitors.dto.CustMonGdfDTO;
import com.dorrerio.monitors.dto.DeploymentDTO;
import com.dorrerio.monitors.dto.GdfInfo;
import com.dorrerio.monitors.dto.KubernetesConfigDTO;
import com.dorrerio.monitors.dto.MonConfDTO;
import com.dorrerio.monitors.dto.MonOptionConfDTO;
import com.dorrerio.monitors.dto.MonOptionDTO;
import com.dorrerio.monitors.dto.MonTierDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.SaveMonConfDTO;
import com.dorrerio.monitors.dto.SaveMonDTO;
import com.dorrerio.monitors.dto.StdMonGdfDTO;
import com.dorrerio.monitors.services.impl.MonitorInfoServiceImpl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.Log;
import pac1.Bean.monitors.constants.MonInfoConstants;
import pac1.Bean.monitors.dto.MonitorInfoDTO;
import pac1.Bean.monitors.dto.TechInfoDTO;
import pac1.Bean.monitors.utils.MonitorInformation;
import pac1.Bean.rptUtilsBean;

/**
 * Service object holding per-call helper state in instance fields. It relies on the inherited
 * startRTCChangeStreamThread and isRTCSuccess for runtime-change status, and most public methods
 * replace collectionInfo with a topology-specific instance before use.
 */
public class MonConfigurationOperation extends MonitorInfoServiceImpl
{
  private static final String className = "MonConfigurationOperation";
  /**
   * Starts as a no-argument MonCollectionOpr. Most public methods replace it with one bound to the
   * request's topology, but both Kubernetes methods use whatever instance the object holds at that
   * moment.
   */
  private MonCollectionOpr collectionInfo = new MonCollectionOpr();
  
  /**
   * Name of the shared deployment that several configurations can point at. Deployment lookups
   * compare against it by building a DeploymentDTO probe that carries only this name.
   */
  private String GLOBAL_DEP = "global";
  /**
   * Driven group name mapped to whether any enabled monitor belongs to it. setGrpMonMap fills it
   * and changeInGlobalDep reads it. Nothing here clears it, so entries from earlier calls on the
   * same instance stay in it.
   */
  private HashMap<String, Boolean> newDrivenGrpMap = new HashMap<String, Boolean>();
  /**
   * Driven group name mapped to the first enabled MonOptionDTO seen for that group.
   * changeInGlobalDep copies its options into monitors of other global configurations. Later
   * monitors of the same group never replace an existing entry.
   */
  private HashMap<String, MonOptionDTO> newDepGrpMap = new HashMap<String, MonOptionDTO>();
  /**
   * Monitor name mapped to the raw --cluster option value, filled only for
   * KubernetesRemoteProcessStats in getStdObj. saveDataInCollection runs
   * checkDuplicateKubeConfigFile only when this map is not empty.
   */
  private HashMap<String, String> monOtherOptionMap = new HashMap<String, String>();

  /**
   * Reused for parsing and compact serialising. Pretty-printed file output builds its own Gson
   * instead.
   */
  private Gson gson = new Gson();

  /**
   * Returns the gConfId of the first configuration that uses the global deployment, or null when
   * the document is missing, fails the Mongo check, has no global dep, or an exception occurs.
   * Removing the global dep from the parsed list only affects this local copy, because nothing is
   * saved.
   */
  public String getGlobalConf(String techName, String topoName)
  {
    try
    {
      SaveMonConfDTO saveMonConfDTO = new SaveMonConfDTO();
      Gson gson = new Gson();

      // Replaces the instance field, so later calls on this object that don't reset it reuse this
      // topology.
      collectionInfo = new MonCollectionOpr(topoName);
      JSONObject object = collectionInfo.getMonitorInfo(techName);
      if(!MonUtils.isMongoJsonObjectPass(object, techName + ", Method = getGlobalConf"))
        return null;
      saveMonConfDTO = gson.fromJson(object.toString(), SaveMonConfDTO.class);

      DeploymentDTO deploymentDTO = new DeploymentDTO();
      deploymentDTO.setName(GLOBAL_DEP);// Remove global dep from DEP list
      // indexOf finds the global dep by the probe object, and a result of -1 skips the search for
      // a global configuration altogether.
      int depIndex = saveMonConfDTO.getDep().indexOf(deploymentDTO);
      if(depIndex > -1)
      {
        saveMonConfDTO.getDep().remove(depIndex);
        List<MonConfDTO> confDTOs = saveMonConfDTO.getConf();
        for(int i = 0; i < confDTOs.size(); i++)
        {
          MonConfDTO confDTO = confDTOs.get(i);
          // A configuration with a null dep throws here, and the catch block turns that into a
          // null result.
          if(confDTO.getDep().equals(GLOBAL_DEP))
            return confDTO.getGConfId();
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getGlobalConf", "", "", "Error in getting Global dep gmonId for tech "+techName, e);
    }
    return null;
  }
  
  // It is used for deleting monitor configuration
  public JSONObject deleteMonByGMonId(RequestDTO dto)
  {
    // Writes the audit entry before any checks, so even a request refused by the lock is audited.
    CavAuditLogger.log(3, dto.getCctx().getU(), dto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.MONITOR_DEPLOYMENT_OPEN.getActivityName(), "Deleting monitor with gMonID "+dto.getgMonID()+" for technology "+dto.gettName()+"." );

    JSONObject jsonObject = new JSONObject();
    startRTCChangeStreamThread();
    
    collectionInfo = new MonCollectionOpr(dto.getTopo());
    // The lock lives in this TechInfoDTO's topoBasedLock map, keyed by topology, and holds a start
    // timestamp in milliseconds or -1 when free. An unknown technology gives null and skips
    // locking and unlocking entirely.
    TechInfoDTO techInfo = MonitorInformation.getInstance().getAllTech().get(dto.gettName());
    
    // Skip unlocking when the lock is held by another RTC in progress
    boolean isIgnoreUnlock = false;
    try 
    {
      if(techInfo != null)
      {
        // A stored time of -1, or no entry at all, means no runtime change is running for this
        // topology.
        if(techInfo.getTopoBasedLock().get(dto.getTopo()) != null && techInfo.getTopoBasedLock().get(dto.getTopo()) > -1)
        {
          long currTime = System.currentTimeMillis();
          if((currTime - techInfo.getTopoBasedLock().get(dto.getTopo())) < (5*60*1000)) // If diff timestamp is less than 5 mins.
          {
            // Keeps the finally block from clearing a lock that another request still owns.
            isIgnoreUnlock = true;
            jsonObject = new JSONObject();
            jsonObject.put("status", false);
            jsonObject.put("msg", "RTC is in progress. It is done by user '"+dto.getCctx().getU()+"' for technology "+techInfo.getDisplayTechName());
            return jsonObject;
          }
          else
          {
            // A lock older than five minutes counts as stale, so it is taken over. For example, a
            // lock stamped 400000 ms ago exceeds the 300000 ms window.
            techInfo.getTopoBasedLock().put(dto.getTopo(), System.currentTimeMillis()); // Current time
          }
        }
        else
        {
          techInfo.getTopoBasedLock().put(dto.getTopo(), System.currentTimeMillis()); // Current time
        }
      }

      SaveMonConfDTO saveMonConfDTO = new SaveMonConfDTO();
      Gson gson = new Gson();

      collectionInfo = new MonCollectionOpr(dto.getTopo());
      jsonObject = collectionInfo.getMonitorInfo(dto.gettName());
      if(!MonUtils.isMongoJsonObjectPass(jsonObject, dto.gettName() + ", Method = deleteMonByGMonId"))
      {
        if(jsonObject == null)
        {
          jsonObject = new JSONObject();
        }
        jsonObject.put("status", false);
        jsonObject.put("msg", "Error in deleting monitor configuration");
        return jsonObject;
      }

      saveMonConfDTO = gson.fromJson(jsonObject.toString(), SaveMonConfDTO.class);
      List<MonConfDTO> confDTOs = saveMonConfDTO.getConf();
      // gMonID may list several ids separated by commas, for example "a1, b2", which becomes the
      // set {"a1", "b2"} after trimming.
      String[] arr = dto.getgMonID().split(",");
      HashSet<String> gMonSet = new HashSet<String>();
      for(int i=0; i < arr.length; i++)
      {
        gMonSet.add(arr[i].trim());
      }

      // Uses the iterator so that configurations can be removed while walking the list.
      Iterator<MonConfDTO> iterator = confDTOs.iterator();
      while(iterator.hasNext())
      {
        MonConfDTO confDTO = iterator.next();
        // Factory-default configurations survive even when their id is named in the request.
        if(confDTO.isFactoryDefault())
        {
          Log.debugLogAlways(className, "deleteMonByGMonId", "", "", confDTO.getGConfId() + " will not delete due to its a default factory  for tech Name = " + saveMonConfDTO.getTech());
          continue;
        }
        if(!gMonSet.contains(confDTO.getGConfId()))
        {
          continue;
        }
        // A removed configuration's private deployment goes with it, but the global deployment
        // stays because other configurations may share it.
        if(confDTO.getDep() != null && !confDTO.getDep().equals(GLOBAL_DEP))
        {
          DeploymentDTO deploymentDTO = new DeploymentDTO();
          deploymentDTO.setName(confDTO.getDep());
          int depIndex = saveMonConfDTO.getDep().indexOf(deploymentDTO);
          if(depIndex > -1)
          {
            saveMonConfDTO.getDep().remove(depIndex);
          }
        }
        // Only configurations that are not factory defaults, whose id is in the set, reach this
        // removal.
        iterator.remove();
      }
      String str = gson.toJson(saveMonConfDTO);
      Log.debugLogAlways(className, "deleteMonByGMonId", "", "", "Going to delete row for Object id " + dto.getObjectId() + ", tech Name = " + saveMonConfDTO.getTech());
      // When no configuration remains, the whole technology document is deleted instead of being
      // saved empty.
      if(saveMonConfDTO.getConf().size() == 0)
        jsonObject = collectionInfo.delMonitorInfo(saveMonConfDTO.getTech());
      else
        jsonObject = collectionInfo.addUpdateMonitorInfo(str, saveMonConfDTO.getTech(), dto.getObjectId()); 
      
      if(!MonUtils.isMongoJsonObjectPass(jsonObject, saveMonConfDTO.getTech() + ", deleteMonByGMonId"))
      {
        jsonObject.put("status", false);
        jsonObject.put("msg", "Error in deleting monitor configuration");
      }
      else
      {
        // The gMonId registration gets the original comma-separated string, including ids that
        // were skipped as factory defaults or not found.
        collectionInfo.addUpdateGMonId(saveMonConfDTO.getTech(), dto.getgMonID(), "delete", dto.getTr(), dto.isCmtTest());
        writeJsonFile(saveMonConfDTO);
        // Health-check monitors also keep entries in a separate cfg store, which are removed by
        // the same ids.
        if(dto.gettName().equals(HealthCheckMonitorUtility.getTechName()))
        {
          collectionInfo.delFromCfg(HealthCheckMonitorUtility.getTechName(), dto.getgMonID());
        }
        // For these two technologies the custom GDF is removed by the monitor name from the
        // request, not by the deleted configuration.
        if(dto.gettName().equals("logMon") || dto.gettName().equals("snmp"))collectionInfo.delCustGdf(dto.getMonName());
        
        // Clears the database reply, so the response holds only the keys set below. When
        // isRTCSuccess is neither 1 nor 2, it stays empty.
        jsonObject.clear();
        if (isRTCSuccess == 1) {
          jsonObject.put("status", true);
          jsonObject.put("msg", "Monitor configuration deleted successfully");
        } else if (isRTCSuccess == 2) {
          jsonObject.put("msg", "MongoDB replication is not enabled, runtime changes will not be applied. Monitor configuration deleted successfully.");
          jsonObject.put("status", true);
          jsonObject.put("severity", "info");
        }
      }
    } catch (JsonSyntaxException e) {
      // Only a Gson parse failure is turned into an error reply. Other exceptions propagate after
      // the finally block releases the lock.
      jsonObject.put("status", false);
      jsonObject.put("msg", "Error in deleting monitor configuration");
      return jsonObject;
    } finally {
       // Need to make RTC lock false now
      if(!isIgnoreUnlock && techInfo != null)
      {
        // Releases by writing -1, not by removing the key, so later lock checks find a free entry.
        if(techInfo.getTopoBasedLock().get(dto.getTopo()) != null)
          techInfo.getTopoBasedLock().put(dto.getTopo(), (long) -1); // Unlocking tech basis
      }
    }
    return jsonObject;
  }
  
  /**
   * Reads a SaveMonDTO from a fixed file path and returns null on any read or parse failure.
   */
  private SaveMonDTO getUIObj()
  {
    try
    {
      String stdMonFile = "C:\\home\\appuser\\work\\webapps\\sys\\saveObj.txt";
      BufferedReader br = new BufferedReader(new FileReader(stdMonFile));
      Gson gson = new Gson();
      return gson.fromJson(br, SaveMonDTO.class);
    }
    catch(Exception e)
    {
      return null;
    }
  }

  /**
   * Same fixed file as getUIObj, but parsed as a RequestDTO, with null returned on any failure.
   */
  private RequestDTO getUIReqObj()
  {
    try
    {
      String stdMonFile = "C:\\home\\appuser\\work\\webapps\\sys\\saveObj.txt";
      BufferedReader br = new BufferedReader(new FileReader(stdMonFile));
      Gson gson = new Gson();
      return gson.fromJson(br, RequestDTO.class);
    }
    catch(Exception e)
    {
      return null;
    }
  }

  /**
   * Parses a technology document from a fixed JSON file path, returning null on any failure.
   */
  private SaveMonConfDTO readTechJson()
  {
    try
    {
      String AppMonFile = "C:\\home\\appuser\\work\\webapps\\sys\\appJson.json";
      BufferedReader br = new BufferedReader(new FileReader(AppMonFile));
      Gson gson = new Gson();
      return gson.fromJson(br, SaveMonConfDTO.class);
    }
    catch(Exception e)
    {
      return null;
    }
  }

  /**
   * Splits on the "cav_e" marker and encrypts every odd-indexed segment. Each segment is followed
   * by one space. For example, "-u xcav_esecretcav_e -p" splits into ["-u x", "secret", " -p"].
   * Only "secret" is encrypted, giving "-u x <enc>  -p " with a trailing space. Input that cannot
   * be split, such as null, is returned unchanged.
   */
  public String pwdEncrpt(String options)
  {
    try
    {
      EncryptDecryptText encryptDecryptTextObj = new EncryptDecryptText();
      // String.split drops trailing empty pieces but keeps a leading one. So "cav_esecretcav_e"
      // gives ["", "secret"] and the result starts with a space.
      String arrTemp[] = options.split("cav_e");
      StringBuilder strBuildOption = new StringBuilder();
      for(int i=0; i < arrTemp.length; i++)
      {
        // Every odd segment between cav_e markers is a password
        if(i%2>= 1)
        {
          arrTemp[i] = encryptDecryptTextObj.encryptPassword(arrTemp[i]);
        }  
        // Plain segments keep their own spaces, and this extra space adds to them, so the output
        // can hold doubled spaces.
        strBuildOption.append(arrTemp[i]);
        strBuildOption.append(" ");
      }
      
      return strBuildOption.toString();
    }
    catch(Exception e)
    {
      // On failure the original text, with its markers, is returned as is.
      Log.errorLog(className, "pwdEncrpt", "", "", "Password Encryption Error");
      return options;
    }
  }


  /**
   * Exports the technology's stored document as pretty-printed JSON into the web temp folder. The
   * reply carries status and msg, and nothing in the database changes.
   */
  public JSONObject downloadConfiguration(RequestDTO dto)
  {
    CavAuditLogger.log(3, dto.getCctx().getU(), dto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.MONITOR_DEPLOYMENT_OPEN.getActivityName(), "Downloading deployment configuration for technology "+dto.gettName()+"." );

    JSONObject jsonObject = new JSONObject();
    try
    {
      String objectID = "-1";
      collectionInfo = new MonCollectionOpr(dto.getTopo());
      JSONObject object = collectionInfo.getMonitorInfo(dto.gettName());
      // A null reply from the collection means no document exists. That case is reported
      // separately from a Mongo error reply, whose own msg is passed on.
      if(object == null)
      {
        jsonObject.put("msg", "No configuration found for this monitor.");
        jsonObject.put("status", false);
        return jsonObject;
      }
      else if(!MonUtils.isMongoJsonObjectPass(object, "Tech name = " + dto.gettName() + ", Method =  downloadConfiguration"))
      {
        jsonObject.put("msg", object.get("msg"));
        jsonObject.put("status", false);
        return jsonObject;
      }
      // objectID is read here but not used later in this method.
      objectID = MonUtils.getOID(object);
      SaveMonConfDTO saveMonConfDTO = gson.fromJson(object.toString(), SaveMonConfDTO.class);

      String monDir = Config.getWorkPath() + "/webapps/netstorm/temp/";
      String monFile = monDir + dto.gettName() + ".json";
      // The technology name becomes part of the file name. A name such as "../x" resolves outside
      // the temp folder and is refused before anything is written.
      if(!isFileInsideDir(monFile, monDir))
      {
        jsonObject.put("msg", "Download not successful");
        jsonObject.put("status", false);
        return jsonObject;
      }
      // The result is true only when the JSON was written. Directory or file creation problems
      // alone don't make it false.
      boolean bol = createAndSaveInFile(monFile, monDir, saveMonConfDTO);
      if(bol)
        jsonObject.put("msg", "Download successful");
      else
        jsonObject.put("msg", "Download not successful");

      jsonObject.put("status", bol);
    }
    catch(Exception e)
    {
      jsonObject.put("msg", "Download not successful");
      jsonObject.put("status", false);
    }
    return jsonObject;
  }

  /**
   * Adds or updates one monitor configuration from the UI. It locks the technology for this
   * topology, builds the MonConfDTO from submitted options, merges global parameters, picks a
   * deployment and checks for duplicates, then saves the whole document. The reply always carries
   * status and msg. The lock is released in finally unless another request held it.
   */
  public JSONObject saveDataInCollection(RequestDTO dto)
  {
    // A gMonID of "-1" marks a new configuration, and anything else is logged as an update.
    if("-1".equals(dto.getgMonID()))
      CavAuditLogger.log(3, dto.getCctx().getU(), dto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.MONITOR_DEPLOYMENT_OPEN.getActivityName(), "Saving deployment configuration for technology "+dto.gettName()+"." );
    else
      CavAuditLogger.log(3,dto.getCctx().getU(), dto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.MONITOR_DEPLOYMENT_OPEN.getActivityName(), "Updating deployment configuration for technology "+dto.gettName()+"." );

    startRTCChangeStreamThread();
    
    collectionInfo = new MonCollectionOpr(dto.getTopo());
    JSONObject jsonObject = new JSONObject();
    
    // The SaveMonDTO from the request is changed in place: its user, parameters and gdf info are
    // rewritten during the save.
    SaveMonDTO uiObj = dto.getSaveMonDTO();
    uiObj.setuName(dto.getCctx().getU());
    
    StringBuilder otherMonErrMsg = new StringBuilder();
    
    // Same five-minute per-topology lock as deleteMonByGMonId, keyed by the technology named in
    // the UI object, not by dto.gettName().
    TechInfoDTO techInfo = MonitorInformation.getInstance().getAllTech().get(uiObj.getTechName());
    
    // Skip unlocking when the lock is held by another RTC in progress
    boolean isIgnoreUnlock = false;
    try 
    {
      if(techInfo != null)
      {
        if(techInfo.getTopoBasedLock().get(dto.getTopo()) != null && techInfo.getTopoBasedLock().get(dto.getTopo()) > -1)
        {
          long currTime = System.currentTimeMillis();
          if((currTime - techInfo.getTopoBasedLock().get(dto.getTopo())) < (5*60*1000)) // If diff timestamp is less than 5 mins.
          {
            isIgnoreUnlock = true;
            jsonObject = new JSONObject();
            jsonObject.put("status", false);
            jsonObject.put("msg", "RTC is in progress. It is done by user '"+uiObj.getuName()+"' for technology "+techInfo.getDisplayTechName());
            return jsonObject;
          }
          else
          {
            techInfo.getTopoBasedLock().put(dto.getTopo(), System.currentTimeMillis()); // Current time
          }
        }
        else
        {
          techInfo.getTopoBasedLock().put(dto.getTopo(), System.currentTimeMillis()); // Current time
        }
      }

      Log.debugLogAlways(className, "saveDataInCollection", "", "", "Getting save object from UI for tech Name = " + uiObj.getTechName());
      
      String objectID = "-1";

      SaveMonConfDTO saveMonConfDTO;
      // A missing document starts an empty SaveMonConfDTO, and objectID stays "-1" so the save
      // creates a new document.
      JSONObject object = collectionInfo.getMonitorInfo(uiObj.getTechName());
      if(object == null)
      {
        saveMonConfDTO = new SaveMonConfDTO();
      }
      else if(!MonUtils.isMongoJsonObjectPass(object, "Tech name = " + uiObj.getTechName() + ", Method = saveDataInCollection"))
      {
        // Returns the Mongo error reply as is. The finally block still releases the lock.
        return object;
      }
      else
      {
        objectID = MonUtils.getOID(object);
        saveMonConfDTO = gson.fromJson(object.toString(), SaveMonConfDTO.class);
      }

      // Encrypt passwords in dep params
      encryptPwdInGlobal(uiObj.getBody().getParams());

      String gmonId;
      // Any operation other than "update" is treated as an add.
      if(uiObj.getOpr().equals("update"))
      {
        List<MonConfDTO> confDTOs = saveMonConfDTO.getConf();
        Log.debugLogAlways(className, "saveDataInCollection", "", "", "Going to update gMonId id " + uiObj.getgMonId() + ", tech Name = " + uiObj.getTechName());

        MonConfDTO confDTO = new MonConfDTO();
        // Probe holding only the id, used to find the stored configuration by gConfId.
        confDTO.setGConfId(uiObj.getgMonId());

        int confIndex = confDTOs.indexOf(confDTO);
        if(confIndex <= -1)
        {
          Log.debugLogAlways(className, "saveDataInCollection", "", "", "GmonId " + uiObj.getgMonId() + " is not present in collection for technology - " + uiObj.getTechName());
          jsonObject.put("status", false);
          jsonObject.put("msg", "Monitor configuration is not found in database");
          jsonObject.put("actualReason", "GmonId " + uiObj.getgMonId() + " is not present in collection for technology - " + uiObj.getTechName());
          return jsonObject;
        }

        confDTO = confDTOs.get(confIndex);
        confDTO.setLastModTime(System.currentTimeMillis());
        confDTO.setLastModBy(dto.getCctx().getU());

        // Rebuilds the existing object in place from the UI options, keeping its gConfId because
        // an update never sends "-1". The old dep name is passed in but gets replaced below.
        confDTO = getMonConfDTO(uiObj, confDTO.getDep(), confDTO, otherMonErrMsg, dto.getTopo(), dto.getCctx().getU(),dto.getTr() ,dto.getObjectId());
        
        if(dto.gettName()!= null && (!dto.gettName().equals("logPatternMon") || !dto.gettName().equals("logDataMon")) && otherMonErrMsg != null && otherMonErrMsg.length() > 0 ) {
          jsonObject.put("status", false);
          jsonObject.put("msg", otherMonErrMsg.toString());
          return jsonObject;
        }

        // Runs after getMonConfDTO because it reads the group maps that building the monitors has
        // just filled. Run earlier, it would see only groups from previous calls.
        changeInGlobalDep(saveMonConfDTO, uiObj);
        
        gmonId = confDTO.getGConfId();
        // May add, rename or remove deployments in the document, and returns the one this
        // configuration now uses.
        DeploymentDTO deploymentDTO = getDeploymentDTO(saveMonConfDTO, uiObj, confDTO.getDep());
        confDTO.setDep(deploymentDTO.getName());

        StringBuilder builder = new StringBuilder();
        // Compares against every other stored configuration, skipping the one with this gMonId. A
        // hit or a failed check aborts before anything is saved.
        if (isTierInfoTableDupEntry(saveMonConfDTO, uiObj.getgMonId(), confDTO, deploymentDTO, uiObj.getTechName(), builder)) {
          jsonObject.put("status", false);
          jsonObject.put("msg", builder.toString());
          return jsonObject;
        }

        // Replaces the entry at the same index so the configuration keeps its position in the
        // list.
        confDTO.setTabType(uiObj.getTabType());
        confDTO.setClusterMode(uiObj.getClusterMode());
        confDTOs.set(confIndex, confDTO);
      }
      else
      {
        Log.debugLogAlways(className, "saveDataInCollection", "", "", "Going to add configurartion for  technology - " + uiObj.getTechName());

        // An empty conf list means this is the first configuration for the technology, so the
        // document's owner fields are set once here.
        if(saveMonConfDTO.getConf().size() == 0)
        {
          saveMonConfDTO.setTech(uiObj.getTechName());
          saveMonConfDTO.setCreatedBy(dto.getCctx().getU());
          saveMonConfDTO.setCreationTime(System.currentTimeMillis());
        }

        // With a null confDTO a new object is made, and with gMonId "-1" it gets a fresh ObjectId
        // string as gConfId.
        MonConfDTO confDTO = getMonConfDTO(uiObj, null, null, otherMonErrMsg, dto.getTopo(), dto.getCctx().getU(),dto.getTr() ,dto.getObjectId());
        if (otherMonErrMsg != null && otherMonErrMsg.length() > 0 ) {

          jsonObject.put("status", false);
          jsonObject.put("msg", otherMonErrMsg.toString());
          return jsonObject;
        }

        // Same ordering rule as in the update branch: the group maps must already hold this
        // request's monitors.
        changeInGlobalDep(saveMonConfDTO, uiObj);
        
        DeploymentDTO deploymentDTO = getDeploymentDTO(saveMonConfDTO, uiObj, null);
        confDTO.setDep(deploymentDTO.getName());

        StringBuilder builder = new StringBuilder();
        if (isTierInfoTableDupEntry(saveMonConfDTO, uiObj.getgMonId(), confDTO, deploymentDTO, uiObj.getTechName(), builder)) {
          jsonObject.put("status", false);
          jsonObject.put("msg", builder.toString());
          return jsonObject;
        }

        gmonId = confDTO.getGConfId();

        // Refuses to add a configuration where every monitor list is empty. Null lists count as
        // empty except for customGdfMon and gdf, which are read directly.
        if(confDTO.getCustomGdfMon().size() == 0 && confDTO.getGdf().size() == 0 && (confDTO.getLogPatternMon() == null || confDTO.getLogPatternMon().size() == 0)  && (confDTO.getLogDataMon() == null || confDTO.getLogDataMon().size() == 0) && (confDTO.getGetLogFileMon() == null || confDTO.getGetLogFileMon().size() == 0) && (confDTO.getServerSignatureMon()==null || confDTO.getServerSignatureMon().size() == 0) && (confDTO.getBatchJobMon() == null || confDTO.getBatchJobMon().size() == 0) && ((confDTO.getCheckMon() == null || confDTO.getCheckMon().size() == 0)))
        {
          jsonObject.put("status", false);
          jsonObject.put("msg", "No monitor to apply in the configuration");
          return jsonObject;
        }
        List<MonConfDTO> confDTOs = saveMonConfDTO.getConf();
        confDTO.setTabType(uiObj.getTabType());
        confDTO.setClusterMode(uiObj.getClusterMode());
        // The new configuration is appended, and its modification fields are set after the append,
        // on the same object.
        confDTOs.add(confDTO);
        
        confDTO.setLastModTime(System.currentTimeMillis());
        confDTO.setLastModBy(dto.getCctx().getU());
      }
      // Hands the final id back to the caller through the request object; for an add it is the
      // newly generated ObjectId.
      dto.setgMonID(gmonId);
      // For Kubernetes monitor, verify that the cluster config file exists
      if(uiObj.getTechName().equalsIgnoreCase("kubernetesex") && monOtherOptionMap.size() > 0) {
        // Despite the method name, a true result here means some referenced cluster's config file
        // is missing.
        if(checkDuplicateKubeConfigFile(uiObj)) {
          jsonObject.put("status", false);
          jsonObject.put("msg", "Kubernetes configuration file does not exists with given cluster name");
          return jsonObject;
        }
      }
      
      // The whole document is written back, not just the changed configuration.
      String str = gson.toJson(saveMonConfDTO);
      jsonObject = collectionInfo.addUpdateMonitorInfo(str, saveMonConfDTO.getTech(), objectID);
      if(MonUtils.isMongoJsonObjectPass(jsonObject, saveMonConfDTO.getTech() + ", saveDataInCollection"))
      {
        jsonObject.clear();
        TierData tData = new TierData();
        // The gMonId registration and file mirror run only when the request's topology is the
        // hierarchical-view topology for this test run. Other topologies get only the database
        // write.
        String topoName = tData.getHierarchalViewTopo(String.valueOf(dto.getTr()), ""); 
        if (dto.getTopo().equals(topoName)) {
          collectionInfo.addUpdateGMonId(saveMonConfDTO.getTech(), gmonId, uiObj.getOpr(), dto.getTr(), dto.isCmtTest());
          writeJsonFile(saveMonConfDTO);
        }
        
        // A reply cleared above stays empty when isRTCSuccess is neither 1 nor 2.
        if (isRTCSuccess == 1) {
          jsonObject.put("msg", "Monitor(s) configuration saved successfully.");
          jsonObject.put("status", true);
        } else if (isRTCSuccess == 2) {
          jsonObject.put("msg", "MongoDB replication is not enabled, runtime changes will not be applied. Monitor(s) configuration saved successfully.");
          jsonObject.put("status", true);
          jsonObject.put("severity", "info");
        }
      }
      else
      {
        // Here jsonObject is the database reply, so any msg it carries is kept and only a missing
        // one is filled in.
        jsonObject.put("status", false);
        if (jsonObject.get("msg") == null) {
          jsonObject.put("msg", "Error in adding/updating monitors.");
        }
        jsonObject.put("actualReason", "Error in adding in collections");
      }
    }
    catch(Exception e)
    {
      // The catch returns its error reply, but the finally block still runs and releases the lock
      // first.
      Log.stackTraceLog(className, "saveDataInCollection", "", "", "Error in saving configuration for  gMonId id " + uiObj.getgMonId() + ", tech Name = " + uiObj.getTechName(), e);
      jsonObject.put("status", false);
      jsonObject.put("msg", "Error in adding/updating monitors.");
      jsonObject.put("actualReason", "Exception is comming in method" + e.getMessage());
      return jsonObject;
    } finally {
       // Need to make RTC lock false now
      if(!isIgnoreUnlock && techInfo != null)
      {
        // Writes -1 only if an entry exists, so a technology that was never locked gains no entry.
        if(techInfo.getTopoBasedLock().get(dto.getTopo()) != null)
          techInfo.getTopoBasedLock().put(dto.getTopo(), (long) -1); // Unlocking tech basis
      }
    }
    return jsonObject;
  }
  
  /**
   * This method is used to check duplicate entry for tier instance
   * return true if duplicate entry, or when the check fails, else false; builder holds the message.
   * A tier without server is keyed with server "null" on both sides.
   */
  private boolean isTierInfoTableDupEntry(SaveMonConfDTO oldsaveMonConfDTO, String id, MonConfDTO newconfDTO, DeploymentDTO newDepDto, String techName, StringBuilder builder) {
    
    // For each of four monitor kinds, keys of the form tier + server + monitor key are built for
    // the new configuration, each mapped to its resolved instance. Every other stored
    // configuration is then scanned for the same key. For example, tier "T1", server "s1,s2" and
    // key "K" give "T1s1K" and "T1s2K".
    try {
      List<MonConfDTO> oldConfDTOs = oldsaveMonConfDTO.getConf();
      List<DeploymentDTO> oldDeploymentDTOs = oldsaveMonConfDTO.getDep();
      // save new key/inst in hashmap
      HashMap<String, String> newGdfHashMap = new HashMap <> ();
      HashMap<String, String> newCustHashMap = new HashMap <> ();
      HashMap<String, String> newCustLogPatternMonMap = new HashMap <> ();
      HashMap<String, String> newCustLogDataMonMap = new HashMap <> ();

      // Disabled monitors are left out of the key maps, so they never collide.
      for(StdMonGdfDTO newConfGdfDTO : newconfDTO.getGdf()) {
         if (newConfGdfDTO.getEnabled() == true) {
           setMonTierKeyMap(newconfDTO.getTS(), newConfGdfDTO.getInstance(), newDepDto, newConfGdfDTO.getUniqueKey(), newGdfHashMap);
         }
      }

      for(CustMonGdfDTO newConfCustomGdfDTO : newconfDTO.getCustomGdfMon()) {
        if (newConfCustomGdfDTO.getEnabled() == true) {
          setMonTierKeyMap(newconfDTO.getTS(), newConfCustomGdfDTO.getInstance(), newDepDto, newConfCustomGdfDTO.getUniqueKey(), newCustHashMap);
        }
      }

      // Log monitors are keyed with getLogMonUniqueKey instead of getUniqueKey.
      for(CustMonGdfDTO newConfCustomLogPatternDTO : newconfDTO.getLogPatternMon()) {
        if (newConfCustomLogPatternDTO.getEnabled() == true) {
          setMonTierKeyMap(newconfDTO.getTS(), newConfCustomLogPatternDTO.getInstance(), newDepDto, newConfCustomLogPatternDTO.getLogMonUniqueKey(), newCustLogPatternMonMap);
        }
      }

      for(CustMonGdfDTO newConfCustomLogDataDTO : newconfDTO.getLogDataMon()) {
        if (newConfCustomLogDataDTO.getEnabled() == true) {
          setMonTierKeyMap(newconfDTO.getTS(), newConfCustomLogDataDTO.getInstance(), newDepDto, newConfCustomLogDataDTO.getLogMonUniqueKey(), newCustLogDataMonMap);
        }
      }

      // iterate old config now
      DeploymentDTO oldDep;
      // Each monitor kind is compared only with its own map, so a standard and a custom monitor
      // never clash with each other.
      for(MonConfDTO oldConfDTO : oldConfDTOs) {

        // Skips the configuration being edited. For an add the id is "-1", which matches no stored
        // gConfId generated as an ObjectId.
        if (id.equals(oldConfDTO.getGConfId()))
          continue;
        List<MonTierDTO> dtos = oldConfDTO.getTS();

        // Find old conf Deployement object with dep name
        oldDep = null;
        // The old configuration's deployment supplies the values for "$" instance references
        // below.
        for(DeploymentDTO tempDep : oldDeploymentDTOs) {
          if (tempDep.getName().equals(oldConfDTO.getDep())) {
            oldDep = tempDep;
            break;
          }
        }
        // check old gdf monitor
        for(StdMonGdfDTO oldConfGdfDTO : oldConfDTO.getGdf()) {
          if (oldConfGdfDTO.getEnabled() == true) {
            for(MonTierDTO monTierDTO : dtos) {
              // Each comma-separated server of a tier is checked separately, and a null server
              // becomes the text "null".
              String[] arrServer = String.valueOf(monTierDTO.getServer()).split(",");
              for (int j = 0; j < arrServer.length; j++) {
                String mapKey = monTierDTO.getTier() + arrServer[j] + oldConfGdfDTO.getUniqueKey();
                if(newGdfHashMap.get(mapKey) != null) {
                  // This is instance check code  
                  String ins = null;
                  String instVal = oldConfGdfDTO.getInstance();
                  // A "$" instance such as "${inst}" resolves through the old deployment's
                  // parameter "inst", because substring(2, length-1) drops "${" and "}".
                  if (instVal != null && instVal.startsWith("$")) {
                    ins = (String)oldDep.getParams().get(instVal.substring(2, instVal.length() -1));
                  } else if (instVal != null) {
                    ins = instVal;
                  }

                  // When both sides have instances, only equal instances count as a duplicate, and
                  // a different instance lets the scan go on. When the old side has none, the key
                  // match alone is a duplicate. A new-side null is stored as "", so an old
                  // instance "x" against it is not a duplicate.
                  if (ins != null) {
                    instVal = newGdfHashMap.get(mapKey);
                    if (ins.equals(instVal)) {
                      ins = ", Instance:" +  ins;
                    } else {
                      continue;
                    }
                  } else {
                    ins = "";
                  }
                  // Use the monitor display name in the message
                  String monName = oldConfGdfDTO.getStdMonName();

                  // Swaps the internal monitor name for its display name when the technology's
                  // monitor list has a match, otherwise the internal name stays.
                  if(MonitorInformation.getInstance().getMonInfoMap().get(techName) !=null) {
                    for(Object monInfoObj : MonitorInformation.getInstance().getMonInfoMap().get(techName).getMonInfoList()){
                      MonitorInfoDTO monInfoDTO = (MonitorInfoDTO) monInfoObj;
                      if(monInfoDTO.getMonName().equals(monName)){
                        monName = monInfoDTO.getMonDisplayName();
                        break;
                      }
                    }
                  }
                  // UIView loses its last character before being shown. The first duplicate found
                  // stops the whole scan.
                  builder.append("Monitor:" + monName + " is already applied for " + monTierDTO.getUIView().substring(0, monTierDTO.getUIView().length()-1) + ins +" in some other configuration."); 
                  return true;
                }
              }
            } // End tier - server for loop here
          }
        }

        // check old custom monitor
        for(CustMonGdfDTO oldConfCustomGdfDTO : oldConfDTO.getCustomGdfMon()) {
          if (oldConfCustomGdfDTO.getEnabled() == true) {
            for(MonTierDTO monTierDTO : dtos) {
              String[] arrServer = String.valueOf(monTierDTO.getServer()).split(",");
              for (int j = 0; j < arrServer.length; j++) {
                String mapKey = monTierDTO.getTier() + arrServer[j] + oldConfCustomGdfDTO.getUniqueKey();
                // Same rules as the standard-monitor block, with the custom monitor name in the
                // message.
                if(newCustHashMap.get(mapKey) != null) {
                  // This is instance check code  
                  String ins = null;
                  String instVal = oldConfCustomGdfDTO.getInstance();
                  if (instVal != null && instVal.startsWith("$")) {
                    ins = (String)oldDep.getParams().get(instVal.substring(2, instVal.length() -1));
                  } else if (instVal != null) {
                    ins = instVal;
                  }

                  if (ins != null) {
                    instVal = newCustHashMap.get(mapKey);
                    if (ins.equals(instVal)) {
                      ins = ", Instance:" +  ins;
                    } else {
                      continue;
                    }
                  } else {
                    ins = "";
                  }

                  builder.append("Monitor:" + oldConfCustomGdfDTO.getCustomMonName() + " is already applied for " + monTierDTO.getUIView().substring(0, monTierDTO.getUIView().length()-1) + ins +" in some other configuration.");  
                  return true;
                }
              }
            } // End tier - server for loop here
          }
        }

        //Log Pattern Monitor
        for(CustMonGdfDTO oldConfCustomGdfDTO : oldConfDTO.getLogPatternMon()) {
          if (oldConfCustomGdfDTO.getEnabled() == true) {
            for(MonTierDTO monTierDTO : dtos) {
              String[] arrServer = String.valueOf(monTierDTO.getServer()).split(",");
              for (int j = 0; j < arrServer.length; j++) {
                String mapKey = monTierDTO.getTier() + arrServer[j] + oldConfCustomGdfDTO.getLogMonUniqueKey();
                // Same rules, applied to log pattern monitors and their log monitor name.
                if(newCustLogPatternMonMap.get(mapKey) != null) {
                  // This is instance check code  
                  String ins = null;
                  String instVal = oldConfCustomGdfDTO.getInstance();
                  if (instVal != null && instVal.startsWith("$")) {
                    ins = (String)oldDep.getParams().get(instVal.substring(2, instVal.length() -1));
                  } else if (instVal != null) {
                    ins = instVal;
                  }

                  if (ins != null) {
                    instVal = newCustLogPatternMonMap.get(mapKey);
                    if (ins.equals(instVal)) {
                      ins = ", Instance:" +  ins;
                    } else {
                      continue;
                    }
                  } else {
                    ins = "";
                  }

                  builder.append("Monitor:" + oldConfCustomGdfDTO.getLogMonName() + " is already applied for " + monTierDTO.getUIView().substring(0, monTierDTO.getUIView().length()-1) + ins +" in some other configuration.");  
                  return true;
                }
              }
            } // End tier - server for loop here
          }
        }

        // Log data monitor
        for(CustMonGdfDTO oldConfCustomGdfDTO : oldConfDTO.getLogDataMon()) {
          if (oldConfCustomGdfDTO.getEnabled() == true) {
            for(MonTierDTO monTierDTO : dtos) {
              String[] arrServer = String.valueOf(monTierDTO.getServer()).split(",");
              for (int j = 0; j < arrServer.length; j++) {
                String mapKey = monTierDTO.getTier() + arrServer[j] + oldConfCustomGdfDTO.getLogMonUniqueKey();
                // Same rules, applied to log data monitors.
                if(newCustLogDataMonMap.get(mapKey) != null) {
                  // This is instance check code  
                  String ins = null;
                  String instVal = oldConfCustomGdfDTO.getInstance();
                  if (instVal != null && instVal.startsWith("$")) {
                    ins = (String)oldDep.getParams().get(instVal.substring(2, instVal.length() -1));
                  } else if (instVal != null) {
                    ins = instVal;
                  }

                  if (ins != null) {
                    instVal = newCustLogDataMonMap.get(mapKey);
                    if (ins.equals(instVal)) {
                      ins = ", Instance:" +  ins;
                    } else {
                      continue;
                    }
                  } else {
                    ins = "";
                  }

                  builder.append("Monitor:" + oldConfCustomGdfDTO.getLogMonName() + " is already applied for " + monTierDTO.getUIView().substring(0, monTierDTO.getUIView().length()-1) + ins +" in some other configuration.");  
                  return true;
                }
              }
            }
          }
        }
      }
      // False only after every other configuration and every enabled monitor has been compared.
      return false;
    } catch (Exception e) {
      Log.stackTraceLog(className, "isTierInfoTableDupEntry", "", "", "Error in checking duplicate entry in db for tech " + techName, e);
      builder.append("Error in checking duplicate entry in db for tech " + techName + ".");
      // Any exception reports a duplicate, so a failed check blocks the save instead of letting it
      // through.
      return true;
    }
  }
  
  // It is used for setting monitor for tier/server or tier with instance name as $variable, set in dep params
  private void setMonTierKeyMap(List<MonTierDTO> newtierDTOs, String instName, DeploymentDTO newDepDto, String monKey, HashMap<String, String> keyInstMap) {

    // Fills keyInstMap for every tier and server of the new configuration. A later key overwrites
    // an earlier identical one.
    for (MonTierDTO newConfMonTierDTO: newtierDTOs) {

      // String.valueOf turns a null server into "null", the same text the old-side scan builds.
      String[] arrServer = String.valueOf(newConfMonTierDTO.getServer()).split(",");

      for (int i = 0; i < arrServer.length; i++) {
        String mapKey = newConfMonTierDTO.getTier() + arrServer[i] + monKey;
        // No instance is stored as "", which the duplicate check treats as different from any old
        // instance.
        if (instName == null) {
          keyInstMap.put(mapKey, "");
        } else if (instName.startsWith("$")) {
          // "${name}" is resolved through the new deployment's parameter "name". A missing
          // parameter stores null, so that key reads as absent in the check.
          keyInstMap.put(mapKey, (String)newDepDto.getParams().get(instName.substring(2, instName.length() - 1)));
        } else {
          keyInstMap.put(mapKey, instName);
        }
      }
    }
  }
  
  /**
   * Applies only when the save uses the global deployment and one already exists. Standard and
   * custom monitors of other global configurations whose driven group is flagged true take this
   * request's options. Then the group-prefixed keys of the global parameters are replaced with the
   * submitted ones. The merged map becomes the UI parameters that getDeploymentDTO stores.
   */
  private void changeInGlobalDep(SaveMonConfDTO saveMonConfDTO, SaveMonDTO uiObj)
  {
    if(!uiObj.getBody().isUseGlobal())//You are saving config should be using Global Dep else return
      return;

    DeploymentDTO gdeploymentDTO = new DeploymentDTO();
    gdeploymentDTO.setName(GLOBAL_DEP);
    // With no global deployment stored yet, nothing is merged; getDeploymentDTO later creates it
    // from the submitted parameters.
    int depIndex = saveMonConfDTO.getDep().indexOf(gdeploymentDTO);
    if(depIndex > -1)// check if the global dep index in old config already exists
    {
      gdeploymentDTO = saveMonConfDTO.getDep().get(depIndex);

      // Touches every global configuration, including the one being saved when it is already
      // global.
      for(int i = 0; i < saveMonConfDTO.getConf().size(); i++) // Iterate all config
      {
        MonConfDTO confDTO = saveMonConfDTO.getConf().get(i);
        if(!confDTO.getDep().equals(GLOBAL_DEP)) // if current configuration does not have global dep then skip it.
          continue;

        for(int ii = 0; ii < confDTO.getGdf().size(); ii++)
        {
          StdMonGdfDTO stdMonGdfDTO = confDTO.getGdf().get(ii);
          // A group flagged false, because only disabled monitors of it were seen, leaves that
          // monitor unchanged.
          if(newDrivenGrpMap.get(stdMonGdfDTO.getDrivenGrpName()) != null && newDrivenGrpMap.get(stdMonGdfDTO.getDrivenGrpName()) == true)
          {
            MonOptionDTO monOptionDTO = newDepGrpMap.get(stdMonGdfDTO.getDrivenGrpName());
            for(int iii = 0; iii < stdMonGdfDTO.getApp().size(); iii++)
            {
              AppDTO appDTO = stdMonGdfDTO.getApp().get(iii);
              appDTO.setDepOptions(monOptionDTO.getDepOptions());
              appDTO.setAppName(monOptionDTO.getAppName());
              appDTO.setJavaHome(monOptionDTO.getJavaHome());
              appDTO.setClassPath(monOptionDTO.getClassPath());
              appDTO.setRunAsProcess(monOptionDTO.getIsProcess());
              appDTO.setAgentType(monOptionDTO.getAgentType());
            }
          }
        }

        // Custom monitors carry these options on themselves, while standard ones carry them in
        // each AppDTO.
        for(int ii = 0; ii < confDTO.getCustomGdfMon().size(); ii++)
        {
          CustMonGdfDTO custMonGdfDTO = confDTO.getCustomGdfMon().get(ii);
          if(newDrivenGrpMap.get(custMonGdfDTO.getDrivenGrpName()) != null && newDrivenGrpMap.get(custMonGdfDTO.getDrivenGrpName()) == true)
          {
            MonOptionDTO monOptionDTO = newDepGrpMap.get(custMonGdfDTO.getDrivenGrpName());
            custMonGdfDTO.setDepOptions(monOptionDTO.getDepOptions());
            custMonGdfDTO.setAppName(monOptionDTO.getAppName());
            custMonGdfDTO.setJavaHome(monOptionDTO.getJavaHome());
            custMonGdfDTO.setClassPath(monOptionDTO.getClassPath());
            custMonGdfDTO.setRunAsProcess(monOptionDTO.getIsProcess());
            custMonGdfDTO.setAgentType(monOptionDTO.getAgentType());
          }
        }
        // Every global configuration gets a new modification stamp, whether or not any of its
        // monitors changed.
        confDTO.setLastModTime(System.currentTimeMillis());
        confDTO.setLastModBy(uiObj.getuName());
      }

      // Marks "global" as a group in use, unless an entry for it already exists.
      if(newDrivenGrpMap.get(GLOBAL_DEP) == null)
        newDrivenGrpMap.put(GLOBAL_DEP, true);

      // This is the stored global deployment's own map, so removals and additions change the
      // document directly.
      HashMap<String, Object> hashMap = gdeploymentDTO.getParams();
      
      // search driven key in hashmap like Tags#Instance Driven
      Iterator<String> dpkeys = hashMap.keySet().iterator();
      while(dpkeys.hasNext())
      {
        String grpPrefixKey = dpkeys.next();
        // Only keys of the form "group#suffix" are group-bound, for example "Tags#Instance
        // Driven". A key without "#" splits into one piece and is kept.
        String arr[] = grpPrefixKey.split("#");
        if(arr.length > 1)
        {
          String grpKey = arr[0].trim();
          if(newDrivenGrpMap.get(grpKey) != null && newDrivenGrpMap.get(grpKey) == true)
          {
            dpkeys.remove();
          }
        }
      }
      
      // searching new hashmap from new dep options. ex - Tags#Instance Driven, ProcessName#Instance Driven
      HashMap<String, Object> newhashMap = uiObj.getBody().getParams();
      // Copies only group-bound keys of flagged groups from the submitted parameters. Given global
      // {"x":1,"Tags#I":"a"} and submitted {"Tags#I":"b","y":2} with Tags flagged, the result is
      // {"x":1,"Tags#I":"b"}, and "y" is not copied.
      Iterator<String> dpkeys1 = newhashMap.keySet().iterator();
      while(dpkeys1.hasNext())
      {
        String grpPrefixKey = dpkeys1.next();
        String arr[] = grpPrefixKey.split("#");
        if(arr.length > 1)
        {
          String grpKey = arr[0].trim();
          if (newDrivenGrpMap.get(grpKey) != null && newDrivenGrpMap.get(grpKey) == true)
          {
            hashMap.put(grpPrefixKey, newhashMap.get(grpPrefixKey));
          }
        }
      }
      // From here the UI parameters are the stored global map, so getDeploymentDTO writes the
      // merged values back.
      uiObj.getBody().setParams(hashMap);
    }
    return;  
  }
  
  /**
   * Chooses the deployment a configuration will use and updates the document's dep list. Using
   * global selects "global". Otherwise an existing private dep keeps its name, and a new or
   * formerly global configuration gets a fresh "dep" + current-millis name. The returned object is
   * the one in the list, with the submitted parameters.
   */
  private DeploymentDTO getDeploymentDTO(SaveMonConfDTO saveMonConfDTO, SaveMonDTO uiObj, String oldDep)
  {
    String depName = oldDep;

    // An empty name for a non-global, new or formerly global configuration usually matches no
    // stored dep, which leads to a fresh name below.
    if(uiObj.getBody().isUseGlobal())
      depName = GLOBAL_DEP;
    else if(oldDep == null || oldDep.equals(GLOBAL_DEP))
      depName = "";

    DeploymentDTO deploymentDTO = new DeploymentDTO();
    deploymentDTO.setName(depName);
    
    // Values already processed no longer start with "cav_e", because their first segment becomes
    // "", so running this a second time leaves them as they are.
    encryptPwdInGlobal(uiObj.getBody().getParams());

    // Check if a dep with this name already exists in saveMonConfDTO
    int index = saveMonConfDTO.getDep().indexOf(deploymentDTO);

    // An existing dep with this name has its parameters replaced, not merged.
    if(index > -1)
    {      
      saveMonConfDTO.getDep().get(index).setParams(uiObj.getBody().getParams());
      deploymentDTO = saveMonConfDTO.getDep().get(index);
    }
    else
    {
      // The global dep keeps the name "global"; any other new dep is named from the clock, for
      // example "dep1700000000000".
      if(!uiObj.getBody().isUseGlobal())
        depName = "dep" + System.currentTimeMillis();

      deploymentDTO.setName(depName);
      deploymentDTO.setParams(uiObj.getBody().getParams());
      saveMonConfDTO.getDep().add(deploymentDTO);
    }
    // Switching from a private dep to global or to a new dep removes the old private one, which no
    // other configuration references.
    if(oldDep != null && !oldDep.equals(GLOBAL_DEP) && !oldDep.equals(depName)) // remove old dep
    {
      DeploymentDTO deploymentDTOtemp = new DeploymentDTO();
      deploymentDTOtemp.setName(oldDep);

      int index1 = saveMonConfDTO.getDep().indexOf(deploymentDTOtemp);
      if(index1 > -1)
      {        
        saveMonConfDTO.getDep().remove(index1);
      }      
    }
    // Recomputed after the parameters are set, so the hash reflects the final values.
    deploymentDTO.setHashCode();
    return deploymentDTO;
  }

  /**
   * Replaces, in place, every parameter value whose text starts with "cav_e" with its pwdEncrpt
   * output. Replacing a value under an existing key is not a structural change, so the loop can
   * keep going. A null value throws, and that exception is logged and stops the pass.
   */
  private void encryptPwdInGlobal(HashMap<String, Object> depMap)
  {
    try
    {
      for (Map.Entry<String, Object> depEntry : depMap.entrySet())
      {
        // Only values that begin with the marker are processed; markers later in a value are left
        // alone here.
        if (depEntry.getValue().toString().startsWith("cav_e")) {
          depMap.put(depEntry.getKey(), pwdEncrpt(depEntry.getValue().toString()));
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "encryptPwdInGlobal", "", "", "Error in encrypt pwd", e);
    }
  }
  
  // getting config object
  private MonConfDTO getMonConfDTO(SaveMonDTO uiObj, String depName, MonConfDTO confDTO, StringBuilder otherMonErrMsg, String topoName, String user, int tr, String objectId)
  {
    // An update passes the stored object, which is then modified in place.
    if(confDTO == null)
          confDTO = new MonConfDTO();
    ObjectId id = new ObjectId();
    // A fresh id is assigned only for new configurations; on update the stored gConfId is kept.
    if(uiObj.getgMonId().equals("-1"))
      confDTO.setGConfId(id + "");
    
    // The dep set here is provisional; saveDataInCollection later overwrites it with the chosen
    // deployment's name.
    confDTO.setDep(depName);
    confDTO.setTS(uiObj.getTierInfo());
    
    // Errors are reported only through otherMonErrMsg, and callers must check it after this
    // returns.
    getConfObj(confDTO, uiObj, otherMonErrMsg, topoName, user,tr, objectId);
    
    Log.debugLogAlways(className, "getMonConfDTO", "", "", "confDTO to be returned " + confDTO);
    return confDTO;
  }

  // save std and cust monitor details in an object - setting in MonConfDTO
  private void getConfObj(MonConfDTO confDTO, SaveMonDTO uiObj, StringBuilder otherMonErrMsg, String topoName, String user, int tr, String objectId)
  {
    // Becomes true when any log-based, batch, check, server-signature or SNMP monitor is seen,
    // which decides below whether custom results go to customGdfMon or to a kind-specific list.
    boolean checkLogBasedStatus = false;

    MonOptionConfDTO monInfo = uiObj.getBody();
    HashMap<String, MonOptionDTO> monMap = monInfo.getMon();

    ArrayList<StdMonGdfDTO> gdfDTOs = new ArrayList<StdMonGdfDTO>();
    ArrayList<CustMonGdfDTO> custDTOs = new ArrayList<CustMonGdfDTO>();

    String techType = uiObj.getTechName();
    
    for (Map.Entry<String, MonOptionDTO> keywordEntry : monMap.entrySet())
    {
      String monName = keywordEntry.getKey();
      MonOptionDTO optionDTO = keywordEntry.getValue();

      // For log technologies techType takes each monitor's own type, so the last monitor in the
      // map decides which list the results land in.
      if(techType.equals("logMon") || techType.equals("logDataMon") || techType.equals("logPatternMon"))
        techType= optionDTO.getType();

      // Standard monitors only go through getStdObj; no GDF is created for them here.
      if(optionDTO.getType().contains("std"))
      {
        gdfDTOs.add(getStdObj(monName, optionDTO));
        continue;
      }  
      
      // These monitor kinds need a GDF created or validated before their DTO is built. Any failure
      // appends to otherMonErrMsg and returns without setting any monitor list.
      if(optionDTO.getType().contains("getLogFile") || optionDTO.getType().contains("logdata") || optionDTO.getType().contains("logpattern") || optionDTO.getType().contains("batchJob") || optionDTO.getType().contains("checkMon") || optionDTO.getType().contains("serverSignature")||optionDTO.getType().equals(MonCustContants.SNMP_MON))
      {

        checkLogBasedStatus = true;
        
        String currGmonID = uiObj.getgMonId();
        // SNMP names must be unique. An add fails if a GDF with that name exists. An update passes
        // only when the name belongs to this same gMonId or no GDF exists yet.
        if(optionDTO.getType().equals(MonCustContants.SNMP_MON)){
          boolean status = CustomGDFUtility.checkIfGDFExists(monName);
          if(uiObj.getOpr().equalsIgnoreCase("add"))
          {
            if(status)
            {
              otherMonErrMsg.append(monName).append(" is already in use.");
              return;
            }
          }
          else
          {
            // The empty last argument means no instance is used in this SNMP lookup.
            String gmonID = MonUtils.checkIfMonExists("cav_std_mon", techType, monName, topoName, "");
            if((gmonID != null && gmonID.equals(currGmonID)) || !status) // mean monitor is in same data
            {
              
            }
            else
            {
              otherMonErrMsg.append(monName).append(" is already in use.");
              return;
            }
            // A rename on update deletes the GDF under the old name first, then resets currGmonID
            // to "-1" so creation does not reuse the old id.
            String oldMonName = MonUtils.getNameByGmonID(currGmonID, optionDTO.getType());
            if(oldMonName != null && !oldMonName.equals(monName)){
              boolean gdfDeleteStatus = CustomGDFUtility.deleteGdfByName(oldMonName);
              if(!gdfDeleteStatus)
              {
                otherMonErrMsg.append(monName).append(" configuration exists with mon name - "+oldMonName +". Unable to remove gdf with old name.");
                return;
              }
              currGmonID = "-1";
            }
          }

        }
        
        else if(!techType.equals("logdata") && !techType.equals("logpattern"))
        {
          // logdata and logpattern skip this uniqueness check. Other kinds fail when the same name
          // and instance belong to a different gMonId.
          String gmonID = MonUtils.checkIfMonExists("cav_std_mon", techType, monName, topoName, optionDTO.getInstanceName());
          if((gmonID != null && gmonID.equals(currGmonID))) // mean monitor is in same data
          {

          }
          else if(gmonID != null)// monitor is not in same data - means monitor found in some other id, so do not add
          {
            otherMonErrMsg.append(monName).append(" is already in use.");
            return;
          }

          // With currGmonID "-1" for a new configuration, the lookup runs by "-1" and the rename
          // step is skipped when no name comes back.
          String oldMonName = MonUtils.getNameByGmonID(currGmonID, optionDTO.getType());  // gmon is already there
          if(oldMonName != null && !oldMonName.equals(monName))
          {
            boolean gdfDeleteStatus = CustomGDFUtility.deleteGdfByName(oldMonName);
            if(!gdfDeleteStatus)
            {
              otherMonErrMsg.append(monName).append(" configuration exists with mon name - "+oldMonName +". Unable to remove gdf with old name.");
              return;
            }
            currGmonID = "-1"; // causing search by name
          }
        }
        
        boolean status = true;
        String filename = null;
        // SNMP writes an input file from the metric info and creates a GDF. A null result from
        // creation marks failure.
        if(optionDTO.getType().equals(MonCustContants.SNMP_MON))
        {
          filename = MonUtils.createSnmpInpFile(uiObj.getGdfInfo().getMetricInfo(), monName);
          GdfInfo gdfInfoTmp = uiObj.getGdfInfo();

          // -1 mean the new gdf, taken the new id here and set the group Display Name here
          int groupID = gdfInfoTmp.getgI();
          // A group id of -1 means a new GDF. It gets a fresh id, and the monitor name becomes its
          // group name and display name.
          if(groupID == -1) // new gdf id
          {
            groupID = (int) MonUtils.getNewGrpId();
            gdfInfoTmp.setgI(groupID);
            gdfInfoTmp.setGrpN(monName);
            gdfInfoTmp.setgD(monName);
            gdfInfoTmp.setmV("SNMP Metrics");
            uiObj.setGdfInfo(gdfInfoTmp);
          }
          // otherMonErrMsg is passed in, so creation can report its own errors, which the check
          // below also catches.
          GdfInfo gdfInfo = CustomGDFUtility.createGdf(uiObj.getGdfInfo(), uiObj.getuName(), otherMonErrMsg, "", "", monName, currGmonID);
          if (gdfInfo == null)
          {
            status = false;
          }
        }
        else if(!optionDTO.getType().equals("customsnmp")){
          // "customsnmp" gets no GDF here and status stays true.
          status = CustomGDFUtility.createLogMonGdf(uiObj.getGdfInfo(), optionDTO.getType(), otherMonErrMsg, uiObj.getuName(), currGmonID, null);
        }
        // The DTO is built only when creation succeeded and nothing was appended to the error
        // buffer, including errors from earlier monitors in this loop.
        if(status && otherMonErrMsg.length()==0)// if logGDF created successfully then create custGDF
        {

          CustMonGdfDTO checkLogMonGdfDTO = getOtherMonObj(monName, optionDTO, techType, uiObj.getGdfInfo(), filename);
            if(checkLogMonGdfDTO != null)
              custDTOs.add(checkLogMonGdfDTO);

        }
        else
        {
          return;
        }
        continue;
      }

      // Every other type is a custom monitor, looked up by name. A null result, meaning the
      // definition was not found, is left out.
      CustMonGdfDTO custMonGdfDTO = getCustMonObj(monName, optionDTO, uiObj, confDTO.getGConfId());
      if(custMonGdfDTO != null)
        custDTOs.add(custMonGdfDTO);
    }

    // An empty standard list does not overwrite the gdf list, so an updated configuration keeps
    // its old standard monitors when none are submitted.
    if(gdfDTOs.size() > 0)
      confDTO.setGdf(gdfDTOs);

    // Custom results go to customGdfMon unless the list is non-empty and contains log-based kinds.
    // In that case techType picks the list, and an unmatched techType stores nothing.
    if(!(custDTOs.size() > 0 && checkLogBasedStatus))
    {
      confDTO.setCustomGdfMon(custDTOs);
    }
    else
    {
      // Compared without regard to case, while the other kinds below need an exact match.
      if(techType.equalsIgnoreCase("logpattern"))
      {
        confDTO.setLogPatternMon(custDTOs);
      }
      else if(techType.equalsIgnoreCase("logdata"))
      {
        confDTO.setLogDataMon(custDTOs);
      }
      else if(techType.equals("getLogFile"))
      {
        confDTO.setGetLogFileMon(custDTOs);
      }
      else if(techType.equals("batchJob"))
      {
        confDTO.setBatchJobMon(custDTOs);
      }
      else if(techType.equals("checkMon"))
      {
        confDTO.setCheckMon(custDTOs);
      }
      else if(techType.equals("serverSignature"))
      {
        confDTO.setServerSignatureMon(custDTOs);
      }
      else if(techType.equals(MonCustContants.SNMP_MON)){
        confDTO.setCustomGdfMon(custDTOs);
      }
    }
  }
  
  // Extracting Each object to save in DB
  private StdMonGdfDTO getStdObj(String monName, MonOptionDTO optionDTO)
  {
    // Builds a standard monitor entry with exactly one AppDTO. Any exception returns the object as
    // built so far, without the group bookkeeping at the end.
    StdMonGdfDTO gdfDTO = new StdMonGdfDTO();
   
    try 
    {
      gdfDTO.setEnabled(optionDTO.isEnabled());
      gdfDTO.setStdMonName(monName);
      
      ArrayList<AppDTO> appDTOs = new ArrayList<AppDTO>();
      AppDTO appDTO = new AppDTO();
      // Marked passwords in both option strings are encrypted before storage.
      appDTO.setDepOptions(pwdEncrpt(optionDTO.getDepOptions()));
      
      // Records the --cluster value, such as "${kc}", so that the Kubernetes config file check can
      // resolve it later.
      if(monName.equals("KubernetesRemoteProcessStats")){
        HashMap<String, String> optionMap = MonUtils.getCommandTokensList(optionDTO.getDepOptions());
        String clusterName = optionMap.get("--cluster");
        if(clusterName != null && !clusterName.equals(""))
              monOtherOptionMap.put(monName, clusterName);
      }
      // A null options string stays null because pwdEncrpt returns input it cannot split.
      appDTO.setOptions(pwdEncrpt(optionDTO.getOptions()));
      appDTO.setAppName(optionDTO.getAppName());
      appDTO.setExcludeAppName(optionDTO.getExcludeAppName());
      appDTO.setJavaHome(optionDTO.getJavaHome());
      appDTO.setClassPath(optionDTO.getClassPath());
      appDTO.setRunAsProcess(optionDTO.getIsProcess());
      appDTO.setAgentType(optionDTO.getAgentType());
      appDTO.setRepOptions(optionDTO.getRepOptions());
      appDTOs.add(appDTO);
      
      gdfDTO.setApp(appDTOs);
      gdfDTO.setUseAgent(optionDTO.getUseAgent());
      gdfDTO.setInstance(optionDTO.getInstanceName());
      gdfDTO.setDrivenGrpName(optionDTO.get_grp());
      gdfDTO.setDrivenDispGrpName(optionDTO.get_grpDisp());
      gdfDTO.setTierForAnyServer(optionDTO.getTierForAnyServer());
      // Only a true value is copied, so a false from the UI leaves the DTO's default.
      if(optionDTO.isDestServer()) gdfDTO.setDestServer(optionDTO.isDestServer());
      gdfDTO.setFrequency(optionDTO.getFrequency());
      gdfDTO.setDelayTime(optionDTO.getDelayTime());
      gdfDTO.setHashCode();
      
      // Records the first enabled option set per group, which changeInGlobalDep later copies into
      // other global configurations.
      if (gdfDTO.getEnabled() == true && newDepGrpMap.get(gdfDTO.getDrivenGrpName()) == null)
      {
        newDepGrpMap.put(gdfDTO.getDrivenGrpName(), optionDTO);
      }
      setGrpMonMap(gdfDTO.getDrivenGrpName(), gdfDTO.getEnabled());
    } 
    catch (Exception e) 
    {
      // The hash and group maps may not be set on this early return.
      return gdfDTO;
    }

    return gdfDTO;
  }
  
  /**
   * Once a group is flagged true it stays true. false then true gives true, and true then false
   * also gives true. A null group name is ignored.
   */
  private void setGrpMonMap(String grpName, boolean enabled)
  {
    if(grpName == null)
      return;
    
    if(newDrivenGrpMap.get(grpName) == null)
      newDrivenGrpMap.put(grpName, enabled);
    else if(!newDrivenGrpMap.get(grpName)) // overriding value only if stored value is false
    {
      newDrivenGrpMap.put(grpName, enabled);
    }
  }
  
   //Extracting Each object to save in DB
  private CustMonGdfDTO getOtherMonObj(String monName, MonOptionDTO optionDTO, String techName, GdfInfo gdfInfo, String fileName)
  {
    // Builds the DTO for log, batch, check, server-signature and SNMP monitors. The name field
    // used depends on techName. On an exception the partly filled object is still logged and
    // returned, never null.
    String methodName = "getOtherMonObj";
    CustMonGdfDTO logGdfDTO = new CustMonGdfDTO();
    try
    {
      if(techName.equals("logpattern"))
      {
        logGdfDTO.setLogMonName(monName);
        logGdfDTO.setGdfName(monName);
      }
      else if(techName.equals("logdata"))
      {
        logGdfDTO.setLogMonName(monName);
        logGdfDTO.setGdfName(monName);
      }
      else if(techName.equals("getLogFile"))
      {
        // Log-file monitors share one fixed GDF name instead of their own.
        logGdfDTO.setLogMonName(monName);
        logGdfDTO.setGdfName("NA_get_log_file.gdf");
      }
      else if(techName.equals("batchJob"))
      {
        logGdfDTO.setBatchJobMon(monName);
      }
      else if(techName.equals("checkMon"))
      {
        logGdfDTO.setCheckMon(monName);
      }
       else if(techName.equals("serverSignature"))
      {
        logGdfDTO.setServerSignatureMon(monName);
        logGdfDTO.setOsType(optionDTO.getOsType());
      }
      else if(optionDTO.getType().contains(MonCustContants.SNMP_MON))
      {
        // SNMP entries point at a shell program with the metadata and input file from GDF
        // creation. MHP is set from a constant.
        logGdfDTO.setCustomMonName(monName);
        logGdfDTO.setGdfName(monName);
        logGdfDTO.setProgramName(MonCustContants.SNMP_PROGRAM_NAME);
        logGdfDTO.setPgmType("shell");
        logGdfDTO.setMhp(String.valueOf(MonCustContants.MHP_VALUE_0));
        logGdfDTO.setMetaData(gdfInfo.getmD());
        logGdfDTO.setFileName(fileName);
      }

      // Options are stored as given here, without password encryption.
      logGdfDTO.setEnabled(optionDTO.isEnabled());
      logGdfDTO.setInstance(optionDTO.getInstanceName());
      logGdfDTO.setOptions(optionDTO.getOptions());
      logGdfDTO.setType(optionDTO.getType());
      logGdfDTO.setAppName(optionDTO.getAppName());
      logGdfDTO.setExcludeAppName(optionDTO.getExcludeAppName());
      logGdfDTO.setFrequency(optionDTO.getFrequency());
      logGdfDTO.setJavaHome(optionDTO.getJavaHome());
      logGdfDTO.setClassPath(optionDTO.getClassPath());
      logGdfDTO.setRunAsProcess(optionDTO.getIsProcess());
      logGdfDTO.setAgentType(optionDTO.getAgentType());
      logGdfDTO.setHashCode();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Error in making log mon DTO Mon Name" + monName, e);
    }
    Log.debugLogAlways(className, methodName, "", "", "logGdfDTO - " + logGdfDTO.toString());
    // The DTO's toString output is logged in full.
    return logGdfDTO;
  }


  //Extracting Each object to save in DB
  private CustMonGdfDTO getCustMonObj(String monName, MonOptionDTO optionDTO, SaveMonDTO uiObj, String gmonId)
  {
    // Returns null when the custom monitor's definition is missing, unless the type is the
    // health-check technology. On an exception, whatever was built so far is returned.
    CustMonGdfDTO custMonGdfDTO = null;
    try 
    { 
      CustMonitorInformation information = new CustMonitorInformation();
      // The stored definition supplies program, GDF and default options, and UI values overwrite
      // some of them below.
      JSONObject object = (JSONObject) information.getCustDataByMonName(monName, optionDTO.getType()); // check if CMDDSL or CM is there
      if (!MonUtils.isMongoJsonObjectPass(object, monName + ", getCustMonObj"))
      {
        Log.errorLog(className, "getCustMonObj", "", "", "Error in reading custom mon " + monName + ", object " + object);
        // Health-check monitors have no stored definition, so one is built here with gmonId as its
        // cfg.
        if(!optionDTO.getType().equals(HealthCheckMonitorUtility.getTechName()))
          return null;

        // if healthcheckmon then 
        custMonGdfDTO = new CustMonGdfDTO();
        custMonGdfDTO.setCfg(gmonId);
        custMonGdfDTO.setCustomMonName(monName);
        custMonGdfDTO.setGdfName(optionDTO.getGdf());
        custMonGdfDTO.setProgramName("cm_server_health_stats_v2");
        custMonGdfDTO.setPgmType("java");
        // Only the individual GDF variant gets MHP "1"; other variants keep the default.
        if(optionDTO.getGdf().equals(HealthCheckConstants.GDF_INDIVIDUAL))
        {
          custMonGdfDTO.setMhp("1");
        }
      }
      else // object found
      {
        
        Gson gson = new Gson();
        // Every field comes from the stored definition first, and the settings below replace the
        // UI-driven ones.
        custMonGdfDTO = gson.fromJson(object.toString(), CustMonGdfDTO.class);
      }
     
      if(custMonGdfDTO != null)
      {
        // For network monitor
        if (!optionDTO.getType().equals("nf"))
        {
          // statsd options starting with "-d" come from the UI; other statsd and cmd monitors keep
          // the stored options.
          if(optionDTO.getType().equals("statsd") && optionDTO.getOptions().startsWith("-d"))
            custMonGdfDTO.setOptions(optionDTO.getOptions());
          else if(optionDTO.getType().equals("cmd") ||  optionDTO.getType().equals("statsd"))
          {
            // Writes the stored values back to themselves, so cmd and plain statsd stay as
            // defined.
            custMonGdfDTO.setOptions(custMonGdfDTO.getOptions());
            custMonGdfDTO.setDepOptions(custMonGdfDTO.getDepOptions());
          }          
          else if (optionDTO.getType().equals("customsnmp")) 
          {             
            // customsnmp stores UI options as given and encrypts only the deployment options.
            custMonGdfDTO.setOptions(optionDTO.getOptions());
            custMonGdfDTO.setDepOptions(pwdEncrpt(optionDTO.getDepOptions()));
          }
          else
          {
            // Every remaining type stores UI options with marked passwords encrypted.
            custMonGdfDTO.setOptions(pwdEncrpt(optionDTO.getOptions()));
            custMonGdfDTO.setDepOptions(pwdEncrpt(optionDTO.getDepOptions()));
          }
        }
        else //if tag then map tagname with toke by using tier name
        {
          // "nf" monitors ignore UI options and fill the first tier's name into the stored ones.
          // An empty tier list throws, and the catch returns the object as it stands.
          MonTierDTO monTierDTO = uiObj.getTierInfo().get(0); //get first object so that we will get one tier name found from interface
          //Replace $TIER var from dep option
          if(custMonGdfDTO.getDepOptions() != null)
          {   
            // Only the two flag forms are replaced. For example, "-X $TIER -p 1" with tier "Web"
            // becomes "-X Web -p 1", and a bare "$TIER" stays.
            custMonGdfDTO.setDepOptions(custMonGdfDTO.getDepOptions().replace("-X $TIER","-X "+ monTierDTO.getTier()));
            custMonGdfDTO.setDepOptions(custMonGdfDTO.getDepOptions().replace("--vecPrefix $TIER","--vecPrefix "+ monTierDTO.getTier()));
          }
          if (custMonGdfDTO.getOptions() != null)
          {
            custMonGdfDTO.setOptions(custMonGdfDTO.getOptions().replace("-X $TIER","-X "+ monTierDTO.getTier()));
            custMonGdfDTO.setOptions(custMonGdfDTO.getOptions().replace("--vecPrefix $TIER","--vecPrefix "+ monTierDTO.getTier()));
          }
        }
        custMonGdfDTO.setEnabled(optionDTO.isEnabled());
        custMonGdfDTO.setAppName(optionDTO.getAppName());
        custMonGdfDTO.setExcludeAppName(optionDTO.getExcludeAppName());
        custMonGdfDTO.setTierForAnyServer(optionDTO.getTierForAnyServer());
        if(optionDTO.isDestServer()) custMonGdfDTO.setDestServer(optionDTO.isDestServer());
        custMonGdfDTO.setInstance(optionDTO.getInstanceName());
        custMonGdfDTO.setJavaHome(optionDTO.getJavaHome());
        custMonGdfDTO.setClassPath(optionDTO.getClassPath());
        custMonGdfDTO.setRunAsProcess(optionDTO.getIsProcess());
        custMonGdfDTO.setAgentType(optionDTO.getAgentType());
        custMonGdfDTO.setDrivenGrpName(optionDTO.get_grp());
        custMonGdfDTO.setDrivenDispGrpName(optionDTO.get_grpDisp());
        custMonGdfDTO.setFrequency(optionDTO.getFrequency());
        custMonGdfDTO.setRepOptions(optionDTO.getRepOptions());
        custMonGdfDTO.setHashCode();
      
        // Same group bookkeeping as in getStdObj: the first enabled option set per group is kept.
        if (custMonGdfDTO.getEnabled() == true && newDepGrpMap.get(custMonGdfDTO.getDrivenGrpName()) == null)
        {
          newDepGrpMap.put(custMonGdfDTO.getDrivenGrpName(), optionDTO);
        }
        setGrpMonMap(custMonGdfDTO.getDrivenGrpName(), custMonGdfDTO.getEnabled());
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getCustMonObj", "", "", "Error in making custom mon DTO Mon Name" + monName, e);
      return custMonGdfDTO;
    }
    return custMonGdfDTO;
  }

  // Checks that the resolved file path lies within the given directory
  private boolean isFileInsideDir(String filePath, String dirPath) throws IOException
  {
    // Canonical paths resolve "..", "." and links, so the comparison is done on real locations.
    String dir = new File(dirPath).getCanonicalPath();
    String file = new File(filePath).getCanonicalPath();
    // The added separator keeps a sibling such as "/a/tempX/f" from passing for the directory
    // "/a/temp".
    return file.startsWith(dir + File.separator);
  }

  // Creating File and saving in File
  private boolean createAndSaveInFile(String monFile, String monDir, SaveMonConfDTO jsonMainObj)
  {
    // Writes the document as pretty JSON to monFile, creating the folder and file if needed. It
    // returns true when the write finished and false on any exception. msg is set but never
    // returned.
    String msg = "Success";

    try
    {
      File dir = new File(monDir);
      // mkdirs creates any missing parents, and its result is not checked; a failure shows up as a
      // write error later.
      if(!dir.isDirectory())
      {
        dir.mkdirs();
      }
      File filemon = new File(monFile);
      if(!filemon.exists())
      {
        try
        {
          filemon.createNewFile();
        }
        catch(IOException exp)
        {
          StringWriter sw = new StringWriter();
          PrintWriter pw = new PrintWriter(sw);
          pw.flush();
          String stackTrace = sw.toString();

          if(stackTrace.indexOf("java.io.IOException: Not a directory") != -1)
          {
            msg = "A file exists with same name as the selected topology.So no such monitor group created in the selected path";
          }                                            
          else
          {

            msg = "No monitor group created.Please refer logs for the cause.";
            
          }
        }
      }
      try(Writer writer = new FileWriter(monFile))
      {
        Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

        gson.toJson(jsonMainObj, writer);
      }
      catch(IOException e)
      {
        // Only a failure to open or write the file gives false.
        return false;
      }
      return true;
    }
    catch (Exception e)
    {
      return false;
    }

  }

  // writing to a file in json format
  private String writeJsonFile(SaveMonConfDTO jsonMainObj)
  {
    // Mirrors the document to <work>/mprof/default/monitor/<tech>.json when the config key is set
    // to anything other than "0". It returns null when skipped or refused, and "Success" even when
    // the write fails. The callers shown ignore the result.
    String val = Config.getValue("cav.mon.savetofile");
    if(val == null)
      return null;
    
    Log.debugLogAlways(className, "writeJsonFile", "", "", "cav.mon.savetofile value in config.ini - "+val);
    
    // Surrounding spaces are ignored, so " 0 " also disables the mirror.
    if(val.trim().equals("0"))
      return null;
    
    String monDir = Config.getWorkPath() + "/mprof/default/monitor/";
    String monFile = monDir + jsonMainObj.getTech() + ".json";

    String msg = "Success";

    try
    {
      // A technology name that would resolve outside the monitor folder is refused without
      // writing.
      if(!isFileInsideDir(monFile, monDir))
        return null;
      File dir = new File(monDir);
      if(!dir.isDirectory())
      {
        dir.mkdirs();
      }
      File filemon = new File(monFile);
      if(!filemon.exists())
      {
        try
        {
          filemon.createNewFile();
        }
        catch(IOException exp)
        {
          StringWriter sw = new StringWriter();
          PrintWriter pw = new PrintWriter(sw);
          pw.flush();
          String stackTrace = sw.toString();

          if(stackTrace.indexOf("java.io.IOException: Not a directory") != -1)
          {
            msg = "A file exists with same name as the selected topology.So no such monitor group created in the selected path";
          }                                            
          else
          {
            msg = "No monitor group created.Please refer logs for the cause.";
          }
        }
      }
      
      // Write failures are swallowed, so the database save is not affected by them.
      try(Writer writer = new FileWriter(monFile))
      {
        Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
        gson.toJson(jsonMainObj, writer);
      }
      catch(IOException e)
      {
      }
    }
    catch (Exception e)
    {
    }

    // msg changes only when file creation fails, so a successful write and a failed write both
    // return "Success".
    return msg;

  }
  
  /**
   * Checks the Kubernetes configuration file for every cluster referenced by the monitors.
   * @param uiObj
   * @return true if the configuration file of any referenced cluster does not exist, else false
   */
  public boolean checkDuplicateKubeConfigFile(SaveMonDTO uiObj) {
    
    try{
      
      // Each recorded --cluster value is a "${name}" reference. The name is resolved through the
      // request's deployment parameters to a cluster, and KUB_CONF_PATH + cluster + "_config" must
      // exist. The first missing file returns true.
      HashMap<String, Object> monitorParamsMap = uiObj.getBody().getParams();
      for(String monName : monOtherOptionMap.keySet()){
        
        String clusterName = monOtherOptionMap.get(monName);
        // A value without "$" gives start index 1, and one without "}" makes substring throw,
        // which the catch turns into false.
        int indexOfKeyStart = clusterName.indexOf("$");
        int indexOfKeyEnd = clusterName.indexOf("}");
        // For example, "${kc}" becomes "kc" by taking the text from two past "$" up to "}".
        clusterName = clusterName.substring(indexOfKeyStart+2, indexOfKeyEnd);
    
        String kubeConfigFilePath = MonInfoConstants.KUB_CONF_PATH;
        // A missing parameter gives "null_config", a file name that is checked like any other.
        String kubeConfigFileName = (String) monitorParamsMap.get(clusterName) + "_config";
        File file = new File(kubeConfigFilePath + kubeConfigFileName);
        if (!file.exists()){
          return true;
        }
      }
      
    } catch(Exception e){
      // An exception is logged and reported as "all files present".
      Log.errorLog(className, "checkDuplicateKubeConfigFile", "", "", "Error in reading kubernetes config file " + e);
      return false;
    }
    return false;
  }
  
  /**
   * Applies a cluster add, edit or delete to every configuration of the technology and saves the
   * document. It reports the operation itself when registering ids. It returns null when no
   * document exists. collectionInfo is not reset here, so it uses whatever topology the instance
   * currently holds.
   */
  public JSONObject saveKubeMonConfigurationAndApplyRTCOld(KubernetesConfigDTO kubeConfigDTO, byte isAgent, String techName, String tr, String operation, String oldCluster, String newCluster) {
    
    JSONObject jsonObject = new JSONObject();
    String configIds = new String();

    try {
      String objectID = "-1";
      // Uses the instance's current collectionInfo.
      JSONObject object = collectionInfo.getMonitorInfo(techName);
      if(object == null)
      {
        return null;
      }
      else if (!MonUtils.isMongoJsonObjectPass(object, "Tech name = " + techName + ", Method = saveKubeMonConfigurationAndApplyRTC"))
      {
        return object;
      }
      objectID = MonUtils.getOID(object);
      SaveMonConfDTO saveMonConfDTO = gson.fromJson(object.toString(), SaveMonConfDTO.class);

      List<MonConfDTO> confDTOs = saveMonConfDTO.getConf();
      
      Iterator<MonConfDTO> iterator = confDTOs.iterator();
      while (iterator.hasNext()) { // Monitor configs.
        MonConfDTO confDTO = iterator.next();
        // Ids are joined with a trailing comma, for example "a,b,".
        configIds  = configIds + confDTO.getGConfId()+ ",";
        
        List<MonTierDTO> tsArray = confDTO.getTS();
        
        Iterator<MonTierDTO> iterator1 = tsArray.iterator();
        MonTierDTO newTierServerObj = new MonTierDTO();
        
        // An add puts one new tier/server entry into every configuration, whatever its cluster
        // mode.
        if (operation.equalsIgnoreCase("add")) {
          if (kubeConfigDTO.isAgent()) {
            newTierServerObj.setTier(kubeConfigDTO.getClusterName());
            newTierServerObj.setServer("All");
            tsArray.add(newTierServerObj);
          } else {
            newTierServerObj.setTier("Dorrerio");
            newTierServerObj.setServer("self");
            newTierServerObj.setCluster(kubeConfigDTO.getClusterName());
            tsArray.add(newTierServerObj);
          }
          
          List<StdMonGdfDTO> stdMonGdfDTO = confDTO.getGdf();
          Iterator<StdMonGdfDTO> iteratorStdMon = stdMonGdfDTO.iterator();
          while (iteratorStdMon.hasNext()) { // Standard monitors of this config.
            StdMonGdfDTO stdMonGdfObj = iteratorStdMon.next();
            // Cluster modes "0" and "2" clear useAgent on every standard monitor. A null cluster
            // mode throws and ends the whole operation with an error reply.
            if (confDTO.getClusterMode().equals("0") || confDTO.getClusterMode().equals("2")) {
              stdMonGdfObj.setUseAgent(null);
            }
          }
          
        } else if (operation.equalsIgnoreCase("edit")) {

          // oldCluster is checked for null, but newCluster is only compared with "", so a null
          // newCluster throws here.
          if (oldCluster != null && !newCluster.equals("")) {

            while (iterator1.hasNext()) {
              MonTierDTO monTierdto = iterator1.next();
              // Entries are matched on the cluster field first, then on the tier name. Agent mode
              // keeps the cluster name in the tier, while agentless uses a fixed tier with "self"
              // and the cluster field.
              if (monTierdto.getCluster() != null && monTierdto.getCluster().equals(oldCluster)) {
                if (!kubeConfigDTO.isAgent()) {
                  monTierdto.setTier("Dorrerio");
                  monTierdto.setServer("self");
                  monTierdto.setCluster(newCluster);
                } else {
                  monTierdto.setTier(newCluster);
                  monTierdto.setServer("All");
                }
              }else if(monTierdto.getTier().equals(oldCluster)){
                if (!kubeConfigDTO.isAgent()) {
                  monTierdto.setTier("Dorrerio");
                  monTierdto.setServer("self");
                  monTierdto.setCluster(newCluster);
                } else{
                  monTierdto.setTier(newCluster);                  
                }
              }
              
            }
          }
          // useAgent is rewritten only when the caller passes isAgent 1, and the value set follows
          // kubeConfigDTO.isAgent().
          if (isAgent == 1) {
            List<StdMonGdfDTO> stdMonGdfDTO = confDTO.getGdf();
            Iterator<StdMonGdfDTO> iteratorStdMon = stdMonGdfDTO.iterator();
            while (iteratorStdMon.hasNext()) { // Standard monitors of this config.
              StdMonGdfDTO stdMonGdfObj = iteratorStdMon.next();
              
              if (kubeConfigDTO.isAgent()) {
                stdMonGdfObj.setUseAgent(null);
              } else {
                stdMonGdfObj.setUseAgent("local");
              }
            }
          }
          
        } else if (operation.equalsIgnoreCase("delete")) {
          // Removes entries for the deleted cluster. A configuration left with no entries is
          // removed from the document.
          while (iterator1.hasNext()) {
            MonTierDTO monTierdto = iterator1.next();
            if (monTierdto.getCluster() != null && monTierdto.getCluster().equals(kubeConfigDTO.getClusterName())) {
              iterator1.remove();
            }
            // This check runs inside the entry loop, once for each remaining entry.
            if (tsArray.size() == 0) {
              iterator.remove();
            }
          }

        }
      }
      
      String str = gson.toJson(saveMonConfDTO);
      jsonObject = collectionInfo.addUpdateMonitorInfo(str, saveMonConfDTO.getTech(), objectID);
      if(MonUtils.isMongoJsonObjectPass(jsonObject, saveMonConfDTO.getTech() + ", saveKubeMonConfigurationAndApplyRTC"))
      {
        jsonObject.clear();
        // tr must be numeric, and parseInt failing here lands in the catch after the database
        // write has already happened.
        collectionInfo.addUpdateGMonId(saveMonConfDTO.getTech(), configIds, operation, Integer.parseInt(tr), false);
        writeJsonFile(saveMonConfDTO);
        jsonObject.put("status", true);
        jsonObject.put("msg", "Monitor(s) configuration saved successfully.");
      }
      else
      {
        jsonObject.put("status", false);
        if (jsonObject.get("msg") == null) {
          jsonObject.put("msg", "Error in adding/updating monitors.");
        }
        jsonObject.put("actualReason", "Error in adding in collections");
      }
    } catch(Exception e) {
      
      jsonObject.put("status", false);
      jsonObject.put("msg", "Error in adding/updating monitors.");
      jsonObject.put("actualReason", "Exception is comming in method" + e.getMessage());      
    }
    return jsonObject;
  }
  
  /**
   * Applies a cluster change to every configuration, honouring its cluster mode. An add inserts an
   * entry only into the matching "all" mode. An agent change on edit moves the cluster between
   * agent and agentless forms, and a rename follows the tier or cluster field. A delete drops
   * matching entries. Configurations left with no tier/server entries are removed, and the ids are
   * then registered as an "update".
   */
  public JSONObject saveKubeMonConfigurationAndApplyRTC(KubernetesConfigDTO kubeConfigDTO, byte isAgent, String techName, String tr, String operation, String oldCluster, String newCluster, boolean changeInAgent, boolean cmtTest) {
    
    JSONObject jsonObject = new JSONObject();
    try {
      String objectID = "-1";
      JSONObject object = collectionInfo.getMonitorInfo(techName);
      if(object == null)
      {
        return null;
      }
      else if (!MonUtils.isMongoJsonObjectPass(object, "Tech name = " + techName + ", Method = saveKubeMonConfigurationAndApplyRTC"))
      {
        return object;
      }
      objectID = MonUtils.getOID(object);
      SaveMonConfDTO saveMonConfDTO = gson.fromJson(object.toString(), SaveMonConfDTO.class);

      List<MonConfDTO> confDTOs = saveMonConfDTO.getConf();
      
      // An explicit iterator lets whole configurations be removed in the loop below.
      Iterator<MonConfDTO> iteratorConf = confDTOs.iterator();
      /*
       0 - all agent, 1 - specified agent, 3 - specified agentless, 4 - all agentless
      */
      int ALL_AGENT  = 0;
      // Values are compared with the configuration's parsed clusterMode. The number 2 is not named
      // here, so a mode-2 configuration matches none of these.
      int SPECIFIED_AGENT = 1;
      int SPECIFIED_AGENTLESS = 3;
      int ALL_AGENTLESS = 4;
      
       /* 
        * 0 = agent_mode, 1 = agent_less_mode
       */
      int AGENT_FLAG = 0;
      int AGENT_LESS_FLAG = 1;
      
      // Gives "a,b,c" with no trailing comma. The ids of configurations removed later in the loop
      // are still included.
      int tempCount = 0;
      
      StringBuilder builderGConfId = new StringBuilder();
      
      while (iteratorConf.hasNext()) { // Monitor configs.
        MonConfDTO confDTO = iteratorConf.next();
          // Ids are collected before any branch, so a configuration skipped with continue is still
          // registered.
          if(tempCount > 0)  builderGConfId.append(",");
        
        builderGConfId.append(confDTO.getGConfId());
        tempCount++;
        List<MonTierDTO> tsArray = confDTO.getTS();
        int oldClustMode = -1;
        
        Iterator<MonTierDTO> iteratorTS = tsArray.iterator();
        
        // A missing cluster mode leaves -1, which matches no mode, so the configuration gets only
        // hash updates below.
        if (confDTO.getClusterMode() != null) {
          oldClustMode = Integer.parseInt(confDTO.getClusterMode());
        }
        
        if (operation.equalsIgnoreCase("add")) {
          
          MonTierDTO newTierServerObj = new MonTierDTO();
          // Only configs covering every cluster gain an entry, and only when its kind matches.
          // ALL_AGENT takes agent clusters (tier = cluster, server "All"). ALL_AGENTLESS takes
          // agentless ones (tier "Dorrerio", server "self", cluster set). Specified modes get no
          // new entry.
          if (oldClustMode == ALL_AGENT) { // all_agent
            // A mismatch uses continue, which also skips the empty-entry removal and settSHash at
            // the end of the loop for this configuration.
            if (kubeConfigDTO.isAgent()) {
              newTierServerObj.setTier(kubeConfigDTO.getClusterName());
              newTierServerObj.setServer("All");
              tsArray.add(newTierServerObj);
            } else {
              continue; // do nothing
            }
          } else if (oldClustMode == ALL_AGENTLESS) {
            if (!kubeConfigDTO.isAgent()) { // all_agentless
              newTierServerObj.setTier("Dorrerio");
              newTierServerObj.setServer("self");
              newTierServerObj.setCluster(kubeConfigDTO.getClusterName());
              tsArray.add(newTierServerObj);
            } else {
              continue; // do nothing
            }
          }
          
          // Even specified-mode configurations reach this loop. Their useAgent is untouched, but
          // the hash is recomputed.
          List<StdMonGdfDTO> stdMonGdfDTO = confDTO.getGdf();
          Iterator<StdMonGdfDTO> iteratorStdMon = stdMonGdfDTO.iterator();
            
          while (iteratorStdMon.hasNext()) { // Standard monitors of this config.
            StdMonGdfDTO stdMonGdfObj = iteratorStdMon.next();
            
            if (oldClustMode == ALL_AGENT) {
              stdMonGdfObj.setUseAgent(null);
            } else if (oldClustMode == ALL_AGENTLESS) {
              stdMonGdfObj.setUseAgent("local");
            }
            stdMonGdfObj.setHashCode();
          }
          // Clearing the local list is harmless because the code below reads the entries again
          // through confDTO.getTS().
          tsArray = null;
          
        } else if (operation.equalsIgnoreCase("edit") && changeInAgent) {
          // Runs only when the caller reports an agent change. An edit without one leaves the
          // entries and monitors unchanged.
          if (oldClustMode == ALL_AGENT || oldClustMode == SPECIFIED_AGENT)
          {
            int orgClustMode = oldClustMode;
            // Setting the mode to AGENT_FLAG (0) keeps the later agent checks true, since 0 is
            // also ALL_AGENT. It also keeps the agentless block below from running, so the mode is
            // not restored afterwards.
            oldClustMode = AGENT_FLAG;
            MonTierDTO tempTierServerdto = new MonTierDTO();
            tempTierServerdto.setTier(oldCluster);
            tempTierServerdto.setCluster(null);
            tempTierServerdto.setServer("All");
            // isAgent not 0 means the cluster left agent mode, so its agent entry (tier =
            // oldCluster, server "All", no cluster) is removed, matched by unique key.
            if(oldClustMode != isAgent){
              while (iteratorTS.hasNext()) { // Tier/server configs under one monitor configs.             
                MonTierDTO oldTierServerdto = iteratorTS.next();

                if (oldTierServerdto.getUniqueKey().equals(tempTierServerdto.getUniqueKey())) {
                  iteratorTS.remove();
                }
              }
            }
            else{
              // Counts entries that differ from the agent entry. When all differ, no such entry
              // exists and it is added, but only for ALL_AGENT configurations.
              int countMatch = 0;
              int count = 0;
              while (iteratorTS.hasNext()) { // Tier/server configs under one monitor configs.             
                MonTierDTO oldTierServerdto = iteratorTS.next();
                if (!oldTierServerdto.getUniqueKey().equals(tempTierServerdto.getUniqueKey())) {                  
                  countMatch++;
                }
                count++;
              }
              if(countMatch == count && orgClustMode != SPECIFIED_AGENT){
                confDTO.getTS().add(tempTierServerdto);
              }
            }
          }
          // The agentless block uses flag 1, which equals SPECIFIED_AGENT, so the original mode is
          // restored at its end to keep the later checks right.
          if (oldClustMode == ALL_AGENTLESS || oldClustMode == SPECIFIED_AGENTLESS) {
            int orgClustMode = oldClustMode;
            oldClustMode = AGENT_LESS_FLAG;            
            MonTierDTO tempTierServerdto = new MonTierDTO();
            tempTierServerdto.setTier("Dorrerio");
            tempTierServerdto.setCluster(oldCluster);
            tempTierServerdto.setServer("self");
            // Agentless counterpart with flag AGENT_LESS_FLAG (1). A mismatch with isAgent removes
            // the Dorrerio/self entry that carries oldCluster.
            if(oldClustMode != isAgent){
              while (iteratorTS.hasNext()) { // Tier/server configs under one monitor configs.             
                MonTierDTO oldTierServerdto = iteratorTS.next();

                if (oldTierServerdto.getUniqueKey().equals(tempTierServerdto.getUniqueKey())) {                    
                  iteratorTS.remove();
                }
              }
            }
            else{
              // Same count test as the agent block. The agentless entry is added only when none
              // exists and the mode is ALL_AGENTLESS.
              int countMatch = 0;
              int count = 0;
              while (iteratorTS.hasNext()) { // Tier/server configs under one monitor configs.             
                MonTierDTO oldTierServerdto = iteratorTS.next();
                if (!oldTierServerdto.getUniqueKey().equals(tempTierServerdto.getUniqueKey())) {  
                  countMatch++;
                }
                count++;
              }
              if(countMatch == count && orgClustMode != SPECIFIED_AGENTLESS){
               confDTO.getTS().add(tempTierServerdto);
              }
            }
            // Restoring the original mode stops SPECIFIED_AGENTLESS from being read as
            // SPECIFIED_AGENT in the rename and useAgent steps below.
            oldClustMode = orgClustMode;
          }
          
          // oldCluster must be non-null and newCluster must not be empty. A null newCluster throws
          // here and produces the error reply.
          if (oldCluster != null && !newCluster.equals("")) {
            
            // A fresh iterator is needed because the agent-change blocks above may already have
            // consumed iteratorTS.
            Iterator<MonTierDTO> iteratorTSClust = tsArray.iterator();

            while (iteratorTSClust.hasNext()) { // Tier/server configs under one monitor configs.             
            MonTierDTO oldTierServerdto = iteratorTSClust.next();
            String cluster = oldTierServerdto.getCluster();
            // Agent modes keep the cluster name in the tier, and agentless modes keep it in the
            // cluster field. The rename touches only that field, and only when the name really
            // changes.
            if (oldClustMode == ALL_AGENT || oldClustMode == SPECIFIED_AGENT) {
              cluster = oldTierServerdto.getTier();
            }
              if (cluster != null && oldCluster != null && cluster.equals(oldCluster) && !cluster.equals(newCluster)) {
                if (oldClustMode == ALL_AGENT || oldClustMode == SPECIFIED_AGENT) {
                  oldTierServerdto.setTier(newCluster);
                } else {
                  oldTierServerdto.setCluster(newCluster);
                }
              }  
            }
          }
          
          // useAgent follows the cluster mode: null for agent modes, "local" for agentless ones.
          // Every hash is recomputed.
          List<StdMonGdfDTO> stdMonGdfDTO = confDTO.getGdf();
          Iterator<StdMonGdfDTO> iteratorStdMon = stdMonGdfDTO.iterator();
          
          while (iteratorStdMon.hasNext()) { // Standard monitors of this config.
            StdMonGdfDTO stdMonGdfObj = iteratorStdMon.next();
              
            if (oldClustMode == ALL_AGENT || oldClustMode == SPECIFIED_AGENT) {
              stdMonGdfObj.setUseAgent(null);
            } else if (oldClustMode == ALL_AGENTLESS || oldClustMode == SPECIFIED_AGENTLESS) {
              stdMonGdfObj.setUseAgent("local");
            }
            stdMonGdfObj.setHashCode();
          }
        } else if (operation.equalsIgnoreCase("delete")) {
          // A delete matches the cluster named in the DTO, overwriting the oldCluster argument.
          oldCluster = kubeConfigDTO.getClusterName();
            
          while (iteratorTS.hasNext()) { // Tier/server configs under one monitor configs.             
            MonTierDTO oldTierServerdto = iteratorTS.next();
            String cluster = oldTierServerdto.getCluster();
            if (oldClustMode == ALL_AGENT || oldClustMode == SPECIFIED_AGENT) {
              cluster = oldTierServerdto.getTier();
            }
            if (cluster != null && cluster.equals(oldCluster)) {
                iteratorTS.remove();
            }
          }
          
          
        }
        // After any branch, a configuration with no tier/server entries left is dropped from the
        // document.
        List<MonTierDTO> newTSArray = confDTO.getTS();
        if (newTSArray.size() == 0) {
            iteratorConf.remove();
        }
        // The tier/server hash is recomputed for configurations that stay. A removed one is still
        // rehashed, but it is no longer in the list that gets saved.
        confDTO.settSHash();
      }
      
      // The whole document is written back through the instance's current collectionInfo.
      String str = gson.toJson(saveMonConfDTO);
      jsonObject = collectionInfo.addUpdateMonitorInfo(str, saveMonConfDTO.getTech(), objectID);
      
      if(MonUtils.isMongoJsonObjectPass(jsonObject, saveMonConfDTO.getTech() + ", saveKubeMonConfigurationAndApplyRTC"))
      {
        jsonObject.clear();
        // Always registered as "update", whatever the operation, with the caller's cmtTest flag.
        collectionInfo.addUpdateGMonId(saveMonConfDTO.getTech(), builderGConfId.toString(), "update", Integer.parseInt(tr), cmtTest);
        writeJsonFile(saveMonConfDTO);
        jsonObject.put("status", true);
        jsonObject.put("msg", "Monitor(s) configuration saved successfully.");
      }
      else
      {
        jsonObject.put("status", false);
        if (jsonObject.get("msg") == null) {
          jsonObject.put("msg", "Error in adding/updating monitors.");
        }
        jsonObject.put("actualReason", "Error in adding in collections");
      }
    } catch(Exception e) {
      
      jsonObject.put("status", false);
      jsonObject.put("msg", "Error in adding/updating monitors.");
      jsonObject.put("actualReason", "Exception is comming in method" + e.getMessage());
    }
    return jsonObject;
  }


}
