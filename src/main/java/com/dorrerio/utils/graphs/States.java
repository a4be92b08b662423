package com.dorrerio.utils.graphs;

public class States {
  
  private Hover hover;
  
  /**
   * Copies hover when present; a null hover stays null in the copy.
   */
  public States copy() {
    States states = new States();
    if(this.hover!=null) {
      states.setHover(this.hover.copy());
    }
    return states;
  }
  
  public Hover getHover() {
    return hover;
  }
  
  public void setHover(Hover hover) {
    this.hover = hover;
  }
}
