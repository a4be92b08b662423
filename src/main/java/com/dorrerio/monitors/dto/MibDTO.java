/*
 * Holds a list of MIB strings and the oid, name, detailed oid, type and key of one selected MIB,
 * with plain getters, setters and a toString, none of which check their values.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;

public class MibDTO {

  /**
   * Null until setMibs is called, and the getter returns the stored list itself.
   */
  private ArrayList<String> mibs = null;
  private String oid; // Selected MIB oid
  private String name; // Selected MIB name
  private String detailedOid; // Selected MIB detailed oid
  private String type; // Selected MIB type
  /**
   * An int, so it reads 0 until set, which cannot be told apart from a real key of 0.
   */
  private int mibKey; // Selected MIB key

  public String getOid() {
    return oid;
  }

  public void setOid(String oid) {
    this.oid = oid;
  }

  public ArrayList<String> getMibs() {
    return mibs;
  }

  public void setMibs(ArrayList<String> mibs) {
    this.mibs = mibs;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDetailedOid() {
    return detailedOid;
  }

  public void setDetailedOid(String detailedOid) {
    this.detailedOid = detailedOid;
  }

  public int getMibKey() {
    return mibKey;
  }

  public void setMibKey(int mibKey) {
    this.mibKey = mibKey;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override
  public String toString() {
    return "MibDTO [mibs=" + mibs + ", oid=" + oid + ", name=" + name + ", detailedOid=" + detailedOid + ", type=" + type + ", mibKey=" + mibKey + "]";
  }
}
