package com.dorrerio.web.dto.alert.rule;

public class Rule {

  private long id;
  private String name;
  private RuleAttributes attributes;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public RuleAttributes getAttributes() {
    return attributes;
  }

  public void setAttributes(RuleAttributes attributes) {
    this.attributes = attributes;
  }
}
