package com.dorrerio.web.dto;

/**
 * The host URL of a no-service request.
 */
public class NoserviceRequest {

  private String hostUrl;

  public String getHostUrl() {
    return hostUrl;
  }

  public void setHostUrl(String hostUrl) {
    this.hostUrl = hostUrl;
  }

}
