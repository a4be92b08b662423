/*
 * Holds the figures for one method, identified by package and method name, as an overall time and
 * count plus five numbered time and count pairs. Every figure is a String with a plain accessor,
 * so no arithmetic, formatting or validation happens here. All fields default to null until set.
 */
package com.dorrerio.ddr.dto;

public class FPAnalyserMethodDTO {
  private String packageName;
  private String methodName;
  /**
   * Overall figures are stored apart from the numbered pairs. Setting p1 through p5 does not
   * update ovrallTime or ovrallCount, so whoever fills the object must set those too.
   */
  private String ovrallTime;
  private String ovrallCount;
  /**
   * Each numbered pair keeps its time and count in two fields, so code that fills a pair must set
   * both.
   */
  private String p1Time;
  private String p1Count;
  private String p2Time;
  private String p2Count;
  private String p3Time;
  private String p3Count;
  private String p4Time;
  private String p4Count;
  private String p5Time;
  private String p5Count;
  
  public String getPackageName() {
    return packageName;
  }
  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }
  public String getMethodName() {
    return methodName;
  }
  public void setMethodName(String methodName) {
    this.methodName = methodName;
  }
  public String getOvrallTime() {
    return ovrallTime;
  }
  public void setOvrallTime(String ovrallTime) {
    this.ovrallTime = ovrallTime;
  }
  public String getOvrallCount() {
    return ovrallCount;
  }
  public void setOvrallCount(String ovrallCount) {
    this.ovrallCount = ovrallCount;
  }
  public String getP1Time() {
    return p1Time;
  }
  public void setP1Time(String p1Time) {
    this.p1Time = p1Time;
  }
  public String getP1Count() {
    return p1Count;
  }
  public void setP1Count(String p1Count) {
    this.p1Count = p1Count;
  }
  public String getP2Time() {
    return p2Time;
  }
  public void setP2Time(String p2Time) {
    this.p2Time = p2Time;
  }
  public String getP2Count() {
    return p2Count;
  }
  public void setP2Count(String p2Count) {
    this.p2Count = p2Count;
  }
  public String getP3Time() {
    return p3Time;
  }
  public void setP3Time(String p3Time) {
    this.p3Time = p3Time;
  }
  public String getP3Count() {
    return p3Count;
  }
  public void setP3Count(String p3Count) {
    this.p3Count = p3Count;
  }
  public String getP4Time() {
    return p4Time;
  }
  public void setP4Time(String p4Time) {
    this.p4Time = p4Time;
  }
  public String getP4Count() {
    return p4Count;
  }
  public void setP4Count(String p4Count) {
    this.p4Count = p4Count;
  }
  public String getP5Time() {
    return p5Time;
  }
  public void setP5Time(String p5Time) {
    this.p5Time = p5Time;
  }
  public String getP5Count() {
    return p5Count;
  }
  public void setP5Count(String p5Count) {
    this.p5Count = p5Count;
  }
  
}
