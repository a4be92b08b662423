/*
 * Wraps the list of group drill-down menu configurations so that Jackson reads and writes it under
 * the JSON key "DrillDown" instead of the field name.
 */
package com.dorrerio.ddr.menu.dto;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class DrillDown {
  private ArrayList<DDRGroupMenuConfigDTO> drillDown;

  /**
   * @return the drillDown
   */
  @JsonProperty("DrillDown")
  public ArrayList<DDRGroupMenuConfigDTO> getDrillDown() {
    return drillDown;
  }

  /**
   * @param drillDown the drillDown to set
   */
  public void setDrillDown(ArrayList<DDRGroupMenuConfigDTO> drillDown) {
    this.drillDown = drillDown;
  }

}
