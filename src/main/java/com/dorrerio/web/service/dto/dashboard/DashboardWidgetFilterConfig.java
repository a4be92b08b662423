package com.dorrerio.web.service.dto.dashboard;

public class DashboardWidgetFilterConfig {

  private boolean enabled;
  private String operator;
  private String criteria;
  private double firstValue;
  private double secondValue;
  private boolean include;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public String getOperator() {
    return operator;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  public String getCriteria() {
    return criteria;
  }

  public void setCriteria(String criteria) {
    this.criteria = criteria;
  }

  public double getFirstValue() {
    return firstValue;
  }

  public void setFirstValue(double firstValue) {
    this.firstValue = firstValue;
  }

  public double getSecondValue() {
    return secondValue;
  }

  public void setSecondValue(double secondValue) {
    this.secondValue = secondValue;
  }

  public boolean isInclude() {
    return include;
  }

  public void setInclude(boolean include) {
    this.include = include;
  }
}
