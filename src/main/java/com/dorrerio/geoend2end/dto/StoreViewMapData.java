package com.dorrerio.geoend2end.dto;

/**
 * A store on the geo map: where it is, its load and its alert counts.
 */
public class StoreViewMapData {
  private String storeName;
  private String tierName;
  private String cityName;
  private String stateName;
  private String color;
  private double lat;
  private double lon;
  private double tps;
  private double res;
  private double eps;
  private int count;
  private int grpCount;
  private int critical;
  private int major;
  private int minor;

  public String getStoreName() {
    return storeName;
  }

  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public String getCityName() {
    return cityName;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public String getStateName() {
    return stateName;
  }

  public void setStateName(String stateName) {
    this.stateName = stateName;
  }

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public double getLat() {
    return lat;
  }

  public void setLat(double lat) {
    this.lat = lat;
  }

  public double getLon() {
    return lon;
  }

  public void setLon(double lon) {
    this.lon = lon;
  }

  public double getTps() {
    return tps;
  }

  public void setTps(double tps) {
    this.tps = tps;
  }

  public double getRes() {
    return res;
  }

  public void setRes(double res) {
    this.res = res;
  }

  public double getEps() {
    return eps;
  }

  public void setEps(double eps) {
    this.eps = eps;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getGrpCount() {
    return grpCount;
  }

  public void setGrpCount(int grpCount) {
    this.grpCount = grpCount;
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

  public int getMinor() {
    return minor;
  }

  public void setMinor(int minor) {
    this.minor = minor;
  }
}
