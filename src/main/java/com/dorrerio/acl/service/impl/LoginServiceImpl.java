/*
 * Builds the data a client needs at and after login, and changes a native user's password. It
 * turns feature permissions into per-component entries and assembles test-run details. It also
 * produces a connection key, default dashboard and time-zone info, sorted drill-down graph IDs,
 * system favourites, the build version and the cached license state. Most inputs come from shared
 * startup state (DashboardServerStartup, Config) or JSON config files read through CommonUtility.
 * Many methods catch their exceptions and return an empty, partly filled or null result instead of
 * throwing.
 */
package com.dorrerio.acl.service.impl;

import com.dorrerio.acl.dto.ChangePasswordReqDTO;
import com.dorrerio.acl.dto.DDRMenuCondition;
import com.dorrerio.acl.dto.LoginResponse;
import com.dorrerio.acl.dto.SystemFavList;
import com.dorrerio.acl.dto.TimeZoneInfo;
import com.dorrerio.acl.main.ACLUserHandler;
import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.acl.service.LoginService;
import com.dorrerio.acl.service.dto.ComponentPermissionDto;
import com.dorrerio.acl.service.dto.IntervalsInfo;
import com.dorrerio.acl.service.dto.LoginDefaultInfo;
import com.dorrerio.acl.service.dto.LoginDefaultTimeInfo;
import com.dorrerio.acl.service.dto.LoginTestRunInfo;
import com.dorrerio.acl.utils.UserSessionUtility;
import com.dorrerio.ddr.menu.dto.DDRGraphMenu;
import com.dorrerio.ddr.menu.dto.DDRGroupMenuConfigDTO;
import com.dorrerio.ddr.menu.dto.DrillDown;
import com.dorrerio.ddr.utils.DDRFilePath;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.FeaturePermissionDTO;
import com.dorrerio.gui.server.webdashboard.main.CachedLicenseInfo;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.service.TreeService;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.web.service.impl.TreeServiceImpl;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.webdashboard.favorite.dao.LoginFavorite;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;

import java.io.File;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.input.ReversedLinesFileReader;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import com.dorrerio.accesscontrol.util.SAASConfig;
import pac1.Bean.Scenario;
import com.dorrerio.acl.dto.TestRunDetailsDTO;
import pac1.Bean.UpdateTimeZoneListJson;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.rptUtilsBean;

public class LoginServiceImpl implements LoginService {

  private static final String UTC_ZONE = "(UTC)";
  private static final String UTC_TIMEZONE = "UTC";
  private static final String DATETIMEFORMAT = "MM/dd/yyyy HH:mm:ss";
  private static final Logger logger = LogManager.getLogger(LoginServiceImpl.class);
  /**
   * The static initializer below overwrites this literal with the full product name, so the
   * literal is only seen before class initialization finishes.
   */
  private static String productType = "NetDiagnostics";
  public static final String DEFAULT = "Default";
  public static final String PRESET = "LIVE5";
  public static final String EMPTY = "";
  /**
   * Evaluates to 3,600,000 milliseconds; the product fits in an int before widening to long.
   */
  public static final long DEFAULT_CACHE_EXPIRY_DURATION_MILLIS = 1000 * 1 * 60 * 60; //Default value is set to 1 hour
  
  /**
   * getDerivedGroupDetails declares a local map with the same name, so that method fills its own
   * map and leaves this one untouched.
   */
  private static ConcurrentHashMap<String, Integer> derivedGroupMap = new ConcurrentHashMap<String, Integer>(); // <Derived group name, DerivedGroupMgId>

  static {
    productType = CommonUtility.getFullProductName();
  }

