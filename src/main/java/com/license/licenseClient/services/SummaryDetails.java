package com.license.licenseClient.services;

import com.google.gson.Gson;
import com.license.licenseClient.dto.ResponsePayload;
import com.license.licenseClient.dto.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The subscription summary of an account, the subscription templates and the active services, from the licence server. */
public class SummaryDetails {

  private final String accountName;

  public SummaryDetails() {
    this(null);
  }

  public SummaryDetails(String accountName) {
    this.accountName = accountName;
  }

  /** @param withUsage whether the summary also gives the usage of each subscription */
  public ResponsePayload getAccountSummary(boolean withUsage) {
    Map<String, Object> request = new HashMap<String, Object>();
    request.put("accountName", accountName);
    request.put("withUsage", withUsage);
    return LicenseServerClient.post("summary", request);
  }

  public ResponsePayload getSubscriptionTemplates(String subscriptionType) {
    Map<String, Object> request = new HashMap<String, Object>();
    request.put("subscriptionType", subscriptionType);
    return LicenseServerClient.post("subscription/templates", request);
  }

  /** The services the licence server has active subscriptions for (none when it refuses). */
  public List<Service> getActiveServices() {
    Map<String, Object> request = new HashMap<String, Object>();
    request.put("accountName", accountName);
    ResponsePayload payload = LicenseServerClient.post("services/active", request);
    List<Service> services = new ArrayList<Service>();
    int code = payload.getStatus() == null ? 0 : payload.getStatus().getStatusCode();
    if (code < 200 || code >= 300)
      return services;
    Gson gson = new Gson();
    for (Map<String, Object> record : payload.getData())
      services.add(gson.fromJson(gson.toJsonTree(record), Service.class));
    return services;
  }
}
