package com.dorrerio.ddr.dto;

import java.util.ArrayList;

/**
 * One drill-down menu entry with its sub-menu entries.
 */
public class DDRMenuAndSubMenuLRM {
  private String label;
  private ArrayList<DDRMenuAndSubMenuLRM> items;
  private State state;

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public ArrayList<DDRMenuAndSubMenuLRM> getItems() {
    return items;
  }

  public void setItems(ArrayList<DDRMenuAndSubMenuLRM> items) {
    this.items = items;
  }

  public State getState() {
    return state;
  }

  public void setState(State state) {
    this.state = state;
  }

}
