package com.dorrerio.web.service.dto.dashboard;

/**
 * The gallery layout of a dashboard.
 */
public class DashboardGalleryLayoutConfig {

  private boolean enable;

  public boolean isEnable() {
    return enable;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

}
