/*
 * Declares query-string parameters as annotated fields so that a JAX-RS runtime injecting this
 * bean fills each field from the request, falling back to the @DefaultValue text when a parameter
 * is absent; the accessors then read or override those values.
 */
package com.dorrerio.web.dto;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public class TestRunStartStopDTO {
  
  private static final String className = "TestRunStartStopDTO";
  
  /**
   * tr is held as a String even though its default -1 reads as a number, so callers parse it
   * themselves if they need it numerically.
   */
  @QueryParam("tr")
  @DefaultValue("-1")
  private String tr;
  
  @QueryParam("cck")
  @DefaultValue("NA")
  private String cck;
  
  @QueryParam("u")
  @DefaultValue("netstorm")
  private String u;
  
  @QueryParam("stopType")
  @DefaultValue("")
  private String stopType;
  
  /**
   * The default text false is converted to the boolean false when the admin parameter is absent.
   */
  @QueryParam("admin")
  @DefaultValue("false")	
  private boolean admin;
  
  @QueryParam("permission")
  private int permission;
  
  @QueryParam("module")
  @DefaultValue("NA")
  private String moduleName;


  public String getTr() {
    return tr;
  }


  public void setTr(String tr) {
    this.tr = tr;
  }


  public String getCck() {
    return cck;
  }


  public void setCck(String cck) {
    this.cck = cck;
  }


  public String getU() {
    return u;
  }


  public void setU(String u) {
    this.u = u;
  }


  public String getStopType() {
    return stopType;
  }


  public void setStopType(String stopType) {
    this.stopType = stopType;
  }


  public boolean isAdmin() {
    return admin;
  }


  public void setAdmin(boolean admin) {
    this.admin = admin;
  }


  public int getPermission() {
    return permission;
  }


  public void setPermission(int permission) {
    this.permission = permission;
  }


  public String getModuleName() {
    return moduleName;
  }


  public void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }


  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("TestRunStartStopDTO [tr=");
    builder.append(tr);
    builder.append(", cck=");
    builder.append(cck);
    builder.append(", u=");
    builder.append(u);
    builder.append(", stopType=");
    builder.append(stopType);
    builder.append(", admin=");
    builder.append(admin);
    builder.append(", permission=");
    builder.append(permission);
    builder.append(", moduleName=");
    builder.append(moduleName);
    builder.append("]");
    return builder.toString();
  }
  
}
