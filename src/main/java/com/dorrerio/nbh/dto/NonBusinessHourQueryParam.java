package com.dorrerio.nbh.dto;

/**
 * Which schedule to compute: the time range (epoch milliseconds), the time zone to read the
 * windows in, the stored entry's id, and for a preview the number of windows wanted.
 */
public class NonBusinessHourQueryParam {

  private Long st;
  private Long et;
  private String zoneId;
  private String id;
  private Boolean preview;
  private Integer counter;

  public Long getSt() {
    return st;
  }

  public void setSt(Long st) {
    this.st = st;
  }

  public Long getEt() {
    return et;
  }

  public void setEt(Long et) {
    this.et = et;
  }

  public String getZoneId() {
    return zoneId;
  }

  public void setZoneId(String zoneId) {
    this.zoneId = zoneId;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Boolean getPreview() {
    return preview;
  }

  public void setPreview(Boolean preview) {
    this.preview = preview;
  }

  public Integer getCounter() {
    return counter;
  }

  public void setCounter(Integer counter) {
    this.counter = counter;
  }
}
