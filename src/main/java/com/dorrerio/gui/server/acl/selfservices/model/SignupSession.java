package com.dorrerio.gui.server.acl.selfservices.model;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A pending signup: the signup request as JSON under the access token mailed for verification.
 */
@Entity
@Table(name = "signup_session")
public class SignupSession implements Serializable {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id")
  private int id;
  @Column(name = "access_token", length = 4096)
  private String accessToken;
  @Column(name = "signup_json", length = 8192)
  private String signupJson;
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "signup_time")
  private Date signupTime;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public String getSignupJson() {
    return signupJson;
  }

  public void setSignupJson(String signupJson) {
    this.signupJson = signupJson;
  }

  public Date getSignupTime() {
    return signupTime;
  }

  public void setSignupTime(Date signupTime) {
    this.signupTime = signupTime;
  }
}
