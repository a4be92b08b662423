package com.dorrerio.web.service.dto.dashboard;

/**
 * A line along the x axis of a widget, at a value (epoch ms).
 */
public class PlotLines {

  private long value;

  public long getValue() {
    return value;
  }

  public void setValue(long value) {
    this.value = value;
  }

  /** A copy of this PlotLines, so that changing one leaves the other as it is. */
  public PlotLines copyPlotLines() {
    PlotLines copy = new PlotLines();
    copy.value = value;
    return copy;
  }
}
