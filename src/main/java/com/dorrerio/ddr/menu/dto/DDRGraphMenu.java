package com.dorrerio.ddr.menu.dto;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Jackson bean whose lists are written under the keys graphId, extraParams and graphMenu.
 */
public class DDRGraphMenu {
  /**
   * All three lists start null and stay null until a setter runs, so readers must check before
   * iterating.
   */
  private ArrayList<Integer> graphId  =  null;
  private ArrayList<DDRMenuUrlParams> arrGraphMenuParams  =  null;
  private ArrayList<DDRMenu> arrGraphMenu  =  null;

  /**
   * @return the graphId
   */
  public ArrayList<Integer> getGraphId() {
    return graphId;
  }

  /**
   * @param graphId the graphId to set
   */
  public void setGraphId(ArrayList<Integer> graphId) {
    this.graphId = graphId;
  }

  /**
   * @return the arrGraphMenuParams
   */
  @JsonProperty("extraParams")
  public ArrayList<DDRMenuUrlParams> getArrGraphMenuParams() {
    return arrGraphMenuParams;
  }

  /**
   * @param arrGraphMenu the arrGraphMenuParams to set
   */
  public void setArrGraphMenuParams(ArrayList<DDRMenuUrlParams> arrGraphMenu) {
    // This stores into arrGraphMenuParams, the list serialized as extraParams, despite the
    // parameter name.
    this.arrGraphMenuParams = arrGraphMenu;
  }

  /**
   * @return the arrGraphMenu
   */
  @JsonProperty("graphMenu")
  public ArrayList<DDRMenu> getArrGraphMenu() {
    return arrGraphMenu;
  }

  /**
   * @param arrGraphMenu the arrGraphMenu to set
   */
  public void setArrGraphMenu(ArrayList<DDRMenu> arrGraphMenu) {
    this.arrGraphMenu = arrGraphMenu;
  }
}