  /**
   * Each entry of the "featurePermission" map becomes one ComponentPermissionDto that holds the
   * key and the same list object. Order follows HashMap iteration and is not fixed. A missing or
   * null map gives an empty list, never null. A value of another type fails the cast with
   * ClassCastException, which is not caught here.
   */
  @Override
  public ArrayList<ComponentPermissionDto> getPermissions(Map<String, Object> ResponseAfterUserValidation) {

    ArrayList<ComponentPermissionDto> comPermDto = new ArrayList<>();

    HashMap<String, ArrayList<FeaturePermissionDTO>> permMap = (HashMap<String, ArrayList<FeaturePermissionDTO>>) ResponseAfterUserValidation.get("featurePermission");
    if (permMap != null) {
      for (Map.Entry<String, ArrayList<FeaturePermissionDTO>> entry : permMap.entrySet()) {
        ComponentPermissionDto compDto = new ComponentPermissionDto();
        compDto.setKey(entry.getKey());
        ArrayList<FeaturePermissionDTO> featurePermDto = entry.getValue();
        compDto.setPermissions(featurePermDto);
        comPermDto.add(compDto);
      }
    }
    return comPermDto;
  }

  /**
   * Returns an empty LoginTestRunInfo rather than null when no details exist for the given test
   * run.
   */
  @Override
  public LoginTestRunInfo getTestRunBasedTestRunInfo(String testRun) {
    LoginTestRunInfo trInfo = new LoginTestRunInfo();
    TestRunDetailsDTO testRunDetailsDTO = CommonUtility.getTestRunBasedTestRunDetailsObj(testRun);

    if (testRunDetailsDTO != null) {
      CommonUtility.setTestRunInfo(testRunDetailsDTO, trInfo);
    }
    return trInfo;
  }

  @Override
  public LoginTestRunInfo getScenrioBasedTestRunInfo(String scenarioName, boolean isOffline) {
    // As with the test-run lookup, no matching details leaves trInfo empty; isOffline is passed
    // straight through to select the lookup.
    LoginTestRunInfo trInfo = new LoginTestRunInfo();
    TestRunDetailsDTO testRunDetailsDTO = CommonUtility.getScenarioBasedTestRunDetailsObj(scenarioName, isOffline);
    if (testRunDetailsDTO != null) {
      CommonUtility.setTestRunInfo(testRunDetailsDTO, trInfo);
    }
    return trInfo;
  }

  // get test run details
  @Override
  public LoginTestRunInfo getLoginTestRunInfo() {
    // Starts from the details cached at startup, and CommonUtility.getTestRunDetailsObj may return
    // a different object or null. getDerivedGroupDetails parses this result's id as an int.
    LoginTestRunInfo trInfo = new LoginTestRunInfo();

    TestRunDetailsDTO testRunDetailsDTO = DashboardServerStartup.testRunDetailsDTO;
    logger.debug("isCMTEnv={}, DashboardServerStartup.testRunDetailsDTO={}", testRunDetailsDTO);

    testRunDetailsDTO = CommonUtility.getTestRunDetailsObj(testRunDetailsDTO);
    if (testRunDetailsDTO != null) {
      CommonUtility.setTestRunInfo(testRunDetailsDTO, trInfo);
    }

    return trInfo;
  }

  // info for updating progress interval
  @Override
  public IntervalsInfo getProgressInterval(int runningTestRun, long progressInterval) {
    // The result is a single entry keyed "progressInterval" that carries the given interval
    // unchanged.
    IntervalsInfo progressIntervalInfo = new IntervalsInfo();
    progressIntervalInfo.setKey("progressInterval");
    progressIntervalInfo.setInterval(progressInterval);
    return progressIntervalInfo;
  }

  @Override
  public List<IntervalsInfo> getRefreshIntervals() {

    // A new empty list on every call, so callers may modify it.
    return new ArrayList<>();
  }

  //for getting client connection key
  @Override
  public String getClientConnectionKey(String trNumber, String userName) {
    // Concatenates user, test run and current milliseconds with dots, e.g. user "admin", run
    // "1234" at 1700000000000 gives "admin.1234.1700000000000". Two calls for the same user and
    // run in the same millisecond get the same key.
    return userName + '.' + trNumber + '.' + System.currentTimeMillis();
  }

