/*
 * Holds three option lists for drop-downs: applications, health and search. Each is a list of
 * DropDownData that stays null until its setter is called. Setters store the caller's list
 * reference as given, without copying it.
 */
package com.dorrerio.geoend2end.dto;

import java.util.List;

public class DropDownValues {

  private List<DropDownData> applications;
  private List<DropDownData> health;
  private List<DropDownData> search;
  
  public List<DropDownData> getApplications() {
    return applications;
  }
  public void setApplications(List<DropDownData> applications) {
    this.applications = applications;
  }
  public List<DropDownData> getHealth() {
    return health;
  }
  public void setHealth(List<DropDownData> health) {
    this.health = health;
  }
  public List<DropDownData> getSearch() {
    return search;
  }
  public void setSearch(List<DropDownData> search) {
    this.search = search;
  }
  
}
