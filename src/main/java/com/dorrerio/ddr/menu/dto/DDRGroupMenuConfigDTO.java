package com.dorrerio.ddr.menu.dto;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Show drill down menu
 */
public class DDRGroupMenuConfigDTO {

  /**
   * These defaults mark an unset group: id -1, name "NA", not derived, and every list null until
   * its setter runs.
   */
  private int groupId = -1;
  private boolean isDerived = false;
  private String groupName = "NA";
  private ArrayList<DDRMenu> ddrMenu = null;
  private ArrayList<DDRGraphMenu> ddrGraphMenu = null;
  /**
   * Serialized as extraParams, the same key DDRGraphMenu uses for its own list, so both levels of
   * the menu JSON share that name.
   */
  private ArrayList<DDRMenuUrlParams> ddrUrlParams = null;

  // Getters Setters
  /**
   * @return the groupId
   */
  public int getGroupId() {
    return groupId;
  }

  /**
   * @param groupId the groupId to set
   */
  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  /**
   * @return the groupName
   */
  public String getGroupName() {
    return groupName;
  }

  /**
   * @param groupName the groupName to set
   */
  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  /**
   * @return the ddrMenu
   */
  public ArrayList<DDRMenu> getDdrMenu() {
    return ddrMenu;
  }

  /**
   * @param ddrMenu the ddrMenu to set
   */
  public void setDdrMenu(ArrayList<DDRMenu> ddrMenu) {
    this.ddrMenu = ddrMenu;
  }

  /**
   * @return the ddrGraphMenu
   */
  public ArrayList<DDRGraphMenu> getDdrGraphMenu() {
    return ddrGraphMenu;
  }

  /**
   * @param ddrGraphMenu the ddrGraphMenu to set
   */
  public void setDdrGraphMenu(ArrayList<DDRGraphMenu> ddrGraphMenu) {
    this.ddrGraphMenu = ddrGraphMenu;
  }

  /**
   * @return the ddrUrlParams
   */
  @JsonProperty("extraParams")
  public ArrayList<DDRMenuUrlParams> getDdrUrlParams() {
    return ddrUrlParams;
  }

  /**
   * @param ddrUrlParams the ddrUrlParams to set
   */
  public void setDdrUrlParams(ArrayList<DDRMenuUrlParams> ddrUrlParams) {
    this.ddrUrlParams = ddrUrlParams;
  }
  
  /**
   * Renamed so the JSON carries "isDerived"; without it Jackson would take the name "derived" from
   * getDerived.
   */
  @JsonProperty("isDerived")
  public boolean getDerived() {
    return isDerived;
  }

  /**
   * The JSON key for this flag is set only on getDerived.
   */
  public void setDerived(boolean isDerived) {
    this.isDerived = isDerived;
  }

}
