/*
 * Holds eleven independent String values behind get/set pairs; nothing converts, checks or links
 * them, so percentageFp is never derived from fpCount or count, and each getter returns null until
 * its setter has run.
 */
package com.dorrerio.ddr.dto;

public class FPAnalyserTableDTO {
    
  /**
   * Every field is a String, including those named for counts, times and percentages, so no number
   * format, range or unit is applied or checked here.
   */
  private String pattern;
  private String fpAvgTime;
  private String fpCount;
  private String percentageFp ;
  private String topContributor;
  private String time;
  private String countPerFlowpath;
  private String dbCallouts;
  private String numberMethods;
  private String count;
  /**
   * A single String like the rest; any joining or splitting of several ids into one value happens
   * outside this class.
   */
  private String fpIds;

  public String getPattern() {
    return pattern;
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }
      
  public String getFpAvgTime() {
    return fpAvgTime;
  }

  public void setFpAvgTime(String fpAvgTime) {
    this.fpAvgTime = fpAvgTime;
  }
    
  public String getFpCount() {
    return fpCount;
  }

  public void setFpCount(String fpCount) {
    this.fpCount = fpCount;
  }
  
  public String getPercentageFp() {
    return percentageFp;
  }

  public void setPercentageFp(String percentageFp) {
    this.percentageFp = percentageFp;
  }
  
  public String getTopContributor() {
    return topContributor;
  }

  public void setTopContributor(String topContributor) {
    this.topContributor = topContributor;
  }    
  
  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }  
  
  public String getCountPerFlowpath() {
    return countPerFlowpath;
  }

  public void setCountPerFlowpath(String countPerFlowpath) {
    this.countPerFlowpath = countPerFlowpath;
  }  
  
  public String getDbCallouts() {
    return dbCallouts;
  }

  public void setDbCallouts(String dbCallouts) {
    this.dbCallouts = dbCallouts;
  }
  
  public String getNumberMethods() {
    return numberMethods;
  }

  public void setNumberMethods(String numberMethods) {
    this.numberMethods = numberMethods;
  } 
  
  public String getCount() {
    return count;
  }

  public void setCount(String count) {
    this.count = count;
  }
  
  public String getFpIds() {
    return fpIds;
  }

  public void setFpIds(String fpIds) {
    this.fpIds = fpIds;
  }
}
