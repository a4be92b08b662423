package com.dorrerio.geoend2end.service;

import com.dorrerio.commons.execDashboard.dto.EDExtended;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.commons.execDashboard.dto.ExtendedTierData;
import com.dorrerio.geoend2end.dto.data.TierE2EInfoDataHolder;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;

import java.util.List;

import javax.ws.rs.container.ContainerRequestContext;

import pac1.Bean.KPI.dto.TierInfoDataDTO;

/**
 * Service contract for the end-to-end dashboard. Every operation is driven by the same EDReqDTO
 * request object.
 */
public interface End2EndService {
	public DataResponseDTO getWidgetE2EData(EDReqDTO reqDTO,ContainerRequestContext requestContext);
	/**
	 * The caller builds the tier data and timestamp details and passes them in alongside the
	 * request.
	 */
	public Object getShowDashboard(EDReqDTO reqDTO,ContainerRequestContext requestContext,ExtendedTierData tierData,TimeStampDetails detials); 
	public Object deleteGroup(EDReqDTO reqDTO);
	public Object getBtTrendData(EDReqDTO reqDTO); 
	public TierInfoDataDTO getMainData(EDReqDTO reqDTO); 	
	public TierE2EInfoDataHolder generateAndGetTierEndToEndData(EDReqDTO reqDTO);
	public TierInfoDataDTO getInstanceFlowmapData(EDReqDTO reqDTO);
	public TopTransactionsDTO getTopTenTransaction(EDReqDTO reqDTO);
	public EDExtended getEDextendedForProcessing(EDReqDTO reqDTO,String fileName);
	public Object getBackendMappingFile(List<String> storeList);
}
