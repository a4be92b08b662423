/*
 * Table search settings: a list of field names to search and a flag that enables the search.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class SearchInTable {
  private List<String> fields;
  private boolean enable;

  /**
   * Shallow copy: the new object shares the same fields list, so changes to that list show in both
   * objects.
   */
  public SearchInTable copy() {
    SearchInTable search = new SearchInTable();
    search.setEnable(this.enable);
    search.setFields(this.fields);
    return search;
  }

  public List<String> getFields() {
    return fields;
  }

  public void setFields(List<String> fields) {
    this.fields = fields;
  }

  public boolean getEnable() {
    return enable;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }
}
