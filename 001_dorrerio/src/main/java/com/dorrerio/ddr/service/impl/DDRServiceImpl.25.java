package com.dorrerio.ddr.service.impl;
import com.dorrerio.ddr.dto.ActualTrackPointsDTO;
import com.dorrerio.ddr.dto.CancelQueryDTO;
import com.dorrerio.ddr.dto.CapturedVariables;
import com.dorrerio.ddr.dto.HttpReqResDTO;
import com.dorrerio.ddr.dto.Occurence;
import com.dorrerio.ddr.dto.SourceCodeDTO;
import com.dorrerio.ddr.dto.TrackPoint;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.RestResource;
import pac1.Bean.RunJavaQueryForDDR;

public class DDRServiceImpl implements DDRService {

  private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);

  String userName = "dorrerio";

  /**
   * Ordinal positions are the type codes read from the captured variable data, so the constant
   * order must stay as it is.
   */
  enum types {
    String, Decimal, Integer, Object
  }

  /**
   * Ordinal positions are the wire codes read in processdata: 4 is StackTrace and 6 is Message.
   * Reordering or inserting constants changes how every captured variable is classified.
   */
  enum modes {
    Custom, MethodArgument, ReturnValue, LocalVariable, StackTrace, ClassField, Message
  }

  public String getClassFromNDC(String tierName, String serverName, String instanceName, String fqc, boolean isModifiedSourcecode) {
    logger.debug("getJarFromNDC getJarFromNDC method called...");
    try {
      String msg = "OK";
      String ndcIp = "127.0.0.1";
      String ndcPort = "7892";
      RestResource restResource = new RestResource();
      String ndcPortfromMethod = restResource.getNDCPort();
      if (ndcPortfromMethod.indexOf(":") != -1) {
        if (ndcPortfromMethod.startsWith(":") || ndcPortfromMethod.endsWith(":")) {
          ndcPort = ndcPortfromMethod.replaceAll(":", "");
        } else {
          String[] strArr = ndcPortfromMethod.split(":");
          ndcIp = strArr[0];
          ndcPort = strArr[1];
        }
      } else {
        ndcPort = ndcPortfromMethod;
      }
      String strCmdName = "ndi_send_msg_ex";
      Vector vecCmdOutput = new Vector();

      // The whole control message is wrapped in single quotes, so every value appended to it goes
      // through escapeSingleQuotes.
      StringBuilder strCmdArgsBuilder = new StringBuilder().append(" ").append(ndcIp).append(" ").append(ndcPort).append(" '").append("nd_control_req:action=");
      if (isModifiedSourcecode) {
        strCmdArgsBuilder.append("send_modifiedClassContent;");
      } else {
        strCmdArgsBuilder.append("send_classContent;");
      }
      DDRUtils ddrUtils = new DDRUtils();
      if (ddrUtils.validateField(tierName)) {
        strCmdArgsBuilder.append("Tier=").append(escapeSingleQuotes(tierName)).append(";");
      } else
        strCmdArgsBuilder.append("Tier=ALL;");
      if (ddrUtils.validateField(serverName)) {
        strCmdArgsBuilder.append("Server=").append(escapeSingleQuotes(serverName)).append(";");
      } else
        strCmdArgsBuilder.append("Server=ALL;");
      if (ddrUtils.validateField(instanceName)) {
        strCmdArgsBuilder.append("Instance=").append(escapeSingleQuotes(instanceName)).append(";");
      } else
        strCmdArgsBuilder.append("Instance=ALL;");
      if (ddrUtils.validateField(fqc)) {
        strCmdArgsBuilder.append("FQC=").append(escapeSingleQuotes(fqc)).append(";");
      }
      strCmdArgsBuilder.append("\n").append("'");

      logger.debug("getClassFromNDC() ~ strCmdArgs: {}", strCmdArgsBuilder);

      CmdExec cmdExec = new CmdExec();
      boolean bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgsBuilder.toString(), 0, userName, null);

      logger.debug("getClassFromNDC() ~ bolRsltFlag: {} and vecCmdOutput: {}", bolRsltFlag, vecCmdOutput.toString());

      try {

        if (bolRsltFlag == false) {
          msg = "Error: Unable to execute command 'ndi_send_msg_ex'";
        }

        if (vecCmdOutput.toString().contains("ERROR") || vecCmdOutput.toString().contains("Error") || vecCmdOutput.toString().contains("Connection closed by NDCollector") || vecCmdOutput.toString().contains("Error")) {
          // The message is the text after the last "Message=", minus the closing ']' that
          // Vector.toString adds. This output-based message replaces the exit-status message set
          // above.
          msg = "Unable to fetch source code due to " + vecCmdOutput.toString().substring(vecCmdOutput.toString().lastIndexOf("Message=") + 8, vecCmdOutput.toString().length() - 1);
          msg = msg.replaceAll("=", "-");
        }
      } catch (Exception ex) {
        logger.error("getJarFromNDC() Exception: {}", ex);
        return "Error: Unable to execute command 'ndi_send_msg_ex'";
      }
      return msg;
    } catch (Exception e) {
      logger.error("Exception: {}", e);
    }
    return "Error: Unable to execute command 'ndi_send_msg_ex'";
  }

  public void decompileClassUsingJD(String packagePath, String classFile) {

    String jarPath = Config.getWorkPath() + "/thirdparty/gui_signed_jars/jd-cli.jar";
    StringBuilder javaCommand = new StringBuilder("java -jar ").append(jarPath).append(" -n -od ").append(packagePath)
      .append(" ").append(classFile);

    logger.debug("DDRServiceImpl", " javaCommand is ~ ", javaCommand.toString());

    // arguments are passed directly, without a shell, so paths cannot inject commands
    String[] cmonCommand = { "java", "-jar", jarPath, "-n", "-od", packagePath, classFile };
    try {
      Process process = Runtime.getRuntime().exec(cmonCommand);

      BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String sCurrentLine;
      // Reading stdout to the end keeps the child from stalling on a full pipe. It also means this
      // method returns only after the process closes its output.
      while ((sCurrentLine = reader.readLine()) != null) {

      }

    } catch (Exception e) {
      logger.error("Error in running command: {}", e);
    }
  }

  public String readJavaCode(String sourceCode, String filePath, String fileName) {
    String sCurrentLine;
    ArrayList<SourceCodeDTO> sourceList = new ArrayList<SourceCodeDTO>();
    try {
      try (
        BufferedReader br = new BufferedReader(new FileReader(filePath));
        ) {
        while ((sCurrentLine = br.readLine()) != null) {
          SourceCodeDTO sourceCodeDTO = null;
          if (!sCurrentLine.split("/\\*")[1].split("\\*/")[0].trim().equals("")) {
            String lineNo = sCurrentLine.split("/\\*")[1].split("\\*/")[0].trim();
            String sCode = sCurrentLine.split("/\\*")[1].split("\\*/")[1];
            // A zero line number is shown as an empty line number.
            if ("0".equals(lineNo)) {
              lineNo = "";
            }
            sourceCodeDTO = new SourceCodeDTO(lineNo, sCode);
            sourceList.add(sourceCodeDTO);
          }
        }

        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("data", sourceList);
        jsonMap.put("fileName", fileName);
        Gson gson = new Gson();
        sourceCode = gson.toJson(jsonMap);
      }
    } catch (Exception e) {
      logger.error("Exception: {}", e);
    }
    return sourceCode;
  }

  //---------------------------------------------------------------------------------------------------------------
  // cancel Query method
  //--------------------------------------------------------------------------------------------------------------
  @Override
  public String getCancelQuery(CancelQueryDTO cancelQueryDTO, HttpServletRequest request) {

    String jsonData = "";
    String result = "";
    HashMap<String, String> jsonMap = new HashMap<String, String>();

    String sessionId = request.getSession().getId();
    boolean bolRsltFlag = false;

    bolRsltFlag = RunJavaQueryForDDR.cancelJavaBasedQuery(cancelQueryDTO.getQueryId(), sessionId);
    // A false result covers both an unknown query id and a query that has already finished.
    if (!bolRsltFlag) {
      result = "Query either Does not exist or Completed  :" + cancelQueryDTO.getQueryId() + " With Session Id: " + sessionId;
    } else {
      result = "Query Successfully Canceled : " + cancelQueryDTO.getQueryId() + " With Session Id: " + sessionId;
    }

    jsonMap.put("status", result);

    Gson gson = new Gson();
    jsonData = gson.toJson(jsonMap);
    return jsonData;

  }

  // ----------------------------------------------------------------------------------------------------------
  // Actual track point code
  // -----------------------------------------------------------------------------------------------------------
  @Override
  public String actualTrackPoints(ActualTrackPointsDTO actualTrackPointsDTO) {

    DDRUtils ddrUtil = new DDRUtils();

    try {
      String tierId = actualTrackPointsDTO.getTierId();
      String serverId = actualTrackPointsDTO.getServerId();
      String appId = actualTrackPointsDTO.getAppId();
      String fpInstance = actualTrackPointsDTO.getFpInstance();
      String testRun = ddrUtil.testRunNo(actualTrackPointsDTO.getTestRun());
      String methSeqNo = actualTrackPointsDTO.getMethSeqNo();
      String strStartTime = actualTrackPointsDTO.getStrStartTime();
      String strEndTime = actualTrackPointsDTO.getStrEndTime();

      StringBuilder strCmdArgs = new StringBuilder();
      // Each optional flag is omitted when its value is null, empty, "NA" or "undefined". The
      // --status and --thread_fp flags are always sent.
      if (testRun != null && !testRun.isEmpty() && !testRun.equals("NA") && !testRun.equals("undefined"))
        strCmdArgs.append(" --testrun ").append(quoteArg(testRun));
      if (tierId != null && !tierId.isEmpty() && !tierId.equals("NA") && !tierId.equals("undefined"))
        strCmdArgs.append(" --tierid ").append(quoteArg(tierId));
      strCmdArgs.append(" --status -2 --thread_fp 0");

      if (serverId != null && !serverId.isEmpty() && !serverId.equals("NA") && !serverId.equals("undefined"))
        strCmdArgs.append(" --serverid ").append(quoteArg(serverId));
      if (appId != null && !appId.isEmpty() && !appId.equals("NA") && !appId.equals("undefined"))
        strCmdArgs.append(" --appid ").append(quoteArg(appId));
      if (fpInstance != null && !fpInstance.isEmpty() && !fpInstance.equals("NA") && !fpInstance.equals("undefined"))
        strCmdArgs.append(" --fpinstance ").append(quoteArg(fpInstance));
      if (strStartTime != null && !strStartTime.isEmpty() && !strStartTime.equals("NA") && !strStartTime.equals("undefined"))
        strCmdArgs.append(" --abs_starttime ").append(quoteArg(strStartTime));
      if (strEndTime != null && !strEndTime.isEmpty() && !strEndTime.equals("NA") && !strEndTime.equals("undefined"))
        strCmdArgs.append(" --abs_endtime ").append(quoteArg(strEndTime));
      strCmdArgs.append(" --get_seqbolb 1");

      logger.debug("strCmdArgs is: {}", strCmdArgs.toString());

      Vector vecCmdOutput = new Vector();
      String sesLoginName = "dorrerio";
      String strCmdName = "ndi_db_get_flowpath_data";

      CmdExec cmdExec = new CmdExec();
      boolean boolResult = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString() + "", 0, sesLoginName, null);

      String err = "";
      // If output of the command is error then send error
      if (boolResult == false) {
        // The output lines are joined with a literal \n escape so the error text fits in the JSON
        // status string.
        for (int i = 0; i < vecCmdOutput.size(); i++) {
          err = err.concat(((vecCmdOutput.get(i).toString().trim()).replace("'", "\"") + "\\n"));
        }
        return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
      }

      // Process flow path data
      int sqbIndex = ddrUtil.getSequeceblobindex(vecCmdOutput.get(0).toString(), "flowpathsequenceblob");
      String vec = vecCmdOutput.get(1).toString();
      String[] arr = vec.split("\\|");
      String fpSeqBlob = arr[sqbIndex];
      String appid = arr[8];
      String startTime = arr[14];
      // The blob is colon separated: index 2 is the partition, 3 the byte offset, and 4 the
      // length. For example, x:y:7:5000:200 reads 200 bytes at offset 5000 from partition 7.
      String[] strSeqBlob = fpSeqBlob.split(":");
      String partitionNumber = strSeqBlob[2];
      long offset = Long.parseLong(strSeqBlob[3]);
      int length = Integer.parseInt(strSeqBlob[4]);

      String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber + "/nd/sqb/" + appid;
      logger.debug(" processData() ~ strSeqBlob: {}", Arrays.toString(strSeqBlob));
      logger.trace("calling decompress with args :: " + filePath + ":: " + offset + "::" + length);

      String data = ddrUtil.decompressFileForFPSegments(filePath, offset, length);
      // Process data to create track point JSON
      String seq = processdata(data, methSeqNo, testRun, startTime);

      // Return JSON
      return seq;
    } catch (Exception e) {
      // Any parsing or decompression failure yields an empty JSON object.
      e.printStackTrace();
      return "{}";
    }
  }

  /**
   * Closes the shell quote, emits an escaped quote, then reopens it, so a'b becomes a'\''b. The
   * value cannot end the surrounding single-quoted argument.
   */
  private static String escapeSingleQuotes(String value) {
    return value.replace("'", "'\\''");
  }

  private static String quoteArg(String value) {
    return "'" + escapeSingleQuotes(value) + "'";
  }

  public String processdata(String data, String methodSeq, String testRun, String StartTime) {
    // Create JSON

    DDRUtils ddrUtil = new DDRUtils();

    ArrayList<TrackPoint> trackPoints = new ArrayList<TrackPoint>();

    logger.debug(" processdata() data is: {}", data);

    Arrays.stream(data.split("\n")).forEach(y -> {
      String[] vars = y.split("\\|");
      String[] recinfo = vars[0].split(",");
      // The first '|' field is comma separated record info. Index 4 is the method sequence, so
      // records for other methods are skipped.
      if (!recinfo[4].equals(methodSeq))
        return;

      ArrayList<CapturedVariables> capturedVars = new ArrayList<>();
      ArrayList<CapturedVariables> stackTraces = new ArrayList<>();
      ArrayList<CapturedVariables> dynamicLogMessages = new ArrayList<>();
      String startTime = StartTime;
      long trStartTime = DDRUtils.getCavEpochDiff(Integer.parseInt(testRun));
      // Seconds are truncated before the test-run epoch offset is added. For example, startTime
      // 5500 ms becomes 5 s; with an offset of 1000 s and recinfo[2] = 250, the result is 1005250
      // ms, so the 500 ms fraction is dropped.
      if (!startTime.equals("NA"))
        startTime = ExecutionDateTime.convertDateTimeStampToFormattedString((Long.parseLong(recinfo[2]) + (((Long.parseLong(startTime) / 1000) + trStartTime) * 1000)), "MM/dd/yy HH:mm:ss.SSS", TimeZone.getDefault());
      // creating Occurence to store in Track Point
      Occurence occurence = null;
      // The longer record form also carries a measure at index 7 and a long at index 9.
      if (recinfo.length > 7) {
        occurence = new Occurence(Integer.parseInt(recinfo[6]), Long.valueOf(Long.parseLong(recinfo[9])), ddrUtil.getMeasureName(recinfo[7]), capturedVars, dynamicLogMessages, stackTraces, startTime);
      } else {
        occurence = new Occurence(Integer.parseInt(recinfo[6]), capturedVars, dynamicLogMessages, stackTraces, startTime);
      }

      Arrays.stream(vars).skip(1).forEach(x -> {
        String[] varinfo = x.split(",");
        // An entry needs at least a name id, mode code, type code and URL-encoded value. Shorter
        // entries are ignored.
        if (varinfo.length > 3) {
          String mode = modes.values()[Integer.parseInt(varinfo[1])].toString();
          String type = types.values()[Integer.parseInt(varinfo[2])].toString();
          String varName = ddrUtil.getVarName(varinfo[0], testRun);
          // Create captured variable dto
          CapturedVariables capturedVar = new CapturedVariables(varName, mode, type, URLDecoder.decode(varinfo[3]));
          if (Integer.parseInt(varinfo[1]) == 4) {
            stackTraces.add(capturedVar);
          } else if (Integer.parseInt(varinfo[1]) == 6) {
            dynamicLogMessages.add(capturedVar);
          } else {
            capturedVars.add(capturedVar);
          }
        }
      });

      // Records sharing a trace id (index 1) become occurrences of one track point. The first such
      // record fixes the point's name and method.
      if (trackPoints.stream().filter(o -> o.getTraceId().equals(recinfo[1])).findFirst().isPresent()) {

        for (TrackPoint tp : trackPoints) {
          if (tp.getTraceId().equals(recinfo[1])) {
            tp.getOccurences().add(occurence);
          }
        }
      } else {
        // adding new TrackPoint to list if not already exists
        ArrayList<Occurence> occurences = new ArrayList<>();
        occurences.add(occurence);
        TrackPoint newTrackPoint = new TrackPoint(recinfo[5], ddrUtil.getMethodName(recinfo[3], testRun), recinfo[1], recinfo[4], occurences);
        trackPoints.add(newTrackPoint);
      }
    });

    TrackPoint firstTrackPoint = trackPoints.get(0);

    TrackPoint virtualTrackPoint = new TrackPoint("43", "x.y.z", "123", "234", firstTrackPoint.getOccurences());

    Gson gson = new GsonBuilder().setPrettyPrinting().create();
    return gson.toJson(trackPoints);

  }// ----------------------------------------------------------------------------------------------------------
  // Get Http Report code
  // -----------------------------------------------------------------------------------------------------------

  // getHttpReportData method calling
  @Override
  public String getHttpReportData(HttpServletRequest request, String varTR, HttpReqResDTO httpReqResDTO) {
    try {
      DDRUtils ddrUtil = new DDRUtils();
      varTR = ddrUtil.getTestRunNo(varTR);
      long startVar;
      logger.debug("getHttpReport method called:");
      startVar = System.currentTimeMillis();
      String result = "";
      String key = "";

      // Caching applies only when the test run number is valid. The key comes from a TreeMap, so
      // the same inputs give the same key whatever order they arrive in.
      if (ddrUtil.validateField(varTR)) {
        TreeMap<String, String> inputCmdMap;
        inputCmdMap = DDRUtils.generateMapsOfInputs(httpReqResDTO);
        key = CachingManager.getKeyForCaching(inputCmdMap);
        result = CachingManager.InitCache(key, 10, varTR);
      }

      // A cache hit returns straight away. A miss is computed for this session and saved under the
      // key's hash when the test run number is valid.
      if (null != result && !(DDRUtils.isEmptyString(result))) {
        return result;
      } else {
        String sessionId = request.getSession().getId();
        result = getHttpReportJson(httpReqResDTO, sessionId);
      }
      if (ddrUtil.validateField(varTR)) {
        CachingManager.saveDataIntoFile(key.hashCode(), result, 10, varTR);
        logger.debug("Data fetched from DB for HTTPReq Report....time:  {} ms.", (System.currentTimeMillis() - startVar));
      }

      return result;
    } catch (Exception e) {
      logger.debug("Exception: {}", e);
      return "NA";
    }
  }

  public String getHttpReportJson(HttpReqResDTO httpReqResDTO, String sessionId) {

    DDRUtils ddrUtil = new DDRUtils();
    long startTime = System.currentTimeMillis();
    logger.debug("RESTRESOURCE Started *************************************************");
    String jsonData = "";
    long endTime = 0;
    Gson gson = null;

    try {
      HashMap<String, Object> httpReportData = getHttpReqRespData(httpReqResDTO, sessionId);

      gson = new Gson();

      // Serializing the text "[]" yields the JSON string literal "[]", not an empty array.
      if (httpReportData == null)
        jsonData = gson.toJson("[]");
      else
        jsonData = gson.toJson(httpReportData);

      endTime = System.currentTimeMillis();

      logger.debug("JSON Creation completed. Total time taken : {} ms.", (endTime - startTime));

      return jsonData;
    } catch (Exception e) {
      logger.debug("getHttpReportException:  {}", e);
      gson = new Gson();
      // Errors are returned as JSON built from the exception message, so callers always receive a
      // JSON body.
      jsonData = gson.toJson(ddrUtil.getErrorData(e.getLocalizedMessage()));
      return jsonData;
    }
  }
  
}
