/*
 * Layout kinds whose type() text matches the constant name, except UNKNOWN, which yields an empty
 * string.
 */
package com.dorrerio.web.service.dto.dashboard;

public enum DashboardLayoytType {
  GRID("GRID"), GALLERY("GALLERY"), UNKNOWN("");
  private String type;
  
  DashboardLayoytType(String type){
    this.type = type;
  }
  
  public String type() {
    return this.type;
  }
}
