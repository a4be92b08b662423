/*
 * Pairs a chart title with a HighChart object.
 */
package com.dorrerio.geoend2end.dto;

public class Charts {

	  
	  private String title;
	  private HighChart highchart;
	  
	  public void setTitle(String title) {
	      this.title = title;
	  }
	  public String getTitle() {
	      return this.title;
	  }
	
	  /**
	   * Because the accessors are named setChart and getChart, the bean property is chart, not
	   * highchart.
	   */
	  public void setChart(HighChart highchart) {
	      this.highchart = highchart;
	  }
	  public HighChart getChart() {
	      return this.highchart;
	  }
}
