/*
 * Declares the service contract for tier details, configurable metrics and the dependent tier
 * list, taking JAX-RS URI info, an EDReqDTO or a product id.
 */
package com.dorrerio.geoend2end.service;

import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.geoend2end.dto.data.TierDTO;

import javax.ws.rs.core.UriInfo;

public interface ExecDashboardService {
	public Object getTierInfo(UriInfo uriInfo, EDReqDTO reqDTO);
	public Object getConfigurableMetric(UriInfo uriInfo); 
	public TierDTO getDependentTierList(String productId);
}
