package com.dorrerio.geoend2end.dto;

import java.util.List;

/**
 * The applications of one store with their load and alerts.
 */
public class StoreAppData {
  private String name;
  private List<StoreApplication> data;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public List<StoreApplication> getData() {
    return data;
  }

  public void setData(List<StoreApplication> data) {
    this.data = data;
  }
}
