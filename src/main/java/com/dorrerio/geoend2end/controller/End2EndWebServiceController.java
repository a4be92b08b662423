/*
 * Serves the JAX-RS resource under /E2EWebService, which turns HTTP query parameters and JSON
 * bodies into calls on the KPI, tier, common-info, graphical and system-status handlers, flow-map
 * file operations through TierMerge, KPI configuration file access under the work path's
 * webapps/sys, and table exports. Most read endpoints first check that the startup cache is ready
 * and return an empty string while it is not. They copy the query parameters into a KPIRequestDTO,
 * build a per-request handler and read its response. A server-type parameter of "0" turns the
 * handler result into a Gson JSON string, and other values return the object itself. State shared
 * between requests sits in the servlet context attributes "authorizedIpList" and "kpiRequestData"
 * and in static handler singletons. Many actions also write an audit entry through dumpAuditLog
 * before or after the work.
 */
package com.dorrerio.geoend2end.controller;

import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.Server;
import com.dorrerio.gui.server.external.services.ExternalCallService;
import com.dorrerio.gui.server.external.services.impl.ExternalCallServiceImpl;
import com.dorrerio.gui.server.kpi.dto.TierStatusCoordinatesDTO;
import com.dorrerio.gui.server.kpi.dto.TierStatusSaveAsDTO;
import com.dorrerio.gui.server.kpi.service.CommonServiceHandler;
import com.dorrerio.gui.server.kpi.service.GraphicalInfoServiceHandler;
import com.dorrerio.gui.server.kpi.service.KPIInfoServiceHandler;
import com.dorrerio.gui.server.kpi.service.SystemStatusInfoServiceHandler;
import com.dorrerio.gui.server.kpi.service.TierInfoServiceHandler;
import com.dorrerio.gui.server.kpi.service.TransInfoServiceHandler;
import com.dorrerio.gui.server.kpi.service.params.TransInfoQueryParam;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.APIThreadManagerUtils;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.logging.log4j.LogManager;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.Excel;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.KPI.bean.ExecDownloadBean;
import pac1.Bean.KPI.bean.GraphicalKPIViewInfo;
import pac1.Bean.KPI.bean.KPIRequestDTO;
import pac1.Bean.KPI.bean.KpiViewConfig;
import pac1.Bean.KPI.constants.KPIConstants;
import pac1.Bean.KPI.dto.CommonInfoDataDTO;
import pac1.Bean.KPI.dto.KPIInfoDataDTO;
import pac1.Bean.KPI.dto.TierInfoDataDTO;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;
import pac1.Bean.PDF;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.WordDoc;
import pac1.Bean.execDashboard.AppTierDetails;
import pac1.Bean.execDashboard.EDConfig;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.execDashboard.GeoMapStoreUtility;
import pac1.Bean.execDashboard.TierMerge;
import pac1.Bean.rptUtilsBean;

@Path("/E2EWebService")
public class End2EndWebServiceController {

  /**
   * Log4j logger used for nearly all diagnostics; the java.util.logging logger below is used only
   * in the flow-map list error path.
   */
  private static final org.apache.logging.log4j.Logger logger = LogManager.getLogger(End2EndWebServiceController.class);
  private static Logger log = Logger.getLogger(End2EndWebServiceController.class.getName());
  
  @Context
  private UriInfo info;

  @Context
  private Request request;
  
  @Context
  private HttpServletRequest httpServletRequest;
  
  /**
   * Servlet context shared by every request, so attributes stored here (the authorized IP list and
   * the last posted KPI data) are seen by all later calls.
   */
  @Context
  private ServletContext context;
  
  /**
   * Value that the SecureExtRestCalls setting is compared with in getTransInfo; when the two
   * match, token and SID checks are enforced.
   */
  public static int enabled = 1;
  /**
   * Config key whose value, when it equals ON, routes getTransInfo to the external call service
   * instead of the local TransInfoServiceHandler path.
   */
  private static final String TSDB_FLAG = "externalCall.tsdb";
  private static final String OFF = "0"; 
  private static final String ON = "1";
  
