package com.dorrerio.web.service.dto.dashboard;

/**
 * Filter applied to the samples of one graph, selected by group id and graph id. All values are
 * stored as set, with no validation.
 */
public class DashboardWidgetGraphSampleFilter {
  private String graphName;      //Name of graph
  /**
   * groupId and graphId are primitives, so a filter that was never configured carries 0 for both
   * rather than null.
   */
  private int groupId;           //GroupId Filter
  private int graphId;           //GraphId Filter
  private String filterType;     //Type of filter based on single or range(in/ex)
  private String filterBasedOn;  //Filter based on graph or custom or average/..(For group Id and graph id)
  /**
   * Both filter values are primitive doubles that start at 0.0. A single-value filter still holds
   * a filterValue2, so filterType decides which of the two values apply.
   */
  private double filterValue1;   //1st value for filter(If graph selected then axis Number)
  private double filterValue2;   //2nd value for filter(If graph selected then axis Number)
  
  public String getGraphName() {
    return graphName;
  }
  public void setGraphName(String graphName) {
    this.graphName = graphName;
  }
  public int getGroupId() {
    return groupId;
  }
  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }
  public int getGraphId() {
    return graphId;
  }
  public void setGraphId(int graphId) {
    this.graphId = graphId;
  }
  public String getFilterType() {
    return filterType;
  }
  public void setFilterType(String filterType) {
    this.filterType = filterType;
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
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardWidgetGraphSampleFilter [graphName=");
    builder.append(graphName);
    builder.append(", groupId=");
    builder.append(groupId);
    builder.append(", graphId=");
    builder.append(graphId);
    builder.append(", filterType=");
    builder.append(filterType);
    builder.append(", filterBasedOn=");
    builder.append(filterBasedOn);
    builder.append(", filterValue1=");
    builder.append(filterValue1);
    builder.append(", filterValue2=");
    builder.append(filterValue2);
    builder.append("]");
    return builder.toString();
  }
}
