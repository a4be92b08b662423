/*
 * Request body carrying a single authentication method string with plain accessors.
 */
package com.dorrerio.acl.dto;

public class GetAuthConfigReqDTO {

  private String authMethod;

  public String getAuthMethod() {
    return authMethod;
  }

  public void setAuthMethod(String authMethod) {
    this.authMethod = authMethod;
  }

}
