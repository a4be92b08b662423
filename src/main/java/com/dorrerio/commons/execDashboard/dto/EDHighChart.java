package com.dorrerio.commons.execDashboard.dto;

import java.util.List;

/**
 * A titled chart of the executive dashboard in the form a Highcharts client reads, or a holder of
 * several such charts.
 */
public class EDHighChart {
  private String title;
  private Highchart highchart;
  private List<EDHighChart> charts;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Highchart getHighchart() {
    return highchart;
  }

  public void setHighchart(Highchart highchart) {
    this.highchart = highchart;
  }

  public List<EDHighChart> getCharts() {
    return charts;
  }

  public void setCharts(List<EDHighChart> charts) {
    this.charts = charts;
  }

  public static class Highchart {
    private Chart chart;
    private Title title;
    private Legend legend;
    private XAxis xAxis;
    private YAxis yAxis;
    private Tooltip tooltip;
    private PlotOptions plotOptions;
    private List<Series> series;

    public Chart getChart() {
      return chart;
    }

    public void setChart(Chart chart) {
      this.chart = chart;
    }

    public Title getTitle() {
      return title;
    }

    public void setTitle(Title title) {
      this.title = title;
    }

    public Legend getLegend() {
      return legend;
    }

    public void setLegend(Legend legend) {
      this.legend = legend;
    }

    public XAxis getXAxis() {
      return xAxis;
    }

    public void setXAxis(XAxis xAxis) {
      this.xAxis = xAxis;
    }

    public YAxis getYAxis() {
      return yAxis;
    }

    public void setYAxis(YAxis yAxis) {
      this.yAxis = yAxis;
    }

    public Tooltip getTooltip() {
      return tooltip;
    }

    public void setTooltip(Tooltip tooltip) {
      this.tooltip = tooltip;
    }

    public PlotOptions getPlotOptions() {
      return plotOptions;
    }

    public void setPlotOptions(PlotOptions plotOptions) {
      this.plotOptions = plotOptions;
    }

    public List<Series> getSeries() {
      return series;
    }

    public void setSeries(List<Series> series) {
      this.series = series;
    }
  }

  public static class Chart {
    private String type;
    private int height;

    public Chart(String type, int height) {
      this.type = type;
      this.height = height;
    }

    public String getType() {
      return type;
    }

    public int getHeight() {
      return height;
    }
  }

  public static class Title {
    private String text;

    public Title(String text) {
      this.text = text;
    }

    public String getText() {
      return text;
    }
  }

  public static class Legend {
    private boolean enabled;

    public Legend(boolean enabled) {
      this.enabled = enabled;
    }

    public boolean isEnabled() {
      return enabled;
    }
  }

  public static class Accessibility {
    private String rangeDescription;

    public Accessibility(String rangeDescription) {
      this.rangeDescription = rangeDescription;
    }

    public String getRangeDescription() {
      return rangeDescription;
    }
  }

  public static class XAxis {
    private boolean allowDecimals;
    private Accessibility accessibility;

    public XAxis(boolean allowDecimals, Accessibility accessibility) {
      this.allowDecimals = allowDecimals;
      this.accessibility = accessibility;
    }

    public boolean isAllowDecimals() {
      return allowDecimals;
    }

    public Accessibility getAccessibility() {
      return accessibility;
    }
  }

  public static class YAxis {
    private Title title;

    public YAxis(Title title) {
      this.title = title;
    }

    public Title getTitle() {
      return title;
    }
  }

  public static class Tooltip {
    private String pointFormat;

    public Tooltip(String pointFormat) {
      this.pointFormat = pointFormat;
    }

    public String getPointFormat() {
      return pointFormat;
    }
  }

  public static class Hover {
    private boolean enabled;

    public Hover(boolean enabled) {
      this.enabled = enabled;
    }

    public boolean isEnabled() {
      return enabled;
    }
  }

  public static class States {
    private Hover hover;

    public States(Hover hover) {
      this.hover = hover;
    }

    public Hover getHover() {
      return hover;
    }
  }

  public static class Marker {
    private boolean enabled;
    private String symbol;
    private int radius;
    private States states;

    public Marker(boolean enabled, String symbol, int radius, States states) {
      this.enabled = enabled;
      this.symbol = symbol;
      this.radius = radius;
      this.states = states;
    }

    public boolean isEnabled() {
      return enabled;
    }

    public String getSymbol() {
      return symbol;
    }

    public int getRadius() {
      return radius;
    }

    public States getStates() {
      return states;
    }
  }

  public static class Area {
    private int pointStart;
    private Marker marker;

    public Area(int pointStart, Marker marker) {
      this.pointStart = pointStart;
      this.marker = marker;
    }

    public int getPointStart() {
      return pointStart;
    }

    public Marker getMarker() {
      return marker;
    }
  }

  public static class PlotOptions {
    private Area area;

    public PlotOptions(Area area) {
      this.area = area;
    }

    public Area getArea() {
      return area;
    }
  }

  public static class Series {
    private String name;
    private String type;
    private Object data;

    public Series(String name, String type, Object data) {
      this.name = name;
      this.type = type;
      this.data = data;
    }

    public String getName() {
      return name;
    }

    public String getType() {
      return type;
    }

    public Object getData() {
      return data;
    }
  }
}