  //for getting login default info
  @Override
  public LoginDefaultInfo getLoginDefaultInfo(Map<String, String> requestParam,
          String client_connection_key, int trNumber, String userName, String dashboardName, String dashboardPath) {

    // The whole body runs in one try block. Any exception is logged, and whatever fields were
    // already set are returned, so callers must tolerate a partly filled object.
    LoginDefaultInfo defaultInfo = new LoginDefaultInfo();

    try {

      CommonUtility.getFullProductName();
      String currentTheme = "-1";

      String requestFrom = requestParam.get("requestFrom");
      String favNameWithRelPath = requestParam.get("favNameWithRelPath");
      String startDateTime = requestParam.get("startDateTime");
      String endDateTime = requestParam.get("endDateTime");
      String viewBy = requestParam.get("viewBy");
      String viewByString = requestParam.get("viewByString");
      //DC Related
      String isMultiDc = requestParam.get("multiDC");
      String projSubProj = requestParam.get("projSubProj");
      String graphInfo = requestParam.get("graphInfo");
      String checkProfileName = requestParam.get("checkProfileName");
      String devicetype = requestParam.get("deviceType");
      //Pattern Matching All Graph
      String patternMatchAllGraph = Config.getIntValue("netstorm.execution.correlation.enableallgraph", "");
      
      boolean isMobileView = false;
      // Only the exact, case-sensitive value "MobileView" turns mobile view on.
      if (devicetype != null && devicetype.equals("MobileView"))
       isMobileView = true;
      
      boolean isMultiDCEnv = false;
      if (isMultiDc != null) {
        // The Boolean(String) constructor is true only for "true" ignoring case; any other
        // non-null text gives false.
        isMultiDCEnv = new Boolean(isMultiDc);
      }
      boolean angularonereq = false;

      //set the multiDC flag on the data request handler
      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      webDashboardDataRequestHandler.setMultiDCEnv(isMultiDCEnv);

      CommonUtils commonUtils = new CommonUtils();

      String scenarioName = Scenario.getScenarioName(trNumber);
      // A missing or empty scenario, or "Unavailable" in any case, falls back to "default/default"
      // so the split below always has two parts.
      if (scenarioName == null || scenarioName.equalsIgnoreCase("Unavailable") || scenarioName.equals("")) {
        scenarioName = "default/default";
      }

      // "proj1/sub1" yields "proj1" and "sub1". A non-default name without '/' throws
      // ArrayIndexOutOfBoundsException on the next line; the catch handles it, and defaultInfo
      // comes back without any fields set.
      String projName = scenarioName.split("/")[0];
      String subProjName = scenarioName.split("/")[1];

      LoginFavorite favoritePath = new LoginFavorite(userName, WebFavoriteUtils.getProductName(), projName, subProjName);
      favoritePath.setMultiDCEnv(isMultiDCEnv);
      favoritePath.setMobileView(isMobileView);
      AccessControlList aclObject = DashboardServerStartup.accessControlList;
      AccessPrivileges accessPrivileges;
      HashMap<String, Integer> privilages = null;
      // privilages stays null when no ACL is loaded or the user has no access privileges.
      if (aclObject != null) {
        accessPrivileges = aclObject.getAccessPrivilegesForUser(userName);
        if (accessPrivileges != null) {
          privilages = accessPrivileges.getPrivileges("WebDashboard", "dashboards");
        }
      }
      favoritePath.setPrivilages(privilages);
      favoritePath.setGraphNames(commonUtils.createGraphNameObj(trNumber));

      defaultInfo.setDashboardName(dashboardName);
      defaultInfo.setDashboardPath(dashboardPath);

      logger.debug("DashboardName={}, Dashboard rel Path={}", defaultInfo.getDashboardName(), defaultInfo.getDashboardPath());

      // The landing page is fixed and does not depend on the request.
      defaultInfo.setLandingPage("/home");

      LoginDefaultTimeInfo timeInfo = new LoginDefaultTimeInfo();
      LoginDefaultTimeInfo serverTimeInfo = new LoginDefaultTimeInfo();
      ArrayList<TimeZoneInfo> zoneInfoList = new  ArrayList<TimeZoneInfo>();
      long serverTime = System.currentTimeMillis();
      String fileName ;
      
      fileName = ConfigFileNames.TIMEZONE_LIST.getAbsolutePath();
      File file = new File(fileName);
      if(!file.exists())
      {
           logger.error("timezone_list.json file does not exist at path webapps/sys/unifiedConfig");
           //regenerate the timezone_list.json file
           UpdateTimeZoneListJson updateFile = new UpdateTimeZoneListJson();
       } 
      // If reading fails and returns null, the updater is constructed again and the file is read
      // one more time. A second null is passed to setTimeZoneList as is.
      zoneInfoList = CommonUtility.readJsonFileAndMapToClass(zoneInfoList, fileName);
      if(zoneInfoList == null)
      {
           logger.error("Excetion has been occured while reading the file - timezone_list.json");
           UpdateTimeZoneListJson updateFile = new UpdateTimeZoneListJson();
          zoneInfoList = new  ArrayList<TimeZoneInfo>(); 
          zoneInfoList = CommonUtility.readJsonFileAndMapToClass(zoneInfoList, fileName);        
      } 
      timeInfo.setTimeZoneList(zoneInfoList);
      TimeZone timeZone = TimeZone.getTimeZone(UTC_TIMEZONE);
      timeInfo.setZone(UTC_ZONE);
      // Formatting to second precision and parsing back drops milliseconds, so a server time
      // ending in 123 ms is stored in stamp without those 123 ms.
      String utcDateTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(serverTime, DATETIMEFORMAT, timeZone);
      timeInfo.setStr(utcDateTimeStr);
      timeInfo.setStamp(ExecutionDateTime.convertFormattedDateToMilliscond(utcDateTimeStr, DATETIMEFORMAT, timeZone));
      timeInfo.setZoneId(timeZone.getID());
      // For UTC the offset at the current instant is 0.
      timeInfo.setDiffTimeStamp(TimeZone.getTimeZone(timeInfo.getZoneId()).getOffset(System.currentTimeMillis()));
      defaultInfo.setTimeInfo(timeInfo); 

      HashMap<String, String> zoneMap = ExecutionDateTime.getSystemTimeZoneFromtimdateCtlCmd();      
      serverTimeInfo.setStamp(serverTime);
      // The zone comes from the system command only when it reports a zoneId; otherwise the else
      // branch uses the JVM default zone.
      if(zoneMap != null && !zoneMap.isEmpty() && zoneMap.get("zoneId") != null)
      {
        String zoneId = zoneMap.get("zoneId");
        String zoneLabel = zoneMap.get("zoneLabel");

        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an odd command
        // output still yields a zone.
        TimeZone serverTimeZone = TimeZone.getTimeZone(zoneId);
        serverTimeInfo.setStr(ExecutionDateTime.convertDateTimeStampToFormattedString(serverTime, DATETIMEFORMAT, serverTimeZone));
        serverTimeInfo.setZoneId(serverTimeZone.getID());     
        // Without a label from the command, the system time-zone string is used for display.
        if(zoneLabel == null)
        {
          serverTimeInfo.setZone(ExecutionDateTime.getSystemTimeZoneInStr());         
        }
        else
        {
          serverTimeInfo.setZone(zoneLabel); 
        }       
        // getOffset includes daylight saving at the current instant, in milliseconds.
        serverTimeInfo.setDiffTimeStamp((TimeZone.getTimeZone(serverTimeInfo.getZoneId())).getOffset(System.currentTimeMillis()));
        serverTimeInfo.setOffset(UserSessionUtility.offSetTime(serverTime, serverTimeZone));
      }
      else
      {
        logger.error("Error in Executing timedatectl command for setting Zone Label and Zone ID");

        //set the default zone details using calender
        serverTimeInfo.setStr(ExecutionDateTime.convertDateTimeStampToFormattedString(serverTime, DATETIMEFORMAT, null)); 

        Calendar now = Calendar.getInstance();
        // Calendar.getInstance uses the JVM default time zone.
        TimeZone serverTimeZone = now.getTimeZone();
        serverTimeInfo.setZoneId(serverTimeZone.getID());
        serverTimeInfo.setZone(ExecutionDateTime.getSystemTimeZoneInStr()); 
        serverTimeInfo.setDiffTimeStamp((TimeZone.getTimeZone(serverTimeInfo.getZoneId())).getOffset(System.currentTimeMillis())); 
        serverTimeInfo.setOffset(UserSessionUtility.offSetTime(serverTime, null));
      }          
      defaultInfo.setServerTimeInfo(serverTimeInfo);
    
      //Pattern Matching All Graph
      defaultInfo.setPatternMatchAllGraph(patternMatchAllGraph);
      
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }

    return defaultInfo;
  }

