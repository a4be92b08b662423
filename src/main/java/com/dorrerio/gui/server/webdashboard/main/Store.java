package com.dorrerio.gui.server.webdashboard.main;

/**
 * A store (shop) shown on the geo map dashboards: its id and name.
 */
public class Store {

  private String id;
  private String storeName;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getStoreName() {
    return storeName;
  }

  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }

}
