package com.dorrerio.tsdb.dto.db;

/**
 * Roll-up of a query: alignment is the bucket width, in the time unit of the table.
 */
public class RollUpDTO {
  private String alignment;

  public String getAlignment() {
    return alignment;
  }

  public void setAlignment(String alignment) {
    this.alignment = alignment;
  }

  @Override
  public String toString() {
    return "RollUpDTO [alignment=" + alignment + "]";
  }
}