  @Override
  public ArrayList<DDRMenuCondition> getDdrMenuCondtions() {
    // Reads the drill-down JSON and, for each group, merges the graph IDs of all its graph menus
    // into one ascending list; duplicates are kept. For example, menus [5, 2] and [3, 2] give [2,
    // 2, 3, 5]. A group without graph menus gets an empty list. Any exception, including a null
    // config object at the next dereference, yields null.
    try{
    ArrayList<DDRMenuCondition> newDdrMenuList;
    DrillDown obj = new DrillDown();
    DrillDown objDdrMenuTable = CommonUtility.readJsonFileAndMapToClass(obj, DDRFilePath.DRILL_DOWN_CONFIG.getDDRMenuJson());

    ArrayList<DDRGroupMenuConfigDTO> oldDdrMenuList = objDdrMenuTable.getDrillDown();
    newDdrMenuList = new ArrayList<>();

    for (DDRGroupMenuConfigDTO oldDdrMenu : oldDdrMenuList) {
      DDRMenuCondition newDdrCon = new DDRMenuCondition();
      newDdrCon.setGroupId(oldDdrMenu.getGroupId());

      ArrayList<Integer> graphIdList = new ArrayList<>();
      if (oldDdrMenu.getDdrGraphMenu() != null) {
        ArrayList<DDRGraphMenu> ddrGraphMenuList = oldDdrMenu.getDdrGraphMenu();
        for (DDRGraphMenu graphMenu : ddrGraphMenuList) {
          ArrayList<Integer> graphIdCol = new ArrayList<>();
          // A menu with a null ID list adds nothing rather than failing.
          if (graphMenu.getGraphId() != null) {
            graphIdCol.addAll(graphMenu.getGraphId());
          }
          graphIdList.addAll(graphIdCol);
        }
        Collections.sort(graphIdList);
      }
      newDdrCon.setArrGraphId(graphIdList);
      newDdrMenuList.add(newDdrCon);
    }
    return newDdrMenuList;
    }catch(Exception e){
    logger.error("Exception - ",e);
    }
    return null;
  }

