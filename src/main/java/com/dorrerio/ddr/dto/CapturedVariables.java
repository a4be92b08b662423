package com.dorrerio.ddr.dto;

/**
 * One variable captured at a track point.
 */
public class CapturedVariables {
  private String name;
  private String mode;
  private String type;
  private String value;

  public CapturedVariables() {
  }

  public CapturedVariables(String name, String mode, String type, String value) {
    this.name = name;
    this.mode = mode;
    this.type = type;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getMode() {
    return mode;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

}
