/*
 * Reads, deletes and exports custom monitor definitions kept in Mongo collections, sending every
 * query through the repository instance that each object creates. Lookups build a small JSON
 * filter, pass it to findByFilter, and on error log and return null. delCustMon checks the
 * per-topology profile collections and the standard collection for an enabled entry of each named
 * monitor and refuses if one is found. Otherwise it deletes the monitor from cav_cust_mon,
 * cav_cust_gdf and, except for log types, cav_cust_mon_conf, then applies a runtime change.
 * downloadCustomConfig reads the gdf, monitor and config documents and writes each as pretty JSON
 * under the work path's temp directory, and two static maps translate between short type keys and
 * database names.
 */
package com.dorrerio.monitors.utils;

import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.monitors.constants.MonCustContants;
import com.dorrerio.monitors.dto.CustMonGdfDTO;
import com.dorrerio.monitors.dto.MonConfDTO;
import com.dorrerio.monitors.dto.SaveMonConfDTO;
import com.dorrerio.topology.bean.TopologyUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mongodb.MongoTimeoutException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class CustMonitorInformation {
  
  
  /**
   * Passed as the class argument of every Log call in this class.
   */
  private static final String className = "CustMonitorInformation";
  //CRUD repository
  MongoCrudRepository ddcrudRepository = new MongoCrudRepository();

  /**
   * Custom monitors by technology (category)
   * @param techName
   * @return matching custom monitors, or null on error
   */
  public JSONArray getCustomMonitorByTech(String techName) {

    try {
      JSONObject jsonObject = new JSONObject();
      // Filter on the category field, serialized as for example {"category":"tomcat"} before being
      // handed to the repository.
      jsonObject.put("category", techName);
      // Any exception from building the filter or querying is caught below, so callers see null
      // rather than an exception.
      return ddcrudRepository.findByFilter("cav_cust_mon", jsonObject.toJSONString(), null);
    } catch (Exception e) {
    	Log.errorLog(className, "getCustomMonitorByTech", "", "","Error in reading cav_cust_mon, collection for tech " + techName);
    }

    return null;
  }

  /**
   * Custom monitor by type
   * @param type
   * @return matching custom monitors, or null on error
   */
  public JSONArray getCustomMonitorByType(String type) {

    try {
      JSONObject jsonObject = new JSONObject();
      // Same pattern as the category lookup, filtering on the type field instead.
      jsonObject.put("type", type);
      return ddcrudRepository.findByFilter("cav_cust_mon", jsonObject.toJSONString(), null);
    } catch (Exception e) {
    	Log.errorLog(className, "getCustomMonitorByType", "", "","Error in reading cav_cust_mon, collection for type " + type);
    }

    return null;
  }

  /**
   * First custom monitor document with the given name and type
   * @return the document, or null if none is found or on error
  */
  public Object getCustDataByMonName(String monName, String type) {

    CustMonGdfDTO custMonGdfDTO = null;
    try {
      JSONObject jsonObject = new JSONObject();
      // The name is normalized before matching: trimmed, and each run of whitespace becomes one
      // underscore, so " Cache  Stats " is searched as "Cache_Stats". A null monName throws here
      // and ends up in the catch, returning null.
      jsonObject.put("custom-mon-name", monName.trim().replaceAll("\\s+", "_"));
      jsonObject.put("type", type);
      JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon", jsonObject.toJSONString(), null);

      // An empty result returns null, the same value as an error, so callers cannot tell "not
      // found" from "failed".
      if (array.size() == 0)
        return null;

      return array.get(0);
    } catch (Exception e) {
    	Log.errorLog(className, "getCustDataByMonName", "", "","Error in reading cav_cust_mon, collection for monName "+monName+", type "+type);
    }

    // custMonGdfDTO is never assigned, so reaching this line always returns null.
    return custMonGdfDTO;
  }

  public void getStdDataByObjectId(String objectId) {

    ddcrudRepository.findById("cav_std_mon", objectId, null);


  }

  public JSONArray getAllCustomMon() {

    // Unlike the filtered lookups, there is no try/catch here, so repository exceptions propagate
    // to the caller.
    return ddcrudRepository.find("cav_cust_mon", "custom-mon-name,category", null);
  }

  private void saveCustomInfoInCollection() {

    String str = "{\r\n" + "  \"metaData\": \"Tier>Server>Filesystem>Mounted\",\r\n" + "  \"agent-type\": \"CMON\",\r\n"
            + "  \"program-name\": \"cm_generic_db_monitor\",\r\n" + "  \"old-options\": \"-t 1 -o 2 -T ${Tier} -S ${Server}\",\r\n"
            + "  \"mhp\": \"1\",\r\n" + "  \"cfg\": \"genericDB\",\r\n" + "  \"custom-mon-name\": \"genericDB\",\r\n" + "  \"pgm-type\": \"java\",\r\n"
            + "  \"options\": \"--dbQuery select%20%40%40servername%20as%20%24%7BSTR1%7D%5Bserver%20name%5D%2C%20%24%7BSTR2%7Dsubstring(%40%40version%2C%2022%2C%204)%20%24%7BSTR3%7D%20as%20%5Bsql%20version%5D --tier ${Tier}  --server ${Server} --monType mssql --authMode 1 --connParams $STR1=val;$STR2=kk\",\r\n"
            + "  \"gdf-name\": \"genericDB\", \r\n" + "  \"type\": \"db\",\r\n" + "  \"category\": \"tomcat\"\r\n" + "}";

    ddcrudRepository.insert("cav_cust_mon", str, null);

    JSONObject jsonObject = new JSONObject();
    jsonObject.put("custom-mon-name", "Cache Stats");
    jsonObject.put("type", "db");
    ddcrudRepository.findByFilter("cav_cust_mon", jsonObject.toJSONString(), null);

  }
  
  /**
   * Builds a new map on each call, so callers may change the result without affecting others.
   * delCustMon uses it to turn a type key such as "jmx" into the name "CustomJMX" for the runtime
   * change; an unknown key gives null.
   */
  public static HashMap<String, String> getCustomMap() {
    // map will have key as current profile component input and value as for database
    HashMap<String, String> customMap = new HashMap<String, String>();

    customMap.put("logpattern", "logPatternMon");
    customMap.put("logdata", "logDataMon");
    customMap.put("db", "CustomDB");
    customMap.put("cmd", "CustomCMD");
    customMap.put("jmx", "CustomJMX");
    customMap.put("nf", "CustomLogMetric");
    customMap.put("statsd", "CustomStatsD");
    customMap.put("rest", "CustomGenRest");
    // customsnmp keeps the same name in the database
    customMap.put("customsnmp", "customsnmp");

    return customMap;
  }
  
  /**
   * Exact inverse of getCustomMap, for example "CustomJMX" maps back to "jmx"; an entry added to
   * one map needs its mirror in the other.
   */
  public static HashMap<String, String> getTechCustomMap() {
    // map will have key as current profile component input and value as for database. it is reverse of
    // customMap
    HashMap<String, String> customMap = new HashMap<String, String>();

    customMap.put("CustomDB", "db");
    customMap.put("CustomCMD", "cmd");
    customMap.put("CustomJMX", "jmx");
    customMap.put("CustomLogMetric", "nf");
    customMap.put("CustomStatsD", "statsd");
    customMap.put("CustomGenRest", "rest");
    customMap.put("logPatternMon", "logpattern");
    customMap.put("logDataMon", "logdata");
    // customsnmp keeps the same name in the database
    customMap.put("customsnmp", "customsnmp");

    return customMap;
  }
  
  public JSONObject delCustMon(String type, String monName, String oid, String productKey, String userName,
      String topoName, boolean cmtTest) {
      // The audit entry is written before any checks, so it is recorded even when the deletion is
      // refused or fails.
      CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"),
              ActivityName.MONITOR_UI_OPEN.getActivityName(), "Monitor UI loaded all technology " );
    JSONObject resObject = new JSONObject();
    // Declared outside the per-name loop, but any non-empty set causes an immediate return, so it
    // only ever holds the profiles that blocked one name.
    Set<String> monProfileWithDeployment = new HashSet<>();
    Gson gson = new Gson();
    try {
      
      // monName may list several monitors separated by commas, processed in order. Names are not
      // trimmed, so "a, b" looks for " b". When a later name is blocked or fails, the earlier
      // names have already been deleted and stay deleted.
      String[] arr = monName.split(",");
      
      for (int i = 0; i < arr.length; i++) {
        String monNm = arr[i];
        
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("custom-mon-name", monNm);
        jsonObject.put("type", type);
        
        TopologyUtils topoUtils = new TopologyUtils();
        // The topology list is fetched again for each name. "default" is swapped for "cav_std_mon"
        // because the default profile lives in that collection, while a topology such as "prod" is
        // read from "cav_std_mon_prod".
        ArrayList<String> topoList = topoUtils.getTopologyNameList();
        JSONArray dataList = null;
        topoList.remove("default");
        topoList.add("cav_std_mon");
        
        boolean skipFlag = false;
        
        // a monitor still enabled in any profile must not be deleted
        for (String topoListItr : topoList) {
          // Reset for each profile collection so that a hit in one collection does not carry over
          // to the next.
          skipFlag = false;
          if(!topoListItr.equals("cav_std_mon"))
            dataList = ddcrudRepository.find("cav_std_mon_" + topoListItr, null);
          else
           dataList =  ddcrudRepository.find(topoListItr, null);
          
          for(int j=0; j<dataList.size(); j++) {
            JSONObject dataListObj = (JSONObject)dataList.get(j);
          
            // Each stored profile document is converted to SaveMonConfDTO through its JSON text;
            // documents without a conf list are skipped.
            SaveMonConfDTO saveMonConfDTO = gson.fromJson(dataListObj.toString(), SaveMonConfDTO.class);
              if (saveMonConfDTO.getConf() != null) {
                List<MonConfDTO> confArray = saveMonConfDTO.getConf();
                List<CustMonGdfDTO> custGdfMon = null;
                // The list checked depends on type: logpattern uses logPatternMon, logdata uses
                // logDataMon, and every other type uses customGdfMon.
                for (MonConfDTO monConfObj : confArray) {
                      if (type.equals("logpattern")) {
                        if (monConfObj.getLogPatternMon() != null) {
                          custGdfMon = monConfObj.getLogPatternMon();
                        }
                      }else if (type.equals("logdata")) {
                        if (monConfObj.getLogDataMon() != null) {
                          custGdfMon = monConfObj.getLogDataMon();
                        }
                      }
                      
                      else {
                        if (monConfObj.getCustomGdfMon() != null) {
                          custGdfMon = monConfObj.getCustomGdfMon();
                        }
                      }
                      for (CustMonGdfDTO custMonGdfDtoObj : (custGdfMon != null ? custGdfMon : new ArrayList<CustMonGdfDTO>())) {
                        // A profile blocks deletion only when an entry's gdf name equals the
                        // monitor name exactly and enabled is Boolean true; disabled entries and
                        // entries with a null flag do not block.
                        if (custMonGdfDtoObj.getGdfName() != null && custMonGdfDtoObj.getGdfName().equals(monNm)) {
                          if (custMonGdfDtoObj.getEnabled() != null && custMonGdfDtoObj.getEnabled() == true) {
                            monProfileWithDeployment.add(topoListItr);
                            skipFlag = true;
                            break;
                          }
                        }
                     }
                      // These breaks leave the entry, conf and document loops once a hit is found,
                      // but the outer loop keeps going so that every blocking profile is
                      // collected.
                      if(skipFlag)
                        break;
                  }
                }
              if(skipFlag)
                break;
             }
         }
        
        // report the standard collection as the default profile
        if(monProfileWithDeployment.contains("cav_std_mon")) {
          monProfileWithDeployment.remove("cav_std_mon");
          monProfileWithDeployment.add("default");
        }
        
        // Any blocking profile ends the whole request with status false, and the remaining names
        // are not processed.
        if (monProfileWithDeployment.size() > 0) {
          Log.debugLogAlways(className, "delCustMon", "", "","Deployment not removed from profile(s): " + monProfileWithDeployment.toString());
          JSONObject result = new JSONObject();
          result.put("status", false);
          result.put("msg", "Deployment not removed from profile(s): " + monProfileWithDeployment.toString());
          return result;
        }
        
        // Deletes by the custom-mon-name plus type filter built above.
        resObject = ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
        
        JSONObject result = new JSONObject();
        // An explicit status false from the repository is passed back as a status/msg pair.
        if (resObject.get("status") != null && ((Boolean)resObject.get("status")) == false) {
          result.put("status", false);
          result.put("msg", resObject.get("msg"));
          return result;
        }
        // If the helper rejects the result, the raw repository object is returned unchanged
        // instead of a status/msg pair.
        if(MonUtils.isMongoJsonObjectPass(resObject, monNm + ", collection = " + "cav_cust_mon" + ", delCustMon") == false)
          return resObject;
        
        // The filter is cleared and reused as {"name": monNm} for the gdf and config collections.
        jsonObject.clear();
        jsonObject.put("name", monNm);
        resObject = ddcrudRepository.deleteByFilter("cav_cust_gdf", jsonObject.toString(), null); 
        if(MonUtils.isMongoJsonObjectPass(resObject, monNm + ", collection = " + "cav_cust_gdf" + ", delCustMon") == false)
          return resObject;
        
        // Log pattern and log data monitors skip cav_cust_mon_conf; every other type is deleted
        // from it as well.
        if (!(type.equals("logpattern") || type.equals("logdata"))) {
          resObject = ddcrudRepository.deleteByFilter("cav_cust_mon_conf", jsonObject.toString(), null);
          if(MonUtils.isMongoJsonObjectPass(resObject, monNm + ", collection = " + "cav_cust_mon_conf" + ", delCustMon") == false)
            return resObject;
        }
        
        // Applies the deletion at runtime as "cm_delete", passing the database name that
        // getCustomMap gives for the type.
        MonUtils.applyRTCForConfigurationInEditMode(monNm, getCustomMap().get(type),
            "cm_delete", -1, null, topoName, cmtTest);
        
      }
      
      // Success uses the key "Status" with value "Pass", while refusals use lowercase "status"
      // with a boolean, so callers have to check both forms.
      resObject.clear();
      resObject.put("Status", "Pass");
    } catch (Exception e) {
    	// Any exception yields Status FAIL plus the message; collections already deleted for
    	// earlier names are not restored.
    	Log.errorLog(className, "delCustMon", "", "","Error in reading cav_cust_mon, collection for MonName "+monName+", type = "+type);
    	resObject.clear();
    	resObject.put("Status", "FAIL");
      resObject.put("Error", e.getMessage());
    }
    return resObject;
  }
  
  //get list of mibfiles
  public JSONArray getMibList(String type) throws MongoTimeoutException {
    // A Mongo timeout is rethrown so that the caller sees it; any other error is logged and gives
    // null.
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("type", type);
      return ddcrudRepository.findByFilter("cav_mib_files", jsonObject.toJSONString(), null);
    } catch(MongoTimeoutException e) {
      throw e;
    }
    catch (Exception e) {
    	Log.errorLog(className, "getMibList", "", "","Error in reading cav_mib_files, collection for type " + type);
    }
    return null;
  }

  // writes the gdf, monitor and config documents of a monitor to files for download from UI
  public JSONObject downloadCustomConfig(String monName) {
    String methodName = "downloadCustomConfig";
    JSONObject result = new JSONObject();
    try {
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      JSONObject jsonObject = new JSONObject();
      // This name filter is used for both cav_cust_gdf and, later, cav_cust_mon_conf, while
      // cav_cust_mon is matched on custom-mon-name.
      jsonObject.put(MonCustContants.NAME, monName);
      JSONArray gdfArray = ddcrudRepository.findByFilter("cav_cust_gdf", jsonObject.toString(), null);
      if(gdfArray.size() != 0)
      {
        JSONObject resObj = (JSONObject)gdfArray.get(0);
        // The repository can return an error object as the first element. In that case the filter
        // object itself is returned with status and msg added, not result.
        if(resObj.get("status") != null && (Boolean) resObj.get("status") == false) {
          jsonObject.put("status", false);
          jsonObject.put("msg", resObj.get("msg"));
          return jsonObject;
        }
      }
      
      if(MonUtils.isMongoJsonArrayPass(gdfArray, "Mon Name = " + monName + ", Method = " + methodName) == false) {
        result.put("status", false);
        result.put("msg", "No data found in cav_cust_gdf collection.");
        return result;
      }
      
      JSONObject jsonObject1 = new JSONObject();
      jsonObject1.put("custom-mon-name", monName);
      JSONArray monConfArray = ddcrudRepository.findByFilter("cav_cust_mon", jsonObject1.toString(), null);
      if(MonUtils.isMongoJsonArrayPass(monConfArray, "Mon Name = " + monName + ", Method = " + methodName) == false) {
        result.put("status", false);
        result.put("msg", "No data found in cav_cust_mon collection.");
        return result;
      }
      
      JSONArray custMonConfigArray = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(), null);
      if(MonUtils.isMongoJsonArrayPass(custMonConfigArray, "Mon Name = " + monName + ", Method = " + methodName) == false) {
        result.put("status", false);
        result.put("msg", "No data found in cav_cust_mon_conf collection.");
        return result;
      }
      
      JSONObject confJsonObj = null;
      JSONObject gdfJsonObj = (JSONObject) gdfArray.get(0);
      JSONObject monJsonObj = (JSONObject)monConfArray.get(0);
      
      // If the config array is empty, confJsonObj stays null and Config.json ends up holding
      // Gson's rendering of null.
      if(!custMonConfigArray.isEmpty()) {
        confJsonObj = (JSONObject) custMonConfigArray.get(0);
      }
      
      JSONParser parser = new JSONParser();
      JSONObject customMonJsonObj = new JSONObject();
      
      try {
          // Parsing the document's string form gives a separate JSONObject. On a parse error the
          // initial empty object is written instead, and only a log line records the problem.
          customMonJsonObj = (JSONObject) parser.parse(monJsonObj.toString());
      } catch (ParseException e) {
        Log.errorLog(className, methodName, "", "","Error in parsing custom monitor json = " + e);
      }
      
      JSONParser configParser = new JSONParser();
      JSONObject customConfjsonObj = null;
      if(confJsonObj != null) {
        try {
          customConfjsonObj = (JSONObject) configParser.parse(confJsonObj.toString());
        } catch (ParseException e) {
          Log.errorLog(className, methodName, "", "","Error in parsing custom config monitor json :" + e);
        }
      }
      
      // Files are named by appending a suffix to the monitor name, for example "cpuMon" becomes
      // temp/cpuMonGdf.json, temp/cpuMonCustom.json and temp/cpuMonConfig.json.
      String monDir = Config.getWorkPath() + "/webapps/netstorm/temp/";      
      String fileName = monDir + monName;
      
      // All three writes are attempted even if one fails, and the result reports success only when
      // all three return true.
      boolean gdfStatus = createAndSaveInFile(fileName, monDir, gdfJsonObj, "Gdf.json");
      boolean customMonStatus = createAndSaveInFile(fileName, monDir, customMonJsonObj, "Custom.json");
      boolean customMonConfStatus = createAndSaveInFile(fileName, monDir, customConfjsonObj, "Config.json");
      
      // If any file fails, result carries status false and a message.
      if(gdfStatus && customMonStatus && customMonConfStatus) {        
        result.put("status", true);
        result.put("msg", "Monitor Configuration downloaded successfully.");
      } else {
        result.put("status", false);
        result.put("msg", "Error in writing monitor configuration files.");
      }
    } catch (Exception e) {
      Log.errorLog(className, methodName, "", "","Error in downloading custom config monitor " + e);
      result.put("status", false);
      result.put("msg", e.getMessage());
    }
    return result;
  }
  
  /**
   * Returns true only when the JSON was written. A path outside monDir, a write error or any other
   * exception gives false, and msg is not returned to the caller.
   */
  private boolean createAndSaveInFile(String monFile, String monDir, JSONObject jsonMainObj, String extension) {
    String msg = "Success";
    
    try {
      File dir = new File(monDir);

      // The temp directory is created with any missing parents on first use.
      if (!dir.isDirectory()) {
        dir.mkdirs();
      }
  
      String fileName = monFile + extension;      
      File filemon = new File(fileName);
      // The canonical path must lie inside monDir, so a name such as "../x" that resolves
      // elsewhere is refused before anything is written.
      if (!filemon.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
        return false;
      }
      if (!filemon.exists()) {
          try {
            filemon.createNewFile();
          } catch (IOException e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            pw.flush();
            String stackTrace = sw.toString();
            
            if (stackTrace.indexOf("java.io.IOException: Not a directory") != -1)
               msg = "A file exists with same name";
            else
              msg = "No file created.Please refer logs for the cause.";
          }
        }
        
      // FileWriter creates the file if needed and truncates an existing one, so a new download
      // replaces the old content. Write errors are logged and give false.
      try (Writer writer = new FileWriter(fileName)) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
        gson.toJson(jsonMainObj, writer);
        return true;
      } catch (IOException e) {
        Log.errorLog(className, "createAndSaveInFile", "", "","Error in writing file " + fileName + " : " + e);
      }
     
    } catch (Exception e) {
    }    
    // Reached when the write fails or an exception is swallowed by the outer catch.
    return false;
  }

  public static void main(String[] args) {
    // Lists all custom monitors and discards the result; this needs a reachable repository.
    CustMonitorInformation information = new CustMonitorInformation();    
    information.getAllCustomMon();
  }
  
}
