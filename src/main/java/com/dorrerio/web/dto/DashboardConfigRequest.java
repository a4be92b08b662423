package com.dorrerio.web.dto;

public class DashboardConfigRequest {

  /**
   * Cctx here is the class from this package, not the com.dorrerio.tsdb.dto.data.Cctx that the
   * sibling requests use.
   */
  private Cctx cctx;
  private int tr;

  public DashboardConfigRequest() { }

  public Cctx getCctx() { return cctx; }
  public void setCctx(Cctx cctx) { this.cctx = cctx; }

  public int getTr() { return tr; }
  public void setTr(int tr) { this.tr = tr; }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardConfigRequest [cctx=");
    builder.append(cctx);
    builder.append(", tr=");
    builder.append(tr);
    builder.append("]");
    return builder.toString();
  }
}
