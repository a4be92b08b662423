/*
 * Public fields, no accessors: one int and three doubles, zero by default.
 */
package com.dorrerio.ddr.dto;

public class FlowpathMethodInfoDTO {
  
  public int pId;
  public double time;
  public double child_time;
  public double cpuTime;
}
