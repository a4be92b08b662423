/*
 * Holds the parts of a report response as separate slots: one string grid and four untyped objects
 * whose actual type is set only by the caller that fills them. Each setter stores the given
 * reference and each getter returns it, with no copying or checks.
 */
package com.dorrerio.webreport.dto.response;

import com.dorrerio.tsdb.dto.common.BaseResponse;

/**
 * Response payload shared by report calls. Every field starts null, so an unset part must be read
 * as absent, not as empty.
 */
public class CommonReportDataDTO extends BaseResponse {
  /**
   * These four fields have no access modifier, so classes in this package can read or write them
   * directly without the accessors. toString appends this array through String.valueOf, which
   * prints its type and hash, not its cells.
   */
  String[][] hierarchicalData = null;
  Object compareData = null;
  String serverSignData = null;
  Object statsReportData = null; 


  public String getServerSignData() {
    return serverSignData;
  }
  
  public Object getStatsReportData() {
    return statsReportData;
  }
 
  public void setStatsReportData(Object statsReportData) {
    this.statsReportData = statsReportData;
  }
 
  public void setServerSignData(String serverSignData) {
    this.serverSignData = serverSignData;
  }

 public String[][] getHierarchicalData() {
    return hierarchicalData;
  }

  public void setHierarchicalData(String[][] hierarchicalData) {
    this.hierarchicalData = hierarchicalData;
  }
  
  public Object getCompareData() {
    return compareData;
  }

  public void setCompareData(Object compareData) {
    this.compareData = compareData;
  }

  /**
   * Appends each field in declaration order. A null field prints as "null".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("CommonReportDataDTO [hierarchicalData=");
    builder.append(hierarchicalData);
    builder.append(", compareData=");
    builder.append(compareData);
    builder.append(", serverSignData=");
    builder.append(serverSignData);
    builder.append(", statsReportData=");
    builder.append(statsReportData);
    builder.append("]");
    return builder.toString();
  }  

  /**
   * It is declared after toString and does not appear in that output. Unlike the four fields
   * above, it is private and has no initializer, but as an object field it still starts null.
   */
  private Object tabWiseReportData;

  public Object getTabWiseReportData() {
    return tabWiseReportData;
  }

  public void setTabWiseReportData(Object tabWiseReportData) {
    this.tabWiseReportData = tabWiseReportData;
  }

}
