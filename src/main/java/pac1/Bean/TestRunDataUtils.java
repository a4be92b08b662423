package pac1.Bean;

import java.util.Vector;

/**
 * Reads the summary of a test run: the one line of webapps/logs/TR&lt;n&gt;/summary.top under the
 * work directory, fields separated by '|'. The fields used here: 1 scenario (project/subProject/name),
 * 2 start date and time (MM/dd/yy HH:mm:ss), 11 WAN environment, 12 reporting level, 13 test name,
 * 16 duration (HH:MM:SS), 17 start time (seconds since 1970), 23 drill-down percentiles.
 */
public class TestRunDataUtils {
  public static final int SCENARIO_IDX = 1;
  public static final int START_DATE_TIME_IDX = 2;
  public static final int WAN_ENV_IDX = 11;
  public static final int REPORTING_LEVEL_IDX = 12;
  public static final int TEST_NAME_IDX = 13;
  public static final int DURATION_IDX = 16;

  /** The name of the controller's tab that the transactions pages show. */
  public static String CONTROLLER_TAB_NAME = "";

  /** The summary line of the test run; "" when it has none. */
  public static String getTestRunSummary_Top(int testRun) {
    Vector<String> lines = rptUtilsBean.readFileInVector(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/summary.top");
    return lines == null || lines.isEmpty() ? "" : lines.get(0);
  }

  /** The field of the summary line; "" when it has not so many. */
  public static String getField(String summaryTop, int index) {
    String[] fields = rptUtilsBean.split(summaryTop, "|");
    return index < fields.length ? fields[index].trim() : "";
  }

  /** The reporting level of the summary line; -1 when it has none. */
  public static int getReportingLevel(String summaryTop) {
    try {
      return Integer.parseInt(getField(summaryTop, REPORTING_LEVEL_IDX));
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /** The WAN environment of the summary line (0 when none). */
  public static int getWanEnv(String summaryTop) {
    try {
      return Integer.parseInt(getField(summaryTop, WAN_ENV_IDX));
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
