package com.license.licenseClient.services;

import com.license.licenseClient.dto.CustomerDetails;
import com.license.licenseClient.dto.ResponsePayload;

/** A licence subscription to register for an account on the licence server. */
public class AccountDetails {
  private String saasAccountName;
  private String saasProjectName;
  private short subscriptionType;
  private short paymentType;
  private boolean autoRenew;
  private CustomerDetails customerDetails;

  public AccountDetails() {
  }

  public AccountDetails(String saasAccountName, String saasProjectName, short subscriptionType, short paymentType, boolean autoRenew) {
    this.saasAccountName = saasAccountName;
    this.saasProjectName = saasProjectName;
    this.subscriptionType = subscriptionType;
    this.paymentType = paymentType;
    this.autoRenew = autoRenew;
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

  public short getSubscriptionType() {
    return subscriptionType;
  }

  public void setSubscriptionType(short subscriptionType) {
    this.subscriptionType = subscriptionType;
  }

  public short getPaymentType() {
    return paymentType;
  }

  public void setPaymentType(short paymentType) {
    this.paymentType = paymentType;
  }

  public boolean isAutoRenew() {
    return autoRenew;
  }

  public void setAutoRenew(boolean autoRenew) {
    this.autoRenew = autoRenew;
  }

  public CustomerDetails getCustomerDetails() {
    return customerDetails;
  }

  public void setCustomerDetails(CustomerDetails customerDetails) {
    this.customerDetails = customerDetails;
  }

  /** Registers the subscription on the licence server. */
  public ResponsePayload registerAccount() {
    return LicenseServerClient.post("subscription/register", this);
  }
}
