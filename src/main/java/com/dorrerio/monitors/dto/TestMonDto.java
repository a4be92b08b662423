/*
 * Mutable bean carrying the parameters of a monitor test: frequency and duration as strings,
 * technology name, topology, object id, gConfId, a flag for table origin and a list of MonTierDTO
 * entries. It has only accessors and toString, with no validation or derived values.
 */
package com.dorrerio.monitors.dto;

import java.util.List;

public class TestMonDto {
	private String frequency;
	private String duration;
	/**
	 * tierServerInfo starts null, not empty, so callers must check it before iterating.
	 */
	private List<MonTierDTO> tierServerInfo = null;
	private String techName;
	private String topology;
	private String objectId;
	private String gConfId;
	/**
	 * Reads false until set; the accessors drop the "is" prefix, giving isFromTable and
	 * setFromTable.
	 */
	private boolean isFromTable;
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getTechName() {
		return techName;
	}
	public void setTechName(String techName) {
		this.techName = techName;
	}
	public String getTopology() {
		return topology;
	}
	public void setTopology(String topology) {
		this.topology = topology;
	}
	public String getObjectId() {
		return objectId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	
	public String getgConfId() {
		return gConfId;
	}
	public void setgConfId(String gConfId) {
		this.gConfId = gConfId;
	}
	public boolean isFromTable() {
		return isFromTable;
	}
	public void setFromTable(boolean isFromTable) {
		this.isFromTable = isFromTable;
	}
	public List<MonTierDTO> getTierServerInfo() {
		return tierServerInfo;
	}
	/**
	 * Keeps the caller's list reference, so later changes to that list show through here.
	 */
	public void setTierServerInfo(List<MonTierDTO> tierServerInfo) {
		this.tierServerInfo = tierServerInfo;
	}
	@Override
	public String toString() {
		return "TestMonDto [frequency=" + frequency + ", duration=" + duration + ", tierServerInfo=" + tierServerInfo
				+ ", techName=" + techName + ", topology=" + topology + ", objectId=" + objectId + ", gConfId="
				+ gConfId + ", isFromTable=" + isFromTable + "]";
	}
	
}
