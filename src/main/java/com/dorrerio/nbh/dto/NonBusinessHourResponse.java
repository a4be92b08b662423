package com.dorrerio.nbh.dto;

import com.dorrerio.common.dto.Status;

import java.util.List;
import java.util.Map;

/**
 * The entries, ids, enabled names or computed schedule (windows with "st" and "et" in epoch
 * milliseconds) that a non business hour operation answers, with its status.
 */
public class NonBusinessHourResponse {

  private List<NonBusinessHour> nonBusinessHours;
  private List<String> ids;
  private List<NonBusinessNameId> nonBusinessNameId;
  private List<Map<String, Long>> schedule;
  private Status status;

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

  public List<NonBusinessNameId> getNonBusinessNameId() {
    return nonBusinessNameId;
  }

  public void setNonBusinessNameId(List<NonBusinessNameId> nonBusinessNameId) {
    this.nonBusinessNameId = nonBusinessNameId;
  }

  public List<Map<String, Long>> getSchedule() {
    return schedule;
  }

  public void setSchedule(List<Map<String, Long>> schedule) {
    this.schedule = schedule;
  }

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }
}
