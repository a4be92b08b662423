package com.license.licenseClient.dto;

public enum SubscriptionTypeEnum {
}
