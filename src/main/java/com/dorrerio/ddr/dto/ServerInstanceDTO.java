/*
 * Pairs a test run with a tier name, both plain strings exposed through getters and setters with
 * no checks.
 */
package com.dorrerio.ddr.dto;

public class ServerInstanceDTO {

  private String testRun;
  private String tierName;
  public String getTestRun() {
    return testRun;
  }
  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }
  public String getTierName() {
    return tierName;
  }
  public void setTierName(String tierName) {
    this.tierName = tierName;
  }
  
}
