/*
 * Bean carrying a chart's pie plot settings through one getter and setter.
 */
package com.dorrerio.geoend2end.dto;

public class PlotOptions
{
  private Pie pie;

  public void setPie(Pie pie)
  {
    this.pie = pie;
  }

  public Pie getPie()
  {
    return pie;
  }
}
