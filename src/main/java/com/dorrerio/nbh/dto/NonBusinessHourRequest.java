package com.dorrerio.nbh.dto;

import java.util.List;

public class NonBusinessHourRequest {

  private List<NonBusinessHour> nonBusinessHours;
  private List<String> ids;

  public List<NonBusinessHour> getNonBusinessHours() {
    return nonBusinessHours;
  }

  public void setNonBusinessHours(List<NonBusinessHour> nonBusinessHours) {
    this.nonBusinessHours = nonBusinessHours;
  }

  public List<String> getIds() {
    return ids;
  }

  public void setIds(List<String> ids) {
    this.ids = ids;
  }
}
