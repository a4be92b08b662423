package com.dorrerio.cavDbTools.model;

/**
 * A subset to extract: source database, data model, extraction model (JSON with tablename, condition, restrictions) and anonymization settings.
 */
public class SubsetterRequest {
  private String jdbcUrl;
  private String username;
  private String password;
  private String dbName;
  private String dbType;
  private String dataModelName;
  private Object extractionModel;
  private Object anonymizedConfig;
  private String extractionMode;
  private String anonymizeMode;
  private int recordCount;
  private String restrictions;
  private String authType;
  private String entraAccessToken;

  public String getJdbcUrl() {
    return jdbcUrl;
  }

  public void setJdbcUrl(String jdbcUrl) {
    this.jdbcUrl = jdbcUrl;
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

  public String getDataModelName() {
    return dataModelName;
  }

  public void setDataModelName(String dataModelName) {
    this.dataModelName = dataModelName;
  }

  public Object getExtractionModel() {
    return extractionModel;
  }

  public void setExtractionModel(Object extractionModel) {
    this.extractionModel = extractionModel;
  }

  public Object getAnonymizedConfig() {
    return anonymizedConfig;
  }

  public void setAnonymizedConfig(Object anonymizedConfig) {
    this.anonymizedConfig = anonymizedConfig;
  }

  public String getExtractionMode() {
    return extractionMode;
  }

  public void setExtractionMode(String extractionMode) {
    this.extractionMode = extractionMode;
  }

  public String getAnonymizeMode() {
    return anonymizeMode;
  }

  public void setAnonymizeMode(String anonymizeMode) {
    this.anonymizeMode = anonymizeMode;
  }

  public int getRecordCount() {
    return recordCount;
  }

  public void setRecordCount(int recordCount) {
    this.recordCount = recordCount;
  }

  public String getRestrictions() {
    return restrictions;
  }

  public void setRestrictions(String restrictions) {
    this.restrictions = restrictions;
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
