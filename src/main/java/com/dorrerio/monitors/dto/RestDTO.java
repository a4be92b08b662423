/*
 * Holds one monitor's settings as plain mutable state. Every field has a getter and a setter that
 * store and return the reference unchanged, with no validation, copying or checks between fields.
 * Most string fields start as an empty string or a fixed default, so a fresh instance reads them
 * back non-null. tier, server, fixedSubPath, fixedSubValue, restUrlDto and the three common*
 * fields start null. The object nests a list of RestUrlDTO entries, and toString joins every field
 * for logging.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;
import java.util.List;

public class RestDTO
{
  /**
   * monN, monD and gN start as the empty string, so they read back "" rather than null until a
   * setter runs.
   */
  private String monN = "";
  private String monD = "";
  private String gN = "";
  /**
   * tier and server have no initializer and stay null until set; here they are strings, unlike the
   * boolean flags with the same names in RestMonDTO and SnmpDTO.
   */
  private String tier;
  private String server;
  /**
   * restUrlDto starts null rather than empty, so a list must be set before callers iterate it, and
   * toString prints "null" until then.
   */
  private ArrayList<RestUrlDTO> restUrlDto = null;
  private String currSubH = "";
  /**
   * fixedSubPath and fixedSubValue read back null until set, while currSubH above starts as "".
   */
  private String fixedSubPath;
  private String fixedSubValue;
  private String oN = ""; //object name
  /**
   * enbl holds the text "false" rather than a boolean, so readers must compare or parse it as a
   * string.
   */
  private String enbl = "false";
  private String opt = "";
  private String aN = "";
  /**
   * pN, aT and pT start with fixed non-empty defaults, so an instance whose setters for them are
   * never called still carries these values.
   */
  private String pN = "cm_generic_monitor";
  private String type = "";
  private String aT = "BCI";
  private String dvm = "";
  private String pT = "java";
  private String mdata = "";
  /**
   * separator defaults to an underscore, and the setter accepts any string, including empty or
   * null.
   */
  private String separator = "_";
  private String commonReplaceChars;
  /**
   * getCommonURLHeaders, like getRestUrlDto, returns the held list itself, so changes a caller
   * makes to it are visible through this object.
   */
  private List<String> commonURLHeaders;
  private String commonRequestBody;
  
  
  
  public String getFixedSubValue()
  {
    return fixedSubValue;
  }
  public void setFixedSubValue(String fixedSubValue)
  {
    this.fixedSubValue = fixedSubValue;
  }
  public String getMonN()
  {
    return monN;
  }
  public void setMonN(String monN)
  {
    this.monN = monN;
  }
  public String getMonD()
  {
    return monD;
  }
  public void setMonD(String monD)
  {
    this.monD = monD;
  }
  
  public String getoN()
  {
    return oN;
  }
  public void setoN(String oN)
  {
    this.oN = oN;
  }
  public String getEnbl()
  {
    return enbl;
  }
  public void setEnbl(String enbl)
  {
    this.enbl = enbl;
  }
  public String getaN()
  {
    return aN;
  }
  public void setaN(String aN)
  {
    this.aN = aN;
  }
  public String getType()
  {
    return type;
  }
  public void setType(String type)
  {
    this.type = type;
  }
  public String getaT()
  {
    return aT;
  }
  public void setaT(String aT)
  {
    this.aT = aT;
  }
  public String getDvm()
  {
    return dvm;
  }
  public void setDvm(String dvm)
  {
    this.dvm = dvm;
  }
  public String getpT()
  {
    return pT;
  }
  public void setpT(String pT)
  {
    this.pT = pT;
  }
  public String getMdata()
  {
    return mdata;
  }
  public void setMdata(String mdata)
  {
    this.mdata = mdata;
  }
  public ArrayList<RestUrlDTO> getRestUrlDto()
  {
    return restUrlDto;
  }
  public void setRestUrlDto(ArrayList<RestUrlDTO> restUrlDto)
  {
    this.restUrlDto = restUrlDto;
  }
  public String getServer()
  {
    return server;
  }
  public void setServer(String server)
  {
    this.server = server;
  }
  public String getTier()
  {
    return tier;
  }
  public void setTier(String tier)
  {
    this.tier = tier;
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
  public String getOpt()
  {
    return opt;
  }
  public void setOpt(String opt)
  {
    this.opt = opt;
  }
  public String getCommonReplaceChars()
  {
    return commonReplaceChars;
  }
  public void setCommonReplaceChars(String commonReplaceChars)
  {
    this.commonReplaceChars = commonReplaceChars;
  }
  public List<String> getCommonURLHeaders()
  {
    return commonURLHeaders;
  }
  public void setCommonURLHeaders(List<String> commonURLHeaders)
  {
    this.commonURLHeaders = commonURLHeaders;
  }
  public String getCommonRequestBody()
  {
    return commonRequestBody;
  }
  public void setCommonRequestBody(String commonRequestBody)
  {
    this.commonRequestBody = commonRequestBody;
  }
  public String getSeparator()
  {
    return separator;
  }
  public void setSeparator(String separator)
  {
    this.separator = separator;
  }
  
  public String getCurrSubH()
  {
    return currSubH;
  }
  public void setCurrSubH(String currSubH)
  {
    this.currSubH = currSubH;
  }
  public String getFixedSubPath()
  {
    return fixedSubPath;
  }
  public void setFixedSubPath(String fixedSubPath)
  {
    this.fixedSubPath = fixedSubPath;
  }
  
  /**
   * Lists all fields in declaration order. Nested lists are printed through their own toString,
   * and unset reference fields appear as "null".
   */
  @Override
  public String toString()
  {
    return "RestDTO [monN=" + monN + ", monD=" + monD + ", gN=" + gN + ", tier=" + tier + ", server=" + server + ", restUrlDto=" + restUrlDto + ", currSubH=" + currSubH
        + ", fixedSubPath=" + fixedSubPath + ", fixedSubValue=" + fixedSubValue + ", oN=" + oN + ", enbl=" + enbl + ", opt=" + opt + ", aN=" + aN + ", pN=" + pN + ", type="
        + type + ", aT=" + aT + ", dvm=" + dvm + ", pT=" + pT + ", mdata=" + mdata + ", separator=" + separator + ", commonReplaceChars=" + commonReplaceChars
        + ", commonURLHeaders=" + commonURLHeaders + ", commonRequestBody=" + commonRequestBody + "]";
  }
}
