package com.dorrerio.topology.bean;

/**
 * A tier assignment rule: servers whose name matches pattern (a regular expression) go into tierName of topoName.
 */
public class TierAssignRuleDTO {

  private String ruleName;
  private String topoName;
  private String tierName;
  private String pattern;

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public String getTopoName() {
    return topoName;
  }

  public void setTopoName(String topoName) {
    this.topoName = topoName;
  }

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public String getPattern() {
    return pattern;
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

}
