package com.dorrerio.gui.server.webreports.utils;

/**
 * One row for a Top/Bottom cut: dataValues[0] is the value sorted on, dataValues[1] the row's
 * original index. Sorting is ascending or descending as set on the row.
 */
public class SortedRowData implements Comparable<SortedRowData> {
  private double[] dataValues;
  private boolean ascending;

  public double[] getDataValues() {
    return dataValues;
  }

  public void setDataValues(double[] dataValues) {
    this.dataValues = dataValues;
  }

  public void setAscending(boolean ascending) {
    this.ascending = ascending;
  }

  @Override
  public int compareTo(SortedRowData other) {
    int cmp = Double.compare(dataValues[0], other.dataValues[0]);
    return ascending ? cmp : -cmp;
  }
}
