/*
 * Holds a trendCompare flag, an array of DashboardCompareContextDTO entries and a
 * DashboardDurationDTO as a mutable bean.
 */
package com.dorrerio.web.dto;

import java.util.Arrays;

public class DashboardCompareContext {
  /**
   * The defaults are written out: false for the flag and null for the array and duration, which is
   * what Java would assign anyway.
   */
  private boolean trendCompare = false;
  private DashboardCompareContextDTO context[] = null;
  private DashboardDurationDTO duration = null;

  public boolean isTrendCompare() {
    return trendCompare;
  }

  public void setTrendCompare(boolean trendCompare) {
    this.trendCompare = trendCompare;
  }

  public DashboardCompareContextDTO[] getContext() {
    return context;
  }

  public void setContext(DashboardCompareContextDTO[] context) {
    this.context = context;
  }

  public DashboardDurationDTO getDuration() {
    return duration;
  }

  public void setDuration(DashboardDurationDTO duration) {
    this.duration = duration;
  }
  
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardCompareContext [trendCompare=");
    builder.append(trendCompare);
    builder.append(", context=");
    // Arrays.toString lists each entry through DashboardCompareContextDTO's toString, or prints
    // null when context was never set.
    builder.append(Arrays.toString(context));
    builder.append(", duration=");
    builder.append(duration);
    builder.append("]");
    return builder.toString();
  }
}
