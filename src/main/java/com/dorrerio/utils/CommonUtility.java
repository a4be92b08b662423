/*
 * Static helpers for a dashboard server: they find the local web server address, pick a default
 * test run, read and write JSON config files, fill status objects on responses, and issue
 * RSA-encrypted access tokens. The static initializer runs shell commands once, on class load, and
 * fills the public tomcat fields that getDomainName and createApiLinkToConnectTomcat later read.
 * Test-run selection goes from getTestRunDetailsObj through getfilterArrayListOfTestRundeails to
 * getLatestTestRunObj, which relies on the two sort helpers and on
 * getDefaultTestRunBasedOnThreshold. Token requests pass from generateNewToken through
 * isMongoRunning and a user lookup into generateToken. Outbound HTTP tasks share one five-thread
 * pool that is created on first use.
 */
package com.dorrerio.utils;

import com.dorrerio.accesscontrol.config.MongoDBConnectorFactory;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.accesscontrol.dto.UserRoleMappingDTO;
import com.dorrerio.accesscontrol.mapper.UserMapper;
import com.dorrerio.accesscontrol.service.UserService;
import com.dorrerio.accesscontrol.service.impl.UserServiceImpl;
import com.dorrerio.accesscontrol.util.SAASConfig;
import com.dorrerio.accesscontrol.util.SAASRequestInvoker;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.main.ACLSecurePassword;
import com.dorrerio.acl.service.dto.LoginTestRunInfo;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.saas.dto.SignupRequestDTO;
import com.dorrerio.token.dto.CavTokenRequest;
import com.dorrerio.token.implementation.ProcessRequest;
import com.dorrerio.tsdb.dto.common.BaseRequest;
import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.tree.TreeRequestDTO;
import com.dorrerio.web.dto.alert.ExtensionProperty;
import com.dorrerio.web.dto.alert.Extensions;
import com.dorrerio.web.dto.alert.config.ConfigRequest;
import com.dorrerio.web.dto.alert.config.ConfigResponse;
import com.dorrerio.web.dto.alert.config.ExtensionAppConfig;
import com.dorrerio.web.dto.alert.config.GenericExtensionConfig;
import com.dorrerio.web.dto.cavtoken.CavToken;
import com.dorrerio.web.dto.cavtoken.CavTokenResponse;
import com.dorrerio.web.httpclient.TomactRequestTaskHttpClient;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.impl.alertImpl.ConfigServiceImpl;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.web.utils.DashboardUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DCInfoDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GenerateEncryptionKeys;
import pac1.Bean.PartitionInfoUtils;
import com.dorrerio.acl.dto.TestRunDetailsDTO;
import com.dorrerio.acl.utils.TestRunDetailsUtils;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.rptUtilsBean;

/**
 *
 * Class Containing common utility methods
 *
 */
public class CommonUtility {

  /**
   * Simple class name passed as the source label to ACLLogger calls, as in getPublicMetaKeyStr.
   */
  private static final String className = CommonUtility.class.getSimpleName();

  /**
   * Shared formatter for convertTo3Decimals. The pattern keeps at most three fraction digits and
   * drops trailing zeros, so 2.5 formats as "2.5", not "2.500". Its rounding mode is set to
   * CEILING again on every call.
   */
  private static DecimalFormat df = new DecimalFormat("#.###");

  /**
   * Comparator helper that sortFileByName uses to order path strings alphanumerically.
   */
  private static AlphaNumericSorting alphaNumericSorting = new AlphaNumericSorting();

  private static final Logger logger = LogManager.getLogger(CommonUtility.class);

  private static final String FILE_DELIMETER_SPLITER = "\\|";
  
  /**
   * Executing 5 thread in thread pool for task
   */
  private static ExecutorService executorPool;
  
  /**
   * Protocol, host and port of the local web server, filled once by the static initializer from
   * the first output line of the address script. Each becomes "NA" when that line starts with
   * "ERROR", and stays null if the initializer throws before assigning it.
   */
  public static String tomcat_protocol;
  public static String tomcat_ip;
  /**
   * Address of this host, taken from the first field of hostname -I, used instead of tomcat_ip
   * when building internal URLs. It falls back to tomcat_ip when that command reports an error.
   */
  public static String tomcat_actual_ip;
  public static String tomcat_port;
  
  /**
   * Path prefix placed between the port and the feature segment by createApiLinkToConnectTomcat.
   * It starts and ends with a slash, so the feature passed in must not start with one.
   */
  private static final String lrmVerApi = "/DashboardServer/v2/";
  
  private static final long MONGO_STATUS_REQ_TIMEOUT = 30;
  /**
   * One shared mapper that turns a remote user-profile JSON object into a UserRoleMappingDTO in
   * the SaaS branches of generateNewToken and generateToken.
   */
  private static final UserMapper userMapper = new UserMapper();
  
  /**
   * Runs once, when the class is first used. The address script's first line is expected to hold
   * three space-separated fields: "https host1 8443" gives protocol "https", ip "host1" and port
   * "8443". Any exception, such as fewer than three fields or empty output, is logged and leaves
   * the fields not yet assigned as they were, possibly null.
   */
  static
  {
    try
    {
    CmdExec cmdExec = new CmdExec();
    String cmd = "neu_get_tomcat_ip_port.sh";
    Vector vecCmdOutput = cmdExec.getResultByCommand(cmd, "", 0, "dorrerio", "dorrerio");
    String tomcatInfo = vecCmdOutput.get(0).toString();
    logger.info("tomcatInfo by using cmd: {}", tomcatInfo);
    if (!tomcatInfo.startsWith("ERROR"))
    {
      // Splitting on a single space means that a doubled space yields an empty field and moves the
      // later values one slot along. The protocol, ip, port order is fixed by the script's output.
      String[] arrTomcatInfo = tomcatInfo.split(" ");
      tomcat_protocol = arrTomcatInfo[0];
      tomcat_ip = arrTomcatInfo[1];
      tomcat_port = arrTomcatInfo[2];
    }
    else
    {
      tomcat_protocol = "NA";
      tomcat_ip = "NA";
      tomcat_port = "NA";
      tomcat_actual_ip = "NA";
      
    }
    //Here getting the real IP of this host, used for internal calls
    //we are using command hostname  -I | awk '{print $1}'
    vecCmdOutput = new Vector<>();
    // The argument string carries a pipe into awk, which keeps only the first address from
    // hostname -I. The output vector is filled in place, and the returned boolean is only logged.
    boolean status = cmdExec.getResultByCommand(vecCmdOutput, "hostname", "-I | awk '{print $1}'", 1, "dorrerio", "dorrerio");
    logger.info("hostnameOutput by using cmd: {} and status: {}", vecCmdOutput, status);
    String hostname = vecCmdOutput.get(0).toString();
    if(!hostname.startsWith("ERROR"))
    {
      // Splitting again on a space keeps only the first address if the output still holds more
      // than one.
      tomcat_actual_ip = hostname.split(" ")[0];
      logger.info("tomcat_actual_ip: {}", tomcat_actual_ip);
    }
    else
    {
      // When the hostname command fails, internal calls use the ip reported by the script, which
      // is itself "NA" if the script failed too.
      tomcat_actual_ip = tomcat_ip;
    }
    
    }catch(Exception e){
      logger.error("Error while getting tomcat address: ", e);
    }
  }

  public static String getDomainName(){
    return tomcat_protocol + "://" + tomcat_actual_ip + ":" + tomcat_port;
  }  
  
  /**
   * Returns the shared thread pool of 5 threads, creating it on first use. Its threads are daemons,
   * so that a program run from the shell ends when its work is done.
   * @return fixed thread pool {@link ExecutorService}
   */
  public static synchronized ExecutorService getThreadPoolToExecuteTask() {
    // Because the method is synchronized, the null check and the creation happen as one step, so
    // callers arriving at the same time on first use share a single pool instead of each creating
    // one.
    if (executorPool == null) {
      executorPool = Executors.newFixedThreadPool(5, task -> {
        Thread thread = Executors.defaultThreadFactory().newThread(task);
        thread.setDaemon(true);
        return thread;
      });
    }

    return executorPool;
  }

  /**
   * Returns the Base64 text stored in the public key file. It first creates a new 1024-bit RSA
   * pair when the key directory or either key file is missing. It returns null when any step
   * throws, and also when the public key file still does not exist after generation.
   */
  public static String getPublicMetaKeyStr(){
    String metaStrKey = null;
    String caveat = "getPublicMetaKeyStr";
    try{
      File publicKey, privateKey;
      String encryptionKeyPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";
      File encryptionKeys = new File(encryptionKeyPath);
      publicKey = new File(encryptionKeyPath + "/.publicKey");
      privateKey = new File(encryptionKeyPath + "/.privateKey");
      boolean createNewKeys = false;
      // Keys are reused only when the directory exists and both files are present. A directory
      // with one file missing leads to both keys being generated again, so the two files come from
      // the same pair.
      if(encryptionKeys.exists()){
        if(!(publicKey.exists() && privateKey.exists())){
          encryptionKeys.delete();
          createNewKeys = true;
        }else{
          ACLLogger.log(40000,
            className,
            caveat, "Encryption keys already available. " +
              "Reading Public Key.");
        }
      }else{
        createNewKeys = true;
      }
      if(createNewKeys){
        // mkdirs does nothing and throws nothing when the directory still exists, which is the
        // case when the delete above fails on a directory that is not empty.
        encryptionKeys.mkdirs();
        GenerateEncryptionKeys generateEncryptionKeys = new GenerateEncryptionKeys("RSA", 1024);
        generateEncryptionKeys.createKeys();
        generateEncryptionKeys.writeToFile(publicKey, generateEncryptionKeys.getPublicKeyInBase64());
        generateEncryptionKeys.writeToFile(privateKey, generateEncryptionKeys.getPrivateKeyInBase64());
        publicKey = new File(encryptionKeyPath + "/.publicKey");
      }
      if(publicKey.exists()){
        // FileUtils reads the whole file with the platform default charset.
        metaStrKey = FileUtils.readFileToString(publicKey);
      }
      return metaStrKey;
    }catch (Exception e){
      logger.error("Error in getting public meta key.");
      return null;
    }
  }

