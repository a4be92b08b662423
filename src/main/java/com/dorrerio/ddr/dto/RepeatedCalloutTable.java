package com.dorrerio.ddr.dto;

import java.util.ArrayList;

/**
 * The repeated callouts of a method calling tree.
 */
public class RepeatedCalloutTable {
  private ArrayList<Object> data;

  public ArrayList<Object> getData() {
    return data;
  }

  public void setData(ArrayList<Object> data) {
    this.data = data;
  }

}
