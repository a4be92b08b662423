/*
 * Turns a data-source request into one "db:" command line, sends it to a monitor agent through an
 * AdminServer, and returns the agent's reply as trimmed lines. Both public run methods take the
 * same path. They find the matching MonitorConfig in the shared DBMonitoringCache and parse its
 * option string into a CavWmon with createCavWmonFromOptions. They then build the command with
 * getCommand and capture what winRunMonitors prints into an in-memory UTF-8 stream. getCommand
 * also attaches the monitor's MBean JSON, located through the cache's dbms-id to screen-type to
 * GDF table and read from the work path by getMBeanJsonForMonitor. Most failures are logged and
 * become a null result instead of an exception.
 */
package com.dorrerio.dbmonitoring.util;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.cavmon.client.AdminServerInterf;
import com.dorrerio.dbmonitoring.caching.DBMonitoringCache;
import com.dorrerio.dbmonitoring.model.CavWmon;
import com.dorrerio.dbmonitoring.model.CommonParams;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.Config;
import pac1.Bean.monitors.dto.MonitorInfoDTO;
import pac1.Bean.monitors.dto.TechInfoDTO;
import pac1.Bean.monitors.utils.MonitorInformation;

public class NsuServerUtility {

  /**
   * Prefix that marks an agent-reported error; both run methods test only the first output line
   * for it.
   */
  public static final String errorText = "Error:";
  private static final Logger logger = LogManager.getLogger(NsuServerUtility.class);

