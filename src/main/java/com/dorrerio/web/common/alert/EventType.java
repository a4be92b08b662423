package com.dorrerio.web.common.alert;

import java.util.Objects;

/**
 * An alert overlay event type: its name and whether it is a system (0) or custom (1) type. Two
 * event types are the same when their names are.
 */
public class EventType {

  private String name;
  private byte type;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public byte getType() {
    return type;
  }

  public void setType(byte type) {
    this.type = type;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof EventType))
      return false;
    return Objects.equals(name, ((EventType) obj).name);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(name);
  }
}
