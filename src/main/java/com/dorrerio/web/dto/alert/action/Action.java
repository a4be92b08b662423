package com.dorrerio.web.dto.alert.action;

import java.util.LinkedHashMap;

/**
 * An alert action as the request and the alert manager send it: its id, name and settings, kept as sent (name to value).
 */
public class Action extends LinkedHashMap<String, Object> {
  private static final long serialVersionUID = 1L;

  public long getId() {
    return get("id") instanceof Number ? ((Number) get("id")).longValue() : 0;
  }

  public void setId(long id) {
    put("id", id);
  }

  public String getName() {
    return (String) get("name");
  }

  public void setName(String name) {
    put("name", name);
  }

}
