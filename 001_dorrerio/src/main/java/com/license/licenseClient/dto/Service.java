package com.license.licenseClient.dto;

public class Service {
}
