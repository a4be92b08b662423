package com.dorrerio.webdashboard.color.main;

import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks graph colours from a theme's palette. A metric keeps its colour because the colour is
 * chosen by the metric's key (group, graph and subject).
 */
public class ColorManager {

  private static final String DEFAULT_COLOR = "#1f77b4";

  private List<String> hexColorList = new ArrayList<String>();
  private boolean multiDcEnv;

  public void setMultiDcEnv(boolean multiDcEnv) {
    this.multiDcEnv = multiDcEnv;
  }

  public List<String> getHexColorList() {
    return hexColorList;
  }

  /** Uses the palette of the theme. */
  public void setHexColorList(WDColor wdColor, String theme) {
    List<String> palette = wdColor == null || wdColor.getThemeColors() == null ? null : wdColor.getThemeColors().get(theme);
    hexColorList = palette == null ? new ArrayList<String>() : palette;
  }

  /** The monochromatic theme of the current theme (the theme itself when none is mapped). */
  public String getMappedColor(String currentTheme, WDColor wdColor) {
    String mapped = wdColor == null || wdColor.getMonochromaticThemes() == null ? null : wdColor.getMonochromaticThemes().get(currentTheme);
    return mapped == null ? currentTheme : mapped;
  }

  /** Uses and answers the shades of the monochromatic theme. */
  public List<String> getListMonoColors(String monochromaticTheme, WDColor wdColor) {
    setHexColorList(wdColor, monochromaticTheme);
    return hexColorList;
  }

  /** The k-th shade, starting again after the last one. */
  public String getMonoChromaticColor(List<String> colors, int k) {
    if (colors == null || colors.isEmpty())
      return DEFAULT_COLOR;
    return colors.get(Math.floorMod(k, colors.size()));
  }

  /** The colour of the metric's key (or of the given key when not null). */
  public String getMetricsColorBasedOnKey(PanelGraphJsonInfo graph, String key, byte chartType) {
    if (hexColorList == null || hexColorList.isEmpty())
      return DEFAULT_COLOR;
    String metricKey = key != null ? key : graph.getGroupId() + "_" + graph.getGraphId() + "_" + graph.getVecName();
    return hexColorList.get(Math.floorMod(metricKey.hashCode(), hexColorList.size()));
  }
}
