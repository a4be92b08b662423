package com.dorrerio.monitors.dto;

/**
 * A tab of the driven UI and whether it is selected.
 */
public class SupportedTagDTO {

  private String tabName;
  private boolean selected;

  public String getTabName() {
    return tabName;
  }

  public void setTabName(String tabName) {
    this.tabName = tabName;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

}
