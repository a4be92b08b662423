/*
 * Request body for setData, where the service reads its fields to build arguments for an external
 * profile-manager command. Integer fields start at -1 and strings start empty, so a field the
 * client leaves out arrives with those values. The service turns each integer into text before
 * comparing it, so an unset mode becomes "-1" and matches none of the mode branches.
 */
package com.dorrerio.workprofile.dto;

import java.util.HashMap;

public class WorkProfileDataReqDTO {

  private int defaultProfile = -1;
  /**
   * Read only in create mode with a non-default destination: 0 passes the path alone, 1 also adds
   * "-l 1", and any other value omits "-d".
   */
  private int link = -1;
  /**
   * The service also accepts 2, for which it runs no command and reports "pass".
   */
  private int mode = -1; // 0 = create, 1 = update, 3 = delete
  /**
   * A value of 1 appends "-t 1" in both create and update mode.
   */
  private int netoceanProfile = -1;
  /**
   * In create mode the literal "default" is sent as the path ".".
   */
  private String destinationPath = ""; // default or path
  private String profile = "";
  private String userName = "";
  /**
   * Compared with profile in delete mode to decide whether a list command runs first.
   */
  private String activeProfile = "";
  private HashMap<String, String> wp = null;

  public HashMap<String, String> getWp() {
    return wp;
  }

  public void setWp(HashMap<String, String> wp) {
    this.wp = wp;
  }

  public String getActiveProfile() {
    return activeProfile;
  }

  public void setActiveProfile(String activeProfile) {
    this.activeProfile = activeProfile;
  }

  public int getDefaultProfile() {
    return defaultProfile;
  }

  public void setDefaultProfile(int defaultProfile) {
    this.defaultProfile = defaultProfile;
  }

  public String getDestinationPath() {
    return destinationPath;
  }

  public void setDestinationPath(String destinationPath) {
    this.destinationPath = destinationPath;
  }

  public int getLink() {
    return link;
  }

  public void setLink(int link) {
    this.link = link;
  }

  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public int getNetoceanProfile() {
    return netoceanProfile;
  }

  public void setNetoceanProfile(int netoceanProfile) {
    this.netoceanProfile = netoceanProfile;
  }

  public String getProfile() {
    return profile;
  }

  public void setProfile(String profile) {
    this.profile = profile;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
  
}
