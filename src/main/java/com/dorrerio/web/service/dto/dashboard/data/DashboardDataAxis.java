/*
 * Holds two untyped values, x and xBuckets, behind plain getters and setters, with a toString that
 * prints both.
 */
package com.dorrerio.web.service.dto.dashboard.data;

public class DashboardDataAxis {
  /**
   * Typed as Object, so any value or null can be stored here, and callers must cast what they read
   * back.
   */
  private Object x;
  private Object xBuckets;

  public Object getX() {
    return x;
  }

  public void setX(Object x) {
    this.x = x;
  }

  public Object getxBuckets() {
    return xBuckets;
  }

  public void setxBuckets(Object xBuckets) {
    this.xBuckets = xBuckets;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardDataAxis [x=");
    builder.append(x);
    builder.append(", xBuckets=");
    builder.append(xBuckets);
    builder.append("]");
    return builder.toString();
  }
}
