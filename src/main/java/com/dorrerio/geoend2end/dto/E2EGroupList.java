/*
 * Carries two DropDownData lists, one of groups and one of tiers, for filling selection controls;
 * both stay null until set.
 */
package com.dorrerio.geoend2end.dto;

import java.util.List;

public class E2EGroupList {

  private List<DropDownData> groups;
  private List<DropDownData> tierList;
  public List<DropDownData> getGroups() {
    return groups;
  }
  public void setGroups(List<DropDownData> groups) {
    this.groups = groups;
  }
  public List<DropDownData> getTierList() {
    return tierList;
  }
  public void setTierList(List<DropDownData> tierList) {
    this.tierList = tierList;
  }

}
