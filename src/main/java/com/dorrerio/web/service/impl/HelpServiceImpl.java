/*
 * Serves HTML help text. It builds a path under the work directory's help-content folder from the
 * requested module and submodule names, reads that file line by line and returns the joined text.
 * Any failure is logged and returns the builder as it stands, usually empty.
 */
package com.dorrerio.web.service.impl;

import com.dorrerio.web.service.HelpService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Context;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

public class HelpServiceImpl implements HelpService {
 @Context
 HttpServletResponse responseContext;
  /**
   * logger
   */
  private static final Logger logger = LogManager.getLogger(HelpServiceImpl.class);
  public String className = "HelpServiceImpl";

  @Override
  public StringBuilder helpContent(HashMap<String,String> data) {
    StringBuilder sbr = new StringBuilder();
    try{
          String path = Config.getWorkPath() + "/webapps/UnifiedDashboard/config/helpContent/";
          String fileName = null;
          String subModuleName = data.get("subModuleName");
          String moduleName = data.get("moduleName");
          fileName = subModuleName + ".html";

          // reject names that would leave the help content directory
          if ((moduleName != null && moduleName.contains("..")) || (subModuleName != null && subModuleName.contains(".."))) {
            logger.error("Invalid help content path requested");
            return sbr;
          }

          // The module name "NA" maps to the "default" folder. A null module name throws here, and
          // the catch returns an empty result.
          if(moduleName.equalsIgnoreCase("NA"))
          path = path + "default/";
          else
          path = path + moduleName + "/";

          String absolutePath = path + fileName;
          File file=new File(absolutePath);
          // The FileReader throws for a missing file, so an absent page ends in the catch block
          // with an empty result.
          BufferedReader in = new BufferedReader(new FileReader(absolutePath));
          if (file.exists()) {
          String str;
            while ((str = in.readLine()) != null) {
              // Lines are appended without separators, so the original line breaks are lost.
              sbr.append(str).toString();
            }

             in.close();
          }
          
        return sbr;
    }catch (Exception e){
    logger.error("Exception in getting file data -", e);
     return sbr;
    }
  }
}
