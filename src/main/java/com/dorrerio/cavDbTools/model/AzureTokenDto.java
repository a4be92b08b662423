package com.dorrerio.cavDbTools.model;

/**
 * An Azure access token and when it expires (epoch ms).
 */
public class AzureTokenDto {
  private String accessToken;
  private long expirationTime;

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public long getExpirationTime() {
    return expirationTime;
  }

  public void setExpirationTime(long expirationTime) {
    this.expirationTime = expirationTime;
  }

  /** True while a token is held that expires more than a minute from now. */
  public boolean isTokenValid() {
    return accessToken != null && !accessToken.isEmpty() && expirationTime - 60000 > System.currentTimeMillis();
  }
}
