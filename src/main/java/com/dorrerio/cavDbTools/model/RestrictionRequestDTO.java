package com.dorrerio.cavDbTools.model;

import java.util.List;

/**
 * The data model folder and the root table (first of tableName) to generate restrictions for.
 */
public class RestrictionRequestDTO {
  private String dataModelName;
  private List<String> tableName;

  public String getDataModelName() {
    return dataModelName;
  }

  public void setDataModelName(String dataModelName) {
    this.dataModelName = dataModelName;
  }

  public List<String> getTableName() {
    return tableName;
  }

  public void setTableName(List<String> tableName) {
    this.tableName = tableName;
  }
}
