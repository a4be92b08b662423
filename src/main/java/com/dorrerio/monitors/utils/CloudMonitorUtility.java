/*
 * Reads and writes per-topology account files for cloud and APM monitors under
 * mprof/<topology>/cloud, and builds the monitor list shown for one technology. The AWS, Azure,
 * New Relic, Dynatrace and Snowflake saves share one path: load the list with the matching get
 * method, drop the entry being replaced, then add or remove the submitted entry. The list then
 * goes through a private writer and writeJsonFile, and the file path is registered with
 * MonCollectionOpr. Each reader mirrors its writer's field names and encodings. GCP uploads pass
 * file content through two static fields, so that path is serialized on the class.
 */
package com.dorrerio.monitors.utils;

import com.dorrerio.monitors.dto.AWSConfigDTO;
import com.dorrerio.monitors.dto.AppDTO;
import com.dorrerio.monitors.dto.AzureConfigDTO;
import com.dorrerio.monitors.dto.CloudMonOptionDTO;
import com.dorrerio.monitors.dto.CloudMonitorDTO;
import com.dorrerio.monitors.dto.ComponentDTO;
import com.dorrerio.monitors.dto.DTConfigDTO;
import com.dorrerio.monitors.dto.DeploymentDTO;
import com.dorrerio.monitors.dto.GCPConfigDTO;
import com.dorrerio.monitors.dto.KubernetesConfigDTO;
import com.dorrerio.monitors.dto.MonConfDTO;
import com.dorrerio.monitors.dto.NewRelicConfigDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.SaveMonConfDTO;
import com.dorrerio.monitors.dto.SnowflakeConfigDTO;
import com.dorrerio.monitors.dto.StdMonGdfDTO;
import com.dorrerio.monitors.services.impl.MonDrivenJsonImpl;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.Log;
import pac1.Bean.monitors.dto.MonitorInfoDTO;
import pac1.Bean.monitors.dto.TechInfoDTO;
import pac1.Bean.monitors.utils.MonitorInformation;
import pac1.Bean.nhUtil.nhBeanUtility;
import pac1.Bean.rptUtilsBean;

public class CloudMonitorUtility {

  /**
   * One shared instance encrypts secrets in the writers and decrypts them in the readers. A value
   * written with encryptPassword must be read back with decryptText, or the readers fall back to
   * the raw stored text.
   */
  EncryptDecryptText encryptDecryptTextObj = new EncryptDecryptText();
  /**
   * Source tag passed to every Log call in this class, except uploadGCPAccountFile, which declares
   * its own local className.
   */
  private String className = "CloudMonitorConfiguration";
  /**
   * Base for the directories that are not per topology. Most reads and writes build their own path
   * under mprof/<topology>/cloud instead; gcpDir is the fallback in getGCPProfile.
   */
  private String dir = Config.getWorkPath() + "/cloud/";
  private String awsDir = dir + "aws";
  private String azureDir = dir + "azure";
  /**
   * Only appears in log text in getAWSProfile and getAWSRegions; the AWS accounts themselves are
   * read from and written to the topology path.
   */
  private String awsFile = awsDir + "/aws_account_config.json";
  private String azureFile = azureDir + "/azure_account_config.json";
  /**
   * Fallback GCP directory for getGCPProfile when the topology has no gcp directory, and the
   * directory handed on by uploadGCPFile.
   */
  private String gcpDir = dir + "gcp";
  /**
   * Static, so it is shared by all instances and request threads. doPost resets and fills both
   * upload fields, and uploadGCPAccountFile reads them right after, inside a lock on the class, so
   * one upload cannot read another's content.
   */
  public static String dataSetFileName = "";
  public static String dataSetFileData = "";
  private String newRelicDir = dir + "newRelic";
  private String newRelicFile = newRelicDir + "/newRelic_account_config.json";
  /**
   * Only a file name; getKubeConfig and saveKubernetesConfiguration join it to
   * mprof/<topology>/cloud/kube/.
   */
  private String kubeClusterFile = "kube_cluster_config.json";
  private String dtDir = dir + "dt";
  private String dtFile = dtDir + "/dynatrace_account_config.json";
  /**
   * Resolved one directory above the work path, unlike the other paths; getAWSRegions reads it as
   * key=value lines.
   */
  private String awsRegionFile = Config.getWorkPath() + "/../cloud/aws/region_mapping.properties";
  /**
   * Endpoint that testAPIKey calls with the X-Api-Key header; only the HTTP status code is used.
   */
  private String newRelicAppURL = "https://api.newrelic.com/v2/applications.json";
  /**
   * testAPIKey appends the account id and then newRelicTestQuery to this prefix to build the
   * query-key test URL.
   */
  private String newRelicQueryURL = "https://insights-api.newrelic.com/v1/accounts/"; 
  /**
   * Already percent-encoded, so it is appended to the URL as is, with no further encoding.
   */
  private String newRelicTestQuery = "/query?nrql=select%20latest%28coreCount%29%20from%20SystemSample%20FACET%20hostname";
  
  /**
   * Records from the monitor collection carry _id as an object holding $oid; this returns that
   * inner value as text. A record without _id throws here, and getCloudList's catch turns that
   * into a null result.
   */
  private String getOid(JSONObject object) {
    JSONObject jsonObject = (JSONObject) object.get("_id");
    return jsonObject.get("$oid").toString();
  }

  /**
   * Manual entry point that runs getCloudList once with a sample aws request, topology default and
   * a 60000 progress interval; the returned map is discarded.
   */
  public static void main(String [] args){

    CloudMonitorUtility cloudMonitorConfiguration = new CloudMonitorUtility();
    RequestDTO monRequestParam = new RequestDTO();
    monRequestParam.settName("gcp");
    Gson gson = new Gson();

    RequestDTO requestDTO = new RequestDTO();
    requestDTO.settName("aws");
    requestDTO.setTr(10211);
    requestDTO.setTopo("default");
    requestDTO.setpI(60000);
    requestDTO.setCctx(null);
    Cctx cctx = new Cctx();
    cctx.setCck("dorrerio.10211.1682488393370");
    cctx.setPk("dorrerio:172.24.0.122:04-26-2023 11-23-12");
    cctx.setProdType("Netdiagnostics");
    cctx.setU("dorrerio");
    requestDTO.setCctx(cctx);

    cloudMonitorConfiguration.getCloudList(requestDTO);

  }

