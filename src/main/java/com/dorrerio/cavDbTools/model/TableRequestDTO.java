package com.dorrerio.cavDbTools.model;

/**
 * A further subject table of a database tool request, with its condition.
 */
public class TableRequestDTO {
  private String tableName;
  private String condition;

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
