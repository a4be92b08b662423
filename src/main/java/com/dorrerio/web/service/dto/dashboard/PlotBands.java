package com.dorrerio.web.service.dto.dashboard;

/**
 * A band along the x axis of a widget, from and to (epoch ms).
 */
public class PlotBands {

  private long from;
  private long to;

  public long getFrom() {
    return from;
  }

  public void setFrom(long from) {
    this.from = from;
  }

  public long getTo() {
    return to;
  }

  public void setTo(long to) {
    this.to = to;
  }

  /** A copy of this PlotBands, so that changing one leaves the other as it is. */
  public PlotBands copyPlotBands() {
    PlotBands copy = new PlotBands();
    copy.from = from;
    copy.to = to;
    return copy;
  }
}
