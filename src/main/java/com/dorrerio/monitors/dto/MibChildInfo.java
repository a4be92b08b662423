/*
 * Represents one node of a MIB tree. A node keeps its own OID data and, through childMap, its
 * named children in insertion order, so nodes can nest to any depth. addInChildMap creates the map
 * on first use. copy makes a new node with the same scalar fields but no children. The class is
 * Serializable and no field is transient, so the child map is part of the serialized form.
 */
package com.dorrerio.monitors.dto;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class MibChildInfo implements Serializable{
  
  private String oid; // Actual composed OID with zero
  private String dOid; // MIB data oid
  private String name; // MIB data name
  /**
   * Null until the first addInChildMap or setChildMap call, so a node with no children reports
   * null rather than an empty map.
   */
  private LinkedHashMap<String, MibChildInfo> childMap = null; // Contains child info
  private boolean isChild = false; // Either is in table or scalar
  private boolean isTable = false; // Either is table or scalar
  private String desc;
  private String dataType; // json's datatype
  private String pduType; // Pdu type of MIB data
  private String syntax; // Syntax of MIB data
  private String units = null; // UI unit
  

  public String getUnits() {
    return units;
  }

  public void setUnits(String units) {
    this.units = units;
  }

  public String getOid() {
    return oid;
  }

  public void setOid(String oid) {
    this.oid = oid;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public LinkedHashMap<String, MibChildInfo> getChildMap() {
    return childMap;
  }

  public void setChildMap(LinkedHashMap<String, MibChildInfo> childMap) {
    this.childMap = childMap;
  }

  /**
   * Creates the map lazily on the first call. A name that is already present is overwritten but
   * keeps its original position, because LinkedHashMap keeps the insertion order on re-insert.
   */
  public void addInChildMap(String name, MibChildInfo childInfo) {

    if (childMap == null)
      childMap = new LinkedHashMap<String, MibChildInfo>();

    childMap.put(name, childInfo);
  }

  public boolean isChild() {
    return isChild;
  }

  public void setChild(boolean isChild) {
    this.isChild = isChild;
  }

  public boolean isTable() {
    return isTable;
  }

  public void setTable(boolean isTable) {
    this.isTable = isTable;
  }

  public String getDataType() {
    return dataType;
  }
  
  public String getPduType() {
    return pduType;
  }

  public void setPduType(String pduType) {
    this.pduType = pduType;
  }

  public void setDataType(String dataType) {
    this.dataType = dataType;
  }

  public String getdOid() {
    return dOid;
  }

  public void setdOid(String dOid) {
    this.dOid = dOid;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getSyntax() {
    return syntax;
  }

  public void setSyntax(String syntax) {
    this.syntax = syntax;
  }

  /**
   * Copies only the scalar fields, so the new node's childMap is null. Its String fields share
   * references to the same immutable Strings.
   */
  public MibChildInfo copy() {
    MibChildInfo mibInfo = new MibChildInfo();
    mibInfo.setName(name);
    mibInfo.setOid(oid);
    mibInfo.setChild(isChild);
    mibInfo.setTable(isTable);
    mibInfo.setName(name);
    mibInfo.setDataType(dataType);
    mibInfo.setPduType(pduType);
    mibInfo.setdOid(dOid);
    mibInfo.setDesc(desc);
    mibInfo.setSyntax(syntax);
    mibInfo.setUnits(units);
    return mibInfo;
  }

  @Override
  public String toString() {
    // Includes childMap, so printing a node recursively prints its whole subtree.
    return "MibChildInfo [oid=" + oid + ", dOid=" + dOid + ", name=" + name + ", childMap=" + childMap + ", isChild=" + isChild
        + ", isTable=" + isTable + ", desc=" + desc + ", dataType=" + dataType + ", pduType=" + pduType + ", syntax=" + syntax + ", units=" + units + "]";
  }
}
