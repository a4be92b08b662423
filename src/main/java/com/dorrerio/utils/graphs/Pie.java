package com.dorrerio.utils.graphs;

public class Pie {
  
  private boolean showInLegend;
  private DataLabels dataLabels;
  
  /**
   * Copies showInLegend, and dataLabels through its copy method when present.
   */
  public Pie copy() {
    Pie pie = new Pie();
    pie.setShowInLegend(this.showInLegend);
    if (this.dataLabels != null) {
      pie.setDataLabels(this.dataLabels.copy());
    }
    return pie;
  }
  
  public boolean isShowInLegend() {
    return showInLegend;
  }
  
  public void setShowInLegend(boolean showInLegend) {
    this.showInLegend = showInLegend;
  }
  
  public DataLabels getDataLabels() {
    return dataLabels;
  }
  
  public void setDataLabels(DataLabels dataLabels) {
    this.dataLabels = dataLabels;
  }
}
