/*
 * Exposes GET "tree/demo", which answers the constant "success", and POST "tree/getTree", which
 * returns TreeService.getTree's result as JSON. Neither handler times its work, so respTime is 0
 * on success and on failure. Exceptions in getTree are printed, logged and answered with HTTP 200
 * and body "Error".
 */
package com.dorrerio.script.controller;

import com.cav.script.dto.TreeReqDTO;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.script.service.TreeService;
import com.dorrerio.script.service.impl.TreeServiceImpl;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("tree")
public class ScriptTreeController {

  @Context
  UriInfo ui;

  /**
   * One TreeServiceImpl per controller instance, created directly rather than injected.
   */
  TreeService treeService = new TreeServiceImpl();
  private static final Logger log = LogManager.getLogger(ScriptTreeController.class);

  @Path("/demo")
  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public Response demo() {
    try {
      System.out.println("****** demo **** ");
      return Response.ok("success", MediaType.APPLICATION_JSON).header("respTime", 0).build();
    } catch (Exception e) {
      e.printStackTrace();
      return Response.ok("Error", MediaType.APPLICATION_JSON).header("respTime", 0).build();
    }
  }
	
  /**
   * @param req - TreeReqDTO <br>@RequestBody<br>
   * ***************************************************************************************** <br>
   * * Description: end point to fetch the tree <br>
   * *****************************************************************************************<br>*
   * @return 
   */
  @Compress
  @Path("/getTree")
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  public Response getTree(TreeReqDTO req) {
    try {
      return Response.ok(treeService.getTree(req), MediaType.APPLICATION_JSON).header("respTime", 0).build();
    } catch (Exception e) {
      e.printStackTrace();
      log.error("ERROR : msg {}, trace {}", e.getMessage(), e);
      return Response.ok("Error", MediaType.APPLICATION_JSON).header("respTime", 0).build();
    }
  }
	
}
