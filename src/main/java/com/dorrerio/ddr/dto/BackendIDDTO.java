/*
 * Pairs a test run and a backend name with a Subject object, each stored and returned as given
 * through its getter and setter, with no checks between them.
 */
package com.dorrerio.ddr.dto;

public class BackendIDDTO {
    private String testRun;
  private String backendName;
  private Subject subject;
  
  public String getTestRun() {
    return testRun;
  }
  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }
  public String getBackendName() {
    return backendName;
  }
  public void setBackendName(String backendName) {
    this.backendName = backendName;
  }
  public Subject getSubject() {
    return subject;
  }
  public void setSubject(Subject subject) {
    this.subject = subject;
  }
  
}
