/*
 * Axis settings: visibility, whether decimals are allowed, a title, and accessibility text.
 */
package com.dorrerio.utils.graphs;

public class Xaxis {

  private boolean visible;
  private Title title;
  private boolean allowDecimals;
  private Accessibility accessibility;

  /**
   * The two booleans are copied by value, while title and accessibility are each taken from their
   * own copy() result when set and stay null otherwise. For example, a visible axis with no title
   * copies to a visible axis with a null title.
   */
  public Xaxis copy() {
    Xaxis xaxis = new Xaxis();
    xaxis.setVisible(this.visible);
    xaxis.setAllowDecimals(this.allowDecimals);
    if (this.title != null) {
      xaxis.setTitle(this.title.copy());
    }
    if (this.accessibility != null) {
      xaxis.setAccessibility(this.accessibility.copy());
    }
    return xaxis;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public Title getTitle() {
    return title;
  }

  public void setTitle(Title title) {
    this.title = title;
  }

  public boolean isAllowDecimals() {
    return allowDecimals;
  }

  public void setAllowDecimals(boolean allowDecimals) {
    this.allowDecimals = allowDecimals;
  }

  public Accessibility getAccessibility() {
    return accessibility;
  }

  public void setAccessibility(Accessibility accessibility) {
    this.accessibility = accessibility;
  }
}
