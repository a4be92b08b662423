/*
 * Bundles the tsdb Cctx, a Duration and a ReqRespCtxDTO for a debug data request. It has only
 * getters and setters; without a toString, printing it gives the default Object form.
 */
package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.common.Duration;

public class DebugDataRequestDTO {

  /**
   * Fully qualified so that the tsdb Cctx is used instead of the one in this package.
   */
  private com.dorrerio.tsdb.dto.data.Cctx cctx;
  private Duration duration;
  private ReqRespCtxDTO reqRespCtx;

  public com.dorrerio.tsdb.dto.data.Cctx getCctx() { return cctx; }
  public void setCctx(com.dorrerio.tsdb.dto.data.Cctx cctx) { this.cctx = cctx; }

  public Duration getDuration() { return duration; }
  public void setDuration(Duration duration) { this.duration = duration; }

  public ReqRespCtxDTO getReqRespCtx() { return reqRespCtx; }
  public void setReqRespCtx(ReqRespCtxDTO reqRespCtx) { this.reqRespCtx = reqRespCtx; }
}
