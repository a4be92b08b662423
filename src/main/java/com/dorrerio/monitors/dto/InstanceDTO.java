/*
 * Plain bean for one instance's name, type, process id, version and autoScale value, each written
 * through a setter and read through the matching getter.
 */
package com.dorrerio.monitors.dto;

public class InstanceDTO {
  private String iName = null;
  /**
   * Starts at 1, while pid and autoScale start at 0 and iName and version start null.
   */
  private int iType = 1;
  private int pid;
  private String version;
  private int autoScale;

  public int getAutoScale() {
    return autoScale;
  }
  public void setAutoScale(int autoScale) {
    this.autoScale = autoScale;
  }
  public String getiName() {
    return iName;
  }

  public void setiName(String iName) {
    this.iName = iName;
  }

  public int getiType() {
    return iType;
  }

  public void setiType(int iType) {
    this.iType = iType;
  }

  public int getPid() {
    return pid;
  }

  public void setPid(int pid) {
    this.pid = pid;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  /**
   * autoScale is not included in this text.
   */
  @Override
  public String toString() {
    return "InstanceDTO [iName=" + iName + ", iType=" + iType + ", pid=" + pid + ", version=" + version + "]";
  }



}
