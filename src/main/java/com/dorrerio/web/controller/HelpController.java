/*
 * Serves POST help/content, passing the body as a string map to a HelpService and returning its
 * result converted to JSON.
 */
package com.dorrerio.web.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.service.HelpService;
import com.dorrerio.web.service.impl.HelpServiceImpl;

import java.util.HashMap;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("help")
public class HelpController
{
  /**
   * Static, so all controller instances share one service object.
   */
  private static HelpService helpService = new HelpServiceImpl();

    /***
     * Method is use to get Help content
     *
     * @param name
     * @return
     */
  @POST
  @Path("/content")
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response getShowDescData(HashMap<String, String> name) {
    return Response.ok(ServiceUtils.convertTOJSON(helpService.helpContent(name)), MediaType.APPLICATION_JSON).build();

  }
}
