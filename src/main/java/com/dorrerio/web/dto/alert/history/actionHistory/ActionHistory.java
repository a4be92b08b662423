package com.dorrerio.web.dto.alert.history.actionHistory;

import java.util.LinkedHashMap;

/**
 * An entry of the action history as the alert manager answers it. The code only carries it between the request, the alert manager
 * and the answer, so it is kept as sent (name to value).
 */
public class ActionHistory extends LinkedHashMap<String, Object> {
  private static final long serialVersionUID = 1L;
}
