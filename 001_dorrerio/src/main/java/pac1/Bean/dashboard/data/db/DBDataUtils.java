package pac1.Bean.dashboard.data.db;

import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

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
    CommonUtils commonUtils = new CommonUtils();
    long testStart = CommonUtils.getEpocTime(null, String.valueOf(testRun));
    long testEnd = testStart + commonUtils.getTestRunDuration(testRun, TestRunDataType.getTestRunPartitionType(testRun), null);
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
