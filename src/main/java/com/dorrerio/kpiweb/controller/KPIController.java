/*
 * Serves the KPI REST endpoints under the kpi path. The GET handlers bind query parameters into
 * KPIReqDTO and either delegate to a KPIService or, when productType is ED, return a payload read
 * from the servlet context. The POST handler is the only code here that writes those context
 * attributes (kpiORData and kpiMainTableData), so ED reads return whatever the most recent
 * accepted post stored. The allowed-host list is read from Config once and then cached in the
 * servlet context, where every request shares it.
 */
package com.dorrerio.kpiweb.controller;

import com.dorrerio.kpiweb.dto.KPIDataDTOv2;
import com.dorrerio.kpiweb.dto.KPIReqDTO;
import com.dorrerio.kpiweb.dto.OrderRevenueTable;
import com.dorrerio.kpiweb.impl.KPIServiceImpl;
import com.dorrerio.kpiweb.service.KPIService;
import com.dorrerio.utils.ServiceUtils;

import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import pac1.Bean.Config;

@Path("kpi")
public class KPIController {
	/**
	 * Injected by JAX-RS; getRequestedData reads the caller's remote host from it.
	 */
	@Context
	private HttpServletRequest httpServletRequest;
	/**
	 * Shared by all requests: it holds the pushed ED payloads and the cached allowed-host list.
	 */
	@Context
	private ServletContext context;

	/**
	 * Built directly rather than injected, so each controller instance holds its own
	 * KPIServiceImpl.
	 */
	private final KPIService kpiService = new KPIServiceImpl();

	@GET
	@Path("/order-rev-data")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getKPIOrderAndRevenueInfo(@BeanParam KPIReqDTO obj) {
		// ED requests skip the service and return the order/revenue payload last stored under
		// kpiORData by a POST with reqType KPI_OR_Data. Before any such post, the converter
		// receives null.
		if(obj.getProductType() != null && obj.getProductType().equalsIgnoreCase("ED")){
			return Response.ok(ServiceUtils.convertTOJSON(context.getAttribute("kpiORData")), MediaType.APPLICATION_JSON)
					.build();
		}

		OrderRevenueTable O_R_table = kpiService.getKPIOrderAndRevenueInfo(obj);
		// A null or empty data list gets a 400 with no body instead of an empty table.
		if(O_R_table.getData() != null && !O_R_table.getData().isEmpty())
			return Response.ok(ServiceUtils.convertTOJSON(O_R_table), MediaType.APPLICATION_JSON)
					.build();
		else
			return Response.status(400).build();
	}

	@GET
	@Path("/pre")
	@Produces(MediaType.APPLICATION_JSON)
	public Response preKPIDetails(@BeanParam KPIReqDTO obj) {
		// There is no ED branch and no empty check here, so the service result is converted and
		// returned with status 200 as it is.
		return Response.ok(ServiceUtils.convertTOJSON(kpiService.preKPIDetails(obj)), MediaType.APPLICATION_JSON)
				.build();
	}

	@GET
	@Path("/data")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getKPIInfo(@BeanParam KPIReqDTO obj) {

		// ED returns the main-table payload stored under kpiMainTableData, which a POST with any
		// reqType other than KPI_OR_Data writes.
		if(obj.getProductType() != null && obj.getProductType().equalsIgnoreCase("ED")){
			return Response.ok(ServiceUtils.convertTOJSON(context.getAttribute("kpiMainTableData")), MediaType.APPLICATION_JSON)
					.build();
		}
		KPIDataDTOv2 kpiDataDTO = kpiService.getKPIInfo(obj);
		return Response.ok(ServiceUtils.convertTOJSON(kpiDataDTO), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/requestKPIData")
	@Consumes(MediaType.APPLICATION_JSON)
	public Object getRequestedData(Object data, @QueryParam("reqType") String reqType) {
		try {
			String requestIp = httpServletRequest.getRemoteHost();
			// Only hosts listed in the configured authorized IP list may push data
			if ((context.getAttribute("authorizedIpList") == null) || (context.getAttribute("authorizedIpList").equals(""))) {
				String authorizedIpval = Config.getValue("netstorm.executivedashboard.ndpublic.authorizedIP");
				if ((authorizedIpval == null || authorizedIpval.equals("")))
					return "Set authorized ip list in config.ini with keyword netstorm.executivedashboard.ndpublic.authorizedIP in dashboard.example";

				String ipListArr[] = authorizedIpval.split(",");
				List<String> ipList = Arrays.asList(ipListArr);
				context.setAttribute("authorizedIpList", ipList);
			}

			List<String> authorizedIpList = (List<String>) context.getAttribute("authorizedIpList");

			// Matching is by exact string against getRemoteHost, which returns a host name or an
			// address depending on the container's lookup setting.
			if (authorizedIpList.contains(requestIp)) {
				// Only the exact, case-sensitive KPI_OR_Data selects the order/revenue slot; null
				// or any other reqType writes the main-table slot.
				if ("KPI_OR_Data".equals(reqType)) {
					context.setAttribute("kpiORData", data);
					return "ack";
				} else {
					context.setAttribute("kpiMainTableData", data);
					return "ack";
				}
			} else {
				return "requestIp - " + requestIp + " is not authorized to post data into dashboard.example";
			}
		} catch (Exception e) {
			// The exception text is appended directly after the message, with no separator.
			return "Exception occurs while posting data to dashboard.example" + e;
		}
	}
}
