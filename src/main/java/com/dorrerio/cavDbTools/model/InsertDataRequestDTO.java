package com.dorrerio.cavDbTools.model;

/**
 * A generated SQL (or JSON) file to insert into a target database.
 */
public class InsertDataRequestDTO {
  private String url;
  private String username;
  private String password;
  private String dbName;
  private String dbType;
  private String sqlFilePath;
  private String service;
  private String authType;
  private String entraAccessToken;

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

  public String getSqlFilePath() {
    return sqlFilePath;
  }

  public void setSqlFilePath(String sqlFilePath) {
    this.sqlFilePath = sqlFilePath;
  }

  public String getService() {
    return service;
  }

  public void setService(String service) {
    this.service = service;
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
}
