package com.dorrerio.geoend2end.controller;

import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.geoend2end.dto.E2ESaveSaveASDTO;
import com.dorrerio.geoend2end.impl.End2EndServiceImpl;
import com.dorrerio.geoend2end.service.End2EndService;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.tsdb.dto.tree.TreeRequestDTO;
import com.dorrerio.utils.ServiceUtils;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("end2end")
public class End2EndController 
{

	/**
	 * A new service object comes with each controller instance. Under the default JAX-RS
	 * per-request lifecycle that means one per call, so the service must not depend on state kept
	 * between requests.
	 */
	End2EndService end2endService = new End2EndServiceImpl();

	@POST
	@Path("/editFlowmap")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getDropDownInfo(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.editFlowmapInfo(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/graphical")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getGraphical(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getGraphicalData(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/tierdata")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getTierLevelData(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getTierData(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/top10")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getTop10(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getTopTransactions(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/tabular")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getTabularFlowmap(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getFlowmapTableData(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/main")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getMainData(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getE2EData(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/tierinfo")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getTierEndToEnd(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getTierEndToEndData(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}
	
	@POST
	@Path("/tier/dashboard")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getShowDashboard(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		// The two trailing arguments are always null here; this route supplies only the body and
		// the request context.
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getShowDashboard(reqDTO, crc, null, null)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/testdata")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getTestData(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		// Writes the request URI info to standard output on every call, before delegating.
		System.out.println("URLInfo: " + crc.getUriInfo());
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getTestData(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}

	/**
	 * This route gets no request context, so the service works from the TreeRequestDTO alone.
	 */
	@POST
	@Path("/tree")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getTreeData(TreeRequestDTO reqDTO)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getTreeData(reqDTO)), MediaType.APPLICATION_JSON).build();
	}

	/**
	 * Path matching is case-sensitive, so this route and "/createNewGroup" are separate endpoints
	 * calling different service methods (createGroup and addGroupName). Renaming either one
	 * changes which method clients reach.
	 */
	@POST
	@Path("/createnewgroup")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response createGroup(EDReqDTO reqDTO)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.createGroup(reqDTO)), MediaType.APPLICATION_JSON).build();
	}

	/**
	 * The group and rename routes from here through "/renameip" pass only the body, so no request
	 * context reaches the service.
	 */
	@POST
	@Path("/tiergrouplist")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getTierGroupList(EDReqDTO reqDTO)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getTierGroupList(reqDTO)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/renamegroupname")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response renameGroupName(EDReqDTO reqDTO)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.renameGroupName(reqDTO)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/deletegroup")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response deleteGroup(EDReqDTO reqDTO)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.deleteGroup(reqDTO)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/deletegrouptier")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response deleteGroupTier(EDReqDTO reqDTO)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.deleteGroupTier(reqDTO)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/renameip")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response renameTier(EDReqDTO reqDTO)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.renameTier(reqDTO)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/manageFlowmap")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response manageFlowmap(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.manageFlowmap(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/deleteFlowmap")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response deleteFlowmap(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.deleteFlowmap(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/onlineFlowmap")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getOnlineFlowmap(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getOnlineFlowmap(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}
	
	@POST
	@Path("/instanceFlowmap")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getInstanceFlowmap(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getInstanceFlowmap(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}
	
	@POST
	@Path("/onlineFlowmapInfo")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getOnlineFlowmapInfo(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getOnlineFlowmapInfo(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}

	/**
	 * Differs from "/createnewgroup" only by letter case, and this one also passes the request
	 * context.
	 */
	@POST
	@Path("/createNewGroup")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response addGroupName(EDReqDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.addGroupName(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}

	/**
	 * Binds the body to E2ESaveSaveASDTO rather than EDReqDTO, so the JSON must match that type's
	 * fields. The coordinates route below does the same.
	 */
	@POST
	@Path("/saveOnlineflowMap")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getsaveOnlineFlowMapData(E2ESaveSaveASDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getsaveOnlineFlowMapData(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/saveflowMapcoordinates")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getsaveFlowMapCoordinates(E2ESaveSaveASDTO reqDTO, @Context ContainerRequestContext crc)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getsaveFlowMapCoordinates(reqDTO, crc)), MediaType.APPLICATION_JSON).build();
	}
	
	/**
	 * Takes no request context either.
	 */
	@POST
	@Path("/btTrend")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getBtTrendData(EDReqDTO reqDTO)
	{
		return Response.ok(ServiceUtils.convertTOJSON(end2endService.getBtTrendData(reqDTO)), MediaType.APPLICATION_JSON).build();
	}
}
