/*
 * Describes one display panel: label text and its value, collapse and table-filter flags, column
 * headers, a paginator and the panel's data. Every part is set and read through plain accessors.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class HttpPanels 
{
  private Paginator paginator;
  /**
   * Both boolean flags default to false until their setters run.
   */
  private boolean tableFilter;
  private String label;
  private String valueOfLabel;
  private boolean collapsed;
  private List<TableHeaders> headers;
  /**
   * data is typed Object, so any value can be stored, and callers must cast it to the type they
   * expect.
   */
  private Object data;
  
  public String getLabel() {
    return label;
  }
  public void setLabel(String label) {
    this.label = label;
  }
  public boolean isCollapsed() {
    return collapsed;
  }
  public void setCollapsed(boolean collapsed) {
    this.collapsed = collapsed;
  }
  public List<TableHeaders> getHeaders() {
    return headers;
  }
  public void setHeaders(List<TableHeaders> headers) {
    this.headers = headers;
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
  public String getValueOfLabel() {
    return valueOfLabel;
  }
  public void setValueOfLabel(String valueOfLabel) {
    this.valueOfLabel = valueOfLabel;
  }
  public Object getData() {
    return data;
  }
  public void setData(Object data) {
    this.data = data;
  }
  
}
