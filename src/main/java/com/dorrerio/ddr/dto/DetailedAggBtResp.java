package com.dorrerio.ddr.dto;

/**
 * Aggregated callout figures for one backend.
 */
public class DetailedAggBtResp {
  private String backendID;
  private String actualbackendIPname;
  private String renamebackendIPname;
  private String backendType;
  private int count;
  private int errorCount;
  private int maxcount;
  private int mincount;
  private double avgDuration;
  private double avgNWDelay;
  private double maxDuration;
  private double minDuration;
  private double totalDuration;
  private double totalNWDelay;

  public String getBackendID() {
    return backendID;
  }

  public void setBackendID(String backendID) {
    this.backendID = backendID;
  }

  public String getActualbackendIPname() {
    return actualbackendIPname;
  }

  public void setActualbackendIPname(String actualbackendIPname) {
    this.actualbackendIPname = actualbackendIPname;
  }

  public String getRenamebackendIPname() {
    return renamebackendIPname;
  }

  public void setRenamebackendIPname(String renamebackendIPname) {
    this.renamebackendIPname = renamebackendIPname;
  }

  public String getBackendType() {
    return backendType;
  }

  public void setBackendType(String backendType) {
    this.backendType = backendType;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getErrorCount() {
    return errorCount;
  }

  public void setErrorCount(int errorCount) {
    this.errorCount = errorCount;
  }

  public int getMaxcount() {
    return maxcount;
  }

  public void setMaxcount(int maxcount) {
    this.maxcount = maxcount;
  }

  public int getMincount() {
    return mincount;
  }

  public void setMincount(int mincount) {
    this.mincount = mincount;
  }

  public double getAvgDuration() {
    return avgDuration;
  }

  public void setAvgDuration(double avgDuration) {
    this.avgDuration = avgDuration;
  }

  public double getAvgNWDelay() {
    return avgNWDelay;
  }

  public void setAvgNWDelay(double avgNWDelay) {
    this.avgNWDelay = avgNWDelay;
  }

  public double getMaxDuration() {
    return maxDuration;
  }

  public void setMaxDuration(double maxDuration) {
    this.maxDuration = maxDuration;
  }

  public double getMinDuration() {
    return minDuration;
  }

  public void setMinDuration(double minDuration) {
    this.minDuration = minDuration;
  }

  public double getTotalDuration() {
    return totalDuration;
  }

  public void setTotalDuration(double totalDuration) {
    this.totalDuration = totalDuration;
  }

  public double getTotalNWDelay() {
    return totalNWDelay;
  }

  public void setTotalNWDelay(double totalNWDelay) {
    this.totalNWDelay = totalNWDelay;
  }

}
