/*
 * Holds the defaults a login returns: landing page, dashboard name and path, a pattern for
 * matching all graphs, and two LoginDefaultTimeInfo objects, timeInfo and serverTimeInfo. Every
 * field starts null and is filled only through its setter, with no checks.
 */
package com.dorrerio.acl.service.dto;

public class LoginDefaultInfo {

  private String landingPage;
  private String dashboardName;
  private String dashboardPath;
  /**
   * Both time fields use LoginDefaultTimeInfo, which has its own serverTimeInfo field, so a server
   * time can be held here or nested inside timeInfo.
   */
  private LoginDefaultTimeInfo timeInfo;
  private LoginDefaultTimeInfo serverTimeInfo;
  private String patternMatchAllGraph;

  public String getLandingPage()
  {
    return landingPage;
  }

  public void setLandingPage(String landingPage)
  {
    this.landingPage = landingPage;
  }

  public String getDashboardName()
  {
    return dashboardName;
  }

  public void setDashboardName(String dashboardName)
  {
    this.dashboardName = dashboardName;
  }

  public String getDashboardPath()
  {
    return dashboardPath;
  }

  public void setDashboardPath(String dashboardPath)
  {
    this.dashboardPath = dashboardPath;
  }

  public LoginDefaultTimeInfo getTimeInfo()
  {
    return timeInfo;
  }

  public void setTimeInfo(LoginDefaultTimeInfo timeInfo)
  {
    this.timeInfo = timeInfo;
  }

  public LoginDefaultTimeInfo getServerTimeInfo()
  {
    return serverTimeInfo;
  }

  public void setServerTimeInfo(LoginDefaultTimeInfo serverTimeInfo)
  {
    this.serverTimeInfo = serverTimeInfo;
  }
  
  public String getPatternMatchAllGraph()
  {
    return patternMatchAllGraph;
  }

  public void setPatternMatchAllGraph(String patternMatchAllGraph)
  {
    this.patternMatchAllGraph = patternMatchAllGraph;
  }

  /**
   * Null fields print as the text null. The two time objects print through Object.toString,
   * because LoginDefaultTimeInfo defines none, so they show a class name and hash code rather than
   * their contents.
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("LoginDefaultInfo [landingPage=");
    builder.append(landingPage);
    builder.append(", dashboardName=");
    builder.append(dashboardName);
    builder.append(", dashboardPath=");
    builder.append(dashboardPath);
    builder.append(", timeInfo=");
    builder.append(timeInfo);
    builder.append(", serverTimeInfo=");
    builder.append(serverTimeInfo);
    builder.append(", patternMatchAllGraph=");
    builder.append(patternMatchAllGraph);
    builder.append("]");
    return builder.toString();
  }
}
