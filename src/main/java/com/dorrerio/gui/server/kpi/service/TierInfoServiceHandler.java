package com.dorrerio.gui.server.kpi.service;

import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import pac1.Bean.KPI.bean.KPIRequestDTO;
import pac1.Bean.KPI.constants.KPIConstants;
import pac1.Bean.KPI.dto.TierInfoDataDTO;

/**
 * Answers a tier info request of the KPI views: the data center and test run asked for. Sub
 * classes add the flow map, drill-down or geo map parts.
 */
public class TierInfoServiceHandler {
  protected final KPIRequestDTO kpiReqDTO;
  private TierInfoDataDTO response;

  public TierInfoServiceHandler(KPIRequestDTO kpiReqDTO) {
    this.kpiReqDTO = kpiReqDTO;
  }

  /** The KPI data of the running test runs, null while none is kept. */
  public static KPIDataGenerator getKPIDataGenObj() {
    return DashboardServerStartup.nsListener == null ? null : DashboardServerStartup.nsListener.getKpiDataGenerator();
  }

  /** Whether the test run runs now. */
  public boolean isTestRunning(int testRun) {
    return DashboardServerStartup.nsListener != null && DashboardServerStartup.nsListener.isRunningTestRun(testRun);
  }

  public TierInfoDataDTO getResponse() {
    if (response == null) {
      response = new TierInfoDataDTO();
      if (kpiReqDTO != null) {
        response.setDCName(kpiReqDTO.getParameter(KPIConstants.DC_NAME));
        response.setTRNum(kpiReqDTO.getParameter(KPIConstants.TR_NUM));
      }
    }
    return response;
  }
}
