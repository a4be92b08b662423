package com.dorrerio.acl.dto;

/**
 * A group of the ACL store as listed to the admin page.
 */
public class ACLGroupDTO {
  private String name;
  private String type;
  private String description;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
