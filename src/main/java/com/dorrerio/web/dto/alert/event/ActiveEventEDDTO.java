package com.dorrerio.web.dto.alert.event;

import java.util.ArrayList;

public class ActiveEventEDDTO {

  private ArrayList<String> storeName;

  public ArrayList<String> getStoreName() {
    return storeName;
  }

  public void setStoreName(ArrayList<String> storeName) {
    this.storeName = storeName;
  }
}
