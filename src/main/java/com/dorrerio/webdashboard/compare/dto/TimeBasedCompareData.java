package com.dorrerio.webdashboard.compare.dto;

import pac1.Bean.TestRunDataType;

/**
 * A compare window: test run, preset or phase, start and end date and time, the event day and year,
 * the time format and the kind of test run data.
 */
public class TimeBasedCompareData {

  private int testRun;
  private String preset;
  private String phaseName;
  private String strStartDate;
  private String strStartTime;
  private String strEndDate;
  private String strEndTime;
  private String eventDay;
  private String eventYear;
  private String timeFormat;
  private TestRunDataType testRunDataTypeObj;

  public int getTestRun() {
    return testRun;
  }

  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }

  public String getPreset() {
    return preset;
  }

  public void setPreset(String preset) {
    this.preset = preset;
  }

  public String getPhaseName() {
    return phaseName;
  }

  public void setPhaseName(String phaseName) {
    this.phaseName = phaseName;
  }

  public String getStrStartDate() {
    return strStartDate;
  }

  public void setStrStartDate(String strStartDate) {
    this.strStartDate = strStartDate;
  }

  public String getStrStartTime() {
    return strStartTime;
  }

  public void setStrStartTime(String strStartTime) {
    this.strStartTime = strStartTime;
  }

  public String getStrEndDate() {
    return strEndDate;
  }

  public void setStrEndDate(String strEndDate) {
    this.strEndDate = strEndDate;
  }

  public String getStrEndTime() {
    return strEndTime;
  }

  public void setStrEndTime(String strEndTime) {
    this.strEndTime = strEndTime;
  }

  public String getEventDay() {
    return eventDay;
  }

  public void setEventDay(String eventDay) {
    this.eventDay = eventDay;
  }

  public String getEventYear() {
    return eventYear;
  }

  public void setEventYear(String eventYear) {
    this.eventYear = eventYear;
  }

  public String getTimeFormat() {
    return timeFormat;
  }

  public void setTimeFormat(String timeFormat) {
    this.timeFormat = timeFormat;
  }

  public TestRunDataType getTestRunDataTypeObj() {
    return testRunDataTypeObj;
  }

  public void setTestRunDataTypeObj(TestRunDataType testRunDataTypeObj) {
    this.testRunDataTypeObj = testRunDataTypeObj;
  }

}
