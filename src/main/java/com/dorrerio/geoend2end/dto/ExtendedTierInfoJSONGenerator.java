/*
 * Rounds doubles to a fixed number of decimals by scaling with a power of ten, applying Math.round
 * and scaling back; a zero input returns unchanged.
 */
package com.dorrerio.geoend2end.dto;

import java.io.Serializable;

public class ExtendedTierInfoJSONGenerator implements Serializable { 
    
  private double roundUp(double value) {
    if(value == 0) return(value);
    try { 
    	value = Math.round(value * 100); 
    	value = value / 100;
      } catch(Exception e) {}
    return(value);
  }
  
  /**
   * This function round up the given value
   * uptodec : upto decimal
   */

  public static double roundUp(double value, int uptodec) {

    if(value == 0) return(value);

    // A zero uptodec returns Math.round(value) widened to double, so 2.5 gives 3.0 and -2.5 gives
    // -2.0.
    if(uptodec == 0) return(Math.round(value));
      
    try { 
      int roundUpValue = 1;
      for(int i = 1; i <= uptodec; i++) roundUpValue = roundUpValue * 10;
      value = Math.round(value * roundUpValue); 
      value = value / roundUpValue;
      } catch(Exception e) {}

    return(value);
  }

}
