/*
 * Exposes a JAX-RS resource under the "custom" path that saves, reads, tests and copies custom
 * monitor configurations for command, JMX, database, StatsD, NF/log, REST and SNMP monitors. Most
 * endpoints unpack either a JSON-mapped RequestDTO body or query parameters, build a fresh service
 * implementation for that monitor kind, and return whatever that service returns. The controller
 * keeps no state across calls besides its security-mode field and its log tag. Five endpoints
 * check the security mode first and return null when it is enabled: command save, command output
 * fetch, command script run, DB query and DB save. The NDC MBean fetch is the one path with its
 * own logic: it checks a shared in-memory store keyed by tier, server and instance before
 * contacting NDC, and calls that store's clean-up after every request.
 */
package com.dorrerio.monitors.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.monitors.dto.CmdDTO;
import com.dorrerio.monitors.dto.CustMonInfo;
import com.dorrerio.monitors.dto.DbMonDTO;
import com.dorrerio.monitors.dto.ExecuteUrlDto;
import com.dorrerio.monitors.dto.JMXMonDTO;
import com.dorrerio.monitors.dto.JmxConnectionDTO;
import com.dorrerio.monitors.dto.LogMonDTO;
import com.dorrerio.monitors.dto.MibDTO;
import com.dorrerio.monitors.dto.NFGlobalSettingDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.RestDTO;
import com.dorrerio.monitors.dto.SnmpDTO;
import com.dorrerio.monitors.dto.SnmpNetworkDTO;
import com.dorrerio.monitors.dto.StatsDMonDTO;
import com.dorrerio.monitors.services.LogMonitorService;
import com.dorrerio.monitors.services.MonGenericCmdService;
import com.dorrerio.monitors.services.MonGenericDbService;
import com.dorrerio.monitors.services.MonGenericJmxService;
import com.dorrerio.monitors.services.MonGenericLogMService;
import com.dorrerio.monitors.services.MonGenericRestService;
import com.dorrerio.monitors.services.MonGenericSnmpService;
import com.dorrerio.monitors.services.MonGenericStatsdService;
import com.dorrerio.monitors.services.impl.LogMonServiceImpl;
import com.dorrerio.monitors.services.impl.MonGenericCmdImpl;
import com.dorrerio.monitors.services.impl.MonGenericDbImpl;
import com.dorrerio.monitors.services.impl.MonGenericJmxImpl;
import com.dorrerio.monitors.services.impl.MonGenericLogImpl;
import com.dorrerio.monitors.services.impl.MonGenericRestImpl;
import com.dorrerio.monitors.services.impl.MonGenericSnmpImpl;
import com.dorrerio.monitors.services.impl.MonGenericStatsdImpl;
import com.dorrerio.monitors.utils.CustMonitorInformation;
import com.dorrerio.monitors.utils.MonUtils;
import com.dorrerio.monitors.utils.MonitorMemoryCleanUp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Log;
import pac1.Bean.NDCMessage.NDCConnectionMessage;
import pac1.Bean.NDCMessage.NDCMessageParameters;
import pac1.Bean.monitors.utils.MonitorInformation;

@Path("custom")
public class MonCustomController {

  /**
   * Read from MonitorInformation once, when this controller object is constructed. A value that
   * trims to "1" (for example " 1 ") makes the guarded endpoints log and return null. A null
   * value, or any other value, lets them run.
   */
  private String securityEnableMode = MonitorInformation.getSecurityEnableMode();
  /**
   * Tag passed as the first argument of Log.errorLog in the security checks, so those log lines
   * name this controller.
   */
  private static String className = "MonCustomController";

