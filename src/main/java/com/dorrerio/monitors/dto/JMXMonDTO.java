/*
 * Holds the settings of one JMX-based monitor as plain mutable fields, with getters, setters and a
 * toString that prints every field. Connection details live in a separate JmxConnectionDTO and
 * graph data in a single GdfInfo, and both stay null until set. The String fields start as "" (pN
 * and pT start with fixed values), so reading an unset one gives empty text rather than null.
 * Setters store exactly what they are given, including null, with no checks.
 */
package com.dorrerio.monitors.dto;

public class JMXMonDTO {

  private String monN = ""; // Name of monitor
  private String oN = "";  // Output name
  private String cat = "";
  /**
   * Only one GdfInfo is kept here, whereas LogMonDTO holds a list of them.
   */
  private GdfInfo gdfInfo;       // Contains one gdf data
  private String gN = ""; // Graph name
  /**
   * This is the plugin name reported until setpN replaces it.
   */
  private String pN = "cm_generic_jmx_monitor"; // Plugin name
  private String cfp = "";
  private String dvm = "";
  private String type = "";
  private String aT = "";
  /**
   * Starts as "java" until setpT replaces it.
   */
  private String pT = "java";
  private String objName = "";
  private String bsPath = "";
  private String oldOpt = "";
  /**
   * oldOpt and opt are stored independently, so setting opt does not move its previous value into
   * oldOpt.
   */
  private String opt = "";
  private String operator = "";
  private String metricKey = "";
  private String filterVal = "";
  /**
   * Null until setConnParams is called; the getter returns the stored object itself, so changes
   * made through it show up in this DTO.
   */
  private JmxConnectionDTO connParams;
  private String objNameUI = "";
  private String monOpt = "";
  /**
   * A Java boolean field, so it reads false until setIsenc is called.
   */
  private boolean isenc;
  /**
   * Kept as text here, whereas LogMonDTO stores its frequency as an int.
   */
  private String frequency = "";

  public boolean isIsenc() {
    return isenc;
  }

  public void setIsenc(boolean isenc) {
    this.isenc = isenc;
  }

  public JmxConnectionDTO getConnParams() {
    return connParams;
  }

  public void setConnParams(JmxConnectionDTO connParams) {
    this.connParams = connParams;
  }

  public String getMonN() {
    return monN;
  }

  public void setMonN(String monN) {
    this.monN = monN;
  }

  public String getoN() {
    return oN;
  }

  public void setoN(String oN) {
    this.oN = oN;
  }

  public String getCat() {
    return cat;
  }

  public void setCat(String cat) {
    this.cat = cat;
  }

  public GdfInfo getGdfInfo() {
    return gdfInfo;
  }

  public void setGdfInfo(GdfInfo gdfInfo) {
    this.gdfInfo = gdfInfo;
  }

  public String getgN() {
    return gN;
  }

  public void setgN(String gN) {
    this.gN = gN;
  }

  public String getpN() {
    return pN;
  }

  public void setpN(String pN) {
    this.pN = pN;
  }

  public String getCfp() {
    return cfp;
  }

  public void setCfp(String cfp) {
    this.cfp = cfp;
  }

  public String getDvm() {
    return dvm;
  }

  public void setDvm(String dvm) {
    this.dvm = dvm;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getaT() {
    return aT;
  }

  public void setaT(String aT) {
    this.aT = aT;
  }

  public String getpT() {
    return pT;
  }

  public void setpT(String pT) {
    this.pT = pT;
  }

  public String getObjName() {
    return objName;
  }

  public void setObjName(String objName) {
    this.objName = objName;
  }

  public String getBsPath() {
    return bsPath;
  }

  public void setBsPath(String bsPath) {
    this.bsPath = bsPath;
  }

  public String getOpt() {
    return opt;
  }

  public void setOpt(String opt) {
    this.opt = opt;
  }

  public String getOldOpt() {
    return oldOpt;
  }

  public void setOldOpt(String oldOpt) {
    this.oldOpt = oldOpt;
  }

  // Getter for metric key
  public String getMetricKey() {
    return metricKey;
  }

  // Setter for metric key
  public void setMetricKey(String metricKey) {
    this.metricKey = metricKey;
  }

  public String getFilterVal() {
    return filterVal;
  }

  public void setFilterVal(String filterVal) {
    this.filterVal = filterVal;
  }

  public String getOperator() {
    return operator;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  public String getObjNameUI() {
    return objNameUI;
  }

  public void setObjNameUI(String objNameUI) {
    this.objNameUI = objNameUI;
  }

  // Getter for monitor option
  public String getMonOpt() {
    return monOpt;
  }

  // Setter for monitor option
  public void setMonOpt(String monOpt) {
    this.monOpt = monOpt;
  }

  public String getFrequency() {
    return frequency;
  }

  public void setFrequency(String frequency) {
    this.frequency = frequency;
  }

  @Override
  public String toString() {
    // Calls toString on gdfInfo and connParams, so nested objects are printed in full, and a null
    // one prints as the text "null".
    return "JMXMonDTO [monN=" + monN + ", oN=" + oN + ", cat=" + cat + ", gdfInfo=" + gdfInfo + ", gN=" + gN
        + ", pN=" + pN + ", cfp=" + cfp + ", dvm=" + dvm + ", type=" + type + ", aT=" + aT + ", pT=" + pT
        + ", objName=" + objName + ", bsPath=" + bsPath + ", oldOpt=" + oldOpt + ", opt=" + opt + ", operator="
        + operator + ", metricKey=" + metricKey + ", filterVal=" + filterVal + ", connParams=" + connParams
        + ", objNameUI=" + objNameUI + ", monOpt=" + monOpt + ", isenc=" + isenc + ",frequency=" + frequency + "]";
  }
}
