/*
 * Holds a time range and three boolean flags for a report preset, with accessors and a toString.
 */
package com.dorrerio.webreport.dto.request;

import com.dorrerio.tsdb.dto.common.Duration;

public class PresetOptionDTO {

  private Duration duration = null;
  /**
   * All three flags start false. The accessor pair for cMode is named iscMode and setcMode.
   */
  private boolean cMode = false;
  private boolean online = false;
  private boolean viewByAuto = false;

  public boolean isViewByAuto() {
    return viewByAuto;
  }

  public void setViewByAuto(boolean viewByAuto) {
    this.viewByAuto = viewByAuto;
  }

  public Duration getDuration() {
    return duration;
  }

  public void setDuration(Duration duration) {
    this.duration = duration;
  }

  public boolean iscMode() {
    return cMode;
  }

  public void setcMode(boolean cMode) {
    this.cMode = cMode;
  }

  public boolean isOnline() {
    return online;
  }

  public void setOnline(boolean online) {
    this.online = online;
  }

  @Override
  public String toString() {
      StringBuilder builder=new StringBuilder();
    // With no duration the PresetOptionDTO [Duration= prefix is skipped, so the output starts with
    // ,CMode= but still ends with ]. viewByAuto is never printed.
    if(duration!=null){
    builder.append("PresetOptionDTO [Duration=");
    builder.append(duration.toString());
    }     
    builder.append(",CMode=");
    builder.append(cMode);
    builder.append(",Online=");
    builder.append(online);
    builder.append("]");
    return builder.toString();
  }
}
