package com.dorrerio.web.dto.alert.event;

import java.util.ArrayList;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.web.dto.alert.Subject;

public class Metric {

  private String name;
  private MeasureCtx measure;
  private ArrayList<Subject> subject;
  private double value;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public MeasureCtx getMeasure() {
    return measure;
  }

  public void setMeasure(MeasureCtx measure) {
    this.measure = measure;
  }

  public ArrayList<Subject> getSubject() {
    return subject;
  }

  public void setSubject(ArrayList<Subject> subject) {
    this.subject = subject;
  }

  public double getValue() {
    return value;
  }

  public void setValue(double value) {
    this.value = value;
  }
}
