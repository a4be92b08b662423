package com.dorrerio.acl.dto;

/**
 * A user of the ACL store; password arrives encrypted with the login public key.
 */
public class ACLUserDTO {
  private Integer userId;
  private String name;
  private String type;
  private String userImage;
  private String din;
  private String password;
  private String email;

  public Integer getUserId() {
    return userId;
  }

  public void setUserId(Integer userId) {
    this.userId = userId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getUserImage() {
    return userImage;
  }

  public void setUserImage(String userImage) {
    this.userImage = userImage;
  }

  public String getDin() {
    return din;
  }

  public void setDin(String din) {
    this.din = din;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }
}
