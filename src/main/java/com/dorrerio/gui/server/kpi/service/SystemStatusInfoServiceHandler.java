package com.dorrerio.gui.server.kpi.service;

import java.util.TreeSet;

import com.dorrerio.gui.server.KPIDataGenerator;
import com.google.gson.Gson;

import pac1.Bean.KPI.bean.KPIRequestDTO;
import pac1.Bean.execDashboard.ExtendedTierInfo;

/**
 * Answers a system status request: the system status tiers of the test run the KPI data is kept
 * for, as a JSON array of names; empty when there are none.
 */
public class SystemStatusInfoServiceHandler {

  public String getData(KPIRequestDTO kpiReqDTO) {
    KPIDataGenerator generator = TierInfoServiceHandler.getKPIDataGenObj();
    ExtendedTierInfo extInfo = generator == null ? null : generator.getExtendedTierInfo();
    if (extInfo == null || extInfo.getSysStatusTierMap().isEmpty())
      return "";
    return new Gson().toJson(new TreeSet<String>(extInfo.getSysStatusTierMap().keySet()));
  }
}
