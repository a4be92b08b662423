package com.dorrerio.webdashboard.compare.dto;

import java.util.ArrayList;

/**
 * The compare saved with a favorite: the time based compare windows and whether it is a trend compare.
 */
public class ComparedJSONDTO {

  private ArrayList<TimeBasedCompareData> arrTimeBasedCompareData;
  private boolean trendCompare;

  public ArrayList<TimeBasedCompareData> getArrTimeBasedCompareData() {
    return arrTimeBasedCompareData;
  }

  public void setArrTimeBasedCompareData(ArrayList<TimeBasedCompareData> arrTimeBasedCompareData) {
    this.arrTimeBasedCompareData = arrTimeBasedCompareData;
  }

  public boolean isTrendCompare() {
    return trendCompare;
  }

  public void setTrendCompare(boolean trendCompare) {
    this.trendCompare = trendCompare;
  }

}
