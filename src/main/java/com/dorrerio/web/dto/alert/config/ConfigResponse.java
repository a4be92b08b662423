package com.dorrerio.web.dto.alert.config;

import com.dorrerio.tsdb.dto.common.BaseResponse;

public class ConfigResponse extends BaseResponse {

  private AlertConfig config;
  private String exportedFile;

  public AlertConfig getConfig() {
    return config;
  }

  public void setConfig(AlertConfig config) {
    this.config = config;
  }

  public String getExportedFile() {
    return exportedFile;
  }

  public void setExportedFile(String exportedFile) {
    this.exportedFile = exportedFile;
  }
}
