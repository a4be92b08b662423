package com.dorrerio.schedule.schedule;

import java.util.List;

/** The occurrences of a schedule inside the queried window. */
public class CavSchedulePreviewRes {
  private List<CavSchedulePreview> schedule;

  public List<CavSchedulePreview> getSchedule() {
    return schedule;
  }

  public void setSchedule(List<CavSchedulePreview> schedule) {
    this.schedule = schedule;
  }

}
