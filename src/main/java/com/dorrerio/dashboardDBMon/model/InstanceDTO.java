/*
 * Describes one monitored instance by server name, global id and tier name; all three are fixed at
 * construction and only readable.
 */
package com.dorrerio.dashboardDBMon.model;

public class InstanceDTO {

	private String servername;
	private int globalid;
	private String tiername;

	public InstanceDTO(String servername, int globalid, String tiername) {
		this.servername = servername;
		this.globalid = globalid;
		this.tiername = tiername;
	}

	public String getServername() {
		return servername;
	}

	public int getGlobalid() {
		return globalid;
	}

	public String getTiername() {
		return tiername;
	}

}
