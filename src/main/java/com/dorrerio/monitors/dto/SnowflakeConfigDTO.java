package com.dorrerio.monitors.dto;

/**
 * One Snowflake profile: key alias, user, auth type and the key pair.
 */
public class SnowflakeConfigDTO {

  private int id;
  private String aNKey = "";
  private String uName = "";
  private int type;
  private String privateKey = "";
  private String publicKey = "";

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

  public String getuName() {
    return uName;
  }

  public void setuName(String uName) {
    this.uName = uName;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getPrivateKey() {
    return privateKey;
  }

  public void setPrivateKey(String privateKey) {
    this.privateKey = privateKey;
  }

  public String getPublicKey() {
    return publicKey;
  }

  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
  }

  /** Profiles are the same when their account name keys are: a profile is replaced or removed by its account name. */
  @Override
  public int hashCode() {
    return java.util.Objects.hashCode(aNKey);
  }

  @Override
  public boolean equals(Object obj) {
    return obj != null && getClass() == obj.getClass() && java.util.Objects.equals(aNKey, ((SnowflakeConfigDTO) obj).aNKey);
  }
}
