package com.dorrerio.web.dto.alert.event;

import java.util.List;
import com.dorrerio.tsdb.dto.common.Status;

public class EventResponse {

  private Status status;
  private List<ActiveEvent> events;
  private List<EventCounts> counter;
  private List<FilteredEventsWithTag> filterdEvents;
  private int maxHierarchy;

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  public List<ActiveEvent> getEvents() {
    return events;
  }

  public void setEvents(List<ActiveEvent> events) {
    this.events = events;
  }

  public List<EventCounts> getCounter() {
    return counter;
  }

  public void setCounter(List<EventCounts> counter) {
    this.counter = counter;
  }

  public List<FilteredEventsWithTag> getFilterdEvents() {
    return filterdEvents;
  }

  public void setFilterdEvents(List<FilteredEventsWithTag> filterdEvents) {
    this.filterdEvents = filterdEvents;
  }

  public int getMaxHierarchy() {
    return maxHierarchy;
  }

  public void setMaxHierarchy(int maxHierarchy) {
    this.maxHierarchy = maxHierarchy;
  }
}
