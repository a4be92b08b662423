package com.dorrerio.ddr.service.impl;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DrillDownLogger;
import pac1.Bean.PageDumpUtils;
import pac1.Bean.ScriptFlowPageMap;
import pac1.Bean.ScriptUrlInfo;

public class DDRServiceImpl implements DDRService {

  @Override
  public String getPageDumpSnapshot(HashMap<String, String> queryParamHashMap, String testRunParam) {
    long startedTime = System.currentTimeMillis();

    testRunParam = testRunNo(testRunParam);
    String jsonPageDumpSnapData = "";
    String key = "";
    DDRUtils objDDrUtils = new DDRUtils();
    MultivaluedMap<String, String> queryParam = new MultivaluedHashMap<>();
    for (Map.Entry<String, String> entry : queryParamHashMap.entrySet()) {

      queryParam.add(entry.getKey(), entry.getValue());
    }
    try {
      if (validateFieldforNs(testRunParam)) {
        TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(queryParam);
        key = CachingManager.getKeyForCaching(inputCmdMap);
        jsonPageDumpSnapData = CachingManager.InitCache(key, 171, testRunParam);
      }

      if (null != jsonPageDumpSnapData && !isEmptyString(jsonPageDumpSnapData)) {
        return jsonPageDumpSnapData;
      }

      ScriptFlowPageMap scriptFlowPageMap = null;

      HashMap data = new HashMap();
      String testRun = queryParamHashMap.get("testRun").trim();
      testRun = testRunNo(testRun);
      String pageName = queryParamHashMap.get("pageName").trim();
      String flowName = queryParamHashMap.get("flowName").trim();
      String scriptName = queryParamHashMap.get("scriptName").trim();
      String strPartitionNumber = queryParamHashMap.get("strPartitionNumber").trim();
      String pageDumpURL = queryParamHashMap.get("pageDumpURL").trim();
      String projectName = queryParamHashMap.get("projectName").trim();
      String subProjectName = queryParamHashMap.get("subProjectName").trim();
      queryParamHashMap.get("selectedRowTmp").trim();
      String recordedPageUrl = queryParamHashMap.get("recordedPageUrl").trim();
      String reqFileName = queryParamHashMap.get("reqFile").trim();
      String resFilename = queryParamHashMap.get("repFile").trim();
      queryParamHashMap.get("groupName").trim();
      String traceLevel = queryParamHashMap.get("traceLevel").trim();
      String loginUser = queryParamHashMap.get("loginUser").trim();
      queryParamHashMap.get("flagOfDrillDown").trim();
      String chkShowRecordedFrame = queryParamHashMap.get("showRecFrm").trim();


      String tempTestWithPatitionPath = testRun;
      String tempScriptWithPatitionPath = testRun;
      String urlRecordedFile = ""; //this is recorded file
      String urlTestrunFile = "";  //this is of testrun file
      String fileType = "";

      if (new Boolean(chkShowRecordedFrame)) {
        chkShowRecordedFrame = "on";
      }
      else {
        chkShowRecordedFrame = "off";
      }
      boolean isNDEMode;

      if (0 < getControllerMode()) {
        isNDEMode = true;
      }
      else {
        isNDEMode = false;
      }

      if (!validateFieldforNs(projectName)) {
        projectName = "NA";
      }

      if (!validateFieldforNs(subProjectName)) {
        subProjectName = "NA";
      }

      scriptFlowPageMap = new ScriptFlowPageMap();
      scriptFlowPageMap.setTestRun(testRun);

      scriptFlowPageMap.getScriptList(Config.getWorkPath() + "/logs/TR" + testRun + "/");

      ScriptUrlInfo scriptUrlInfo = null;
      try {
        scriptUrlInfo = scriptFlowPageMap.getUrlInfoForPage(scriptName, flowName, pageName);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      if (scriptUrlInfo == null) {
        scriptUrlInfo = new ScriptUrlInfo();
      }
      if (scriptUrlInfo != null) {
        String path = "";
        PageDumpUtils utils = new PageDumpUtils(Integer.parseInt(testRun), Long.parseLong(strPartitionNumber), scriptName, flowName, scriptUrlInfo, projectName, subProjectName);
        utils.setUserName(loginUser);
        utils.changePageDumpURLPath("page_dump/docs/" + pageDumpURL);

        if (!strPartitionNumber.equals("") && (!strPartitionNumber.equals("0"))) {
          path = Config.getWorkPath() + "/logs/TR" + testRun + "/" + strPartitionNumber + "/page_dump/docs/" + pageDumpURL;
        }
        else {
          path = Config.getWorkPath() + "/logs/TR" + testRun + "/page_dump/docs/" + pageDumpURL;
        }
        String strCmdName = "nsu_page_dump_post_proc";
        String strCmdArgs = "-p " + path;
        CmdExec cmdExec = new CmdExec();

        cmdExec.getResultByCommand(strCmdName, strCmdArgs, 0, "dorrerio", "root");
        // Get the file type of the page dump file
        fileType = utils.getFileType();
        if (!path.contains(".html") && !pageDumpURL.contains(".html") && !fileType.contains("html")) {

          File f = new File(path);
          if (f.exists()) {
            System.out.println("Exists");
          }
          else {
            if (!fileType.equals("jpeg")) {
              pageDumpURL = pageDumpURL + ".html";
            }
            System.out.println("Does not Exists");
          }
        }
      }
      //if partition number is positive then the page dump folder is inside the partition number folder
      if (Long.decode(strPartitionNumber) > 0) {
        tempScriptWithPatitionPath += "/common_files";
        tempTestWithPatitionPath = tempTestWithPatitionPath + "/" + strPartitionNumber;
      }
      if (!fileType.trim().isEmpty()) {
        pageDumpURL = pageDumpURL + "." + fileType;
      }
      if (traceLevel.equals("4")) {
        if (recordedPageUrl.equals("PageMissMatch")) {
          if (traceLevel.equals("2") || traceLevel.equals("3") || (traceLevel.equals("4") && chkShowRecordedFrame.equals("on"))) {
            urlRecordedFile = "../logs/TR" + tempTestWithPatitionPath + "/page_dump/docs/" + pageDumpURL;
            if (isNDEMode == true) {
              urlTestrunFile = "../netdiagnostics/analyze/recordedDataNotAvailable.html";
            }
            else {
              urlTestrunFile = "../netstorm/analyze/recordedDataNotAvailable.html";
            }
          }
          else {
            urlTestrunFile = "../logs/TR" + tempTestWithPatitionPath + "/page_dump/docs/" + pageDumpURL;
            if (isNDEMode == true) {
              urlRecordedFile = "../netdiagnostics/analyze/recordedDataNotAvailable.html";
            }
            else {
              urlRecordedFile = "../netstorm/analyze/recordedDataNotAvailable.html";
            }

          }

        }
        else {
          if (recordedPageUrl.equals("-")) {
            if (isNDEMode == true) {
              urlRecordedFile = "../netdiagnostics/analyze/recordedDataNotAvailable.html";
            }
            else {
              urlRecordedFile = "../netstorm/analyze/recordedDataNotAvailable.html";
            }

          }
          else {
            if (chkShowRecordedFrame.equals("on") == false) {
              urlRecordedFile = "../logs/TR" + tempScriptWithPatitionPath + "/" + recordedPageUrl;
            }
            else {
              urlRecordedFile = "../logs/TR" + tempTestWithPatitionPath + "/page_dump/docs/" + pageDumpURL;
            }
          }
          if (pageDumpURL.equals("-")) {
            if (isNDEMode == true) {
              urlTestrunFile = "../netdiagnostics/analyze/actualDataNotAvailable.html";
            }
            else {
              urlTestrunFile = "../netstorm/analyze/actualDataNotAvailable.html";
            }
          }
          else {
            if (chkShowRecordedFrame.equals("on") == false) {
              urlTestrunFile = "../logs/TR" + tempTestWithPatitionPath + "/page_dump/docs/" + pageDumpURL;
            }
            else {
              if (recordedPageUrl.equals("NA")) {
                if (isNDEMode == true) {
                  urlTestrunFile = "../netdiagnostics/analyze/recordedDataNotAvailable.html";
                }
                else {
                  urlTestrunFile = "../netstorm/analyze/recordedDataNotAvailable.html";
                }
              }
              else {
                urlTestrunFile = "../logs/TR" + tempScriptWithPatitionPath + "/" + recordedPageUrl;
              }
            }
          }
        }
      }
      else {
        if (traceLevel.equals("2") || traceLevel.equals("3")) {

          if (resFilename.equals("NA")) {
            if (isNDEMode == true) {
              urlRecordedFile = "../netdiagnostics/analyze/respDataNotAvailable.html";
            }
            else {
              urlRecordedFile = "../netstorm/analyze/respDataNotAvailable.html";
            }
          }
          else {
            urlRecordedFile = "../logs/TR" + tempTestWithPatitionPath + "/ns_logs/req_rep/" + resFilename;
          }
          if (reqFileName.equals("NA")) {
            if (isNDEMode == true) {
              urlTestrunFile = "../netdiagnostics/analyze/reqDataNotAvailable.html";
            }
            else {
              urlTestrunFile = "../netstorm/analyze/reqDataNotAvailable.html";
            }
          }
          else {
            urlTestrunFile = "../logs/TR" + tempTestWithPatitionPath + "/ns_logs/req_rep/" + reqFileName;
          }

        }
        else if (traceLevel.equals("1")) {
          if (reqFileName.equals("NA")) {
            if (isNDEMode == true) {
              urlTestrunFile = "../netdiagnostics/analyze/reqDataNotAvailable.html";
            }
            else {
              urlTestrunFile = "../netstorm/analyze/reqDataNotAvailable.html";
            }
          }
          else {
            urlTestrunFile = "../logs/TR" + tempTestWithPatitionPath + "/ns_logs/req_rep/" + reqFileName;
          }
          urlRecordedFile = "NA";
        }
      }
      if (traceLevel.equals("2") || traceLevel.equals("3") || (traceLevel.equals("4") && chkShowRecordedFrame.equals("on"))) {
        data.put("urlFile", urlRecordedFile);
        data.put("urlRecFile", urlTestrunFile);
      }
      else {
        data.put("urlFile", urlTestrunFile);
      }

      Gson gson = new Gson();
      jsonPageDumpSnapData = gson.toJson(data);

      if (validateFieldforNs(testRunParam)) {
        CachingManager.saveDataIntoFile(key.hashCode(), jsonPageDumpSnapData, 171, testRunParam);
        DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", "Data fetched from DB for Page Dump SnapShot Report....time " + (System.currentTimeMillis() - startedTime) + "ms.");
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return jsonPageDumpSnapData;
  }

}
