package com.license.licenseClient.services;

public class SummaryDetails {
}