  /**
   * One external call service per controller instance, used only on the TSDB branch of
   * getTransInfo.
   */
  ExternalCallService callService = new ExternalCallServiceImpl();
  /**
	 * Method to check whether the Cache has been initialized in NDE 
	 * @return
	 */
	public boolean isServerReadyInNDEMode(){
		// Reads a static flag set during dashboard startup; every guarded endpoint returns ""
		// while it is false.
		if(DashboardServerStartup.isCacheDataAvailable){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Convenience overload that records the audit entry with no description.
	 */
	public void dumpAuditLog(String productKey, String application, String moduleName, String activityName) {
    dumpAuditLog(productKey, application, moduleName, activityName, null);
  }


  /**
   * @param application example "Alert", "Platform Connector";
   * @param moduleName example "MOVE_EVENT_UP";
   * @param activityName example "Move an event up";
   */
  public void dumpAuditLog(String productKey, String application, String moduleName, String activityName, String description) {
    // A null key becomes "" so the split below yields one empty element and the username is logged
    // as "".
    productKey = (productKey == null)?"":productKey;
    // Only the part before the first colon is used as the user, e.g. "user1:a:b" gives "user1";
    // the full key is still passed on to the audit logger.
    String[] str = productKey.split(":");
    String username = str[0]; // Format is username:xx:xx, can be '-'
    // Builds the audit module label from the fixed "App Monitoring" area plus the caller's
    // application and module names; moduleName may be null, as several callers pass.
    String module = rptUtilsBean.getModuleNameForAuditLog("App Monitoring", application, moduleName); 
    CavAuditLogger.log(3, username, productKey, module, activityName, description);

  }
  
  /**
 * Method called from get call
 * @return
 */
@GET
	@Path("/kpiInfo")
  @Produces("application/json")
	public Object getKPIInfoGet() {
		
    // Guard repeated in most read endpoints: before the cache exists the handler would have no
    // data, so an empty string is returned instead.
    if(!isServerReadyInNDEMode()){
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }
    // Copies the query parameters into a mutable map that becomes the parameter source of the
    // KPIRequestDTO.
    MultivaluedHashMap<String, String> map = new MultivaluedHashMap<String, String>(info.getQueryParameters());	
		logger.debug("param map>>> ----: {}", map);
		KPIRequestDTO kpiReqDTO;
		KPIInfoServiceHandler infoObj;
		
		//kpi data previously posted through requestKPIData
		if(map.containsKey("productType")){
			// With productType=ED the handler is skipped and whatever getRequestedData last stored
			// in the servlet context is returned as is, or null if nothing has been posted yet.
			if(map.getFirst("productType").equals("ED")){
				return context.getAttribute("kpiRequestData");
			}
	  }
		kpiReqDTO = new KPIRequestDTO();
		kpiReqDTO.setParamHashMap(map);
		infoObj = new KPIInfoServiceHandler(kpiReqDTO);
		
		// Server type "0" wraps the single response in a list and returns it as a JSON string; any
		// other value returns the DTO for the framework to serialize.
		if(map.getFirst(KPIConstants.SERVER_TYPE).equals("0")){
			ArrayList<KPIInfoDataDTO> tmpList = new ArrayList<KPIInfoDataDTO>();
			tmpList.add(infoObj.getResponse());
			
		  return convertToJSONData(tmpList);  
		}
		return  infoObj.getResponse();
		
	}
  
  /**
   * Method called from post call
   * @return
   */
  @POST
  @Path("/kpiInfo")
  @Produces("application/json")
  public Object getKPIInfoPost() {
  	
    // Same flow as the GET variant; the POST body is not read, only the query parameters.
    if(!isServerReadyInNDEMode()){
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }
    MultivaluedHashMap<String, String> map = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug("param map>>> ----: {}", map);
    
    KPIRequestDTO kpiReqDTO;
    KPIInfoServiceHandler infoObj;
    
    // The ED shortcut returns the data pushed through /requestKPIData, shared by all clients.
    if(map.containsKey("productType")){
      if(map.getFirst("productType").equals("ED")){
        return context.getAttribute("kpiRequestData");
      }
    }
    
    kpiReqDTO = new KPIRequestDTO();
    kpiReqDTO.setParamHashMap(map);
    infoObj = new KPIInfoServiceHandler(kpiReqDTO);
    
    // For "0" the response is again wrapped in a one-element list before JSON conversion.
    if(map.getFirst(KPIConstants.SERVER_TYPE).equals("0")){
    	ArrayList<KPIInfoDataDTO> tmpList = new ArrayList<KPIInfoDataDTO>();
      tmpList.add(infoObj.getResponse());
      
      return convertToJSONData(tmpList);  
    }
    
    return  infoObj.getResponse();
    
  }
  
  /**
   * Stores a posted payload in the servlet context as "kpiRequestData" when the caller's remote
   * host appears in the configured authorized list; the stored value replaces any earlier post and
   * is what kpiInfo returns for productType=ED.
   */
  @POST
  @Path("/requestKPIData")
  public Object getRequestedData(Object data){
    try{
      MultivaluedMap<String, String> map = info.getQueryParameters();
      // getRemoteHost may give a host name or an IP string; it is compared verbatim with the
      // configured list.
      String requestIp = httpServletRequest.getRemoteHost();
      logger.debug("requestIp - {}", requestIp);
      // load the authorized ip list from config only once and keep it in context
      if(context.getAttribute("authorizedIpList") == null || context.getAttribute("authorizedIpList").equals("")){
          logger.debug("No authorized ip list found in context");
          // Runs only while no list is cached, so the config value is read on the first accepted
          // call and then reused until the context attribute changes.
          String authorizedIpval = Config.getValue("netstorm.executivedashboard.ndpublic.authorizedIP");
          logger.debug("authorizedIpval - {}", authorizedIpval);
          
          // Without a configured list nothing is stored and the caller gets an instruction message
          // instead of "ack".
          if(authorizedIpval == null || authorizedIpval.equals("")){
              logger.debug("Set authorized ip list in config.ini with keyword netstorm.executivedashboard.ndpublic.authorizedIP");
              return "Set authorized ip list in config.ini with keyword netstorm.executivedashboard.ndpublic.authorizedIP in dashboard-host.example";
          }else{
              String[] ipListArr = authorizedIpval.split(",");
              List<String> ipList = Arrays.asList(ipListArr);
              context.setAttribute("authorizedIpList", ipList);
          }
      }
      logger.debug("param map>>> ----: {}", map);
      // Reads back the cached list; it is a fixed-size view over the split array.
      List<String> authorizedIpList = (List)context.getAttribute("authorizedIpList");
      if(authorizedIpList.contains(requestIp)){
          // A later authorized post overwrites this attribute for every client.
          context.setAttribute("kpiRequestData", data);
          logger.debug("Data successfully posted from ip - {}", requestIp );
          return "ack";
      }else{
          logger.debug("requestIp - {} is not authorized to post data into dashboard-host.example", requestIp);
          return "requestIp - "+requestIp+" is not authorized to post data into dashboard-host.example";
      }
    } catch (Exception e) {
      // Any failure during lookup or storage yields a plain error string, not an HTTP error
      // status.
      logger.error("Exception in post data - {}", e);
      return "Exception occurs while posting data to dashboard-host.example";
    }
  }
  

  /*
   * Service Call to get Online Copy FlowMap List and pass to UI 
   * 
   */	

  @GET
  @Path("/OnlineFlowMapList")
  @Produces("application/json")
  public Object getOnlineFlowMapList(@QueryParam("flowMapName") String flowMapName,
                                     @QueryParam("sessLoginName") String sessLoginName,
                                     @QueryParam("flowMapDir") String flowMapDir,
                                     @QueryParam("DCs") String DCs,
                                     @QueryParam("productKey") String productKey,
                                     @QueryParam("userName") String userName
                                     ) {
    // Returns the flow-map list JSON from TierMerge with two display settings added; any
    // exception, including unparsable text, gives null.
    try{
      System.out.println("ED method Online flow map called");
      System.out.println("flow map name is : "+flowMapName);
      TierMerge tierMerge = new TierMerge(flowMapDir);
      String list = tierMerge.getOnlineCopyFlowmapList(flowMapName,sessLoginName,DCs,flowMapDir);
      // Config.getIntValue returns a string here; the defaults apply when the keys are absent from
      // configuration.
      String zoomNodeLimit =  Config.getIntValue("zoomNodeLimit", "100:50:20");
      String enableTierStatusZoom =  Config.getIntValue("enableTierStatusZoom", "false");
      JSONParser jsonParser = new JSONParser();
      // The TierMerge result must be a JSON object text, otherwise the cast or parse fails and the
      // catch returns null.
      JSONObject newJson = (JSONObject) jsonParser.parse(list);
      newJson.put("zoomNodeLimit", zoomNodeLimit);
      newJson.put("enableZoom",enableTierStatusZoom );
      
      return newJson;
      
    } catch (Exception e) {
      log.log(Level.FINE, "processing {0} entries in loop", e.toString()); 
      logger.error("Exception{}", e);
      return null;
    }
  
  }
  
/**
 *  Method to obtain current EDserver time to be displayed on UI 
 * @return String date
 */
  @GET
  @Path("/TierServerTime")
  @Produces("text/plain")
  public String getServerTime() {
    try{
      //Getting current date time using Date() 
      DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss"); 
      // Formats the current server time as month/day/year with a 24-hour clock; a new
      // SimpleDateFormat is built per call, so no formatter is shared across threads.
      Date date = new Date(); 
      return dateFormat.format(date);
    }
      catch (Exception e){
        logger.error("Exception{}", e);
      }
    return null;
   
  }
  
  /**
   * Called to rename the flow map
   * @param flowMapDir value of flow map directory
   * @param oldFileName old flow map name sent from front end
   * @param newFileName new flow map name passed from front end
   * @param userName user name value is sent from front end
   * @param dcNames DC names are sent from front end 
   * @return true if the flow map was renamed
   */
  @GET
  @Path("/renameFlowMap")
  @Produces("text/plain")
  public boolean getRenamedFlowMapName(@QueryParam("flowMapDir") String flowMapDir,
                                       @QueryParam("oldFileName") String oldFileName,
                                       @QueryParam("newFileName") String newFileName,
                                       @QueryParam("userName") String userName,
                                       @QueryParam("dcNames") String dcNames) {
    try{      

      MultivaluedMap<String, String> map = info.getQueryParameters();
    // The audit entry is written before the rename runs, so it is recorded even when TierMerge
    // reports failure or throws.
    dumpAuditLog(map.getFirst("productKey"), "End-to-End View", "FlowMap", ActivityName.FLOWMAP_MODIFICATION.getActivityName(), "FlowMap renamed from " + oldFileName + " to " + newFileName);

      // Each flow-map endpoint builds a new TierMerge bound to the client-supplied directory; no
      // TierMerge state survives between requests.
      TierMerge tierMerge = new TierMerge(flowMapDir);
      return tierMerge.renameFlowMap(oldFileName,newFileName,userName,dcNames);
    }
    catch (Exception e){
      logger.error("Exception{}", e);
    }   
  return false;
  }
  
  /*
   * Save Online Copy Map Information and save it to new flow Map
   * 
   */
  @GET
  @Path("/OnlineCopyFlowInfo")
  @Produces("text/plain")
  public String getCopyFlowMapInfo(@QueryParam("flowMapDir") String flowMapDir,
                                   @QueryParam("testRunNum") String testRunNum,
                                   @QueryParam("sessLoginName") String sessLoginName,                                                                      
                                   @QueryParam("fileName") String fileName
                                   ) {
    try{
      // Returns TierMerge's text for the given test run and file, or null on any exception.
      TierMerge tierMerge = new TierMerge(flowMapDir);
      return tierMerge.getOnlineCopyFlowInfo(testRunNum,sessLoginName,fileName);
    }
    catch (Exception e){
      logger.error("Exception{}", e);
    }
    return null;
  }

  /* 
 * Delete a group from the flow map
 */
 
  @GET
  @Path("/deleteGroup")
  @Produces("application/json")
  public boolean deleteGroup(@QueryParam("flowMapDir") String flowMapDir,
                             @QueryParam("flowMapName") String flowMapName,
                             @QueryParam("deleteGroupName") String deleteGroupName
                             ) {
    try {
        MultivaluedMap<String, String> map = info.getQueryParameters();
      // Audits the deletion first, then returns TierMerge's result; false on any exception.
      dumpAuditLog(map.getFirst("productKey"), "End-to-End View", "Group Tier", ActivityName.GROUP_DELETION.getActivityName(), "Group " + deleteGroupName + " deleted");
      TierMerge tierMerge = new TierMerge(flowMapDir);
          return tierMerge.deleteGroup(deleteGroupName,flowMapName);
     }catch (Exception e) {
    logger.error("Exception{}", e);
    }
    return false;
  }
  
  /**
   * Ungroups the listed tiers in the named flow map after writing an audit entry; errors are only
   * logged and nothing is returned to the client.
   */
  @GET
  @Path("/DeleteGroupTier")
  public void deleteGroupTier(@QueryParam("flowMapDir") String flowMapDir,
                              @QueryParam("flowMapName") String flowMapName, 
                              @QueryParam("deleteGroupTierList") String deleteGroupTierList,
                              @QueryParam("node") String node,
                              @QueryParam("globalRenaming") String globalRenaming) {
    try{
      MultivaluedMap<String, String> map = info.getQueryParameters();
    dumpAuditLog(map.getFirst("productKey"), "End-to-End View", "Ungroup Tier", ActivityName.GROUP_MODIFICATION.getActivityName(), "Tier(s) " + deleteGroupTierList + " ungrouped");

      TierMerge tierMerge = new TierMerge(flowMapDir);
      // A missing globalRenaming means shared mapping; otherwise only "true" in any case gives
      // true, so "yes" or "1" give false.
      Boolean isMappingShared = (globalRenaming == null)?true:Boolean.parseBoolean(globalRenaming);
      tierMerge.deleteGroupTierList(deleteGroupTierList,flowMapName,node,isMappingShared);
    }
    catch (Exception e){
      logger.error("Exception{}", e);
    }
  }
  
  /** 
 * Method to rename the Tier name
 * @return
 */
  
  @GET
  @Path("/RenameTier")
  @Produces("text/plain")
  public boolean isTierRenamed(@QueryParam("flowMapDir") String flowMapDir,
                               @QueryParam("flowMapName") String flowMapName,
                               @QueryParam("actualTierName") String actualTierName,
                               @QueryParam("newTierName") String newTierName,
                               @QueryParam("currTierName") String currTierName,
                               @QueryParam("globalRenaming") String globalRenaming) {
    try{
      MultivaluedMap<String, String> map = info.getQueryParameters();
      String requestType = map.getFirst(KPIConstants.REQUEST_TYPE);


      // The request type picks the audit wording: "renaming" and "mapping" log different texts,
      // other values log nothing, and a missing value throws and makes the method return false.
      if(requestType.equals("renaming")){
        dumpAuditLog(map.getFirst("productKey"), "End-to-End View", "Rename node", ActivityName.NODES_MODIFICATION.getActivityName(), "Node \'" + currTierName + "\' renamed to \'" + newTierName + "\'");
      }
      else if(requestType.equals("mapping")){
        dumpAuditLog(map.getFirst("productKey"), "End-to-End View", "Map IP to node", ActivityName.NODES_MODIFICATION.getActivityName(), "IP \'" + currTierName + "\' mapped to \'" + newTierName + "\'");
      }
    TierMerge tierMerge = new TierMerge(flowMapDir);
    // Same globalRenaming rule as DeleteGroupTier: absent means true, anything but "true" means
    // false.
    Boolean isMappingShared = (globalRenaming == null)?true:Boolean.parseBoolean(globalRenaming);
    return tierMerge.renameBackend(actualTierName,newTierName,flowMapName,isMappingShared );
  }
    catch (Exception e){
      logger.error("Exception{}", e);
    }
    return false;

  }
  
  /**
   * Passes the sharing request straight to TierMerge; failures are logged and not reported.
   */
  @GET
  @Path("/SharedFlowMap")
  public void sharedFlowMap(@QueryParam("flowMapDir") String flowMapDir,
                            @QueryParam("sessLoginName") String sessLoginName,
                            @QueryParam("sharedFlowData") String sharedFlowData,
                            @QueryParam("dcName") String dcName) {
    try {
       TierMerge tierMerge = new TierMerge(flowMapDir);
       tierMerge.sharedFlowmapList(sessLoginName,sharedFlowData,dcName);
    }catch (Exception e) {
          logger.error("Exception{}", e);
    }
  }
  
  /**
   * Sets the default flow map and then records either a success or an error audit entry, depending
   * on the boolean TierMerge returns.
   */
  @GET
  @Path("/DefaultFlowMap")
  public boolean setDefaultFMap(@QueryParam("flowMapDir") String flowMapDir,
                            @QueryParam("sessLoginName") String sessLoginName,
                            @QueryParam("defaultFM") String defaultFM,
                            @QueryParam("dcName") String dcName,
                            @QueryParam("systemDefaultFM") String systemDefaultFM) {
    try {
      MultivaluedMap<String, String> map = info.getQueryParameters();
      TierMerge tierMerge = new TierMerge(flowMapDir);
      
      boolean flag = false;
      flag = tierMerge.setDefaultFlowmap(sessLoginName,defaultFM,dcName,systemDefaultFM);
      
      // Only the audit text differs between the two branches; the flag itself is returned either
      // way.
      if (flag) {
        dumpAuditLog(map.getFirst("productKey"), "End-to-End View", "Set Default Flowmap", ActivityName.DEFAULT_FLOWMAP_SET.getActivityName(), "Default Flowmap Set Successfully");
      } else
        dumpAuditLog(map.getFirst("productKey"), "End-to-End View", "Set Default Flowmap", ActivityName.DEFAULT_FLOWMAP_SET.getActivityName(), "Error in Setting Default Flowmap");
      return flag;
    }catch (Exception e) {
          logger.error("Exception{}", e);
    }
    return false;
  }

  /**
   * Audits the deletion before it runs and returns TierMerge's result text, or null when an
   * exception occurs.
   */
  @GET
  @Path("/DeleteFlowMap")
  @Produces("text/plain")
  public String deleteFMap(@QueryParam("flowMapDir") String flowMapDir,
                           @QueryParam("sessLoginName") String sessLoginName,
                           @QueryParam("deleteFlowData") String deleteFlowData, 
                           @QueryParam("dcName") String dcName) {
    try{
      MultivaluedMap<String, String> map = info.getQueryParameters();
      dumpAuditLog(map.getFirst("productKey"), "End-to-End View", "Flowmap", ActivityName.FLOWMAP_DELETION.getActivityName(), "Flowmap " + deleteFlowData + " deleted");
      TierMerge tierMerge = new TierMerge(flowMapDir);
      return tierMerge.deleteFlowmapList(sessLoginName,deleteFlowData,dcName);
    }
    catch (Exception e){
      logger.error("Exception{}", e);
    }
  
    return null;
  
  }

/**
 * Ungroups tiers like DeleteGroupTier but without an audit entry; its directory parameter is
 * spelled "flowmapDir", unlike "flowMapDir" in the other endpoints.
 */
@GET
  @Path("/DeleteGroupName")
  @Produces("application/json")
public void  deleteGroup(
        @QueryParam("operName") String operName,
        @QueryParam("sessLoginName") String sessLoginName,
        @QueryParam("delteGroupTier") String delteGroupTier,
        @QueryParam("node") String node,
        @QueryParam("flowMapName") String flowMapName,
        @QueryParam("flowmapDir") String flowmapDir,
        @QueryParam("globalRenaming") String globalRenaming) {
        
    try {
        TierMerge tierMerge = new TierMerge(flowmapDir);
        // Absent globalRenaming again defaults to shared mapping.
        Boolean isMappingShared = (globalRenaming == null)?true:Boolean.parseBoolean(globalRenaming);
        tierMerge.deleteGroupTierList(delteGroupTier, flowMapName, node,isMappingShared);
      }catch (Exception e) { }  
  }
  
  /**
 * @param name name of the flow map, used for the audit log
 * @param saveASDTO object contains save info as, sessGroupName, flowMapDir, groupKey, reqTestRunNum, valueType, tierCoordianteFileName, flowName, sessLoginName, overrideFlow, globalRenaming, nonZeroIP, setValuesToSession, retunTheseValues, removeValuesToSession, filterOption1, filterOption2
 * @return
 */

  @POST
  @Path("/saveOnlineFlowMap")
  @Produces("application/json")
  public boolean saveNewFlowMap(
      @QueryParam("name") String name,
      TierStatusSaveAsDTO saveASDTO) {
    try {
      MultivaluedMap<String, String> map = info.getQueryParameters();
      dumpAuditLog(map.getFirst("productKey"), "End-to-End View", "Flowmap", ActivityName.FLOWMAP_SAVE.getActivityName(), "Flowmap " + name + " saved");

      String flowMapDir = saveASDTO.getFlowmapDir();
      TierMerge tierMerge = new TierMerge(flowMapDir);
      // A missing or non-"true" override value gives false.
      boolean overrideFlow = Boolean.parseBoolean(saveASDTO.getOverrideFlow());
      // A null session group name falls back to a fixed default group name; the same default is
      // used in saveFlowMapCoordinates.
      String sessGroupName = (saveASDTO.getSessGroupName() == null)?"netstorm":saveASDTO.getSessGroupName();
      String removeAllValues = (saveASDTO.getReturnTheseValues() == null)?"true":saveASDTO.getReturnTheseValues();
      String removeValueToSession = (saveASDTO.getRemoveValuesToSession() == null)?"true":saveASDTO.getRemoveValuesToSession();
      // Packs the display options into one "key=value" string joined by "@"; e.g.
      // globalRenaming=true and nonZeroIP=false begin it as
      // "globalRenaming=true@nonZeroIP=false@...". Null DTO fields are written as the text "null"
      // by string concatenation, and removeAllValues is always written as true.
      String hideInfo = "globalRenaming="+saveASDTO.getGlobalRenaming()+"@nonZeroIP="+saveASDTO.getNonZeroIP()+"@setValuesToSession="+saveASDTO.getSetValuesToSession()+"@removeValuesToSession="+removeValueToSession+"@removeAllValues=true@returnTheseValues="+saveASDTO.getReturnTheseValues()+"@filterOption1="+saveASDTO.getFilterOption1()+"@filterOption2="+saveASDTO.getFilterOption2()+"@filterOption3="+saveASDTO.getFilterOption3()+"@filterOption4="+saveASDTO.getFilterOption4()+"@sessionHideIPTier="+saveASDTO.getHideIPTiers()+"@reqVecName="+saveASDTO.getReqVecName()+"@flowmapMode="+saveASDTO.getFlowmapMode()+"@dcName="+saveASDTO.getDcName()+"@showTier="+saveASDTO.getShowTier()+"@callsUnit="+saveASDTO.getCallsUnit()+"@labelCharacters="+saveASDTO.getLabelCharacters()+"@isFullFlowPath="+saveASDTO.getIsFullFlowPath();
      // TierMerge receives the graph key, test run, user, group, value type, coordinate file, the
      // packed option string, the flow-map name, the override flag and the DC name; its boolean is
      // returned, or false on any exception.
      return tierMerge.saveOnlineCopyMap(saveASDTO.getGRAPH_KEY(),saveASDTO.getReqTestRunNum(),saveASDTO.getSessLoginName(),sessGroupName,saveASDTO.getValueType(),saveASDTO.getTierCordinateFileName(),hideInfo,saveASDTO.getFlowMapName(),overrideFlow,saveASDTO.getDcName());
      
    } catch (Exception e) {
      logger.error("Exception{}", e);
    }
    return false;
  }

  /**
 * @param coordinatesDTO dto object contanis tier coordinates DTO,  TierCoordinatesDTO containing flowmap direcotyr, tierCoordinate file name, flowmap type, sessLogin name, sesseGroupName, values of tier coordinates, selected tier names
 * @return
 */
@POST
  @Path("/saveFlowMapCoordinates")
  @Produces("application/json")
  public boolean saveFlowMapCoordinates(
      TierStatusCoordinatesDTO coordinatesDTO) {
    // Takes every value from the posted DTO; null selected tier and flow-map names become "", and
    // a null group name gets the default group name.
    try {
      String tierCordinateFileName = coordinatesDTO.getTierCordinateFileName();
      String tierCordinatesData = coordinatesDTO.getTierCordinatesData();
      String sessLoginName = coordinatesDTO.getSessLoginName();
      String flowmapType = coordinatesDTO.getFlowmapType();
      String selectedTierName = (coordinatesDTO.getSelectedTierName() == null)?"":coordinatesDTO.getSelectedTierName();
      String flowMapName = (coordinatesDTO.getFlowMapName() == null)?"":coordinatesDTO.getFlowMapName();
      String sessGroupName = (coordinatesDTO.getSessGroupName() == null)?"netstorm":coordinatesDTO.getSessGroupName();
      
      TierMerge tierMerge = new TierMerge(coordinatesDTO.getFlowmapDir());
      return tierMerge.setTierCordinates(tierCordinateFileName,sessLoginName,sessGroupName,tierCordinatesData,flowmapType,selectedTierName,flowMapName);
    } catch (Exception e) {
      logger.error("Exception{}", e);
    }
    return false;
  }

  /**
 * Method to upload a custom icon image for a tier
 * @param request
 * @return
 */
@POST
  @Path("/changeIcon")
  @Produces("application/json")
  @Consumes("multipart/form-data")
  public String changeIcon(@Context HttpServletRequest request) {
    try {
      
      // An absent sourceFile becomes "", which skips the upload and returns the default image
      // path.
      String sourceFile = (request.getParameter("sourceFile") == null)?"":request.getParameter("sourceFile");
      // The tier name falls back to "Default.png" and is passed to the cleanup call after each
      // write.
      String tName     = (request.getParameter("tierName") == null)?"Default.png":request.getParameter("tierName"); 
      // Returned unchanged when the request is not multipart or sourceFile is empty.
      String path = "/dashboard/images/Default.png";

      String fileName  =  request.getParameter("fileName");
      boolean isMultipart = ServletFileUpload.isMultipartContent(request);
       // Both conditions are required; sourceFile is read only as a switch and its value is not
       // used further.
       if (isMultipart && (!sourceFile.equals(""))){
        FileItemFactory factory = new DiskFileItemFactory();
        ServletFileUpload upload = new ServletFileUpload(factory);
        List items = null;
        // Every part of the multipart body is iterated, and each one is written to the same
        // fileName path, so the last part processed ends up on disk.
        items = upload.parseRequest(request);
        Iterator itr = items.iterator();
        while (itr.hasNext()) {
          FileItem item = (FileItem) itr.next();        
       
          // The target lies under the work path's webapps/dashboard/images and is named by the
          // fileName request parameter.
          path = Config.getWorkPath() +  "/webapps/dashboard/images/" + fileName;
          File savedFile = new File(path);
          // Canonical paths resolve ".." and links, so a fileName such as "../x.png" lands outside
          // the images directory and the method returns "" before writing; the trailing separator
          // also rejects sibling directories whose names only start with "images".
          if (!savedFile.getCanonicalPath().startsWith(new File(Config.getWorkPath() + "/webapps/dashboard/images").getCanonicalPath() + File.separator)) {
            return "";
          }
          // Missing parent directories and the file are created first so item.write has an
          // existing target.
          if (!savedFile.exists()) {
            savedFile.getParentFile().mkdirs();
            savedFile.createNewFile();
          }
          item.write(savedFile);
         // check other images ..if name not equal to tier then remove it
         CommonUtils.deleteExtraFiles(tName,fileName);   
        }
        
      }
      // After a write this is the absolute file-system path; otherwise it is the default web path
      // set above.
      return path;
    } catch (Exception e) {
    return "";
    }
  }
  
  /**
 *  Service method to change the Global Renaming flag value for saving it to online flow map
 * @param flowMapDir
 * @param flowMapName
 * @param globalRenaming
 */
@GET
  @Path("/GlobalRenaming")
  public void  getModifiedGlobalRenaming(
        @QueryParam("flowMapDir") String flowMapDir,
        @QueryParam("flowMapName") String flowMapName,
        @QueryParam("globalRenaming") String globalRenaming) {
    try {
        TierMerge tierMerge = new TierMerge(flowMapDir);
        // Stores the globalRenaming value under that key in the named flow map; failures are only
        // logged.
        tierMerge.flowmapUpdateValues(flowMapName,"globalRenaming",globalRenaming);

       }catch (Exception e) {
        logger.error("Exception{}", e);
       };
    
  }
  
  @GET
  @Path("/nonZeroIP")
  public void  getNonZeroIP(
        @QueryParam("flowMapDir") String flowMapDir,
        @QueryParam("flowMapName") String flowMapName,
                            @QueryParam("nonZeroIP") String nonZeroIP) {
    try {
        TierMerge tierMerge = new TierMerge(flowMapDir);
        // An absent nonZeroIP is stored as "true".
        String nonZeroIp = (nonZeroIP == null)?"true":nonZeroIP;
        tierMerge.flowmapUpdateValues(flowMapName,"nonZeroIP",nonZeroIp);

       }catch (Exception e) {
        logger.error("Exception{}", e);
       };
    
  }
  
  /**
* Get method call to get compare info
@return
*/  @GET
 @Path("/compareInfo")
  public Object getCompareInfoGet() {
    // Both compareInfo handlers return the same fixed text and read no parameters.
    return "Response from Compare Info";
  }
 
 /**
* Post Call to get compare info from here
@return
*/ @POST
  @Path("/compareInfo")
  public Object getCompareInfoPost() {
    return "Response from Compare Info";
  }
  
  /**
 * Method to get data Centers
 * @return
 */
@GET
  @Path("/DCInfo")
  @Produces("application/json")
  public Object getDCInfo() {
    // Returns the data-center map held by the shared KPI data generator, or null when no generator
    // exists yet.
    if(!isServerReadyInNDEMode()){
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }
    MultivaluedMap<String, String> map = info.getQueryParameters();
    logger.debug("param map>>> ----: {}", map);
        KPIDataGenerator genObj;
        genObj = TierInfoServiceHandler.getKPIDataGenObj();
    return (genObj == null) ? null : genObj.getHmKPIDataCenters();
  }
  
  /**
* Method to return the KPI configuration files list
@return
* @throws IOException
* */ @GET
  @Path("/kpiConfigurationFilesList")
  public Object getkpiConfigurationFilesList() throws IOException{
    // The list of editable KPI files is kept as a properties file whose values have the form
    // "path|description".
    String fileName = Config.getWorkPath() + "/webapps/sys/configuredfiles.properties";
    File file = new File(fileName);
    FileReader in = null;
    // A missing list file yields "ERROR" rather than an empty array.
    if (!file.exists()) {
      logger.error("configuredfiles.properties file doesn't exist");
      return "ERROR";
    }
    try {
          in = new FileReader(fileName);
          Properties props = new Properties();
          // The properties are fully loaded and the reader closed before the JSON is built.
          props.load(in);
          in.close();
      JSONArray jsonArr = new JSONArray();
      String[] pathAndDescriptionArr = null;
        String path = null;
        String description = null;
        for ( Map.Entry<Object, Object> entry : props.entrySet()) 
        {
            JSONObject jsonObj = new JSONObject();
          // The split limit of 2 keeps later bars in the description: "/w/sys|KPI file|v2" gives
          // path "/w/sys" and description "KPI file|v2".
          pathAndDescriptionArr = entry.getValue().toString().split("\\|", 2);
            path = pathAndDescriptionArr[0];
            // A value with no bar gets an empty description.
            description = (pathAndDescriptionArr.length > 1) ? pathAndDescriptionArr[1] : "";
            jsonObj.put("File", entry.getKey());
            jsonObj.put("Path",path);
            jsonObj.put("Description",description);     
            jsonArr.add(jsonObj);
        }
          return jsonArr;
        }catch (Exception e) {
          logger.error("Error in getkpiConfigurationFilesList ",e);
          return "ERROR";
        }
    finally {
        // Closes the reader again if it is still set, which covers a failure during load.
        if (in != null) 
          in.close();
    }
  }
  
  /**
 * True when the file lies inside the configuration directory of the KPI files (webapps/sys of the work path).
 * @param file
 * @return
 */
  private static boolean isInSysDirectory(File file) {
    try {
      // Passes only when the canonical path starts with the canonical sys directory plus a
      // separator, so "webapps/sys2/x" and the sys directory itself are rejected, as is a path
      // whose ".." leads out; an IOException also returns false.
      return file.getCanonicalPath().startsWith(new File(Config.getWorkPath() + "/webapps/sys").getCanonicalPath() + File.separator);
    } catch (IOException e) {
      logger.error("Error in isInSysDirectory ",e);
      return false;
    }
  }

  /**
 * 
 * @param fileName
 * @param filePath
 * @return
 * @throws FileNotFoundException
 * */ @GET
  @Path("/kpiConfigurationFileContent")
  public Object getkpiConfigurationFileContent(@QueryParam("fileName") String fileName, @QueryParam("filePath")String filePath) throws FileNotFoundException {
        // Directory and name are joined with "/" before the containment check, so either part may
        // carry ".." and it is still resolved canonically.
        String path = filePath+"/"+fileName;
        File file = new File(path);
        // Reading is refused outside webapps/sys with "ERROR".
        if (!isInSysDirectory(file)) {
          logger.error("{} is not in the sys directory",path);
          return "ERROR";
        }
        if (!file.exists()) {
          logger.error("{} file doesn't exist",fileName);
          return "ERROR";
        }
        // Created before the try, so a FileNotFoundException from it leaves through the declared
        // throws clause rather than the "ERROR" return.
        Scanner sc = new Scanner(file);
        String tmp = "";
        StringBuffer buffer = new StringBuffer();
        try {
                while (sc.hasNextLine()) 
                {
                    tmp = sc.nextLine();
                    // Every line, including the last, gets the platform line separator, so the
                    // returned text always ends with one even if the file did not.
                    buffer.append(tmp+System.lineSeparator());
                }
                sc.close();
                String fileContents = buffer.toString();
            return fileContents;
        }catch (Exception e) {
            logger.error("Error in getkpiConfigurationFileContent ",e);
            return "ERROR";
        }
        finally {
      if (sc != null)  
        sc.close();
        }
  }
  
  /**
* Method to set the name and description of KPI configuration file.
* @param payload [0]-->file name [1]-->path [2]-->description (optional)
* @return
* @throws IOException
*/ @POST
  @Path("/addFileToConfigurationList")
  @Consumes("application/json")
  public Object setkpiConfigurationFile(ArrayList<String> payload) throws IOException
  { FileReader in = null;
      FileWriter writer = null;
        try
        {
          // Adds or updates one entry in the KPI file list; payload[0] is the key, payload[1] the
          // path and payload[2] the optional description.
          String path = Config.getWorkPath() + "/webapps/sys/configuredfiles.properties";
          File file = new File(path);
          // Without a description the stored value ends in a bare bar, e.g. ["a.ini", "/w/sys"]
          // gives "/w/sys|", which the list endpoint reads back with an empty description. Fewer
          // than two payload items throw and return "ERROR".
          String pathAndDescription = payload.get(1)+"|"+(payload.size() > 2 ? payload.get(2) : "");
          logger.error("Payload {}-----{}",payload.get(0),pathAndDescription);
          if (!file.exists()) 
          {
              logger.error("configuredfiles.properties file doesn't exist");
              return "ERROR";
          }
          in = new FileReader(path);
          Properties props = new Properties();
          // All existing entries must be loaded before the FileWriter below opens the file,
          // because opening it truncates the file to empty.
          props.load(in);
          in.close();
          writer = new FileWriter(path);
          // An existing key is overwritten, and a new key is added.
          props.setProperty(payload.get(0),pathAndDescription);
          // The whole property set is rewritten, so the file's order and any comments in it are
          // not preserved.
          props.store(writer,null);
          writer.close();
          return "SUCCESS";
        }catch (Exception e) 
        {
            logger.error("Error in setkpiConfigurationFile ",e);
            return "ERROR";
         }
        finally 
        {
            if (in != null || writer != null) 
            {
              in.close();
              writer.close();
            }
        }
  }
  
  /**
 * 
 * @param fileName name of the file to write
 * @param filePath directory of the file
 * @param sourceContent [0]-->content
 * @return
 * @throws IOException
 * */ @POST
  @Path("/writeToConfigurationFile")
  @Consumes("application/json")
  public Object writeToKPIConfigurationFile(@QueryParam("fileName") String fileName, @QueryParam("filePath")String filePath, ArrayList<String> sourceContent) throws IOException {
        FileWriter writer = null;
        try {
                // Only an existing file inside webapps/sys can be written; both checks return
                // "ERROR" without touching the file.
                String path = filePath+"/"+fileName;
                File file = new File(path);
                logger.error("Content {}",sourceContent.get(0));
                if (!isInSysDirectory(file)) {
                  logger.error("{} is not in the sys directory",path);
                  return "ERROR";
                }
                if (!file.exists()) {
                  logger.error("{} file doesn't exist",fileName);
                  return "ERROR";
                }
                // FileWriter without the append flag truncates the file, so the content replaces
                // the whole file; append here just writes into the emptied file.
                writer = new FileWriter(path);
                // Only the first list element is used as the new file content; an empty list
                // throws and returns "ERROR".
                writer.append(sourceContent.get(0));
                writer.close();
              return "SUCCESS";
        }catch (Exception e) {
            logger.error("Error in writeToKPIConfigurationFile ",e);
            return "ERROR";
        }
        finally {
      if (writer != null) 
        writer.close();
        }
  }

@GET
  @Path("/KPIViewInfo")
  @Produces("application/json")
  public Object getKPIViewInfo() {
  	
  	MultivaluedMap<String, String> map = info.getQueryParameters();
  	dumpAuditLog(map.getFirst("productKey"), "KPI", null, ActivityName.KPI_OPEN.getActivityName(), "Open KPI");
  	// Writes an open-KPI audit entry and returns the view configuration as a JSON string, or null
  	// when no configuration is available.
  	KpiViewConfig kpiViewConfig = KPIInfoServiceHandler.getKpiViewDetails();
    return (kpiViewConfig == null) ? null : convertToJSONData(kpiViewConfig);
  }
  
  @GET
  @Path("/GraphicalKPIInfo")
  @Produces("application/json")
  public Object getGraphicalKPIInfo() {
    KPIDataGenerator genObj;
    // Returns the graphical KPI view info held by the shared generator.
    genObj = TierInfoServiceHandler.getKPIDataGenObj();
    GraphicalKPIViewInfo graphicalKPIViewInfo = genObj.getGraphicalKPIViewInfo();
    return (graphicalKPIViewInfo == null) ? null : graphicalKPIViewInfo;
    
  }
  
  /***
   * This method is called when click on the system status in the dashboard list which return the configuration json
   * 
   * @return json
   */
  @GET
  @Path("/systemStatusConfig")
  @Produces("application/json")
  public Object getSystemStatusConfig() {
    JsonObject sysStatConf = null;
    try{
      if(!isServerReadyInNDEMode()){
        logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
        return "";
      }
      // Returns the system status configuration from the server's public-info object; a not-ready
      // cache gives "", and any exception gives null.
      sysStatConf = Server.ndPublicInfoObj.getSystemStatConf();
      logger.debug("{}",sysStatConf);
    } catch (Exception e) {
      sysStatConf = null;
      logger.error("Exception{}", e);
    }
    return sysStatConf;
  }
  
  
  @POST
  @Produces("application/json")
  @Consumes("application/json")
  @Path("/KPIDownloadData")
  public String getKpiDownloadData(ExecDownloadBean execDownloadBean) 
  {
    String strPDFFileName = "";
    logger.debug("param map>>> ----: {} {}{}", execDownloadBean.getVarFilterCriteria(),  execDownloadBean.getDownloadType(),execDownloadBean.getStrSrcFileName());
    try 
    {
      // The download type selects PDF, Excel or Word; any other value generates nothing and the
      // method returns "".
      String downloadType = execDownloadBean.getDownloadType();    
      ArrayList tblArrList = new ArrayList();
      // The posted data is a list of tables, each a list of rows, each a list of cell strings.
      ArrayList<ArrayList<ArrayList<String>>> jsonArr = execDownloadBean.getJsonData();
      String heading = execDownloadBean.getHeader();
      String[] arr = new String[jsonArr.size()];
      
      String[][] jsonString = null;
      for(Iterator<ArrayList<ArrayList<String>>> iterator = jsonArr.iterator(); iterator.hasNext();) 
      {
          ArrayList<ArrayList<String>> arrlistD = iterator.next();
          logger.debug("param array>>> ----: {} {}", arrlistD.isEmpty(), arrlistD.size());
          
          // Each table becomes a String[][] with one array per row; rows may differ in length.
          jsonString = new String[arrlistD.size()][];
          int i = 0;
          for (ArrayList<String> nestedList : arrlistD)
          {
              // The row index advances per row so the jagged array keeps the posted row order.
              jsonString[i++] = nestedList.toArray(new String[nestedList.size()]);
          }
          tblArrList.add(jsonString);
      }
          int setTableWidth = 0;
          int patternLength = tblArrList.size();
          // One "table" pattern entry per table, e.g. three posted tables give three rows of
          // "table".
          String pattern[][] = new String[patternLength][1];
          for(int k=0; k<patternLength;k++){
            pattern[k][0] = "table";
          }
          String[] timeStamp = new String[1];
          // The filter criteria text is passed to the generators as the single value of the first
          // parameter block.
          timeStamp[0] = execDownloadBean.getVarFilterCriteria();
          ArrayList<String[]> valuePara1 = new ArrayList();
          valuePara1.add(timeStamp);
          int[] colWidthArr = new int[setTableWidth];
          String alignArr[] = new String[colWidthArr.length];
          for(int colIndex =0; colIndex<colWidthArr.length;colIndex++){
            if(colIndex == 0)
            {
              colWidthArr[colIndex] =  5200;
              alignArr[colIndex] = "left";
            }
            else
            {
              colWidthArr[colIndex] =  4000;
              alignArr[colIndex] = "right";
            }
          }
          
      if(downloadType.equals("pdf"))
      {
        strPDFFileName = PDF.generatePDF(heading, "execDashboardPdf", execDownloadBean.getStrSrcFileName(), tblArrList, new ArrayList(), valuePara1,pattern,null, "");
      }
      else if(downloadType.equals("excel"))
      {
        // The two static Excel setters and generateExcel run under one lock on the ExcelUtils
        // class, so Excel exports that lock on it run one at a time and cannot interleave with
        // these settings.
        synchronized (com.dorrerio.utils.cavexport.ExcelUtils.class) {
        Excel.setTableCellAlignment(alignArr, alignArr);
        Excel.setColWidth(colWidthArr,null);
        strPDFFileName = Excel.generateExcel(heading, "execDashboardExcel", execDownloadBean.getStrSrcFileName(), tblArrList, new ArrayList(), valuePara1, pattern, null, "");
        }
      }
      else if(downloadType.equals("word"))
      {
        strPDFFileName = WordDoc.generateWordDoc(heading, "execDashboardWord", execDownloadBean.getStrSrcFileName(), tblArrList,new ArrayList(), valuePara1, pattern, null, "");
      }
      
    }
    catch (Exception e) 
    {
        logger.error("Error {}", e);
        logger.error("Error");
    }
    // Returns the file name the generator produced, or "" when the type is unknown or generation
    // throws.
    return strPDFFileName;
  }
  
  /**
	 * To get GLT Graph's base date for Event Simulation of Previous Year
	 * @param eventDay : Name(day) of Event from Event Calendar
	 * @param eventYear : Previous Year
	 * @return
	 */
	@GET
	@Path("/eventDate")
     @Produces("application/json")
	public String getEventDate(@QueryParam("eventDay") String eventDay, @QueryParam("eventYear") String eventYear) {
		try{
      String eventDate = "";
			// The year must parse as an int; a missing or non-numeric year throws and the method
			// returns null.
			eventDate = GraphTimeWindowUtils.getDateForEvent(Integer.parseInt(eventYear), eventDay);
			return eventDate;
		}catch(Exception e){
			logger.error("Exception in getEventDate method {}", e);
		}
		return null;
	}

/**
 * Administrative switch driven only by query parameters; the checks run in order and the first
 * parameter that returns a message ends the call.
 */
@GET
     @Path("/reset")
     @Produces("text/html")
     public Object reset() {
         MultivaluedMap<String, String> param = info.getQueryParameters();
      logger.debug("Param map>>> ----: {}", param);
      KPIDataGenerator genObj;
         genObj = TierInfoServiceHandler.getKPIDataGenObj();
      String data = null;

      // resetf wins over reset: with both present only reset(true, true, null) runs.
      if (param.containsKey("resetf"))
           data = genObj.reset(true, true, null);
      else if (param.containsKey("reset"))
           data = genObj.reset(false, true, null);
      
      //call this reset method to set debug level 
      if (param.getFirst(KPIConstants.EDCONFIG_DEBUGLEVEL)!= null) {
        // A non-numeric debug level throws out of the method.
        EDConfig.setDebugLevel(Integer.parseInt(param.getFirst(KPIConstants.EDCONFIG_DEBUGLEVEL)));
        return "EDCONFIG DEBUGLEVEL = "+KPIConstants.EDCONFIG_DEBUGLEVEL+" Successfully Updated ...!!!"; 
      }
      // Reloads the KPI configuration and returns a fixed confirmation, skipping any later
      // parameters.
      if (param.getFirst(KPIConstants.EDCONFIG_LOAD)!= null) {
        EDConfig.loadConfig();
        return "Load KPIConfig.ini Successfully updated...!!!";
        
      }
      //To create ExtendedTierInfo object for the first time
      if (param.getFirst("extinfo")!= null) {
        // Requires a numeric trnum next to extinfo; the new ExtendedTierInfo replaces the one held
        // by the generator.
        int testRunNum = Integer.parseInt(param.getFirst("trnum"));
        ExtendedTierInfo extInfo = new ExtendedTierInfo(testRunNum);
        genObj.setExtendedTierInfo(extInfo);
        return "ExtendedTierInfo object is successfully created for Testrun = "+testRunNum;
      }
      //To set DC host name 
      if (param.containsKey("loadDCInfo")){
           // When present, the data-center result replaces any reset result as the returned text.
           data = genObj.getDataCentersFromConfiguration();
      }
     if(genObj == null)
     {
      return null;
     }
      return data;
     }


@GET
  @Path("/tierInfo")
  @Produces("application/json")
  public Object getTierInfo() {
  	
    if(!isServerReadyInNDEMode()){
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
     return "";
    }
    MultivaluedHashMap<String, String> map = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug("param map>>> ----: {}", map);
    String requestType = map.getFirst(KPIConstants.REQUEST_TYPE);
    String productKey = map.getFirst("productKey");
    String transType = map.getFirst("transType");
    
    // Firstloaded is parsed with Boolean.valueOf, so an absent value counts as false.
    dumpTierInfoAudit(productKey, requestType, Boolean.valueOf(map.getFirst("firstTimeLoaded")), transType);
    KPIRequestDTO kpiReqDTO= new KPIRequestDTO();
    kpiReqDTO.setParamHashMap(map);
  	
    TierInfoServiceHandler tierInfoSerHanObj = new TierInfoServiceHandler(kpiReqDTO);
    TierInfoDataDTO dto = tierInfoSerHanObj.getResponse();
    // For server type "0" only the part selected by request type and BT category is converted to
    // JSON; otherwise the whole DTO is converted.
    if(map.getFirst(KPIConstants.SERVER_TYPE).equals("0")){
      return convertToJSONData(dto.getResponseByRequestType(kpiReqDTO.getParameter(KPIConstants.REQUEST_TYPE),kpiReqDTO.getParameter(KPIConstants.BT_CATAGORY)));
    }
    return convertToJSONData(dto);
    
  }
	
  /**
   * When transType is given, only BTTableData with transType "0" (by TPS) or "1" (by response) is
   * audited and every other case logs nothing; without transType the three-argument rules apply.
   */
  private void dumpTierInfoAudit(String productKey, String requestType, boolean firstTimeLoad, String transType) {
		if(transType != null) {
			if(requestType != null && requestType.equals("BTTableData") && transType.equals("0")) 
				dumpAuditLog(productKey, "End-to-End View", null, ActivityName.TOP10TRANSACTIONS_OPEN.getActivityName(), "Top 10 transactions by TPS");
			else if(requestType != null && requestType.equals("BTTableData") && transType.equals("1")) 
				dumpAuditLog(productKey, "End-to-End View", null, ActivityName.TOP10TRANSACTIONS_OPEN.getActivityName(), "Top 10 transactions by Response");
		} else 
			dumpTierInfoAudit(productKey, requestType, firstTimeLoad);
	}

	private void dumpTierInfoAudit(String productKey, String requestType, boolean firstTimeLoad) {
		// Tier status opening is audited only on a first load with an empty, absent or "json"
		// request type; a later "json" request matches no branch and logs nothing. Each other
		// request type maps to one audit entry.
		if((requestType == null || requestType.length() ==0 || requestType.equals("json")) && firstTimeLoad)	
		dumpAuditLog(productKey, "End-to-End View", null, ActivityName.TIERSTATUS_OPEN.getActivityName(), "Open Tier Status");
		else if(requestType != null && requestType.equals("geoMap"))
			dumpAuditLog(productKey, "GeoMap", null, ActivityName.GEOMAP_OPEN.getActivityName(), "Open GeoMap");
		else if(requestType != null && requestType.equals("appInfo"))
			dumpAuditLog(productKey, "GeoMap", "Application View", ActivityName.TIERSTATUS_OPEN.getActivityName(), "Open Application View");
		else if(requestType != null && requestType.equals("goodBadStrInfo"))
			dumpAuditLog(productKey, "GeoMap", "Good/Bad Stores", ActivityName.GOODBAD_OPEN.getActivityName(), "Open Good/Bad Store Info");
		else if(requestType != null && requestType.equals("storeTopTrans"))
			dumpAuditLog(productKey, "GeoMap", "Top 10 Transactions", ActivityName.TOP10TRANSACTIONS_OPEN.getActivityName(), "Open Top 10 Transactions");
		else if(requestType != null && requestType.equals("dbStats"))
			dumpAuditLog(productKey, "GeoMap", "DB Stats", ActivityName.DBSTATS_OPEN.getActivityName(), "Show DB Stats");
 		else if(requestType != null && requestType.equals("serverInstance"))
			dumpAuditLog(productKey, "End-to-End View", "Tier Info", ActivityName.TIERINFO_OPEN.getActivityName(), "Show Tier Info");
		else if(requestType != null && requestType.equals("instanceFlowMap"))
			dumpAuditLog(productKey, "End-to-End View", "Instance FlowMap", ActivityName.INSTANCEFLOWMAP_OPEN.getActivityName(), "Instance FlowMap");
		else if(requestType != null && requestType.equals("chartData"))
			dumpAuditLog(productKey, "End-to-End View", "Show Dashboard", ActivityName.DASHBOARD_OPEN.getActivityName(), "Show Dashboard");
	}

/**
 * Same handler flow as the GET tierInfo but without an audit entry, and non-"0" server types
 * return the DTO object instead of a JSON string.
 */
@POST
  @Path("/tierInfo")
  @Produces("application/json")
  public Object getTierInfoPost() {
    if(!isServerReadyInNDEMode()){
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }
        MultivaluedHashMap<String, String> map = new MultivaluedHashMap<String, String>(info.getQueryParameters());
        logger.debug("param map>>> ----: {}", map);
  	
        KPIRequestDTO kpiReqDTO= new KPIRequestDTO();
        kpiReqDTO.setParamHashMap(map);
        
        TierInfoServiceHandler tierInfoSerHanObj = new TierInfoServiceHandler(kpiReqDTO);
        TierInfoDataDTO dto = tierInfoSerHanObj.getResponse();
      if(map.getFirst(KPIConstants.SERVER_TYPE).equals("0")){
      return convertToJSONData(dto.getResponseByRequestType(kpiReqDTO.getParameter(KPIConstants.REQUEST_TYPE),kpiReqDTO.getParameter(KPIConstants.BT_CATAGORY)));
      }
        return dto;
     }
  
@GET
  @Path("/commonInfo")	
  @Produces("application/json")
  public Object getCommonInfoGet() {
    if(!isServerReadyInNDEMode()){
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }
    MultivaluedHashMap<String, String> map = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug("param map>>> ----: {}", map);
    
    KPIRequestDTO kpiReqDTO= new KPIRequestDTO();
    kpiReqDTO.setParamHashMap(map);
    
    CommonServiceHandler obj = new CommonServiceHandler(kpiReqDTO);
    
    // Server type "1" answers several graphs at once; "0" returns one JSON string, and any other
    // value returns null.
    if(map.getFirst(KPIConstants.SERVER_TYPE).equals("1")){
      HashMap<String, CommonInfoDataDTO> commonInfoDataDTOMap = new HashMap<String, CommonInfoDataDTO>();
      
      // key_TR is a comma list of "key|testRun" pairs, e.g. "k1|1001,k2|1002" produces a map with
      // the entries "k1|1001" and "k2|1002".
      String keys[] = map.getFirst("key_TR").split(",");
      
      for(int i=0; i < keys.length; i++){
      
        // An item without "|" has no keyAndTR[1] and throws.
        String[] keyAndTR = keys[i].split("\\|");
        
        // The pair is appended to the parameter map handed to the request DTO; add keeps earlier
        // values rather than replacing them.
        map.add(KPIConstants.GRAPH_TIME_KEY, keyAndTR[0]);
        map.add(KPIConstants.TR_NUM, keyAndTR[1]);
        
        CommonInfoDataDTO dto = obj.getResponse();
        
          commonInfoDataDTOMap.put(keys[i], dto);
          // The handler's cached response is cleared so the next pair gets a fresh getResponse
          // call.
          obj.setResponseNull();
      }
    return commonInfoDataDTOMap; 
   }else if(map.getFirst(KPIConstants.SERVER_TYPE).equals("0")){
     // Non-batched mode: a single response converted to JSON.
     return convertToJSONData(obj.getResponse());
   }
    return null;
  }
 
/**
 * Mirrors the GET commonInfo logic exactly, including the batched "1" mode and the null result for
 * unknown server types.
 */
@POST
  @Path("/commonInfo")
  @Produces("application/json")
  public Object getCommonInfoPost() {
    if(!isServerReadyInNDEMode()){
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }
    MultivaluedHashMap<String, String> map = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug("param map>>> ----: {}", map);
    
    KPIRequestDTO kpiReqDTO= new KPIRequestDTO();
    kpiReqDTO.setParamHashMap(map);
    
    CommonServiceHandler obj = new CommonServiceHandler(kpiReqDTO);
    
    if(map.getFirst(KPIConstants.SERVER_TYPE).equals("1")){
      
      HashMap<String, CommonInfoDataDTO> commonInfoDataDTOMap = new HashMap<String, CommonInfoDataDTO>();
      
      String keys[] = map.getFirst("key_TR").split(",");
      
      for(int i=0; i < keys.length; i++){

          String[] keyAndTR = keys[i].split("\\|");
          
          map.add(KPIConstants.GRAPH_TIME_KEY, keyAndTR[0]);
          map.add(KPIConstants.TR_NUM, keyAndTR[1]);
          
          CommonInfoDataDTO dto = obj.getResponse();
          
          commonInfoDataDTOMap.put(keys[i], dto);
          obj.setResponseNull();
      }
    return commonInfoDataDTOMap; 
   }else if(map.getFirst(KPIConstants.SERVER_TYPE).equals("0")){
     return convertToJSONData(obj.getResponse());
   }
    return null;
  }
  
  /**
* Get method call to get ungrouped as well as grouped systems status information
@return
*/  @GET
  @Path("/systemStatusInfo")	
  @Produces("application/json")
  public String getSystemStatusInfoGet() {
  MultivaluedHashMap<String, String> map = new MultivaluedHashMap<String, String>(info.getQueryParameters());
  String productKey = info.getQueryParameters().getFirst("productKey");
  String userName = info.getQueryParameters().getFirst("userName");
  KPIRequestDTO kpiReqDTO= new KPIRequestDTO();
  kpiReqDTO.setParamHashMap(map);
    
  SystemStatusInfoServiceHandler sysStatusInfoServiceHandler = new SystemStatusInfoServiceHandler();
  String res = sysStatusInfoServiceHandler.getData(kpiReqDTO);
  // An audit entry is written only for a non-empty result, using the userName parameter directly
  // rather than the product key's first field.
  if(!res.equals(""))
    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null,"Alert", " ALERT_SYSTEM_STATUS"), ActivityName.ALERT_SYSTEM_STATUS.getActivityName(), "Alert System Status loaded successfully.");
  return res;
  }

