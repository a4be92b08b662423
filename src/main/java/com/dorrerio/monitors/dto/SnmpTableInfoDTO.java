package com.dorrerio.monitors.dto;

/**
 * An SNMP table: its name and OID.
 */
public class SnmpTableInfoDTO {

  private String name;
  private String oid;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getOid() {
    return oid;
  }

  public void setOid(String oid) {
    this.oid = oid;
  }

}
