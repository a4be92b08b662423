package com.dorrerio.cavDbTools.model;

/**
 * A restriction of an extraction: on tableName, named name, with its SQL condition.
 */
public class Restriction {
  private String name;
  private String tableName;
  private String condition;

  public Restriction() {
  }

  public Restriction(String name, String tableName, String condition) {
    this.name = name;
    this.tableName = tableName;
    this.condition = condition;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getTableName() {
    return tableName;
  }

  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  public String getCondition() {
    return condition;
  }

  public void setCondition(String condition) {
    this.condition = condition;
  }
}