  /**
   * Saves a command monitor. The body's cmdMonData, the getU() and getPk() values of cctx, role,
   * objectId, topo and the cmtTest flag go to saveCmdMon, and its JSONObject is returned
   * unchanged.
   */
  @POST
  @Path("/saveCmdMonConfiguration")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject saveCmdMonConfiguration(RequestDTO requestDTO) {
    // When this guard returns null, the service is never constructed, so nothing is saved or run.
    // JAX-RS answers a null entity with an empty response (204) instead of a JSON object.
    if (securityEnableMode != null && securityEnableMode.trim().equals("1")) {
      Log.errorLog(className, "saveCmdMonConfiguration", "", "", "Security keyword is enabled");
      return null;
    }

    // A new service object is built per request; the controller holds no service instance, so
    // nothing is shared between calls through it.
    MonGenericCmdService cmdService = new MonGenericCmdImpl();
    return cmdService.saveCmdMon(requestDTO.getCmdMonData(), requestDTO.getCctx().getU(), requestDTO.getRole(), requestDTO.getObjectId(), requestDTO.getCctx().getPk(), requestDTO.getTopo(), requestDTO.isCmtTest());
  }

  /**
   * Method to fetch output of command executed on remote server
   *
   * @param requestDTO
   * @return
   */
  @POST
  @Path("/runCmdOnServer")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject fetchCmdOutput(RequestDTO requestDTO) {
    if (securityEnableMode != null && securityEnableMode.trim().equals("1")) {
      Log.errorLog(className, "fetchCmdOutput", "", "", "Security keyword is enabled");
      return null;
    }
    MonGenericCmdService cmdService = new MonGenericCmdImpl();
    // Only ip, cmdScript, os and inpType are read from cmdMonData, plus the getPk() and getU()
    // values of cctx. A body without cmdMonData or cctx fails here, before any command is run.
    return cmdService.fetchCmdOutput(requestDTO.getCmdMonData().getIp(), requestDTO.getCmdMonData().getCmdScript(), requestDTO.getCmdMonData().getOs(), requestDTO.getCmdMonData().getInpType(), requestDTO.getCctx().getPk(), requestDTO.getCctx().getU());
  }
  
   /**
    * Runs a script described by the raw request body. The body arrives as a JSON string and is
    * parsed here rather than mapped to a DTO; productKey and userName come from the query string.
    */
   @POST
  @Path("/runCmdScript")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject executeCmdScript(String remoteConData,
      @QueryParam("productKey") String productKey,
      @QueryParam("userName") String userName,
      @QueryParam("tr") String testRunNumber,
      @QueryParam("topo") String topoName) {
    // The try also wraps the security check. Any exception from parsing, the cast or the service
    // is logged and ends in the null return below instead of reaching the client.
    try {
    if (securityEnableMode != null && securityEnableMode.trim().equals("1")) {
      Log.errorLog(className, "executeCmdScript", "", "", "Security keyword is enabled");
      return null;
    }
    MonGenericCmdService cmdService = new MonGenericCmdImpl();
    JSONParser parser= new JSONParser();
    // json-simple returns an Object whose type follows the text. A body such as {"ip":"h"} yields
    // a JSONObject. A body such as [1] yields a JSONArray, the cast throws ClassCastException and
    // the catch returns null. Malformed text throws ParseException with the same outcome.
    JSONObject remoteConnectionData = (JSONObject) parser.parse(remoteConData);
    return cmdService.executeCommandScript(remoteConnectionData, productKey, userName);
    }catch(Exception e) {
      // Logged under the tag MonitorWebService rather than className, so these failures appear
      // under that name in the log.
      Log.errorLog("MonitorWebService", "executeCmdScript", "", "", "Exception in runCmdScript = " +e);
    }
    return null;
  }

  /**
   * Method to fetch Cmd Monitor config
   *
   * @param gdfName
   * @param monName
   * @param objId
   * @return
   */
  @GET
  @Path("/getConfiguredCmdMon")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public CmdDTO getConfiguredCmdMon(@QueryParam("gdfName") String gdfName,
          @QueryParam("monName") String monName,
          @QueryParam("objId") String objId,
          @QueryParam("productKey") String productKey,
          @QueryParam("userName") String userName,
          @QueryParam("tr") String testRunNumber,
          @QueryParam("topo") String topoName) {
    // Reads a saved command monitor without any security-mode check. Only gdfName, monName, objId,
    // productKey and userName reach readCmdConfig.
    MonGenericCmdService cmdService = new MonGenericCmdImpl();
    return cmdService.readCmdConfig(gdfName, monName, objId, productKey, userName);
  }

