package pac1.Bean.execDashboard;

import java.util.ArrayList;

/**
 * The business transaction tables of the flow map's tier nodes.
 */
public class EDTierNodeBTJSONData {
  private ArrayList<EDTierNode> edTierNodeList;

  public ArrayList<EDTierNode> getEdTierNodeList() {
    return edTierNodeList;
  }

  public void setEdTierNodeList(ArrayList<EDTierNode> edTierNodeList) {
    this.edTierNodeList = edTierNodeList;
  }

  /** A tier node with its transaction rows. */
  public static class EDTierNode {
    private ArrayList<EDTierNodeBTDTO.TierBTTableData> data;

    public ArrayList<EDTierNodeBTDTO.TierBTTableData> getData() {
      return data;
    }

    public void setData(ArrayList<EDTierNodeBTDTO.TierBTTableData> data) {
      this.data = data;
    }
  }
}
