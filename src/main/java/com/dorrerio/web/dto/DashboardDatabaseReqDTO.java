/*
 * Carries a database query request made of the tsdb Cctx, a Duration and a QueryCtx, each set and
 * read through plain accessors with no checks.
 */
package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.common.Duration;

public class DashboardDatabaseReqDTO {
  /**
   * The full name is needed because com.dorrerio.web.dto has its own Cctx class, which an
   * unqualified name would resolve to.
   */
  private com.dorrerio.tsdb.dto.data.Cctx cctx;
  private Duration duration;
  private QueryCtx queryCtx;

  public com.dorrerio.tsdb.dto.data.Cctx getCctx() {
    return cctx;
  }

  public void setCctx(com.dorrerio.tsdb.dto.data.Cctx cctx) {
    this.cctx = cctx;
  }

  public QueryCtx getQueryCtx() {
    return queryCtx;
  }

  public void setQueryCtx(QueryCtx queryCtx) {
    this.queryCtx = queryCtx;
  }

  public Duration getDuration() {
    return duration;
  }

  public void setDuration(Duration duration) {
    this.duration = duration;
  }

  /**
   * Prints queryCtx first, unlike the field order, and wraps the fields in braces rather than
   * brackets.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardDatabaseReqDTO {queryCtx=");
    builder.append(queryCtx);
    builder.append(", cctx=");
    builder.append(cctx);
    builder.append(", duration=");
    builder.append(duration);
    builder.append("}");
    return builder.toString();
  }
}
