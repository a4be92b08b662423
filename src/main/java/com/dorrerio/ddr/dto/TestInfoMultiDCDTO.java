/*
 * Carries one test run identifier as a string, with a getter and setter.
 */
package com.dorrerio.ddr.dto;

public class TestInfoMultiDCDTO {
  private String testRun;
  
  public String getTestRun() {
    return testRun;
  }
  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }
}
