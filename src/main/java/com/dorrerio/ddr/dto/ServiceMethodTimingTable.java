/*
 * Table payload for timing results: header rows, data rows of ServiceMethodTimingResData, a
 * paginator, a table-filter flag and a severity background colour field. Every part is null or
 * false until set through its setter.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class ServiceMethodTimingTable {

  private  List<TableHeaders> headers ;
  private List<ServiceMethodTimingResData> data ;
  private Paginator paginator ;
  private boolean tableFilter;
  /**
   * Held as an opaque string, and nothing in this class reads or checks it.
   */
  private String severityBgColorField;
  
 
  public List<TableHeaders> getHeaders() {
    return headers;
  }
  public void setHeaders(List<TableHeaders> headers) {
    this.headers = headers;
  }
  public List<ServiceMethodTimingResData> getData() {
    return data;
  }
  public void setData(List<ServiceMethodTimingResData> data) {
    this.data = data;
  }
  public Paginator getPaginator() {
    return paginator;
  }
  public void setPaginator(Paginator paginator) {
    this.paginator = paginator;
  }
  
  public String getSeverityBgColorField()
  {
    return severityBgColorField;
  }
  public void setSeverityBgColorField(String severityBgColorField)
  {
    this.severityBgColorField = severityBgColorField;
  }
  
  public boolean isTableFilter() {
    return tableFilter;
  }
  public void setTableFilter(boolean tableFilter) {
    this.tableFilter = tableFilter;
  }
  /**
   * Builds a one-line dump in square brackets. Each list and the paginator are rendered by their
   * own toString, and a field that is null prints as "null". The label at the front is fixed text.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("FlowpathTable [headers=");
    builder.append(headers);
    builder.append(", data=");
    builder.append(data);
    builder.append(", paginator=");
    builder.append(paginator);
    builder.append(", tableFilter=");
    builder.append(tableFilter);
    builder.append(", severityBgColorField=");
    builder.append(severityBgColorField);
    builder.append("]");
    return builder.toString();
  }


}
