package pac1.Bean.dashboard.data;

/**
 * The test run and time range of a metadata request.
 */
public class CommonParamInput {

  private int testRun;
  private long startTime;
  private long endTime;

  public int getTestRun() {
    return testRun;
  }

  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }

  public long getStartTime() {
    return startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

}