  /**
* Method to return the information of the group system status onpost request
@return
*/  @POST
  @Path("/systemStatusInfo")
  @Produces("application/json")
  public String getSystemStatusInfoPost() {
  // Same data call as the GET variant but with no audit entry.
  MultivaluedHashMap<String, String> map = new MultivaluedHashMap<String, String>(info.getQueryParameters());
  KPIRequestDTO kpiReqDTO= new KPIRequestDTO();
  kpiReqDTO.setParamHashMap(map);
    
  SystemStatusInfoServiceHandler sysStatusInfoServiceHandler = new SystemStatusInfoServiceHandler();
  return sysStatusInfoServiceHandler.getData(kpiReqDTO);
  }
  
@GET
  @Path("/graphicalKPIInfo")	
  @Produces("application/json")
  public Object getGraphicalKPIInfoGet() {
    if(!isServerReadyInNDEMode()){
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }
    MultivaluedHashMap<String, String> map = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug("param map>>> ----: {}", map);
    dumpAuditLog(map.getFirst("productKey"), "GraphicalKPI", null, ActivityName.GRAPHICALKPI_OPEN.getActivityName(), "Open Graphical KPI");
    KPIRequestDTO kpiReqDTO= new KPIRequestDTO();
    kpiReqDTO.setParamHashMap(map);
    
    GraphicalInfoServiceHandler obj = new GraphicalInfoServiceHandler(kpiReqDTO);
    
    // For "0" only the dashboard data part is returned, as JSON; other values return the full
    // handler response.
    if(map.getFirst(KPIConstants.SERVER_TYPE).equals("0")){
    	 return convertToJSONData(obj.getResponse().getDashboardDataDTO());
    }
    return obj.getResponse();
  }
 
/**
 * Same as the GET variant minus the audit entry.
 */
@POST
  @Path("/graphicalKPIInfo")
  @Produces("application/json")
  public Object getGraphicalKPIInfoPost() {
    if(!isServerReadyInNDEMode()){
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }
    MultivaluedHashMap<String, String> map = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug("param map>>> ----: {}", map);
    
    KPIRequestDTO kpiReqDTO= new KPIRequestDTO();
    kpiReqDTO.setParamHashMap(map);
    
    GraphicalInfoServiceHandler obj = new GraphicalInfoServiceHandler(kpiReqDTO);
    
    if(map.getFirst(KPIConstants.SERVER_TYPE).equals("0")){
      return convertToJSONData(obj.getResponse().getDashboardDataDTO());
    }
    return obj.getResponse();
   
  }

@GET
  @Path("/storeInfo")
  @Produces("application/json")
  public Object getGeoMapData() {
      if(!isServerReadyInNDEMode()){
        logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
        return "";
      }
        MultivaluedHashMap<String, String> map = new MultivaluedHashMap<String, String>(info.getQueryParameters());
        logger.debug("param map>>> ----: {}", map);
  	
  	String requestType = map.getFirst(KPIConstants.REQUEST_TYPE);
  	String productKey = map.getFirst("productKey");
  	// Uses the three-argument audit rules directly, so any transType parameter is ignored here.
  	dumpTierInfoAudit(productKey, requestType, Boolean.valueOf(map.getFirst("firstTimeLoaded")));
      
        KPIRequestDTO kpiReqDTO= new KPIRequestDTO();
        kpiReqDTO.setParamHashMap(map);
        TierInfoServiceHandler tierInfoSerHanObj = new TierInfoServiceHandler(kpiReqDTO);
        // The request type is trimmed before comparison; only "geoMapStoreList" is returned as a
        // JSON string, and every other type returns the DTO.
        if(requestType != null && requestType.trim().equals("geoMapStoreList")){
          return convertToJSONData(tierInfoSerHanObj.getResponse());
        }
        
      TierInfoDataDTO dto = tierInfoSerHanObj.getResponse();
      return dto;
     }


  
  @POST
  @Path("/saveAppTierJson")
  @Consumes("application/json")
  @Produces("application/json")
  public Object saveAppTierJson( Map <String,AppTierDetails> appTierMap) {
    MultivaluedHashMap<String, String> map = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug("param map>>> ----: {}", map);
    dumpAuditLog(map.getFirst("productKey"), "GeoMap", "Add Application", ActivityName.APPLICATION_CREATION.getActivityName(), "Add Application");

    // isAll is true only for the value "All" in any case; absent or other values give false.
    boolean isAll = (map.getFirst(KPIConstants.IS_ALL) == null)?false:(map.getFirst(KPIConstants.IS_ALL).equalsIgnoreCase("All")?true:false);
    
    // The save result is only logged; the tier info response is built and returned whether or not
    // the write succeeded.
    boolean isSaved = GeoMapStoreUtility.writeAppTierInfoJson(appTierMap, isAll);
    logger.debug("isSaved = {}", isSaved);
    
    KPIRequestDTO kpiReqDTO= new KPIRequestDTO();
    kpiReqDTO.setParamHashMap(map);
    TierInfoServiceHandler tierInfoSerHanObj = new TierInfoServiceHandler(kpiReqDTO);
    
    TierInfoDataDTO dto = tierInfoSerHanObj.getResponse();
    
    return dto;
    }
@GET
  @Path("/transInfo")
  @Produces("application/json")
  public TransInfoJSONDataDTO getTransInfo(
  		@QueryParam("tier") String tier,
  		@QueryParam("dc") String dc,
  		@QueryParam("startTime") String startTime,
  		@QueryParam("endTime") String endTime,
  		@QueryParam("tx") String tx,
  		@QueryParam("mode") String mode,
  		@QueryParam("viewBy") String viewBy,
  		@QueryParam("pctId")String pctId,
  		@QueryParam("pattern")String pattern,
  		@QueryParam("showDiscGraph")boolean showDiscGraph,
      @QueryParam("tr")String tr,
      @QueryParam("level")String level,
      @QueryParam("token")String token,
      @QueryParam("SID")String SID){
  	
    // Time plus a random number makes the entry key distinct per call; the same key is removed in
    // the finally block.
    String requestEntry = "transInfo" + ":" + System.currentTimeMillis() + ":" + Math.random();
    String requestInfo = "Request API to get BT Transaction Data.";
  	try{
  		TransInfoJSONDataDTO transInfoDataDTO = new TransInfoJSONDataDTO();
    	//Limit the number of concurrent API requests
	  	String errMsg = APIThreadManagerUtils.addThreadEntry(requestEntry, requestInfo);
      // A non-null message means the concurrent-request limit refused this call; the error DTO is
      // returned, and the finally block still deletes the entry.
      if (errMsg != null) {
        transInfoDataDTO.setError(errMsg);  
				return transInfoDataDTO;
      }
      logger.debug("service method called.");
  		
  		// The query parameters are copied into a query object for the handlers, and the DC, dates
  		// and view are echoed into the response DTO.
  		TransInfoQueryParam transInfoQueryParam = new TransInfoQueryParam();
  		transInfoQueryParam.setDc(dc);
  		transInfoQueryParam.setStartTime(startTime);
  		transInfoQueryParam.setEndTime(endTime);
  		transInfoQueryParam.setTier(tier);
  		transInfoQueryParam.setTx(tx);
  		transInfoQueryParam.setViewBy(viewBy);
  		transInfoQueryParam.setMode(mode);
  		transInfoQueryParam.setPctId(pctId);
  		transInfoQueryParam.setPattern(pattern);
  		transInfoQueryParam.setShowDiscGraph(showDiscGraph);
  		transInfoQueryParam.setTestRun(tr);
  		transInfoQueryParam.setLevel(level);
  		logger.debug("Parameters passed ={}",transInfoQueryParam);
  		transInfoDataDTO.setDc(transInfoQueryParam.getDc());
  		transInfoDataDTO.setStartDate(transInfoQueryParam.getStartTime());
  		transInfoDataDTO.setEndDate(transInfoQueryParam.getEndTime());
  		transInfoDataDTO.setViewBy(transInfoQueryParam.getViewBy());
  		transInfoQueryParam.setToken(token);
  		transInfoQueryParam.setSID(SID);
  		//Authentication
      int restCallAuth = enabled;
      // Security checks default to on; the SecureExtRestCalls setting can turn them off with any
      // value other than 1, and a non-numeric setting throws into the generic error reply.
      if(Config.getIntValue("SecureExtRestCalls") != null)
        restCallAuth = Integer.parseInt(Config.getIntValue("SecureExtRestCalls"));
      
  		if(restCallAuth == enabled){
  			// A token check result other than 0 is turned into the matching error message and
  			// returned.
  			int isTokenValid = CommonUtils.decryptgeneratedToken(token);
  			if(isTokenValid != 0){
  				String errorMessage = CommonUtils.getErrorMessageForToken(isTokenValid);
  				transInfoDataDTO.setError(errorMessage);
  				return transInfoDataDTO;
  			}
  			
  			// With checks on, the SID must be present and non-empty; the two cases return
  			// different messages.
  			if(SID == null){
  				String error = "Please provide the source identity";
  				transInfoDataDTO.setError(error);
  				return transInfoDataDTO;
  			}
  			
  			if(SID.isEmpty()){
          String error = "SID should not be empty. Please provide SID";
  				transInfoDataDTO.setError(error);
  				return transInfoDataDTO;
        }
  		}
  		
  		// Dates are validated only when both are given; one missing date skips this check.
  		if(startTime != null && endTime != null && (!ExecutionDateTime.isValidDate(startTime, "MM/dd/yyyy HH:mm:ss") || !ExecutionDateTime.isValidDate(endTime, "MM/dd/yyyy HH:mm:ss"))){
  			String error = "Input Start Date/Time and End Date/Time format not valid. Format should be MM/dd/yyyy HH:mm:ss.";
  			transInfoDataDTO.setError(error);
  			return transInfoDataDTO;
  		}
  		
  		if(pctId!=null){
  			// The -1 limit keeps empty items, so "50," yields "50" and "", and the empty item
  			// fails parsing.
  			String arrOfStrOfPctId[] = pctId.split(",",-1);
  			// At most four percentile ids are accepted; five items return an error.
  			if(arrOfStrOfPctId.length  > 4){
  				String error = "pctIds are more than 4";
  				transInfoDataDTO.setError(error);
  				return transInfoDataDTO;
  			}
  			for(String pctIdValue :arrOfStrOfPctId){
  				try{
  					int pctIdValueInt = Integer.parseInt(pctIdValue);
  					// Accepted values are 1 to 99: "50,90" passes, while "0", "100" or "a" return
  					// an error DTO.
  					if(!(pctIdValueInt>0&&pctIdValueInt<100)){
  						String error = "pctId value is not in range that is between 0 to 100";
  						transInfoDataDTO.setError(error);
  						return transInfoDataDTO;
  					}
  				}catch(NumberFormatException e){
  					String error = "pctId value can only be whole number in betweeen range of 0-100";
  					transInfoDataDTO.setError(error);
  					return transInfoDataDTO;
  				}
  			}
  		}

  		// Without a tr parameter the primary running test run is used.
  		if(transInfoQueryParam.getTestRun() == null){
  			transInfoQueryParam.setTestRun(Integer.toString(DashboardServerStartup.nsListener.getPrimaryRunningTR()));
  		}
  		
  		// TSDB mode is on only when the flag reads exactly "1"; the default is "0".
  		String tsdbFlag = Config.getIntValue(TSDB_FLAG, OFF);
  		if(ON.equals(tsdbFlag)){
  			logger.debug("TDB is enabled.");
  			transInfoDataDTO = callService.getTransInfoResponse(transInfoQueryParam);
  			return transInfoDataDTO;
  		}else{
  			// Building the handler can set an error code on the DTO, which is checked before any
  			// processing.
  			TransInfoServiceHandler transInfoServiceHandler = new TransInfoServiceHandler(transInfoQueryParam, transInfoDataDTO);
  			if (transInfoDataDTO.getErrorCode() > 0) {
  			  logger.error("Failure in getting TestRun number or Test Run Data.");  
  			  return transInfoDataDTO;
  			}
  			logger.debug("grp id we got ={}",transInfoServiceHandler.getStr_tx_stats_group_id());
  			if(transInfoDataDTO.getErrorCode() > 0){
  				logger.error("KPI Configuration error occured.Unable to find config directories");
        	return transInfoDataDTO;
  			}
  			// Processing may also set an error code, checked next.
  			TimeBasedTestRunData tbtrd = transInfoServiceHandler.processRequestAndGetTBTRD(transInfoDataDTO);
  			
  			if(transInfoDataDTO.getErrorCode() > 0) return transInfoDataDTO;
  			
  			// A dataset with zero items still passes and is converted; only a null result gives
  			// the data-creation error.
  			if(tbtrd != null && tbtrd.getDataItemCount()>=0){
  				transInfoServiceHandler.getTransJSONDataDTO(tbtrd,transInfoDataDTO,transInfoServiceHandler.getTierMappingInfo());
  				return transInfoDataDTO;
  			}
  			transInfoDataDTO.setError("Error in data creation.");
  			return transInfoDataDTO;
  		}
  	}catch (Exception e) {
  		// Any unexpected exception replaces the partial DTO with a fresh one carrying a generic
  		// message.
  		logger.error("Exception : ",e);
  		TransInfoJSONDataDTO transInfoDataDTO = new TransInfoJSONDataDTO();
  		transInfoDataDTO.setError("Sorry something went wrong while creating JSON.");
  		return transInfoDataDTO;
  	} finally {
  	  // Runs on every exit path, including early validation returns, so the concurrency slot is
  	  // always released.
  	  APIThreadManagerUtils.deleteThreadEntry(requestEntry);	
  	}
  }
    
