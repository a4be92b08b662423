/*
 * Serves GET /themes/list as JSON by returning the theme options string from a ThemeServicesImpl
 * instance created with the controller.
 */
package com.dorrerio.web.controller;

import com.dorrerio.web.service.ThemeServices;
import com.dorrerio.web.service.impl.ThemeServicesImpl;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/themes")
public class ThemeController {

  private final ThemeServices themeServices = new ThemeServicesImpl();

  @GET
  @Path("/list")
  @Produces(MediaType.APPLICATION_JSON)
  public String UserMenuOptionsV2(String filePath) {
    return themeServices.getThemeOptions();
  }


}
