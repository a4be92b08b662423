package com.license.licenseClient.dto;

import java.util.HashMap;

/**
 * A usage request to the licence server (e.g. account, service, granularity and time range), passed on as sent.
 */
public class UsageRequestDetails extends HashMap<String, Object> {
  private static final long serialVersionUID = 1L;
}
