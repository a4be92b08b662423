package com.dorrerio.web.service.dto.dashboard;

/**
 * The address and login of a Splunk server.
 */
public class SplunkCredentialDTO {

  private String baseurl;
  private String username;
  private String password;

  public String getBaseurl() {
    return baseurl;
  }

  public void setBaseurl(String baseurl) {
    this.baseurl = baseurl;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

}
