package com.dorrerio.web.dto.aiops;

import com.dorrerio.tsdb.dto.common.BaseResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnySetter;

/**
 * The AI Ops settings (aiops/configSettings.json): every key of the file, kept in config, with the status of reading it.
 */
public class AIOPSConfigurationDTO extends BaseResponse {

  private Map<String, Object> config = new LinkedHashMap<String, Object>();

  public Map<String, Object> getConfig() {
    return config;
  }

  public void setConfig(Map<String, Object> config) {
    this.config = config;
  }

  @JsonAnySetter
  public void putConfig(String key, Object value) {
    config.put(key, value);
  }
}
