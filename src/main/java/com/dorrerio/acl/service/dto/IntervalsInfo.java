/*
 * Key and interval pair; LoginService returns one for a progress interval and a list for refresh
 * intervals.
 */
package com.dorrerio.acl.service.dto;

public class IntervalsInfo {

  private String key;
  private long interval;

  public String getKey()
  {
    return key;
  }

  public void setKey(String key)
  {
    this.key = key;
  }

  public long getInterval()
  {
    return interval;
  }

  public void setInterval(long interval)
  {
    this.interval = interval;
  }
}
