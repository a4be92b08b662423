/*
 * Describes one fault within a scenario run reply as five text fields, set and read through plain
 * accessors.
 */
package com.dorrerio.nethavoc.dto;

public class RunNetHavocScenarioResponseOutput{
	/**
	 * Each field starts as empty text, so a partly filled entry yields "" rather than null for any
	 * field left unset.
	 */
	private String faultId = "";
	private String faultStatus = "";
	private String faultType = "";
	private String operation = "";
	private String reason = "";
	
	public String getFaultId() {
		return faultId;
	}
	public void setFaultId(String faultId) {
		this.faultId = faultId;
	}
	public String getFaultStatus() {
		return faultStatus;
	}
	public void setFaultStatus(String faultStatus) {
		this.faultStatus = faultStatus;
	}
	public String getFaultType() {
		return faultType;
	}
	public void setFaultType(String faultType) {
		this.faultType = faultType;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
}
