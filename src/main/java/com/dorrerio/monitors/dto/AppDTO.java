/*
 * Holds one application entry as nine string fields, which Gson binds to hyphenated JSON keys
 * through @SerializedName. The accessors read and write the fields directly, with no checks or
 * conversion. equals and hashCode both use all nine fields, so two entries with the same values
 * compare equal and hash alike.
 */
package com.dorrerio.monitors.dto;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public class AppDTO {

  /**
   * No field has an initializer, so any key absent from the parsed JSON leaves its field null.
   */
  @SerializedName("options")
  private String options;
  
  @SerializedName("app-name")
  private String appName;

  @SerializedName("dep-options")
  private String depOptions;

  /**
   * The key mixes a hyphen with camel case, and input JSON must use exactly this spelling or the
   * field stays null.
   */
  @SerializedName("exclude-appName")
  private String excludeAppName;

  @SerializedName("java-classpath")
  private String classPath;

  @SerializedName("java-home")
  private String javaHome;

  @SerializedName("run-as-process")
  private String runAsProcess;

  @SerializedName("agent-type")
  private String agentType;


  /**
   * The Java name is shortened, but the JSON key is the full "replace-options".
   */
  @SerializedName("replace-options")
  private String repOptions;

  public String getRepOptions() {
    return repOptions;
  }

  public void setRepOptions(String repOptions) {
    this.repOptions = repOptions;
  }

  public String getClassPath() {
    return classPath;
  }

  public void setClassPath(String classPath) {
    this.classPath = classPath;
  }

  public String getJavaHome() {
    return javaHome;
  }

  public void setJavaHome(String javaHome) {
    this.javaHome = javaHome;
  }

  public String getRunAsProcess() {
    return runAsProcess;
  }

  public void setRunAsProcess(String runAsProcess) {
    this.runAsProcess = runAsProcess;
  }

  public String getAgentType() {
    return agentType;
  }

  public void setAgentType(String agentType) {
    this.agentType = agentType;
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

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  /**
   * All nine fields are mixed in with multiplier 31, and a null field counts as 0. Changing any
   * field therefore changes the hash, so an instance should not be altered while held in a
   * hash-based collection.
   */
  @Override
  public int hashCode() {
    // The fields are mixed in a fixed order, and reordering them changes the hash values. With
    // every field null, each step just multiplies by 31, and the int result wraps on overflow.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((agentType == null) ? 0 : agentType.hashCode());
    result = prime * result + ((appName == null) ? 0 : appName.hashCode());
    result = prime * result + ((classPath == null) ? 0 : classPath.hashCode());
    result = prime * result + ((depOptions == null) ? 0 : depOptions.hashCode());
    result = prime * result + ((excludeAppName == null) ? 0 : excludeAppName.hashCode());
    result = prime * result + ((javaHome == null) ? 0 : javaHome.hashCode());
    result = prime * result + ((options == null) ? 0 : options.hashCode());
    result = prime * result + ((runAsProcess == null) ? 0 : runAsProcess.hashCode());
    result = prime * result + ((repOptions == null) ? 0 : repOptions.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // plain AppDTO, which keeps equals symmetric.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    AppDTO other = (AppDTO) obj;
    // Objects.equals treats two nulls as equal, which matches hashCode's 0 for a null field and
    // keeps the two methods consistent.
    return Objects.equals(agentType, other.agentType) && Objects.equals(appName, other.appName)
        && Objects.equals(classPath, other.classPath) && Objects.equals(depOptions, other.depOptions)
        && Objects.equals(excludeAppName, other.excludeAppName) && Objects.equals(javaHome, other.javaHome)
        && Objects.equals(options, other.options) && Objects.equals(runAsProcess, other.runAsProcess)
        && Objects.equals(repOptions, other.repOptions);
  }

  /**
   * Lists only options, appName, depOptions and repOptions; the other five fields are left out.
   */
  @Override
  public String toString() {
    // For example, options "-x" with the rest null prints AppDTO [options=-x, appName=null,
    // depOptions=null, repOptions=null].
    return "AppDTO [options=" + options + ", appName=" + appName + ", depOptions=" + depOptions + ", repOptions="
        + repOptions + "]";
  }

 

}
