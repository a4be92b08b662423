package com.dorrerio.commons.execDashboard.dto;

import java.util.List;

import com.dorrerio.tsdb.dto.common.SubjectTags;

/**
 * A metric group of the group/graph information file with its graphs and subject tags.
 */
public class GroupMetaInfo {
  private int id;
  private String name;
  private List<SubjectTags> tags;
  private boolean derivedGroup;
  private List<Graph> graphs;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public List<SubjectTags> getTags() {
    return tags;
  }

  public void setTags(List<SubjectTags> tags) {
    this.tags = tags;
  }

  public boolean isDerivedGroup() {
    return derivedGroup;
  }

  public void setDerivedGroup(boolean derivedGroup) {
    this.derivedGroup = derivedGroup;
  }

  public List<Graph> getGraphs() {
    return graphs;
  }

  public void setGraphs(List<Graph> graphs) {
    this.graphs = graphs;
  }
}
