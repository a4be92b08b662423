package com.license.licenseClient.services;

import com.license.licenseClient.dto.ResponsePayload;
import com.license.licenseClient.dto.UsageRequestDetails;

/** The usage the licence server has recorded. */
public class FeedDetails {

  /** The usage at the granularity the request names. */
  public ResponsePayload getUsageBasedOnGranularity(UsageRequestDetails request) {
    return LicenseServerClient.post("usage", request);
  }
}
