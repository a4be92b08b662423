package com.license.licenseClient.dto;

/**
 * A service subscribed on the licence server: the service and parameter, and its subscription type.
 */
public class Service {

  private String serviceName;
  private String parameterName;
  private short subscriptionType;

  public String getServiceName() {
    return serviceName;
  }

  public void setServiceName(String serviceName) {
    this.serviceName = serviceName;
  }

  public String getParameterName() {
    return parameterName;
  }

  public void setParameterName(String parameterName) {
    this.parameterName = parameterName;
  }

  public short getSubscriptionType() {
    return subscriptionType;
  }

  public void setSubscriptionType(short subscriptionType) {
    this.subscriptionType = subscriptionType;
  }

}
