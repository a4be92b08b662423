/*
 * Pairs an actual IP name with a renamemap tier string; both stay null until set and are never
 * checked.
 */
package com.dorrerio.commons.execDashboard.dto;

public class RenameMapTier {
	
	private String actualIpName;
	private String renamemapTier;
	
	public String getActualIpName() {
		return actualIpName;
	}
	public void setActualIpName(String actualIpName) {
		this.actualIpName = actualIpName;
	}
	public String getRenamemapTier() {
		return renamemapTier;
	}
	public void setRenamemapTier(String renamemapTier) {
		this.renamemapTier = renamemapTier;
	}

}
