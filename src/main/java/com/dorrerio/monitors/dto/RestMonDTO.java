/*
 * Holds a monitor record as mutable fields with pass-through getters and setters and no logic of
 * its own. urlSettings starts as an empty list, and tier and server are boolean flags that default
 * to false. On a fresh instance only gdfInfo reads back null. Every string field starts as ""
 * except pT, and toString joins all fields for logging.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;

public class RestMonDTO 
{
  private String monN = "";
  private String monD = "";
  /**
   * The list is created eagerly, and getUrlSettings hands out this same list, so callers can add
   * entries to it directly. setUrlSettings replaces the list, and passing null removes the
   * non-null default.
   */
  private ArrayList<urlSetting> urlSettings  = new ArrayList<urlSetting>();
  private String subH = "";
  private String fixedSubPath = "";
  /**
   * tier and server are booleans here, read through isTier and isServer, and are false unless set.
   */
  private boolean tier = false;
  private boolean server = false;
  private String gN = "";
  private String pN = "";
  private String cfp = "";
  private String dvm = "";
  private String type = "";
  /**
   * pT is the only string field with a non-empty default.
   */
  private String pT = "java";
  
  private String objName = "";
  
  /**
   * gdfInfo has no initializer, so it stays null until setGdfInfo is called; SnmpDTO, by contrast,
   * creates one eagerly.
   */
  private GdfInfo gdfInfo;
  private String monOpt = "";
  
  public GdfInfo getGdfInfo()
  {
    return gdfInfo;
  }
  public void setGdfInfo(GdfInfo gdfInfo)
  {
    this.gdfInfo = gdfInfo;
  }
  
  
  public String getMonN()
  {
    return monN;
  }
  public void setMonN(String monN)
  {
    this.monN = monN;
  }
  public String getgN()
  {
    return gN;
  }
  public void setgN(String gN)
  {
    this.gN = gN;
  }
  public String getpN()
  {
    return pN;
  }
  public void setpN(String pN)
  {
    this.pN = pN;
  }
  public String getCfp()
  {
    return cfp;
  }
  public void setCfp(String cfp)
  {
    this.cfp = cfp;
  }
  public boolean isTier()
  {
    return tier;
  }
  public void setTier(boolean tier)
  {
    this.tier = tier;
  }
  public boolean isServer()
  {
    return server;
  }
  public void setServer(boolean server)
  {
    this.server = server;
  }
  public String getDvm()
  {
    return dvm;
  }
  public void setDvm(String dvm)
  {
    this.dvm = dvm;
  }
  public String getType()
  {
    return type;
  }
  public void setType(String type)
  {
    this.type = type;
  }
  
  public String getpT()
  {
    return pT;
  }
  public void setpT(String pT)
  {
    this.pT = pT;
  }
  
  public String getObjName()
  {
    return objName;
  }
  public void setObjName(String objName)
  {
    this.objName = objName;
  }
  
  public String getMonOpt()
  {
    return monOpt;
  }
  public void setMonOpt(String monOpt)
  {
    this.monOpt = monOpt;
  }
  public String getMonD()
  {
    return monD;
  }
  public void setMonD(String monD)
  {
    this.monD = monD;
  }
  public String getSubH()
  {
    return subH;
  }
  public void setSubH(String subH)
  {
    this.subH = subH;
  }
  public String getFixedSubPath()
  {
    return fixedSubPath;
  }
  public void setFixedSubPath(String fixedSubPath)
  {
    this.fixedSubPath = fixedSubPath;
  }
  public ArrayList<urlSetting> getUrlSettings()
  {
    return urlSettings;
  }
  public void setUrlSettings(ArrayList<urlSetting> urlSettings)
  {
    this.urlSettings = urlSettings;
  }
  /**
   * Fields appear in declaration order; urlSettings and gdfInfo are printed through their own
   * toString.
   */
  @Override
  public String toString()
  {
    return "RestMonDTO [monN=" + monN + ", monD=" + monD + ", urlSettings=" + urlSettings + ", subH=" + subH + ", fixedSubPath=" + fixedSubPath + ", tier=" + tier
        + ", server=" + server + ", gN=" + gN + ", pN=" + pN + ", cfp=" + cfp + ", dvm=" + dvm + ", type=" + type + ", pT=" + pT + ", objName=" + objName + ", gdfInfo="
        + gdfInfo + ", monOpt=" + monOpt + "]";
  }
  
 
}
