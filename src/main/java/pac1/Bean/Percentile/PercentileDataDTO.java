package pac1.Bean.Percentile;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The percentile data of a test run's panels: the graph type, the panels' graphs, the percentiles by key, any
 * error messages, and whether the web dashboard asks.
 */
public class PercentileDataDTO {

  private int testRun;
  private int profileMode;


  private byte graphType;
  private ArrayList<PanelDataInfo> panelDataInfoList;
  private HashMap<PercentileDataKey, PercentileInfo> percentileDataMap;
  private StringBuffer errMsg;
  private boolean callFromWD;

  public byte getGraphType() {
    return graphType;
  }

  public void setGraphType(byte graphType) {
    this.graphType = graphType;
  }

  public ArrayList<PanelDataInfo> getPanelDataInfoList() {
    return panelDataInfoList;
  }

  public void setPanelDataInfoList(ArrayList<PanelDataInfo> panelDataInfoList) {
    this.panelDataInfoList = panelDataInfoList;
  }

  public HashMap<PercentileDataKey, PercentileInfo> getPercentileDataMap() {
    return percentileDataMap;
  }

  public void setPercentileDataMap(HashMap<PercentileDataKey, PercentileInfo> percentileDataMap) {
    this.percentileDataMap = percentileDataMap;
  }

  public StringBuffer getErrMsg() {
    return errMsg;
  }

  public void setErrMsg(StringBuffer errMsg) {
    this.errMsg = errMsg;
  }

  public boolean isCallFromWD() {
    return callFromWD;
  }

  public void setCallFromWD(boolean callFromWD) {
    this.callFromWD = callFromWD;
  }

  public PercentileDataDTO(int testRun, ArrayList<PanelDataInfo> panelDataInfoList, int profileMode) {
    this.testRun = testRun;
    this.panelDataInfoList = panelDataInfoList;
    this.profileMode = profileMode;
  }

  public void addPanelDataInfo(PanelDataInfo panelDataInfo) {
    if (panelDataInfoList == null)
      panelDataInfoList = new ArrayList<PanelDataInfo>();
    panelDataInfoList.add(panelDataInfo);
  }

  public int getTestRun() {
    return testRun;
  }

  public int getProfileMode() {
    return profileMode;
  }

  public void setProfileMode(int profileMode) {
    this.profileMode = profileMode;
  }
}