  /**
   * Method used to save JMX Configurations
   *
   * @param requestDTO
   * @return
   */
  @POST
  @Path("/saveJmxConf")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject saveJMXMonConfiguration(RequestDTO requestDTO) {

    // Hands jmxMonData, cctx getU(), role, objectId, cctx getPk(), topo and cmtTest to the JMX
    // service. There is no security-mode check here, unlike the command save.
    MonGenericJmxService jmcService = new MonGenericJmxImpl();
    return jmcService.saveJMXConfiguration(requestDTO.getJmxMonData(), requestDTO.getCctx().getU(), requestDTO.getRole(), requestDTO.getObjectId(), requestDTO.getCctx().getPk(), requestDTO.getTopo(), requestDTO.isCmtTest());
  }
  
  /**
   * Connects to a JMX agent using the body's JmxConnectionDTO and lists its MBeans. The agent
   * address is bound from the "ip" query parameter, and the topology from "topoName" rather than
   * the "topo" name the other endpoints read.
   */
  @POST
  @Path("/getMbeans")
  @Produces(MediaType.APPLICATION_JSON)
  public JSONObject makeJmxConnection(@QueryParam("ip")String agentServerIp,JmxConnectionDTO connParams
          ,@QueryParam("topoName")String topoName
          ,@QueryParam("tierId") String tierId
          ,@QueryParam("serverId")String serverId
          ,@QueryParam("productKey")String productKey
          ,@QueryParam("userName")String userName
  ){
  
    MonGenericJmxService jmcService = new MonGenericJmxImpl();
    return jmcService.makeJmxConnectionAndGetMbeans(agentServerIp,connParams,topoName,tierId,serverId,productKey,userName);
        
  }
  @GET
  @Path("/getMbeanChildNodes")
  @Produces(MediaType.APPLICATION_JSON)
  public Object[] getMbeanChildNodes(@QueryParam("domainName")String domainName
          ,@QueryParam("name") List<String>nameList
          ,@QueryParam("key") String key
          ,@QueryParam("productKey")String productKey
          ,@QueryParam("userName")String userName
          ,@QueryParam("tr") String testRunNumber
          ,@QueryParam("topo") String topoName){
    // Repeated "name" query parameters are gathered in order into nameList; for example
    // ?name=a&name=b gives [a, b]. That list, domainName and key go to getMbeanAttributes, whose
    // Object array is returned as JSON.
    MonGenericJmxService jmcService = new MonGenericJmxImpl();
       return jmcService.getMbeanAttributes(domainName,nameList,key,productKey,userName);

  }
  /**
   * 
   * @param userName
   * @param gdfName
   * @param monName
   * @param key
   * @param objId
   * @return 
   */
  @GET
  @Path("/editConfiguredJMXMon")
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JMXMonDTO editConfiguredJMXMon(@QueryParam("userName") String userName
          ,@QueryParam("gdfName")String gdfName
          ,@QueryParam("monName")String monName
          ,@QueryParam("Key")String key
          ,@QueryParam("objId") String objId
          ,@QueryParam("productKey") String productKey
          ,@QueryParam("tr") String testRunNumber
          ,@QueryParam("topo") String topoName){
    // The key is bound from a query parameter spelled "Key" with a capital K. JAX-RS matches names
    // case-sensitively, so a client that sends "key" leaves this value null.
    MonGenericJmxService jmcService = new MonGenericJmxImpl();
    return jmcService.editConfiguredJMXMon(gdfName,monName,key,objId,productKey,userName);
  }
  /**
   * Method to read configured Snmp Monitor for editing
   * @param userName
   * @param gdfName
   * @param monName
   * @param key
   * @param objId
   * @param testRunNumber
   * @param topoName
   * @param productKey
   * @return snmpDTO
   */
  @GET
  @Path("/editConfiguredSnmpMon")
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public SnmpDTO editConfiguredSnmpMon(@QueryParam("userName") String userName
          ,@QueryParam("gdfName")String gdfName
          ,@QueryParam("monName")String monName
          ,@QueryParam("Key")String key
          ,@QueryParam("objId") String objId
          ,@QueryParam("productKey") String productKey
          ,@QueryParam("tr") String testRunNumber
          ,@QueryParam("topo") String topoName){
    // Uses the same query names as the JMX edit, including the capital "Key". The SNMP service
    // also receives tr and topo, in this order: gdfName, monName, objId, userName, key,
    // testRunNumber, topoName, productKey.
    MonGenericSnmpService snmpService = new MonGenericSnmpImpl();
    return snmpService.editConfiguredSnmpMon(gdfName,monName,objId,userName,key, testRunNumber, topoName, productKey);
  }
  @POST
  @Path("/getMbeansFromNDC")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public JSONObject getResponseMsg(NDCMessageParameters msgParam
          ,@QueryParam("userName") String userName
          ,@QueryParam("productKey") String productKey
          ,@QueryParam("tr") String testRunNumber
          ,@QueryParam("topo") String topoName){
    boolean keepConnection=false;
    JSONObject resultObj = new JSONObject();
    // The store key joins the tier, server and instance names with no separator; tier T1, server
    // S2 and instance I3 give T1S2I3. The same string is passed to downloadMbeanFile, and on a
    // cache hit it is put into the reply under "key".
    String key = msgParam.getTierName() + msgParam.getServerName() + msgParam.getInstanceName(); 
    Object cleanUpDataObj= MonitorMemoryCleanUp.getDataByKey(key);
    // A null entry for the key sends the request to NDC. A non-null entry skips NDC entirely and
    // answers from the stored data.
    if(cleanUpDataObj==null){
        NDCConnectionMessage connection = new NDCConnectionMessage();
    /**
     * call to send/receive messages to/from NDC
     */
    String filePath = connection.getDataFromNDC(msgParam,keepConnection);
    // NDC's answer counts as data only when it is a non-empty path other than the literal IS_ACK.
    // A null, empty or IS_ACK answer gets the reply with status false and "No response from NDC".
    if(filePath!=null &&!filePath.equals("") && !filePath.equals("IS_ACK")){ 
        MonGenericJmxService jmcService = new MonGenericJmxImpl();
        resultObj =  jmcService.downloadMbeanFile(msgParam.getTierName()
                 ,msgParam.getServerName()
                 ,msgParam.getInstanceName()
                 ,userName
                 ,filePath
                 ,key
                 ,productKey);
        
    }else{
        resultObj.put("status", false);
        resultObj.put("msg", "No response from NDC");
    }
    
    }else{
        // On a hit, the reply carries status true, the key, and the domain list that
        // getMbeanDomainList builds for that key.
        MonGenericJmxImpl genericJmxImpl = new MonGenericJmxImpl();
        resultObj.put("status", true);
        resultObj.put("msg", "Mbeans found");
        resultObj.put("key", key);
        resultObj.put("data", genericJmxImpl.getMbeanDomainList(key));
    }
    // Runs on both branches, after the reply is built, so a cache hit also triggers the clean-up
    // pass.
    MonitorMemoryCleanUp.cleanCheckUp();//cleaning up stale fetched data from memory
    return resultObj;
   
  }

