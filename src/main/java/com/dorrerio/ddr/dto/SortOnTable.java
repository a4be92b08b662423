/*
 * Table sort settings: a list of field names to sort on and a custom-sort flag.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class SortOnTable {
  private List<String> fields;
  private boolean customSort;

  /**
   * Shallow copy: the new object shares the same fields list, so changes to that list show in both
   * objects.
   */
  public SortOnTable copy() {
    SortOnTable sort = new SortOnTable();
    sort.setCustomSort(this.customSort);
    sort.setFields(this.fields);
    return sort;
  }

  public List<String> getFields() {
    return fields;
  }

  public void setFields(List<String> fields) {
    this.fields = fields;
  }

  public boolean getCustomSort() {
    return customSort;
  }

  public void setCustomSort(boolean customSort) {
    this.customSort = customSort;
  }
}
