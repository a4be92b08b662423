/*
 * Carries the parameters of an HTML report request through getters and setters, with a toString
 * that lists all fourteen fields. These are the test run, two status file names, an address, the
 * test cycle and case, the suite, the user, the profile, a unique id, an int single_mail, an NDE
 * flag, and start and end times.
 */
package com.dorrerio.webreport.dto.request;

public class HtmlReportRequestDTO {
  /**
   * Text fields default to empty strings rather than null, so a reader gets "" for anything never
   * set. The setters still accept null without checking.
   */
  private String testRun = "";
  private String checkStatusFile = "";
  private String checkStatusFileNDE = "";
  private String ipAddress = "";
  private String testCycleNo = "";
  private String testCaseId = "";
  private String testSuiteName = "";
  private String username = "";
  private String selectedProfile = "";
  private String uniqueId = "";
  /**
   * Stays 0 until set, and the setter takes any int.
   */
  private int single_mail = 0;
  /**
   * The field is named isNDE but its accessors are isNDE and setNDE, so JavaBeans-based tools see
   * the property as NDE.
   */
  private boolean isNDE = false;
  /**
   * Start and end times default to the text NA instead of the empty string used by the other text
   * fields.
   */
  private String startTime = "NA";
  private String endTime = "NA";

  public int getSingle_mail() {
    return single_mail;
  }

  public void setSingle_mail(int single_mail) {
    this.single_mail = single_mail;
  }

  public String getCheckStatusFileNDE() {
    return checkStatusFileNDE;
  }

  public void setCheckStatusFileNDE(String checkStatusFileNDE) {
    this.checkStatusFileNDE = checkStatusFileNDE;
  }

  public boolean isNDE() {
    return isNDE;
  }

  public void setNDE(boolean isNDE) {
    this.isNDE = isNDE;
  }

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getCheckStatusFile() {
    return checkStatusFile;
  }

  public void setCheckStatusFile(String checkStatusFile) {
    this.checkStatusFile = checkStatusFile;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }

  public String getTestCycleNo() {
    return testCycleNo;
  }

  public void setTestCycleNo(String testCycleNo) {
    this.testCycleNo = testCycleNo;
  }

  public String getTestCaseId() {
    return testCaseId;
  }

  public void setTestCaseId(String testCaseId) {
    this.testCaseId = testCaseId;
  }

  public String getTestSuiteName() {
    return testSuiteName;
  }

  public void setTestSuiteName(String testSuiteName) {
    this.testSuiteName = testSuiteName;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getSelectedProfile() {
    return selectedProfile;
  }

  public void setSelectedProfile(String selectedProfile) {
    this.selectedProfile = selectedProfile;
  }

  public String getUniqueId() {
    return uniqueId;
  }

  public void setUniqueId(String uniqueId) {
    this.uniqueId = uniqueId;
  }
  
  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  
  @Override
  public String toString() {
    // Prints isNDE and single_mail after uniqueId, out of declaration order. Values are
    // concatenated as they are, so any field set to null prints as null.
    return "HtmlReportRequestDTO [testRun=" + testRun + ", checkStatusFile=" + checkStatusFile + ", checkStatusFileNDE=" + checkStatusFileNDE + ", ipAddress=" + ipAddress + ", testCycleNo=" + testCycleNo + ", testCaseId=" + testCaseId + ", testSuiteName=" + testSuiteName + ", username=" + username + ", selectedProfile=" + selectedProfile + ", uniqueId=" + uniqueId + ", isNDE=" + isNDE + ", single_mail=" + single_mail + ", startTime=" + startTime + ", endTime=" + endTime + "]";
  }

}