  /**
   * Runs one screen's command for the monitor matched by commonParams and returns the reply lines.
   * It returns null when commonParams is null, no monitor matches, the call fails, the reply is
   * blank, or the agent reports an error. For screenType "query" the error lines are returned as
   * the list instead of null, so the caller can show them.
   */
  public static List<String> runNsuServerAdminCmd(CommonParams commonParams, String screenType,
      long timeOutForMonitorConnection, long progressInterval) {

    // Declared outside the try so the finally block can close it on every exit path, including the
    // early returns where it is still null.
    PrintStream printStream = null;

    try {
      logger.debug("Method Called.");

      if (commonParams == null) {
        logger.error("Exception :- commonParams is null");
        return null;
      }
      MonitorConfig cavMon = getMonitorDetailsFromMongoDB(commonParams, screenType);

      logger.debug("cavMon is = {}", cavMon);
      if (cavMon == null) {
        logger.error(
            "Exception :- MonitorConfig is null . No match found for Datasource ={}, globalid ={},TR number ={}, and screenType ={}",
            commonParams.getDataSourceName(), commonParams.getGlobalId(), commonParams.getTr(), screenType);
        return null;
      }

      StringBuffer eBuffer = new StringBuffer();
      AdminServerInterf adminSer = new AdminServer(-1, null, null, cavMon.getAgentIp(), null,
          AdminServer.DEFAULT_BOUND_MODE, null, -1, eBuffer, true);

      // The long timeout is cast to int, so a value outside the int range wraps.
      adminSer.setTimeout((int) timeOutForMonitorConnection);
      adminSer.setIgnoreServer(true);

      String encodedQuery = null;

      // A null query or the literal "NA" means no query. Otherwise the text is URL-encoded so it
      // stays one token in the command, e.g. "select 1" becomes "select+1".
      if (commonParams.getQuery() != null && !commonParams.getQuery().equals("NA")) {
        encodedQuery = URLEncoder.encode(commonParams.getQuery(), "UTF-8");
      }
      logger.debug("EncodedQuery is = {}", encodedQuery);

      String progressIntervalString = String.valueOf(progressInterval);

      String useDatabaseQuery = null;
      // A "use <db>;" prefix is added only for a real database name, e.g. sales gives
      // "use+sales%3B" after encoding.
      if (!(commonParams.getDatabaseName().equals("NA") || commonParams.getDatabaseName().isEmpty())) {
        useDatabaseQuery = URLEncoder.encode("use " + commonParams.getDatabaseName() + ";", "UTF-8");
      }

      logger.trace("cavMon for createCavWmonFromOptions parameters = {}", cavMon);
      CavWmon cavWmonObj = createCavWmonFromOptions(cavMon);
      logger.trace("cavWmonObj  for table data = {}", cavWmonObj);

      // graphNames is null here; the RTG variant passes graph names instead of a query.
      String commandToExecute = getCommand(cavWmonObj, cavMon.getDbmsId(), screenType, progressIntervalString, null,
          encodedQuery, useDatabaseQuery);
      // Logged through maskPassword so the -P value never reaches the trace log.
      logger.trace("commandToExecute = {}", maskPassword(commandToExecute, cavWmonObj));

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      Charset charset = StandardCharsets.UTF_8;
      // Autoflush is on, and UTF-8 matches the decoding below, so the captured bytes round-trip
      // unchanged.
      printStream = new PrintStream(baos, true, charset.name());

      // The agent writes its reply into printStream; the buffer is read only when status is true,
      // otherwise the method returns null.
      boolean status = ((AdminServer) adminSer).winRunMonitors(commandToExecute, printStream);
      logger.debug("status = {}", status);
      List<String> cmdList = null;

      if (status) {
        String commandOutput = new String(baos.toByteArray(), charset);
        logger.trace("commandOutput = {}", commandOutput);
        // A true status with an empty or whitespace-only reply is still treated as failure.
        if (commandOutput.trim().equals("")) {
          logger.error("status is true but commandOutput is blank");
          return null;
        }
        // Splits on LF or CRLF, so both line-ending styles give the same lines.
        String cmdSplitOutput[] = commandOutput.split("\\r?\\n");
        cmdList = new ArrayList<String>();
        for (String s : cmdSplitOutput) {
          cmdList.add(s.trim());
        }
        if (cmdList.size() < 1)
          cmdList = null;
        // Only the first line is checked for the error prefix; later error lines pass through as
        // data.
        if (cmdList != null && cmdList.get(0).startsWith(errorText)) {
          if (screenType.equals("query")) {
            logger.error(
                "screenType= {}  Error in Nsu_server_admin call for Real data [ errorText = {} ] [Error from API = {} ]",
                screenType, errorText, cmdList.get(0));
            return cmdList; // error message is returned to the caller for queries
          }
          logger.error(
              "screenType= {} Error in Nsu_server_admin call for Real data [ errorText = {} ] [Error from API = {} ]",
              screenType, errorText, cmdList.get(0));
          // Thrown only to reach the catch below, which logs it and returns null.
          throw new Exception(
              "Error in Nsu_server_admin call for Real data [ errorText = " + errorText + " ] [Error from API ="
                  + cmdList.get(0) + " ]");
        }
      }
      commandToExecute = null;
      return cmdList;
    } catch (Exception e) {
      logger.error("Exception - {}", e.getMessage(), e);
      return null;
    } finally {
      if (printStream != null) {
        printStream.flush();
        printStream.close();
        printStream = null;
      }
    }
  }

