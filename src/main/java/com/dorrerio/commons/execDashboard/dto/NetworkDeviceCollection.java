/*
 * Carries a list of network topology entities between callers without copying or validating it.
 */
package com.dorrerio.commons.execDashboard.dto;

import java.util.List;

import pac1.Bean.execDashboard.NetworkTopologyDataEntity;

/**
 * Holds the topology entries of network devices.
 */
public class NetworkDeviceCollection  {

	/**
	 * Null until set; the getter returns the stored list itself, so changes made through it show
	 * here.
	 */
	private List<NetworkTopologyDataEntity> networkDeviceTopologyMap;

	public List<NetworkTopologyDataEntity> getNetworkDeviceTopologyMap() {
		return networkDeviceTopologyMap;
	}

	public void setNetworkDeviceTopologyMap(List<NetworkTopologyDataEntity> networkDeviceTopologyMap) {
		this.networkDeviceTopologyMap = networkDeviceTopologyMap;
	}
}
