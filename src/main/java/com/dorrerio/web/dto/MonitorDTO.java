package com.dorrerio.web.dto;

import java.util.Comparator;

/**
 * A monitor up/down message. Its id is "<epoch ms>_<monitor type>", and monitors compare by that
 * time, oldest first.
 */
public class MonitorDTO implements Comparator<MonitorDTO> {

  private String id;
  private String msg;
  private String date;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  @Override
  public int compare(MonitorDTO a, MonitorDTO b) {
    return Long.compare(timeOf(a), timeOf(b));
  }

  private static long timeOf(MonitorDTO monitor) {
    String id = monitor.getId();
    int end = id == null ? -1 : id.indexOf('_');
    try {
      return Long.parseLong(end < 0 ? id : id.substring(0, end));
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
