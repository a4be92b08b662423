package com.dorrerio.webreport.dto.request;

/** Options of a hierarchical report: the metadata levels, separated by '>'. */
public class HierarchicalOptionDTO {
  private String mData;

  public String getmData() {
    return mData;
  }

  public void setmData(String mData) {
    this.mData = mData;
  }

}
