package pac1.Bean.dashboard.data.db;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;

/** Times of the database graphs' data. */
public class DBDataUtils {

  /**
   * The start and end (ms since 1970) of the window of the test run: the specified times, the last N
   * minutes before the test run's end, or the whole test run.
   */
  public static long[] getStartAndEndTimeByGraphTimeKey(int testRun, TestRunDataType dataType) {
    if (dataType == null) {
      return new long[] {0, 0};
    }
    long testStart = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRun), "MM/dd/yy HH:mm:ss", null);
    long testEnd = testStart + new PartitionInfoUtils().getTestRunDurationByTestRun(testRun, TestRunDataType.getTestRunPartitionType(testRun));
    if (dataType.getType() == 2 || dataType.getType() == 4) {
      if (dataType.getStartTimeInMillis() > 0 && dataType.getEndTimeInMillis() > 0) {
        return new long[] {dataType.getStartTimeInMillis(), dataType.getEndTimeInMillis()};
      }
    }
    if (dataType.getType() == 1) {
      return new long[] {Math.max(testStart, testEnd - dataType.getLastNMinutesValue() * 60000L), testEnd};
    }
    return new long[] {testStart, testEnd};
  }
}
