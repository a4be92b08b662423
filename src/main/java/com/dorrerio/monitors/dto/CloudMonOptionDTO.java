/*
 * Holds timing options as Strings, namely frequency, minFrequency, delay and groupDelay, together
 * with a list of DropDownDTO entries. Unlike the other DTOs here, the strings have no initializer,
 * so each getter returns null until it is set. Any conversion to a number has to happen in the
 * caller.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;

public class CloudMonOptionDTO {

  private String frequency;
  private String minFrequency;
  private String delay;
  private String groupDelay;
  /**
   * Package-private and created empty, so classes in this package can change it directly, and the
   * getter hands out the live list.
   */
  ArrayList<DropDownDTO> dropDownList = new ArrayList<DropDownDTO>();

  public ArrayList<DropDownDTO> getDropDownList() {
    return dropDownList;
  }

  public void setDropDownList(ArrayList<DropDownDTO> dropDownList) {
    this.dropDownList = dropDownList;
  }

  public String getDelay() {
    return delay;
  }

  public void setDelay(String delay) {
    this.delay = delay;
  }


  public String getFrequency() {
    return frequency;
  }

  public void setFrequency(String frequency) {
    this.frequency = frequency;
  }

  public String getMinFrequency() {
    return minFrequency;
  }

  public void setMinFrequency(String minFrequency) {
    this.minFrequency = minFrequency;
  }

  public String getGroupDelay() {
    return groupDelay;
  }

  public void setGroupDelay(String groupDelay) {
    this.groupDelay = groupDelay;
  }

  @Override
  public String toString() {
    // Fields that were never set print as the text null.
    return "CloudMonOptionDTO [frequency=" + frequency + ", minFrequency=" + minFrequency + ", delay=" + delay
        + ", groupDelay=" + groupDelay + ", dropDownList=" + dropDownList + "]";
  }

}
