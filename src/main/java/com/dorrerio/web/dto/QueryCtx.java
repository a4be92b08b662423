package com.dorrerio.web.dto;

/**
 * A query on a database: the connection URL, whether it is the default database, the tables and the
 * test run.
 */
public class QueryCtx {

  private String connectionURL;
  private boolean isDefaultDatabase;
  private String[] tableName;
  private String testRunId;

  public String getConnectionURL() {
    return connectionURL;
  }

  public void setConnectionURL(String connectionURL) {
    this.connectionURL = connectionURL;
  }

  public boolean getIsDefaultDatabase() {
    return isDefaultDatabase;
  }

  public void setIsDefaultDatabase(boolean isDefaultDatabase) {
    this.isDefaultDatabase = isDefaultDatabase;
  }

  public String[] getTableName() {
    return tableName;
  }

  public void setTableName(String[] tableName) {
    this.tableName = tableName;
  }

  public String getTestRunId() {
    return testRunId;
  }

  public void setTestRunId(String testRunId) {
    this.testRunId = testRunId;
  }

}
