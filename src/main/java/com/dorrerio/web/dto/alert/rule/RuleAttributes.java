/*
 * Mutable settings holder for one rule. It carries enable and status-check flags with a
 * status-check time, level and condition codes, sample and NaN handling, schedules, tags, metrics,
 * severities, actions, mail and extension lists, message texts, notifications, rule tags and SLO
 * references. Every field has a plain getter and setter that stores or returns the reference as
 * given, with no validation or copying, so lists passed in stay shared with the caller. toString
 * renders most of the state on one line.
 */
package com.dorrerio.web.dto.alert.rule;

import com.dorrerio.web.dto.alert.NotificationConfig;
import com.dorrerio.web.dto.alert.action.ActionEvent;

import java.util.ArrayList;
import java.util.List;

public class RuleAttributes
{
  private boolean enable = false;
  private boolean chkStatus = false;
  /**
   * 30*60*1000 is evaluated in int arithmetic to 1,800,000 and only then widened to long, which is
   * 30 minutes if the value is in milliseconds. This product fits in an int, but a larger constant
   * written the same way could overflow before widening.
   */
  private long chkStatusTime = 30*60*1000;
  /**
   * level and conditionType are single bytes, so only -128 to 127 fit, and their setters store any
   * byte without a range check.
   */
  private byte level = 0;
  private byte conditionType = 0;
  
  private String groups = "";
  private boolean skipSamples = false ;
  /**
   * With no initializer, applyRuleAfter is 0 until set.
   */
  private int applyRuleAfter ;
  private boolean genAlertForNaN = false ;
  private boolean schedule = false;
  /**
   * scheduleConfig, tags, metric, severity, actionsEvents, actions, notification and slo have no
   * initializer, so they stay null until their setters run. Callers must check them before
   * iterating.
   */
  private ArrayList<ScheduleConfig> scheduleConfig;
  private ArrayList<CommonEventInfo> tags;
  private ArrayList<MetricInfoAlert> metric;
  private ArrayList<Severity> severity;
  private ActionEvent actionsEvents;
  private List<CommonEventInfo> actions;
  
  /**
   * mailIds and extensions are explicitly null by default.
   */
  private ArrayList<String> mailIds = null;
  private ArrayList<String> extensions = null;
  
  
   private String message= "";
   private String description = "";
   private String recommendation = "";
   
  private List<NotificationConfig> notification;
  
  /**
   * ruleTags is the only collection that starts non-null, so getRuleTags returns an empty list on
   * a fresh object. setRuleTags can still replace it with null.
   */
  private List<String> ruleTags = new ArrayList<>();
  
  private boolean includeMissingVal = false;
  private List<Slo> slo;

