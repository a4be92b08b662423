/*
 * Pairs a title with a Chart configuration. copy() reuses the title string and takes the chart
 * from Chart.copy() when one is set; otherwise the chart stays null.
 */
package com.dorrerio.utils.graphs;

public class HighChart {

  private String title;
  private Chart highchart;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Chart getHighchart() {
    return highchart;
  }

  public void setHighchart(Chart highchart) {
    this.highchart = highchart;
  }

  public HighChart copy() {
    HighChart chart = new HighChart();
    chart.setTitle(this.title);
    if (this.highchart != null) {
      chart.setHighchart(this.highchart.copy());
    }
    return chart;
  }
}
