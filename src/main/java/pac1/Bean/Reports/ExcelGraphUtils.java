package pac1.Bean.Reports;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;

/**
 * Time lists and files of the Excel reports. A time entry is "startMillis|endMillis"; sheet times
 * in a template are "&lt;start&gt; to &lt;end&gt;" in ReportUtils.DATE_FORMATE.
 */
public class ExcelGraphUtils {
  private static final Logger logger = LogManager.getLogger(ExcelGraphUtils.class);

  /**
   * Copies the template templateName+ext into the report folder as
   * &lt;reports&gt;/&lt;reportName&gt;/&lt;reportName&gt;+ext, the workbook that the report then fills.
   */
  public static boolean copyXLS(String templateName, String reportName, String ext, int testRun, String sourceDir) {
    try {
      String dir = sourceDir != null ? sourceDir : ExcelReportUtils.getCustomerTemplatePath();
      File src = new File(dir, templateName + ext);
      File destDir = new File(ExcelReportUtils.getAutomationReportPath(testRun) + reportName);
      destDir.mkdirs();
      Files.copy(src.toPath(), new File(destDir, reportName + ext).toPath(), StandardCopyOption.REPLACE_EXISTING);
      return true;
    } catch (Exception e) {
      logger.error("Error copying template {} for report {}", templateName, reportName, e);
      return false;
    }
  }

  /**
   * One entry per template sheet: the sheet's own period parsed in the zone; a sheet whose period
   * does not parse gets the report period st|et.
   */
  public static ArrayList<String> calculateTimeAccFormulaSheetzoneId(LinkedHashMap<Integer, String> sheetWiseTime, String st, String et, byte debugLevel, String zoneId) {
    ArrayList<String> list = new ArrayList<String>();
    for (Map.Entry<Integer, String> e : sheetWiseTime.entrySet()) {
      String entry = st + "|" + et;
      String value = e.getValue();
      if (value != null && value.contains(" to ")) {
        String[] arr = value.split(" to ");
        long s = ExecutionDateTime.convertFormattedDateToMilliscondZoneId(arr[0].trim(), ReportUtils.DATE_FORMATE, zoneId);
        long t = ExecutionDateTime.convertFormattedDateToMilliscondZoneId(arr[1].trim(), ReportUtils.DATE_FORMATE, zoneId);
        if (s > 0 && t > 0)
          entry = s + "|" + t;
      }
      list.add(entry);
    }
    return list;
  }

  /**
   * Splits [st, et] into periods of aggVal units of the Calendar field calField (Calendar.HOUR,
   * DATE, WEEK_OF_MONTH, MONTH, YEAR, MINUTE); the last period ends at et. With wholeDuration the
   * list holds the one entry st|et.
   */
  public static ArrayList<String> calculateTimeListBasedOnDuration(String st, String et, boolean wholeDuration, int calField, int aggVal, LinkedHashMap<Integer, String> sheetWiseTime) {
    ArrayList<String> list = new ArrayList<String>();
    long start = Long.parseLong(st.trim());
    long end = Long.parseLong(et.trim());
    if (wholeDuration || calField < 0 || aggVal <= 0) {
      list.add(start + "|" + end);
      return list;
    }
    if (calField == Calendar.WEEK_OF_MONTH)
      calField = Calendar.WEEK_OF_YEAR;
    Calendar cal = Calendar.getInstance(TimeZone.getDefault());
    cal.setTimeInMillis(start);
    while (cal.getTimeInMillis() < end) {
      long s = cal.getTimeInMillis();
      cal.add(calField, aggVal);
      long e = Math.min(cal.getTimeInMillis(), end);
      list.add(s + "|" + e);
    }
    if (list.isEmpty())
      list.add(start + "|" + end);
    return list;
  }

  /** The current time in ReportUtils.DATE_FORMATE in the zone. */
  public static String getCurrentTimePeriod(String zoneId) {
    return ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(System.currentTimeMillis(), ReportUtils.DATE_FORMATE, zoneId);
  }

  /** "Entire Duration" when not aggregated, else e.g. "2 Hour(s)". */
  public static String getAggrigateString(boolean aggOverEntire, int aggVal, String aggUnit) {
    if (aggOverEntire)
      return "Entire Duration";
    return aggVal + " " + aggUnit;
  }
}
