/*
 * Wraps a list of CompareFPPanels under one property, comparefp, with no logic of its own.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class CompareFlowPath {

  private List<CompareFPPanels> comparefp;

  public List<CompareFPPanels> getComparefp() {
    return comparefp;
  }

  public void setComparefp(List<CompareFPPanels> comparefp) {
    this.comparefp = comparefp;
  }
}
