package com.dorrerio.web.dto.alert.rule;

import java.util.LinkedHashMap;

/**
 * A schedule of an alert rule or maintenance window. The code only carries it between the request, the alert manager
 * and the answer, so it is kept as sent (name to value).
 */
public class ScheduleConfig extends LinkedHashMap<String, Object> {
  private static final long serialVersionUID = 1L;
}
