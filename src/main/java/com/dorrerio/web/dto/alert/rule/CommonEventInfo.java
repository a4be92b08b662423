package com.dorrerio.web.dto.alert.rule;

/**
 * An event type of a rule (by id).
 */
public class CommonEventInfo {

  private int id;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

}
