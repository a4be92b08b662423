package com.license.licenseClient.dto;

/**
 * Subscription types of an account on the licence server, with the value the server knows them by.
 */
public enum SubscriptionTypeEnum {
  FREE_TRAIL((short) 0);

  private final short val;

  SubscriptionTypeEnum(short val) {
    this.val = val;
  }

  public short getVal() {
    return val;
  }
}
