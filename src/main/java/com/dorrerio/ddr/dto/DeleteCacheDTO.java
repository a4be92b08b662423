/*
 * Carries the parameters of a cache-delete request (test run, report id, tier name and a Subject)
 * as plain properties with no checks.
 */
package com.dorrerio.ddr.dto;

public class DeleteCacheDTO {

  private String testRun;
  private String reportId;
  /**
   * The Subject is held by reference and is null until set.
   */
  private Subject subject;
  private String tierName;

  public String getTierName() {
    return tierName;
  }
  public void setTierName(String tierName) {
    this.tierName = tierName;
  }
  public String getTestRun() {
    return testRun;
  }
  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }
  public String getReportId() {
    return reportId;
  }
  public void setReportId(String reportId) {
    this.reportId = reportId;
  }
  public Subject getSubject() {
    return subject;
  }
  public void setSubject(Subject subject) {
    this.subject = subject;
  }
}
