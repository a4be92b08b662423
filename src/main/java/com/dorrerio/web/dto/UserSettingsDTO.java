package com.dorrerio.web.dto;

public class UserSettingsDTO {

  private String id;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
