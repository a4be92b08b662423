/*
 * Describes a database source for a dashboard widget: the query in several forms (a plain string,
 * an array of DbTableQueryDTO entries, a text query and a CustomQueryDTO), the connection details
 * and a default-database flag. Nothing here requires that only one query form is filled. The class
 * has no toString, so DashboardDataRequestDTO.toString prints it in the default Object form.
 */
package com.dorrerio.web.dto;

import com.dorrerio.dashboardDBMon.DTO.CustomQueryDTO;

public class DbSourceCtx 
{
  private String databaseQuery;
  /**
   * An array rather than a list; the getter returns the stored array itself, so a caller that
   * writes into it changes this object.
   */
  private DbTableQueryDTO[] databaseQueryTable;
  private String textQuery;
  /**
   * JavaBeans naming exposes this field as a property named defaultDatabase, through
   * isDefaultDatabase and setDefaultDatabase.
   */
  private boolean isDefaultDatabase;
  private String sourceName;
  /**
   * Stored as given; this class does not check the URL's format.
   */
  private String connectionUrl;
  private String selectedDatabase;
  private String databaseType;
  private CustomQueryDTO customQuery;

  public CustomQueryDTO getCustomQuery() {
    return customQuery;
  }

  public void setCustomQuery(CustomQueryDTO customQuery) {
    this.customQuery = customQuery;
  }

  public boolean isDefaultDatabase() {
    return isDefaultDatabase;
  }

  public void setDefaultDatabase(boolean isDefaultDatabase) {
    this.isDefaultDatabase = isDefaultDatabase;
  }

  public String getDatabaseType() {
    return databaseType;
  }

  public void setDatabaseType(String databaseType) {
    this.databaseType = databaseType;
  }

  public String getSourceName() {
    return sourceName;
  }

  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }

  public String getConnectionUrl() {
    return connectionUrl;
  }

  public void setConnectionUrl(String connectionUrl) {
    this.connectionUrl = connectionUrl;
  }

  public String getSelectedDatabase() {
    return selectedDatabase;
  }

  public void setSelectedDatabase(String selectedDatabase) {
    this.selectedDatabase = selectedDatabase;
  }

  public String getTextQuery() {
    return textQuery;
  }

  public void setTextQuery(String textQuery) {
    this.textQuery = textQuery;
  }

  public DbTableQueryDTO[] getDatabaseQueryTable() {
    return databaseQueryTable;
  }

  public void setDatabaseQueryTable(DbTableQueryDTO[] databaseQueryTable) {
    this.databaseQueryTable = databaseQueryTable;
  }

  public String getDatabaseQuery() {
    return databaseQuery;
  }

  public void setDatabaseQuery(String databaseQuery) {
    this.databaseQuery = databaseQuery;
  }
}
