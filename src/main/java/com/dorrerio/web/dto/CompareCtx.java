/*
 * Pairs an int array, trs, with a measurements string as a mutable bean.
 */
package com.dorrerio.web.dto;

import java.util.Arrays;

public class CompareCtx {

   /**
    * Starts null, and the getter returns the stored array itself, so callers that modify it change
    * this object.
    */
   private int[] trs = null;
   private String measurements;
   public int[] getTrs() {
     return trs;
   }
   public void setTrs(int[] trs) {
     this.trs = trs;
   }
   public String getMeasurements() {
     return measurements;
   }
   public void setMeasurements(String measurements) {
     this.measurements = measurements;
   }
   @Override
   public String toString() {
     StringBuilder builder = new StringBuilder();
     builder.append("CompareCtx [trs=");
     // Arrays.toString prints the elements, or null when trs was never set.
     builder.append(Arrays.toString(trs));
     builder.append(", measurements=");
     builder.append(measurements);
     builder.append("]");
     return builder.toString();
   }  
}
