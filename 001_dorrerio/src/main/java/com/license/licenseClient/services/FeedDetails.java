package com.license.licenseClient.services;

public class FeedDetails {
}
