/*
 * Holds a monitor configuration, including a list of mib strings, as mutable fields with getters
 * and setters and no logic. mib, dataFP and gdfInfo are created eagerly, so a fresh instance can
 * be filled in place through their getters. Of the string fields only pN, enbl and pT have
 * defaults; the rest, such as monN, oN and gN, start null. The boolean server and tier start
 * false, while tabularData starts true.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;

public class SnmpDTO
{
  private String monN;
  /**
   * mib starts as an empty list, and getMib returns that same list, so entries can be appended
   * without a setter; setMib replaces it wholesale.
   */
  private ArrayList<String> mib = new ArrayList<String>();
  private String oN; //object name
  private String pN = "cm_snmp_monitor";
  private String gN;
  /**
   * enbl holds the text "false" rather than a boolean, as in RestDTO.
   */
  private String enbl = "false";
  private String cfp;
  private String dvm;
  private String mdata;
  /**
   * gdfInfo is built eagerly here, unlike in RestMonDTO and SaveMonDTO where it starts null, so
   * getGdfInfo on a fresh instance never returns null.
   */
  private GdfInfo gdfInfo = new GdfInfo();
  /**
   * server and tier are primitive booleans that read back false until set.
   */
  private boolean server;
  private boolean tier;
  private String opt;
  private String monOpt;
  
  private boolean tabularData = true; //this is to get distinguish that for Mibs there should be Tabular or Non-Tabular monitor. default it is tabular data
  private String type;
  private String pT = "java";
  private String cat;
  /**
   * dataFP also starts empty and is returned by reference from getDataFP, so callers may add
   * DataFromPatternDTO entries to it directly.
   */
  private ArrayList<DataFromPatternDTO> dataFP = new ArrayList<>();
  
  public boolean isTabularData()
  {
    return tabularData;
  }
  public void setTabularData(boolean tabularData)
  {
    this.tabularData = tabularData;
  }
  
  public String getMonOpt()
  {
    return monOpt;
  }
  public void setMonOpt(String monOpt)
  {
    this.monOpt = monOpt;
  }
  
  public String getOpt()
  {
    return opt;
  }
  public void setOpt(String opt)
  {
    this.opt = opt;
  }
  
  public String getMonN()
  {
    return monN;
  }
  public void setMonN(String monN)
  {
    this.monN = monN;
  }
  public ArrayList<String> getMib()
  {
    return mib;
  }
  public void setMib(ArrayList<String> mib)
  {
    this.mib = mib;
  }
  public String getoN()
  {
    return oN;
  }
  public void setoN(String oN)
  {
    this.oN = oN;
  }
  public String getpN()
  {
    return pN;
  }
  public void setpN(String pN)
  {
    this.pN = pN;
  }
  public String getgN()
  {
    return gN;
  }
  public void setgN(String gN)
  {
    this.gN = gN;
  }
  public String getEnbl()
  {
    return enbl;
  }
  public void setEnbl(String enbl)
  {
    this.enbl = enbl;
  }
  public String getCfp()
  {
    return cfp;
  }
  public void setCfp(String cfp)
  {
    this.cfp = cfp;
  }
  public String getDvm()
  {
    return dvm;
  }
  public void setDvm(String dvm)
  {
    this.dvm = dvm;
  }
  public String getMdata()
  {
    return mdata;
  }
  public void setMdata(String mdata)
  {
    this.mdata = mdata;
  }
  public GdfInfo getGdfInfo()
  {
    return gdfInfo;
  }
  public void setGdfInfo(GdfInfo gdfInfo)
  {
    this.gdfInfo = gdfInfo;
  }
  public boolean isServer()
  {
    return server;
  }
  public void setServer(boolean server)
  {
    this.server = server;
  }
  public boolean isTier()
  {
    return tier;
  }
  public void setTier(boolean tier)
  {
    this.tier = tier;
  }
  
  
  public String getType()
  {
    return type;
  }
  public void setType(String type)
  {
    this.type = type;
  }
  public ArrayList<DataFromPatternDTO> getDataFP()
  {
    return dataFP;
  }
  public void setDataFP(ArrayList<DataFromPatternDTO> dataFP)
  {
    this.dataFP = dataFP;
  }
  public String getpT()
  {
    return pT;
  }
  public void setpT(String pT)
  {
    this.pT = pT;
  }
  
  public String getCat()
  {
    return cat;
  }
  public void setCat(String cat)
  {
    this.cat = cat;
  }
  
  /**
   * Prints every field; the mib and dataFP lists and gdfInfo are printed through their own
   * toString.
   */
  @Override
  public String toString()
  {
    return "SnmpDTO [monN=" + monN + ", mib=" + mib + ", oN=" + oN + ", pN=" + pN + ", gN=" + gN + ", enbl=" + enbl + ", cfp=" + cfp + ", dvm=" + dvm + ", mdata=" + mdata + ", gdfInfo="
        + gdfInfo + ", server=" + server + ", tier=" + tier + ", opt=" + opt + ", monOpt=" + monOpt + ", tabularData=" + tabularData + ", type=" + type + ", pT=" + pT + ", cat=" + cat + ", dataFP="
        + dataFP + "]";
  }
  
}
