package com.dorrerio.web.dto;

import java.util.ArrayList;

/**
 * The latest monitor up/down messages and how many there are.
 */
public class MonitorStatusDTO {

  private int count;
  private ArrayList<MonitorDTO> items;

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public ArrayList<MonitorDTO> getItems() {
    return items;
  }

  public void setItems(ArrayList<MonitorDTO> items) {
    this.items = items;
  }

}
