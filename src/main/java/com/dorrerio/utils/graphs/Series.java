package com.dorrerio.utils.graphs;

/**
 * One series of a chart.
 */
public class Series {
  private String name;
  private boolean colorByPoint;
  private boolean enableMouseTracking;
  private Object data;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean isColorByPoint() {
    return colorByPoint;
  }

  public void setColorByPoint(boolean colorByPoint) {
    this.colorByPoint = colorByPoint;
  }

  public boolean isEnableMouseTracking() {
    return enableMouseTracking;
  }

  public void setEnableMouseTracking(boolean enableMouseTracking) {
    this.enableMouseTracking = enableMouseTracking;
  }

  public Object getData() {
    return data;
  }

  public void setData(Object data) {
    this.data = data;
  }

}
