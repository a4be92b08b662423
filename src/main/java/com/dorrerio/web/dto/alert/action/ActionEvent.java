package com.dorrerio.web.dto.alert.action;

import java.util.LinkedHashMap;

/**
 * The actions of an alert rule per event. The code only carries it between the request, the alert manager
 * and the answer, so it is kept as sent (name to value).
 */
public class ActionEvent extends LinkedHashMap<String, Object> {
  private static final long serialVersionUID = 1L;
}
