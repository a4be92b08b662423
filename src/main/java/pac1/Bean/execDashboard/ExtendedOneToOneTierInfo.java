package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A tier of the executive dashboard with its graphs (by name) and the backends it calls (by name).
 * entityType 0: a business transactions / IP group, 1: a tier.
 */
public class ExtendedOneToOneTierInfo {
  private String acutalNodeName;
  private int groupID;
  private int entityType;
  private int ver;
  private String icon;
  private int derivedVecGraphLen;
  private HashMap<String, TierGraphInfo> tierGraphDTOMap = new HashMap<String, TierGraphInfo>();
  private HashMap<String, TierBackendInfo> destinationTiers = new HashMap<String, TierBackendInfo>();

  public String getAcutalNodeName() {
    return acutalNodeName;
  }

  public void setAcutalNodeName(String acutalNodeName) {
    this.acutalNodeName = acutalNodeName;
  }

  public int getGroupID() {
    return groupID;
  }

  public void setGroupID(int groupID) {
    this.groupID = groupID;
  }

  public int getEntityType() {
    return entityType;
  }

  public void setEntityType(int entityType) {
    this.entityType = entityType;
  }

  /** The version of the tier's definition. */
  public int getVer() {
    return ver;
  }

  public void setVer(int ver) {
    this.ver = ver;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  /** The number of subjects the tier's derived graphs are made of. */
  public int getDerivedVecGraphLen() {
    return derivedVecGraphLen;
  }

  public void setDerivedVecGraphLen(int derivedVecGraphLen) {
    this.derivedVecGraphLen = derivedVecGraphLen;
  }

  public HashMap<String, TierGraphInfo> getTierGraphDTOMap() {
    return tierGraphDTOMap;
  }

  public void setTierGraphDTOMap(HashMap<String, TierGraphInfo> tierGraphDTOMap) {
    this.tierGraphDTOMap = tierGraphDTOMap;
  }

  /** The tier's graphs. */
  public ArrayList<TierGraphInfo> getTierGraphList() {
    return new ArrayList<TierGraphInfo>(tierGraphDTOMap.values());
  }

  /** The backends the tier calls, by name. */
  public HashMap<String, TierBackendInfo> getBackendTiers() {
    return destinationTiers;
  }

  public void setDestinationTiers(HashMap<String, TierBackendInfo> destinationTiers) {
    this.destinationTiers = destinationTiers;
  }
}
