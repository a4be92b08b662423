/*
 * Holds the state of a transaction detail window as a response object: an error code and message,
 * lists of preset, phase, time-format, event-day and event-year choices, and the value chosen from
 * each list. It also holds start and end dates and times as strings, a last-updated string, a
 * refresh interval, a tab name and a test run number. Every getter returns the stored reference,
 * so callers that change a returned list change this object. The class declares no equals or
 * hashCode of its own.
 */
package com.dorrerio.web.transaction.dto;

import com.dorrerio.tsdb.dto.common.BaseResponse;

import java.util.ArrayList;
import java.util.LinkedList;

public class TransDetailWinDataDTO extends BaseResponse
{
  /**
   * 0 is the starting value; the error message stays null until set.
   */
  private int errorCode = 0;
  private String errorMessage = null;
  /**
   * The option lists pair with the single selected value that follows each: presetOption with
   * selectedPreset, phaseOption with selectedPhase, timeFormatOption with selectedTimeFormat.
   * Nothing here checks that the selected value appears in its list.
   */
  private ArrayList<String> presetOption = null;
  private String selectedPreset = null;
  /**
   * Phase and time-format choices use LinkedList while the other choice lists use ArrayList, so
   * their setters accept only that type.
   */
  private LinkedList<String> phaseOption = null;
  private LinkedList<String> timeFormatOption = null;
  private String selectedTimeFormat = null;
  private String selectedPhase = null;
  private ArrayList<String> eventDayOption = null;
  private ArrayList<String> eventYearOption = null;
  private String eventDay = null;
  private String eventYear = null;
  /**
   * Dates and times are kept as separate, unparsed strings; this class does not check their format
   * or that the start comes before the end.
   */
  private String startDate = null;
  private String startTime = null;
  private String endDate = null;
  private String endTime = null;
  private String lastUpdated = null;
  /**
   * Starts at 0, the value a reader sees when no interval was set; the unit is not fixed by this
   * class.
   */
  private int transDetailRefreshInterval = 0;
  private String tabName = null;
  /**
   * Starts at -1 rather than 0, so a reader can tell an unset run from any real non-negative
   * number.
   */
  private int testRun = -1;

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public ArrayList<String> getPresetOption() {
    return presetOption;
  }

  public void setPresetOption(ArrayList<String> presetOption) {
    this.presetOption = presetOption;
  }

  public String getSelectedPreset() {
    return selectedPreset;
  }

  public void setSelectedPreset(String selectedPreset) {
    this.selectedPreset = selectedPreset;
  }

  public LinkedList<String> getPhaseOption()
  {
    return phaseOption;
  }

  public void setPhaseOption(LinkedList<String> phaseOption)
  {
    this.phaseOption = phaseOption;
  }

  public LinkedList<String> getTimeFormatOption()
  {
    return timeFormatOption;
  }

  public void setTimeFormatOption(LinkedList<String> timeFormatOption)
  {
    this.timeFormatOption = timeFormatOption;
  }
  
  public String getSelectedTimeFormat()
  {
    return selectedTimeFormat;
  }

  public void setSelectedTimeFormat(String selectedTimeFormat)
  {
    this.selectedTimeFormat = selectedTimeFormat;
  }
  
  public String getSelectedPhase()
  {
    return selectedPhase;
  }

  public void setSelectedPhase(String selectedPhase)
  {
    this.selectedPhase = selectedPhase;
  }

  public ArrayList<String> getEventDayOption() {
    return eventDayOption;
  }

  public void setEventDayOption(ArrayList<String> eventDayOption) {
    this.eventDayOption = eventDayOption;
  }

  public ArrayList<String> getEventYearOption() {
    return eventYearOption;
  }

  public void setEventYearOption(ArrayList<String> eventYearOption) {
    this.eventYearOption = eventYearOption;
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

  public String getStartDate() {
    return startDate;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getLastUpdated() {
    return lastUpdated;
  }

  public void setLastUpdated(String lastUpdated) {
    this.lastUpdated = lastUpdated;
  }

  public int getTransDetailRefreshInterval()
  {
    return transDetailRefreshInterval;
  }

  public void setTransDetailRefreshInterval(int transDetailRefreshInterval)
  {
    this.transDetailRefreshInterval = transDetailRefreshInterval;
  }
  
  public String getTabName()
  {
    return tabName;
  }

  public void setTabName(String tabName)
  {
    this.tabName = tabName;
  }

  public int getTestRun() {
    return testRun;
  }

  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }

  /**
   * Prints only the fields declared in this class, not any state held by BaseResponse, because
   * super.toString() is not called.
   */
  @Override
  public String toString() {
    return "TransDetailWinDataDTO{" + "errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", presetOption=" + presetOption + ", selectedPreset=" + selectedPreset + ", phaseOption=" + phaseOption + ", timeFormatOption=" + timeFormatOption + ", selectedTimeFormat=" + selectedTimeFormat + ", selectedPhase=" + selectedPhase + ", eventDayOption=" + eventDayOption + ", eventYearOption=" + eventYearOption + ", eventDay=" + eventDay + ", eventYear=" + eventYear + ", startDate=" + startDate + ", startTime=" + startTime + ", endDate=" + endDate + ", endTime=" + endTime + ", lastUpdated=" + lastUpdated + ", transDetailRefreshInterval=" + transDetailRefreshInterval + ", tabName = " + tabName + ", testRun = " + testRun + '}';
  }

  
}
