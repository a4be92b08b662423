package com.dorrerio.web.dto;

/**
 * A dashboard to download, by name.
 */
public class DownloadDashboardDTO {

  private String favName;

  public String getFavName() {
    return favName;
  }

  public void setFavName(String favName) {
    this.favName = favName;
  }

}
