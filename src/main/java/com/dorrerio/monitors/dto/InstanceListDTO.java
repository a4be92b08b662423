/*
 * Plain bean for one row of an instance list: the instance name and type, the ctrlConFlag value,
 * and the tier, server and server IP it belongs to, each written through a setter and read through
 * the matching getter.
 */
package com.dorrerio.monitors.dto;

public class InstanceListDTO {
	private String instance;
	private String instanceType;
	/**
	 * An int with no initializer, so it reads 0 until set; every string field reads null until
	 * set.
	 */
	private int ctrlConFlag;
	
	private String tier;
	private String server;
	private String serverIp;
	
	public String getServerIp() {
    return serverIp;
  }
  public void setServerIp(String serverIp) {
    this.serverIp = serverIp;
  }
  public String getInstance() {
		return instance;
	}
	public void setInstance(String instance) {
		this.instance = instance;
	}
	public String getInstanceType() {
		return instanceType;
	}
	public void setInstanceType(String instanceType) {
		this.instanceType = instanceType;
	}
	public String getTier() {
		return tier;
	}
	public void setTier(String tier) {
		this.tier = tier;
	}
	public String getServer() {
		return server;
	}
	public void setServer(String server) {
		this.server = server;
	}
	public int getCtrlConFlag() {
		return ctrlConFlag;
	}
	public void setCtrlConFlag(int ctrlConFlag) {
		this.ctrlConFlag = ctrlConFlag;
	}
	/**
	 * Prints all six fields, with unset strings shown as null.
	 */
	@Override
	public String toString() {
		return "InstanceListDTO [instance=" + instance + ", instanceType=" + instanceType + ", ctrlConFlag="
				+ ctrlConFlag + ", tier=" + tier + ", server=" + server + ", serverIp=" + serverIp + "]";
	}
}
