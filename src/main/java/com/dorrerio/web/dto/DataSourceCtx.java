/*
 * Holds the settings of one widget data source: a query string, an index pattern, a host-and-port
 * value and a flag for tabular widgets. It is a plain bean with no checks. Unlike the sibling
 * request classes it has no toString, so DashboardDataRequestDTO.toString prints it in the default
 * Object form.
 */
package com.dorrerio.web.dto;

public class DataSourceCtx {
  private String nfWidgetQuery;
  private String nfIndexPattern;
  /**
   * Kept as a single string; this class neither splits it nor checks its format.
   */
  private String queryHostPortValue;
  private boolean tabularWidget;

  public boolean isTabularWidget() {
    return tabularWidget;
  }

  public void setTabularWidget(boolean tabularWidget) {
    this.tabularWidget = tabularWidget;
  }

  public String getNfWidgetQuery() {
    return nfWidgetQuery;
  }

  public String getNfIndexPattern() {
    return nfIndexPattern;
  }

  public void setNfWidgetQuery(String nfWidgetQuery) {
    this.nfWidgetQuery = nfWidgetQuery;
  }

  public void setNfIndexPattern(String nfIndexPattern) {
    this.nfIndexPattern = nfIndexPattern;
  }

	public String getQueryHostPortValue() {
		return queryHostPortValue;
	}

	public void setQueryHostPortValue(String queryHostPortValue) {
		this.queryHostPortValue = queryHostPortValue;
	}
  
}
