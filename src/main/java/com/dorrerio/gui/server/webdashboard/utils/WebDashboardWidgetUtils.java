package com.dorrerio.gui.server.webdashboard.utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

/**
 * Helpers of dashboard widgets.
 */
public class WebDashboardWidgetUtils {

  private static final Logger logger = LogManager.getLogger(WebDashboardWidgetUtils.class);

  /**
   * Stores the images uploaded for image widgets in webapps/dashboard/images under the work
   * directory and answers as CommonFileUpload does.
   */
  public Response uploadFile(HttpServletRequest request, HttpServletResponse response, String userName) {
    logger.info("Widget image upload by {}", userName);
    return new CommonFileUpload().getFileDataFromFile(request, response, Config.getWorkPath() + "/webapps/dashboard/images", true);
  }
}
