package com.dorrerio.dashboardDBMon.DTO.dbDTO;

/**
 * One step of a join chain: fromTable.fromColumn = toTable.toColumn, joined with joinType (INNER,
 * LEFT, ...).
 */
public class JoinDTO {
  private String fromTable;
  private String fromColumn;
  private String toTable;
  private String toColumn;
  private String joinType;

  public String getFromTable() {
    return fromTable;
  }
  public void setFromTable(String fromTable) {
    this.fromTable = fromTable;
  }
  public String getFromColumn() {
    return fromColumn;
  }
  public void setFromColumn(String fromColumn) {
    this.fromColumn = fromColumn;
  }
  public String getToTable() {
    return toTable;
  }
  public void setToTable(String toTable) {
    this.toTable = toTable;
  }
  public String getToColumn() {
    return toColumn;
  }
  public void setToColumn(String toColumn) {
    this.toColumn = toColumn;
  }
  public String getJoinType() {
    return joinType;
  }
  public void setJoinType(String joinType) {
    this.joinType = joinType;
  }
  @Override
  public String toString() {
    return "JoinDTO [fromTable=" + fromTable + ", fromColumn=" + fromColumn + ", toTable=" + toTable + ", toColumn="
        + toColumn + ", joinType=" + joinType + "]";
  }
}
