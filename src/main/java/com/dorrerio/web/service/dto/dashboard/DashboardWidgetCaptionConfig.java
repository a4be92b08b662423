/*
 * Holds a widget caption next to its original text, plus an overridden flag and a flag for
 * captions that came from a clone, which starts false. The setters are independent: setting
 * caption does not change origCaption or overriden, so callers must keep the three in step.
 * toString prints all four fields.
 */
package com.dorrerio.web.service.dto.dashboard;

public class DashboardWidgetCaptionConfig {
  private boolean overriden;
  private String caption;
  //Original Caption
  private String origCaption;
  private boolean fromClone = false;
  
  
  public boolean isOverriden() {
    return overriden;
  }
  public void setOverriden(boolean overriden) {
    this.overriden = overriden;
  }
  public String getCaption() {
    return caption;
  }
  public void setCaption(String caption) {
    this.caption = caption;
  }
  public String getOrigCaption() {
    return origCaption;
  }
  public void setOrigCaption(String origCaption) {
    this.origCaption = origCaption;
  }
  
  public boolean isFromClone() {
    return fromClone;
  }
  public void setFromClone(boolean fromClone) {
    this.fromClone = fromClone;
  }
  
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardWidgetCaptionConfig [overriden=");
    builder.append(overriden);
    builder.append(", caption=");
    builder.append(caption);
    builder.append(", origCaption=");
    builder.append(origCaption);
    builder.append(", fromClone=");
    builder.append(fromClone);
    builder.append("]");
    return builder.toString();
  }
}
