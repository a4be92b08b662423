package pac1.Bean.execDashboard;

import java.util.ArrayList;

/** A backend that a tier calls, with the graphs shown for the calls to it. */
public class TierBackendInfo {
  private String acutalNodeName;
  private String type;
  private ArrayList<TierGraphInfo> tierGraphDTOList = new ArrayList<TierGraphInfo>();

  public String getAcutalNodeName() {
    return acutalNodeName;
  }

  public void setAcutalNodeName(String acutalNodeName) {
    this.acutalNodeName = acutalNodeName;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public ArrayList<TierGraphInfo> getTierGraphDTOList() {
    return tierGraphDTOList;
  }

  public void setTierGraphDTOList(ArrayList<TierGraphInfo> tierGraphDTOList) {
    this.tierGraphDTOList = tierGraphDTOList;
  }
}
