package com.dorrerio.ddr.dto;

/**
 * The filter of a flow path table column.
 */
public class HeaderFilters {
  private Boolean isFilter;
  private String type;

  public Boolean getIsFilter() {
    return isFilter;
  }

  public void setIsFilter(Boolean isFilter) {
    this.isFilter = isFilter;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

}
