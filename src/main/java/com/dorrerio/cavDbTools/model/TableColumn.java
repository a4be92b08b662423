package com.dorrerio.cavDbTools.model;

import java.util.List;

/**
 * A table and the names of its columns.
 */
public class TableColumn {
  private String tableName;
  private List<String> columns;

  public TableColumn() {
  }

  public TableColumn(String tableName, List<String> columns) {
    this.tableName = tableName;
    this.columns = columns;
  }

  public String getTableName() {
    return tableName;
  }

  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  public List<String> getColumns() {
    return columns;
  }

  public void setColumns(List<String> columns) {
    this.columns = columns;
  }
}
