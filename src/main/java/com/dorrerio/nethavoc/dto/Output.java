/*
 * Describes one fault operation result: the fault id, status, type, operation, reason and a stored
 * record id, each a string kept as given by its getter and setter.
 */
package com.dorrerio.nethavoc.dto;

public class Output {
	
	/**
	 * Every field starts as an empty string, so on a new instance the getters return empty rather
	 * than null unless a setter stores null.
	 */
	private String faultId = "";
	
	private String faultStatus = "";
	
	private String faultType = "";
	
	private String operation = "";
	
	private String reason = "";
	
	private String havocMongoId = "";
		
	

	public String getHavocMongoId() {
		return havocMongoId;
	}

	public void setHavocMongoId(String havocMongoId) {
		this.havocMongoId = havocMongoId;
	}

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

	public static void main(String[] args) {

	}

}
