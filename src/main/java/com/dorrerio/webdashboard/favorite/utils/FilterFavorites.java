package com.dorrerio.webdashboard.favorite.utils;

import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;

import java.util.HashMap;

import pac1.Bean.GraphName.GraphNames;

/**
 * Decides whether a favorite can be listed for a test run: it must name at least one graph that
 * the test run has (a favorite without graphs always can). Without graph names every favorite can.
 */
public class FilterFavorites {

  private final GraphNames graphNames;
  private final FavoriteJsonDTO favorite;

  /** @param privileges the user's privileges (feature to level); listing needs no more than read */
  public FilterFavorites(GraphNames graphNames, HashMap<String, Integer> privileges, FavoriteJsonDTO favorite) {
    this.graphNames = graphNames;
    this.favorite = favorite;
  }

  public boolean parseEachFav() {
    if (graphNames == null || favorite.getPanelArr() == null)
      return true;
    boolean hasGraphs = false;
    for (PanelJsonInfo panel : favorite.getPanelArr()) {
      if (panel == null || panel.getPanelGraphArr() == null)
        continue;
      for (PanelGraphJsonInfo graph : panel.getPanelGraphArr()) {
        if (graph == null || graph.isDerived())
          continue;
        hasGraphs = true;
        if (graphNames.getGraphNameByGroupIdGraphId(graph.getGroupId(), graph.getGraphId()) != null)
          return true;
      }
    }
    return !hasGraphs;
  }
}
