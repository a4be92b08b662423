package com.license.licenseClient.dto;

import java.util.HashMap;

/**
 * A checkout session request to the licence server (e.g. account and plan), passed on as sent.
 */
public class CheckoutSessionDetails extends HashMap<String, Object> {
  private static final long serialVersionUID = 1L;
}
