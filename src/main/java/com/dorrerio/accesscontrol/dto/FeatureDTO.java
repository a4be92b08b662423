package com.dorrerio.accesscontrol.dto;

/**
 * A feature (fId) and sub-feature (sfId) of a role with its permission.
 */
public class FeatureDTO {

  private String fId;
  private String sfId;
  private String perm;

  public String getfId() {
    return fId;
  }

  public void setfId(String fId) {
    this.fId = fId;
  }

  public String getSfId() {
    return sfId;
  }

  public void setSfId(String sfId) {
    this.sfId = sfId;
  }

  public String getPerm() {
    return perm;
  }

  public void setPerm(String perm) {
    this.perm = perm;
  }

}
