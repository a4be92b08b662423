package pac1.Bean;

import pac1.Bean.GraphName.GraphNames;

/** The graph definitions of a test run's report data (see GraphNames for the file they come from). */
public class ReportData {
  private final int testRun;

  public ReportData(int testRun) {
    this.testRun = testRun;
  }

  public ReportData(String testRun) {
    this(Integer.parseInt(testRun.trim()));
  }

  /** The test run's graphs with their active subjects. */
  public GraphNames createGraphNamesObj() {
    return GraphNames.read(testRun, false, 0, 0);
  }

  /** The test run's graphs with the subjects discontinued between start and end (ms). */
  public GraphNames createGraphNamesObjForDeletedVectors(long start, long end) {
    return GraphNames.read(testRun, true, start, end);
  }
}
