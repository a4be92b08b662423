/*
 * A single enabled flag; copy() returns a new Credit with the same value.
 */
package com.dorrerio.utils.graphs;

public class Credit {

  private boolean enabled;

  public Credit copy() {
    Credit credit = new Credit();
    credit.setEnabled(this.enabled);
    return credit;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
