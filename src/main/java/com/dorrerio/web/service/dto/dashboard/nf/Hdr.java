/*
 * Holds header data: location, host, app and OS details, network state, a user id, device and
 * firmware data, timing strings, a line number, a sequence number and a nested Uow object. Every
 * field is public and also has a plain getter and setter that add no logic. Writing a field
 * directly and calling its setter therefore have the same effect. All times are kept as Strings;
 * only lineNum and seq are ints.
 */
package com.dorrerio.web.service.dto.dashboard.nf;

public class Hdr {

	public String loc;
	public String hostName;
	public String appVersion;
	public String level;
	public String appName;
	public String fxsrc;
	public String ip;
	public String networkSignalStrength;
	/**
	 * isConnected is a String, not a boolean, and getIsConnected returns it as text. Any check on
	 * it works on string values.
	 */
	public String isConnected;
	public String userId;
	public String serviceResponseStartTime;
	public String osVersion;
	/**
	 * lineNum defaults to 0 when never set, which cannot be told apart from a real 0.
	 */
	public int lineNum;
	public String deviceModel;
	public String clientSentTime;
	public String macaddress;
	public String firmwareVersion;
	public Uow uow;
	public String getLoc() {
		return loc;
	}
	public void setLoc(String loc) {
		this.loc = loc;
	}
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getFxsrc() {
		return fxsrc;
	}
	public void setFxsrc(String fxsrc) {
		this.fxsrc = fxsrc;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getNetworkSignalStrength() {
		return networkSignalStrength;
	}
	public void setNetworkSignalStrength(String networkSignalStrength) {
		this.networkSignalStrength = networkSignalStrength;
	}
	public String getIsConnected() {
		return isConnected;
	}
	public void setIsConnected(String isConnected) {
		this.isConnected = isConnected;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getServiceResponseStartTime() {
		return serviceResponseStartTime;
	}
	public void setServiceResponseStartTime(String serviceResponseStartTime) {
		this.serviceResponseStartTime = serviceResponseStartTime;
	}
	public String getOsVersion() {
		return osVersion;
	}
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
	public int getLineNum() {
		return lineNum;
	}
	public void setLineNum(int lineNum) {
		this.lineNum = lineNum;
	}
	public String getDeviceModel() {
		return deviceModel;
	}
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
	public String getClientSentTime() {
		return clientSentTime;
	}
	public void setClientSentTime(String clientSentTime) {
		this.clientSentTime = clientSentTime;
	}
	public String getMacaddress() {
		return macaddress;
	}
	public void setMacaddress(String macaddress) {
		this.macaddress = macaddress;
	}
	public String getFirmwareVersion() {
		return firmwareVersion;
	}
	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
	public Uow getUow() {
		return uow;
	}
	public void setUow(Uow uow) {
		this.uow = uow;
	}
  /**
   * These accessors come before the fields they read. Java resolves field names across the whole
   * class body, so the order has no effect.
   */
  public String getServiceRequestReceivedTime() {
    return serviceRequestReceivedTime;
  }
  public void setServiceRequestReceivedTime(String serviceRequestReceivedTime) {
    this.serviceRequestReceivedTime = serviceRequestReceivedTime;
  }
  public String getServiceProcessingTime() {
    return serviceProcessingTime;
  }
  public void setServiceProcessingTime(String serviceProcessingTime) {
    this.serviceProcessingTime = serviceProcessingTime;
  }
  public String serviceRequestReceivedTime;
  public String serviceProcessingTime;
  /**
   * locId is a separate field from loc. Each has its own accessors, and setting one leaves the
   * other unchanged.
   */
  public String locId;
  public String getLocId() {
    return locId;
  }
  public void setLocId(String locId) {
    this.locId = locId;
  }
  public int getSeq() {
    return seq;
  }
  public void setSeq(int seq) {
    this.seq = seq;
  }
  /**
   * Like lineNum, seq stays 0 until setSeq is called or the field is written directly.
   */
  public int seq;
}
