package com.dorrerio.webdashboard.favorite.core;

/**
 * A sample filter of a graph: the graph (group id, graph id and name), what it filters on and
 * the values.
 */
public class GraphSampleFilterDTO {

  private int groupId;
  private int graphid;
  private String graphName;
  private String filterBasedOn;
  private double filterValue1;
  private double filterValue2;

  public int getGroupId() {
    return groupId;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public int getGraphid() {
    return graphid;
  }

  public void setGraphid(int graphid) {
    this.graphid = graphid;
  }

  public String getGraphName() {
    return graphName;
  }

  public void setGraphName(String graphName) {
    this.graphName = graphName;
  }

  public String getFilterBasedOn() {
    return filterBasedOn;
  }

  public void setFilterBasedOn(String filterBasedOn) {
    this.filterBasedOn = filterBasedOn;
  }

  public double getFilterValue1() {
    return filterValue1;
  }

  public void setFilterValue1(double filterValue1) {
    this.filterValue1 = filterValue1;
  }

  public double getFilterValue2() {
    return filterValue2;
  }

  public void setFilterValue2(double filterValue2) {
    this.filterValue2 = filterValue2;
  }

}
