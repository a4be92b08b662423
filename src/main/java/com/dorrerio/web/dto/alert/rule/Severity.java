package com.dorrerio.web.dto.alert.rule;

import java.util.List;

/**
 * A severity (1 critical ... 3 minor) of a rule with its condition expression and conditions.
 */
public class Severity {

  private int id;
  private String condition;
  private List<Condition> conditionList;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getCondition() {
    return condition;
  }

  public void setCondition(String condition) {
    this.condition = condition;
  }

  public List<Condition> getConditionList() {
    return conditionList;
  }

  public void setConditionList(List<Condition> conditionList) {
    this.conditionList = conditionList;
  }

}
