/*
 * Carries four string fields about a database source (ndDatabaseName, a source name, an external
 * URL and a database name) through plain getters and setters with no validation, so any of them
 * may be null.
 */
package com.dorrerio.web.service.dto.dashboard;

public class DBSourceDataDTO {
  private String ndDatabaseName;
  private String dbSourceName;
  /**
   * Held exactly as given; nothing here parses or checks the URL.
   */
  private String dbExternalUrl;
  private String dbName;
  
  public String getNdDatabaseName() {
    return ndDatabaseName;
  }
  public void setNdDatabaseName(String ndDatabaseName) {
    this.ndDatabaseName = ndDatabaseName;
  }
  public String getDbSourceName() {
    return dbSourceName;
  }
  public void setDbSourceName(String dbSourceName) {
    this.dbSourceName = dbSourceName;
  }
  public String getDbExternalUrl() {
    return dbExternalUrl;
  }
  public void setDbExternalUrl(String dbExternalUrl) {
    this.dbExternalUrl = dbExternalUrl;
  }
  public String getDbName() {
    return dbName;
  }
  public void setDbName(String dbName) {
    this.dbName = dbName;
  }
}
