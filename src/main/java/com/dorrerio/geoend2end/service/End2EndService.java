/*
 * Declares the end-to-end dashboard service: widget, tier, flowmap and top-transaction data
 * queries, plus management of tier groups and flowmaps. Most operations take an EDReqDTO, and many
 * also take the JAX-RS ContainerRequestContext of the current call. Tree, backend-mapping and
 * flowmap-save calls take their own request types instead. Many results are typed only as Object,
 * so callers must know the concrete type.
 */
package com.dorrerio.geoend2end.service;

import com.dorrerio.commons.execDashboard.dto.EDExtended;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.commons.execDashboard.dto.ExtendedTierData;
import com.dorrerio.geoend2end.dto.E2ESaveSaveASDTO;
import com.dorrerio.geoend2end.dto.data.TierE2EInfoDataHolder;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.tree.TreeRequestDTO;

import java.util.List;

import javax.ws.rs.container.ContainerRequestContext;

import pac1.Bean.KPI.dto.TierInfoDataDTO;

/**
 * Service contract for the end-to-end dashboard. Every operation is driven by the same EDReqDTO
 * request object.
 */
public interface End2EndService {
	/**
	 * Returns a typed DataResponseDTO, while getE2EData takes the same arguments but returns
	 * Object.
	 */
	public DataResponseDTO getWidgetE2EData(EDReqDTO reqDTO,ContainerRequestContext requestContext);
	/**
	 * The caller builds the tier data and timestamp details and passes them in alongside the
	 * request.
	 */
	public Object getShowDashboard(EDReqDTO reqDTO,ContainerRequestContext requestContext,ExtendedTierData tierData,TimeStampDetails detials); 
	public Object deleteGroup(EDReqDTO reqDTO);
	public Object getBtTrendData(EDReqDTO reqDTO); 
	/**
	 * getMainData and getInstanceFlowmapData both return TierInfoDataDTO, the type
	 * GeoEnd2EndUtil.getTierInfoDataDTO also builds.
	 */
	public TierInfoDataDTO getMainData(EDReqDTO reqDTO); 	
	public TierE2EInfoDataHolder generateAndGetTierEndToEndData(EDReqDTO reqDTO);
	public TierInfoDataDTO getInstanceFlowmapData(EDReqDTO reqDTO);
	public TopTransactionsDTO getTopTenTransaction(EDReqDTO reqDTO);
	/**
	 * Takes a file name besides the request and returns the EDExtended data model instead of a
	 * response DTO.
	 */
	public EDExtended getEDextendedForProcessing(EDReqDTO reqDTO,String fileName);
	/**
	 * The only operation keyed by a plain list of strings rather than a request object.
	 */
	public Object getBackendMappingFile(List<String> storeList);
	public Object getE2EData(EDReqDTO reqDTO, ContainerRequestContext requestContext);
	public Object getGraphicalData(EDReqDTO reqDTO, ContainerRequestContext requestContext);
	public Object getTierData(EDReqDTO reqDTO, ContainerRequestContext requestContext);
	public Object getFlowmapTableData(EDReqDTO reqDTO, ContainerRequestContext requestContext);
	public Object editFlowmapInfo(EDReqDTO reqDTO, ContainerRequestContext requestContext);
	public Object getTopTransactions(EDReqDTO reqDTO, ContainerRequestContext requestContext);
	public Object getTierEndToEndData(EDReqDTO reqDTO, ContainerRequestContext requestContext);
	public Object getTestData(EDReqDTO reqDTO, ContainerRequestContext requestContext);
	/**
	 * Takes a TreeRequestDTO, not an EDReqDTO.
	 */
	public Object getTreeData(TreeRequestDTO reqDTO);
	/**
	 * Group create, list, rename and tier-delete calls take only the request, while addGroupName
	 * also takes the request context.
	 */
	public Object createGroup(EDReqDTO reqDTO);
	public Object addGroupName(EDReqDTO reqDTO, ContainerRequestContext requestContext);
	public Object getTierGroupList(EDReqDTO reqDTO);
	public Object renameGroupName(EDReqDTO reqDTO);
	public Object deleteGroupTier(EDReqDTO reqDTO);
	public Object renameTier(EDReqDTO reqDTO);
	public Object manageFlowmap(EDReqDTO reqDTO, ContainerRequestContext requestContext);
	public Object deleteFlowmap(EDReqDTO reqDTO, ContainerRequestContext requestContext);
	public Object getOnlineFlowmap(EDReqDTO reqDTO, ContainerRequestContext requestContext);
	public Object getInstanceFlowmap(EDReqDTO reqDTO, ContainerRequestContext requestContext);
	public Object getOnlineFlowmapInfo(EDReqDTO reqDTO, ContainerRequestContext requestContext);
	/**
	 * Both save operations take an E2ESaveSaveASDTO together with the request context.
	 */
	public Object getsaveOnlineFlowMapData(E2ESaveSaveASDTO reqDTO, ContainerRequestContext requestContext);
	public Object getsaveFlowMapCoordinates(E2ESaveSaveASDTO reqDTO, ContainerRequestContext requestContext);
}
