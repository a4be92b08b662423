/*
 * Describes one graph selection. It holds a start and end time, indices, two havoc fields, a group
 * type, group and metric with their ids, a level, tier and server, graph and group ids, a widget
 * attribute name, a status and a container. A parallel set of fields ending in 1 (mg1, metric1,
 * graphId1, groupId1) sits beside the primary ones, together with an isMultiGraph flag. The class
 * sets no rule linking them. Every member is a plain accessor, with no checks or derived values.
 */
package com.dorrerio.web.dto;

public class NHGraphInfo
{
  /**
   * Both times default to 0, so an unset window reads as st=0, et=0.
   */
  private long st=0;
  private long et=0;
  private String indices;
  private String havocOS;
  private String havoctype;
  /**
   * mgTypeId, mgId and metricId default to -1, unlike graphid and groupid, which are primitive
   * ints left at 0. Code testing whether an id is unset must compare against the matching default.
   */
  private String mgType =null; //groupname - gn
  private int mgTypeId = -1; //groupid - gi
  private String mg = null;
  private String mg1 = null;
  public String getMg1()
  {
    return mg1;
  }
  public void setMg1(String mg1)
  {
    this.mg1 = mg1;
  }

  /**
   * The extra semicolon is an empty declaration with no effect. The id still starts at -1.
   */
  private int mgId = -1;; 
  private String metric = null;
  private int metricId = -1;; 
  private int level = 0;
  private String tier;
  private String server;
  /**
   * Defaults to 0, not the -1 used by mgId and metricId.
   */
  private int graphid;
  private int groupid;
  private String widgetAttrName;
  private String status;
  private String container; 
  /**
   * Boxed Boolean set to false at start, so getIsMultiGraph returns false rather than null until
   * the setter is called. Passing null to setIsMultiGraph makes the getter return null, and
   * unboxing that value throws NullPointerException.
   */
  private Boolean isMultiGraph  = false;
  /**
   * graphId1 and groupId1 default to 0, while mg1 and metric1 default to null.
   */
  private int graphId1;
  private int groupId1;
  public int getGroupId1()
  {
    return groupId1;
  }

  public void setGroupId1(int groupId1)
  {
    this.groupId1 = groupId1;
  }

  private String metric1 = null;
  public String getMetric1()
  {
    return metric1;
  }

  public void setMetric1(String metric1)
  {
    this.metric1 = metric1;
  }

  public int getGraphId1()
  {
    return graphId1;
  }

  public void setGraphId1(int graphId1)
  {
    this.graphId1 = graphId1;
  }

  public Boolean getIsMultiGraph()
  {
    return isMultiGraph;
  }

  public void setIsMultiGraph(Boolean isMultiGraph)
  {
    this.isMultiGraph = isMultiGraph;
  }

  public String getContainer()
  {
    return container;
  }

  public void setContainer(String container)
  {
    this.container = container;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public String getWidgetAttrName()
  {
    return widgetAttrName;
  }

  public void setWidgetAttrName(String widgetAttrName)
  {
    this.widgetAttrName = widgetAttrName;
  }

  public int getGraphid()
  {
    return graphid;
  }

  public void setGraphid(int graphid)
  {
    this.graphid = graphid;
  }

  public int getGroupid()
  {
    return groupid;
  }

  public void setGroupid(int groupid)
  {
    this.groupid = groupid;
  }

  public String getServer()
  {
    return server;
  }

  public void setServer(String server)
  {
    this.server = server;
  }

  public int getLevel()
  {
    return level;
  }

  public void setLevel(int level)
  {
    this.level = level;
  }

  public String getTier()
  {
    return tier;
  }

  public void setTier(String tier)
  {
    this.tier = tier;
  }

  public static void main(String[] args)
  {
  }

  public long getSt()
  {
    return st;
  }

  public void setSt(long st)
  {
    this.st = st;
  }

  public long getEt()
  {
    return et;
  }

  public void setEt(long et)
  {
    this.et = et;
  }

  public String getIndices()
  {
    return indices;
  }

  public void setIndices(String indices)
  {
    this.indices = indices;
  }

  public String getHavocOS()
  {
    return havocOS;
  }

  public void setHavocOS(String havocOS)
  {
    this.havocOS = havocOS;
  }

  public String getHavoctype()
  {
    return havoctype;
  }

  public void setHavoctype(String havoctype)
  {
    this.havoctype = havoctype;
  }

  public String getMgType()
  {
    return mgType;
  }

  public void setMgType(String mgType)
  {
    this.mgType = mgType;
  }

  public int getMgTypeId()
  {
    return mgTypeId;
  }

  public void setMgTypeId(int mgTypeId)
  {
    this.mgTypeId = mgTypeId;
  }

  public String getMg()
  {
    return mg;
  }

  public void setMg(String mg)
  {
    this.mg = mg;
  }

  public int getMgId()
  {
    return mgId;
  }

  public void setMgId(int mgId)
  {
    this.mgId = mgId;
  }

  public String getMetric()
  {
    return metric;
  }

  public void setMetric(String metric)
  {
    this.metric = metric;
  }

  public int getMetricId()
  {
    return metricId;
  }

  public void setMetricId(int metricId)
  {
    this.metricId = metricId;
  }

  /**
   * Leaves out mg1, metric1, graphId1, groupId1, isMultiGraph, status and container. Two objects
   * that differ only in those fields print the same text.
   */
  @Override
  public String toString()
  {
    return "NHGraphInfo [st=" + st + ", et=" + et + ", indices=" + indices + ", havocOS=" + havocOS + ", havoctype="
        + havoctype + ", mgType=" + mgType + ", mgTypeId=" + mgTypeId + ", mg=" + mg + ", mgId=" + mgId + ", metric="
        + metric + ", metricId=" + metricId + ", level=" + level + ", tier=" + tier + ", server=" + server
        + ", graphid=" + graphid + ", groupid=" + groupid + ", widgetAttrName=" + widgetAttrName + "]";
  }

}
