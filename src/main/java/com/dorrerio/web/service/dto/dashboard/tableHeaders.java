package com.dorrerio.web.service.dto.dashboard;

/**
 * The header style of a table widget: font, text color and background color (#rrggbb).
 */
public class tableHeaders {

  private String font;
  private String headerColor;
  private String backgroundColor;

  public String getFont() {
    return font;
  }

  public void setFont(String font) {
    this.font = font;
  }

  public String getHeaderColor() {
    return headerColor;
  }

  public void setHeaderColor(String headerColor) {
    this.headerColor = headerColor;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

}
