package com.dorrerio.web.dto.alert.event;

import java.util.ArrayList;
import com.dorrerio.web.dto.alert.Subject;
import com.dorrerio.web.dto.alert.rule.CommonEventInfo;

/**
 * One alert event. tagInfo holds the incident or grouping tag that setTagging gives it.
 */
public class ActiveEvent {

  private long id;
  private long activeId;
  private long sequenceId;
  private int tr;
  private int ruleId;
  private String ruleName;
  private byte severity;
  private byte reason;
  private long st;
  private long et;
  private String msg;
  private String currentValue;
  private String eventType;
  private Subject commonSubject;
  private ArrayList<Metric> metrics;
  private ArrayList<CommonEventInfo> rTags;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public long getActiveId() {
    return activeId;
  }

  public void setActiveId(long activeId) {
    this.activeId = activeId;
  }

  public long getSequenceId() {
    return sequenceId;
  }

  public void setSequenceId(long sequenceId) {
    this.sequenceId = sequenceId;
  }

  public int getTr() {
    return tr;
  }

  public void setTr(int tr) {
    this.tr = tr;
  }

  public int getRuleId() {
    return ruleId;
  }

  public void setRuleId(int ruleId) {
    this.ruleId = ruleId;
  }

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public byte getSeverity() {
    return severity;
  }

  public void setSeverity(byte severity) {
    this.severity = severity;
  }

  public byte getReason() {
    return reason;
  }

  public void setReason(byte reason) {
    this.reason = reason;
  }

  public long getSt() {
    return st;
  }

  public void setSt(long st) {
    this.st = st;
  }

  public long getEt() {
    return et;
  }

  public void setEt(long et) {
    this.et = et;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public String getCurrentValue() {
    return currentValue;
  }

  public void setCurrentValue(String currentValue) {
    this.currentValue = currentValue;
  }

  public String getEventType() {
    return eventType;
  }

  public void setEventType(String eventType) {
    this.eventType = eventType;
  }

  public Subject getCommonSubject() {
    return commonSubject;
  }

  public void setCommonSubject(Subject commonSubject) {
    this.commonSubject = commonSubject;
  }

  public ArrayList<Metric> getMetrics() {
    return metrics;
  }

  public void setMetrics(ArrayList<Metric> metrics) {
    this.metrics = metrics;
  }

  public ArrayList<CommonEventInfo> getrTags() {
    return rTags;
  }

  public void setrTags(ArrayList<CommonEventInfo> rTags) {
    this.rTags = rTags;
  }

  private String tagInfo;

  public String getTagInfo() {
    return tagInfo;
  }

  public void setTagging(String tagInfo) {
    this.tagInfo = tagInfo;
  }
}
