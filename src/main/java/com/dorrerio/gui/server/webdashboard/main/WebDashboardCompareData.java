package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.webdashboard.compare.dto.CompareBean;

/**
 * Starts the dashboard data of a compare: the client and whether the compare follows a trend. The
 * panels are filled per compare window when their data is asked for.
 */
public class WebDashboardCompareData {

  public WebDashboardDataDTO init(CompareBean compareBean) {
    WebDashboardDataDTO data = new WebDashboardDataDTO();
    data.setClientConnectionKey(compareBean.getClientConnectionKey());
    data.setIsTrendCompareData(compareBean.getIsTrendCompare());
    data.setRefreshPanelGraphs(true);
    return data;
  }
}
