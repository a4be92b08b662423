package com.dorrerio.web.dto.alert;

import java.util.LinkedHashMap;

/**
 * A notification of an alert rule. The code only carries it between the request, the alert manager
 * and the answer, so it is kept as sent (name to value).
 */
public class NotificationConfig extends LinkedHashMap<String, Object> {
  private static final long serialVersionUID = 1L;
}
