/*
 * Pairs an actual IP name with the name it is renamed to; both are plain strings that stay null
 * until set.
 */
package com.dorrerio.commons.execDashboard.dto;

public class RenameSingleIP {
	
	private String actualIpName;
	private String renamedIpName;
	
	public String getActualIpName() {
		return actualIpName;
	}

	public void setActualIpName(String actualIpName) {
		this.actualIpName = actualIpName;
	}

	public String getRenamedIpName() {
		return renamedIpName;
	}

	public void setRenamedIpName(String renamedIpName) {
		this.renamedIpName = renamedIpName;
	}

}
