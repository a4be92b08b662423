/*
 * Declares the three KPI operations available to callers; each takes a KPIReqDTO and returns a
 * table, view info or data DTO.
 */
package com.dorrerio.kpiweb.service;

import com.dorrerio.kpiweb.dto.KPIDataDTOv2;
import com.dorrerio.kpiweb.dto.KPIReqDTO;
import com.dorrerio.kpiweb.dto.KPIViewInfov2;
import com.dorrerio.kpiweb.dto.OrderRevenueTable;

public interface KPIService {

    public OrderRevenueTable getKPIOrderAndRevenueInfo(KPIReqDTO reqDTO);
    KPIViewInfov2 preKPIDetails(KPIReqDTO reqDTO);
    KPIDataDTOv2 getKPIInfo(KPIReqDTO kpiReqDTO);
}
