package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;

/**
 * Orders the graphs of a panel by one value per graph. The values array is sorted along with the
 * graphs, so that values[i] stays the value of the returned graph i.
 */
public class Sorting {

  public PanelGraphJsonInfo[] insertionSortInAscendingOrder(PanelGraphJsonInfo[] graphs, double[] values) {
    return sort(graphs, values, true);
  }

  public PanelGraphJsonInfo[] insertionSortInDescendingOrder(PanelGraphJsonInfo[] graphs, double[] values) {
    return sort(graphs, values, false);
  }

  private PanelGraphJsonInfo[] sort(PanelGraphJsonInfo[] graphs, double[] values, boolean ascending) {
    for (int i = 1; i < values.length && i < graphs.length; i++) {
      double value = values[i];
      PanelGraphJsonInfo graph = graphs[i];
      int j = i - 1;
      while (j >= 0 && (ascending ? values[j] > value : values[j] < value)) {
        values[j + 1] = values[j];
        graphs[j + 1] = graphs[j];
        j--;
      }
      values[j + 1] = value;
      graphs[j + 1] = graph;
    }
    return graphs;
  }
}
