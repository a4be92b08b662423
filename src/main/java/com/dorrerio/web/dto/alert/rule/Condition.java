package com.dorrerio.web.dto.alert.rule;

/**
 * A condition of a rule on a metric: its name, the metric, the type (0 threshold, 1 change,
 * 2 anomaly, 3 outliers, 4 forecast) and the settings of that type.
 */
public class Condition {

  private String name;
  private String mName;
  private int type;
  private Object thresholdType;
  private Object changeType;
  private Object anomalyType;
  private Object outliersType;
  private Object forcastType;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getmName() {
    return mName;
  }

  public void setmName(String mName) {
    this.mName = mName;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public Object getThresholdType() {
    return thresholdType;
  }

  public void setThresholdType(Object thresholdType) {
    this.thresholdType = thresholdType;
  }

  public Object getChangeType() {
    return changeType;
  }

  public void setChangeType(Object changeType) {
    this.changeType = changeType;
  }

  public Object getAnomalyType() {
    return anomalyType;
  }

  public void setAnomalyType(Object anomalyType) {
    this.anomalyType = anomalyType;
  }

  public Object getOutliersType() {
    return outliersType;
  }

  public void setOutliersType(Object outliersType) {
    this.outliersType = outliersType;
  }

  public Object getForcastType() {
    return forcastType;
  }

  public void setForcastType(Object forcastType) {
    this.forcastType = forcastType;
  }

}
