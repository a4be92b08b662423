/*
 * Holds a list of MonitorConfig entries, with a no-argument constructor and a setter. The list
 * reference is stored as given, so later changes to it show through the getter.
 */
package com.dorrerio.dbmonitoring.util;

import java.util.List;

public class MonitorConfigJson {

  private List<MonitorConfig> monitorConfig;

  public MonitorConfigJson() {
  }

  public MonitorConfigJson(List<MonitorConfig> monitorConfig) {
    this.monitorConfig = monitorConfig;
  }

  public List<MonitorConfig> getMonitorConfig() {
    return monitorConfig;
  }

  public void setMonitorConfig(List<MonitorConfig> monitorConfig) {
    this.monitorConfig = monitorConfig;
  }
}
