package com.dorrerio.web.dto.alert.config;

import java.util.List;

public class GenericExtensionConfig {

  private List<ExtensionAppConfig> appConfig;

  public List<ExtensionAppConfig> getAppConfig() {
    return appConfig;
  }

  public void setAppConfig(List<ExtensionAppConfig> appConfig) {
    this.appConfig = appConfig;
  }
}
