/*
 * Groups three lists for a tier's end-to-end view: server rows, instance rows and charts. Both row
 * classes keep their name, value and severity color as plain strings, and instance rows add an
 * icon. Rows are filled through their constructors and can be changed later through setters. All
 * three lists stay null until set.
 */
package com.dorrerio.geoend2end.dto.data;

import com.dorrerio.commons.execDashboard.dto.EDHighChart;

import java.util.List;

public class TierInfoE2EData
{
  private List<AllServers> allServers;
  private List<Instances> instances;
  private List<EDHighChart> charts;

  public void setAllServers(List<AllServers> allServers)
  {
    this.allServers = allServers; 
  }

  public List<AllServers> getAllServers()
  {
    return allServers;
  }

  public void setInstances(List<Instances> instances)
  {
    this.instances = instances;
  }

  public List<Instances> getInstances()
  {
    return instances;
  }

  public List<EDHighChart> getCharts()
  {
    return charts;
  }

  public void setCharts(List<EDHighChart> charts)
  {
    this.charts = charts;
  }

  /**
   * One server row. Value and color are strings, so any number or color formatting has to be done
   * before construction.
   */
  public static class AllServers
  {
    private String servers;
    private String value;
    private String severityColor;

    public AllServers(String servers, String value, String severityColor)
    {
      this.servers = servers;
      this.value = value;
      this.severityColor = severityColor;
    }

    public void setServers(String servers)
    {
      this.servers = servers;
    }

    public String getServers()
    {
      return servers;
    }

    public void setValue(String value)
    {
      this.value = value;
    }

    public String getValue()
    {
      return value; 
    }

    public void setSeverityColor(String severityColor)
    {
      this.severityColor = severityColor;
    }

    public String getSeverityColor()
    {
      return severityColor;
    }

  }

  /**
   * One instance row, shaped like AllServers with an added icon string. Despite its plural name,
   * the instances field holds a single string for this row, not a collection.
   */
  public static class Instances
  {
    private String instances;
    private String value;
    private String severityColor;
    private String icon;

    public Instances(String instances, String value, String severityColor,  String icon)
    {
      this.instances = instances;
      this.value = value;
      this.severityColor = severityColor;
      this.icon = icon;
    }

    public void setInstances(String instances)
    {
      this.instances = instances;
    }

    public String getInstances()
    {
      return instances;
    }

    public void setValue(String value)
    {
      this.value = value;
    }

    public String getValue()
    {
      return value; 
    }

    public void setSeverityColor(String severityColor)
    {
      this.severityColor = severityColor;
    }

    public String getSeverityColor()
    {
      return severityColor;
    }

    public void setIcon(String icon)
    {
      this.icon = icon;
    }

    public String getIcon()
    {
      return icon;
    }
  }
}
