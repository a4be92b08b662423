package com.dorrerio.web.dto.alert.action;

/**
 * An alert action as the alert manager keeps it: its id and name.
 */
public class Action {

  private long id;
  private String name;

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

}
