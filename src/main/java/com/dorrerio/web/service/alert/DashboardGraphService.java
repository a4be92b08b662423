/*
 * Declares two ways to open a graph on a dashboard, one from a dashboard load request and one from
 * a NethavocGraphReq.
 */
package com.dorrerio.web.service.alert;

import com.dorrerio.web.dto.DashboardLoadRequestDTO;
import com.dorrerio.web.dto.NethavocGraphReq;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;

public interface DashboardGraphService {

	public DashboardLoadResponseDTO openGraphOnDashboard(DashboardLoadRequestDTO dashboardLoadRequest);
	
	public DashboardLoadResponseDTO openGraphOnDashboardforNH(NethavocGraphReq nethavocGraphReq);


}