  /**
   * Maps the server type reported by nsi_show_config to the product name
   */
  public static String getFullProductName()
  {
    // Runs the config command with -s and maps its first output line, a server type code, to a
    // lowercase product name; for two of the codes the second line refines the result. Unknown
    // codes fall back to the same name as "NS", and any exception, such as empty output, returns
    // the empty string.
    String productName = "";
    String strServerCheck = "";
    String strCmdArgs = null;
    String strCmdName = null;
    try {
      strCmdName = "nsi_show_config";
      strCmdArgs = "-s";
      CmdExec cmdExec = new CmdExec();
      Vector vecCmdOut = cmdExec.getResultByCommand(strCmdName,strCmdArgs, 0, "netstorm", "root");
      strServerCheck = vecCmdOut.get(0).toString().trim();
      
      // For "NDE" and "NS" the second output line is read with get(1); with only one line that
      // call throws and the catch leaves the result as "".
      if(strServerCheck.trim().equals("NDE")) {
        if(vecCmdOut.get(1).toString().trim().equals("NVSM") )
          productName = "nvsm";
        else
          productName = "netdiagnostics";
      } else if(strServerCheck.trim().equals("NS")) {
        productName = "netstorm";
        if((vecCmdOut.get(1) != null) && (vecCmdOut.get(1).toString().trim().equals("NT")))
          productName = "nettest";
      } else if(strServerCheck.trim().equals("NC")) {
        productName = "netcloud";
      } else if(strServerCheck.trim().equals("NS>NO")) {
        productName = "netstorm";
      } else if(strServerCheck.trim().equals("NO")) {
        productName = "netocean";
      } else if(strServerCheck.trim().equals("NF")) {
        productName = "netfunction";
      } else if (strServerCheck.trim().equals("NV")) {
        productName = "netvision";
      } else if (strServerCheck.trim().equals("NCH")){
        productName = "netchannel";
      } else {
        productName = "netstorm";
      }
    } catch(Exception e) {
        logger.error("Exception - {}", e);
    }

    return productName;
  }
  
