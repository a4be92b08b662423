/*
 * Holds a test run and a resource id as plain strings, with getters and setters and no checks or
 * conversion.
 */
package com.dorrerio.ddr.dto;

public class ResouceMetaDataDTO {
  
  private String testrun;
  private String resourceid;
  
  public String getTestrun() {
    return testrun;
  }
  public void setTestrun(String testrun) {
    this.testrun = testrun;
  }
  public String getResourceid() {
    return resourceid;
  }
  public void setResourceid(String resourceid) {
    this.resourceid = resourceid;
  }
  
  

}
