/*
 * Container for a list of HighChart entries, which it holds by reference.
 */
package com.dorrerio.utils.graphs;

import java.util.List;

public class ChartsObject {

  private List<HighChart> charts;

  public List<HighChart> getCharts() {
    return charts;
  }

  public void setCharts(List<HighChart> charts) {
    this.charts = charts;
  }
}