  /**
   * Scans the cached monitor list for the first entry whose data source, global id and TR number
   * match commonParams; global id and TR are compared as strings. A match is accepted when the
   * cache maps the entry's dbms id and the screen type, as given or upper-cased, to the entry's
   * own GDF name. Otherwise it is still accepted for a fixed set of screens. Returns null when
   * nothing matches or the scan throws, e.g. when a dbms id is missing from the cache map.
   */
  private static MonitorConfig getMonitorDetailsFromMongoDB(CommonParams commonParams, String screenType) {
    logger.debug("Method Called , ScreenType ={}", screenType);

    DBMonitoringCache dbMonitoringCache = DBMonitoringCache.getInstance();

    ArrayList<MonitorConfig> monitorJsonArray = dbMonitoringCache.getMonitorConfigList();
    
    logger.debug("MonitorJsonArray = {} ",monitorJsonArray);
    
    MonitorConfig cavMon = null;
    
	  HashMap<String, HashMap<String, String>> dbTypeVSScreenTypeVSGdfName = dbMonitoringCache
			  .getDbTypeVSScreenTypeVSGdfName();
	  
	  logger.debug("dbTypeVSScreenTypeVSGdfName = {} ", dbTypeVSScreenTypeVSGdfName);
	  
    try {

      
      for (MonitorConfig monitorConfig : monitorJsonArray) {
        if (monitorConfig.getDataSource().equals(commonParams.getDataSourceName()) && monitorConfig
            .getGlobalId().equals(String.valueOf(commonParams.getGlobalId())) && monitorConfig.getTrNum()
            .equals(String.valueOf(commonParams.getTr()))) {
        	
          // screen type maps to this monitor's gdf
          if((dbTypeVSScreenTypeVSGdfName.get(monitorConfig.getDbmsId()).containsKey(screenType) ||
        		  dbTypeVSScreenTypeVSGdfName.get(monitorConfig.getDbmsId()).containsKey(screenType.toUpperCase())) && 
        		  (dbTypeVSScreenTypeVSGdfName.get(monitorConfig.getDbmsId()).get(screenType) != null && 
        		  dbTypeVSScreenTypeVSGdfName.get(monitorConfig.getDbmsId()).get(screenType).equals(monitorConfig.getGdfName()) || 
        		  dbTypeVSScreenTypeVSGdfName.get(monitorConfig.getDbmsId()).get(screenType.toUpperCase()) != null && 
        		  dbTypeVSScreenTypeVSGdfName.get(monitorConfig.getDbmsId()).get(screenType.toUpperCase()).equals(monitorConfig.getGdfName())
        		  )){
        	  
        	  // Breaking keeps the first accepted entry, so list order decides between duplicates.
        	  cavMon = monitorConfig;
        	  logger.debug("monitorConfig1 = {} ",monitorConfig);
        	  break;
          }
          // screens accepted without a gdf match
          else if(screenType.equals("sql_configuration_stats") || screenType.equals("config_stats") 
        		  || screenType.equals("query") || screenType.equals("tempdb_stats_mon") 
        		  || screenType.equals("serverStats") || screenType.equals("log_space_stats") 
        		  || screenType.equals("tempdb_stats") || screenType.equals("sql_db_connection_stats") 
        		  || screenType.equals("server_configuration_stats") || screenType.equals("db_backup_stats_v2")
        		  || screenType.equals("db_restore_stats_v2")){
        	  
          	  // Because the loop stops here, an earlier entry that passes only this fallback wins
          	  // over a later entry with an exact GDF match.
          	  cavMon = monitorConfig;
        	  logger.debug("monitorConfig2 = {} ",monitorConfig);
        	  break;
        	  
          }
         
        }
      }
    } catch (Exception e) {
      // cavMon is still null at this point, so the caller sees the same result as no match.
      logger.error("Exception Occured | getMonitorDetailsFromMongoDB", e);
    }

    logger.debug("Monitor Config {}", cavMon);
    return cavMon;
  }

