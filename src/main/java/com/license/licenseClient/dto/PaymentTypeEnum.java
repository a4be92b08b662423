package com.license.licenseClient.dto;

/**
 * Payment types of an account on the licence server, with the value the server knows them by.
 */
public enum PaymentTypeEnum {
  CHOOSE_YOUR_OWN_PLAN((short) 0);

  private final short val;

  PaymentTypeEnum(short val) {
    this.val = val;
  }

  public short getVal() {
    return val;
  }
}
