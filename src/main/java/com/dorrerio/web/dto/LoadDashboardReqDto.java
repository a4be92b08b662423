/*
 * Carries the query-string parameters of a dashboard load request as a plain bean. JAX-RS fills
 * each field from the query parameter named in its annotation, so parameter keys and field names
 * differ (for example u fills userName, pk fills productKey). Besides the accessors, the class
 * only has toString, which prints every field in declaration order.
 */
package com.dorrerio.web.dto;

import javax.ws.rs.QueryParam;

public class LoadDashboardReqDto
{
  /**
   * The short keys in these annotations are the names clients must send, so renaming a key changes
   * the accepted URL parameters.
   */
  @QueryParam("name")
  private String dashboardName;
  @QueryParam("path")
  private String dashboardPath;
  @QueryParam("cck")
  private String clientConnectionKey;
  @QueryParam("u")
  private String userName;
  @QueryParam("tr")
  private String trNumber;
  @QueryParam("pk")
  private String productKey;
  /**
   * Bound to a primitive boolean, so a missing multiDc parameter gives false. JAX-RS converts the
   * text through Boolean.valueOf, so any value other than true (in any letter case) also gives
   * false.
   */
  @QueryParam("multiDc")
  private boolean isMultiDc;
  /**
   * Kept as one raw string; nothing here splits it into individual entries.
   */
  @QueryParam("dcArray")
  private String dcArray;

  public String getDashboardName()
  {
    return dashboardName;
  }

  public void setDashboardName(String dashboardName)
  {
    this.dashboardName = dashboardName;
  }

  public String getDashboardPath()
  {
    return dashboardPath;
  }

  public void setDashboardPath(String dashboardPath)
  {
    this.dashboardPath = dashboardPath;
  }

  public String getClientConnectionKey()
  {
    return clientConnectionKey;
  }

  public void setClientConnectionKey(String clientConnectionKey)
  {
    this.clientConnectionKey = clientConnectionKey;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getTrNumber()
  {
    return trNumber;
  }

  public void setTrNumber(String trNumber)
  {
    this.trNumber = trNumber;
  }

  public String getProductKey()
  {
    return productKey;
  }

  public void setProductKey(String productKey)
  {
    this.productKey = productKey;
  }

  public boolean isMultiDc()
  {
    return isMultiDc;
  }

  public void setMultiDc(boolean isMultiDc)
  {
    this.isMultiDc = isMultiDc;
  }

  public String getDcArray()
  {
    return dcArray;
  }

  public void setDcArray(String dcArray)
  {
    this.dcArray = dcArray;
  }

  /**
   * Output includes the client connection key and user name as given, so logging this object
   * writes those values out.
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("LoadDashboardReqestDto [dashboardName=");
    builder.append(dashboardName);
    builder.append(", dashboardPath=");
    builder.append(dashboardPath);
    builder.append(", clientConnectionKey=");
    builder.append(clientConnectionKey);
    builder.append(", userName=");
    builder.append(userName);
    builder.append(", trNumber=");
    builder.append(trNumber);
    builder.append(", productKey=");
    builder.append(productKey);
    builder.append(", isMultiDc=");
    builder.append(isMultiDc);
    builder.append(", dcArray=");
    builder.append(dcArray);
    builder.append("]");
    return builder.toString();
  }
}