  /**
   * Parses the monitor's space-separated option string into a CavWmon and maps dbms id "0" to "4"
   * to a database type name; any other id gives an empty type. Each recognised flag takes the next
   * token as its value unless that token starts with "-", in which case the field stays empty. On
   * an exception the error is logged and the object is returned as far as it was filled.
   */
  public static CavWmon createCavWmonFromOptions(MonitorConfig monitorConfig) {

    logger.debug("Method Called, MonitorConfig = {} ", monitorConfig);

    CavWmon cavWmonObj = new CavWmon();

    try {

      String options = monitorConfig.getOptions();

      String dbmsId = monitorConfig.getDbmsId();

      String databaseType = null;
      // A null dbmsId throws here, so the catch returns the object before any parsed field is set.
      switch (dbmsId) {
      case "0":
        databaseType = "mssql";
        break;
      case "1":
        databaseType = "POSTGRESQL";
        break;
      case "2":
        databaseType = "MYSQL";
        break;
      case "3":
        databaseType = "ORACLE";
        break;
      case "4":
        databaseType = "MONGODB";
        break;
      default:
        databaseType = "";
        break;
      }

      String ipAddress = "";
      String port = "";
      String dbUsername = "";
      String dbPassword = "";
      String authenticationMode = "";
      String sourceDBOption = "";
      String optionString = "";
      String tier = "";
      String server = "";
      String dbName = "";
      String sid = "";
      String classpath = "";
      String connectTimeout = "";

      // A trailing "-" token is added, so a flag given last is skipped.
      String[] optionsArray = (options + " -").split("\\s+");
      logger.debug("Options Array []=", optionsArray);
      if(optionsArray != null)
      for (int i = 0; i < optionsArray.length; i++) {
        if (optionsArray[i].equals("--host") && !optionsArray[i + 1].trim().startsWith("-")) {
          ipAddress = optionsArray[i + 1].trim();
        } else if (optionsArray[i].equals("--port") && !optionsArray[i + 1].trim().startsWith("-")) {
          port = optionsArray[i + 1].trim();
        } else if (optionsArray[i].equals("--pwd") && !optionsArray[i + 1].trim().startsWith("-")) {
          dbPassword = optionsArray[i + 1].trim();
        } else if (optionsArray[i].equals("--user") && !optionsArray[i + 1].trim().startsWith("-")) {
          dbUsername = optionsArray[i + 1].trim();
        } else if (optionsArray[i].equals("--authMode") && !optionsArray[i + 1].trim().startsWith("-")) {
          authenticationMode = optionsArray[i + 1].trim();
        } else if (optionsArray[i].equals("--vecPrefix") && !optionsArray[i + 1].trim().startsWith("-")) {
          sourceDBOption = optionsArray[i + 1].trim();
        } else if (optionsArray[i].equals("--dbName") && !optionsArray[i + 1].trim().startsWith("-")) {
          dbName = optionsArray[i + 1].trim();
        } else if (optionsArray[i].equals("--tier") && !optionsArray[i + 1].trim().startsWith("-")) {
          tier = optionsArray[i + 1].trim();
        } else if (optionsArray[i].equals("--server") && !optionsArray[i + 1].trim().startsWith("-")) {
          server = optionsArray[i + 1].trim();
        } else if (optionsArray[i].equals("-e") || optionsArray[i].equals("--isEncryptPwd")) {
          // This flag takes no value and appends on every occurrence, so giving it twice yields "
          // -e -e".
          optionString = optionString.concat(" -e");
        } else if (optionsArray[i].equals("--sid") && !optionsArray[i + 1].trim().startsWith("-")) {
          sid = optionsArray[i + 1].trim();
        } else if (optionsArray[i].equals("-cp") && !optionsArray[i + 1].trim().startsWith("-")) {
          classpath = optionsArray[i + 1].trim();
        } else if (optionsArray[i].equals("--connectTimeout") && !optionsArray[i + 1].trim().startsWith("-")) {
          connectTimeout = optionsArray[i + 1].trim();
        }

      }
      
      logger.debug("classPath=", classpath);
      // Options that were not given stay as "" here, which getCommand treats as absent.
      cavWmonObj.setDatabase_ipAddress(ipAddress);
      cavWmonObj.setDatabase_port(port);
      cavWmonObj.setDatabase_userName(dbUsername);
      cavWmonObj.setDatabase_password(dbPassword);
      cavWmonObj.setDb_connection_mode(authenticationMode);
      cavWmonObj.setSourceDBOption(sourceDBOption);
      cavWmonObj.setOptionString(optionString);
      cavWmonObj.setTier(tier);
      cavWmonObj.setServer(server);
      cavWmonObj.setDbName(dbName);
      cavWmonObj.setSid(sid);
      cavWmonObj.setDatabaseType(databaseType);
      cavWmonObj.setJarPath(classpath);
      cavWmonObj.setConnectTimeout(connectTimeout);

    } catch (Exception e) {
      logger.error("Exception Occurred : ", e);
    }

    logger.debug("cavWmonObj = {} ", cavWmonObj);
    return cavWmonObj;
  }

