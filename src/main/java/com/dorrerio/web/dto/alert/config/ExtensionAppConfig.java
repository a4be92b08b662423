package com.dorrerio.web.dto.alert.config;

public class ExtensionAppConfig {

  private String id;
  private String key;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }
}
