package com.dorrerio.webreport.dto;

import java.util.ArrayList;
import com.dorrerio.tsdb.dto.data.GraphContext;

/** One rule of a check profile as read from the profile file. */
public class CheckRuleInstance {
  private int ruleId;
  private String ruleName;
  private String ruleDescription;
  private byte ruleType;
  private String vectorName;
  private String metadata;
  private String graphDefinition;
  private ArrayList<String> expression;
  private GraphContext[] graphcontext;
  private boolean percentile;
  private int percentChange;
  private boolean expectedResult;
  private boolean state;
  private double productionValue;
  private double stressValue;
  private String lastUpdatedBy;
  private String lastUpdatedOn;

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

  public String getRuleDescription() {
    return ruleDescription;
  }

  public void setRuleDescription(String ruleDescription) {
    this.ruleDescription = ruleDescription;
  }

  public byte getRuleType() {
    return ruleType;
  }

  public void setRuleType(byte ruleType) {
    this.ruleType = ruleType;
  }

  public String getVectorName() {
    return vectorName;
  }

  public void setVectorName(String vectorName) {
    this.vectorName = vectorName;
  }

  public String getMetadata() {
    return metadata;
  }

  public void setMetadata(String metadata) {
    this.metadata = metadata;
  }

  public String getGraphDefinition() {
    return graphDefinition;
  }

  public void setGraphDefinition(String graphDefinition) {
    this.graphDefinition = graphDefinition;
  }

  public ArrayList<String> getExpression() {
    return expression;
  }

  public void setExpression(ArrayList<String> expression) {
    this.expression = expression;
  }

  public GraphContext[] getGraphcontext() {
    return graphcontext;
  }

  public void setGraphcontext(GraphContext[] graphcontext) {
    this.graphcontext = graphcontext;
  }

  public boolean isPercentile() {
    return percentile;
  }

  public void setPercentile(boolean percentile) {
    this.percentile = percentile;
  }

  public int getPercentChange() {
    return percentChange;
  }

  public void setPercentChange(int percentChange) {
    this.percentChange = percentChange;
  }

  public boolean getExpectedResult() {
    return expectedResult;
  }

  public void setExpectedResult(boolean expectedResult) {
    this.expectedResult = expectedResult;
  }

  public boolean isState() {
    return state;
  }

  public void setState(boolean state) {
    this.state = state;
  }

  public double getProductionValue() {
    return productionValue;
  }

  public void setProductionValue(double productionValue) {
    this.productionValue = productionValue;
  }

  public double getStressValue() {
    return stressValue;
  }

  public void setStressValue(double stressValue) {
    this.stressValue = stressValue;
  }

  public String getLastUpdatedBy() {
    return lastUpdatedBy;
  }

  public void setLastUpdatedBy(String lastUpdatedBy) {
    this.lastUpdatedBy = lastUpdatedBy;
  }

  public String getLastUpdatedOn() {
    return lastUpdatedOn;
  }

  public void setLastUpdatedOn(String lastUpdatedOn) {
    this.lastUpdatedOn = lastUpdatedOn;
  }

}
