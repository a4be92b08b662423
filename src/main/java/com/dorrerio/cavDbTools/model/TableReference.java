package com.dorrerio.cavDbTools.model;

/**
 * A foreign key from fromTable to toTable (column: its name).
 */
public class TableReference {
  private String fromTable;
  private String toTable;
  private String column;

  public TableReference() {
  }

  public TableReference(String fromTable, String toTable, String column) {
    this.fromTable = fromTable;
    this.toTable = toTable;
    this.column = column;
  }

  public String getFromTable() {
    return fromTable;
  }

  public void setFromTable(String fromTable) {
    this.fromTable = fromTable;
  }

  public String getToTable() {
    return toTable;
  }

  public void setToTable(String toTable) {
    this.toTable = toTable;
  }

  public String getColumn() {
    return column;
  }

  public void setColumn(String column) {
    this.column = column;
  }
}
