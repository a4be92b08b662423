package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.dorrerio.geoend2end.dto.data.E2EMainData;

/**
 * The flow map of one request: its nodes, the calls between them, the edges of the network view
 * and the nodes that no agent monitors.
 */
public class ExtendedTierJSONData {
  private ArrayList<TierNodeInfo> nodeInfo = new ArrayList<TierNodeInfo>();
  private ArrayList<TierCallData> callData = new ArrayList<TierCallData>();
  private ArrayList<NonNDTierNodeInfo> nonNdTierInfo = new ArrayList<NonNDTierNodeInfo>();
  private List<E2EMainData.Edge> edgeInfo;
  private String running;
  private String dcName;
  private long startTimeStamp;
  private long endTimeStamp;

  public ArrayList<TierNodeInfo> getNodeInfo() {
    return nodeInfo;
  }

  public void setNodeInfo(ArrayList<TierNodeInfo> nodeInfo) {
    this.nodeInfo = nodeInfo;
  }

  public ArrayList<TierCallData> getCallData() {
    return callData;
  }

  public void setCallData(ArrayList<TierCallData> callData) {
    this.callData = callData;
  }

  public ArrayList<NonNDTierNodeInfo> getNonNdTierInfo() {
    return nonNdTierInfo;
  }

  public List<E2EMainData.Edge> getEdgeInfo() {
    return edgeInfo;
  }

  public void setEdgeInfo(List<E2EMainData.Edge> edgeInfo) {
    this.edgeInfo = edgeInfo;
  }

  public void setRunning(String running) {
    this.running = running;
  }

  public void setDcName(String dcName) {
    this.dcName = dcName;
  }

  public void setStartTimeStamp(long startTimeStamp) {
    this.startTimeStamp = startTimeStamp;
  }

  public void setEndTimeStamp(long endTimeStamp) {
    this.endTimeStamp = endTimeStamp;
  }

  public void addTierNodeInfo(TierNodeInfo tierNodeInfo) {
    nodeInfo.add(tierNodeInfo);
  }

  public void addTierCallData(TierCallData tierCallData) {
    callData.add(tierCallData);
  }

  public void addNonNdTierInfo(NonNDTierNodeInfo nonNDTierNodeInfo) {
    nonNdTierInfo.add(nonNDTierNodeInfo);
  }

  /** Keeps the first node of each actual tier name. */
  public void postProcessNodeInfo() {
    Set<String> seen = new HashSet<String>();
    for (Iterator<TierNodeInfo> it = nodeInfo.iterator(); it.hasNext();) {
      if (!seen.add(String.valueOf(it.next().getActualTierName())))
        it.remove();
    }
  }

  /** Keeps the first call data of each actual tier name. */
  public void postProcessCallData() {
    Set<String> seen = new HashSet<String>();
    for (Iterator<TierCallData> it = callData.iterator(); it.hasNext();) {
      if (!seen.add(String.valueOf(it.next().getActualTierName())))
        it.remove();
    }
  }
}