  @Override
  public ArrayList<SystemFavList> getDefaultDashboardFavListInfo() {
    // The reader's result replaces this empty list and is returned as is. Only a thrown exception
    // leaves the empty list in place.
    ArrayList<SystemFavList> systemFavList = new ArrayList<SystemFavList>();
    try {
      String systemFavListFileName = ConfigFileNames.SYSTEM_FAVORITE_LIST.getAbsolutePath();
      systemFavList = CommonUtility.readJsonFileAndMapToClass(systemFavList, systemFavListFileName);
    } catch(Exception e) {
      e.printStackTrace();
    }
    return systemFavList;
  }

  /**
   * This Method will return the List of the derived group Name & Id
   * It will contact to the TSDB
   * @return map of derived group name to its id, empty on failure
   */
  private HashMap<String, Integer> getDerivedGroupDetails()
  {
    // Every early exit below returns this map, which is empty unless the response was read.
    HashMap<String, Integer> derivedGroupMap = new HashMap<String, Integer>(); // <Derived group name, DerivedGroupMgId>
    //This group request DTO is to hit the TSDB for getting all the Derived Group detail
    try
    {
      // The request covers roughly the last minute; see setDuration for how the window is
      // computed.
      Duration duration = setDuration();
      Cctx cctx = setCctx();

      GroupRequestDTO groupRequestDTO = new GroupRequestDTO();
      groupRequestDTO.setAppId(DEFAULT);
      groupRequestDTO.setClientId(DEFAULT);
      groupRequestDTO.setDuration(duration);
      // A test-run id that is not a number throws NumberFormatException, which the catch turns
      // into an empty map.
      groupRequestDTO.setTr(Integer.parseInt(getLoginTestRunInfo().getId()));
      groupRequestDTO.setCctx(cctx);
      groupRequestDTO.setOpType((short) 16); // for getting derived groups

      TreeService treeService = new TreeServiceImpl();

      GroupResponseDTO groupResponseDTO = treeService.getGroup(groupRequestDTO);      
      
      // Any status other than 200 is treated as failure and yields an empty map.
      if(groupResponseDTO.getStatus().getCode() != 200) 
      {
        logger.error("TSDB group request DTO {} ", groupRequestDTO);
        return derivedGroupMap; // empty map
      }
      logger.debug("TSDB group request DTO {} ", groupRequestDTO.toString());

      // If two groups share a name, the later one's mgId overwrites the earlier.
      for(GroupDescriptionCtx groupDescriptionCtx : groupResponseDTO.getGroup()) {
        derivedGroupMap.put(groupDescriptionCtx.getGroupName(), groupDescriptionCtx.getMgId());
      }
    } 
    catch (Exception e)
    {
      logger.error("Exception{}",e); 
    }

    return derivedGroupMap; 
  }//getDerivedGroupDetails

