package com.dorrerio.monitors.dto;

import java.util.ArrayList;

/**
 * A REST URL to run once from the UI. authMode is -1 when not given.
 */
public class ExecuteUrlDto {

  private String url;
  private String type;
  private ArrayList<String> header;
  private String userName;
  private String password;
  private String token;
  private String body;
  private int authMode = -1;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public ArrayList<String> getHeader() {
    return header;
  }

  public void setHeader(ArrayList<String> header) {
    this.header = header;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public int getAuthMode() {
    return authMode;
  }

  public void setAuthMode(int authMode) {
    this.authMode = authMode;
  }

  @Override
  public String toString() {
    return "ExecuteUrlDto [url=" + url + ", type=" + type + ", header=" + header + ", authMode=" + authMode + "]";
  }

}
