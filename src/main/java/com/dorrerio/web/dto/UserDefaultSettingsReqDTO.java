package com.dorrerio.web.dto;

/**
 * A request to save (read true) or remove (read false) default settings: the system-wide default
 * dashboard when opType is 2, otherwise the settings of the user.
 */
public class UserDefaultSettingsReqDTO {

  private int opType;
  private boolean read;
  private String userName;
  private String defaultDashboard;
  private String timeZone;
  private String theme;

  public int getOpType() {
    return opType;
  }

  public void setOpType(int opType) {
    this.opType = opType;
  }

  public boolean isRead() {
    return read;
  }

  public void setRead(boolean read) {
    this.read = read;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getDefaultDashboard() {
    return defaultDashboard;
  }

  public void setDefaultDashboard(String defaultDashboard) {
    this.defaultDashboard = defaultDashboard;
  }

  public String getTimeZone() {
    return timeZone;
  }

  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }

  public String getTheme() {
    return theme;
  }

  public void setTheme(String theme) {
    this.theme = theme;
  }
}
