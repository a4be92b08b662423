/*
 * Thin static wrappers over EDDataUtil that fetch end-to-end or test-run data for a request and
 * turn it into EDExtended maps. getProcessedServiceHandler ties them together: it looks up a
 * feature's graph contexts, fetches their data, then takes either the derived or the plain mapping
 * path.
 */
package com.dorrerio.kpiweb.util;

import com.dorrerio.commons.execDashboard.dto.EDExtended;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.utils.EDDataUtil;
import com.dorrerio.web.dto.DashboardDataRequestDTO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class KPIDataUtil {

  private static final Logger logger = LogManager.getLogger(KPIDataUtil.class);

  public static EDExtended getEDExtendedData(EDReqDTO reqDTO, GraphContext gCtx[]){
    // Fetches the data for the given contexts and maps it in one call, always passing true as the
    // third argument.
    return EDDataUtil.createGGVDataMap(reqDTO, EDDataUtil.getEnd2EndData(reqDTO, gCtx), true);
  }
  public static DataResponseDTO getEnd2EndData(EDReqDTO reqDTO, GraphContext gCtx[]) {
    return EDDataUtil.getEnd2EndData(reqDTO, gCtx);
  }
  public static DataResponseDTO getTSDBData(EDReqDTO reqDTO, DashboardDataRequestDTO requestDTO){
      return EDDataUtil.getTestRunData(requestDTO,reqDTO.getLocalDataCtx());
  }
  public static EDExtended createGGVDataMap(EDReqDTO reqDTOObj, DataResponseDTO dataResponseDTO) {
    return EDDataUtil.createGGVDataMap(reqDTOObj, dataResponseDTO,true);
  }
  public static EDExtended getProcessedServiceHandler(EDReqDTO reqDTO, String featureName){
    GraphContext gCtx[] = EDDataUtil.getGGVProcessor().getFeatureGraphContexList(featureName);
    // Derived features go through getDerivedResponse, which also receives the contexts; other
    // features get the same plain mapping as getEDExtendedData.
    if(EDDataUtil.getGGVProcessor().isDerivedFeature(featureName))
      return EDDataUtil.getDerivedResponse(reqDTO,gCtx, getEnd2EndData(reqDTO, gCtx));
    else
      return EDDataUtil.createGGVDataMap(reqDTO, getEnd2EndData(reqDTO, gCtx), true);
  }
}
