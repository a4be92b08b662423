package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.tree.dto.FilterByValue;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Gives each graph of a panel the value a value filter compares: the statistic the filter's
 * criteria names (Avg, Min, Max, Last, Count or StdDev; Avg otherwise) over the graph time.
 * A graph without statistics gets NaN. validGraphCount is the number of graphs that passed the
 * filter, -1 until known.
 */
public class WebDashboarFilterGraph {

  private int validGraphCount = -1;

  public int getValidGraphCount() {
    return validGraphCount;
  }

  public double[] getNormalGraphDataBasedOnCriteria(PanelGraphJsonInfo[] graphs, TimeBasedTestRunData timeBasedTestRunData,
      FilterByValue filterByValue, GraphNames graphNames) {
    double[] values = new double[graphs.length];
    for (int i = 0; i < graphs.length; i++) {
      PanelGraphJsonInfo graph = graphs[i];
      GraphUniqueKeyDTO key = new GraphUniqueKeyDTO(graph.getGroupId(), (short) graph.getGraphId(), graph.getVecName(), graph.getGraphStatsType(), graphNames);
      values[i] = statistic(timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(key), filterByValue.getFilterByCriteria());
    }
    return values;
  }

  /** For percentile and slab count panels the statistics are those of the panel's graphs too. */
  public double[] getPctSlabGraphDataBasedOnCriteria(PanelJsonInfo panelJsonInfo, PanelGraphJsonInfo[] graphs,
      TimeBasedTestRunData timeBasedTestRunData, FilterByValue filterByValue, GraphNames graphNames) {
    return getNormalGraphDataBasedOnCriteria(graphs, timeBasedTestRunData, filterByValue, graphNames);
  }

  private static double statistic(GraphStats stats, String criteria) {
    if (stats == null)
      return Double.NaN;
    String c = criteria == null ? "" : criteria.trim().toLowerCase();
    if (c.startsWith("min"))
      return stats.getMinData();
    if (c.startsWith("max"))
      return stats.getMaxData();
    if (c.startsWith("last"))
      return stats.getLastSample();
    if (c.startsWith("count"))
      return stats.getCount();
    if (c.startsWith("std"))
      return stats.getStdDev();
    return stats.getAvgData();
  }
}
