package com.dorrerio.workprofile.dto;

/**
 * Asks for the work profiles of a user.
 */
public class WorkProfileListReqDTO {

  private String userName;

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
}
