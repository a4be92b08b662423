package com.dorrerio.utils.graphs;

public class Marker {
  
  private boolean enabled;
  private States states;
  
  /**
   * Copies the enabled flag, and the states through their copy method when present.
   */
  public Marker copy() {
    Marker marker = new Marker();
    marker.setEnabled(this.enabled);
    if (this.states != null) {
      marker.setStates(this.states.copy());
    }
    return marker;
  }
  
  public boolean isEnabled() {
    return enabled;
  }
  
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  public States getStates() {
    return states;
  }
  
  public void setStates(States states) {
    this.states = states;
  }
}
