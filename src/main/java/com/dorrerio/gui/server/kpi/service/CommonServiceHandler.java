package com.dorrerio.gui.server.kpi.service;

import pac1.Bean.KPI.bean.KPIRequestDTO;
import pac1.Bean.KPI.constants.KPIConstants;
import pac1.Bean.KPI.dto.CommonInfoDataDTO;

/**
 * Answers a common info request of the KPI views: the test run, time window and data center
 * asked for (the values given last) and whether the test run runs.
 */
public class CommonServiceHandler {
  private final KPIRequestDTO kpiReqDTO;
  private CommonInfoDataDTO response;

  public CommonServiceHandler(KPIRequestDTO kpiReqDTO) {
    this.kpiReqDTO = kpiReqDTO;
  }

  public CommonInfoDataDTO getResponse() {
    if (response == null) {
      response = new CommonInfoDataDTO();
      String testRun = kpiReqDTO.getParameter(KPIConstants.TR_NUM);
      response.setTestRun(testRun);
      response.setGraphTimeKey(kpiReqDTO.getParameter(KPIConstants.GRAPH_TIME_KEY));
      response.setDcName(kpiReqDTO.getParameter(KPIConstants.DC_NAME));
      try {
        response.setRunning(new TierInfoServiceHandler(kpiReqDTO).isTestRunning(Integer.parseInt(testRun.trim())));
      } catch (RuntimeException e) {
        response.setRunning(false);
      }
    }
    return response;
  }

  /** Drops the answer, so the next getResponse reads the request again. */
  public void setResponseNull() {
    response = null;
  }
}