  private Object convertToJSONData(Object infoObj){
    GsonBuilder gsonBuilder = new GsonBuilder();
    Gson gson = gsonBuilder.create();
    // Default Gson settings, so null fields are left out of the JSON; callers return this string
    // as the HTTP body.
    String jsonData = gson.toJson(infoObj);
    
    return jsonData;
  }

       /**
        * Reads the tier mapping of the given flow map from the flow map directory
        */
       
       @GET
       @Path("/ReadTierMapping")
       @Produces("application/json")
       public String readTierMappingFile(@QueryParam("flowMapDir") String flowMapDir ,@QueryParam("flowMapName") String flowMapName,@QueryParam("globalRenaming")boolean globalRenaming){
         
         logger.debug("flowMapDir=>{} flowMapName => {}",flowMapDir,flowMapName);
         String fileData = "";
         try{
           // Returns the mapping text from TierMerge, or "" if reading throws.
           TierMerge tierMerge = new TierMerge(flowMapDir);
         fileData = tierMerge.readTierMappingFile(flowMapName , globalRenaming);
         
       } catch (Exception e) {
         logger.error("Error {}", e);
         logger.error("Error");
       }
       return fileData;                                         
     }
  
   
    
     @POST
     @Produces("application/json")
     @Consumes("application/json")
     @Path("/UndoRenaming")
     public Boolean saveUndoRenaming(@QueryParam("flowMapDir") String flowMapDir ,@QueryParam("flowMapName") String flowMapName,@QueryParam("globalRenaming") boolean globalRenaming,ArrayList<String> actualNameList){
     // actualNameList is the posted JSON body; the result is true unless TierMerge throws.
     logger.debug(" actualNameList size => {}",actualNameList.size());
     
     try 
     {
         TierMerge tierMerge = new TierMerge(flowMapDir);
         tierMerge.saveUndoRenaming(flowMapName , actualNameList, globalRenaming);
     }
     catch (Exception e) 
     {
         logger.error("Error {}", e);
         logger.error("Error");
         return false;
     }
     // True means only that no exception occurred; TierMerge's own outcome is not returned.
     return true;
     }
     
}
