package com.dorrerio.webdashboard.compare.dto;

import java.util.ArrayList;

/**
 * A compare of test runs on a dashboard: the client, the test run, the compare windows and whether it
 * is a trend compare.
 */
public class CompareBean {

  private String clientConnectionKey;
  private int testRun;
  private ArrayList<TimeBasedCompareData> compareWinTableDTO;
  private boolean isTrendCompare;

  public String getClientConnectionKey() {
    return clientConnectionKey;
  }

  public void setClientConnectionKey(String clientConnectionKey) {
    this.clientConnectionKey = clientConnectionKey;
  }

  public int getTestRun() {
    return testRun;
  }

  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }

  public ArrayList<TimeBasedCompareData> getCompareWinTableDTO() {
    return compareWinTableDTO;
  }

  public void setCompareWinTableDTO(ArrayList<TimeBasedCompareData> compareWinTableDTO) {
    this.compareWinTableDTO = compareWinTableDTO;
  }

  public boolean getIsTrendCompare() {
    return isTrendCompare;
  }

  public void setIsTrendCompare(boolean isTrendCompare) {
    this.isTrendCompare = isTrendCompare;
  }

}
