package com.dorrerio.ddr.dto;

import java.util.List;

/**
 * Holder for one table result: column headers, row data, paging state, a filter switch, the two
 * colour field names and a count. Setters store what they get without checks.
 */
public class FlowpathTable {

  /**
   * Both lists are kept by reference. The getters return the very list passed to the setter, so
   * changes a caller makes after setting are visible here, and a null list stays null.
   */
  private List<TableHeaders> headers;
  private List<FlowpathRespData> data;
  private Paginator paginator;
  private boolean tableFilter;
  private String rowBgColorField;
  private String severityBgColorField;
  /**
   * Set separately from data, so nothing keeps it equal to data.size(). It reads 0 until set.
   */
  private long count;
  
  public long getCount() {
    return count;
  }

  public void setCount(long count) {
    this.count = count;
  }

  /**
   * @return the headers
   */
  public List<TableHeaders> getHeaders() {
    return headers;
  }

  /**
   * @param headers the headers to set
   */
  public void setHeaders(List<TableHeaders> headers) {
    this.headers = headers;
  }

  /**
   * @return the data
   */
  public List<FlowpathRespData> getData() {
    return data;
  }

  /**
   * @param data the data to set
   */
  public void setData(List<FlowpathRespData> data) {
    this.data = data;
  }

  /**
   * @return the paginator
   */
  public Paginator getPaginator() {
    return paginator;
  }

  /**
   * @param paginator the paginator to set
   */
  public void setPaginator(Paginator paginator) {
    this.paginator = paginator;
  }

  /**
   * @return the rowBgColorField
   */
  public String getRowBgColorField() {
    return rowBgColorField;
  }

  /**
   * @param rowBgColorField the rowBgColorField to set
   */
  public void setRowBgColorField(String rowBgColorField) {
    this.rowBgColorField = rowBgColorField;
  }

  /**
   * @return the severityBgColorField
   */
  public String getSeverityBgColorField() {
    return severityBgColorField;
  }

  /**
   * @param severityBgColorField the severityBgColorField to set
   */
  public void setSeverityBgColorField(String severityBgColorField) {
    this.severityBgColorField = severityBgColorField;
  }

 
  /**
   * @return the tableFilter
   */
  public boolean isTableFilter() {
    return tableFilter;
  }

  /**
   * @param tableFilter the tableFilter to set
   */
  public void setTableFilter(boolean tableFilter) {
    this.tableFilter = tableFilter;
  }

  
  

  /**
   * Each list is appended through String.valueOf, so its own toString produces the text and the
   * output grows with the number of rows.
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
		builder.append(", rowBgColorField=");
		builder.append(rowBgColorField);
		builder.append(", severityBgColorField=");
		builder.append(severityBgColorField);
		builder.append("]");
		return builder.toString();
	}
  
}
