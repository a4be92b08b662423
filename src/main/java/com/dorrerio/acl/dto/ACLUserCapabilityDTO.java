package com.dorrerio.acl.dto;

/**
 * A capability of the ACL store as listed to the admin page.
 */
public class ACLUserCapabilityDTO {
  private String name;
  private String description;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
