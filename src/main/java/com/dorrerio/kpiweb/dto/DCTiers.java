package com.dorrerio.kpiweb.dto;

/**
 * A tier of a data center of the KPI view.
 */
public class DCTiers {
  private String name;

  public String getName() {
    return name;
  }
}
