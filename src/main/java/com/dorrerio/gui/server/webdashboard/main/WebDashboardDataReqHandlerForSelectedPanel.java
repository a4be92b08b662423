package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebUpdateReqParamDTO;

/**
 * The data of one panel of a dashboard after the last sample the client has. A panel number
 * below 0 has no data (null).
 */
public class WebDashboardDataReqHandlerForSelectedPanel {

  public WebDashboardPanelIDataDTO getPanelDataFromLastSampleTime(WebUpdateReqParamDTO request) {
    if (request == null || request.getPanelNumber() < 0)
      return null;
    WebDashboardPanelIDataDTO panelData = new WebDashboardPanelIDataDTO();
    panelData.setPanelNumber(request.getPanelNumber());
    return panelData;
  }
}
