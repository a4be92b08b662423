package com.dorrerio.acl.controller;

import com.dorrerio.accesscontrol.service.RedissonCacheService;
import com.dorrerio.accesscontrol.service.impl.RedissonCacheServiceImpl;
import com.dorrerio.acl.dto.ACLGroupDTO;
import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.dto.ACLUserDTO;
import com.dorrerio.acl.dto.ACLUserGroupMapContainer;
import com.dorrerio.acl.dto.AuditLogRequestDTO;
import com.dorrerio.acl.dto.AuditLogResponseDTO;
import com.dorrerio.acl.dto.AuthConfigReqDTO;
import com.dorrerio.acl.dto.CctxResponse;
import com.dorrerio.acl.dto.ChangePasswordReqDTO;
import com.dorrerio.acl.dto.DcData;
import com.dorrerio.acl.dto.LdapserverReqDTO;
import com.dorrerio.acl.dto.LoginResponse;
import com.dorrerio.acl.dto.SystemFavList;
import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.acl.service.ACLUserOperationsService;
import com.dorrerio.acl.service.AuditLogServices;
import com.dorrerio.acl.service.CapabilityService;
import com.dorrerio.acl.service.LoginService;
import com.dorrerio.acl.service.dto.IntervalsInfo;
import com.dorrerio.acl.service.impl.ACLUserOperationsImpl;
import com.dorrerio.acl.service.impl.AuditLogServiceImpl;
import com.dorrerio.acl.service.impl.CapabilityServiceImpl;
import com.dorrerio.acl.service.impl.LoginServiceImpl;
import com.dorrerio.acl.utils.UserSessionUtility;
import com.dorrerio.gui.server.acl.main.ACLUtility;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.CachedLicenseInfo;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.saas.dto.AccountDetailsDTO;
import com.dorrerio.saas.utility.K8sPodUtility;
import com.dorrerio.saas.utility.PodActivityUtility;
import com.dorrerio.tier.filter.PrivilegesUtility;
import com.dorrerio.tsdb.dto.data.Status;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.web.utils.DashboardUtils;
import com.dorrerio.webdashboard.favorite.dao.LoginFavorite;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.FetchCctxFromHeader;
import com.dorrerio.accesscontrol.util.SAASConfig;
import pac1.Bean.SAASUtil;
import pac1.Bean.Scenario;
import pac1.Bean.acl.dto.UserSessionInfo;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.acl.main.UserSessionHandler;
import pac1.Bean.rptUtilsBean;

