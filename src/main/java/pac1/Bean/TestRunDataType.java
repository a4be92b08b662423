package pac1.Bean;

/**
 * The time window that a view of a test run's data covers. type: 0 whole test run, 1 last N minutes
 * (lastNMinutesValue), 2 specified window (start and end: ms since 1970, or HH:MM:SS from the test
 * run's start), 4 specified window of a phase, 5 baseline window; granularity is the sample
 * interval in seconds (-1: the test run's own).
 */
public class TestRunDataType {
  private final int type;
  private final int granularity;
  private final int lastNMinutesValue;
  private final String startDateTime;
  private final String endDateTime;
  private final boolean baseline;
  private final boolean discontinued;
  private long startTimeInMillis;
  private long endTimeInMillis;
  private boolean includeCurrentData;
  private boolean running;
  private String resolutionString;
  private String selectedPreset;
  private String nTimeBackVal;
  private int timeBackIndex;
  private String tbDuration;

  /**
   * @param baseline true when the window is the baseline another window is compared with
   * @param discontinued true when the window shows the graphs that were discontinued in it
   */
  public TestRunDataType(int type, int granularity, int lastNMinutesValue, String startDateTime, String endDateTime, boolean baseline,
      boolean discontinued) {
    this.type = type;
    this.granularity = granularity;
    this.lastNMinutesValue = lastNMinutesValue;
    this.startDateTime = startDateTime;
    this.endDateTime = endDateTime;
    this.baseline = baseline;
    this.discontinued = discontinued;
  }

  /** 1 when the test run keeps its data in partitions (see PartitionInfoUtils), else 0. */
  public static int getTestRunPartitionType(int testRun) {
    return new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(testRun).isEmpty() ? 0 : 1;
  }

  /** True when this server follows one test run that runs on and on (setting nde.testRunNum set). */
  public static boolean isNDE_Continuous_Mode() {
    return !Config.getValue("nde.testRunNum").isEmpty();
  }

  /** The key of the window, the same for equal windows. */
  public String getHMapKey() {
    return type + "_" + granularity + "_" + lastNMinutesValue + "_" + startDateTime + "_" + endDateTime + "_" + baseline + "_" + discontinued
        + "_" + includeCurrentData + "_" + running + (nTimeBackVal == null ? "" : "_" + nTimeBackVal + "_" + timeBackIndex + "_" + tbDuration);
  }

  public int getType() {
    return type;
  }

  public int getGranularity() {
    return granularity;
  }

  public int getLastNMinutesValue() {
    return lastNMinutesValue;
  }

  public String getStartDateTime() {
    return startDateTime;
  }

  public String getEndDateTime() {
    return endDateTime;
  }

  public long getStartTimeInMillis() {
    return startTimeInMillis;
  }

  public void setStartTimeInMillis(long startTimeInMillis) {
    this.startTimeInMillis = startTimeInMillis;
  }

  public long getEndTimeInMillis() {
    return endTimeInMillis;
  }

  public void setEndTimeInMillis(long endTimeInMillis) {
    this.endTimeInMillis = endTimeInMillis;
  }

  public void setIncludeCurrentData(boolean includeCurrentData) {
    this.includeCurrentData = includeCurrentData;
  }

  public void setRunning(boolean running) {
    this.running = running;
  }

  public String getResolutionString() {
    return resolutionString;
  }

  public void setResolutionString(String resolutionString) {
    this.resolutionString = resolutionString;
  }

  public String getSelectedPreset() {
    return selectedPreset;
  }

  public void setSelectedPreset(String selectedPreset) {
    this.selectedPreset = selectedPreset;
  }

  public void setnTimeBackVal(String nTimeBackVal) {
    this.nTimeBackVal = nTimeBackVal;
  }

  /** The length (minutes) of the window a time-back window is compared with. */
  public void setTbDuration(String tbDuration) {
    this.tbDuration = tbDuration;
  }

  public void setTimeBackIndex(int timeBackIndex) {
    this.timeBackIndex = timeBackIndex;
  }
}
