package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

/**
 * The dashboard settings in use. They are read once from webapps/sys/webdashboard/webdashboard.conf
 * under the work directory (the file that CommonUtils.writeValueInConfigFile writes) and then kept
 * in memory; the Git settings line is the setting GIT_HOST of config.ini (which DashboardSettingBean writes).
 */
public class WebDashboardConfig {

  private static final Logger logger = LogManager.getLogger(WebDashboardConfig.class);
  private static final String DEFAULT_LAYOUT_NAME = "default";

  private WDConfigurationDTO webDashboardConfigDTO;
  private String gitConfiguration;
  private String layoutName;

  private synchronized void load() {
    if (webDashboardConfigDTO != null)
      return;
    Properties properties = new Properties();
    File file = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/webdashboard.conf");
    if (file.isFile()) {
      try (InputStream in = new FileInputStream(file)) {
        properties.load(in);
      } catch (Exception e) {
        logger.error("Dashboard settings could not be read from {}", file, e);
      }
    }
    WDConfigurationDTO config = new WDConfigurationDTO();
    config.setFavoriteSetting(properties.getProperty("favoriteSetting", "on"));
    config.setLoadCompareSettingWithFav(properties.getProperty("loadCompareSettingWithFav", "off"));
    config.setQueryHostPortValue(properties.getProperty("queryHostPortValue"));
    config.setQueryTimeout(Integer.parseInt(properties.getProperty("queryTimeout", "0").trim()));
    config.setMonochromaticColorEnable(Boolean.parseBoolean(properties.getProperty("monochromaticColorEnable", "false").trim()));
    if (gitConfiguration == null)
      gitConfiguration = Config.getIntValue("GIT_HOST");
    layoutName = properties.getProperty("layoutName", DEFAULT_LAYOUT_NAME);
    webDashboardConfigDTO = config;
  }

  public WDConfigurationDTO getConfigurationObject() {
    load();
    return webDashboardConfigDTO;
  }

  public synchronized void setWebDashboardConfigDTO(WDConfigurationDTO webDashboardConfigDTO) {
    load();
    this.webDashboardConfigDTO = webDashboardConfigDTO;
  }

  public String getGitConfiguration() {
    load();
    return gitConfiguration;
  }

  public synchronized void setGitConfiguration(String gitConfiguration) {
    load();
    this.gitConfiguration = gitConfiguration;
  }

  public String getLayoutName() {
    load();
    return layoutName;
  }
}
