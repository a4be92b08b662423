package com.dorrerio.ddr.dto;

/**
 * Request for drill-down metadata of one type.
 */
public class MetaDataReqDto {
  private String testRun;
  private String metaDataType;

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getMetaDataType() {
    return metaDataType;
  }

  public void setMetaDataType(String metaDataType) {
    this.metaDataType = metaDataType;
  }

}