  public static String getLastRunningTest()
  {
    // Scans the TR<digits> directories under webapps/logs and returns the run number whose current
    // partition name, read as a long, is largest. Ties go to the directory listed later, because
    // of the <= comparison. Returns "" when no such directory exists, when the logs directory
    // cannot be listed, or when any single directory fails to parse.
    String lastRunningTestRun = "";
    long latestPartion = 0 , currPartition = 0;
    try{
    String testRunDirPath = Config.getWorkPath() + "/webapps/logs";
    File testRunDirObj = new File(testRunDirPath);
      if (testRunDirObj != null){
        // listFiles returns null for a missing directory; Arrays.asList then throws and the outer
        // catch returns the empty result.
        List<File> testRunDirs = Arrays.asList(testRunDirObj.listFiles(testRunDirFilter));
        if (testRunDirs == null || testRunDirs.size() == 0)
        {
          return "";
        }

        for (File dir : testRunDirs)
        {
          try{
          if(dir != null){
            String testRunDirName = dir.getName();
            // For "TR1234" the split gives ["", "1234"]. A bare "TR", which the filter also
            // accepts, gives fewer than two parts and is skipped.
            String[] testRunArr = testRunDirName.split("TR");
            if (testRunArr.length != 2)
            {
              System.out.println("Directory started with TR");
              continue;
            }
            String testRun = testRunArr[1];
            if(testRun != null){
              // The partition name is parsed as a long, so the comparison is numeric and the name
              // must be all digits. A name that is not numeric throws, and the scan ends with "".
              String currentPartion = new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(Integer.parseInt(testRun));
              if(currentPartion != null){
                currPartition = Long.parseLong(currentPartion);
                if(latestPartion <= currPartition){
                  latestPartion = currPartition;
                  lastRunningTestRun = testRun;
                }
              }
            }
          }
          }catch (Exception e){
            e.printStackTrace();
            return "";
          }
        }
      }
    }catch (Exception e){
      e.printStackTrace();
      return lastRunningTestRun;
    }
    return lastRunningTestRun;
  }
  
  
  public static ArrayList<Integer> getAllRunningTestRunNo() {
    // Returns the run numbers of running tests, taken from the third pipe-separated field of each
    // output line after the header. Returns null, not an empty list, when the command prints only
    // the header or nothing, and also on any exception, such as a field that is not numeric.
    try {
      String strCmdName = null;
      String strCmdArgs = null;
      ArrayList<Integer> runningTestRunNo = null;
      strCmdName = "nsu_show_test_logs";
      strCmdArgs = "-R -r";
      CmdExec cmdExec = new CmdExec();
      Vector vecCmdOut = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 0, " ", null);
      if (vecCmdOut.size() > 1)
      {
        runningTestRunNo = new ArrayList<Integer>();
        for (int i = 1; i < vecCmdOut.size(); i++) {
          // In a line such as "a|b|1234|..." the third field, index 2, is parsed as the run
          // number.
          String[] arrRunningStatus = rptUtilsBean.split(vecCmdOut.get(i).toString(), "|");
          runningTestRunNo.add( Integer.parseInt(arrRunningStatus[2]));
        }
      }
      return runningTestRunNo;
    } catch (Exception ex) {
      logger.error("Exception - ", ex);
      return null;
    }
    
  }
  
  /**
   * Get Ml Host IP
   **/
  public static String getMlHost() {
    try {
      // A blank or whitespace-only mlDashboardHost value and any exception both give null, so
      // callers need only a null check.
      String mlHost = Config.getIntValue("mlDashboardHost", "");
      if (mlHost != null && mlHost.trim().length() != 0)  //Check if mlHost is available or not 
        return mlHost;
      else  //If not available, return null
        return null;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return null;
  }

  /**
   * Jackson reads the file into a new instance of obj's runtime class; obj only supplies the type
   * and is not filled. Returns null on any failure, including a null obj, a missing file, or a
   * JSON field the class does not declare, which Jackson rejects by default.
   */
  public static <T> T readJsonFileAndMapToClass(T obj, String filePath){
    try{
    ObjectMapper mapper = new ObjectMapper();
    obj = (T) mapper.readValue(new File(filePath), obj.getClass());
    }catch (Exception e){
      logger.error("Exception - {}", e);
      obj = null;
    }
    return obj;
  }
  
  /**
   * Writes config as pretty-printed JSON and leaves out null fields. When the file is missing, it
   * only creates an empty file, gives it to the fixed owner and returns false without writing, so
   * the data is written only on a later call. Returns true after a successful write and false on
   * any other exception.
   */
  public static <T> Boolean writeDataByExcludingFieldsWithNullValue(T config, String filePath){
    try{
      File fileObj = new File(filePath);
      if (!fileObj.exists()) {
        fileObj.createNewFile();
        changeOwnerOfFile(filePath, "dorrerio:dorrerio");
        return false;
      }
      ObjectMapper mapper = new ObjectMapper();
      mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
      try {
      mapper.writerWithDefaultPrettyPrinter().writeValue(fileObj, config);
      } catch(FileNotFoundException e) {
        logger.error("Exception is coming due to file is present but still getting the file not fount exception with permission denied  - {}", e);
        rptUtilsBean.changeFilePerm(filePath, "dorrerio","dorrerio", "775");
        mapper.writerWithDefaultPrettyPrinter().writeValue(fileObj, config);
      }
      
      return true;
    }catch (Exception e){
      logger.error("Exception - {}", e);
    }
    return false;
  }
  
  /**
   * Runs chown as a separate process and waits for it to end; the result is true only when it
   * exits with status 0. The "--" ends option parsing, so a path starting with "-" is taken as a
   * file name. Exceptions, including an interrupt while waiting, return false.
   */
  public static boolean changeOwnerOfFile(String filePath, String owner) {
    try {
      Runtime r = Runtime.getRuntime();
      String[] strCmd = {"chown", owner, "--", filePath};
      Process changePermissions = r.exec(strCmd);
      int exitValue = changePermissions.waitFor();
      if (exitValue != 0) {
          return false;
      }
      return true;
    } catch (Exception e) {
      logger.error("Exception : ", e);
    }
    return false;
  }

  /**
   * Rounds toward positive infinity to three decimals with the shared formatter, then parses the
   * text back: 1.2341 becomes 1.235, -1.2349 becomes -1.234, and 2.0 stays 2.0.
   */
  public static double convertTo3Decimals(double value) {
    df.setRoundingMode(RoundingMode.CEILING);
    return Double.parseDouble(df.format(value));
  }

  /**
   * Sorts the array in place: directories come before files, and within each group entries are
   * ordered by upper-cased absolute path using alphanumeric comparison, so names that differ only
   * in case compare equal.
   */
  public static void sortFileByName(File[] fileLists) {
    Arrays.sort(fileLists, new Comparator<File>()
    {
      public int compare(File o1, File o2)
      {
        String st1 = o1.getAbsolutePath().toUpperCase();
        String st2 = o2.getAbsolutePath().toUpperCase();
        if((o1.isDirectory()) && (o2.isDirectory()))
          return alphaNumericSorting.alphaNumCompareter( st1, st2);
        if((o1.isFile()) && (o2.isFile()))
          return alphaNumericSorting.alphaNumCompareter( st1, st2);
        if(o1.isDirectory()) 
          return -1;
        else
          return 1;
      }
    });
  }
  
  /**
   * Sorts the list in place by start time, ascending, so index 0 holds the run that started first.
   */
  public static void sortTestRunDetailDTOByStartTime(List<TestRunDetailsDTO> testRunDetailDTOObjList){
    Collections.sort(testRunDetailDTOObjList, new Comparator<TestRunDetailsDTO>()
    {
      @Override
      public int compare(TestRunDetailsDTO o1, TestRunDetailsDTO o2)
      {
        return Long.compare( o1.getStartTimeInMS() , o2.getStartTimeInMS());
      }
    });
  }
  
  /**
   * Sorts the list in place by end time (start plus run time), descending. A run from 1000 lasting
   * 500 ends at 1500, so it comes before a run from 1200 lasting 100 that ends at 1300.
   */
  public static void sortTestRunDetailDTOByDurationTime(List<TestRunDetailsDTO> testRunDetailDTOObjList){
    Collections.sort(testRunDetailDTOObjList, new Comparator<TestRunDetailsDTO>()
    {
      @Override
      public int compare(TestRunDetailsDTO o1, TestRunDetailsDTO o2)
      {
        return Long.compare(o2.getStartTimeInMS() + o2.getRunTimeInMS(), o1.getStartTimeInMS() + o1.getRunTimeInMS());
      }
    });
  }
  
  /**
   * Records the time spent in the server under key -1 of the response's timing map, creating the
   * map if it is absent. startTime must be in microseconds since the epoch, because it is
   * subtracted from the current time converted to microseconds.
   */
  public static void setTomcatResponseTime(long startTime,BaseResponse baseResponse) 
  {
    if (baseResponse.getRsTime() == null)
      baseResponse.setRsTime(new HashMap<>());

    baseResponse.getRsTime().put((short)-1, (TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()) -startTime));
  }
  
  /**
   * Sets an OK status only when none exists. An existing status with code 999 or 4001 keeps its
   * code but gets HTTP code 500; any other existing status is left as it is.
   */
  public static void setStatusDataAvailable(BaseResponse baseResponse)
  {
    if (baseResponse.getStatus() == null)
      baseResponse.setStatus(new Status(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.OK_CODE),
          "OK"));
    else if(baseResponse.getStatus() != null && (baseResponse.getStatus().getCode() == 999 || baseResponse.getStatus().getCode() == 4001))
        baseResponse.getStatus().setHttpCode(500);
  }

  /**
   * Replaces the status only when one is already set, so a response with no status keeps none.
   * setExceptionStatus and setInvalidRequestParamStatus follow the same rule.
   */
  public static void setStatusDataNotAvailable(BaseResponse baseResponse)
  {
    if (baseResponse.getStatus() != null)
      baseResponse.setStatus(new Status(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.DATA_NOT_AVAILABLE),
          "Data Not Available"));
  }
  
  /**
   * Chooses the status from the item count: 0 means data not available, and any other count,
   * negative ones included, goes through setStatusDataAvailable.
   */
  public static void getReponseDataWithStatus(BaseResponse baseResponse,int dataCount)
  {
    if(dataCount == 0 ) {
      CommonUtility.setStatusDataNotAvailable(baseResponse);
    } else {
      CommonUtility.setStatusDataAvailable(baseResponse);
    }
  }

  public static void setExceptionStatus(BaseResponse baseResponse)
  {
    if (baseResponse.getStatus() != null) {
      // Dashboard code 103 is converted into the TSDB code space before it is stored, as the other
      // status setters do.
      baseResponse.setStatus(new Status(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(103),
          "Exception Occurred"));
    }
  }

  public static void setInvalidRequestParamStatus(BaseResponse baseResponse)
  {
    if (baseResponse.getStatus() != null)
      baseResponse.setStatus(new Status(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(111),
          "Request parsing error/validation error"));
  }
  
  
  /**
   * Works like the overload that takes a sample object, but receives the target class directly, so
   * no instance is needed. Returns null on any read or mapping failure.
   */
  public static <T> T readJsonFileAndMapToClass(Class<T> className, String filePath) {
    try {
      ObjectMapper mapper = new ObjectMapper();
      return mapper.readValue(new File(filePath), className);
    } catch (Exception e) {
      logger.error("Exception - {}", e);
      return null;
    }

  }
  
  /**
   * Parses the file with json-simple and expects an array at the top level; any other top-level
   * value throws ClassCastException to the caller. The iterator yields the parsed elements, which
   * are JSONObject maps for JSON objects.
   */
  public static Iterator readJsonFileUsingParser(String impRulePath) throws Exception {
    JSONParser parser = new JSONParser();
    FileReader fileReader = new FileReader(impRulePath);
    JSONArray json = (JSONArray) parser.parse(fileReader);
    return json.iterator();
  }
  /**
   * To map json to object class
   */
  public static <T> T mapJsonToObj(String data, Class<T> className) {
    // Maps a JSON string with Jackson. Parse, mapping and I/O errors are logged and give null, so
    // callers must handle a null result.
    try {
      return new ObjectMapper().readValue(data, className);
    } catch (JsonParseException e) {
      logger.error("Json parse error-{}", e);
    } catch (JsonMappingException e) {
      logger.error("Json mapping error-{}", e);
    } catch (IOException e) {
      logger.error("IO error while parsing json-{}", e);
    }
    return null;
  }
  
  /**
   * Reads a JSON array file and maps each element to obj's runtime class, using the element's JSON
   * text from toString. An element that fails to map is added as null rather than skipped, so the
   * list length matches the array length.
   */
  public static <T> ArrayList<T> readJsonArrayObjectAndMapToSpecifiedClass(String path, T obj)throws Exception {
    Iterator<T> iterator = (Iterator<T>) readJsonFileUsingParser(path);
    ArrayList<T> dataList = new ArrayList<T>();
    while (iterator.hasNext()) {
      T rule = mapJsonToObj(iterator.next().toString(), (Class<T>) obj.getClass());
      dataList.add(rule);
    }
    return dataList;
  }
  /**
   * Applies the same element-by-element mapping to an array that is already parsed; elements that
   * fail become null entries.
   */
  public static <T> ArrayList<T> converJsonArraytoObjectList(JSONArray jsonArray, Class<T> obj) throws Exception {
    ArrayList<T> dataList = new ArrayList<T>();
    Iterator<T> iterator = jsonArray.iterator();
    while (iterator.hasNext()) {
      T data =  mapJsonToObj(iterator.next().toString(), obj);
      dataList.add(data);
    }
    return dataList;
  }
  
  /**
   * Builds the alert manager base URL from three sources, in order: the first line of the
   * manager_host_info file, then the ALERT_MANAGER_* environment variables, then the
   * ALERT_MANAGER_URL config value with its default.
   */
  public static String alertManagerHttpDefinition() {
    
    String path = Config.getWorkPath() + "/AlertManager/manager_host_info";
    String httpDef= "";
    File file = new File(path);
    if (file.exists()) {
      FileInputStream fis = null;
      InputStreamReader bis = null;
      BufferedReader reader = null;
      try{
        fis= new FileInputStream(file);
        bis = new InputStreamReader(fis);
        reader =  new BufferedReader(bis);
        String data = reader.readLine();  //get protocol, host and port
        String [] defArray= data.split(" ");
        if(defArray.length > 2)
        httpDef = defArray[0]+"://"+defArray[1]+":"+defArray[2];
        else
          httpDef = defArray[0]+"://"+defArray[1];
        return  httpDef+"/";
      }catch (IOException e) {
        logger.error("Error comig at the of creating file: {}", e);
      } finally{
        try{
          if(fis != null)
            fis.close();
          if(reader != null)
            reader.close();
          if(bis != null)
            bis.close();
        }catch (IOException e){
          logger.error("Error comig at the of creating file: {}", e);
        }
      }
    }
    String protocol, host,port;
    protocol = System.getenv("ALERT_MANAGER_PROTOCOL");
    host = System.getenv("ALERT_MANAGER_HOST");
    port = System.getenv("ALERT_MANAGER_PORT");
    
    if (protocol != null && protocol.length()!= 0 && host != null && host.length() != 0) {
      httpDef =  protocol + "://" + host;
      if (port != null && port.length()!= 0) {
        httpDef +=  ":" + port + "/" ;
      } else {
        httpDef += "/";
      }
      
      return httpDef;
    }
    
    // The config value is returned as stored, so it ends in a slash only if the stored value does;
    // the built-in default does.
    httpDef = Config.getIntValue("ALERT_MANAGER_URL", "http://localhost:8081/");
    
    return httpDef ;
  }

  public static String getReqUrl(String tomcatProtocol, String tomcatIP, String tomcatPort, String moduleName, 
                                       String requestModule, String api)
  {
    StringBuffer reqURL = new StringBuffer(0);
    reqURL.append(tomcatProtocol).append("://").append(tomcatIP).append(":").append(tomcatPort).append(moduleName).append(requestModule).append(api);
    return reqURL.toString();
  }

  /**
   * Creates the directory and any missing parents. A path that already exists, even as a plain
   * file, is left alone, and errors are only logged.
   */
  public static void checkingFolderExist(String uploadFilePath){
    try {
      File filePath = new File(uploadFilePath);
      if (!filePath.exists() ) {
          filePath.mkdirs();
      }
    } catch(Exception e){
      logger.error("Error comig at the of creating file: {}", e);
    }

  }

  /**
   * Reads an extended-JSON id of the form {"_id":{"$oid":"..."}}. Returns "-1" when _id is
   * missing, is not an object, or has no $oid.
   */
  public static String getOID(JSONObject object){
    String _id = "-1";
    try {
      JSONObject jsonObject = (JSONObject) object.get("_id");
        _id = jsonObject.get("$oid").toString();
    } catch (Exception e){
      logger.error("Error in retrieving object ID from JSON object. Error message: {}", e.getMessage());

    }
    return _id;
  }

  /**
   * Reads the extension catalogue file and expands it against the alert config for the given
   * context through setExtensionsInRes. If the catalogue cannot be read, the result is an empty
   * list and the config is not fetched.
   */
  public static List<ExtensionProperty> getExtensionList(Cctx cctx){

    String extensionsFilePath = ConfigFileNames.ALERT_EXTENSIONS_CONFIG_FILE.getCatalogueOldUiPath();
    Extensions extensions = readJsonFileAndMapToClass(new Extensions(), extensionsFilePath);
    if(extensions != null){
      ConfigRequest confReq = new ConfigRequest();
      confReq.setCctx(cctx);
      ConfigResponse res =  new ConfigServiceImpl().getConfig(confReq);
      return setExtensionsInRes(res, extensions.getExtensions());
    }
    return new ArrayList<ExtensionProperty>();
  }

  /**
   * Each catalogue extension that has a config entry becomes one property per app config with a
   * non-empty key. Extension "mail", shown as "Mail", with app {id 3, key "ops"} becomes display
   * "Mail:ops" and name "mail:3". A configured extension whose apps all lack keys adds nothing;
   * extensions without a config entry are copied unchanged, in catalogue order.
   */
  public static  List<ExtensionProperty> setExtensionsInRes(ConfigResponse res, List<ExtensionProperty> ext){
    List<ExtensionProperty> newExt =  new ArrayList<>();
    for(ExtensionProperty ex : ext){
      if(res.getConfig().getExtension().containsKey(ex.getExtName())){
        for(ExtensionAppConfig exApp : res.getConfig().getExtension().get(ex.getExtName()).getAppConfig()){
          if(exApp.getKey() != null && !exApp.getKey().equals("")){
            ExtensionProperty extProp =  new ExtensionProperty();
            extProp.setDisplayName(ex.getDisplayName()+":"+exApp.getKey());
            extProp.setExtName(ex.getExtName()+":"+exApp.getId());
            newExt.add(extProp);
          }
        }
      } else {
        newExt.add(ex);
      }
    }
    return newExt;
  }

  /**
   * The base URL comes first; its file and environment sources end it with "/", so moduleName
   * should not start with one in those cases.
   */
  public static String perModuleReqUrl(String moduleName, String requestModule, String api)
  {
    StringBuffer reqURL = new StringBuffer(0);
    reqURL.append(alertManagerHttpDefinition()).append(moduleName).append(requestModule).append(api);
    return reqURL.toString();
  }

  /**
   * This Method is for create thread request
   * @param ruleReq
   * @param reqPath
   * @param ruleOperationTasks
   * @param index
   */
  public static void createThreadForAnyRequest(Object ruleReq, String reqPath, Runnable[] ruleOperationTasks, int index){
    // Wraps an HTTP call that carries the request as JSON in a FutureTask and stores it in
    // ruleOperationTasks[index] before submitting it, so the caller can later take the task from
    // that slot and wait on get(). The array must already have room for index, or
    // ArrayIndexOutOfBoundsException is thrown before anything is submitted.
    Callable callable = new TomactRequestTaskHttpClient(ServiceUtils.convertTOJSON(ruleReq), reqPath, null);
    ruleOperationTasks[index] = new FutureTask<Integer>(callable);
    ExecutorService executorPool = CommonUtility.getThreadPoolToExecuteTask();
    executorPool.submit(ruleOperationTasks[index]);

  }

  public static void createThreadForAnyRequest(Object ruleReq, String reqPath, Runnable[] ruleOperationTasks, int index, int reqType){
    // Same as the overload above, except that reqType is also passed to the HTTP task's
    // constructor.
    Callable callable = new TomactRequestTaskHttpClient(ServiceUtils.convertTOJSON(ruleReq), reqPath, null, reqType);
    ruleOperationTasks[index] = new FutureTask<Integer>(callable);
    ExecutorService executorPool = CommonUtility.getThreadPoolToExecuteTask();
    executorPool.submit(ruleOperationTasks[index]);
  }

  /**
   * Writes obj as pretty-printed JSON without null fields. When the file is missing it is created
   * and given to the fixed owner first; unlike writeDataByExcludingFieldsWithNullValue, the data
   * is written in the same call. Returns false after logging on any failure.
   */
  public static boolean writeObjectToJsonFile(Object obj, String filePath) {

    try {
      File fileObj = new File(filePath);
      if (!fileObj.exists()) {
        fileObj.createNewFile();
        changeOwnerOfFile(filePath, "dorrerio:dorrerio");
      }

      ObjectMapper mapper = new ObjectMapper();
      mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
      mapper.writerWithDefaultPrettyPrinter().writeValue(fileObj, obj);
      
      return true;
    } catch (Exception e) {
      logger.error("Exception in writing to file: filePath: {}", filePath, e);
    }
    return false;
  }
  
  public static String generateFileName(String featureName) {
    // Appends a timestamp in the local time zone plus ".json" to featureName. In SimpleDateFormat
    // an uppercase S means milliseconds, so the minutes are followed by the millisecond field,
    // padded to at least two digits, not by seconds.
    return featureName + new SimpleDateFormat("yyyyMMddHHmmSS'.json'").format(new java.util.Date());
  }
  
  /**
   * Epoch milliseconds do not depend on the zone, so this gives the same value as
   * System.currentTimeMillis at the same instant.
   */
  public static long currentUTCTimeStamp() {
    OffsetDateTime utc = OffsetDateTime.now( ZoneOffset.UTC );
    
    return utc.toInstant().toEpochMilli();
  }
  
  /**
   * Accepts directories whose whole name is "TR" followed by digits. matches() anchors both ends,
   * and zero digits also match, so a bare "TR" passes. The pattern is compiled again on every
   * call.
   */
  static FileFilter testRunDirFilter = new FileFilter() {
    public boolean accept(File file) {
      Pattern pattern = Pattern.compile("^TR[0-9]*");
      String partitionFileName = file.getName();
      Matcher m = pattern.matcher(partitionFileName);

      // Here first we are checking whether file is directory or not, 
      // Then we are matching it's name is TR[0-9]*, If it via both conditions, then return true, otherwise return false

      if (file.isDirectory() && m.matches()) {
        return true;
      }
      return false;
    }
  };
  
  /**
   * Returns the given run unless it is null or its run number is "-1"; in those cases a default is
   * chosen. The lookup first asks for the onlyCmt list and falls back to the full list when that
   * is empty. When the onlyCmt list is not empty and its first entry has type "str" (any case),
   * that entry is also stored in the static DashboardServerStartup.testRunDetailsDTO. Any
   * exception returns null.
   */
  public static TestRunDetailsDTO getTestRunDetailsObj(TestRunDetailsDTO testRunDetailsDTO) {
    try {
      // A non-null DTO whose run number is null throws here, and the method returns null.
      if(testRunDetailsDTO == null || (testRunDetailsDTO != null && testRunDetailsDTO.getTestRun().equals("-1"))) {
        logger.debug("testRunDetailsDTO not coming from the cache object for the product Type  ={} , testRunDetailsDTO ={}" , testRunDetailsDTO);
        ArrayList<TestRunDetailsDTO> filterArrayListOfTestRundeails = getfilterArrayListOfTestRundeails(true);
        if (filterArrayListOfTestRundeails == null || filterArrayListOfTestRundeails.size() == 0) {
          filterArrayListOfTestRundeails = getfilterArrayListOfTestRundeails(false);
        }
        else if (filterArrayListOfTestRundeails.get(0).getTestRunType().equalsIgnoreCase("str"))
          DashboardServerStartup.testRunDetailsDTO = filterArrayListOfTestRundeails.get(0); 
        // getLatestRunDetailsObj picks with the online rules, and returns null if the chosen list
        // is null.
        testRunDetailsDTO = getLatestRunDetailsObj(filterArrayListOfTestRundeails);
      }
      return testRunDetailsDTO;
    } catch (Exception e) {
      logger.error("Exception in method getTestRunDetailsObj : ", e);
      return null;
    }
  }

  /**
   * Picks the default run from the full list with the online rules: a running test first,
   * otherwise the run that ended last among those at or above the duration threshold. Returns null
   * on an exception.
   */
  public static TestRunDetailsDTO getTestRunDetailsObjForSaas(){
    try {
      ArrayList<TestRunDetailsDTO> filterArrayListOfTestRundeails = getfilterArrayListOfTestRundeails();
      return getLatestTestRunObj(filterArrayListOfTestRundeails, false);
    } catch (Exception e) {
      logger.error("Exception in method getTestRunDetailsObj : ", e);
      return null;
    }
  }
  /**
   * Returns the first run in the full list whose number equals testRun, ignoring case, or a new
   * empty DTO when none matches. Exceptions are not caught here.
   */
  public static TestRunDetailsDTO getTestRunBasedTestRunDetailsObj(String testRun) {
    ArrayList<TestRunDetailsDTO> filterArrayListOfTestRundeails = getfilterArrayListOfTestRundeails(false);
    TestRunDetailsDTO testRunDetailsDTO = new TestRunDetailsDTO();
    
    List<TestRunDetailsDTO> filterTestRunBasedArrayListOfTestRunDeails = filterArrayListOfTestRundeails.stream()
        .filter(testRunInfo -> testRunInfo.getTestRun().equalsIgnoreCase(testRun))
        .collect(Collectors.toList());
    
    if(filterTestRunBasedArrayListOfTestRunDeails != null && filterTestRunBasedArrayListOfTestRunDeails.size() > 0) {
      testRunDetailsDTO = filterTestRunBasedArrayListOfTestRunDeails.get(0); 
    }
    
    return testRunDetailsDTO;
  }
  
  /**
   * Keeps the runs whose scenario name equals scenarioName, ignoring case, then applies
   * getLatestTestRunObj; with isOffline true, only runs that are not running are candidates. A run
   * with a null scenario name throws.
   */
  public static TestRunDetailsDTO getScenarioBasedTestRunDetailsObj(String scenarioName, boolean isOffline) {
    
    ArrayList<TestRunDetailsDTO> filterArrayListOfTestRundeails = getfilterArrayListOfTestRundeails(false);
    
    List<TestRunDetailsDTO> filterScenarioBasedArrayListOfTestRunDeails = filterArrayListOfTestRundeails.stream()
        .filter(testRun -> testRun.getScenarioName().equalsIgnoreCase(scenarioName))
        .collect(Collectors.toList());

    return getLatestTestRunObj(filterScenarioBasedArrayListOfTestRunDeails, isOffline);
  }

  public static ArrayList<TestRunDetailsDTO> getfilterArrayListOfTestRundeails() {
    return getfilterArrayListOfTestRundeails(false);
  }

  /**
   * Fetches run details through TestRunDetailsUtils with empty filters, the fixed value
   * "00:00:00-NA" and the fixed owner, passing onlyCmt as the last flag. It then filters by access
   * with the privilege map {"All": {"All": 7}}. The fetch's elapsed time is logged at error level.
   */
  public static ArrayList<TestRunDetailsDTO> getfilterArrayListOfTestRundeails(boolean onlyCmt) {
    long st = System.currentTimeMillis();
    ArrayList<TestRunDetailsDTO> arrayListOfTestRundeails = new ArrayList<TestRunDetailsDTO>();
    TestRunDetailsUtils testRunDetails = new TestRunDetailsUtils();
    arrayListOfTestRundeails = testRunDetails.getFilterTestRunData("", "" , "", "", 
        "", "00:00:00-NA", "", "dorrerio", false, false, false, false, onlyCmt);
    HashMap<String, HashMap<String, Integer>> testRunPrivilagesMap = new HashMap<String, HashMap<String, Integer>>();
    long et = System.currentTimeMillis();
    long diff = et - st ; 
    logger.error("Total time taken by the shell nsu_show_test_logs -r -l -g -O: {}", diff, " ms");
    HashMap<String, Integer> tempMap = new HashMap<String,Integer>();
    tempMap.put("All", 7);
    testRunPrivilagesMap.put("All", tempMap);
    return testRunDetails.getAccesibleTestRun(testRunPrivilagesMap, arrayListOfTestRundeails);
  }
  

  /**
   * Picks one test run number from the shell listings and returns it in a map with keys "tr" and
   * "running" ("true" or "false"). Running tests come first, then offline runs. When neither
   * exists, or anything throws, tr is "-1" and running is "false".
   */
  public static HashMap<String, String> getNSTestRun() {
    String tr = null;
    String columns[] = null;
    List<String> output = null;
    SortedMap<Long, String> testRunDuration = new TreeMap<Long, String>();
    HashMap<String,String> testRunMap = new HashMap<String,String>();
    try {
        tr = "-1";
        System.out.println("Fetching the Running TRs .................");
        output = runCommands("nsu_show_test_logs", "-lRr");
        if (output != null) 
        logger.debug("Below is the Shell Output for Running test ={}", output);
        // Fewer than two lines means only the header or nothing at all, so no test is running.
        if((output == null) || output.size() < 2) { 
          System.out.println("No Running test found in method getNSTestRun Now checking Offline test....");
          //No Running TRs Found. So check Offline TRs.
          output = runCommands("nsu_show_test_logs", "-lr");
          if (output != null)
          logger.debug("Below is the Shell Output for Offline test", output);
          // Either No output(size is zero) or it is comming like THe Date Of the test or Header
          if ((output != null) && output.size() >= 2) {
            // Each row's key is its start plus its duration, which is its end time, so lastKey
            // gives the run that ended last. A start of 10:00 with duration 01:00:00 (ending at
            // 11:00) beats 10:30 with 00:10:00 (ending at 10:40). Rows with equal keys overwrite
            // one another, and the later row wins. Fields 5 and 6 hold start and duration; field 2
            // holds the run number.
            for (int i = 1; i < output.size(); i++) { // Read from Second Line, first line is Header. Third Field is the TR.
              columns = output.get(i).split("\\|");
              long dateTimeDuration = DurationInMilliSec(columns[5], columns[6], "offline");
              testRunDuration.put(dateTimeDuration, columns[2]);
            }
            tr = testRunDuration.get(testRunDuration.lastKey()); // Take the test Run which ended last.
            System.out.println("Offline test  found = " + tr);
            testRunMap.put("tr",tr);
            testRunMap.put("running","false");
            return testRunMap;
          } else { // No Running and Offline Test Run Found
            tr = "-1";
            System.out.println("Running and Offline test not found");
            testRunMap.put("tr", tr);
            testRunMap.put("running","false");
            return testRunMap;
          }
        } else {
          // Multiple TRs are Running, pick one of them by start time.
          if (output.size() > 2) {
            System.out.println("file size is greater than 2"+ output.get(1));
            for (int i = 1; i < output.size(); i++) {
              columns = output.get(i).split("\\|");
              long dateTimeDuration = DurationInMilliSec(columns[5], columns[6], "online");
              testRunDuration.put(dateTimeDuration, columns[2]);
            }
            tr = testRunDuration.get(testRunDuration.lastKey()); // Now Taking the Test Run Which started last.
            System.out.println("Multiple Running test found but long duration test run = " + tr);
            testRunMap.put("tr",tr);
            testRunMap.put("running","true");
            return testRunMap;
          } else {
            // With exactly one data row, its third field is taken directly.
            columns = output.get(1).split("\\|"); // If Only 1 test run is there  take it's test run
            tr = columns[2];
            System.out.println("Single Running test found = " + tr);
            testRunMap.put("tr",tr);
            testRunMap.put("running","true"); 
            return testRunMap;
          }
        }
    } catch (Exception e) {
        System.out.println("Exception is coming  = " + e);
        testRunMap.put("tr","-1");
        testRunMap.put("running","false");
        return testRunMap;
    } finally {
      columns = null;
      output = null;
    }
  }
  
  /**
   * Converts a "MM/dd/yy HH:mm:ss" start in the default time zone to epoch milliseconds and, in
   * offline mode only, adds a colon-separated duration. A null datetime or any parse failure gives
   * 0, so in getNSTestRun's TreeMap such a row loses to any row whose time parsed. The mode check
   * compares references, which holds for the "offline" literal that getNSTestRun passes.
   */
  public static long DurationInMilliSec(String datetime, String duration, String mode) {
    try {
      if (datetime == null) {
        return 0;
      }
      long durationMilliSec = 0;
      long dateTimeMilliSec = ExecutionDateTime.convertFormattedDateToMilliscond(datetime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      // duration is only added for offline TRs
      if (mode == "offline") {
        durationMilliSec = ExecutionDateTime.convertFormattedTimeToMillisecond(duration, ":");
      }
      return dateTimeMilliSec + durationMilliSec;
    } catch (Exception e) {
      return 0;
    }
  }
  
  /**
   * Runs a shell command through CmdExec and returns its output lines. Any exception is printed
   * and gives null, so callers must check for null.
   */
  public static Vector<String> runCommands(String shell_name, String cmdArgs) {
    CmdExec cmd = null;
    try {
      cmd = new CmdExec();
      return cmd.getResultByCommandExtendedVersionNetHavoc(null, shell_name, cmdArgs.toString(), 1, "netstorm", "root", "nethavoc", "ExitNHProc");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  
  public static String[] getTomcatIpAndPort()
  {
    // Returns the address script's first output line split on spaces, normally protocol, ip and
    // port. An "ERROR" line, empty output, a null result or any exception gives an empty array.
    try {
      String cmd = "neu_get_tomcat_ip_port.sh";
      String args = "$NS_WDIR";
      String[] arrTomcatInfo = new String[0];
      Vector vecCmdOutput = runCommands(cmd, args);
      String tomcatInfo = vecCmdOutput.get(0).toString();
      if (!tomcatInfo.startsWith("ERROR"))
      {
        return arrTomcatInfo = tomcatInfo.split(" ");
      } 
    } catch (Exception e) {
      System.out.println("Exception e  == {}" + e);
    }
    return new String[0];
  }
 
  public static TestRunDetailsDTO getLatestTestRunObj(List<TestRunDetailsDTO> filterArrayListOfTestRundeails,
      boolean isOffline) {
    // Makes the online or offline choice with onlyNonCmt false, so runs of type "STR" remain
    // candidates.
    return getLatestTestRunObj(filterArrayListOfTestRundeails, isOffline, false);
  }

  public static TestRunDetailsDTO getLatestTestRunObj(List<TestRunDetailsDTO> filterArrayListOfTestRundeails,
      boolean isOffline, boolean onlyNonCmt) {
    // Splits runs into running (mode "RU") and the rest, then picks by priority: the single
    // running run; else the running run that started first; else the single remaining run; else
    // the remaining run that ended last and meets the duration threshold. With isOffline true,
    // running runs are ignored. With isOffline false and onlyNonCmt true, runs whose type is
    // exactly "STR" are skipped. A null or empty list gives a new empty DTO; an exception gives
    // null.
    TestRunDetailsDTO testRunDetailsDTO = new TestRunDetailsDTO();
    try {
        if (filterArrayListOfTestRundeails != null) {

          List<TestRunDetailsDTO> runningTRList = new ArrayList<>();
          List<TestRunDetailsDTO> offlineTRList = new ArrayList<>();

          for (TestRunDetailsDTO testRunDetail : filterArrayListOfTestRundeails) {
            // A null test mode or run type throws here, and the method returns null.
            if (isOffline && !testRunDetail.getTestMode().equals("RU")) {
              offlineTRList.add(testRunDetail);
            } else if (!isOffline) {
              if (onlyNonCmt && testRunDetail.getTestRunType().equals("STR")) {
                continue;
              }
              if (testRunDetail.getTestMode().equals("RU")) {
                runningTRList.add(testRunDetail);
              } else {
                offlineTRList.add(testRunDetail);
              }
            }
          }

          if (runningTRList.size() == 1) {
            // set single running TR as default
            testRunDetailsDTO = runningTRList.get(0);
          } else if (runningTRList.size() > 1) {
            sortTestRunDetailDTOByStartTime(runningTRList);
            // set earliest started running TR as default
            testRunDetailsDTO = runningTRList.get(0);
          } else if (offlineTRList.size() == 1) {
            // set single offline TR as default
            testRunDetailsDTO = offlineTRList.get(0);
          } else if (offlineTRList.size() > 1) {
            // Sorting by end time, descending, before the threshold filter makes the filter return
            // the run that ended last among those long enough; a shorter run that ended later is
            // passed over.
            sortTestRunDetailDTOByDurationTime(offlineTRList);
            // set latest offline TR as default
            testRunDetailsDTO = getDefaultTestRunBasedOnThreshold(offlineTRList);
          }
        }
        return testRunDetailsDTO;
    } catch (Exception e) {
      logger.error("Exception in method getLatestRunDetailsObjBasedOnScenarioName : ", e);
      return null;
    }
  }

  public static TestRunDetailsDTO getLatestRunDetailsObj(List<TestRunDetailsDTO> filterArrayListOfTestRundeails) {
    try{
      // Unlike getLatestTestRunObj, a null list gives null here rather than an empty DTO.
      if(filterArrayListOfTestRundeails == null) {
        return null;
      }
      return getLatestTestRunObj(filterArrayListOfTestRundeails, false);
    } catch (Exception e) {
      logger.error("Exception in method getLatestRunDetailsObj : ", e);
      return null;
    }
  }

  /**
   * Returns the first run, in list order, whose run time reaches
   * TEST_RUN_DURATION_THRESHOLD_IN_MIN minutes; with "5" the limit is 5*60*1000 = 300000 ms. A
   * blank or non-numeric setting falls back to 1 minute (60000 ms). If no run is long enough, a
   * new empty DTO is returned. The list order decides the result, so callers sort the list first.
   */
  public static TestRunDetailsDTO getDefaultTestRunBasedOnThreshold(List<TestRunDetailsDTO> offlineTRList) {
    int thresholdValue = 1;
    try {
      String threshold = Config.getIntValue("TEST_RUN_DURATION_THRESHOLD_IN_MIN", "1");
      if (threshold != null && !threshold.equals(""))
        thresholdValue = Integer.parseInt(threshold);
    } catch (Exception e) {
      thresholdValue = 1;
    }
    long finalThresholdValue = (thresholdValue * 60 * 1000);
    TestRunDetailsDTO testRunObj = offlineTRList.stream()
        .filter(testRun -> testRun.getRunTimeInMS() >= finalThresholdValue).findFirst().orElse(null);
    // null will be if no tr left with matching rule. then we are assigning empty object this object will handle in their respective methods
    if (testRunObj == null) {
      return (new TestRunDetailsDTO());
    }
    return testRunObj;
  }
  
  /**
   * Decodes a Base64 string into raw bytes and wraps them as an AES key. The decoded length must
   * be 16, 24 or 32 bytes for the cipher to accept the key, and invalid Base64 throws
   * IllegalArgumentException.
   */
  public static Key generateKey(String secretKey) throws Exception {
    byte[] decoded = Base64.getDecoder().decode(secretKey.getBytes());
    return new SecretKeySpec(decoded, "AES");
  }
  
  /**
   * Decrypts Base64 ciphertext with the given Base64 AES key, using the provider's default mode
   * and padding for "AES", and builds the text with the platform charset. Any failure, such as a
   * wrong key, bad padding or bad Base64, returns null.
   */
  public static String decodedPassPhase(String encodedPass, String secretKey) {
    try{
      Key key = generateKey(secretKey);
      Cipher cipher = Cipher.getInstance("AES");
      cipher.init(Cipher.DECRYPT_MODE, key);
      return new String(cipher.doFinal(Base64.getDecoder().decode(encodedPass)));
    }catch (Exception e){
      return null;
    }
  }

  public static void setUnitMask(BaseRequest req){
    req.setUnitMask(HTTPHeaderInfo.getUnitMask());
  }

  public static void setRequestId(BaseRequest req){
    req.setRequestId(HTTPHeaderInfo.getRequestId());
  }

  /**
   * Builds a tree request for the same app, context, client and test run as baseReq, with op type
   * 1 and a "LIVE1" preset covering the last ten minutes: the end is now and the start is now
   * minus 600000 ms.
   */
  public static TreeRequestDTO getTreeReqDTOForTestStatus(BaseRequest baseReq){

    TreeRequestDTO treeReqDTO = new TreeRequestDTO();
    treeReqDTO.setAppId(baseReq.getAppId());
    treeReqDTO.setCctx(baseReq.getCctx());
    treeReqDTO.setClientId(baseReq.getClientId());
    treeReqDTO.setOpType((short) 1);
    treeReqDTO.setTr(baseReq.getTr());

    Duration duration = new Duration();
    long endTime = System.currentTimeMillis();
    long startTime = endTime - 10*60*1000;
    duration.setEt(endTime);
    duration.setSt(startTime);
    duration.setPreset("LIVE1");
    duration.setViewBy(0);

    treeReqDTO.setDuration(duration);

    return treeReqDTO;
  }

  /**
   * Creates a signup token. The new password arrives encrypted and is decrypted with the key from
   * selector 2. It is then hashed with the configured function (default SHA-256) and hashed again
   * with the salt from that hash, using the same setting with default MD5. The token is
   * "email_hash_expiry", encrypted with the key from selector 1 used as a public key. The response
   * status reports the outcome, and data is set only on success.
   */
  public static CavTokenResponse generateTokenForSignup(SignupRequestDTO requestParam, String validityPeriod,
                                                        boolean restCall){

    CavTokenResponse cavTokenResponse = new CavTokenResponse();
    Status status = new Status();
    String userName, newPassword, encryptedPasswd= null;
    long totalTime, validity;
    try {
      // Text in "HH:MM:SS" form becomes milliseconds: "01:00:00" is 3600000, and totalTime is the
      // current time plus that amount.
      validity = ExecutionDateTime.convertFormattedTimeToMillisecond(validityPeriod, ":");
      userName = requestParam.getBusinessEmail();
      totalTime = validity + System.currentTimeMillis();
      logger.info("validity : {}, totalTime: {}", validity, totalTime);
      // A zero validity sets an error status but does not return; if the later steps succeed, that
      // status is replaced with a success code.
      if (validity == 0) {
        status.setCode(500);
        status.setHttpCode(500);
        status.setMsg("Please provide valid time period.");
        status.setDetailedMsg("Time Period should HH:MM:SS format.");
      }

      CavToken cavToken = new CavToken();

      String privateKeyString = RestAPITokenValidation.getPublicMetaKeyFromMongoDB(2);
      if (privateKeyString != null) {
        String shaHashingFunction = Config.configProp.getProperty("shaHashFunction", "SHA-256");
        newPassword = requestParam.getNewPassword();
        AsymmetricEncryption encryption = new AsymmetricEncryption();
        PrivateKey privateKeyObj = encryption.getPrivateKeyByStringKey(privateKeyString);
        newPassword = encryption.decryptText(newPassword, privateKeyObj);
        ACLSecurePassword aclSecurePassword = new ACLSecurePassword(newPassword, shaHashingFunction);
        encryptedPasswd = aclSecurePassword.getHashedPassword(null);
        
      } else {
        // When this key is missing, encryptedPasswd stays null, so the split below throws and the
        // catch sets the exception status.
        status.setCode(500);
        status.setHttpCode(500);
        status.setMsg("Encryption key not present in database..");
      }
      // The hash text is "$"-separated, and its third field, index 2, is the salt in hex. With
      // fewer than three fields, the exception ends the method through the catch.
      String[] passwdAfterSplit = encryptedPasswd.split("\\$");
      String salt = passwdAfterSplit[2];
      byte[] saltArr = ACLSecurePassword.hexStringToByteArray(salt);
      String shaHashingFunction2 = Config.configProp.getProperty("shaHashFunction", "MD5");
      ACLSecurePassword aclSecurePassword = new ACLSecurePassword(encryptedPasswd, shaHashingFunction2);
      encryptedPasswd = aclSecurePassword.getHashedPassword(saltArr);

      String privateKeyString2 = RestAPITokenValidation.getPublicMetaKeyFromMongoDB(1);
      if (privateKeyString2 != null) {
        String token = "";
        String tokenEqivalent = userName+"_"+encryptedPasswd+"_"+totalTime;
        AsymmetricEncryption encryption = new AsymmetricEncryption();
        PublicKey publicKeyObj = encryption.getPublicKeyByStringKey(privateKeyString2);
        token = encryption.encryptText(tokenEqivalent, publicKeyObj);
        
        // REST callers receive the token URL-encoded in UTF-8 so that it can be carried in a URL;
        // other callers receive it unchanged.
        if (restCall) { // here we are adding url encoding to token when the req is coming from rest api
          cavToken.setToken(URLEncoder.encode(token, StandardCharsets.UTF_8.toString()));
        } else {
          cavToken.setToken(token);
        }
        
        cavToken.setGenerated_time(System.currentTimeMillis());
        cavToken.setValidity_ms(validity);
        // The double-brace list is an anonymous ArrayList subclass that holds only this token.
        cavTokenResponse.setData(new ArrayList<CavToken>() {{
          add(cavToken);
        }});

        status.setCode(200);
        // Success uses code 200 with HTTP code 0; every failure path in this method sets both to
        // 500.
        status.setHttpCode(0);
        status.setMsg("Successfully generate new token.");
      } else {
        status.setCode(500);
        status.setHttpCode(500);
        status.setMsg("Encryption key not present in database..");
      }
    } catch (Exception e) {
      logger.error("Exception while generating token: ", e);
      status.setCode(500);
      status.setHttpCode(500);
      status.setMsg("Exception occur while generate new token.");
      status.setDetailedMsg(e.getMessage());
    }
    cavTokenResponse.setStatus(status);
    return cavTokenResponse;
  }

  /**
   * Expects "Basic <base64>" and returns the whole decoded "user:password" text, not only the
   * password. A header without "Basic " or with invalid Base64 is logged and gives null.
   */
  public static String getPasswordFromHeader(String authorization){
    try{
      return new String(Base64.getDecoder().decode(authorization.split("Basic ")[1]));
    }catch (Exception e){
      logger.error("Exception while Decode authorization: ", e);
    }
    return null;
  }

  public static String decode(String value){
    try{
      // URL-decodes the value as UTF-8, turning "+" into a space and "%2F" into "/". A malformed
      // escape or a null value is logged and gives null.
      return URLDecoder.decode(value, StandardCharsets.UTF_8.toString());
    }catch (Exception e){
      logger.error("Exception while Decode: ", e);
      return null;
    }
  }
    
  /**
   * Returns the last segment of the work path: "/x/ctrl1" gives "ctrl1". A trailing slash is
   * ignored because split drops trailing empty strings. Any exception returns "work".
   */
  public static String getControllerName(){
    try{
      String[] strArr = Config.getWorkPath().split("/");
      return strArr[strArr.length - 1];
    }catch(Exception e){
      logger.error("Exception Occurred Reason :", e);
      return "work";
    }
  }

  /**
   * Follows the same write rules as writeObjectToJsonFile; on failure the path is logged together
   * with the exception.
   */
  public static boolean writeEventsInFile(Object obj, String filePath) {
    try {
      File fileObj = new File(filePath);
      if (!fileObj.exists()) {
        fileObj.createNewFile();
        changeOwnerOfFile(filePath, "dorrerio:dorrerio");
      }

      ObjectMapper mapper = new ObjectMapper();
      mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
      mapper.writerWithDefaultPrettyPrinter().writeValue(fileObj, obj);

      return true;
    } catch (Exception e) {
      logger.error("Exception in writing to file:{}", filePath, e);
      return false;
    }
  }
  
  /**
   * Copies the test run details into the login test run info.
   * @param testRunDetailsDTO
   * @param trInfo
   */
  public static void setTestRunInfo(TestRunDetailsDTO testRunDetailsDTO, LoginTestRunInfo trInfo) {
    // running is true when the test mode equals "ru", ignoring case, and a null mode throws. The
    // cmt flag is only ever set to true, for run type "str" ignoring case; otherwise trInfo keeps
    // the value it had, so a reused trInfo keeps an earlier true.
    trInfo.setId(testRunDetailsDTO.getTestRun());
    trInfo.setSt(testRunDetailsDTO.getStartTimeInMS());
    trInfo.setDuration(testRunDetailsDTO.getRunTimeInMS());
    if(testRunDetailsDTO.getTestMode().equalsIgnoreCase("ru"))
      trInfo.setRunning(true);
    else
      trInfo.setRunning(false);
    if (testRunDetailsDTO.getTestRunType() != null && testRunDetailsDTO.getTestRunType().equalsIgnoreCase("str"))
      trInfo.setCmt(true);
    trInfo.setScenario(testRunDetailsDTO.getScenarioName());
    trInfo.setGeneratorInfo(testRunDetailsDTO.getGeneratorInfo());
    trInfo.setGroupBased(testRunDetailsDTO.isGroupBased());
    trInfo.setDdrPCTDetail(testRunDetailsDTO.getDdrPCTDetail());
    trInfo.setProgressInterval(testRunDetailsDTO.getProgressInterval());
    trInfo.setJsonStr(testRunDetailsDTO.getJsonStr());

  }

  public static boolean checkForLocalHost(String baseUrl){
    int index = baseUrl.indexOf("//");
    if (baseUrl.substring(index + 2).startsWith("localhost") ||
        baseUrl.substring(index + 2).startsWith("127.0.0.1")) {
      return true;
    }
    return false;
  }
  
  /**
   * Sends the payload by POST through ProcessRequest and returns the response as text. A null
   * response becomes the string "null", while an exception is logged and gives null.
   */
  public static String postRequest(String url, String payload){
    try {
      CavTokenRequest req = new CavTokenRequest();
      req.setUrl(url);
      req.setPayload(payload);
      Object response = new ProcessRequest().processPostRequest(req, null);
      return String.valueOf(response);
    } catch(Exception e){
      logger.error("Exception in postRequest:{}", url, e);
    }
    return null;
  }

  /**
   * Works like postRequest but uses GET; the payload is still set on the request object.
   */
  public static String getRequest(String url, String payload){
    try {
      CavTokenRequest req = new CavTokenRequest();
      req.setUrl(url);
      req.setPayload(payload);
      Object response = new ProcessRequest().processGetRequest(req,null);
      return String.valueOf(response);
    }catch (Exception e){
      logger.error("Exception in getRequest:{}", url,e);
    }
    return null;
  }
  
  public static String createApiLinkToConnectTomcat(String feature, String module, String rest){
    StringBuilder api = new StringBuilder();

    //<protocol>://<tomcat_ip>:<port>/DashboardServer/v2/<feature>/<module>/<rest>
    api.append(CommonUtility.tomcat_protocol).append("://")
        .append(CommonUtility.tomcat_actual_ip).append(":")
        .append(CommonUtility.tomcat_port)
        .append(lrmVerApi).append(feature).append("/")
        .append(module).append("/").append(rest);
    logger.debug("report api: {}", api.toString());
    return api.toString();
  }
  
  /**
   * Checks whether the config DB (MongoDB at the setting dashboard.mongo.uri) answers a ping.
   *
   * @return true if the config DB responds, false otherwise.
   */
  public static boolean isMongoRunning() {
    // Sends {"ping": 1} to the admin database and compares the reply's ok field as a number, so 1
    // and 1.0 both count. A missing field, any other value, or an exception gives false.
    try {
      Document reply = MongoCrudRepository.database("admin").runCommand(new Document("ping", 1));
      return reply.get("ok") != null && ((Number) reply.get("ok")).doubleValue() == 1;
    } catch (Exception e) {
      logger.error("Exception while checking MongoDB status - {}", e);
      return false;
    }
  }
  
  /**
   * Reads the output from the given process using a DataInputStream.
   * @param process the process whose output needs to be read
   * @return the output from the process, or an empty string if the process is null
   * @throws IOException if an I/O error occurs while reading from the stream
   */
  private static String readProcessOutputUsingDataInputStream(Process process) throws IOException {
    // Each line read, the last one included, is followed by "\n".
    StringBuilder output = new StringBuilder();
    if (process != null) {
      // Use try-with-resources to ensure the DataInputStream is closed automatically
      try (DataInputStream inputStream = new DataInputStream(process.getInputStream())) {
        String line;
        while ((line = inputStream.readLine()) != null) {
          output.append(line).append("\n");
        }
      }
    }
    return output.toString();
  }
  
  /*
   * Read the dashboard from mongo by dashboard name
   * @param dashboardName - Name of the dashboard
   * @return dashboardJsonDTOObj - Dashboard object
   */
  public static DashboardDTO readDashboardFromMongo(String dashboardName) {
    // Looks up dashboards whose globalFavCtx.favName equals dashboardName and maps only the first
    // match with Gson. No match, or any exception, is logged and gives null.
    DashboardDTO dashboardJsonDTOObj = null;
    
    try {
      // Initialize the CrudRepository to interact with MongoDB

      CrudRepository crudRepository = DashboardUtils.getCrudRepoForDashboard();
      JSONObject filterJsonObj = new JSONObject();
      filterJsonObj.put("globalFavCtx.favName", dashboardName);
      
      // Fetch the dashboard using the dashboardName
      JSONArray dashboardListRes = crudRepository.findByFilter(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), filterJsonObj.toString(), null);

      if (dashboardListRes != null && !dashboardListRes.isEmpty()) {
        // Use Gson to map the first dashboard result to the DashboardDTO object
        Gson gson = new Gson();
        dashboardJsonDTOObj = gson.fromJson(dashboardListRes.get(0).toString(), DashboardDTO.class);
        
      } else {
        logger.error("No dashboards found with the name: {}", dashboardName);
      }
    } catch (Exception e) {
      logger.error("Exception while reading the dashboard from MongoDB: {}", e.getMessage(), e);
    }
    
    // Return the mapped Dashboard object
    return dashboardJsonDTOObj;
  }
  
  /**
   * Uses the same lookup as readDashboardFromMongo but only reports whether any match exists; an
   * error counts as not present.
   */
  public static boolean checkDashboardPresentInMongo(String dashboardName) {
    boolean isExist = false;
    
    try {
      // Initialize the CrudRepository to interact with MongoDB
      CrudRepository crudRepository = DashboardUtils.getCrudRepoForDashboard();
      JSONObject filterJsonObj = new JSONObject();
      filterJsonObj.put("globalFavCtx.favName", dashboardName);
      
      // Fetch the dashboard using the dashboardName
      JSONArray dashboardListRes = crudRepository.findByFilter(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), filterJsonObj.toString(), null);

      if (dashboardListRes != null && !dashboardListRes.isEmpty()) {
        isExist = true;
      } else {
        logger.error("No dashboards found with the name: {}", dashboardName);
      }
    } catch (Exception e) {
      logger.error("Exception while checkDashboardPresentInMongo: {}", e.getMessage(), e);
    }
    
    
    // Return whether the dashboard exists
    return isExist;
  }
  
  /**
   * Checks Basic credentials from the request and issues a URL-encoded token for that user. Each
   * failure sets a status and returns without data: a missing header gives 401, an unreachable
   * database 500, an unknown user or wrong password 401, and any exception 500 with its message as
   * detail.
   */
  public static CavTokenResponse generateNewToken(String validityPeriod, HttpServletRequest requestContext){
    CavTokenResponse completeRes = new CavTokenResponse();
    
    try {
      // Basic Auth - check if  header with basic and credentials are available in the request
      String authorization = requestContext.getHeader("Authorization");
      if (authorization == null || authorization.isEmpty()) {
        completeRes.setStatus(createErrorStatus("Please provide valid basic Authorization in the Request Header.", 401));
        return completeRes;
      }
      
      // Extract and decode username and password from the Authorization header
      String userAndPassword = getPasswordFromHeader(authorization);
      // The decoded text is split on ":". Without a colon there is no password element, and the
      // resulting exception reaches the catch as a 500 status; a null from getPasswordFromHeader
      // ends the same way.
      String[] credentials = userAndPassword.split(":");
      String username = credentials[0];
      String password = credentials[1];
      
      // Check if MongoDB is running
      if (!isMongoRunning()) {
        completeRes.setStatus(createErrorStatus("Please check database connection to generate a new token.", 500));
        return completeRes;
      }
      
      // Initialize the UserService interface to interact with mongoDB
      UserService userService = new UserServiceImpl();
      UserRoleMappingDTO userRoleMapping = null;
      
      // In SaaS mode the profile comes from a remote "user/profile" call and its "data" map is
      // converted; otherwise the local user service reads it. The password check below uses the
      // local service in both cases.
      if (SAASConfig.isSAASNDEMode()) {
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("username", username);
        JSONObject saasResponse = SAASRequestInvoker.invokeSAASCall("user/profile", "Get", queryMap, null, JSONObject.class);
        JSONObject data = new JSONObject((HashMap<?,?>) saasResponse.get("data"));
        userRoleMapping = userMapper.mapToUserRoleMappingDTO(data);       
      } else {
        userRoleMapping = userService.getUserRolesByUserName(username);
      }
      
      if (userRoleMapping != null && userService.isNativeUserPasswordMatching(userRoleMapping, password)) {
        completeRes = generateToken(username, validityPeriod, true);
      } else {
        completeRes.setStatus(createErrorStatus("Please provide valid credentials to generate a new token.", 401));
      }
    } catch (Exception e) {
      logger.error("Exception while generating token: ", e);
      completeRes.setStatus(createErrorStatus("Exception occurred while generating a new token.", 500, e.getMessage()));
    }
    
    return completeRes;
  }

  /**
   * Uses the same value for the status code and the HTTP code.
   */
  private static Status createErrorStatus(String message, int httpCode) {
    Status status = new Status();
    status.setMsg(message);
    status.setCode(httpCode);
    status.setHttpCode(httpCode);
    return status;
  }
  
  private static Status createErrorStatus(String message, int httpCode, String detailedMsg) {
    Status status = createErrorStatus(message, httpCode);
    status.setDetailedMsg(detailedMsg);
    return status;
  }
  
  /**
   * Issues a token for a known user from the stored password hash rather than from a supplied
   * password. The hex salt in the hash's third "$" field is used to hash it again with the
   * configured function (default MD5), and "user_hash_expiry" is encrypted with the key from
   * selector 1. The expiry is the current time plus the validity, and every outcome is reported
   * through the status.
   */
  public static CavTokenResponse generateToken(String userName, String validityPeriod, boolean restCall){
    CavTokenResponse cavTokenResponse = new CavTokenResponse();
    Status status = new Status();
    long totalTime, validity;

    try {
      validity = ExecutionDateTime.convertFormattedTimeToMillisecond(validityPeriod, ":");
      // A zero validity returns at once with status 500 and no data.
      if (validity == 0) {
        status.setCode(500);
        status.setHttpCode(500);
        status.setMsg("Please provide valid time period.");
        status.setDetailedMsg("Time Period should be in HH:MM:SS format.");
        cavTokenResponse.setStatus(status);
        return cavTokenResponse;
      }

      UserService userService = new UserServiceImpl();
      String encryptedPasswd = null;
      boolean userFound = false;
      UserRoleMappingDTO userRoleMapping = null;
      
      if (SAASConfig.isSAASNDEMode()) {
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("username", userName);
        JSONObject saasResponse = SAASRequestInvoker.invokeSAASCall("user/profile", "Get", queryMap, null, JSONObject.class);
        JSONObject data = new JSONObject((HashMap<?,?>) saasResponse.get("data"));
        userRoleMapping = userMapper.mapToUserRoleMappingDTO(data);
      } else {
        userRoleMapping = userService.getUserRolesByUserName(userName);
      }
      
      if (userRoleMapping != null) {
        encryptedPasswd = userRoleMapping.getPwh();
        userFound = true;
      }

      // A user with no stored hash is treated the same as an unknown user.
      if (!userFound || encryptedPasswd == null) {
        status.setCode(500);
        status.setHttpCode(500);
        status.setMsg("User not found or invalid.");
        cavTokenResponse.setStatus(status);
        return cavTokenResponse;
      }

      totalTime = validity + System.currentTimeMillis();
      logger.info("validity : {}, totalTime: {}", validity, totalTime);
      
      // Parse salt from encryptedPasswd
      String[] passwdAfterSplit = encryptedPasswd.split("\\$");
      String salt = passwdAfterSplit[2];
      byte[] saltArr = ACLSecurePassword.hexStringToByteArray(salt);
      String shaHashingFunction2 = Config.configProp.getProperty("shaHashFunction", "MD5");
      ACLSecurePassword aclSecurePassword = new ACLSecurePassword(encryptedPasswd, shaHashingFunction2);
      encryptedPasswd = aclSecurePassword.getHashedPassword(saltArr);

      String privateKeyString = RestAPITokenValidation.getPublicMetaKeyFromMongoDB(1);
      if (privateKeyString != null) {
        String tokenEqivalent = userName + "_" + encryptedPasswd + "_" + totalTime;
        AsymmetricEncryption encryption = new AsymmetricEncryption();
        PublicKey publicKeyObj = encryption.getPublicKeyByStringKey(privateKeyString);
        String token = encryption.encryptText(tokenEqivalent, publicKeyObj);
        CavToken cavToken = new CavToken();
        // With restCall true, the token is URL-encoded in UTF-8 so that it can be carried in a
        // URL.
        cavToken.setToken(restCall ? URLEncoder.encode(token, StandardCharsets.UTF_8.toString()) : token);
        cavToken.setGenerated_time(System.currentTimeMillis());
        cavToken.setValidity_ms(validity);
        cavTokenResponse.setData(Collections.singletonList(cavToken));
        status.setCode(200);
        status.setHttpCode(0);
        status.setMsg("Successfully generated new token.");
      } else {
        status.setCode(500);
        status.setHttpCode(500);
        status.setMsg("Encryption key not present in database.");
      }
    } catch (Exception e) {
      logger.error("Exception while generating token: ", e);
      status.setCode(500);
      status.setHttpCode(500);
      status.setMsg("Exception occurred while generating new token.");
      status.setDetailedMsg(e.getMessage());
    }
    cavTokenResponse.setStatus(status);
    return cavTokenResponse;
  }
  
  /**
   * Stores the image file Base64-encoded in collectionName of dbName. It replaces the first
   * document with the same type, or inserts a new one. The input file is deleted in finally,
   * whatever the result, so callers must pass a copy they can lose. Returns true only when the
   * repository result's status field reads as true.
   */
  public static boolean uploadImageToMongo(String filePath, String dbName, String collectionName, String type) {
    CrudRepository crudRepository = null;
    File file = new File(filePath);
    try {      
      // Check if the file exists
      if (!file.exists()) {
        logger.error("File not found: {}", file.getAbsolutePath());
        return false;
      }

      // Initialize MongoDB repository
      try {
        MongoDBConnectorFactory connectorFactory = new MongoDBConnectorFactory(dbName);
        crudRepository = connectorFactory.getRepository();
      } catch (Exception e) {
        logger.error("Error creating MongoDB repository: {}", e.getMessage(), e);
        return false;
      }

      if (crudRepository == null) {
        logger.error("crudRepository is null. Cannot proceed.");
        return false;
      }

      // Check if document exists
      JSONObject filterJsonObj = new JSONObject();
      filterJsonObj.put("type", type);
      JSONArray findRes = crudRepository.findByFilter(collectionName, filterJsonObj.toJSONString(), "image_data", null);

      // Read and encode file bytes
      byte[] imageData = Files.readAllBytes(file.toPath());
      String base64Image = Base64.getEncoder().encodeToString(imageData);

      // Prepare JSON document
      JSONObject imageDoc = new JSONObject();
      imageDoc.put("fileName", file.getName());
      // The content type is "image/" plus the extension in lower case: "logo.PNG" gives
      // "image/png", and a name without a dot gives "image/".
      imageDoc.put("content_type", "image/" + getExtension(file.getName()));
      imageDoc.put("image_data", base64Image);
      imageDoc.put("type", type);

      JSONObject result;
      if (findRes != null && !findRes.isEmpty()) {
        JSONObject prevDoc = (JSONObject) findRes.get(0);
        // The id of the existing document is read from its extended-JSON _id.$oid, and the update
        // targets that id.
        String id = ((JSONObject) prevDoc.get("_id")).get("$oid").toString();
        result = crudRepository.update(collectionName, id, imageDoc.toJSONString(), null);
      } else {
        result = crudRepository.insert(collectionName, imageDoc.toJSONString(), null);
      }

      if (result != null && Boolean.parseBoolean(String.valueOf(result.get("status")))) {
        return true;
      } else {
        logger.error("MongoDB operation failed: {}", result);
        return false;
      }

    } catch (Exception e) {
      logger.error("Exception while uploading image to MongoDB: {}", e.getMessage(), e);
      return false;
    } finally {
      if (file.exists()) {
        boolean deleted = file.delete();
        if (!deleted) {
          logger.error("Failed to delete temp file: {}", file.getAbsolutePath());
        }
      }
    }
  }
  
  /**
   * Returns the text after the last dot, in lower case: "a.b.JPG" gives "jpg", and a name with no
   * dot gives "".
   */
  private static String getExtension(String fileName) {
    int idx = fileName.lastIndexOf(".");
    return idx >= 0 ? fileName.substring(idx + 1).toLowerCase() : "";
  }
  
  public static String getBaseUrlFromMongo() {
    String baseUrl = "https://127.0.0.1";
    CrudRepository crudRepository = DashboardUtils.getCrudRepoForDashboard();

    JSONArray baseUrlObject = crudRepository.find("SystemInfo","baseUrl", null);
    if (baseUrlObject != null && !baseUrlObject.isEmpty()) {
      JSONObject obj = (JSONObject) baseUrlObject.get(0);
      baseUrl = (String) obj.get("baseUrl");
    }
    if(baseUrl == null) {
      baseUrl = DCInfoDTO.getInstance().getBaseUrl();
    }
    return baseUrl;
  }
}
