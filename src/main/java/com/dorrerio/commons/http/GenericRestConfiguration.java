package com.dorrerio.commons.http;

import java.util.List;

/**
 * The request of a generic REST monitor: URL, method, headers ("name:value", comma separated), credentials and body.
 */
public class GenericRestConfiguration {

  private String requestUrl;
  private String urlRequestType;
  private List<String> URLHeadersList;
  private String userName;
  private String password;
  private String URLRequestBody;
  private int authMode;

  public String getRequestUrl() {
    return requestUrl;
  }

  public void setRequestUrl(String requestUrl) {
    this.requestUrl = requestUrl;
  }

  public String getUrlRequestType() {
    return urlRequestType;
  }

  public void setUrlRequestType(String urlRequestType) {
    this.urlRequestType = urlRequestType;
  }

  public List<String> getURLHeadersList() {
    return URLHeadersList;
  }

  public void setURLHeadersList(List<String> URLHeadersList) {
    this.URLHeadersList = URLHeadersList;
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

  public String getURLRequestBody() {
    return URLRequestBody;
  }

  public void setURLRequestBody(String URLRequestBody) {
    this.URLRequestBody = URLRequestBody;
  }

  public int getAuthMode() {
    return authMode;
  }

  public void setAuthMode(int authMode) {
    this.authMode = authMode;
  }

}
