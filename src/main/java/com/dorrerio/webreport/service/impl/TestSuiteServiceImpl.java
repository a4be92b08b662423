/*
 * Builds a check-profile report for one test run and returns only its exit status. It picks the
 * profiles to evaluate (read from the check status file, or the single NDE profile from the
 * request) and evaluates the rules of every profile file that exists against a list of test runs.
 * It then chooses an error message and sorts the rule results into derived, transaction, vector
 * (keyed by group name) and scalar lists, and passes all of this to CheckProfileHTML. The same
 * CheckScriptDTO is passed to the utility calls and its getters are read afterwards, so the call
 * order matters. Any exception is logged, and the response comes back with no status set.
 */
package com.dorrerio.webreport.service.impl;

import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.webreport.dto.CheckScriptDTO;
import com.dorrerio.webreport.dto.request.HtmlReportRequestDTO;
import com.dorrerio.webreport.dto.response.HtmlReportResponseDTO;
import com.dorrerio.webreport.service.HTMLReportService;
import com.dorrerio.webreport.utility.ReportDataUtility;
import com.dorrerio.webreport.utility.TestSuiteReportUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CheckProfileHTML;
import pac1.Bean.CheckRuleResultInstance;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

public class TestSuiteServiceImpl implements HTMLReportService {
  
  /**
   * Logs under ReportServiceImpl's logger name, not this class's.
   */
  private static final Logger logger = LogManager.getLogger(ReportServiceImpl.class);
  /**
   * Instance state shared by every call on this object: it is handed to each profile evaluation
   * and to CheckProfileHTML, and nothing here clears it between calls.
   */
  private ArrayList<String> gCtxArrayList = new ArrayList<>();

