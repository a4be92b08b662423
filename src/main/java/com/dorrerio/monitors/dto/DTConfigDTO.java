package com.dorrerio.monitors.dto;

/**
 * One Dynatrace profile: key alias, API token and API URL.
 */
public class DTConfigDTO {

  private int id;
  private String aNKey = "";
  private String token = "";
  private String api = "";

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getaNKey() {
    return aNKey;
  }

  public void setaNKey(String aNKey) {
    this.aNKey = aNKey;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getApi() {
    return api;
  }

  public void setApi(String api) {
    this.api = api;
  }

  /** Profiles are the same when their API token is: a profile is replaced or removed by its token. */
  @Override
  public int hashCode() {
    return java.util.Objects.hashCode(token);
  }

  @Override
  public boolean equals(Object obj) {
    return obj != null && getClass() == obj.getClass() && java.util.Objects.equals(token, ((DTConfigDTO) obj).token);
  }
}
