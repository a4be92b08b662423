package com.dorrerio.dashboardDBMon.DTO.dbDTO;

import java.util.List;

/**
 * One column of a table described in a table-info JSON file. tableName is the table that holds the
 * column when it is not the base table, and joinChain the joins that reach that table from the base
 * table.
 */
public class ColumnDTO {
  private String name;
  private String alias;
  private String tableName;
  private List<JoinDTO> joinChain;

  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }
  public String getAlias() {
    return alias;
  }
  public void setAlias(String alias) {
    this.alias = alias;
  }
  public String getTableName() {
    return tableName;
  }
  public void setTableName(String tableName) {
    this.tableName = tableName;
  }
  public List<JoinDTO> getJoinChain() {
    return joinChain;
  }
  public void setJoinChain(List<JoinDTO> joinChain) {
    this.joinChain = joinChain;
  }
  @Override
  public String toString() {
    return "ColumnDTO [name=" + name + ", alias=" + alias + ", tableName=" + tableName + ", joinChain=" + joinChain + "]";
  }
}
