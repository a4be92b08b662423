package com.dorrerio.web.dto;

/**
 * A request for monitor up/down events: the client context, the preset of the time range and the
 * test run.
 */
public class MonitorRequestDTO {

  private com.dorrerio.tsdb.dto.data.Cctx cctx;
  private String sp;
  private int tr;

  public com.dorrerio.tsdb.dto.data.Cctx getCctx() {
    return cctx;
  }

  public void setCctx(com.dorrerio.tsdb.dto.data.Cctx cctx) {
    this.cctx = cctx;
  }

  public String getSp() {
    return sp;
  }

  public void setSp(String sp) {
    this.sp = sp;
  }

  public int getTr() {
    return tr;
  }

  public void setTr(int tr) {
    this.tr = tr;
  }

}
