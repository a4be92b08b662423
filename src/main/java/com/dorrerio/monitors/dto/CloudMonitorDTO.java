/*
 * Describes one cloud monitor: a name, an enabled flag, a list of GdfInfoDTO from another package,
 * a list of monitor name strings and a nested CloudMonOptionDTO. Collections and the nested option
 * object are created when the instance is built, so getters return non-null values until a setter
 * stores null. Getters return the held objects themselves, so changes made through them show up in
 * this monitor.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;

import pac1.Bean.monitors.dto.GdfInfoDTO;

public class CloudMonitorDTO {

  private String monName = "";
  private boolean isEnabled = false;

  /**
   * The three fields without a modifier are package-private, so classes in this package can reach
   * them without the accessors.
   */
  ArrayList<GdfInfoDTO> gdfInfos = new ArrayList<GdfInfoDTO>();

  ArrayList<String> acMonList = new ArrayList<String>();
  /**
   * Created eagerly, so its own strings stay null until filled, even though this reference is
   * non-null.
   */
  CloudMonOptionDTO cloudMonOption = new CloudMonOptionDTO();

  public String getMonName() {
    return monName;
  }


  public void setMonName(String monName) {
    this.monName = monName;
  }


  public boolean isEnabled() {
    return isEnabled;
  }

  public void setEnabled(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }

  public ArrayList<GdfInfoDTO> getGdfInfos() {
    return gdfInfos;
  }

  public void setGdfInfos(ArrayList<GdfInfoDTO> gdfInfos) {
    this.gdfInfos = gdfInfos;
  }

  public ArrayList<String> getAcMonList() {
    return acMonList;
  }

  public void setAcMonList(ArrayList<String> acMonList) {
    this.acMonList = acMonList;
  }

  public CloudMonOptionDTO getCloudMonOption() {
    return cloudMonOption;
  }

  public void setCloudMonOption(CloudMonOptionDTO cloudMonOption) {
    this.cloudMonOption = cloudMonOption;
  }

  

  @Override
  public String toString() {
    // Nested lists and the option object print through their own toString methods.
    return "CloudMonitorDTO [monName=" + monName + ", isEnabled=" + isEnabled + ", gdfInfos=" + gdfInfos
        + ", acMonList=" + acMonList + ", cloudMonOption=" + cloudMonOption + "]";
  }

}
