package com.dorrerio.accesscontrol.dto;

import java.util.List;

/**
 * The tiers a role covers: all, a pattern, or the selected tiers.
 */
public class TierDTO {

  private boolean all;
  private String pattern;
  private List<String> selectedTiers;

  public TierDTO() {
  }

  public TierDTO(List<String> selectedTiers, String pattern, boolean all) {
    this.selectedTiers = selectedTiers;
    this.pattern = pattern;
    this.all = all;
  }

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

  public List<String> getSelectedTiers() {
    return selectedTiers;
  }

  public void setSelectedTiers(List<String> selectedTiers) {
    this.selectedTiers = selectedTiers;
  }

}