  /**
   * Method to get data of SQL queries and columns
   *
   * @param requestDTO
   * @return
   */
  @POST
  @Path("/runDbQuery")
  @Produces(MediaType.APPLICATION_JSON)
  public JSONObject runDbQuery(RequestDTO requestDTO) {
    if (securityEnableMode != null && securityEnableMode.trim().equals("1")) {
      Log.errorLog(className, "runDbQuery", "", "", "Security keyword is enabled");
      return null;
    }

    MonGenericDbService dbService = new MonGenericDbImpl();
    // The whole dbMonData goes to the service, and its serverIp, tierId and serverId are also
    // passed separately, together with topo and the cctx getPk() and getU() values. dbMonData must
    // be present, or the call fails before the service runs.
    return dbService.makeDBConnAndExecuteQuery(requestDTO.getDbMonData(), requestDTO.getDbMonData().getServerIp(), requestDTO.getTopo(), requestDTO.getDbMonData().getTierId(), requestDTO.getDbMonData().getServerId(), requestDTO.getCctx().getPk(), requestDTO.getCctx().getU());
  }

  /**
   * Method used to save DB Configurations
   *
   * @param requestDTO
   * @return
   */
  @POST
  @Path("/saveDBConf")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject saveDBConf(RequestDTO requestDTO) {
    if (securityEnableMode != null && securityEnableMode.trim().equals("1")) {
      Log.errorLog(className, "saveDBConf", "", "", "Security keyword is enabled");
      return null;
    }

    MonGenericDbService dbService = new MonGenericDbImpl();
    // Uses the same argument order as the command and JMX saves: data, cctx getU(), role,
    // objectId, cctx getPk(), topo, cmtTest.
    return dbService.saveDBMon(requestDTO.getDbMonData(), requestDTO.getCctx().getU(), requestDTO.getRole(), requestDTO.getObjectId(), requestDTO.getCctx().getPk(), requestDTO.getTopo(), requestDTO.isCmtTest());
  }

