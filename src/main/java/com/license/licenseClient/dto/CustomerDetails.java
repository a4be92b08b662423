package com.license.licenseClient.dto;

/**
 * The customer a licence is registered for: the licence server's account id.
 */
public class CustomerDetails {
  private int accountId;

  public int getAccountId() {
    return accountId;
  }

  public void setAccountId(int accountId) {
    this.accountId = accountId;
  }
}
