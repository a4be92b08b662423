/*
 * Carries the settings of a merge-thread hotspot request: command arguments, hotspot start time
 * and duration as text, agent type, app name, test run, a Subject and a template name, each stored
 * as given by its setter.
 */
package com.dorrerio.ddr.dto;

public class MergeThreadHotSpotDataDTO
{
  private String strCmdArgs;
  private String hsStartTime;
  private String hsDuration;
  private String agentType;
  private String appName;
  /**
   * Because the name starts with two capitals, JavaBeans naming keeps the property as TESTRUN for
   * getTESTRUN/setTESTRUN.
   */
  private String TESTRUN;
  /**
   * Stored by reference, so the Subject passed in is shared with the caller.
   */
  private Subject subject;
  private String templateName;
  public String getStrCmdArgs() {
    return strCmdArgs;
  }
  public void setStrCmdArgs(String strCmdArgs) {
    this.strCmdArgs = strCmdArgs;
  }
  public String getHsStartTime() {
    return hsStartTime;
  }
  public void setHsStartTime(String startTime) {
    this.hsStartTime = startTime;
  }
  public String getHsDuration() {
    return hsDuration;
  }
  public void setHsDuration(String duration) {
    this.hsDuration = duration;
  }
  public String getAgentType() {
    return agentType;
  }
  public void setAgentType(String agentType) {
    this.agentType = agentType;
  }
  public String getAppName() {
    return appName;
  }
  public void setAppName(String appName) {
    this.appName = appName;
  }
  public String getTESTRUN() {
    return TESTRUN;
  }
  public void setTESTRUN(String tESTRUN) {
    this.TESTRUN = tESTRUN;
  }
  public Subject getSubject() {
    return subject;
  }
  public void setSubject(Subject subject) {
    this.subject = subject;
  }
  public String getTemplateName() {
    return templateName;
  }
  public void setTemplateName(String templateName) {
    this.templateName = templateName;
  }
  
}
