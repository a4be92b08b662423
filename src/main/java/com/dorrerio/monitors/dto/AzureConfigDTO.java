/*
 * Holds one Azure account entry: an id, an alias, three credential-style strings, an integer auth
 * type and a namespace string, each read and written through getters and setters. Strings start
 * empty and authType starts at 0. Equality and hashing depend on cS alone, so two entries that
 * differ in every other field, id included, are still equal and collide in a HashSet or HashMap.
 */
package com.dorrerio.monitors.dto;

public class AzureConfigDTO {

  private int id;
  private String aNKey = ""; //alias Name of key
  private String cId = "";
  private String cS = "";
  private String tId = "";
  /**
   * Plain int with default 0, and the setter checks no range.
   */
  private int authType = 0;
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

  public String getcId() {
    return cId;
  }

  public void setcId(String cId) {
    this.cId = cId;
  }

  public String getcS() {
    return cS;
  }

  public void setcS(String cS) {
    this.cS = cS;
  }

  public String gettId() {
    return tId;
  }

  public void settId(String tId) {
    this.tId = tId;
  }

  public int getAuthType() {
    return authType;
  }

  public void setAuthType(int authType) {
    this.authType = authType;
  }

  @Override
  public int hashCode() {
    // With cS null the result is 31 * 1 + 0 = 31; it must stay tied to cS only, the same field
    // equals compares.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((cS == null) ? 0 : cS.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    AzureConfigDTO other = (AzureConfigDTO) obj;
    // A null cS equals only another null cS, which can happen because setcS accepts null.
    if (cS == null) {
      if (other.cS != null)
        return false;
    } else if (!cS.equals(other.cS))
      return false;
    return true;
  }

  @Override
  public String toString() {
    return "AzureConfigDTO [id=" + id + ", aNKey=" + aNKey + ", cId=" + cId + ", cS=" + cS + ", tId=" + tId
        + ", authType=" + authType + ", exNameSpace=" + exNameSpace + "]";
  }

}
