/*
 * Carries a dashboard attributes request. It holds an operation type, a Cctx, a
 * DashboardDurationDTO, a tr number, client and app ids, a selected vector, a reqMetrics value, an
 * attribute string and an mgIds int array. It holds data only: every field has a matching getter
 * and setter, and toString prints the fields in declaration order.
 */
package com.dorrerio.web.dto;

public class PageDashboardAttributesDTO  
{
  /**
   * An int here, while NethavocGraphReq stores its opType as a short, so values copied between the
   * two must fit a short.
   */
  private int opType;
  private Cctx cctx;
  private DashboardDurationDTO duration;
  private int tr;
  private String clientId;
  private String appId;
  private String selVector; //Global vector or host vector
  /**
   * Primitive int, like opType and tr, so it reads 0 until set.
   */
  private int reqMetrics;
  private String attr;  // group attributes
  /**
   * Stored and returned as the same array reference, so changes a caller makes to the array after
   * setMgIds show through getMgIds. The field stays null until set.
   */
  private int[] mgIds;

  public int getOpType()
  {
    return opType;
  }

  public void setOpType(int opType)
  {
    this.opType = opType;
  }

  public Cctx getCctx()
  {
    return cctx;
  }

  public void setCctx(Cctx cctx)
  {
    this.cctx = cctx;
  }

  public DashboardDurationDTO getDuration()
  {
    return duration;
  }

  public void setDuration(DashboardDurationDTO duration)
  {
    this.duration = duration;
  }

  public int getTr()
  {
    return tr;
  }

  public void setTr(int tr)
  {
    this.tr = tr;
  }

  public String getClientId()
  {
    return clientId;
  }

  public void setClientId(String clientId)
  {
    this.clientId = clientId;
  }

  public String getAppId()
  {
    return appId;
  }

  public void setAppId(String appId)
  {
    this.appId = appId;
  }

  public String getSelVector()
  {
    return selVector;
  }

  public void setSelVector(String selVector)
  {
    this.selVector = selVector;
  }

  public int getReqMetrics()
  {
    return reqMetrics;
  }

  public void setReqMetrics(int reqMetrics)
  {
    this.reqMetrics = reqMetrics;
  }

  public String getAttr()
  {
    return attr;
  }

  public void setAttr(String attr)
  {
    this.attr = attr;
  }

  public int[] getMgIds()
  {
    return mgIds;
  }

  public void setMgIds(int[] mgIds)
  {
    this.mgIds = mgIds;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("PageDashboardAttributesDTO [opType=");
    builder.append(opType);
    builder.append(", cctx=");
    builder.append(cctx);
    builder.append(", duration=");
    builder.append(duration);
    builder.append(", tr=");
    builder.append(tr);
    builder.append(", clientId=");
    builder.append(clientId);
    builder.append(", appId=");
    builder.append(appId);
    builder.append(", selVector=");
    builder.append(selVector);
    builder.append(", reqMetrics=");
    builder.append(reqMetrics);
    builder.append(", attr=");
    builder.append(attr);
    builder.append(", mgIds=");
    builder.append(mgIds);
    builder.append("]");
    return builder.toString();
  }

}
