package pac1.Bean.Percentile;

import java.util.ArrayList;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunDataType;

/**
 * The graphs of a panel whose percentiles are wanted: the graphs and derived expressions, the
 * time range, phase and graph time (data key) of the data, the source of each graph, and the test
 * run's start (epoch ms).
 */
public class PanelDataInfo {

  private final int debugLevel;
  private ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList;
  private ArrayList<String> derivedExpList;
  private String startTime;
  private String endTime;
  private String phaseName;
  private TestRunDataType testRunDataType;
  private String dataKey;
  private ArrayList<String> uniqueKeyList;
  private long trStartTime;

  public PanelDataInfo(int debugLevel) {
    this.debugLevel = debugLevel;
  }

  public void setAllParams(ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList, ArrayList<String> derivedExpList, String startTime, String endTime,
      String phaseName, TestRunDataType testRunDataType, String dataKey, ArrayList<String> uniqueKeyList, long trStartTime) {
    this.graphUniqueKeyList = graphUniqueKeyList;
    this.derivedExpList = derivedExpList;
    this.startTime = startTime;
    this.endTime = endTime;
    this.phaseName = phaseName;
    this.testRunDataType = testRunDataType;
    this.dataKey = dataKey;
    this.uniqueKeyList = uniqueKeyList;
    this.trStartTime = trStartTime;
  }

  public int getDebugLevel() {
    return debugLevel;
  }

  public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyList() {
    return graphUniqueKeyList;
  }

  public ArrayList<String> getDerivedExpList() {
    return derivedExpList;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public String getPhaseName() {
    return phaseName;
  }

  public TestRunDataType getTestRunDataType() {
    return testRunDataType;
  }

  public String getDataKey() {
    return dataKey;
  }

  public ArrayList<String> getUniqueKeyList() {
    return uniqueKeyList;
  }

  public long getTrStartTime() {
    return trStartTime;
  }
}
