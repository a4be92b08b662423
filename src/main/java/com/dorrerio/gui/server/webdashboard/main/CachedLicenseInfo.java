package com.dorrerio.gui.server.webdashboard.main;

import java.util.HashMap;
import java.util.Map;

import com.license.licenseClient.dto.Service;
import com.license.licenseClient.services.SummaryDetails;

/**
 * The licence subscriptions of the services, as last read from the licence server, by service
 * and parameter name. Only subscriptions the licence server grants are kept; it is asked again
 * when the cache is older than REFRESH_INTERVAL or a subscription was registered or cancelled.
 */
public class CachedLicenseInfo {

  /** Age (ms) after which the cache is read again. */
  private static final long REFRESH_INTERVAL = 60 * 60 * 1000L;

  private final Map<String, Service> services = new HashMap<String, Service>();

  private final Map<String, Short> subscriptionTypes = new HashMap<String, Short>();

  private long lastUpdatedTime;

  private static String key(String serviceName, String parameterName) {
    return serviceName + "/" + parameterName;
  }

  /** Reads the subscriptions again from the licence server's active services. */
  public synchronized void updateServiceSubscriptions() {
    services.clear();
    subscriptionTypes.clear();
    for (Service service : new SummaryDetails().getActiveServices()) {
      services.put(key(service.getServiceName(), service.getParameterName()), service);
      subscriptionTypes.put(key(service.getServiceName(), service.getParameterName()), service.getSubscriptionType());
    }
    lastUpdatedTime = System.currentTimeMillis();
  }

  public synchronized boolean needsUpdate() {
    return lastUpdatedTime == 0 || System.currentTimeMillis() - lastUpdatedTime > REFRESH_INTERVAL;
  }

  public synchronized void refreshIfNeeded() {
    if (needsUpdate()) {
      updateServiceSubscriptions();
    }
  }

  public synchronized long getLastUpdatedTime() {
    return lastUpdatedTime;
  }

  /** The subscribed service, null when it is not subscribed. */
  public synchronized Service getServiceInfo(String serviceName, String parameterName) {
    return services.get(key(serviceName, parameterName));
  }

  /** The subscription type of the service, 0 when it is not subscribed. */
  public synchronized short getServiceSubscriptionType(String serviceName, String parameterName) {
    Short type = subscriptionTypes.get(key(serviceName, parameterName));
    return type == null ? 0 : type;
  }
}
