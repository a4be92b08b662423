/*
 * Serves user menu data and per-user default settings under /user, delegating to a
 * UserMenuServicesImpl created with the controller. The settings read identifies the user from the
 * cctx request header, while the settings write takes everything from the request body.
 */
package com.dorrerio.web.controller;

import com.dorrerio.accesscontrol.util.ResponseUtil;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.web.dto.UserDefaultSettingsReqDTO;
import com.dorrerio.web.service.UserMenuServices;
import com.dorrerio.web.service.impl.UserMenuServicesImpl;

import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.FetchCctxFromHeader;

@Path("/user")
public class UserMenuController {
  private static final Logger log = LogManager.getLogger(UserMenuController.class);

  private final UserMenuServices userMenuServices = new UserMenuServicesImpl();

  @Context
  //Injecting http req object to get the header value
  HttpServletRequest requestContext;

  @GET
  @Path("/menu")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String UserMenuOptionsV2() {
    return userMenuServices.getUserMenuData();
  }

  @GET
  @Path("/get-settings/{opType}")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getUserSetting(
      @PathParam("opType") int opType) {

    String userName = null;
    try {
      // Retrieve the CCTX
      userName = Optional.ofNullable(FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"))).map(cctx -> cctx.get("u")).orElse(null);
      if (userName == null)
        return Response.status(Response.Status.BAD_REQUEST).entity("User name not found in the 'cctx' header").build();
      // opType is passed straight through; a path segment that is not an int is rejected by JAX-RS
      // before this method runs.
      return Response.status(Response.Status.OK).entity(this.userMenuServices.getUserDefaultSettings(userName, opType)).build();
    }
    catch (Exception e) {
      log.error("Error while get user default info, user with name: {}", userName, e);
      // Any exception, including one from header parsing, becomes a 404 with an error body built
      // from the exception message.
      return Response.status(Response.Status.NOT_FOUND).entity(ResponseUtil.createErrorResponse("Failed to get user default info", e.getMessage())).build();
    }
  }

  @POST
  @Path("/add-settings")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response addUserSetting(UserDefaultSettingsReqDTO reqDTO) {
    try {
      return Response.status(Response.Status.OK).entity(this.userMenuServices.addUserOrSystemDefaultSettings(reqDTO)).build();
    }
    catch (Exception e) {
      log.error("Error while add user default settings in mongo: ", e);
      // Failures from the service are reported as 404 with the exception message, the same mapping
      // the settings read uses.
      return Response.status(Response.Status.NOT_FOUND).entity(ResponseUtil.createErrorResponse("Failed to add user default settings", e.getMessage())).build();
    }
  }
}
