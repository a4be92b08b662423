/*
 * Gathers transport security settings into one bean: a cipher string, a Kafka authentication flag,
 * and key, certificate and trusted CA entries. Each of those entries is kept both as a file field
 * and a matching Data field. Every field starts null, so a caller can tell an unset value from an
 * empty one.
 */
package com.dorrerio.nethavoc.dto;

public class SShDetails {
  private String ciphers = null;
  /**
   * A boxed Boolean, so it has three states: null when never set, then true or false.
   */
  private Boolean kafkaAuthEnabled = null;
  private String certFile = null;
  private String certFileData = null;
  private String keyFile = null;
  private String keyFileData = null;
  /**
   * Like the other fields, it holds exactly what was passed to the setter, and nothing ties it to
   * keyFile or keyFileData.
   */
  private String keyFilePwd = null;
  private String trustedCAFile = null;
  private String trustedCAFileData = null;
  
  public String getCiphers() {
    return ciphers;
  }
  public void setCiphers(String ciphers) {
    this.ciphers = ciphers;
  }
  public Boolean getKafkaAuthEnabled() {
    return kafkaAuthEnabled;
  }
  public void setKafkaAuthEnabled(Boolean kafkaAuthEnabled) {
    this.kafkaAuthEnabled = kafkaAuthEnabled;
  }
  public String getCertFile() {
    return certFile;
  }
  public void setCertFile(String certFile) {
    this.certFile = certFile;
  }
  public String getCertFileData() {
    return certFileData;
  }
  public void setCertFileData(String certFileData) {
    this.certFileData = certFileData;
  }
  public String getKeyFile() {
    return keyFile;
  }
  public void setKeyFile(String keyFile) {
    this.keyFile = keyFile;
  }
  public String getKeyFileData() {
    return keyFileData;
  }
  public void setKeyFileData(String keyFileData) {
    this.keyFileData = keyFileData;
  }
  public String getKeyFilePwd() {
    return keyFilePwd;
  }
  public void setKeyFilePwd(String keyFilePwd) {
    this.keyFilePwd = keyFilePwd;
  }
  public String getTrustedCAFile() {
    return trustedCAFile;
  }
  public void setTrustedCAFile(String trustedCAFile) {
    this.trustedCAFile = trustedCAFile;
  }
  public String getTrustedCAFileData() {
    return trustedCAFileData;
  }
  public void setTrustedCAFileData(String trustedCAFileData) {
    this.trustedCAFileData = trustedCAFileData;
  }
  
  public static void main(String args[]){
    
  }
}