  /**
   * Method to fetch DB Monitor configuration information
   *
   * @param gdfName
   * @param monName
   * @param objId
   * @param productKey
   * @param userName
   * @return
   */
  @GET
  @Path("/editDbMon")
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public DbMonDTO getConfiguredDBMon(@QueryParam("gdfName") String gdfName,
          @QueryParam("monName") String monName,
          @QueryParam("objId") String objId,
          @QueryParam("productKey") String productKey,
          @QueryParam("userName") String userName,
          @QueryParam("tr") String testRunNumber,
          @QueryParam("topo") String topoName) {
    MonGenericDbService dbService = new MonGenericDbImpl();
    // Served at editDbMon. Only gdfName, monName, objId, productKey and userName reach
    // editConfiguredDBMon.
    return dbService.editConfiguredDBMon(gdfName, monName, objId, productKey, userName);
  }

  @GET
  @Path("/openDbMon")
  @Produces(MediaType.APPLICATION_JSON)
  public JSONArray openDbMon(@QueryParam("productKey") String productKey,
          @QueryParam("userName") String userName,
          @QueryParam("tr") String testRunNumber,   
          @QueryParam("topo") String topoName){
    
    // Returns a JSONArray rather than an object, built by the DB service from productKey and
    // userName alone.
    MonGenericDbService dbService = new MonGenericDbImpl();
    return dbService.openDbMon(productKey, userName);
  }

  /**
   * Method to save configuration of StatsD Monitor
   *
   * @param requestDTO
   * @return
   */
  @POST
  @Path("/saveStatsDConf")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject saveStatsDMonConfiguration(RequestDTO requestDTO) {
    MonGenericStatsdService genericStatsdService = new MonGenericStatsdImpl();
    // Has the same argument shape as the command save, taken from statsdMonDTO, with no
    // security-mode check.
    return genericStatsdService.saveStatsDMon(requestDTO.getStatsdMonDTO(), requestDTO.getCctx().getU(), requestDTO.getRole(), requestDTO.getObjectId(), requestDTO.getCctx().getPk(), requestDTO.getTopo(), requestDTO.isCmtTest());
  }

  /**
   * Method to get StatsD Monitor configuration
   *
   * @param gdfName
   * @param monName
   * @param objId
   * @param productKey
   * @param userName
   * @return
   */
  @GET
  @Path("/getConfiguredStatsDMon")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public StatsDMonDTO getConfiguredStatsDMon(
          @QueryParam("gdfName") String gdfName,
          @QueryParam("monName") String monName,
          @QueryParam("objId") String objId,
          @QueryParam("productKey") String productKey,
          @QueryParam("userName") String userName,
          @QueryParam("tr") String testRunNumber,
          @QueryParam("topo") String topoName) {
    MonGenericStatsdService genericStatsdService = new MonGenericStatsdImpl();
    return genericStatsdService.readStatsDConfig(gdfName, monName, objId, productKey, userName);
  }

