/*
 * Holds one monitor configuration that Gson maps to and from JSON through the @SerializedName
 * keys, bundling a list of MonTierDTO targets, standard and custom monitor lists and last-modified
 * data. Identity rests only on gConfId: equals and hashCode ignore every other field, so two
 * records with the same id but different contents are equal. tSHash is a snapshot of tS.hashCode()
 * taken in settSHash, which setTS calls after storing the list. Gson fills fields directly rather
 * than through setters, so a deserialized record keeps whatever T_S_Hash value the JSON carried
 * until settSHash is called.
 */
package com.dorrerio.monitors.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MonConfDTO {
  
  @SerializedName("G_CONF_ID")
  private String gConfId;
  
  /**
   * Starts false, and keeps that value when the JSON omits the key, because the initializer runs
   * in the no-arg constructor.
   */
  @SerializedName("factory-default")
  private boolean factoryDefault = false;
  
  @SerializedName("G_CONF_ID_DISP")
  private String gConfIdDisp;
  
  @SerializedName("dep")
  private String dep;
  
  /**
   * Starts as an empty list, so getTS returns a list rather than null unless null is assigned.
   */
  @SerializedName("T_S")
  private List<MonTierDTO> tS = new ArrayList<>();
  
  /**
   * Derived value: the List hashCode of tS folds in each MonTierDTO.hashCode, so a change to any
   * tier field changes it. Only settSHash recomputes it.
   */
  @SerializedName("T_S_Hash")
  private int tSHash;
  
  @SerializedName("custom-gdf-mon")
  private List<CustMonGdfDTO> customGdfMon = new ArrayList<>();
  
  @SerializedName("gdf")
  private List<StdMonGdfDTO> gdf = new ArrayList<>();
  
  @SerializedName("lmd")
  private long lastModTime = -1;
  
  @SerializedName("lmby")
  private String lastModBy = "dorrerio";

  /**
   * These six lists have no initializer, so they stay null until they are set or appear in the
   * JSON.
   */
  @SerializedName("log-pattern-mon")
  private List<CustMonGdfDTO> logPatternMon;

  @SerializedName("get-log-file")
  private List<CustMonGdfDTO> getLogFileMon;

  @SerializedName("log-data-mon")
  private List<CustMonGdfDTO> logDataMon;

  @SerializedName("batch-job")
  private List<CustMonGdfDTO> batchJobMon;
  
  @SerializedName("check-monitor")
  private List<CustMonGdfDTO> checkMon;
  
  @SerializedName("server-signature")
  private List<CustMonGdfDTO> serverSignatureMon;
  
  @SerializedName("tab-type")
  private String tabType;
  
  @SerializedName("cluster-mode")
  private String clusterMode;
  
  public boolean isFactoryDefault() {
    return factoryDefault;
  }

  public void setFactoryDefault(boolean factoryDefault) {
    this.factoryDefault = factoryDefault;
  }

  public String getTabType() {
    return tabType;
  }

  public void setTabType(String tabType) {
    this.tabType = tabType;
  }

  public int gettSHash() {
    return tSHash;
  }

  /**
   * Takes no argument and recomputes from the current tS, so call it after editing the list
   * returned by getTS, or tSHash keeps the old value. If tS is null this throws
   * NullPointerException.
   */
  public void settSHash() {
    this.tSHash = this.tS.hashCode();
  }

  public String getgConfIdDisp() {
    return gConfIdDisp;
  }

  public void setgConfIdDisp(String gConfIdDisp) {
    this.gConfIdDisp = gConfIdDisp;
  }

  public String getLastModBy() {
    return lastModBy;
  }

  public void setLastModBy(String lastModBy) {
    this.lastModBy = lastModBy;
  }

  public long getLastModTime() {
    return lastModTime;
  }

  public void setLastModTime(long lastModTime) {
    this.lastModTime = lastModTime;
  }

  public String getGConfId() {
    return gConfId;
  }

  public void setGConfId(String gConfId) {
    this.gConfId = gConfId;
  }

  public String getDep() {
    return dep;
  }

  public void setDep(String dep) {
    this.dep = dep;
  }

  public List<MonTierDTO> getTS() {
    return tS;
  }

  /**
   * Assigns first, then refreshes tSHash; the order matters because settSHash reads the field just
   * assigned.
   */
  public void setTS(List<MonTierDTO> tS) {
    this.tS = tS;
    this.settSHash();
  }

  public List<CustMonGdfDTO> getCustomGdfMon() {
    return customGdfMon;
  }

  public void setCustomGdfMon(List<CustMonGdfDTO> customGdfMon) {
    this.customGdfMon = customGdfMon;
  }

  public List<StdMonGdfDTO> getGdf() {
    return gdf;
  }

  public void setGdf(List<StdMonGdfDTO> gdf) {
    this.gdf = gdf;
  }

  /**
   * When the field is null this returns a new empty list without storing it, so items added to
   * that list are lost. getLogDataMon behaves the same, while the other four getters return null.
   */
  public List<CustMonGdfDTO> getLogPatternMon() {
    if (logPatternMon != null) {
      return logPatternMon;
    }
    return new ArrayList<>();
  }

  /**
   * The field ends up holding the argument itself, null included, and later getter calls return
   * that same list.
   */
  public void setLogPatternMon(List<CustMonGdfDTO> logPatternMon) {
    if (this.logPatternMon == null) {
      this.logPatternMon = new ArrayList<CustMonGdfDTO>();
    }
    this.logPatternMon = logPatternMon;
  }

  public List<CustMonGdfDTO> getGetLogFileMon() {
    return getLogFileMon;
  }

  public void setGetLogFileMon(List<CustMonGdfDTO> getLogFileMon) {
    if (this.getLogFileMon == null) {
      this.getLogFileMon = new ArrayList<CustMonGdfDTO>();
    }
    this.getLogFileMon = getLogFileMon;
  }

  public List<CustMonGdfDTO> getLogDataMon() {
    if (logDataMon != null) {
      return logDataMon;
    }
    return new ArrayList<>();
  }

  public void setLogDataMon(List<CustMonGdfDTO> logDataMon) {
    if (this.logDataMon == null) {
      this.logDataMon = new ArrayList<CustMonGdfDTO>();
    }
    this.logDataMon = logDataMon;
  }

  public List<CustMonGdfDTO> getBatchJobMon() {
    return batchJobMon;
  }

  public void setBatchJobMon(List<CustMonGdfDTO> batchJobMon) {
    if (this.batchJobMon == null) {
      this.batchJobMon = new ArrayList<CustMonGdfDTO>();
    }
    this.batchJobMon = batchJobMon;
  }

  public List<CustMonGdfDTO> getCheckMon() {
    return checkMon;
  }

  public void setCheckMon(List<CustMonGdfDTO> checkMon) {
    if (this.checkMon == null) {
      this.checkMon = new ArrayList<CustMonGdfDTO>();
    }
    this.checkMon = checkMon;
  }

  public List<CustMonGdfDTO> getServerSignatureMon() {
    return serverSignatureMon;
  }

  public void setServerSignatureMon(List<CustMonGdfDTO> serverSignatureMon) {
    if (this.serverSignatureMon == null) {
      this.serverSignatureMon = new ArrayList<CustMonGdfDTO>();
    }
    this.serverSignatureMon = serverSignatureMon;
  }

  public String getClusterMode() {
    return clusterMode;
  }

  public void setClusterMode(String clusterMode) {
    this.clusterMode = clusterMode;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((gConfId == null) ? 0 : gConfId.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Requires an exact class match, so a subclass instance never equals a MonConfDTO even with
    // the same gConfId.
    if (getClass() != obj.getClass())
      return false;
    MonConfDTO other = (MonConfDTO) obj;
    if (gConfId == null) {
      if (other.gConfId != null)
        return false;
    } else if (!gConfId.equals(other.gConfId))
      return false;
    return true;
  }

  @Override
  public String toString() {
    // Prints the raw fields, so unset log lists show as null here even where their getters return
    // an empty list. factoryDefault is not printed.
    return "MonConfDTO [gConfId=" + gConfId + ", gConfIdDisp=" + gConfIdDisp + ", dep=" + dep + ", tS=" + tS
        + ", tSHash=" + tSHash + ", customGdfMon=" + customGdfMon + ", gdf=" + gdf + ", lastModTime=" + lastModTime
        + ", lastModBy=" + lastModBy + ", logPatternMon=" + logPatternMon + ", getLogFileMon=" + getLogFileMon
        + ", logDataMon=" + logDataMon + ", batchJobMon=" + batchJobMon + ", checkMon=" + checkMon
        + ", serverSignatureMon=" + serverSignatureMon + ", tabType=" + tabType + ", clusterMode=" + clusterMode + "]";
  }

}
