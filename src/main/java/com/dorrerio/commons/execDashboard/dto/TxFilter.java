/*
 * Carries a transaction filter: a name, a top value, a sort field name and a default flag, with no
 * validation. Unset, top is 0, defaultFilter is false, and the two strings are null.
 */
package com.dorrerio.commons.execDashboard.dto;

public class TxFilter {
  
  private String txName;
  private double top;
  private String sortField;
  private boolean defaultFilter;
  
  public String getTxName() {
    return txName;
  }
  
  public void setTxName(String txName) {
    this.txName = txName;
  }
  
  public double getTop() {
    return top;
  }
  
  public void setTop(double top) {
    this.top = top;
  }
  
  public String getSortField() {
    return sortField;
  }
  
  public void setSortField(String sortField) {
    this.sortField = sortField;
  }
  
  public boolean isDefaultFilter() {
    return defaultFilter;
  }
  
  public void setDefaultFilter(boolean defaultFilter) {
    this.defaultFilter = defaultFilter;
  }
}
