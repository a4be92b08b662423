/*
 * Response for loading a saved dashboard. It adds a name context and the DashboardDTO detail, held
 * in favDetailCtx, to BaseResponse.
 */
package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.web.dto.FavNameCtx;

public class DashboardLoadResponseDTO extends BaseResponse {

  private FavNameCtx favNameCtx;
  private DashboardDTO favDetailCtx;
  public FavNameCtx getFavNameCtx() {
    return favNameCtx;
  }
  public void setFavNameCtx(FavNameCtx favNameCtx) {
    this.favNameCtx = favNameCtx;
  }
  public DashboardDTO getFavDetailCtx() {
    return favDetailCtx;
  }
  public void setFavDetailCtx(DashboardDTO favDetailCtx) {
    this.favDetailCtx = favDetailCtx;
  }
  /**
   * Prints only the two fields declared here; nothing inherited from BaseResponse appears in the
   * output.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardLoadResponseDTO [favNameCtx=");
    builder.append(favNameCtx);
    builder.append(", favDetailCtx=");
    builder.append(favDetailCtx);
    builder.append("]");
    return builder.toString();
  }
}
