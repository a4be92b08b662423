/*
 * Holds one row of hotspot backend data as fourteen String fields with plain getters and setters.
 * Values are stored and returned exactly as given, and any field never set reads as null.
 */
package com.dorrerio.ddr.dto;

public class HotSpotBNDataDTO 
{
  /**
   * ipName and discoveredIpName are separate fields, and setting one never fills in the other.
   */
  private String ipName;
  private String discoveredIpName;
  private String type;
  /**
   * startTime and starttimeInMs are independent strings, so nothing keeps them consistent. A
   * reader that needs a number must parse starttimeInMs itself.
   */
  private String startTime;
  /**
   * duration is text as well, so any arithmetic needs parsing and a null check first.
   */
  private String duration;
  private String status;
  private String query;
  private String starttimeInMs;
  private String fpInstance;
  /**
   * networkreq and networkres are set and read separately.
   */
  private String networkreq;
  private String networkres;
  /**
   * seqNumber is kept as a string, so a plain string comparison would put "10" before "9" unless
   * the value is parsed first.
   */
  private String seqNumber;
  private String backendId;
  private String backendSubType; 

  public String getIpName() {
    return ipName;
  }
  public void setIpName(String ipName) {
    this.ipName = ipName;
  }
  public String getDiscoveredIpName() {
    return discoveredIpName;
  }
  public void setDiscoveredIpName(String discoveredIpName) {
    this.discoveredIpName = discoveredIpName;
  }
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }
  public String getStartTime() {
    return startTime;
  }
  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }
  public String getDuration() {
    return duration;
  }
  public void setDuration(String duration) {
    this.duration = duration;
  }
  public String getStatus() {
    return status;
  }
  public void setStatus(String status) {
    this.status = status;
  }
  public String getQuery() {
    return query;
  }
  public void setQuery(String query) {
    this.query = query;
  }
  public String getStarttimeInMs() {
    return starttimeInMs;
  }
  public void setStarttimeInMs(String starttimeInMs) {
    this.starttimeInMs = starttimeInMs;
  }
  public String getFpInstance() {
    return fpInstance;
  }
  public void setFpInstance(String fpInstance) {
    this.fpInstance = fpInstance;
  }
  public String getNetworkreq() {
    return networkreq;
  }
  public void setNetworkreq(String networkreq) {
    this.networkreq = networkreq;
  }
  public String getNetworkres() {
    return networkres;
  }
  public void setNetworkres(String networkres) {
    this.networkres = networkres;
  }
  public String getSeqNumber() {
    return seqNumber;
  }
  public void setSeqNumber(String seqNumber) {
    this.seqNumber = seqNumber;
  }
  public String getBackendId() {
    return backendId;
  }
  public void setBackendId(String backendId) {
    this.backendId = backendId;
  }
  public String getBackendSubType() {
    return backendSubType;
  }
  public void setBackendSubType(String backendSubType) { 
    this.backendSubType = backendSubType;
  }
  
}
