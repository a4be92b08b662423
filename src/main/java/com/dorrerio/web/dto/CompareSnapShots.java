/*
 * Groups a list of CompareDataTable snapshots with a Cctx as a mutable bean.
 */
package com.dorrerio.web.dto;

import java.util.ArrayList;

public class CompareSnapShots {
  private Cctx  cctx;
  private ArrayList<CompareDataTable> data;

  public ArrayList<CompareDataTable> getData() {
    return data;
  }

  public void setData(ArrayList<CompareDataTable> data) {
    this.data = data;
  }

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  @Override
  public String toString() {
    // The list prints through ArrayList's toString, which calls each snapshot's toString in order;
    // a null list prints as null.
    StringBuilder builder = new StringBuilder();
    builder.append("CompareSnapShots [cctx=");
    builder.append(cctx);
    builder.append(", data=");
    builder.append(data);
    builder.append("]");
    return builder.toString();
  }
}
