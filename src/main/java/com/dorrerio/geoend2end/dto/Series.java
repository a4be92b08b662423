package com.dorrerio.geoend2end.dto;

import java.util.List;

/**
 * A series of the geo map's chart: its points.
 */
public class Series {
  private List<Data> data;

  public List<Data> getData() {
    return data;
  }

  public void setData(List<Data> data) {
    this.data = data;
  }
}
