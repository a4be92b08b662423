package pac1.Bean.KPI.dto;

/**
 * The answer of a common info request: the test run, time window and data center asked for and
 * whether the test run runs.
 */
public class CommonInfoDataDTO {
  private String testRun;
  private String graphTimeKey;
  private String dcName;
  private boolean running;

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getGraphTimeKey() {
    return graphTimeKey;
  }

  public void setGraphTimeKey(String graphTimeKey) {
    this.graphTimeKey = graphTimeKey;
  }

  public String getDcName() {
    return dcName;
  }

  public void setDcName(String dcName) {
    this.dcName = dcName;
  }

  public boolean isRunning() {
    return running;
  }

  public void setRunning(boolean running) {
    this.running = running;
  }
}
