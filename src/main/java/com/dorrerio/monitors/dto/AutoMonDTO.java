package com.dorrerio.monitors.dto;

/**
 * A monitor that is applied automatically: name, display name, GDF and whether it is on.
 */
public class AutoMonDTO {

  private int id;
  private String n;
  private String dn;
  private String type;
  private String gdfName;
  private Boolean gdfPresent;
  private String instance;
  private String n_gMonId;
  private Boolean enabled = false;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getN() {
    return n;
  }

  public void setN(String n) {
    this.n = n;
  }

  public String getDn() {
    return dn;
  }

  public void setDn(String dn) {
    this.dn = dn;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getGdfName() {
    return gdfName;
  }

  public void setGdfName(String gdfName) {
    this.gdfName = gdfName;
  }

  public Boolean getGdfPresent() {
    return gdfPresent;
  }

  public void setGdfPresent(Boolean gdfPresent) {
    this.gdfPresent = gdfPresent;
  }

  public String getInstance() {
    return instance;
  }

  public void setInstance(String instance) {
    this.instance = instance;
  }

  public String getN_gMonId() {
    return n_gMonId;
  }

  public void setN_gMonId(String n_gMonId) {
    this.n_gMonId = n_gMonId;
  }

  public Boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
  }

}
