/*
 * Wraps data-label settings. copy() returns a new Bar whose labels come from DataLabels.copy(), or
 * none when none are set.
 */
package com.dorrerio.utils.graphs;

public class Bar {

  private DataLabels dataLabels;

  public Bar copy() {
    Bar bar = new Bar();
    if (this.dataLabels != null) {
      bar.setDataLabels(this.dataLabels.copy());
    }
    return bar;
  }

  public DataLabels getDataLabels() {
    return dataLabels;
  }

  public void setDataLabels(DataLabels dataLabels) {
    this.dataLabels = dataLabels;
  }
}
