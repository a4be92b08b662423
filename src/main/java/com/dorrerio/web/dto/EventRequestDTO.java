package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.data.Cctx;

/**
 * A request for the active alerts: client context, test run, type, severity and the preset of the
 * time range.
 */
public class EventRequestDTO {

  private Cctx cctx;
  private String tr;
  private int type;
  private String severity;
  private String sp;

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  public String getTr() {
    return tr;
  }

  public void setTr(String tr) {
    this.tr = tr;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getSeverity() {
    return severity;
  }

  public void setSeverity(String severity) {
    this.severity = severity;
  }

  public String getSp() {
    return sp;
  }

  public void setSp(String sp) {
    this.sp = sp;
  }

}
