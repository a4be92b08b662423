package com.dorrerio.webdashboard.color.main;

import java.util.List;
import java.util.Map;

/**
 * The colour themes of the dashboards: the palette (hex colours) of each theme, and for each theme
 * the theme whose shades its monochromatic graphs use.
 */
public class WDColor {

  private Map<String, List<String>> themeColors;
  private Map<String, String> monochromaticThemes;

  public Map<String, List<String>> getThemeColors() {
    return themeColors;
  }

  public void setThemeColors(Map<String, List<String>> themeColors) {
    this.themeColors = themeColors;
  }

  public Map<String, String> getMonochromaticThemes() {
    return monochromaticThemes;
  }

  public void setMonochromaticThemes(Map<String, String> monochromaticThemes) {
    this.monochromaticThemes = monochromaticThemes;
  }

}
