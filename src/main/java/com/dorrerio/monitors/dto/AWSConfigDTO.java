/*
 * Holds one AWS account entry as mutable fields with getters and setters: keys, a role, an account
 * id, a region, two boolean switches, host, port and user settings, and a namespace string. Every
 * String field starts as an empty string rather than null, and pPort starts at -1. Only dAccID and
 * aKey decide equality and hashing, so entries that differ only in tag, region or any other field
 * count as the same entry in hash-based collections.
 */
package com.dorrerio.monitors.dto;

public class AWSConfigDTO {

  private int id;
  private String aNKey = ""; //alias Name of key
  private int tType = 0; //tag Type; Host / Lambda
  private String tag = "";
  private String toHostWithTag = "";
  private String toLamdaWithTag = "";
  private String aKey = ""; //aws access Key 
  private String sKey = ""; //aws secret Key
  private String dRole = "";
  private String dAccID = "";
  private String region = "";
  private boolean isCWAlarm = false;
  private boolean isCustM = false;

  private String pHost = "";
  /**
   * Starts at -1 rather than 0, unlike id, so a port that was never set can be told apart from an
   * assigned value.
   */
  private int pPort = -1;
  private String pUser = "";
  private String pPwd = "";
  private String exNameSpace = "";

  public String getExNameSpace() {
    return exNameSpace;
  }

  public void setExNameSpace(String exNameSpace) {
    this.exNameSpace = exNameSpace;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getaNKey() {
    return aNKey;
  }

  public void setaNKey(String aNKey) {
    this.aNKey = aNKey;
  }

  public int gettType() {
    return tType;
  }

  public void settType(int tType) {
    this.tType = tType;
  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public String getToHostWithTag() {
    return toHostWithTag;
  }

  public void setToHostWithTag(String toHostWithTag) {
    this.toHostWithTag = toHostWithTag;
  }

  public String getToLamdaWithTag() {
    return toLamdaWithTag;
  }

  public void setToLamdaWithTag(String toLamdaWithTag) {
    this.toLamdaWithTag = toLamdaWithTag;
  }

  public String getaKey() {
    return aKey;
  }

  public void setaKey(String aKey) {
    this.aKey = aKey;
  }

  public String getsKey() {
    return sKey;
  }

  public void setsKey(String sKey) {
    this.sKey = sKey;
  }

  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public boolean isCWAlarm() {
    return isCWAlarm;
  }

  public void setCWAlarm(boolean isCWAlarm) {
    this.isCWAlarm = isCWAlarm;
  }

  public boolean isCustM() {
    return isCustM;
  }

  public void setCustM(boolean isCustM) {
    this.isCustM = isCustM;
  }

  public String getdRole() {
    return dRole;
  }

  public void setdRole(String dRole) {
    this.dRole = dRole;
  }

  public String getdAccID() {
    return dAccID;
  }

  public void setdAccID(String dAccID) {
    this.dAccID = dAccID;
  }

  public String getpHost() {
    return pHost;
  }

  public void setpHost(String pHost) {
    this.pHost = pHost;
  }

  public int getpPort() {
    return pPort;
  }

  public void setpPort(int pPort) {
    this.pPort = pPort;
  }

  public String getpUser() {
    return pUser;
  }

  public void setpUser(String pUser) {
    this.pUser = pUser;
  }

  public String getpPwd() {
    return pPwd;
  }

  public void setpPwd(String pPwd) {
    this.pPwd = pPwd;
  }



  /**
   * Folds dAccID and then aKey with factor 31, and a null field adds 0; with both null the result
   * is 31 * (31 * 1 + 0) + 0 = 961. It must use the same two fields as equals so that equal
   * entries hash alike.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((dAccID == null) ? 0 : dAccID.hashCode());
    result = prime * result + ((aKey == null) ? 0 : aKey.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    // Requiring the exact same class through getClass means an instance of a subclass is never
    // equal to a plain instance.
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    AWSConfigDTO other = (AWSConfigDTO) obj;
    // The null branches are needed because the setters accept null even though the fields start as
    // empty strings, and two nulls count as equal.
    if (dAccID == null) {
      if (other.dAccID != null)
        return false;
    } else if (!dAccID.equals(other.dAccID))
      return false;
    if (aKey == null) {
      if (other.aKey != null)
        return false;
    } else if (!aKey.equals(other.aKey))
      return false;
    return true;
  }

  @Override
  public String toString() {
    // Concatenates every field in declaration order, including both key fields and pPwd, so the
    // output reproduces each stored value as it is.
    return "AWSConfigDTO [id=" + id + ", aNKey=" + aNKey + ", tType=" + tType + ", tag=" + tag + ", toHostWithTag="
        + toHostWithTag + ", toLamdaWithTag=" + toLamdaWithTag + ", aKey=" + aKey + ", sKey=" + sKey + ", dRole=" + dRole
        + ", dAccID=" + dAccID + ", region=" + region + ", isCWAlarm=" + isCWAlarm + ", isCustM=" + isCustM + ", pHost="
        + pHost + ", pPort=" + pPort + ", pUser=" + pUser + ", pPwd=" + pPwd + ", exNameSpace=" + exNameSpace + "]";
  }
}
