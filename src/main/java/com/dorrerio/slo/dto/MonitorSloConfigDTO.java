/*
 * Adds an int array of monitors to the base SLO config fields.
 */
package com.dorrerio.slo.dto;

public class MonitorSloConfigDTO extends SloConfigDTO {
  private int[] monitors;

  public int[] getMonitors() {
    return monitors;
  }

  public void setMonitors(int[] monitors) {
    this.monitors = monitors;
  }
}
