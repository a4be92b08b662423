package com.license.licenseClient.dto;

import java.util.HashMap;

/**
 * A request to cancel a licence subscription (e.g. account and service), passed on as sent.
 */
public class CancelLicenseSubscriptionDetails extends HashMap<String, Object> {
  private static final long serialVersionUID = 1L;
}
