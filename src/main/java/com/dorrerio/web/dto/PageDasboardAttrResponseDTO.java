/*
 * Holds a list of DashboardDirectoryInfo entries for a response. The setter stores the list
 * reference as given, without a copy, and toString prints it through the list's own toString, or
 * as null when unset.
 */
package com.dorrerio.web.dto;

import com.dorrerio.web.service.dto.dashboard.DashboardDirectoryInfo;

import java.util.List;

public class PageDasboardAttrResponseDTO
{
  private List<DashboardDirectoryInfo> dashboardList;
  public List<DashboardDirectoryInfo> getDashboardList()
  {
    return dashboardList;
  }

  public void setDashboardList(List<DashboardDirectoryInfo> dashboardList)
  {
    this.dashboardList = dashboardList;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("PageDasboardAttrResponseDTO [dashboardList=");
    builder.append(dashboardList);
    builder.append("]");
    return builder.toString();
  }
}
