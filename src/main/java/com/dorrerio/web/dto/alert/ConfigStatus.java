package com.dorrerio.web.dto.alert;

import com.dorrerio.tsdb.dto.common.Status;

/**
 * The outcome of a configuration change on one rule or action.
 */
public class ConfigStatus {

  private long id;
  private String name;
  private Status status;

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

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

}
