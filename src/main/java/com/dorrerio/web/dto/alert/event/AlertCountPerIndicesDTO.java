package com.dorrerio.web.dto.alert.event;

public class AlertCountPerIndicesDTO {

  private int trNumber;
  private byte indicesLevel;
  private byte category;
  private byte onRule;
  private boolean callFromED;
  private long startTimeLong;
  private long endTimeLong;
  private String source;

  public int getTrNumber() {
    return trNumber;
  }

  public void setTrNumber(int trNumber) {
    this.trNumber = trNumber;
  }

  public byte getIndicesLevel() {
    return indicesLevel;
  }

  public void setIndicesLevel(byte indicesLevel) {
    this.indicesLevel = indicesLevel;
  }

  public byte getCategory() {
    return category;
  }

  public void setCategory(byte category) {
    this.category = category;
  }

  public byte getOnRule() {
    return onRule;
  }

  public void setOnRule(byte onRule) {
    this.onRule = onRule;
  }

  public boolean isCallFromED() {
    return callFromED;
  }

  public void setCallFromED(boolean callFromED) {
    this.callFromED = callFromED;
  }

  public long getStartTimeLong() {
    return startTimeLong;
  }

  public void setStartTimeLong(long startTimeLong) {
    this.startTimeLong = startTimeLong;
  }

  public long getEndTimeLong() {
    return endTimeLong;
  }

  public void setEndTimeLong(long endTimeLong) {
    this.endTimeLong = endTimeLong;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }
}
