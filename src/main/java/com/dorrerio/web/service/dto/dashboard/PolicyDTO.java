package com.dorrerio.web.service.dto.dashboard;

public class PolicyDTO {

  private int countZeroPolicy;
  private int nanHandlingSampleCount;
  private int nanHandlingValue;

  public int getCountZeroPolicy() {
    return countZeroPolicy;
  }

  public void setCountZeroPolicy(int countZeroPolicy) {
    this.countZeroPolicy = countZeroPolicy;
  }

  public int getNanHandlingSampleCount() {
    return nanHandlingSampleCount;
  }

  public void setNanHandlingSampleCount(int nanHandlingSampleCount) {
    this.nanHandlingSampleCount = nanHandlingSampleCount;
  }

  public int getNanHandlingValue() {
    return nanHandlingValue;
  }

  public void setNanHandlingValue(int nanHandlingValue) {
    this.nanHandlingValue = nanHandlingValue;
  }
}
