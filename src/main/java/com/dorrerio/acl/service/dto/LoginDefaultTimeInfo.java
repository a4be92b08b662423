/*
 * Carries a time as a numeric stamp and as a string with its format, plus zone, zone id, offset, a
 * list of TimeZoneInfo, a nested server time and a stamp difference. Plain getters and setters
 * hold the values with no validation.
 */
package com.dorrerio.acl.service.dto;

import com.dorrerio.acl.dto.TimeZoneInfo;

import java.util.ArrayList;

public class LoginDefaultTimeInfo {
  
  private long stamp;
  private String str;
  /**
   * This default pattern stays until setFormat replaces it; the other strings start null and the
   * longs start at 0.
   */
  private String format = "MM/DD/YYYY HH:mm:ss";
  private String zone;
  private String zoneId;
  private String offset;
  private ArrayList<TimeZoneInfo> timeZoneList;
  /**
   * The field has the same type as its class, so one object can carry a second time; there is no
   * depth limit or check.
   */
  private LoginDefaultTimeInfo serverTimeInfo;
  private long diffTimeStamp;
  
  public long getStamp()
  {
    return stamp;
  }
  
  public void setStamp(long stamp)
  {
    this.stamp = stamp;
  }
  
  public String getStr()
  {
    return str;
  }
  
  public void setStr(String str)
  {
    this.str = str;
  }
  
  public String getFormat()
  {
    return format;
  }
  
  public void setFormat(String format)
  {
    this.format = format;
  }
  
  public String getZone()
  {
    return zone;
  }
  
  public void setZone(String zone)
  {
    this.zone = zone;
  }
  
  public String getZoneId()
  {
    return zoneId;
  }
  
  public void setZoneId(String zoneId)
  {
    this.zoneId = zoneId;
  }
  
  /**
   * Returns the held list itself, so changes the caller makes show up in this object.
   */
  public ArrayList<TimeZoneInfo> getTimeZoneList()
  {
    return timeZoneList;
  }
  
  public void setTimeZoneList(ArrayList<TimeZoneInfo> timeZoneList)
  {
    this.timeZoneList = timeZoneList;
  }

  public LoginDefaultTimeInfo getServerTimeInfo()
  {
    return serverTimeInfo;
  }

  public void setServerTimeInfo(LoginDefaultTimeInfo serverTimeInfo)
  {
    this.serverTimeInfo = serverTimeInfo;
  }

  public String getOffset()
  {
    return offset;
  }

  public void setOffset(String offset)
  {
    this.offset = offset;
  }

  public long getDiffTimeStamp()
  {
    return diffTimeStamp;
  }

  public void setDiffTimeStamp(long diffTimeStamp)
  {
    this.diffTimeStamp = diffTimeStamp;
  }
}
