/*
 * Holds three double threshold levels, each -1 until set, with no check tying them to one another.
 */
package com.dorrerio.webreport.dto.json;

public class ThresholdDTO {

  private double min = -1;
  private double maj = -1;
  private double cri = -1;
  
  public double getMin() {
    return min;
  }
  public void setMin(double min) {
    this.min = min;
  }
  
  public double getMaj() {
    return maj;
  }
  public void setMaj(double maj) {
    this.maj = maj;
  }
  
  public double getCri() {
    return cri;
  }
  public void setCri(double cri) {
    this.cri = cri;
  }
  
  /**
   * Doubles print in Java's default form, so a fresh instance gives "ThresholdDTO
   * [min=-1.0,maj=-1.0,cri=-1.0]".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("ThresholdDTO [");
    sb.append("min=");
    sb.append(min);
    sb.append(",maj=");
    sb.append(maj);
    sb.append(",cri=");
    sb.append(cri);
    sb.append("]");

    return sb.toString();
  }
	
}
