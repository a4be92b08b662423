package com.license.licenseClient.services;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.license.licenseClient.dto.ResponsePayload;

/** The licences of projects, which the licence server issues. */
public class LicenseDetails {

  /** Asks the licence server for a project's licence over the given licence groups; the licence is the "license" of its first record. */
  public ResponsePayload generateLicense(String projectName, String projectKey, List<?> licenseGroups) {
    Map<String, Object> request = new HashMap<String, Object>();
    request.put("projectName", projectName);
    request.put("projectKey", projectKey);
    request.put("licenseGroups", licenseGroups);
    return LicenseServerClient.post("generate", request);
  }
}
