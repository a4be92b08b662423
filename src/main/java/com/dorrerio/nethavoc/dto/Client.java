package com.dorrerio.nethavoc.dto;

/**
 * Who configured a havoc: type is the origin (UI) and createdBy the user.
 */
public class Client {

	private String type = "";
	private String createdBy = "";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

}
