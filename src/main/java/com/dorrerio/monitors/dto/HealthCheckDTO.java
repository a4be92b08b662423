/*
 * Request object built on BaseRequest that carries one health-check profile: a global
 * HealthCheckInstanceInfo, lists of HealthCheckTreeNode grouped by key, and flags, identity and
 * scope fields set one by one. No field is validated or linked to another here; defaults such as
 * "-1" for gMonID and oid, "NA" for profileDesc and empty tier and server stand until a setter
 * replaces them. The map getter returns the stored map itself, so changes made through it reach
 * this object.
 */
package com.dorrerio.monitors.dto;

import com.dorrerio.tsdb.dto.common.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class HealthCheckDTO extends BaseRequest {
	
	private HealthCheckInstanceInfo globalConfiguration;
	/**
	 * Null until setCustomConfiguratons runs; each key maps to its own list of tree nodes.
	 */
	private HashMap<String,ArrayList<HealthCheckTreeNode>> customConfiguratons;
	private String topo, jsonName, userName;
	private boolean enabled;
	private String testRunNum = "";
  private String role = "admin";
  /**
   * A byte with no initializer, so it reads 0 until set.
   */
  private byte monMode;
  private String productMode;
  private boolean enableOverall;
  private String profileDesc = "NA";
  /**
   * Both extension flags start false, like enabled and enableOverall, because boolean fields
   * default to false.
   */
  private boolean enableServerHealthExt, enableOverallExt;
  private String tier = "", server = "";
  
  /**
   * Both are strings that start as "-1", so callers compare text, not numbers.
   */
  private String gMonID = "-1";
  private String oid = "-1";
  
/**
 * After construction every field keeps its declared default, so topo, jsonName, userName,
 * productMode and both configurations are null.
 */
public HealthCheckDTO()
{
  this.jsonName = this.jsonName;
}

public String getgMonID() {
  return gMonID;
}
public void setgMonID(String gMonID) {
  this.gMonID = gMonID;
}
public String getOid() {
  return oid;
}
public void setOid(String oid) {
  this.oid = oid;
}
public String getProductMode() {
  return productMode;
}
public void setProductMode(String productMode) {
  this.productMode = productMode;
}
public String getTestRunNum() {
  return testRunNum;
}
public void setTestRunNum(String testRunNum) {
  this.testRunNum = testRunNum;
}
public String getRole() {
  return role;
}
public void setRole(String role) {
  this.role = role;
}
public byte getMonMode() {
  return monMode;
}
public void setMonMode(byte monMode) {
  this.monMode = monMode;
}
public boolean isEnabled() {
  return enabled;
}
public void setEnabled(boolean enabled) {
  this.enabled = enabled;
}
public String getUserName() {
  return userName;
}

public void setJsonName(String jsonName) {
  this.jsonName = jsonName;
}
public void setUserName(String userName) {
  this.userName = userName;
}
public HealthCheckInstanceInfo getGlobalConfiguration() {
  return globalConfiguration;
}
public String getJsonName() {
  return jsonName;
}
public String getTopo() {
    return topo;
}
public void setTopo(String topo) {
    this.topo = topo;
}
public HashMap<String,ArrayList<HealthCheckTreeNode>> getCustomConfiguratons() {
  return customConfiguratons;
}
public void setCustomConfiguratons(HashMap<String,ArrayList<HealthCheckTreeNode>> customConfiguratons) {
  this.customConfiguratons = customConfiguratons;
}
public void setGlobalConfiguration(HealthCheckInstanceInfo globalConfiguration) {
  this.globalConfiguration = globalConfiguration;
}

public boolean isEnableOverall() {
  return enableOverall;
}
public void setEnableOverall(boolean enableOverall) {
  this.enableOverall = enableOverall;
}
public String getProfileDesc() {
  return profileDesc;
}
public void setProfileDesc(String profileDesc) {
  this.profileDesc = profileDesc;
}
public boolean isEnableServerHealthExt() {
  return enableServerHealthExt;
}
public void setEnableServerHealthExt(boolean enableServerHealthExt) {
  this.enableServerHealthExt = enableServerHealthExt;
}
public boolean isEnableOverallExt() {
  return enableOverallExt;
}
public void setEnableOverallExt(boolean enableOverallExt) {
  this.enableOverallExt = enableOverallExt;
}
public String getTier() {
  return tier;
}
public void setTier(String tier) {
  this.tier = tier;
}
public String getServer() {
  return server;
}
public void setServer(String server) {
  this.server = server;
}

/**
 * Prints topo under the label topoName, so searches in logged output must use that label; nested
 * objects print through their own toString.
 */
@Override
public String toString() {
  return "HealthCheckDTO [globalConfiguration=" + globalConfiguration + ", customConfiguratons=" + customConfiguratons
      + ", topoName=" + topo + ", jsonName=" + jsonName + ", userName=" + userName
      + ", enabled=" + enabled + ", testRunNum=" + testRunNum + ", role=" + role + ", monMode=" + monMode
      + ", productMode=" + productMode + ", enableOverall=" + enableOverall + ", profileDesc=" + profileDesc
      + ", enableServerHealthExt=" + enableServerHealthExt + ", enableOverallExt=" + enableOverallExt + ", tier=" + tier
      + ", server=" + server + ", gMonID=" + gMonID + ", oid=" + oid + "]";
}

}
