/*
 * Mutable bean holding a StatsD monitor's settings as short-named strings, two nested settings
 * objects (AdvSettings, GdfInfo) and three flags. Most strings default to the empty string, so
 * getters and toString give "" instead of null until set. aT, pT and pN alone start with fixed
 * non-empty values. Beyond getters, setters and toString there is no logic, and no field is
 * derived from another.
 */
package com.dorrerio.monitors.dto;

public class StatsDMonDTO {

  private String monN = "";
  private String cat = "";
  private String idnt = "";
  private String mS = "";
  /**
   * aT, pT and pN are the only strings with non-empty defaults; an instance never passed to their
   * setters reports "BCI", "java" and "cm_statsd_monitor".
   */
  private String aT = "BCI";
  private String pT = "java";
  private String mph = "";
  private String type = "";
  private String mdata = "";
  private String gN = "";
  private String cfp = "";
  private String aN = "";
  private String opt = "";
  private String pN = "cm_statsd_monitor";
  private String rO = "";
  private String oN = "";
  /**
   * adv and gdfInfo start null, unlike the string fields; callers must check them before use, and
   * toString prints them as "null".
   */
  private AdvSettings adv;
  private GdfInfo gdfInfo;
  /**
   * server, tier and isenc are primitives and read false until set.
   */
  private boolean server;
  private boolean tier;
  /**
   * Nothing here copies opt into oldOpt; each changes only through its own setter.
   */
  private String oldOpt = "";
  private boolean isenc;
  private String frequency = "";

  
 

  public boolean isIsenc() {
    return isenc;
  }

  public void setIsenc(boolean isenc) {
    this.isenc = isenc;
  }

  public String getCfp() {
    return cfp;
  }

  public void setCfp(String cfp) {
    this.cfp = cfp;
  }

  public String getaN() {
    return aN;
  }

  public void setaN(String aN) {
    this.aN = aN;
  }

  /**
   * The accessor names keep each field's exact case, so the getter for aN is getaN and the one for
   * pT is getpT.
   */
  public String getaT() {
    return aT;
  }

  public String getMonN() {
    return monN;
  }

  public void setMonN(String monN) {
    this.monN = monN;
  }

  public String getCat() {
    return cat;
  }

  public void setCat(String cat) {
    this.cat = cat;
  }

  public String getIdnt() {
    return idnt;
  }

  public void setIdnt(String idnt) {
    this.idnt = idnt;
  }

  public String getmS() {
    return mS;
  }

  public void setmS(String mS) {
    this.mS = mS;
  }

  public AdvSettings getAdv() {
    return adv;
  }

  public void setAdv(AdvSettings adv) {
    this.adv = adv;
  }

  public GdfInfo getGdfInfo() {
    return gdfInfo;
  }

  public void setGdfInfo(GdfInfo gdfInfo) {
    this.gdfInfo = gdfInfo;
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

  public String getMph() {
    return mph;
  }

  public void setMph(String mph) {
    this.mph = mph;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getMdata() {
    return mdata;
  }

  public void setMdata(String mdata) {
    this.mdata = mdata;
  }

  public String getgN() {
    return gN;
  }

  public void setgN(String gN) {
    this.gN = gN;
  }

  public String getOpt() {
    return opt;
  }

  public void setOpt(String opt) {
    this.opt = opt;
  }

  public String getpN() {
    return pN;
  }

  public void setpN(String pN) {
    this.pN = pN;
  }

  public String getrO() {
    return rO;
  }

  public void setrO(String rO) {
    this.rO = rO;
  }

  public String getoN() {
    return oN;
  }

  public void setoN(String oN) {
    this.oN = oN;
  }
  public boolean isTier() {
  	return tier;
  }

  public void setTier(boolean tier) {
  	this.tier = tier;
  }

  public boolean isServer() {
  	return server;
  }

  public void setServer(boolean server) {
  	this.server = server;
  }

  public String getOldOpt() {
    return oldOpt;
  }

  public void setOldOpt(String oldOpt) {
    this.oldOpt = oldOpt;
  }

  public String getFrequency() {
    return frequency;
  }

  public void setFrequency(String frequency) {
    this.frequency = frequency;
  }

  /**
   * Lists every field, calling the nested objects' own toString, so its output grows with
   * AdvSettings and GdfInfo.
   */
  @Override
  public String toString() {
    return "StatsDMonDTO [monN=" + monN + ", cat=" + cat + ", idnt=" + idnt + ", mS=" + mS + ", aT=" + aT + ", pT="
        + pT + ", mph=" + mph + ", type=" + type + ", mdata=" + mdata + ", gN=" + gN + ", cfp=" + cfp + ", aN=" + aN
        + ", opt=" + opt + ", pN=" + pN + ", rO=" + rO + ", oN=" + oN + ", adv=" + adv + ", gdfInfo=" + gdfInfo
        + ", server=" + server + ", tier=" + tier + ", oldOpt=" + oldOpt + ", isenc=" + isenc + ","+ "frequency="+ frequency + "]";
  }

}
