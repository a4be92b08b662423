package com.dorrerio.commons.execDashboard.dto;

import java.util.List;

import com.dorrerio.tsdb.dto.common.SubjectTags;

/**
 * A feature of the group/graph information file: the groups it reads (by name and id), its
 * subject tags and whether its graphs are derived.
 */
public class Feature {
  private List<String> groupNames;
  private List<Integer> groupIds;
  private List<SubjectTags> tags;
  private boolean derivedGraph;

  public List<String> getGroupNames() {
    return groupNames;
  }

  public void setGroupNames(List<String> groupNames) {
    this.groupNames = groupNames;
  }

  public List<Integer> getGroupIds() {
    return groupIds;
  }

  public void setGroupIds(List<Integer> groupIds) {
    this.groupIds = groupIds;
  }

  public List<SubjectTags> getTags() {
    return tags;
  }

  public void setTags(List<SubjectTags> tags) {
    this.tags = tags;
  }

  public boolean isDerivedGraph() {
    return derivedGraph;
  }

  public void setDerivedGraph(boolean derivedGraph) {
    this.derivedGraph = derivedGraph;
  }
}
