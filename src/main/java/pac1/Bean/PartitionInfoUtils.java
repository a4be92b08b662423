package pac1.Bean;

import java.io.File;
import java.util.Arrays;

/**
 * The partitions of a test run: a test run that runs long keeps its data in partition folders named
 * by their start (yyyyMMddHHmmss) under webapps/logs/TR&lt;n&gt;/ of the work directory.
 */
public class PartitionInfoUtils {

  /** True for an optionally signed whole number. */
  public static boolean isNumeric(String text) {
    return text != null && text.trim().matches("-?\\d+");
  }

  /** The duration (ms) of the test run as its summary gives it; 0 when unknown. */
  public long getTestRunDurationByTestRun(int testRun, int partitionType) {
    String duration = Scenario.getTestDuration(testRun);
    try {
      return duration.isEmpty() ? 0 : ExecutionDateTime.convertFormattedTimeToMillisecond(duration, ":");
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /** The newest partition folder of the test run; "" when it has none. */
  public String getCurrentPartitionNameByTestRunNumber(int testRun) {
    File[] partitions = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun).listFiles(
        file -> file.isDirectory() && file.getName().matches("\\d{14}"));
    if (partitions == null || partitions.length == 0) {
      return "";
    }
    Arrays.sort(partitions);
    return partitions[partitions.length - 1].getName();
  }
}
