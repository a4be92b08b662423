package com.dorrerio.acl.dto;

import java.text.SimpleDateFormat;
import java.util.Comparator;

/**
 * A live session (label: product key, time: login time MM-dd-yyyy HH:mm:ss SSS). As a Comparator it
 * orders sessions by login time, newest first.
 */
public class ActiveSessionsDTO implements Comparator<ActiveSessionsDTO> {
  private String label;
  private String time;

  @Override
  public int compare(ActiveSessionsDTO o1, ActiveSessionsDTO o2) {
    return Long.compare(toMillis(o2.getTime()), toMillis(o1.getTime()));
  }

  static long toMillis(String time) {
    try {
      return new SimpleDateFormat("MM-dd-yyyy HH:mm:ss SSS").parse(time).getTime();
    } catch (Exception e) {
      return 0;
    }
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }
}
