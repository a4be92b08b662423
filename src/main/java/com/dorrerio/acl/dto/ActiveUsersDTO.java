package com.dorrerio.acl.dto;

import java.util.Comparator;

/**
 * A logged-in user (label: user name, time: login time). As a Comparator it orders users by login
 * time, newest first.
 */
public class ActiveUsersDTO implements Comparator<ActiveUsersDTO> {
  private String label;
  private String time;
  private String icon;

  @Override
  public int compare(ActiveUsersDTO o1, ActiveUsersDTO o2) {
    return Long.compare(ActiveSessionsDTO.toMillis(o2.getTime()), ActiveSessionsDTO.toMillis(o1.getTime()));
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }
}