  /**
   * Method to save NF Monitor Configuration
   *
   * @param requestDTO
   * @return
   */
  @POST
  @Path("/saveNFMonConfiguration")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject saveNFMon(RequestDTO requestDTO) {
    MonGenericLogMService genericLogService = new MonGenericLogImpl();
    // The NF monitor save goes through the log service's createGdfXML. It is fed from custMonInfo
    // plus the same cctx, role, objectId, topo and cmtTest values as the other saves.
    return genericLogService.createGdfXML(requestDTO.getCustMonInfo(), requestDTO.getCctx().getU(), requestDTO.getRole(), requestDTO.getObjectId(), requestDTO.getCctx().getPk(), requestDTO.getTopo(), requestDTO.isCmtTest());
  }

  /**
   * Method to read NF Monitor configuration
   *
   * @param GdfName
   * @param monName
   * @param type
   * @param objId
   * @param productKey
   * @param userName
   * @return
   */
  @GET
  @Path("/readCustomConfig")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public CustMonInfo readCustomConfig(
          @QueryParam("gdfName") String GdfName,
          @QueryParam("monName") String monName,
          @QueryParam("type") String type,
          @QueryParam("objId") String objId,
          @QueryParam("productKey") String productKey,
          @QueryParam("userName") String userName,
          @QueryParam("tr") String testRunNumber,
          @QueryParam("topo") String topoName) {
    MonGenericLogMService genericLogService = new MonGenericLogImpl();
    // Adds a type value to the usual gdfName, monName and objId lookup, with productKey and
    // userName.
    return genericLogService.readCustomConfig(GdfName, monName, type, objId, productKey, userName);
  }

  /**
   * Method to get NF Global settings
   *
   * @param productKey
   * @param userName
   * @return
   */
  @GET
  @Path("/getGlobalNFSettings")
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public NFGlobalSettingDTO getGlobalNfSetting(@QueryParam("productKey") String productKey,
          @QueryParam("userName") String userName,
          @QueryParam("tr") String testRunNumber,
          @QueryParam("topo") String topoName) {
    MonGenericLogMService genericLogService = new MonGenericLogImpl();
    // Global NF settings are looked up by productKey and userName only.
    return genericLogService.readNFGlobalSettings(productKey, userName);
  }

  /**
   * Method to get Index pattern list
   *
   * @param requestDTO
   * @return indexPatternList
   */
  @POST
  @Path("/getIndexPatternList")
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject getEnvIndexList(RequestDTO requestDTO) {

    MonGenericLogMService genericLogService = new MonGenericLogImpl();
    // This endpoint and fetchHierarchyMetricList both send nfGlobalDto with the cctx getPk() and
    // getU() values to the log service. They differ only in the service method they call.
    return genericLogService.getEnvIndexList(requestDTO.getNfGlobalDto(), requestDTO.getCctx().getPk(), requestDTO.getCctx().getU());
  }

  /**
   * Method to fetch hierarchy metrics list
   *
   * @param requestDTO
   * @return hierarchyMetricsList
   */
  @POST
  @Path("/fetchHierarchyMetricList")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject makeReqToGetData(RequestDTO requestDTO) {
    MonGenericLogMService genericLogService = new MonGenericLogImpl();
    return genericLogService.makeReqToGetData(requestDTO.getNfGlobalDto(), requestDTO.getCctx().getPk(), requestDTO.getCctx().getU());
  }

  /**
   * Method to update Config.ini
   *
   * @param requestDTO
   * @return
   */
  @POST
  @Path("/saveGlobalSettingsToConfigIni")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject saveChangesToConfigIni(RequestDTO requestDTO) {
    MonGenericLogMService genericLogService = new MonGenericLogImpl();
    JSONObject jsonObject =new JSONObject();
    // updateJson runs first, and its result becomes the response, replacing the empty object built
    // above. It receives requestDTO.getProductKey(), whereas the ini save below receives the cctx
    // getPk() value.
    jsonObject=genericLogService.updateJson(requestDTO.getNfGlobalDto(),requestDTO.getCctx().getU(),requestDTO.getObjectId(),requestDTO.getProductKey());
    // The ini save runs whatever updateJson returned. Its boolean can only add a status false
    // entry.
    boolean status=genericLogService.saveChangesToConfigIni(requestDTO.getNfGlobalDto(), requestDTO.getCctx().getPk(), requestDTO.getCctx().getU());
    if(!status){
      jsonObject.put("status", false);
    }
    // A status key is added only when the object is still empty. An empty updateJson result plus a
    // successful save gives {status:true}. A failed save has already put status false, so the size
    // is 1 and false stays. A non-empty updateJson result plus a successful save is returned with
    // no status key.
    if(jsonObject.size()<=0){
      jsonObject.put("status", true);
    }
    
    return jsonObject;
  }

