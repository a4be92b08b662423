/*
 * Wraps one CategoryGraphInfoDTO as dashboard settings, with a getter, a setter and a bracketed
 * toString.
 */
package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.gui.server.webdashboard.dto.CategoryGraphInfoDTO;

public class DashboardSettings {
  /**
   * Package-private rather than private, so other classes in this package can read or assign it
   * without the accessors.
   */
  CategoryGraphInfoDTO categoryGraphInfo;

  public CategoryGraphInfoDTO getCategoryGraphInfo() {
    return categoryGraphInfo;
  }

  public void setCategoryGraphInfo(CategoryGraphInfoDTO categoryGraphInfo) {
    this.categoryGraphInfo = categoryGraphInfo;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardSettings [categoryGraphInfo=");
    builder.append(categoryGraphInfo);
    builder.append("]");
    return builder.toString();
  }
}
