package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.common.SubjectTags;

/**
 * A metric of a catalogue: its name, label, description, group and metric (names and ids), subject,
 * graph type, derived formula and value.
 */
public class targetData {

  private String name;
  private String label;
  private String description;
  private String mg;
  private int mgId;
  private String metric;
  private int metricId;
  private String glbMetricId;
  private SubjectTags vectorName;
  private String graphType;
  private int derivedNumber;
  private String originalFormula;
  private String value;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getMg() {
    return mg;
  }

  public void setMg(String mg) {
    this.mg = mg;
  }

  public int getMgId() {
    return mgId;
  }

  public void setMgId(int mgId) {
    this.mgId = mgId;
  }

  public String getMetric() {
    return metric;
  }

  public void setMetric(String metric) {
    this.metric = metric;
  }

  public int getMetricId() {
    return metricId;
  }

  public void setMetricId(int metricId) {
    this.metricId = metricId;
  }

  public String getGlbMetricId() {
    return glbMetricId;
  }

  public void setGlbMetricId(String glbMetricId) {
    this.glbMetricId = glbMetricId;
  }

  public SubjectTags getVectorName() {
    return vectorName;
  }

  public void setVectorName(SubjectTags vectorName) {
    this.vectorName = vectorName;
  }

  public String getGraphType() {
    return graphType;
  }

  public void setGraphType(String graphType) {
    this.graphType = graphType;
  }

  public int getDerivedNumber() {
    return derivedNumber;
  }

  public void setDerivedNumber(int derivedNumber) {
    this.derivedNumber = derivedNumber;
  }

  public String getOriginalFormula() {
    return originalFormula;
  }

  public void setOriginalFormula(String originalFormula) {
    this.originalFormula = originalFormula;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

}
