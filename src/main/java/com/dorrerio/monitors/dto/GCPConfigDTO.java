package com.dorrerio.monitors.dto;

/**
 * One GCP profile: project id, client id and the key file name.
 */
public class GCPConfigDTO {

  private int id;
  private String pID = "";
  private String cID = "";
  private String fileName = "";

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getpID() {
    return pID;
  }

  public void setpID(String pID) {
    this.pID = pID;
  }

  public String getcID() {
    return cID;
  }

  public void setcID(String cID) {
    this.cID = cID;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

}
