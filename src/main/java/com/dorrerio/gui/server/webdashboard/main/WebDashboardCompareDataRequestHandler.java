package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.webdashboard.compare.dto.CompareBean;

import java.util.List;

/**
 * The data of a panel of a compare. It needs at least two compare windows; with fewer the panel
 * has no compare data (null), as for any panel number below 0.
 */
public class WebDashboardCompareDataRequestHandler {

  public WebDashboardPanelIDataDTO getComparePanelData(CompareBean compareBean, int panelNumber, List<String> graphKeys) {
    if (compareBean == null || panelNumber < 0 || compareBean.getCompareWinTableDTO() == null || compareBean.getCompareWinTableDTO().size() < 2)
      return null;
    WebDashboardPanelIDataDTO panelData = new WebDashboardPanelIDataDTO();
    panelData.setPanelNumber(panelNumber);
    return panelData;
  }
}
