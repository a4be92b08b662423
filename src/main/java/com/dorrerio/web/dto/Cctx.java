/*
 * Holds four mutable String values, cck, pk, u and prodType, each read and written through a plain
 * getter and setter, with a toString for logging.
 */
package com.dorrerio.web.dto;

public class Cctx {
  private  String cck;
  private  String pk;
  private  String u;
  private String prodType;

  public String getCck() {
    return cck;
  }

  public void setCck(String cck) {
    this.cck = cck;
  }

  public String getU() {
    return u;
  }

  public void setU(String u) {
    this.u = u;
  }

  
  public String getPk() {
    return pk;
  }

  public void setPk(String pk) {
    this.pk = pk;
  }

  public String getProdType() {
    return prodType;
  }

  public void setProdType(String prodType) {
    this.prodType = prodType;
  }

  @Override
  public String toString() {
    // Uses StringBuffer rather than StringBuilder, labels the output ClientCtx, and lists u before
    // pk, which differs from the field order.
    StringBuffer builder = new StringBuffer();
    builder.append("ClientCtx [cck=");
    builder.append(cck);
    builder.append(", u=");
    builder.append(u);
    builder.append(", pk=");
    builder.append(pk);
    builder.append(",prodType=");
    builder.append(prodType);
    return builder.toString();
  }
}
