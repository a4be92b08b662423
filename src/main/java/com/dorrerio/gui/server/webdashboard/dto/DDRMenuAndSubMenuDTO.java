package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

/**
 * One entry of the drill-down menu of a graph, with its sub-menu entries.
 */
public class DDRMenuAndSubMenuDTO {
  private String id;
  private String ddrMenuName;
  private String parentMenuName;
  private String menuHierarchy;
  private String openFrom;
  private String hmComponent;
  private String vectorName;
  private int groupId;
  private String groupName;
  private int graphId;
  private String graphName;
  private ArrayList<DDRMenuAndSubMenuDTO> arrSubMenuList;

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

  public String getParentMenuName() {
    return parentMenuName;
  }

  public void setParentMenuName(String parentMenuName) {
    this.parentMenuName = parentMenuName;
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

  public String getHmComponent() {
    return hmComponent;
  }

  public void setHmComponent(String hmComponent) {
    this.hmComponent = hmComponent;
  }

  public String getVectorName() {
    return vectorName;
  }

  public void setVectorName(String vectorName) {
    this.vectorName = vectorName;
  }

  public int getGroupId() {
    return groupId;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public int getGraphId() {
    return graphId;
  }

  public void setGraphId(int graphId) {
    this.graphId = graphId;
  }

  public String getGraphName() {
    return graphName;
  }

  public void setGraphName(String graphName) {
    this.graphName = graphName;
  }

  public ArrayList<DDRMenuAndSubMenuDTO> getArrSubMenuList() {
    return arrSubMenuList;
  }

  public void setArrSubMenuList(ArrayList<DDRMenuAndSubMenuDTO> arrSubMenuList) {
    this.arrSubMenuList = arrSubMenuList;
  }

}
