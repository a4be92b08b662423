package com.dorrerio.commons.execDashboard.dto;

/**
 * A graph of a metric group: its id and name.
 */
public class Graph {
  private int id;
  private String name;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
