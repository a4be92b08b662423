/*
 * Serves the unauthenticated session endpoints under /session: the data needed to show the login
 * page, signup with a verification mail, and the page reached from that mail's link. Each method
 * makes one PreLoginService call and wraps its result in a response.
 */
package com.dorrerio.web.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.saas.dto.SignupRequestDTO;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.dto.CommonStatusResponse;
import com.dorrerio.web.dto.PreLoginDataDto;
import com.dorrerio.web.service.PreLoginService;
import com.dorrerio.web.service.impl.PreLoginServiceImpl;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/session")
public class PreLoginController {

  PreLoginService preloginService = new PreLoginServiceImpl();

  @GET
  @Path("/pre")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response preLogin() {
    PreLoginDataDto preLoginData =  preloginService.getDataForLogin();
    return Response.ok(ServiceUtils.convertTOJSON(preLoginData), MediaType.APPLICATION_JSON).build();
  }

  /**
   * The 200 from Response.ok is replaced by the status that StatusUtils maps from the service's
   * own status code, so the HTTP status follows the outcome the service reports while the JSON
   * body is still sent.
   */
  @POST
  @Path("/signup")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response sendVerificationLink(SignupRequestDTO signupRequestDTO) throws Exception{
    CommonStatusResponse commonStatusResponse = preloginService.sendVerificationMailForSignup(signupRequestDTO);
    return Response.ok(ServiceUtils.convertTOJSON(commonStatusResponse), MediaType.APPLICATION_JSON)
        .status(StatusUtils.convertHTTPStatusCodeFromCode(commonStatusResponse.getStatus())).build();

  }

  @GET
  @Path("/validateVerificationMail")
  @Produces(MediaType.TEXT_HTML)
  public Response createUserDetails(@QueryParam("cavToken") String cavToken){
    return Response.ok(preloginService.validateVerificationLink(cavToken), MediaType.TEXT_HTML).build();
  }
}
