/*
 * Exposes geographic map endpoints under geomap. Every method takes an EDReqDTO body, passes it to
 * one GeoMapService, converts the result to JSON with ServiceUtils and returns it with status 200.
 * All six endpoints carry the Compress annotation.
 */
package com.dorrerio.geoend2end.controller;

import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.geoend2end.impl.GeoMapServiceImpl;
import com.dorrerio.geoend2end.service.GeoMapService;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.ServiceUtils;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("geomap")
public class GeoMapController {

  /**
   * Created with the controller and shared by all of that instance's endpoints.
   */
  GeoMapService geoMapService = new GeoMapServiceImpl();

  @POST
  @Path("/geoInfo")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getGeoInfo(EDReqDTO reqDTO) {
    return Response.ok(ServiceUtils.convertTOJSON(geoMapService.getGeoInfo(reqDTO)),
            MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/storeapps")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getStoreAppData(EDReqDTO  reqParam ){
	  return Response.ok( ServiceUtils.convertTOJSON(geoMapService.getStoreApplications(reqParam)), MediaType.APPLICATION_JSON).build();   
  }
  
  @POST
  @Path("/topTrans")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getTopTransactionsInfo(EDReqDTO obj){
	  return Response.ok( ServiceUtils.convertTOJSON(geoMapService.getTopTransactionsInfo(obj)), MediaType.APPLICATION_JSON).build();   
  }
  
  @POST
  @Path("/goodbadstore")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getGoodBadStoreInfo(EDReqDTO obj){
	  return Response.ok( ServiceUtils.convertTOJSON(geoMapService.getGoodBadStoreInfo(obj)), MediaType.APPLICATION_JSON).build();   
  }
  
  @POST
  @Path("/saveAppTierJson")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Object saveAppTierJson (EDReqDTO obj) {
	  return Response.ok( ServiceUtils.convertTOJSON(geoMapService.saveAppTierJson(obj)), MediaType.APPLICATION_JSON).build();   
  }
  
  @POST
  @Path("/getTierList")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Object getAvailableTiers (EDReqDTO obj) {
	  return Response.ok( ServiceUtils.convertTOJSON(geoMapService.getAvailableTiers(obj)) , MediaType.APPLICATION_JSON).build();
  }
  
}
