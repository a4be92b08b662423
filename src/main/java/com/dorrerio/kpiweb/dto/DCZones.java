package com.dorrerio.kpiweb.dto;

/**
 * A zone of a data center of the KPI view and whether it is shown.
 */
public class DCZones {
  private String name;
  private boolean selected;

  public String getName() {
    return name;
  }

  public boolean isSelected() {
    return selected;
  }
}
