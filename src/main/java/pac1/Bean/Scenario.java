package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Vector;

/**
 * The scenario a test run ran with and its summary. The scenario is the copy in
 * webapps/logs/TR&lt;n&gt;/sorted_scenario.conf under the work directory: one keyword a line followed by
 * its values (blank-separated), '#' starts a comment. The summary comes from summary.top (see
 * TestRunDataUtils).
 */
public class Scenario {

  private static Vector<String> scenarioLines(int testRun) {
    return rptUtilsBean.readFileInVector(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/sorted_scenario.conf");
  }

  /** The values of the first line of the keyword; an empty array when the scenario has none. */
  public static String[] getKeywordValues(String keyword, int testRun) {
    ArrayList<String[]> all = getKeywordValuesMoreThanOneExist(keyword, testRun);
    return all.isEmpty() ? new String[0] : all.get(0);
  }

  /** The values of every line of the keyword. */
  public static ArrayList<String[]> getKeywordValuesMoreThanOneExist(String keyword, int testRun) {
    return getKeywordValuesMoreThanOneExist(keyword, testRun, false);
  }

  /** As getKeywordValuesMoreThanOneExist(keyword, testRun); withKeyword keeps the keyword as first value. */
  public static ArrayList<String[]> getKeywordValuesMoreThanOneExist(String keyword, int testRun, boolean withKeyword) {
    ArrayList<String[]> values = new ArrayList<String[]>();
    Vector<String> lines = scenarioLines(testRun);
    if (lines != null) {
      for (String line : lines) {
        String trimmed = line.trim();
        if (trimmed.isEmpty() || trimmed.startsWith("#")) {
          continue;
        }
        String[] words = trimmed.split("\\s+");
        if (words[0].equals(keyword)) {
          if (withKeyword) {
            values.add(words);
          } else {
            String[] rest = new String[words.length - 1];
            System.arraycopy(words, 1, rest, 0, rest.length);
            values.add(rest);
          }
        }
      }
    }
    return values;
  }

  /** The field of the test run's summary line; "" when it has none. */
  public static String getValueFromSummaryTopByIdx(int testRun, int index) {
    return TestRunDataUtils.getField(TestRunDataUtils.getTestRunSummary_Top(testRun), index);
  }

  /** The scenario (project/subProject/name) the test run ran. */
  public static String getScenarioName(int testRun) {
    return getValueFromSummaryTopByIdx(testRun, TestRunDataUtils.SCENARIO_IDX);
  }

  public static String getTestName(int testRun) {
    return getValueFromSummaryTopByIdx(testRun, TestRunDataUtils.TEST_NAME_IDX);
  }

  /** The start of the test run as MM/dd/yy HH:mm:ss. */
  public static String getTestRunStartTime(int testRun) {
    return getValueFromSummaryTopByIdx(testRun, TestRunDataUtils.START_DATE_TIME_IDX);
  }

  /** The duration of the test run as HH:MM:SS. */
  public static String getTestDuration(int testRun) {
    return getValueFromSummaryTopByIdx(testRun, TestRunDataUtils.DURATION_IDX);
  }

  /** The interval of the test run's samples in ms (keyword PROGRESS_MSECS, default 10000). */
  public static int getProgressInterval(int testRun) {
    String[] values = getKeywordValues("PROGRESS_MSECS", testRun);
    try {
      return values.length > 0 ? Integer.parseInt(values[0]) : 10000;
    } catch (NumberFormatException e) {
      return 10000;
    }
  }

  /** The response body saved in the file; with trim, without the blanks at its ends. "" when it cannot be read. */
  public static String getResDataPayload(String filePath, boolean trim) {
    try {
      String text = new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
      return trim ? text.trim() : text;
    } catch (Exception e) {
      return "";
    }
  }
}
