package com.dorrerio.kpiweb.dto;

import java.util.List;

/**
 * A data center of the KPI view: its tiers, zones, and the address and test run it answers from.
 */
public class DCDetails {
  private String name;
  private List<DCTiers> tiers;
  private List<DCZones> zones;
  private String url;
  private String tr;

  public String getName() {
    return name;
  }

  public List<DCTiers> getTiers() {
    return tiers;
  }

  public List<DCZones> getZones() {
    return zones;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setTr(String tr) {
    this.tr = tr;
  }
}
