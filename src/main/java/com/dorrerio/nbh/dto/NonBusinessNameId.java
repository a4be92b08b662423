package com.dorrerio.nbh.dto;

public class NonBusinessNameId {

  private String name;
  private String id;

  public NonBusinessNameId(String name, String id) {
    this.name = name;
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public String getId() {
    return id;
  }
}
