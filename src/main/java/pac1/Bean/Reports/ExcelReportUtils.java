package pac1.Bean.Reports;

import pac1.Bean.Config;

/** Locations of the Excel templates and reports. */
public class ExcelReportUtils {

  /** Folder of the uploaded Excel templates (.xls/.xlsx and their _V2.json). */
  public static String getCustomerTemplatePath() {
    return Config.getWorkPath() + "/webapps/templates/excel_templates";
  }

  /** Folder of the Excel reports of a test run, ending with '/'. */
  public static String getAutomationReportPath(int testRun) {
    return Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/excelReports/";
  }
}
