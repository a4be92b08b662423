package com.dorrerio.cavDbTools.model;

/**
 * A database connection of a database tool request (url is host:port or a JDBC URL).
 */
public class ConnectionDTO {
  private String url;
  private String username;
  private String password;
  private String dbName;
  private String dbType;
  private String hint;
  private String authType;
  private String entraAccessToken;
  private String service;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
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

  public String getDbName() {
    return dbName;
  }

  public void setDbName(String dbName) {
    this.dbName = dbName;
  }

  public String getDbType() {
    return dbType;
  }

  public void setDbType(String dbType) {
    this.dbType = dbType;
  }

  public String getHint() {
    return hint;
  }

  public void setHint(String hint) {
    this.hint = hint;
  }

  public String getAuthType() {
    return authType;
  }

  public void setAuthType(String authType) {
    this.authType = authType;
  }

  public String getEntraAccessToken() {
    return entraAccessToken;
  }

  public void setEntraAccessToken(String entraAccessToken) {
    this.entraAccessToken = entraAccessToken;
  }

  public String getService() {
    return service;
  }

  public void setService(String service) {
    this.service = service;
  }
}
