package com.dorrerio.webdashboard.tree.dto;

/**
 * A filter of graphs by value: on or off, the criteria, operator and values, and whether the
 * matching graphs are kept or left out.
 */
public class FilterByValue {

  private Boolean enableFilter;
  private String filterByCriteria;
  private String filterOperator;
  private double filterValue;
  private double filterSecondValue;
  private boolean isInclude;

  public Boolean getEnableFilter() {
    return enableFilter;
  }

  public void setEnableFilter(Boolean enableFilter) {
    this.enableFilter = enableFilter;
  }

  public String getFilterByCriteria() {
    return filterByCriteria;
  }

  public void setFilterByCriteria(String filterByCriteria) {
    this.filterByCriteria = filterByCriteria;
  }

  public String getFilterOperator() {
    return filterOperator;
  }

  public void setFilterOperator(String filterOperator) {
    this.filterOperator = filterOperator;
  }

  public double getFilterValue() {
    return filterValue;
  }

  public void setFilterValue(double filterValue) {
    this.filterValue = filterValue;
  }

  public double getFilterSecondValue() {
    return filterSecondValue;
  }

  public void setFilterSecondValue(double filterSecondValue) {
    this.filterSecondValue = filterSecondValue;
  }

  public boolean getIsInclude() {
    return isInclude;
  }

  public void setIsInclude(boolean isInclude) {
    this.isInclude = isInclude;
  }

}
