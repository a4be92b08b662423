package com.dorrerio.accesscontrol.dto;

import java.util.ArrayList;

/**
 * The tiers a role covers: all, a pattern, or the selected tiers.
 */
public class TierDTO {

  private boolean all;
  private String pattern;
  private ArrayList<Object> selectedTiers;

  public boolean isAll() {
    return all;
  }

  public void setAll(boolean all) {
    this.all = all;
  }

  public String getPattern() {
    return pattern;
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

  public ArrayList<Object> getSelectedTiers() {
    return selectedTiers;
  }

  public void setSelectedTiers(ArrayList<Object> selectedTiers) {
    this.selectedTiers = selectedTiers;
  }

}
