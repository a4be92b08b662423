/*
 * Bundles a table response for query results: column headers, a list of DbQueriesRespData rows, a
 * Paginator, a table-filter flag, and two strings naming the fields used for row and severity
 * background colours. The class has no logic beyond field access.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class DbQueriesTable {

  private List<TableHeaders> headers;
  /**
   * Lists are held by reference, not copied, so later changes to a list passed in are visible
   * through getData and getHeaders.
   */
  private List<DbQueriesRespData> data;
  private Paginator paginator;
  /**
   * Defaults to false when not set.
   */
  private boolean tableFilter;
  private String rowBgColorField;
  private String severityBgColorField; 
  
  public List<TableHeaders> getHeaders() {
    return headers;
  }
  public void setHeaders(List<TableHeaders> headers) {
    this.headers = headers;
  }
  public List<DbQueriesRespData> getData() {
    return data;
  }
  public void setData(List<DbQueriesRespData> data) {
    this.data = data;
  }
  public Paginator getPaginator() {
    return paginator;
  }
  public void setPaginator(Paginator paginator) {
    this.paginator = paginator;
  }
  public boolean isTableFilter() {
    return tableFilter;
  }
  public void setTableFilter(boolean tableFilter) {
    this.tableFilter = tableFilter;
  }
  public String getRowBgColorField() {
    return rowBgColorField;
  }
  public void setRowBgColorField(String rowBgColorField) {
    this.rowBgColorField = rowBgColorField;
  }
  public String getSeverityBgColorField() {
    return severityBgColorField;
  }
  public void setSeverityBgColorField(String severityBgColorField) {
    this.severityBgColorField = severityBgColorField;
  }
}
