package com.dorrerio.ddr.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Rows of the method calling table with the flow path info they came from.
 */
public class DataTable {
  private ArrayList<HashMap<String,String>> data;
  private Map<String,String[]> fpsInfo;

  public ArrayList<HashMap<String,String>> getData() {
    return data;
  }

  public void setData(ArrayList<HashMap<String,String>> data) {
    this.data = data;
  }

  public Map<String,String[]> getFpsInfo() {
    return fpsInfo;
  }

  public void setFpsInfo(Map<String,String[]> fpsInfo) {
    this.fpsInfo = fpsInfo;
  }

}
