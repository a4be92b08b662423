package com.dorrerio.web.common.alert;

import java.util.ArrayList;

/**
 * The stored document of event types. Its e_id is the key that the document is found by.
 */
public class EventTypeDocument {

  private String e_id = "EVENT_TYPE";
  private ArrayList<EventType> eventTypes = new ArrayList<EventType>();

  public String getE_id() {
    return e_id;
  }

  public void setE_id(String e_id) {
    this.e_id = e_id;
  }

  public ArrayList<EventType> getEventTypes() {
    return eventTypes;
  }

  public void setEventTypes(ArrayList<EventType> eventTypes) {
    this.eventTypes = eventTypes;
  }
}
