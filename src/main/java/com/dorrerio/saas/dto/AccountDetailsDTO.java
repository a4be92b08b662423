package com.dorrerio.saas.dto;

/**
 * The account and project a pod serves.
 */
public class AccountDetailsDTO {
  private String accountName;
  private String projectName;
  private String email;
  private int accountId;
  private int projectId;
  private short subscriptionType;
  private String projectKey;

  public AccountDetailsDTO() {
  }

  public AccountDetailsDTO(String accountName, String projectName, String email, int accountId, int projectId, short subscriptionType, String projectKey) {
    this.accountName = accountName;
    this.projectName = projectName;
    this.email = email;
    this.accountId = accountId;
    this.projectId = projectId;
    this.subscriptionType = subscriptionType;
    this.projectKey = projectKey;
  }

  public String getAccountName() {
    return accountName;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  public String getProjectName() {
    return projectName;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public int getAccountId() {
    return accountId;
  }

  public void setAccountId(int accountId) {
    this.accountId = accountId;
  }

  public int getProjectId() {
    return projectId;
  }

  public void setProjectId(int projectId) {
    this.projectId = projectId;
  }

  public short getSubscriptionType() {
    return subscriptionType;
  }

  public void setSubscriptionType(short subscriptionType) {
    this.subscriptionType = subscriptionType;
  }

  public String getProjectKey() {
    return projectKey;
  }

  public void setProjectKey(String projectKey) {
    this.projectKey = projectKey;
  }
}