  /**
   * Returns a map with "id" (object id of the last saved record), "gMonId" (config id of its last
   * conf entry) and "data" (one CloudMonitorDTO per display-name group). An unknown technology
   * gives an empty map, and any exception gives null.
   */
  public HashMap<String, Object> getCloudList(RequestDTO requestDTO) {
    try {
      CavAuditLogger.log(3, requestDTO.getCctx().getU(), requestDTO.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CLOUD_MON_CONF.getActivityName(), "Getting list of all cloud monitors.");
      HashMap<String, Object> idMap = new HashMap<String, Object>();
      ArrayList<CloudMonitorDTO> arrayList = new ArrayList<CloudMonitorDTO>();
      LinkedHashMap<String, TechInfoDTO> techCloudInfo = null;
      // NewRelic and DynaTrace are looked up in the APM info map; every other name is looked up in
      // the cloud monitor info map.
      if(requestDTO.gettName().equalsIgnoreCase("NewRelic") || requestDTO.gettName().equalsIgnoreCase("DynaTrace")){
        techCloudInfo= MonitorInformation.getInstance().getApmInfoMap();
      } else {
        techCloudInfo= MonitorInformation.getInstance().getCloudMonInfoMap();
      }
      // An unknown technology name returns the map before the defaults below are set, so callers
      // can get a map with no keys at all.
      if (techCloudInfo.get(requestDTO.gettName()) == null) {
        return idMap;
      }
      MonCollectionOpr collectionOpr = new MonCollectionOpr(requestDTO.getTopo());
      JSONArray jsonArray = collectionOpr.getMonitorAllInfo(requestDTO.gettName());
      String _id;
      HashMap<String, Boolean> saveMap = new HashMap<String, Boolean>();
      HashMap<String, String> freqMap = new HashMap<String, String>();
      // Defaults kept when no saved record exists; the loop overwrites both, so with several
      // records the last one read wins.
      idMap.put("id", "-1");
      idMap.put("gMonId", "-1");
       LinkedHashMap<String, LinkedHashMap<String, String>> optionMap = new LinkedHashMap<String, LinkedHashMap<String, String>>();
      String delay = "";
      Gson gson = new Gson();


      // First pass gathers saved state per standard monitor name; the second loop joins it with
      // the static monitor definitions.
      for (int i = 0; i < jsonArray.size(); i++) {
        Object obj = jsonArray.get(i);
        _id = getOid((JSONObject) obj);
        idMap.put("id", _id);
        SaveMonConfDTO confDTO = gson.fromJson(obj.toString(), SaveMonConfDTO.class);
        List<DeploymentDTO> depDTOs = confDTO.getDep();
      // Reads only the first deployment, so every saved record needs at least one. The delay value
      // carries across records, and the last record that has delayTime sets it.
      if(depDTOs.get(0).getParams().get("delayTime") != null) {
	  Object delayObj = depDTOs.get(0).getParams().get("delayTime");
	  delay = delayObj.toString();
       }
        List<MonConfDTO> confDTOs = confDTO.getConf();
        for (int ii = 0; ii < confDTOs.size(); ii++) {
          MonConfDTO monConfDTO = confDTOs.get(ii);
          idMap.put("gMonId", monConfDTO.getGConfId());
          // Both maps are keyed by the standard monitor name, which must match
          // MonitorInfoDTO.getMonName below. A duplicate name in a later record overwrites the
          // earlier one.
          for (int iii = 0; iii < monConfDTO.getGdf().size(); iii++) {
            saveMap.put(monConfDTO.getGdf().get(iii).getStdMonName(), monConfDTO.getGdf().get(iii).getEnabled());
            freqMap.put(monConfDTO.getGdf().get(iii).getStdMonName(), monConfDTO.getGdf().get(iii).getFrequency());
            // Only the first app of each gdf entry is read for options; blank or null option
            // strings add nothing to optionMap.
            if(monConfDTO.getGdf().get(iii).getApp().get(0).getOptions() != null && !monConfDTO.getGdf().get(iii).getApp().get(0).getOptions().trim().equals("")){
               // The option string is split into a map of option name to value. The "--delayTime"
               // key is read later to set a per-group delay.
               optionMap.put(monConfDTO.getGdf().get(iii).getStdMonName(), MonUtils.getCommandTokensList(monConfDTO.getGdf().get(iii).getApp().get(0).getOptions()));
	     } 
          }
        }
      }

      TechInfoDTO techInfoDTO = techCloudInfo.get(requestDTO.gettName());
      HashMap<String, CloudMonitorDTO> monInMap = new HashMap<String, CloudMonitorDTO>();
      HashMap<String, CloudMonOptionDTO> optInMap = new HashMap<String, CloudMonOptionDTO>();

      // Monitor definitions that share a display name are merged into one CloudMonitorDTO. Each
      // member's real monitor name is appended to acMonList, and its gdf infos are added to the
      // same group.
      for (int i = 0; i < techInfoDTO.getMonInfoList().size(); i++) {
        MonitorInfoDTO infoDTO = techInfoDTO.getMonInfoList().get(i);
        CloudMonitorDTO dto = new CloudMonitorDTO();
        CloudMonOptionDTO monOptions = new CloudMonOptionDTO();
        MonDrivenJsonImpl drivenJsonImpl = new MonDrivenJsonImpl();


        // The first member of a group creates the DTO and its options. Later members reuse both
        // through monInMap and optInMap, so options come only from the first member.
        if (monInMap.get(infoDTO.getMonDisplayName()) == null) {
          dto.getAcMonList().add(infoDTO.getMonName());
          dto.setMonName(infoDTO.getMonDisplayName());
          monOptions.setMinFrequency(Integer.toString(infoDTO.getMinFrequency()));
	  // A "--delayTime" option saved for this monitor becomes the group delay. Otherwise the
	  // deployment-level delay from the first pass is used, which is "" when none was saved.
	  if(optionMap.get(infoDTO.getMonName()) != null && optionMap.get(infoDTO.getMonName()).get("--delayTime") != null){
             monOptions.setGroupDelay(optionMap.get(infoDTO.getMonName()).get("--delayTime").toString());
           } else {
             monOptions.setDelay(delay);
           }
          // The frequency choices come from the monitor's minimum frequency and the request's
          // progress interval.
          ComponentDTO freqCmp = drivenJsonImpl.getFrequencyComp(infoDTO.getMinFrequency(), requestDTO.getpI());
          monOptions.setDropDownList(freqCmp.getDropDownList());
          dto.setCloudMonOption(monOptions);
          monInMap.put(infoDTO.getMonDisplayName(), dto);
          optInMap.put(infoDTO.getMonDisplayName(), monOptions);
          arrayList.add(dto);
        } else {
          dto = monInMap.get(infoDTO.getMonDisplayName());
          monOptions = optInMap.get(infoDTO.getMonDisplayName());
          dto.getAcMonList().add(infoDTO.getMonName());
        }
        
	dto.getGdfInfos().addAll(infoDTO.getGdfList());

        // Enabled is taken only while the group is not yet enabled, so one saved-enabled member
        // enables the group. Example: members A (saved false) and B (saved true, frequency "120")
        // give enabled true and frequency "120". Members not in saveMap change nothing.
        if (saveMap.get(infoDTO.getMonName()) != null && !dto.isEnabled()) {
          dto.setEnabled(saveMap.get(infoDTO.getMonName()));
          // The saved frequency is applied only with an enabled value from the same member; an
          // empty frequency keeps the option's default.
          if (freqMap.get(infoDTO.getMonName()) != null && !freqMap.get(infoDTO.getMonName()).equals("")){
            monOptions.setFrequency(freqMap.get(infoDTO.getMonName()));
	  }
          
        }
      }

      idMap.put("data", arrayList);
      return idMap;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Turns AWS DTOs into the JSON array stored at
   * mprof/<topology>/cloud/aws/aws_account_config.json and returns whether writeJsonFile reported
   * "Success". pUser, region and exNameSpace must be non-null, because each is compared with
   * equals.
   */
  private boolean writeAWSProfile(ArrayList<AWSConfigDTO> awsConfigurations, String userName, String topoName) {

    JSONObject jsonObject;
    
    JSONArray jsonMainArray = new JSONArray();
    
    try {
      for (int i = 0; i < awsConfigurations.size(); i++) {
        AWSConfigDTO awsConf = awsConfigurations.get(i);
        jsonObject = new JSONObject();
        jsonObject.put("account_name", awsConf.getaNKey());
        jsonObject.put("access_key_id", awsConf.getaKey());
        // The raw secret is replaced by its encrypted form whenever it is non-null, so the file
        // holds the encrypted value that getAWSProfile decrypts.
        jsonObject.put("secret_access_key", awsConf.getsKey());
        if (awsConf.getsKey() != null)
          jsonObject.put("secret_access_key", encryptDecryptTextObj.encryptPassword(awsConf.getsKey()));
        
        // The proxy object gets only the fields that are set: host when non-empty, port unless -1,
        // password and user when non-empty. With none of them set, no proxy key is written.
        JSONObject proxyObject = new JSONObject();
        if (awsConf.getpHost() != null && !awsConf.getpHost().equals(""))
          proxyObject.put("host", awsConf.getpHost());
        if (awsConf.getpPort() != -1)
          proxyObject.put("port", awsConf.getpPort());
        String pwd = "";
        // A failed encryption is logged and leaves pwd as "", so that account is saved without a
        // proxy password instead of with a plain one.
        try {
          if (awsConf.getpPwd() != null && !awsConf.getpPwd().equals(""))
            pwd = encryptDecryptTextObj.encryptPassword(awsConf.getpPwd()); 
          else
            pwd = awsConf.getpPwd();
        } catch (Exception e) {
          Log.errorLog(className, "writeAWSProfile", "", "", "Exception in password encryption = " + e);
        }
        if (pwd != null && !pwd.equals(""))
        proxyObject.put("password", pwd);
        if (!awsConf.getpUser().equals(""))
          proxyObject.put("user", awsConf.getpUser());
        if (proxyObject.size() > 0)
          jsonObject.put("proxy", proxyObject);
        
        if (!awsConf.getRegion().equals("")) {
	  
	  JSONArray regionObject = new JSONArray();
          // Comma-separated regions become a JSON array. Example: "us-east-1,eu-west-1" gives
          // ["us-east-1","eu-west-1"]. String.split drops trailing empty parts, so "us-east-1,"
          // gives a single entry.
          String temp[] = awsConf.getRegion().split(",");
          for (int ri = 0; ri < temp.length; ri++) {
	     regionObject.add(temp[ri]);
	  }
	  if (regionObject.size() > 0) 
             jsonObject.put("region", regionObject);
        }

        if (!awsConf.getExNameSpace().equals("")) {
          JSONArray exNSObject = new JSONArray();
          String temp[] = awsConf.getExNameSpace().split(",");
          for (int ei = 0; ei < temp.length; ei++)
            exNSObject.add(temp[ei]);
          if (exNSObject.size() > 0)
            jsonObject.put("exclude_namespace", exNSObject);
        }
        
        jsonMainArray.add(jsonObject);
      }

      // The directory is created first because writeJsonFile only creates the file and cannot
      // create missing parents.
      String awsMonDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/aws";
      String awsMonFile = awsMonDir + "/aws_account_config.json";

      File dir = new File(awsMonDir);
      if (!dir.isDirectory()) {
        dir.mkdirs();
      }
      
      if (!"Success".equals(writeJsonFile(null, jsonMainArray, awsMonFile, userName)))
        return false;

      return true;
    } catch (Exception e) {
      Log.errorLog(className, "saveAWSConfiguation", "", "", "Exception is = " + e);
      return false;
    }
  }

  /**
   * keyMode "0" matches the entry to replace by access key, and any other value matches it by
   * dAccID. operation "0" adds awsConf, and any other value removes it. The status map stays empty
   * when the write fails without an exception.
   */
  public HashMap<String, Object> saveAWSConfiguation(String productKey, String keyMode, String oldKeyName, String userName, String role, String operation, AWSConfigDTO awsConf, String topoName) {

    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CLOUD_MON_CONF.getActivityName(), "Saving AWS profile.");
    HashMap<String, Object> statusMap = new HashMap<String, Object>();

    try {
      ArrayList<AWSConfigDTO> awsConfigurations = getAWSProfile(productKey, userName, role, topoName);
      if (oldKeyName != null && !oldKeyName.equals("")) {

        // A probe that carries only one key; the match found by indexOf and remove depends on
        // AWSConfigDTO.equals.
        AWSConfigDTO awsConfiguration = new AWSConfigDTO();
        if (keyMode.equals("0"))
          awsConfiguration.setaKey(oldKeyName);
        else
          awsConfiguration.setdAccID(oldKeyName);
        int index = awsConfigurations.indexOf(awsConfiguration);
        if (index > -1) {
          awsConfigurations.remove(awsConfiguration);
        }
      }
      // An edit is a removal of the old entry by oldKeyName followed by the add branch. A delete
      // relies on awsConf being equal to a stored entry.
      if (!operation.equals("0")) {
        awsConfigurations.remove(awsConf);
      } else {
        awsConfigurations.add(awsConf);
      }

      if(writeAWSProfile(awsConfigurations, userName, topoName)){
        MonCollectionOpr monOprObj = new MonCollectionOpr();
        String absoluteFilePath = "/mprof/" + topoName + "/cloud/aws/aws_account_config.json";
        // Registers the relative path of the file just written, so the AWS monitor picks up the
        // new account list.
        monOprObj.addMonConfiguration("aws", false, absoluteFilePath);
        statusMap.put("status", true);
        statusMap.put("msg", "Add/Update successfully");
      }
    } catch (Exception e) {
      statusMap.put("status", false);
      statusMap.put("msg", "Error in saving profile");
      Log.errorLog(className, "saveAWSConfiguation", "", "", "Exception is = " + e);
    }

    return statusMap;
  }

  /**
   * Parses the topology's AWS file into DTOs and returns an empty list when the file is missing. A
   * parse error or bad entry is logged, and the entries read before it are returned.
   */
  public ArrayList<AWSConfigDTO> getAWSProfile(String productKey, String userName, String role, String topoName) {

    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CLOUD_MON_CONF.getActivityName(), "Getting list of configured accounts.");
    Log.debugLogAlways(className, "getAWSProfile", "", "", "Method called awsFile = " + awsFile);
    JSONObject awsObject;
    ArrayList<AWSConfigDTO> arrayList = new ArrayList<AWSConfigDTO>();
    try {
      JSONParser parser = new JSONParser();
      String awsMonDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/aws";
      String awsMonFile = awsMonDir + "/aws_account_config.json";
      String awsNewFile = awsMonFile;
      File file = new File(awsMonFile);
      // A missing topology file returns at once with an empty list; awsNewFile is reassigned to
      // the shared file only for the log lines.
      if (!file.exists()) {
        Log.debugLogAlways(className, "getAWSProfile", "", "", "awsMonFile does not exists = " + awsMonFile);
        awsNewFile = awsFile;
        Log.debugLogAlways(className, "getAWSProfile", "", "", "awsMonFile does not exists so reading from old aws file " + awsFile);
        
        return arrayList;
      }

      JSONArray arrAWS;
      try (FileReader reader = new FileReader(awsNewFile)) {
        arrAWS = (JSONArray) parser.parse(reader);
      }
      for (int i = 0; i < arrAWS.size(); i++) {
        awsObject = (JSONObject) arrAWS.get(i);
        // Entries missing either key are skipped. Ids still come from the array index, so ids can
        // have gaps after a skip.
        if (awsObject.get("access_key_id") == null || awsObject.get("secret_access_key") == null) {
          Log.debugLogAlways(className, "getAWSProfile", "", "", "Access Key and Secret Key does not exists");
          continue;
        }

        AWSConfigDTO awsConf = new AWSConfigDTO();
        if (awsObject.get("account_name") != null)
          awsConf.setaNKey((String) awsObject.get("account_name"));
        awsConf.setaKey((String) awsObject.get("access_key_id"));
        if (awsObject.get("secret_access_key") != null) {
          String secreyKeyEncryptpPwd = awsObject.get("secret_access_key").toString();
          try {
            // If decryption throws, the stored text is kept as the secret, so values never passed
            // through the encryption are still loaded.
            String sPwd = encryptDecryptTextObj.decryptText(secreyKeyEncryptpPwd);
            awsConf.setsKey(sPwd);
          } catch (Exception e) {
            awsConf.setsKey(secreyKeyEncryptpPwd);
          }
        }
        if (awsObject.get("region") != null) {
          JSONArray arrR = (JSONArray) awsObject.get("region");
          String strR = "";
          // Joins the region array back into the comma-separated form that writeAWSProfile splits.
          // Example: ["a","b"] gives "a,b", and an empty array gives "".
          for (int ii = 0; ii < arrR.size(); ii++) {
            if (ii == 0) {
              strR = (String) arrR.get(ii);
            } else {
              strR += "," + (String) arrR.get(ii);
            }
          }
          awsConf.setRegion(strR);
        }
        if (awsObject.get("exclude_namespace") != null) {
          JSONArray arrEN = (JSONArray) awsObject.get("exclude_namespace");
          String strEN = "";
          for (int ii = 0; ii < arrEN.size(); ii++) {
            if (ii == 0) {
              strEN = (String) arrEN.get(ii);
            } else {
              strEN += "," + (String) arrEN.get(ii);
            }
          }
          awsConf.setExNameSpace(strEN);
        }
        if (awsObject.get("proxy") != null) {
          JSONObject proxyObj = (JSONObject) awsObject.get("proxy");
          if (proxyObj.get("host") != null)
            awsConf.setpHost((proxyObj.get("host")).toString());
          // The port is written as a JSON number and parsed back through its text; an empty string
          // is treated as no port.
          if (proxyObj.get("port") != null && !proxyObj.get("port").equals(""))
            awsConf.setpPort(Integer.parseInt(proxyObj.get("port").toString()));
          if (proxyObj.get("user") != null)
            awsConf.setpUser((proxyObj.get("user")).toString());
          if (proxyObj.get("password") != null) {
            String encryptpPwd = proxyObj.get("password").toString();
            try {
              String pPwd = encryptDecryptTextObj.decryptText(encryptpPwd);
              awsConf.setpPwd(pPwd);
            } catch (Exception ex) {
              awsConf.setpPwd(encryptpPwd);
            }
          }
        }
        awsConf.setId(i);
        arrayList.add(awsConf);
      }
    } catch (Exception e) {
      Log.errorLog(className, "getAWSProfile", "", "", "Exception is = " + e);
    }
    return arrayList;
  }

