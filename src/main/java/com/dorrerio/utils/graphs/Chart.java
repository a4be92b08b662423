package com.dorrerio.utils.graphs;

import java.util.ArrayList;

public class Chart {
  
  private Title title;
  private Xaxis xAxis;
  private Yaxis yAxis;
  private Credit credits;
  private PlotOptions plotOptions;
  private ArrayList<Series> series;
  
  /**
   * Title, x axis, credits and plot options are copied through their copy methods when present.
   * The y axis is shared and the series list is a new list of the same entries; callers replace
   * both on the copy rather than change them.
   */
  public Chart copy() {
    Chart chart = new Chart();
    if (this.title != null) {
      chart.setTitle(this.title.copy());
    }
    if (this.xAxis != null) {
      chart.setxAxis(this.xAxis.copy());
    }
    chart.setyAxis(this.yAxis);
    if (this.credits != null) {
      chart.setCredits(this.credits.copy());
    }
    if (this.plotOptions != null) {
      chart.setPlotOptions(this.plotOptions.copy());
    }
    if (this.series != null) {
      chart.setSeries(new ArrayList<Series>(this.series));
    }
    return chart;
  }
  
  public Title getTitle() {
    return title;
  }
  
  public void setTitle(Title title) {
    this.title = title;
  }
  
  public Xaxis getxAxis() {
    return xAxis;
  }
  
  public void setxAxis(Xaxis xAxis) {
    this.xAxis = xAxis;
  }
  
  public Yaxis getyAxis() {
    return yAxis;
  }
  
  public void setyAxis(Yaxis yAxis) {
    this.yAxis = yAxis;
  }
  
  public Credit getCredits() {
    return credits;
  }
  
  public void setCredits(Credit credits) {
    this.credits = credits;
  }
  
  public PlotOptions getPlotOptions() {
    return plotOptions;
  }
  
  public void setPlotOptions(PlotOptions plotOptions) {
    this.plotOptions = plotOptions;
  }
  
  public ArrayList<Series> getSeries() {
    return series;
  }
  
  public void setSeries(ArrayList<Series> series) {
    this.series = series;
  }
}
