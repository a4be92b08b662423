package com.dorrerio.acl.dto;

/**
 * The value of the group-by column for one audit log row.
 */
public class GroupByName {
  private String name;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
