package com.dorrerio.ddr.graphsDTO;

/**
 * One named point of a pie or bar chart.
 */
public class MTgraphDataObj {
  private String name;
  private double y;

  public void setY(int y) {
    this.y = y;
  }

  public void setY(Integer y) {
    this.y = y;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public double getY() {
    return y;
  }

  public void setY(double y) {
    this.y = y;
  }

}