  // builds a client context with empty values for the TSDB request
  private Cctx setCctx() {  
    Cctx cctx = new Cctx();
    cctx.setCck(EMPTY);
    cctx.setPk(EMPTY);
    cctx.setProdType(EMPTY);
    cctx.setU(EMPTY);
    return cctx;
  }

  // builds a duration covering the last minute
  private Duration setDuration() { 
    Duration duration = new Duration();

    // The two clock reads happen in sequence, so st is taken from the later time and et minus st
    // is at most 60000 ms, slightly less if the clock advanced between the calls.
    duration.setEt(System.currentTimeMillis());
    duration.setSt(System.currentTimeMillis() - 60000);
    duration.setPreset(PRESET);
    duration.setViewBy(600);

    return duration;
  }

  /**
   * This function will change the password for the given user.
   *
   * @param requestParam ChangePasswordReqDTO.java
   * @return Status
   */
  @Override
  public Status changePasswordForUser(ChangePasswordReqDTO requestParam) {
    // When a key is available, both passwords are decrypted with it before use; otherwise they are
    // passed on as received. The handler's result map must hold an int "errorCode": 0 means
    // success and writes an audit entry, and any other value is copied into the status with a
    // generic message. A missing errorCode, or a null credential or context, throws; the catch
    // reports EXCEPTION_OCCURRED_CODE.
    Status status = new Status();
    try {
      HashMap passwordchanged = new HashMap<String, Object>();
      String newpassWord = requestParam.getCredential().getNewPassword();
      String oldpassWord = requestParam.getCredential().getOldPassword();
      String userName = requestParam.getCctx().getU();
      String productKey = requestParam.getCctx().getPk();
      String privateKeyString = null;

      privateKeyString = RestAPITokenValidation.getPublicMetaKeyFromMongoDB(2);

      // A null or empty key skips decryption rather than failing the request.
      if (privateKeyString != null && privateKeyString.length() != 0) {
        AsymmetricEncryption encryption = new AsymmetricEncryption();
        PrivateKey privateKeyObj = encryption.getPrivateKeyByStringKey(privateKeyString);
        newpassWord = encryption.decryptText(newpassWord, privateKeyObj);
        oldpassWord = encryption.decryptText(oldpassWord, privateKeyObj);
      } else {
        logger.error("Private Keys not available. Ignoring Decrpytion.");
      }
      ACLUserHandler userHandler = new ACLUserHandler();
      //hashing function is read from config
      String shaHashingFunction = "";
      // Falls back to SHA-256 when shaHashFunction is not configured.
      shaHashingFunction = Config.configProp.getProperty("shaHashFunction", "SHA-256");
      passwordchanged = userHandler.changePasswordforNativeUser(userName, newpassWord, oldpassWord, shaHashingFunction, productKey);

      // The cast unboxes an Integer, so a null errorCode throws NullPointerException here and
      // lands in the catch.
      if ((int) passwordchanged.get("errorCode") == 0) {
        status.setCode((int) passwordchanged.get("errorCode"));
        status.setMsg("Password changed Successfully.");
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "ACL User Password Updated"), ActivityName.AUDIT_LOG.getActivityName(), ("ACL User Password Updated Successfully"));
      } else {
        status.setCode((int) passwordchanged.get("errorCode"));
        status.setMsg("Error in changing password.");
      }
    } catch (Exception e) {
      logger.error("Exception - ", e);
      status.setCode(DashboardErrorCodes.EXCEPTION_OCCURRED_CODE);
      status.setMsg("Exception Occurred");
    }
    return status;
  }

  /**
   * Get build version from the work path's version.dat, falling back to nsu_get_version
   */
  @Override
  public String getBuildVersion() {
    // Stays "NA" when version.dat does not exist or when any step throws. For example, a text that
    // has no ':' makes the command branch fail and return "NA".
    String buildVer = "NA";
    try {
      String fileName = Config.getWorkPath() + "/.rel/version.dat";
      File file = new File(fileName);
      String readData = null;
      int count = 0; 
      if (file.exists()) {
        ReversedLinesFileReader reader = new ReversedLinesFileReader(file);

        // Because count becomes 1 after the first line, at most the last line of the file is read.
        // count stays 0 only when the file has no lines.
        while (((readData = reader.readLine()) != null) && count <= 0) {
          if (count == 0) {
            String arrLatestBuild[] = readData.split("\\|");
            if (arrLatestBuild != null && arrLatestBuild.length > 0) {
              // Takes the text before the first '|' and strips parentheses, so a last line "(X)|Y"
              // yields "X". An empty last line yields an empty version.
              buildVer = arrLatestBuild[0].replace("(", "").replace(")", "");
            }
          }
          count++;
        }
        reader.close();
        // The command is run only for an existing but empty version.dat. Its first output line is
        // stripped of parentheses and split on ':', and the second part with "Version" removed
        // becomes the result.
        if (count == 0) { // if build is not found in version.dat
          String strCmdName = "nsu_get_version";
          CmdExec cmdExec = new CmdExec();
          Vector vecCmdOut = cmdExec.getResultByCommand(strCmdName, "", 1, "netstorm", "netstorm");
          String latestBuild = vecCmdOut.get(0).toString().replace("(", "");
          latestBuild = latestBuild.replace(")", "");
          String latestBuildArr[] = latestBuild.split(":");
          latestBuild = latestBuildArr[1].replace("Version", "");
          buildVer = latestBuild;
        }
      }
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return buildVer;
  }

    @Override
    public void updateCachedLicenseInfoWithActiveServices(WebDashboard webDashboard, LoginResponse loginResponse) {

        // The cache object is shared through the WebDashboard instance, and a null webDashboard or
        // cache throws, uncaught. Refresh is checked only when the SaaS flag is not "0"; otherwise
        // the cache is returned as it stands. The timestamp is read after any refresh so the
        // response carries the updated time.
        CachedLicenseInfo cachedLicenseInfo = webDashboard.cachedLicenseInfo;
        if(!SAASConfig.saasFlag().equals("0")) {
          if (cachedLicenseInfo.needsUpdate()) {
              logger.info("License cache is expired or requires update. Updating now...");
              cachedLicenseInfo.updateServiceSubscriptions();
          } else {
              logger.info("License cache is up to date, no need to update.");
          }
        }
        loginResponse.setClientLastUpdatedTimeStamp(cachedLicenseInfo.getLastUpdatedTime());
        loginResponse.setServiceLicenseInfo(cachedLicenseInfo);
    }
}// end class
