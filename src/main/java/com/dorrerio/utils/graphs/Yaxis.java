package com.dorrerio.utils.graphs;

/**
 * The y axis of a chart.
 */
public class Yaxis {
  private Title title;

  public Title getTitle() {
    return title;
  }

  public void setTitle(Title title) {
    this.title = title;
  }

}