  @GET
  @Path("/copyCustMon")
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject copyCustomMonitor(
          @QueryParam("oldMonName") String oldMonName,
          @QueryParam("newMonName") String newMonName,
          @QueryParam("userName") String userName,
          @QueryParam("productKey") String productKey,
          @QueryParam("custMonType") String custMonType,
          @QueryParam("objId") String objId,
          @QueryParam("tr") String testRunNumber,
          @QueryParam("topo") String topoName) {

    // copyMonJson takes custMonType before userName, so the query values are passed in a different
    // order than they are declared; tr and topo are not passed.
    MonUtils utils = new MonUtils();
    return utils.copyMonJson(oldMonName, newMonName, custMonType, userName, objId, productKey);
  }

  /**
   * Method used for save Log Mon configuration
   *
   * @param requestDTO
   * @return
   */
  @POST
  @Path("/saveLogMonConf")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject saveLogMonConf(RequestDTO requestDTO) {

    LogMonitorService monLogService = new LogMonServiceImpl();
    // Unlike the other saves, the whole RequestDTO goes to the log monitor service, so which of
    // its fields are read is decided there.
    return monLogService.saveLogMonConf(requestDTO);
  }

  /**
   * Method to read Log Monitor configuration
   *
   * @param gdfName
   * @param monName
   * @param objId
   * @param productKey
   * @param userName
   * @param techType
   * @return
   */
  @GET
  @Path("/getConfiguredLogMonConfig")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public LogMonDTO readLogMonConfig(@QueryParam("gdfName") String gdfName,
          @QueryParam("monName") String monName,
          @QueryParam("objId") String objId,
          @QueryParam("productKey") String productKey,
          @QueryParam("userName") String userName,
          @QueryParam("tr") String testRunNumber,
          @QueryParam("topo") String topoName,
          @QueryParam("tech") String techType) {

    LogMonitorService logService = new LogMonServiceImpl();
    // The "tech" query value is forwarded as the last argument, techType.
    return logService.readLogMonConfig(gdfName, monName, objId, productKey, userName, techType);
  }

  /**
   * Method to save Rest Mon Configuration
   *
   * @param requestDTO
   * @return
   */
  @POST
  @Path("/saveRestMonConfiguration")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject saveRestMonConfiguration(RequestDTO requestDTO) {
    MonGenericRestService restService = new MonGenericRestImpl();
    // The REST save passes restDTO, topo, objectId, cctx getU() and cmtTest. Role and cctx getPk()
    // are not part of this call.
    return restService.saveRestMonConfiguration(requestDTO.getRestDTO(), requestDTO.getTopo(), requestDTO.getObjectId(), requestDTO.getCctx().getU(), requestDTO.isCmtTest());
  }

   /**
   * Method to execute the given service and get its response
   *
   * @param executeUrlDto
   * @return response json object
   */
  @POST
  @Path("/executeServiceAndGetData")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject executeServiceAndGetData(ExecuteUrlDto executeUrlDto) {
    MonGenericRestService restService = new MonGenericRestImpl();
    // The ExecuteUrlDto body goes straight to getResponseJson, and the JSONObject it returns is
    // sent back as is.
    return restService.getResponseJson(executeUrlDto);
  }
  

