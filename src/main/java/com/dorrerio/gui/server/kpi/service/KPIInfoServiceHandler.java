package com.dorrerio.gui.server.kpi.service;

import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.kpiweb.dto.KPIReqDTO;
import com.dorrerio.kpiweb.impl.KPIServiceImpl;

import pac1.Bean.KPI.bean.KPIRequestDTO;
import pac1.Bean.KPI.bean.KpiViewConfig;
import pac1.Bean.KPI.constants.KPIConstants;
import pac1.Bean.KPI.dto.KPIInfoDataDTO;

/**
 * Answers a KPI info request of the older KPI view with the KPI data of the KPI service.
 */
public class KPIInfoServiceHandler {
  private final KPIRequestDTO kpiReqDTO;
  private KPIInfoDataDTO response;

  public KPIInfoServiceHandler(KPIRequestDTO kpiReqDTO) {
    this.kpiReqDTO = kpiReqDTO;
  }

  /** The settings of the KPI view, null while no KPI data is kept. */
  public static KpiViewConfig getKpiViewDetails() {
    KPIDataGenerator generator = TierInfoServiceHandler.getKPIDataGenObj();
    return generator == null ? null : generator.getKpiViewInfoList();
  }

  public KPIInfoDataDTO getResponse() {
    if (response == null) {
      KPIReqDTO req = new KPIReqDTO();
      req.setRequestType("KPIData");
      req.setTestRun(kpiReqDTO.getParameter(KPIConstants.TR_NUM));
      req.setDcName(kpiReqDTO.getParameter(KPIConstants.DC_NAME));
      req.setUserName(kpiReqDTO.getParameter(KPIConstants.USERNAME));
      req.setAppliedTime(kpiReqDTO.getParameter(KPIConstants.GRAPH_TIME_KEY));
      response = new KPIInfoDataDTO();
      response.setKpiData(new KPIServiceImpl().getKPIInfo(req));
    }
    return response;
  }
}
