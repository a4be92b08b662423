/*
 * Pairs a transaction name with a map from short keys to long values.
 */
package com.dorrerio.webreport.dto.response;

import java.util.Map;

public class ReportTSDBStatusDTO {
  /**
   * Null until setRsTime is called. The getter returns this same map, not a copy.
   */
  private Map<Short, Long> rsTime = null;
  private String txName = null;
  public Map<Short, Long> getRsTime() {
    return rsTime;
  }
  public void setRsTime(Map<Short, Long> rsTime) {
    this.rsTime = rsTime;
  }
  public String getTxName() {
    return txName;
  }
  public void setTxName(String txName) {
    this.txName = txName;
  }
  
}
