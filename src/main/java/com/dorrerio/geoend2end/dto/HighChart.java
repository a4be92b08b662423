package com.dorrerio.geoend2end.dto;

import java.util.List;

/**
 * The geo map's chart (read from the geo info file): its series.
 */
public class HighChart {
  private List<Series> series;

  public List<Series> getSeries() {
    return series;
  }

  public void setSeries(List<Series> series) {
    this.series = series;
  }
}
