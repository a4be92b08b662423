/*
 * Carries chart display settings through plain getters and setters, with toString listing all four
 * values in declaration order.
 */
package com.dorrerio.webreport.dto;

public class ChartOption 
{
  /**
   * The legend starts hidden, positioned at "center", with pieLegendData at 0.
   */
  private boolean shwLegend = false;
  private String legendPosition = "center";
  private double pieLegendData = 0;
  /**
   * Kept as text rather than a number, so the default is the string "10" and any numeric use needs
   * the caller to parse it; a non-numeric value is accepted here without any check.
   */
  private String  totalBuckets = "10";
  
  public boolean isShwLegend()
  {
    return shwLegend;
  }
  public void setShwLegend(boolean shwLegend)
  {
    this.shwLegend = shwLegend;
  }
  public String getLegendPosition()
  {
    return legendPosition;
  }
  public void setLegendPosition(String legendPosition)
  {
    this.legendPosition = legendPosition;
  }
  
  public double getPieLegendData() {
	return pieLegendData;
}
public void setPieLegendData(double pieLegendData) {
	this.pieLegendData = pieLegendData;
}
public String getTotalBuckets()
  {
    return totalBuckets;
  }
  public void setTotalBuckets(String totalBuckets)
  {
    this.totalBuckets = totalBuckets;
  }
  @Override
  public String toString ()
  {
   StringBuilder sb = new StringBuilder(); 
   sb.append("ChartOption [shwLegend=");
   sb.append(shwLegend);
   sb.append(",legendPosition=");
   sb.append(legendPosition);
   sb.append(",pieLegendData=");
   sb.append(pieLegendData); 
   sb.append(",totalBuckets=");
   sb.append(totalBuckets);
   sb.append("]");  
   return sb.toString(); 
  }
}
