/*
 * Carries a dashboard layout request made of an opType code, the tsdb Cctx, a tr value, a multiDc
 * flag and a LayoutCtx. All fields are plain values set through setters; the class does not
 * interpret opType or check that layoutCtx is present.
 */
package com.dorrerio.web.dto;

public class DashboardLayoutRequestDTO {

  /**
   * A short, so only values from -32768 to 32767 can be stored; the code that reads the request
   * decides what each value means.
   */
  private short opType;
  /**
   * Fully qualified so that the tsdb Cctx is used instead of the Cctx class in this package.
   */
  private com.dorrerio.tsdb.dto.data.Cctx cctx;
  private int tr;
  private boolean multiDc;
  private LayoutCtx layoutCtx;

  public short getOpType() { return opType; }
  public void setOpType(short opType) { this.opType = opType; }

  public com.dorrerio.tsdb.dto.data.Cctx getCctx() { return cctx; }
  public void setCctx(com.dorrerio.tsdb.dto.data.Cctx cctx) { this.cctx = cctx; }

  public int getTr() { return tr; }
  public void setTr(int tr) { this.tr = tr; }

  public boolean isMultiDc() { return multiDc; }
  public void setMultiDc(boolean multiDc) { this.multiDc = multiDc; }

  public LayoutCtx getLayoutCtx() { return layoutCtx; }
  public void setLayoutCtx(LayoutCtx layoutCtx) { this.layoutCtx = layoutCtx; }

  /**
   * Prints the fields in declaration order, with layoutCtx through its own toString.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardLayoutRequestDTO [opType=");
    builder.append(opType);
    builder.append(", cctx=");
    builder.append(cctx);
    builder.append(", tr=");
    builder.append(tr);
    builder.append(", multiDc=");
    builder.append(multiDc);
    builder.append(", layoutCtx=");
    builder.append(layoutCtx);
    builder.append("]");
    return builder.toString();
  }
}
