/*
 * Bean holding one tooltip point-format string, which stays null until set.
 */
package com.dorrerio.geoend2end.dto;

public class Tooltip
{
  private String pointFormat;

  public void setPointFormat(String pointFormat)
  {
    this.pointFormat = pointFormat;    
  }

  public String getPointFormat()
  {
    return pointFormat;
  }
}