  /**
   * Builds the command text: "db:", then a short flag for each non-empty CavWmon field, -m with
   * the database type, the screen, the use-database prefix, the query, graph names, the progress
   * interval, the connect timeout and finally -Y with the MBean JSON, ending in a newline.
   * Example: host h, port 5432, user u, type POSTGRESQL, screen s and interval 10 give "db: -h h
   * -p 5432 -U u  -m POSTGRESQL -s s -i 10".
   */
  public static String getCommand(CavWmon cavWMon, String dbmsId, String screenType, String progressInterval,
      String graphNames, String query, String useDatabaseQuery)
      throws FileNotFoundException, IOException, ParseException {
	  logger.debug("Method Called");
    StringBuilder cmdExecution = new StringBuilder();

    String databaseType = cavWMon.getDatabaseType();
    // The separator is read from configuration with "_@@##@@_" as the default, and is announced
    // with -y only when the host text contains it.
    String separator = PropertyReader
        .getMsSqlConfigData(null, "netstorm.mssql.nsuServerAdminSeparator", "_@@##@@_");

    cmdExecution.append("db:");

    if (!cavWMon.getJarPath().isEmpty()) {
      cmdExecution.append(" -W ");
      cmdExecution.append(cavWMon.getJarPath());
    }
    if (!cavWMon.getDatabase_ipAddress().isEmpty()) {
      cmdExecution.append(" -h ");
      cmdExecution.append(cavWMon.getDatabase_ipAddress());
    }
    if (!cavWMon.getDatabase_port().isEmpty()) {
      cmdExecution.append(" -p ");
      cmdExecution.append(cavWMon.getDatabase_port());
    }
    if (!cavWMon.getDatabase_userName().isEmpty()) {
      cmdExecution.append(" -U ");
      cmdExecution.append(cavWMon.getDatabase_userName());
    }
    if (!cavWMon.getDatabase_password().isEmpty()) {
      cmdExecution.append(" -P ");
      cmdExecution.append(cavWMon.getDatabase_password());
    }
    if (cavWMon.getDatabase_ipAddress().contains(separator)) {
      cmdExecution.append(" -y ");
      cmdExecution.append(separator);
    }

    if (!cavWMon.getDb_connection_mode().isEmpty()) {
      cmdExecution.append(" -A ");
      cmdExecution.append(cavWMon.getDb_connection_mode());
    }

    if (!cavWMon.getSourceDBOption().isEmpty()) {
      cmdExecution.append(" -X ");
      cmdExecution.append(cavWMon.getSourceDBOption());
    }

    if (!cavWMon.getSid().isEmpty()) {
      cmdExecution.append(" -I ");
      cmdExecution.append(cavWMon.getSid());
    }

    if (!cavWMon.getDbName().isEmpty()) {
      cmdExecution.append(" -d ");
      cmdExecution.append(cavWMon.getDbName());
    }

    // Appended even when empty, which leaves a double space before -m.
    cmdExecution.append(" "+cavWMon.getOptionString());

    cmdExecution.append(" -m ");
    cmdExecution.append(databaseType);

    if (screenType != null && screenType != "") {
    	// deadlock_stats_v2 also gets "-S RingBuffer", placed before its -s flag.
    	if(screenType.equals("deadlock_stats_v2")){
    		cmdExecution.append(" -S RingBuffer");
    	}
      cmdExecution.append(" -s ");
      cmdExecution.append(screenType);
    }

    // The -z and -q values are each followed by -E; both arrive already URL-encoded from
    // runNsuServerAdminCmd.
    if (useDatabaseQuery != null && useDatabaseQuery != "" && useDatabaseQuery != "NaN") {
      cmdExecution.append(" -z ");
      cmdExecution.append(useDatabaseQuery);
      cmdExecution.append(" -E ");

    }
    if (query != null && query != "") {
      cmdExecution.append(" -q ");
      cmdExecution.append(query);
      cmdExecution.append(" -E ");

    }
    if (graphNames != null && graphNames != "") {
      cmdExecution.append(" -g ");
      cmdExecution.append(graphNames);
    }
    // A value of "-1", as String.valueOf(-1L) gives, leaves out -i.
    if (progressInterval != null && !progressInterval.equals("") && !progressInterval.equals("-1")) {
      cmdExecution.append(" -i ");
      cmdExecution.append(progressInterval);

    }
    if (!cavWMon.getConnectTimeout().isEmpty()) {
      cmdExecution.append(" -w ");
      cmdExecution.append(cavWMon.getConnectTimeout());
    }

    // Any failure in this block, such as a dbms id absent from the cache map, only drops the -Y
    // part; the rest of the command is kept.
    if (screenType != null && dbmsId != null) {
      try {
        HashMap<String, HashMap<String, String>> DDTypeVSscreenSizeVSgdfName = DBMonitoringCache.getInstance()
            .getDbTypeVSScreenTypeVSGdfName();
        // The GDF name is looked up for the screen as given, then upper-cased. If neither is
        // found, DBMonUtility supplies a default JSON file name instead.
        String gdfName = DDTypeVSscreenSizeVSgdfName.get(dbmsId).get(screenType);
        if (gdfName == null)
          gdfName = DDTypeVSscreenSizeVSgdfName.get(dbmsId).get(screenType.toUpperCase());

        String jsonFileName = null;
        if (gdfName == null) {
          jsonFileName = DBMonUtility.getDefaultGdfFileName(dbmsId, screenType);
        }

        String encodedData = getMBeanJsonForMonitor(gdfName, databaseType, jsonFileName);
        logger.trace("Encoded file {}", encodedData);
        // -Y is left out when no JSON file was found or it could not be read.
        if (encodedData != null) {
          cmdExecution.append(" -Y ");
          cmdExecution.append(encodedData);
        }
      } catch (Exception e) {
        logger.error("Exception Occured: Reason",e);
      }
    }

    cmdExecution.append("\n");

    return cmdExecution.toString();
  }

