package pac1.Bean.dashboard.data;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunData;

/**
 * The graph names of a test run now and of its subjects that were discontinued in a time range.
 * For a running test run the names come from its live data, otherwise from its stored data.
 */
public class DiscontinuedGraphDataHandler {

  private final int testRun;
  private final TestRunData testRunData;

  public DiscontinuedGraphDataHandler(int testRun) {
    this(testRun, null, null);
  }

  /** @param clientConnectionKey the client asking (not needed to read the names) */
  public DiscontinuedGraphDataHandler(int testRun, String clientConnectionKey, TestRunData testRunData) {
    this.testRun = testRun;
    this.testRunData = testRunData;
  }

  public GraphNames getCurrentGraphNames() {
    if (testRunData != null && testRunData.graphNames != null)
      return testRunData.graphNames;
    return new ReportData(testRun).createGraphNamesObj();
  }

  /** The graph names of the subjects discontinued from start to end (epoch ms), null when none. */
  public GraphNames getGraphNamesObjectForDeletedVectors(long start, long end) {
    return new ReportData(testRun).createGraphNamesObjForDeletedVectors(start, end);
  }
}
