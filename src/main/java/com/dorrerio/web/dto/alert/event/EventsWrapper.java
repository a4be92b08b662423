package com.dorrerio.web.dto.alert.event;

import com.dorrerio.web.dto.alert.rule.Severity;
import java.util.ArrayList;

/**
 * An event to show on a dashboard: the active event and rule ids, its start (and updated start)
 * and end time, the graph time of the dashboard, its metrics, conditions and tags, and whether it
 * gets a widget of its own.
 */
public class EventsWrapper {

  private long activeId;
  private int ruleId;
  private long st;
  private Long ust;
  private long et;
  private int favGraphTime;
  private ArrayList<Metric> metrics;
  private Severity conditions;
  private String tagInfo;
  private boolean separateWidget;

  public long getActiveId() {
    return activeId;
  }

  public void setActiveId(long activeId) {
    this.activeId = activeId;
  }

  public int getRuleId() {
    return ruleId;
  }

  public void setRuleId(int ruleId) {
    this.ruleId = ruleId;
  }

  public long getSt() {
    return st;
  }

  public void setSt(long st) {
    this.st = st;
  }

  public Long getUst() {
    return ust;
  }

  public void setUst(Long ust) {
    this.ust = ust;
  }

  public long getEt() {
    return et;
  }

  public void setEt(long et) {
    this.et = et;
  }

  public int getFavGraphTime() {
    return favGraphTime;
  }

  public void setFavGraphTime(int favGraphTime) {
    this.favGraphTime = favGraphTime;
  }

  public ArrayList<Metric> getMetrics() {
    return metrics;
  }

  public void setMetrics(ArrayList<Metric> metrics) {
    this.metrics = metrics;
  }

  public Severity getConditions() {
    return conditions;
  }

  public void setConditions(Severity conditions) {
    this.conditions = conditions;
  }

  public String getTagInfo() {
    return tagInfo;
  }

  public void setTagInfo(String tagInfo) {
    this.tagInfo = tagInfo;
  }

  public boolean isSeparateWidget() {
    return separateWidget;
  }

  public void setSeparateWidget(boolean separateWidget) {
    this.separateWidget = separateWidget;
  }

}
