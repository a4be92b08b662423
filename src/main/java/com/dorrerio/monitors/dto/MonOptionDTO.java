/*
 * Describes the options for one monitor as a mutable bean whose fields are mostly strings,
 * including ones that look like flags or numbers (isProcess, useAgent, frequency, delayTime), so
 * no parsing or checking happens here. Only a few fields have defaults: options, repOptions and
 * useAgent start as empty strings, enabled starts true and type starts as "std". Every other
 * reference field is null until set. MonOptionConfDTO holds instances in its mon map, and this
 * class has no equals or hashCode, so instances compare by identity.
 */
package com.dorrerio.monitors.dto;

public class MonOptionDTO {
  
  /**
   * Starts empty rather than null, like repOptions and useAgent.
   */
  private String options="";
  
  private String depOptions;
  
  /**
   * A new instance counts as enabled until setEnabled(false) is called.
   */
  private boolean enabled=true;
  
  /**
   * Reads "std" until another type is set.
   */
  private String type = "std"; 
  
  private String instanceName;
  
  private String javaHome;
  
  private String classPath;
  
  private String appName;
  
  private String excludeAppName;
  
  /**
   * Kept as a String, so it holds whatever text was stored, not a parsed boolean.
   */
  private String isProcess;
  
  private String agentType;
  
  private String _grp;
  
  private String _grpDisp;
  
  private String cfg;
  
  private String gdf;
  
  private String tierForAnyServer;
  
  private String frequency;
  
  private String repOptions="";
  
  private String useAgent="";
  
  /**
   * Primitive, so it reads false until set.
   */
  private boolean destServer;
  
  private String oldMonName;
  
  private String delayTime;
  
  private String osType;
  
  public String getOsType() {
    return osType;
  }

  public void setOsType(String osType) {
    this.osType = osType;
  }
  
  public String getTierForAnyServer() {
    return tierForAnyServer;
  }

  public void setTierForAnyServer(String tierForAnyServer) {
    this.tierForAnyServer = tierForAnyServer;
  }

  public String get_grpDisp() {
    return _grpDisp;
  }

  public void set_grpDisp(String _grpDisp) {
    this._grpDisp = _grpDisp;
  }

  public String getGdf() {
    return gdf;
  }

  public void setGdf(String gdf) {
    this.gdf = gdf;
  }
  
  public String getCfg() {
    return cfg;
  }

  public void setCfg(String cfg) {
    this.cfg = cfg;
  }

  public String get_grp() {
    return _grp;
  }

  /**
   * The parameter is named group, but the value goes into _grp, which get_grp returns.
   */
  public void set_grp(String group) {
    this._grp = group;
  }
  
  public String getAgentType() {
    return agentType;
  }

  public void setAgentType(String agentType) {
    this.agentType = agentType;
  }
  
  public String getIsProcess() {
    return isProcess;
  }

  public void setIsProcess(String isProcess) {
    this.isProcess = isProcess;
  }


  public String getJavaHome() {
    return javaHome;
  }

  public void setJavaHome(String javaHome) {
    this.javaHome = javaHome;
  }

  public String getClassPath() {
    return classPath;
  }

  public void setClassPath(String classPath) {
    this.classPath = classPath;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getExcludeAppName() {
    return excludeAppName;
  }

  public void setExcludeAppName(String excludeAppName) {
    this.excludeAppName = excludeAppName;
  }

  public String getOptions() {
    return options;
  }

  public void setOptions(String options) {
    this.options = options;
  }

  public String getDepOptions() {
    return depOptions;
  }

  public void setDepOptions(String depOptions) {
    this.depOptions = depOptions;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }
  
  public String getInstanceName() {
    return instanceName;
  }

  public void setInstanceName(String instanceName) {
    this.instanceName = instanceName;
  }

  public String getFrequency() {
    return frequency;
  }

  public void setFrequency(String frequency) {
    this.frequency = frequency;
  }
  
  public String getRepOptions() {
    return repOptions;
  }

  public void setRepOptions(String repOptions) {
    this.repOptions = repOptions;
  }

  public String getUseAgent() {
    return useAgent;
  }

  public void setUseAgent(String useAgent) {
    this.useAgent = useAgent;
  }

  @Override
  public String toString() {
    // Prints every field except osType.
    return "MonOptionDTO [options=" + options + ", depOptions=" + depOptions + ", enabled=" + enabled + ", type="
        + type + ", instanceName=" + instanceName + ", javaHome=" + javaHome + ", classPath=" + classPath + ", appName="
        + appName + ", excludeAppName=" + excludeAppName + ", isProcess=" + isProcess + ", agentType=" + agentType
        + ", _grp=" + _grp + ", _grpDisp=" + _grpDisp + ", cfg=" + cfg + ", gdf=" + gdf + ", tierForAnyServer="
        + tierForAnyServer + ", frequency=" + frequency + ", repOptions=" + repOptions + ", useAgent=" + useAgent
        + ", destServer=" + destServer + ", oldMonName=" + oldMonName + ", delayTime=" + delayTime + "]";
  }

  public boolean isDestServer() {
    return destServer;
  }

  public void setDestServer(boolean destServer) {
    this.destServer = destServer;
  }

  public String getOldMonName() {
    return oldMonName;
  }

  public void setOldMonName(String oldMonName) {
    this.oldMonName = oldMonName;
  }

  public String getDelayTime() {
    return delayTime;
  }

  public void setDelayTime(String delayTime) {
    this.delayTime = delayTime;
  }

}
