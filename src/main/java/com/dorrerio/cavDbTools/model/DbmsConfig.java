package com.dorrerio.cavDbTools.model;

/**
 * One entry of dbms.json: a database type, its JDBC driver class and jar, and its schema (or a placeholder such as <DATABASE_NAME>).
 */
public class DbmsConfig {
  private String name;
  private String driverClass;
  private String jarName;
  private String schema;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDriverClass() {
    return driverClass;
  }

  public void setDriverClass(String driverClass) {
    this.driverClass = driverClass;
  }

  public String getJarName() {
    return jarName;
  }

  public void setJarName(String jarName) {
    this.jarName = jarName;
  }

  public String getSchema() {
    return schema;
  }

  public void setSchema(String schema) {
    this.schema = schema;
  }
}
