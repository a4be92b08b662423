package com.dorrerio.cavDbTools.model;

/**
 * A database to read the data model of (also used to validate a connection: connectionRole 0 source, 1 target; generationMode).
 */
public class BuildDatamodelRequest {
  private String jdbcUrl;
  private String dbName;
  private String username;
  private String password;
  private String dbType;
  private String authType;
  private String entraAccessToken;
  private int connectionRole;
  private int generationMode;

  public String getJdbcUrl() {
    return jdbcUrl;
  }

  public void setJdbcUrl(String jdbcUrl) {
    this.jdbcUrl = jdbcUrl;
  }

  public String getDbName() {
    return dbName;
  }

  public void setDbName(String dbName) {
    this.dbName = dbName;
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

  public String getDbType() {
    return dbType;
  }

  public void setDbType(String dbType) {
    this.dbType = dbType;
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

  public int getConnectionRole() {
    return connectionRole;
  }

  public void setConnectionRole(int connectionRole) {
    this.connectionRole = connectionRole;
  }

  public int getGenerationMode() {
    return generationMode;
  }

  public void setGenerationMode(int generationMode) {
    this.generationMode = generationMode;
  }
}
