package com.dorrerio.utils.graphs;

public class DataLabels {
  
  private boolean enabled;
  
  /**
   * Returns a separate instance carrying the same enabled flag.
   */
  public DataLabels copy() {
    DataLabels dataLabels = new DataLabels();
    dataLabels.setEnabled(this.enabled);
    return dataLabels;
  }
  
  public boolean isEnabled() {
    return enabled;
  }
  
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
