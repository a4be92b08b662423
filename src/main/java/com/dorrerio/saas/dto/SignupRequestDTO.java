package com.dorrerio.saas.dto;

/**
 * A self-service signup: the new account, its first project and its admin user.
 */
public class SignupRequestDTO {

  private String accountName;
  private String projectName;
  private String businessEmail;
  private String newPassword;
  private Long phoneNo;
  private Boolean ssoEnabled;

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

  public String getBusinessEmail() {
    return businessEmail;
  }

  public void setBusinessEmail(String businessEmail) {
    this.businessEmail = businessEmail;
  }

  public String getNewPassword() {
    return newPassword;
  }

  public void setNewPassword(String newPassword) {
    this.newPassword = newPassword;
  }

  public Long getPhoneNo() {
    return phoneNo;
  }

  public void setPhoneNo(Long phoneNo) {
    this.phoneNo = phoneNo;
  }

  public Boolean getSsoEnabled() {
    return ssoEnabled;
  }

  public void setSsoEnabled(Boolean ssoEnabled) {
    this.ssoEnabled = ssoEnabled;
  }
}
