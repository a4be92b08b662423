/*
 * Request body that names an authentication method together with an optional nested SAML
 * configuration; neither field is validated or cross-checked here.
 */
package com.dorrerio.acl.dto;

public class AuthConfigReqDTO {
  
  private String authMethod;

  private SAMLConfig samlConfig;

  public String getAuthMethod() {
    return authMethod;
  }

  public void setAuthMethod(String authMethod) {
    this.authMethod = authMethod;
  }

  public SAMLConfig getSamlConfig() {
    return samlConfig;
  }

  public void setSamlConfig(SAMLConfig samlConfig) {
    this.samlConfig = samlConfig;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("AuthConfigReqDTO [authMethod=");
    builder.append(authMethod);
    builder.append(", samlConfig=");
    builder.append(samlConfig);
    builder.append("]");
    return builder.toString();
  }
}
