/*
 * Holds SAML sign-on settings: the sign-on and issuer URLs, a default group, a metadata
 * certificate string and an active flag. Each has plain accessors and no validation.
 */
package com.dorrerio.acl.dto;

public class SAMLConfig {
  
  private String signOnUrl;

  private String issuerUrl;

  private String defGroup;

  private String metaDataCertificate;

  /**
   * A boxed Boolean, so it has three states: true, false, or null when never set. Unboxing a null
   * value into a boolean throws a NullPointerException.
   */
  private Boolean activeStatus;

  public String getSignOnUrl() {
    return signOnUrl;
  }

  public void setSignOnUrl(String signOnUrl) {
    this.signOnUrl = signOnUrl;
  }

  public String getIssuerUrl() {
    return issuerUrl;
  }

  public void setIssuerUrl(String issuerUrl) {
    this.issuerUrl = issuerUrl;
  }

  public String getDefGroup() {
    return defGroup;
  }

  public void setDefGroup(String defGroup) {
    this.defGroup = defGroup;
  }

  public String getMetaDataCertificate() {
    return metaDataCertificate;
  }

  public void setMetaDataCertificate(String metaDataCertificate) {
    this.metaDataCertificate = metaDataCertificate;
  }

  public Boolean getActiveStatus() {
    return activeStatus;
  }

  public void setActiveStatus(Boolean activeStatus) {
    this.activeStatus = activeStatus;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("SAMLConfig [signOnUrl=");
    builder.append(signOnUrl);
    builder.append(", issuerUrl=");
    builder.append(issuerUrl);
    builder.append(", defGroup=");
    builder.append(defGroup);
    builder.append(", metaDataCertificate=");
    builder.append(metaDataCertificate);
    builder.append(", activeStatus=");
    builder.append(activeStatus);
    builder.append("]");
    return builder.toString();
  }

}
