package com.dorrerio.geoend2end.dto;

/**
 * One application of a store as the store view shows it.
 */
public class StoreApplication {
  private String name;
  private String tierName;
  private double tps;
  private double responseTime;
  private double error;
  private double scanPerMin;
  private double orderPlacedPerMin;
  private int critical;
  private int major;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public double getTps() {
    return tps;
  }

  public void setTps(double tps) {
    this.tps = tps;
  }

  public double getResponseTime() {
    return responseTime;
  }

  public void setResponseTime(double responseTime) {
    this.responseTime = responseTime;
  }

  public double getError() {
    return error;
  }

  public void setError(double error) {
    this.error = error;
  }

  public double getScanPerMin() {
    return scanPerMin;
  }

  public void setScanPerMin(double scanPerMin) {
    this.scanPerMin = scanPerMin;
  }

  public double getOrderPlacedPerMin() {
    return orderPlacedPerMin;
  }

  public void setOrderPlacedPerMin(double orderPlacedPerMin) {
    this.orderPlacedPerMin = orderPlacedPerMin;
  }

  public int getCritical() {
    return critical;
  }

  public void setCritical(int critical) {
    this.critical = critical;
  }

  public int getMajor() {
    return major;
  }

  public void setMajor(int major) {
    this.major = major;
  }
}
