package com.dorrerio.ddr.menu.dto;

import java.util.ArrayList;

/**
 * One drill-down menu of the menu definitions, with its sub-menus.
 */
public class DDRMenu {
  private String id;
  private String ddrMenuName;
  private String menuHierarchy;
  private String openFrom;
  private ArrayList<DDRMenu> arrSubMenuList;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getDdrMenuName() {
    return ddrMenuName;
  }

  public void setDdrMenuName(String ddrMenuName) {
    this.ddrMenuName = ddrMenuName;
  }

  public String getMenuHierarchy() {
    return menuHierarchy;
  }

  public void setMenuHierarchy(String menuHierarchy) {
    this.menuHierarchy = menuHierarchy;
  }

  public String getOpenFrom() {
    return openFrom;
  }

  public void setOpenFrom(String openFrom) {
    this.openFrom = openFrom;
  }

  public ArrayList<DDRMenu> getArrSubMenuList() {
    return arrSubMenuList;
  }

  public void setArrSubMenuList(ArrayList<DDRMenu> arrSubMenuList) {
    this.arrSubMenuList = arrSubMenuList;
  }

}
