package pac1.Bean;

import pac1.Bean.GraphName.GraphNames;

/**
 * A running test run as this server follows it: its graphs (graphNames), its state, its start
 * (trStartTimeStamp, ms) and duration so far (testDuration, HH:MM:SS), the last data packet it sent
 * and the samples of its default window (the whole run).
 */
public class TestRunData {
  public final int testRun;
  public GraphNames graphNames;
  public final TestCtrlData testCtrlData = new TestCtrlData();
  public long trStartTimeStamp;
  /** The start as MM/dd/yyyy HH:mm:ss. */
  public String trStartTime = "";
  public String testDuration = "00:00:00";

  private final PacketCache testRunPacketCacheObj = new PacketCache();
  private final TimeBasedTestRunData defaultTimeBasedTestRunData;

  public TestRunData(int testRun, GraphNames graphNames) {
    this.testRun = testRun;
    this.graphNames = graphNames;
    this.defaultTimeBasedTestRunData = new TimeBasedTestRunData(this, new TestRunDataType(0, -1, -1, "NA", "NA", false, false), graphNames);
  }

  public TimeBasedTestRunData getDefaultTimeBasedTestRunData() {
    return defaultTimeBasedTestRunData;
  }

  /** The epoch (seconds since 1970) that the test run's relative times count from. */
  public long getEpochTimeStamp() {
    return rptUtilsBean.getCavEpochTime(testRun);
  }

  public PacketCache getTestRunPacketCacheObj() {
    return testRunPacketCacheObj;
  }

  /** Whether the test run is paused. */
  public static class TestCtrlData {
    private volatile boolean paused;

    public boolean isPaused() {
      return paused;
    }

    public void setPaused(boolean paused) {
      this.paused = paused;
    }
  }

  /** The last data packet the test run sent (null before the first). */
  public static class PacketCache {
    private volatile data lastDataPacket;

    public data getLastDataPacket() {
      return lastDataPacket;
    }

    public void setLastDataPacket(data lastDataPacket) {
      this.lastDataPacket = lastDataPacket;
    }
  }
}
