package com.dorrerio.webdashboard.favorite.core;

/** Settings of a data widget of a favorite. */
public class DataWidget {
  private String displayFontFamily;
  private String fontColor;
  private String prefix;
  private String suffix;
  private String decimalConverter = "";

  public String getDisplayFontFamily() {
    return displayFontFamily;
  }

  public void setDisplayFontFamily(String displayFontFamily) {
    this.displayFontFamily = displayFontFamily;
  }

  public String getFontColor() {
    return fontColor;
  }

  public void setFontColor(String fontColor) {
    this.fontColor = fontColor;
  }

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public String getSuffix() {
    return suffix;
  }

  public void setSuffix(String suffix) {
    this.suffix = suffix;
  }

  public String getDecimalConverter() {
    return decimalConverter;
  }

  public void setDecimalConverter(String decimalConverter) {
    this.decimalConverter = decimalConverter;
  }

}
