package com.dorrerio.web.dto.alert.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Events that share one tag. Two groups are equal when their tags are equal.
 */
public class FilteredEventsWithTag {

  private String tagging;
  private List<ActiveEvent> events = new ArrayList<ActiveEvent>();

  public String getTagging() {
    return tagging;
  }

  public void setTagging(String tagging) {
    this.tagging = tagging;
  }

  public List<ActiveEvent> getEvents() {
    return events;
  }

  public void setEvents(List<ActiveEvent> events) {
    this.events = events;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FilteredEventsWithTag)) {
      return false;
    }
    return Objects.equals(tagging, ((FilteredEventsWithTag) obj).tagging);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(tagging);
  }
}
