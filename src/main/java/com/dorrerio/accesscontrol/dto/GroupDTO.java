package com.dorrerio.accesscontrol.dto;

import java.util.List;

/**
 * A group document of the config DB (collection "groups"); the field names are the document keys.
 */
public class GroupDTO {

  private String name;
  private String desc;
  private String type;
  private long con;
  private long mon;
  private String cby;
  private int accId;
  private List<String> rIds;

  public GroupDTO() {
  }

  public GroupDTO(String name, String desc, String type, long con, long mon, String cby, int accId) {
    this.name = name;
    this.desc = desc;
    this.type = type;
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

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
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

  public int getAccId() {
    return accId;
  }

  public void setAccId(int accId) {
    this.accId = accId;
  }

  public List<String> getrIds() {
    return rIds;
  }

  public void setrIds(List<String> rIds) {
    this.rIds = rIds;
  }
}
