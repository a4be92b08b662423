/*
 * Pairs an id with a defaultDashboard string, both null on a fresh no-argument instance; the
 * one-argument constructor sets only defaultDashboard, leaving id null until setId.
 */
package com.dorrerio.web.dto;

public class SystemSettingsDTO {

  private String id;
  private String defaultDashboard;


  public SystemSettingsDTO() {
  }

  public SystemSettingsDTO(String defaultDashboard) {
    this.defaultDashboard = defaultDashboard;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getDefaultDashboard() {
    return defaultDashboard;
  }

  public void setDefaultDashboard(String defaultDashboard) {
    this.defaultDashboard = defaultDashboard;
  }

  @Override
  public String toString() {
    return "SystemSettingsDTO [id=" + id + ", defaultDashboard=" + defaultDashboard + "]";
  }

}
