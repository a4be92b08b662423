/*
 * A single enabled flag; copy() returns a new Hover with the same value.
 */
package com.dorrerio.utils.graphs;

public class Hover {

  private boolean enabled;

  public Hover copy() {
    Hover hover = new Hover();
    hover.setEnabled(this.enabled);
    return hover;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
