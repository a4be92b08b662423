/*
 * Holds a dashboard layout context as two independent parts, a name context and a detailed layout,
 * each with its own getter and setter. Nothing links the two, and toString prints each through its
 * own toString, so either part may be null.
 */
package com.dorrerio.web.dto;

import com.dorrerio.web.service.dto.dashboard.DashboardLayoutDTO;

public class LayoutCtx
{
  private LayoutNameCtx layoutNameCtx;
  /**
   * Starts as null and stays null until setLayoutDetailCtx is called.
   */
  private DashboardLayoutDTO layoutDetailCtx = null;

  public LayoutNameCtx getLayoutNameCtx()
  {
    return layoutNameCtx;
  }

  public void setLayoutNameCtx(LayoutNameCtx layoutNameCtx)
  {
    this.layoutNameCtx = layoutNameCtx;
  }

  public DashboardLayoutDTO getLayoutDetailCtx()
  {
    return layoutDetailCtx;
  }

  public void setLayoutDetailCtx(DashboardLayoutDTO layoutDetailCtx)
  {
    this.layoutDetailCtx = layoutDetailCtx;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("LayoutCtx [layoutNameCtx=");
    builder.append(layoutNameCtx);
    builder.append(",layoutDetailCtx=");
    builder.append(layoutDetailCtx);
    builder.append("]");
    return builder.toString();
  }
}
