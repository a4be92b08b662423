package com.dorrerio.ddr.graphsDTO;

/**
 * One point of a count-over-time graph; points are equal when their x is.
 */
public class GraphData {
  private long x;
  private int y;

  public void increamentY() {
    y++;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof GraphData && ((GraphData) obj).x == x;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(x);
  }

  public long getX() {
    return x;
  }

  public void setX(long x) {
    this.x = x;
  }

  public int getY() {
    return y;
  }

  public void setY(int y) {
    this.y = y;
  }

}