@Path("/session")
 public class UserSessionController {

  private final static Logger logger = LogManager.getLogger(com.dorrerio.acl.controller.UserSessionController.class);
  @Context ServletContext context;
  @Context HttpServletRequest requestContext;
  @Context HttpServletResponse responseContext;

  private final CapabilityService capabiltyServices = new CapabilityServiceImpl();
  private final LoginService loginService = new LoginServiceImpl();
  private final AuditLogServices auditLogServices = new AuditLogServiceImpl();
  private final ACLUserOperationsService aclUserOperationsService = new ACLUserOperationsImpl();
  private final RedissonCacheService redissonCacheService = new RedissonCacheServiceImpl();
  /**
   * Handles user authentication and session management.
   *
   * This method processes a POST request to authenticate a user based on the provided credentials and parameters.
   * It performs various checks, retrieves user permissions, and handles different authentication modes (SAML or
   * regular credentials). If successful, it returns a JSON response with session details and other relevant
   * information. Successful and failed attempts are written to the audit log.
   *
   * @param requestParam A map containing all request parameters, such as:
   *        - "username": The user's name.
   *        - "password": The user's password.
   *        - "productKey": The product key for the session.
   *        - "requestFrom": The origin of the request (e.g., "SAML", "MULTIDCSAML").
   *        - "sessionId": The session ID for validation.
   *        - "offline": Indicates if the request is for an offline scenario.
   *        - "cavToken": An optional authentication token.
   *        - "multiDC": Indicates a multi-data-center environment.
   * @param newPproductKey An optional new product key for the session.
   *
   * @return A `Response` object containing a JSON string:
   *         - The JSON object includes session details, permissions, user capabilities, and other configuration data
   *         for a successful login. For failures, it contains a status message and error code.
   */
  @POST
  @Path("/login")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes({MediaType.APPLICATION_JSON})
  public Response getUserDetails (Map<String, String> requestParam, @QueryParam("newProductKey") String newPproductKey)  {
     
    String userName = requestParam.get("username");
    HashMap<String, String> loginCreditial = new HashMap<> (2);
    loginCreditial.put("user", userName);
    loginCreditial.put("token", requestParam.get("password"));
    String productKey = requestParam.get("productKey");
    String requestFrom = requestParam.get("requestFrom");
    String oktagroup = requestParam.get("oktagroup");
    String encodedKey = requestParam.get("sessionId");
    String masterIpPort = requestParam.get("masterIpPort");
    String multiDC = requestParam.get("multiDC");
    String scenName = requestParam.get("sName");
    String offline = requestParam.get("offline");
    String cavToken = requestParam.get("cavToken");
    String testRun = requestParam.get("testRun");
    boolean userSecured, samlAuthenticated = false;
    
    String samlParam = requestParam.get("samlAuthenticated");
    if(samlParam != null){
       samlAuthenticated = Boolean.parseBoolean(samlParam); 
    }
   
    LoginResponse loginResponse = new LoginResponse();
    if (cavToken!=null) {
      userName = RestAPITokenValidation.getUserNameFromCavToken(cavToken);
      if (userName==null) {
        Status status = new Status();
        status.setMsg("Invalid or expired token");
        status.setCode(DashboardErrorCodes.ERROR_IN_TOKEN_AUTHORIZATION);
        loginResponse.setStatus(status);
        CavAuditLogger.log(3, userName, newPproductKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(), "Login attempt failed");
        return Response.ok(ServiceUtils.convertTOJSON(loginResponse), MediaType.APPLICATION_JSON).status(401).build();
      } else if (userName!=null) {
        loginCreditial.put("user", userName);
        productKey = userName;

        // Replace the first part of the productKey
        if (newPproductKey != null && newPproductKey.contains(":")) {
          String[] arr = newPproductKey.split(":");
          if (arr.length > 1) {
            String newPk = userName + ":";
            for (int i = 1; i < arr.length; i++) {
              newPk += (i > 1 ? ":" : "") + arr[i];
            }
            newPproductKey = newPk;
          }
        }
      }
    }
    boolean isoffline = true;
    if(offline != null) {
      if(offline.equalsIgnoreCase("false")) {
        isoffline = false;
      }
    }

    boolean isMultiDC = false;
    if(multiDC != null && multiDC.length() > 0) {
      isMultiDC = Boolean.parseBoolean(multiDC); 
    }
     
     Map<String, Object> response = null;
     WebDashboard webDashboard = DashboardServerStartup.webDashboard;
    
    if ((userSecured = Config.getIntValue("securityEnableMode", "0").equalsIgnoreCase("1")) && userSecured) {

      if (ACLUtility.isUserLocked(userName)) {

        Status status = new Status();
        status.setMsg("ACCOUNT is LOCKED");
        status.setCode(DashboardErrorCodes.ACCOUNT_LOCKED_CODE);
        loginResponse.setStatus(status);
        CavAuditLogger.log(3, userName, newPproductKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(), "Login attempt failed");
        return Response.ok(ServiceUtils.convertTOJSON(loginResponse), MediaType.APPLICATION_JSON).status(401).build();

      }
    }

    if(CommonUtility.isMongoRunning()) {  
      if(requestFrom != null && !SAASUtil.isSAASNDEMode() && !SAASUtil.isSAASMODE() && (requestFrom.equals("SAML") || requestFrom.equals("MULTIDCSAML"))) {
        response = UserSessionUtility.handleOktaAuthentication(encodedKey, context, requestContext, userName, samlAuthenticated, requestFrom, oktagroup);
      } else {
        response = UserSessionUtility.authenticateUserAndFetchPermissions(loginCreditial, context, requestContext, newPproductKey, requestFrom);
      }

      CctxResponse clientCntx = new CctxResponse();
      DcData dcinfo = new DcData();
      if(response != null && response.get("status") != null && !response.get("status").equals("Fail")) {
        Object pk = response.get("productKey");
        if(pk != null) {
          clientCntx.setPk(pk.toString());
        }
        Object capabilityList = response.get("capabilityList");
        if(capabilityList != null) {
           loginResponse.setCapabilityList(capabilityList);
        }
        loginResponse.setPermissions(loginService.getPermissions(response));
        loginResponse.setDdrMenuCondition(loginService.getDdrMenuCondtions());
        if (requestFrom != null && requestFrom.equalsIgnoreCase("copylink") && testRun != null && !testRun.equals("null")) {
          loginResponse.setTestRun(loginService.getTestRunBasedTestRunInfo(testRun));
        } else if(requestFrom != null && requestFrom.equalsIgnoreCase("copylink") && scenName != null && !scenName.equals("null")) {
          loginResponse.setTestRun(loginService.getScenrioBasedTestRunInfo(scenName, isoffline));
        } else {
          loginResponse.setTestRun(loginService.getLoginTestRunInfo());
        }
        
        String controllerName = rptUtilsBean.getControllerSpecificInfo();
        if (controllerName.equals("")) {
          controllerName = "work";
        }
        
        String legecyUrl = Config.getIntValue("netstorm.execution.legacy.ui.url", ""); 
        
        clientCntx.setCck(loginService.getClientConnectionKey(loginResponse.getTestRun().getId(), userName));
        clientCntx.setU(userName);
        
        String productType = CommonUtility.getFullProductName();
        if (productType.equalsIgnoreCase("nde") || productType.equalsIgnoreCase("netdiagnostics")){
          productType = "Netdiagnostics";
        } else if (productType.equalsIgnoreCase("ns") || productType.equalsIgnoreCase("netstorm")){
          productType = "Netstorm";
        }
        clientCntx.setProdType(productType);
        loginResponse.setCctx(clientCntx);
        
        int trNumber = Integer.parseInt(loginResponse.getTestRun().getId());
        List<IntervalsInfo> intervals = new ArrayList<> ();
        intervals.add(loginService.getProgressInterval(trNumber, loginResponse.getTestRun().getProgressInterval()));
        loginResponse.setIntervals(intervals);
        
        int widgetRefreshInterval = Integer.parseInt(Config.getIntValue("widgetRefreshInterval","10000"));
        loginResponse.setWidgetRefreshInterval(widgetRefreshInterval);
        int globalUpdateInterval = Integer.parseInt(Config.getIntValue("GLOBAL_UPDATE_INTERVAL","60000"));
        loginResponse.setGlobalUpdateInterval(globalUpdateInterval);
        int enbChngPass = Integer.parseInt(Config.getIntValue("enbChngPass", "-1"));
        loginResponse.setEnbChngPass(enbChngPass);
        int autoSuggestedColor = Integer.parseInt(Config.getIntValue("autoSuggestedColor", "1"));
        loginResponse.setAutoSuggestedColor(autoSuggestedColor);
        String buildVersion = loginService.getBuildVersion();
        loginResponse.setBuildVersion(buildVersion);
        
        int allMetricSelected = Integer.parseInt(Config.getIntValue("pattern_all_metric_selected", "0"));
        loginResponse.setAllMetricSelected(allMetricSelected);
        int enabledPastMovingData = Integer.parseInt(Config.getIntValue("ENABLED_PAST_MOVING_DATA", "0"));
        loginResponse.setEnabledPastMovingData(enabledPastMovingData);
        int enableRoboAssistant = Integer.parseInt(Config.getIntValue("ENABLE_ROBO_ASSISTANT", "0"));
        loginResponse.setEnableRoboAssistant(enableRoboAssistant);
        
        loginService.updateCachedLicenseInfoWithActiveServices(webDashboard, loginResponse);
        
        try {
          ArrayList<SystemFavList> systemFavList = new ArrayList<SystemFavList>();
          systemFavList = loginService.getDefaultDashboardFavListInfo();
          loginResponse.setSystemFavList(systemFavList);
          loginResponse.setLicenseInfo(DashboardServerStartup.lisenseInfo);
        } catch(Exception e) {
          e.printStackTrace();
        }
      
        CommonUtils utilObj = new CommonUtils();
        String scenarioName = Scenario.getScenarioName(trNumber);
        if(scenarioName == null || scenarioName.equalsIgnoreCase("Unavailable") || scenarioName.equals("")) {
          scenarioName = "default/default"; 
        }
        String projName = (scenarioName.split("/"))[0];
        String subProjName = (scenarioName.split("/"))[1];
        String prodType = WebFavoriteUtils.getProductName();
        LoginFavorite favoritePath = new LoginFavorite(userName, prodType, projName ,subProjName);
        favoritePath.setMultiDCEnv(isMultiDC);
        
        AccessControlList aclObject = DashboardServerStartup.accessControlList;
        HashMap<String, Integer> privilages = null;
        if(aclObject != null) {
          AccessPrivileges accessPrivileges = aclObject.getAccessPrivilegesForUser(userName);
          if(accessPrivileges != null) {
            privilages = accessPrivileges.getPrivileges("WebDashboard", "dashboards");
          }
          
        }
        favoritePath.setPrivilages(privilages);

        String loginFavNameWithPath = "";
        
        // Scenario level favorite first, user level favorite as fallback
        loginFavNameWithPath = DashboardUtils.getScenarioDefaultFav(userName,  trNumber , prodType, projName, subProjName, privilages, loginResponse);
        if (loginFavNameWithPath.equals("")) {
          loginFavNameWithPath = DashboardUtils.getUserFavorite(userName,  trNumber , prodType, projName,  subProjName, privilages, loginResponse);
        }

        int pos = loginFavNameWithPath.lastIndexOf("/");
        String dashboardName = loginFavNameWithPath.substring(pos + 1);
        
        if(dashboardName.endsWith(".json")) {
          dashboardName = dashboardName.replace(".json", "").trim();
        }
        int indexValue =  loginFavNameWithPath.indexOf("/dashboards");
        if (indexValue == 0) {
          String dashboardPath = loginFavNameWithPath.substring(0, pos);
          loginResponse.setDefaultValues(loginService.getLoginDefaultInfo(requestParam, loginResponse.getCctx().getCck(), trNumber, userName, dashboardName, dashboardPath));
        } else {
          String dashboardPath = loginFavNameWithPath;
          loginResponse.setDefaultValues(loginService.getLoginDefaultInfo(requestParam, loginResponse.getCctx().getCck(), trNumber, userName, dashboardName, dashboardPath));
        }
        if (multiDC == null) {
          dcinfo.setName(controllerName);
          dcinfo.setUrl(legecyUrl.replace("/ProductUI/",""));
          dcinfo.setStatus("UP");
          dcinfo.setIcon("icon8-master");
          dcinfo.setSession(false);
          dcinfo.setTestRun(loginResponse.getTestRun());
          dcinfo.setDashboardName(dashboardName);
          int index =  loginFavNameWithPath.indexOf("/dashboards");
          if (index == 0) {
            String dashboardPath = loginFavNameWithPath.substring(0, pos);
            dcinfo.setDashboardPath(dashboardPath);
          } else {
            dcinfo.setDashboardPath(loginFavNameWithPath);
          }
          loginResponse.setDcData(dcinfo);
        }
        // Check the deployment status for this user in SaaS mode
        if (SAASUtil.isSAASMODE()) {
          K8sPodUtility.checkDeploymentStatus(userName);
        }
        if (SAASUtil.isSAASNDEMode()) {
          HashMap<String, Object> queryMap = new HashMap<String, Object>();
          String podHostName = PodActivityUtility.getHostName();
          queryMap.put("podName", podHostName);
         
          try{
            AccountDetailsDTO accountDetails = SAASUtil.saasCall("/DashboardServer/v2/saas/selfService/getAccountDetails", "Get", queryMap,  null, AccountDetailsDTO.class);
            loginResponse.setAccountDetails(accountDetails);
          }catch(Exception e){
            e.printStackTrace();
          }
        }
        PrivilegesUtility.clearCapability(pk.toString());
        PrivilegesUtility.setCapabilityByUser(pk.toString()); 
        Status status = new Status();
        status.setCode(DashboardErrorCodes.OK_CODE);
        status.setMsg("OK");
        loginResponse.setStatus(status);
        
        CavAuditLogger.log(3, userName, newPproductKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(), "Login Successfully");
        ACLUtility.resetCounter(userName);
        
        return Response.ok(ServiceUtils.convertTOJSON(loginResponse), MediaType.APPLICATION_JSON).build();
      } else if ((response.get("statusCode") != null) && ((int) response.get("statusCode") == DashboardErrorCodes.MAXIMUM_SESSION_REACHED)) {

        Status status = new Status();
        status.setCode(DashboardErrorCodes.MAXIMUM_SESSION_REACHED);
        status.setMsg("session reached on its maximum limit");
        loginResponse.setStatus(status);
        CavAuditLogger.log(3, userName, newPproductKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Logout"), ActivityName.LOGOUT.getActivityName(), "Logout due to maximum session reached.");
        ACLUtility.updateCounter(userName);
        if (ACLUtility.checkCounter(userName)) {

          status.setMsg("ACCOUNT is LOCKED");
          status.setCode(DashboardErrorCodes.ACCOUNT_LOCKED_CODE);
          loginResponse.setStatus(status);
          CavAuditLogger.log(3, userName, newPproductKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(), "Login attempt failed");
          return Response.ok(ServiceUtils.convertTOJSON(loginResponse), MediaType.APPLICATION_JSON).status(401).build();

        }

        return Response.ok(ServiceUtils.convertTOJSON(loginResponse), MediaType.APPLICATION_JSON).status(409).build();
      } else {
        Status status = new Status();
        status.setCode(DashboardErrorCodes.UNAUTHORIZED_USER_CODE);
        status.setMsg("Unauthorized User.");
        loginResponse.setStatus(status);

        CavAuditLogger.log(3, userName, newPproductKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Logout"), ActivityName.LOGOUT.getActivityName(), "Login attempt failed");
        ACLUtility.updateCounter(userName);

        if (ACLUtility.checkCounter(userName)) {

          status.setMsg("ACCOUNT is LOCKED");
          status.setCode(DashboardErrorCodes.ACCOUNT_LOCKED_CODE);
          loginResponse.setStatus(status);
          CavAuditLogger.log(3, userName, newPproductKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(), "Login attempt failed");
          return Response.ok(ServiceUtils.convertTOJSON(loginResponse), MediaType.APPLICATION_JSON).status(401).build();

        }

        return Response.ok(ServiceUtils.convertTOJSON(loginResponse), MediaType.APPLICATION_JSON).status(401).build();
      }
    } else {
      logger.debug("MongoDB status returned false");
      Status status = new Status();
      status.setCode(DashboardErrorCodes.ERROR_IN_CONNECTING_MONGODB_SERVER);
      status.setMsg("Error in connecting to MongoDB server");
      loginResponse.setStatus(status);
      CavAuditLogger.log(3, userName, newPproductKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Logout"), ActivityName.LOGOUT.getActivityName(), "Logout due to MongoDB connection failure.");
      return Response.ok(ServiceUtils.convertTOJSON(loginResponse), MediaType.APPLICATION_JSON).status(500).build();
    }
  }

  /**
   * Logs out a user by invalidating their session.
   *
   * This method handles the logout process for a user. It retrieves the product
   * key and user name from the request context, clears the user's capabilities
   * and Redis cache, and calls a utility method to perform the logout.
   *
   * @return A `Response` object with an "OK" status code to indicate a successful logout.
   */
  @GET
  @Path("/logout")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response removeUserSessionOnLogout(@QueryParam("productKey") String productKey) {
    HashMap<String, String> userInfo = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
    String userName = null;
    if (userInfo != null) {
      productKey = userInfo.get("pk");
      userName = userInfo.get("u");
    }
    
    if (userName != null) {
      PrivilegesUtility.clearCapability(productKey);
      redissonCacheService.delete(productKey);
    }
    
    UserSessionUtility.logOut(productKey, context);
    return Response.ok().build();
  }
  
  /**
   * Handles a forced logout for a user.
   *
   * This method processes a GET request to forcibly terminate a user's session.
   * It retrieves user information from the request context, clears their capabilities
   * and Redis cache, and calls a utility to update the session. It returns a success
   * or failure response based on the utility's result.
   *
   * @param userName The name of the user to log out.
   * @param productKey The product key associated with the user's session.
   *
   * @return A `Response` object. Returns `Response.ok()` for a successful logout (error code 0),
   *         or `Response.status(400)` for a bad request or any other failure.
   */
  @GET
  @Path("/logout/force")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response removeUserSessionOnForcedLogout(@QueryParam("u") String userName, @QueryParam("pk") String productKey) {
    HashMap<String, String> userInfo = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
    if (userInfo != null) {
      userName = userInfo.get("u");
      productKey = userInfo.get("pk");
    }
    if (userName != null) {
      PrivilegesUtility.clearCapability(productKey);
      redissonCacheService.delete(productKey);
    }
    HashMap<String, Integer> info = UserSessionUtility.forcedLogOut(userName, productKey, context); 
    Integer errorCode = info.get("errorCode");
    if (errorCode != null) {
      if (errorCode == 0) {
        return Response.ok().build();
      }else {
        return Response.status(400).build();
      }
    } else {
      return Response.status(400).build();
    }
  }
  
  /**
   * Authenticates a user by validating their session.
   *
   * This method processes a GET request to validate a user's session. It retrieves user
   * and product key information from the request context, and then calls a user session
   * handler to perform the validation. The method returns a success or failure response
   * based on the outcome of the session validation.
   *
   * @param reqFromSAML A flag indicating if the request originated from a SAML provider.
   *
   * @return A `Response` object. Returns `Response.ok()` with HTTP status 200 for a
   *         successful validation, `Response.status(401)` (Unauthorized) if the
   *         session is invalid, or `Response.status(503)` if MongoDB is not running.
   */
  @GET
  @Path("/validate")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response authenticateUser(@QueryParam("requestFromSAML") boolean reqFromSAML, @QueryParam("userName") String userName,  @QueryParam("productKey") String productKey, @QueryParam("oktaGroupList") String oktagroup, @QueryParam("isSlavDC") boolean isSlavDC, @QueryParam("clientLastUpdatedTimeStamp") long clientLastUpdatedTimeStamp) {
    try{
      
    HashMap<String, String> cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
    if (cctx != null) {
      userName = cctx.get("u");
      productKey = cctx.get("pk");
    }
    

    logger.debug("reqFromSAML={},userName = {}, productKey = {}, oktagroup = {}, isSlavDC = {}", reqFromSAML, userName, productKey, oktagroup, isSlavDC);
    
    if(CommonUtility.isMongoRunning()) {   
      UserSessionHandler userSessionHandler = new UserSessionHandler(productKey, context, null, false);  
      userSessionHandler.updateLastAccessTimeFlag("/DashboardServer/v2/acl/session/validate");
      // true for valid session else false
      boolean isValidSession = userSessionHandler.isValidSession();
      if(isValidSession) {
        Status status = new Status();
        status.setCode(DashboardErrorCodes.OK_CODE);
        status.setMsg("Session validated successfully.");
        redissonCacheService.getUserSession(productKey);
        
        WebDashboard webDashboard = DashboardServerStartup.webDashboard;
        CachedLicenseInfo cachedLicenseInfo = webDashboard.cachedLicenseInfo;
        // tell the client whether the license info changed since its last update
        JSONObject responseJson = new JSONObject();
        responseJson.put("code", 0);
        responseJson.put("msg", status.getMsg());
        if(!SAASConfig.saasFlag().equals("0")) {
          cachedLicenseInfo.refreshIfNeeded();
          if(clientLastUpdatedTimeStamp < cachedLicenseInfo.getLastUpdatedTime()) {
            responseJson.put("licenseInfoChanged", true);
            responseJson.put("clientLastUpdatedTimeStamp", cachedLicenseInfo.getLastUpdatedTime());
          } else {
            responseJson.put("licenseInfoChanged", false);
          }
        }
        return Response.ok(ServiceUtils.convertTOJSON(responseJson), MediaType.APPLICATION_JSON).status(200).build();
      } else {
        // remove from redis cache
        redissonCacheService.delete(productKey);
        return Response.status(401).build();
      }
    }else{
      return Response.status(503).build();
    }
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return Response.status(401).build();
  }
  
  /**
   * Retrieves default audit logs for a user based on a request.
   *
   * This method processes a POST request to fetch audit log data. It measures
   * the execution time of the data retrieval process and includes this response
   * time in the final data transfer object. The method then returns the audit
   * log data as a JSON object.
   *
   * @param req A `AuditLogRequestDTO` object containing parameters for the
   *            audit log query.
   * @param context The `ServletContext` of the application.
   *
   * @return A `Response` object with the audit log data and an HTTP status code.
   */
  @POST
  @Path("/auditlogs")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes({MediaType.APPLICATION_JSON})
  public Response getDefaultLogsForUser(AuditLogRequestDTO req, @Context ServletContext context) {
    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    AuditLogResponseDTO auditlogResponse = auditLogServices.getAuditLogData(req, context);
    CommonUtility.setTomcatResponseTime(startTime, auditlogResponse);
    return Response.ok(ServiceUtils.convertTOJSON(auditlogResponse), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(auditlogResponse.getStatus())).build();
  }
  
  /**
   * Changes a user's password.
   *
   * This method processes a POST request to update a user's password. It passes
   * the `ChangePasswordReqDTO` to a service that performs the password update and
   * returns the service's result as JSON.
   *
   * @param requestParam A `ChangePasswordReqDTO` object containing the password change request.
   *
   * @return A `Response` object containing the result of the password change. Returns
   *         `Response.ok()` with a JSON message.
   */
  @POST
  @Path("/changepassword")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes({MediaType.APPLICATION_JSON})
  public Response changeUserPassword(ChangePasswordReqDTO requestParam) {
    return Response.ok(ServiceUtils.convertTOJSON(loginService.changePasswordForUser(requestParam)), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/getAllUserUnified")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes({MediaType.APPLICATION_JSON})
  public ACLStatusDTO getAllUsers(@QueryParam("productKey") String productKey) {
    UserSessionHandler userSessionHandler = new UserSessionHandler(productKey, context);
    UserSessionInfo uniqueUsersession = userSessionHandler.fetchUserSessionInfoFromContext();
    return aclUserOperationsService.getAllUsers(uniqueUsersession);
  }
  
  /**
   * Saves or updates an Access Control List (ACL) user.
   *
   * This method processes a POST request to create or update a user in the ACL. It
   * reads the SHA hashing function from the configuration (SHA-256 by default), which
   * is then passed to the service along with the user data. After the save, it
   * updates the system's access control list.
   *
   * @param aclUserDTO A `ACLUserDTO` object containing the user's information.
   * @param productKey The product key, not directly used in this method's logic.
   *
   * @return A `Response` object containing the result of the save operation. Returns
   * `Response.ok()` with a JSON object indicating a success or failure message.
   */
  @POST
  @Path("/saveAclUser")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes({MediaType.APPLICATION_JSON})
  public Response saveUser(ACLUserDTO aclUserDTO, @QueryParam("productKey") String productKey) {
    Map<String, Object> mapToReturn = new HashMap<>();
    try{
      //get the SHA hash function as per the configuration
      String shaHashingFunction = Config.configProp.getProperty("shaHashFunction", "SHA-256");
      mapToReturn = aclUserOperationsService.saveAclUser(aclUserDTO, shaHashingFunction);
      //after updating the data sync the privileges of the access control list
      AccessControlList acl = DashboardServerStartup.accessControlList;
      acl.updateAndSyncPrivileges();
    }catch(Exception e){
     e.printStackTrace(); 
     return Response.status(500).build();
    }
    return Response.ok(ServiceUtils.convertTOJSON(mapToReturn), MediaType.APPLICATION_JSON).build();
  }
  
  /**
   * Saves or updates an ACL group.
   *
   * This method processes a POST request to create or update an ACL group. It calls
   * the `aclUserOperationsService` to perform the save operation and then synchronizes
   * the system's access control list with the updated data.
   *
   * @param aclGroupDTO A `ACLGroupDTO` object containing information about the group to be saved.
   * @param productKey The product key, not directly used in this method's logic.
   *
   * @return A `Response` object containing a `Map` with the result of the operation.
   *         Returns `Response.ok()` with a JSON representation of the map.
   */
  @POST
  @Path("/saveAclGroup")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes({MediaType.APPLICATION_JSON})
  public Response saveGroup(ACLGroupDTO aclGroupDTO, @QueryParam("productKey") String productKey) {
    Map<String,String> mapToReturn = new HashMap<>();
    try{
      mapToReturn = aclUserOperationsService.saveGroup(aclGroupDTO);
      //after updating the data sync the privileges of the access control list
      AccessControlList acl = DashboardServerStartup.accessControlList;
      acl.updateAndSyncPrivileges();
    }catch(Exception e){
      e.printStackTrace(); 
      return Response.status(500).build();
    }
    return Response.ok(ServiceUtils.convertTOJSON(mapToReturn), MediaType.APPLICATION_JSON).build();
  }
  
  /**
   * Retrieves information for a specific user.
   *
   * This method processes a GET request to fetch information about a user. It reads
   * the current user's session info through the session handler and then calls a
   * service to retrieve the user's details.
   *
   * @param productKey The product key, used to identify the user's session.
   *
   * @return An `ACLStatusDTO` object containing the user's information. The actual
   *         JSON response is created by the framework based on this DTO.
   */
  @GET
  @Path("/getAclUserInfo")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public ACLStatusDTO getAclUserInfo(@QueryParam("productKey") String productKey) {
    ACLUserGroupMapContainer container = null;
    ACLStatusDTO aclStatusDTO = new ACLStatusDTO();
    UserSessionHandler userSessionHandler = new UserSessionHandler(productKey, context);
    UserSessionInfo uniqueUsersession = userSessionHandler.fetchUserSessionInfoFromContext();
    container = aclUserOperationsService.getUserInfoById(uniqueUsersession);
    aclStatusDTO.setData(container);
    return aclStatusDTO;
  }
  
  /**
   * Retrieves information for a specific group.
   *
   * This method processes a GET request to fetch information about an ACL group.
   * It calls a service to retrieve the group's details based on its ID.
   *
   * @param productKey The product key, though it is not used in this method's logic.
   * @param id The unique ID of the group to fetch.
   *
   * @return A `HashMap` whose key "userInfo" holds the group's information.
   */
  @GET
  @Path("/getAclGroupInfo")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String, Object> getAclGroupInfo(@QueryParam("productKey") String productKey, @QueryParam("groupId") int id) {
    HashMap<String, Object> groupObject = new HashMap<>();
    Object aclGroup = null;
    aclGroup = aclUserOperationsService.getGroupInfoById(id);
    groupObject.put("userInfo", aclGroup);
    return groupObject;
  }
  
    /**
   * Retrieves LDAP server configuration.
   *
   * This method processes a GET request to fetch the current LDAP server configuration.
   * It calls the `capabilityService` to get the data and returns it as a JSON object.
   *
   * @return A `Response` object containing a JSON representation of the LDAP server configuration.
   *         The response has an HTTP status of 200 (OK).
   */
  @GET
  @Path("/ldapserver")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes({MediaType.APPLICATION_JSON})
  public Response ldapserver() {
    return Response.ok(ServiceUtils.convertTOJSON(capabiltyServices.getLDAPData()), MediaType.APPLICATION_JSON).build();
  }
  
   /**
   * Updates LDAP server configuration.
   *
   * This method processes a POST request to update the LDAP server configuration.
   * It calls the `capabilityService` to save the new configuration and returns a
   * JSON response with the result of the operation.
   *
   * @param productKey The product key, though it is not used in this method's logic.
   * @param requestparam An `LdapserverReqDTO` object containing the new LDAP configuration data.
   *
   * @return A `Response` object containing the result of the configuration update.
   *         The response has an HTTP status of 200 (OK).
   */
  @POST
  @Path("/updateldapserver")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes({MediaType.APPLICATION_JSON})
  public Response upadteldapserver(@QueryParam("productKey") String productKey, LdapserverReqDTO requestparam) {
    return Response.ok(ServiceUtils.convertTOJSON(capabiltyServices.setLDAPData(requestparam)), MediaType.APPLICATION_JSON).build();
  }
  
  /**
   * Saves authentication configuration.
   *
   * This method processes a POST request to save authentication settings. It calls
   * the `capabilityService` to store the new configuration and returns a JSON
   * response with the result of the operation.
   *
   * @param authConfigReqDTO An `AuthConfigReqDTO` object containing authentication configuration data.
   *
   * @return A `Response` object containing the result of the save operation.
   *         The response has an HTTP status of 200 (OK).
   */
  @POST
  @Path("/saveAuthConfig")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response saveAuthConfig(AuthConfigReqDTO authConfigReqDTO) {
    return Response.ok(ServiceUtils.convertTOJSON(capabiltyServices.setAuthConfig(authConfigReqDTO)),MediaType.APPLICATION_JSON).build();
  }
  
   /**
   * Retrieves authentication configuration.
   *
   * This method processes a GET request to fetch authentication settings for a
   * specified method. It calls the `capabilityService` to retrieve the configuration
   * and returns it as a JSON response.
   *
   * @param authMethod The authentication method to retrieve the configuration for.
   *
   * @return A `Response` object containing a JSON representation of the authentication
   *         configuration. The response has an HTTP status of 200 (OK).
   */
  @GET
  @Path("/getAuthConfig/{authMethod}")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getAuthConfig(@PathParam("authMethod") String authMethod) {
    return Response.ok(ServiceUtils.convertTOJSON(capabiltyServices.getAuthConfig(authMethod)), MediaType.APPLICATION_JSON).build();
  }
}
