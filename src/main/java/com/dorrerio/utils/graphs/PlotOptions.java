/*
 * Groups the bar, pie, area and line series settings into one options object.
 */
package com.dorrerio.utils.graphs;

public class PlotOptions {

  private Bar bar;
  private Pie pie;
  private Area area;
  private Line line;

  /**
   * Each member that is set is duplicated through its own copy() method, and members that are null
   * stay null. A partly filled options object therefore copies without callers checking for null.
   */
  public PlotOptions copy() {
    PlotOptions plotOption = new PlotOptions();
    if (this.bar != null) {
      plotOption.setBar(this.bar.copy());
    }
    if (this.pie != null) {
      plotOption.setPie(this.pie.copy());
    }
    if (this.area != null) {
      plotOption.setArea(this.area.copy());
    }
    if (this.line != null) {
      plotOption.setLine(this.line.copy());
    }
    return plotOption;
  }

  public Bar getBar() {
    return bar;
  }

  public void setBar(Bar bar) {
    this.bar = bar;
  }

  public Pie getPie() {
    return pie;
  }

  public void setPie(Pie pie) {
    this.pie = pie;
  }

  public Area getArea() {
    return area;
  }

  public void setArea(Area area) {
    this.area = area;
  }

  public Line getLine() {
    return line;
  }

  public void setLine(Line line) {
    this.line = line;
  }
}
