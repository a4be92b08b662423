package com.dorrerio.monitors.dto;

import java.util.ArrayList;

/**
 * One URL of a REST monitor with its request settings and GDF.
 */
public class RestUrlDTO {

  private String requestType;
  private String baseUrl;
  private String path;
  private String finalURL;
  private ArrayList header;
  private String userName;
  private String password;
  private String token;
  private String body;
  private int authMode;
  private GdfInfo gdfInfo;

  public String getRequestType() {
    return requestType;
  }

  public void setRequestType(String requestType) {
    this.requestType = requestType;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getFinalURL() {
    return finalURL;
  }

  public void setFinalURL(String finalURL) {
    this.finalURL = finalURL;
  }

  public ArrayList getHeader() {
    return header;
  }

  public void setHeader(ArrayList header) {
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

  public GdfInfo getGdfInfo() {
    return gdfInfo;
  }

  public void setGdfInfo(GdfInfo gdfInfo) {
    this.gdfInfo = gdfInfo;
  }

}
