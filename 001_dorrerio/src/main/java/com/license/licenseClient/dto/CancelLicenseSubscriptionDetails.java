package com.license.licenseClient.dto;

public class CancelLicenseSubscriptionDetails {
}
