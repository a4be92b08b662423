package com.dorrerio.web.dto.alert.config;

import com.dorrerio.tsdb.dto.data.Cctx;

public class ConfigRequest {

  private Cctx cctx;
  private int opType;
  private AlertConfig config;

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  public int getOpType() {
    return opType;
  }

  public void setOpType(int opType) {
    this.opType = opType;
  }

  public AlertConfig getConfig() {
    return config;
  }

  public void setConfig(AlertConfig config) {
    this.config = config;
  }
}
