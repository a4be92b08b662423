package com.dorrerio.web.dto.alert.event;

import java.util.ArrayList;

/**
 * The severity counts per tag of the events of one rule.
 */
public class EventIndicesSeverityCouter {

  private String ruleName;
  private ArrayList<EventPerTagSeverityCounter> data;

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public ArrayList<EventPerTagSeverityCounter> getData() {
    return data;
  }

  public void setData(ArrayList<EventPerTagSeverityCounter> data) {
    this.data = data;
  }

}
