package com.dorrerio.ddr.service.impl;

import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.RunJavaQueryForDDR;
import pac1.Bean.TransactionReportDTO;

public class DDRServiceImpl implements DDRService {

  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
  private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
  String userName = "ddradmin";

  @Override
  public String getNSTransactionInstanceData(HttpServletRequest request, String varTR, UriInfo info) {
    DDRUtils ddrUtil = new DDRUtils();
    long startVar = System.currentTimeMillis();

    varTR = ddrUtil.testRunNo(varTR);
    String jsonData = "";
    String key = "";
    MultivaluedMap<String, String> param = info.getQueryParameters();
    if (ddrUtil.validateField(varTR)) {
      TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
      key = CachingManager.getKeyForCaching(inputCmdMap);
      jsonData = CachingManager.InitCache(key, 703, varTR);
    }

    if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) { // if data is present then return JSON Data from cache.
      return jsonData;
    } else {
      String strCmdName = "";
      String errorData = "";
      StringBuilder strCmdArgs = new StringBuilder();
      String testRun = param.getFirst("testRun");
      testRun = ddrUtil.testRunNo(testRun);
      String startTime = param.getFirst("strStartTime");
      String endTime = param.getFirst("strEndTime");
      String object = param.getFirst("object");
      String fields = param.getFirst("fields");
      String statusCode = param.getFirst("statusCode");
      String limit = param.getFirst("limit");
      String offset = param.getFirst("offset");
      String group = param.getFirst("group");
      String order = param.getFirst("order");
      String location = param.getFirst("location");
      String access = param.getFirst("access");
      String script = param.getFirst("script");
      String showCount = param.getFirst("showCount");
      String trans = param.getFirst("transactionName");
      String transidx = param.getFirst("transidx");
      String object_id = param.getFirst("object_id");
      String resptimeqmode = param.getFirst("resptimeqmode");
      String responsetime = param.getFirst("responsetime");
      String phaseidx = param.getFirst("phaseidx");
      String browser = param.getFirst("browser");
      String wanenv = param.getFirst("wanenv");
      String childidx = param.getFirst("childidx");
      String sessioninst = param.getFirst("sessioninst");
      String txinst = param.getFirst("txinst");
      String reportType = param.getFirst("reportType");
      String scriptidx = param.getFirst("scriptidx");
      String generatorName = param.getFirst("generatorName");
      String groupName = param.getFirst("groupName");
      String errorName = param.getFirst("nsErrorName");
      String statusNameTr = param.getFirst("statusName");
      String generatorId = "";
      String scriptName = "";
      String startTimeInDateFormat = "", endTimeInDateFormat = "";

      String queryId = param.getFirst("queryId");
      String sessionId = request.getSession().getId();

      if (null != reportType && reportType.equalsIgnoreCase("summary")) {
        strCmdName = "nsi_db_get_obj_data";
      } else if (null != reportType && reportType.equalsIgnoreCase("instance")) {
        strCmdName = "nsi_db_get_obj_instance_data";
      } else if (null != reportType && reportType.equalsIgnoreCase("failure")) {
        strCmdName = "nsi_db_get_failure_data";
      }

      if (ddrUtil.validateField(generatorName)) {
        generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
      }
      if (ddrUtil.validateField(groupName)) {
        scriptName = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
      }
      logger.debug("{} group and scriptName {}", group, scriptName);

      ArrayList<TransactionReportDTO> arrListOfTransaction = new ArrayList<>();
      Vector vecCmdOutput = new Vector<>();
      String arrResult[][] = null;

      CmdExec cmdExec = new CmdExec();

      validateField(strCmdArgs, testRun, " --testrun ");
      validateField(strCmdArgs, object, " --object ");
      validateField(strCmdArgs, fields, " --fields ");

      if (ddrUtil.validateField(statusNameTr)) {
        strCmdArgs.append(" --status " + statusCode);
      } else if (ddrUtil.validateField(errorName)) {
        if (!"all".equalsIgnoreCase(errorName)) {
          validateField(strCmdArgs, ddrUtil.getNSErrorCode("2", errorName), " --status");
        } else {
          validateField(strCmdArgs, statusCode, " --status ");
        }
      } else {
        validateField(strCmdArgs, statusCode, " --status ");
      }

      validateField(strCmdArgs, limit, " --limit ");
      validateField(strCmdArgs, offset, " --offset ");
      validateField(strCmdArgs, group, " --group ");
      validateField(strCmdArgs, order, " --order ");
      validateField(strCmdArgs, location, " --location ");
      validateField(strCmdArgs, access, " --access ");
      validateField(strCmdArgs, script, " --script ");
      validateField(strCmdArgs, trans, " --trans ");
      validateField(strCmdArgs, transidx, " --transidx ");
      validateField(strCmdArgs, object_id, " --object_id ");
      validateField(strCmdArgs, resptimeqmode, " --resptimeqmode ");
      validateField(strCmdArgs, responsetime, " --responsetime ");
      validateField(strCmdArgs, phaseidx, " --phaseidx ");
      validateField(strCmdArgs, browser, " --browser ");
      validateField(strCmdArgs, wanenv, " --wanenv ");
      validateField(strCmdArgs, childidx, " --childidx ");
      validateField(strCmdArgs, sessioninst, " --sessioninst ");
      validateField(strCmdArgs, txinst, " --txinst ");
      validateField(strCmdArgs, scriptidx, " --scriptidx ");
      validateField(strCmdArgs, generatorId, " --generatorid ");
      validateField(strCmdArgs, scriptName, " --script ");

      if (ddrUtil.validateField(startTime)) {
        strCmdArgs.append(" --abs_starttime ");
        strCmdArgs.append(startTime);
        startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      }

      if (ddrUtil.validateField(endTime)) {
        strCmdArgs.append(" --abs_endtime ");
        strCmdArgs.append(endTime);
        endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      }

      logger.debug("strCmdName = {}, strCmdArgs = {}", strCmdName, strCmdArgs);
      HashMap jsonMap = new HashMap();
      boolean bolRsltFlag = false;
      boolean countResult = false;
      String err = "";
      if (showCount.equals("false")) {
        if ("1".equals(enableJavaQuery)) {
          // Command only generates the query; it is then run through the Java query runner.
          Vector<String> queryVector = new Vector<String>();
          bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
          if (!bolRsltFlag) {

            for (int i = 0; i < vecCmdOutput.size(); i++) {
              err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
            }
            return "{\"Status\":\"" + err + "\",\"totalCount\":\"" + 0 + "\",\"data\":\"" + "" + "\"}";
          }
          if (null != queryVector && queryVector.size() > 0) {
            StringBuilder queryString = new StringBuilder();
            queryString.setLength(0);
            for (String string : queryVector) {
              queryString.append(string);
              queryString.append("\n");
            }
            logger.debug("Query is: {}", queryString.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "NSTransactionInstanceData Query", queryId, sessionId);
            logger.debug("Query output is: {}", vecCmdOutput.toString());
          }
        } else {
          bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null);
        }
        try {
          if (!bolRsltFlag) {
            logger.debug("error case.... cmdargs: {}", strCmdArgs);
            errorData = getErrorData(vecCmdOutput);
            JSONObject jsonResponse = new JSONObject();
            jsonResponse.put("Status", err);
            jsonResponse.put("errorData", errorData);
            jsonResponse.put("data", "");
            return jsonResponse.toString();

          } else {

            if (reportType.equalsIgnoreCase("summary") || reportType.equalsIgnoreCase("failure")) {
              ddrUtil.getErrorCodeMap("2");
            }
            HashMap<String, Integer> hm = new HashMap<String, Integer>();
            String[] headers = (vecCmdOutput.get(0).toString()).split("\\|");
            logger.debug("Headers = {}", headers);

            for (int i = 0; i < headers.length; i++) {
              hm.put(headers[i], i);
            }

            for (int i = 1; i < vecCmdOutput.size(); i++) {
              TransactionReportDTO transactionTimeDetailDTO = null;
              String vecOut = (vecCmdOutput.get(i).toString());
              String[] var = vecOut.split("\\|");
              TransactionReportDTO nstransactionReportDTO = new TransactionReportDTO(var, hm, reportType);
              if (reportType.equalsIgnoreCase("summary")) {
                String status = nstransactionReportDTO.getStatus();

                if (DDRUtils.TransactionErrorCodeMap != null) {

                  String statusName = DDRUtils.TransactionErrorCodeMap.get(status);

                  if (statusName != null) {

                    nstransactionReportDTO.setStatusType(statusName);
                  } else {
                    nstransactionReportDTO.setStatusType("-");
                  }
                }
              } else if (reportType.equalsIgnoreCase("failure")) {
                String status = nstransactionReportDTO.getFailureType();

                if (DDRUtils.TransactionErrorCodeMap != null) {
                  String failureType = DDRUtils.TransactionErrorCodeMap.get(status);
                  if (failureType != null) {
                    nstransactionReportDTO.setFailurevalue(failureType);
                  } else {
                    nstransactionReportDTO.setFailurevalue("-");
                  }
                }
              } else if (reportType.equalsIgnoreCase("timedetails")) {
                transactionTimeDetailDTO = new TransactionReportDTO();
                String pageName = nstransactionReportDTO.getPagename();
                transactionTimeDetailDTO.setObject(pageName);
              }
              if (transactionTimeDetailDTO != null) {
                arrListOfTransaction.add(transactionTimeDetailDTO);
              }
              arrListOfTransaction.add(nstransactionReportDTO);

            }
            jsonMap.put("data", arrListOfTransaction);
            jsonMap.put("startTime", startTimeInDateFormat);
            jsonMap.put("endTime", endTimeInDateFormat);
            Gson gson = new Gson();
            jsonData = gson.toJson(jsonMap);

            if (ddrUtil.validateField(varTR)) {
              CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 703, varTR);
              logger.debug("Data fetched from DB for NS Transaction " + reportType + " Report....time {} ms.", (System.currentTimeMillis() - startVar));
            }
            return jsonData;
          }
        } catch (Exception e) {
          logger.error("Exception = {}", e);
          return "[]";
        }
      } else {
        Vector vecCountOutput = new Vector();
        String Count = "0";
        try {
          if ("1".equals(enableJavaQuery)) {
            Vector<String> queryVector = new Vector<String>();
            countResult = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1" + " --get_count 1", 0, userName, null);
            if (!countResult) {

              for (int i = 0; i < vecCountOutput.size(); i++) {
                err = err.concat(vecCountOutput.get(i).toString().trim().replace("'", " "));
              }
              return "{\"Status\":\"" + err + "\",\"totalCount\":\"" + 0 + "\",\"data\":\"" + "" + "\"}";
            }
            if (null != queryVector && queryVector.size() > 0) {
              StringBuilder queryString = new StringBuilder();
              queryString.setLength(0);
              for (String string : queryVector) {
                queryString.append(string);
                queryString.append("\n");
              }
              logger.debug("Query is: {}", queryString.toString());
              countResult = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "NSTransactionInstanceData Count Query");
              logger.debug("Query Output is: {}", vecCountOutput.toString());
            }
          } else {
            countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs.toString() + " --get_count 1", 0, userName, null);
          }
          if (!countResult) {

            errorData = getErrorData(vecCountOutput);
            JSONObject jsonResponse = new JSONObject();
            jsonResponse.put("Status", err);
            jsonResponse.put("errorData", errorData);
            jsonResponse.put("data", "");
            jsonResponse.put("count", "0");
            return jsonResponse.toString();

          } else {
            if (vecCountOutput != null && vecCountOutput.size() > 1) {
              Count = vecCountOutput.get(1).toString();
            }
            jsonMap.put("totalCount", Count);
            Gson gson = new Gson();
            jsonData = gson.toJson(jsonMap);

            if (ddrUtil.validateField(varTR)) {
              CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 703, varTR);
              logger.debug("Data fetched from DB for NS Transaction " + reportType + " Report....time {} ms.", (System.currentTimeMillis() - startVar));
            }
            return jsonData;
          }
        } catch (Exception e) {
          logger.error("Exception = {}", e);
          return "[]";
        }
      }
    }
  }

}
