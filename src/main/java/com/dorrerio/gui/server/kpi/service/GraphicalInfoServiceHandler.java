package com.dorrerio.gui.server.kpi.service;

import pac1.Bean.KPI.bean.GraphicalKPIViewInfo;
import pac1.Bean.KPI.bean.KPIRequestDTO;

/**
 * Answers a graphical KPI request with the KPI data of the request.
 */
public class GraphicalInfoServiceHandler {
  private final KPIRequestDTO kpiReqDTO;
  private GraphicalKPIViewInfo response;

  public GraphicalInfoServiceHandler(KPIRequestDTO kpiReqDTO) {
    this.kpiReqDTO = kpiReqDTO;
  }

  public GraphicalKPIViewInfo getResponse() {
    if (response == null) {
      response = new GraphicalKPIViewInfo();
      response.setDashboardDataDTO(new KPIInfoServiceHandler(kpiReqDTO).getResponse().getKpiData());
    }
    return response;
  }
}
