/*
 * One entry of the profile list, filled by getProfileList from a "name|flag" output line, with the
 * favorite flag true only when flag is "1".
 */
package com.dorrerio.workprofile.dto;

public class WorkProfileListRespDTO {
  boolean isFavorite = false;
  String profileName = "";

  public boolean isFavorite() {
    return isFavorite;
  }

  public void setFavorite(boolean isFavorite) {
    this.isFavorite = isFavorite;
  }

  public String getProfileName() {
    return profileName;
  }

  public void setProfileName(String profileName) {
    this.profileName = profileName;
  }

}
