package com.dorrerio.web.dto.alert.config;

import java.util.Map;

/**
 * The alert manager settings: the graph time around an event, in minutes, and the extension
 * settings keyed by extension name.
 */
public class AlertConfig {

  private int graphTime;
  private Map<String, GenericExtensionConfig> extension;

  public int getGraphTime() {
    return graphTime;
  }

  public void setGraphTime(int graphTime) {
    this.graphTime = graphTime;
  }

  public Map<String, GenericExtensionConfig> getExtension() {
    return extension;
  }

  public void setExtension(Map<String, GenericExtensionConfig> extension) {
    this.extension = extension;
  }
}
