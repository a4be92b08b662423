package com.dorrerio.webdashboard.favorite.core;

/**
 * The time settings of a favorite: graph time key and label, preset, view-by (seconds and text)
 * and time format.
 */
public class TimeSettings {

  private String graphTimeKey;
  private int viewByInSec;
  private String viewByString;
  private String preset;
  private String graphTimeLabel;
  private String timeFormat;

  public void setAllArgs(String graphTimeKey, int viewByInSec, String viewByString, String preset, String graphTimeLabel, String timeFormat) {
    this.graphTimeKey = graphTimeKey;
    this.viewByInSec = viewByInSec;
    this.viewByString = viewByString;
    this.preset = preset;
    this.graphTimeLabel = graphTimeLabel;
    this.timeFormat = timeFormat;
  }

  public String getGraphTimeKey() {
    return graphTimeKey;
  }

  public int getViewByInSec() {
    return viewByInSec;
  }

  public String getViewByString() {
    return viewByString;
  }

  public String getPreset() {
    return preset;
  }

  public String getGraphTimeLabel() {
    return graphTimeLabel;
  }

  public String getTimeFormat() {
    return timeFormat;
  }
}
