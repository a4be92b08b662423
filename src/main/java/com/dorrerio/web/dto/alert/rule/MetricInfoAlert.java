package com.dorrerio.web.dto.alert.rule;

import java.util.LinkedHashMap;

/**
 * A metric that an alert rule watches. The code only carries it between the request, the alert manager
 * and the answer, so it is kept as sent (name to value).
 */
public class MetricInfoAlert extends LinkedHashMap<String, Object> {
  private static final long serialVersionUID = 1L;
}
