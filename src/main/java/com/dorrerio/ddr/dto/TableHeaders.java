/*
 * Holds the column definitions of one header row, and provides a copy that does not share columns
 * with the original.
 */
package com.dorrerio.ddr.dto;

import java.util.ArrayList;
import java.util.List;

public class TableHeaders {
  private List<TableHeaderCols> cols;

  /**
   * Deep copy: builds a new list and copies each column with its own copy method, so editing the
   * copy leaves the original untouched. If cols is null, the copy's cols also stays null.
   */
  public TableHeaders copy() {
    TableHeaders tableHeaders = new TableHeaders();
    if (this.cols != null) {
      ArrayList<TableHeaderCols> colsObj = new ArrayList<TableHeaderCols>();
      for (TableHeaderCols col : this.cols) {
        colsObj.add(col.copy());
      }
      tableHeaders.setCols(colsObj);
    }
    return tableHeaders;
  }

  public List<TableHeaderCols> getCols() {
    return cols;
  }

  public void setCols(List<TableHeaderCols> cols) {
    this.cols = cols;
  }
}
