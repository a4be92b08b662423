package com.dorrerio.web.service.dto;

import java.util.ArrayList;

/**
 * The events of a day (epoch ms) for the event calendar.
 */
public class EventDataDTO {

  private long date;
  private ArrayList<EventInfo> events = new ArrayList<EventInfo>();

  public long getDate() {
    return date;
  }

  public void setDate(long date) {
    this.date = date;
  }

  public ArrayList<EventInfo> getEvents() {
    return events;
  }

  public void setEvents(ArrayList<EventInfo> events) {
    this.events = events;
  }

}
