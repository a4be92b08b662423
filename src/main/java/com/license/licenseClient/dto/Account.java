package com.license.licenseClient.dto;

/**
 * An account on the licence server: its id, names, e-mail and subscription type.
 */
public class Account {

  private int id;
  private String saasAccountName;
  private String saasProjectName;
  private String saasEmail;
  private short subscriptionType;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getSaasAccountName() {
    return saasAccountName;
  }

  public void setSaasAccountName(String saasAccountName) {
    this.saasAccountName = saasAccountName;
  }

  public String getSaasProjectName() {
    return saasProjectName;
  }

  public void setSaasProjectName(String saasProjectName) {
    this.saasProjectName = saasProjectName;
  }

  public String getSaasEmail() {
    return saasEmail;
  }

  public void setSaasEmail(String saasEmail) {
    this.saasEmail = saasEmail;
  }

  public short getSubscriptionType() {
    return subscriptionType;
  }

  public void setSubscriptionType(short subscriptionType) {
    this.subscriptionType = subscriptionType;
  }

}
