package com.dorrerio.token.dto;

/**
 * An HTTP request of the token client: the URL and the JSON body.
 */
public class CavTokenRequest {

  private String url;
  private String payload;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getPayload() {
    return payload;
  }

  public void setPayload(String payload) {
    this.payload = payload;
  }
}
