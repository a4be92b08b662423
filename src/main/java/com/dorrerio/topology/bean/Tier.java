package com.dorrerio.topology.bean;

/**
 * A tier of a topology; its id is its position in the topology.
 */
public class Tier {

  private int tierId;
  private String tierName;

  public Tier(int tierId, String tierName) {
    this.tierId = tierId;
    this.tierName = tierName;
  }

  public int getTierId() {
    return tierId;
  }

  public String getTierName() {
    return tierName;
  }

  @Override
  public String toString() {
    return tierId + "|" + tierName;
  }
}
