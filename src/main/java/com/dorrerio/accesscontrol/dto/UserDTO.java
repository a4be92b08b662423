package com.dorrerio.accesscontrol.dto;

import java.util.List;

/**
 * A user document of the config DB (collection "users"); the field names are the document keys.
 */
public class UserDTO {

  private String name;
  private String email;
  private String pwh;
  private Long mob;
  private String utype;
  private long con;
  private long mon;
  private String cby;
  private String dn;
  private int accId;
  private List<String> gIds;

  public UserDTO() {
  }

  public UserDTO(String name, String email, String pwh, Long mob, String utype, long con, long mon, String cby, int accId) {
    this.name = name;
    this.email = email;
    this.pwh = pwh;
    this.mob = mob;
    this.utype = utype;
    this.con = con;
    this.mon = mon;
    this.cby = cby;
    this.accId = accId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getPwh() {
    return pwh;
  }

  public void setPwh(String pwh) {
    this.pwh = pwh;
  }

  public Long getMob() {
    return mob;
  }

  public void setMob(Long mob) {
    this.mob = mob;
  }

  public String getUtype() {
    return utype;
  }

  public void setUtype(String utype) {
    this.utype = utype;
  }

  public long getCon() {
    return con;
  }

  public void setCon(long con) {
    this.con = con;
  }

  public long getMon() {
    return mon;
  }

  public void setMon(long mon) {
    this.mon = mon;
  }

  public String getCby() {
    return cby;
  }

  public void setCby(String cby) {
    this.cby = cby;
  }

  public String getDn() {
    return dn;
  }

  public void setDn(String dn) {
    this.dn = dn;
  }

  public int getAccId() {
    return accId;
  }

  public void setAccId(int accId) {
    this.accId = accId;
  }

  public List<String> getgIds() {
    return gIds;
  }

  public void setgIds(List<String> gIds) {
    this.gIds = gIds;
  }
}