  @Override
  public HtmlReportResponseDTO generateCICDReport(HtmlReportRequestDTO requestDTO) {

    HtmlReportResponseDTO response = new HtmlReportResponseDTO();

    try {
      logger.debug("generateCICDReport method called. {}",requestDTO.toString());
     // A non-numeric test run makes parseInt throw, which lands in the outer catch and returns the
     // empty response.
     int testRun=Integer.parseInt(requestDTO.getTestRun());
     ReportDataUtility reportUtility = new ReportDataUtility();
     TestSuiteReportUtility testsuiteUtility = new TestSuiteReportUtility();
     String controllerName="";
     // In NDE mode the test run is replaced by getNDETest(), in the request too, so that
     // every lookup below uses the replaced number.
     if (requestDTO.isNDE()) {
      testRun = testsuiteUtility.getNDETest();
      requestDTO.setTestRun(Integer.toString(testRun));
      controllerName = rptUtilsBean.getControllerSpecificInfo();
        if (controllerName.equals("")) {
          controllerName = "work";
        }
     }
     String curStartTime = Scenario.getTestRunStartTime(testRun);

     // In NDE mode readCheckStatusProfile is not called, so checkscriptDTO keeps whatever values
     // it was constructed with when its baseline, initial and previous numbers are read below.
     ArrayList<String> arrProfileList = new ArrayList<>();
      CheckScriptDTO checkscriptDTO = new CheckScriptDTO();
     if (!requestDTO.isNDE()) {
     arrProfileList = testsuiteUtility.readCheckStatusProfile(requestDTO.getCheckStatusFile(), checkscriptDTO,requestDTO.getUsername(),requestDTO.getSelectedProfile());
     }else {
      arrProfileList.add(requestDTO.getCheckStatusFileNDE());
     }
     logger.debug("profile list = " + arrProfileList.size());
     ArrayList<CheckRuleResultInstance> arrListCheckRuleResultInstance = new ArrayList<>();

      // Trend runs between the current run and the baseline; the baseline number comes from the
      // DTO that readCheckStatusProfile was given above.
      LinkedHashMap<Integer, String> trendTestRunNumArr = testsuiteUtility.getTestRunNumListBetweenCurrentAndBaseline(requestDTO.getCheckStatusFile(),requestDTO.getUsername(),requestDTO.getSelectedProfile(), testRun, checkscriptDTO.getBaseLineTestRunNum());
      logger.debug("trendTestRunNumArr: {}",trendTestRunNumArr.toString());
      ArrayList<Integer> testRunList = testsuiteUtility.getTestRunList(testRun, checkscriptDTO.getBaseLineTestRunNum(),checkscriptDTO.getInitialTestRunNum(),checkscriptDTO.getPreviousTestRunNum(),trendTestRunNumArr);

     for (int i = 0; i < arrProfileList.size(); i++) {
      // For example "proj/sub/check.json" gives idx 8, projectSubproject "proj/sub" and
      // profileName "check.json"; "check.json" gives idx -1, keeps "default/default", and
      // substring(0) returns the whole name.
      int idx = arrProfileList.get(i).lastIndexOf("/");
         String projectSubproject = "default/default";
        if (idx != -1) {
          projectSubproject = arrProfileList.get(i).substring(0, idx);
      }
      
     String profileName = arrProfileList.get(i).substring(idx + 1);
    String profilePath = testsuiteUtility.getCheckProfilePathWithProjectSubProject(projectSubproject, requestDTO.getUsername(),requestDTO.getSelectedProfile()) + "/" + profileName;

     File file1 = new File(profilePath);
       // Profiles whose file does not exist under the resolved path are skipped without any
       // message.
       if (file1.exists()) {
        ArrayList<CheckRuleResultInstance> checkRuleResultInstanceList = testsuiteUtility.evaluateProfileRuleForTestSuite(arrProfileList.get(i), checkscriptDTO, requestDTO, testRunList,gCtxArrayList);
        arrListCheckRuleResultInstance.addAll(checkRuleResultInstanceList);
       }
     }
      // errorFlag ends true only when every result carries a non-empty error; the first result
      // with a null or empty error stops the scan with false. For errors "x", "", "y" the loop
      // breaks at the second entry with false.
      boolean errorFlag = false;
      if (arrListCheckRuleResultInstance != null && arrListCheckRuleResultInstance.size() != 0) {
      for(int i=0;i<arrListCheckRuleResultInstance.size();i++){
      String eMsg = arrListCheckRuleResultInstance.get(i).getError();
        if (eMsg == null || eMsg.equals("")){
         errorFlag = false;
         break;
       }else{
       errorFlag = true;
      }
      }
      }
            
      // The checks run in priority order: no profiles, then no results, then every result
      // erroneous; otherwise the message stays empty.
      String errorMsg = ""; 
        if (arrProfileList.isEmpty()) {
          errorMsg = "No check profile is configured";
       } else if (arrListCheckRuleResultInstance == null || arrListCheckRuleResultInstance.size() == 0) {
         errorMsg = "Data is not available";
       } else if (errorFlag) {
         errorMsg = "Check Rule(s) are configured wrong in the CheckProfile";
       }
        
        
      if (!requestDTO.isNDE()) {
        // Uses the request's test run string, which in NDE mode would already hold the replaced
        // number, though this branch only runs outside NDE mode.
        testsuiteUtility.writeTestCaseDescription(requestDTO.getCheckStatusFile(), requestDTO.getUsername(), requestDTO.getSelectedProfile(), requestDTO.getTestRun());
      }

       HashMap<String, ArrayList<CheckRuleResultInstance>> vectorList = new HashMap<>();
     ArrayList<CheckRuleResultInstance> transactionGrp = new ArrayList<>();
     ArrayList<CheckRuleResultInstance> vectorGrp = new ArrayList<>();
     ArrayList<CheckRuleResultInstance> scalarGrp = new ArrayList<>();
     ArrayList<CheckRuleResultInstance> derivedRule = new ArrayList<>();
     for (int i = 0; i < arrListCheckRuleResultInstance.size(); i++) {
    String condition = arrListCheckRuleResultInstance.get(i).getCondition();
      String gCtx = arrListCheckRuleResultInstance.get(i).getgCtx();
     boolean isDerived = arrListCheckRuleResultInstance.get(i).isDerived();
       if (isDerived) {
           derivedRule.add(arrListCheckRuleResultInstance.get(i));
       }else {
           // The condition must contain "(" and ")"; the text between them is split on dots. For
           // "X(102.3.NA)" the parts are 102, 3, NA and the result is a transaction; "X(7.1.host)"
           // is a vector; "X(7.1.NA)" is scalar. Fewer than three parts puts the result in no
           // list, and a condition without "(" throws at ar[1] into the outer catch.
           String[] ar = condition.split("\\(");
           String con = ar[1];
        String[] arra = con.split("\\)");
           String ggv = arra[0];
         String[] array = ggv.split("\\.");
         if (array.length > 2) {
          String gpId = array[0];
          String vector = array[2];
           if (gpId.equals("102")) {
            transactionGrp.add(arrListCheckRuleResultInstance.get(i));
         }else {
             if (!vector.equals("NA")) {
            vectorGrp.add(arrListCheckRuleResultInstance.get(i));
              // Group info is fetched again for every vector result and matched on mgId equal to
              // the numeric gpId.
              List<GroupDescriptionCtx> groupctx = testsuiteUtility.getGroupInfo(testRun,requestDTO);
              String groupName = "";
              for (GroupDescriptionCtx group : groupctx) {
               if (group.getMgId() == Integer.parseInt(gpId)) {
                groupName = group.getGroupName();
       // Rewrites the first gCtx entry's measure.metric to the group name with spaces as %20, for
       // example "Order Stats" becomes "Order%20Stats", and stores the new JSON back on the
       // result.
       JSONParser parser = new JSONParser();
        JSONObject jsonObject = (JSONObject) parser.parse(gCtx);
        JSONArray gCtxArray = (JSONArray) jsonObject.get("gCtx");
        JSONObject gCtxObject = (JSONObject) gCtxArray.get(0);
        JSONObject measureObject = (JSONObject) gCtxObject.get("measure");
        String metricName = groupName.replace(" ", "%20");
        measureObject.put("metric", metricName);
        String modifiedGCtx = jsonObject.toString();
        logger.debug("gctx ::: " + modifiedGCtx);
        arrListCheckRuleResultInstance.get(i).setgCtx(modifiedGCtx);
                break;
               }      
              }
                // If no group matched, groupName stays "" and the result is filed under the empty
                // key.
                CheckRuleResultInstance checkRule = arrListCheckRuleResultInstance.get(i);
                ArrayList<CheckRuleResultInstance> checkRuleList = new ArrayList<>();
              // Both branches end the same way: the result is appended to its group name's list,
              // and the list is created on first use.
              if (vectorList.isEmpty()) {                 
                 checkRuleList.add(checkRule);
                   vectorList.put(groupName, checkRuleList);
              }else { 
                    if (vectorList.containsKey(groupName)) {
                            ArrayList<CheckRuleResultInstance> arrlist = vectorList.get(groupName);
              arrlist.add(checkRule);
            }else {
             checkRuleList.add(checkRule);
                  vectorList.put(groupName, checkRuleList);
            }
              }
                
          } else {
           scalarGrp.add(arrListCheckRuleResultInstance.get(i));
          }
         }
         }
        }
     }
 
      // The two names are only placeholders for the call; the values used come from the returned
      // array, index 0 for the current run and 1 for the baseline.
      String testNameOfCurrentTest = "";
      String testNameOfBaseLine = ""; 
    String[] testNames = testsuiteUtility.getCurrentAndBaselineNames(testNameOfCurrentTest, testNameOfBaseLine, Integer.parseInt(requestDTO.getTestRun()), checkscriptDTO.getBaseLineTestRunNum());
    testNameOfCurrentTest = testNames[0];
    testNameOfBaseLine = testNames[1];

    HashMap<String, ArrayList<String>> transTableData = testsuiteUtility.getDataForLeftPanel(testRun, checkscriptDTO, requestDTO);
    // The arguments are positional, so their order must match the constructor. The thresholds go
    // through parseFloat, so non-numeric values throw into the outer catch.
    CheckProfileHTML obj = new CheckProfileHTML(requestDTO.getTestRun()+"", checkscriptDTO.getBaseLineTestRunNum()+"", checkscriptDTO.getInitialTestRunNum()+"", checkscriptDTO.getPreviousTestRunNum()+"",
          requestDTO.getCheckStatusFile() + "", Float.parseFloat(checkscriptDTO.getNormalThreshold()), Float.parseFloat(checkscriptDTO.getCriticalThreshold()), checkscriptDTO.getFailPercentage(), requestDTO.getIpAddress(),
          arrListCheckRuleResultInstance, trendTestRunNumArr, testNameOfCurrentTest, testNameOfBaseLine, checkscriptDTO.getSlValue(), checkscriptDTO.getRangeThreshold(), checkscriptDTO.getFailValue(),
          checkscriptDTO.getSuccessCol(), "", "", "", "", checkscriptDTO.getTrendTR(), checkscriptDTO.getTrendDateTime(), checkscriptDTO.getTrendEnvName(), curStartTime,"NA",requestDTO.getCheckStatusFileNDE(),null,null,
          transactionGrp,vectorList,scalarGrp,derivedRule,0,checkscriptDTO.getUnexecutedTrans(),checkscriptDTO.getTransactionCount(),
          requestDTO.getTestCaseId(),requestDTO.getTestCycleNo(),requestDTO.getTestSuiteName(),controllerName,
          checkscriptDTO.getBaselineMSR(),checkscriptDTO.getInitialMSR(),checkscriptDTO.getPreviousMSR(),null,null,requestDTO.getUsername(),requestDTO.getSelectedProfile(),requestDTO.isNDE(),
          requestDTO.getUniqueId(),transTableData,requestDTO.getSingle_mail(),checkscriptDTO.getDurationPhaseTime(),checkscriptDTO.getHtmlReportData(),requestDTO.getStartTime(),errorMsg,gCtxArrayList);
      String status = obj.getExitStaus();
      response.setReportStatus(status);
      return response;
    } catch (Exception e) {
      logger.error("Exception - ", e);
      return response;
    }


  }
}
