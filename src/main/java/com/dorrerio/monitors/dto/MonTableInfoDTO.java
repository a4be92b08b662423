/*
 * Holds one monitor table row as a flat bean in which almost every value is a String. Only four
 * fields have @SerializedName keys (_id, tI, gId, mon). The rest map to JSON under their own field
 * names, so isDefFactory's key is isDefFactory, even though its setter is setDefFactory. Each
 * monitor category is held as one String rather than a list. lmd is a String here, while
 * MonConfDTO maps its lmd key to a long.
 */
package com.dorrerio.monitors.dto;

import com.google.gson.annotations.SerializedName;

public class MonTableInfoDTO {
    
    @SerializedName("_id")
    private String _id;

    @SerializedName("tI")
    private String tierInfo;
    
    @SerializedName("gId")
    private String gMonId;
    
    @SerializedName("mon")
    private String monInfo;
    
    /**
     * Defaults to false and is read through isDefFactory().
     */
    private boolean isDefFactory = false;
    
    /**
     * Unannotated, so its JSON key is lmd, the same key MonConfDTO maps to lastModTime, but held
     * here as text.
     */
    private String lmd;
    
    private String lmby;
    
    private String logPatternMon;

    private String getLogFile;
    
    private String logDataMon; 
    
    private String batchJobMon;

    private String checkMon; 
    
    private String serverSignatureMon; 
    
    private String customMon; 
    
    private String instance;
    
    private String options;
    
    /**
     * A primitive boolean read through getEnable rather than isEnable; it is false until set.
     */
    private boolean enable;
    
    private String metaData;

    /**
     * The only String field with a default, the empty string; every other String field starts
     * null.
     */
    private String args = "";

    public boolean isDefFactory() {
      return isDefFactory;
    }

    public void setDefFactory(boolean isDefFactory) {
      this.isDefFactory = isDefFactory;
    }

    public String getArgs() {
      return args;
    }

    public void setArgs(String args) {
      this.args = args;
    }

    public String getLmd() {
      return lmd;
    }

    public void setLmd(String lmd) {
      this.lmd = lmd;
    }

    public String getLmby() {
      return lmby;
    }

    public void setLmby(String lmby) {
      this.lmby = lmby;
    }

    public String get_id() {
      return _id;
    }

    public void set_id(String _id) {
      this._id = _id;
    }

    public String getTierInfo() {
      return tierInfo;
    }

    public void setTierInfo(String tierInfo) {
      this.tierInfo = tierInfo;
    }

    public String getgMonId() {
      return gMonId;
    }

    public void setgMonId(String gMonId) {
      this.gMonId = gMonId;
    }

    public String getMonInfo() {
      return monInfo;
    }

    public void setMonInfo(String monInfo) {
      this.monInfo = monInfo;
    }

    public String getLogPatternMon() {
      return logPatternMon;
    }

    public void setLogPatternMon(String logPatternMon) {
      this.logPatternMon = logPatternMon;
    }

    public String getGetLogFile() {
      return getLogFile;
    }

    public void setGetLogFile(String getLogFile) {
      this.getLogFile = getLogFile;
    }

    public String getLogDataMon() {
      return logDataMon;
    }

    public void setLogDataMon(String logDataMon) {
      this.logDataMon = logDataMon;
    }

    public String getBatchJobMon() {
      return batchJobMon;
    }

    public void setBatchJobMon(String batchJobMon) {
      this.batchJobMon = batchJobMon;
    }

    public String getCheckMon() {
      return checkMon;
    }

    public void setCheckMon(String checkMon) {
      this.checkMon = checkMon;
    }

    public String getServerSignatureMon() {
      return serverSignatureMon;
    }

    public void setServerSignatureMon(String serverSignatureMon) {
      this.serverSignatureMon = serverSignatureMon;
    }

    public String getInstance() {
      return instance;
    }
    
    public void setInstance(String instance) {
      this.instance = instance;
    }

    public String getOptions() {
      return options;
    }

    public void setOptions(String options) {
      this.options = options;
    }
    
    public boolean getEnable() {
      return enable;
    }

    public void setEnable(boolean enable) {
      this.enable = enable;
    }

    public String getCustomMon() {
      return customMon;
    }

    public void setCustomMon(String customMon) {
      this.customMon = customMon;
    }

    public String getMetaData() {
      return metaData;
    }

    public void setMetaData(String metaData) {
      this.metaData = metaData;
    }

    @Override
    public String toString() {
      // Prints every field, with null for any unset string except args.
      return "MonTableInfoDTO [_id=" + _id + ", tierInfo=" + tierInfo + ", gMonId=" + gMonId + ", monInfo=" + monInfo
          + ", isDefFactory=" + isDefFactory + ", lmd=" + lmd + ", lmby=" + lmby + ", logPatternMon=" + logPatternMon
          + ", getLogFile=" + getLogFile + ", logDataMon=" + logDataMon + ", batchJobMon=" + batchJobMon + ", checkMon="
          + checkMon + ", serverSignatureMon=" + serverSignatureMon + ", customMon=" + customMon + ", instance="
          + instance + ", options=" + options + ", enable=" + enable + ", metaData=" + metaData + ", args=" + args
          + "]";
    }
    
}
