package com.dorrerio.tsdb.dto.db;

/**
 * Names the table a query reads.
 */
public class SearchDTO {
  private String table;

  public String getTable() {
    return table;
  }

  public void setTable(String table) {
    this.table = table;
  }

  @Override
  public String toString() {
    return "SearchDTO [table=" + table + "]";
  }
}
