package com.dorrerio.nbh.dto;

import java.util.List;
import java.util.Map;

/**
 * A named set of weekly non business windows: on each of the days (1 = Monday ... 7 = Sunday)
 * from startTime to endTime ("HH:mm"; an end not after the start runs into the next day), read in
 * zoneId unless the request names a zone. _id is the stored document's id as {"$oid": ...}.
 */
public class NonBusinessHour {

  private Map<String, Object> _id;
  private String id;
  private String name;
  private Boolean enable;
  private List<Integer> days;
  private String startTime;
  private String endTime;
  private String zoneId;

  public Map<String, Object> get_id() {
    return _id;
  }

  public void set_id(Map<String, Object> _id) {
    this._id = _id;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Boolean getEnable() {
    return enable;
  }

  public void setEnable(Boolean enable) {
    this.enable = enable;
  }

  public List<Integer> getDays() {
    return days;
  }

  public void setDays(List<Integer> days) {
    this.days = days;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getZoneId() {
    return zoneId;
  }

  public void setZoneId(String zoneId) {
    this.zoneId = zoneId;
  }
}
