/*
 * Carries two template settings: a cpi flag defaulting to false and an optional ThresholdDTO
 * reference defaulting to null.
 */
package com.dorrerio.webreport.dto;

import com.dorrerio.webreport.dto.json.ThresholdDTO;

public class TemplateOption {
  
  private boolean cpi         = false;
  
  private ThresholdDTO threshold=null;
  
  public boolean isCpi() {
    return cpi;
  }
  public void setCpi(boolean cpi) {
    this.cpi = cpi;
  }

  public ThresholdDTO getThreshold() {
    return threshold;
  }
  public void setThreshold(ThresholdDTO threshold) {
    this.threshold = threshold;
  }
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("TemplateOption [cpi=");
    builder.append(cpi);
    // Threshold is printed only when set, e.g. "TemplateOption [cpi=true,threshold=...]" against
    // "TemplateOption [cpi=false]", with no space after the comma.
    if(threshold!=null){
    builder.append(",threshold=");
    builder.append(threshold.toString());}
    builder.append("]");
    return builder.toString();
  }
  
}
