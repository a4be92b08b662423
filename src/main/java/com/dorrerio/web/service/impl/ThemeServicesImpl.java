/*
 * Returns the theme menu configuration as a raw JSON string, read from the THEME_MENU config file
 * without parsing it.
 */
package com.dorrerio.web.service.impl;

import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.service.ThemeServices;
import com.dorrerio.web.utils.ConfigFileNames;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ThemeServicesImpl implements ThemeServices {
  /**
   * logger
   */
  private static final Logger logger = LogManager.getLogger(ThemeServicesImpl.class);
  
  static String className = "UserMenuOptions";
  @Override
  public String getThemeOptions() {
     // The file's text is passed through unparsed, so its structure is not checked here.
     return ServiceUtils.readJsonFileToString(ConfigFileNames.THEME_MENU.getAbsolutePath());
  }

}
