/*
 * Describes a database table for a query: its name, its time column, data columns and three time
 * settings. The includeTR and useEpoc flags start as true and millisec starts at 1000 unless JSON
 * or a setter overrides them.
 */
package com.dorrerio.dashboardDBMon.DTO.dbDTO;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DBTableInfoDTO {
  
  /**
   * With Jackson, WRITE_ONLY means this field is read from incoming JSON but left out when the
   * object is written back out. The same applies to timeColumn.
   */
  @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
  private String tableName;
  @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
  private String timeColumn;
  private boolean includeTR =true;
  private boolean useEpoc = true;
  private int millisec = 1000;
  private List<ColumnDTO> dataColumns;
  
  public int getMillisec() {
    return millisec;
  }
  public void setMillisec(int millisec) {
    this.millisec = millisec;
  }
  public boolean isIncludeTR() {
    return includeTR;
  }
  public void setIncludeTR(boolean includeTR) {
    this.includeTR = includeTR;
  }
  public boolean isUseEpoc() {
    return useEpoc;
  }
  public void setUseEpoc(boolean useEpoc) {
    this.useEpoc = useEpoc;
  }
 
  public String getTableName() {
    return tableName;
  }
  public void setTableName(String tableName) {
    this.tableName = tableName;
  }
  public String getTimeColumn() {
    return timeColumn;
  }
  public void setTimeColumn(String timeColumn) {
    this.timeColumn = timeColumn;
  }
  public List<ColumnDTO> getDataColumns() {
    return dataColumns;
  }
  public void setDataColumns(List<ColumnDTO> dataColumns) {
    this.dataColumns = dataColumns;
  }
  /**
   * Prints only the table name, time column and data columns, not the three time settings.
   */
  @Override
  public String toString() {
    return "QueryDTO [tableName=" + tableName + ", timeColumn=" + timeColumn + ", dataColumns=" + dataColumns + "]";
  }
  
}