  // Hides the database password before the command is written to the log
  private static String maskPassword(String command, CavWmon cavWMon) {
    String password = cavWMon.getDatabase_password();
    if (command == null || password == null || password.isEmpty())
      return command;
    // Only the exact " -P <password>" sequence that getCommand builds is replaced, e.g. " -P pw"
    // becomes " -P ****".
    return command.replace(" -P " + password, " -P ****");
  }

  /**
   * Returns the monitor's MBean configuration as command-ready text, or null. With no file name
   * given, it finds the monitor of this database type whose first GDF has gdfName and uses its
   * mConf file. A file ending in .enc is returned as read. Any other file is parsed as a JSON
   * object, re-serialised and URL-encoded. Both are read from MBean/XML under
   * Config.getWorkPath().
   */
  private static String getMBeanJsonForMonitor(String gdfName, String dbType, String jsonFileName) {
	  logger.debug("Method Called, gdfName = {} ,dbType = {} ,jsonFileName = {}",gdfName,dbType, jsonFileName);
    try {

      if (jsonFileName == null && gdfName != null) {
        TechInfoDTO techInfoDTO = MonitorInformation.getInstance().getMonInfoMap().get(dbType.toLowerCase());
        List<MonitorInfoDTO> list = techInfoDTO.getMonInfoList();
        for (MonitorInfoDTO monitorInfoDTO : list) {
          // Only each monitor's first GDF is compared, so a name in a later position is not found.
          if (monitorInfoDTO.getGdfList().get(0).getGdfName().equals(gdfName)) {
            jsonFileName = monitorInfoDTO.getmConf();
            break;
          }
        }
      }

      JSONParser parser = new JSONParser();
      logger.debug("Json File Name : {}", jsonFileName);
      try {
        // With no file name, or "NA", no -Y part is produced.
        if (jsonFileName == null || jsonFileName.equals("NA"))
          return null;

        if (jsonFileName.endsWith(".enc")) {
          FileReader file = new FileReader(Config.getWorkPath() + "/MBean/XML/" + jsonFileName);
          BufferedReader br = new BufferedReader(file);
          StringBuilder st1 = new StringBuilder();
          String st = "";
          try {
            // Lines are joined without separators, so the returned text contains no line breaks.
            while ((st = br.readLine()) != null)
              st1.append(st);
          } catch (IOException e) {
            logger.error("Exception Occured : Reason ",e);
          } finally {
            br.close();
          }
          logger.debug("Encoded json is {}", st1.toString());
          return st1.toString();
        }
        Object obj;
        try (FileReader jsonReader = new FileReader(Config.getWorkPath() + "/MBean/XML/" + jsonFileName)) {
          obj = parser.parse(jsonReader);
        }
        // A file whose top level is not a JSON object fails this cast, and the catch returns null.
        JSONObject jsonObject = (JSONObject) obj;
        String json = jsonObject.toJSONString();

        return URLEncoder.encode(json, "UTF-8");
      } catch (Exception e) {
        logger.error("Exception Occured : Reason ",e);
        return null;
      }
    } catch (Exception e) {
      logger.error("Exception Occured : Reason ",e);
    }
    return null;
  }

