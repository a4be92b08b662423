package com.dorrerio.web.service.dto.dashboard;

/**
 * The multi-dial setting of a widget: on or off and how many dials.
 */
public class DashboardMultiDialConfig {

  private boolean enabled;
  private Integer count;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public Integer getCount() {
    return count;
  }

  public void setCount(Integer count) {
    this.count = count;
  }

}
