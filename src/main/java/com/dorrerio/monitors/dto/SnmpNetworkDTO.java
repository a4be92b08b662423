package com.dorrerio.monitors.dto;

/**
 * One interface of a device found by SNMP network discovery.
 */
public class SnmpNetworkDTO {

  private String subnet;
  private String serialnum;
  private String ifname;
  private String ip;
  private String dname;
  private String did;
  private String type;
  private String mask;
  private int hashcode;

  public String getSubnet() {
    return subnet;
  }

  public void setSubnet(String subnet) {
    this.subnet = subnet;
  }

  public String getSerialnum() {
    return serialnum;
  }

  public void setSerialnum(String serialnum) {
    this.serialnum = serialnum;
  }

  public String getIfname() {
    return ifname;
  }

  public void setIfname(String ifname) {
    this.ifname = ifname;
  }

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public String getDname() {
    return dname;
  }

  public void setDname(String dname) {
    this.dname = dname;
  }

  public String getDid() {
    return did;
  }

  public void setDid(String did) {
    this.did = did;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getMask() {
    return mask;
  }

  public void setMask(String mask) {
    this.mask = mask;
  }

  public int getHashcode() {
    return hashcode;
  }

  public void setHashcode(int hashcode) {
    this.hashcode = hashcode;
  }

  /** The hash of the discovered values (hashcode itself is left out). */
  @Override
  public int hashCode() {
    return java.util.Objects.hash(subnet, serialnum, ifname, ip, dname, did, type, mask);
  }

  @Override
  public String toString() {
    return subnet + "|" + serialnum + "|" + ifname + "|" + ip + "|" + dname + "|" + did + "|" + type + "|" + mask;
  }

}
