package com.dorrerio.gui.server.webdashboard.dto;

/**
 * The dashboard configuration: favorites on/off, loading a compare with a favorite (on/off), the
 * host:port of the query end point and its timeout, monochromatic colors, whether the settings are
 * to be saved, and the error code of reading them.
 */
public class WDConfigurationDTO {

  private String favoriteSetting;
  private String loadCompareSettingWithFav;
  private String queryHostPortValue;
  private int queryTimeout;
  private boolean monochromaticColorEnable;
  private boolean saveSettings;
  private int errorCode;

  public String getFavoriteSetting() {
    return favoriteSetting;
  }

  public void setFavoriteSetting(String favoriteSetting) {
    this.favoriteSetting = favoriteSetting;
  }

  public String getLoadCompareSettingWithFav() {
    return loadCompareSettingWithFav;
  }

  public void setLoadCompareSettingWithFav(String loadCompareSettingWithFav) {
    this.loadCompareSettingWithFav = loadCompareSettingWithFav;
  }

  public String getQueryHostPortValue() {
    return queryHostPortValue;
  }

  public void setQueryHostPortValue(String queryHostPortValue) {
    this.queryHostPortValue = queryHostPortValue;
  }

  public int getQueryTimeout() {
    return queryTimeout;
  }

  public void setQueryTimeout(int queryTimeout) {
    this.queryTimeout = queryTimeout;
  }

  public boolean isMonochromaticColorEnable() {
    return monochromaticColorEnable;
  }

  public void setMonochromaticColorEnable(boolean monochromaticColorEnable) {
    this.monochromaticColorEnable = monochromaticColorEnable;
  }

  public boolean isSaveSettings() {
    return saveSettings;
  }

  public void setSaveSettings(boolean saveSettings) {
    this.saveSettings = saveSettings;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

}
