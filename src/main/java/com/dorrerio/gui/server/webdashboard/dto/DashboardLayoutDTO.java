package com.dorrerio.gui.server.webdashboard.dto;

import com.dorrerio.webdashboard.favorite.core.LayoutInfo;
import java.util.ArrayList;

/**
 * A dashboard layout of a layout file: its grid and the number of panels on each page.
 */
public class DashboardLayoutDTO {

  private int layoutId;
  private LayoutInfo layoutInfo;
  private ArrayList<Integer> pageInfo;

  public int getLayoutId() {
    return layoutId;
  }

  public void setLayoutId(int layoutId) {
    this.layoutId = layoutId;
  }

  public LayoutInfo getLayoutInfo() {
    return layoutInfo;
  }

  public void setLayoutInfo(LayoutInfo layoutInfo) {
    this.layoutInfo = layoutInfo;
  }

  public ArrayList<Integer> getPageInfo() {
    return pageInfo;
  }

  public void setPageInfo(ArrayList<Integer> pageInfo) {
    this.pageInfo = pageInfo;
  }
}
