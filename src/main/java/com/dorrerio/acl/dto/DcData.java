package com.dorrerio.acl.dto;

import com.dorrerio.acl.service.dto.LoginTestRunInfo;

/**
 * The data centre the user logged in to, with its test run and landing dashboard.
 */
public class DcData {
  private String name;
  private String url;
  private String status;
  private String icon;
  private boolean session;
  private LoginTestRunInfo testRun;
  private String dashboardName;
  private String dashboardPath;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public boolean isSession() {
    return session;
  }

  public void setSession(boolean session) {
    this.session = session;
  }

  public LoginTestRunInfo getTestRun() {
    return testRun;
  }

  public void setTestRun(LoginTestRunInfo testRun) {
    this.testRun = testRun;
  }

  public String getDashboardName() {
    return dashboardName;
  }

  public void setDashboardName(String dashboardName) {
    this.dashboardName = dashboardName;
  }

  public String getDashboardPath() {
    return dashboardPath;
  }

  public void setDashboardPath(String dashboardPath) {
    this.dashboardPath = dashboardPath;
  }
}