  public boolean isEnable() {
    return enable;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  public boolean isChkStatus() {
    return chkStatus;
  }

  public void setChkStatus(boolean chkStatus) {
    this.chkStatus = chkStatus;
  }

  public long getChkStatusTime() {
    return chkStatusTime;
  }

  public void setChkStatusTime(long chkStatusTime) {
    this.chkStatusTime = chkStatusTime;
  }

  public byte getLevel() {
    return level;
  }

  public void setLevel(byte level) {
    this.level = level;
  }

  public byte getConditionType() {
    return conditionType;
  }

  public void setConditionType(byte conditionType) {
    this.conditionType = conditionType;
  }

  public boolean isSkipSamples()
  {
    return skipSamples;
  }

  public void setSkipSamples(boolean skipSamples)
  {
    this.skipSamples = skipSamples;
  }

  public int getApplyRuleAfter()
  {
    return applyRuleAfter;
  }

  public void setApplyRuleAfter(int applyRuleAfter)
  {
    this.applyRuleAfter = applyRuleAfter;
  }

  public boolean isGenAlertForNaN()
  {
    return genAlertForNaN;
  }

  public void setGenAlertForNaN(boolean genAlertForNaN)
  {
    this.genAlertForNaN = genAlertForNaN;
  }

  public boolean isSchedule() {
    return schedule;
  }

  public void setSchedule(boolean schedule) {
    this.schedule = schedule;
  }

  /**
   * The getter widens to List while the setter demands an ArrayList, so a list obtained here can
   * go back in only after a cast or copy; the same holds for tags, metric and severity. The
   * returned list is the stored one, so changing it changes this object.
   */
  public List<ScheduleConfig> getScheduleConfig() {
    return scheduleConfig;
  }

  public void setScheduleConfig(ArrayList<ScheduleConfig> scheduleConfig) {
    this.scheduleConfig = scheduleConfig;
  }

  public List<CommonEventInfo> getTags() {
    return tags;
  }

  public void setTags(ArrayList<CommonEventInfo> tags) {
    this.tags = tags;
  }

  public List<MetricInfoAlert> getMetric() {
    return metric;
  }

  public void setMetric(ArrayList<MetricInfoAlert> metric) {
    this.metric = metric;
  }

  public List<Severity> getSeverity() {
    return severity;
  }

  public void setSeverity(ArrayList<Severity> severity) {
    this.severity = severity;
  }

  public ActionEvent getActionsEvents() {
    return actionsEvents;
  }

  public void setActionsEvents(ActionEvent actionsEvents) {
    this.actionsEvents = actionsEvents;
  }

  public List<CommonEventInfo> getActions() {
    return actions;
  }

  public void setActions(List<CommonEventInfo> actions) {
    this.actions = actions;
  }

  /**
   * Returns the stored list itself, which is null unless setMailIds was given a list.
   */
  public ArrayList<String> getMailIds()
  {
    return mailIds;
  }

  public void setMailIds(ArrayList<String> mailIds)
  {
    this.mailIds = mailIds;
  }

  public ArrayList<String> getExtensions()
  {
    return extensions;
  }

  public void setExtensions(ArrayList<String> extensions)
  {
    this.extensions = extensions;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getRecommendation() {
    return recommendation;
  }

  public void setRecommendation(String recommendation) {
    this.recommendation = recommendation;
  }

  public String getGroups() {
    return groups;
  }

  public void setGroups(String groups) {
    this.groups = groups;
  }

  public List<NotificationConfig> getNotification()
  {
    return notification;
  }

  public void setNotification(List<NotificationConfig> notification)
  {
    this.notification = notification;
  }


  public List<String> getRuleTags()
  {
    return ruleTags;
  }

  public void setRuleTags(List<String> ruleTags)
  {
    this.ruleTags = ruleTags;
  }

  public boolean isIncludeMissingVal()
  {
    return includeMissingVal;
  }

  public void setIncludeMissingVal(boolean includeMissingVal)
  {
    this.includeMissingVal = includeMissingVal;
  }

  @Override
  public String toString()
  {
    // Appends the fields from enable through includeMissingVal as name=value pairs in declaration
    // order. Collections and actionsEvents print through their own toString, and a null field
    // prints as null.
    StringBuilder builder = new StringBuilder();
    builder.append("RuleAttributes [enable=");
    builder.append(enable);
    builder.append(", chkStatus=");
    builder.append(chkStatus);
    builder.append(", chkStatusTime=");
    builder.append(chkStatusTime);
    builder.append(", level=");
    builder.append(level);
    builder.append(", conditionType=");
    builder.append(conditionType);
    builder.append(", groups=");
    builder.append(groups);
    builder.append(", skipSamples=");
    builder.append(skipSamples);
    builder.append(", applyRuleAfter=");
    builder.append(applyRuleAfter);
    builder.append(", genAlertForNaN=");
    builder.append(genAlertForNaN);
    builder.append(", schedule=");
    builder.append(schedule);
    builder.append(", scheduleConfig=");
    builder.append(scheduleConfig);
    builder.append(", tags=");
    builder.append(tags);
    builder.append(", metric=");
    builder.append(metric);
    builder.append(", severity=");
    builder.append(severity);
    builder.append(", actionsEvents=");
    builder.append(actionsEvents);
    builder.append(", actions=");
    builder.append(actions);
    builder.append(", mailIds=");
    builder.append(mailIds);
    builder.append(", extensions=");
    builder.append(extensions);
    builder.append(", message=");
    builder.append(message);
    builder.append(", description=");
    builder.append(description);
    builder.append(", recommendation=");
    builder.append(recommendation);
    builder.append(", notification=");
    builder.append(notification);
    builder.append(", ruleTags=");
    builder.append(ruleTags);
    builder.append(", includeMissingVal=");
    builder.append(includeMissingVal);
    builder.append("]");
    return builder.toString();
  }
  
  
  /**
   * Holds SLO entries by reference, and each entry carries only an id.
   */
  public List<Slo> getSlo() {
    return slo;
  }

  public void setSlo(List<Slo> slo) {
    this.slo = slo;
  }

  /** An SLO that the rule belongs to, by id. */
  public static class Slo {
    private String id;

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }
  }
}
