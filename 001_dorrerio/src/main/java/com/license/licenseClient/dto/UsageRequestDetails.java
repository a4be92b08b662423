package com.license.licenseClient.dto;

public class UsageRequestDetails {
}
