/*
 * Carries what a UI needs to render one monitor: an identifier, three type flags, a useGlobal
 * switch, a help link, a list of tiers, an ordered map of components, an optional list of
 * supported tabs and a cluster mode. The getters hand back the live collections, so adding to
 * getTierInfo() or getCmpInfo() changes this object directly.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DrivenUIDTO{

  private String gMonId;
  /**
   * The three type flags are independent booleans, and nothing here stops more than one of them
   * from being true.
   */
  private boolean isJMX = false;
  private boolean isCmd = false;
  private boolean isDB = false;
  /**
   * Defaults to true, while the other flags default to false.
   */
  private boolean useGlobal=true;
  private String helpURL=null;

  /**
   * Starts as an empty list, so callers can add to it without a null check.
   */
  private List<MonTierDTO> tierInfo = new ArrayList<MonTierDTO>();
  /**
   * A LinkedHashMap iterates in insertion order, so the components come out, and toString prints
   * them, in the order they were put.
   */
  private LinkedHashMap<String,Object> cmpInfo = new LinkedHashMap<String,Object>();
  /**
   * Stays null until setSupportedTab is called, unlike tierInfo, which starts empty.
   */
  private List<SupportedTagDTO> supportedTab=null;
  private String clusterMode;


  public String getHelpURL() {
    return helpURL;
  }

  public void setHelpURL(String helpURL) {
    this.helpURL = helpURL;
  }

  public boolean isUseGlobal() {
    return useGlobal;
  }

  public void setUseGlobal(boolean useGlobal) {
    this.useGlobal = useGlobal;
  }

  public List<MonTierDTO> getTierInfo() {
    return tierInfo;
  }

  public void setTierInfo(List<MonTierDTO> tierInfo) {
    this.tierInfo = tierInfo;
  }

  public String getgMonId(){
    return gMonId;
  }

  public void setgMonId(String gMonId){
    this.gMonId = gMonId;
  }

  public boolean isDB(){
    return isDB;
  }

  /**
   * Bean-style tools see this pair as the property DB, because the getter is isDB and the setter
   * is setDB.
   */
  public void setDB(boolean isDB){
    this.isDB = isDB;
  }

  public boolean isJMX(){
    return isJMX;
  }

  public void setJMX(boolean isJMX){
    this.isJMX = isJMX;
  }

  public boolean isCmd(){
    return isCmd;
  }

  public void setCmd(boolean isCmd){
    this.isCmd = isCmd;
  }

  public LinkedHashMap<String, Object> getCmpInfo() {
    return cmpInfo;
  }

  public void setCmpInfo(LinkedHashMap<String, Object> cmpInfo) {
    this.cmpInfo = cmpInfo;
  }

  public List<SupportedTagDTO> getSupportedTab() {
    return supportedTab;
  }

  public void setSupportedTab(List<SupportedTagDTO> supportedTab) {
    this.supportedTab = supportedTab;
  }

  public String getClusterMode() {
    return clusterMode;
  }

  public void setClusterMode(String clusterMode) {
    this.clusterMode = clusterMode;
  }

  @Override
  public String toString() {
    return "DrivenUIDTO [gMonId=" + gMonId + ", isJMX=" + isJMX + ", isCmd=" + isCmd + ", isDB=" + isDB + ", useGlobal=" + useGlobal + ", helpURL=" + helpURL + ", tierInfo=" + tierInfo + ", cmpInfo="
        + cmpInfo + ", supportedTab=" + supportedTab + ", clusterMode=" + clusterMode + "]";
  }
}
