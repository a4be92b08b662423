package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;

import pac1.Bean.GraphName.GraphNames;

/**
 * Operations on the derived graphs of favorites.
 */
public class DerivedGraphOperations {

  /**
   * In a multi-DC setup a derived graph is computed by the master data center: the derived graphs
   * of the panel get the master's name ("&lt;master&gt;:&lt;test run&gt;") as their data center.
   */
  public static void updateDerivedFavDataForPanel(FavoriteJsonDTO favorite, GraphNames graphNames, String derivedMasterName, int panelIndex) {
    if (favorite.getPanelArr() == null)
      return;
    for (PanelJsonInfo panel : favorite.getPanelArr()) {
      if (panel == null || panel.getCurPanelIndex() != panelIndex || panel.getPanelGraphArr() == null)
        continue;
      for (PanelGraphJsonInfo graph : panel.getPanelGraphArr())
        if (graph != null && (graph.isDerived() || graph.getDerFormula() != null))
          graph.setDataCenterName(derivedMasterName);
    }
  }
}
