package com.dorrerio.controllermanagement.dto;

/**
 * A controller-management request as the UI posts it: the controller and the arguments of the operation.
 */
public class ControllerManagementRequestDTO {

  private String name;
  private String port;
  private String user;
  private String licence;
  private String oldname;
  private String newname;
  private String build;
  private String version;
  private int maxLines;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPort() {
    return port;
  }

  public void setPort(String port) {
    this.port = port;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getLicence() {
    return licence;
  }

  public void setLicence(String licence) {
    this.licence = licence;
  }

  public String getOldname() {
    return oldname;
  }

  public void setOldname(String oldname) {
    this.oldname = oldname;
  }

  public String getNewname() {
    return newname;
  }

  public void setNewname(String newname) {
    this.newname = newname;
  }

  public String getBuild() {
    return build;
  }

  public void setBuild(String build) {
    this.build = build;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public int getMaxLines() {
    return maxLines;
  }

  public void setMaxLines(int maxLines) {
    this.maxLines = maxLines;
  }
}
