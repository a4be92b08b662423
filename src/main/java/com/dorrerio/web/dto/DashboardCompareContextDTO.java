/*
 * Holds one entry of the context array in DashboardCompareContext: six int fields (child, current,
 * icData, running, selected, parent) and four strings (color, mName, tr, tf), with plain accessors
 * and a toString.
 */
package com.dorrerio.web.dto;

public class DashboardCompareContextDTO {
  
  /**
   * All six int fields are primitives, so a missing value reads 0, and no setter limits their
   * range.
   */
  private int child;
  private String color;
  private int current;
  private int icData;
  private int running;
  private int selected;
  private String mName;
  private int parent;
  /**
   * tr and tf are plain strings with no format check, and whatever they hold is printed as is.
   */
  private String tr;
  private String tf;
  
  public int getChild() {
    return child;
  }
  public void setChild(int child) {
    this.child = child;
  }
  public String getColor() {
    return color;
  }
  public void setColor(String color) {
    this.color = color;
  }
  public int getCurrent() {
    return current;
  }
  public void setCurrent(int current) {
    this.current = current;
  }
  public int getIcData() {
    return icData;
  }
  public void setIcData(int icData) {
    this.icData = icData;
  }
  public int getRunning() {
    return running;
  }
  public void setRunning(int running) {
    this.running = running;
  }
  public int getSelected() {
    return selected;
  }
  public void setSelected(int selected) {
    this.selected = selected;
  }
  /**
   * The accessor pair keeps the lowercase m right after get and set, matching the field name mName
   * exactly.
   */
  public String getmName() {
    return mName;
  }
  public void setmName(String mName) {
    this.mName = mName;
  }
  public int getParent() {
    return parent;
  }
  public void setParent(int parent) {
    this.parent = parent;
  }
  public String getTr() {
    return tr;
  }
  public void setTr(String tr) {
    this.tr = tr;
  }
  public String getTf() {
    return tf;
  }
  public void setTf(String tf) {
    this.tf = tf;
  }
  
  @Override
  public String toString() {
    // Lists every field in declaration order; null strings print as null.
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardCompareContextDTO [child=");
    builder.append(child);
    builder.append(", color=");
    builder.append(color);
    builder.append(", current=");
    builder.append(current);
    builder.append(", icData=");
    builder.append(icData);
    builder.append(", running=");
    builder.append(running);
    builder.append(", selected=");
    builder.append(selected);
    builder.append(", mName=");
    builder.append(mName);
    builder.append(", parent=");
    builder.append(parent);
    builder.append(", tr=");
    builder.append(tr);
    builder.append(", tf=");
    builder.append(tf);
    builder.append("]");
    return builder.toString();
  }
}
