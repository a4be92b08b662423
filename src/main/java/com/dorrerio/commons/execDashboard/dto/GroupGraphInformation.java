/*
 * Bundles feature entries keyed by string with a list of group metadata; callers set both, and the
 * getters return them as stored.
 */
package com.dorrerio.commons.execDashboard.dto;

import java.util.HashMap;
import java.util.List;

public class GroupGraphInformation {
  private HashMap<String, Feature> features;
  /**
   * Null until setGroupsInfo is called, so toString prints null for it before then.
   */
  private List<GroupMetaInfo> GroupsInfo = null;

  public HashMap<String, Feature> getFeatures() {
    return features;
  }

  public void setFeatures(HashMap<String, Feature> features) {
    this.features = features;
  }

	public List<GroupMetaInfo> getGroupsInfo() {
		return GroupsInfo;
	}

	public void setGroupsInfo(List<GroupMetaInfo> groupsInfo) {
		GroupsInfo = groupsInfo;
	}

	@Override
	public String toString() {
		return "GroupGraphInformation [features=" + features + ", GroupsInfo=" + GroupsInfo + "]";
	}

}
