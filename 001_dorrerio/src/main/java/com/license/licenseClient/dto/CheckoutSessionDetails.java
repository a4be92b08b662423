package com.license.licenseClient.dto;

public class CheckoutSessionDetails {
}
