package com.dorrerio.web.dto.alert.event;

import java.util.ArrayList;

public class EventLastIndicesSeverityCouter {

  private String name;
  private EventPerTagSeverityCounter data;
  private ArrayList<EventLastIndicesSeverityCouter> child;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public EventPerTagSeverityCounter getData() {
    return data;
  }

  public void setData(EventPerTagSeverityCounter data) {
    this.data = data;
  }

  public ArrayList<EventLastIndicesSeverityCouter> getChild() {
    return child;
  }

  public void setChild(ArrayList<EventLastIndicesSeverityCouter> child) {
    this.child = child;
  }
}
