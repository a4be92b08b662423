/*
 * Carries a trend flag and an array of CompareMsrInfoDTO entries through plain accessors, with a
 * toString for logging.
 */
package com.dorrerio.webreport.dto.response;

import com.dorrerio.webreport.dto.request.CompareMsrInfoDTO;

import java.util.Arrays;

public class CompareEditModeDTO {

   private boolean trend = false;
   private CompareMsrInfoDTO[] msrInfo= null;
  public boolean isTrend() {
    return trend;
  }
  public void setTrend(boolean trend) {
    this.trend = trend;
  }
  public CompareMsrInfoDTO[] getMsrInfo() {
    return msrInfo;
  }
  public void setMsrInfo(CompareMsrInfoDTO[] msrInfo) {
    this.msrInfo = msrInfo;
  }
  @Override
  public String toString() {
    // Arrays.toString prints each entry's own toString, or the text null when no array was set.
    return "CompareEditModeDTO [trend=" + trend + ", msrInfo=" + Arrays.toString(msrInfo) + "]";
  }
  
}
