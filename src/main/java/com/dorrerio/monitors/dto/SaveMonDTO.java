/*
 * Holds a request to save a monitor as mutable fields with plain getters and setters. Several
 * fields have defaults that a caller gets without setting them: opr is "add", gMonId is "-1",
 * appName is "default", tabType is "host", and body is a fresh MonOptionConfDTO. tierInfo, gdfInfo
 * and gdfType start null, as do the four fields with no initializer.
 */
package com.dorrerio.monitors.dto;

import java.util.List;

public class SaveMonDTO
{
  private String uName;
  /**
   * Because OID is upper-case, its accessors are getOID and setOID, and the setter's parameter is
   * oID; the names differ, so the assignment needs no this.
   */
  private String OID;
  private String techName;
  private String opr = "add";
  private String gMonId = "-1";
  /**
   * body is created eagerly and getBody returns that same instance, so callers can fill it in
   * place without calling setBody.
   */
  private MonOptionConfDTO body = new MonOptionConfDTO();
  /**
   * tierInfo starts null rather than empty, so iterate it only after a list has been set.
   */
  private List<MonTierDTO> tierInfo = null;
  private String appName = "default";
  private GdfInfo gdfInfo = null;
  private String gdfType = null;
  private String tabType = "host";
  /**
   * uName, OID, techName and clusterMode have no initializer and read back null until set.
   */
  private String clusterMode;

  public String getuName()
  {
    return uName;
  }

  public void setuName(String uName)
  {
    this.uName = uName;
  }

  public String getOID()
  {
    return OID;
  }

  public void setOID(String oID)
  {
    OID = oID;
  }

  public String getTechName()
  {
    return techName;
  }

  public void setTechName(String techName)
  {
    this.techName = techName;
  }

  public String getOpr()
  {
    return opr;
  }

  public void setOpr(String opr)
  {
    this.opr = opr;
  }

  public String getgMonId()
  {
    return gMonId;
  }

  public void setgMonId(String gMonId)
  {
    this.gMonId = gMonId;
  }

  public MonOptionConfDTO getBody()
  {
    return body;
  }

  public void setBody(MonOptionConfDTO body)
  {
    this.body = body;
  }

  public List<MonTierDTO> getTierInfo()
  {
    return tierInfo;
  }

  public void setTierInfo(List<MonTierDTO> tierInfo)
  {
    this.tierInfo = tierInfo;
  }

  public String getAppName()
  {
    return appName;
  }

  public void setAppName(String appName)
  {
    this.appName = appName;
  }

  public GdfInfo getGdfInfo()
  {
    return gdfInfo;
  }

  public void setGdfInfo(GdfInfo gdfInfo)
  {
    this.gdfInfo = gdfInfo;
  }

  public String getGdfType()
  {
    return gdfType;
  }

  public void setGdfType(String gdfType)
  {
    this.gdfType = gdfType;
  }

  public String getTabType()
  {
    return tabType;
  }

  public void setTabType(String tabType)
  {
    this.tabType = tabType;
  }

  public String getClusterMode()
  {
    return clusterMode;
  }

  public void setClusterMode(String clusterMode)
  {
    this.clusterMode = clusterMode;
  }

  /**
   * body, tierInfo and gdfInfo are printed through their own toString, and null members print as
   * "null".
   */
  @Override
  public String toString()
  {
    return "SaveMonDTO [uName=" + uName + ", OID=" + OID + ", techName=" + techName + ", opr=" + opr + ", gMonId=" + gMonId + ", body=" + body + ", tierInfo=" + tierInfo + ", appName="
        + appName + ", gdfInfo=" + gdfInfo + ", gdfType=" + gdfType + ", tabType=" + tabType + ", clusterMode=" + clusterMode + "]";
  }
}
