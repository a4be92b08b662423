package com.dorrerio.commons.monitors.jmxmon.model;

/**
 * The root of a custom JMX monitor configuration: {"monitor": {...}}.
 */
public class MonitorDTO {

  private Monitor monitor;

  public Monitor getMonitor() {
    return monitor;
  }

  public void setMonitor(Monitor monitor) {
    this.monitor = monitor;
  }
}
