/*
 * Bundles two job views into one response: a sampled job table and a job history table with graph
 * panels. It also carries an error code and the string array arrWeek.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.CommonResponse;

public class SupportServiceResultant extends CommonResponse
{ 
  /**
   * These three fields are public and also reachable through getters. Both nested objects are
   * created eagerly, so they are non-null unless replaced.
   */
  public SupportSeviceTableData sampleDataForBatchJobs = new SupportSeviceTableData();
  public SupportServiceTableWithGraphData commonDataForBatchJobs = new SupportServiceTableWithGraphData();
  public int errorCode = 0;
  /**
   * Stays null until set and is left out of toString.
   */
  private String[] arrWeek;
  
  public String[] getArrWeek()
  {
    return arrWeek;
  }
  public void setArrWeek(String[] arrWeek)
  {
    this.arrWeek = arrWeek;
  }

  public SupportSeviceTableData getSampleDataForBatchJobs() {
    return sampleDataForBatchJobs;
  }
  public void setSampleDataForBatchJobs(SupportSeviceTableData sampleDataForBatchJobs) {
    this.sampleDataForBatchJobs = sampleDataForBatchJobs;
  }
  public int getErrorCode() {
    return errorCode;
  }
  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }
  public SupportServiceTableWithGraphData getCommonDataForBatchJobs() 
  {
    return commonDataForBatchJobs;
  }
  public void setCommonDataForBatchJobs(SupportServiceTableWithGraphData commonDataForBatchJobs)
  {
    this.commonDataForBatchJobs = commonDataForBatchJobs;
  }
  @Override
  public String toString() {
    return "SupportServiceResultant [sampleDataForBatchJobs=" + sampleDataForBatchJobs + ", commonDataForBatchJobs="
        + commonDataForBatchJobs + ", errorCode=" + errorCode + "]";
  }
}
