package com.dorrerio.geoend2end.dto;

/**
 * A point of the geo map's chart: its name and value (the number of stores of a severity).
 */
public class Data {
  private String name;
  private int y;

  public String getName() {
    return name;
  }

  public int getY() {
    return y;
  }

  public void setY(int y) {
    this.y = y;
  }
}
