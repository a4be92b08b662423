package pac1.Bean;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The check profile (CI/CD) report of a test run: writes
 * webapps/logs/TR&lt;tr&gt;/cicd/&lt;uniqueId&gt;/CheckProfileReport.html with one table per rule group and
 * decides the exit status: "Error" when errorMsg is set, "Fail" when the share of failed rules is
 * above failPercentage, else "Pass".
 */
public class CheckProfileHTML {
  private static final Logger logger = LogManager.getLogger(CheckProfileHTML.class);
  private String exitStatus = "Error";

  public CheckProfileHTML(String testRun, String baseLineTR, String initialTR, String previousTR, String checkStatusFile, float normalThreshold, float criticalThreshold, float failPercentage, String ipAddress,
      ArrayList<CheckRuleResultInstance> results, LinkedHashMap<Integer, String> trendTestRuns, String testNameOfCurrentTest, String testNameOfBaseLine, int slValue, int rangeThreshold, int failValue,
      String successCol, String header1, String header2, String header3, String header4, String trendTR, String trendDateTime, String trendEnvName, String curStartTime, String baselineStartTime, String checkStatusFileNDE, String reserved1, String reserved2,
      ArrayList<CheckRuleResultInstance> transactionGrp, HashMap<String, ArrayList<CheckRuleResultInstance>> vectorList, ArrayList<CheckRuleResultInstance> scalarGrp, ArrayList<CheckRuleResultInstance> derivedRule, int mode, String unexecutedTrans, String transactionCount,
      String testCaseId, String testCycleNo, String testSuiteName, String controllerName, String baselineMSR, String initialMSR, String previousMSR, String reserved3, String reserved4, String username, String selectedProfile, boolean isNDE,
      String uniqueId, HashMap<String, ArrayList<String>> transTableData, int singleMail, String durationPhaseTime, String htmlReportData, String startTime, String errorMsg, ArrayList<String> gCtxList) {
    int total = results == null ? 0 : results.size();
    int failed = 0;
    if (results != null)
      for (CheckRuleResultInstance r : results)
        if (!r.isStatus())
          failed++;
    if (errorMsg != null && errorMsg.length() > 0)
      exitStatus = "Error";
    else if (total > 0 && failed * 100.0f / total > failPercentage)
      exitStatus = "Fail";
    else
      exitStatus = "Pass";

    File dir = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/cicd/" + (uniqueId == null || uniqueId.isEmpty() ? "report" : new File(uniqueId).getName()));
    dir.mkdirs();
    try (PrintWriter pw = new PrintWriter(new File(dir, "CheckProfileReport.html"), "UTF-8")) {
      pw.println("<html><head><title>Check Profile Report - TR" + esc(testRun) + "</title></head><body>");
      pw.println("<h2>Check Profile Report</h2>");
      pw.println("<p>Test Run: " + esc(testRun) + " &nbsp; Baseline: " + esc(baseLineTR) + " &nbsp; Test Suite: " + esc(testSuiteName) + " &nbsp; Test Case: " + esc(testCaseId) + "</p>");
      pw.println("<p>Status: <b>" + exitStatus + "</b> (" + (total - failed) + " of " + total + " rules passed)</p>");
      if (errorMsg != null && errorMsg.length() > 0)
        pw.println("<p style='color:red'>" + esc(errorMsg) + "</p>");
      table(pw, "Transaction Rules", transactionGrp);
      if (vectorList != null)
        for (Map.Entry<String, ArrayList<CheckRuleResultInstance>> e : vectorList.entrySet())
          table(pw, "Vector Rules " + e.getKey(), e.getValue());
      table(pw, "Scalar Rules", scalarGrp);
      table(pw, "Derived Rules", derivedRule);
      pw.println("</body></html>");
    } catch (Exception e) {
      logger.error("Error writing check profile report of TR{}", testRun, e);
    }
  }

  private static void table(PrintWriter pw, String title, ArrayList<CheckRuleResultInstance> rules) {
    if (rules == null || rules.isEmpty())
      return;
    pw.println("<h3>" + esc(title) + "</h3><table border='1'><tr><th>Rule</th><th>Vector</th><th>Condition</th><th>Value</th><th>Status</th><th>Error</th></tr>");
    for (CheckRuleResultInstance r : rules)
      pw.println("<tr><td>" + esc(r.getRuleName()) + "</td><td>" + esc(r.getVectorName()) + "</td><td>" + esc(r.getCondition()) + "</td><td>" + r.getExpressionValue() + "</td><td>" + (r.isStatus() ? "Pass" : "Fail") + "</td><td>" + esc(r.getError()) + "</td></tr>");
    pw.println("</table>");
  }

  private static String esc(String s) {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  public String getExitStaus() {
    return exitStatus;
  }
}
