package com.dorrerio.accesscontrol.dto;

import java.util.List;

import com.dorrerio.accesscontrol.model.Role;

/**
 * A user with the roles of all its groups.
 */
public class UserRoleMappingDTO {

  private String name;
  private String pwh;
  private int accId;
  private List<Role> roles;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPwh() {
    return pwh;
  }

  public void setPwh(String pwh) {
    this.pwh = pwh;
  }

  public int getAccId() {
    return accId;
  }

  public void setAccId(int accId) {
    this.accId = accId;
  }

  public List<Role> getRoles() {
    return roles;
  }

  public void setRoles(List<Role> roles) {
    this.roles = roles;
  }
}