   /**
   * Method to read Rest monConfig
   * @param gdfName
   * @param monName
   * @param objId
   * @param productKey
   * @param userName
   * @param topoName
   * @return restDTO info
   */
  @GET
  @Path("/getRestMonConf")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public RestDTO getRestMonConf(@QueryParam("gdfName") String gdfName,
          @QueryParam("monName") String monName,
          @QueryParam("objId") String objId,
          @QueryParam("productKey") String productKey,
          @QueryParam("userName") String userName,
          @QueryParam("tr") String testRunNumber,
          @QueryParam("topo") String topoName) {

    MonGenericRestService restService = new MonGenericRestImpl();
    // Unlike the other config reads, this one forwards topoName, as the last argument.
    return restService.readRestMonConfig(gdfName, monName, objId, productKey, userName, topoName);
  }
  
  @POST
  @Path("/getMibTree")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject getMibTree(MibDTO mibInfo){
    MonGenericSnmpService snmpServiceObj = new MonGenericSnmpImpl();
    // Only the body's mibs value is used to build the tree.
    return snmpServiceObj.getMibTree(mibInfo.getMibs());
  }
  
  @POST
  @Path("/getMibChildNode")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject getMibChildNode(MibDTO mibInfo){
    MonGenericSnmpService snmpServiceObj = new MonGenericSnmpImpl();
    // The child lookup uses detailedOid, mibKey and type from the body.
    return snmpServiceObj.getMibChildNode(mibInfo.getDetailedOid(),mibInfo.getMibKey(),mibInfo.getType());
  }
  
  @GET
  @Path("/getMibList")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject getMibList(){
    MonGenericSnmpService snmpServiceObj = new MonGenericSnmpImpl();
    // Takes no input; the list comes entirely from the SNMP service.
    return snmpServiceObj.getMibList();
  }
  @POST
  @Path("/uploadMibFile")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.MULTIPART_FORM_DATA)
  @Compress
  public JSONObject uploadMibFile (@QueryParam("operation")String operation
          ,@Context HttpServletRequest httpServletRequest
          ,@Context HttpServletResponse httpServletResponse
  ){
    // The multipart body is not parsed here. The raw servlet request and response are handed to
    // the service with the operation query value, so the service reads the upload itself.
    MonGenericSnmpService snmpServiceObj = new MonGenericSnmpImpl();
    return snmpServiceObj.uploadMibFile(httpServletRequest, httpServletResponse, operation);
  }
  /**
   * Method used for save Snmp Mon conf.
   *
   * @param requestDTO
   * @return
   */
  @POST
  @Path("/saveSnmpMonConfiguration")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject saveSnmpMonConfiguration(RequestDTO requestDTO) {
    MonGenericSnmpService restService = new MonGenericSnmpImpl();
    // Despite its name, restService holds an SNMP service. The call passes snmpDto, topo,
    // objectId, cctx getU() and cmtTest.
    return restService.saveSnmpMonConfiguration(requestDTO.getSnmpDto(), requestDTO.getTopo(), requestDTO.getObjectId(), requestDTO.getCctx().getU(), requestDTO.isCmtTest());
  }

  /**
   * Method used to download Custom Mon Config File
   * @param monName monitor name
   * @return
   */
  @GET
  @Path("/downloadCustomConfig")
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public JSONObject downloadCustomMonConfig(@QueryParam("monName") String monName){
   // A new CustMonitorInformation per call builds the download result from monName alone.
   CustMonitorInformation monConfig = new CustMonitorInformation();
   return monConfig.downloadCustomConfig(monName);
  }

  /**
   * This wrapper method for updating network graph topo
   * @param snmpNetworkList
   * @return
   */
  @POST
  @Path("/updateSnmpTopoNetwork")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  @Compress
  public boolean updateSnmpTopoNetwork(ArrayList<SnmpNetworkDTO> snmpNetworkList){
  
    Gson gson = new Gson();
    // The whole incoming list is serialised with Gson and passed to debugLogAlways under the
    // executeTest tag before the update runs.
    Log.debugLogAlways("executeTest", "", "", "Get Request from UI" + gson.toJson(snmpNetworkList), null);
    // The SNMP service's boolean result is returned directly as the response body.
    MonGenericSnmpService ms = new MonGenericSnmpImpl();
    // calling to the function for updating topos.
    return ms.updateSnmpTopoNetwork(snmpNetworkList);
  }
}