  /**
   * Follows the same path as runNsuServerAdminCmd but sends encoded graph names with -g, and no
   * query or use-database prefix. Unlike that method, a blank reply is not rejected; it comes back
   * as a list holding one empty string. An error line returns null for every screen type.
   */
  public static List<String> runNsuServerAdminCmdRTG(CommonParams commonParams, String screenType,
      long timeOutForMonitorConnection, long progressInterval, String graphNameEncoded) {
    PrintStream printStream = null;

    try {
      logger.trace("Method Called.");

      if (commonParams == null) {
        logger.error("Exception :- commonParams is null");
        return null;
      }

      MonitorConfig cavMon = getMonitorDetailsFromMongoDB(commonParams, screenType);
      if (cavMon == null) {
        logger.error(
            "Exception :- MonitorConfig is null . No match found for Datasource ={}, globalid ={},TR number ={}, and screenType ={}",
            commonParams.getDataSourceName(), commonParams.getGlobalId(), commonParams.getTr(), screenType);
        return null;
      }

      StringBuffer eBuffer = new StringBuffer();

      logger.debug("Method runNsuServerAdminCmdRTG called for graph data. cavMon = {} ",cavMon);
      CavWmon cavWmonObj = createCavWmonFromOptions(cavMon);

      AdminServerInterf adminSer = new AdminServer(-1, null, null, cavMon.getAgentIp(), null,
          AdminServer.DEFAULT_BOUND_MODE, null, -1, eBuffer, true);

      adminSer.setTimeout((int) timeOutForMonitorConnection);
      adminSer.setIgnoreServer(true);

      String progressIntervalString = String.valueOf(progressInterval);

      logger.trace("Method runNsuServerAdminCmdRTG called for graph data. cavWmonObj = {} ",cavWmonObj);
      String commandToExecute = getCommand(cavWmonObj, cavMon.getDbmsId(), screenType, progressIntervalString,
          graphNameEncoded, null, null);
      logger.trace("commandToExecute = {}", maskPassword(commandToExecute, cavWmonObj));

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      Charset charset = StandardCharsets.UTF_8;
      printStream = new PrintStream(baos, true, charset.name());
      logger.debug("PrintStream = {}", printStream.toString());

      boolean status = ((AdminServer) adminSer).winRunMonitors(commandToExecute, printStream);
      logger.debug("status = {}", status);

      List<String> cmdList = null;
      if (status) {
        String commandOutput = new String(baos.toByteArray(), charset);
        logger.debug("commandOutput = {}", commandOutput);
        String cmdSplitOutput[] = commandOutput.split("\\r?\\n");
        cmdList = new ArrayList<String>();
        for (String s : cmdSplitOutput) {
          cmdList.add(s.trim());
        }
        if (cmdList.size() < 1)
          cmdList = null;
        if (cmdList != null && cmdList.get(0).startsWith(errorText)) {
          // Thrown only to reach the catch, so the caller gets null.
          throw new Exception(
              "Error in Nsu_server_admin call for Real data [ errorText = " + errorText + " ] [Error from API ="
                  + cmdList.get(0) + " ]");
        }
      }
      commandToExecute = null;
      return cmdList;
    } catch (Exception e) {
      logger.error("Exception - {}", e.getMessage(), e);
      return null;
    } finally {
      if (printStream != null) {
        printStream.flush();
        printStream.close();
        printStream = null;
      }
    }
  }
}
