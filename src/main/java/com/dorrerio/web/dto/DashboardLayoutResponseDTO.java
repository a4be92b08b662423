package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.web.service.dto.dashboard.DashboardLayoutDTO;

/**
 * A dashboard layout, with the status.
 */
public class DashboardLayoutResponseDTO extends BaseResponse {

  private DashboardLayoutDTO layoutCtx;

  public DashboardLayoutDTO getLayoutCtx() {
    return layoutCtx;
  }

  public void setLayoutCtx(DashboardLayoutDTO layoutCtx) {
    this.layoutCtx = layoutCtx;
  }

}
