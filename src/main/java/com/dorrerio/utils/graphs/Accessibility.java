/*
 * Holds one range description string. copy() returns a new instance carrying the same string.
 */
package com.dorrerio.utils.graphs;

public class Accessibility {

  private String rangeDescription;

  public Accessibility copy() {
    Accessibility accessibility = new Accessibility();
    accessibility.setRangeDescription(this.rangeDescription);
    return accessibility;
  }

  public String getRangeDescription() {
    return rangeDescription;
  }

  public void setRangeDescription(String rangeDescription) {
    this.rangeDescription = rangeDescription;
  }
}