  /**
   * Builds a region code to name map from key=value lines. Comment lines starting with # and empty
   * lines are skipped, lines without '=' are ignored, and a duplicate key keeps its last value.
   */
  public HashMap<String, String> getAWSRegions(String productKey, String userName, String role) {
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CLOUD_MON_CONF.getActivityName(), "Getting list of available AWS regions.");
    HashMap<String, String> hashMap = new HashMap<String, String>();
    BufferedReader reader = null;
    try {
      File file = new File(awsRegionFile);
      if (!file.exists()) {
        Log.debugLogAlways(className, "getAWSProfile", "", "", "awsFile is not exists = " + awsFile);
        return hashMap;
      }
      reader = new BufferedReader(new FileReader(file));
      String line = null;
      while ((line = reader.readLine()) != null) {
        if (line.startsWith("#") || line.length() == 0)
          continue;
        // Only the first two parts after splitting on '=' are used, so "a=b=c" maps a to b.
        String[] regionData = line.split("=");
        if (regionData.length < 2)
          continue;
        hashMap.put(regionData[0].trim(), regionData[1].trim());
      }
    } catch (Exception e) {
      Log.errorLog(className, "getAWSRegions", "", "", "Exception is = " + e);
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          Log.errorLog(className, "getAWSRegions", "", "", "Exception Closing stream = " + e);
        }
      }
    }
    return hashMap;
  }

  /**
   * Parses mprof/<topology>/cloud/azure/azure_account_config.json into DTOs and returns an empty
   * list when the file is missing. On an exception, the entries read so far are returned.
   */
  public ArrayList<AzureConfigDTO> getAzureProfile(String productKey, String userName, String role, String topoName) {
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CLOUD_MON_CONF.getActivityName(), "Getting list of configured Azure profiles.");

    ArrayList<AzureConfigDTO> arrayList = new ArrayList<AzureConfigDTO>();
    JSONParser parser = new JSONParser();
    try {
      String azureMonDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/azure";
      String azureMonFile = azureMonDir + "/azure_account_config.json";
      String azureNewFile = azureMonFile;
      File file = new File(azureNewFile);
      if (!file.exists()) {
        Log.debugLogAlways(className, "getAzureProfile", "", "", "azureFile is not exists = " + azureNewFile);
        return arrayList;
      }

      JSONArray arrAzure;
      try (FileReader reader = new FileReader(file)) {
        arrAzure = (JSONArray) parser.parse(reader);
      }
      for (int i = 0; i < arrAzure.size(); i++) {
        JSONObject azureObject = (JSONObject) arrAzure.get(i);
        // The parser returns numbers as Long, so authType is compared by its text
        if (String.valueOf(azureObject.get("authType")).equals("1") && (azureObject.get("clientId") == null || azureObject.get("clientSecret") == null || azureObject.get("tenantId") == null)) {
          Log.debugLogAlways(className, "getAzureProfile", "", "", "Client ID or Sceret or tenanat id Key does not exists");
          continue;
        }
        AzureConfigDTO azureConf = new AzureConfigDTO();
        if (azureObject.get("account_name") != null)
          azureConf.setaNKey(azureObject.get("account_name").toString());
        else
          azureConf.setaNKey("Account_1");
	// Client credentials are copied only for authType 1, matching the check above; other auth
	// types leave them unset on the DTO.
	if (String.valueOf(azureObject.get("authType")).equals("1")) {
          azureConf.setcId(azureObject.get("clientId").toString());
          azureConf.setcS(azureObject.get("clientSecret").toString());
          azureConf.settId(azureObject.get("tenantId").toString());
        }
        // authType must be present; a missing value throws here and ends the loop through the
        // catch.
        azureConf.setAuthType(Integer.parseInt(azureObject.get("authType").toString()));
        if (azureObject.get("exclude_namespace") != null) {
          JSONArray arrEN = (JSONArray) azureObject.get("exclude_namespace");
          String strEN = "";
          for (int ii = 0; ii < arrEN.size(); ii++) {
            if (ii == 0)
              strEN = (String) arrEN.get(ii);
            else
              strEN += "," + (String) arrEN.get(ii);
          }
          azureConf.setExNameSpace(strEN);
        }
        azureConf.setId(i);
        arrayList.add(azureConf);
      }
    } catch (Exception e) {
      Log.errorLog(className, "getAzureProfile", "", "", "Exception is = " + e);
    }
    return arrayList;
  }

  /**
   * Replaces the entry matched by oldSecert (by client secret) with azureConf when operation is
   * "0", or removes azureConf otherwise. The new list is then written and registered.
   */
  public HashMap<String, Object> saveAzureConfiguation(String productKey, String oldSecert, String userName, String role, String operation, AzureConfigDTO azureConf, String topoName) {
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CLOUD_MON_CONF.getActivityName(), "Saving Azure profile.");
    HashMap<String, Object> statusMap = new HashMap<String, Object>();

    try {
      ArrayList<AzureConfigDTO> azureConfigurations = getAzureProfile(productKey, userName, role, topoName);
      if (oldSecert != null && !oldSecert.equals("")) {

        AzureConfigDTO azureConfiguration = new AzureConfigDTO();
        // The probe carries only the old client secret, so the match depends on
        // AzureConfigDTO.equals.
        azureConfiguration.setcS(oldSecert);
        int index = azureConfigurations.indexOf(azureConfiguration);
        if (index > -1) {
          azureConfigurations.remove(azureConfiguration);
        }
      }
      if (!operation.equals("0")) {
        azureConfigurations.remove(azureConf);
      } else {
        azureConfigurations.add(azureConf);
      }

      if(writeAzureProfile(azureConfigurations, userName, topoName)){
        MonCollectionOpr monOprObj = new MonCollectionOpr();
        String absoluteFilePath = "/mprof/" + topoName + "/cloud/azure/azure_account_config.json";
        monOprObj.addMonConfiguration("azure", false, absoluteFilePath);
        statusMap.put("status", true);
        statusMap.put("msg", "Add/Update successfully");
      }
    } catch (Exception e) {
      statusMap.put("status", false);
      statusMap.put("msg", "Error in saving profile");
      Log.errorLog(className, "saveAzureConfiguation", "", "", "Exception is = " + e);
    }

    return statusMap;
  }

  /**
   * Writes the Azure DTOs to the topology's azure file. The client id, secret and tenant id are
   * stored as the DTO holds them. exNameSpace must be non-null, and a comma list becomes an
   * exclude_namespace array.
   */
  private boolean writeAzureProfile(ArrayList<AzureConfigDTO> azureConfigurations, String userName, String topoName) {

    JSONObject jsonObject;
    JSONArray jsonMainArray = new JSONArray();
    
    try {
      for (int i = 0; i < azureConfigurations.size(); i++) {
        AzureConfigDTO azureConf = azureConfigurations.get(i);
        jsonObject = new JSONObject();
        jsonObject.put("account_name", azureConf.getaNKey());
        jsonObject.put("clientId", azureConf.getcId());
        jsonObject.put("clientSecret", azureConf.getcS()); 
        jsonObject.put("tenantId", azureConf.gettId()); 
        jsonObject.put("authType", azureConf.getAuthType());

        if (!azureConf.getExNameSpace().equals("")) {
          JSONArray exNSObject = new JSONArray();
          String temp[] = azureConf.getExNameSpace().split(",");
          for (int ei = 0; ei < temp.length; ei++)
            exNSObject.add(temp[ei]);
          if (exNSObject.size() > 0)
            jsonObject.put("exclude_namespace", exNSObject);
        }
        
        jsonMainArray.add(jsonObject);
      }
      String azureMonDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/azure";
      String azureMonFile = azureMonDir + "/azure_account_config.json";

      File dir = new File(azureMonDir);
      if (!dir.isDirectory()) {
        dir.mkdirs();
      }
      
      if (!"Success".equals(writeJsonFile(null, jsonMainArray, azureMonFile, userName)))
        return false;

      return true;
    } catch (Exception e) {
      Log.errorLog(className, "writeAzureProfile", "", "", "Exception is = " + e);
      return false;
    }
  }

  /**
   * Writes jsonArray, or jsonMainObj when the array is null, as pretty-printed JSON to monFile and
   * returns "Success" or an error message. The callers check only for "Success".
   */
  private String writeJsonFile(JSONObject jsonMainObj, JSONArray jsonArray, String monFile, String userName) {
    String msg = "Success";
    try {
    File filemon = new File(monFile);

      // A new file is created and its mode set to 664, so other processes running as the owner and
      // group set there can update it.
      if (!filemon.exists()) {
        try {
          filemon.createNewFile();
          // change the permission of created file to r,w for dorrerio user
          if (!rptUtilsBean.changeFilePerm(filemon.getAbsolutePath(), "dorrerio", "dorrerio", "664")) {
            Log.errorLog(className, "writeJsonFile", "", "", "Error in changing permission. File name = " + monFile);
	  }
        } catch (IOException e) {
          StringWriter sw = new StringWriter();
          PrintWriter pw = new PrintWriter(sw);
          e.printStackTrace(pw);
          Log.errorLog(className, "writeJsonFile", "", "", "Exception in getting graph details= " + e);
          pw.flush();
          String stackTrace = sw.toString();
          // The stack trace text is searched to tell a path component that is a file apart from
          // other creation failures. The message stays non-Success even if the write below then
          // works.
          if (stackTrace.indexOf("java.io.IOException: Not a directory") != -1)
            msg = "A file exists with same name as the selected topology.So no such monitor group created in the selected path";
	  else  
            msg = "No monitor group created.Please refer logs for the cause.";
        }
      } 
	    
      // FileWriter truncates the file, so the whole list is rewritten each time. A write error
      // replaces any earlier message.
      try (Writer writer = new FileWriter(monFile)) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
        if(jsonArray != null)
          gson.toJson(jsonArray, writer);
        else
	  gson.toJson(jsonMainObj, writer);
      } catch (IOException e) {
         Log.errorLog(className, "writeJsonFile", "", "", "Exception in writing json file= " + e);
         msg = "Error in writing json file.";
      }
    } catch (Exception e) {
      Log.errorLog(className, "writeJsonFile", "", "", "Exception = " + e);
    }
    return msg;
  }
  
  /**
   * Lists the GCP service-account files, using the topology's gcp directory when it exists and the
   * shared gcpDir otherwise. The result order follows listFiles, which is unsorted.
   */
  public List<GCPConfigDTO> getGCPProfile(String topoName){
    int count=0;
    String newGCPDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/gcp";
    File newDir = new File(newGCPDir);
    if(!newDir.exists()){
      newGCPDir = gcpDir;
    }
    ArrayList<GCPConfigDTO> gcpConfigurations = new ArrayList<GCPConfigDTO>();
    File dir=new File(newGCPDir);
    File[] files = dir.listFiles(new FilenameFilter() {
      @Override
      public boolean accept(File dir, String name) {
        // The extension check is case-insensitive, so "Proj.JSON" is included.
        return name.toLowerCase().endsWith(".json");
      }
    });

    if(files!=null) {
      for (File eachFile : files) {
        JSONParser parser = new JSONParser();
        String profName = eachFile.getName();
        try {
          JSONObject  jObj;
          try (FileReader reader = new FileReader(newGCPDir + "/" + profName)) {
            jObj = (JSONObject) parser.parse(reader);
          }
          Log.debugLogAlways(className, "getGCPProfile", "", "", "GCP Directory files = "+ jObj);
          // Only files with a project_id become profiles. The id is a running count of accepted
          // files, not the file's position, so ids have no gaps.
          if(jObj.get("project_id")!=null){
            GCPConfigDTO gcpConf = new GCPConfigDTO();
            gcpConf.setpID((String)jObj.get("project_id"));
            gcpConf.setcID((String)jObj.get("client_id"));
            gcpConf.setFileName(profName);
            gcpConf.setId(count);
            count++;
            gcpConfigurations.add(gcpConf);
          }
        } catch (Exception e) {
          Log.errorLog(className, "getGCPProfile", "", "", "Exception is = " + e);
        }
      }
    }
    Log.debugLogAlways(className, "getGCPProfile", "", "", "gcpConfigurations = " + gcpConfigurations);
    return gcpConfigurations;
  }
  
  /**
   * Delegates to uploadGCPAccountFile; userName is not passed on.
   */
  public JSONObject uploadGCPFile(HttpServletRequest req, HttpServletResponse res, String userName, String operation, String topoName) {
    return uploadGCPAccountFile(req, res, operation,gcpDir, topoName);
  }

  
  /**
   * Stores an uploaded GCP key file as <project_id>.json under the topology's gcp directory and
   * registers it with MonCollectionOpr. Returns a JSON status of "error", "exist" or "success", or
   * null on an exception such as a non-JSON upload.
   */
  public JSONObject uploadGCPAccountFile(HttpServletRequest req, HttpServletResponse res, String operation,String gcpDir, String topoName) {
    String className = "MonitorUtils";
    try { 
      // doPost writes the static upload fields that are read below, so the whole read-modify
      // sequence holds the class lock.
      synchronized (CloudMonitorUtility.class) {
      doPost(req, res);
      JSONObject jsonObject = new JSONObject();
  
      JSONParser parser = new JSONParser();
      JSONObject  jObj = (JSONObject) parser.parse(dataSetFileData);
      // the project id is used as the name of the new file
      String fileName = (String)jObj.get("project_id");
      // The project id becomes the file name, so an empty id or one holding a path separator is
      // refused. Example: "demo-proj" becomes mprof/<topology>/cloud/gcp/demo-proj.json.
      if(fileName==null || fileName.equals("") || fileName.contains("/") || fileName.contains("\\")){
        Log.errorLog(className, "uploadGCPFile", "", "",  dataSetFileName + "Project Id is not present on file " + dataSetFileName);
        jsonObject.put("status", "error");
        jsonObject.put("file", dataSetFileName);
        return jsonObject;
      }
      fileName= fileName +".json";
      String newGCPDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/gcp/";
      String newFilePath = newGCPDir + fileName;
      File theDir = new File(newGCPDir);
      if (!theDir.isDirectory()) {
        theDir.mkdirs();
      }

      File file = new File(newFilePath);
      if(file.exists()){
        // operation "0" refuses to overwrite an existing file and returns "exist". "1" deletes it
        // first, and any other value falls through to the writer, which replaces the content.
        if(operation.equals("0")){ //when file already exists
          Log.errorLog(className, "uploadGCPFile", "", "", newFilePath + "File already present on path " + newFilePath);
          jsonObject.put("status", "exist");
          jsonObject.put("file", fileName);
          return jsonObject;
        } 
	else if(operation.equals("1")){ //when file already exists and we overwrite it again
          file.delete();
	}
      }

      File datafile = new File(newFilePath);
      // The uploaded text is written unchanged, so the stored file is the one that getGCPProfile
      // and downloadAccount later read.
      FileWriter fw=new FileWriter(datafile);
      BufferedWriter bw = new BufferedWriter(fw);
      bw.write(dataSetFileData);
      bw.close();
      fw.close();

      jsonObject.put("file", fileName);
      jsonObject.put("data", dataSetFileData);
      jsonObject.put("status", "success");

      MonCollectionOpr monOprObj = new MonCollectionOpr();
      String absoluteFilePath = "/mprof/" + topoName + "/cloud/gcp/" + fileName;
      monOprObj.addMonConfiguration("gcp", false, "" + absoluteFilePath);

      return jsonObject;
      }
    } catch (Exception e) {
      Log.errorLog(className, "uploadGCPFile", "", "", "Exception is = "+e);
      return null;
    }
  }

  /**
   * Reads every part of a multipart request and leaves only the last part's file name and content
   * in the static fields. A form field that comes last would win over the file. Failures are
   * logged, leaving the fields empty.
   */
  public void doPost(HttpServletRequest req, HttpServletResponse res) {
    // Cleared first, so a failed or empty upload leaves empty strings rather than the previous
    // upload's data.
    dataSetFileName = "";
    dataSetFileData = "";
    try {
      ServletFileUpload upload = new ServletFileUpload();
      FileItemIterator iterator = upload.getItemIterator(req);

      while (iterator.hasNext()) {

        FileItemStream item = iterator.next();
        item.getFieldName();
        InputStream stream = item.openStream();
        dataSetFileName = item.getName();

        BufferedInputStream bis = new BufferedInputStream(stream);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int result = -1;
        // Bytes are copied one at a time into memory. A failure on the first read only logs, and
        // result stays -1, so the part is stored as empty.
        try {
          result= bis.read();
        }  catch (IOException e) {
          Log.errorLog(className, "doPost", "", "", "Exception = " + e);
        }
        while(result != -1) {
          buf.write((byte) result);
          result = bis.read();
        }
        buf.flush();
        // Bytes are decoded with the platform default charset.
        dataSetFileData = buf.toString();
      }
    }catch (Exception ex) {
      Log.errorLog(className, "doPost", "", "", "Exception = " + ex);
    }
  }
   /**
    * Copies a GCP account file into the webapp temp directory so it can be downloaded, and returns
    * the copy result. Names holding path separators are refused; a null name passes the check and
    * becomes the text "null".
    */
   public boolean downloadAccount(String jsonName, String productKey, String userName, String topoName){
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CLOUD_MON_CONF.getActivityName(), "Downloading json file for gcp service account.");

    if (jsonName != null && (jsonName.contains("/") || jsonName.contains("\\"))) {
      Log.errorLog(className, "downloadAccount", "", "", "Invalid file name = " + jsonName);
      return false;
    }
    String profName = jsonName;
    String newGCPDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/gcp/";
    String srcPath = newGCPDir + "/" + jsonName;
    String destPath = Config.getWorkPath() + "/webapps/netstorm/temp/" + profName;
    return rptUtilsBean.copyToFile(srcPath, destPath);
  }
  
  /**
   * Deletes a GCP account file from the topology directory. It returns true even when the file is
   * missing or delete fails, and false only for a name with a separator or an unexpected
   * exception.
   */
  public boolean deleteAccount(String jsonName, String productKey, String userName, String topoName){
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CLOUD_MON_CONF.getActivityName(), "Deleting the service account file.");
    try{
      if (jsonName != null && (jsonName.contains("/") || jsonName.contains("\\"))) {
        Log.errorLog(className, "deleteAccount", "", "", "Invalid file name = " + jsonName);
        return false;
      }
      String newGCPDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/gcp/";
      String jsonPath = newGCPDir + "/" + jsonName;
      try {
	File file = new File(jsonPath);
	if(!file.exists()){
	  Log.errorLog(className, "deleteAccount", "", "", jsonName + "File does not exist on path " + jsonPath);
	}
	else {
	  file.delete();
        }
      } catch(Exception e){
	Log.errorLog(className, "deleteAccount", "", "", "Exception is = " + e);
      }
      
      return true;
    } catch(Exception e) {
      Log.errorLog(className, "deleteAccount", "", "", "Exception is = " + e);
      return false;
    }
  }  

  /**
   * Parses the topology's New Relic file. Entries without apikey are skipped, a missing account
   * name becomes "Account_" plus the index, and accId and queryKey are optional.
   */
  public ArrayList<NewRelicConfigDTO> getNewRelicProfile(String productKey, String userName, String role, String topoName) {
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CLOUD_MON_CONF.getActivityName(), "Getting list of configured New Relic profiles.");

    ArrayList<NewRelicConfigDTO> arrayList = new ArrayList<NewRelicConfigDTO>();
    try {
      String newRelicMonDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/newRelic";
      String newRelicMonFile = newRelicMonDir + "/newRelic_account_config.json";
      String newRelicNewFile = newRelicMonFile;
      JSONParser parser = new JSONParser();
      File file = new File(newRelicNewFile);
      if (!file.exists()) {
        Log.debugLogAlways(className, "getNewRelicProfile", "", "", "newRelicFile is not exists = " + newRelicNewFile);
        return arrayList;
      }

      JSONArray arrNewRelic;
      try (FileReader reader = new FileReader(file)) {
        arrNewRelic = (JSONArray) parser.parse(reader);
      }
      for (int i = 0; i < arrNewRelic.size(); i++) {
        JSONObject newRelicObject = (JSONObject) arrNewRelic.get(i);
        if (newRelicObject.get("apikey") == null) {
          Log.debugLogAlways(className, "getNewRelicProfile", "", "", "API Key does not exists");
          continue;
        }

        NewRelicConfigDTO newRelicConf = new NewRelicConfigDTO();
        if (newRelicObject.get("account_name") != null)
          newRelicConf.setaNKey(newRelicObject.get("account_name").toString());
        else
          newRelicConf.setaNKey("Account_" + i);
        newRelicConf.setApiKey(newRelicObject.get("apikey").toString());
        if(newRelicObject.get("accId") != null)
           newRelicConf.setAccId(newRelicObject.get("accId").toString());
        if(newRelicObject.get("queryKey") != null)
           newRelicConf.setQueryApi(newRelicObject.get("queryKey").toString());
        
        newRelicConf.setId(i);
        arrayList.add(newRelicConf);
      }
    } catch (Exception e) {
      Log.errorLog(className, "getNewRelicProfile", "", "", "Exception is = " + e);
    }
    return arrayList;
  }

  public HashMap<String, Object> saveNewRelicConfiguation(String productKey, String oldKey, String oldAPIKey, String userName, String role, String operation, NewRelicConfigDTO newRelicConf, String topoName) {
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CLOUD_MON_CONF.getActivityName(), "Saving New Relic profile.");
    HashMap<String, Object> statusMap = new HashMap<>();

    try {
      ArrayList<NewRelicConfigDTO> newRelicConfigurations = getNewRelicProfile(productKey, userName, role, topoName);
      // Removes the stored entry only when an old key or old query key is given. The probe carries
      // both values, so the match depends on NewRelicConfigDTO.equals.
      if ((oldKey != null && !oldKey.equals("")) || (oldAPIKey != null && !oldAPIKey.equals(""))) {

        NewRelicConfigDTO newRelicConfiguration = new NewRelicConfigDTO();
        newRelicConfiguration.setApiKey(oldKey);
        newRelicConfiguration.setQueryApi(oldAPIKey);
        int index = newRelicConfigurations.indexOf(newRelicConfiguration);
        if (index > -1) {
          newRelicConfigurations.remove(newRelicConfiguration);
        }
      }
      // operation "0" adds newRelicConf, and any other value removes it, so an edit is the removal
      // above followed by an add.
      if (!operation.equals("0")) {
        newRelicConfigurations.remove(newRelicConf);
      } else {
        newRelicConfigurations.add(newRelicConf);
      }

      if(writeNewRelicProfile(newRelicConfigurations, userName, topoName)){
        MonCollectionOpr monOprObj = new MonCollectionOpr();
        String absoluteFilePath = "/mprof/" + topoName + "/cloud/newRelic/newRelic_account_config.json";
        monOprObj.addMonConfiguration("newRelic", false, absoluteFilePath);
        statusMap.put("status", true);
        statusMap.put("msg", "Add/Update successfully");
      }
    } catch (Exception e) {
      statusMap.put("status", false);
      statusMap.put("msg", "Error in saving profile");
      Log.errorLog(className, "saveNewRelicConfiguation", "", "", "Exception is = " + e);
    }

    return statusMap;
  }
  
  /**
   * Parses the topology's Dynatrace file into DTOs. Entries without token are skipped, a missing
   * account name becomes "Account_1", and dynaTraceURL must be present or the loop ends through
   * the catch with the entries read so far.
   */
  public ArrayList<DTConfigDTO> getDTProfile(String productKey, String userName, String role, String topoName) {
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CLOUD_MON_CONF.getActivityName(), "Getting Dynatrace profile list.");

    ArrayList<DTConfigDTO> arrayList = new ArrayList<DTConfigDTO>();
    try {
      String dTMonDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/dt";
      String dTMonFile = dTMonDir + "/dynatrace_account_config.json";
      String dTNewFile = dTMonFile;
      JSONParser parser = new JSONParser();
      File file = new File(dTNewFile);
      if (!file.exists()) {
        Log.debugLogAlways(className, "getDTProfile", "", "", "dtFile is not exists = " + dTNewFile);
        return arrayList;
      }
      JSONArray arrDT;
      try (FileReader reader = new FileReader(file)) {
        arrDT = (JSONArray) parser.parse(reader);
      }
      for (int i = 0; i < arrDT.size(); i++) {
        JSONObject dtObject = (JSONObject) arrDT.get(i);
        if (dtObject.get("token") == null) {
          Log.debugLogAlways(className, "getDTProfile", "", "", "Token Key does not exists");
          continue;
        }

        DTConfigDTO dtConf = new DTConfigDTO();
        if (dtObject.get("account_name") != null)
          dtConf.setaNKey(dtObject.get("account_name").toString());
        else
          dtConf.setaNKey("Account_1");
        dtConf.setToken(dtObject.get("token").toString());
        dtConf.setApi(dtObject.get("dynaTraceURL").toString());
        dtConf.setId(i);
        arrayList.add(dtConf);
      }
    } catch (Exception e) {
      Log.errorLog(className, "getDTProfile", "", "", "Exception is = " + e);
    }
    return arrayList;
  }

  /**
   * Writes account name, token and URL for each Dynatrace DTO to the topology's dt file, creating
   * the directory first. Returns true only when writeJsonFile reports "Success".
   */
  private boolean writeDTProfile(ArrayList<DTConfigDTO> dtConfigurations, String userName, String topoName) {

    JSONObject jsonObject;
    JSONArray jsonMainArray = new JSONArray();
    
    try {
      for (int i = 0; i < dtConfigurations.size(); i++) {
        DTConfigDTO dtConf = dtConfigurations.get(i);
        jsonObject = new JSONObject();
        jsonObject.put("account_name", dtConf.getaNKey());
        jsonObject.put("token", dtConf.getToken());
	jsonObject.put("dynaTraceURL", dtConf.getApi());
        jsonMainArray.add(jsonObject);
      }
      String dTMonDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/dt";
      String dTMonFile = dTMonDir + "/dynatrace_account_config.json";
      File dir = new File(dTMonDir);
      if (!dir.isDirectory()) {
        dir.mkdirs();
      }
      
      if (!"Success".equals(writeJsonFile(null, jsonMainArray, dTMonFile, userName)))
        return false;

      return true;
    } catch (Exception e) {
      Log.errorLog(className, "writeDTProfile", "", "", "Exception is = " + e);
      return false;
    }
  }

  /**
   * Replaces the entry matched by oldToken with DTConfiguration when operation is "0", or removes
   * DTConfiguration otherwise. It then writes the file and registers it as "dt". The status map
   * stays empty if the write fails.
   */
  public HashMap<String, Object> saveDTConfiguation(String productKey, String oldToken, String userName, String role, String operation, DTConfigDTO DTConfiguration, String topoName) {
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CLOUD_MON_CONF.getActivityName(), "Saving Dynatrace Account configuration.");

    HashMap<String, Object> statusMap = new HashMap<String, Object>();
    try {
      ArrayList<DTConfigDTO> DTConfigurations = getDTProfile(productKey, userName, role, topoName);
      if (oldToken != null && !oldToken.equals("")) {

        DTConfigDTO dtConfiguration = new DTConfigDTO();
        dtConfiguration.setToken(oldToken);
        int index = DTConfigurations.indexOf(dtConfiguration);
        if (index > -1) {
          DTConfigurations.remove(dtConfiguration);
        }
      }
      if (!operation.equals("0")) {
        DTConfigurations.remove(DTConfiguration);
      } else {
        DTConfigurations.add(DTConfiguration);
      }

      if(writeDTProfile(DTConfigurations, userName, topoName)){
        MonCollectionOpr monOprObj = new MonCollectionOpr();
        String absoluteFilePath = "/mprof/" + topoName + "/cloud/dt/dynatrace_account_config.json";
        monOprObj.addMonConfiguration("dt", false, absoluteFilePath);
        statusMap.put("status", true);
        statusMap.put("msg", "Add/Update successfully");
      }
    } catch (Exception e) {
      Log.errorLog(className, "saveDTConfiguation", "", "", "Exception is = " + e);
      statusMap.put("status", false);
      statusMap.put("msg", "Error in saving profile");
    }
    return statusMap;
  }
  
  /**
   * Null accId or queryKey are written as JSON null, which getNewRelicProfile treats the same as a
   * missing key.
   */
  private boolean writeNewRelicProfile(ArrayList<NewRelicConfigDTO> newRelicConfigurations, String userName, String topoName) {

    JSONObject jsonObject;
    JSONArray jsonMainArray = new JSONArray();
    
    try {
      for (int i = 0; i < newRelicConfigurations.size(); i++) {
        NewRelicConfigDTO newRelicConf = newRelicConfigurations.get(i);
        jsonObject = new JSONObject();
        jsonObject.put("account_name", newRelicConf.getaNKey());
        jsonObject.put("apikey", newRelicConf.getApiKey());
        jsonObject.put("accId",newRelicConf.getAccId());
        jsonObject.put("queryKey",newRelicConf.getQueryApi());
        jsonMainArray.add(jsonObject);
      }
      String newRelicMonDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/newRelic";
      String newRelicMonFile = newRelicMonDir + "/newRelic_account_config.json";
      File dir = new File(newRelicMonDir);
      if (!dir.isDirectory()) {
        dir.mkdirs();
      }
      
      if (!"Success".equals(writeJsonFile(null, jsonMainArray, newRelicMonFile, userName)))
        return false;

      return true;
    } catch (Exception e) {
      Log.errorLog(className, "writeNewRelicProfile", "", "", "Exception is = " + e);
      return false;
    }
  }

  /**
   * Checks New Relic keys by their HTTP status. The REST key is tested when given, and the query
   * key only when both it and the account id are given; an untested call keeps status 0. Example:
   * api 200 with no query key reports all correct, and api 200 with a query status of 403 reports
   * an incorrect query.
   */
  public HashMap<String, Object> testAPIKey(String apiKey, String qAPIKey, String accID, String productKey, String userName) {
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.MONITOR_UI_OPEN.getActivityName(), "Monitor UI loaded all technology ");
    HashMap<String, Object> statusMap = new HashMap<String, Object>();
    String header = null;
    
    try {
      int apiStatus = 0, queryStatus = 0;
      if(apiKey != null && !apiKey.equals("")){
        // Headers are passed as "Name:Value" pairs joined by commas, the form that
        // sendRequestToServer splits.
        header = "X-Api-Key:" + apiKey + ",Accept:application/json";
        apiStatus = sendRequestToServer(newRelicAppURL, header);
      }
     
      if((qAPIKey != null && !qAPIKey.equals("")) && (accID != null && !accID.equals(""))) {
        header = "X-Query-Key:" + qAPIKey + ",Accept:application/json";
        queryStatus = sendRequestToServer(newRelicQueryURL + accID + newRelicTestQuery, header);
      } 
      if(apiStatus == 200 && queryStatus == 200) {
        statusMap.put("status", true);
        statusMap.put("msg", "All configurations are correct");
        return statusMap;
      }
      else if(apiStatus != 200 && queryStatus != 200){
        if((qAPIKey != null && !qAPIKey.equals("")) && (accID != null && !accID.equals(""))) {
          statusMap.put("status", false);
          statusMap.put("msg", "Both configurations are incorrect");
          return statusMap;
        }
        else {
          statusMap.put("status", false);
          statusMap.put("msg", "Incorrect API Key");
          return statusMap;
        }
      }
      else if(apiStatus != 200 && queryStatus == 200){
        statusMap.put("status", false);
        statusMap.put("msg", "Incorrect API Key");
        return statusMap;
      }
      else {
        if((qAPIKey != null && !qAPIKey.equals("")) && (accID != null && !accID.equals(""))) {
          statusMap.put("status", false);
          statusMap.put("msg", "Incorrect Query API");
            return statusMap;
        }
        else {
          statusMap.put("status", true);
          statusMap.put("msg", "All configurations are correct");
           return statusMap;
        }
      }
    } catch (Exception e) {
      return null;
    }
  }
  
  /**
   * Sends a GET to the URL and returns the HTTP status code, 0 if the connection is not HTTP, or
   * -1 on a bad URL or connection failure. Redirects are not followed, so a 3xx status comes back
   * as is.
   */
  private int sendRequestToServer(String baseURLPath, String hostHeader) {

    int urlTimeout = 60000; //URL timeout in milliseconds
    int urlReadTimeout = 300000; //URL read timeout in milliseconds
    int resStatus=0;
    
    URL url;
    URLConnection urlConn;
    DataOutputStream streamWriter = null;
    HttpURLConnection httpConnection = null;

    try{
      // Lets restricted header names be set on the connection; this is a JVM-wide system property.
      System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
    url = new URL(baseURLPath);
    urlConn = null;

    urlConn = url.openConnection();
    urlConn.setUseCaches(false);
    urlConn.setDoInput(true);

    if (urlConn instanceof HttpURLConnection) {

      httpConnection = (HttpURLConnection) urlConn;

      if(hostHeader != null && !hostHeader.equals("")){
        // Each comma part is split on ':' and only the first two parts are used, so a header value
        // must contain no comma or colon.
        String[] hostHeaders = hostHeader.split(",");
        for(String header : hostHeaders){
          String[] key = header.split(":");
          urlConn.setRequestProperty(key[0], key[1]);
        }
      }
      httpConnection.setInstanceFollowRedirects(false);
      httpConnection.setConnectTimeout(urlTimeout);
      httpConnection.setReadTimeout(urlReadTimeout);

      // getResponseCode opens the connection and sends the request; the body is never read.
      resStatus = httpConnection.getResponseCode();
      Log.debugLog(className, "sendRequestToServer", "", "", "Response status code (" + resStatus + ") for URL = " + baseURLPath);
    }
      return resStatus;
    } catch (MalformedURLException mue) {
      Log.debugLog(className, "sendRequestToServer", "", "", "MalformedURLException is = " + mue);
      return -1;
    } catch (Exception e) {
      Log.errorLog(className, "sendRequestToServer", "", "", "Unable to establish connection= :" + e);
      return -1;
    } finally {

      if (streamWriter != null) {
        try {
          streamWriter.close();
        } catch (IOException e) {
          Log.errorLog(className, "sendRequestToServer", "", "", "Exception - " + e);
        }
      }

      if (httpConnection != null) {
        httpConnection.disconnect();
      }
    }
  }

  /**
   * Saves a Kubernetes cluster entry to the topology's kube file and runs the YAML script when
   * chaos is enabled. It registers the file, then saves the monitor profile. Returns that save's
   * JSON with result true, or result false when the file write fails, the profile save returns
   * null or an exception occurs.
   */
  public JSONObject saveKubernetesConfiguration(KubernetesConfigDTO kubeConfigDTO,String productKey, String userName, String topoName, String operation, String oldCluster, String newCluster, String testRun, boolean cmtTest) {
    
    JSONObject resultObj = new JSONObject();
    try {
      JSONObject jsonObject;
      JSONArray jsonMainArray = new JSONArray();
      KubernetesConfigDTO kubeConf; 
      ArrayList<KubernetesConfigDTO> kubernetesConfigDTOs = getKubeConfig(productKey, topoName, userName);
      Boolean changeInAgent = false;
      // The agent flag is handed on inverted: isAgent true becomes 0, false becomes 1.
      byte isAgent = (byte) (kubeConfigDTO.isAgent() ? 0 : 1);

      // Treated as an edit when oldCluster is non-null and newCluster is non-empty; the old entry
      // is found by a probe that carries only the cluster name.
      if (oldCluster != null && !newCluster.equals("")) { //editing case
        KubernetesConfigDTO configDTO = new KubernetesConfigDTO();
        configDTO.setClusterName(oldCluster);
        int index = kubernetesConfigDTOs.indexOf(configDTO);
        if (index > -1) {
          configDTO = kubernetesConfigDTOs.get(index);
          kubernetesConfigDTOs.remove(configDTO); //remove previous config
          // changeInAgent tells the profile save that the agent mode differs from the stored
          // entry.
          if(kubeConfigDTO.isAgent() != configDTO.isAgent()) {
            changeInAgent = true;
          }
        }
      } 
      // Only "delete" removes; any other operation appends kubeConfigDTO after the old entry was
      // removed.
      if(operation.equals("delete")) {
        kubernetesConfigDTOs.remove(kubeConfigDTO);
      }
      else {
        kubernetesConfigDTOs.add(kubeConfigDTO);
      }
      for (int i = 0; i < kubernetesConfigDTOs.size(); i++) { //create json
        kubeConf = kubernetesConfigDTOs.get(i);
        jsonObject = new JSONObject();
        if (kubeConf.getClusterName() != null && !kubeConf.getClusterName().equalsIgnoreCase("")) {
          jsonObject.put("clusterName", kubeConf.getClusterName());
        }
        if (kubeConf.getNodeIP() != null && !kubeConf.getNodeIP().equalsIgnoreCase("")) {
          jsonObject.put("nodeIP", kubeConf.getNodeIP());
        }
        jsonObject.put("port", kubeConf.getPort());
        // isActive is stored inverted, and getKubeConfig inverts it back. Example: an active DTO
        // is written as false and read back as active, with status "Yes".
        jsonObject.put("isActive", !kubeConf.isActive());
        jsonObject.put("isAgent", kubeConf.isAgent());
        jsonObject.put("enabledChaos", kubeConf.isEnabledChaos());
        jsonObject.put("useProxy", kubeConf.isUseProxy());
        jsonObject.put("useProxyCred", kubeConf.isUseProxyCred());
        JSONObject proxyObject = new JSONObject();
        if (kubeConf.getpUrl() != null && !kubeConf.getpUrl().equalsIgnoreCase("")) {
          proxyObject.put("url", kubeConf.getpUrl());
        }
        if (kubeConf.getpUser() != null && !kubeConf.getpUser().equalsIgnoreCase("")) {
          proxyObject.put("user", kubeConf.getpUser());
        }
        if (kubeConf.getpPwd() != null && !kubeConf.getpPwd().equalsIgnoreCase("")) {
          // The proxy password is encrypted on write, and getKubeConfig decrypts it.
          proxyObject.put("pwd", encryptDecryptTextObj.encryptPassword(kubeConf.getpPwd()));
        }
        if (proxyObject != null && proxyObject.size() > 0) {
          jsonObject.put("proxy", proxyObject);
        }

        jsonObject.put("tokenType", kubeConf.getTokenType());
        if (kubeConf.getTokenVal() != null && !kubeConf.getTokenVal().equalsIgnoreCase("")) {
          // Token type 2 values are URL-encoded before storing and decoded on read; other token
          // types are stored as given.
          if(kubeConf.getTokenType() == 2) {
            jsonObject.put("tokenVal", URLEncoder.encode(kubeConf.getTokenVal()));
          } else
            jsonObject.put("tokenVal", kubeConf.getTokenVal());
        }
        jsonMainArray.add(jsonObject);
      }
      String kubeDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/kube/";
      String kubeConfigFile = kubeDir + kubeClusterFile;
      File dir = new File(kubeDir);
      if (!dir.isDirectory()) {
        dir.mkdirs();
      }
      if (!"Success".equals(writeJsonFile(null, jsonMainArray, kubeConfigFile, userName))) {
        resultObj.put("result", false);
        return resultObj;
      }
      
      JSONObject resultKubeYml = new JSONObject();
      // Only the submitted cluster's chaos flag decides whether the script runs; without it,
      // resultKubeYml stays an empty object with no status.
      if(kubeConfigDTO.isEnabledChaos()) {
        resultKubeYml = createKubeYamlFile(kubeConfigDTO, operation, topoName); //If it is enabled, then only we have to create Yaml file
      }

      MonCollectionOpr monOprObj = new MonCollectionOpr();
      String absoluteKubeConfigFilePath = "/mprof/" + topoName + "/cloud/kube/kube_cluster_config.json";
      monOprObj.addMonConfiguration("kubecluster", false, absoluteKubeConfigFilePath);

      MonConfigurationOperation monConfOprObj = new MonConfigurationOperation();
      // The profile save runs after the file is written and registered, so it sees the updated
      // cluster list.
      resultObj = monConfOprObj.saveKubeMonConfigurationAndApplyRTC(kubeConfigDTO, isAgent, "kubecluster", testRun, operation, oldCluster, newCluster, changeInAgent, cmtTest); //save kube configuration in profiles
      if(resultObj !=null) {
        resultObj.put("result", true);
      }
      else {
        resultObj = new JSONObject();
        resultObj.put("result", false);
      }

      if(resultKubeYml != null) {
        // A YAML failure only adds confMsg; the result flag still reflects the profile save.
        if(Boolean.FALSE.equals(resultKubeYml.get("status"))) {
          resultObj.put("confMsg", resultKubeYml.get("output"));
        }
      }
      return resultObj;
    } catch (Exception e) {
      Log.errorLog(className, "saveKubernetesConfiguration", "", "", "Exception is = " + e);
      resultObj = new JSONObject();
      resultObj.put("result", false);
      return resultObj;
    }
  }

  /**
   * Parses the topology's kube file back into DTOs, undoing the writer's isActive inversion,
   * password encryption and token-type-2 URL encoding. An exception ends the loop and returns the
   * entries read so far.
   */
  public ArrayList<KubernetesConfigDTO> getKubeConfig(String productKey, String topoName, String userName) {
    ArrayList<KubernetesConfigDTO> kubeConfigList = new ArrayList<KubernetesConfigDTO>();
    try {
      JSONObject newKubeObject;
      JSONParser parser = new JSONParser();
      String kubeDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/kube/";
      String kubeConfigFile = kubeDir + kubeClusterFile;
      File file = new File(kubeConfigFile);
      if (!file.exists()) {
        Log.debugLogAlways(className, "getKubeConfig", "", "", kubeConfigFile + " does not exists");
        return kubeConfigList;
      }

      JSONArray kubeConfigArray;
      try (FileReader reader = new FileReader(file)) {
        kubeConfigArray = (JSONArray) parser.parse(reader);
      }
      for (int i = 0; i < kubeConfigArray.size(); i++) {
        newKubeObject = (JSONObject) kubeConfigArray.get(i);
        KubernetesConfigDTO newKubeConf = new KubernetesConfigDTO();
        if (newKubeObject.get("clusterName") != null) {
          newKubeConf.setClusterName(newKubeObject.get("clusterName").toString());
        }
        if (newKubeObject.get("isActive") != null) {
          // Boolean fields are cast directly, so the file must hold JSON booleans, not strings.
          boolean activeStatus = (boolean)newKubeObject.get("isActive");
          newKubeConf.setActive(!activeStatus);
          if(newKubeConf.isActive()) {
            newKubeConf.setActiveStatus("Yes");
          }
          else {
            newKubeConf.setActiveStatus("No");
          }
        }
        if (newKubeObject.get("isAgent") != null) {
          newKubeConf.setAgent((boolean)newKubeObject.get("isAgent"));
        }
        if (newKubeObject.get("useProxy") != null) {
          newKubeConf.setUseProxy((boolean)newKubeObject.get("useProxy"));
        }
        if (newKubeObject.get("useProxyCred") != null) {
          newKubeConf.setUseProxyCred((boolean)newKubeObject.get("useProxyCred"));
        }
        if (newKubeObject.get("enabledChaos") != null) {
          newKubeConf.setEnabledChaos((boolean)newKubeObject.get("enabledChaos"));
        }
        if (newKubeObject.get("nodeIP") != null) {
          newKubeConf.setNodeIP(newKubeObject.get("nodeIP").toString());
        }
        if (newKubeObject.get("port") != null) {
          newKubeConf.setPort(Integer.parseInt(newKubeObject.get("port").toString()));
        }
        JSONObject proxyObject = (JSONObject) newKubeObject.get("proxy");
        if(proxyObject !=null) {
          if (proxyObject.get("user") != null) {
            newKubeConf.setpUser(proxyObject.get("user").toString());
          }
          if (proxyObject.get("pwd") != null) {
            // There is no fallback here: a password that fails to decrypt throws and ends the loop
            // through the catch.
            newKubeConf.setpPwd(encryptDecryptTextObj.decryptText(proxyObject.get("pwd").toString()));
          }
          if (proxyObject.get("url") != null) {
            newKubeConf.setpUrl(proxyObject.get("url").toString());
          }
        }
        // tokenType is read before tokenVal because the decoding choice below depends on it.
        if (newKubeObject.get("tokenType") != null) {
          newKubeConf.setTokenType(Integer.parseInt(newKubeObject.get("tokenType").toString()));
        }
        if (newKubeObject.get("tokenVal") != null) {
          if(newKubeConf.getTokenType() == 2) {
            newKubeConf.setTokenVal(URLDecoder.decode(newKubeObject.get("tokenVal").toString()));
          } else
            newKubeConf.setTokenVal(newKubeObject.get("tokenVal").toString());
        }
        newKubeConf.setId(i);
        kubeConfigList.add(newKubeConf);
      }
    } catch (Exception e) {
      Log.errorLog(className, "getKubeConfig", "", "", "Exception is = " + e);
    }
    return kubeConfigList;
  }

  /**
   * Returns each stored cluster's name in file order; entries without a name add null. Returns
   * null only on an exception.
   */
  public ArrayList<String> getClusterNameList(String topoName, String productKey, String userName) {
    ArrayList<String> clusterNameList = new ArrayList<String>();
    try {
      ArrayList<KubernetesConfigDTO> kubeconfigDTO = getKubeConfig(productKey, topoName, userName);
      for(int i = 0; i < kubeconfigDTO.size(); i++) {
        clusterNameList.add(kubeconfigDTO.get(i).getClusterName());
      }
      Log.debugLogAlways(className, "getClusterNameList", "", "", "Cluster name list feteched = " + clusterNameList);
      return clusterNameList;
    } catch(Exception e) {
      Log.errorLog(className, "getClusterNameList", "", "", "Exception in getting cluster name list = " + e);
      return null;
    }
  }  

  private JSONObject createKubeYamlFile(KubernetesConfigDTO kubeConfigDTO, String operation, String topoName) {
    JSONObject result = new JSONObject();
    try {
      final String shellName = "netHavoc_kubernetes_configure.sh";
      String arg = "";
      int opr = 0;
      int clusterAuthTypeInsecureSkipTLS = 0;
      int userAuthTypeBearerToken = 1;
      if (operation.equals("add")) {
        opr = 0;
      } else if (operation.equals("edit")) {
        opr = 1;
      } else if (operation.equals("delete")) {
        opr = 2;
      }

      arg = "-O " + opr + " -N " + kubeConfigDTO.getClusterName() + " -I https://" + kubeConfigDTO.getNodeIP() + ":" + kubeConfigDTO.getPort() + " -T " + clusterAuthTypeInsecureSkipTLS + " -t " + userAuthTypeBearerToken + " -v " + kubeConfigDTO.getTokenVal() + " -l " + topoName;
      // the token is masked in the log
      Log.debugLogAlways(className, "createKubeYamlFile", "", "", "Running shell with args = " + arg.replace(" -v " + kubeConfigDTO.getTokenVal() + " -l ", " -v ****** -l "));
      Vector<String> output = nhBeanUtility.runCommands(shellName, arg);
      // A first output line starting with "error" counts as failure, and the text after "error:"
      // is shown as the reason. Empty output or a line without "error:" throws and falls to the
      // generic message.
      if (output.get(0).startsWith("error")) {
        String[] errorMsg = output.get(0).split("error:");
        
        result.put("status", false);
        result.put("output", "YAML file is not created for Kubectl.\nThis file is required for Nethavoc for injecting faults in Kubernetes Environment.\nReason:" + errorMsg[1]);
      } else {
        result.put("status", true);
        result.put("output", "YAML file created sucessfully.");
      }
      return result;
    } catch(Exception e) {
      Log.errorLog(className, "createKubeYamlFile", "", "", "Exception is = " + e);
      result.put("status", false);
      result.put("output", "Error In creating YAML file for kubernetes");
      return result;
    }
  } 

  /**
   * Runs the command and returns its trimmed output and exit code. Stderr is merged into stdout so
   * one reader drains both, and all output is read before waitFor, so the child cannot stall on a
   * full pipe.
   */
  public static Map<String, Object> executeCommand(List<String> command) throws IOException, InterruptedException {
    ProcessBuilder processBuilder = new ProcessBuilder(command);
    processBuilder.redirectErrorStream(true);
    Process process = processBuilder.start();
    
    StringBuilder output = new StringBuilder();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
      String line;
      while ((line = reader.readLine()) != null) {
        output.append(line).append(System.lineSeparator());
      }
    }
    int exitCode = process.waitFor();
    Map<String, Object> result = new HashMap<>();
    result.put("output", output.toString().trim());
    result.put("exitCode", exitCode);
    return result;
  }

  /**
   * The entry with the same account name is always removed first. Then operation "0" adds
   * snowflakeConfigDTO and any other value removes it, so saving an existing account name replaces
   * it.
   */
  public Map<String, Object> saveSnowFlakeConfiguration(String productKey, String userName, String topoName, String operation, SnowflakeConfigDTO snowflakeConfigDTO){
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CLOUD_MON_CONF.getActivityName(), "Saving Snowflake profile.");
    HashMap<String, Object> statusMap = new HashMap<String, Object>();

    try {
      ArrayList<SnowflakeConfigDTO> snowflakeConfigurations = getSnowflakeProfile(productKey, userName, topoName);
      if (snowflakeConfigDTO.getaNKey() != null && !snowflakeConfigDTO.getaNKey().equals("")) {

        SnowflakeConfigDTO snowflakeConfDTO = new SnowflakeConfigDTO(); 
        snowflakeConfDTO.setaNKey(snowflakeConfigDTO.getaNKey());
        int index = snowflakeConfigurations.indexOf(snowflakeConfDTO); //here we are comparing by name of Account Name
        if (index > -1) {
          snowflakeConfigurations.remove(snowflakeConfDTO);
        }
      }
      if (!operation.equals("0")) {
        snowflakeConfigurations.remove(snowflakeConfigDTO);
      } else {
        snowflakeConfigurations.add(snowflakeConfigDTO);
      }

      if(writeSnowflakeProfile(snowflakeConfigurations, userName, topoName)) {
        MonCollectionOpr monOprObj = new MonCollectionOpr();
        String absoluteFilePath = "/mprof/" + topoName + "/cloud/snowflake/snowflake_account_config.json";
        monOprObj.addMonConfiguration("snowflake", false, absoluteFilePath);
        statusMap.put("status", true);
        statusMap.put("msg", "Add/Update successfully");
      }
    } catch (Exception e) {
      statusMap.put("status", false);
      statusMap.put("msg", "Error in saving profile");
      Log.errorLog(className, "saveSnowFlakeConfiguration", "", "", "Exception is = " + e);
    }

    return statusMap;
  }

  /**
   * Parses the topology's Snowflake file. Entries missing account name, user name or private key
   * are skipped. Keys are URL-decoded, and tokenType must be a JSON number, since it is cast to
   * Long.
   */
  public ArrayList<SnowflakeConfigDTO> getSnowflakeProfile(String productKey, String userName, String topoName) {
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CLOUD_MON_CONF.getActivityName(), "Getting list of configured Snowflake profiles.");
    ArrayList<SnowflakeConfigDTO> arrayList = new ArrayList<SnowflakeConfigDTO>();
    JSONParser parser = new JSONParser();
    try {
      String snowflakeMonDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/snowflake";
      String snowflakeMonFile = snowflakeMonDir + "/snowflake_account_config.json";
      File file = new File(snowflakeMonFile);
      if (!file.exists()) {
        Log.debugLogAlways(className, "getSnowflakeProfile", "", "", "snowflakeFile does not exists = " + snowflakeMonFile);
        return arrayList;
      }
    
      JSONArray snowFlakeConfArray;
      try (FileReader reader = new FileReader(file)) {
        snowFlakeConfArray = (JSONArray) parser.parse(reader);
      }
      for(int i = 0; i < snowFlakeConfArray.size(); i++) {
        JSONObject snowflakeObject = (JSONObject) snowFlakeConfArray.get(i);
        if (snowflakeObject.get("accountName") == null || snowflakeObject.get("userName") == null || snowflakeObject.get("privateFileKey") == null) {
          Log.debugLogAlways(className, "getSnowflakeProfile", "", "", "Account Name or User Name or Private Key does not exists");
          continue;
        }

        SnowflakeConfigDTO snoConfigDTO = new SnowflakeConfigDTO();
        if (snowflakeObject.get("accountName") != null)
          snoConfigDTO.setaNKey(snowflakeObject.get("accountName").toString());
        else
          snoConfigDTO.setaNKey("Account_1");
        snoConfigDTO.setuName(snowflakeObject.get("userName").toString());
        snoConfigDTO.setPrivateKey(URLDecoder.decode(snowflakeObject.get("privateFileKey").toString()));
        snoConfigDTO.setType(((Long)snowflakeObject.get("tokenType")).intValue());
        if (snowflakeObject.get("publicFileKey") != null) //public key is optional so its possible that we don't found in json
          snoConfigDTO.setPublicKey(URLDecoder.decode(snowflakeObject.get("publicFileKey").toString()));
        snoConfigDTO.setId(i);
        arrayList.add(snoConfigDTO);
      }
    } catch(Exception e) {
      Log.errorLog(className, "getSnowflakeProfile", "", "", "Exception is = " + e);
    }
    return arrayList;
  } 

  /**
   * Keys are URL-encoded so line breaks and spaces survive as one JSON string. Example: "a b"
   * followed by a newline becomes "a+b%0A". The public key must be non-null for encode, or the
   * write returns false.
   */
  private boolean writeSnowflakeProfile(ArrayList<SnowflakeConfigDTO> snowflakeConfigurations, String userName, String topoName) {
    JSONObject jsonObject;
    JSONArray jsonMainArray = new JSONArray();
    try {
      for (int i = 0; i < snowflakeConfigurations.size(); i++) {
        SnowflakeConfigDTO snowflakeConf = snowflakeConfigurations.get(i);
        jsonObject = new JSONObject();
        jsonObject.put("accountName", snowflakeConf.getaNKey());
        jsonObject.put("userName", snowflakeConf.getuName());
        jsonObject.put("privateFileKey", URLEncoder.encode(snowflakeConf.getPrivateKey()));
        jsonObject.put("publicFileKey", URLEncoder.encode(snowflakeConf.getPublicKey()));
        jsonObject.put("tokenType", snowflakeConf.getType());
        jsonMainArray.add(jsonObject);
      }
      String snowflakeMonDir = Config.getWorkPath() + "/mprof/" + topoName + "/cloud/snowflake";
      String snowflakeMonFile = snowflakeMonDir + "/snowflake_account_config.json";
      File dir = new File(snowflakeMonDir);
      if (!dir.isDirectory()) {
        dir.mkdirs();
      }      
      if (!"Success".equals(writeJsonFile(null, jsonMainArray, snowflakeMonFile, userName)))
        return false;
      return true;
    } catch (Exception e) {
      Log.errorLog(className, "writeSnowflakeProfile", "", "", "Exception is = " + e);
      return false;
    }
  }    
}
